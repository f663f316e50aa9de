// Stand-in for the B4A cross-platform view (B4XView) with XUI and B4XBitmap: wraps any view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.io.OutputStream;

public class B4XViewWrapper extends ViewWrapper<View> {
    static B4XViewWrapper of(View v) { B4XViewWrapper w = new B4XViewWrapper(); w.setObject(v); return w; }

    TextView tv() { return (TextView) getObject(); }
    ViewGroup group() { View v = getObject(); return v instanceof ScrollView ? (ViewGroup) ((ScrollView) v).getChildAt(0) : (ViewGroup) v; }

    public String getText() { return tv().getText().toString(); }
    public void setText(CharSequence s) { tv().setText(s); }
    public void setTextColor(int c) { tv().setTextColor(c); }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        getObject().setBackground(g);
    }

    /** Moves and resizes at once (no animation). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof BALayout.LayoutParams) { ((BALayout.LayoutParams) p).left = left; ((BALayout.LayoutParams) p).top = top; }
        p.width = width;
        p.height = height;
        apply();
    }

    public B4XViewWrapper getParent() { return of((View) getObject().getParent()); }
    public void RemoveViewFromParent() { RemoveView(); }

    public void LoadLayout(String name, BA ba) throws Exception { LayoutLoader.load(ba, name, group()); }
    public void AddView(View v, int left, int top, int width, int height) { group().addView(v, new BALayout.LayoutParams(left, top, width, height)); }
    public B4XViewWrapper GetView(int i) { return of(group().getChildAt(i)); }
    public int getNumberOfViews() { return group().getChildCount(); }
    public void RemoveAllViews() { group().removeAllViews(); }

    public void setScrollViewOffsetY(int y) { getObject().scrollTo(0, y); }

    /** The view drawn at its current size (laid out first, so a size set just before counts). */
    public B4XBitmapWrapper Snapshot() {
        View v = getObject();
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (v.getWidth() != w || v.getHeight() != h || v.isLayoutRequested()) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        B4XBitmapWrapper r = new B4XBitmapWrapper();
        r.setObject(b);
        return r;
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) { getObject().compress(format, quality, out); }
    }

    /**
     * Holds only three colors, two dialog responses, the color functions, CreatePanel and FileUri,
     * unlike B4A's XUI, which also has MsgboxAsync, LoadBitmap and more.
     */
    public static class XUI {
        public final int Color_Black = Color.BLACK, Color_White = Color.WHITE, Color_Transparent = Color.TRANSPARENT;
        /**
         * There is no DialogResponse_Negative here, unlike B4A's XUI, which has one.
         */
        public final int DialogResponse_Positive = -1, DialogResponse_Cancel = -3;

        public static int Color_ARGB(int a, int r, int g, int b) { return Color.argb(a, r, g, b); }
        public static int Color_RGB(int r, int g, int b) { return Color.rgb(r, g, b); }

        /** A new empty panel (BALayout) with the given event name. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return of(p.getObject());
        }

        public static String FileUri(String dir, String name) { return "file://" + new java.io.File(dir, name).getAbsolutePath(); }
    }
}
