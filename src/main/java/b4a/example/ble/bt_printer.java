/*
 * Buffers print data for a Bluetooth serial printer and sends it, and reports discovery,
 * connection and send results to a caller-supplied object through subs named as the event prefix
 * plus a fixed suffix. Callers fill _bufferbyte with the addbuffer, justify and spacing methods,
 * and most of these also grow a preview bitmap on the shared canvas. _sendbuffertoprinter counts
 * each attempt in _process and writes the buffer. _astream_error sets _err and reconnects through
 * _connectfrommac, and _btconnection_connected resends while _process is nonzero. The write
 * methods skip the buffer and write straight to the stream. _initialize must run before any other
 * method.
 */
package b4a.example.ble;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The runtime treats the class as a sub delegator. Its callSub below records the sender and
 * reports every name as not found.
 */
public class bt_printer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static cache of this class's sub methods. The first instance through innerInitialize loads it,
 * and every later instance reuses it.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA context only once per instance and then runs _class_globals. _initialize calls
 * this first, so every field is back at its default before _initialize sets up the Bluetooth
 * objects.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "b4a.example.ble.bt_printer");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Shell mode calls the globals sub through reflection, and the normal path raises it as an event.
// Either way _class_globals resets every field.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", b4a.example.ble.bt_printer.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
/**
 * Bluetooth adapter used to enable the radio and run discovery. It raises its events under the
 * "BlueTooth" prefix, which reach _bluetooth_devicefound and _bluetooth_discoveryfinished.
 */
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _btadmin = null;
/**
 * Serial link to the printer. Its connect result arrives in _btconnection_connected through the
 * "BTConnection" prefix.
 */
public anywheresoftware.b4a.objects.Serial _btconnection = null;
/**
 * Wraps the serial link's streams once a connection succeeds. It raises events under the "AStream"
 * prefix, handled by _astream_newdata, _astream_error and _astream_terminated.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
/**
 * Device name to MAC address. It is keyed by name, so two devices with the same name keep only the
 * MAC seen last.
 */
public anywheresoftware.b4a.objects.collections.Map _btfounded = null;
/**
 * MAC address to major device class. The value is 0 when the class lookup failed during discovery.
 */
public anywheresoftware.b4a.objects.collections.Map _btclass = null;
public Object _mcallback = null;
/**
 * Holds the caller's prefix plus an underscore, added in _initialize. Callback subs are looked up
 * as this prefix plus a suffix, e.g. "Printer_" plus "SendTerminated".
 */
public String _meventname = "";
/**
 * MAC from the latest _connectfrommac call. The reconnect in _astream_error uses it, and it is
 * passed to the SendingError and DisconnectToPrint callbacks.
 */
public String _lastmac = "";
public boolean _conn = false;
/**
 * Counts send attempts for the current buffer. 0 means no send is pending, so a connect result
 * only triggers a resend when this is nonzero. It is reset to 0 after a clean send or after the
 * retries give up.
 */
public int _process = 0;
/**
 * Set by _astream_error and cleared at the start of each send. The send checks it after its wait
 * to decide whether the buffer went out.
 */
public boolean _err = false;
/**
 * Starts as an empty array, never null after _class_globals, so _merge can always read its length.
 */
public byte[] _bufferbyte = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _previewbitmap = null;
/**
 * One canvas is pointed at each new preview bitmap in turn, so it is valid only between
 * Initialize2 and getBitmap inside a single method.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _can = null;
/**
 * Preview width in pixels, 320dip by default. Content wider than this is cut off in the preview.
 */
public int _previewwidth = 0;
/**
 * Each of these codes is a multiple of 256. They match Android's BluetoothClass.Device.Major
 * values and the 0xff00 mask in _bluetooth_devicefound, so results from _getclassdevice can be
 * compared against them.
 */
public int _const_audio_video = 0;
public int _const_computer = 0;
public int _const_health = 0;
public int _const_imaging = 0;
public int _const_misc = 0;
public int _const_networking = 0;
public int _const_peripheral = 0;
public int _const_phone = 0;
public int _const_toy = 0;
public int _const_uncategorized = 0;
public int _const_wearable = 0;
/**
 * Every String-to-bytes conversion in this class uses this charset. Characters below 128 become
 * one byte each, and higher code points become two or more.
 */
public String _charset = "";
public b4a.example.ble.esc_pos _esc_pos = null;
public b4a.example.ble.encoding _encoding = null;
/**
 * Makes a new bitmap tall enough for the old preview plus the scaled image. It copies the old
 * preview to the top, paints a white band and draws the image into that band.
 */
