/*
 * Stand-in for the CheckBox of the host app's material widget library (com.rey.material): a plain
 * android.widget.CheckBox that layouts can name.
 */
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox
{
	public CheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
