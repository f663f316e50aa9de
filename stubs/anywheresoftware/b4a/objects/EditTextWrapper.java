// Stand-in for the B4A EditText: an android.widget.EditText.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL, INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT,
            INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER,
            INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    @Override protected EditText newView(Context c) { return new EditText(c); }
    public String getHint() { CharSequence h = getObject().getHint(); return h == null ? "" : h.toString(); }
    public void setHint(String s) { getObject().setHint(s); }
    public int getInputType() { return getObject().getInputType(); }
    public void setInputType(int t) { getObject().setInputType(t); }
    public void setPasswordMode(boolean b) {
        getObject().setInputType(b ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
    }
    public void SelectAll() { getObject().selectAll(); }
    public int getSelectionStart() { return getObject().getSelectionStart(); }
    public void setSelectionStart(int i) { getObject().setSelection(i); }
}
