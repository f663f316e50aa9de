// Stand-in for androidx.core's TextViewCompat (served only from Google's Maven repository, not from Maven Central):
// the one member the app calls through JavaObject, handed on to the platform.
package androidx.core.widget;

import android.widget.TextView;

public class TextViewCompat {
	public static void setAutoSizeTextTypeWithDefaults(TextView textView, int autoSizeTextType) {
		textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
	}
}
