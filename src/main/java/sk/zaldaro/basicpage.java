/*
 * Lets the user pick one of six document types on a start page, then opens either the pgInsertAfm
 * page or pgTameioPage. After `_initialize`, `_class_globals` creates empty wrappers.
 * `B4XPage_Created` loads the layout, registers pgTameioPage and starts the offline timer service.
 * Each time the page appears, `_setwindow` rebuilds the logo, the menu label and the combo box.
 * Each label click and the Continue button load the first E_PARASTATIKA row for a fixed myDATA
 * code into main's shared selection, and that row's `epar_requiredcustomer` flag picks the next
 * page. Helpers also launch an activity for a result, list a package's activities and reload
 * main's G_TMIMATA list.
 */
package sk.zaldaro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class basicpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Cache of this class's subs, shared by all instances and filled only when the first instance
	 * initializes, so later instances reuse it.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds the `BA` only once per instance, then runs `class_globals` so every field holds a
	 * fresh wrapper before any layout or event code touches it.
	 */
	private void innerInitialize(BA _ba) throws Exception {
	    if (ba == null) {
			ba = new BA(_ba, this, htSubs, "sk.zaldaro.basicpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		
        // In shell mode `_class_globals` is invoked directly by reflection, otherwise it is raised
        // as an event; both paths run the same sub.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.basicpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

	 /**
	  * Holder for the framework's keyword functions and constants (`True`, `False`, `Null`,
	  * logging, dialogs) used throughout this page.
	  */
	 public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblreceipt = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblinvoice = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgsettings = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
	public sk.zaldaro.tameio _pgtameiopage = null;
	public sk.zaldaro.menu _pgmenupage = null;
	public sk.zaldaro.insertafm _pginsertafm = null;
	/**
	 * Keeps the activity-result callback proxy made in `_startactivityforresult` referenced while
	 * the launched activity runs.
	 */
	public Object _ion = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblpistotikolian = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblpistotikoinvoice = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblapodyphr = null;
	public sk.zaldaro.b4xcombobox _cmbparastatiko = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
	public String _deviceid = "";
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
	 * Rebuilds the labels and combo on every appearance, so the combo goes back to its first entry
	 * whenever the page is shown again.
	 */
	public String  _b4xpage_appear() throws Exception{
_setwindow();
return "";
}
/**
 * Starts the resumable sub at once and hands its wrapper back to the page framework, which waits
 * on it for the close decision.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request: `state` starts at 0 and the first `resume` call finishes
 * it, setting -1 so any later call returns null.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.basicpage parent) {
this.parent = parent;
}
sk.zaldaro.basicpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Returning False keeps the page from being closed
parent.__c.ReturnFromResumableSub(this,false);
return;
            }
        }
    }
}
/**
 * `LoadLayout` binds the layout's views to the view fields. pgTameioPage must be registered here
 * because every click handler may show it by name.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("basicpagelayout",ba);
_pgtameiopage._initialize(ba);
_b4xpages._addpage(ba,"pgTameioPage",(Object)(_pgtameiopage));
anywheresoftware.b4a.keywords.Common.StartService(ba,(Object)(_offlinetimer.getObject()));
return "";
}
/**
 * Index-to-code mapping: the switch order must match the order of items added in `_setwindow`.
 * Example: index 3 (fourth entry) gives "5.2". A missing selection or an index outside 0 to 5
 * matches no case and keeps the default "11.1".
 */
public String  _btncontinue_click() throws Exception{
int _iid = 0;
sk.zaldaro.cparastatika _item = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _prtnpar = null;
String _mydatacode = "";
sk.zaldaro.insertafm _insertpg = null;
_iid = 0;
_iid = _cmbparastatiko._getselectedindex();
// Map the selected document type to its myDATA code
_mydatacode = "11.1";
switch (BA.switchObjectToInt(_iid,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
 // Απόδειξη Λιανικής Πώλησης
_mydatacode = "11.1";
 break; }
case 1: {
 // Τιμολόγιο Πώλησης
_mydatacode = "1.1";
 break; }
case 2: {
 // Πιστωτικό Λιανικής
_mydatacode = "11.4";
 break; }
case 3: {
 // Πιστωτικό Τιμολόγιο
_mydatacode = "5.2";
 break; }
case 4: {
 // Απόδειξη Παροχής Υπηρεσιών
_mydatacode = "11.2";
 break; }
case 5: {
 // Τιμολόγιο Παροχής Υπηρεσιών
_mydatacode = "2.1";
 break; }
}
;
// Requires at least one E_PARASTATIKA row with this code. Only row 0 is read, and its columns are
// copied into a `cparastatika` in the order its `_initialize` expects.
_prtnpar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_prtnpar.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '"+_mydatacode+"'")));
_prtnpar.setPosition((int) (0));
_item = new sk.zaldaro.cparastatika();
_item._initialize(ba,_prtnpar.GetInt("epar_id"),_prtnpar.GetString("epar_fiscalcode"),_prtnpar.GetString("epar_name"),_prtnpar.GetString("epar_type"),_prtnpar.GetString("epar_mydatacode"),_prtnpar.GetString("epar_mydatacode2"),_prtnpar.GetString("epar_mydatacode3"),_prtnpar.GetInt("epar_requiredcustomer"),_prtnpar.GetInt("epar_order"),_prtnpar.GetString("epar_shortname"),_prtnpar.GetString("epar_transseries"),_prtnpar.GetInt("epar_transno"),_prtnpar.GetInt("epar_printagain"));
// Stored in main's shared field, so the choice outlives this handler and is visible to any page
// that reads it.
_main._ivselectedparastatiko = _item;
// A flag of 1 routes through pgInsertAfm, which is created and registered lazily the first time it
// is needed. Any other value goes straight to pgTameioPage.
if (_main._ivselectedparastatiko._epar_requiredcustomer==1) { 
if (_pginsertafm.IsInitialized()==__c.False) { 
_pginsertafm._initialize(ba);
_b4xpages._addpage(ba,"pgInsertAfm",(Object)(_pginsertafm));
 };
_insertpg = new sk.zaldaro.insertafm();
_insertpg = (sk.zaldaro.insertafm)(_b4xpages._getpage(ba,"pgInsertAFM"));
// A page that was already set up once is cleared, so entries from an earlier document do not carry
// over.
if (_insertpg._isinitializedonce==__c.True) { 
_insertpg._cleardata();
 };
_b4xpages._showpage(ba,"pgInsertAfm");
 }else {
_b4xpages._showpage(ba,"pgTameioPage");
 };
return "";
}
/**
 * Creates unbound wrappers for the views and new, uninitialized page objects. The `IsInitialized`
 * checks in the click handlers depend on these pages starting uninitialized.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lblreceipt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinvoice = new anywheresoftware.b4a.objects.LabelWrapper();
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgsettings = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_pgtameiopage = new sk.zaldaro.tameio();
_pgmenupage = new sk.zaldaro.menu();
_pginsertafm = new sk.zaldaro.insertafm();
_ion = new Object();
_lblpistotikolian = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpistotikoinvoice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblapodyphr = new anywheresoftware.b4a.objects.LabelWrapper();
_cmbparastatiko = new sk.zaldaro.b4xcombobox();
_btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
_deviceid = "";
return "";
}
public String  _cmbparastatiko_selectedindexchanged(int _index) throws Exception{
return "";
}
/**
 * Walks context, then PackageManager, then `getPackageInfo` by reflection and returns the
 * package's `PackageInfo.activities` array. An unknown package name makes `getPackageInfo` throw
 * `NameNotFoundException`.
 */
public Object[] _getactivitiesinfo(String _packagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getPackageManager");
// 1 = PackageManager.GET_ACTIVITIES
_r.Target = _r.RunMethod3("getPackageInfo",_packagename,"java.lang.String",BA.NumberToString(1),"java.lang.int");
return (Object[])(_r.GetField("activities"));
}
/**
 * Wraps this instance in a `JavaObject` and calls its `getBA` method by name, returning the `BA`
 * that `_startactivityforresult` needs for its call.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, this));
return _jo.RunMethod("getBA",(Object[])(__c.Null));
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * `_args[0]` holds the result code and `_args[1]` the returned intent. The equality test only
 * succeeds when the boxed code is the `Integer` -1.
 */
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
__c.LogImpl("717891331",BA.ObjectToString(_args[(int) (0)]),0);
// -1 is Activity.RESULT_OK
if (_args[(int) (0)].equals((Object)(-1))) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_i, (android.content.Intent)(_args[(int) (1)])));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _i.getObject()));
BA.ObjectToString(_jo.RunMethod("getParcelableExtra",new Object[]{(Object)("android.intent.category.HOME")}));
__c.LogImpl("717891342",_i.ExtrasToString(),0);
// Logs the extras text without its first seven characters and its last character. The extras text
// must be at least eight characters long for `substring` to succeed.
__c.LogImpl("717891344",_i.ExtrasToString().substring((int) (7),(int) (_i.ExtrasToString().length()-1)),0);
__c.LogImpl("717891346","Result = "+BA.ObjectToString(_i.GetExtra("Result")),0);
BA.ObjectToString(_i.GetExtra("Result"));
 };
