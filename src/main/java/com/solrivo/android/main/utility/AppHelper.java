/*
 * Stateless static helpers shared by the backup screens, the picker and the alarm receiver. The
 * backup writers share one result contract, 2 for written and 1 for failed, which callers test
 * against 2. collectBackupFiles sorts file names back into categories through
 * BackupManager.categoryIndex, so it depends on the name pattern BackupManager writes.
 * rescheduleAutoBackup reads the settings anew on each call, so it reflects only values already
 * saved.
 */
package com.solrivo.android.main.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bddroid.android.yoruba.R;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.module_bckup.activity.GDriveTestActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.search.CursorHolder;
import app.search.LongPair;

/**
 * Static helpers of the app's screens: theme and window setup, alerts and toasts, storage roots,
 * the backup files and the auto-backup alarm.
 */
public final class AppHelper
{
	public static boolean isLightTheme(Context context)
	{
		// The light theme is the default while "k40" has never been stored.
		return l_2.A(context, "k40", true);
	}

	public static void applyTheme(Activity activity)
	{
		activity.setTheme(isLightTheme(activity) ? R.style.AppTheme_Light : R.style.AppTheme_Dark);
	}

	public static void prepareWindow(Activity activity)
	{
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static void initActivity(Activity activity)
	{
		stats.StatsTracker.getInstance().count(activity, activity.getClass().getSimpleName());
	}

	public static void setupActivity(Activity activity)
	{
		// The hardware volume keys then change the media volume on this screen.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public static config.AppSettings loadSettings(Context context)
	{
		// The stored values for "b49" (default 0), "b5", "b46" and "b48", passed in that order.
		return new config.AppSettings(l_2.C(context, 0, "b49"), l_2.A(context, "b5", false),
				l_2.A(context, "b46", false), l_2.A(context, "b48", false));
	}

	public static int dpToPx(Resources resources, int dp)
	{
		// Rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
		return Math.round(dp * resources.getDisplayMetrics().density);
	}

	/**
	 * The selected tab in full colour, the others dimmed.
	 */
	public static void styleTabs(int selected, LinearLayout tabs, boolean lightTheme, Context context)
	{
		for (int i = 0; i < tabs.getChildCount(); i++)
		{
			View tab = tabs.getChildAt(i);
			// Only text tabs get the colour; every child gets the alpha below.
			if (tab instanceof TextView)
			{
				((TextView) tab).setTextColor(lightTheme ? Color.BLACK : Color.WHITE);
			}
			// A selected index outside the children leaves every tab dimmed at half opacity.
			tab.setAlpha(i == selected ? 1f : 0.5f);
		}
	}

	public static void showAlert(Activity activity, int type, String message)
	{
		// The dialog is shown directly, so this must run on the main thread, unlike showToast.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void showToast(final Activity activity, final String message)
	{
		// Posting through runOnUiThread lets worker threads, such as the download and upload
		// threads, call this.
		activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
	}

	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * Tells Android's backup service that the settings changed.
	 */
	public static void notifySettingsChanged(Context context)
	{
		// Fully qualified because this package has its own class named BackupManager.
		android.app.backup.BackupManager.dataChanged(context.getPackageName());
	}

	/**
	 * The primary external storage first, then each mounted root named in SECONDARY_STORAGE.
	 */
	public static String[] getStorageDirectories()
	{
		ArrayList<String> roots = new ArrayList<>();
		roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (secondary != null)
		{
			// SECONDARY_STORAGE is a path list split on File.pathSeparator; entries that are not
			// existing directories are dropped.
			for (String root : secondary.split(File.pathSeparator))
			{
				if (new File(root).isDirectory())
				{
					roots.add(root);
				}
			}
		}
		return roots.toArray(new String[0]);
	}

	public static void handlePermissionResult(GDriveTestActivity activity)
	{
		// Run after the permission request returns; it checks the permission again instead of
		// reading the grant results.
		if (activity.checkSelfPermission(Manifest.permission.GET_ACCOUNTS)
				== PackageManager.PERMISSION_GRANTED)
		{
			activity.requestGoogleSignIn();
		}
		else
		{
			showAlert(activity, 1, "Google Drive backup needs access to the device's accounts");
		}
	}

	/**
	 * The window from local midnight mode days back to the next midnight.
	 */
	public static LongPair getTimeRange(int mode)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		long end = calendar.getTimeInMillis();
		// Going back 1 + mode days from tomorrow's midnight: mode 0 spans today only, mode 6 spans
		// the last seven days including today.
		calendar.add(Calendar.DAY_OF_MONTH, -1 - mode);
		return new LongPair(calendar.getTimeInMillis(), end);
	}

	/**
	 * The default SharedPreferences file, as the backup screen names it.
	 */
	public static String getPreferencesPath(Context context)
	{
		String packageName = context.getPackageName();
		return "/data/data/" + packageName + "/shared_prefs/" + packageName + "_preferences.xml";
	}

	/**
	 * Writes the cursor's rows to the holder's file as a JSON array, one object a row. Returns 2
	 * on success, 1 on failure; the cursor is closed either way.
	 */
	public static int backupItem(CursorHolder holder)
	{
		Cursor cursor = holder.getCursor();
		// FileWriter empties an existing file of the same name before the write.
		try (Writer out = new FileWriter(holder.getFile()))
		{
			JSONArray rows = new JSONArray();
			while (cursor.moveToNext())
			{
				JSONObject row = new JSONObject();
				for (int i = 0; i < cursor.getColumnCount(); i++)
				{
					// Every column is read as a string, so numbers come out as JSON strings, and a
					// null column is left out because JSONObject.put drops null values.
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				rows.put(row);
			}
			// The whole array is built in memory and written in one call.
			out.write(rows.toString());
			return 2;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 1;
		}
		finally
		{
			// The cursor is closed even on success, so a holder can be written only once.
			cursor.close();
		}
	}

	public static int backupPreferences(CursorHolder holder, String sharedPath)
	{
		try
		{
			// Without REPLACE_EXISTING, an existing target would make copy throw and this would
			// return 1.
			Files.copy(Paths.get(sharedPath), holder.getFile().toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			return 2;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Sorts the backup files in path by category, newest first: Favorite into current, History
	 * into ext, Log View into old, User Added into old2 and Preference into old3.
	 */
	public static void collectBackupFiles(String path, ArrayList<String> current,
			ArrayList<String> ext, ArrayList<String> old, ArrayList<String> old2,
			ArrayList<String> old3)
	{
		File[] files = new File(path).listFiles();
		// A missing folder leaves all five lists unchanged.
		if (files == null)
		{
			return;
		}
		// The order matches categoryIndex: 0 to 3 for the database categories and 4 for
		// Preference.
		ArrayList<String>[] groups = new ArrayList[]{current, ext, old, old2, old3};
		for (File file : files)
		{
			int index = BackupManager.categoryIndex(file.getName());
			// Names that match no category (-1) and directories are skipped.
			if (index >= 0 && file.isFile())
			{
				groups[index].add(file.getAbsolutePath());
			}
		}
		for (ArrayList<String> group : groups)
		{
			// Names in a group share the category prefix and differ only in the millisecond time,
			// so reverse string order puts the newest first while the times have equal digit
			// counts.
			Collections.sort(group, Collections.reverseOrder());
		}
	}

	/**
	 * One inexact repeating alarm at the chosen interval while any auto backup is on; cancelled
	 * when none is.
	 */
	public static void rescheduleAutoBackup(Context context)
	{
		config.AppSettings settings = loadSettings(context);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The same request code and target on every call give a matching PendingIntent, so cancel
		// removes the alarm set earlier and FLAG_UPDATE_CURRENT refreshes it.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0,
				new Intent(context, AutoBackupReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (settings.sdBackup || settings.dropboxBackup || settings.driveBackup)
		{
			// Schedule 0 is daily, 1 weekly and any other value 30 days; schedule 1 gives 7 ×
			// INTERVAL_DAY.
			long interval = AlarmManager.INTERVAL_DAY
					* (settings.schedule == 0 ? 1 : settings.schedule == 1 ? 7 : 30);
			// The first run comes one interval from now; inexact timing lets the system batch it
			// with other alarms.
			alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + interval, interval, operation);
		}
		else
		{
			alarms.cancel(operation);
		}
	}
}
