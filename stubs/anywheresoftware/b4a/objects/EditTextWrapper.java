// Stand-in for the anywheresoftware.b4a runtime: a text box.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
}
