// Stand-in for the ESCPOS-ThermalPrinter-Android library's BluetoothConnection: writes to the paired device's file (see Serial).
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import anywheresoftware.b4a.objects.Serial;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import java.io.IOException;

public class BluetoothConnection extends DeviceConnection {
	private final BluetoothDevice device;

	public BluetoothConnection(BluetoothDevice device) {
		this.device = device;
	}

	public BluetoothConnection connect() throws EscPosConnectionException {
		if (isConnected()) return this;
		try {
			// Uses Serial.openDevice instead of the library's RFCOMM socket to the device.
			outputStream = Serial.openDevice(device.getAddress());
		} catch (IOException e) {
			throw new EscPosConnectionException("Unable to connect to bluetooth device.");
		}
		return this;
	}
}
