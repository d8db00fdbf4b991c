package cloud;

import android.app.Activity;

import com.solrivo.android.main.utility.AppHelper;
import com.solrivo.android.module_bckup.activity.BackupScheduleListener;
import com.solrivo.android.module_bckup.activity.DriveServiceHelper;

import account.AccountInfo;

/**
 * Gets the signed-in account of a DriveServiceHelper on the main thread: without a token it
 * alerts, else the account is signed in and goes to the listener.
 */
public class DriveCallback
{
	private final Activity owner;
	private final BackupScheduleListener listener;

	public DriveCallback(DriveServiceHelper helper, Activity owner, BackupScheduleListener listener)
	{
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
		onSignedIn(account);
	}

	protected void onSignedIn(AccountInfo account)
	{
		listener.onAccountReady(account);
	}
}
