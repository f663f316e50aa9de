/*
 * Drives an ESC/POS printer over a TCP socket. _initialize stores the caller's callback object and
 * event prefix and prepares the socket. _connect then opens the socket asynchronously, and on
 * success _lanconnection_connected wraps it in an AsyncStreams through which every write method
 * sends. Text is turned into bytes with _charset (UTF8 unless changed), while several commands
 * send their argument bytes as raw arrays. Incoming data, stream errors and stream termination are
 * forwarded to callback subs named with the prefix, only when such a sub exists, and most writers
 * send nothing while esc_pos._demo is set and the current minute is odd.
 */
package b4a.example.ble;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class lan_printer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This sub table is shared by every instance; the first instance to initialize fills it, and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals, by reflection in shell mode
     * or as the class_globals event otherwise. Because of this, the fields are reset to their
     * defaults on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.ble.lan_printer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.example.ble.lan_printer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.SocketWrapper _lanconnection = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
    /**
     * Holds the object whose subs receive events; it stays a placeholder Object until _initialize
     * replaces it.
     */
    public Object _mcallback = null;
    /**
     * Holds the prefix including its trailing underscore, for example "Printer_".
     */
    public String _meventname = "";
    /**
     * Names the charset passed to String.getBytes for every text write; any of the charset names
     * in encoding fits here.
     */
    public String _charset = "";
    public b4a.example.ble.esc_pos _esc_pos = null;
    public b4a.example.ble.encoding _encoding = null;
 
    /**
     * Sends ESC D, one character per position and a closing 0; for example, {8,16,24} sends ESC D
     * 8 16 24 0. A zero inside the array ends the list early, and under UTF8 a position stays one
     * byte only while it is below 128. This is sent even in demo mode.
     */
    public String  _addtab(int[] _setpos) throws Exception{
String _data = "";
int _cp = 0;
// ESC D: set horizontal tab positions, terminated by 0
_data = __c.Chr(((int) (27)))+"D";
{
final int step2 = 1;
final int limit2 = (int) (_setpos.length-1);
_cp = (int) (0) ;
for (;_cp <= limit2 ;_cp = _cp + step2 ) {
_data = _data+__c.Chr(_setpos[_cp]);
 }
};
_data = _data+__c.Chr(((int) (0)));
_astream.Write(_data.getBytes(_charset));
return "";
}
/**
 * Raised by the stream named "AStream"; logs the failure and calls <prefix>ErrorTrasmission,
 * spelled as it stands, with no arguments.
 */
public String  _astream_error() throws Exception{
__c.LogImpl("49961473","Disconnect",0);
if (__c.SubExists(ba,_mcallback,_meventname+"ErrorTrasmission")) { 
__c.CallSubNew(ba,_mcallback,_meventname+"ErrorTrasmission");
 };
return "";
}
/**
 * Passes each received chunk on as it arrives, with no framing, so a printer reply may be split
 * across calls or joined with another.
 */
public String  _astream_newdata(byte[] _buffer) throws Exception{
if (__c.SubExists(ba,_mcallback,_meventname+"DataReceived")) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"DataReceived",(Object)(_buffer));
 };
return "";
}
/**
 * The callback sub must be named <prefix>Diconnected, spelled as it stands.
 */
public String  _astream_terminated() throws Exception{
if (__c.SubExists(ba,_mcallback,_meventname+"Diconnected")) { 
__c.CallSubNew(ba,_mcallback,_meventname+"Diconnected");
 };
return "";
}
/**
 * Clamps both values to 1..9, so 0 becomes 1 and 12 becomes 9, then sends ESC B with the count and
 * time as raw bytes. Nothing is sent before a connection has initialized the stream, and the demo
 * check does not apply here.
 */
public String  _beep(byte _numd,byte _t) throws Exception{
byte _n = (byte)0;
byte _time = (byte)0;
// Both values are clamped to 1..9
_n = (byte) (__c.Max(1,__c.Min(9,_numd)));
_time = (byte) (__c.Max(1,__c.Min(9,_t)));
if (_astream.IsInitialized()) { 
_astream.Write(new byte[]{(byte) (0x1b),(byte) (0x42),_n,_time});
 };
return "";
}
/**
 * ESC a n with 49 ('1') centers, while the neighbouring methods use 48 for left and 50 for right.
 * Because this goes through _write, the demo gate applies, and the setting holds for later lines
 * until it is changed.
 */
