/*
 * Settings page for B4XPages. On creation it loads one layout into the root view and a second
 * layout into the scroll view's inner panel. Each time it appears it rebuilds the logo and close
 * labels and resizes the scrollable content. Each menu button opens one sub-page: the first click
 * creates, initializes and registers it with b4xpages, and later clicks only show it, so each
 * sub-page object lasts as long as this page. The close label returns to the page registered as
 * pgMenuPage and closes this page. _initialize must run first so that class_globals builds the
 * wrappers and page objects the handlers use.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class settings extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The field is static, so the first instance builds the table of the class's subs and every
     * later instance reuses it through the BA constructor.
     */
    @SuppressWarnings("RedundantCast")
	private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance. A second call skips that step but still runs
     * class_globals again, which replaces every wrapper and page object with a new uninitialized
     * one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.settings");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up through reflection instead of the event
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", settings.class).invoke(this, new Object[] {null});
			return;
		}
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclose = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngsis = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconnectparochos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncompanydetails = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmanagevat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninfo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnseries = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngeneralparameters = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
/**
 * The sub-page objects are created empty in _class_globals and are only initialized and registered
 * on their button's first click.
 */
public sk.zaldaro.paramsgsischeckafm _pgparamsgsischeckafm = null;
public sk.zaldaro.connectwithparochos _pgconnectwithparochos = null;
public sk.zaldaro.managevat _pgmanagevat = null;
public sk.zaldaro.genericinfo _pggenericinfo = null;
public sk.zaldaro.companydetails _pgcompanydetails = null;
public sk.zaldaro.selectparastatiko _pgselectparastatiko = null;
public sk.zaldaro.selectpos _pgselectpos = null;
public sk.zaldaro.generalparameters _pggeneralparameters = null;
public sk.zaldaro.managetmimata _pgmanagetmimata = null;
/**
 * Of these module references, only _b4xpages is used by this page's handlers.
 */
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
public anywheresoftware.b4a.objects.ButtonWrapper _btnmanagetmimata = null;
/**
 * This runs every time the page becomes visible, so the labels and sizes are rebuilt from the
 * current layout each time.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
return "";
}
/**
 * The inner panel of the scroll view is filled second because the first layout binds _scvmenu.
 * Reversing the two loads would act on a scroll view that is not yet tied to a layout view.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("settingslayout",ba);
_scvmenu.getPanel().LoadLayout("svsettingslayout",ba);
return "";
}
/**
 * Every button handler uses the same lazy pattern: the first click initializes the page and
 * registers it under its id, and later clicks go straight to showpage. The same id string goes to
 * addpage and showpage so both calls refer to the one registered page.
 */
public String  _btncompanydetails_click() throws Exception{
// IsInitialized is false only until _initialize runs, so addpage is called once per sub-page and
// not on every click.
if (_pgcompanydetails.IsInitialized()==__c.False) { 
_pgcompanydetails._initialize(ba);
_b4xpages._addpage(ba,"pgCompanyDetails",(Object)(_pgcompanydetails));
 };
_b4xpages._showpage(ba,"pgCompanyDetails");
return "";
}
public String  _btnconnectparochos_click() throws Exception{
if (_pgconnectwithparochos.IsInitialized()==__c.False) { 
_pgconnectwithparochos._initialize(ba);
_b4xpages._addpage(ba,"pgConnectWithParochos",(Object)(_pgconnectwithparochos));
 };
_b4xpages._showpage(ba,"pgConnectWithParochos");
return "";
}
public String  _btngeneralparameters_click() throws Exception{
if (_pggeneralparameters.IsInitialized()==__c.False) { 
_pggeneralparameters._initialize(ba);
_b4xpages._addpage(ba,"pgGeneralParameters",(Object)(_pggeneralparameters));
 };
_b4xpages._showpage(ba,"pgGeneralParameters");
return "";
}
public String  _btngsis_click() throws Exception{
if (_pgparamsgsischeckafm.IsInitialized()==__c.False) { 
_pgparamsgsischeckafm._initialize(ba);
_b4xpages._addpage(ba,"pgParamsGSISCheckAFM",(Object)(_pgparamsgsischeckafm));
 };
_b4xpages._showpage(ba,"pgParamsGSISCheckAFM");
return "";
}
public String  _btninfo_click() throws Exception{
if (_pggenericinfo.IsInitialized()==__c.False) { 
_pggenericinfo._initialize(ba);
_b4xpages._addpage(ba,"pgGenericInfo",(Object)(_pggenericinfo));
 };
_b4xpages._showpage(ba,"pgGenericInfo");
return "";
}
/**
 * This follows the same first-click registration as the handlers above, under the id
 * pgManageTmimata.
 */
