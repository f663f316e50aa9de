package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

/**
 * Builds the printed document from on-screen panels. Each panel is snapshotted to a PNG in
 * internal storage, then converted and sent to the ESC/POS printer as a raster image.
 */
public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public ctransactions _ivtransaction = null;
    public escposprinter _printer1 = null;
    public int _salesref = 0;
    public B4XViewWrapper _pnlparastatiko = null;
    public B4XViewWrapper _lblparastatiko = null;
    public RuntimePermissions _rp = null;
    public B4XViewWrapper _pnlbold = null;
    public B4XViewWrapper _lblbold = null;
    public B4XViewWrapper _pnlparasdateseira = null;
    public LabelWrapper _lblparasdate = null;
    public B4XViewWrapper _lblparasseira = null;
    public B4XViewWrapper _lblparasno = null;
    public boolean _isfrompreview = false;
    public boolean _isprintedthesecond = false;
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
/**
 * Resumable state machine: every WaitFor or Sleep stores the next state and returns, and resume is
 * later called again with that event's result. Values that must survive a wait are therefore
 * fields, not locals. State -1 ends the run.
 */
public static class ResumableSub_PrintParastatiko extends BA.ResumableSub {
   public ResumableSub_PrintParastatiko(sk.zaldaro.tameio parent) {
      this.parent = parent;
   }
   sk.zaldaro.tameio parent;
   Object[] permissionGroup;
   int permissionCount;
   int permissionIndex;
   sk.zaldaro.selectpaymentmethod _page4 = null;
   String _lvhtml = "";
   String _lvitemname = "";
   double _lvitemprice = 0;
   double _lvitemvat = 0;
   double _lvitemtotal = 0;
   String _myformat = "";
   String _lvdate = "";
   String _lvtime = "";
   String _lvseira = "";
   String _lvarithmos = "";
   anywheresoftware.b4a.phone.Phone _phone = null;
   String _permission = "";
   boolean _result = false;
   anywheresoftware.b4a.objects.CSBuilder _cs = null;
   anywheresoftware.b4a.objects.StringUtils _su = null;
   int _itemheight = 0;
   anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
   anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
   escposprinter._animage _myimage = null;
   int _itemheight2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogHide();
// Marks a print in progress; only the normal completion path sets it back to 0. Exits for a
// missing permission or a missing image return with it still at 1.
parent._salesref = (int) (1);
parent._isfrompreview = Common.False;
_page4 = new sk.zaldaro.selectpaymentmethod();
// The transaction of the payment page supplies the total, date, series and number. The instance
// created on the line above is replaced here.
_page4 = (sk.zaldaro.selectpaymentmethod)(parent._b4xpages._getpage(ba,"pgSelectPaymentMethod"));
_lvhtml = "";
_lvitemname = "TMHMA 4";
_lvitemprice = 8;
_lvitemvat = 8;
_lvitemtotal = _page4._ivtransaction._et_total;
_myformat = DateTime.getDateFormat();
// The DateTime format is shared by the whole app, so it remains HH:mm after this sub. Date and
// time come from the same timestamp formatted twice.
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
DateTime.setDateFormat("dd/MM/yyyy");
Common.LogImpl("78388626",DateTime.Date(_page4._ivtransaction._et_date),0);
_lvdate = DateTime.Date(_page4._ivtransaction._et_date);
DateTime.setDateFormat("HH:mm");
_lvtime = DateTime.Date(_page4._ivtransaction._et_date);
_lvseira = _page4._ivtransaction._et_series;
_lvarithmos = _page4._ivtransaction._et_trans_nu;
parent._startbluetooth();
_phone = new anywheresoftware.b4a.phone.Phone();
parent._rp.CheckAndRequest(ba,parent._rp.PERMISSION_ACCESS_FINE_LOCATION);
// For this event, result[0] is the permission and result[1] is whether it was granted.
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 78;
return;

case 78:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
// Stop only when neither fine nor coarse location is granted.
this.state = 4;
if (_result==Common.False && parent._rp.Check(parent._rp.PERMISSION_ACCESS_COARSE_LOCATION)==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),Common.False);
return;

