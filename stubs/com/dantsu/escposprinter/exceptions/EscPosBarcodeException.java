// Stand-in for the ESCPOS-ThermalPrinter-Android library's EscPosBarcodeException.
package com.dantsu.escposprinter.exceptions;

public class EscPosBarcodeException extends Exception {
	public EscPosBarcodeException(String message) {
		super(message);
	}
}
