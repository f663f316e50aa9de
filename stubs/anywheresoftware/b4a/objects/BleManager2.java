// Stand-in for the B4A BLE2 library's BleManager2: the peripherals are the bonded devices of the Bluetooth adapter
// (see Serial). A scan reports each of them; a connected device offers one printer service whose characteristic
// writes to the device's file, as Serial does. The state comes from the adapter. Events are posted.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.IOException;
import java.io.OutputStream;

public class BleManager2 {
	public static final int STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF, STATE_POWERED_ON = BluetoothAdapter.STATE_ON, STATE_UNSUPPORTED = -1;
	static final String SERVICE = "000018f0-0000-1000-8000-00805f9b34fb", CHARACTERISTIC = "00002af1-0000-1000-8000-00805f9b34fb";
	private BA ba;
	private String event;
	private boolean scanning;
	private OutputStream out;

	/** Raises <event>_StateChanged(state). */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
		BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
		ba.raiseEventFromUI(this, event + "_statechanged", a == null ? STATE_UNSUPPORTED : a.isEnabled() ? STATE_POWERED_ON : STATE_POWERED_OFF);
	}

	/** Reports the bonded devices one by one: DeviceFound(name, id, advertising data, rssi), until StopScan. */
	public void Scan2(List serviceUUIDs, boolean allowDuplicates) {
		scanning = true;
		BA.handler.post(new Runnable() {
			public void run() {
				for (BluetoothDevice d : Serial.bonded()) {
					if (!scanning) break;
					Map adv = new Map();
					adv.Initialize();
					// The advertising data map is always empty and the rssi is always -50, and
					// serviceUUIDs and allowDuplicates are ignored, unlike the BLE2 library, which
					// passes each device's real advertisement and signal strength and filters by
					// the given services.
					ba.raiseEvent(BleManager2.this, event + "_devicefound", d.getName(), d.getAddress(), adv, -50.0);
				}
			}
		});
	}

	public void StopScan() {
		scanning = false;
	}

	/** Connected(services), or Disconnected when the id is no bonded device (LastException holds the reason). */
	public void Connect3(String deviceId, boolean autoConnect, int mtu) {
		// autoConnect and mtu are ignored here, unlike in the BLE2 library.
		scanning = false;
		try {
			if (out != null) out.close();
			out = Serial.openDevice(deviceId);
			List services = new List();
			services.Initialize();
			services.Add(SERVICE);
			ba.raiseEventFromUI(this, event + "_connected", services);
		} catch (IOException e) {
			out = null;
			ba.setLastException(e);
			ba.raiseEventFromUI(this, event + "_disconnected");
		}
	}

	public void Disconnect() {
		if (out == null) return;
		try {
			out.close();
		} catch (IOException e) {
		}
		out = null;
		ba.raiseEventFromUI(this, event + "_disconnected");
	}

	/** DataAvailable(service, characteristics): the printer service has its write characteristic. */
	public void ReadData(String service) {
		if (out == null) throw new IllegalStateException("Not connected");
		Map m = new Map();
		m.Initialize();
		if (SERVICE.equalsIgnoreCase(service)) m.Put(CHARACTERISTIC, new byte[0]);
		ba.raiseEventFromUI(this, event + "_dataavailable", service, m);
	}

	/** Writes to the device, then WriteComplete(characteristic, 0). */
	public void WriteData(String service, String characteristic, byte[] data) throws IOException {
		if (out == null) throw new IllegalStateException("Not connected");
		out.write(data);
		out.flush();
		ba.raiseEventFromUI(this, event + "_writecomplete", characteristic, 0);
	}
}
