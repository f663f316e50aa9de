/*
 * Shows a menu page with a single button that opens a word-line info page, plus a header and a
 * close label. The framework calls `_initialize` to create empty wrappers, then `_b4xpage_created`
 * to load the layouts that bind them. `_b4xpage_appear` then sets the header text and sizes the
 * scroll content to end under the button. The button click creates and registers the info page on
 * first use, and closing returns to "pgSettings" and closes this page.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;

public class selectpos
        extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances and filled by reflection on the first initialize only.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // `ba` is created once per instance; later calls reuse it but still re-run the class
        // globals, replacing all view wrappers.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.selectpos");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode sets up globals by a reflective call; otherwise through the "class_globals"
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", selectpos.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclose = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnwordline = null;
/**
 * Stays uninitialized until the first button click, which initializes it and adds it under
 * "pgWordlineInfo" once.
 */
public sk.zaldaro.wordlineinfo _pgwordlineinfo = null;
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
 * Runs on each appearance, so the labels and sizes are recomputed every time the page is shown.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
return "";
}
/**
 * The root layout must load first so `_scvmenu` is bound before its panel loads "svposlayout",
 * which provides `_btnwordline` for `_setwindow` to measure.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("selectposlayout",ba);
_scvmenu.getPanel().LoadLayout("svposlayout",ba);
return "";
}
public String  _btnwordline_click() throws Exception{
// The check keeps the info page from being initialized or added twice; later clicks only show it.
if (_pgwordlineinfo.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgwordlineinfo._initialize(ba);
_b4xpages._addpage(ba,"pgWordlineInfo",(Object)(_pgwordlineinfo));
 };
_b4xpages._showpage(ba,"pgWordlineInfo");
return "";
}
/**
 * Creates fresh, unbound wrappers for every view and page field.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_scvmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblclose = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_btnwordline = new anywheresoftware.b4a.objects.ButtonWrapper();
_pgwordlineinfo = new sk.zaldaro.wordlineinfo();
return "";
}
public Object  _initialize(BA ba1) throws Exception{
 innerInitialize(ba1);
return this;
}
/**
 * Switches to settings, then closes the instance registered as "pgSelectPos"; that name must match
 * this page's registration.
 */
public String  _lblclose_click() throws Exception{
_b4xpages._showpage(ba,"pgSettings");
new sk.zaldaro.selectpos();
sk.zaldaro.selectpos _p = (sk.zaldaro.selectpos)(_b4xpages._getpage(ba,"pgSelectPos"));
_b4xpages._closepage(ba,_p);
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
// Logo text is a 40 dip image, a non-breaking space, and text raised by 14 dip; `PopAll` closes
// the open alignment span.
_cs.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
CSBuilder _cs1 = new CSBuilder();
_cs1.Initialize();
// Close text is a 10 dip icon, a non-breaking space and a label, with no vertical shift.
_cs1.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-close.png").getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).Append(BA.ObjectToCharSequence(" CLOSE"));
_cs1.PopAll();
_lblclose.setText(BA.ObjectToCharSequence(_cs1.getObject()));
// Size the scroll content to end just below the last button
_scvmenu.getPanel().setWidth(_scvmenu.getWidth());
// Content height is the button bottom plus 15 dip, for example 200 + 60 + 15 = 275 at density 1,
// applied to both the main panel and the scroll panel.
_pnlmain.setHeight((int) (_btnwordline.getTop()+_btnwordline.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_scvmenu.getPanel().setHeight((int) (_btnwordline.getTop()+_btnwordline.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
return "";
}
}
