/*
 * Builds and prints a report of the current day's sales on a Bluetooth thermal printer driven by
 * escposprinter, as a B4XPages page. The create button sets _printref and starts the
 * PrintReportThermal resumable sub. That sub awaits StartBluetooth, which calls EnableBluetooth
 * when the adapter is off, then asks for location and Bluetooth permissions, connects the printer
 * and prints. Each report block is set as text on layout labels, snapshotted to a PNG in the
 * internal folder, reloaded, packed and sent to the printer, with figures summed by SQL from
 * main._sql1. While _printref is above zero, a later successful connection reruns the whole print,
 * and a finished print sets it back to zero.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns its own BA, but the sub table htSubs is static, so it is filled by reflection
 * for the first instance and reused by every later one.
 */
public class anaforadaily extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Must run before any other sub. It creates ba only when it is still null, then runs
     * class_globals, which replaces every wrapper field with a new object; a second call would
     * therefore discard views bound by an earlier LoadLayout.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.anaforadaily");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked through reflection on this class; otherwise it is
        // raised as an event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sk.zaldaro.anaforadaily.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public b4xdatetemplate _datetemplatefrom = null;
public b4xdatetemplate _datetemplateto = null;
public b4xdialog _dialog = null;
public PdfDocumentWrapper.Printer _printer = null;
public PanelWrapper _pnllogo = null;
public PanelWrapper _pnlbottom = null;
public LabelWrapper _lbltext = null;
public ButtonWrapper _btncreate = null;
public LabelWrapper _lbldate = null;
public LabelWrapper _lbltext1 = null;
public WebViewWrapper _wvreport = null;
public LabelWrapper _lbllogo = null;
public ImageViewWrapper _imglogo = null;
public LabelWrapper _lblmenu = null;
public ImageViewWrapper _imgparoxos = null;
/**
 * _pnlprintrep with _lblprintrep renders the one-line title and closing line of the report;
 * _pnlleftright with _lblleft and _lblright renders each two-column block of captions and amounts.
 */
public B4XViewWrapper _pnlprintrep = null;
public B4XViewWrapper _lblprintrep = null;
public B4XViewWrapper _pnlleftright = null;
public B4XViewWrapper _lblleft = null;
public B4XViewWrapper _lblright = null;
public RuntimePermissions _rp = null;
/**
 * Initialized with the event prefix Printer1, so its events reach _printer1_connected,
 * _printer1_error and _printer1_newdata.
 */
public escposprinter _printer1 = null;
/**
 * Set to 1 by the create button and back to 0 at the end of a completed print; while it is above
 * 0, a successful printer connection starts the print again from the beginning.
 */
public int _printref = 0;
/**
 * Holds the adapter state read at the end of StartBluetooth.
 */
public boolean _bluetoothstate = false;
public boolean _connectionstate = false;
/**
 * Initialized with the event prefix admin; it is queried with IsEnabled and asked to switch the
 * adapter on with Enable.
 */
public Serial.BluetoothAdmin _admin = null;
/**
 * Holds the activity-result listener created in _startactivityforresult; its calls arrive as
 * ion_event.
 */
public Object _ion = null;
/**
 * _lblparastatiko inside _pnlparastatiko renders the company header that is snapshotted as the
 * first printed image.
 */
public B4XViewWrapper _lblparastatiko = null;
public B4XViewWrapper _pnlparastatiko = null;
public esc_pos _esc_pos = null;
public encoding _encoding = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public offlinetimer _offlinetimer = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Runs each time the page is shown, so _setwindow re-initializes both date templates and resets
 * them to today on every appearance.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
_lbltext.setText(BA.ObjectToCharSequence("ΗΜΕΡΗΣΙΑ ΑΝΑΦΟΡΑ"));
return "";
}
/**
 * The wrapper lets B4XPages wait for the answer; the sub finishes inside its first resume call.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.anaforadaily parent) {
this.parent = parent;
}
sk.zaldaro.anaforadaily parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resumable sub here is a state machine: a case sets the next state, break loops back to
    // run it, and return suspends until the awaited event calls resume again with its result in
    // the result array; state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The page may always be closed.
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
/**
 * Called once with the page's root view. The layout must load first because it binds the designer
 * views to the fields, and _dialog needs _root as its parent. Several dialog colours set here are
 * overwritten by _setlighttheme when the page appears.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("anaforadailylayout",ba);
// Initializes the PDF/HTML printer with no event name; in this page only _printtest uses it.
_printer.Initialize(ba,"");
_dialog._initialize(ba,_root);
_dialog._title = "Input Dialog Example";
_dialog._buttonscolor = Colors.RGB((int) (20),(int) (47),(int) (67));
_dialog._buttonstextcolor = Colors.White;
_dialog._titlebarcolor = Colors.White;
_dialog._titlebartextcolor = Colors.RGB((int) (20),(int) (47),(int) (67));
_dialog._backgroundcolor = Colors.White;
_dialog._bordercornersradius = (int) (0);
_dialog._borderwidth = (int) (0);
// Must be initialized before StartBluetooth calls IsEnabled on it.
_admin.Initialize(ba,"admin");
// Passing this page as the callback target makes the printer's events land in the Printer1 subs
// below.
_printer1._initialize(ba,anaforadaily.this,"Printer1");
return "";
}
/**
 * Setting _printref before starting lets a later Printer1_Connected event know a print was
 * requested, so a tap that only starts the connection still ends in a printout.
 */
