// Stand-in for the B4A CSBuilder: builds a SpannableStringBuilder; each style call opens a span that grows with the
// appended text until Pop/PopAll close it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object> spans = new ArrayList<>();

    /** Moves the baseline of the text by `shift` px (negative = up). */
    static class Shift extends MetricAffectingSpan {
        final int shift;
        Shift(int shift) { this.shift = shift; }
        @Override public void updateDrawState(TextPaint p) { p.baselineShift += shift; }
        @Override public void updateMeasureState(TextPaint p) { p.baselineShift += shift; }
    }

    public CSBuilder Initialize() { setObject(new SpannableStringBuilder()); spans.clear(); return this; }

    private CSBuilder open(Object span) {
        int at = getObject().length();
        getObject().setSpan(span, at, at, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // start stays, end follows appended text
        spans.add(span);
        return this;
    }

    public CSBuilder Append(CharSequence s) { getObject().append(s); return this; }
    public CSBuilder Color(int c) { return open(new ForegroundColorSpan(c)); }
    /** Text size in dip. */
    public CSBuilder Size(int size) { return open(new AbsoluteSizeSpan(size, true)); }
    public CSBuilder Bold() { return open(new StyleSpan(Typeface.BOLD)); }
    public CSBuilder Alignment(Layout.Alignment a) { return open(new AlignmentSpan.Standard(a)); }
    public CSBuilder VerticalAlign(int shift) { return open(new Shift(shift)); }

    /** Appends the bitmap drawn at width x height px, on the baseline or the bottom of the line. */
    public CSBuilder Image(Object bitmap, int width, int height, boolean baseline) {
        BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), (Bitmap) bitmap);
        d.setBounds(0, 0, width, height);
        SpannableStringBuilder b = getObject();
        int at = b.length();
        b.append('\uFFFC');
        b.setSpan(new ImageSpan(d, baseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder Pop() {
        Object span = spans.remove(spans.size() - 1);
        SpannableStringBuilder b = getObject();
        int start = b.getSpanStart(span), end = b.getSpanEnd(span);
        if (end > start) b.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        else b.removeSpan(span);
        return this;
    }

    public CSBuilder PopAll() { while (!spans.isEmpty()) Pop(); return this; }
}
