/*
 * Drives a Bluetooth LE receipt printer through BleManager2. It scans for devices, connects, swaps
 * the short service and characteristic ids for the full UUIDs reported after connecting, and then
 * writes ESC/POS-style command bytes and text to that characteristic. Manager events update the
 * shared state fields and are forwarded to subs on the callback object, named by the event prefix,
 * when those subs exist. _initialize must be called first. Scanning only starts after a
 * StateChanged event has stored the powered-on state. Bitmaps are turned into one packed byte row
 * per pixel row, and the rows are written in batches of 32.
 */
package b4a.example.ble;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * The B4A class wrapper. The runtime finds its event and callback subs by name through htSubs.
 */
public class ble_printer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map of sub names to reflected methods, shared by every instance. The first instance loads it
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance but runs class_globals on every call, so a second
     * _initialize resets all fields and replaces _manager with a new BleManager2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.ble.ble_printer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.example.ble.ble_printer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object whose subs receive the forwarded events; set by _initialize.
 */
public Object _mcallback = null;
/**
 * Event prefix including a trailing "_", so "Printer" makes subs such as "Printer_Connected" get
 * looked up.
 */
public String _meventname = "";
public anywheresoftware.b4a.objects.BleManager2 _manager = null;
public String _connectedname = "";
public String _id_printer = "";
public boolean _conn = false;
public boolean _scanning = false;
/**
 * Starts as a short id and is replaced by the full service UUID in manager_DataAvailable. Every
 * write uses whatever value it holds at that moment.
 */
public String _servicename = "";
/**
 * Same scheme as _servicename, but for the characteristic that receives all written bytes.
 */
public String _charatteristicname = "";
/**
 * Last adapter state seen by manager_StateChanged; _scanprinter compares it with STATE_POWERED_ON.
 */
public int _currentstate = 0;
/**
 * Raster rows (byte arrays) waiting to be written; _addtocode fills it and PrintBitmap clears and
 * flushes it.
 */
public anywheresoftware.b4a.objects.collections.List _bufferimage = null;
/**
 * Charset used to turn every string command into bytes before writing.
 */
public String _charset = "";
public b4a.example.ble.esc_pos _esc_pos = null;
public b4a.example.ble.encoding _encoding = null;
/**
 * Builds ESC 'D', then one char per tab stop, then a terminating zero char, and writes the result
 * in a single call. For example, {8, 16} gives 27, 'D', 8, 16, 0. Values below 128 stay one byte
 * each under UTF8.
 */
public String  _addtab(int[] _arr) throws Exception{
String _cmd = "";
int _i = 0;
_cmd = BA.ObjectToString(__c.Chr((int) (27)))+"D";
{
final int step5 = 1;
final int limit5 = (int) (_arr.length-1);
// An empty array skips the loop (the limit is -1), so only ESC 'D' and the zero terminator are
// sent.
for (_i = 0 ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (_arr[_i])));
 }
};
_cmd = _cmd+BA.ObjectToString(__c.Chr((int) (0)));
_manager.WriteData(_servicename,_charatteristicname,_cmd.getBytes(_charset));
return "";
}
/**
 * Buffers one raster row. Each time the buffer reaches exactly 32 rows they are written out, and
 * any smaller tail waits for PrintBitmap to flush it.
 */
public String  _addtocode(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _res2 = null;
_bufferimage.Add((Object)(_data));
// flush the buffered rows every 32 entries
if (_bufferimage.getSize()==32) { 
// The rows are copied into a separate list before Clear, because clearing the buffer first would
// leave nothing to send.
_res2 = new anywheresoftware.b4a.objects.collections.List();
_res2.Initialize();
_res2.AddAll(_bufferimage);
_bufferimage.Clear();
_senddata(_res2);
 };
return "";
}
/**
 * Clamps both arguments to the range 1..9 before sending ESC 'B' t l. For example, times 0 becomes
 * 1, 12 becomes 9, and a negative byte becomes 1.
 */
