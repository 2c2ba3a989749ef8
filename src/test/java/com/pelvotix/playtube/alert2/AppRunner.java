/*
 * Drives the app under Robolectric through ActivityController and ServiceController objects: a
 * stack of screens with the top at the head, and one controller per service class. After every 50
 * ms of main-looper time, systemPart drains the service starts, service stops and activity starts
 * that the app queued and turns them into controller lifecycle calls. A test builds an AppRunner
 * to wipe the modules' static state, writes API data through api, and then uses start, search,
 * openChannel and keep to click through screens. The until method steps the clock until a
 * condition holds; the view and text helpers find views by resource name, and screen prints the
 * visible named ones for assertions.
 */
package com.pelvotix.playtube.alert2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import youtube.ApiServer;

/**
 * Plays the system's part under Robolectric: starts and stops the activities and services that the
 * app asks for, pauses the screen under a new one and resumes it when the top one finishes, and
 * runs the main queue while the app's downloads go on.
 */
public class AppRunner {
	/**
	 * The constructor resets the statics of exactly these classes, so a module left out keeps its
	 * static values between tests.
	 */
	static final Class<?>[] MODULES = {main.class, search.class, channel_video.class, fav_channel.class, fav_video.class, hlp.class, js_search.class, js_dwn.class};
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The head of the deque is the visible screen; push and peek work at the head.
	 */
	final ArrayDeque<ActivityController<?>> screens = new ArrayDeque<>();
	/**
	 * One controller per service class, reused for later starts until that service is stopped.
	 */
	final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();
	/** Intents for other apps, such as the video player. */
	final List<Intent> external = new ArrayList<>();
	/**
	 * Rises with every service start, so the first start gets 1.
	 */
	int startId;

