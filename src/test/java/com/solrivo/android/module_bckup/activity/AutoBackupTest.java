/*
 * Robolectric test of the auto-backup flow on the screen ScreenTestSupport launches. Picking the
 * weekly schedule with the phone switch on must store 1 under "b49" and set one repeating alarm
 * aimed at AutoBackupReceiver, turning every switch off must leave no alarm, and sending that
 * alarm's intent must back up into both the local backup folder and the Dropbox folder.
 */
package com.solrivo.android.module_bckup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppUtils;
import com.solrivo.android.main.utility.AutoBackupReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupTest extends ScreenTestSupport
{
	@Test
	public void scheduleSetsTheAlarmWhichBacksUpToEachPlace() throws Exception
	{
		launch();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		click(activity, "Auto backup to this phone");
		click(activity, "Auto backup schedule");
		// Item 1 of the schedule dialog is weekly, so the alarm repeats every 7 times
		// AlarmManager.INTERVAL_DAY.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, l_2.C(activity, 0, "b49"));
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(7 * AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
		Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
		assertEquals(AutoBackupReceiver.class.getName(), alarm.getComponent().getClassName());

		// These three clicks end with every switch off, which must leave no alarm scheduled.
		click(activity, "Auto backup to Dropbox");
		click(activity, "Auto backup to this phone");
		click(activity, "Auto backup to Dropbox");
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// The switches, "b53", a log row and the settings file are set directly so the broadcast
		// alone drives the backup; one log file and one settings file make the two expected in
		// each place.
		File dropbox = Files.createTempDirectory("dropbox").toFile();
		System.setProperty("dropbox.standin.dir", dropbox.getPath());
		l_2.Y(activity, "b5", true);
		l_2.Y(activity, "b46", true);
		l_2.X(activity, "b53", "token");
		putRows("log_view", "moon");
		writeSettingsFile();
		activity.sendBroadcast(alarm);
		File folder = new File(AppUtils.getBackupFolder(activity));
		// The upload runs in the background, so the test polls until Dropbox holds both files
		// before counting the local ones.
		waitFor(() -> new File(dropbox, "Backup").list() != null
				&& new File(dropbox, "Backup").list().length == 2);
		assertEquals(2, folder.list().length);
	}
}