public String  _btncreate_click() throws Exception{
_printref = (int) (1);
_printreportthermal();
return "";
}
/**
 * Creates new, uninitialized wrappers for every field; the views are bound later by LoadLayout,
 * and the counter and flags start at 0 and false.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_datetemplatefrom = new b4xdatetemplate();
_datetemplateto = new b4xdatetemplate();
_dialog = new b4xdialog();
_printer = new PdfDocumentWrapper.Printer();
_pnllogo = new PanelWrapper();
_pnlbottom = new PanelWrapper();
_lbltext = new LabelWrapper();
_btncreate = new ButtonWrapper();
_lbldate = new LabelWrapper();
_lbltext1 = new LabelWrapper();
_wvreport = new WebViewWrapper();
_lbllogo = new LabelWrapper();
_imglogo = new ImageViewWrapper();
_lblmenu = new LabelWrapper();
_imgparoxos = new ImageViewWrapper();
_pnlprintrep = new B4XViewWrapper();
_lblprintrep = new B4XViewWrapper();
_pnlleftright = new B4XViewWrapper();
_lblleft = new B4XViewWrapper();
_lblright = new B4XViewWrapper();
_rp = new RuntimePermissions();
_printer1 = new escposprinter();
_printref = 0;
_bluetoothstate = false;
_connectionstate = false;
_admin = new Serial.BluetoothAdmin();
_ion = new Object();
_lblparastatiko = new B4XViewWrapper();
_pnlparastatiko = new B4XViewWrapper();
return "";
}
/**
 * Its wrapper resolves to false when the connect permission is refused, to the adapter state after
 * the enable prompt on SDK 33 and above, and otherwise to the value returned by
 * BluetoothAdmin.Enable.
 */
public Common.ResumableSubWrapper  _enablebluetooth() throws Exception{
ResumableSub_EnableBluetooth rsub = new ResumableSub_EnableBluetooth(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_EnableBluetooth extends BA.ResumableSub {
public ResumableSub_EnableBluetooth(sk.zaldaro.anaforadaily parent) {
this.parent = parent;
}
sk.zaldaro.anaforadaily parent;
Phone _p = null;
String _permission = "";
boolean _result = false;
IntentWrapper _in = null;
String _methodname = "";
Object[] _args = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Paths by SDK level: at 30, states 0, 1 and 14 skip both checks and return _admin.Enable();
    // at 32, state 3 asks for the permission, then 15, 4, 9, 10, 13 and 14 lead to the same
    // return; at 33 and above, 10 moves to 12, which sends the intent, and the answer is read in
    // state 16.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."),false);
_p = new Phone();
break;

case 1:
// Android 12+ needs the BLUETOOTH_CONNECT runtime permission.
this.state = 14;
if (Phone.getSdkVersion()>=31) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._rp.CheckAndRequest(ba,"android.permission.BLUETOOTH_CONNECT");
// Suspends until the permission result event arrives; result[0] is the permission name and
// result[1] whether it was granted.
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 15;
return;

case 15:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 4:
this.state = 9;
// _result is set only on the SDK 31+ path, which is the only path that reaches this check, so
// older devices never read its default false.
if (!_result) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
Common.ReturnFromResumableSub(this,false);
return;

case 9:
this.state = 10;
break;

case 10:
// Android 13+ asks the user to enable the adapter through an intent.
this.state = 13;
if (Phone.getSdkVersion()>=33) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_in = new IntentWrapper();
// Uses the adapter's enable-request action with no URI; the user answers in a system prompt.
_in.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE","");
parent._startactivityforresult(_in);
// The activity result arrives through the listener made in _startactivityforresult as ion_event;
// its name and arguments are stored, but only the adapter state after the prompt is returned.
Common.WaitFor("ion_event", ba, this, null);
this.state = 16;
return;

case 16:
this.state = 13;
_methodname = (String) result[0];
_args = (Object[]) result[1];
Common.ReturnFromResumableSub(this,parent._admin.IsEnabled());
return;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
// Below SDK 33 the adapter is switched on directly and Enable's return value becomes the result.
Common.ReturnFromResumableSub(this,parent._admin.Enable());
return;

default:
break;
            }
        }
    }
}
/**
 * Calls a method named getBA on this object through JavaObject reflection; _startactivityforresult
 * needs that BA to start an activity and receive its result.
 */
public Object  _getba() throws Exception{
new JavaObject();
return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this)).RunMethod("getBA",(Object[])(Common.Null));
}
/**
 * Entry point for whoever creates the page: it sets up ba and the globals, then returns the
 * instance itself.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Left empty; the activity result is taken by the Wait For in EnableBluetooth.
 */
public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Nothing waits for this sub; it runs until the dialog is shown and continues when the dialog
 * completes.
 */
public void  _lbldate_click() throws Exception{
new ResumableSub_lblDate_Click(this).resume(ba, null);
}
public static class ResumableSub_lblDate_Click extends BA.ResumableSub {
public ResumableSub_lblDate_Click(sk.zaldaro.anaforadaily parent) {
this.parent = parent;
}
sk.zaldaro.anaforadaily parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Shows _datetemplatefrom inside _dialog, passing empty texts for the first two buttons and Άκυρο
// for cancel, and suspends until the dialog's complete event delivers the button code.
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._datetemplatefrom,"","","Άκυρο"));
this.state = 1;
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
// The label is refreshed whichever button closed the dialog; the stored button code is not
// examined.
parent._updatelabeldate();
break;
            }
        }
    }
}
/**
 * Raised by escposprinter after a connection attempt. On success the printer MAC is written to
 * every row of G_CONFIG, because the UPDATE has no WHERE clause.
 */
public String  _printer1_connected(boolean _success) throws Exception{
Common.LogImpl("716056321","Connected: "+BA.ObjectToString(_success),0);
if (_success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Printer Connected successfully"),false);
Common.LogImpl("716056325",_printer1._connectedmac(),0);
Common.LogImpl("716056326","Printer MAC is "+_printer1._connectedmac(),0);
main._sql1.ExecNonQuery2("UPDATE G_CONFIG set printerMAC = ? ",Common.ArrayToList(new Object[]{(Object)(_printer1._connectedmac())}));
// A print that found the printer disconnected ends after starting _connect; this restart is what
// completes it once the connection is up.
if (_printref>0) { 
_printreportthermal();}
 }else {
// The failure text comes from the printer object; _printref stays as it was, so a later successful
// connection still prints a pending report.
Common.MsgboxAsync(BA.ObjectToCharSequence(_printer1._connectederrormsg()),BA.ObjectToCharSequence("Error connecting."),ba);
 }
return "";
}
/**
 * Logs the message of the last exception held by ba; nothing is retried.
 */