public String  _addbitmaptopreview(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _type) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
float _ff = 0f;
_im2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_ff = 0f;
_ff = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)100);
// The width stays at _previewwidth, so only the height grows. The new height is the old height
// plus the bitmap height times _ff.
_im2.InitializeMutable(_previewwidth,(int) (_previewbitmap.getHeight()+(_bmp.getHeight()*_ff)));
_can.Initialize2((android.graphics.Bitmap)(_im2.getObject()));
_r.Initialize((int) (0),(int) (0),_previewbitmap.getWidth(),_previewbitmap.getHeight());
// The Null source rectangle draws the whole old preview, unscaled, into the top area.
_can.DrawBitmap((android.graphics.Bitmap)(_previewbitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
_r.Initialize((int) (0),_previewbitmap.getHeight(),(int) ((_bmp.getWidth()*_ff)),(int) (_previewbitmap.getHeight()+(_bmp.getHeight()*_ff)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))+_type*_ff));
_can.DrawRect((android.graphics.Rect)(_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (1));
// The left edge is 24dip plus _type times _ff, and the right edge is the scaled width. At _ff 2, a
// width of 100 and _type 0, the image goes from 48 to 200, so it is drawn 152 pixels wide.
_r.Initialize((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))+_type*_ff),_previewbitmap.getHeight(),(int) ((_bmp.getWidth()*_ff)),(int) (_previewbitmap.getHeight()+(_bmp.getHeight()*_ff)));
_can.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
// The canvas bitmap replaces the preview, so earlier references to the old preview no longer
// follow new content.
_previewbitmap = _can.getBitmap();
return "";
}
/**
 * Appends raw bytes with no preview entry.
 */
public String  _addbuffer_arraybyte(byte[] _arraybyte) throws Exception{
_bufferbyte = (byte[])(_merge(_bufferbyte,_arraybyte));
return "";
}
/**
 * Builds a fixed command sequence with the barcode text placed before a trailing 0 byte, then
 * appends it to the buffer. No preview line is added for barcodes.
 */
public String  _addbuffer_barcode(String _strbc) throws Exception{
String _data = "";
_data = "";
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (80)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (2)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (4)))+_strbc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.CRLF;
// Every control character here is below 128, so each becomes one byte. Non-ASCII characters in
// _strbc become several bytes in UTF-8.
_bufferbyte = (byte[])(_merge(_bufferbyte,_data.getBytes(_charset)));
return "";
}
/**
 * Builds a five-part command string with the 2D code text inserted in the fourth part and appends
 * it to the buffer. The preview is not changed.
 */
public String  _addbuffer_barcode2d(String _strbc2d) throws Exception{
String _data2d = "";
_data2d = "";
_data2d = anywheresoftware.b4a.keywords.Common.Chr((int) (29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (4)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (50)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (67)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)));
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (69)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)));
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (28)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (80)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)))+_strbc2d;
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (81)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)))+anywheresoftware.b4a.keywords.Common.CRLF;
_bufferbyte = (byte[])(_merge(_bufferbyte,_data2d.getBytes(_charset)));
return "";
}
/**
 * Converts the bitmap with _getbytesforbitmap, appends the bytes, then adds the image to the
 * preview shifted right by the same gap.
 */
public String  _addbuffer_bitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _gap) throws Exception{
byte[] _byte = null;
_byte = _getbytesforbitmap(_bmp,_gap);
anywheresoftware.b4a.keywords.Common.LogImpl("","Printing bitmap. buffer size is "+BA.NumberToString(_byte.length),0);
_bufferbyte = (byte[])(_merge(_bufferbyte,_byte));
_addbitmaptopreview(_bmp,_gap);
return "";
}
/**
 * Packs the bitmap eight pixels per byte, most significant bit first, after a four-byte header of
 * command bytes, width divided by 8 and height. The header values are cast to byte, so a height of
 * 300 is sent as 44.
 */
public String  _addbuffer_bitmapalternativecoding(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int[] _rgbbit = null;
String _binary = "";
int _i = 0;
int _b = 0;
_im = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
_out.WriteBytes(new byte[]{},(int) (0),(int) (4));
_out.WriteBytes(new byte[]{},(int) (0),(int) (1));
_out.WriteBytes(new byte[]{},(int) (0),(int) (1));
// Integer width in bytes, truncated. For example, a 100-pixel-wide image gives 12.5, which is sent
// as 12.
_out.WriteBytes(new byte[]{(byte) (_bmp.getWidth()/(double)8)},(int) (0),(int) (1));
_out.WriteBytes(new byte[]{(byte) (_bmp.getHeight())},(int) (0),(int) (1));
// Reads every pixel row after row into one flat array. Bytes line up with rows only when the width
// is a multiple of 8.
_rgbbit = _getpixels(_bmp,(int) (0),_bmp.getWidth(),(int) (0),(int) (0),_bmp.getWidth(),_bmp.getHeight());
_binary = "";
{
final int step42 = 1;
final int limit42 = (int) (_rgbbit.length-1);
for (_i = (int) (0) ; (step42 > 0 && _i <= limit42) || (step42 < 0 && _i >= limit42); _i = ((int)(0 + _i + step42)) ) {
// white pixels are left blank, every other pixel is printed
if (_rgbbit[_i]==-1) { 
_binary = _binary+"0";}
else {
_binary = _binary+"1";};
// A byte is written only once 8 bits have built up. Leftover bits at the end are dropped, e.g. 10
// pixels give one byte and lose the last 2.
if (_binary.length()==8) { 
_b = _retbytepos(_binary);
_out.WriteBytes(new byte[]{(byte) (_b)},(int) (0),(int) (1));
_binary = "";
 };
 }
};
_out.WriteBytes(new byte[]{(byte) (29),(byte) (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("/"))),(byte) (0)},(int) (0),(int) (3));
_bufferbyte = (byte[])(_merge(_bufferbyte,_out.ToBytesArray()));
// Preview offset 0 places the image at the 24dip left margin.
_addbitmaptopreview(_bmp,(int) (0));
return "";
}
/**
 * Joins the items with a space before each one, so ["A","B"] becomes " A B". The whole list takes
 * one preview line, and an empty list still adds a blank preview strip.
 */
