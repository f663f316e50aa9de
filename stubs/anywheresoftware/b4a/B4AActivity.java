// Stand-in for the B4A runtime's B4AActivity: an activity module that takes menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