public String  _printer1_error() throws Exception{
Common.LogImpl("716187394","Error: "+Common.LastException(ba).getMessage(),0);
return "";
}
/**
 * Data received from the printer is ignored.
 */
public String  _printer1_newdata(byte[] _data) throws Exception{
return "";
}
/**
 * Shows a long toast; it does not touch _printref or the connection flags.
 */
public String  _printer_terminated() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Connection is terminated."),true);
return "";
}
/**
 * Declared void, so no caller can wait for the print; it runs up to its first Wait For or Sleep
 * and continues on later events.
 */
public void  _printreportthermal() throws Exception{
ResumableSub_PrintReportThermal rsub = new ResumableSub_PrintReportThermal(this);
rsub.resume(ba, null);
}
/**
 * Every local of the print is a field so its value survives the suspensions; each VAT category
 * keeps its own gross, VAT and net fields.
 */
public static class ResumableSub_PrintReportThermal extends BA.ResumableSub {
public ResumableSub_PrintReportThermal(sk.zaldaro.anaforadaily parent) {
this.parent = parent;
}
sk.zaldaro.anaforadaily parent;
/**
 * _permissiongroup, _permissionindex and _permissioncount drive the loop over the SDK 31+
 * Bluetooth permissions.
 */
Object[] _permissiongroup;
int _permissioncount;
int _permissionindex;
String _myformat = "";
String _lvdate = "";
String _lvtime = "";
Phone _phone = null;
String _permission = "";
boolean _result = false;
CSBuilder _cs = null;
StringUtils _su = null;
int _itemheight = 0;
File.OutputStreamWrapper _out = null;
CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
String _lvsql = "";
/**
 * Grand totals add up the rounded category totals in the order the blocks are printed.
 */
double _lvgrandtotal = 0;
double _lvgrandtotalfpa = 0;
double _lvgrandtotalkathari = 0;
SQL.CursorWrapper _crs = null;
double _lvtotal0 = 0;
double _lvtotalfpa0 = 0;
double _lvtotalkathari0 = 0;
double _lvtotal6 = 0;
double _lvtotalfpa6 = 0;
double _lvtotalkathari6 = 0;
double _lvtotal13 = 0;
double _lvtotalfpa13 = 0;
double _lvtotalkathari13 = 0;
double _lvtotal24 = 0;
double _lvtotalfpa24 = 0;
double _lvtotalkathari24 = 0;
double _lvtotal36 = 0;
double _lvtotalfpa36 = 0;
double _lvtotalkathari36 = 0;
double _lvtotal = 0;
/**
 * Cash and card split of the day's total; both stay 0 unless the total query gives a value above 0
 * and the payment query returns a row.
 */
double _lvtotalcash = 0;
double _lvtotalcard = 0;
/**
 * Raw, unrounded total read from the first cursor before _crs is replaced by the payment query.
 */
double _ivtotalnew = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_myformat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Only this second format counts for the call below: DateTime.Date formats with the current date
// format, so dd/MM/yyyy yields today's date and HH:mm afterwards yields the current time.
DateTime.setDateFormat("dd/MM/yyyy");
_lvdate = DateTime.Date(DateTime.getNow());
DateTime.setDateFormat("HH:mm");
_lvtime = DateTime.Date(DateTime.getNow());
// _startbluetooth is awaited, so its permission request is answered before the location request.
Common.WaitFor("complete", ba, this, parent._startbluetooth());
this.state = 129;
return;

case 129:
this.state = 1;
_phone = new Phone();
// Fine location is requested after Bluetooth is on; a refusal is tolerated when coarse location is
// already granted.
parent._rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 124;
return;

case 124:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
this.state = 4;
// Stops the print only when fine location was refused and coarse location is not held. Example:
// fine refused but coarse granted goes on to state 4.
if (!_result && !parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),false);
// Returning here without a Wait For ends the sub; _printref keeps its value, so a later connection
// event would start the print again.
return;

case 4:
// Android 12+ needs the Bluetooth scan and connect permissions.
this.state = 15;
if (Phone.getSdkVersion()>=31) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
// The two permissions are asked one after the other: index 0 loads BLUETOOTH_SCAN, index 1
// BLUETOOTH_CONNECT, and index 2 fails the test in state 125 and leaves the loop for state 14.
_permissiongroup = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT"};
_permissionindex = 0;
_permissioncount = _permissiongroup.length;
this.state = 125;
break;

case 125:
this.state = 14;
if (_permissionindex < _permissioncount) {
this.state = 9;
_permission = BA.ObjectToString(_permissiongroup[_permissionindex]);
}
break;

case 126:
this.state = 125;
_permissionindex++;
break;

case 9:
this.state = 10;
parent._rp.CheckAndRequest(ba,_permission);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 127;
return;

case 127:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 10:
this.state = 13;
// A refused Bluetooth permission ends the print after a toast, and the remaining permission is not
// asked.
if (!_result) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),false);
return;

case 13:
this.state = 126;
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
// A connection is started only when none is open; an already connected printer keeps its session.
if (!parent._printer1._isconnected()) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
parent._printer1._connect();
break;

case 18:
this.state = 123;
// When the printer is still not connected after _connect, the sub goes to state 123 and ends, and
// the Printer1_Connected event starts a new print later.
if (parent._printer1._isconnected()) { 
this.state = 20;
}
break;

