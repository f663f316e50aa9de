/*
 * Drives a USB printer that takes ESC/POS commands. `_initialize` fetches the `UsbManager`, and
 * `_findadbdevice` must then succeed, because `_haspermission`, `_requestpermission` and
 * `_openconnection` all act on the device it stores. Once `_openconnection` has opened a
 * connection and claimed the interface, `_writeline`, `_writebarcode` and `_printbitmap` build
 * byte buffers and pass them to `_write_arraybyte`, the only method that sends. `_closeconnection`
 * releases the interface and clears the connection, after which writes send nothing.
 */
package b4a.example.ble;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Sends ESC/POS data to a USB printer: the first attached device with a printer-class interface,
 * written to through bulk transfers on that interface's OUT endpoint.
 */
public class usb_printer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One map of sub names to methods, shared by every instance; only the first instance to
     * initialize fills it from this class's methods.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Makes the `BA` once per instance, then runs `_class_globals` to reset the fields, by
     * reflection in shell mode and as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.ble.usb_printer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4a.example.ble.usb_printer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public UsbManager _manager = null;
    public UsbDevice _device = null;
    public UsbInterface _usbinterface = null;
    public UsbEndpoint _endpoint = null;
    public UsbDeviceConnection _connection = null;
    public String _charset = "";
    public b4a.example.ble.esc_pos _esc_pos = null;
public String  _class_globals() throws Exception{
// Both `_writeline` and `_writebarcode` encode their text with this charset name through
// `String.getBytes`.
_charset = "UTF8";
return "";
}
/**
 * Must run before any other method, because every USB call goes through the `_manager` it sets.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_manager = (UsbManager) BA.applicationContext.getSystemService(android.content.Context.USB_SERVICE);
return "";
}
public boolean  _findadbdevice() throws Exception{
// Scanning stops at the first match, and the order of devices is that of the `HashMap` values. On
// a false result the fields keep whatever they held before.
for (UsbDevice _d : _manager.getDeviceList().values()) {
for (int _i = 0; _i < _d.getInterfaceCount(); _i++) {
UsbInterface _f = _d.getInterface(_i);
// Only interfaces of the USB printer class are searched for an endpoint.
if (_f.getInterfaceClass()!=UsbConstants.USB_CLASS_PRINTER) { 
continue;};
for (int _e = 0; _e < _f.getEndpointCount(); _e++) {
// The endpoint must be bulk and host-to-device, because `_write_arraybyte` uses it with
// `bulkTransfer`.
if (_f.getEndpoint(_e).getType()==UsbConstants.USB_ENDPOINT_XFER_BULK && _f.getEndpoint(_e).getDirection()==UsbConstants.USB_DIR_OUT) { 
_device = _d;
_usbinterface = _f;
_endpoint = _f.getEndpoint(_e);
return true;};
}
}
}
return false;
}
/**
 * Precondition: `_findadbdevice` has returned true, so that `_device` is set.
 */
public boolean  _haspermission() throws Exception{
return _manager.hasPermission(_device);
}
public String  _requestpermission() throws Exception{
// The system asks the user; the activity resumes when the dialog closes.
_manager.requestPermission(_device,android.app.PendingIntent.getBroadcast(BA.applicationContext,0,new android.content.Intent("sk.zaldaro.USB_PERMISSION"),android.app.PendingIntent.FLAG_IMMUTABLE));
return "";
}
public String  _openconnection() throws Exception{
// Without permission openDevice gives null, and the writes below send nothing.
_connection = _manager.openDevice(_device);
if (_connection!=null) { 
// Passing true as the force flag lets Android detach a kernel driver that holds the interface.
_connection.claimInterface(_usbinterface,true);};
return "";
}
public String  _closeconnection() throws Exception{
if (_connection!=null) { 
// The interface is released before the connection closes. Setting the field to null makes later
// writes skip and makes a second close do nothing.
_connection.releaseInterface(_usbinterface);
_connection.close();
_connection = null;};
return "";
}
public String  _write_arraybyte(byte[] _buff) throws Exception{
// In demo mode nothing is printed during odd minutes
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
if (_connection!=null) { 
// The whole buffer goes out in one transfer with a 3000 ms timeout. With no open connection the
// write is dropped without any error.
_connection.bulkTransfer(_endpoint,_buff,_buff.length,(int) (3000));};
return "";
}
public String  _writeline(String _txt) throws Exception{
// CRLF is appended before encoding, so each call ends one printed line.
_write_arraybyte((_txt+__c.CRLF).getBytes(_charset));
return "";
}
public String  _writebarcode(String _text) throws Exception{
String _data = "";
// Centers, sets bar height to 80 dots, prints readable text below in font B, then prints CODE39
// with NUL-terminated text, then resets the print mode.
_data = __c.Chr(((int) (0x1b)))+"a"+__c.Chr(((int) (1)));
_data = _data+__c.Chr(((int) (0x1d)))+"h"+__c.Chr(((int) (80)));
_data = _data+__c.Chr(((int) (0x1d)))+"H"+__c.Chr(((int) (2)));
_data = _data+__c.Chr(((int) (0x1d)))+"f"+__c.Chr(((int) (1)));
_data = _data+__c.Chr(((int) (0x1d)))+"k"+__c.Chr(((int) (4)))+_text+__c.Chr(((int) (0)));
_data = _data+__c.Chr(((int) (0x1b)))+"!"+__c.Chr(((int) (0)))+__c.Chr(((int) (10)))+"\n";
_write_arraybyte(_data.getBytes(_charset));
return "";
}
public String  _printbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
int _widthb = 0;
byte[] _data = null;
int _p = 0;
int _c = 0;
// ESC @ then GS v 0 raster header: bytes per row and rows, each little-endian 16-bit.
_widthb = (int) ((_bmp.getWidth()+7)/(double)8);
// The buffer is 10 header bytes plus one bit per pixel, so a 100×50 image takes 10 + 13·50 = 660
// bytes. The array starts zeroed, so every pixel that is never set stays white.
_data = new byte[10+_widthb*_bmp.getHeight()];
_data[0] = (byte) (0x1b);
_data[1] = (byte) (0x40);
_data[2] = (byte) (0x1d);
_data[3] = (byte) (0x76);
_data[4] = (byte) (0x30);
_data[5] = (byte) (48);
// Low byte first, then high byte: 13 bytes per row is written as 13, 0, and a height of 300 is
// written as 44, 1.
_data[6] = (byte) (_widthb&255);
_data[7] = (byte) (_widthb>>8);
_data[8] = (byte) (_bmp.getHeight()&255);
_data[9] = (byte) (_bmp.getHeight()>>8);
for (int _y = 0; _y < _bmp.getHeight(); _y++) {
for (int _x = 0; _x < _bmp.getWidth(); _x++) {
_p = _bmp.GetPixel(_x,_y);
// A pixel prints black when its weighted brightness is below 127; the leftmost pixel of each
// group of 8 is the most significant bit.
_c = (int) (0.2*((_p>>16)&255))+(int) (0.7*((_p>>8)&255))+(int) (0.1*(_p&255));
if (_c<127) { 
// Example: x = 10, y = 2 and 13 bytes per row give index 10 + 26 + 1 = 37 and bit 0x80>>2 = 0x20.
_data[10+_y*_widthb+_x/8] |= (byte) (0x80>>(_x%8));};
}
}
_write_arraybyte(_data);
return "";
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
// Only the sender is recorded; no sub is dispatched by name here, so every call returns
// `SubNotFound`.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
