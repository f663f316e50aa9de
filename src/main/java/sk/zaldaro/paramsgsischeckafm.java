/*
 * Lets the user edit three GSIS connection values (username, password and AFM), stored in the
 * table E_PARAMS_GSISAFM and cached in static fields of main. When the page appears, setwindow
 * positions the views relative to the logo and bottom panels, and setfields then fills the fields
 * from main's cache. OK writes the database and the cache, shows pgSettings and closes this page.
 * Cancel and the page close request ask for confirmation first and then take the same navigation
 * path.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class paramsgsischeckafm extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances; the first innerInitialize fills it through loadHtSubs, and later
	 * instances reuse it when building their BA.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public ImageViewWrapper _imglogo = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	public PanelWrapper _pnllogo = null;
	public PanelWrapper _pnlbottom = null;
	public ImageViewWrapper _imgparoxos = null;
	public ButtonWrapper _btnok = null;
	public ButtonWrapper _btncancel = null;
	public LabelWrapper _lbltext = null;
	public b4xfloattextfield _tfusername = null;
	public b4xfloattextfield _tfpassword = null;
	public b4xfloattextfield _tfafm = null;
	public PanelWrapper _pnlpassword = null;
	public PanelWrapper _pnlusername = null;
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
 * Must run before any other member, because class_globals creates the view wrappers that
 * LoadLayout and setwindow use. The BA is built only once per instance.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "sk.zaldaro.paramsgsischeckafm");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", paramsgsischeckafm.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
	/**
	 * setwindow runs before setfields. setfields overwrites the fields from main's cache on every
	 * appearance, so edits that were never saved are discarded.
	 */
	public String  _b4xpage_appear() throws Exception{
_setwindow();
_setfields();
return "";
}
/**
 * The page framework waits on the returned wrapper. The resumable sub completes with true after it
 * has navigated away, or false to keep the page open.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine: 0 shows the dialog, 1 branches on the answer, 3 navigates and closes, 5 refuses,
 * and 6 moves to -1, which finishes.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(paramsgsischeckafm parent) {
this.parent = parent;
}
paramsgsischeckafm parent;
int _n = 0;
/**
 * Holds the page looked up by id so that it can be closed.
 */
paramsgsischeckafm _page3 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

default:
break;

case 0:
// ask the user before leaving without saving
state = 1;
_n = Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(Common.Null),ba);
break;

case 1:
state = 6;
// -1 is the positive button
if (_n==-1) { 
state = 3;
}else {
state = 5;
}
break;

case 3:
state = 6;
// pgSettings is shown before this page is closed. The instance created on the next line is
// replaced at once by the registered page.
b4xpages._showpage(ba,"pgSettings");
_page3 = new paramsgsischeckafm();
_page3 = (paramsgsischeckafm)(b4xpages._getpage(ba,"pgParamsGSISCheckAFM"));
b4xpages._closepage(ba,_page3);
Common.ReturnFromResumableSub(this, true);
return;

case 5:
state = 6;
Common.ReturnFromResumableSub(this, false);
return;

case 6:
state = -1;
break;
            }
        }
    }
}
/**
 * Loading the layout fills the view fields whose wrappers class_globals created.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("paramsgsisafmlayout",ba);
return "";
}
/**
 * Same confirmation as the close request, but run synchronously. Answering "Όχι" does nothing.
 */
public String  _btncancel_click() throws Exception{
int _n = 0;
paramsgsischeckafm _page3 = null;
_n = Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(Common.Null),ba);
// -1 is the positive button
if (_n==-1) { 
b4xpages._showpage(ba,"pgSettings");
_page3 = new paramsgsischeckafm();
_page3 = (paramsgsischeckafm)(b4xpages._getpage(ba,"pgParamsGSISCheckAFM"));
b4xpages._closepage(ba,_page3);
 };
return "";
}
/**
 * Saves, then navigates straight away. The success message from saveparamsmydata is asynchronous,
 * so it does not hold back the page switch.
 */
