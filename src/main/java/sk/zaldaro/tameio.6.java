package sk.zaldaro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Page for entering a sale. Its async steps run as state machines: each WaitFor stores the next
 * state, returns, and resume continues from that state with the awaited values in result.
 */
public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public selectpaymentmethod _pgselectpaymentmethod = null;
	public transactionsummary _pgtransactionsummary = null;
	public errormsg _pgerrormsg = null;
	public PanelWrapper _pnlkeyboard = null;
	public LabelWrapper _lbltitle = null;
	public List _ivlisttransitems = null;
	public boolean _isinitializedonce = false;
	public escposprinter _printer1 = null;
	public RuntimePermissions _rp = null;
	public Serial.BluetoothAdmin _admin = null;
	public Object _ion = null;
	public List _ivlisttransactionsoffline = null;
	public List _ivdelayedlisttransitems = null;
	public String _ivprintername = "";
	public b4xcombobox _cmbparastatiko = null;
	public List _ivlistitems = null;
	public b4xdialog _dialog = null;
	public main _main = null;
	public b4xpages _b4xpages = null;

	//--------------------------------------------------------------------------------------------------------------------------------------------------
	//							ΛΟΙΠΕΣ ΜΕΘΟΔΟΙ ---------------------------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------------------------------------

	public  String _startactivityforresult(IntentWrapper anIntent) throws Exception{
JavaObject jo = new JavaObject();
jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// the result comes back through the "ion" event
_ion = jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
jo.RunMethod("startActivityForResult", new Object[]{_ion, anIntent.getObject()});
		return "";
	}
public  void _startbluetooth() throws Exception{
new ResumableSub_StartBluetooth(this).resume(ba, null);
}
public  void _testusbprint() throws Exception{
new ResumableSub_TestUSBPrint(this).resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// The sender is stored before dispatch so the called sub can read it. Only JOBDONE is routed here,
// and any other name reports SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
	public void _activity_resume() throws Exception{
	}
public  void _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public  void _complete(int _resultcode) throws Exception{
}
public  void _ion_event(String _methodname,Object[] _args) throws Exception{
}
public static class ResumableSub_AddDiscount extends BA.ResumableSub {
public ResumableSub_AddDiscount(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
b4xinputtemplate _input = null;
String _lvtitle = "";
String _lvyes = "";
String _lvcancel = "";
Common.ResumableSubWrapper _rs = null;
B4XViewWrapper _ok = null;
B4XViewWrapper _no = null;
int _result = 0;
double _lvdiscount = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_input = new sk.zaldaro.b4xinputtemplate();
_input._initialize(ba);
_lvtitle = "Εισάγετε Έκπτωση";
_input._lbltitle.setText(BA.ObjectToCharSequence(_lvtitle));
_input._mbase.setColor(parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150)));
// These fields change the shared _dialog, so later dialogs keep these colours and the empty title.
// The "Εισάγετε Τιμή" title set at page creation does not come back.
parent._dialog._buttonscolor = parent.__c.Colors.White;
parent._dialog._buttonstextcolor = parent.__c.Colors.RGB((int) (0),(int) (25),(int) (38));
parent._dialog._titlebarcolor = parent.__c.Colors.White;
parent._dialog._titlebartextcolor = parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150));
parent._dialog._backgroundcolor = parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150));
_input._configurefornumbers(parent.__c.True,parent.__c.False);
parent._dialog._title = "";
_lvyes = "";
_lvcancel = "";
_lvyes = "OK";
_lvcancel = "Άκυρο";
_rs = new Common.ResumableSubWrapper();
_rs = parent._dialog._showtemplate(_input,_lvyes,_lvcancel,"");
_ok = new B4XViewWrapper();
_no = new B4XViewWrapper();
_ok = parent._dialog._getbutton(parent._xui.DialogResponse_Positive);
_no = parent._dialog._getbutton(parent._xui.DialogResponse_Cancel);
// place the two buttons side by side around the middle of the dialog
_ok.SetLayoutAnimated((int) (0),(int) (_ok.getParent().getWidth()/(double)2-_ok.getParent().getWidth()/(double)4-parent.__c.DipToCurrent((int) (20))),_ok.getTop(),(int) (_ok.getParent().getWidth()/(double)4-parent.__c.DipToCurrent((int) (4))),_ok.getHeight());
_no.SetLayoutAnimated((int) (0),(int) (_ok.getParent().getWidth()/(double)2+parent.__c.DipToCurrent((int) (20))),_no.getTop(),(int) (_no.getParent().getWidth()/(double)4-parent.__c.DipToCurrent((int) (4))),_no.getHeight());
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 7;
return;
case 7:
this.state = 1;
// The awaited "complete" event carries the dialog response as an Integer in result[0].
_result = (Integer) result[0];
parent.__c.LogImpl("79830439",BA.NumberToString(_result),0);
if (true) break;