public String  _addbuffer_list_write(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _i = 0;
int _i2 = 0;
String _data = "";
_i = 0;
_i2 = 0;
_data = "";
_i2 = _list.getSize();
{
final int step3 = 1;
final int limit3 = (int) (_i2-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_data = _data+" "+BA.ObjectToString(_list.Get(_i));
 }
};
_bufferbyte = (byte[])(_merge(_bufferbyte,_data.getBytes(_charset)));
_addtexttopreview(_data);
return "";
}
/**
 * Ends each item with CRLF and gives each item its own preview line. The buffer is appended once
 * after the loop.
 */
public String  _addbuffer_list_writeline(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _i = 0;
int _i2 = 0;
String _data = "";
String _data2 = "";
_i = 0;
_i2 = 0;
_data = "";
_data2 = "";
_i2 = _list.getSize();
{
final int step4 = 1;
final int limit4 = (int) (_i2-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_data2 = BA.ObjectToString(_list.Get(_i));
_data = _data+_data2+anywheresoftware.b4a.keywords.Common.CRLF;
_addtexttopreview(_data2);
 }
};
_bufferbyte = (byte[])(_merge(_bufferbyte,_data.getBytes(_charset)));
return "";
}
/**
 * Writes a fixed four-byte prefix, one character per array value and a trailing 0. Values of 128
 * and above become two UTF-8 bytes, e.g. 200 becomes 0xC3 0x88. An empty array gives a limit of
 * -1, so the loop does not run.
 */
public String  _addbuffer_tab(int[] _list) throws Exception{
String _data = "";
int _l = 0;
int _l3 = 0;
_data = "";
_l = 0;
_l3 = 0;
_data = anywheresoftware.b4a.keywords.Common.Chr(27)+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_l3 = (int) (_list.length-1);
{
final int step6 = 1;
final int limit6 = _l3;
for (_l = (int) (0) ; (step6 > 0 && _l <= limit6) || (step6 < 0 && _l >= limit6); _l = ((int)(0 + _l + step6)) ) {
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_list[_l]));
 }
};
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_bufferbyte = (byte[])(_merge(_bufferbyte,_data.getBytes(_charset)));
return "";
}
/**
 * Appends the text without a line ending and adds one preview line.
 */
public String  _addbuffer_write(String _str) throws Exception{
_bufferbyte = (byte[])(_merge(_bufferbyte,_str.getBytes(_charset)));
_addtexttopreview(_str);
return "";
}
/**
 * CRLF is added before the conversion, so both the buffer and the preview text contain it.
 */
public String  _addbuffer_writeline(String _str) throws Exception{
_str = _str+anywheresoftware.b4a.keywords.Common.CRLF;
_bufferbyte = (byte[])(_merge(_bufferbyte,_str.getBytes(_charset)));
_addtexttopreview(_str);
return "";
}
/**
 * Appends two fixed bytes with no preview entry.
 */
public String  _addprintdefineimage() throws Exception{
_bufferbyte = (byte[])(_merge(_bufferbyte,new byte[]{(byte) (29),(byte) (92)}));
return "";
}
/**
 * Adds a 20dip white strip to the preview and draws the text there in 14-point monospace. The text
 * starts 24dip from the left with its baseline 3dip above the bottom. Text past the preview width
 * is cut off, and line breaks do not start new strips.
 */
public String  _addtexttopreview(String _str) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _type = 0;
_im2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_type = 0;
_type = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_im2.InitializeMutable(_previewwidth,(int) (_previewbitmap.getHeight()+_type));
_can.Initialize2((android.graphics.Bitmap)(_im2.getObject()));
_r.Initialize((int) (0),(int) (0),_previewbitmap.getWidth(),_previewbitmap.getHeight());
_can.DrawBitmap((android.graphics.Bitmap)(_previewbitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
_r.Initialize((int) (0),_previewbitmap.getHeight(),_previewwidth,_im2.getHeight());
_can.DrawRect((android.graphics.Rect)(_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (1));
_can.DrawText(ba,_str,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (_im2.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_previewbitmap = _can.getBitmap();
return "";
}
/**
 * Starts the error handler as a resumable sub so it can pause before reconnecting.
 */
public void  _astream_error() throws Exception{
ResumableSub_AStream_Error rsub = new ResumableSub_AStream_Error(this);
rsub.resume(ba, null);
}
/**
 * Runs as a state machine. Each Sleep returns from resume, and the runtime calls resume again at
 * the stored state.
 */
public static class ResumableSub_AStream_Error extends BA.ResumableSub {
public ResumableSub_AStream_Error(b4a.example.ble.bt_printer parent) {
this.parent = parent;
}
b4a.example.ble.bt_printer parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// _err is the flag the pending send checks once its 2-second wait ends.
Common.LogImpl("","Disconnect",0);
parent._conn = anywheresoftware.b4a.keywords.Common.False;
parent._err = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 1:
// Trace: the first send sets _process to 1, and a failure reconnects. The resend makes it 2, and
// another failure reconnects again. The third send makes it 3, and a failure then resets _process
// and reports SendingError.
this.state = 12;
// retry the connection for the first failed sends only
if (parent._process>0 && parent._process<3) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("","Reconnect to printer",0);
// Waits one second before reconnecting. Execution resumes at state 13.
Common.Sleep(ba,this,1000);
this.state = 13;
return;
case 13:
this.state = 12;
// The connect result arrives later in _btconnection_connected, which resends because _process is
// still nonzero.
parent._connectfrommac(parent._lastmac);
if (true) break;

case 5:
this.state = 6;
// Setting _process to 0 makes the next successful connection report ConnectedToPrint instead of
// resending.
parent._process = (int) (0);
if (true) break;

case 6:
this.state = 11;
// The callback is optional. Without it the failure is only logged.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._mcallback,parent._meventname+"SendingError")) { 
this.state = 8;
;}if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,parent._meventname+"SendingError",parent._lastmac);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = -1;
if (true) return ;
            }
        }
    }
}
/**
 * Passes incoming bytes to the caller. The suffix starts with an underscore, so with prefix
 * "Printer_" the sub name is "Printer__DataReceived".
 */
