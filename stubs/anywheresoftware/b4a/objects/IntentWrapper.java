// Stand-in for the B4A Intent object: wraps an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /**
     * Only ACTION_VIEW is defined, unlike B4A's Intent, which also has ACTION_SEND, ACTION_MAIN,
     * ACTION_CALL and other action constants.
     */
    public final String ACTION_VIEW = Intent.ACTION_VIEW;

    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
    }

    public void PutExtra(String name, Object v) {
        Intent i = getObject();
        if (v instanceof String) i.putExtra(name, (String) v);
        else if (v instanceof Integer) i.putExtra(name, (int) (Integer) v);
        else if (v instanceof Long) i.putExtra(name, (long) (Long) v);
        else if (v instanceof Double) i.putExtra(name, (double) (Double) v);
        else if (v instanceof Float) i.putExtra(name, (float) (Float) v);
        else if (v instanceof Boolean) i.putExtra(name, (boolean) (Boolean) v);
        else if (v instanceof byte[]) i.putExtra(name, (byte[]) v);
        else if (v instanceof android.os.Parcelable) i.putExtra(name, (android.os.Parcelable) v);
        else i.putExtra(name, String.valueOf(v));
    }

    public Object GetExtra(String name) { Bundle b = getObject().getExtras(); return b == null ? null : b.get(name); }
    public String GetData() { return getObject().getDataString(); }
    public void setFlags(int f) { getObject().setFlags(f); }

    /** "Bundle[{name=value, ...}]", or "" without extras. */
    public String ExtrasToString() {
        Bundle b = getObject().getExtras();
        if (b == null) return "";
        b.size(); // unparcels, so that toString lists the values
        return b.toString();
    }

    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }
}
