/*
 * Builds the app's side menu page: it loads the menu layouts, renders each button as an icon plus
 * caption, and opens the destination pages when their buttons are tapped. Most destination pages
 * are created and registered with b4xpages only on their first tap, then shown by name on later
 * taps. The settings page is created and registered earlier, when the menu itself is created.
 * Closing the menu, through the close label or a close request, returns to a page chosen by
 * _ivfrom. The power-off button confirms with the user, stops the offline timer service and resets
 * navigation to the main page.
 */
package sk.zaldaro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class menu extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	 /**
	  * Static, so the sub lookup table is loaded by the first instance and shared by every later
	  * one.
	  */
	 private static HashMap<String, Method> htSubs;
	 public Common __c = null;
	 public B4XViewWrapper _root = null;
	 public B4XViewWrapper.XUI _xui = null;
	 public ImageViewWrapper _imgparoxos = null;
	 public PanelWrapper _pnlbottom = null;
	 public LabelWrapper _lbllogo = null;
	 public PanelWrapper _pnllogo = null;
	 public LabelWrapper _lblclose = null;
	 public ButtonWrapper _btnissue = null;
	 public ButtonWrapper _btnusers = null;
	 public ButtonWrapper _btnwarehouse = null;
	 public ButtonWrapper _btncustomers = null;
	 public ButtonWrapper _btnreports = null;
	 public ButtonWrapper _btnsettings = null;
	 public ButtonWrapper _btnturnoff = null;
	 public ScrollViewWrapper _scvmenu = null;
	 public tameio _pgtameiopage = null;
	 public basicpage _pgbasicpage = null;
	 public customers _pgcustomers = null;
	 public warehouse _pgwarehouse = null;
	 public settings _pgsettings = null;
	 public anaforesmenu _pganaforesmenu = null;
	 public managetransactions _pgmanagetransactions = null;
	 public manageofflinetransactions _pgmanageofflinetransactions = null;
	 /**
	  * Selects the page that closing the menu returns to: 1 is pgBasicPage, 2 is pgTameioPage, 3
	  * is pgInsertAfm, and anything else, including the initial 0, is pgBasicPage. The shown code
	  * only reads it.
	  */
	 public int _ivfrom = 0;
	 public ButtonWrapper _btnmanagetransactions = null;
	 public PanelWrapper _pnlmain = null;
	 public ButtonWrapper _btnmanageofflinetransactions = null;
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
	 * Creates the BA context once per instance, then runs class_globals so that every field holds
	 * a fresh wrapper before the page is used.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "sk.zaldaro.menu");
			// Only the first instance loads the table; later instances pass the cached htSubs into
			// their BA constructor.
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode class_globals is called by reflection; otherwise it is raised as an event
		// through the BA.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", menu.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

/**
 * Rebuilds the button captions and the scroll sizes each time the page appears, so they match the
 * current view sizes.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
return "";
}
/**
 * Runs the close logic as a resumable sub and wraps it so b4xpages can wait on the result.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// The state machine has no waits, so this single resume call navigates and finishes before the
// wrapper is returned.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case sets the next state and breaks so the loop continues; cases 0 through 10 run in one
 * pass and end with a return value of true.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(menu parent) {
this.parent = parent;
}
menu parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
// go back to the page the menu was opened from
this.state = 10;
// State 10 is set first as the fallback, then replaced with the case that shows the chosen page.
// For example, _ivfrom 2 goes to state 5, shows pgTameioPage, then moves to 10.
switch (parent._ivfrom) {
case 1:
this.state = 3;
break;
case 2:
this.state = 5;
break;
case 3:
this.state = 7;
break;
default:
this.state = 9;
break;
}
break;

case 3:
this.state = 10;
b4xpages._showpage(ba,"pgBasicPage");
break;

case 5:
this.state = 10;
b4xpages._showpage(ba,"pgTameioPage");
break;

case 7:
this.state = 10;
b4xpages._showpage(ba,"pgInsertAfm");
break;

case 9:
this.state = 10;
b4xpages._showpage(ba,"pgBasicPage");
break;

// Returning true accepts the close request after the other page has already been shown.
case 10:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;

default:
break;
            }
        }
    }

}
/**
 * The second layout loads into the scroll view's inner panel, so the menu buttons scroll as a
 * group.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("menulayout",ba);
_scvmenu.getPanel().LoadLayout("svmenulayout",ba);
// Settings is registered here, so _btnsettings_click finds it already initialized and only shows
// it.
_pgsettings._initialize(ba);
b4xpages._addpage(ba,"pgSettings",_pgsettings);
return "";
}
/**
 * The IsInitialized check registers pgCustomers with b4xpages only once; without it, every tap
 * would add a new instance under the same name. The handlers that follow use the same pattern.
 */
