/*
 * Dialog builder that sends a SimpleDialog's button presses back to ActivityBackupRestore along
 * with the request code it was built with. The positive button calls requestStoragePermission and
 * the negative one calls onLocalPermissionResult, each after the base handler runs.
 */
package com.solrivo.android.module_bckup.activity;

import com.rey.material.app.SimpleDialog;

class BackupDialogBuilder extends SimpleDialog.Builder
{
	final ActivityBackupRestore activity;
	final int requestCode;

	@Override
	public final void onNegativeActionClicked(com.rey.material.app.DialogFragment dialog)
	{
		// Passes the pressed button with the request code to onLocalPermissionResult.
		super.onNegativeActionClicked(dialog);
		activity.onLocalPermissionResult(requestCode, getPressedButton());
	}

	@Override
	public final void onPositiveActionClicked(com.rey.material.app.DialogFragment dialog)
	{
		super.onPositiveActionClicked(dialog);
		ActivityBackupRestore.requestStoragePermission(activity, requestCode);
	}

	BackupDialogBuilder(final ActivityBackupRestore owner,
						int themeResId,
						final int requestCode)
	{
		super(themeResId);
		this.activity = owner;
		this.requestCode = requestCode;
	}
}
