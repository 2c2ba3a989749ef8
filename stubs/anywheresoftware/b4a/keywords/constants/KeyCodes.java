// Stand-in for the anywheresoftware.b4a runtime: key codes (Android's values).
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}
