// Stand-in for the B4A Network library's Socket: a real TCP socket, connected on a thread; raises <event>_Connected(success).
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import anywheresoftware.b4a.BA;

public class SocketWrapper {
	private String event;
	private Socket socket;

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul);
	}

	/** timeout in ms (0 = no limit); LastException holds the reason of a failure. */
	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		final Socket s = socket = new Socket();
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				try {
					s.connect(new InetSocketAddress(host, port), timeout);
					ok = true;
				} catch (IOException e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, event + "_connected", false, new Object[] {ok});
			}
		}).start();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}
}
