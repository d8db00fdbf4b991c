package com.solrivo.android.main.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.consent_sdk.l_2;

import java.io.File;
import java.util.ArrayList;

import app.search.CursorHolder;

/**
 * One CursorHolder for each ticked category, with its rows and the file in backupRoot that its
 * backup is written to, named by category and time.
 */
public final class BackupManager
{
	static final String PREFERENCE = "Preference";

	private final ArrayList<CursorHolder> items = new ArrayList<>();
	private final StringBuilder emptyItemNames = new StringBuilder();
	private final String backupRoot;
	private final long time = System.currentTimeMillis();

	public BackupManager(String backupRoot, config.AppSettings settings, Context context,
			boolean favorite, boolean history, boolean log, boolean preference, boolean userAdded)
	{
		this.backupRoot = backupRoot;
		boolean[] ticked = {favorite, history, log, userAdded};
		SQLiteDatabase db = new UserDatabase(context).getReadableDatabase();
		for (int i = 0; i < ticked.length; i++)
		{
			if (ticked[i])
			{
				Cursor cursor = db.query(UserDatabase.TABLES[i], null, null, null, null, null, null);
				add(UserDatabase.CATEGORIES[i], cursor, cursor.getCount(), ".json");
			}
		}
		// the cursors keep the database open until backupItem closes them
		db.close();
		if (preference)
		{
			add(PREFERENCE, null, l_2.S(context), ".xml");
		}
	}

	private void add(String name, Cursor cursor, int count, String extension)
	{
		CursorHolder holder = new CursorHolder();
		holder.setName(name);
		holder.setCursor(cursor);
		holder.setCount(count);
		holder.setFile(new File(backupRoot, name.replace(' ', '_') + "-" + time + extension));
		if (holder.closeIfEmpty())
		{
			items.add(holder);
		}
		else
		{
			emptyItemNames.append(name).append(',');
		}
	}

	public ArrayList<CursorHolder> getItems()
	{
		return items;
	}

	/**
	 * The ticked categories with no item, each followed by one separator character.
	 */
	public String getEmptyItemNames()
	{
		return emptyItemNames.toString();
	}

	/**
	 * The category of a backup file's name, as an index into CATEGORIES where Preference comes
	 * last; -1 for a file that is no backup.
	 */
	public static int categoryIndex(String fileName)
	{
		int dash = fileName.lastIndexOf('-');
		String category = dash < 0 ? "" : fileName.substring(0, dash).replace('_', ' ');
		if (category.equals(PREFERENCE))
		{
			return UserDatabase.CATEGORIES.length;
		}
		return java.util.Arrays.asList(UserDatabase.CATEGORIES).indexOf(category);
	}
}
