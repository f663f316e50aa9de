// Stand-in for the ESCPOS-ThermalPrinter-Android library's TcpConnection: a real TCP socket.
package com.dantsu.escposprinter.connection.tcp;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpConnection extends DeviceConnection {
	private final String address;
	private final int port, timeout;
	private Socket socket;

	/** timeout: connection timeout in ms. */
	public TcpConnection(String address, int port, int timeout) {
		this.address = address;
		this.port = port;
		this.timeout = timeout;
	}

	public TcpConnection connect() throws EscPosConnectionException {
		if (isConnected()) return this;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(address, port), timeout);
			outputStream = socket.getOutputStream();
		} catch (IOException e) {
			throw new EscPosConnectionException("Unable to connect to TCP device.");
		}
		return this;
	}

	public TcpConnection disconnect() {
		super.disconnect();
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
		}
		return this;
	}
}