public String  _astream_newdata(byte[] _buffer) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_DataReceived")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_DataReceived",(Object)(_buffer));
 };
return "";
}
public String  _astream_terminated() throws Exception{
return "";
}
/**
 * Writes straight to the stream, not the buffer, and does nothing if the stream has not been
 * opened. Each value is clamped, e.g. _beep(0, 20) sends 1 and 9.
 */
public String  _beep(byte _count,byte _length) throws Exception{
// both values are clamped to the range 1 to 9
_count = (byte) (anywheresoftware.b4a.keywords.Common.Max(1,anywheresoftware.b4a.keywords.Common.Min(9,_count)));
_length = (byte) (anywheresoftware.b4a.keywords.Common.Max(1,anywheresoftware.b4a.keywords.Common.Min(9,_length)));
if (_astream.IsInitialized()) { 
_astream.Write(new byte[]{(byte) (27),(byte) (66),_count,_length});
 };
return "";
}
/**
 * Records a found device in _btfounded and in a one-entry map for the callback, and logs it with a
 * running count, e.g. "3)Name -> MAC" for the third device.
 */
public String  _bluetooth_devicefound(String _name,String _id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _strn = "";
int _classmanager = 0;
JavaObject _admin = null;
JavaObject _device = null;
JavaObject _deviceclassobject = null;
int _deviceclass = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)(_name),(Object)(_id));
_btfounded.Put((Object)(_name),(Object)(_id));
_strn = "";
_strn = BA.NumberToString(_btfounded.getSize())+")"+_name+" -> "+_id;
_classmanager = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",_strn,0);
try {
// Reads the adapter's LastDiscoveredDevice through reflection. Any failure here leaves
// _classmanager at 0, the same as _const_misc.
_admin = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _btadmin);
_device = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _admin.GetField("LastDiscoveredDevice"));
_deviceclassobject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _device.RunMethod("getBluetoothClass",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// keeps only the major device class bits
_deviceclass = anywheresoftware.b4a.keywords.Common.Bit.And((int)(BA.ObjectToNumber(_deviceclassobject.RunMethod("getDeviceClass",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))),(int) (0xff00));
BA.ObjectToNumber(_deviceclassobject.RunMethod("getMajorDeviceClass",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_classmanager = _deviceclass;
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
// This map is keyed by MAC, while _btfounded is keyed by name.
_btclass.Put((Object)(_id),(Object)(_classmanager));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"DiscoveryNewPrinter")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,_meventname+"DiscoveryNewPrinter",(Object)(_m),(Object)(_classmanager));
 };
return "";
}
/**
 * Always raises DiscoveryComplete with the found map first. It then raises DiscoveryNoDeviceFound
 * when the map is empty and DiscoveryFinished otherwise.
 */
public String  _bluetooth_discoveryfinished() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"DiscoveryComplete")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"DiscoveryComplete",(Object)(_btfounded));
 };
if (_btfounded.getSize()==0) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"DiscoveryNoDeviceFound")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"DiscoveryNoDeviceFound");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"DiscoveryFinished")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"DiscoveryFinished");
 };
 };
return "";
}
public String  _btadmin_statechanged(int _opldstate,int _newstate) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Bluetooth state: "+BA.NumberToString(12),0);
return "";
}
/**
 * On success it opens the async stream over the serial streams. With no pending send it reports
 * ConnectedToPrint(true), and with a pending send it resends. On failure it reports
 * DisconnectToPrint with the MAC during a send, or ConnectedToPrint(false) otherwise.
 */
public String  _btconnection_connected(boolean _success) throws Exception{
if (_success) { 
// The "AStream" prefix connects this stream's events to the _astream_ handlers.
_astream.Initialize(ba,(java.io.InputStream)(_btconnection.getInputStream()),(java.io.OutputStream)(_btconnection.getOutputStream()),"AStream");
_conn = anywheresoftware.b4a.keywords.Common.True;
if (_process==0) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"ConnectedToPrint")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"ConnectedToPrint",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else {
_sendbuffertoprinter();
 };
 }else {
if (_process>0) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"DisconnectToPrint")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"DisconnectToPrint",(Object)(_lastmac));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"ConnectedToPrint")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"ConnectedToPrint",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 };
_conn = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Goes through _addbuffer_write, so the preview also gets a line drawn from these control
 * characters.
 */
public String  _centerjustify() throws Exception{
_addbuffer_write(anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49))));
return "";
}
/**
 * Creates the wrapper objects and sets defaults. The maps, Bluetooth objects and preview are
 * initialized later in _initialize.
 */
