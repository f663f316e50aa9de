// Stand-in for the B4A StringUtils library: text measuring and Base64.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** Height in px of `text` wrapped at the label's width with the label's paint. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        int w = ViewWrapper.size(tv, true) - tv.getPaddingLeft() - tv.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), Math.max(w, 1))
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier()).setIncludePad(tv.getIncludeFontPadding())
                .build().getHeight();
    }

    public String EncodeBase64(byte[] data) { return java.util.Base64.getEncoder().encodeToString(data); }
}