public String  _beep(byte _times,byte _lenght) throws Exception{
byte _t = (byte)0;
byte _l = (byte)0;
_t = (byte) (__c.Max(0x1,__c.Min(0x9,_times)));
_l = (byte) (__c.Max(0x1,__c.Min(0x9,_lenght)));
_manager.WriteData(_servicename,_charatteristicname,new byte[]{(byte) (27),(byte) (66),_t,_l});
return "";
}
/**
 * Sends ESC 'a' '1' through _write, so it is subject to the same demo-minute check as text.
 */
public String  _centerjustify() throws Exception{
_write(BA.ObjectToString(__c.Chr((int) (27)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr((int) (0x31))));
return "";
}
/**
 * Default state, reapplied by innerInitialize on every initialization. The short ids here are
 * matched against discovered UUIDs later.
 */
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_manager = new anywheresoftware.b4a.objects.BleManager2();
_connectedname = "";
_id_printer = "";
_conn = __c.False;
_scanning = __c.False;
_servicename = "18F0";
_charatteristicname = "2AF1";
_currentstate = 0;
_bufferimage = new anywheresoftware.b4a.objects.collections.List();
_charset = "UTF8";
return "";
}
/**
 * Stops any scan before connecting and remembers the id. The connection result arrives later as
 * manager_Connected or manager_Disconnected.
 */
public String  _connect(String _foundid) throws Exception{
_manager.StopScan();
_id_printer = _foundid;
_manager.Connect3(_foundid,__c.True,2);
return "";
}
public String  _disconnect() throws Exception{
_manager.Disconnect();
return "";
}
public boolean  _getisconnect() throws Exception{
if (true) return (_conn);
return false;
}
public boolean  _getisscanning() throws Exception{
if (true) return (_scanning);
return false;
}
/**
 * Must run before any other call. The manager is registered with the prefix "manager", so its
 * events reach the manager_* subs of this class.
 */
public String  _initialize(BA ba,Object _callback,String _eventname) throws Exception{
innerInitialize(ba);
_mcallback = _callback;
_meventname = _eventname+"_";
_manager.Initialize(this.ba,"manager");
_bufferimage.Initialize();
return "";
}
/**
 * Sends ESC '@' to reset the printer. A failing write is logged and swallowed instead of being
 * thrown to the caller.
 */
