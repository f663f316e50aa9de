/*
 * Shows the customer list page of a B4XPages app. Rows of the E_CUSTOMERS table are read through
 * the shared main._sql1 connection, sorted by ec_comp_name, turned into ccustomers objects and
 * added to a custom list view, one panel per row with edit and delete buttons. The framework first
 * calls _initialize, which runs _class_globals to create empty wrappers; B4XPage_Created then
 * loads the page layout, and each B4XPage_Appear restyles the header and rebuilds the list. Edit
 * and add-new open the pgNewCustomer page, which is created and registered on first use. Delete
 * asks for confirmation, removes the row by ec_id and rebuilds the list.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customers extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method table of this class's subs. It is static, so it is loaded by reflection for
     * the first instance only and then passed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _pnlbottom = null;
    public ImageViewWrapper _imgparoxos = null;
    public PanelWrapper _pnllogo = null;
    public LabelWrapper _lblmenu = null;
    public LabelWrapper _lbllogo = null;
    public EditTextWrapper _tfsearch = null;
    public ButtonWrapper _btnaddnew = null;
    public sk.zaldaro.newcustomer _pgnewcustomer = null;
    public sk.zaldaro.menu _pgmenupage = null;
    /**
     * List view whose items are the row panels; each item's value is the ccustomers object of its
     * row.
     */
    public b4a.example3.customlistview _clvdata = null;
    public sk.zaldaro.b4xdialog _dialog = null;
    public LabelWrapper _lbltitle = null;
    public PanelWrapper _pnltitle = null;
    public ButtonWrapper _btnedit = null;
    public ButtonWrapper _btndelete = null;
    /**
     * Customer last picked for deletion, read back from the delete button's tag; it starts as an
     * uninitialized ccustomers.
     */
    public sk.zaldaro.ccustomers _ivselectedcustomer = null;
    public b4a.example.ble.esc_pos _esc_pos = null;
    public b4a.example.ble.encoding _encoding = null;
    public b4a.example.dateutils _dateutils = null;
    public sk.zaldaro.main _main = null;
    public sk.zaldaro.starter _starter = null;
    public sk.zaldaro.offlinetimer _offlinetimer = null;
    public sk.zaldaro.b4xcollections _b4xcollections = null;
    public sk.zaldaro.b4xpages _b4xpages = null;
    public sk.zaldaro.dbutils _dbutils = null;
    public sk.zaldaro.httputils2service _httputils2service = null;
    public sk.zaldaro.xuiviewsutils _xuiviewsutils = null;

/**
 * Entry point that sets the page object up and returns the instance itself.
 */
