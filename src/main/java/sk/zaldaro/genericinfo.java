/*
 * A page class that loads its layout into the root view the page framework supplies, then fills
 * three labels with styled rich text each time the page appears. The logo and menu labels each get
 * a bitmap from the assets folder followed by a caption. The text label gets a centred heading and
 * five section lines, four of which show rates read from static fields of main at that moment.
 * innerInitialize must run first, because setwindow writes into label wrappers that class_globals
 * creates.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class genericinfo extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares one sub table: the first instance fills it and later
     * instances pass it to the BA constructor.
     */
    private static java.util.HashMap<String,java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds ba. A repeated _initialize keeps the existing ba but still
        // reaches the class_globals step below, which replaces every view wrapper.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.genericinfo");
            // The sub table is loaded by reflection only once, when no earlier instance has cached
            // it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Outside shell mode, class_globals is raised as an event through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.genericinfo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored in BA.senderHolder before dispatch so the called sub can read it.
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched here. Its first argument is cast to B4XViewWrapper,
		// so an empty args array or an argument of another type throws.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		// Any other sub name returns the SubNotFound sentinel.
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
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
 * Keeps the root view passed in, replacing the one class_globals created, and loads the
 * genericinfolayout layout into it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("genericinfolayout",ba);
return "";
}
public String  _class_globals() throws Exception{
// Each call creates fresh, uninitialized wrappers, so calling it again discards any views assigned
// earlier.
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}

public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
		// Returns the instance itself, so the caller receives the initialized object.
		return this;
	}
public String  _b4xpage_appear() throws Exception{
// The labels are rebuilt on every appearance, so changes to main's rate fields between visits show
// up.
_setwindow();
return "";
}
public String  _lblmenu_click() throws Exception{
return "";
}
// Applies a ColorStateList (focused / enabled states) as the background tint of the view
public String  _setbackgroundtintlist(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _focusedcolor,int _enabledcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _cls = null;
anywheresoftware.b4j.object.JavaObject _viewcompat = null;
// Two rows with one state attribute each; row i pairs with colour i in _clr. ColorStateList uses
// the first row that matches, so a view that is both focused and enabled gets the focused colour.
final int[][] _states = new int[(int) (2)][];
{
int d0 = _states.length;
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[(int) (1)];
}
}
;
_states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
final int[] _clr = new int[]{_focusedcolor,_enabledcolor};
_cls = new anywheresoftware.b4j.object.JavaObject();
// The constructor receives the state rows and the colours as two arguments, in that order.
_cls.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_clr)});
_viewcompat = new anywheresoftware.b4j.object.JavaObject();
// Static initialization lets RunMethod call the static ViewCompat.setBackgroundTintList(view,
// list).
_viewcompat.InitializeStatic("androidx.core.view.ViewCompat");
_viewcompat.RunMethod("setBackgroundTintList",new Object[]{(Object)(_view.getObject()),(Object)(_cls.getObject())});
return "";
}
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _plogo = null;
anywheresoftware.b4a.objects.CSBuilder _pmenu = null;
anywheresoftware.b4a.objects.CSBuilder _cst = null;
// Chr(160) is a non-breaking space between the icon and the text
_plogo = new anywheresoftware.b4a.objects.CSBuilder();
_plogo.Initialize();
// DipToCurrent turns 40 dip into pixels for the current screen density, e.g. 80 px at density 2.
// VerticalAlign shifts the text that follows by -14 dip.
_plogo.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes the VerticalAlign span that is still open before the text is read out.
_plogo.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_plogo.getObject()));
_pmenu = new anywheresoftware.b4a.objects.CSBuilder();
_pmenu.Initialize();
// Same pattern as the logo, with a 14 dip icon and a 2 dip shift.
_pmenu.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_pmenu.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_pmenu.getObject()));
_cst = new anywheresoftware.b4a.objects.CSBuilder();
// Pop closes only the most recently opened style. After the heading, the three Pops close
// Alignment, Color and Bold in turn, so the first newline is still bold and coloured, and Size
// stays open.
_cst.Initialize().Size((int) (14)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (47),(int) (67))).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\u0393\u0395\u039d\u0399\u039a\u0395\u03a3 \u03a0\u039b\u0397\u03a1\u039f\u03a6\u039f\u03a1\u0399\u0395\u03a3")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
// Each of the following lines opens Size and Alignment, and its two Pops close exactly those two.
_cst.Size((int) (14)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\u0391\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03af\u03c7\u03b9\u03c3\u03b7 \u03c4\u03bc\u03b7\u03bc\u03ac\u03c4\u03c9\u03bd \u03c4\u03b7\u03c2 \u03ac\u03c5\u03bb\u03b7\u03c2 \u03c4\u03b1\u03bc\u03b5\u03b9\u03b1\u03ba\u03ae\u03c2:")).Pop().Append(BA.ObjectToCharSequence("\n\n")).Pop();
// Section 1 shows a fixed 0%.
_cst.Size((int) (14)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("TMHMA 1 = \u039c\u03b7\u03b4\u03b5\u03bd\u03b9\u03ba\u03cc \u03a6.\u03a0.\u0391. (0%)")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
// The rate is read from main's static field each time setwindow runs and formatted by
// NumberToString.
_cst.Size((int) (14)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("TMHMA 2 = \u03a7\u03b1\u03bc\u03b7\u03bb\u03cc \u03a6.\u03a0.\u0391. ("+BA.NumberToString(sk.zaldaro.main._vatxamilo)+"%)")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
_cst.Size((int) (14)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("TMHMA 3 = \u039c\u03b5\u03b9\u03c9\u03bc\u03ad\u03bd\u03bf \u03a6.\u03a0.\u0391. ("+BA.NumberToString(sk.zaldaro.main._vatmeiomeno)+"%)")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
_cst.Size((int) (14)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("TMHMA 4 = \u039a\u03b1\u03bd\u03bf\u03bd\u03b9\u03ba\u03cc \u03a6.\u03a0.\u0391. ("+BA.NumberToString(sk.zaldaro.main._vatkanoniko)+"%)")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
// PopAll closes every style still open, including the heading's Size, before getObject.
_cst.Size((int) (14)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("TMHMA 5 = \u03a5\u03c8\u03b7\u03bb\u03cc \u03a6.\u03a0.\u0391. ("+BA.NumberToString(sk.zaldaro.main._vatypsilo)+"%)")).Pop().Append(BA.ObjectToCharSequence("\n")).PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_cst.getObject()));
return "";
}
}
