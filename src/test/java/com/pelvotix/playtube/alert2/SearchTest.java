/*
 * Checks the channel search screen against three seeded channels, two of which match "cook". It
 * covers the result list, the js_search feed array behind it, keeping and removing a channel in
 * mychannels, and opening a result. Each test starts a fresh runner and server, and stop shuts the
 * server down.
 */
package com.pelvotix.playtube.alert2;

import static com.pelvotix.playtube.alert2.AppRunner.channel;
import static com.pelvotix.playtube.alert2.AppRunner.data;
import static com.pelvotix.playtube.alert2.AppRunner.row;
import static com.pelvotix.playtube.alert2.AppRunner.text;
import static com.pelvotix.playtube.alert2.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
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

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	AppRunner r;
	ApiServer api;

	@Before
	public void start() throws Exception {
		r = new AppRunner();
		api = AppRunner.api(new File(r.app.getCacheDir(), "api.json"), data(channel("UCcook01", "Cooking", "v1", "Bread", "2026-11-01"),
				channel("UCgarden", "Garden", "g1", "Beds", "2026-12-01"), channel("UCbooks1", "Cook Books", "b1", "Reading", "2026-12-02")));
		r.start();
	}

	@After
	public void stop() {
		api.stop();
	}

	@Test
	public void aSearchListsTheMatchingChannelsWhichAreKeptAndRemovedAgain() throws Exception {
		File list = new File(r.app.getExternalFilesDir(null), "mychannels/list_channels.dat");
		// Garden is seeded as kept, so a new keep must append after it.
		Files.writeString(list.toPath(), "UUgarden\n");
		search s = r.search("cook");
		// Only Cooking and Cook Books match, in that order; Garden is left out.
		assertEquals(2, s._cus._items.getSize());
		assertEquals("Cooking", text(row(s._cus, 0), "label1"));
		assertEquals("Cook Books", text(row(s._cus, 1), "label1"));
		// The feed array holds UU ids even though the server was seeded with UC ids.
		assertEquals("UUbooks1", js_search._ch_myfeed[1].channelId);
		// The slot after the two results still holds a record, and its title is "0".
		assertEquals("0", js_search._ch_myfeed[2].title);

		// Before its thumbnail has arrived, Ok keeps nothing.
		ImageView thumb = (ImageView) view(row(s._cus, 0), "imageview1");
		// Waits for the real thumbnail and then clears it, so the row looks as if its thumbnail
		// had not arrived.
		r.until(() -> thumb.getDrawable() != null);
		thumb.setImageDrawable(null);
		// Ok is set before the click that asks the question; with no thumbnail nothing is written
		// and the add button stays.
		AppRunner.answer(DialogInterface.BUTTON_POSITIVE);
		view(row(s._cus, 0), "addpl").performClick();
		assertFalse(new File(list.getParent(), "UUcook01.jpg").exists());
		assertTrue(view(row(s._cus, 0), "addpl").isShown());

		// Keeping Cook Books appends UUbooks1 after UUgarden and writes its jpg and dat files.
		r.keep(s._cus, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("UUgarden", "UUbooks1"), Files.readAllLines(list.toPath()));
		assertTrue(new File(list.getParent(), "UUbooks1.jpg").exists());
		assertTrue(new File(list.getParent(), "UUbooks1.dat").exists());
		assertTrue(view(row(s._cus, 1), "del_fav").isShown());

		// Deleting from the result row undoes the keep: the line and both files go, and the add
		// button returns.
		view(row(s._cus, 1), "del_fav").performClick();
		assertEquals(List.of("UUgarden"), Files.readAllLines(list.toPath()));
		assertFalse(new File(list.getParent(), "UUbooks1.jpg").exists());
		assertFalse(new File(list.getParent(), "UUbooks1.dat").exists());
		assertTrue(view(row(s._cus, 1), "addpl").isShown());
	}

	@Test
	public void tappingAResultShowsThatChannelsVideos() throws Exception {
		search s = r.search("cook");
		((android.view.View) s._cus._panels.Get(1)).performClick();
		r.until(() -> r.top() instanceof channel_video && ((channel_video) r.top())._cus._items.getSize() > 0);
		assertEquals("Reading", text(row(((channel_video) r.top())._cus, 0), "label1"));
	}
}