case 20:
// Header with the company details, rendered to an image for the Greek text.
this.state = 21;
// The progress dialog cannot be cancelled and is hidden only in state 128, after the final sleep.
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Έκδοση αναφοράς..."),false);
// The printer is reset and code page 90 selected before any image data is sent.
parent._printer1._reset();
parent._printer1._setcodepage((byte) (90));
_cs = new CSBuilder();
// Each header line sets its own size and centre alignment before its text and ends with a newline;
// the finished spannable is put on _lblparastatiko.
_cs.Initialize().Size((int) (7)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._comptitle+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compname+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compepaggelma+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compodos+" "+main._comparithmos+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compcity+" ΤΚ."+main._comptk+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΦΜ:"+main._compafm+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΔΟΥ:"+main._compdoy+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΗΛ:"+main._comptel+"\n")).Pop();
parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new StringUtils();
// The label and its panel are resized to the measured text height, so the snapshot is as tall as
// the text. The same measure, resize and snapshot steps repeat for every block below.
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblparastatiko.getObject()),BA.ObjectToCharSequence(parent._lblparastatiko.getText()));
parent._lblparastatiko.setHeight(_itemheight);
parent._pnlparastatiko.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
// Written to parast.png in the internal folder; append is false, so each snapshot overwrites the
// previous file.
_out = File.OpenOutput(File.getDirInternal(),"parast.png",false);
parent._pnlparastatiko.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 21:
this.state = 26;
// A missing file shows an ERROR toast and ends the sub, leaving the rest of the report unprinted.
if (File.Exists(File.getDirInternal(),"parast.png")) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
// Reloads the snapshot scaled to fit 400 by 512 pixels with its aspect ratio kept; the title and
// closing line use 400 by 560 instead.
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (512),true);
break;

case 25:
this.state = 26;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 26:
this.state = 27;
// Each block goes through the same steps: convert to black and white, threshold with 128, pack the
// pixels, then print. The header, title and closing line use _printimagegeo, while the figure
// blocks use _printimage.
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// The title line combines the date and time read in state 0 with the report heading.
parent._lblprintrep.setText(BA.ObjectToCharSequence(_lvdate+" - "+_lvtime+"\n------- ΑΝΑΦΟΡΑ ΗΜΕΡΑΣ -------"));
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast.png",false);
parent._pnlprintrep.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 27:
this.state = 32;
if (File.Exists(File.getDirInternal(),"parast.png")) { 
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 32;
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (560),true);
break;

case 31:
this.state = 32;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 32:
// VAT class 0: today's issued documents.
this.state = 33;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// The format must be yyyy-MM-dd before the SQL is built, because SmartStringFormatter with date
// uses the current format. For a day D the filter becomes et_date between 'D 00:00:00' and 'D
// 23:59:59' as text.
DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvgrandtotal = 0;
_lvgrandtotalfpa = 0;
_lvgrandtotalkathari = 0;
// Sums today's issued items of one VAT class for documents whose epar_id is 1, 2, 5 or 6, grouped
// by VAT factor; the code below reads only the first row of the result.
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 0"+Common.CRLF;
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
_lvsql = _lvsql+"Group By eti_vat_factor "+Common.CRLF;
_crs = new SQL.CursorWrapper();
// The query runs synchronously on main._sql1, which must already be open.
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
_lvtotal0 = 0;
_lvtotalfpa0 = 0;
_lvtotalkathari0 = 0;
break;

case 33:
this.state = 38;
if (_crs.getRowCount()>0) { 
this.state = 35;
}else {
this.state = 37;
}
break;

case 35:
this.state = 38;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 1"+Common.CRLF+"ΦΠΑ 0%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
// The net amount is computed as gross minus VAT, not read from the Kathari column. Example: Meikti
// 124.00 and FPA 24.00 give a net amount of 100.00.
_lvtotal0 = Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa0 = Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari0 = Common.Round2(_lvtotal0-_lvtotalfpa0,(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal0)+" €"+Common.CRLF+BA.NumberToString(_lvtotalfpa0)+" €"+Common.CRLF+BA.NumberToString(_lvtotalkathari0)+" €"+Common.CRLF));
break;

case 37:
this.state = 38;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 1"+Common.CRLF+"ΦΠΑ 0%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
// With no rows, zeros are displayed and the category totals keep the 0 set in state 32, so the
// grand totals are unchanged.
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+Common.CRLF+"0 €"+Common.CRLF+"0 €"));
break;

case 38:
this.state = 39;
_su = new StringUtils();
// The height is measured from the left captions only; the right column gets the same height so
// both columns line up in the snapshot.
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 39:
this.state = 44;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 41;
}else {
this.state = 43;
}
break;

case 41:
this.state = 44;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 43:
this.state = 44;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 44:
// VAT class 1.
this.state = 45;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// A category's totals are added to the grand totals only after its block has been printed, each
// rounded to 2 decimals.
_lvgrandtotal = _lvgrandtotal+Common.Round2(_lvtotal0,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+Common.Round2(_lvtotalfpa0,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+Common.Round2(_lvtotalkathari0,(int) (2));
DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 1"+Common.CRLF;
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
_lvsql = _lvsql+"Group By eti_vat_factor "+Common.CRLF;
_crs = new SQL.CursorWrapper();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
_lvtotal6 = 0;
_lvtotalfpa6 = 0;
_lvtotalkathari6 = 0;
break;

case 45:
this.state = 50;
if (_crs.getRowCount()>0) { 
this.state = 47;
}else {
this.state = 49;
}
break;

case 47:
this.state = 50;
_crs.setPosition((int) (0));
// The shown rate comes from main._vatxamilo while the query filters on eti_vat_class 1; the code
// does not tie the two together.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 2"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatxamilo)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
_lvtotal6 = Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa6 = Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari6 = Common.Round2(_lvtotal6-_lvtotalfpa6,(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal6)+" €"+Common.CRLF+BA.NumberToString(_lvtotalfpa6)+" €"+Common.CRLF+BA.NumberToString(_lvtotalkathari6)+" €"+Common.CRLF));
break;

case 49:
this.state = 50;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 2"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatxamilo)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+Common.CRLF+"0 €"+Common.CRLF+"0 €"));
break;

case 50:
this.state = 51;
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 51:
this.state = 56;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 53;
}else {
this.state = 55;
}
break;

