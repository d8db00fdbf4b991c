/*
 * Stand-in for the dialog fragment of the host app's material widget library (com.rey.material):
 * shows the builder's title, message and buttons in an AlertDialog.
 */
package com.rey.material.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment
{
	private SimpleDialog.Builder builder;

	public static DialogFragment newInstance(SimpleDialog.Builder builder)
	{
		DialogFragment dialog = new DialogFragment();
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
			alert.setPositiveButton(builder.positiveText,
					(d, which) -> builder.onPositiveActionClicked(this));
		}

		if (builder.negativeText != null)
		{
			alert.setNegativeButton(builder.negativeText,
					(d, which) -> builder.onNegativeActionClicked(this));
		}

		return alert.create();
	}
}
