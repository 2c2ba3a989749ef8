/*
 * Asserts nothing and fails only if start throws.
 */
package com.pelvotix.playtube.alert2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app in Robolectric, plays the system's part and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		AppRunner r = new AppRunner().start();
		// Prints the top screen's simple class name followed by r.screen's text.
		System.out.println("Screen " + r.top().getClass().getSimpleName() + ":\n" + r.screen());
	}
}