case 53:
this.state = 56;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 55:
this.state = 56;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 56:
// VAT class 3.
this.state = 57;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+Common.Round2(_lvtotal6,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+Common.Round2(_lvtotalfpa6,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+Common.Round2(_lvtotalkathari6,(int) (2));
DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 3"+Common.CRLF;
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
_lvsql = _lvsql+"Group By eti_vat_factor "+Common.CRLF;
_crs = new SQL.CursorWrapper();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
_lvtotal13 = 0;
_lvtotalfpa13 = 0;
_lvtotalkathari13 = 0;
break;

case 57:
this.state = 62;
if (_crs.getRowCount()>0) { 
this.state = 59;
}else {
this.state = 61;
}
break;

case 59:
this.state = 62;
_crs.setPosition((int) (0));
// The shown rate comes from main._vatmeiomeno; the query above filters on eti_vat_class 3.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 3"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatmeiomeno)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
_lvtotal13 = Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa13 = Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari13 = Common.Round2(_lvtotal13-_lvtotalfpa13,(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal13)+" €"+Common.CRLF+BA.NumberToString(_lvtotalfpa13)+" €"+Common.CRLF+BA.NumberToString(_lvtotalkathari13)+" €"+Common.CRLF));
break;

case 61:
this.state = 62;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 3"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatmeiomeno)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+Common.CRLF+"0 €"+Common.CRLF+"0 €"));
break;

case 62:
this.state = 63;
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 63:
this.state = 68;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 65;
}else {
this.state = 67;
}
break;

case 65:
this.state = 68;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 67:
this.state = 68;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 68:
// VAT class 4.
this.state = 69;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+Common.Round2(_lvtotal13,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+Common.Round2(_lvtotalfpa13,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+Common.Round2(_lvtotalkathari13,(int) (2));
// This block does not set the date format itself; it relies on the yyyy-MM-dd format set by the
// earlier blocks.
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 4"+Common.CRLF;
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
_lvsql = _lvsql+"Group By eti_vat_factor "+Common.CRLF;
_crs = new SQL.CursorWrapper();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
_lvtotal24 = 0;
_lvtotalfpa24 = 0;
_lvtotalkathari24 = 0;
break;

case 69:
this.state = 74;
if (_crs.getRowCount()>0) { 
this.state = 71;
}else {
this.state = 73;
}
break;

case 71:
this.state = 74;
_crs.setPosition((int) (0));
_lvtotal24 = Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa24 = Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari24 = Common.Round2(_lvtotal24-_lvtotalfpa24,(int) (2));
// The shown rate comes from main._vatkanoniko; here the totals are read before the captions are
// set.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 4"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatkanoniko)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal24)+" €"+Common.CRLF+BA.NumberToString(_lvtotalfpa24)+" €"+Common.CRLF+BA.NumberToString(_lvtotalkathari24)+" €"));
break;

case 73:
this.state = 74;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 4"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatkanoniko)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+Common.CRLF+"0 €"+Common.CRLF+"0 €"));
break;

case 74:
this.state = 75;
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 75:
this.state = 80;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 77;
}else {
this.state = 79;
}
break;

case 77:
this.state = 80;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 79:
this.state = 80;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 80:
// VAT class 2.
this.state = 81;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+Common.Round2(_lvtotal24,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+Common.Round2(_lvtotalfpa24,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+Common.Round2(_lvtotalkathari24,(int) (2));
DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 2"+Common.CRLF;
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
_lvsql = _lvsql+"Group By eti_vat_factor "+Common.CRLF;
_crs = new SQL.CursorWrapper();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
_lvtotal36 = 0;
_lvtotalfpa36 = 0;
_lvtotalkathari36 = 0;
break;

case 81:
this.state = 86;
if (_crs.getRowCount()>0) { 
this.state = 83;
}else {
this.state = 85;
}
break;

case 83:
this.state = 86;
_crs.setPosition((int) (0));
// The shown rate comes from main._vatypsilo; the query above filters on eti_vat_class 2.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 5"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatypsilo)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
_lvtotal36 = Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa36 = Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari36 = Common.Round2(_lvtotal36-_lvtotalfpa36,(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal36)+" €"+Common.CRLF+BA.NumberToString(_lvtotalfpa36)+" €"+Common.CRLF+BA.NumberToString(_lvtotalkathari36)+" €"+Common.CRLF));
break;

case 85:
this.state = 86;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 5"+Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatypsilo)+"%"+Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"+Common.CRLF));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+Common.CRLF+"0 €"+Common.CRLF+"0 €"));
break;

case 86:
this.state = 87;
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 87:
this.state = 92;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 89;
}else {
this.state = 91;
}
break;

case 89:
this.state = 92;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 91:
this.state = 92;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 92:
// Grand totals over all VAT categories.
this.state = 93;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+Common.Round2(_lvtotal36,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+Common.Round2(_lvtotalfpa36,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+Common.Round2(_lvtotalkathari36,(int) (2));
// Example: category totals of 30, 50 and 100 give a collected total of 180; the sums are rounded
// to 2 decimals again before they are displayed.
parent._lblleft.setText(BA.ObjectToCharSequence("ΣΥΝ. ΕΙΣΠΡΑΞΗΣ"+Common.CRLF+"ΣΥΝ. ΦΠΑ"+Common.CRLF+"ΣΥΝ. ΚΑΘ. ΠΟΣΟΥ"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_lvgrandtotal,(int) (2)))+" €"+Common.CRLF+BA.NumberToString(Common.Round2(_lvgrandtotalfpa,(int) (2)))+" €"+Common.CRLF+BA.NumberToString(Common.Round2(_lvgrandtotalkathari,(int) (2)))+" €"));
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 93:
this.state = 98;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 95;
}else {
this.state = 97;
}
break;

case 95:
this.state = 98;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 97:
this.state = 98;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 98:
// Total of today's issued documents.
this.state = 99;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// This total comes from the documents' own et_total, not from the item sums above, with the same
// day, issued and epar_id filters; the SQL text is logged before it runs.
_lvsql = "SELECT SUM(et_total) As 'ivTotal' FROM E_TRANSACTIONS \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
Common.LogImpl("716909012",_lvsql,0);
_crs = new SQL.CursorWrapper();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
_lvtotal = 0;
_lvtotalcash = 0;
_lvtotalcard = 0;
break;