public String  _initializeprinter() throws Exception{
try {
_manager.WriteData(_servicename,_charatteristicname,new byte[]{(byte) (0x1b),(byte) (0x40)});
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("47208964","Error: "+__c.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public String  _leftjustify() throws Exception{
_write(BA.ObjectToString(__c.Chr((int) (27)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr((int) (0x30))));
return "";
}
/**
 * Runs the handler as a resumable sub so that it can pause with Sleep without blocking the caller.
 */
public void  _manager_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
new b4a.example.ble.ble_printer.ResumableSub_manager_Connected(this,_services).resume(ba, null);
}
/**
 * A state machine: state holds the resume point, and the runtime calls resume again when a Sleep
 * ends, continuing from the saved state.
 */
public static class ResumableSub_manager_Connected extends BA.ResumableSub {
public ResumableSub_manager_Connected(b4a.example.ble.ble_printer parent,anywheresoftware.b4a.objects.collections.List _services) {
this.parent = parent;
this._services = _services;
}
b4a.example.ble.ble_printer parent;
anywheresoftware.b4a.objects.collections.List _services;
String _s = "";
anywheresoftware.b4a.BA.IterableList _group;
int _groupLen = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Marked as connected before the services are read, so _getisconnect is already true while the
// reads are pending.
parent._conn = parent.__c.True;
parent.__c.LogImpl("47471106","Connected",0);
if (true) break;

case 1:
// read every discovered service
this.state = 4;
// Issues ReadData for each discovered service in turn. Each read leads to manager_DataAvailable,
// which may replace the service and characteristic ids.
_group = _services;
_i = 0;
_groupLen = _group.getSize();
this.state = 11;
if (true) break;

case 11:
this.state = 4;
if (_i<_groupLen) {
this.state = 3;
_s = BA.ObjectToString(_group.Get(_i));
}
if (true) break;

case 3:
this.state = 12;
parent._manager.ReadData(_s);
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + 1));
if (true) break;

case 4:
this.state = 5;
// The Connected callback fires only after a 500 ms pause. Reads issued above may or may not have
// updated the UUIDs by then, because nothing waits for them explicitly.
parent.__c.Sleep(parent.getActivityBA(),this,500);
this.state = 13;
return;
case 13:
this.state = 5;
if (true) break;

case 5:
this.state = 10;
// The callback receives the raw services list, and only when the sub exists.
if (parent.__c.SubExists(ba,parent._mcallback,parent._meventname+"Connected")) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 10;
parent.__c.CallSubNew2(ba,parent._mcallback,parent._meventname+"Connected",(Object)(_services));
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Compares the first dash-separated segment, in upper case, against the stored id using endsWith.
 * For example, "000018f0-0000-..." gives "000018F0", which ends with "18F0". After the first match
 * the field holds a full UUID, so later services and keys no longer match and the first match
 * wins.
 */
public String  _manager_dataavailable(String _serviceid,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.BA.IterableList _keys;
int _index;
int _keyCount;
String _s = "";
// adopt the full UUIDs of the matching service and characteristic
if (__c.Regex.Split("-",_serviceid)[0].toUpperCase().endsWith(_servicename)) { 
_servicename = _serviceid;
_keys = _data.Keys();
_index = 0;
_keyCount = _keys.getSize();
while (_index < _keyCount) {
_s = BA.ObjectToString(_keys.Get(_index));
_index++;
// The characteristic is matched with the same rule and is only looked up inside a service that
// matched.
if (__c.Regex.Split("-",_s)[0].toUpperCase().endsWith(_charatteristicname)) { 
_charatteristicname = _s;};
 }
 };
return "";
}
/**
 * Devices with an empty name are ignored. The name is stored in _connectedname even though no
 * connection exists yet, and both name and id go to PrinterFound.
 */
public String  _manager_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
if ((_name).equals("") == false) { 
__c.LogImpl("47602179",_name+" "+_id,0);
_connectedname = _name;
if (__c.SubExists(ba,_mcallback,_meventname+"PrinterFound")) { 
__c.CallSubNew3(ba,_mcallback,_meventname+"PrinterFound",(Object)(_name),(Object)(_id));
 };
 };
return "";
}
/**
 * Clears the connected flag before notifying the callback.
 */
public String  _manager_disconnected() throws Exception{
_conn = __c.False;
if (__c.SubExists(ba,_mcallback,_meventname+"Disconnected")) { 
__c.CallSubNew(ba,_mcallback,_meventname+"Disconnected");
 };
return "";
}
/**
 * switchObjectToInt gives the index of the matching constant. Any other state leaves the status as
 * "", yet it is still stored and forwarded.
 */
public String  _manager_statechanged(int _state) throws Exception{
String _status = "";
_status = "";
switch (BA.switchObjectToInt(_state,_manager.STATE_POWERED_OFF,_manager.STATE_POWERED_ON,_manager.STATE_UNSUPPORTED)) {
case 0:
_status = "POWERED OFF";
 break;
case 1:
_status = "POWERED ON";
 break;
case 2:
_status = "UNSUPPORTED";
 break;
}
;
_currentstate = _state;
__c.LogImpl("47733259",_status,0);
// _meventname already ends in "_", so the sub looked up is e.g. "Printer_StateChanged".
if (__c.SubExists(ba,_mcallback,_meventname+"StateChanged")) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"StateChanged",(Object)(_status));
 };
return "";
}
public String  _manager_writecomplete(String _serviceid,int _status) throws Exception{
if (__c.SubExists(ba,_mcallback,_meventname+"WriteComplete")) { 
// the callback receives True when the write succeeded (status 0)
__c.CallSubNew3(ba,_mcallback,_meventname+"WriteComplete",(Object)(_serviceid),(Object)(_status==0));
 };
return "";
}
/**
 * Starts the rasterizing state machine; the caller returns at the first Sleep or at the end.
 */