case 4:
// Android 12+ needs the Bluetooth runtime permissions.
this.state = 15;
if (Phone.getSdkVersion()>=31) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// Requests run one at a time, each awaiting its own result; the first denial shows a toast and
// aborts the whole print.
permissionGroup = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT"};
permissionIndex = 0;
permissionCount = permissionGroup.length;
this.state = 79;
if (true) break;

case 79:
this.state = 14;
if (permissionIndex < permissionCount) {
this.state = 9;
_permission = BA.ObjectToString(permissionGroup[permissionIndex]);
}if (true) break;

case 9:
this.state = 10;
parent._rp.CheckAndRequest(ba,_permission);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 81;
return;

case 81:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 10:
this.state = 13;
if (_result==Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),Common.False);
return;

case 13:
this.state = 80;
if (true) break;

case 80:
this.state = 79;
permissionIndex++;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
Common.LogImpl("78388653","Geo",0);
if (true) break;

case 16:
this.state = 19;
// A connection is attempted only when the printer is not already connected.
if (parent._printer1._isconnected()==Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent._printer1._connect();
if (true) break;

case 19:
this.state = 77;
// The check is repeated after connect; if the printer is still not connected, every print step is
// skipped without any message.
if (parent._printer1._isconnected()) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// The keyboard stays disabled until the end of the normal path. Returns through the error toasts
// leave it disabled.
parent._enablekeyboard(Common.False);
parent._printer1._reset();
parent._printer1._setcodepage((int) (90));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
if (true) break;

case 22:
// Document title depends on the selected document type.
this.state = 35;
// An unlisted short name gets the default title. The comparison throws if the short name is null.
if ((parent._main._ivselectedparastatiko._epar_shortname).equals("ΤΠ")) { 
this.state = 24;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΠΛ")) { 
this.state = 26;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΠΤ")) { 
this.state = 28;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΑΠΥ")) { 
this.state = 30;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΤΠΥ")) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 24:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΙΜΟΛΟΓΙΟ ΠΩΛΗΣΗΣ")).Pop();
if (true) break;

case 26:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΠΙΣΤΩΤΙΚΟ ΛΙΑΝΙΚΗΣ")).Pop();
if (true) break;

case 28:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΠΙΣΤΩΤΙΚΟ ΤΙΜΟΛΟΓΙΟ")).Pop();
if (true) break;

case 30:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΠΟΔΕΙΞΗ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ")).Pop();
if (true) break;

case 32:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΙΜΟΛΟΓΙΟ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ")).Pop();
if (true) break;

case 34:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΦΟΡΟΛΟΓΙΚΗ - ΑΠΟΔΕΙΞΗ ΕΝΑΡΞΗΣ")).Pop();
if (true) break;

case 35:
// Render the title panel to a PNG so it can be printed as an image.
this.state = 36;
parent._lblbold.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The label is sized to its measured text height, and the panel to the label, so the snapshot
// holds the whole title without clipping or blank space.
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblbold.getObject()),BA.ObjectToCharSequence(parent._lblbold.getText()));
parent._lblbold.setHeight(_itemheight);
parent._pnlbold.setHeight(parent._lblbold.getHeight());
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Passing False overwrites the file on each print instead of appending, so the image always
// matches the current document.
_out = File.OpenOutput(File.getDirInternal(),"parast1.png",Common.False);
parent._pnlbold.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 36:
this.state = 41;
if (File.Exists(File.getDirInternal(),"parast1.png")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
// The image is scaled to fit within 400 by 512, keeping its aspect ratio.
_bmp.InitializeResize(File.getDirInternal(),"parast1.png",(int) (400),(int) (512),Common.True);
if (true) break;

case 40:
this.state = 41;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return;

case 41:
// Print the title, then build the company header.
this.state = 42;
// The output of each step feeds the next: monochrome conversion, threshold at 128, then packing
// before the print call.
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Only this line reinitializes the builder. The following lines append to it, so the whole company
// header becomes one label and one image.
_cs.Initialize().Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._comptitle+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compname+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compepaggelma+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compodos+" "+parent._main._comparithmos+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compcity+" ΤΚ."+parent._main._comptk+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΦΜ:"+parent._main._compafm+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΔΟΥ:"+parent._main._compdoy+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΗΛ:"+parent._main._comptel+"\n")).Pop();
parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblparastatiko.getObject()),BA.ObjectToCharSequence(parent._lblparastatiko.getText()));
parent._lblparastatiko.setHeight(_itemheight);
parent._pnlparastatiko.setHeight(_itemheight);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast.png",Common.False);
parent._pnlparastatiko.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 42:
this.state = 47;
if (File.Exists(File.getDirInternal(),"parast.png")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (512),Common.True);
if (true) break;

