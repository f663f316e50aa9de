// Stand-in for the ESCPOS-ThermalPrinter-Android library's BluetoothPrintersConnections: the paired devices of the adapter.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import anywheresoftware.b4a.objects.Serial;

public class BluetoothPrintersConnections {
	/** The first paired device, or null when there is none (or Bluetooth is off). */
	public static BluetoothConnection selectFirstPaired() {
		// Unconnected, unfiltered; the library's returns a connected printer.
		for (BluetoothDevice d : Serial.bonded())
			return new BluetoothConnection(d);
		return null;
	}
}
