package cloud;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.module_bckup.activity.BackupScheduleListener;
import com.solrivo.android.module_bckup.activity.DriveServiceHelper;

import java.io.File;
import java.util.List;

import account.AccountInfo;
import app.search.CursorHolder;

public final class DropBoxHelper
{
	/**
	 * True when a Dropbox token is stored under "b53".
	 */
	public static boolean isLinked(Context context)
	{
		return l_2.K(context, "b53", null) != null;
	}

	/**
	 * On a worker thread, uploads each item's file that exists to Google Drive and reports each
	 * file to the listener.
	 */
	public static void uploadToDrive(final DriveServiceHelper helper, Activity activity,
			final AccountInfo account, final List<CursorHolder> items,
			final BackupScheduleListener listener)
	{
		new Thread(() ->
		{
			for (CursorHolder item : items)
			{
				File file = item.getFile();
				if (file == null || !file.exists())
				{
					continue;
				}
				boolean uploaded;
				try
				{
					helper.upload(account.getToken(), file);
					uploaded = true;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					uploaded = false;
				}
				listener.onFileUploaded(file.getName(), uploaded);
			}
		}).start();
	}
}
