package cloud;

import android.app.Activity;

import com.solrivo.android.main.utility.AppHelper;
import com.solrivo.android.module_bckup.activity.BackupScheduleListener;
import com.solrivo.android.module_bckup.activity.DriveServiceHelper;

import account.AccountInfo;

/**
 * Gets the signed-in account on the main thread: without a token it alerts, else it hands the
 * account to the listener.
 */
public class DriveCallback
{
	protected final DriveServiceHelper helper;
	protected final Activity owner;
	private final BackupScheduleListener listener;

	public DriveCallback(DriveServiceHelper helper, Activity owner, BackupScheduleListener listener)
	{
		this.helper = helper;
		this.owner = owner;
		this.listener = listener;
	}

	public void onReady(AccountInfo account)
	{
		if (account.getToken() == null)
		{
			AppHelper.showAlert(owner, 1, "Could not sign in to Google Drive with "
					+ account.getName());
			return;
		}
		listener.onAccountReady(account);
	}
}
