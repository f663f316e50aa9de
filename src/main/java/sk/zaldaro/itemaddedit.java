/*
 * Runs the add-or-edit page for one stock item: it fills a form, works out the net price from the
 * gross price and the VAT rate of the chosen department, and writes the item into E_ITEMS with an
 * INSERT or an UPDATE. Each time the page appears, _setwindow lays out the views and reloads the
 * departments from G_TMIMATA into both _ivtmimata and the combo box. In edit mode, _setitem then
 * copies _ivselecteditem into the fields, so _setwindow must run first. A barcode can be typed or
 * scanned: _startcamera asks for permission and opens the camera, _camera1_preview passes frames
 * to the detector built in _createdetector, and _foundbarcode writes the first value found and
 * stops the camera. Saving or cancelling returns to the pgWarehouse page and closes this one.
 */
package sk.zaldaro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class itemaddedit extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static sub table shared by every instance; the first instance to initialize fills it by
     * reflection and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public boolean _isinitializedonce = false;
	/**
	 * Chooses the mode on appear: true fills the form from _ivselecteditem and saves with UPDATE,
	 * false clears the form and saves with INSERT.
	 */
	public boolean _isediting = false;
	public sk.zaldaro.citems _ivselecteditem = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public PanelWrapper _pnllogo = null;
	public LabelWrapper _lbltitle = null;
	public PanelWrapper _pnlbottom = null;
	public ButtonWrapper _btncancel = null;
	public ButtonWrapper _btnok = null;
	public ScrollViewWrapper _svmain = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	public ImageViewWrapper _imgparoxos = null;
	public PanelWrapper _pnlmain = null;
	public ButtonWrapper _btnscan = null;
	public EditTextWrapper _tfbarcode = null;
	public ButtonWrapper _btnnozyg = null;
	public ButtonWrapper _btnzyg = null;
	public EditTextWrapper _tfkerdos = null;
	public EditTextWrapper _tfpricenovat = null;
	public EditTextWrapper _tfprice = null;
	public LabelWrapper _lblprice = null;
	public LabelWrapper _lblpricenovat = null;
	public LabelWrapper _lblkerdos = null;
	public EditTextWrapper _tfdescription = null;
	public EditTextWrapper _tfname = null;
	/**
	 * Weighed-item flag, stored as 1 or 0 in eit_isZyg; the two toggle buttons show it by their
	 * colours.
	 */
	public boolean _iszyg = false;
	public int _ivtype = 0;
	/**
	 * VAT rate as a percentage such as 24, not a fraction; the net price is gross / (rate / 100 +
	 * 1).
	 */
	public double _ivvatfactor = 0;
	public int _ivvatclass = 0;
	public LabelWrapper _lblvatclass = null;
	public b4xcombobox _cmbvatclass = null;
	public RuntimePermissions _rp = null;
	public JavaObject _detector = null;
	public sk.zaldaro.cameraexclass _camex = null;
	/**
	 * Time of the last frame given to the detector, in DateTime ticks (milliseconds); frames that
	 * arrive sooner than _intervalbetweenpreviewsms after it are skipped.
	 */
	public long _lastpreview = 0L;
	public int _intervalbetweenpreviewsms = 0;
	/**
	 * True from _startcamerashared until _stopcamera; the scan button uses it to choose between
	 * starting and stopping.
	 */
	public boolean _capturing = false;
	public sk.zaldaro.bctoast _toast = null;
	/**
	 * Holds the departments in the same order as the combo box items, so a combo index can be used
	 * directly as an index here.
	 */
	public anywheresoftware.b4a.objects.collections.List _ivtmimata = null;
	public PanelWrapper _pnlpreview = null;
	public ButtonWrapper _btnstopscan = null;
	public b4a.example.ble.esc_pos _esc_pos = null;
	public b4a.example.ble.encoding _encoding = null;
	public b4a.example.dateutils _dateutils = null;
	public sk.zaldaro.main _main = null;
	public sk.zaldaro.starter _starter = null;
	public offlinetimer _offlinetimer = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so a repeated _initialize does not replace it.
        if (this.ba == null) {
            this.ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "sk.zaldaro.itemaddedit");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it runs as the
        // class_globals event, and either way every field gets its default value.
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			 {getClass().getMethod("_class_globals", sk.zaldaro.itemaddedit.class).invoke(this,new Object[] {null});}
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _b4xpage_appear() throws Exception{
// _setwindow reloads the departments and resets the combo to index 0, which _setitem relies on
// before it selects the department of the edited item.
_setwindow();
if (_isediting==__c.True) { 
_setitem();
_lbltitle.setText(BA.ObjectToCharSequence("ΕΠΕΞΕΡΓΑΣΙΑ ΕΙΔΟΥΣ"));
 }else {
_clearwindow();
_lbltitle.setText(BA.ObjectToCharSequence("ΠΡΟΣΘΗΚΗ ΕΙΔΟΥΣ"));
 };
_svmain.getPanel().setWidth(_svmain.getWidth());
// The content panel ends 30 dip below the scan button, and the scroll panel is given the same
// height, so the scroll range stops just past the last view.
_pnlmain.setHeight((int) (_btnscan.getTop()+_btnscan.getHeight()+__c.DipToCurrent((int) (30))));
_svmain.getPanel().setHeight(_pnlmain.getHeight());
_svmain.setScrollPosition((int) (0));
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
// The sub is started at once; it blocks in the modal dialog, and the wrapper passes its Boolean
// result back to the B4XPages caller.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.itemaddedit parent) {
this.parent = parent;
}
sk.zaldaro.itemaddedit parent;
int _choice = 0;
sk.zaldaro.itemaddedit _page = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: 0 shows the dialog, 1 branches on the answer, 3 leaves the page and returns
    // True, 5 returns False, and 6 moves to -1, which ends the sub.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_choice = parent.__c.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στη διαχείση προϊόντων; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(parent.__c.Null),ba);