public void  _printbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
new b4a.example.ble.ble_printer.ResumableSub_PrintBitmap(this,_bmp).resume(ba, null);
}
/**
 * Converts a bitmap to 1-bit rows and sends it as a single raster image. The loop counters live in
 * fields so that they survive a resume.
 */
public static class ResumableSub_PrintBitmap extends BA.ResumableSub {
public ResumableSub_PrintBitmap(b4a.example.ble.ble_printer parent,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) {
this.parent = parent;
this._bmp = _bmp;
}
b4a.example.ble.ble_printer parent;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybitmap = null;
int _x = 0;
int _mbytes = 0;
byte _wl = (byte)0;
byte _wh = (byte)0;
byte _hl = (byte)0;
byte _hh = (byte)0;
int _y = 0;
int _i = 0;
byte[] _ar = null;
byte _slice = (byte)0;
int _b = 0;
int _ra = 0;
int _ga = 0;
int _ba = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// in demo mode nothing is printed during odd minutes
this.state = 33;
if (parent._esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) break;
}}
this.state = 3;
if (true) break;

case 3:
this.state = 4;
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_x = 0;
_mybitmap = _bmp;
parent.__c.LogImpl("47274502","rastering2 bitmap: width="+BA.NumberToString(_mybitmap.getWidth())+" height="+BA.NumberToString(_mybitmap.getHeight()),0);
// Bytes per row, rounded up: width 384 gives 391/8, which truncates to 48, and width 385 gives 49.
_mbytes = (int) ((_mybitmap.getWidth()+7)/(double)8);
// Low and high bytes of the row width and the image height. For example, height 300 gives hl 44
// and hh 1.
_wl = (byte) (parent.__c.Bit.And(_mbytes,0xff));
_wh = (byte) (parent.__c.Bit.ShiftRight(_mbytes,8));
_hl = (byte) (parent.__c.Bit.And(_mybitmap.getHeight(),0xff));
_hh = (byte) (parent.__c.Bit.ShiftRight(_mybitmap.getHeight(),8));
// ESC '@' resets the printer, and then the GS 'v' '0' header announces the whole image size. All
// rows that follow are raw data for this single header.
parent._manager.WriteData(parent._servicename,parent._charatteristicname,new byte[]{(byte) (27),(byte) (64)});
parent._manager.WriteData(parent._servicename,parent._charatteristicname,new byte[]{(byte) (0x1d),(byte) (0x76),(byte) (0x30),(byte) (48),_wl,_wh,_hl,_hh});
// Rows left over from an earlier image are dropped so they cannot become part of this one.
parent._bufferimage.Clear();
if (true) break;

case 4:
// loop over the rows
this.state = 23;
stepY = 1;
limitY = (int) (_mybitmap.getHeight()-1);
_y = 0 ;
this.state = 34;
if (true) break;

case 6:
this.state = 7;
_hl = (byte) (parent.__c.Bit.And(1,0xff));
_hh = (byte) (parent.__c.Bit.ShiftRight(1,8));
_i = 0;
// A new array is needed for each row, because _addtocode keeps a reference to it in the buffer.
// Reusing the array would overwrite rows still waiting there.
_ar = new byte[_mbytes];
;
if (true) break;

case 7:
// loop over the row in groups of 8 pixels
this.state = 22;
// Each step of 8 pixels fills one byte of _ar. For example, width 10 gives x = 0 and 8, which is 2
// bytes and matches _mbytes.
stepX = 8;
limitX = (int) (_mybitmap.getWidth()-1);
_x = 0 ;
this.state = 36;
if (true) break;

case 9:
this.state = 10;
_slice = (byte) (0);
if (true) break;

case 10:
this.state = 21;
stepBit = 1;
limitBit = 7;
_b = 0 ;
this.state = 38;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
// Bits past the right edge stay 0 (white). With width 10 and x 8, only b 0 and 1 read pixels.
if (_x+_b < _mybitmap.getWidth()) { 
this.state = 15;
}
if (true) break;

