package sk.zaldaro;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example3.customlistview;

public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public selectpaymentmethod _pgselectpaymentmethod = null;
public transactionsummary _pgtransactionsummary = null;
public errormsg _pgerrormsg = null;
public PanelWrapper _pnllogo = null;
public customlistview _clvdata = null;
public ImageViewWrapper _imglogo = null;
public LabelWrapper _lblparastat = null;
public LabelWrapper _lblitenno = null;
public ImageViewWrapper _imvline = null;
public ButtonWrapper _btnac = null;
public ButtonWrapper _btncl = null;
public ButtonWrapper _btnmulti = null;
public ButtonWrapper _btnminus = null;
public ButtonWrapper _btnpercent = null;
public PanelWrapper _pnlkeyboard = null;
public ButtonWrapper _btnseven = null;
public ButtonWrapper _btneight = null;
public ButtonWrapper _btnnine = null;
public ButtonWrapper _btntm1 = null;
public ButtonWrapper _btntm2 = null;
public ButtonWrapper _btnfour = null;
public ButtonWrapper _btnfive = null;
public ButtonWrapper _btnsix = null;
public ButtonWrapper _btntm3 = null;
public ButtonWrapper _btntm4 = null;
public ButtonWrapper _btnone = null;
public ButtonWrapper _btntwo = null;
public ButtonWrapper _btnthree = null;
public ButtonWrapper _btntm5 = null;
public ButtonWrapper _btntm6 = null;
public ButtonWrapper _btnpoint = null;
public ButtonWrapper _btnzero = null;
public LabelWrapper _lblsum = null;
public LabelWrapper _lbllogo = null;
public LabelWrapper _lblmenu = null;
public menu _pgmenupage = null;
public double _ivtotal = 0.0;
public int _ivselectedtmima = 0;
public double _ivprice = 0.0;
public double _ivquantity = 0.0;
public int _ivitemscounter = 0;
public int _ividcounter = 0;
public boolean _isafterpoint = false;
public LabelWrapper _lbltotal = null;
public PanelWrapper _pnltitle = null;
public LabelWrapper _lbltitle = null;
public ButtonWrapper _btndeleteitem = null;
public citems _ivcurrentitem = null;
public ctransactions _ivtransaction = null;
public List _ivlisttransitems = null;
public LabelWrapper _lbltitle2 = null;
public boolean _isinitializedonce = false;
public boolean _isinitializedoncesetwindow = false;
public LabelWrapper _lblquantity = null;
public ButtonWrapper _btncash = null;
public ButtonWrapper _btncard = null;
public escposprinter _printer1 = null;
public int _salesref = 0;
public B4XViewWrapper _pnlparastatiko = null;
public B4XViewWrapper _lblparastatiko = null;
public RuntimePermissions _rp = null;
public boolean _bluetoothstate = false;
public boolean _connectionstate = false;
public Serial.BluetoothAdmin _admin = null;
public Object _ion = null;
public B4XViewWrapper _pnlbold = null;
public B4XViewWrapper _lblitemright = null;
public B4XViewWrapper _lblbold = null;
public B4XViewWrapper _lblitemleft = null;
public B4XViewWrapper _pnlitem = null;
public B4XViewWrapper _pnlqr = null;
public B4XViewWrapper _pnlbottom = null;
public B4XViewWrapper _lblbottom = null;
public B4XViewWrapper _pnltotal = null;
public B4XViewWrapper _lbltotaltitle = null;
public B4XViewWrapper _lbltotalright = null;
public B4XViewWrapper _lbldashtotal = null;
public B4XViewWrapper _pnlparasdateseira = null;
public LabelWrapper _lblparasdate = null;
public B4XViewWrapper _lblparasseira = null;
public B4XViewWrapper _lblparasno = null;
public ButtonWrapper _btnreport = null;
public int _printref = 0;
public B4XViewWrapper _lblright = null;
public B4XViewWrapper _lblleft = null;
public B4XViewWrapper _pnlleftright = null;
public B4XViewWrapper _pnlprintrep = null;
public B4XViewWrapper _lblprintrep = null;
public boolean _isconnectedtointernet = false;
public List _ivlisttransactionsoffline = null;
public B4XViewWrapper _lblpaymenttype = null;
public boolean _isfrompreview = false;
public boolean _isinorder = false;
public ctransactions _ivdelayedtransaction = null;
public List _ivdelayedlisttransitems = null;
public ctranspayment _ivdelayedpayment = null;
public cparastatika _ivdelayedparastatiko = null;
public String _ivmacaddress = "";
public String _ivprintername = "";
public b4xcombobox _cmbparastatiko = null;
public ButtonWrapper _btnitems = null;
public customlistview _clvitems = null;
public String _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgtransactionsummary = new sk.zaldaro.transactionsummary();
_pgerrormsg = new sk.zaldaro.errormsg();
_pnllogo = new PanelWrapper();
_clvdata = new b4a.example3.customlistview();
_imglogo = new ImageViewWrapper();
_lblparastat = new LabelWrapper();
_lblitenno = new LabelWrapper();
_imvline = new ImageViewWrapper();
_btnac = new ButtonWrapper();
_btncl = new ButtonWrapper();
_btnmulti = new ButtonWrapper();
_btnminus = new ButtonWrapper();
_btnpercent = new ButtonWrapper();
_pnlkeyboard = new PanelWrapper();
_btnseven = new ButtonWrapper();
_btneight = new ButtonWrapper();
_btnnine = new ButtonWrapper();
_btntm1 = new ButtonWrapper();
_btntm2 = new ButtonWrapper();
_btnfour = new ButtonWrapper();
_btnfive = new ButtonWrapper();
_btnsix = new ButtonWrapper();
_btntm3 = new ButtonWrapper();
_btntm4 = new ButtonWrapper();
_btnone = new ButtonWrapper();
_btntwo = new ButtonWrapper();
_btnthree = new ButtonWrapper();
_btntm5 = new ButtonWrapper();
_btntm6 = new ButtonWrapper();
_btnpoint = new ButtonWrapper();
_btnzero = new ButtonWrapper();
_lblsum = new LabelWrapper();
_lbllogo = new LabelWrapper();
_lblmenu = new LabelWrapper();
_pgmenupage = new sk.zaldaro.menu();
_ivtotal = 0;
_ivselectedtmima = 0;
_ivprice = 0;
// Quantity starts at 1, the multiplier applied when no quantity has been typed. The clear methods
// also reset it to 1, not 0.
_ivquantity = 1;
_ivitemscounter = 0;
_ividcounter = 0;
_isafterpoint = false;
_lbltotal = new LabelWrapper();
_pnltitle = new PanelWrapper();
_lbltitle = new LabelWrapper();
_btndeleteitem = new ButtonWrapper();
_ivcurrentitem = new sk.zaldaro.citems();
_ivtransaction = new sk.zaldaro.ctransactions();
_ivlisttransitems = new List();
_lbltitle2 = new LabelWrapper();
_isinitializedonce = false;
_isinitializedoncesetwindow = false;
_lblquantity = new LabelWrapper();
_btncash = new ButtonWrapper();
_btncard = new ButtonWrapper();
_printer1 = new sk.zaldaro.escposprinter();
//used only in printing
_salesref = 0;
_pnlparastatiko = new B4XViewWrapper();
_lblparastatiko = new B4XViewWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_bluetoothstate = false;
_connectionstate = false;
_admin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_ion = new Object();
_pnlbold = new B4XViewWrapper();
_lblitemright = new B4XViewWrapper();
_lblbold = new B4XViewWrapper();
_lblitemleft = new B4XViewWrapper();
_pnlitem = new B4XViewWrapper();
_pnlqr = new B4XViewWrapper();
_pnlbottom = new B4XViewWrapper();
_lblbottom = new B4XViewWrapper();
_pnltotal = new B4XViewWrapper();
_lbltotaltitle = new B4XViewWrapper();
_lbltotalright = new B4XViewWrapper();
_lbldashtotal = new B4XViewWrapper();
_pnlparasdateseira = new B4XViewWrapper();
_lblparasdate = new LabelWrapper();
_lblparasseira = new B4XViewWrapper();
_lblparasno = new B4XViewWrapper();
_btnreport = new ButtonWrapper();
//used only in reprinting
_printref = 0;
_lblright = new B4XViewWrapper();
_lblleft = new B4XViewWrapper();
_pnlleftright = new B4XViewWrapper();
_pnlprintrep = new B4XViewWrapper();
_lblprintrep = new B4XViewWrapper();
_isconnectedtointernet = false;
_ivlisttransactionsoffline = new List();
_lblpaymenttype = new B4XViewWrapper();
_isfrompreview = false;
_isinorder = false;
_ivdelayedtransaction = new sk.zaldaro.ctransactions();
_ivdelayedlisttransitems = new List();
_ivdelayedpayment = new sk.zaldaro.ctranspayment();
_ivdelayedparastatiko = new sk.zaldaro.cparastatika();
_ivmacaddress = "";
_ivprintername = "";
_cmbparastatiko = new b4xcombobox();
_btnitems = new ButtonWrapper();
_clvitems = new b4a.example3.customlistview();
_ivlistitems = new List();
_etitems = new EditTextWrapper();
_lblback = new LabelWrapper();
_btnlevel = new ButtonWrapper();
// The page starts at level 1. Level 2 is the one where comments are kept on going back.
_ivlevel = (int) (1);
_btntm7 = new ButtonWrapper();
_btntm8 = new ButtonWrapper();
_btntm9 = new ButtonWrapper();
_btntm10 = new ButtonWrapper();
_ivcomments = "";
_lblcomments = new LabelWrapper();
_etcomments = new EditTextWrapper();
_pnlnotes = new B4XViewWrapper();
_lblnotes = new B4XViewWrapper();
_dialog = new b4xdialog();
_ivdiscount = 0;
_isprintedthesecond = false;
return "";
}
public String  _cleaddelayeddata() throws Exception{
_ivlisttransitems.Initialize();
return "";
}
/**
 * This is a full reset for a new order. Besides the display, it clears the order flag, the
 * transaction item list, starter._ivdn, the department, the payment object and the id, sales and
 * print counters.
 */
