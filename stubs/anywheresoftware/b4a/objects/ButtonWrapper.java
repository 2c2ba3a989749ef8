// Stand-in for the anywheresoftware.b4a runtime: a button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button create(BA ba) {
		return new Button(ba.context);
	}
}