public String  _btnmanagetmimata_click() throws Exception{
if (_pgmanagetmimata.IsInitialized()==__c.False) { 
_pgmanagetmimata._initialize(ba);
_b4xpages._addpage(ba,"pgManageTmimata",(Object)(_pgmanagetmimata));
 };
_b4xpages._showpage(ba,"pgManageTmimata");
return "";
}
public String  _btnmanagevat_click() throws Exception{
if (_pgmanagevat.IsInitialized()==__c.False) { 
_pgmanagevat._initialize(ba);
_b4xpages._addpage(ba,"pgManageVAT",(Object)(_pgmanagevat));
 };
_b4xpages._showpage(ba,"pgManageVAT");
return "";
}
public String  _btnpos_click() throws Exception{
if (_pgselectpos.IsInitialized()==__c.False) { 
_pgselectpos._initialize(ba);
_b4xpages._addpage(ba,"pgSelectPos",(Object)(_pgselectpos));
 };
_b4xpages._showpage(ba,"pgSelectPos");
return "";
}
public String  _btnseries_click() throws Exception{
if (_pgselectparastatiko.IsInitialized()==__c.False) { 
_pgselectparastatiko._initialize(ba);
_b4xpages._addpage(ba,"pgSelectParastatiko",(Object)(_pgselectparastatiko));
 };
_b4xpages._showpage(ba,"pgSelectParastatiko");
return "";
}
/**
 * Builds empty wrappers for every view and new, uninitialized sub-page objects. Loading the
 * layouts later binds the view fields, and each page object stays uninitialized until its button
 * is clicked.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_scvmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblclose = new anywheresoftware.b4a.objects.LabelWrapper();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btngsis = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnconnectparochos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncompanydetails = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmanagevat = new anywheresoftware.b4a.objects.ButtonWrapper();
_btninfo = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnseries = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnpos = new anywheresoftware.b4a.objects.ButtonWrapper();
_btngeneralparameters = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_pgparamsgsischeckafm = new sk.zaldaro.paramsgsischeckafm();
_pgconnectwithparochos = new sk.zaldaro.connectwithparochos();
_pgmanagevat = new sk.zaldaro.managevat();
_pggenericinfo = new sk.zaldaro.genericinfo();
_pgcompanydetails = new sk.zaldaro.companydetails();
_pgselectparastatiko = new sk.zaldaro.selectparastatiko();
_pgselectpos = new sk.zaldaro.selectpos();
_pggeneralparameters = new sk.zaldaro.generalparameters();
_pgmanagetmimata = new sk.zaldaro.managetmimata();
_btnmanagetmimata = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Returns this so the caller can use the instance directly once it is set up.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Shows the menu page first. It then looks this page up by the id pgSettings and passes that
 * instance to closepage, so the id must match the one this page was registered under.
 */
public String  _lblclose_click() throws Exception{
_b4xpages._showpage(ba,"pgMenuPage");
sk.zaldaro.settings _pgsettings = new sk.zaldaro.settings();
_pgsettings = (sk.zaldaro.settings)(_b4xpages._getpage(ba,"pgSettings"));
_b4xpages._closepage(ba,(Object)(_pgsettings));
return "";
}
public String  _setwindow() throws Exception{
// Logo label: app icon followed by the app name
anywheresoftware.b4a.objects.CSBuilder _bc = new anywheresoftware.b4a.objects.CSBuilder();
_bc.Initialize();
// The logo text is a 40x40 dip bitmap from the assets, a separator character and the caption.
// VerticalAlign shifts the caption by 14 dip relative to the image, and PopAll closes every open
// span before the text is assigned to the label.
_bc.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"Group 2@2x.png").getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign((int) (-__c.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_bc.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_bc.getObject()));
// Close label: small icon followed by the caption
anywheresoftware.b4a.objects.CSBuilder _bcclose = new anywheresoftware.b4a.objects.CSBuilder();
_bcclose.Initialize();
// These are the same builder steps with a 10x10 dip icon and no vertical shift.
_bcclose.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"menu-close.png").getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).Append(BA.ObjectToCharSequence(" CLOSE"));
_bcclose.PopAll();
_lblclose.setText(BA.ObjectToCharSequence(_bcclose.getObject()));
// The inner panel's width follows the scroll view so the loaded layout spans it horizontally.
_scvmenu.getPanel().setWidth(_scvmenu.getWidth());
// The content height is the bottom edge of btninfo plus a 15 dip margin. For example, a top of 500
// and a height of 60 at scale 1 give 575. Any view placed below btninfo would fall outside this
// height.
_pnlmain.setHeight((int) (_btninfo.getTop()+_btninfo.getHeight()+__c.DipToCurrent((int) (15))));
// The scroll panel gets the same height so the scroll range ends at that margin below btninfo.
_scvmenu.getPanel().setHeight((int) (_btninfo.getTop()+_btninfo.getHeight()+__c.DipToCurrent((int) (15))));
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