public String  _clearall() throws Exception{
selectpaymentmethod _pgselectpayment = null;
_isinorder = anywheresoftware.b4a.keywords.Common.False;
_ivquantity = 1;
_ivprice = 0;
_ivtotal = 0;
//Items counter
_ivitemscounter = (int) (0);
//counter panel
_lblitenno.setText(BA.ObjectToCharSequence(0));
_lbltotal.setText(BA.ObjectToCharSequence(0));
_lblquantity.setText(BA.ObjectToCharSequence(1));
_lblsum.setText(BA.ObjectToCharSequence("Σύνολο: 0€"));
//Clear list view
_clvdata._clear();
_ivlisttransitems.Clear();
starter._ivdn = "";
_ivselectedtmima = (int) (0);
_pgselectpayment = new sk.zaldaro.selectpaymentmethod();
_pgselectpayment = (selectpaymentmethod) b4xpages._getpage(ba,"pgSelectPaymentMethod");
// The payment object is only replaced when the payment page has already been created and
// registered.
if (_pgselectpayment.IsInitialized()) {
_pgselectpayment._ivtranspayment = new sk.zaldaro.ctranspayment();
}
_ividcounter = (int) (0);
_salesref = (int) (0);
_printref = (int) (0);
_ivcomments = "";
_isprintedthesecond = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * This resets only the on-screen totals, the counters and the comments. _ivlisttransitems, the
 * order flag and the print counters are left as they are.
 */
public String  _cleardisplay() throws Exception{
_ivquantity = 1;
_ivprice = 0;
_ivtotal = 0;
//Items counter
_ivitemscounter = (int) (0);
//counter panel
_lblitenno.setText(BA.ObjectToCharSequence(0));
_lbltotal.setText(BA.ObjectToCharSequence(0));
_lblquantity.setText(BA.ObjectToCharSequence(1));
_lblsum.setText(BA.ObjectToCharSequence("Σύνολο: 0€"));
//Clear list view
_clvdata._clear();
//Comments
_ivcomments = "";
return "";
}
public String  _clvdata_itemclick(int Index,Object Value) throws Exception{
// Tapping a row in the order list does nothing.
if (true) return "";
return "";
}
public void  _clvitems_itemclick(int Index,Object Value) throws Exception{
// This starts the resumable sub and returns as soon as it first waits. The rest of the click runs
// later.
ResumableSub_clvItems_ItemClick rsub = new ResumableSub_clvItems_ItemClick(this,Index,Value);
rsub.resume(ba, null);
}
public String  _cmbparastatiko_selectedindexchanged(int index) throws Exception{
String _mydatacode = "";
SQL.CursorWrapper _cur = null;
cparastatika _cs = null;
//maps the selected document type to its myDATA code, "11.1" when none matches
_mydatacode = "11.1";
// Indexes 0 to 5 of the combo box each map to one code. Any other index, such as -1 when nothing
// is selected, keeps the default "11.1", the same code as index 0.
switch (BA.switchObjectToInt(_cmbparastatiko._getselectedindex(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_mydatacode = "11.1";
 break; }
case 1: {
_mydatacode = "1.1";
 break; }
case 2: {
_mydatacode = "11.4";
 break; }
case 3: {
_mydatacode = "5.2";
 break; }
case 4: {
_mydatacode = "11.2";
 break; }
case 5: {
_mydatacode = "2.1";
 break; }
}
;
_cur = new SQL.CursorWrapper();
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '"+_mydatacode+"'")));
// Only the first matching row is read, so at least one E_PARASTATIKA row must carry the code
// chosen above. If several rows share the code, the rest are ignored.
_cur.setPosition((int) (0));
_cs = new sk.zaldaro.cparastatika();
_cs._initialize(ba,_cur.GetInt("epar_id"),_cur.GetString("epar_fiscalcode"),_cur.GetString("epar_name"),_cur.GetString("epar_type"),_cur.GetString("epar_mydatacode"),_cur.GetString("epar_mydatacode2"),_cur.GetString("epar_mydatacode3"),_cur.GetInt("epar_requiredcustomer"),_cur.GetInt("epar_order"),_cur.GetString("epar_shortname"),_cur.GetString("epar_transseries"),_cur.GetInt("epar_transno"),_cur.GetInt("epar_printagain"));
// This replaces the document type held by main for the whole app, not just for this page.
main._ivselectedparastatiko = _cs;
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createsimpleitemwithimg(int index,sk.zaldaro.ctransitems item,sk.zaldaro.citems TransItemToAdd,int Height,String title,String title2) throws Exception{
B4XViewWrapper _p = null;
CSBuilder _cs = null;
CSBuilder _cs2 = null;
CSBuilder _cs3 = null;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// The row is first sized to the list's width so the layout loads at that width. The next call then
// shrinks the height to the layout's first view.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),Height);
_p.LoadLayout("simpleorderitem",ba);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.GetView((int) (0)).getHeight());
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(" "+item._eti_description)).PopAll();
// LoadLayout rebinds _lbltitle, _lbltitle2 and _btndeleteitem to the views of this new row, so
// these writes only touch the row being built.
_lbltitle.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs2 = new anywheresoftware.b4a.objects.CSBuilder();
_cs2.Initialize();
anywheresoftware.b4a.keywords.Common.Round2(item._eti_tot_value+item._eti_vat_sum,(int) (2));
// The right-hand label shows quantity and unit price. For example, a quantity of 2 at 1.5 shows "2
// x 1.5€".
_cs2.Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_OPPOSITE")).Append(BA.ObjectToCharSequence(BA.NumberToString(item._eti_quantity)+" x "+BA.NumberToString(item._eti_unit_price)+"€")).PopAll();
_lbltitle2.setText(BA.ObjectToCharSequence(_cs2.getObject()));
_cs3 = new anywheresoftware.b4a.objects.CSBuilder();
_cs3.Initialize();
// The delete icon is drawn at 7 by 7 dip inside the button text.
_cs3.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-cancel.png").getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.False).PopAll();
_btndeleteitem.setText(BA.ObjectToCharSequence(_cs3.getObject()));
// The tag carries the ctransitems shown in this row, so a handler on the button can tell which
// item it belongs to.
_btndeleteitem.setTag((Object)(item));
if (true) return _p;
return null;
}
public Common.ResumableSubWrapper  _enablebluetooth() throws Exception{
// The wrapper is returned so callers can Wait For the Bluetooth step to finish.
ResumableSub_EnableBluetooth rsub = new ResumableSub_EnableBluetooth(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _enablekeyboard(boolean state) throws Exception{
_btntm1.setEnabled(state);
_btntm2.setEnabled(state);
_btntm3.setEnabled(state);
_btntm4.setEnabled(state);
_btncard.setEnabled(state);
_btncash.setEnabled(state);
_btnreport.setEnabled(state);
_btnmulti.setEnabled(state);
_btnac.setEnabled(state);
_btncl.setEnabled(state);
_btnpoint.setEnabled(state);
_btnone.setEnabled(state);
_btntwo.setEnabled(state);
_btnthree.setEnabled(state);
_btnfour.setEnabled(state);
_btnfive.setEnabled(state);
_btnsix.setEnabled(state);
_btnseven.setEnabled(state);
_btneight.setEnabled(state);
_btnnine.setEnabled(state);
_btnzero.setEnabled(state);
// Keyboard type 0 also toggles the items and level buttons. Type 1 leaves them as they are.
switch (BA.switchObjectToInt(main._ivkeyboardtype,(int) (0),(int) (1))) {
case 0: {
_btnitems.setEnabled(state);
_btnlevel.setEnabled(state);
 break; }
case 1: {
 break; }
default: {
//unknown keyboard type falls back to the default one
main._ivkeyboardtype = (int) (0);
_btnitems.setEnabled(state);
_btnlevel.setEnabled(state);
 break; }
}
;
return "";
}
public String  _etitems_textchanged(String oldtext,String newtext) throws Exception{
int _i = 0;
sk.zaldaro.citems _items = null;
_clvitems._clear();
{
final int step3 = 1;
// An empty _ivlistitems gives a limit of -1, so the loop does not run and the list stays empty.
final int limit3 = (int) (_ivlistitems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_items = (sk.zaldaro.citems)(_ivlistitems.Get(_i));
// The match is a case-sensitive substring test on the item name. Empty text matches every item, so
// clearing the box restores the full list.
if (_items._eit_name.contains(newtext)) { 
_clvitems._addtextitem(_items._eit_name,(Object)(_items));
 };
 }
};
return "";
}
public String  _getallitems() throws Exception{
SQL.CursorWrapper _cur = null;
sk.zaldaro.citems _i = null;
int _s = 0;
// Both lists are emptied before reloading, so calling this again does not add duplicate rows.
_clvitems._clear();
_ivlistitems.Clear();
_cur = new SQL.CursorWrapper();
// Items are ordered by description, then by name. The on-screen list and _ivlistitems are filled
// in that same order.
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_ITEMS ORDER BY eit_description, eit_name")));
{
final int step6 = 1;
// With zero rows the limit is -1, and nothing is added.
final int limit6 = (int) (_cur.getRowCount()-1);
_s = (int) (0) ;
for (;_s <= limit6 ;_s = _s + step6 ) {
_cur.setPosition(_s);
_i = new sk.zaldaro.citems();
_i._initialize(ba,_cur.GetInt("eit_id"),_cur.GetString("eit_code"),_cur.GetString("eit_description"),_cur.GetString("eit_name"),_cur.GetString("eit_barcode"),_cur.GetInt("eit_active"),_cur.GetDouble("eit_price"),_cur.GetDouble("eit_kerdos"),_cur.GetString("eit_type"),_cur.GetString("eit_unit"),_cur.GetString("eit_vat_class"),_cur.GetString("eit_dpt"),_cur.GetInt("eit_isZyg"),_cur.GetDouble("eit_vat_factor"),_cur.GetInt("gt_id"));
_clvitems._addtextitem(_i._eit_name,(Object)(_i));
// _ivlistitems keeps every loaded item. It is the source that the search box filters from.
_ivlistitems.Add((Object)(_i));
 }
};
return "";
}
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, this);
// This returns the BA of this class instance by calling its getBA method through JavaObject.
if (true) return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return null;
}
public String  _imgsettings_click() throws Exception{
return "";
}
public Object _initialize(BA ba) throws Exception {
    innerInitialize(ba);
    return this;}
public Common.ResumableSubWrapper  _insertpriceforitem() throws Exception{
// The wrapper is returned so callers can Wait For the price entry to finish.
ResumableSub_InsertPriceForItem rsub = new ResumableSub_InsertPriceForItem(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _jobdone(sk.zaldaro.httpjob j) throws Exception{
//only a failed "Job1" marks the device as offline
if ((j._jobname).equals("Job1") && j._success==anywheresoftware.b4a.keywords.Common.False) { 
_isconnectedtointernet = anywheresoftware.b4a.keywords.Common.False;
 }else {
_isconnectedtointernet = anywheresoftware.b4a.keywords.Common.True;
 };
// The job is released only after its name and result have been read.
j._release();
return "";
}
public String  _lblback_click() throws Exception{
_pnlkeyboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
_etitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
_clvitems._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblback.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblcomments.setVisible(anywheresoftware.b4a.keywords.Common.False);
_etcomments.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Comments are saved only at level 2. At other levels, the text typed into the comments box is
// dropped when going back.
if (_ivlevel==2) { 
_ivcomments = _etcomments.getText().trim();
 };
new Phone();
// This hides the soft keyboard that may still be open from the search or comments box.
Phone.HideKeyboard(b4xpages._getnativeparent(ba,this));
return "";
}
public String  _lbllogo_click() throws Exception{
return "";
}
}
