/*
 * Stand-in for the dialog builder of the host app's material widget library (com.rey.material), a
 * top-level class of this exact name as its callers import it. i(text) labels the button whose
 * click calls b(dialog), e(text) the one whose click calls a(dialog); both close the dialog and
 * record the button, which k() returns.
 */
package com.rey.material.app;

import android.content.DialogInterface;

public class SimpleDialog$Builder
{
	final int themeResId;
	CharSequence message, title, positiveText, negativeText;
	private int pressed;

	public SimpleDialog$Builder(int themeResId)
	{
		this.themeResId = themeResId;
	}

	public SimpleDialog$Builder m(CharSequence message)
	{
		this.message = message;
		return this;
	}

	public SimpleDialog$Builder j(CharSequence title)
	{
		this.title = title;
		return this;
	}

	public SimpleDialog$Builder i(CharSequence text)
	{
		this.positiveText = text;
		return this;
	}

	public SimpleDialog$Builder e(CharSequence text)
	{
		this.negativeText = text;
		return this;
	}

	public void a(p_2 dialog)
	{
		pressed = DialogInterface.BUTTON_NEGATIVE;
		dialog.dismiss();
	}

	public void b(p_2 dialog)
	{
		pressed = DialogInterface.BUTTON_POSITIVE;
		dialog.dismiss();
	}

	public int k()
	{
		return pressed;
	}
}
