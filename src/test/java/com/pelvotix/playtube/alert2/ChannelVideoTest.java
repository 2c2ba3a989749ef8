/*
 * Drives the channel video screen against a local API server seeded with one channel of three
 * videos. It checks the list order and thumbnails, the playback intent, keeping a video into the
 * myvideos folder, the failed-download path and the ads. Each test gets a fresh AppRunner and
 * server from start, and stop shuts the server down. The tests read and write myvideos directly,
 * so they depend on its layout: list_videos.dat holds one id per line, and each kept video adds an
 * id.jpg thumbnail and an id.dat record.
 */
package com.pelvotix.playtube.alert2;

import static com.pelvotix.playtube.alert2.AppRunner.channel;
import static com.pelvotix.playtube.alert2.AppRunner.data;
import static com.pelvotix.playtube.alert2.AppRunner.row;
import static com.pelvotix.playtube.alert2.AppRunner.text;
import static com.pelvotix.playtube.alert2.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import youtube.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelVideoTest {
	/**
	 * The channel id shared by the seeded data and every openChannel call.
	 */
	static final String COOKING = "UCcook01";
	AppRunner r;
	ApiServer api;
	File myvideos;

	@Before
	public void start() throws Exception {
		r = new AppRunner();
		// The videos are seeded out of date order, so the newest-first order checked below is not
		// simply the seed order.
		api = AppRunner.api(new File(r.app.getCacheDir(), "api.json"), data(channel(COOKING, "Cooking",
				"v1", "Bread", "2026-11-01", "v2", "Soup", "2026-11-20", "v3", "Cake", "2026-10-05")));
		r.start();
		// Only a path here; the keep test writes into it before opening any screen, so it relies
		// on start having made the folder.
		myvideos = new File(r.app.getExternalFilesDir(null), "myvideos");
	}

	@After
	public void stop() {
		api.stop();
	}

	@Test
	public void listsTheChannelsVideosNewestFirstWithTheirThumbnails() throws Exception {
		channel_video screen = r.openChannel(COOKING);
		customlistview list = screen._cus;
		assertEquals(3, list._items.getSize());
		// Newest first: Soup is row 0, Bread row 1 and Cake row 2; label3 shows the date in
		// parentheses.
		assertEquals("Soup", text(row(list, 0), "label1"));
		assertEquals("(2026-11-20)", text(row(list, 0), "label3"));
		assertEquals("Cake", text(row(list, 2), "label1"));
		// Thumbnails arrive later than the rows, so the test waits for _new_bmp to hold all three
		// before it checks the image views.
		r.until(() -> channel_video._new_bmp.getSize() == 3);
		for (int i = 0; i < 3; i++)
			assertNotNull(((ImageView) view(row(list, i), "imageview1")).getDrawable());
	}

	@Test
	public void tappingARowPlaysItsVideo() throws Exception {
		channel_video screen = r.openChannel(COOKING);
		((View) screen._cus._panels.Get(1)).performClick();
		r.run(100);
		Intent play = r.external.get(0);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// The intent puts the id in a vnd.youtube data string and repeats it in a VIDEO_ID extra.
		assertEquals("vnd.youtube:v1", play.getDataString());
		assertEquals("v1", play.getStringExtra("VIDEO_ID"));
		assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keepingAVideoAddsItToTheEarlierOnesAndCancelWritesNothing() throws Exception {
		// Seeding v0 shows that a keep appends to the existing list rather than replacing it.
		Files.writeString(new File(myvideos, "list_videos.dat").toPath(), "v0\n");
		// Row 0 is Soup (v2); finishing and reopening the screen checks that a keep after a fresh
		// load still appends.
		r.keep(r.openChannel(COOKING)._cus, 0, DialogInterface.BUTTON_POSITIVE);
		r.top().finish();
		r.run(500);
		channel_video screen = r.openChannel(COOKING);
		r.keep(screen._cus, 1, DialogInterface.BUTTON_POSITIVE);
		// v0 was seeded, v2 came from the first keep and v1 (Bread, row 1) from the second.
		assertEquals(List.of("v0", "v2", "v1"), Files.readAllLines(new File(myvideos, "list_videos.dat").toPath()));
		assertTrue(new File(myvideos, "v1.jpg").length() > 0);
		RandomAccessFile raf = new RandomAccessFile();
		raf.Initialize(myvideos.toString(), "v1.dat", true);
		// The .dat file holds an array of js_feed records; element 0 is the kept video, with the
		// full publishedAt timestamp rather than the date the list shows.
		js_search._js_feed kept = ((js_search._js_feed[]) raf.ReadObject(0))[0];
		assertEquals("Bread", kept.title);
		assertEquals("2026-11-01T10:00:00Z", kept.publishedAt);
		assertFalse(view(row(screen._cus, 1), "addpl").isShown());
		assertTrue(view(row(screen._cus, 1), "del_fav").isShown());

		// BUTTON_NEUTRAL acts as Cancel: nothing for v3 is written and the list keeps three lines.
		r.keep(screen._cus, 2, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(new File(myvideos, "v3.jpg").exists());
		assertFalse(new File(myvideos, "v3.dat").exists());
		assertEquals(3, Files.readAllLines(new File(myvideos, "list_videos.dat").toPath()).size());
		assertTrue(view(row(screen._cus, 2), "addpl").isShown());

		// Before its thumbnail has arrived, Ok keeps nothing.
		channel_video._new_bmp.Clear();
		r.answer(DialogInterface.BUTTON_POSITIVE);
		view(row(screen._cus, 2), "addpl").performClick();
		assertFalse(new File(myvideos, "v3.jpg").exists());
		assertTrue(view(row(screen._cus, 2), "addpl").isShown());

		// A pause while the question shows answers it with Cancel.
		Handler h = new Handler(Looper.getMainLooper());
		// Posted so it runs while the question is showing: the pause and resume must close the
		// question as if Cancel had been chosen.
		h.post(() -> r.screens.peek().pause().resume());
		// A watchdog that reposts itself and fails the test after 100 turns, so a question that
		// never closes ends the test instead of hanging it.
		h.post(new Runnable() {
			int n;
			public void run() {
				if (++n > 100)
					throw new AssertionError("the question still waits after the pause");
				h.post(this);
			}
		});
		view(row(screen._cus, 2), "addpl").performClick();
		// Drops the watchdog and any other pending message so they cannot run into later tests.
		h.removeCallbacksAndMessages(null);
		assertFalse(new File(myvideos, "v3.dat").exists());
	}

	@Test
	public void aFailedDownloadReportsADataErrorAndClosesTheScreen() throws Exception {
		main home = (main) r.top();
		// Answers Ok to the error dialog before it appears.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE);
		main._typ_ch = "vid_search";
		// A playlist id the server has no data for, so the download fails.
		main._methode = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=20&playlistId=UUnone&key=YOUR_API_KEY";
		search._isunik = true;
		home.startActivity(new Intent(home, channel_video.class));
		r.until(() -> r.top() instanceof channel_video);
		// The screen must first appear and then close itself, leaving home on top.
		r.until(() -> r.top() == home);
		assertEquals("Data Error, Try again!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The error flag is cleared once it has been reported, so a later screen does not see a
		// stale error.
		assertFalse(js_search._data_error);
	}

	@Test
	public void adsShowABannerAndTheInterstitialWhenEnabled() throws Exception {
		channel_video screen = r.openChannel(COOKING);
		assertSame(screen.layout, screen._adview2.getObject().getParent());
		// The interstitial is detected only through a log line under the ad library's tag.
		assertTrue(ShadowLog.getLogsForTag("MoPubLibFull").stream().anyMatch(l -> l.msg.equals("interstitial shown")));
	}
}