return __c.Null;
}
/**
 * Same flow as `_btncontinue_click`, but with the code fixed to "11.2" instead of read from the
 * combo.
 */
public String  _lblapodyphr_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _prtnpar = null;
sk.zaldaro.cparastatika _item = null;
sk.zaldaro.insertafm _insertpg = null;
_prtnpar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_prtnpar.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.2'")));
_prtnpar.setPosition((int) (0));
_item = new sk.zaldaro.cparastatika();
_item._initialize(ba,_prtnpar.GetInt("epar_id"),_prtnpar.GetString("epar_fiscalcode"),_prtnpar.GetString("epar_name"),_prtnpar.GetString("epar_type"),_prtnpar.GetString("epar_mydatacode"),_prtnpar.GetString("epar_mydatacode2"),_prtnpar.GetString("epar_mydatacode3"),_prtnpar.GetInt("epar_requiredcustomer"),_prtnpar.GetInt("epar_order"),_prtnpar.GetString("epar_shortname"),_prtnpar.GetString("epar_transseries"),_prtnpar.GetInt("epar_transno"),_prtnpar.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _item;
if (_main._ivselectedparastatiko._epar_requiredcustomer==1) { 
if (_pginsertafm.IsInitialized()==__c.False) { 
_pginsertafm._initialize(ba);
_b4xpages._addpage(ba,"pgInsertAfm",(Object)(_pginsertafm));
 };
_insertpg = new sk.zaldaro.insertafm();
_insertpg = (sk.zaldaro.insertafm)(_b4xpages._getpage(ba,"pgInsertAFM"));
if (_insertpg._isinitializedonce==__c.True) { 
_insertpg._cleardata();
 };
_b4xpages._showpage(ba,"pgInsertAfm");
 }else {
_b4xpages._showpage(ba,"pgTameioPage");
 };
return "";
}
/**
 * Same flow as `_btncontinue_click`, with the code fixed to "1.1".
 */