case 1:
this.state = 6;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Returns the entered amount rounded to two decimals, for example 12.3456 becomes 12.35. The text
// must parse as a double.
_lvdiscount = parent.__c.Round2(Double.parseDouble(_input._text),(int) (2));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(_lvdiscount));
return;};
 if (true) break;

case 5:
this.state = 6;
if (true) {
// Cancel or any other response returns a discount of 0.
parent.__c.ReturnFromResumableSub(this,(Object)(0));
return;};
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
int _n = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Msgbox2 blocks until answered. The result decides whether the page may close.
_n = parent.__c.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στην επιλογή παραστατικού; Η παραγγελία θα διαγραφεί!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(parent.__c.Null),ba);
if (true) break;

case 1:
this.state = 6;
if (_n==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// On Yes the order is cleared and the page returns True, so the close goes ahead. On No it returns
// False and the page stays open with its order.
parent._clearall();
parent._b4xpages._showpage(ba,"pgBasicPage");
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;};
 if (true) break;

case 5:
this.state = 6;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;};
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(sk.zaldaro.tameio parent,B4XViewWrapper _rootview) {
this.parent = parent;
this._rootview = _rootview;
}
sk.zaldaro.tameio parent;
B4XViewWrapper _rootview;
Object[] permissionGroup;
int permissionGroupLength;
int permissionIndex;
SQL.CursorWrapper _crs = null;
String _lvname = "";
List _listchoices = null;
Phone _phone = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// This sub returns no value, so the end state only exits.
return;

case 0:
this.state = 1;
parent._root = _rootview;
parent._root.LoadLayout("tameiolayout", ba);
parent._main._ivkeyboardtype = 0;
if (true) break;

case 1:
this.state = 14;
switch (BA.switchObjectToInt(parent._main._ivkeyboardtype,0,1)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
default: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (parent._main._istablet) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._pnlkeyboard.LoadLayout("keyboardtabletlayout", ba);
if (true) break;

case 8:
this.state = 9;
parent._pnlkeyboard.LoadLayout("keyboardlayoutnew", ba);
if (true) break;

case 9:
this.state = 14;
if (true) break;

case 11:
this.state = 14;
parent._pnlkeyboard.LoadLayout("keyboardsimplelayout", ba);
if (true) break;

case 13:
this.state = 14;
// unknown keyboard type: fall back to the default one
parent._main._ivkeyboardtype = 0;
parent._pnlkeyboard.LoadLayout("keyboardlayoutnew", ba);
if (true) break;

case 14:
this.state = 15;
parent._dialog._initialize(ba,parent._root);
parent._dialog._title = "Εισάγετε Τιμή";
parent._dialog._bordercolor = parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150));
parent._dialog._bordercornersradius = 0;
parent._dialog._borderwidth = 0;
parent._dialog._putattop = parent.__c.False;
parent._pgselectpaymentmethod._initialize(ba);
parent._b4xpages._addpage(ba,"pgSelectPaymentmethod",parent._pgselectpaymentmethod);
parent._pgtransactionsummary._initialize(ba);
parent._b4xpages._addpage(ba,"pgTransactionSummary",parent._pgtransactionsummary);
if (true) break;