public String  _btnok_click() throws Exception{
paramsgsischeckafm _page = null;
_saveparamsmydata();
b4xpages._showpage(ba,"pgSettings");
_page = new paramsgsischeckafm();
_page = (paramsgsischeckafm)(b4xpages._getpage(ba,"pgParamsGSISCheckAFM"));
b4xpages._closepage(ba,_page);
return "";
}
/**
 * Creates empty wrappers only; the real views are attached when the layout loads.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_imglogo = new ImageViewWrapper();
_lblmenu = new LabelWrapper();
_lbllogo = new LabelWrapper();
_pnllogo = new PanelWrapper();
_pnlbottom = new PanelWrapper();
_imgparoxos = new ImageViewWrapper();
_btnok = new ButtonWrapper();
_btncancel = new ButtonWrapper();
_lbltext = new LabelWrapper();
_tfusername = new b4xfloattextfield();
_tfpassword = new b4xfloattextfield();
_tfafm = new b4xfloattextfield();
_pnlpassword = new PanelWrapper();
_pnlusername = new PanelWrapper();
return "";
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Only B4XPAGE_CREATED is dispatched directly. Every other name returns SubNotFound and is left to
 * the reflective lookup in htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

public String  _lblmenu_click() throws Exception{
return "";
}
public String  _saveparamsmydata() throws Exception{
int _nroweltaf = 0;
// The count comes back as text, so it is parsed as a double and then truncated to int.
_nroweltaf = (int)(Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM E_PARAMS_GSISAFM")));
// update the existing row, otherwise create it
if (_nroweltaf>0) { 
// The UPDATE has no WHERE clause, so it rewrites every row. An INSERT happens only when the table
// is empty.
main._sql1.ExecNonQuery2("UPDATE E_PARAMS_GSISAFM set epg_username = ?, epg_password = ?, epg_afm = ?",Common.ArrayToList(new Object[]{(Object)(_tfusername._gettext().trim()),_tfpassword._gettext().trim(),_tfafm._gettext().trim()}));
 }else {
main._sql1.ExecNonQuery2("INSERT INTO E_PARAMS_GSISAFM (epg_username, epg_password, epg_afm) VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_tfusername._gettext().trim()),_tfpassword._gettext().trim(),_tfafm._gettext().trim()}));
 };
Common.MsgboxAsync(BA.ObjectToCharSequence("Οι παράμετροι του GSIS ενημερώθηκαν επιτυχώς!"),BA.ObjectToCharSequence("Προσοχή"),ba);
// Refreshing main's cache with the same trimmed values means the next setfields shows what was
// saved. The AFM is kept in gsischeckafmcalledby.
main._gsischeckafmusername = _tfusername._gettext().trim();
main._gsischeckafmpassword = _tfpassword._gettext().trim();
main._gsischeckafmcalledby = _tfafm._gettext().trim();
return "";
}
/**
 * Builds a ColorStateList with two single-state rows and applies it through
 * ViewCompat.setBackgroundTintList. Android uses the first row that matches, so the focused colour
 * takes precedence over the enabled colour.
 */
