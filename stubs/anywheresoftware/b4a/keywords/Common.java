// Stand-in for the anywheresoftware.b4a runtime: the keywords that the modules call, on Android's
// own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Stays 1 unless something assigns it, so DipToCurrent here returns the length unchanged;
	 * B4A's Density is the screen's scale.
	 */
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;

	public static int DipToCurrent(int length) {
		return Math.round(length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	/**
	 * The color argument is dropped, while B4A's LogColor shows the message in that color in the
	 * logs.
	 */
	public static void LogColor(String message, int color) {
		Log.i("B4A", message);
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Object Sender(BA ba) {
		return BA.sender;
	}

	public static void Msgbox(String message, String title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(ba.context, title, message, "OK", "", "", null);
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return anywheresoftware.b4a.Msgbox.show(ba.context, title, message, positive, cancel, negative, icon);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize3(BitmapFactory.decodeFile(new java.io.File(dir, fileName).toString()));
		return b;
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, ba.getComponentClass(activity));
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, ba.getComponentClass(service)));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, ba.getComponentClass(service)));
	}

	/** Starts the service at the given time (ms since the epoch) through an alarm. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		PendingIntent pi = PendingIntent.getService(ba.context, 1, new Intent(ba.context, ba.getComponentClass(service)),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) ba.context.getSystemService(android.content.Context.ALARM_SERVICE))
				.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	public static Object CallSub3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		BA target = ba.getComponentBA(component);
		return target == null ? null : target.raiseEvent(null, sub, arg1, arg2);
	}

	/**
	 * Calls the sub once the current event is over. A service that is not running is started
	 * first, and the call waits until it exists.
	 */
	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object arg) {
		BA.handler.post(new Runnable() {
			boolean started;

			public void run() {
				BA target = ba.getComponentBA(component);
				if (Service.class.isAssignableFrom(ba.getComponentClass(component)) && (target == null || target.service == null)) {
					if (!started)
						StartService(ba, component);
					started = true;
					BA.handler.postDelayed(this, 10);
				} else if (target != null)
					target.raiseEvent2(null, true, sub, true, arg);
			}
		});
	}
}
