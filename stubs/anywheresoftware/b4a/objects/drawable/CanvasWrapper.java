// Stand-in for the B4A Canvas, Bitmap and Rect objects (android.graphics).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike B4A's Canvas, there is no Initialize(View); only Initialize2 on a bitmap sets up drawing.
 */
public class CanvasWrapper {
    public Canvas canvas;
    private BitmapWrapper bitmap;

    /** Draws on the given mutable bitmap. */
    public void Initialize2(Bitmap b) {
        bitmap = new BitmapWrapper();
        bitmap.setObject(b);
        canvas = new Canvas(b);
    }

    public BitmapWrapper getBitmap() { return bitmap; }

    public void DrawBitmap(Bitmap b, Rect src, Rect dest) { canvas.drawBitmap(b, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG)); }

    public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(r, p);
    }

    /** Text size is scaled by the display density, as view text sizes are. */
    public void DrawText(BA ba, String text, float x, float y, Typeface tf, float size, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().density);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    /**
     * Unlike B4A's Bitmap, this stub has no InitializeSample.
     */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Opens a file; the assets folder (File.getDirAssets()) is read through the AssetManager. */
        public static InputStream open(String dir, String name) throws IOException {
            if (dir.equals(File.getDirAssets())) return BA.applicationContext.getAssets().open(name);
            return new FileInputStream(new java.io.File(dir, name));
        }

        public void Initialize(String dir, String name) throws IOException {
            try (InputStream in = open(dir, name)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("not an image: " + name);
                setObject(b);
            }
        }

        /** Loads the image scaled to width x height px (within them, keeping the ratio, when keepRatio). */
        public void InitializeResize(String dir, String name, int width, int height, boolean keepRatio) throws IOException {
            Initialize(dir, name);
            setObject(Resize(width, height, keepRatio).getObject());
        }

        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }

        public BitmapWrapper Resize(float width, float height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float s = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * s;
                height = b.getHeight() * s;
            }
            BitmapWrapper r = new BitmapWrapper();
            r.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
            return r;
        }

        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        public int GetPixel(int x, int y) { return getObject().getPixel(x, y); }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }

    /**
     * Unlike B4A's Rect, this stub has no Left, Top, Right, Bottom, Width or Height properties.
     */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
    }
}
