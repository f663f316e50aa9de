// Stand-in for the B4A Label: a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override protected TextView newView(Context c) {
        TextView t = new TextView(c);
        t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return t;
    }
}
