/*
 * Runnable that shows one toast with the owner as context; duration goes straight to
 * Toast.makeText, so it takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.solrivo.android.module_bckup.activity;

import android.widget.Toast;

/**
 * Shows a toast; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
class ToastRunnable implements Runnable
{
	private final ActivityBackupRestore owner;
	private final String message;
	private final int duration;

	ToastRunnable(ActivityBackupRestore owner, String message, int duration)
	{
		this.owner = owner;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		Toast.makeText(owner, message, duration).show();
	}
}