public String  _setbackgroundtintlist(ConcreteViewWrapper _concrete, int _color_focused, int _color_enabled) throws Exception{
int[][] _states = null;
int[] _colors = null;
JavaObject _csl = null;
JavaObject _vc = null;
// Allocates a 2 by 1 jagged array, one state attribute per row.
_states = new int[(int) (2)][];
{
int d0 = _states.length;
int d1 = 1;
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
_states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
_colors = new int[]{_color_focused,_color_enabled};
_csl = new JavaObject();
_csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,_colors});
_vc = new JavaObject();
_vc.InitializeStatic("androidx.core.view.ViewCompat");
_vc.RunMethod("setBackgroundTintList",new Object[]{_concrete.getObject(),_csl.getObject()});
return "";
}
public String  _setfields() throws Exception{
_tfusername._settext(main._gsischeckafmusername);
_tfpassword._settext(main._gsischeckafmpassword);
_tfafm._settext(main._gsischeckafmcalledby);
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _builder = null;
CSBuilder _builder1 = null;
CSBuilder _builder2 = null;
int _heightd = 0;
int _width = 0;
_builder = new CSBuilder();
_builder.Initialize();
// Draws a 40dip asset image, then a no-break space (char 160), then text shifted by 14dip with
// VerticalAlign. PopAll closes every open span before the label takes the text.
_builder.Image(Common.LoadBitmap(File.getDirAssets(),"Group 2@2x.png").getObject(),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),true).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign(-Common.DipToCurrent((int) (14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_builder.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_builder.getObject()));
_builder = new CSBuilder();
_builder.Initialize();
_builder.Image(Common.LoadBitmap(File.getDirAssets(),"menu-icon.png").getObject(),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),true).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign(-Common.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU"));
_builder.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_builder.getObject()));
_builder2 = new CSBuilder();
// A bold, centred 14-size heading followed by two line breaks. Each Pop closes a span so that the
// next part does not inherit its styling.
_builder2.Initialize().Size((int) (14)).Bold().Color(Colors.RGB((int) (20),(int) (47),(int) (67))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΕΠΙΚΟΙΝΩΝΙΑ ΕΦΑΡΜΟΓΗΣ ΜΕ GSIS ΓΙΑ ΑΝΑΖΗΤΗΣΗ ΑΦΜ")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
// The body text is left-aligned. PopAll closes the remaining spans.
_builder2.Size((int) (14)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_LEFT")).Append(BA.ObjectToCharSequence("Παρακαλούμε εισάγετε όλα τα απαραίτητα στοιχεία έτσι ώστε να επικοινωνήσει η εφαρμογή με το GSIS για την αναζήτηση των ΑΦΜ των πελατών.")).PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_builder2.getObject()));
// free height between the logo panel and the bottom panel, used for relative spacing
_heightd = (int) (_pnlbottom.getTop()-_pnllogo.getHeight());
_lbltext.setTop((int) (_pnllogo.getHeight()+(_heightd*0.07)));
_lbltext.setHeight(new StringUtils().MeasureMultilineTextHeight(_lbltext.getObject(),BA.ObjectToCharSequence(_lbltext.getText())));
// The username, password and AFM views are stacked one under another. The gaps are 9%, 5% and 5%
// of heightd, which is 72, 40 and 40 when heightd is 800.
_pnlusername.setTop((int) (_lbltext.getTop()+_lbltext.getHeight()+(_heightd*0.09)));
_pnlpassword.setTop((int) (_pnlusername.getTop()+_pnlusername.getHeight()+(_heightd*0.05)));
_tfafm._mbase.setTop((int) (_pnlpassword.getTop()+_pnlpassword.getHeight()+(_heightd*0.05)));
_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_tfusername._gettextfield().getObject())),Colors.White,Colors.White);
_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_tfpassword._gettextfield().getObject())),Colors.White,Colors.White);
// The AFM field gets a white fill, a 2dip border in the given orange RGB colour, and a 2dip corner
// radius.
_tfafm._gettextfield().SetColorAndBorder(_xui.Color_White,Common.DipToCurrent((int) (2)),_xui.Color_RGB((int) (255),(int) (171),(int) (76)),Common.DipToCurrent((int) (2)));
_width = (int) ((_root.getWidth()-Common.DipToCurrent((int) (10)))/(double)2);
// Both buttons sit directly above the bottom panel, on the same row.
_btncancel.setTop((int) (_pnlbottom.getTop()-_btncancel.getHeight()));
_btnok.setTop(_btncancel.getTop());
_btncancel.setLeft(Common.DipToCurrent((int) (2)));
_btncancel.setWidth(_width);
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent((int) (6))));
_btnok.setWidth(_width);
// Example with a 400 px root and a density of 1: cancel width = 200 - 2 - 2 = 196, and OK left = 2
// + 196 + 4 = 202, so OK ends at 398, leaving a 2 px margin on each side.
_btncancel.setWidth((int) (_root.getWidth()/(double)2-_btncancel.getLeft()-Common.DipToCurrent((int) (2))));
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent((int) (4))));
_builder1 = new CSBuilder();
_builder1.Initialize();
// The buttons show only a 14dip icon, with no text.
_builder1.Image(Common.LoadBitmap(File.getDirAssets(),"white-ok.png").getObject(),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),true);
_builder1.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_builder1.getObject()));
_builder1 = new CSBuilder();
_builder1.Initialize();
_builder1.Image(Common.LoadBitmap(File.getDirAssets(),"white-cancel.png").getObject(),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),true);
_builder1.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_builder1.getObject()));
return "";
}
/**
 * Re-applies the white tint whenever the reveal state changes. The visible flag is not used.
 */
public String  _tfpassword_passwordrevealchanged(boolean _visible) throws Exception{
_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_tfpassword._gettextfield().getObject())),_xui.Color_White,_xui.Color_White);
return "";
}
/**
 * The same tint reset for the username field.
 */
public String  _tfusername_passwordrevealchanged(boolean _visible) throws Exception{
_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_tfusername._gettextfield().getObject())),_xui.Color_White,_xui.Color_White);
return "";
}
}
