// Stand-in for the ESCPOS-ThermalPrinter-Android library's UsbConnection: bulk transfers to the device's first bulk OUT endpoint.
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import java.io.IOException;
import java.io.OutputStream;

public class UsbConnection extends DeviceConnection {
	private final UsbManager manager;
	private final UsbDevice device;

	public UsbConnection(UsbManager manager, UsbDevice device) {
		this.manager = manager;
		this.device = device;
	}

	public UsbConnection connect() throws EscPosConnectionException {
		if (isConnected()) return this;
		// Takes the first interface of any class that has a bulk OUT endpoint, while the library
		// looks only at printer-class interfaces.
		for (int i = 0; i < device.getInterfaceCount(); i++) {
			final UsbInterface itf = device.getInterface(i);
			for (int e = 0; e < itf.getEndpointCount(); e++) {
				final UsbEndpoint ep = itf.getEndpoint(e);
				if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK || ep.getDirection() != UsbConstants.USB_DIR_OUT) continue;
				final UsbDeviceConnection c = manager.openDevice(device);
				if (c == null || !c.claimInterface(itf, true)) break;
				outputStream = new OutputStream() {
					public void write(int b) throws IOException {
						write(new byte[] {(byte) b}, 0, 1);
					}

					public void write(byte[] b, int off, int len) throws IOException {
						byte[] chunk = java.util.Arrays.copyOfRange(b, off, off + len);
						if (c.bulkTransfer(ep, chunk, len, 10000) < 0) throw new IOException("USB transfer failed");
					}

					public void close() {
						c.releaseInterface(itf);
						c.close();
					}
				};
				return this;
			}
		}
		throw new EscPosConnectionException("Unable to connect to USB device.");
	}
}
