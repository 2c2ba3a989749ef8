/*
 * Checks what launching the app sets up, and that each home menu label opens its screen and turns
 * green while that screen is in front.
 */
package com.pelvotix.playtube.alert2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startMakesTheFoldersAndStartsTheSearchService() throws Exception {
		AppRunner r = new AppRunner().start();
		assertTrue(r.top() instanceof main);
		for (String d : new String[] {"myvideos", "mychannels", "search", "update"})
			assertTrue(d, new File(r.app.getExternalFilesDir(null), d).isDirectory());
		assertTrue(r.services.containsKey(js_search.class));
	}

	@Test
	public void eachMenuLabelOpensItsScreenAndTurnsGreenUntilResumed() throws Exception {
		AppRunner r = new AppRunner().start();
		Object[][] menu = {{"my_srh", search.class}, {"my_chan", fav_channel.class}, {"my_vid", fav_video.class}, {"mn_logo", hlp.class}};
		for (Object[] m : menu) {
			main home = (main) r.top();
			android.view.View label = AppRunner.view(home, (String) m[0]);
			label.performClick();
			// The fixed waits let the screen switch finish before r.top is read.
			r.run(500);
			assertEquals(m[1], r.top().getClass());
			// Only labels that are TextViews get the colour check: green 0xFF00FF00 while their
			// screen is open, white 0xFFFFFFFF once home is back.
			if (label instanceof TextView)
				assertEquals(0xFF00FF00, ((TextView) label).getCurrentTextColor());
			r.top().finish();
			r.run(500);
			assertEquals(home, r.top());
			if (label instanceof TextView)
				assertEquals(0xFFFFFFFF, ((TextView) label).getCurrentTextColor());
		}
	}
}