case 99:
this.state = 104;
if (_crs.getRowCount()>0) { 
this.state = 101;
}else {
this.state = 103;
}
break;

case 101:
this.state = 104;
_crs.setPosition((int) (0));
// Rounded to 2 decimals; this is the figure split into cash and card below.
_lvtotal = Common.Round2(_crs.GetDouble("ivTotal"),(int) (2));
break;

case 103:
this.state = 104;
_lvtotal = 0;
break;

case 104:
// Payments of today's documents count as card; the rest of the total is cash.
this.state = 105;
_ivtotalnew = _crs.GetDouble("ivTotal");
// Sums every payment row of the same set of documents; the code treats that sum as the card
// amount.
_lvsql = "SELECT SUM(etp_amount) As 'ivTotal2' FROM E_TRANS_PAYMENTS WHERE et_id in (\n";
_lvsql = _lvsql+"SELECT et_id FROM E_TRANSACTIONS WHERE et_date BETWEEN '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 00:00:00' AND '"+Common.SmartStringFormatter("date",(Object)(DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND et_issued = 1 "+Common.CRLF;
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) "+Common.CRLF;
_lvsql = _lvsql+")";
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery(_lvsql));
break;

case 105:
this.state = 110;
// SUM without GROUP BY returns one row even when nothing matches, so the _lvtotal > 0 test is what
// keeps cash and card at 0 on a day with no total. Example: a total of 180 and payments of 35 give
// card 35 and cash 145.
if (_crs.getRowCount()>0 && _lvtotal>0) { 
this.state = 107;
}else {
this.state = 109;
}
break;

case 107:
this.state = 110;
_crs.setPosition((int) (0));
_lvtotalcard = Common.Round2(_crs.GetDouble("ivTotal2"),(int) (2));
_lvtotalcash = Common.Round2(_lvtotal-_lvtotalcard,(int) (2));
break;

case 109:
this.state = 110;
break;

case 110:
this.state = 111;
parent._lblleft.setText(BA.ObjectToCharSequence("ΜΕΤΡΗΤΑ:"+Common.CRLF+"ΚΑΡΤΑ:"));
// Amounts are converted with NumberToString, so trailing zeros are not padded.
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotalcash)+" €"+Common.CRLF+BA.NumberToString(_lvtotalcard)+" €"));
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",false);
parent._pnlleftright.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 111:
this.state = 116;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 113;
}else {
this.state = 115;
}
break;

case 113:
this.state = 116;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),true);
break;

case 115:
this.state = 116;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 116:
this.state = 117;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Restores dd/MM/yyyy, the format the page's date label is shown in.
DateTime.setDateFormat("dd/MM/yyyy");
parent._lblprintrep.setText(BA.ObjectToCharSequence("------- ΤΕΛΟΣ ΑΝΑΦΟΡΑΣ -------"));
_su = new StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast.png",false);
parent._pnlprintrep.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
break;

case 117:
this.state = 122;
if (File.Exists(File.getDirInternal(),"parast.png")) { 
this.state = 119;
}else {
this.state = 121;
}
break;

case 119:
this.state = 122;
// The closing line reuses parast.png and the 560-pixel bound of the title line.
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (560),true);
break;

case 121:
this.state = 122;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),true);
return;

case 122:
this.state = 123;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// Feeds paper after the closing line; clearing _printref then stops later connection events from
// printing the report again.
parent._printer1._printandfeedpaper((int) (120));
parent._printref = (int) (0);
// Give the printer time to finish before hiding the progress dialog.
Common.Sleep(ba,this,(int) (5000));
this.state = 128;
return;

case 128:
this.state = 123;
// Reached only after the sleep, so the dialog covers the whole printing time on the successful
// path.
Common.ProgressDialogHide();
break;

case 123:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Builds a complete HTML receipt in one string, shows it in _wvreport and sends the same markup to
 * the PDF printer as a job named Job. Company fields come from main, block widths from
 * main._ivprintwidth, and the amounts are literal text in the markup.
 */