public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
}
/**
 * Builds the BA context only once per object, then runs class_globals: by reflection on
 * _class_globals in shell mode, otherwise by raising the class_globals event.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "sk.zaldaro.customers");
        // Only the first instance fills the static table; later instances get it through the BA
        // constructor above.
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", customers.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
/**
 * Runs each time the page is shown, so customers added, edited or deleted elsewhere show up on
 * return: the header is restyled and the list is read again from the database.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
_createmenu();
return "";
}
/**
 * Reached through callSub when the page is created. _root must be set before LoadLayout because
 * the layout is loaded into it, and _setwindow styles views that this layout supplies.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("customerslayout",ba);
_setwindow();
return "";
}
public String  _btnaddnew_click() throws Exception{
if (_pgnewcustomer.IsInitialized()) { 
 }else {
// First use only: the page object from class_globals is not yet initialized, so it is initialized
// and registered under pgNewCustomer. Later clicks skip this and reuse the registered page.
_pgnewcustomer._initialize(ba);
sk.zaldaro.b4xpages._addpage(ba,"pgNewCustomer",_pgnewcustomer);
 };
// The one pgNewCustomer page is shared with the invoice path (insertafm): reset what an earlier use left
sk.zaldaro.newcustomer _pg = (sk.zaldaro.newcustomer)(sk.zaldaro.b4xpages._getpage(ba,"pgNewCustomer"));
_pg._isediting = false; _pg._ivafm = ""; _pg._ivfrom = 2;
sk.zaldaro.b4xpages._showpage(ba,"pgNewCustomer");
return "";
}
public String  _btndelete_click() throws Exception{
 // The pressed button's tag holds the customer of its row
_ivselectedcustomer = (sk.zaldaro.ccustomers)(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
// Only the positive answer (Ναι) deletes; any other response leaves the table and the list as they
// are.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να διαγράψετε τον πελάτη: "+_ivselectedcustomer._ec_comp_name+"("+_ivselectedcustomer._ec_afm+");"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The row is matched by its integer ec_id, turned to text and appended to the statement.
// Afterwards the whole list is rebuilt so the deleted row disappears.
sk.zaldaro.main._sql1.ExecNonQuery("DELETE FROM E_CUSTOMERS WHERE ec_id = "+BA.NumberToString(_ivselectedcustomer._ec_id));
_redrawwindow();
 };
return "";
}
public String  _btnedit_click() throws Exception{
sk.zaldaro.ccustomers _selectedcustomer = null;
sk.zaldaro.newcustomer _pagecustomer = null;
 // The pressed button's tag holds the customer of its row
_selectedcustomer = (sk.zaldaro.ccustomers)(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
_pagecustomer = new sk.zaldaro.newcustomer();
if (_pgnewcustomer.IsInitialized()) { 
 }else {
_pgnewcustomer._initialize(ba);
sk.zaldaro.b4xpages._addpage(ba,"pgNewCustomer",_pgnewcustomer);
 };
// The registered page replaces the fresh object made above, so the flags below go to the same
// instance that the page manager shows.
_pagecustomer = (sk.zaldaro.newcustomer)(sk.zaldaro.b4xpages._getpage(ba,"pgNewCustomer"));
// The editing flag and the selected customer are set before _drawbeforeappear runs, and that call
// comes before _showpage, so it sees this customer.
_pagecustomer._isediting = anywheresoftware.b4a.keywords.Common.True;
_pagecustomer._ivselectedcustomer = _selectedcustomer;
_pagecustomer._ivfrom = 2; // back to this list after saving, even when the invoice path used the page before
_pagecustomer._drawbeforeappear();
sk.zaldaro.b4xpages._showpage(ba,"pgNewCustomer");
return "";
}
/**
 * Creates empty wrappers for each field it lists. The view wrappers are replaced when LoadLayout
 * binds the layouts' views to the matching fields, and the two page objects stay uninitialized
 * until their buttons are first pressed.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_tfsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnaddnew = new anywheresoftware.b4a.objects.ButtonWrapper();
_pgnewcustomer = new sk.zaldaro.newcustomer();
_pgmenupage = new sk.zaldaro.menu();
_clvdata = new b4a.example3.customlistview();
_dialog = new sk.zaldaro.b4xdialog();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pnltitle = new anywheresoftware.b4a.objects.PanelWrapper();
_btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
_ivselectedcustomer = new sk.zaldaro.ccustomers();
return "";
}
/**
 * Rebuilds the list from scratch: it clears the list, queries all customers by company name and
 * adds one panel per row.
 */
public String  _createmenu() throws Exception{
sk.zaldaro.ccustomers _customer = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _itemp = null;
_clvdata._clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), sk.zaldaro.main._sql1.ExecQuery("SELECT * FROM E_CUSTOMERS ORDER BY ec_comp_name")));
{
final int step6 = 1;
// The cursor is walked by position from 0 to the row count minus one. With 3 rows the positions
// are 0, 1 and 2; with no rows the limit is -1, so the loop body never runs and the list stays
// empty.
final int limit6 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_rs.setPosition(_i);
_customer = new sk.zaldaro.ccustomers();
// Thirteen columns are passed in this order: id, code, address, address number, city, TK, afm,
// doy, company name, phone, profession, title and email.
_customer._initialize(ba,_rs.GetInt("ec_id"),_rs.GetString("ec_code"),_rs.GetString("ec_address"),_rs.GetString("ec_address_number"),_rs.GetString("ec_city"),_rs.GetString("ec_TK"),_rs.GetString("ec_afm"),_rs.GetString("ec_doy"),_rs.GetString("ec_comp_name"),_rs.GetString("ec_phone"),_rs.GetString("ec_profession"),_rs.GetString("ec_title"),_rs.GetString("ec_email"));
_itemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The item starts 260 dip tall (80+120+60) and is shrunk later to its content. The grey
// RGB(246,246,246) colour is passed as the background argument.
_itemp = _createsimpleitemwithimg(Colors.RGB((int) (246),(int) (246),(int) (246)),_customer,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80+120+60)),BA.NumberToString(0),"");
// The customer object is stored as the item value next to its panel.
_clvdata._add(_itemp,(Object)(_customer));
 }
};
// The cursor is closed after the loop; each rebuild opens a new one.
_rs.Close();
return "";
}
/**
 * Builds one list row: a panel as wide as the list view, filled from the simpleitem layout. Its
 * edit and delete buttons get icon text and carry the customer in their tags, and its title shows
 * the company name above the afm in brackets.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createsimpleitemwithimg(int _backcolor,sk.zaldaro.ccustomers _customer,int _height,String _base,String _text) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
CSBuilder _csb = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),_height);
// Loading simpleitem rebinds _btnedit, _btndelete and _lbltitle to this row's new views. That is
// why the lines below style the current row and not an earlier one.
_p.LoadLayout("simpleitem",ba);
_csb = new CSBuilder();
_csb.Initialize();
// The label holds only an icon: a 14 by 14 dip bitmap from the assets folder, not aligned to the
// text baseline.
_csb.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-edit.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.False).PopAll();
_btnedit.setText(BA.ObjectToCharSequence(_csb.getObject()));
// _btnedit_click and _btndelete_click read this tag back through Sender to learn which customer
// the row shows.
_btnedit.setTag((Object)(_customer));
_csb.Initialize();
_csb.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-cancel.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.False).PopAll();
_btndelete.setText(BA.ObjectToCharSequence(_csb.getObject()));
_btndelete.setTag((Object)(_customer));
 // Shrink the item to the height of its loaded content
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.GetView((int) (0)).getHeight());
_csb.Initialize();
// White 12-size text on two lines, such as the company name on the first line and its afm in
// brackets on the second.
_csb.Color(_xui.Color_White).Size((int) (12)).Append(BA.ObjectToCharSequence(_customer._ec_comp_name+anywheresoftware.b4a.keywords.Common.CRLF+"("+_customer._ec_afm+")")).PopAll();
_lbltitle.setText(BA.ObjectToCharSequence(_csb.getObject()));
return _p;
}
/**
 * Creates and registers pgMenuPage on the first click only, then shows it; the IsInitialized check
 * keeps the page from being added twice.
 */