case 15:
// weighted luminance of the pixel
this.state = 16;
// The weights add up to 1, so the sum is at most 255, and each term is truncated on its own. White
// gives 51 + 178 + 25 = 254 (light), while pure red gives 51 (dark, below 127).
_ra = (int) ((parent.__c.Bit.And(parent.__c.Bit.ShiftRight(_mybitmap.GetPixel(_x+_b,_y),16),0xff))*0.2);
_ga = (int) ((parent.__c.Bit.And(parent.__c.Bit.ShiftRight(_mybitmap.GetPixel(_x+_b,_y),8),0xff))*0.7);
_ba = (int) ((parent.__c.Bit.And(_mybitmap.GetPixel(_x+_b,_y),0xff))*0.1);
if (true) break;

case 16:
this.state = 19;
if (_ra+_ga+_ba<127) { 
this.state = 18;
}if (true) break;

case 18:
// dark pixel: set its bit
this.state = 19;
// 128 >> b puts the leftmost pixel in the most significant bit: b 0 sets 0x80 and b 7 sets 0x01.
_slice = (byte) (parent.__c.Bit.Or(_slice,parent.__c.Bit.ShiftRight(128,_b)));
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = 39;
;
 if (true) break;

case 21:
this.state = 37;
_ar[_i] = _slice;
_i = _i+1;
if (true) break;

case 22:
this.state = 35;
;
parent.__c.LogImpl("47274536",BA.NumberToString(_y),0);
// After each finished row, every 32nd row triggers a write of the batch.
parent._addtocode(_ar);
 if (true) break;

case 23:
this.state = 28;
// Flushes the tail. Height 100 sends 3 batches of 32 inside the loop and 4 rows here, while a
// height that is a multiple of 32 leaves nothing here.
if (parent._bufferimage.getSize()>0) { 
this.state = 25;
}
if (true) break;

case 25:
this.state = 28;
parent._senddata(parent._bufferimage);
if (true) break;

case 28:
this.state = 29;
;
if (true) break;

case 29:
this.state = 32;
if (parent.__c.SubExists(ba,parent._mcallback,parent._meventname+"ImageWriteComplete")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// The callback runs 1 s after the writes were issued, not after the printer confirmed them, and
// only if the sub exists.
parent.__c.Sleep(parent.getActivityBA(),this,1000);
this.state = 40;
return;
case 40:
this.state = 32;
parent.__c.CallSubDelayed(ba,parent._mcallback,parent._meventname+"ImageWriteComplete");
if (true) break;

case 32:
this.state = 33;
;
 if (true) break;

case 33:
this.state = -1;
;
if (true) break;

// States 34 to 39 are the test and increment steps of the y, x and bit loops. Every step used here
// is positive.
case 34:
this.state = 23;
if (this.stepY > 0 && _y <= limitY || this.stepY < 0 && _y >= limitY) this.state = 6;
if (true) break;

case 35:
this.state = 34;
_y = ((int)(0 + _y + stepY));
if (true) break;

case 36:
this.state = 22;
if (this.stepX > 0 && _x <= limitX || this.stepX < 0 && _x >= limitX) this.state = 9;
if (true) break;

case 37:
this.state = 36;
_x = ((int)(0 + _x + stepX));
if (true) break;

case 38:
this.state = 21;
if (this.stepBit > 0 && _b <= limitBit || this.stepBit < 0 && _b >= limitBit) this.state = 12;
if (true) break;

case 39:
this.state = 38;
_b = ((int)(0 + _b + stepBit));
if (true) break;
            }
        }
    }