public String  _class_globals() throws Exception{
_btadmin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_btconnection = new anywheresoftware.b4a.objects.Serial();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_btfounded = new anywheresoftware.b4a.objects.collections.Map();
_btclass = new anywheresoftware.b4a.objects.collections.Map();
_mcallback = new Object();
_meventname = "";
_lastmac = "";
_conn = false;
_process = 0;
_err = false;
// An empty array rather than null, so _merge can append to it at once.
_bufferbyte = new byte[(int) (0)];
;
_previewbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_previewwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320));
_const_audio_video = (int) (1024);
_const_computer = (int) (256);
_const_health = (int) (2304);
_const_imaging = (int) (1536);
_const_misc = (int) (0);
_const_networking = (int) (768);
_const_peripheral = (int) (1280);
_const_phone = (int) (512);
_const_toy = (int) (2048);
_const_uncategorized = (int) (7936);
_const_wearable = (int) (1792);
_charset = "UTF8";
return "";
}
/**
 * Empties the buffer and shrinks the preview to a 1dip strip at the current width.
 */
public String  _clearbuffer() throws Exception{
_bufferbyte = new byte[(int) (0)];
;
_previewbitmap.InitializeMutable(_previewwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
public boolean  _connected() throws Exception{
return _conn;
}
/**
 * Drops any existing link before connecting. The result comes asynchronously to
 * _btconnection_connected.
 */
public String  _connectfrommac(String _macconnect) throws Exception{
_btconnection.Disconnect();
_btconnection.Connect(ba,_macconnect);
_lastmac = _macconnect;
anywheresoftware.b4a.keywords.Common.LogImpl("","Trying to connect to: ("+_macconnect+")",0);
return "";
}
/**
 * Sends a bitmap straight to the stream, bypassing the buffer, as a resumable sub so it can wait
 * after writing.
 */
public void  _defineimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image) throws Exception{
ResumableSub_DefineImage rsub = new ResumableSub_DefineImage(this,_image);
rsub.resume(ba, null);
}
/**
 * Builds a header of 29, 42, width divided by 8 and height as single bytes. It then packs pixels
 * eight to a byte in row order, writes everything and sleeps one second. A write failure moves to
 * state 20, which logs the error.
 */
public static class ResumableSub_DefineImage extends BA.ResumableSub {
public ResumableSub_DefineImage(b4a.example.ble.bt_printer parent,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image) {
this.parent = parent;
this._image = _image;
}
b4a.example.ble.bt_printer parent;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _bits = "";
int _x = 0;
int[] _pixels = null;
int step18;
int limit18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
_out.WriteBytes(new byte[]{(byte) (29)},(int) (0),(int) (1));
_out.WriteBytes(new byte[]{(byte) (42)},(int) (0),(int) (1));
_out.WriteBytes(new byte[]{(byte) (_image.getWidth()/(double)8)},(int) (0),(int) (1));
_out.WriteBytes(new byte[]{(byte) (_image.getHeight())},(int) (0),(int) (1));
_bits = "";
_pixels = new int[(int) (0)];
;
_pixels = parent._getpixels(_image,(int) (0),_image.getWidth(),(int) (0),(int) (0),_image.getWidth(),_image.getHeight());
if (true) break;

case 1:
this.state = 16;
this.step18 = 1;
this.limit18 = (int) (_pixels.length-1);
_x = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 16;
// Loop test over the flat pixel array. When it fails, control moves to the write step in state 16.
if ((step18 > 0 && _x <= limit18) || (step18 < 0 && _x >= limit18)) this.state = 3;
if (true) break;

case 23:
this.state = 22;
_x = _x + step18 ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Opaque white reads as -1 from getPixels. Any other value, including transparent or off-white
// pixels, gives a printed bit.
if (_pixels[_x]==-1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
_bits = _bits+"0";
if (true) break;

case 8:
this.state = 11;
_bits = _bits+"1";
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
if (_bits.length()==8) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_out.WriteBytes(new byte[]{(byte) (parent._retbytepos(_bits))},(int) (0),(int) (1));
_bits = "";
if (true) break;

case 15:
this.state = 23;
if (true) break;

case 16:
this.state = 21;
// From here on, an exception in a write jumps to state 20 instead of escaping.
this.catchState = 20;
this.state = 18;
if (true) break;

case 18:
this.state = 21;
this.catchState = 20;
parent._astream.Write(new byte[]{});
parent._astream.Write(_out.ToBytesArray());
parent._astream.Write(new byte[]{(byte) (29),(byte) (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("/"))),(byte) (0)});
// After the pause, state 24 leads to state 21, which logs the completion message whether or not an
// error was logged.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 24;
return;
case 24:
this.state = 21;
if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 21:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","Printed and Close!",0);
if (true) break;

            }
        } catch (Exception e) {
// Outside a protected region the exception is rethrown. Inside one, control jumps to the catch
// state.
if (catchState == 0)
    throw e;
state = catchState;
ba.setLastException(e);
        }
    }
    }
}
/**
 * Errors are logged, not rethrown. If Close throws, _conn keeps its value and Disconnect is not
 * reached.
 */