case 15:
this.state = 18;
// The error page is created and registered only if it is not initialized yet, so it is never added
// twice.
if (parent._pgerrormsg.IsInitialized()==parent.__c.False) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._pgerrormsg._initialize(ba);
parent._b4xpages._addpage(ba,"pgErrorMsg",parent._pgerrormsg);
if (true) break;

case 18:
this.state = 19;
_crs = new SQL.CursorWrapper();
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._sql1.ExecQuery("SELECT printerName FROM G_CONFIG"));
// Only the first G_CONFIG row is read, so the table needs at least one row.
_crs.setPosition(0);
_lvname = "";
if (true) break;

case 19:
this.state = 24;
// A null value, the literal text "null" and an empty string all leave the printer name empty.
if (_crs.GetString("printerName")!=null && !_crs.GetString("printerName").equals("null") && !_crs.GetString("printerName").equals("")) { 
this.state = 23;
}else {
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
if (true) break;

case 23:
this.state = 24;
_lvname = _crs.GetString("printerName");
if (true) break;

case 24:
this.state = 25;
parent._ivprintername = _lvname;
parent._isinitializedonce = parent.__c.True;
// All four lists are initialized here, before the item loading and printer setup below.
parent._ivlisttransactionsoffline.Initialize();
parent._ivlisttransitems.Initialize();
parent._ivdelayedlisttransitems.Initialize();
parent._ivlistitems.Initialize();
parent._getallitems();
parent._admin.Initialize(ba, "admin");
parent._printer1._initialize(ba,parent,"Printer1");
_listchoices = new List();
_listchoices.Initialize();
_listchoices.Add((Object)("Απόδειξη Λιανικής Πώλησης"));
_listchoices.Add((Object)("Τιμολόγιο Πώλησης"));
_listchoices.Add((Object)("Πιστωτικό Λιανικής"));
_listchoices.Add((Object)("Πιστωτικό Τιμολόγιο"));
_listchoices.Add((Object)("Απόδειξη Παροχής Υπηρεσιών"));
_listchoices.Add((Object)("Τιμολόγιο Παροχής Υπηρεσιών"));
parent._cmbparastatiko._cmbbox.setWidth(parent._cmbparastatiko._mbase.getWidth());
parent._cmbparastatiko._setitems(_listchoices);
parent._cmbparastatiko._cmbbox.setTextColor(parent.__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
// Indices follow the order added, so index 0 (retail receipt) is the default document type.
parent._cmbparastatiko._setselectedindex((int) (0));
parent._startbluetooth();
_phone = new Phone();
// Bluetooth discovery needs location permission, so discovery waits for this answer.
parent._rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 40;
return;

case 40:
this.state = 25;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 25:
this.state = 28;
// If fine location is refused, coarse location is still accepted. If neither is granted, the sub
// stops and discovery never starts.
if (_result==parent.__c.False && parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")==parent.__c.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),parent.__c.False);
if (true) return ;
if (true) break;

case 28:
this.state = 39;
// Android 12 and later ask for the Bluetooth permissions at runtime
if (Phone.getSdkVersion()>=31) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 38;
// Scan and connect are requested one at a time, and each waits for its own result. The first
// refusal shows a toast and ends the sub before StartDiscovery.
permissionGroup = new Object[]{(Object)("android.permission.BLUETOOTH_SCAN"),(Object)("android.permission.BLUETOOTH_CONNECT")};
permissionIndex = 0;
permissionGroupLength = permissionGroup.length;
this.state = 41;
if (true) break;

case 41:
this.state = 38;
if (permissionIndex < permissionGroupLength) {
this.state = 33;
_permission = BA.ObjectToString(permissionGroup[permissionIndex]);
}if (true) break;

case 42:
this.state = 41;
permissionIndex++;
if (true) break;

case 33:
this.state = 34;
parent._rp.CheckAndRequest(ba,_permission);
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 43;
return;

case 43:
this.state = 34;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 34:
this.state = 37;
if (_result==parent.__c.False) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),parent.__c.False);
if (true) return ;
if (true) break;

case 37:
this.state = 42;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = -1;
// Reached only when every required permission was granted.
parent._admin.StartDiscovery();
if (true) break;
}
}
}
}
}
