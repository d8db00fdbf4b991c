package com.solrivo.android.module_bckup.activity;

import android.app.ProgressDialog;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppUtils;

import java.io.File;

import app.search.CursorHolder;

/**
 * The screen's backup steps by mode: 0 closes the progress dialog, 1 backs up to Dropbox, 2
 * refreshes after Dropbox sign-in, 3 backs up to Google Drive and 4 backs up to the backup
 * folder. Modes 1, 3 and 4 run on a worker thread, 0 and 2 on the main thread.
 */
class BackupTaskRunnable implements Runnable
{
	private final ActivityBackupRestore owner;
	private final int mode;

	BackupTaskRunnable(ActivityBackupRestore owner, int mode)
	{
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
				if (owner.progressDialog != null && owner.progressDialog.isShowing())
				{
					owner.progressDialog.dismiss();
				}
				break;

			case 1:
				if (backUpToCache())
				{
					for (CursorHolder holder : owner.backupManager.getItems())
					{
						if (owner.takeBackup(holder) == 2)
						{
							owner.runOnUiThread(() -> ActivityBackupRestore.uploadToDropBox(owner,
									holder.getFile().getPath()));
						}
					}
				}
				break;

			case 2:
				if (cloud.DropBoxHelper.isLinked(owner))
				{
					if (owner.dropBoxBackupPending)
					{
						owner.dropBoxBackupPending = false;
						owner.onDropBoxClick(null);
					}
					if (owner.dropBoxRestorePending)
					{
						owner.dropBoxRestorePending = false;
						owner.onRestoreFromDropboxClick(null);
					}
				}
				owner.backupPage.setDropboxBackupEnabled(l_2.A(owner, "b46", false));
				break;

			case 3:
				if (backUpToCache())
				{
					for (CursorHolder holder : owner.backupManager.getItems())
					{
						owner.takeBackup(holder);
					}
					owner.googleDriveBackupPending = true;
					owner.runOnUiThread(() ->
					{
						if (owner.driveHelper != null)
						{
							owner.onResumeBackup();
						}
						else
						{
							owner.requestGoogleSignIn();
						}
					});
				}
				break;

			case 4:
				showProgress();
				if (ActivityBackupRestore.prepareBackup(owner, AppUtils.getBackupFolder(owner)))
				{
					ActivityBackupRestore.collectLocalBackups(owner);
				}
				else
				{
					ActivityBackupRestore.updateProgressView(owner);
				}
				break;
		}
	}

	/**
	 * Shows the progress dialog and prepares the backup in a temporary folder of the app for a
	 * cloud upload; false, with the dialog closed, when there is nothing to back up.
	 */
	private boolean backUpToCache()
	{
		showProgress();
		File folder = new File(owner.getCacheDir(), "cloud_backup");
		folder.mkdirs();
		if (ActivityBackupRestore.prepareBackup(owner, folder.getPath()))
		{
			return true;
		}
		ActivityBackupRestore.updateProgressView(owner);
		return false;
	}

	private void showProgress()
	{
		owner.runOnUiThread(() -> owner.progressDialog =
				ProgressDialog.show(owner, null, "Backing up…", true));
	}
}