public String  _disconnect() throws Exception{
try {
_astream.Close();
_conn = anywheresoftware.b4a.keywords.Common.False;
_btconnection.Disconnect();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Sends the whole buffer and closes the stream once queued data has gone out. After one second it
 * clears the buffer and preview and disconnects. It does not change _process and does not raise
 * SendTerminated.
 */
public void  _flushallandclose() throws Exception{
ResumableSub_flushAllAndClose rsub = new ResumableSub_flushAllAndClose(this);
rsub.resume(ba, null);
}
public static class ResumableSub_flushAllAndClose extends BA.ResumableSub {
public ResumableSub_flushAllAndClose(b4a.example.ble.bt_printer parent) {
this.parent = parent;
}
b4a.example.ble.bt_printer parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
// the demo build refuses to print during odd minutes
if (b4a.example.ble.esc_pos._demo && anywheresoftware.b4a.keywords.DateTime.GetMinute(anywheresoftware.b4a.keywords.DateTime.getNow())%2!=0) { 
this.state = 17;
}else {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
this.catchState = 14;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 14;
if (true) break;

case 7:
this.state = 12;
// An empty buffer skips the write but still closes and disconnects.
if (parent._bufferbyte.length>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._astream.Write(parent._bufferbyte);
if (true) break;

case 12:
this.state = 15;
parent._astream.SendAllAndClose();
// This pause gives SendAllAndClose time to drain before the link is dropped.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 19;
return;
case 19:
this.state = 15;
parent._clearbuffer();
parent._conn = anywheresoftware.b4a.keywords.Common.False;
parent._btconnection.Disconnect();
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 15:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","Printed and Close!",0);
if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Demo library expired"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 18:
this.state = -1;
if (true) return ;
            }
        } catch (Exception e) {
if (catchState == 0)
    throw e;
state = catchState;
ba.setLastException(e);
        }
    }
    }
}
/**
 * Returns a raster image: a header with row width in bytes and height, each as low byte then high
 * byte, followed by each row's gap bytes and pixel bytes. Bits go most significant first, so
 * column k+l sets bit 0x80 >> l.
 */
public byte[]  _getbytesforbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,int _gap) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _gp = 0;
double _gapbytes = 0d;
int _width = 0;
byte _b = 0;
int _i = 0;
int _j = 0;
int _k = 0;
int _l = 0;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
_out.WriteBytes(new byte[]{},(int) (0),(int) (2));
// Rounds the gap down to a multiple of 8 pixels, e.g. 13 becomes 8, which is one gap byte.
_gp = anywheresoftware.b4a.keywords.Common.Bit.And(_gap,(int) (0xfff8));
_out.WriteBytes(new byte[]{},(int) (0),(int) (4));
_gapbytes = _gp/(double)8;
// bytes per row: the image width rounded up to whole bytes plus the gap
_width = (int) ((_image.getWidth()+7)/(double)8+_gapbytes);
// Little-endian order, e.g. a height of 300 is sent as 44 then 1.
_out.WriteBytes(new byte[]{(byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_width,(int) (0xff))),(byte) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_width,(int) (8))),(byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_image.getHeight(),(int) (0xff))),(byte) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_image.getHeight(),(int) (8)))},(int) (0),(int) (4));
{
final int step34 = 1;
final int limit34 = (int) (_image.getHeight()-1);
for (_i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
{
final int step35 = 1;
final int limit35 = (int) (_gapbytes-1);
for (_j = (int) (0) ; (step35 > 0 && _j <= limit35) || (step35 < 0 && _j >= limit35); _j = ((int)(0 + _j + step35)) ) {
_out.WriteBytes(new byte[]{},(int) (0),(int) (1));
 }
};
{
final int step37 = (int) (8);
final int limit37 = (int) (_image.getWidth()-1);
for (_k = (int) (0) ; (step37 > 0 && _k <= limit37) || (step37 < 0 && _k >= limit37); _k = ((int)(0 + _k + step37)) ) {
_b = (byte) (0);
{
final int step39 = 1;
final int limit39 = (int) (7);
for (_l = (int) (0) ; (step39 > 0 && _l <= limit39) || (step39 < 0 && _l >= limit39); _l = ((int)(0 + _l + step39)) ) {
// Bits past the image width stay 0, so the last byte of each row is padded with blank pixels.
if (_k+_l<_image.getWidth()) { 
// a pixel is printed when its weighted luminance is dark
if (((int) (0.2*anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_image.GetPixel((int) (_k+_l),_i),(int) (16)),(int) (0xff)))+(int) (0.7*anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_image.GetPixel((int) (_k+_l),_i),(int) (8)),(int) (0xff)))+(int) (0.1*anywheresoftware.b4a.keywords.Common.Bit.And(_image.GetPixel((int) (_k+_l),_i),(int) (0xff))))<127) { 
_b = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(_b,anywheresoftware.b4a.keywords.Common.Bit.ShiftRight((int) (0x80),_l)));
 };
 };
 }
};
_out.WriteBytes(new byte[]{_b},(int) (0),(int) (1));
 }
};
 }
};
return _out.ToBytesArray();
}
/**
 * Returns the class stored during discovery. _searchfromassociatedprinter clears that map and does
 * not refill it, so paired-only devices have no entry.
 */
public int  _getclassdevice(String _idmac) throws Exception{
return (int)(BA.ObjectToNumber(_btclass.Get((Object)(_idmac))));
}
/**
 * Fills an array of width times height ARGB values in row-major order using Android's
 * Bitmap.getPixels, starting at _offset. The _stride argument is not read.
 */
