// Stand-in for androidx.core's ViewCompat (served only from Google's Maven repository, not from Maven Central):
// the one member the app calls through JavaObject, handed on to the platform.
package androidx.core.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat {
	public static void setBackgroundTintList(View view, ColorStateList tint) {
		view.setBackgroundTintList(tint);
	}
}
