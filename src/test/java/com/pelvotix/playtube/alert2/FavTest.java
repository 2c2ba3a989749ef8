/*
 * Keeps channels through the search screen and videos through the channel screen, then checks how
 * My Channels and My Videos show them. It also checks that a removal deletes the item's files and
 * that tapping a row opens the channel or plays the video. The server holds Cooking with three
 * videos and Good Garden with one. menu and tap move between screens by clicking labels, and they
 * wait until the target screen is fully built.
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
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import youtube.ApiServer;

/** My Channels and My Videos, on channels and videos kept through the app. */
@RunWith(RobolectricTestRunner.class)
public class FavTest {
	AppRunner r;
	ApiServer api;
	File dir;

	@Before
	public void start() throws Exception {
		r = new AppRunner();
		api = AppRunner.api(new File(r.app.getCacheDir(), "api.json"), data(channel("UCcook01", "Cooking", "v1", "Bread", "2026-11-01", "v2", "Soup", "2026-11-20", "v3", "Cake", "2026-10-05"),
				channel("UCgarden", "Good Garden", "g1", "Beds", "2026-12-01")));
		r.start();
		dir = r.app.getExternalFilesDir(null);
	}

	@After
	public void stop() {
		api.stop();
	}

	/** Leaves the current screen and taps a label of the home screen. */
	<T> T menu(String label, Class<T> screen) throws Exception {
		// Waits for main to be on top because tap looks the label up on whatever screen is on top.
		r.top().finish();
		r.until(() -> r.top() instanceof main);
		return tap(label, screen);
	}

	/** Taps a label of the current screen's menu row. */
	<T> T tap(String label, Class<T> screen) throws Exception {
		view(r.top(), label).performClick();
		// A screen counts as ready only once its mn_title view exists, so the wait cannot stop on
		// a half-built layout; the extra run lets its list fill.
		r.until(() -> screen.isInstance(r.top()) && view(r.top(), "mn_title") != null);
		r.run(200);
		return screen.cast(r.top());
	}

	@Test
	public void myChannelsShowsKeptChannelsWithTheirNewMarkAndRemovesOrOpensThem() throws Exception {
		// "oo" matches both Cooking (row 0) and Good Garden (row 1).
		search s = r.search("oo");
		r.keep(s._cus, 0, DialogInterface.BUTTON_POSITIVE);
		r.keep(s._cus, 1, DialogInterface.BUTTON_POSITIVE);
		// Flags are keyed new_ plus the kept UU id: 1 shows the row's new mark and 0 hides it.
		Files.writeString(new File(dir, "parametres.dat").toPath(), "new_UUcook01=1\nnew_UUgarden=0\n");
		fav_channel f = menu("my_chan", fav_channel.class);
		// Rows follow the keep order: Cooking was kept first, so Good Garden is row 1.
		assertEquals(2, f._cus._items.getSize());
		assertEquals("Good Garden", text(row(f._cus, 1), "label1"));
		assertNotNull(((ImageView) view(row(f._cus, 1), "imageview1")).getDrawable());
		assertTrue(view(row(f._cus, 0), "new_mis").isShown());
		assertFalse(view(row(f._cus, 1), "new_mis").isShown());

		// Removing a channel drops its row, its line in list_channels.dat and both of its files.
		view(row(f._cus, 1), "remove_ch").performClick();
		assertEquals(1, f._cus._items.getSize());
		assertEquals(List.of("UUcook01"), Files.readAllLines(new File(dir, "mychannels/list_channels.dat").toPath()));
		assertFalse(new File(dir, "mychannels/UUgarden.dat").exists());
		assertFalse(new File(dir, "mychannels/UUgarden.jpg").exists());

		((View) f._cus._panels.Get(0)).performClick();
		r.until(() -> r.top() instanceof channel_video && ((channel_video) r.top())._cus._items.getSize() > 0);
		assertEquals("Soup", text(row(((channel_video) r.top())._cus, 0), "label1"));
	}

	@Test
	public void myVideosShowsKeptVideosAndDeletesOrPlaysThem() throws Exception {
		channel_video c = r.openChannel("UCcook01");
		// Rows 0 and 1 are Soup (v2) and Bread (v1), so in My Videos Bread ends up on row 1.
		r.keep(c._cus, 0, DialogInterface.BUTTON_POSITIVE);
		r.keep(c._cus, 1, DialogInterface.BUTTON_POSITIVE);
		fav_video f = tap("my_vid", fav_video.class);
		assertEquals(2, f._cus._items.getSize());
		assertEquals("Bread", text(row(f._cus, 1), "label1"));
		assertEquals("(2026-11-01)", text(row(f._cus, 1), "label3"));
		assertNotNull(((ImageView) view(row(f._cus, 1), "imageview1")).getDrawable());
		assertFalse(view(row(f._cus, 1), "addpl").isShown());

		// Deleting Soup must also move the remaining panel up to y 0, so the rows are laid out
		// again rather than just hidden.
		view(row(f._cus, 0), "del_fav").performClick();
		assertEquals(1, f._cus._items.getSize());
		assertEquals(0, ((AbsoluteLayout.LayoutParams) ((View) f._cus._panels.Get(0)).getLayoutParams()).y);
		assertEquals(List.of("v1"), Files.readAllLines(new File(dir, "myvideos/list_videos.dat").toPath()));
		assertFalse(new File(dir, "myvideos/v2.jpg").exists());

		((View) f._cus._panels.Get(0)).performClick();
		r.run(100);
		assertEquals("vnd.youtube:v1", r.external.get(0).getDataString());

		// A keep in the channel screen after the delete appends to what the file holds.
		f.finish();
		r.until(() -> r.top() == c);
		r.keep(c._cus, 2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("v1", "v3"), Files.readAllLines(new File(dir, "myvideos/list_videos.dat").toPath()));
		assertEquals(2, menu("my_vid", fav_video.class)._cus._items.getSize());
	}
}
