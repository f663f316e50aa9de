// Stand-in for the B4A Serial library (Bluetooth SPP) and its BluetoothAdmin: the device is a bonded device of the
// BluetoothAdapter; "connecting" opens the appending file <dir>/<device name>.bin (the printer's paper),
// dir = system property zaldaro.bluetooth.dir, default <files dir>/bluetooth. Nothing is ever read back.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class Serial {
	private String event;
	private OutputStream out;
	private Silent in;

	/** The bonded devices, empty when there is no adapter or it is off. */
	public static java.util.List<BluetoothDevice> bonded() {
		BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
		return a == null || !a.isEnabled() ? new ArrayList<BluetoothDevice>() : new ArrayList<BluetoothDevice>(a.getBondedDevices());
	}

	/** Opens the "paper" of the bonded device with this MAC. */
	public static OutputStream openDevice(String mac) throws IOException {
		for (BluetoothDevice d : bonded())
			if (d.getAddress().equalsIgnoreCase(mac)) {
				File dir = new File(System.getProperty("zaldaro.bluetooth.dir", new File(BA.applicationContext.getFilesDir(), "bluetooth").getPath()));
				dir.mkdirs();
				return new FileOutputStream(new File(dir, d.getName() + ".bin"), true);
			}
		throw new IOException("Bluetooth device not paired: " + mac);
	}

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul);
	}

	/** Raises <event>_Connected(success) (posted); on failure LastException holds the reason. */
	public void Connect(BA ba, String mac) {
		boolean ok = false;
		// Opens the file at once on the caller's thread, whereas B4A's Serial connects in the
		// background; the Connected event is still posted either way.
		try {
			Disconnect();
			out = openDevice(mac);
			in = new Silent();
			ok = true;
		} catch (IOException e) {
			ba.setLastException(e);
		}
		ba.raiseEventFromUI(this, event + "_connected", ok);
	}

	public void Disconnect() {
		try {
			if (out != null) out.close();
		} catch (IOException e) {
		}
		if (in != null) in.close();
		out = null;
		in = null;
	}

	public Map GetPairedDevices() {
		Map m = new Map();
		m.Initialize();
		for (BluetoothDevice d : bonded())
			m.Put(d.getName(), d.getAddress());
		return m;
	}

	public InputStream getInputStream() {
		return in;
	}

	public OutputStream getOutputStream() {
		return out;
	}

	/** The printer sends nothing: reads wait until the connection closes, then end. */
	static class Silent extends InputStream {
		private boolean closed;

		public synchronized int read() throws IOException {
			try {
				while (!closed) wait();
			} catch (InterruptedException e) {
				throw new InterruptedIOException();
			}
			return -1;
		}

		public synchronized void close() {
			closed = true;
			notifyAll();
		}
	}

	public static class BluetoothAdmin {
		private BA ba;
		private String event;
		private boolean discovering;
		/** The device of the last DeviceFound event (read by name through JavaObject). */
		public BluetoothDevice LastDiscoveredDevice;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			event = eventName.toLowerCase(BA.cul);
		}

		public boolean IsEnabled() {
			BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
			return a != null && a.isEnabled();
		}

		@SuppressWarnings("deprecation")
		public boolean Enable() {
			BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
			return a != null && (a.isEnabled() || a.enable());
		}

		/** Reports the bonded devices one by one (DeviceFound(name, mac)), then DiscoveryFinished. */
		public boolean StartDiscovery() {
			if (!IsEnabled()) return false;
			discovering = true;
			BA.handler.post(new Runnable() {
				public void run() {
					for (BluetoothDevice d : bonded()) {
						if (!discovering) break;
						LastDiscoveredDevice = d;
						ba.raiseEvent(BluetoothAdmin.this, event + "_devicefound", d.getName(), d.getAddress());
					}
					discovering = false;
					ba.raiseEvent(BluetoothAdmin.this, event + "_discoveryfinished");
				}
			});
			return true;
		}

		public boolean CancelDiscovery() {
			boolean was = discovering;
			discovering = false;
			return was;
		}
	}
}
