// Stand-in for the ESCPOS-ThermalPrinter-Android library's EscPosPrinter: turns the formatted-text tags
// ([L] [C] [R] columns, <b>, <u>, <font size='big|tall|wide'>, <img>hex</img>) into ESC/POS bytes sent to the connection.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscPosPrinter {
	private static final Pattern COLUMN = Pattern.compile("\\[([LCR])\\]"), TAG = Pattern.compile("<(/?)(\\w+)([^>]*)>");
	private final DeviceConnection connection;
	private final int dpi, widthPx, chars;

	public EscPosPrinter(DeviceConnection connection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine)
			throws EscPosConnectionException {
		this.connection = connection;
		dpi = printerDpi;
		widthPx = Math.round(printerWidthMM / 25.4f * printerDpi);
		chars = printerNbrCharactersPerLine;
		if (connection != null) connection.connect();
	}

	public int getPrinterDpi() {
		return dpi;
	}

	public int getPrinterWidthPx() {
		return widthPx;
	}

	public EscPosPrinter disconnectPrinter() {
		if (connection != null) connection.disconnect();
		return this;
	}

	public EscPosPrinter printFormattedText(String text)
			throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
		if (connection == null) throw new EscPosConnectionException("Unable to connect to the printer.");
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] {27, '@', 27, 't', 16}, 0, 5); // reset, code page windows-1252
		for (String line : text.split("\n")) {
			Matcher m = COLUMN.matcher(line);
			java.util.List<String> aligns = new java.util.ArrayList<String>(), cols = new java.util.ArrayList<String>();
			int start = 0;
			String align = "L";
			while (m.find()) {
				if (m.start() > start || !cols.isEmpty()) {
					aligns.add(align);
					cols.add(line.substring(start, m.start()));
				}
				align = m.group(1);
				start = m.end();
			}
			aligns.add(align);
			cols.add(line.substring(start));
			int img = line.indexOf("<img>");
			if (img >= 0) {
				int end = line.indexOf("</img>", img);
				if (end < 0) throw new EscPosParserException("Invalid <img> tag");
				o.write(new byte[] {27, 'a', (byte) "LCR".indexOf(aligns.get(0))}, 0, 3);
				byte[] raster = hex(line.substring(img + 5, end));
				o.write(raster, 0, raster.length);
				o.write(new byte[] {27, 'a', 0}, 0, 3);
				continue;
			}
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < cols.size(); c++) {
				int w = cols.size() == 1 ? chars : c == cols.size() - 1 ? chars - chars / cols.size() * c : chars / cols.size();
				String col = cols.get(c);
				int pad = Math.max(0, w - TAG.matcher(col).replaceAll("").length());
				int left = "R".equals(aligns.get(c)) ? pad : "C".equals(aligns.get(c)) ? pad / 2 : 0;
				sb.append(spaces(left)).append(col).append(c < cols.size() - 1 || !"L".equals(aligns.get(c)) ? spaces(pad - left) : "");
			}
			tags(o, sb.toString());
			o.write(10);
		}
		connection.write(o.toByteArray());
		connection.send();
		return this;
	}

	private static String spaces(int n) {
		return new String(new char[Math.max(0, n)]).replace('\0', ' ');
	}

	/** Text with its style tags as ESC/POS commands; unknown tags are dropped. */
	private static void tags(ByteArrayOutputStream o, String s) throws EscPosEncodingException {
		Matcher m = TAG.matcher(s);
		int last = 0;
		try {
			while (true) {
				boolean found = m.find();
				byte[] t = s.substring(last, found ? m.start() : s.length()).getBytes("windows-1252");
				o.write(t, 0, t.length);
				if (!found) return;
				last = m.end();
				boolean on = m.group(1).isEmpty();
				String name = m.group(2), attr = m.group(3);
				// Only b, u and font are turned into commands. Every other tag, including barcode
				// and qrcode, which the library prints as codes, is dropped here, and the text
				// between the tags is printed as plain text.
				if (name.equals("b")) o.write(new byte[] {27, 'E', (byte) (on ? 1 : 0)}, 0, 3);
				else if (name.equals("u")) o.write(new byte[] {27, '-', (byte) (on ? 1 : 0)}, 0, 3);
				else if (name.equals("font")) {
					int size = !on ? 0 : attr.contains("big") ? 0x11 : attr.contains("tall") ? 0x01 : attr.contains("wide") ? 0x10 : 0;
					o.write(new byte[] {29, '!', (byte) size}, 0, 3);
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new EscPosEncodingException(e.getMessage());
		}
	}

	private static byte[] hex(String h) throws EscPosParserException {
		if (h.length() % 2 != 0) throw new EscPosParserException("Invalid hexadecimal image");
		byte[] b = new byte[h.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
		return b;
	}
}
