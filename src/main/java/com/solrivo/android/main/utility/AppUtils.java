package com.solrivo.android.main.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.internal.consent_sdk.l_2;

import java.io.File;

public final class AppUtils
{
	/**
	 * Default for "kl00": the tabs show their titles rather than icons.
	 */
	public static boolean showTabIcons = false;

	public static void showChoiceDialog(Context context, CharSequence[] items, int checked,
			DialogInterface.OnClickListener listener)
	{
		new AlertDialog.Builder(context).setSingleChoiceItems(items, checked, listener).show();
	}

	/**
	 * The folder chosen under "k61", else a Backup folder in the app's own storage; created if
	 * missing.
	 */
	public static String getBackupFolder(Context context)
	{
		String chosen = l_2.K(context, "k61", null);
		File folder = chosen != null ? new File(chosen) : new File(context.getFilesDir(), "Backup");
		folder.mkdirs();
		return folder.getAbsolutePath();
	}
}
