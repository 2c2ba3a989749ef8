// Stand-in for the anywheresoftware.b4a runtime: a view with its absolute box (the layout params,
// not the measured size).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Creates the view; a click raises eventName_click unless eventName is "". */
	public void Initialize(BA ba, String eventName) {
		setObject(create(ba));
		// Only the click is wired here, while a B4A view also raises eventName_LongClick.
		if (eventName.length() > 0)
			raiseClick(getObject(), ba, eventName);
	}

	/** A click on the view raises eventName_click, with the view as Sender. */
	public static void raiseClick(View view, final BA ba, final String eventName) {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(v, eventName + "_click");
			}
		});
	}

	@SuppressWarnings("unchecked")
	protected T create(BA ba) {
		return (T) new View(ba.context);
	}

	/** The box: left and top where the parent keeps absolute boxes, width and height anywhere. */
	private ViewGroup.LayoutParams box() {
		if (getObject().getLayoutParams() == null)
			getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
		return getObject().getLayoutParams();
	}

	private AbsoluteLayout.LayoutParams at() {
		ViewGroup.LayoutParams lp = box();
		return lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp : new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
	}

	private void update() {
		getObject().setLayoutParams(getObject().getLayoutParams());
	}

	public int getLeft() { return at().x; }
	public int getTop() { return at().y; }
	public int getWidth() { return box().width; }
	public int getHeight() { return box().height; }
	public void setLeft(int v) { at().x = v; update(); }
	public void setTop(int v) { at().y = v; update(); }
	public void setWidth(int v) { box().width = v; update(); }
	public void setHeight(int v) { box().height = v; update(); }

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
