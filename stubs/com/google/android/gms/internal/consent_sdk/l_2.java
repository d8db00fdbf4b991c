/*
 * Stand-in for the host app's own settings helper, shipped under this name in its build: settings
 * live in the default SharedPreferences.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class l_2
{
	private static SharedPreferences settings(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean A(Context context, String key, boolean defaultValue)
	{
		return settings(context).getBoolean(key, defaultValue);
	}

	public static int C(Context context, int defaultValue, String key)
	{
		return settings(context).getInt(key, defaultValue);
	}

	public static String K(Context context, String key, String defaultValue)
	{
		return settings(context).getString(key, defaultValue);
	}

	/**
	 * The number of stored settings.
	 */
	public static int S(Context context)
	{
		return settings(context).getAll().size();
	}

	public static void W(Context context, String key, int value)
	{
		settings(context).edit().putInt(key, value).apply();
	}

	public static void X(Context context, String key, String value)
	{
		settings(context).edit().putString(key, value).apply();
	}

	public static void Y(Context context, String key, boolean value)
	{
		settings(context).edit().putBoolean(key, value).apply();
	}
}
