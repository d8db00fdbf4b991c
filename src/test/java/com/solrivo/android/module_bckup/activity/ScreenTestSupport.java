/*
 * Provides the shared harness for the screen tests. launch builds and sets up
 * ActivityBackupRestore and stores its controller and instance in fields the other helpers read.
 * click and clickItem find views by their shown text and press them, while started and
 * returnResult act as the host of an activity the screen starts. waitFor polls the main looper
 * while worker threads finish, and putRows, rows and clearRows reach the app's UserDatabase tables
 * directly. Call launch before any helper that uses activity.
 */
package com.solrivo.android.module_bckup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppHelper;
import com.solrivo.android.main.utility.UserDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts the screen as its host does and works it through its own views.
 */
abstract class ScreenTestSupport
{
	/**
	 * Set by launch; null until then, and replaced on each launch.
	 */
	ActivityController<ActivityBackupRestore> controller;
	ActivityBackupRestore activity;

	Context context()
	{
		return RuntimeEnvironment.getApplication();
	}

	ActivityBackupRestore launch()
	{
		// The package's launch intent gives the screen the same intent a start from the launcher
		// would.
		Intent launcher = context().getPackageManager()
				.getLaunchIntentForPackage(context().getPackageName());
		// setup takes the activity through create, start, postCreate, resume and visible.
		controller = Robolectric.buildActivity(ActivityBackupRestore.class, launcher).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while worker threads go on. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Runs at most 500 rounds of 10 ms, about five seconds. The sleep gives worker threads
		// time, and each idle runs what they have posted to the main thread.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			idle();
			Thread.sleep(10);
		}
		// A last idle lets posted work finish before the final check, which fails the test if the
		// condition still does not hold.
		idle();
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Searches depth first in child order, and the first TextView whose text matches wins, buttons
	 * included since they are TextViews. contentEquals compares characters, so styled text matches
	 * too.
	 */
	static View find(View view, String text)
	{
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
		{
			return view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view showing the text, or the row that holds it. */
	static void click(Activity screen, String text)
	{
		View view = find(screen.getWindow().getDecorView(), text);
		assertNotNull(text, view);
		// A label inside a row is usually not clickable itself, so the click goes to its nearest
		// clickable ancestor.
		while (!view.isClickable())
		{
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	static void clickItem(ListView list, String text)
	{
		for (int i = 0; i < list.getCount(); i++)
		{
			// Items match by String.valueOf. The view passed is child i, which is the row at
			// position i only while the list shows its top; the position also serves as the id.
			if (String.valueOf(list.getItemAtPosition(i)).equals(text))
			{
				list.performItemClick(list.getChildAt(i), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(text + " is not listed");
	}

	/** Starts the activity that the screen asked for, as the host would. */
	<T extends Activity> T started(Class<T> type)
	{
		// Peeking leaves the request in place so returnResult can take it later. The started class
		// must match type.
		Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The started activity gets the screen's own intent, extras included.
		T started = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return started;
	}

	/** Hands the started activity's result back to the screen. */
	void returnResult(Activity started)
	{
		// This removes the request from the queue, so each returnResult pairs with one started
		// call, in order.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		idle();
	}

	/** A connected network of the given type, or none for a negative type. */
	void network(int type)
	{
		ConnectivityManager manager = (ConnectivityManager)
				context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// ShadowNetworkInfo.newInstance builds a connected, available network info of that type,
		// with subtype 0.
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The settings file that a Preference backup copies, as the app leaves it. */
	void writeSettingsFile() throws IOException
	{
		File settings = new File(AppHelper.getPreferencesPath(context()));
		// The parent folder may not exist yet in a fresh test run.
		settings.getParentFile().mkdirs();
		// "<map />" is an empty SharedPreferences file.
		Files.write(settings.toPath(), "<map />".getBytes());
	}

	void putRows(String table, String... words)
	{
		// Each call opens a new UserDatabase helper, and try-with-resources closes the database
		// after the inserts.
		try (SQLiteDatabase db = new UserDatabase(context()).getWritableDatabase())
		{
			for (String word : words)
			{
				ContentValues row = new ContentValues();
				// Every row gets time 1000 and a meaning derived from its word, so rows differ
				// only by word.
				row.put("english", word);
				row.put("meaning", "meaning of " + word);
				row.put("time", 1000L);
				db.insert(table, null, row);
			}
		}
	}

	long rows(String table)
	{
		try (SQLiteDatabase db = new UserDatabase(context()).getReadableDatabase())
		{
			return DatabaseUtils.queryNumEntries(db, table);
		}
	}

	void clearRows(String table)
	{
		try (SQLiteDatabase db = new UserDatabase(context()).getWritableDatabase())
		{
			// A null where clause deletes every row.
			db.delete(table, null, null);
		}
	}
}
