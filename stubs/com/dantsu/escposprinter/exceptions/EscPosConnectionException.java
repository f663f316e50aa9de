// Stand-in for the ESCPOS-ThermalPrinter-Android library's EscPosConnectionException.
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
	public EscPosConnectionException(String message) {
		super(message);
	}
}
