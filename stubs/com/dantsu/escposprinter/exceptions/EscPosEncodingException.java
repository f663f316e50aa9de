// Stand-in for the ESCPOS-ThermalPrinter-Android library's EscPosEncodingException.
package com.dantsu.escposprinter.exceptions;

public class EscPosEncodingException extends Exception {
	public EscPosEncodingException(String message) {
		super(message);
	}
}
