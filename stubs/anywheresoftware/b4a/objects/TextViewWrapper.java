// Stand-in for the B4A text view wrapper: the text members shared by Label, Button and EditText.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return getObject().getText().toString(); }
    public void setText(CharSequence s) { getObject().setText(s); }
    public int getTextColor() { return getObject().getCurrentTextColor(); }
    public void setTextColor(int c) { getObject().setTextColor(c); }
    /** Text size in sp, as the designer gives it. */
    public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }
    public void setTextSize(float sp) { getObject().setTextSize(sp); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
}
