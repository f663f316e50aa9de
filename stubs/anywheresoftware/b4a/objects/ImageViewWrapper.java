// Stand-in for the B4A ImageView: an android.widget.ImageView; its picture is the background bitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void SetBackgroundImageNew(Bitmap b) { getObject().setBackground(new BitmapDrawable(getObject().getResources(), b)); }

    /** The bitmap shown: the background set by SetBackgroundImageNew, else the image. */
    public Bitmap getBitmap() {
        Drawable d = getObject().getBackground();
        if (!(d instanceof BitmapDrawable)) d = getObject().getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }
}
