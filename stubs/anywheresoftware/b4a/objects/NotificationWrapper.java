// Stand-in for the anywheresoftware.b4a runtime: a status bar notification that opens an activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;

	public void Initialize() {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel("default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		builder = new Notification.Builder(BA.applicationContext, "default");
	}

	public void setIcon(String drawable) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(drawable, "drawable", c.getPackageName()));
	}

	/**
	 * A false value changes nothing here, and setSound does the same, so neither can switch off an
	 * effect once it is on; in B4A, false turns it off.
	 */
	public void setVibrate(boolean vibrate) {
		if (vibrate)
			builder.setVibrate(new long[] {0, 300});
	}

	public void setSound(boolean sound) {
		if (sound)
			builder.setDefaults(Notification.DEFAULT_SOUND);
	}

	public void setAutoCancel(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) {
		Intent i = new Intent(ba.context, ba.getComponentClass(activity)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(ba.context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
	}
}
