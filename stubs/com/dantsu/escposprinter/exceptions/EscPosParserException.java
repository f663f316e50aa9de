// Stand-in for the ESCPOS-ThermalPrinter-Android library's EscPosParserException.
package com.dantsu.escposprinter.exceptions;

public class EscPosParserException extends Exception {
	public EscPosParserException(String message) {
		super(message);
	}
}
