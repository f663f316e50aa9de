/*
 * Shows the details of one customer as a list of label/value rows on a B4XPages page, and moves on
 * to the "pgTameioPage" page when the customer has a positive id. `_initialize` runs
 * `class_globals` to create placeholder wrappers, and `B4XPage_Created` then loads the layout that
 * binds the real views to them. Each time the page appears, `_setwindow` builds the header label
 * and calls `_createmenu`, which refills `_clvdata` from `_ivselectedcustomer`. That customer must
 * be populated before the page appears, because the page only reads it.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class previewcustomer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances: filled on the first initialize through `loadHtSubs` and reused by
	 * later instances.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public PanelWrapper _pnllogo = null;
	public PanelWrapper _pnlbottom = null;
	public ImageViewWrapper _imgback = null;
	public LabelWrapper _lbltext = null;
	public customlistview _clvdata = null;
	public ButtonWrapper _btncontinue = null;
	public LabelWrapper _lblmenu = null;
	public ImageViewWrapper _imglogo = null;
	public LabelWrapper _lbllogo = null;
	public ImageViewWrapper _imgparoxos = null;
	public PanelWrapper _pnltitle = null;
	public LabelWrapper _lblcolumnname = null;
	public LabelWrapper _lbldata = null;
	/**
	 * Created as a bare object in `class_globals`; it is initialized and registered with B4XPages
	 * only on the first continue click, which `IsInitialized` detects.
	 */
	public tameio _pgtameiopage = null;
	public ccustomers _ivselectedcustomer = null;
	public boolean _isinitializedonce = false;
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

	private void innerInitialize(BA ba) throws Exception {
		// The BA is built once per instance, and the subs table is loaded once per class.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "sk.zaldaro.previewcustomer");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// Both branches run `class_globals`, so every view wrapper exists before `LoadLayout`
		// binds the layout's views to it.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
      this.getClass().getMethod("_class_globals", previewcustomer.class).invoke(this, new Object[] {null});
		}
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String  _b4xpage_appear() throws Exception{
_setwindow();
// Scrolls back to the first row on every appearance, since the list has just been rebuilt.
_clvdata._sv.setScrollViewOffsetY((int) (0));
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// Binds the layout's views to the fields with matching names, replacing the placeholders made in
// `class_globals`.
_root.LoadLayout("previewcustomerlayout",ba);
_isinitializedonce = true;
return "";
}
public String  _btncontinue_click() throws Exception{
tameio _f = null;
tameio _f1 = null;
// A customer id of zero or below makes the click do nothing.
if (_ivselectedcustomer._ec_id>0) { 
_f = new tameio();
// On the first click the page is initialized, added and shown; on later clicks the registered
// instance is fetched and cleared, so it is never added twice.
if (!_pgtameiopage.IsInitialized()) { 
_pgtameiopage._initialize(ba);
b4xpages._addpage(ba,"pgTameioPage",_pgtameiopage);
b4xpages._showpage(ba,"pgTameioPage");
 }else {
 // The page already exists: reset it before showing it again
_f1 = (tameio)(b4xpages._getpage(ba,"pgTameioPage"));
_f1._clearall();
b4xpages._showpage(ba,"pgTameioPage");
 };
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pnllogo = new PanelWrapper();
_pnlbottom = new PanelWrapper();
_imgback = new ImageViewWrapper();
_lbltext = new LabelWrapper();
_clvdata = new customlistview();
_btncontinue = new ButtonWrapper();
_lblmenu = new LabelWrapper();
_imglogo = new ImageViewWrapper();
_lbllogo = new LabelWrapper();
_imgparoxos = new ImageViewWrapper();
_pnltitle = new PanelWrapper();
_lblcolumnname = new LabelWrapper();
_lbldata = new LabelWrapper();
_pgtameiopage = new tameio();
_ivselectedcustomer = new ccustomers();
_isinitializedonce = false;
return "";
}
public String  _createmenu() throws Exception{
B4XViewWrapper _item = null;
// Clearing first keeps repeated appearances from stacking duplicate rows; the list always ends
// with exactly eight rows.
_clvdata._clear();
_item = new B4XViewWrapper();
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΕΠΩΝΥΜΙΑ",_ivselectedcustomer._ec_comp_name,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΑΦΜ",_ivselectedcustomer._ec_afm,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΔΟΥ",_ivselectedcustomer._ec_doy,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
// Street and number are joined with one space, for example "Main" and "12" become "Main 12".
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΔΙΕΥΘΥΝΣΗ",_ivselectedcustomer._ec_address+" "+_ivselectedcustomer._ec_address_number,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΤΚ",_ivselectedcustomer._ec_tk,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΠΟΛΗ",_ivselectedcustomer._ec_city,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΕΠΑΓΓΕΛΜΑ",_ivselectedcustomer._ec_profession,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
_item = _createsimpleitemcustomerdetails(Colors.RGB((int) (246),(int) (246),(int) (246)),"ΤΗΛΕΦΩΝΟ",_ivselectedcustomer._ec_phone,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_item,(Object)(""));
return "";
}
public B4XViewWrapper  _createsimpleitemcustomerdetails(int _color,String _title,String _detail,int _height,String _value,String _jsonObject) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// The panel gets the list's width before `LoadLayout`, so the row layout's views size against it;
// the 260 dip height is only provisional.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),_height);
_p.LoadLayout("simpleitemcustomer",ba);
 // Shrink the item to the height of the loaded layout's root view
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.GetView((int) (0)).getHeight());
// `LoadLayout` has just rebound these shared fields to the new row's views, so they must be set
// before the next row is built.
_lblcolumnname.setText(BA.ObjectToCharSequence(_title));
_lbldata.setText(BA.ObjectToCharSequence(_detail));
 // Alternate row background colours
if (_clvdata._getsize()%2==0) { 
_pnltitle.setColor(Colors.RGB((int) (232),(int) (232),(int) (232)));
 }else {
_pnltitle.setColor(Colors.RGB((int) (255),(int) (255),(int) (255)));
 };
return _p;
}
public String  _imgback_click() throws Exception{
// Goes back to the page registered as "pgInsertAFM" instead of closing this one.
b4xpages._showpage(ba,"pgInsertAFM");
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lblmenu_click() throws Exception{
return "";
}
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
CSBuilder _cs = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Loads the icon from the app's assets folder each time the page appears.
_bmp = __c.LoadBitmap(__c.File.getDirAssets(),"Group 2@2x.png");
_cs = new CSBuilder();
_cs.Initialize();
// A 40 dip icon is followed by a non-breaking space (char 160), which keeps the text on the same
// line as the image.
_cs.Image((Object)(_bmp.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)),true).Append(BA.ObjectToCharSequence(__c.Chr(160)));
// The negative vertical offset of 14 dip lifts the text toward the icon's middle.
_cs.VerticalAlign(-__c.DipToCurrent((int) (14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// Closes every open span so `getObject` returns the complete styled text.
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
_createmenu();
return "";
}

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	 BA.senderHolder.set(sender);
	 // Only `B4XPAGE_CREATED` is dispatched directly here; any other name returns `SubNotFound`.
	 if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
		 return _b4xpage_created((B4XViewWrapper) args[0]);
	 }
		return BA.SubDelegator.SubNotFound;
	}
}