public String  _btncustomers_click() throws Exception{
if (!_pgcustomers.IsInitialized()) { 
_pgcustomers._initialize(ba);
b4xpages._addpage(ba,"pgCustomers",_pgcustomers);
 };
b4xpages._showpage(ba,"pgCustomers");
return "";
}
public String  _btnissue_click() throws Exception{
if (!_pgbasicpage.IsInitialized()) { 
_pgbasicpage._initialize(ba);
b4xpages._addpage(ba,"pgBasicPage",_pgbasicpage);
 };
b4xpages._showpage(ba,"pgBasicPage");
return "";
}
public String  _btnmanageofflinetransactions_click() throws Exception{
if (!_pgmanageofflinetransactions.IsInitialized()) { 
_pgmanageofflinetransactions._initialize(ba);
b4xpages._addpage(ba,"pgManageOfflineTransactions",_pgmanageofflinetransactions);
 };
b4xpages._showpage(ba,"pgManageOfflineTransactions");
return "";
}
public String  _btnmanagetransactions_click() throws Exception{
if (!_pgmanagetransactions.IsInitialized()) { 
_pgmanagetransactions._initialize(ba);
b4xpages._addpage(ba,"pgManageTransactions",_pgmanagetransactions);
 };
b4xpages._showpage(ba,"pgManageTransactions");
return "";
}
public String  _btnreports_click() throws Exception{
if (!_pganaforesmenu.IsInitialized()) { 
_pganaforesmenu._initialize(ba);
b4xpages._addpage(ba,"pgAnaforesMenu",_pganaforesmenu);
 };
b4xpages._showpage(ba,"pgAnaforesMenu");
return "";
}
public String  _btnsettings_click() throws Exception{
if (!_pgsettings.IsInitialized()) { 
_pgsettings._initialize(ba);
b4xpages._addpage(ba,"pgSettings",_pgsettings);
 };
b4xpages._showpage(ba,"pgSettings");
return "";
}
/**
 * Both local page variables are reassigned from b4xpages before they are used, so the new
 * instances are not kept.
 */
public String  _btnturnoff_click() throws Exception{
b4xmainpage _mainpage = null;
tameio _mphpage = null;
// Msgbox2 blocks until the user answers; only the positive button leads to the reset steps, and
// any other answer leaves everything unchanged.
if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στην επιλογή παρασ"+
			"τατικού; Η παραγγελία θα διαγραφεί!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(Common.Null),ba)==Common.DialogResponse.POSITIVE) { 
_mainpage = new b4xmainpage();
_mainpage = (b4xmainpage)(b4xpages._getpage(ba,"pgB4XMainPage"));
_mainpage._setwindow();
// The timer is disabled before the service stops, so no tick runs while the user is moved back to
// the main page.
offlinetimer._ivtimer.setEnabled(false);
Common.StopService(ba,offlinetimer.getObject());
// Shows the main page and removes the earlier pages from the stack, so the back key cannot return
// to the menu.
b4xpages._showpageandremovepreviouspages(ba,"pgB4XMainPage");
_mphpage = new tameio();
_mphpage = (tameio)(b4xpages._getpage(ba,"pgTameioPage"));
// Clears and closes the page only if it is initialized and has _isinitializedonce set, so a page
// that was never set up is left alone.
if (_mphpage.IsInitialized() && _mphpage._isinitializedonce) { 
_mphpage._clearall();
b4xpages._closepage(ba,_mphpage);
 };
 };
