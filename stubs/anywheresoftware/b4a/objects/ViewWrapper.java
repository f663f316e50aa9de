// Stand-in for the B4A view wrapper base: bounds (px, through BALayout.LayoutParams), visibility, colour, tag, events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the view of this wrapper type; event subs are `<event>_click` etc. on ba. */
    public void Initialize(BA ba, String eventName) {
        setObject(newView(context(ba)));
        LayoutLoader.wire(ba, getObject(), eventName);
    }

    /**
     * Subclasses that do not override this cannot be created in code, because Initialize throws;
     * B4A's views create their view in Initialize.
     */
    protected T newView(Context c) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be initialized in code");
    }

    static Context context(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.getActivityBA();
        if (a != null && a.activity != null) return a.activity;
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    ViewGroup.LayoutParams lp() {
        View v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) v.setLayoutParams(p = new BALayout.LayoutParams(0, 0, v.getWidth(), v.getHeight()));
        return p;
    }

    void apply() { View v = getObject(); v.setLayoutParams(v.getLayoutParams()); }

    /** Width or height in px: the layout params, or the measured size (or the parent's) when they say MATCH_PARENT. */
    static int size(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? -1 : width ? p.width : p.height;
        if (s >= 0) return s;
        s = width ? v.getWidth() : v.getHeight();
        if (s > 0) return s;
        if (v.getParent() instanceof View) return size((View) v.getParent(), width);
        android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public int getLeft() { ViewGroup.LayoutParams p = lp(); return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft(); }
    public int getTop() { ViewGroup.LayoutParams p = lp(); return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop(); }
    public int getWidth() { return size(getObject(), true); }
    public int getHeight() { return size(getObject(), false); }
    public void setLeft(int x) { ViewGroup.LayoutParams p = lp(); if (p instanceof BALayout.LayoutParams) ((BALayout.LayoutParams) p).left = x; apply(); }
    public void setTop(int y) { ViewGroup.LayoutParams p = lp(); if (p instanceof BALayout.LayoutParams) ((BALayout.LayoutParams) p).top = y; apply(); }
    public void setWidth(int w) { lp().width = w; apply(); }
    public void setHeight(int h) { lp().height = h; apply(); }

    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    public void setEnabled(boolean b) { getObject().setEnabled(b); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object o) { getObject().setTag(o); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }

    /** Background colour; a rounded/bordered background keeps its shape. */
    public void setColor(int c) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable) ((GradientDrawable) d.mutate()).setColor(c);
        else getObject().setBackgroundColor(c);
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
