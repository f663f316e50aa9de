package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import b4a.example.ble.usb_printer;

public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	
public Common __c = null;
public boolean _bluetoothstate = false;
public Serial.BluetoothAdmin _admin = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlprintrep = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblprintrep = null;
public b4a.example.ble.esc_pos _esc_pos = null;

public static class ResumableSub_StartBluetooth extends BA.ResumableSub {
public ResumableSub_StartBluetooth(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
boolean _success = false;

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
this.state = 8;
if (!parent._admin.IsEnabled()) { 
this.state = 3;
} if (true) break;

case 3:
this.state = 4;
// Suspends here and returns; the sub resumes at state 9 when the "complete" event fires, with its
// Boolean result in result[0].
parent.__c.WaitFor("complete", ba, this, parent._enablebluetooth());
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// Only reached after an enable attempt; an adapter that was already on skips straight to state 8.
if (_success==parent.__c.False) { 
this.state = 6;
} if (true) break;

case 6:
this.state = 7;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Failed to enable bluetooth"),parent.__c.True);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
// Read the adapter again rather than using _success, so the flag is also correct when Bluetooth
// was already on or enabling failed.
parent._bluetoothstate = parent._admin.IsEnabled();
;
 if (true) break;
}
}
}
}
public static class ResumableSub_TestUSBPrint extends BA.ResumableSub {
public ResumableSub_TestUSBPrint(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
usb_printer _usbp = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _itemheight = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_usbp = new usb_printer();
_usbp._initialize(ba,parent,"USB");
 if (true) break;

case 1:
this.state = 14;
// Without a matching USB device the sub jumps to state 14 and ends without printing or any
// message.
if (_usbp._findadbdevice()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (_usbp._haspermission()==parent.__c.False) { 
this.state = 6;
} if (true) break;

case 6:
this.state = 7;
_usbp._requestpermission();
// wait until the activity resumes after the permission dialog
parent.__c.WaitFor("activity_resume", ba, this, null);
// On resume the connection is opened whether or not permission was granted.
this.state = 15;
return;
case 15:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 8;
_usbp._openconnection();
_usbp._writeline("ΟΛΥΜΠΙΑΚΟΣ");
parent._lblprintrep.setText(BA.ObjectToCharSequence("Τστεαδ - ΟΛΥΗ\n------- ΑΝΑΦΟΡΑ ΗΜΕΡΑΣ -------"));
_su = new anywheresoftware.b4a.objects.StringUtils();
// Sizes the label and panel to the full text height so the snapshot holds every line.
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// False means an earlier parast.png is overwritten, not appended to.
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirInternal(),"parast.png",parent.__c.False);
parent._pnlprintrep.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 if (true) break;

case 8:
this.state = 13;
if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),"parast.png")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// Scales the image to fit 400 by 560 while keeping its aspect ratio.
_bmp.InitializeResize(parent.__c.File.getDirInternal(),"parast.png",(int) (400),(int) (560),parent.__c.True);
 if (true) break;

case 12:
this.state = 13;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),parent.__c.True);
return;

case 13:
this.state = 14;
_usbp._printbitmap(_bmp);
_usbp._writebarcode("1287319827316");
// Double size is switched off after the text so later output prints at normal size.
_usbp._writeline(parent._esc_pos._doubleon+"ΟΛΥΜΠΙΑΚΟΣ"+parent._esc_pos._doubleoff);
_usbp._closeconnection();
 if (true) break;

case 14:
this.state = -1;
;
 if (true) break;
}
}
}
}
}