public String  _lblinvoice_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _prtnpar = null;
sk.zaldaro.cparastatika _item = null;
sk.zaldaro.insertafm _insertpg = null;
_prtnpar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_prtnpar.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '1.1'")));
_prtnpar.setPosition((int) (0));
_item = new sk.zaldaro.cparastatika();
_item._initialize(ba,_prtnpar.GetInt("epar_id"),_prtnpar.GetString("epar_fiscalcode"),_prtnpar.GetString("epar_name"),_prtnpar.GetString("epar_type"),_prtnpar.GetString("epar_mydatacode"),_prtnpar.GetString("epar_mydatacode2"),_prtnpar.GetString("epar_mydatacode3"),_prtnpar.GetInt("epar_requiredcustomer"),_prtnpar.GetInt("epar_order"),_prtnpar.GetString("epar_shortname"),_prtnpar.GetString("epar_transseries"),_prtnpar.GetInt("epar_transno"),_prtnpar.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _item;
if (_main._ivselectedparastatiko._epar_requiredcustomer==1) { 
if (_pginsertafm.IsInitialized()==__c.False) { 
_pginsertafm._initialize(ba);
_b4xpages._addpage(ba,"pgInsertAfm",(Object)(_pginsertafm));
 };
_insertpg = new sk.zaldaro.insertafm();
_insertpg = (sk.zaldaro.insertafm)(_b4xpages._getpage(ba,"pgInsertAFM"));
if (_insertpg._isinitializedonce==__c.True) { 
_insertpg._cleardata();
 };
_b4xpages._showpage(ba,"pgInsertAfm");
 }else {
_b4xpages._showpage(ba,"pgTameioPage");
 };
return "";
}
/**
 * The menu page is initialized and registered only on first use. Later clicks reuse the instance
 * already registered under pgMenuPage.
 */