public String  _printtest() throws Exception{
String _mreport = "";
_mreport = "<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n";
_mreport = _mreport+"<meta charset=\"UTF-8\" />\n";
_mreport = _mreport+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n";
_mreport = _mreport+"<title>Receipt</title>\n";
_mreport = _mreport+"<link rel=\"stylesheet\" Type=\"text/css\" href=\"style.css\" />\n";
_mreport = _mreport+"<link href=\"https://fonts.cdnfonts.com/css/greek\" rel=\"stylesheet\" />\n";
_mreport = _mreport+"<style>\n";
_mreport = _mreport+"body {\n";
_mreport = _mreport+"font-family: \"Greek\", sans-serif;\n";
_mreport = _mreport+"}\n";
_mreport = _mreport+"</style>\n";
_mreport = _mreport+"</head>\n";
_mreport = _mreport+"<body\n";
_mreport = _mreport+"style=\"\n";
_mreport = _mreport+"display: flex;\n";
_mreport = _mreport+"justify-content: center;\n";
_mreport = _mreport+"align-items: center;\n";
_mreport = _mreport+"height: 100vh;\n";
_mreport = _mreport+"\"\n";
_mreport = _mreport+">\n";
_mreport = _mreport+"<container\n";
_mreport = _mreport+"class=\"container\"\n";
_mreport = _mreport+"style=\"\n";
_mreport = _mreport+"text-align: center;\n";
_mreport = _mreport+"margin: 0px auto;\n";
_mreport = _mreport+"padding: 0px 0px;\n";
_mreport = _mreport+"font-size: 12px;\n";
_mreport = _mreport+"\tposition: absolute;\n";
_mreport = _mreport+"top: 5;\n";
// The container and each item row are sized in pixels from main._ivprintwidth so the columns
// spread across the same width.
_mreport = _mreport+"width: "+BA.NumberToString(main._ivprintwidth)+"px;\n";
_mreport = _mreport+"\"\n";
_mreport = _mreport+">\n";
_mreport = _mreport+"      <label>"+main._comptitle+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>"+main._compname+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>"+main._compepaggelma+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>"+main._compodos+" "+main._comparithmos+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>"+main._compcity+" ΤΚ."+main._comptk+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>ΑΦΜ:"+main._compafm+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>ΔΟΥ:"+main._compdoy+"</label>\n";
_mreport = _mreport+"      <br> \n";
_mreport = _mreport+"      <label>ΤΗΛ:"+main._comptel+"</label>\n";
_mreport = _mreport+"      <br>\n";
_mreport = _mreport+"<label>ΕΚΔΟΣΗ ΔΕΛΤΙΟΥ: 06-01-2024 09:29</label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label>---------ΑΝΑΦΟΡΑ ΗΜΕΡΑΣ----------</label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label\n";
_mreport = _mreport+"class=\"item\"\n";
_mreport = _mreport+"style=\"\n";
_mreport = _mreport+"font-size: 10px;\n";
_mreport = _mreport+"display: flex;\n";
_mreport = _mreport+"justify-content: space-between;\n";
_mreport = _mreport+"width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1; font-weight: bold\" >ΚΑΤΗΓΟΡΙΑ 1</span><span class=\"right\" style=\"order: 2\">30 € </span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px; \">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΦΠΑ 6%</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">1,7 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΚΑΘΑΡΟ ΠΟΣΟ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">28,3 €</span></label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1; font-weight: bold\">ΚΑΤΗΓΟΡΙΑ 2</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">50 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΦΠΑ 13%</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">5,75 €</span></label>\n";
_mreport = _mreport+"<labelclass=\"item\"style=\"font-size: 10px;display: flex;justify-content: space-between;width: 225px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΚΑΘΑΡΟ ΠΟΣΟ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">28,3 €</span></label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label class=\"item\" style=\"font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1; font-weight: bold\">ΚΑΤΗΓΟΡΙΑ 3</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">100 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\"style=\"font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΦΠΑ 24%</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">19,35 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px; \">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΚΑΘΑΡΟ ΠΟΣΟ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">80.65 €</span></label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px; \" >\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1; font-weight: bold\">ΣΥΝΟΛΟ ΕΙΣΠΡΑΞΗΣ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2; font-weight: bold\">180 €</span>\n";
_mreport = _mreport+"</label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΣΥΝΟΛΟ ΦΠΑ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">26,8 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 10px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΣΥΝΟΛΟ ΚΑΘΑΡΟ ΠΟΣΟ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">153,2 €</span></label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label>----------------------------</label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 12px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px; \">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΕΙΣΠΡΑΞΗ ΜΕΤΡΗΤΑ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">145 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 12px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px; \">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΕΙΣΠΡΑΞΗ ΜΕ ΚΑΡΤΑ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">35 €</span></label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 12px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px; \">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΕΙΣΠΡΑΞΗ ΛΙΑΝΙΚΗΣ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">120 €</span></label>\n";
_mreport = _mreport+"<label class=\"item\" style=\" font-size: 12px; display: flex; justify-content: space-between; width: "+BA.NumberToString(main._ivprintwidth)+"px;\">\n";
_mreport = _mreport+"<span class=\"left\" style=\"order: 1\">ΕΙΣΠΡΑΞΗ ΧΟΝΔΡΙΚΗΣ</span>\n";
_mreport = _mreport+"<span class=\"right\" style=\"order: 2\">60 €</span></label>\n";
_mreport = _mreport+"<br />\n";
_mreport = _mreport+"<label>------------- ΤΕΛΟΣ ΑΝΑΦΟΡΑΣ -----------</label>\n";
_mreport = _mreport+"</container>\n";
_mreport = _mreport+"<script>\n";
_mreport = _mreport+"// Get all labels within the container\n";
_mreport = _mreport+"var labels = document.querySelectorAll(\".container label\");\n";
_mreport = _mreport+"// Limit the number of characters per line To 40\n";
_mreport = _mreport+"labels.forEach(function (label) {\n";
_mreport = _mreport+"var text = label.textContent;\n";
_mreport = _mreport+"var maxCharactersPerLine = 40;\n";
_mreport = _mreport+"If (text.length > maxCharactersPerLine) {\n";
_mreport = _mreport+"// Split the text into lines\n";
_mreport = _mreport+"\tvar lines = [];\n";
_mreport = _mreport+"While (text.length > 0) {\n";
_mreport = _mreport+"lines.push(text.substring(0, maxCharactersPerLine));\n";
_mreport = _mreport+"text = text.substring(maxCharactersPerLine);}\n";
_mreport = _mreport+"\t// Join the lines with line breaks\n";
_mreport = _mreport+"label.textContent = lines.join(\"\\n\");\n";
_mreport = _mreport+"}\n";
_mreport = _mreport+"});\n";
_mreport = _mreport+"</script>\n";
_mreport = _mreport+"</body>\n";
_mreport = _mreport+"</html>\n";
// LoadHtml only displays the markup; PrintHtml hands it to the printer initialized in
// B4XPage_Created.
_wvreport.LoadHtml(_mreport);
_printer.PrintHtml("Job",_mreport);
return "";
}
/**
 * Makes sure the adapter is on, calling EnableBluetooth only when it is off, and stores the final
 * state in _bluetoothstate. Its wrapper resolves with no value, which is why PrintReportThermal
 * waits for complete without reading a result.
 */
public Common.ResumableSubWrapper  _startbluetooth() throws Exception{
ResumableSub_StartBluetooth rsub = new ResumableSub_StartBluetooth(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_StartBluetooth extends BA.ResumableSub {
public ResumableSub_StartBluetooth(sk.zaldaro.anaforadaily parent) {
this.parent = parent;
}
sk.zaldaro.anaforadaily parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 8;
if (!parent._admin.IsEnabled()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Waits for the enable attempt; result[0] carries the Boolean that EnableBluetooth returned.
Common.WaitFor("complete", ba, this, parent._enablebluetooth());
this.state = 9;
return;

case 9:
this.state = 4;
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
// _success is read only after the enable path, because an adapter that is already on goes straight
// to state 8.
if (!_success) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to enable bluetooth"),true);
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
// Reads the adapter again instead of using _success, so the flag reflects the adapter after any
// prompt or refusal.
parent._bluetoothstate = parent._admin.IsEnabled();
break;

default:
break;
            }
        }
    }
}
/**
 * Also replaces the dialog title from B4XPage_Created with a size-24 spannable. The label shows
 * the from-template date in dd/MM/yyyy, a process-wide format that PrintReportThermal changes and
 * sets back to the same pattern at its end.
 */
