/*
 * The alarm set by AppHelper.rescheduleAutoBackup arrives here; onReceive moves the work to a
 * thread, and backUp writes each category with the same AppHelper writers the backup screen uses,
 * then uploads the file and, when "b5" is off, deletes it.
 */
package com.solrivo.android.main.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.module_bckup.activity.DriveServiceHelper;
import com.solrivo.android.module_bckup.dropbox.DropBoxUploadTask;

import java.io.File;

import app.search.CursorHolder;
import io.opencensus.stats.x_2;

/**
 * Runs the scheduled backup: every category into the backup folder, then to Dropbox ("b46") and
 * Google Drive ("b48") when they are on; the files stay on the phone only when "b5" is on.
 */
public class AutoBackupReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(final Context context, Intent intent)
	{
		// goAsync keeps the broadcast alive after onReceive returns, until finish runs in the
		// finally block, even if the backup throws.
		final PendingResult result = goAsync();
		new Thread(() ->
		{
			try
			{
				backUp(context.getApplicationContext());
			}
			finally
			{
				result.finish();
			}
		}).start();
	}

	static void backUp(Context context)
	{
		config.AppSettings settings = AppHelper.loadSettings(context);
		// All five categories are requested, whatever the screen's ticks.
		BackupManager manager = new BackupManager(AppUtils.getBackupFolder(context), settings,
				context, true, true, true, true, true);

		String dropboxToken = l_2.K(context, "b53", null);
		boolean toDropbox = settings.dropboxBackup && dropboxToken != null;
		if (toDropbox)
		{
			x_2.N(dropboxToken);
		}

		String account = l_2.K(context, "b47", null);
		DriveServiceHelper drive = settings.driveBackup && account != null
				? new DriveServiceHelper(context, account) : null;
		// The token is fetched once, blocking on this thread; null means no Drive upload for any
		// file.
		String driveToken = drive != null ? drive.fetchToken() : null;

		for (CursorHolder holder : manager.getItems())
		{
			int written = holder.getName().equals(BackupManager.PREFERENCE)
					? AppHelper.backupPreferences(holder, AppHelper.getPreferencesPath(context))
					: AppHelper.backupItem(holder);
			// A category that failed to write is neither uploaded nor deleted.
			if (written != 2)
			{
				continue;
			}
			File file = holder.getFile();
			try
			{
				if (toDropbox)
				{
					DropBoxUploadTask.upload(x_2.w(), file.getPath(), "/Backup");
				}
				if (driveToken != null)
				{
					drive.upload(driveToken, file);
				}
			}
			catch (Exception e)
			{
				// An upload failure is only logged; the deletion below still runs when "b5" is
				// off.
				e.printStackTrace();
			}
			if (!settings.sdBackup)
			{
				file.delete();
			}
		}
	}
}