public String  _lblmenu_click() throws Exception{
sk.zaldaro.menu _pg = null;
if (_pgmenupage.IsInitialized()==__c.False) { 
_pgmenupage._initialize(ba);
_b4xpages._addpage(ba,"pgMenuPage",(Object)(_pgmenupage));
 };
_pg = new sk.zaldaro.menu();
_pg = (sk.zaldaro.menu)(_b4xpages._getpage(ba,"pgMenuPage"));
// Set before `_showpage`, so the value is already in place when the menu page is shown.
_pg._ivfrom = (int) (1);
_b4xpages._showpage(ba,"pgMenuPage");
return "";
}
/**
 * Same flow as `_btncontinue_click`, with the code fixed to "5.2".
 */
public String  _lblpistotikoinvoice_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _prtnpar = null;
sk.zaldaro.cparastatika _item = null;
sk.zaldaro.insertafm _insertpg = null;
_prtnpar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_prtnpar.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '5.2'")));
_prtnpar.setPosition((int) (0));
_item = new sk.zaldaro.cparastatika();
_item._initialize(ba,_prtnpar.GetInt("epar_id"),_prtnpar.GetString("epar_fiscalcode"),_prtnpar.GetString("epar_name"),_prtnpar.GetString("epar_type"),_prtnpar.GetString("epar_mydatacode"),_prtnpar.GetString("epar_mydatacode2"),_prtnpar.GetString("epar_mydatacode3"),_prtnpar.GetInt("epar_requiredcustomer"),_prtnpar.GetInt("epar_order"),_prtnpar.GetString("epar_shortname"),_prtnpar.GetString("epar_transseries"),_prtnpar.GetInt("epar_transno"),_prtnpar.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _item;
if (_main._ivselectedparastatiko._epar_requiredcustomer==1) { 
if (_pginsertafm.IsInitialized()==__c.False) { 
_pginsertafm._initialize(ba);
_b4xpages._addpage(ba,"pgInsertAfm",(Object)(_pginsertafm));
 };
_insertpg = new sk.zaldaro.insertafm();
_insertpg = (sk.zaldaro.insertafm)(_b4xpages._getpage(ba,"pgInsertAFM"));
if (_insertpg._isinitializedonce==__c.True) { 
_insertpg._cleardata();
 };
_b4xpages._showpage(ba,"pgInsertAfm");
 }else {
_b4xpages._showpage(ba,"pgTameioPage");
 };
return "";
}
/**
 * Same flow as `_btncontinue_click`, with the code fixed to "11.4".
 */
