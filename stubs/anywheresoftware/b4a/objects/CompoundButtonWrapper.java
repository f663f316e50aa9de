// Stand-in for the B4A CheckBox (CompoundButtonWrapper.CheckBoxWrapper): an android.widget.CheckBox.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean b) { getObject().setChecked(b); }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    }
}
