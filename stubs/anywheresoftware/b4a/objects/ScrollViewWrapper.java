// Stand-in for the B4A ScrollView: an android.widget.ScrollView holding one BALayout panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BALayout;

/**
 * Initialize throws here (no newView), unlike B4A's ScrollView.Initialize(Height).
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    static ScrollView create(Context c, int panelHeight) {
        ScrollView s = new ScrollView(c);
        s.addView(new BALayout(c), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, panelHeight));
        return s;
    }

    public PanelWrapper getPanel() { PanelWrapper p = new PanelWrapper(); p.setObject((BALayout) getObject().getChildAt(0)); return p; }
    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }
}
