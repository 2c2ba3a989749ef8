// Stand-in for the anywheresoftware.b4a runtime: loads a layout (res/layout/<name>.xml), binds its
// views to the module's fields and events, then runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw = new ViewWrapper<View>();
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every box (and text size) with the screen, by the rate set before. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double f = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (Common.Density * 750.0) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<View> w = v.vw;
			w.setLeft((int) (w.getLeft() * f));
			w.setTop((int) (w.getTop() * f));
			w.setWidth((int) (w.getWidth() * f));
			w.setHeight((int) (w.getHeight() * f));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) {
		name = name.toLowerCase(BA.cul);
		int first = parent.getChildCount();
		// The B4A runtime reads the layout from a designer .bal file in the assets, while this
		// stub inflates the Android layout resource with the lower-cased name and lists only the
		// inflated views that carry an id.
		LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName()), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			collect(parent.getChildAt(i), views);
		for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
			String view = e.getKey();
			View v = e.getValue().vw.getObject();
			try {
				Field f = ba.activity.getClass().getField("_" + view);
				if (f.get(ba.activity) == null)
					f.set(ba.activity, f.getType().newInstance());
				((AbsObjectWrapper<Object>) f.get(ba.activity)).setObject(v);
			} catch (NoSuchFieldException ex) {
				// a view that the module does not name
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
			if (ba.subExists(view + "_click"))
				ViewWrapper.raiseClick(v, ba, view);
		}
		try {
			Class.forName(ba.packageName + ".designerscripts.LS_" + name)
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, Common.Density);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID) {
			ViewWrapperAndAnchor w = new ViewWrapperAndAnchor();
			w.vw.setObject(v);
			views.put(v.getResources().getResourceEntryName(v.getId()), w);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views);
	}
}
