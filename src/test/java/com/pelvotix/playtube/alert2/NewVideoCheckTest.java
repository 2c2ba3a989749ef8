/*
 * Covers the background check for new videos on kept channels. The check must not fetch while the
 * app runs, and closing the app schedules it by alarm an hour ahead. Each pass writes a new_ flag
 * per kept channel into parametres.dat and posts a notification that counts new videos and opens
 * My Channels. check fires the pending alarm and waits until the js_search service stops itself,
 * so each call is one full pass.
 */
package com.pelvotix.playtube.alert2;

import static com.pelvotix.playtube.alert2.AppRunner.channel;
import static com.pelvotix.playtube.alert2.AppRunner.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import anywheresoftware.b4a.objects.collections.Map;
import youtube.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewVideoCheckTest {
	/**
	 * Garden's data is the same for both passes, so its flag shows the unchanged case.
	 */
	static final String GARDEN = channel("UCgarden", "Garden", "g1", "Beds", "2026-12-01");

	@Test
	public void theHourlyCheckFlagsKeptChannelsAndNotifiesTheirNewVideos() throws Exception {
		AppRunner r = new AppRunner();
		File json = new File(r.app.getCacheDir(), "api.json");
		ApiServer api = AppRunner.api(json, data(channel("UCcook01", "Cooking", "v1", "Bread", "2026-11-01"), GARDEN));
		File dir = r.app.getExternalFilesDir(null);
		// Written before start, so the app sees two kept channels from its first launch.
		new File(dir, "mychannels").mkdirs();
		Files.writeString(new File(dir, "mychannels/list_channels.dat").toPath(), "UUcook01\nUUgarden\n");
		r.start();
		r.run(3000);
		// Three seconds of running must not fetch any per-channel file into update.
		assertFalse("no fetch while the app runs", new File(dir, "update/UUcook01.json").exists());
		r.top().finish();
		r.run(500);

		ShadowAlarmManager alarms = shadowOf(r.app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The next alarm should fall one hour from now, within a minute.
		assertEquals(System.currentTimeMillis() + 3600000, alarm.triggerAtTime, 60000);
		NotificationManager nm = r.app.getSystemService(NotificationManager.class);
		// The first pass has nothing earlier to compare with: both channels are flagged 1, but no
		// notification is posted.
		check(r, alarms);
		Map flags = anywheresoftware.b4a.keywords.Common.File.ReadMap(dir.toString(), "parametres.dat");
		assertEquals("1", flags.Get("new_UUcook01"));
		assertEquals("1", flags.Get("new_UUgarden"));
		assertEquals(0, shadowOf(nm).size());

		// Between passes Cooking gains one video while Garden stays the same.
		Files.writeString(json.toPath(), data(channel("UCcook01", "Cooking", "v1", "Bread", "2026-11-01", "v2", "Soup", "2026-12-10"), GARDEN));
		check(r, alarms);
		flags = anywheresoftware.b4a.keywords.Common.File.ReadMap(dir.toString(), "parametres.dat");
		// Cooking stays 1 with one new video, Garden drops to 0, and one notification reports a
		// single new video.
		assertEquals("1", flags.Get("new_UUcook01"));
		assertEquals("0", flags.Get("new_UUgarden"));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("1 New Video(s)", shadowOf(n).getContentText());
		// Tapping the notification opens fav_channel.
		assertEquals(fav_channel.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		api.stop();
	}

	/** Fires the check's alarm and runs the check until it stops itself. */
	static void check(AppRunner r, ShadowAlarmManager alarms) throws Exception {
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		r.systemPart();
		r.until(() -> !r.services.containsKey(js_search.class));
	}

	@Test
	public void theBootBroadcastStartsTheCheck() throws Exception {
		AppRunner r = new AppRunner();
		r.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(js_search.class.getName(), shadowOf(r.app).getNextStartedService().getComponent().getClassName());
	}
}
