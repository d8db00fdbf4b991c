/*
 * Runnable that restores one backup file on whichever thread runs it. BackupManager.categoryIndex
 * turns the file name into an index; the index just past UserDatabase.CATEGORIES marks the
 * settings backup, which is copied over the preferences path, and any other index picks the table
 * in UserDatabase.TABLES that receives the file's JSON rows. A message goes to the owner on
 * success or failure, and then the owner's progress view and local backup list are refreshed.
 */
package com.solrivo.android.module_bckup.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.solrivo.android.main.utility.AppHelper;
import com.solrivo.android.main.utility.BackupManager;
import com.solrivo.android.main.utility.UserDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

/**
 * Puts a backup file back: its rows into its category's table, replacing rows that are there
 * already, or a Preference backup back to the settings file. 100 is a downloaded cloud file,
 * which is removed afterwards; 102 a local one.
 */
class RestoreThread implements Runnable
{
	private final ActivityBackupRestore owner;
	private final File file;
	private final int requestCode;

	RestoreThread(ActivityBackupRestore owner, File file, int requestCode)
	{
		this.owner = owner;
		this.file = file;
		this.requestCode = requestCode;
	}

	@Override
	public void run()
	{
		int category = BackupManager.categoryIndex(file.getName());
		try
		{
			// CATEGORIES.length is one past the last table index; e.g. with three categories, 3
			// means settings and 0 to 2 mean tables.
			if (category == UserDatabase.CATEGORIES.length)
			{
				File settings = new File(AppHelper.getPreferencesPath(owner));
				// The preferences folder is created first so the copy has somewhere to write, and
				// REPLACE_EXISTING lets it overwrite the current settings file.
				settings.getParentFile().mkdirs();
				Files.copy(file.toPath(), settings.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			else
			{
				// The whole file is read as one UTF-8 JSON array holding one object per row.
				JSONArray rows = new JSONArray(new String(Files.readAllBytes(file.toPath()),
						StandardCharsets.UTF_8));
				try (SQLiteDatabase db = new UserDatabase(owner).getWritableDatabase())
				{
					for (int i = 0; i < rows.length(); i++)
					{
						JSONObject row = rows.getJSONObject(i);
						ContentValues values = new ContentValues();
						for (Iterator<String> keys = row.keys(); keys.hasNext(); )
						{
							String key = keys.next();
							// Every value goes in as its string form from getString whatever its
							// JSON type; e.g. the number 5 is put as "5".
							values.put(key, row.getString(key));
						}
						// CONFLICT_REPLACE removes any row that clashes on a unique key before
						// inserting this one, so restoring the same file twice leaves one copy of
						// each such row.
						db.insertWithOnConflict(UserDatabase.TABLES[category], null, values,
								SQLiteDatabase.CONFLICT_REPLACE);
					}
				}
			}
			ActivityBackupRestore.showMessage(owner, file.getName() + " restored successfully");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ActivityBackupRestore.showMessage(owner, "Could not restore " + file.getName());
		}

		// Only request code 100, a downloaded cloud copy, deletes the file, after success and
		// failure alike; a local file (102) is kept.
		if (requestCode == 100)
		{
			file.delete();
		}
		ActivityBackupRestore.updateProgressView(owner);
		// runOnUiThread puts loadLocalBackupList on the main thread whichever thread runs this.
		owner.runOnUiThread(owner::loadLocalBackupList);
	}
}
