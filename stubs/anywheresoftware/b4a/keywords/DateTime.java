// Stand-in for the anywheresoftware.b4a runtime: date and time keywords.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public long getNow() {
		return System.currentTimeMillis();
	}
}