	/** A new process: the modules' static state is reset, as Robolectric keeps it between tests. */
	AppRunner() throws Exception {
		for (Class<?> c : MODULES)
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					// Each static non-final field gets its type's default value (0, false or
					// null), read from a fresh one-element array; only isFirst is set to true, so
					// the next onCreate builds processBA again.
					f.set(null, f.getName().equals("isFirst") ? (Object) true : Array.get(Array.newInstance(f.getType(), 1), 0));
				}
	}

	/** Starts the API stand-in on the data given, and points the app at it. */
	static ApiServer api(File data, String json) throws Exception {
		// The data is written before the server is built on that file.
		Files.writeString(data.toPath(), json);
		ApiServer server = new ApiServer(data);
		// The youtube.api.base property is set to what start returns.
		System.setProperty("youtube.api.base", server.start(0));
		return server;
	}

	/** A channel of the API stand-in's data, with videos given as id, title, date. */
	static String channel(String id, String title, String... videos) {
		StringBuilder v = new StringBuilder();
		// Videos come in triples: "v1","A","2021-02-03" gives one entry with publishedAt
		// 2021-02-03T10:00:00Z; the count must be a multiple of 3.
		for (int i = 0; i < videos.length; i += 3)
			v.append(i > 0 ? "," : "").append(String.format("{\"id\":\"%s\",\"title\":\"%s\",\"description\":\"d\",\"publishedAt\":\"%sT10:00:00Z\"}", videos[i], videos[i + 1], videos[i + 2]));
		return String.format("{\"id\":\"%s\",\"title\":\"%s\",\"description\":\"about %s\",\"publishedAt\":\"2020-01-01T00:00:00Z\",\"videos\":[%s]}", id, title, title, v);
	}

	static String data(String... channels) {
		return "{\"channels\":[" + String.join(",", channels) + "]}";
	}

	/** Row i of a list: the panel that its module loaded a layout into. */
	static ViewGroup row(customlistview list, int i) {
		// _panels holds one outer panel per item, and the row is that panel's first child.
		return (ViewGroup) ((ViewGroup) list._panels.Get(i)).getChildAt(0);
	}

	static View view(Activity screen, String id) {
		return view(screen.getWindow().getDecorView(), id);
	}

	static View view(View row, String id) {
		// Looks the id up by resource name in the app's package and searches below the given view
		// only.
		return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
	}

	static String text(View row, String id) {
		return ((TextView) view(row, id)).getText().toString();
	}

	/** Starts the app as its launcher does. */
	AppRunner start() throws Exception {
		// NEW_TASK is needed to start an activity from the application context.
		app.startActivity(new Intent(app, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// 500 ms of clock is 10 steps.
		run(500);
		return this;
	}

	Activity top() {
		return screens.peek().get();
	}

	@SuppressWarnings("unchecked")
	void systemPart() throws Exception {
		Intent i;
		// The first start of a service builds and creates it; each start then delivers
		// onStartCommand with the next startId.
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			ServiceController<?> c = services.get(cls);
			if (c == null)
				services.put(cls, c = Robolectric.buildService(cls, i).create());
			c.withIntent(i).startCommand(0, ++startId);
		}
		// A stopped service is destroyed and forgotten, so its next start creates a fresh one.
		while ((i = shadowOf(app).getNextStoppedService()) != null) {
			ServiceController<?> c = services.remove(Class.forName(i.getComponent().getClassName()));
			if (c != null)
				c.destroy();
		}
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			// An intent with no component is meant for another app; it is recorded and not
			// launched.
			if (i.getComponent() == null) {
				external.add(i);
				continue;
			}
			if (!screens.isEmpty())
				screens.peek().pause().stop();
			screens.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup());
		}
		// Finished screens are popped and destroyed one at a time, and the screen under each is
		// restarted and resumed, so a chain of finishes unwinds fully.
		while (!screens.isEmpty() && top().isFinishing()) {
			screens.pop().pause().stop().destroy();
			if (!screens.isEmpty())
				screens.peek().restart().resume();
		}
	}

	/** Opens a channel's videos as a tapped search result does. */
	channel_video openChannel(String channelId) throws Exception {
		main._typ_ch = "vid_search";
		// Drops the first two characters of the id and puts UU in front, e.g. "UCabc" becomes
		// "UUabc".
		main._methode = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=20&playlistId=UU" + channelId.substring(2) + "&key=YOUR_API_KEY";
		search._isunik = true;
		top().startActivity(new Intent(top(), channel_video.class));
		// Waits until channel_video is on top and its list has items.
		until(() -> top() instanceof channel_video && channel_video.mostCurrent != null && channel_video.mostCurrent._cus._items.getSize() > 0);
		return (channel_video) top();
	}

	/** Opens the search screen from the home screen and searches channels. */
	search search(String words) throws Exception {
		view(top(), "my_srh").performClick();
		until(() -> top() instanceof search && view(top(), "search_go") != null);
		search s = (search) top();
		((TextView) view(s, "search_key")).setText(words);
		view(s, "search_go").performClick();
		// Waits until the search result rows exist.
		until(() -> s._cus._items.getSize() > 0);
		return s;
	}

	/** Taps a row's add button once its thumbnail shows, and answers the question with the button given. */
	void keep(customlistview list, int i, int button) throws Exception {
		// Waits for the thumbnail, since _addpl_click stores nothing for a row whose image is
		// still empty.
		until(() -> ((ImageView) view(row(list, i), "imageview1")).getDrawable() != null);
		// The answer is queued before the click, because the question is modal and the click does
		// not return until it is dismissed.
		answer(button);
		view(row(list, i), "addpl").performClick();
	}

	/** Lets the app run for the given time of its clock. */
	void run(long ms) throws Exception {
		// Rounded up to whole 50 ms steps, e.g. 120 ms runs 3 steps.
		for (long t = 0; t < ms; t += 50)
			step();
	}

	void step() throws Exception {
		// systemPart runs before and after the idle, so intents queued during the idle are handled
		// within the same step.
		systemPart();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		systemPart();
		// 2 ms of real time per step lets other threads make progress between clock steps.
		Thread.sleep(2);
	}

	/** Runs the app until the condition holds; fails after a minute of its clock. */
	void until(BooleanSupplier condition) throws Exception {
		for (int n = 0; !condition.getAsBoolean(); n++) {
			// 1200 steps of 50 ms is 60 s of app clock.
			if (n > 1200)
				throw new AssertionError("timed out");
			step();
		}
	}

	/** Answers the next modal dialog with the given button once it shows, while the app waits. */
	static void answer(final int button) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Until a dialog shows, the check posts itself again every 1 ms of looper time.
				if (d != null && d.isShowing())
					d.getButton(button).performClick();
				else
					new Handler(Looper.getMainLooper()).postDelayed(this, 1);
			}
		});
	}

	/** The named views of the current screen that show, with their texts. */
	String screen() {
		StringBuilder sb = new StringBuilder();
		print(top().getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void print(View v, StringBuilder sb) {
		// An invisible view hides all of its children too, so none of them are printed.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Only views with resource ids of the app package, whose top byte is 0x7f, are printed,
		// each with its text if it is a TextView.
		if (v.getId() > 0 && v.getId() >>> 24 == 0x7f)
			sb.append(v.getResources().getResourceEntryName(v.getId()))
					.append(v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "").append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), sb);
	}
}
