/*
 * Drives the backup and restore screen through its buttons and checks the files, toasts, row
 * counts and settings that result. It also calls BackupManager and AppHelper directly to test
 * category filtering, file grouping and failure handling. Rows are added and counted through the
 * ScreenTestSupport helpers. Each restore clears the favorite table first, so a count of two rows
 * proves that the restore wrote them back. Backups go to the folder that AppUtils.getBackupFolder
 * returns, and backups() lists that folder.
 */
package com.solrivo.android.module_bckup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Environment;
import android.widget.TextView;

import com.bddroid.android.yoruba.R;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.AppHelper;
import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.main.utility.BackupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.search.CursorHolder;

@RunWith(RobolectricTestRunner.class)
public class LocalBackupTest extends ScreenTestSupport
{
	/**
	 * listFiles gives null for a folder that does not exist, so call this only after a backup has
	 * created the folder.
	 */
	File[] backups()
	{
		return new File(AppUtils.getBackupFolder(activity)).listFiles();
	}

	/**
	 * Each category click toggles that row's checkbox, so the names must be unticked beforehand
	 * for this to tick them. Calling it again with the same names would untick them.
	 */
	void backUp(String... categories) throws Exception
	{
		for (String category : categories)
		{
			click(activity, category);
		}
		click(activity, "Back up now");
	}

	/**
	 * Presses a button of the newest dialog, such as AlertDialog.BUTTON_POSITIVE, then runs the
	 * main looper so the work posted by the press gets done.
	 */
	static void confirm(int button)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void backsUpTheTickedCategoriesAfterTheWarning() throws Exception
	{
		// With no category ticked the warning dialog still comes first. Only after it is accepted
		// does a toast ask for a selection.
		launch();
		click(activity, "Back up now");
		confirm(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.showedToast("Please select any or all of History, Favorite,"
				+ "User Added, Log View and Preference"));

		// Log View gets no rows, so only two of the three ticked categories produce files.
		putRows("favorite", "water", "fire");
		putRows("history", "earth");
		backUp("Favorite", "History", "Log View");
		confirm(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.showedToast("Favorite, History backup done successfully"));
		// The empty category gets its own toast while the others still succeed. That leaves two
		// files and a count label reading 2.
		assertTrue(ShadowToast.showedToast("Could not backup Log View. No item!"));
		assertEquals(2, backups().length);
		assertEquals("2 local backups",
				((TextView) activity.findViewById(R.id.backup_count)).getText().toString());
		// Accepting the warning leaves the setting b72 true.
		assertTrue(l_2.A(activity, "b72", true));

		// The three categories are still ticked, so this round adds two more files. Declining the
		// warning still backs up, but turns b72 off.
		click(activity, "Back up now");
		confirm(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> backups().length == 4);
		assertFalse(l_2.A(activity, "b72", true));
		// With b72 off the click backs up at once with no dialog, so no confirm call follows.
		click(activity, "Back up now");
		waitFor(() -> backups().length == 6);
	}

	void restoreThroughChooser(String button, File backup) throws Exception
	{
		// Emptying favorite first means only the restore can bring the count back to the backup's
		// two rows.
		clearRows("favorite");
		click(activity, button);
		// The chooser's result is the picked backup. returnResult hands it to the screen, and the
		// row count is then polled until it reaches two.
		FileChooserActivity chooser = started(FileChooserActivity.class);
		clickItem(chooser.getListView(), backup.getName());
		returnResult(chooser);
		waitFor(() -> rows("favorite") == 2);
	}