public String  _lblpistotikolian_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _prtnpar = null;
sk.zaldaro.cparastatika _item = null;
sk.zaldaro.insertafm _insertpg = null;
_prtnpar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_prtnpar.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.4'")));
_prtnpar.setPosition((int) (0));
_item = new sk.zaldaro.cparastatika();
_item._initialize(ba,_prtnpar.GetInt("epar_id"),_prtnpar.GetString("epar_fiscalcode"),_prtnpar.GetString("epar_name"),_prtnpar.GetString("epar_type"),_prtnpar.GetString("epar_mydatacode"),_prtnpar.GetString("epar_mydatacode2"),_prtnpar.GetString("epar_mydatacode3"),_prtnpar.GetInt("epar_requiredcustomer"),_prtnpar.GetInt("epar_order"),_prtnpar.GetString("epar_shortname"),_prtnpar.GetString("epar_transseries"),_prtnpar.GetInt("epar_transno"),_prtnpar.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _item;
if (_main._ivselectedparastatiko._epar_requiredcustomer==1) { 
if (_pginsertafm.IsInitialized()==__c.False) { 
_pginsertafm._initialize(ba);
_b4xpages._addpage(ba,"pgInsertAfm",(Object)(_pginsertafm));
 };
_insertpg = new sk.zaldaro.insertafm();
_insertpg = (sk.zaldaro.insertafm)(_b4xpages._getpage(ba,"pgInsertAFM"));
if (_insertpg._isinitializedonce==__c.True) { 
_insertpg._cleardata();
 };
_b4xpages._showpage(ba,"pgInsertAfm");
 }else {
_b4xpages._showpage(ba,"pgTameioPage");
 };
return "";
}
/**
 * Same flow as `_btncontinue_click`, with the code fixed to "11.1".
 */
public String  _lblreceipt_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _prtnpar = null;
sk.zaldaro.cparastatika _item = null;
sk.zaldaro.insertafm _insertpg = null;
_prtnpar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_prtnpar.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
_prtnpar.setPosition((int) (0));
_item = new sk.zaldaro.cparastatika();
_item._initialize(ba,_prtnpar.GetInt("epar_id"),_prtnpar.GetString("epar_fiscalcode"),_prtnpar.GetString("epar_name"),_prtnpar.GetString("epar_type"),_prtnpar.GetString("epar_mydatacode"),_prtnpar.GetString("epar_mydatacode2"),_prtnpar.GetString("epar_mydatacode3"),_prtnpar.GetInt("epar_requiredcustomer"),_prtnpar.GetInt("epar_order"),_prtnpar.GetString("epar_shortname"),_prtnpar.GetString("epar_transseries"),_prtnpar.GetInt("epar_transno"),_prtnpar.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _item;
if (_main._ivselectedparastatiko._epar_requiredcustomer==1) { 
if (_pginsertafm.IsInitialized()==__c.False) { 
_pginsertafm._initialize(ba);
_b4xpages._addpage(ba,"pgInsertAfm",(Object)(_pginsertafm));
 };
_insertpg = new sk.zaldaro.insertafm();
_insertpg = (sk.zaldaro.insertafm)(_b4xpages._getpage(ba,"pgInsertAFM"));
if (_insertpg._isinitializedonce==__c.True) { 
_insertpg._cleardata();
 };
_b4xpages._showpage(ba,"pgInsertAfm");
 }else {
_b4xpages._showpage(ba,"pgTameioPage");
 };
return "";
}
/**
 * Replaces main's shared `_ivtmimata` list with one `ctmimata` per G_TMIMATA row. The list is
 * cleared first, so rows from an earlier load never remain.
 */
