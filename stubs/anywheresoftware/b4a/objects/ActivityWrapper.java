// Stand-in for the B4A Activity object: wraps the main Activity's BALayout (ba.vg).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    private BA ba;

    public ActivityWrapper(BA ba, String name) { reinitializeForShell(ba, name); }

    public void reinitializeForShell(BA ba, String name) { this.ba = ba; setObject(ba.vg); }
    public void Finish() { ba.activity.finish(); }
    public IntentWrapper GetStartingIntent() { IntentWrapper i = new IntentWrapper(); i.setObject(ba.activity.getIntent()); return i; }
}