public int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
JavaObject _jo = null;
int[] _rgbbit = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _im.getObject());
_rgbbit = new int[(int) (_width*_height)];
;
// the requested width is passed as the row stride
_jo.RunMethod("getPixels",new Object[]{(Object)(_rgbbit),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
return _rgbbit;
}
/**
 * Must be called first. The event prefix gains an underscore, so "Printer" becomes "Printer_" and
 * callbacks are named like "Printer_SendTerminated".
 */
public String  _initialize(BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_btadmin.Initialize(ba,"BlueTooth");
_btconnection.Initialize("BTConnection");
_mcallback = _callback1;
_meventname = _eventname1+"_";
_btfounded.Initialize();
_btclass.Initialize();
_previewbitmap.InitializeMutable(_previewwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
/**
 * Writes the two-byte ESC @ reset directly to the stream. Failures are logged, not thrown.
 */
public String  _initializeprinter() throws Exception{
try {
_astream.Write(new byte[]{(byte) (27),(byte) (64)});
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Same path as _centerjustify with the final byte 48.
 */
public String  _leftjustify() throws Exception{
_addbuffer_write(anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48))));
return "";
}
/**
 * Returns a new array holding a followed by b and changes neither input. Each append copies the
 * whole buffer, so cost grows with buffer size. A null argument throws NullPointerException at the
 * length read.
 */
public Object  _merge(byte[] _a,byte[] _b) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _c = null;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_c = new byte[(int) (_a.length+_b.length)];
;
_bc.ArrayCopy(_a,(int) (0),_c,(int) (0),_a.length);
_bc.ArrayCopy(_b,(int) (0),_c,_a.length,_b.length);
return (Object)(_c);
}
/**
 * Returns the current bitmap. Later additions replace the field with a new bitmap, so a reference
 * held by the caller stops updating.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _preview() throws Exception{
return _previewbitmap;
}
/**
 * Copies the existing preview unscaled onto a bitmap of the new width. Narrowing cuts off the
 * right side, and later additions use the new width.
 */
public String  _resetpreviewwidth(int _wid) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_im2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_im2.InitializeMutable(_wid,_previewbitmap.getHeight());
_can.Initialize2((android.graphics.Bitmap)(_im2.getObject()));
_r.Initialize((int) (0),(int) (0),_previewbitmap.getWidth(),_previewbitmap.getHeight());
_can.DrawBitmap((android.graphics.Bitmap)(_previewbitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
_previewwidth = _wid;
_previewbitmap = _can.getBitmap();
return "";
}
/**
 * Needs at least eight characters, each a digit. For example, "10000001" gives 128+1 = 129, and
 * callers casting to byte get -127.
 */
public int  _retbytepos(String _line) throws Exception{
// reads eight 0/1 digits as a byte value, most significant bit first
return (int) (Double.parseDouble(_line.substring(7,8))*1.0+Double.parseDouble(_line.substring(6,7))*2.0+Double.parseDouble(_line.substring(5,6))*4.0+Double.parseDouble(_line.substring(4,5))*8.0+Double.parseDouble(_line.substring(3,4))*16.0+Double.parseDouble(_line.substring(2,3))*32.0+Double.parseDouble(_line.substring(1,2))*64.0+Double.parseDouble(_line.substring(0,1))*128.0);
}
/**
 * Same path as _centerjustify with the final byte 50.
 */
public String  _rightjustify() throws Exception{
_addbuffer_write(anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (50))));
return "";
}
/**
 * Re-initializes the adapter and connection, clears both device maps and fills _btfounded from the
 * paired devices. It then raises ListPrinterAssociated with that map.
 */
public String  _searchfromassociatedprinter() throws Exception{
anywheresoftware.b4a.objects.collections.List _devices = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
String _name = "";
String _id = "";
_btadmin.Initialize(ba,"BlueTooth");
_btconnection.Initialize("BTConnection");
_devices = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _btconnection.GetPairedDevices();
_btfounded.Initialize();
_btclass.Initialize();
_devices.Initialize();
{
final int step30 = 1;
final int limit30 = (int) (_m.getSize()-1);
for (_i = (int) (0) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
_devices.Add(_m.GetKeyAt(_i));
_name = "";
_id = "";
_name = BA.ObjectToString(_m.GetKeyAt(_i));
_id = BA.ObjectToString(_m.GetValueAt(_i));
_btfounded.Put((Object)(_name),(Object)(_id));
 }
};
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"ListPrinterAssociated")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"ListPrinterAssociated",(Object)(_btfounded));
 };
return "";
}
/**
 * If Bluetooth is off, it tries to enable it and returns without discovering. BluetoothIsDisabled
 * is raised when Enable returns true, so the caller has to search again afterwards. If Bluetooth
 * is on, it clears the maps and starts discovery, whose results arrive through the BlueTooth
 * events.
 */
public String  _searchnewprinter() throws Exception{
if (_btadmin.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (_btadmin.Enable()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Error enabling Bluetooth adapter.",0);
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"BluetoothIsDisabled")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"BluetoothIsDisabled");
 };
 };
 }else {
// Clearing both maps here means results from an earlier search do not mix with this one.
_btfounded.Initialize();
_btclass.Initialize();
if ((_btadmin.StartDiscovery()==anywheresoftware.b4a.keywords.Common.False)) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"ErrorDiscovery")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"ErrorDiscovery");
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","Searching for devices...",0);
 };
 };
