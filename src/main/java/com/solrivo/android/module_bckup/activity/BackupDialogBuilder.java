package com.solrivo.android.module_bckup.activity;

import com.rey.material.app.SimpleDialog$Builder;

/**
 * Carries the activity and request code so both button callbacks can route back to the right
 * handler.
 */
class BackupDialogBuilder extends SimpleDialog$Builder
{
	final ActivityBackupRestore activity;
	final int requestCode;

	@Override
	public final void a(com.rey.material.app.p_2 dialog)
	{
		// Passes k()'s result with the request code to onLocalPermissionResult.
		super.a(dialog);
		int result = k();
		activity.onLocalPermissionResult(requestCode, result);
	}

	@Override
	public final void b(com.rey.material.app.p_2 dialog)
	{
		// Routes through requestStoragePermission; for 101 this still starts the local backup,
		// leaving "b72" unchanged.
		super.b(dialog);
		k();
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
