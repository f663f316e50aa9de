// Stand-in for the Phone library: device information and the soft keyboard.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void HideKeyboard(ActivityWrapper activity) {
		// The activity argument is ignored here; the keyboard is hidden for BA.currentActivity(),
		// not for the activity passed in as in the Phone library.
		Activity a = BA.currentActivity();
		View v = a == null ? null : a.getWindow().getDecorView();
		if (v != null)
			((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