case 46:
this.state = 47;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return;

case 47:
this.state = 48;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
if (true) break;

case 48:
this.state = 51;
// The customer block is printed only for document types whose requiredcustomer value is exactly 1.
if (parent._main._ivselectedparastatiko._epar_requiredcustomer==1) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._printcustomer();
if (true) break;

case 51:
// Series, number and date block.
this.state = 52;
parent._lblparasseira.setText(BA.ObjectToCharSequence("ΣΕΙΡΑ:"+_lvseira));
parent._lblparasno.setText(BA.ObjectToCharSequence("ΑΡΙΘΜΟΣ:"+_lvarithmos+"  "));
parent._lblparasdate.setText(BA.ObjectToCharSequence("ΗΜ.:"+_lvdate+" "+_lvtime+"\n"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblparasseira.getObject()),BA.ObjectToCharSequence(parent._lblparasseira.getText()));
// The series and number labels share one height. The panel height is that height plus the date
// label's height, e.g. 30 + 60 = 90.
_itemheight2 = _su.MeasureMultilineTextHeight(parent._lblparasdate.getObject(),BA.ObjectToCharSequence(parent._lblparasdate.getText()));
parent._lblparasseira.setHeight(_itemheight);
parent._lblparasno.setHeight(_itemheight);
parent._lblparasdate.setHeight(_itemheight2);
parent._pnlparasdateseira.setHeight(_itemheight+_itemheight2);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",Common.False);
parent._pnlparasdateseira.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 52:
this.state = 57;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),Common.True);
if (true) break;

case 56:
this.state = 57;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return;

case 57:
this.state = 58;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
parent._printbody();
if (true) break;

case 58:
this.state = 61;
// The QR block is printed only when the app is online.
if (parent._starter._isoffline==Common.False) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent._printqr();
if (true) break;

case 61:
this.state = 62;
parent._printlastdata2();
if (true) break;

case 62:
// Documents that need a second copy are printed once more after a pause.
this.state = 76;
// The flag is set before the pause so that the nested print run takes the other branch and ends
// the cycle. This run then returns without cleanup, leaving the reset and keyboard re-enable to
// that second run.
if (parent._main._ivselectedparastatiko._epar_printagain==1 && parent._isprintedthesecond==Common.False) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 76;
parent._isprintedthesecond = Common.True;
Common.Sleep(ba,this,(int) (6000));
this.state = 82;
return;

case 82:
this.state = 76;
parent._printparastatiko();
return;

case 66:
this.state = 67;
// The offline flag is cleared after every completed print, so the next document starts out online.
parent._starter._isoffline = Common.False;
parent._clearall();
parent._salesref = (int) (0);
Common.ProgressDialogHide();
if (true) break;

case 67:
this.state = 70;
// The app returns to the basic page after printing, except for the short names ΑΛΠ and ΑΠΥ.
if (parent._main._ivselectedparastatiko._epar_shortname.equals("ΑΛΠ") == false && parent._main._ivselectedparastatiko._epar_shortname.equals("ΑΠΥ") == false) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._b4xpages._showpage(ba,"pgBasicPage");
if (true) break;

case 70:
// Wait longer when a QR code was printed.
this.state = 75;
// A code longer than 5 characters gets 4300 ms before the keyboard is re-enabled; otherwise 2300
// ms.
if (parent._ivtransaction._et_parochosqrcode.length()>5) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
Common.Sleep(ba,this,(int) (4300));
this.state = 83;
return;

case 83:
this.state = 75;
if (true) break;

case 74:
this.state = 75;
Common.Sleep(ba,this,(int) (2300));
this.state = 84;
return;

case 84:
this.state = 75;
if (true) break;

case 75:
this.state = 76;
parent._enablekeyboard(Common.True);
if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = -1;
if (true) break;

default:
if (true) break;
}
}
}
}
}
