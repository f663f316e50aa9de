// Stand-in for the B4A runtime's Msgbox: modal dialogs; while one waits for its answer, pump drives the app (start harness or test).
package anywheresoftware.b4a;

import android.app.Dialog;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	/** Installed by whoever drives the app; each run should lead towards a press of the dialog's button. */
	public static Runnable pump;
	static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

	/** Runs the pump until done[0] (set by the dialog's buttons). */
	public static void waitFor(boolean[] done, CharSequence title) {
		// Unlike B4A, which dispatches the looper's messages itself while it waits, this stub
		// needs an installed pump and throws without one.
		while (!done[0]) {
			if (pump == null)
				throw new IllegalStateException("modal dialog with no pump: " + title);
			pump.run();
		}
	}

	/** Dismisses the dialogs that the runtime shows (activity paused). */
	public static void dismiss(boolean closing) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(shown))
			if (d.isShowing())
				d.dismiss();
		shown.clear();
		isDismissing = false;
	}

	public static void track(Dialog d) {
		shown.add(d);
	}
}
