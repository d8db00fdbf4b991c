package com.solrivo.android.main.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's own lists, one table each, made when the database is first opened.
 */
public final class UserDatabase extends SQLiteOpenHelper
{
	/** The backup categories, as the backup screen names them, and their tables. */
	public static final String[] CATEGORIES = {"Favorite", "History", "Log View", "User Added"};
	public static final String[] TABLES = {"favorite", "history", "log_view", "user_added"};

	public UserDatabase(Context context)
	{
		super(context, "user_data.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		for (String table : TABLES)
		{
			db.execSQL("CREATE TABLE " + table
					+ " (english TEXT PRIMARY KEY, meaning TEXT, time INTEGER)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
