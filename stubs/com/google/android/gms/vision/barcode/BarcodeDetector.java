// Stand-in for the Google Play Services vision BarcodeDetector: finds a code of the formats asked for (Barcode flags;
// none: any) in a frame's luma plane with ZXing, and answers the codes found by index (none found: empty).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDetector {
	private final MultiFormatReader reader = new MultiFormatReader();

	private BarcodeDetector(int formats) {
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		List<BarcodeFormat> f = new ArrayList<>();
		if ((formats & Barcode.CODE_128) != 0) f.add(BarcodeFormat.CODE_128);
		if ((formats & Barcode.CODE_93) != 0) f.add(BarcodeFormat.CODE_93);
		if ((formats & Barcode.QR_CODE) != 0) f.add(BarcodeFormat.QR_CODE);
		if (!f.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, f);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
	}

	/**
	 * Always true; the Play Services detector answers false until its native library is ready.
	 */
	public boolean isOperational() {
		return true;
	}

	/**
	 * Returns at most one code, at key 0; the Play Services detector returns all codes found.
	 */
	public SparseArray<Barcode> detect(Frame frame) {
		SparseArray<Barcode> found = new SparseArray<>();
		int w = frame.getWidth(), h = frame.getHeight();
		java.nio.ByteBuffer b = frame.getGrayscaleImageData().duplicate();
		b.rewind();
		byte[] y = new byte[w * h];
		b.get(y);
		try {
			found.put(0, new Barcode(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(y, w, h, 0, 0, w, h, false)))).getText()));
		} catch (NotFoundException e) {
			// no code of those formats in the frame
		} finally {
			reader.reset();
		}
		return found;
	}

	public static class Builder {
		private int formats;

		/**
		 * The context is unused.
		 */
		public Builder(Context context) {
		}

		public Builder setBarcodeFormats(int formats) {
			this.formats = formats;
			return this;
		}

		public BarcodeDetector build() {
			return new BarcodeDetector(formats);
		}
	}
}