return "";
}
public String  _btnusers_click() throws Exception{
return "";
}
public String  _btnwarehouse_click() throws Exception{
if (!_pgwarehouse.IsInitialized()) { 
_pgwarehouse._initialize(ba);
b4xpages._addpage(ba,"pgWarehouse",_pgwarehouse);
 };
b4xpages._showpage(ba,"pgWarehouse");
return "";
}
/**
 * Gives every field a new, empty wrapper or page object. The page objects stay uninitialized until
 * a click handler or _b4xpage_created calls their _initialize.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_imgparoxos = new ImageViewWrapper();
_pnlbottom = new PanelWrapper();
_lbllogo = new LabelWrapper();
_pnllogo = new PanelWrapper();
_lblclose = new LabelWrapper();
_btnissue = new ButtonWrapper();
_btnusers = new ButtonWrapper();
_btnwarehouse = new ButtonWrapper();
_btncustomers = new ButtonWrapper();
_btnreports = new ButtonWrapper();
_btnsettings = new ButtonWrapper();
_btnturnoff = new ButtonWrapper();
_scvmenu = new ScrollViewWrapper();
_pgtameiopage = new tameio();
_pgbasicpage = new basicpage();
_pgcustomers = new customers();
_pgwarehouse = new warehouse();
_pgsettings = new settings();
_pganaforesmenu = new anaforesmenu();
_pgmanagetransactions = new managetransactions();
_pgmanageofflinetransactions = new manageofflinetransactions();
_ivfrom = 0;
_btnmanagetransactions = new ButtonWrapper();
_pnlmain = new PanelWrapper();
_btnmanageofflinetransactions = new ButtonWrapper();
return "";
}
/**
 * Returns the instance itself, so callers can chain the call or store it directly.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Follows the same _ivfrom mapping as the close request, but returns nothing to b4xpages.
 */
public String  _lblclose_click() throws Exception{
// go back to the page the menu was opened from
switch (_ivfrom) {
case 1: {
b4xpages._showpage(ba,"pgBasicPage");
 break; }
case 2: {
b4xpages._showpage(ba,"pgTameioPage");
 break; }
case 3: {
b4xpages._showpage(ba,"pgInsertAfm");
 break; }
default: {
b4xpages._showpage(ba,"pgBasicPage");
 break; }
}
;
return "";
}
/**
 * Each caption is an asset image scaled to fixed dip sizes, then a no-break space, then text at
 * size 14. Leading spaces in the text push the words away from the icon.
 */