if (true) break;

case 1:
this.state = 6;
// Only the first button counts as consent; the third button or dismissing the dialog goes to state
// 5, which returns False.
if (_choice==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The warehouse page is shown before this page is closed.
parent._b4xpages._showpage(ba,"pgWarehouse");
_page = new sk.zaldaro.itemaddedit();
_page = (sk.zaldaro.itemaddedit)(parent._b4xpages._getpage(ba,"pgItemAddEdit"));
parent._b4xpages._closepage(ba,_page);
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 5:
this.state = 6;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 6:
this.state = -1;
if (true) break;
            }
        }
        
    }
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The root layout is loaded before the scroll view's inner layout, because the second LoadLayout
// uses _svmain from the first.
_root.LoadLayout("itemaddeditlayout",ba);
_svmain.getPanel().LoadLayout("svitemaddeditnew",ba);
_isinitializedonce = __c.True;
_toast._initialize(ba,_root);
// Called once here to set the starting state: preview hidden and OK/Cancel shown. The camera
// object is not initialized yet, so release is skipped.
_stopcamera();
_b4xpages._settitle(ba,this,"Barcode Example");
// The detector is built once per page with three formats; if it is not operational, the scan
// button stays disabled.
_createdetector(__c.ArrayToList(new Object[]{(Object)("CODE_128"),(Object)("CODE_93"),(Object)("QR_CODE")}));
return "";
}
public String  _b4xpage_disappear() throws Exception{
// The camera is released whenever the page is hidden, so a scan cannot continue in the background.
_stopcamera();
return "";
}
public String  _btncancel_click() throws Exception{
int _choice = 0;
sk.zaldaro.itemaddedit _page = null;
// Msgbox2 blocks until an answer is given; only the positive button leaves the page without
// saving.
_choice = __c.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στη διαχείση προϊόντων; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(__c.Null),ba);
if (_choice==__c.DialogResponse.POSITIVE) { 
_b4xpages._showpage(ba,"pgWarehouse");
_page = new sk.zaldaro.itemaddedit();
_page = (sk.zaldaro.itemaddedit)(_b4xpages._getpage(ba,"pgItemAddEDit"));
_b4xpages._closepage(ba,_page);
 };