int stepY;
int limitY;
int stepX;
int limitX;
int stepBit;
int limitBit;
}
public String  _rightjustify() throws Exception{
_write(BA.ObjectToString(__c.Chr((int) (27)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr((int) (0x32))));
return "";
}
/**
 * Scanning needs a prior StateChanged that reported powered on. Otherwise the caller gets BLEoff,
 * if that sub exists.
 */
public String  _scanprinter() throws Exception{
if (_currentstate==_manager.STATE_POWERED_ON) { 
// scan without a service filter
_manager.Scan2((anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) __c.Null),__c.False);
 }else {
if (__c.SubExists(ba,_mcallback,_meventname+"BLEoff")) { 
__c.CallSubNew(ba,_mcallback,_meventname+"BLEoff");};
__c.LogImpl("46160389","BLE off",0);
 };
return "";
}
/**
 * Writes each entry as its own WriteData call, in list order. Entries must be byte arrays, and an
 * empty list writes nothing.
 */
public String  _senddata(anywheresoftware.b4a.objects.collections.List _daorefare) throws Exception{
byte[] _data001 = null;
int _i0 = 0;
{
final int step2 = 1;
final int limit2 = (int) (_daorefare.getSize()-1);
for (_i0 = 0 ; (step2 > 0 && _i0 <= limit2) || (step2 < 0 && _i0 >= limit2); _i0 = ((int)(0 + _i0 + step2)) ) {
_data001 = (byte[])(_daorefare.Get(_i0));
_manager.WriteData(_servicename,_charatteristicname,_data001);
 }
};
return "";
}
/**
 * Five raw bytes sent without charset encoding, subject to the demo-minute check.
 */
public String  _setcodepage(byte _cp) throws Exception{
_write_arraybyte(new byte[]{(byte) (31),(byte) (27),(byte) (31),(byte) (255),_cp});
return "";
}
/**
 * ESC 't' is followed by the table number as a raw byte, in two separate writes. Only the low 8
 * bits survive, so 256 becomes 0.
 */
public String  _setcodetable(int _nn) throws Exception{
_write(BA.ObjectToString(__c.Chr((int) (0x1b)))+"t");
_write_arraybyte(new byte[]{(byte) (_nn)});
return "";
}
/**
 * ESC SP n with n as a raw byte, truncated to 8 bits like _setcodetable.
 */
public String  _setspacing(int _ns) throws Exception{
_write(BA.ObjectToString(__c.Chr((int) (0x1b)))+" ");
_write_arraybyte(new byte[]{(byte) (_ns)});
return "";
}
/**
 * The whole string is encoded with _charset and sent in a single write.
 */
public String  _write(String _msg) throws Exception{
// in demo mode nothing is printed during odd minutes
if (_esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) return "";}};
_manager.WriteData(_servicename,_charatteristicname,_msg.getBytes(_charset));
return "";
}
/**
 * Bytes go out unchanged, so values of 128 and above are sent as they are.
 */
public String  _write_arraybyte(byte[] _command) throws Exception{
if (_esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) return "";}};
_manager.WriteData(_servicename,_charatteristicname,_command);
return "";
}
public String  _writebarcode(String _barcode) throws Exception{
String _s = "";
if (_esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) return "";}};
// Set alignment (0 left, 1 center, 2 right)
_s = BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr((int) (0x01)));
// Set barcode height
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1d)))+"h"+BA.ObjectToString(__c.Chr((int) (80)));
// Set barcode width (2 to 6, default is 3)
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1d)))+"H"+BA.ObjectToString(__c.Chr((int) (0x02)));
// Set barcode HRI position (0 none, 1 above, 2 below, 3 both)
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1d)))+"f"+BA.ObjectToString(__c.Chr((int) (0x01)));
// Barcode print function
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1d)))+"k"+BA.ObjectToString(__c.Chr((int) (0x04)))+_barcode+BA.ObjectToString(__c.Chr((int) (0x00)));
// ESC '!' 0 resets the print mode, and the 0x0a together with "\n" feed two lines after the
// barcode.
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x21)))+BA.ObjectToString(__c.Chr((int) (0x00)))+BA.ObjectToString(__c.Chr((int) (0x0a)))+"\n";
_manager.WriteData(_servicename,_charatteristicname,_s.getBytes(_charset));
return "";
}
/**
 * Following the ESC/POS GS ( k order, this selects the model, sets the module size to 5 and sets
 * error correction, then stores the data and prints it. The store step must come before the print
 * step.
 */
