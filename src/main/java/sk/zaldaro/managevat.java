/*
 * Lets the user edit four numeric rates that live in static fields of main and are stored in the
 * E_VATFACTOR table of main's database. When B4XPages creates the page, the layout is loaded into
 * the root view. On each appearance the labels, buttons and four float text fields are laid out
 * around the logo and bottom panels and filled from main's values. Confirm parses the four texts,
 * writes them to the table, copies the parsed numbers back into main, then shows pgSettings and
 * closes this page. Cancel and the close request ask the same yes/no question before leaving
 * without saving.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;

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

public class managevat extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it and
     * later ones reuse it.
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
    /**
     * The four rate inputs are filled by _setfields, read by _saveparamsmydata and stacked by
     * _setwindow, all in the order xamilo, meiomeno, kanoniko, ypsilo.
     */
    public b4xfloattextfield _tfypsilo = null;
    public b4xfloattextfield _tfxamilo = null;
    public b4xfloattextfield _tfmeiomeno = null;
    public b4xfloattextfield _tfkanoniko = null;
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
        // The BA context is built only once per instance, so calling _initialize again does not
        // replace it.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.managevat");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches run _class_globals, which creates the view wrappers before the layout is
        // loaded into them.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", managevat.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Hand-written state machine for the close request: state 0 asks, 1 branches on the answer, 3
     * and 5 hand back true or false, and 6 leads to -1, which returns null.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(managevat parent) {
            this.parent = parent;
        }
        managevat parent;
        int _choice = 0;
        managevat _page = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // The loop keeps running until a case returns; the dialog here is modal, so one call
            // to resume runs the whole sub.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        // ask before leaving the page
                        this.state = 1;
                        _choice = Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),
                                BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "", "\u038c\u03c7\u03b9",
                                (Bitmap) (Common.Null), ba);
                        break;

                    case 1:
                        this.state = 6;
                        // Any answer other than the positive button, including the empty middle
                        // button or dismissing the dialog, leads to state 5 and a result of false.
                        if (_choice == Common.DialogResponse.POSITIVE) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // The settings page is shown before this page is closed, so another page
                        // is already visible when the close happens.
                        b4xpages._showpage(ba, "pgSettings");
                        _page = new managevat();
                        _page = (managevat) (b4xpages._getpage(ba, "pgManageVAT"));
                        b4xpages._closepage(ba, _page);
                        // Once this page has been closed itself, true is handed back through the
                        // wrapper.
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 5:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }

    }
