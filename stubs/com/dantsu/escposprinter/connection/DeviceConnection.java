// Stand-in for the ESCPOS-ThermalPrinter-Android library's DeviceConnection: buffers bytes and sends them to an output stream.
package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
	protected OutputStream outputStream;
	protected ByteArrayOutputStream data = new ByteArrayOutputStream();

	public abstract DeviceConnection connect() throws EscPosConnectionException;

	public boolean isConnected() {
		return outputStream != null;
	}

	public void write(byte[] bytes) {
		data.write(bytes, 0, bytes.length);
	}

	/**
	 * Unlike the library's send, this one never sleeps after writing and has no send(int)
	 * overload.
	 */
	public void send() throws EscPosConnectionException {
		if (!isConnected()) throw new EscPosConnectionException("Unable to send data to device.");
		try {
			outputStream.write(data.toByteArray());
			outputStream.flush();
			data.reset();
		} catch (IOException e) {
			throw new EscPosConnectionException(e.getMessage());
		}
	}

	public DeviceConnection disconnect() {
		try {
			if (outputStream != null) outputStream.close();
		} catch (IOException e) {
		}
		outputStream = null;
		return this;
	}
}
