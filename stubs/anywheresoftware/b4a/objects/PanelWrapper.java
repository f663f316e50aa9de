// Stand-in for the B4A Panel: a BALayout that places its children by BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
    @Override protected BALayout newView(Context c) { return new BALayout(c); }

    /** Loads assets/<name>.bal into this panel (see LayoutLoader). */
    public void LoadLayout(String name, BA ba) throws Exception { LayoutLoader.load(ba, name, getObject()); }
    public void AddView(View v, int left, int top, int width, int height) { getObject().addView(v, new BALayout.LayoutParams(left, top, width, height)); }
    public ConcreteViewWrapper GetView(int i) { ConcreteViewWrapper w = new ConcreteViewWrapper(); w.setObject(getObject().getChildAt(i)); return w; }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
}
