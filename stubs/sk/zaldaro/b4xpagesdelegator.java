// Stand-in for the B4XPages delegator: the activity's events, forwarded to the pages.
package sk.zaldaro;

import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class b4xpagesdelegator {
	static boolean paused;

	public void _activity_actionbarhomeclick() throws Exception {
		_activity_keypress(KeyEvent.KEYCODE_BACK);
	}

	// Back asks the top page (B4XPage_CloseRequest); on True the page closes, or the activity finishes when it is the last one.
	public boolean _activity_keypress(int keyCode) throws Exception {
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		final Object top = b4xpages.top();
		if (top == null) {
			b4xpages.activity.Finish();
			return true;
		}
		Object rs = b4xpages.ba(top).subExists("b4xpage_closerequest") ? b4xpages.raise(top, "B4XPAGE_CLOSEREQUEST") : null;
		if (rs == null) close(top);
		else Common.WaitFor("complete", b4xpages.ba(top), new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) throws Exception {
				if (result != null && Boolean.TRUE.equals(result[0])) close(top);
			}
		}, rs);
		return true;
	}

	static void close(Object page) throws Exception {
		if (b4xpages.stack.size() == 1 && b4xpages.top() == page) b4xpages.activity.Finish();
		else b4xpages._closepage(null, page);
	}

	public void _activity_pause() {
		paused = true;
		b4xpages.raiseAll("B4XPAGE_BACKGROUND");
	}

	public void _activity_resume() {
		if (paused) b4xpages.raiseAll("B4XPAGE_FOREGROUND");
		paused = false;
		b4xpages.raiseAll("ACTIVITY_RESUME"); // pages WaitFor it (tameio after a USB permission request)
	}

	public void _activity_permissionresult(String permission, boolean result) {
		b4xpages.raiseAll("B4XPAGE_PERMISSIONRESULT", permission, result);
	}

	// No page adds menu items, so there is nothing to put in the menu.
	public void _create_menu(Object menu) {
	}
}