public String  _centerjustify() throws Exception{
_write(__c.Chr(((int) (0x1b)))+__c.Chr(((int) (0x61)))+__c.Chr(((int) (49))));
return "";
}
/**
 * Runs from innerInitialize before _initialize sets the callback; at this point the socket and
 * stream objects exist but are not yet initialized.
 */
public String  _class_globals() throws Exception{
_lanconnection = new anywheresoftware.b4a.objects.SocketWrapper();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_mcallback = new Object();
_meventname = "";
_charset = "UTF8";
return "";
}
/**
 * Returns at once, and the result arrives later in _lanconnection_connected because _initialize
 * named the socket's events "LanConnection". _initialize must have run first.
 */
public String  _connect(String _address,int _port) throws Exception{
// Connection timeout in milliseconds
_lanconnection.Connect(ba,_address,_port,(int) (3000));
return "";
}
/**
 * Closes only the AsyncStreams created on connection; _lanconnection is not touched here.
 */
public String  _disconnect() throws Exception{
_astream.Close();
return "";
}
/**
 * Must be called before any other method. The "_" appended to eventname forms the prefix of every
 * callback, so "Printer" leads to Printer_Connected and Printer_DataReceived.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname+"_";
_lanconnection.Initialize("LanConnection");
return "";
}
/**
 * ESC @ resets the printer to its power-on modes. Write failures are logged and not rethrown, and
 * the demo gate does not apply here.
 */
