/*
 * Stand-in for the host app's own settings and SafeParcel helper, shipped under this name in its
 * build: settings live in the default SharedPreferences, and SafeParcel reading is handed on to
 * play-services' SafeParcelReader.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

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

	public static int v0(Parcel in)
	{
		return SafeParcelReader.validateObjectHeader(in);
	}

	public static <T> ArrayList<T> v(Parcel in, int header, Parcelable.Creator<T> creator)
	{
		return SafeParcelReader.createTypedList(in, header, creator);
	}

	public static void r0(Parcel in, int header)
	{
		SafeParcelReader.skipUnknownField(in, header);
	}

	public static void y(Parcel in, int end)
	{
		SafeParcelReader.ensureAtEnd(in, end);
	}

	public static boolean Z(Parcel in, int header)
	{
		return SafeParcelReader.readBoolean(in, header);
	}

	public static String r(Parcel in, int header)
	{
		return SafeParcelReader.createString(in, header);
	}
}
