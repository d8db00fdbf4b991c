/*
 * Stand-in for the simple dialog of the host app's material widget library (com.rey.material):
 * its Builder. positiveAction(text) labels the button whose click calls
 * onPositiveActionClicked(dialog), negativeAction(text) the one whose click calls
 * onNegativeActionClicked(dialog); both close the dialog and record the button, which
 * getPressedButton() returns.
 */
package com.rey.material.app;

import android.content.DialogInterface;

public class SimpleDialog
{
	public static class Builder
	{
		final int themeResId;
		CharSequence message, title, positiveText, negativeText;
		private int pressed;

		public Builder(int themeResId)
		{
			this.themeResId = themeResId;
		}

		public Builder message(CharSequence message)
		{
			this.message = message;
			return this;
		}

		public Builder title(CharSequence title)
		{
			this.title = title;
			return this;
		}

		public Builder positiveAction(CharSequence text)
		{
			this.positiveText = text;
			return this;
		}

		public Builder negativeAction(CharSequence text)
		{
			this.negativeText = text;
			return this;
		}

		public void onNegativeActionClicked(DialogFragment dialog)
		{
			pressed = DialogInterface.BUTTON_NEGATIVE;
			dialog.dismiss();
		}

		public void onPositiveActionClicked(DialogFragment dialog)
		{
			pressed = DialogInterface.BUTTON_POSITIVE;
			dialog.dismiss();
		}

		public int getPressedButton()
		{
			return pressed;
		}
	}
}
