/*
 * Robolectric tests of the Google Drive side of the backup screen. Each test starts the server
 * object drive, points system property drive.api.url at its url, builds its own DriveServiceHelper
 * for the test account to count the files on that server, sets wifi and puts two favorite rows;
 * the server is stopped after each test. The tests cover the accounts permission, a back-up and
 * restore round trip, the alert when no Google account exists, and when the auto-backup switch
 * asks for accounts.
 */
package com.solrivo.android.module_bckup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.google.android.gms.internal.consent_sdk.l_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DriveServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveTest extends ScreenTestSupport
{
	DriveServerStandIn drive;
	DriveServiceHelper client;

	@Before
	public void startDrive() throws Exception
	{
		drive = new DriveServerStandIn();
		System.setProperty("drive.api.url", drive.url());
		client = new DriveServiceHelper(context(), "reader@example.com");
		network(ConnectivityManager.TYPE_WIFI);
		putRows("favorite", "water", "fire");
	}

	@After
	public void stopDrive()
	{
		drive.stop();
	}

	void addAccount()
	{
		Account account = new Account("reader@example.com", "com.google");
		shadowOf(AccountManager.get(context())).addAccount(account);
		// The account's token for DriveServiceHelper.SCOPE is "drive-token", the same token
		// driveFiles lists with.
		AccountManager.get(context()).setAuthToken(account, DriveServiceHelper.SCOPE, "drive-token");
	}

	void grantAccounts()
	{
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		// Besides granting, the result for request code 1005 is handed to the activity, as the
		// system does after the permission dialog.
		activity.onRequestPermissionsResult(1005, new String[]{Manifest.permission.GET_ACCOUNTS},
				new int[]{PackageManager.PERMISSION_GRANTED});
	}

	int driveFiles() throws Exception
	{
		return client.listFiles("drive-token").size();
	}

	@Test
	public void asksForAccountsThenBacksUpAndRestoresFromDrive() throws Exception
	{
		addAccount();
		launch();
		click(activity, "Favorite");
		click(activity, "Back up to Google Drive");
		waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
		assertEquals(1005, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Nothing reaches Drive while GET_ACCOUNTS is not yet granted.
		assertEquals(0, driveFiles());

		grantAccounts();
		// driveFiles can throw while the upload is under way, which counts as not ready yet.
		waitFor(() ->
		{
			try
			{
				return driveFiles() == 1;
			}
			catch (Exception e)
			{
				return false;
			}
		});
		// Sign-in stores the first Google account's name under "b47", here the one account added.
		assertEquals("reader@example.com", l_2.K(activity, "b47", null));

		clearRows("favorite");
		click(activity, "Restore from Google Drive");
		ActivityBackupListGoogleDrive list = started(ActivityBackupListGoogleDrive.class);
		android.widget.ListView files = list.findViewById(android.R.id.list);
		waitFor(() -> files.getCount() == 1);
		clickItem(files, client.listFiles("drive-token").get(0).getFirst());
		waitFor(list::isFinishing);
		returnResult(list);
		waitFor(() -> rows("favorite") == 2);
	}

	@Test
	public void withoutAGoogleAccountItAlerts() throws Exception
	{
		launch();
		click(activity, "Favorite");
		click(activity, "Back up to Google Drive");
		waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
		grantAccounts();
		// With the permission granted but no account added, sign-in ends in this alert.
		assertEquals("Add a Google account to this device to use Google Drive",
				ScreenTest.alertMessage());
	}

	@Test
	public void autoBackupSwitchStartsSignInOnlyWithoutAnAccount()
	{
		launch();
		// With no name under "b47", switching on asks for GET_ACCOUNTS with code 1005; once a name
		// is there, switching off and on again asks nothing, as the last request stays the same
		// object.
		click(activity, "Auto backup to Google Drive");
		assertTrue(l_2.A(activity, "b48", false));
		assertEquals(1005, shadowOf(activity).getLastRequestedPermission().requestCode);

		l_2.X(activity, "b47", "reader@example.com");
		click(activity, "Auto backup to Google Drive");
		assertFalse(l_2.A(activity, "b48", false));
		Object request = shadowOf(activity).getLastRequestedPermission();
		click(activity, "Auto backup to Google Drive");
		assertTrue(l_2.A(activity, "b48", false));
		assertSame(request, shadowOf(activity).getLastRequestedPermission());
	}
}