/**
 * Resumes the state machine at once with no result; because nothing inside waits, the wrapper
 * returned already holds the final value.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only the created event is dispatched by name here; every other sub name returns
        // SubNotFound from this method.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
                }
/**
 * Runs layout first, then fills the fields, so values are reloaded from main each time the page
 * appears, including after a save.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
_setfields();
return "";
}
/**
 * The root must be stored before LoadLayout, because _setwindow later reads its width.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("managevatlayout",ba);
return "";
}
public String  _btncancel_click() throws Exception{
// Uses the same modal question as the close request; only the positive button leaves, and the page
// stays open without saving otherwise.
if (Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),"\u039d\u03b1\u03b9","","\u038c\u03c7\u03b9",(android.graphics.Bitmap)(Common.Null),ba)==Common.DialogResponse.POSITIVE) { 
b4xpages._showpage(ba, "pgSettings");
managevat _pgmanagevat = new managevat();
_pgmanagevat = (managevat)(b4xpages._getpage(ba, "pgManageVAT"));
b4xpages._closepage(ba, _pgmanagevat);
 };
return "";
}
public String  _btnok_click() throws Exception{
// If any field fails to parse, this throws and the navigation below never runs, so the page stays
// open.
_saveparamsmydata();
b4xpages._showpage(ba, "pgSettings");
managevat _pgmanagevat = new managevat();
_pgmanagevat = (managevat)(b4xpages._getpage(ba, "pgManageVAT"));
b4xpages._closepage(ba, _pgmanagevat);
return "";
}
public String  _class_globals() throws Exception{
// Each view gets a fresh wrapper here so that loading the layout can bind the designer views to
// these fields by name.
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
_tfypsilo = new b4xfloattextfield();
_tfxamilo = new b4xfloattextfield();
_tfmeiomeno = new b4xfloattextfield();
_tfkanoniko = new b4xfloattextfield();
return "";
}
public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }
public String  _lblmenu_click() throws Exception{
return "";
}
public String  _saveparamsmydata() throws Exception{
// Each field must parse as a number. Double.parseDouble throws on empty or non-numeric text, and
// this happens before anything is written.
double _xamilo = Double.parseDouble(_tfxamilo._gettext().trim());
double _meiomeno = Double.parseDouble(_tfmeiomeno._gettext().trim());
double _kanoniko = Double.parseDouble(_tfkanoniko._gettext().trim());
double _ypsilo = Double.parseDouble(_tfypsilo._gettext().trim());
String _vatoutput = main._sql1.ExecQuerySingleResult("Select count(*) FROM E_VATFACTOR");
if ((int) Double.parseDouble(_vatoutput)>0) { 
// This statement has no WHERE clause, so every row of E_VATFACTOR gets the same four values.
main._sql1.ExecNonQuery2("UPDATE E_VATFACTOR set evf_xamilo = ?, evf_meiomeno = ?, evf_kanoniko = ?, evf_ypsilo = ?",Common.ArrayToList(new Object[]{(Object)(_tfxamilo._gettext().trim()),(Object)(_tfmeiomeno._gettext().trim()),(Object)(_tfkanoniko._gettext().trim()),(Object)(_tfypsilo._gettext().trim())}));
 }else {
// Reached only when the table is empty, and it creates the single row that later saves will
// update.
main._sql1.ExecNonQuery2("INSERT INTO E_VATFACTOR (evf_xamilo, evf_meiomeno, evf_kanoniko, evf_ypsilo) VALUES (?, ?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(_tfxamilo._gettext().trim()),(Object)(_tfmeiomeno._gettext().trim()),(Object)(_tfkanoniko._gettext().trim()),(Object)(_tfypsilo._gettext().trim())}));
 };
// The message does not block, so main's values below are updated while it is on screen.
Common.MsgboxAsync(BA.ObjectToCharSequence("\u039f\u03b9 \u03c3\u03c5\u03bd\u03c4\u03b5\u03bb\u03b5\u03c3\u03c4\u03ad\u03c2 \u03c4\u03bf\u03c5 \u03a6.\u03a0.\u0391. \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b1\u03bd \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),ba);
// The table receives the trimmed text while main receives the parsed doubles; for example, " 24 "
// is stored as "24" and main gets 24.0.
main._vatxamilo = _xamilo;
main._vatmeiomeno = _meiomeno;
main._vatkanoniko = _kanoniko;
main._vatypsilo = _ypsilo;
return "";
}
/**
 * Applies a two-entry colour list to the view background through ViewCompat; Android uses the
 * first state that matches, so a focused view gets _active and any other enabled view gets
 * _enabled.
 */
