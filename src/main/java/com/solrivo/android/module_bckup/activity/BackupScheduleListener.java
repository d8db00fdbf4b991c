package com.solrivo.android.module_bckup.activity;

import android.content.DialogInterface;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppHelper;

import account.AccountInfo;

/**
 * The schedule dialog's listener, and how the cloud package reaches the screen: an account ready
 * for Google Drive starts the upload, and each uploaded file is told and counted off.
 */
public class BackupScheduleListener implements DialogInterface.OnClickListener
{
	private final ActivityBackupRestore owner;

	public BackupScheduleListener(ActivityBackupRestore owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		l_2.W(owner, "b49", which);
		AppHelper.rescheduleAutoBackup(owner);
		dialog.dismiss();
	}

	public void onAccountReady(AccountInfo account)
	{
		ActivityBackupRestore.uploadBackup(owner, account);
	}

	public void onFileUploaded(String fileName, boolean uploaded)
	{
		ActivityBackupRestore.showMessage(owner, uploaded
				? fileName + " uploaded to Google Drive"
				: "Could not upload " + fileName + " to Google Drive");
		ActivityBackupRestore.finishPendingTask(owner);
	}
}