public String  _refreshtmimata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _tmimata = null;
int _i = 0;
sk.zaldaro.ctmimata _item = null;
_tmimata = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tmimata.setObject((android.database.Cursor)(_main._sql1.ExecQuery("SELECT * FROM G_TMIMATA")));
_main._ivtmimata.Clear();
{
final int step3 = 1;
// With three rows the limit is 2 and `_i` takes the values 0, 1 and 2. An empty table gives a
// limit of -1, the loop never runs, and the list stays empty.
final int limit3 = (int) (_tmimata.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_tmimata.setPosition(_i);
_item = new sk.zaldaro.ctmimata();
_item._gt_full_name = _tmimata.GetString("gt_full_name");
_item._gt_id = _tmimata.GetInt("gt_id");
_item._gt_limit = _tmimata.GetDouble("gt_limit");
_item._gt_name = _tmimata.GetString("gt_name");
_item._gt_tm_no = _tmimata.GetString("gt_tm_no");
_item._gt_type = _tmimata.GetInt("gt_type");
_item._gt_vat_class = _tmimata.GetInt("gt_vat_class");
_item._gt_vatexem = _tmimata.GetInt("gt_vatexem");
_item._gt_vatexemubl = _tmimata.GetString("gt_vatexemUBL");
_item._gt_istelh = _tmimata.GetInt("gt_isTelh");
_item._gt_telhcategory = _tmimata.GetInt("gt_telhCategory");
_main._ivtmimata.Add((Object)(_item));
 }
};
return "";
}
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cslogo = null;
anywheresoftware.b4a.objects.CSBuilder _csmenu = null;
anywheresoftware.b4a.objects.collections.List _listitems = null;
_cslogo = new anywheresoftware.b4a.objects.CSBuilder();
_cslogo.Initialize();
// Chr(160), a non-breaking space, keeps the 40dip image and the text together. The negative
// vertical alignment raises the text by 14dip.
_cslogo.Image(__c.LoadBitmap(__c.File.getDirAssets(),"Group 2@2x.png").getObject(),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign((int) (-__c.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// Closes every span still open, so the styling does not extend past the built text.
_cslogo.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cslogo.getObject()));
_csmenu = new anywheresoftware.b4a.objects.CSBuilder();
_csmenu.Initialize();
_csmenu.Image(__c.LoadBitmap(__c.File.getDirAssets(),"menu-icon.png").getObject(),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign((int) (-__c.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_csmenu.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_csmenu.getObject()));
_root.getHeight();
_listitems = new anywheresoftware.b4a.objects.collections.List();
_listitems.Initialize();
_listitems.Add((Object)("Απόδειξη Λιανικής Πώλησης"));
_listitems.Add((Object)("Τιμολόγιο Πώλησης"));
_listitems.Add((Object)("Πιστωτικό Λιανικής"));
_listitems.Add((Object)("Πιστωτικό Τιμολόγιο"));
_listitems.Add((Object)("Απόδειξη Παροχής Υπηρεσιών"));
_listitems.Add((Object)("Τιμολόγιο Παροχής Υπηρεσιών"));
// Sizes the inner combo to its base view's current width before the items are set.
_cmbparastatiko._cmbbox.setWidth(_cmbparastatiko._mbase.getWidth());
_cmbparastatiko._setitems(_listitems);
_cmbparastatiko._cmbbox.setTextColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
// Selecting index 0 means `_btncontinue_click` sees a valid selection even if the user never
// touches the combo.
_cmbparastatiko._setselectedindex((int) (0));
return "";
}
public String  _showdialogforekkremhparastatika() throws Exception{
// Shown with cancel disabled, so the user cannot dismiss the dialog. It stays up until the
// progress dialog is hidden.
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Ανέβασμα Παραστατικών που δεν έχουν διαβιβαστεί στον πάροχο.\nΠαρακαλώ περιμένετε..."),__c.False);
return "";
}
/**
 * Creates an `IOnActivityResult` proxy with event prefix "ion", which routes the callback to
 * `_ion_event`. It then calls `startActivityForResult` on the page's `BA` with that proxy and the
 * intent.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _getba()));
// The result is delivered to ion_Event
_ion = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",__c.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_i.getObject()});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
