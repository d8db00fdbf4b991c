/*
 * Checks the backup and restore screen's own behaviour without making backups. The tests cover its
 * two tabs and locked drawer, the overflow popup, the category rows, choosing a backup folder, the
 * storage permission dialog, and what pausing, destroying and leaving do. Each test launches the
 * screen through ScreenTestSupport and works it by the text its views show. listIn and
 * alertMessage are shared with LocalBackupTest. Settings are read back through l_2, for example
 * k61 for the chosen folder.
 */
package com.solrivo.android.module_bckup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bddroid.android.yoruba.R;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.filepicker.FileChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest extends ScreenTestSupport
{
	@Test
	public void opensWithTwoTabsThatRestyleAndALockedDrawer()
	{
		launch();
		// Child 0 of the tab strip is the row of tabs, one view per page.
		LinearLayout tabs = (LinearLayout) activity.getTabStrip().getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		assertEquals("Backup", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("Restore", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) activity
				.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.LEFT));

		// Selecting the Restore tab makes it fully opaque and dims the Backup tab.
		tabs.getChildAt(1).performClick();
		idle();
		assertEquals(1f, tabs.getChildAt(1).getAlpha(), 0f);
		assertTrue(tabs.getChildAt(0).getAlpha() < 1f);

		// The home button finishes the screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void popupFlipsWifiOnlyAndItsCheckmark()
	{
		launch();
		// The ⋮ view opens a popup; its list is found by descending through first children.
		click(activity, "⋮");
		ListView list = listIn(shadowOf(activity.getApplication()).getLatestPopupWindow()
				.getContentView());
		// Use Wi-Fi only is item 0 and starts checked, because k63 reads as true when unset. One
		// click unchecks it and stores false.
		assertTrue(((MenuItem) list.getItemAtPosition(0)).isChecked());
		clickItem(list, "Use Wi-Fi only");
		assertFalse(((MenuItem) list.getItemAtPosition(0)).isChecked());
		assertFalse(l_2.A(activity, "k63", true));
	}

	@Test
	public void categoryRowFlipsItsCheckbox()
	{
		launch();
		CheckBox favorite = activity.findViewById(R.id.cb_favorite);
		// The test reads the current state instead of assuming one, because it checks only that
		// the state flips.
		boolean before = favorite.isChecked();
		click(activity, "Favorite");
		assertEquals(!before, favorite.isChecked());
	}

	@Test
	public void pickedFolderBecomesTheBackupFolderAndAPlainFileAlerts() throws Exception
	{
		launch();
		// With read access granted, the chooser opens in the public Downloads folder. A folder and
		// a plain file are created there to pick from.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		File start = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		new File(start, "Mine").mkdirs();
		new File(start, "note.txt").createNewFile();
		click(activity, "Backup folder on the phone");
		FileChooserActivity chooser = started(FileChooserActivity.class);
		// The chooser lists folders with a trailing slash.
		clickItem(chooser.getListView(), "Mine/");
		click(chooser, "Use this folder");
		returnResult(chooser);
		// The absolute path is both stored under k61 and shown as the backup path.
		String chosen = new File(start, "Mine").getAbsolutePath();
		assertEquals(chosen, l_2.K(activity, "k61", null));
		assertEquals(chosen, ((TextView) activity.findViewById(R.id.backup_path)).getText().toString());

		click(activity, "Backup folder on the phone");
		chooser = started(FileChooserActivity.class);
		// The result is built by hand so that a plain file comes back as the pick. The screen then
		// alerts, and k61 keeps the earlier folder.
		chooser.setResult(android.app.Activity.RESULT_OK, new android.content.Intent()
				.putExtra("path", new File(start, "note.txt").getPath()));
		returnResult(chooser);
		assertEquals("Please select a directory as a backup location", alertMessage());
		assertEquals(chosen, l_2.K(activity, "k61", null));
	}

	@Test
	public void withoutAnSdCardThePickerAlerts()
	{
		launch();
		click(activity, "Backup folder on the SD card");
		// Without the SD card folder, the picker shows an alert instead of starting.
		assertEquals("You dont have a SD Card attached with phone", alertMessage());
	}

	@Test
	public void permissionDialogRequestsAndAGrantRefreshesThePath()
	{
		launch();
		// Read access is not granted in this test, so the click shows a dialog; its positive
		// button requests the permission with request code 1.
		click(activity, "Backup folder on the phone");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

		// A granted result (0) makes the screen show the folder stored under k61, so the cache
		// folder is stored first as a known value. A denied result (-1) shows an alert instead.
		l_2.X(activity, "k61", activity.getCacheDir().getPath());
		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{0});
		assertEquals(activity.getCacheDir().getPath(),
				((TextView) activity.findViewById(R.id.backup_path)).getText().toString());

		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{-1});
		assertEquals("Backup to SD card will work only if you grant the storage permission",
				alertMessage());
	}

	@Test
	public void leavingFlushesTheCountsClosesProgressAndDropsThePendingRefresh()
	{
		launch();
		// The progress dialog, the b53 setting and the pending flag are set by hand to put the
		// screen into the state these checks need.
		activity.progressDialog = ProgressDialog.show(activity, null, "Backing up…");
		l_2.X(activity, "b53", "token");
		activity.dropBoxBackupPending = true;
		// Pausing must dismiss the progress dialog.
		controller.pause();
		idle();
		assertFalse(activity.progressDialog.isShowing());
		// The looper runs two seconds past destroy, and the pending flag must still be set
		// afterwards.
		controller.resume().pause().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.dropBoxBackupPending);

		// A fresh launch is counted under s:ActivityBackupRestore when the back button leaves it.
		launch();
		activity.onBackPressed();
		// the tracker is one per process, so earlier screens of this run may be counted too
		assertTrue(l_2.C(activity, 0, "s:ActivityBackupRestore") >= 1);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Descends through first children only, so the ListView must lie on that path. A view on the
	 * way that is not a ViewGroup throws ClassCastException.
	 */
	static ListView listIn(View view)
	{
		if (view instanceof ListView)
		{
			return (ListView) view;
		}
		return listIn(((ViewGroup) view).getChildAt(0));
	}

	static String alertMessage()
	{
		// Idling first lets a dialog posted by the last action be shown. The method fails if there
		// is no alert at all.
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		return shadowOf(alert).getMessage().toString();
	}
}
