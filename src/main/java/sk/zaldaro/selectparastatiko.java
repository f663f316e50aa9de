/*
 * Drives a menu page that lets the user pick one of six entries and opens a shared series page
 * with a matching numeric id. The framework calls `_initialize`, which runs `_class_globals` to
 * create empty view wrappers. The framework then calls `_b4xpage_created`, which loads the layouts
 * that bind those wrappers. After that, `_b4xpage_appear` calls `_setwindow` to fill the header
 * labels and size the scroll content. Each button click lazily creates and registers the series
 * page before showing it, and both the close label and the close request return to "pgSettings"
 * and close this page.
 */
package sk.zaldaro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;

public class selectparastatiko
        extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so all instances share one map. It is filled by reflection over this class's methods
     * on the first initialize and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // `ba` is built only once per instance. A later `_initialize` keeps it but still re-runs
        // the class globals below, which replaces every view wrapper with a fresh one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.selectparastatiko");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up by a reflective call; otherwise they are raised as
        // the "class_globals" event through `ba`.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", selectparastatiko.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it.
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is routed directly; any other sub name gets SubNotFound back.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblclose = null;
/**
 * Created empty in `_class_globals` and only initialized and registered on the first button click,
 * so the series page is built at most once per instance of this page.
 */
public sk.zaldaro.seriesparast _pgseriesparast = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnalp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnapy = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntpy = null;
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
 * Runs every time the page is shown, so header text and scroll sizing are rebuilt on each
 * appearance.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
return "";
}
/**
 * The sub runs at once up to its first return, and the wrapper lets the pages framework read its
 * boolean answer.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * `state` 0 is the first run and -1 means finished.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.selectparastatiko parent) {
this.parent = parent;
}
sk.zaldaro.selectparastatiko parent;
sk.zaldaro.selectparastatiko _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// `state` is set to -1 before any work, so a second resume ends with a null result instead of
// repeating the page switch.
this.state = -1;
// Return to the settings page and close this one
parent._b4xpages._showpage(ba,"pgSettings");
_p = new sk.zaldaro.selectparastatiko();
// The looked-up name must match the name this page was registered under, or the close acts on
// whatever that lookup returns.
_p = (sk.zaldaro.selectparastatiko)(parent._b4xpages._getpage(ba,"pgSelectParastatiko"));
parent._b4xpages._closepage(ba,_p);
// Answers true once the switch to settings and the close have been requested.
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
/**
 * `_root.LoadLayout` binds the header, close label and scroll view, and `_scvmenu` must be bound
 * before its inner panel can load "svparastatika", which binds the six buttons that `_setwindow`
 * measures.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("settingslayout",ba);
_scvmenu.getPanel().LoadLayout("svparastatika",ba);
return "";
}
/**
 * Every button click follows the same pattern. The series page is initialized and added under
 * "pgSeriesParast" only while it is uninitialized, then its id is set, then it is shown. The id is
 * set before showing so the page already holds it when it comes up.
 */
public String  _btnalp_click() throws Exception{
if (_pgseriesparast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgseriesparast._initialize(ba);
_b4xpages._addpage(ba,"pgSeriesParast",(Object)(_pgseriesparast));
 };
_pgseriesparast._iveparid = (int) (1);
_b4xpages._showpage(ba,"pgSeriesParast");
return "";
}
/**
 * Same pattern as the other buttons, with id 5.
 */
public String  _btnapy_click() throws Exception{
if (_pgseriesparast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgseriesparast._initialize(ba);
_b4xpages._addpage(ba,"pgSeriesParast",(Object)(_pgseriesparast));
 };
_pgseriesparast._iveparid = (int) (5);
_b4xpages._showpage(ba,"pgSeriesParast");
return "";
}
/**
 * Same pattern, with id 3.
 */
public String  _btnpl_click() throws Exception{
if (_pgseriesparast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgseriesparast._initialize(ba);
_b4xpages._addpage(ba,"pgSeriesParast",(Object)(_pgseriesparast));
 };
_pgseriesparast._iveparid = (int) (3);
_b4xpages._showpage(ba,"pgSeriesParast");
return "";
}
/**
 * Same pattern, with id 4.
 */
public String  _btnpt_click() throws Exception{
if (_pgseriesparast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgseriesparast._initialize(ba);
_b4xpages._addpage(ba,"pgSeriesParast",(Object)(_pgseriesparast));
 };
_pgseriesparast._iveparid = (int) (4);
_b4xpages._showpage(ba,"pgSeriesParast");
return "";
}
/**
 * Same pattern, with id 2.
 */
public String  _btntp_click() throws Exception{
if (_pgseriesparast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgseriesparast._initialize(ba);
_b4xpages._addpage(ba,"pgSeriesParast",(Object)(_pgseriesparast));
 };
_pgseriesparast._iveparid = (int) (2);
_b4xpages._showpage(ba,"pgSeriesParast");
return "";
}
/**
 * Same pattern, with id 6.
 */
public String  _btntpy_click() throws Exception{
if (_pgseriesparast.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgseriesparast._initialize(ba);
_b4xpages._addpage(ba,"pgSeriesParast",(Object)(_pgseriesparast));
 };
_pgseriesparast._iveparid = (int) (6);
_b4xpages._showpage(ba,"pgSeriesParast");
return "";
}
/**
 * Gives every view and page field a fresh, unbound wrapper; layout loading in `_b4xpage_created`
 * binds the views later.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_scvmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblclose = new anywheresoftware.b4a.objects.LabelWrapper();
_pgseriesparast = new sk.zaldaro.seriesparast();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_btnalp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btntp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnpl = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnpt = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnapy = new anywheresoftware.b4a.objects.ButtonWrapper();
_btntpy = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Returns this instance so the caller can use it directly after initializing.
 */
public Object  _initialize(BA ba1) throws Exception{
 innerInitialize(ba1);
return this;
}
/**
 * Does the same page switch and close as the close request, but directly from the label tap and
 * without returning an answer.
 */
public String  _lblclose_click() throws Exception{
_b4xpages._showpage(ba,"pgSettings");
new sk.zaldaro.selectparastatiko();
sk.zaldaro.selectparastatiko _p = (sk.zaldaro.selectparastatiko)(_b4xpages._getpage(ba,"pgSelectParastatiko"));
_b4xpages._closepage(ba,_p);
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
// Builds the logo label text: a 40 dip square image, a non-breaking space (Chr 160), then text
// shifted 14 dip upward. `PopAll` below closes the vertical-align span left open here.
_cs.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
CSBuilder _cs1 = new CSBuilder();
_cs1.Initialize();
// The close label uses the same image, space and text scheme, with a 10 dip icon and no vertical
// shift.
_cs1.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-close.png").getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).Append(BA.ObjectToCharSequence(" CLOSE"));
_cs1.PopAll();
_lblclose.setText(BA.ObjectToCharSequence(_cs1.getObject()));
// Size the scroll content to end just below the last button
_scvmenu.getPanel().setWidth(_scvmenu.getWidth());
// Content ends 15 dip below the last button. For example, with the button at top 300 and height 50
// on a density of 1, both heights become 365.
_pnlmain.setHeight((int) (_btntpy.getTop()+_btntpy.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_scvmenu.getPanel().setHeight((int) (_btntpy.getTop()+_btntpy.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
return "";
}
}
