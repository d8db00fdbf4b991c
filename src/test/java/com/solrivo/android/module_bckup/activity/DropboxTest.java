/*
 * Robolectric tests of the Dropbox side of the backup screen. Before each test a fresh temp folder
 * is named in system property dropbox.standin.dir, and uploads are counted under its Backup
 * folder; AuthActivity.result is cleared so no sign-in answer carries over from an earlier test.
 * The tests cover the network checks, a sign-in, back-up and restore round trip, and when the
 * auto-backup switch starts sign-in.
 */
package com.solrivo.android.module_bckup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.module_bckup.dropbox.ActivityBackupListDropBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DropboxTest extends ScreenTestSupport
{
	File dropbox;

	@Before
	public void emptyDropbox() throws Exception
	{
		dropbox = Files.createTempDirectory("dropbox").toFile();
		System.setProperty("dropbox.standin.dir", dropbox.getPath());
		AuthActivity.result = null;
	}

	void assertSignInStarted()
	{
		assertEquals(AuthActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	File[] uploaded()
	{
		File[] files = new File(dropbox, "Backup").listFiles();
		// listFiles gives null while Backup does not exist yet, counted here as no uploads.
		return files == null ? new File[0] : files;
	}

	@Test
	public void networkChecksObeyTheWifiOnlyPlan()
	{
		launch();
		network(-1);
		click(activity, "Back up to Dropbox");
		assertEquals("You need to have network connection to get this feature working",
				ScreenTest.alertMessage());

		// On mobile data the restore warns about wifi and opens a popup; with "k63" false the same
		// click goes on to sign-in, so "k63" decides whether mobile data is refused.
		network(ConnectivityManager.TYPE_MOBILE);
		click(activity, "Restore from Dropbox");
		assertTrue(ScreenTest.alertMessage().startsWith("No wifi connection detected."));
		assertNotNull(shadowOf(activity.getApplication()).getLatestPopupWindow());

		l_2.Y(activity, "k63", false);
		click(activity, "Restore from Dropbox");
		assertSignInStarted();
	}

	@Test
	public void signsInThenBacksUpAndRestoresFromDropbox() throws Exception
	{
		putRows("favorite", "water", "fire");
		putRows("history", "earth");
		network(ConnectivityManager.TYPE_WIFI);
		launch();
		click(activity, "Favorite");
		click(activity, "History");
		click(activity, "Back up to Dropbox");
		assertSignInStarted();
		// The two chosen categories are uploaded only after sign-in, as the two files that appear
		// after resume show.
		assertEquals(0, uploaded().length);

		// the user allows access, and Dropbox hands the token back as its sign-in does
		Intent allowed = new Intent();
		allowed.putExtra(AuthActivity.EXTRA_ACCESS_TOKEN, "oauth2:");
		allowed.putExtra(AuthActivity.EXTRA_ACCESS_SECRET, "sl.token");
		allowed.putExtra(AuthActivity.EXTRA_UID, "1");
		AuthActivity.result = allowed;

		// Pausing and resuming lets the activity read AuthActivity.result, and idling the main
		// looper for a second runs its posted work before the upload is awaited.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> uploaded().length == 2);
		// Sign-in leaves a value under "b53", the key the other tests set by hand to count Dropbox
		// as linked.
		assertNotNull(l_2.K(activity, "b53", null));

		// Clearing favorite rows means the restore must bring back both of its rows.
		clearRows("favorite");
		click(activity, "Restore from Dropbox");
		ActivityBackupListDropBox list = started(ActivityBackupListDropBox.class);
		waitFor(() -> list.getListView().getCount() == 2);
		// The favorite backup is found among the two uploads by its name prefix.
		String favorite = new File(dropbox, "Backup").list((dir, name) -> name.startsWith("Favorite"))[0];
		clickItem(list.getListView(), favorite);
		waitFor(list::isFinishing);
		// returnResult hands the list screen's result to the backup screen, which then restores
		// the downloaded file.
		returnResult(list);
		waitFor(() -> rows("favorite") == 2);
	}

	@Test
	public void autoBackupSwitchStartsSignInOnlyWhenNotLinked()
	{
		launch();
		// With no "b53" the first click turns the switch on and starts sign-in; after off, and on
		// again with "b53" set, the switch is on and no activity is started.
		click(activity, "Auto backup to Dropbox");
		assertTrue(l_2.A(activity, "b46", false));
		assertSignInStarted();

		click(activity, "Auto backup to Dropbox");
		assertFalse(l_2.A(activity, "b46", false));
		l_2.X(activity, "b53", "token");
		click(activity, "Auto backup to Dropbox");
		assertTrue(l_2.A(activity, "b46", false));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
