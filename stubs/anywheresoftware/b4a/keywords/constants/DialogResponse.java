// Stand-in for the anywheresoftware.b4a runtime: the answers of a modal dialog (Android's button ids).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1;
	public static final int CANCEL = -3;
}