return "";
}
public String  _btnnozyg_click() throws Exception{
_iszyg = __c.False;
// The chosen button gets the orange colour and the other gets grey; _btnzyg_click does the
// reverse.
_btnnozyg.setColor(__c.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnzyg.setColor(__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
public String  _btnok_click() throws Exception{
sk.zaldaro.ctmimata _curtmima = null;
// Left at 0 unless the flag is set, so eit_isZyg is always 0 or 1.
int _iszyg1 = 0;
sk.zaldaro.itemaddedit _page = null;
if (_iszyg==__c.True) { 
_iszyg1 = (int) (1);
 };
if (_isediting==__c.True) { 
// Works only because _ivtmimata and the combo items were added in the same loop in _setwindow.
_curtmima = (sk.zaldaro.ctmimata)(_ivtmimata.Get(_cmbvatclass._getselectedindex()));
// Price and profit are sent as trimmed text and the active flag is always 1; the row is found by
// the eit_id of the item being edited.
_main._sql1.ExecNonQuery2("UPDATE E_ITEMS set eit_active = ?, eit_description = ?, eit_name = ?, eit_barcode = ?, eit_price = ?, eit_kerdos = ?, eit_isZyg = ?, gt_id = ? WHERE eit_id = ?",__c.ArrayToList(new Object[]{(Object)(1),(Object)(_tfdescription.getText().trim()),(Object)(_tfname.getText().trim()),(Object)(_tfbarcode.getText().trim()),(Object)(_tfprice.getText().trim()),(Object)(_tfkerdos.getText().trim()),(Object)(_iszyg1),(Object)(_curtmima._gt_id),(Object)(_ivselecteditem._eit_id)}));
// MsgboxAsync does not wait, so the page switch below goes ahead while the message is shown.
__c.MsgboxAsync(BA.ObjectToCharSequence("Το είδος ενημερώθηκε επιτυχώς!"),BA.ObjectToCharSequence("Προσοχή"),ba);
 }else {
_curtmima = (sk.zaldaro.ctmimata)(_ivtmimata.Get(_cmbvatclass._getselectedindex()));
_main._sql1.ExecNonQuery2("INSERT INTO E_ITEMS (eit_active, eit_description, eit_name, eit_barcode, eit_price, eit_kerdos, eit_isZyg, gt_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{(Object)(1),(Object)(_tfdescription.getText().trim()),(Object)(_tfname.getText().trim()),(Object)(_tfbarcode.getText().trim()),(Object)(_tfprice.getText().trim()),(Object)(_tfkerdos.getText().trim()),(Object)(_iszyg1),(Object)(_curtmima._gt_id)}));
__c.MsgboxAsync(BA.ObjectToCharSequence("Το είδος προστέθηκε επιτυχώς!"),BA.ObjectToCharSequence("Προσοχή"),ba);
 };
// After saving, the warehouse page redraws and the till page reloads its item list, so both show
// the new data before this page is closed.
new sk.zaldaro.warehouse();
((sk.zaldaro.warehouse)(_b4xpages._getpage(ba,"pgWarehouse")))._redrawwindow();
_b4xpages._showpage(ba,"pgWarehouse");
new sk.zaldaro.tameio();
((sk.zaldaro.tameio)(_b4xpages._getpage(ba,"pgTameioPage")))._getallitems();
_page = new sk.zaldaro.itemaddedit();
_page = (sk.zaldaro.itemaddedit)(_b4xpages._getpage(ba,"pgItemAddEDit"));
_b4xpages._closepage(ba,_page);
return "";
}
public String  _btnscan_click() throws Exception{
if (_capturing==__c.False) { 
_startcamera();
 }else {
_stopcamera();
 };
return "";
}
public String  _btnstopscan_click() throws Exception{
_stopcamera();
return "";
}
public String  _btnzyg_click() throws Exception{
_iszyg = __c.True;
_btnzyg.setColor(__c.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnnozyg.setColor(__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
public String  _camera1_preview(byte[] _data) throws Exception{
JavaObject _b = null;
JavaObject _bb = null;
sk.zaldaro.cameraexclass._camerasize _ps = null;
JavaObject _f = null;
JavaObject _barcodes = null;
// only process a frame when the interval since the last one has passed
if (DateTime.getNow()>_lastpreview+_intervalbetweenpreviewsms) { 
_b = new JavaObject();
// The raw preview bytes are wrapped in a ByteBuffer without copying and, together with the current
// preview size, given to the frame builder.
_bb = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new JavaObject().InitializeStatic("java.nio.ByteBuffer").RunMethod("wrap",new Object[]{(Object)(_data)}));
_b.InitializeNewInstance("com/google/android/gms/vision/Frame.Builder".replace("/","."),(Object[])(__c.Null));
_ps = _camex._getpreviewsize();
// 842094169 is ImageFormat.YV12
_b.RunMethod("setImageData",new Object[]{_bb.getObject(),(Object)(_ps.Width),(Object)(_ps.Height),(Object)(842094169)});
_f = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b.RunMethod("build",(Object[])(__c.Null)));
_barcodes = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _detector.RunMethod("detect",new Object[]{_f.getObject()}));
// The timestamp is taken after detection, so the interval is counted from the end of the last
// detect call.
_lastpreview = DateTime.getNow();
if ((int)(BA.ObjectToNumber(_barcodes.RunMethod("size",(Object[])(__c.Null))))>0) { 
// Only the first detected barcode is used, read from its rawValue field.
_foundbarcode(BA.ObjectToString(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _barcodes.RunMethod("valueAt",new Object[]{(Object)(0)}))).GetField("rawValue")));
 };
 };
return "";
}
public String  _class_globals() throws Exception{
_isinitializedonce = __c.False;
_isediting = __c.False;
_ivselecteditem = new sk.zaldaro.citems();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_svmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_btnscan = new anywheresoftware.b4a.objects.ButtonWrapper();
_tfbarcode = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnnozyg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnzyg = new anywheresoftware.b4a.objects.ButtonWrapper();
_tfkerdos = new anywheresoftware.b4a.objects.EditTextWrapper();
_tfpricenovat = new anywheresoftware.b4a.objects.EditTextWrapper();
_tfprice = new anywheresoftware.b4a.objects.EditTextWrapper();
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpricenovat = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkerdos = new anywheresoftware.b4a.objects.LabelWrapper();
_tfdescription = new anywheresoftware.b4a.objects.EditTextWrapper();
_tfname = new anywheresoftware.b4a.objects.EditTextWrapper();
_iszyg = __c.False;
_ivtype = (int) (0);
// Start values 13 and 3 hold only until _setwindow sets the class and rate to 0 on every appear.
_ivvatfactor = 13;
_ivvatclass = (int) (3);
_lblvatclass = new anywheresoftware.b4a.objects.LabelWrapper();
_cmbvatclass = new sk.zaldaro.b4xcombobox();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_detector = new JavaObject();
_camex = new sk.zaldaro.cameraexclass();
_lastpreview = 0L;
// Lowest gap, in milliseconds, between two frames sent to the detector.
_intervalbetweenpreviewsms = (int) (100);
_capturing = __c.False;
_toast = new sk.zaldaro.bctoast();
_ivtmimata = new anywheresoftware.b4a.objects.collections.List();
_pnlpreview = new anywheresoftware.b4a.objects.PanelWrapper();
_btnstopscan = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public String  _clearwindow() throws Exception{
// Numeric fields are reset to "0" rather than empty, so the later Double.parseDouble calls on the
// price get a number.
_tfprice.setText(BA.ObjectToCharSequence("0"));
_tfpricenovat.setText(BA.ObjectToCharSequence("0"));
_tfkerdos.setText(BA.ObjectToCharSequence("0"));
_tfname.setText(BA.ObjectToCharSequence(""));
_tfdescription.setText(BA.ObjectToCharSequence(""));
_tfbarcode.setText(BA.ObjectToCharSequence(""));
_ivtype = (int) (0);
_iszyg = __c.False;
_btnnozyg.setColor(__c.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnzyg.setColor(__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
// Resets to the first department loaded from G_TMIMATA, ordered by gt_id.
_cmbvatclass._setselectedindex((int) (0));
return "";
}
public String  _cmbvatclass_selectedindexchanged(int _index) throws Exception{
sk.zaldaro.ctmimata _curtmima = null;
double _pricegross = 0;
double _div = 0;
_curtmima = (sk.zaldaro.ctmimata)(_ivtmimata.Get(_index));
// switchObjectToInt gives the position of the matching value, so for classes 0 to 4 the case
// equals the class; any other class is handled like class 4.
switch (BA.switchObjectToInt(_curtmima._gt_vat_class,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_ivvatclass = (int) (0);
_ivvatfactor = (double) (0)/(double)100;
 break; }
case 1: {
_ivvatclass = (int) (1);
_ivvatfactor = _main._vatxamilo;
 break; }
case 2: {
_ivvatclass = (int) (2);
_ivvatfactor = _main._vatypsilo;
 break; }
case 3: {
_ivvatclass = (int) (3);
_ivvatfactor = _main._vatmeiomeno;
 break; }
case 4: {
_ivvatclass = (int) (4);
_ivvatfactor = _main._vatkanoniko;
 break; }
default: {
_ivvatclass = (int) (4);
_ivvatfactor = _main._vatkanoniko;
 break; }
}
;
// Double.parseDouble throws NumberFormatException for empty or non-numeric text; for a price of 0
// or less the net field is left as it is.
_pricegross = (double)(Double.parseDouble(_tfprice.getText()));
if (_pricegross>0) { 
_div = _ivvatfactor/(double)100+1;
_tfpricenovat.setText(BA.ObjectToCharSequence(__c.Round2(_pricegross/_div,(int) (2))));
 };
return "";
}
public String  _createdetector(List _formats) throws Exception{
int _formatbitmask = 0;
JavaObject _context = null;
JavaObject _b = null;
JavaObject _barcode = null;
int _i0 = 0;
boolean _success = false;
_formatbitmask = (int) (0);
_context = new JavaObject();
_context.InitializeContext(ba);
_b = new JavaObject();
_b.InitializeNewInstance("com/google/android/gms/vision/barcode/BarcodeDetector.Builder".replace("/","."),new Object[]{_context.getObject()});
_barcode = new JavaObject();
_barcode.InitializeStatic("com/google/android/gms/vision/barcode/Barcode".replace("/","."));
// combine the requested formats into one bit mask
{
final int step28 = 1;
// With an empty list the loop does not run, the mask stays 0 and setBarcodeFormats receives 0.
final int limit28 = (int) (_formats.getSize()-1);
_i0 = (int) (0) ;
for (;_i0 <= limit28 ;_i0 = _i0 + step28 ) {
// Each format name is read as a static int field of the Barcode class and ORed into the mask, so
// CODE_128, CODE_93 and QR_CODE each add their own flag.
_formatbitmask = Bit.Or(_formatbitmask,(int)(BA.ObjectToNumber(_barcode.GetField(BA.ObjectToString(_formats.Get(_i0))))));
 }
};
_b.RunMethod("setBarcodeFormats",new Object[]{(Object)(_formatbitmask)});
_detector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b.RunMethod("build",(Object[])(__c.Null)));
// The detector can be built yet report that it is not operational; this result both shows the
// failure message and sets whether the scan button is enabled.
_success = BA.ObjectToBoolean(_detector.RunMethod("isOperational",(Object[])(__c.Null)));
if (_success==__c.False) { 
_toast._show("Failed to create detector");
 };
_btnscan.setEnabled(_success);
return "";
}
public String  _drawbeforeappear() throws Exception{
// The layout is loaded only in _b4xpage_created, so this check skips the whole refresh when it is
// called before the page has been created.
if (_tfdescription.IsInitialized()==__c.True) { 
_setwindow();
if (_isediting==__c.True) { 
_setitem();
_lbltitle.setText(BA.ObjectToCharSequence("ΕΠΕΞΕΡΓΑΣΙΑ ΕΙΔΟΥΣ"));
 }else {
_clearwindow();
_lbltitle.setText(BA.ObjectToCharSequence("ΠΡΟΣΘΗΚΗ ΕΙΔΟΥΣ"));
 };
_svmain.getPanel().setWidth(_svmain.getWidth());
_pnlmain.setHeight((int) (_btnscan.getTop()+_btnscan.getHeight()+__c.DipToCurrent((int) (30))));
_svmain.getPanel().setHeight(_pnlmain.getHeight());
_svmain.setScrollPosition((int) (0));
 };
return "";
}
public String  _foundbarcode(String _barcode) throws Exception{
_tfbarcode.setText(BA.ObjectToCharSequence(_barcode));
// The [plain] tags make the toast print the barcode text exactly as read, without reading it as
// colour or bold markup.
_toast._show("Found [Color=Blue][b][plain]"+__c.SmartStringFormatter("",(Object)(_barcode))+"[/plain][/b][/Color]");
// Each scan stops after the first barcode, so the camera is released and OK/Cancel are shown
// again.
_stopcamera();
return "";
}
public Object _initialize(BA ba) throws Exception {
    innerInitialize(ba);
    return this;}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is sent directly from here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _b4xpage_permissionresult(String Permission,boolean Result) throws Exception{
}
public void  _camera1_ready(boolean Success) throws Exception{
}
public String  _lblmenu_click() throws Exception{
return "";
}
public String  _setitem() throws Exception{
sk.zaldaro.ctmimata _curtmima = null;
int _i = 0;
double _curlimitnovat = 0;
double _div = 0;
_tfdescription.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_description));
_tfname.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_name));
_tfbarcode.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_barcode));
_tfprice.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_price));
_tfkerdos.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_kerdos));
// Only the value 1 counts as weighed; any other stored value shows the non-weighed state.
if (_ivselecteditem._eit_iszyg==1) { 
_iszyg = __c.True;
_btnzyg.setColor(__c.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnnozyg.setColor(__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
 }else {
_iszyg = __c.False;
_btnnozyg.setColor(__c.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnzyg.setColor(__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
 };
{
final int step31 = 1;
final int limit31 = (int) (_ivtmimata.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
_curtmima = (sk.zaldaro.ctmimata)(_ivtmimata.Get(_i));
// Compares by gt_id and stops at the first match; if no department matches, the combo stays at
// index 0 and the rate stays 0 from _setwindow.
if (_ivselecteditem._gt_id==_curtmima._gt_id) { 
_cmbvatclass._setselectedindex(_i);
// This raw class number is overwritten at once by the switch below, which maps the class to a rate
// in percent.
_ivvatfactor = _curtmima._gt_vat_class;
switch (BA.switchObjectToInt(_curtmima._gt_vat_class,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_ivvatfactor = (double) (0)/(double)100;
 break; }
case 1: {
_ivvatfactor = _main._vatxamilo;
 break; }
case 2: {
_ivvatfactor = _main._vatypsilo;
 break; }
case 3: {
_ivvatfactor = _main._vatmeiomeno;
 break; }
case 4: {
_ivvatfactor = _main._vatkanoniko;
 break; }
default: {
_ivvatfactor = _main._vatkanoniko;
 break; }
}
;
if (true) break;
 };
 }
};
// The net price is computed twice, first from the raw text and then from the trimmed text;
// parseDouble throws if the stored price is not numeric.
_curlimitnovat = (double)(Double.parseDouble(_tfprice.getText()));
if (_curlimitnovat>0) { 
_div = _ivvatfactor/(double)100+1;
_tfpricenovat.setText(BA.ObjectToCharSequence(__c.Round2(_curlimitnovat/_div,(int) (2))));
 };
_curlimitnovat = (double)(Double.parseDouble(_tfprice.getText().trim()));
if (_curlimitnovat>0) { 
_div = _ivvatfactor/(double)100+1;
_tfpricenovat.setText(BA.ObjectToCharSequence(__c.Round2(_curlimitnovat/_div,(int) (2))));
 };
_svmain.setScrollPosition((int) (0));
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _csb = null;
CSBuilder _csb2 = null;
ColorDrawable _cd = null;
List _tmimaitems = null;
int _i = 0;
SQL.CursorWrapper _cur = null;
sk.zaldaro.ctmimata _curtmima = null;
String _post = "";
_root.getHeight();
_csb = new CSBuilder();
_csb.Initialize();
// The icon, a non-breaking space (char 160) and the label text are built into one styled string;
// VerticalAlign lowers the text to line up with the icon.
_csb.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"menu-warehouse.png").getObject()),__c.DipToCurrent((int) (22)),__c.DipToCurrent((int) (23)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign(-__c.DipToCurrent((int) (6))).Append(BA.ObjectToCharSequence(" ΑΠΟΘΗΚΗ"));
// PopAll closes every open span before the text is read from the builder.
_csb.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_csb.getObject()));
_csb.Initialize();
_csb.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"menu-icon.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign(-__c.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU"));
_csb.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_csb.getObject()));
_lblprice.setLeft(__c.DipToCurrent((int) (2)));
// Each of the three price columns is one third of the title width less 8 dip. Example with a title
// width of 368: each is 120, starting at 2, 124 and 246 with 2 dip gaps.
_lblprice.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (8)))/(double)3));
_tfprice.setLeft(_lblprice.getLeft());
_tfprice.setWidth(_lblprice.getWidth());
_lblpricenovat.setLeft((int) (_lblprice.getLeft()+_lblprice.getWidth()+__c.DipToCurrent((int) (2))));
_lblpricenovat.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (8)))/(double)3));
_tfpricenovat.setLeft(_lblpricenovat.getLeft());
_tfpricenovat.setWidth(_lblpricenovat.getWidth());
_lblkerdos.setLeft((int) (_lblpricenovat.getLeft()+_lblpricenovat.getWidth()+__c.DipToCurrent((int) (2))));
_lblkerdos.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (8)))/(double)3));
_tfkerdos.setLeft(_lblkerdos.getLeft());
_tfkerdos.setWidth(_lblkerdos.getWidth());
_btnnozyg.setLeft(__c.DipToCurrent((int) (2)));
_btnnozyg.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (10)))/(double)2));
_btnzyg.setLeft((int) (_btnnozyg.getLeft()+_btnnozyg.getWidth()+__c.DipToCurrent((int) (6))));
_btnzyg.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (10)))/(double)2));
_cd = new ColorDrawable();
// Initialize2 takes the fill colour, corner radius, border width and border colour; the gross
// price field gets its own colour, and the two other fields share the grey one.
_cd.Initialize2((int) (0xff6bdde5),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (1)),(int) (0xff6bdde5));
_tfprice.setBackground(_cd.getObject());
_cd.Initialize2((int) (0xffdcdcdc),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (1)),(int) (0xffdcdcdc));
_tfpricenovat.setBackground(_cd.getObject());
_tfkerdos.setBackground(_cd.getObject());
// The buttons sit 2 dip below the scroll view, so the bottom row follows its height.
_btncancel.setTop((int) (_svmain.getTop()+_svmain.getHeight()+__c.DipToCurrent((int) (2))));
_btnok.setTop(_btncancel.getTop());
_btncancel.setLeft(__c.DipToCurrent((int) (2)));
_btncancel.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (10)))/(double)2));
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+__c.DipToCurrent((int) (6))));
_btnok.setWidth((int) ((_lbltitle.getWidth()-__c.DipToCurrent((int) (10)))/(double)2));
// This replaces the widths set just above: each button becomes half the root width less 4 dip.
// Example with a root width of 400: Cancel is at 2 with width 196 and OK at 202.
_btncancel.setWidth((int) (_root.getWidth()/(double)2-_btncancel.getLeft()-__c.DipToCurrent((int) (2))));
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+__c.DipToCurrent((int) (4))));
// The stop-scan button covers exactly the place of OK, which is hidden while the camera runs.
_btnstopscan.setWidth(_btnok.getWidth());
_btnstopscan.setHeight(_btnok.getHeight());
_btnstopscan.setLeft(_btnok.getLeft());
_btnstopscan.setTop(_btnok.getTop());
_csb.Initialize();
_csb.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"white-ok.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True);
_csb.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_csb.getObject()));
_csb.Initialize();
_csb.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"white-cancel.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True);
_csb.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_csb.getObject()));
_csb.Initialize();
// VerticalAlign returns the same builder, so _csb2 is another name for _csb, and the image is
// added after the "SCAN " text.
_csb2 = _csb.VerticalAlign(-__c.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence("SCAN ")).VerticalAlign(__c.DipToCurrent((int) (0)));
_csb2.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"white-scan.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True);
_csb.PopAll();
_btnscan.setText(BA.ObjectToCharSequence(_csb.getObject()));
_tmimaitems = new List();
_tmimaitems.Initialize();
// The departments are reloaded on every appear; _ivtmimata is emptied and refilled in gt_id order,
// which keeps it index-aligned with the combo items.
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM G_TMIMATA ORDER BY gt_id"));
_ivtmimata.Initialize();
{
final int step54 = 1;
final int limit54 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit54 ;_i = _i + step54 ) {
_cur.setPosition(_i);
_curtmima = new sk.zaldaro.ctmimata();
_curtmima._gt_full_name = _cur.GetString("gt_full_name");
_curtmima._gt_id = _cur.GetInt("gt_id");
_curtmima._gt_limit = _cur.GetDouble("gt_limit");
_curtmima._gt_name = _cur.GetString("gt_name");
_curtmima._gt_tm_no = _cur.GetString("gt_tm_no");
_curtmima._gt_type = _cur.GetInt("gt_type");
_curtmima._gt_vat_class = _cur.GetInt("gt_vat_class");
_curtmima._gt_vatexem = _cur.GetInt("gt_vatexem");
_curtmima._gt_vatexemubl = _cur.GetString("gt_vatexemUBL");
_curtmima._gt_istelh = _cur.GetInt("gt_isTelh");
_curtmima._gt_telhcategory = _cur.GetInt("gt_telhCategory");
// The label suffix shows the rate for the department's VAT class, using the same mapping as the
// price code; for example, class 4 shows the rate held in _vatkanoniko.
_post = "(0%)";
switch (BA.switchObjectToInt(_curtmima._gt_vat_class,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_post = "(0%)";
 break; }
case 1: {
_post = "("+BA.NumberToString(_main._vatxamilo)+"%)";
 break; }
case 2: {
_post = "("+BA.NumberToString(_main._vatypsilo)+"%)";
 break; }
case 3: {
_post = "("+BA.NumberToString(_main._vatmeiomeno)+"%)";
 break; }
case 4: {
_post = "("+BA.NumberToString(_main._vatkanoniko)+"%)";
 break; }
default: {
_post = "("+BA.NumberToString(_main._vatkanoniko)+"%)";
 break; }
}
;
_tmimaitems.Add((Object)(_curtmima._gt_name+_post));
_ivtmimata.Add((Object)(_curtmima));
 }
};
_cmbvatclass._cmbbox.setWidth(_cmbvatclass._mbase.getWidth());
_cmbvatclass._setitems(_tmimaitems);
_cmbvatclass._cmbbox.setTextColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
// Class and rate are set to 0 next to the index reset, without reading the first department's
// class; _setitem or the combo handler sets the real rate afterwards.
_cmbvatclass._setselectedindex((int) (0));
_ivvatclass = (int) (0);
_ivvatfactor = 0.00;
return "";
}
public void  _startcamera() throws Exception{
ResumableSub_StartCamera rsub = new ResumableSub_StartCamera(this);
rsub.resume(ba, null);
}
public static class ResumableSub_StartCamera extends BA.ResumableSub {
public ResumableSub_StartCamera(sk.zaldaro.itemaddedit parent) {
this.parent = parent;
}
sk.zaldaro.itemaddedit parent;
String _permission = "";
boolean _result = false;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Steps: 0 asks for camera permission and waits, 11 stores the answer, 1 and 3 stop with a
        // message if it was refused, 4 opens the camera and waits for camera1_ready, 12 stores the
        // answer, and 5, 7 and 9 start the preview or undo the UI.
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The permission result comes back as the b4xpage_permissionresult event, caught by the WaitFor
// below; the empty handler sub does nothing itself.
parent._rp.CheckAndRequest(ba,parent._rp.PERMISSION_CAMERA);
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 1:
this.state = 4;
if (_result==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._toast._show("No permission!");
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
// The UI is switched to capturing mode before the camera opens, so a failure in step 9 has to call
// _stopcamera to switch it back.
parent._startcamerashared();
// The preview is drawn on _pnlpreview, with False for the camera-side flag and "Camera1" as the
// event prefix, which sends frames to _camera1_preview and readiness to camera1_ready.
parent._camex._initialize(ba,parent._pnlpreview,parent.__c.False,parent,"Camera1");
parent.__c.WaitFor("camera1_ready", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 5;
_success = (Boolean) result[0];
;
if (true) break;

case 5:
this.state = 10;
if (_success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
// Autofocus is set and the parameters are committed before the preview starts, so the first frames
// already use them.
parent._camex._setcontinuousautofocus();
parent._camex._commitparameters();
parent._camex._startpreview();
 if (true) break;

case 9:
this.state = 10;
parent._toast._show("Error opening camera");
parent._stopcamera();
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;
            }
        }
        
    }
}
public String  _startcamerashared() throws Exception{
_pnlpreview.setVisible(__c.True);
_btnstopscan.setVisible(__c.True);
_btnok.setVisible(__c.False);
_btncancel.setVisible(__c.False);
_capturing = __c.True;
return "";
}
public String  _stopcamera() throws Exception{
_capturing = __c.False;
_pnlpreview.setVisible(__c.False);
_btnstopscan.setVisible(__c.False);
_btnok.setVisible(__c.True);
_btncancel.setVisible(__c.True);
// The IsInitialized check lets this run before any camera was opened, as it does in
// _b4xpage_created and _b4xpage_disappear.
if (_camex.IsInitialized()) { 
_camex._release();};
return "";
}
/**
 * Recomputes the net price when the price field loses focus. Unlike the combo handler it has no
 * check for > 0, so a price of 0 gives 0, and empty or non-numeric text leaves the net price as is.
 */
public String  _tfprice_focuschanged(boolean _hasfocus) throws Exception{
double _pricegross = 0;
double _div = 0;
// IsNumber is checked first, so parseDouble below only ever gets numeric text.
if (_hasfocus==__c.False && __c.IsNumber(_tfprice.getText())) { 
_pricegross = (double)(Double.parseDouble(_tfprice.getText()));
// Example: rate 13 gives a divisor of 1.13, so 11.30 gives 10.00.
_div = _ivvatfactor/(double)100+1;
_tfpricenovat.setText(BA.ObjectToCharSequence(__c.Round2(_pricegross/_div,(int) (2))));
 };
return "";
}
}