return "";
}
public void  _sendbuffertoprinter() throws Exception{
ResumableSub_SendBufferToPrinter rsub = new ResumableSub_SendBufferToPrinter(this);
rsub.resume(ba, null);
}
/**
 * Runs one send attempt. It writes the buffer, waits 2 seconds for a stream error, and then either
 * clears the buffer and raises SendTerminated, or leaves the buffer for the reconnect path in
 * _astream_error.
 */
public static class ResumableSub_SendBufferToPrinter extends BA.ResumableSub {
public ResumableSub_SendBufferToPrinter(b4a.example.ble.bt_printer parent) {
this.parent = parent;
}
b4a.example.ble.bt_printer parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Cleared first, so only an error raised during this attempt's wait counts against it.
parent._err = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 31;
// the demo build refuses to print during odd minutes
if (b4a.example.ble.esc_pos._demo && anywheresoftware.b4a.keywords.DateTime.GetMinute(anywheresoftware.b4a.keywords.DateTime.getNow())%2!=0) { 
this.state = 30;
}else {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 17;
this.catchState = 16;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 16;
if (true) break;

case 7:
this.state = 14;
// With an empty buffer, nothing is written and _process stays unchanged, and the flow still
// reaches SendTerminated.
if (parent._bufferbyte.length>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Counts this attempt before writing. _astream_error reads the count to decide whether to retry.
parent._process = (int) (parent._process+1);
parent._astream.Write(parent._bufferbyte);
// The 2-second pause gives _astream_error a chance to set _err before the result is checked.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (2000));
this.state = 32;
return;
case 32:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
if (parent._err==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// A clean send ends the retry cycle and empties the buffer and preview.
parent._process = (int) (0);
parent._clearbuffer();
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
// An exception here, such as a write on a stream that was never opened, marks the link down. _err
// stays false, so the flow still ends with SendTerminated.
parent._conn = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 17:
this.state = 28;
this.catchState = 0;
// With _err false, the caller is told the send finished. With _err true, only the attempt count is
// logged and the buffer is kept for the resend.
if (parent._err==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
parent._bufferbyte = new byte[(int) (0)];
;
if (true) break;

case 20:
this.state = 25;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._mcallback,parent._meventname+"SendTerminated")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 25;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._mcallback,parent._meventname+"SendTerminated");
if (true) break;

case 25:
this.state = 28;
if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("",""+BA.NumberToString(parent._process),0);
if (true) break;

case 28:
this.state = 31;
if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Demo library - Sorry not available"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 31:
this.state = -1;
if (true) return ;
            }
        } catch (Exception e) {
if (catchState == 0)
    throw e;
state = catchState;
ba.setLastException(e);
        }
    }
    }
}
public String  _setcodepage(byte _code) throws Exception{
_addbuffer_arraybyte(new byte[]{});
return "";
}
public String  _setcodetable(int _table) throws Exception{
_addbuffer_arraybyte(new byte[]{});
_addbuffer_arraybyte(new byte[]{(byte) (_table)});
return "";
}
/**
 * Appends ESC SP and the spacing byte to the buffer. The value is cast to byte, so 300 is sent as
 * 44, and the preview gets a line for the control characters.
 */
public String  _setspacing(int _line) throws Exception{
_addbuffer_write(anywheresoftware.b4a.keywords.Common.Chr(27)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (32))));
_addbuffer_arraybyte(new byte[]{(byte) (_line)});
return "";
}
/**
 * Builds the same bytes as _addbuffer_barcode but writes them to the stream at once. Nothing is
 * sent when esc_pos._demo is true.
 */
public String  _writebarcode(String _strbc) throws Exception{
String _data = "";
_data = "";
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (80)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (2)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (4)))+_strbc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_data = _data+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.CRLF;
if (b4a.example.ble.esc_pos._demo==anywheresoftware.b4a.keywords.Common.False) { 
_astream.Write(_data.getBytes(_charset));
 };
return "";
}
/**
 * Same sequence as _addbuffer_barcode2d minus the trailing CRLF, written directly to the stream.
 * Nothing is sent when esc_pos._demo is true.
 */
public String  _writebarcode2d(String _strbc2d) throws Exception{
String _data2d = "";
_data2d = "";
_data2d = anywheresoftware.b4a.keywords.Common.Chr((int) (29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (4)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (50)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (67)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5)));
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (69)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)));
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (28)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (80)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)))+_strbc2d;
_data2d = _data2d+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(29))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (81)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)));
if (b4a.example.ble.esc_pos._demo==anywheresoftware.b4a.keywords.Common.False) { 
_astream.Write(_data2d.getBytes(_charset));
 };
return "";
}
/**
 * Uses gap 0 and writes straight to the stream, with no buffer or preview entry.
 */
public String  _writebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
byte[] _b = null;
_b = _getbytesforbitmap(_bmp,(int) (0));
if (b4a.example.ble.esc_pos._demo==anywheresoftware.b4a.keywords.Common.False) { 
_astream.Write(_b);
 };
return "";
}
public String  _writebyte(byte[] _dt) throws Exception{
if (b4a.example.ble.esc_pos._demo==anywheresoftware.b4a.keywords.Common.False) { 
_astream.Write(_dt);
 };
return "";
}
/**
 * Writes the text without a line ending.
 */
public String  _writetext(String _str) throws Exception{
if (b4a.example.ble.esc_pos._demo==anywheresoftware.b4a.keywords.Common.False) { 
_astream.Write(_str.getBytes(_charset));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the runtime and reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
