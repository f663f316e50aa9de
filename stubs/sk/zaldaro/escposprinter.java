// Stand-in for the B4X EscPosPrinter class: an ESC/POS printer over Bluetooth SPP (Serial + AsyncStreams).
// Text goes out in the code page's charset; images as GS v 0 raster or ESC * bit-image slices.
// Raises <event>_Connected(success), <event>_Error and <event>_NewData(bytes) on the target.
package sk.zaldaro;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class escposprinter extends B4AClass.ImplB4AClass {
	/** An image: one byte a pixel (0 black .. 255 white), or after _packimage rows of (Width + 7) / 8 bytes, 1 = black. */
	public static class _animage {
		public int Width, Height;
		public byte[] Data;

		_animage(int w, int h, byte[] d) {
			Width = w;
			Height = h;
			Data = d;
		}
	}

	public String _bold = "\u001bE\u0001", _nobold = "\u001bE\u0000";
	private Object target;
	private String event;
	private final Serial serial = new Serial();
	private final AsyncStreams astream = new AsyncStreams();
	private String mac = "", error = "";
	private Charset charset = Charset.forName("IBM437");

	public String _initialize(BA _ba, Object target, String eventName) {
		ba = new BA(_ba, this, null, "sk.zaldaro.escposprinter");
		ba.loadHtSubs(getClass());
		this.target = target;
		event = eventName;
		serial.Initialize("serial");
		return "";
	}

	/** Connects to the paired printer: the bonded device "InnerPrinter", else the first bonded device. */
	public String _connect() {
		String found = null;
		for (BluetoothDevice d : Serial.bonded())
			if (found == null || "InnerPrinter".equals(d.getName())) found = d.getAddress();
		if (found != null) return _reconnect(found);
		error = "No paired Bluetooth printer";
		BA.handler.post(new Runnable() {
			public void run() {
				Common.CallSubNew2(ba, target, event + "_Connected", false);
			}
		});
		return "";
	}

	public String _reconnect(String address) {
		astream.Close();
		mac = address;
		serial.Connect(ba, address);
		return "";
	}

	public void _serial_connected(boolean success) {
		if (success) {
			astream.Initialize(ba, serial.getInputStream(), serial.getOutputStream(), "astream");
			error = "";
		} else
			error = BA.getLastException() == null ? "Connection failed" : BA.getLastException().getMessage();
		Common.CallSubNew2(ba, target, event + "_Connected", success);
	}

	public void _astream_newdata(byte[] data) {
		Common.CallSubNew2(ba, target, event + "_NewData", data);
	}

	public void _astream_error() {
		error = BA.getLastException().getMessage();
		Common.CallSubNew(ba, target, event + "_Error");
	}

	public void _astream_terminated() {
		serial.Disconnect();
	}

	public boolean _isconnected() {
		return astream.IsInitialized();
	}

	public String _connectedmac() {
		return mac;
	}

	public String _connectederrormsg() {
		return error;
	}

	private String write(byte... b) {
		astream.Write(b);
		return "";
	}

	public String _reset() {
		return write((byte) 27, (byte) '@');
	}

	/** ESC t n; the text charset follows (90 is Greek on this printer). */
	public String _setcodepage(int n) {
		charset = Charset.forName(n == 90 ? "windows-1253" : n == 16 ? "windows-1252" : n == 17 ? "IBM866" : "IBM437");
		return write((byte) 27, (byte) 't', (byte) n);
	}

	public String _setlinespacing(int dots) {
		return write((byte) 27, (byte) '3', (byte) dots);
	}

	public String _writestring(String s) {
		return write(s.getBytes(charset));
	}

	public String _printandfeedpaper(int dots) {
		return write((byte) 27, (byte) 'J', (byte) dots);
	}

	/** Grey level of each pixel; transparent counts as white. */
	public _animage _imagetobwimage(CanvasWrapper.BitmapWrapper bmp) {
		Bitmap b = bmp.getObject();
		int w = b.getWidth(), h = b.getHeight();
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		byte[] d = new byte[w * h];
		for (int i = 0; i < px.length; i++) {
			int c = px[i], a = c >>> 24;
			int lum = (299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000;
			d[i] = (byte) (255 - (255 - lum) * a / 255);
		}
		return new _animage(w, h, d);
	}

	public _animage _thresholdimage(_animage img, int threshold) {
		byte[] d = new byte[img.Data.length];
		for (int i = 0; i < d.length; i++)
			d[i] = (byte) ((img.Data[i] & 255) < threshold ? 0 : 255);
		return new _animage(img.Width, img.Height, d);
	}

	/** Floyd-Steinberg error diffusion to black and white. */
	public _animage _ditherimage2d(_animage img, int threshold) {
		int w = img.Width, h = img.Height;
		int[] v = new int[w * h];
		for (int i = 0; i < v.length; i++) v[i] = img.Data[i] & 255;
		byte[] d = new byte[v.length];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int i = y * w + x, nv = v[i] < threshold ? 0 : 255, err = v[i] - nv;
				d[i] = (byte) nv;
				if (x + 1 < w) v[i + 1] += err * 7 / 16;
				if (y + 1 < h) {
					if (x > 0) v[i + w - 1] += err * 3 / 16;
					v[i + w] += err * 5 / 16;
					if (x + 1 < w) v[i + w + 1] += err / 16;
				}
			}
		return new _animage(w, h, d);
	}

	private static boolean black(_animage img, int x, int y) {
		return x < img.Width && y < img.Height && (img.Data[y * img.Width + x] & 255) < 128;
	}

	/** Rows of (Width + 7) / 8 bytes, leftmost pixel in the high bit. */
	public _animage _packimage(_animage img) {
		int bw = (img.Width + 7) / 8;
		byte[] d = new byte[bw * img.Height];
		for (int y = 0; y < img.Height; y++)
			for (int x = 0; x < img.Width; x++)
				if (black(img, x, y)) d[y * bw + x / 8] |= 0x80 >> (x % 8);
		return new _animage(img.Width, img.Height, d);
	}

	/** Band `slice` (8 or 24 rows) of an unpacked image as ESC * columns: 1 or 3 bytes a column, top dot in the high bit. */
	public byte[] _packimageslice(_animage img, int slice, boolean dots24) {
		int rows = dots24 ? 24 : 8, per = rows / 8;
		byte[] d = new byte[img.Width * per];
		for (int x = 0; x < img.Width; x++)
			for (int r = 0; r < rows; r++)
				if (black(img, x, slice * rows + r)) d[x * per + r / 8] |= 0x80 >> (r % 8);
		return d;
	}

	/** ESC * m nL nH columns, then a line feed. */
	public String _printimage2(int width, byte[] slice, boolean highDensity, boolean dots24) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(27);
		o.write('*');
		o.write((dots24 ? 32 : 0) + (highDensity ? 1 : 0));
		o.write(width & 255);
		o.write(width >> 8);
		o.write(slice, 0, slice.length);
		o.write(10);
		return write(o.toByteArray());
	}

	private void raster(_animage packed, int fromRow, int rows) {
		int bw = (packed.Width + 7) / 8;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] {29, 'v', '0', 0, (byte) bw, (byte) (bw >> 8), (byte) rows, (byte) (rows >> 8)}, 0, 8);
		o.write(packed.Data, fromRow * bw, rows * bw);
		write(o.toByteArray());
	}

	/** A packed image as one GS v 0 raster. */
	public String _printimage(_animage packed) {
		raster(packed, 0, packed.Height);
		return "";
	}

	/** A packed image as GS v 0 rasters of 24 rows, for printers with a small buffer. */
	public String _printimagegeo(_animage packed) {
		for (int y = 0; y < packed.Height; y += 24)
			raster(packed, y, Math.min(24, packed.Height - y));
		return "";
	}
}
