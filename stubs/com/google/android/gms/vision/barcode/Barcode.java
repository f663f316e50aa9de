// Stand-in for the Google Play Services vision Barcode: the format flags that the app names and a found code's text.
package com.google.android.gms.vision.barcode;

public class Barcode {
	/**
	 * Flag values differ from Play Services, where CODE_93 is 4 and QR_CODE 256.
	 */
	public static final int CODE_128 = 1, CODE_93 = 2, QR_CODE = 4;

	public String rawValue;

	Barcode(String rawValue) {
		this.rawValue = rawValue;
	}
}
