// Stand-in for the anywheresoftware.b4a runtime: the mark of an activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
}