public String  _setbackgroundtintlist(ConcreteViewWrapper _v,int _active,int _enabled) throws Exception{
int[][] _states = null;
int[] _colors = null;
JavaObject _csl = null;
JavaObject _jo = null;
// Each state row holds a single attribute, which gives the shape {{state_focused},
// {state_enabled}} that the ColorStateList constructor expects.
_states = new int[(int) (2)][];
{
int d0 = _states.length;
int d1 = (int) (1);
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
_states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
_colors = new int[]{_active,_enabled};
_csl = new JavaObject();
_csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,_colors});
_jo = new JavaObject();
_jo.InitializeStatic("androidx.core.view.ViewCompat");
_jo.RunMethod("setBackgroundTintList",new Object[]{(Object)(_v.getObject()),(Object)(_csl.getObject())});
return "";
}
public String  _setfields() throws Exception{
// NumberToString gives the text form of each double, which _saveparamsmydata must be able to parse
// back.
_tfxamilo._settext(BA.NumberToString(main._vatxamilo));
_tfmeiomeno._settext(BA.NumberToString(main._vatmeiomeno));
_tfkanoniko._settext(BA.NumberToString(main._vatkanoniko));
_tfypsilo._settext(BA.NumberToString(main._vatypsilo));
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _cs = null;
int _diff = 0;
int _buttonwidth = 0;
_cs = new CSBuilder();
_cs.Initialize();
// The logo image is sized 40x40 dip, and Chr(160), a non-breaking space, keeps it on the same line
// as the text; the negative VerticalAlign moves the text up by 14 dip.
_cs.Image((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Group 2@2x.png").getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),Common.True).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign((int) (-Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes every open span before getObject turns the builder into the label text.
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new CSBuilder();
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"menu-icon.png").getObject()),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),Common.True).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign((int) (-Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_cs.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new CSBuilder();
// Centred bold heading in a fixed dark blue, followed by two line breaks; each Pop closes the span
// that was opened just before it.
_cs.Initialize().Size((int) (14)).Bold().Color(Colors.RGB((int) (20),(int) (47),(int) (67))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\u0394\u0399\u0391\u03a7\u0395\u0399\u03a1\u0399\u03a3\u0397 \u03a3\u03a5\u039d\u03a4\u0395\u039b\u0395\u03a3\u03a4\u03a9\u039d \u03a6.\u03a0.\u0391.")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
// The body line is left-aligned, and PopAll closes the remaining spans before the text is set.
_cs.Size((int) (14)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_LEFT")).Append(BA.ObjectToCharSequence("\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03bf\u03cd\u03bc\u03b5 \u03c3\u03b9\u03b3\u03bf\u03c5\u03c1\u03b5\u03c5\u03c4\u03b5\u03af\u03c4\u03b5 \u03cc\u03c4\u03b9 \u03bf\u03b9 \u03c3\u03c5\u03bd\u03c4\u03b5\u03bb\u03b5\u03c3\u03c4\u03ad\u03c2 \u03c4\u03bf\u03c5 \u03a6.\u03a0.\u0391. \u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c9\u03c3\u03c4\u03bf\u03af.")).PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The gap is measured between the bottom of the logo panel and the top of the bottom panel; for
// example, with logo height 200 and bottom top 1200, the gap is 1000 and the text starts at 200 +
// 70 = 270.
_diff = (int) (_pnlbottom.getTop()-_pnllogo.getHeight());
_lbltext.setTop((int) (_pnllogo.getHeight()+(_diff*0.07)));
// The label height is set to the measured height of its wrapped text, which the field stacking
// below relies on.
_lbltext.setHeight(new StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lbltext.getObject()),BA.ObjectToCharSequence(_lbltext.getText())));
// With a 1080 px root and 3 px per dip, this gives (1080 - 30) / 2 = 525.
_buttonwidth = (int) ((_root.getWidth()-Common.DipToCurrent((int) (10)))/(double)2);
// Both buttons sit directly above the bottom panel, lined up on the cancel button's top.
_btncancel.setTop((int) (_pnlbottom.getTop()-_btncancel.getHeight()));
_btnok.setTop(_btncancel.getTop());
_btncancel.setLeft(Common.DipToCurrent((int) (2)));
_btncancel.setWidth(_buttonwidth);
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent((int) (6))));
_btnok.setWidth(_buttonwidth);
// Here cancel's width becomes half the root minus its left margin and 2 dip; at 1080 px and 3 px
// per dip that is 540 - 6 - 6 = 528, so ok becomes 528 wide and starts at 6 + 528 + 12 = 546.
_btncancel.setWidth((int) (_root.getWidth()/(double)2-_btncancel.getLeft()-Common.DipToCurrent((int) (2))));
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft((int) ((_btncancel.getLeft()+_btncancel.getWidth())+Common.DipToCurrent((int) (4))));
_cs = new CSBuilder();
_cs.Initialize();
// Each button shows only a 14 dip icon with no text.
_cs.Image((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"white-ok.png").getObject()),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),Common.True);
_cs.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new CSBuilder();
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"white-cancel.png").getObject()),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),Common.True);
_cs.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The first field sits 6% of the root width below the text label; at a width of 1080, that is
// 64.8, and the int cast gives 64 px.
_tfxamilo._mbase.setTop((int) (_lbltext.getTop()+_lbltext.getHeight()+(_root.getWidth()*0.06)));
// Each later field starts 3% of the root width below the previous one (32 px at width 1080), so
// the order of these four lines matters.
_tfmeiomeno._mbase.setTop((int) (_tfxamilo._mbase.getTop()+_tfxamilo._mbase.getHeight()+(_root.getWidth()*0.03)));
_tfkanoniko._mbase.setTop((int) (_tfmeiomeno._mbase.getTop()+_tfmeiomeno._mbase.getHeight()+(_root.getWidth()*0.03)));
_tfypsilo._mbase.setTop((int) (_tfkanoniko._mbase.getTop()+_tfkanoniko._mbase.getHeight()+(_root.getWidth()*0.03)));
// Each field gets a white background with a 2 dip orange border and 2 dip corner radius.
_tfxamilo._gettextfield().SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),Common.DipToCurrent((int) (2)));
_tfmeiomeno._gettextfield().SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),Common.DipToCurrent((int) (2)));
_tfkanoniko._gettextfield().SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),Common.DipToCurrent((int) (2)));
_tfypsilo._gettextfield().SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),Common.DipToCurrent((int) (2)));
return "";
}
}