public String  _setwindow() throws Exception{
CSBuilder _csbissue = null;
CSBuilder _csbusers = null;
CSBuilder _csbwarehouse = null;
CSBuilder _csbcustomers = null;
CSBuilder _csbmanage = null;
CSBuilder _csbofflinemanage = null;
CSBuilder _csbreports = null;
CSBuilder _csbsettings = null;
CSBuilder _csbpoweroff = null;
CSBuilder _csblogo = null;
CSBuilder _csbclose = null;
_csbissue = new CSBuilder();
_csbissue.Initialize();
// The negative VerticalAlign lowers the text that follows by 2 dip relative to the icon; the
// captions without it keep the default alignment.
_csbissue.Image(Common.LoadBitmap(File.getDirAssets(),"menu-issue.png").getObject(),Common.DipToCurrent(20),Common.DipToCurrent(25),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Size(14).Append(BA.ObjectToCharSequence("     ΕΚΔΟΣΗ ΠΑΡΑΣΤΑΤΙΚΟΥ"));
// PopAll closes the size and alignment spans that are still open, so the finished text can be set
// on the button.
_csbissue.PopAll();
_btnissue.setText(BA.ObjectToCharSequence(_csbissue.getObject()));
_csbusers = new CSBuilder();
_csbusers.Initialize();
_csbusers.Image(Common.LoadBitmap(File.getDirAssets(),"menu-users.png").getObject(),Common.DipToCurrent(22),Common.DipToCurrent(22),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append(BA.ObjectToCharSequence("                 ΧΡΗΣΤΕΣ"));
_csbusers.PopAll();
_btnusers.setText(BA.ObjectToCharSequence(_csbusers.getObject()));
_csbwarehouse = new CSBuilder();
_csbwarehouse.Initialize();
_csbwarehouse.Image(Common.LoadBitmap(File.getDirAssets(),"menu-warehouse.png").getObject(),Common.DipToCurrent(23),Common.DipToCurrent(25),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Size(14).Append(BA.ObjectToCharSequence("                ΑΠΟΘΗΚΗ"));
_csbwarehouse.PopAll();
_btnwarehouse.setText(BA.ObjectToCharSequence(_csbwarehouse.getObject()));
_csbcustomers = new CSBuilder();
_csbcustomers.Initialize();
_csbcustomers.Image(Common.LoadBitmap(File.getDirAssets(),"menu-customers.png").getObject(),Common.DipToCurrent(28),Common.DipToCurrent(17),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append(BA.ObjectToCharSequence("                 ΠΕΛΑΤΕΣ"));
_csbcustomers.PopAll();
_btncustomers.setText(BA.ObjectToCharSequence(_csbcustomers.getObject()));
_csbmanage = new CSBuilder();
_csbmanage.Initialize();
_csbmanage.Image(Common.LoadBitmap(File.getDirAssets(),"menu-issue.png").getObject(),Common.DipToCurrent(20),Common.DipToCurrent(25),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Size(14).Append(BA.ObjectToCharSequence("  ΔΙΑΧΕΙΡΙΣΗ ΠΑΡΑΣΤΑΤΙΚΩΝ"));
_csbmanage.PopAll();
_btnmanagetransactions.setText(BA.ObjectToCharSequence(_csbmanage.getObject()));
_csbofflinemanage = new CSBuilder();
_csbofflinemanage.Initialize();
_csbofflinemanage.Image(Common.LoadBitmap(File.getDirAssets(),"menu-issue.png").getObject(),Common.DipToCurrent(20),Common.DipToCurrent(25),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Size(14).Append(BA.ObjectToCharSequence("    ΕΚΚΡΕΜΗ ΠΑΡΑΣΤΑΤΙΚΑ"));
_csbofflinemanage.PopAll();
_btnmanageofflinetransactions.setText(BA.ObjectToCharSequence(_csbofflinemanage.getObject()));
_csbreports = new CSBuilder();
_csbreports.Initialize();
_csbreports.Image(Common.LoadBitmap(File.getDirAssets(),"menu-reports.png").getObject(),Common.DipToCurrent(22),Common.DipToCurrent(22),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append(BA.ObjectToCharSequence("                ΑΝΑΦΟΡΕΣ"));
_csbreports.PopAll();
_btnreports.setText(BA.ObjectToCharSequence(_csbreports.getObject()));
_csbsettings = new CSBuilder();
_csbsettings.Initialize();
_csbsettings.Image(Common.LoadBitmap(File.getDirAssets(),"menu-settings.png").getObject(),Common.DipToCurrent(22),Common.DipToCurrent(22),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Size(14).Append(BA.ObjectToCharSequence("                ΡΥΘΜΙΣΕΙΣ"));
_csbsettings.PopAll();
_btnsettings.setText(BA.ObjectToCharSequence(_csbsettings.getObject()));
_csbpoweroff = new CSBuilder();
_csbpoweroff.Initialize();
_csbpoweroff.Image(Common.LoadBitmap(File.getDirAssets(),"menu-poweroff.png").getObject(),Common.DipToCurrent(22),Common.DipToCurrent(22),false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append(BA.ObjectToCharSequence("             ΑΠΟΣΥΝΔΕΣΗ"));
_csbpoweroff.PopAll();
_btnturnoff.setText(BA.ObjectToCharSequence(_csbpoweroff.getObject()));
_csblogo = new CSBuilder();
_csblogo.Initialize();
// The trailing true on Image differs from the menu icons, which pass false, and VerticalAlign
// lowers the title text by 14 dip next to the 40 dip logo.
_csblogo.Image(Common.LoadBitmap(File.getDirAssets(),"Group 2@2x.png").getObject(),Common.DipToCurrent(40),Common.DipToCurrent(40),true).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_csblogo.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_csblogo.getObject()));
_csbclose = new CSBuilder();
_csbclose.Initialize();
_csbclose.Image(Common.LoadBitmap(File.getDirAssets(),"menu-close.png").getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),true).Append(BA.ObjectToCharSequence(Common.Chr(160))).Append(BA.ObjectToCharSequence(" CLOSE"));
_csbclose.PopAll();
_lblclose.setText(BA.ObjectToCharSequence(_csbclose.getObject()));
// The inner panel width matches the scroll view, so the view scrolls only vertically.
_scvmenu.getPanel().setWidth(_scvmenu.getWidth());
// The height reaches the bottom of the last button plus a 15 dip margin. For example, a top of 600
// and a height of 50 at density 2 give 600 + 50 + 30 = 680 pixels, so the power-off button can be
// scrolled fully into view.
_pnlmain.setHeight(_btnturnoff.getTop()+_btnturnoff.getHeight()+Common.DipToCurrent(15));
_scvmenu.getPanel().setHeight(_btnturnoff.getTop()+_btnturnoff.getHeight()+Common.DipToCurrent(15));
return "";
}
/**
 * Stores the sender so the called sub can read it, then dispatches only B4XPAGE_CREATED directly,
 * passing args[0] as the root view.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
// Any other sub name returns the SubNotFound marker instead of a result.
return BA.SubDelegator.SubNotFound;
}
}
