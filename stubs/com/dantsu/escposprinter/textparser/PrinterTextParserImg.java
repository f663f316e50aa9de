// Stand-in for the ESCPOS-ThermalPrinter-Android library's PrinterTextParserImg: a bitmap as the hex text of a GS v 0 raster.
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import com.dantsu.escposprinter.EscPosPrinter;

public class PrinterTextParserImg {
	/** Scaled down to the printer width; black where darker than mid grey, or Floyd-Steinberg dithered when gradient. */
	public static String bitmapToHexadecimalString(EscPosPrinter printer, Bitmap bitmap, boolean gradient) {
		if (bitmap.getWidth() > printer.getPrinterWidthPx())
			bitmap = Bitmap.createScaledBitmap(bitmap, printer.getPrinterWidthPx(), bitmap.getHeight() * printer.getPrinterWidthPx() / bitmap.getWidth(), true);
		int w = bitmap.getWidth(), h = bitmap.getHeight(), bw = (w + 7) / 8;
		int[] px = new int[w * h];
		bitmap.getPixels(px, 0, w, 0, 0, w, h);
		int[] v = new int[px.length];
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			v[i] = 255 - (255 - (299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000) * (c >>> 24) / 255;
		}
		StringBuilder sb = new StringBuilder(String.format("1D763000%02X%02X%02X%02X", bw & 255, bw >> 8, h & 255, h >> 8));
		byte[] row = new byte[bw];
		for (int y = 0; y < h; y++) {
			java.util.Arrays.fill(row, (byte) 0);
			for (int x = 0; x < w; x++) {
				int i = y * w + x, nv = v[i] < 128 ? 0 : 255, err = v[i] - nv;
				if (nv == 0) row[x / 8] |= 0x80 >> (x % 8);
				if (!gradient) continue;
				if (x + 1 < w) v[i + 1] += err * 7 / 16;
				if (y + 1 < h) {
					if (x > 0) v[i + w - 1] += err * 3 / 16;
					v[i + w] += err * 5 / 16;
					if (x + 1 < w) v[i + w + 1] += err / 16;
				}
			}
			for (byte b : row) sb.append(String.format("%02X", b & 255));
		}
		return sb.toString();
	}
}