public String  _writebarcode2d(String _barcode) throws Exception{
String _s = "";
if (_esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) return "";}};
_s = BA.ObjectToString(__c.Chr((int) (0x1d)))+"(k"+BA.ObjectToString(__c.Chr((int) (0x04)))+BA.ObjectToString(__c.Chr((int) (0x00)))+BA.ObjectToString(__c.Chr((int) (0x31)))+BA.ObjectToString(__c.Chr((int) (0x41)))+BA.ObjectToString(__c.Chr((int) (0x32)))+BA.ObjectToString(__c.Chr((int) (0x00)));
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1d)))+"(k"+BA.ObjectToString(__c.Chr((int) (0x03)))+BA.ObjectToString(__c.Chr((int) (0x00)))+BA.ObjectToString(__c.Chr((int) (0x31)))+BA.ObjectToString(__c.Chr((int) (0x43)))+BA.ObjectToString(__c.Chr((int) (0x05)));
_s = _s+BA.ObjectToString(__c.Chr((int) (0x1d)))+"(k"+BA.ObjectToString(__c.Chr((int) (0x03)))+BA.ObjectToString(__c.Chr((int) (0x00)))+BA.ObjectToString(__c.Chr((int) (0x31)))+BA.ObjectToString(__c.Chr((int) (0x45)))+BA.ObjectToString(__c.Chr((int) (0x30)));
// The length pair declares the bytes after it: three function bytes plus the encoded data. It is
// sent as raw bytes so values of 128 and above are not re-encoded.
byte[] _data = _barcode.getBytes(_charset);
_manager.WriteData(_servicename,_charatteristicname,_s.getBytes(_charset));
// For example, "ABC" is 3 bytes, plus 3 gives 6, which is sent as 6, 0. Data of 300 bytes gives
// 303, which is sent as 47, 1.
_manager.WriteData(_servicename,_charatteristicname,new byte[]{(byte) (0x1d),(byte) (0x28),(byte) (0x6b),(byte) ((_data.length+3)%256),(byte) ((_data.length+3)/256),(byte) (0x31),(byte) (0x50),(byte) (0x30)});
_manager.WriteData(_servicename,_charatteristicname,_data);
// Prints the stored symbol and then feeds one line.
_s = BA.ObjectToString(__c.Chr((int) (0x1d)))+"(k"+BA.ObjectToString(__c.Chr((int) (0x03)))+BA.ObjectToString(__c.Chr((int) (0x00)))+BA.ObjectToString(__c.Chr((int) (0x31)))+BA.ObjectToString(__c.Chr((int) (0x51)))+BA.ObjectToString(__c.Chr((int) (0x30)))+"\n";
_manager.WriteData(_servicename,_charatteristicname,_s.getBytes(_charset));
return "";
}
public String  _writeline(String _msg) throws Exception{
// The newline is added before the demo check, so the check decides for the whole line.
_msg = _msg+"\n";
if (_esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) return "";}};
_manager.WriteData(_servicename,_charatteristicname,_msg.getBytes(_charset));
return "";
}
/**
 * Joins all items with a newline after each one and sends them in one write. An empty list still
 * makes one WriteData call with no bytes.
 */
public String  _writelist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _i = 0;
String _msg = "";
_msg = "";
{
final int step2 = 1;
final int limit2 = (int) (_list.getSize()-1);
for (_i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_msg = _msg+BA.ObjectToString(_list.Get(_i))+"\n";
 }
};
if (_esc_pos._demo) { 
if (DateTime.GetMinute(DateTime.getNow())%2!=0) { 
if (true) return "";}};
_manager.WriteData(_servicename,_charatteristicname,_msg.getBytes(_charset));
return "";
}

/**
 * Stores the sender and returns SubNotFound, so no sub is dispatched directly here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
