// Stand-in for the Phone library's PackageManager: launch intents of installed apps.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	/** The app's launch intent; the wrapper holds null when the app is not installed. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
				BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
	}
}
