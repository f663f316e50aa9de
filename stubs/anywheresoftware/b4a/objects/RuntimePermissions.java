// Stand-in for the B4A RuntimePermissions: checks with checkSelfPermission and asks the main activity for the rest.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public final String PERMISSION_CAMERA = Manifest.permission.CAMERA,
            PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION,
            PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Granted: posts activity_permissionresult(permission, true) to main; else main's onRequestPermissionsResult raises it. */
    public void CheckAndRequest(BA ba, String permission) throws ClassNotFoundException {
        if (Check(permission)) {
            BA main = BA.findProcessBA(Class.forName(BA.applicationContext.getPackageName() + ".main"));
            main.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
            return;
        }
        BA a = ba.getActivityBA();
        a.activity.requestPermissions(new String[] {permission}, 1);
    }

    /** The app's external files folder (or its sub folder), created if missing. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // There is no fallback here: if getExternalFilesDir gives null, the path is relative to
        // the working directory, whereas B4A returns File.DirInternal.
        java.io.File f = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        f.mkdirs();
        return f.getAbsolutePath();
    }
}
