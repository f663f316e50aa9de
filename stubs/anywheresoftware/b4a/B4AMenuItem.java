// Stand-in for the B4A runtime's B4AMenuItem: one options-menu entry of an activity.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public final String title;
	public final Drawable drawable;
	public final boolean addToBar;
	public final String eventName;

	public B4AMenuItem(String title, Drawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
