/*
 * Stand-in for the dialog fragment of the host app's material widget library (com.rey.material):
 * shows the builder's title, message and buttons in an AlertDialog.
 */
package com.rey.material.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class p_2 extends DialogFragment
{
	private SimpleDialog$Builder builder;

	public static p_2 a(SimpleDialog$Builder builder)
	{
		p_2 dialog = new p_2();
		dialog.builder = builder;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), builder.themeResId)
				.setTitle(builder.title)
				.setMessage(builder.message);

		if (builder.positiveText != null)
		{
			alert.setPositiveButton(builder.positiveText, (d, which) -> builder.b(this));
		}

		if (builder.negativeText != null)
		{
			alert.setNegativeButton(builder.negativeText, (d, which) -> builder.a(this));
		}

		return alert.create();
	}
}