public String  _initializeprinter() throws Exception{
try {
_astream.Write(new byte[]{(byte) (27),(byte) (64)});
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.LogImpl("411010052","Error: "+__c.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public String  _lanconnection_connected(boolean _success) throws Exception{
// The stream is created on success whether or not the callback defines <eventname>_Connected.
if (_success) { 
_astream.Initialize(ba,_lanconnection.getInputStream(),_lanconnection.getOutputStream(),"AStream");
 };
// The callback gets success as its only argument, so it can tell a failed connect (false) from a
// working one.
if (__c.SubExists(ba,_mcallback,_meventname+"Connected")) { 
__c.CallSubNew2(ba,_mcallback,_meventname+"Connected",(Object)(_success));
 };
return "";
}
public String  _leftjustify() throws Exception{
_write(__c.Chr(((int) (0x1b)))+__c.Chr(((int) (0x61)))+__c.Chr(((int) (48))));
return "";
}
/**
 * Prints a bitmap as a GS v 0 raster image. It resets the printer and sends a header that gives
 * the width in bytes and the height in dots as low/high byte pairs. It then sends one packed row
 * for each pixel row.
 */
public String  _printbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _widthB = 0;
byte _widthlower = (byte)0;
byte _widthupper = (byte)0;
byte _heightlower = (byte)0;
byte _heightupper = (byte)0;
int _y = 0;
byte[] _line = null;
int _x = 0;
byte _b = (byte)0;
int _j = 0;
// In demo mode nothing is printed during odd minutes
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _bmp1;
__c.LogImpl("411075590","rastering2 bitmap: width="+BA.NumberToString(_bmp.getWidth())+" height="+BA.NumberToString(_bmp.getHeight()),0);
// Bytes per raster row, 8 pixels per byte
_widthB = (int) ((_bmp.getWidth()+7)/(double)8);
_widthlower = (byte) (__c.Bit.And(_widthB,(int) (255)));
_widthupper = (byte) (__c.Bit.ShiftRight(_widthB,(int) (8)));
// A height of 300 splits into low 44 and high 1, since 44+256 = 300; the width in bytes is split
// the same way.
_heightlower = (byte) (__c.Bit.And(_bmp.getHeight(),(int) (255)));
_heightupper = (byte) (__c.Bit.ShiftRight(_bmp.getHeight(),(int) (8)));
// ESC @ first clears modes left by earlier commands, such as centering, before the image is sent.
_astream.Write(new byte[]{(byte) (0x1b),(byte) (0x40)});
// GS v 0: raster bit image header
_astream.Write(new byte[]{(byte) (0x1d),(byte) (0x76),(byte) (0x30),(byte) (48),_widthlower,_widthupper,_heightlower,_heightupper});
{
final int step22 = 1;
final int limit22 = (int) (_bmp.getHeight()-1);
_y = (int) (0) ;
for (;_y <= limit22 ;_y = _y + step22 ) {
// Each y gets a fresh zeroed row, so padding bits past the bitmap's width stay 0 and are not
// printed.
_line = new byte[_widthB];
;
{
final int step29 = 8;
final int limit29 = (int) (_bmp.getWidth()-1);
_x = (int) (0) ;
for (;_x <= limit29 ;_x = _x + step29 ) {
_b = (byte) (0);
{
final int step31 = 1;
final int limit31 = (int) (7);
_j = (int) (0) ;
for (;_j <= limit31 ;_j = _j + step31 ) {
// Keeps the last byte within the bitmap when the width is not a multiple of 8.
if ((_x+_j)<_bmp.getWidth()) { 
// A pixel is printed black when its weighted brightness is below 127
if (((int) (0.2 * __c.Bit.And(__c.Bit.ShiftRight(_bmp.GetPixel((int) (_x+_j),(int) (_y)),(int) (16)),(int) (255)))+(int) (0.7 * __c.Bit.And(__c.Bit.ShiftRight(_bmp.GetPixel((int) (_x+_j),(int) (_y)),(int) (8)),(int) (255)))+(int) (0.1 * __c.Bit.And(_bmp.GetPixel((int) (_x+_j),(int) (_y)),(int) (255))))<127) { 
// Red, green and blue come from bits 16, 8 and 0 of the ARGB pixel, and each weighted term is
// truncated on its own. Grey 128,128,128 gives 25+89+12 = 126 and prints, while white gives
// 51+178+25 = 254 and does not. Alpha is ignored, and 0x80 >> j puts the leftmost pixel of each
// group in the highest bit.
_b = (byte) (__c.Bit.Or(_b,__c.Bit.ShiftRight((int) (0x80),_j)));
 };
 };
 }
};
// x steps by 8, so x/8 is always the exact byte index.
_line[(int) (_x/(double)8)] = _b;
 }
};
__c.LogImpl("411075623",BA.NumberToString(_y),0);
// Rows are written in order, and the header has promised exactly widthB × height data bytes, so
// each row must be widthB bytes long.
_astream.Write(_line);
}
};
return "";
}
public String  _rightjustify() throws Exception{
_write(__c.Chr(((int) (0x1b)))+__c.Chr(((int) (0x61)))+__c.Chr(((int) (50))));
return "";
}
/**
 * Sends the five bytes raw through _write_arraybyte with code last, so the charset cannot change
 * its value.
 */
public String  _setcodepage(byte _code) throws Exception{
_write_arraybyte(new byte[]{(byte) (31),(byte) (27),(byte) (31),(byte) (255),_code});
return "";
}
/**
 * ESC t selects the character code table; for example, _setcodetable(encoding._code_wpc1252) sends
 * ESC t 16, with the number as a raw byte. Printed characters match only when _charset encodes
 * text for the same table.
 */
public String  _setcodetable(int _codetable) throws Exception{
_write(__c.Chr(((int) (27)))+"t");
_write_arraybyte(new byte[]{(byte) (_codetable)});
return "";
}
/**
 * ESC SP n adds n units of spacing to the right of each character. n is cast to a byte, so 0..255
 * are sent as they are and 256 wraps to 0.
 */
public String  _setspacing(int _spacing) throws Exception{
_write(__c.Chr(((int) (27)))+" ");
_write_arraybyte(new byte[]{(byte) (_spacing)});
return "";
}
/**
 * Every string write passes through here; for example, "é" becomes two bytes under UTF8 but one
 * under windows-1252.
 */
public String  _write(String _txt) throws Exception{
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
_astream.Write(_txt.getBytes(_charset));
return "";
}
public String  _write_arraybyte(byte[] _buff) throws Exception{
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
_astream.Write(_buff);
return "";
}
/**
 * Centers with ESC a 1, sets the bar height to 80 with GS h, sets the readable-text position with
 * GS H 2 and its font with GS f 1, then sends GS k 4 with the text ended by a NUL. For this reason
 * the text must not contain a zero character. ESC ! 0 then resets the print modes and two line
 * feeds follow, but centering stays on afterwards.
 */
public String  _writebarcode(String _text) throws Exception{
String _data = "";
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
_data = __c.Chr(((int) (0x1b)))+"a"+__c.Chr(((int) (1)));
_data = _data+__c.Chr(((int) (0x1d)))+"h"+__c.Chr(((int) (80)));
_data = _data+__c.Chr(((int) (0x1d)))+"H"+__c.Chr(((int) (2)));
_data = _data+__c.Chr(((int) (0x1d)))+"f"+__c.Chr(((int) (1)));
_data = _data+__c.Chr(((int) (0x1d)))+"k"+__c.Chr(((int) (4)))+_text+__c.Chr(((int) (0)));
_data = _data+__c.Chr(((int) (0x1b)))+"!"+__c.Chr(((int) (0)))+__c.Chr(((int) (10)))+"\n";
_astream.Write(_data.getBytes(_charset));
return "";
}
/**
 * Sets up and prints a QR code in GS ( k steps, and the last one (fn 81) prints the stored symbol.
 * The length in the store header counts the encoded text plus 3: "ABC" under UTF8 gives pL 6 and
 * pH 0, and 300 bytes give 303, so pL 47 and pH 1.
 */
public String  _writebarcode2d(String _text) throws Exception{
String _data = "";
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
// GS ( k: QR code model, module size, error correction, store data, print
_data = __c.Chr(((int) (0x1d)))+"(k"+__c.Chr(((int) (4)))+__c.Chr(((int) (0)))+__c.Chr(((int) (49)))+__c.Chr(((int) (65)))+__c.Chr(((int) (50)))+__c.Chr(((int) (0)));
_data = _data+__c.Chr(((int) (0x1d)))+"(k"+__c.Chr(((int) (3)))+__c.Chr(((int) (0)))+__c.Chr(((int) (49)))+__c.Chr(((int) (67)))+__c.Chr(((int) (5)));
_data = _data+__c.Chr(((int) (0x1d)))+"(k"+__c.Chr(((int) (3)))+__c.Chr(((int) (0)))+__c.Chr(((int) (49)))+__c.Chr(((int) (69)))+__c.Chr(((int) (48)));
// pL and pH declare the bytes after them: cn, fn and m plus the encoded text. They are sent as raw
// bytes so values of 128 and above are not re-encoded.
byte[] _b = _text.getBytes(_charset);
_astream.Write(_data.getBytes(_charset));
_astream.Write(new byte[]{(byte) (0x1d),(byte) (0x28),(byte) (0x6b),(byte) ((_b.length+3)%256),(byte) ((_b.length+3)/256),(byte) (49),(byte) (80),(byte) (48)});
// The text is encoded again here together with the print command; its byte count matches the
// declared length because the same charset is used.
_data = _text;
_data = _data+__c.Chr(((int) (0x1d)))+"(k"+__c.Chr(((int) (3)))+__c.Chr(((int) (0)))+__c.Chr(((int) (49)))+__c.Chr(((int) (81)))+__c.Chr(((int) (48)))+"\n";
_astream.Write(_data.getBytes(_charset));
return "";
}
public String  _writeline(String _txt) throws Exception{
// CRLF is appended before the demo check, and _write then checks the same condition again.
_txt = _txt+__c.CRLF;
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
_write(_txt);
return "";
}
/**
 * Joins every item, each followed by CRLF, and sends them in one write; items are converted with
 * BA.ObjectToString, and an empty list yields an empty payload.
 */
public String  _writelist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _limit = 0;
String _data = "";
int _i = 0;
_limit = _list.getSize();
_data = "";
{
final int step3 = 1;
final int limit3 = (int) (_limit-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_data = _data+BA.ObjectToString(_list.Get(_i))+__c.CRLF;
 }
};
if (_esc_pos._demo && __c.DateTime.GetMinute(__c.DateTime.getNow())%2!=0) { 
if (true) return "";};
_astream.Write(_data.getBytes(_charset));
return "";
}
/**
 * Records the sender for the framework and returns SubNotFound, so this method dispatches no sub
 * by name.
 */
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