	@Test
	public void restoresFromTheListThePhoneAndTheSdCard() throws Exception
	{
		// The Preference category copies the settings file, so that file must exist before a
		// backup that ticks Preference.
		writeSettingsFile();
		// With b72 off, the backups in this test run without the warning dialog.
		l_2.Y(context(), "b72", false);
		launch();
		click(activity, "Restore a listed backup");
		// No backup exists yet, so the list button only shows an alert.
		assertEquals("No local backup files found", ScreenTest.alertMessage());

		putRows("favorite", "water", "fire");
		backUp("Favorite", "Preference");
		waitFor(() -> ShadowToast.showedToast("Favorite, Preference backup done successfully"));
		// The first recorded path is the Favorite file, as the name check confirms. Every later
		// restore in this test uses it.
		File favorite = new File(activity.localBackupPaths.get(0).toString());
		assertTrue(favorite.getName().startsWith("Favorite-"));

		clearRows("favorite");
		click(activity, "Restore a listed backup");
		ActivityBackupListSD list = started(ActivityBackupListSD.class);
		clickItem(list.getListView(), favorite.getName());
		returnResult(list);
		waitFor(() -> rows("favorite") == 2);

		// Once reading storage is allowed, the phone chooser lists the public Downloads folder, so
		// a copy of the backup is put there.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		Files.copy(favorite.toPath(), new File(downloads, favorite.getName()).toPath());
		restoreThroughChooser("Restore a file on the phone", favorite);

		// SECONDARY_STORAGE must be set in the test environment, because new File(null) throws.
		// Until the folder exists, the screen reports that there is no SD card.
		File sdCard = new File(System.getenv("SECONDARY_STORAGE"));
		click(activity, "Restore a file on the SD card");
		assertEquals("You don't have a SD Card attached with phone", ScreenTest.alertMessage());
		try
		{
			sdCard.mkdirs();
			Files.copy(favorite.toPath(), new File(sdCard, favorite.getName()).toPath());
			restoreThroughChooser("Restore a file on the SD card", favorite);
		}
		finally
		{
			// Removing the copy and the folder lets later tests see no SD card again, as
			// withoutAnSdCardThePickerAlerts expects.
			new File(sdCard, favorite.getName()).delete();
			sdCard.delete();
		}
	}

	@Test
	public void onlyCategoriesWithItemsAreBackedUpAndTheEmptyOnesAreNamed()
	{
		// Only user_added gets a row. The flags tick three categories; the two without rows are
		// named in getEmptyItemNames, each followed by a comma, and only User Added becomes an
		// item.
		putRows("user_added", "sky");
		BackupManager manager = new BackupManager("/tmp", null, context(), false, true, true, false,
				true);
		assertEquals("History,Log View,", manager.getEmptyItemNames());
		assertEquals(1, manager.getItems().size());
		CursorHolder item = manager.getItems().get(0);
		assertEquals("User Added", item.getName());
		assertEquals(1, item.getCount());
		// The planned file name is the category with its space replaced by an underscore, then a
		// number, for example User_Added-123.json.
		assertTrue(item.getFile().getName().matches("User_Added-\\d+\\.json"));
		// The item holds an open cursor on the table, so the test closes it.
		item.getCursor().close();
	}

	@Test
	public void backupFilesAreGroupedByCategoryNewestFirst() throws Exception
	{
		// Empty files are enough, because the grouping goes by name alone. The prefix picks one of
		// the five lists, and notes.txt fits none of them.
		File folder = Files.createTempDirectory("backups").toFile();
		for (String name : new String[]{"History-100.json", "Favorite-100.json", "Favorite-200.json",
				"Log_View-100.json", "User_Added-100.json", "Preference-100.xml", "notes.txt"})
		{
			new File(folder, name).createNewFile();
		}
		ArrayList<String>[] groups = new ArrayList[]{new ArrayList<>(), new ArrayList<>(),
				new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
		AppHelper.collectBackupFiles(folder.getPath(), groups[0], groups[1], groups[2], groups[3],
				groups[4]);
		// The lists come in the order Favorite, History, Log View, User Added, Preference. Within
		// a list the larger number comes first, so Favorite-200 precedes Favorite-100.
		String[][] expected = {{"Favorite-200.json", "Favorite-100.json"}, {"History-100.json"},
				{"Log_View-100.json"}, {"User_Added-100.json"}, {"Preference-100.xml"}};
		for (int i = 0; i < groups.length; i++)
		{
			ArrayList<String> names = new ArrayList<>();
			for (String path : groups[i])
			{
				names.add(new File(path).getName());
			}
			assertEquals(Arrays.asList(expected[i]), names);
		}
	}

	@Test
	public void aFailedWriteIsReportedAndClosesTheCursor()
	{
		putRows("favorite", "water");
		// k63 is the setting that the Wi-Fi-only menu item turns off in ScreenTest; here it is set
		// on.
		l_2.Y(context(), "k63", true);
		// The folder does not exist, so writing the backup file fails.
		CursorHolder item = new BackupManager("/nonexistent/folder", null, context(), true, false,
				false, true, false).getItems().get(0);
		Cursor cursor = item.getCursor();
		// The test only requires a result other than 2. The cursor must be closed even though the
		// write failed.
		assertTrue(AppHelper.backupItem(item) != 2);
		assertTrue(cursor.isClosed());
		// A manager with only the fourth flag set yields the Preference item. Copying it to a path
		// under a missing folder must fail the same way.
		CursorHolder preference = new BackupManager("/nonexistent/folder", null, context(), false,
				false, false, true, false).getItems().get(0);
		assertTrue(AppHelper.backupPreferences(preference, "/nonexistent/prefs.xml") != 2);
	}
}
