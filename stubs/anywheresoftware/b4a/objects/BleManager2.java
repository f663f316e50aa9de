// Stand-in for the B4A BLE2 library's BleManager2: no BLE device exists here, so a scan finds nothing and a
// connection attempt ends with <event>_Disconnected. The state comes from the Bluetooth adapter.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BleManager2 {
	public static final int STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF, STATE_POWERED_ON = BluetoothAdapter.STATE_ON, STATE_UNSUPPORTED = -1;
	private BA ba;
	private String event;
	private boolean scanning;

	/** Raises <event>_StateChanged(state) (posted). */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
		BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
		ba.raiseEventFromUI(this, event + "_statechanged", a == null ? STATE_UNSUPPORTED : a.isEnabled() ? STATE_POWERED_ON : STATE_POWERED_OFF);
	}

	/** Scans (no device ever answers) until StopScan. */
	public void Scan2(List serviceUUIDs, boolean allowDuplicates) {
		scanning = true;
	}

	public void StopScan() {
		scanning = false;
	}

	/** No BLE peripheral can be reached: raises <event>_Disconnected (posted). */
	public void Connect3(String deviceId, boolean autoConnect, int mtu) {
		scanning = false;
		ba.raiseEventFromUI(this, event + "_disconnected");
	}

	public void Disconnect() {
	}

	public void ReadData(String service) {
		throw new IllegalStateException("Not connected");
	}

	public void WriteData(String service, String characteristic, byte[] data) {
		throw new IllegalStateException("Not connected");
	}
}
