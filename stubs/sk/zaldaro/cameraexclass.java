// Stand-in for the CameraExClass class (a device: no camera is rebuilt). Its "camera" sees the image file named by
// the system property zaldaro.camera.image (the start's `camera FILE` command sets it): <event>_Ready(success) after
// Initialize (false when no such file), then, once the preview starts, <event>_Preview(data) every 100 ms with the
// image as an NV21 preview frame of the image's size, until Release. The panel shows the image meanwhile.
package sk.zaldaro;

import android.graphics.Bitmap;
import android.widget.ImageView;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class cameraexclass extends B4AClass.ImplB4AClass {
	public static class _camerasize {
		public int Width, Height;
	}

	private Object target;
	private String event;
	private byte[] frame;
	private int width, height;
	private ImageView shown;
	private final Runnable preview = new Runnable() {
		public void run() {
			BA.handler.postDelayed(this, 100);
			Common.CallSubNew2(ba, target, event + "_Preview", frame.clone());
		}
	};

	/**
	 * frontCamera is never read, so the same image file serves both ways, whereas CameraExClass
	 * opens the front or the back camera by it.
	 */
	public String _initialize(BA ba, PanelWrapper panel, boolean frontCamera, Object target, String eventName) {
		this.ba = ba;
		this.target = target;
		event = eventName;
		frame = null;
		String path = System.getProperty("zaldaro.camera.image", "");
		try {
			BufferedImage img = path.isEmpty() ? null : ImageIO.read(new File(path));
			if (img != null) {
				frame = nv21(img);
				shown = new ImageView(panel.getObject().getContext());
				shown.setImageBitmap(Bitmap.createBitmap(img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth()), img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888));
				panel.AddView(shown, 0, 0, -1, -1);
			}
		} catch (Exception e) {
			ba.setLastException(e);
		}
		final boolean success = frame != null;
		BA.handler.post(new Runnable() {
			public void run() {
				Common.CallSubNew2(cameraexclass.this.ba, cameraexclass.this.target, event + "_Ready", success);
			}
		});
		return "";
	}

	/** The image as NV21: the luma plane (w x h), then interleaved V/U at half resolution (grey: 128). */
	private byte[] nv21(BufferedImage img) {
		width = img.getWidth() & ~1;
		height = img.getHeight() & ~1;
		byte[] d = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int p = img.getRGB(x, y);
				d[y * width + x] = (byte) ((66 * (p >> 16 & 255) + 129 * (p >> 8 & 255) + 25 * (p & 255) + 128 >> 8) + 16);
			}
		java.util.Arrays.fill(d, width * height, d.length, (byte) 128);
		return d;
	}

	/**
	 * Empty here, as is _commitparameters, whereas CameraExClass puts the camera into a continuous
	 * autofocus mode and CommitParameters applies the changed parameters to the camera.
	 */
	public String _setcontinuousautofocus() {
		return "";
	}

	public String _commitparameters() {
		return "";
	}

	public String _startpreview() {
		BA.handler.post(preview);
		return "";
	}

	public String _release() {
		BA.handler.removeCallbacks(preview);
		if (shown != null) ((android.view.ViewGroup) shown.getParent()).removeView(shown);
		shown = null;
		return "";
	}

	public _camerasize _getpreviewsize() {
		_camerasize s = new _camerasize();
		s.Width = width;
		s.Height = height;
		return s;
	}
}
