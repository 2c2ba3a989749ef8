// Stand-in for the anywheresoftware.b4a runtime: modal dialogs. The caller waits while the main
// queue's messages run, until a button is clicked or the activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	/** Cleared by each activity's boilerplate; the wait ends on the answer alone. */
	public static boolean isDismissing;
	private static AlertDialog visible;
	private static Integer result;

	public static int show(Context context, String title, String message, String positive, String cancel, String negative, Bitmap icon) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
		if (positive.length() > 0)
			b.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			b.setNegativeButton(negative, answer);
		if (icon != null)
			b.setIcon(new BitmapDrawable(context.getResources(), icon));
		result = null;
		visible = b.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result == null) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		visible = null;
		return result == null ? DialogResponse.CANCEL : result;
	}

	/** Closes the open dialog, which then answers CANCEL. */
	public static void dismiss(boolean closeDialog) {
		if (visible != null) {
			result = DialogResponse.CANCEL;
			visible.dismiss();
			visible = null;
		}
	}
}