public String  _lblmenu_click() throws Exception{
if (_pgmenupage.IsInitialized()) { 
 }else {
_pgmenupage._initialize(ba);
sk.zaldaro.b4xpages._addpage(ba,"pgMenuPage",_pgmenupage);
 };
sk.zaldaro.b4xpages._showpage(ba,"pgMenuPage");
return "";
}
/**
 * Same query and row building as _createmenu; it runs after a delete so that the list matches the
 * table again.
 */
public String  _redrawwindow() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
sk.zaldaro.ccustomers _customer = null;
anywheresoftware.b4a.objects.B4XViewWrapper _itemp = null;
_clvdata._clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), sk.zaldaro.main._sql1.ExecQuery("SELECT * FROM E_CUSTOMERS ORDER BY ec_comp_name")));
{
final int step4 = 1;
final int limit4 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_rs.setPosition(_i);
_customer = new sk.zaldaro.ccustomers();
_customer._initialize(ba,_rs.GetInt("ec_id"),_rs.GetString("ec_code"),_rs.GetString("ec_address"),_rs.GetString("ec_address_number"),_rs.GetString("ec_city"),_rs.GetString("ec_TK"),_rs.GetString("ec_afm"),_rs.GetString("ec_doy"),_rs.GetString("ec_comp_name"),_rs.GetString("ec_phone"),_rs.GetString("ec_profession"),_rs.GetString("ec_title"),_rs.GetString("ec_email"));
_itemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_itemp = _createsimpleitemwithimg(Colors.RGB((int) (246),(int) (246),(int) (246)),_customer,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80+120+60)),BA.NumberToString(0),"");
_clvdata._add(_itemp,(Object)(_customer));
 }
};
_rs.Close();
return "";
}
/**
 * Styles the header views of the loaded layout. It reads nothing from the database, so calling it
 * on both create and appear only repaints.
 */
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _editborder = null;
CSBuilder _csb = null;
_root.getHeight();
_editborder = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Search box background: white fill, 3 dip corner radius and a 1 dip border in 0xff707070.
_editborder.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xff707070));
_tfsearch.setBackground((android.graphics.drawable.Drawable)(_editborder.getObject()));
_csb = new CSBuilder();
_csb.Initialize();
_csb.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-plus.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.False).PopAll();
_btnaddnew.setText(BA.ObjectToCharSequence(_csb.getObject()));
_csb.Initialize();
// Logo text is built in order: a 28 by 17 dip icon on the baseline, a non-breaking space (Chr
// 160), text shifted by -4 dip through VerticalAlign, then the page title.
_csb.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-customers.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24+4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12+5)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Append(BA.ObjectToCharSequence(" ΠΕΛΑΤΕΣ")).PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_csb.getObject()));
_csb.Initialize();
// The menu label follows the same pattern with a 14 by 14 dip icon and a -2 dip shift.
_csb.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+4)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU")).PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_csb.getObject()));
return "";
}
/**
 * Fast dispatch by sub name. The sender is stored first so that Sender works in the called sub.
 * B4XPAGE_CREATED is the only name handled here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
