// Stand-in for the B4A ScrollView: an android.widget.ScrollView holding one BALayout panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** A scroll view whose inner panel is `height` px high. */
    public void Initialize(BA ba, int height) { Initialize(ba, ""); getPanel().setHeight(height); }

    @Override protected ScrollView newView(Context c) { return create(c, 0); }

    static ScrollView create(Context c, int panelHeight) {
        ScrollView s = new ScrollView(c);
        s.addView(new BALayout(c), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, panelHeight));
        return s;
    }

    public PanelWrapper getPanel() { PanelWrapper p = new PanelWrapper(); p.setObject((BALayout) getObject().getChildAt(0)); return p; }
    public int getScrollPosition() { return getObject().getScrollY(); }
    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }
}