public String  _updatelabeldate() throws Exception{
CSBuilder _sb = null;
_sb = new CSBuilder();
_dialog._title = _sb.Initialize().Size((int) (24)).Append(BA.ObjectToCharSequence("Επιλέξτε Ημερομηνία")).PopAll().getObject();
DateTime.setDateFormat("dd/MM/yyyy");
_lbldate.setText(BA.ObjectToCharSequence(""+Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))));
return "";
}
/**
 * Re-initializes both date templates on every call, which is why _setwindow sets their dates right
 * afterwards; only the from template is shown by the date label.
 */
public String  _setlighttheme() throws Exception{
Object _o = null;
B4XViewWrapper _b = null;
// The buttons get a white background with the title bar colour as their text colour, the reverse
// of the title bar.
_dialog._titlebarcolor = (int) (0xff142f43);
_dialog._titlebarheight = Common.DipToCurrent((int) (80));
_dialog._backgroundcolor = Colors.White;
_dialog._buttonscolor = Colors.White;
_dialog._buttonstextcolor = _dialog._titlebarcolor;
_dialog._bordercolor = (int) (0);
_datetemplatefrom._initialize(ba);
_datetemplatefrom._daysinweekcolor = Colors.Black;
_datetemplatefrom._selectedcolor = (int) (0xffffab4c);
_datetemplatefrom._highlightedcolor = (int) (0xff00ceff);
_datetemplatefrom._daysinmonthcolor = (int) (0xff5b5b5b);
_datetemplatefrom._lblmonth.setTextColor((int) (0xff5b5b5b));
_datetemplatefrom._lblyear.setTextColor((int) (0xff5b5b5b));
_datetemplatefrom._selectedcolor = (int) (0xffffab4c);
{
// Make the month and year arrow buttons transparent.
final Object[] group11 = new Object[]{_datetemplatefrom._btnmonthleft.getObject(),_datetemplatefrom._btnmonthright.getObject(),_datetemplatefrom._btnyearleft.getObject(),_datetemplatefrom._btnyearright.getObject()};
final int groupLen11 = group11.length
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_o = group11[index11];
_b = new B4XViewWrapper();
_b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _o);
_b.setColor(_xui.Color_Transparent);
 }
};
_datetemplateto._initialize(ba);
_datetemplateto._daysinweekcolor = Colors.Black;
_datetemplateto._selectedcolor = (int) (0xffffab4c);
_datetemplateto._highlightedcolor = (int) (0xff00ceff);
_datetemplateto._daysinmonthcolor = (int) (0xff5b5b5b);
_datetemplateto._lblmonth.setTextColor((int) (0xff5b5b5b));
_datetemplateto._lblyear.setTextColor((int) (0xff5b5b5b));
_datetemplateto._selectedcolor = (int) (0xffffab4c);
{
// Makes the month and year arrow buttons of the to template transparent as well.
final Object[] group17 = new Object[]{_datetemplateto._btnmonthleft.getObject(),_datetemplateto._btnmonthright.getObject(),_datetemplateto._btnyearleft.getObject(),_datetemplateto._btnyearright.getObject()};
final int groupLen17 = group17.length
;int index17 = 0;
;
for (; index17 < groupLen17;index17++){
_o = group17[index17];
_b = new B4XViewWrapper();
_b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _o);
_b.setColor(_xui.Color_Transparent);
 }
};
return "";
}
/**
 * Composes the logo and menu labels as spannables with an inline bitmap from the assets, a
 * non-breaking space (Chr 160) and a raised baseline, then applies the theme and puts both date
 * templates on today.
 */
public String  _setwindow() throws Exception{
CSBuilder _csb = null;
CSBuilder _csbmsg = null;
_csb = new CSBuilder();
// Logo image is 40 by 40 dip with the text lifted by 14 dip; the menu label below uses a 14 dip
// image and a 2 dip lift.
_csb.Initialize().Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Group 2@2x.png").getObject()),(int) (Common.DipToCurrent((int) (40))),(int) (Common.DipToCurrent((int) (40))),true).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign((int) (-Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_csb.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_csb.getObject()));
_csbmsg = new CSBuilder();
_csbmsg.Initialize().Image((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"menu-icon.png").getObject()),(int) (Common.DipToCurrent((int) (14))),(int) (Common.DipToCurrent((int) (14))),true).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign((int) (-Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_csbmsg.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_csbmsg.getObject()));
_lbltext.setText(BA.ObjectToCharSequence("ΗΜΕΡΗΣΙΑ ΑΝΑΦΟΡΑ"));
_setlighttheme();
DateTime.setDateFormat("dd/MM/yyyy");
_datetemplatefrom._setdate(DateTime.getNow());
_datetemplateto._setdate(DateTime.getNow());
_updatelabeldate();
return "";
}
/**
 * Starts the intent through the page's BA so the result returns here. CreateEvent builds an
 * IOnActivityResult proxy whose calls are raised as ion_event, the event EnableBluetooth waits
 * for.
 */
public String  _startactivityforresult(IntentWrapper _i) throws Exception{
JavaObject _jo = null;
new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// The result is delivered to ion_event.
_ion = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_i.getObject()});
return "";
}
/**
 * Left empty; permission results are taken by the Wait For calls in the resumable subs.
 */
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Left empty; complete events are taken by the Wait For calls that await resumable subs and the
 * dialog.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Stores the sender, then dispatches B4XPage_Created directly; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
