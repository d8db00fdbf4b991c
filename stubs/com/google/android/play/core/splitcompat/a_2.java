/*
 * Stand-in for the host app's own SplitCompat wrapper, shipped under this name in its build:
 * hands on to SplitCompat from com.google.android.play:feature-delivery.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

public final class a_2
{
	public static boolean a(Context context)
	{
		return SplitCompat.install(context);
	}

	public static boolean b(Context context)
	{
		return SplitCompat.installActivity(context);
	}
}
