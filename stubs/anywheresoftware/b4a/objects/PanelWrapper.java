// Stand-in for the anywheresoftware.b4a runtime: a panel, which holds views in absolute boxes.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup create(BA ba) {
		return new BALayout(ba.context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	/** A panel that has no box yet takes the activity's size. */
	public void LoadLayout(String layout, BA ba) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		boolean sized = lp != null && lp.width > 0;
		LayoutBuilder.loadLayout(layout, ba, getObject(), sized ? lp.width : ba.vg.getWidth(), sized ? lp.height : ba.vg.getHeight());
	}
}
