/*
 * Drives a page that looks up a customer by the text typed into the float text field. When the
 * page is created it loads the "insertafmlayout" layout into the root view, and each time it
 * appears _setwindow rebuilds the logo label, styles the field and shows the selected record's
 * name. A search matches the trimmed text against ec_afm in E_CUSTOMERS through main._sql1. A hit
 * stores a ccustomers object in main._ivselectcustomer and shows the preview page; a miss asks in
 * a dialog and may open the new-customer page. Each target page is created and registered with
 * b4xpages the first time it is needed.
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
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class insertafm extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * The sub lookup table is shared by every instance: the first instance fills it from its BA,
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public LabelWrapper _lbltext = null;
    public PanelWrapper _pnllogo = null;
    public PanelWrapper _pnlbottom = null;
    public b4xfloattextfield _tfafm = null;
    public ButtonWrapper _btnsearch = null;
    public LabelWrapper _lblmenu = null;
    public ImageViewWrapper _imglogo = null;
    public LabelWrapper _lbllogo = null;
    public ImageViewWrapper _imgparoxos = null;
    public previewcustomer _pgpreviewcustomer = null;
    public newcustomer _pgnewcustomer = null;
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

    /**
     * Each instance gets its BA context only once. _class_globals then runs, through reflection in
     * shell mode or as a raised event otherwise, so that every view and page field holds a fresh
     * wrapper before use.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.insertafm");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", insertafm.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs on every appearance, so the header text follows any change to
     * main._ivselectedparastatiko made while another page was shown.
     */
    public String _b4xpage_appear() throws Exception {
        _setwindow();
        return "";
    }

    /**
     * _isinitializedonce turns true only after LoadLayout returns, so it stays false if the layout
     * load throws.
     */
    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        _root = wrapper;
        wrapper.LoadLayout("insertafmlayout", ba);
        _isinitializedonce = true;
        return "";
    }

    public String _btnsearch_click() throws Exception {
        new SQL.CursorWrapper();
        // The trimmed field text is bound as the query parameter, so surrounding spaces never
        // affect the match, and an empty field searches for an empty ec_afm.
        SQL.CursorWrapper wrapper = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql1.ExecQuery2("SELECT * FROM E_CUSTOMERS WHERE ec_afm = ?",
                        new String[]{_tfafm._gettext().trim()}));
        // Only the first row is read; if several rows share one ec_afm, the others are ignored.
        if (wrapper.getRowCount() > 0) {
            wrapper.setPosition(0);
            ccustomers ccustomers1 = new ccustomers();
            ccustomers1._initialize(ba, wrapper.GetInt("ec_id"), wrapper.GetString("ec_code"),
                    wrapper.GetString("ec_address"), wrapper.GetString("ec_address_number"),
                    wrapper.GetString("ec_city"), wrapper.GetString("ec_TK"), wrapper.GetString("ec_afm"),
                    wrapper.GetString("ec_doy"), wrapper.GetString("ec_comp_name"), wrapper.GetString("ec_phone"),
                    wrapper.GetString("ec_profession"), wrapper.GetString("ec_title"), wrapper.GetString("ec_email"));
            main._ivselectcustomer = ccustomers1;
            // The preview page is initialised and registered as "pgPreviewCustomer" only on the
            // first hit; later searches reuse that same instance.
            if (!_pgpreviewcustomer.IsInitialized()) {
                _pgpreviewcustomer._initialize(ba);
                b4xpages._addpage(ba, "pgPreviewCustomer", _pgpreviewcustomer);
            }
            new previewcustomer();
            ((previewcustomer) b4xpages._getpage(ba, "pgPreviewCustomer"))._ivselectedcustomer = main._ivselectcustomer;
            b4xpages._showpage(ba, "pgPreviewCustomer");
        } else if (Common.Msgbox2(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03b5\u03b9 \u03ba\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03b7\u03bc\u03ad\u03bd\u03bf\u03c2 \u03c0\u03b5\u03bb\u03ac\u03c4\u03b7\u03c2 \u03bc\u03b5 \u03c4\u03bf \u03c3\u03c5\u03b3\u03ba\u03b5\u03ba\u03c1\u03b9\u03bc\u03ad\u03bd\u03bf \u0391\u03a6\u039c. \u0398\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c4\u03bf\u03bd \u03ba\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03b5\u03c4\u03b5;"),
                BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "",
                "\u038c\u03c7\u03b9", (Bitmap) Common.Null, ba) == -1) {
            // No customer with this tax number: open the new-customer page prefilled with it
            if (!_pgnewcustomer.IsInitialized()) {
                _pgnewcustomer._initialize(ba);
                b4xpages._addpage(ba, "pgNewCustomer", _pgnewcustomer);
            }
            new newcustomer();
            newcustomer newcustomer1 = (newcustomer) b4xpages._getpage(ba, "pgNewCustomer");
            // All three fields are set before the page is shown: creating rather than editing, a
            // caller tag of 1, and the searched value as a prefill.
            newcustomer1._isediting = false;
            newcustomer1._ivfrom = 1;
            newcustomer1._ivafm = _tfafm._gettext().trim();
            b4xpages._showpage(ba, "pgNewCustomer");
        }
        return "";
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _lbltext = new LabelWrapper();
        _pnllogo = new PanelWrapper();
        _pnlbottom = new PanelWrapper();
        _tfafm = new b4xfloattextfield();
        _btnsearch = new ButtonWrapper();
        _lblmenu = new LabelWrapper();
        _imglogo = new ImageViewWrapper();
        _lbllogo = new LabelWrapper();
        _imgparoxos = new ImageViewWrapper();
        _pgpreviewcustomer = new previewcustomer();
        _pgnewcustomer = new newcustomer();
        _isinitializedonce = false;
        return "";
    }

    /**
     * Clears only the search field; the other views keep their content.
     */
    public String _cleardata() throws Exception {
        _tfafm._settext("");
        return "";
    }

    /**
     * Shows the page registered as "pgBasicPage", which must already have been added to b4xpages.
     */
    public String _imgback_click() throws Exception {
        b4xpages._showpage(ba, "pgBasicPage");
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    public String _lblmenu_click() throws Exception {
        return "";
    }

    /**
     * Builds rich text from a 40x40 dip asset image, a non-breaking space (Chr 160) and a caption,
     * with the caption shifted by -14 dip; PopAll closes the open spans before the label takes it.
     * The field gets a white fill (-1 is 0xFFFFFFFF), a 2 dip border in RGB(255,171,76) and a 2
     * dip corner radius. main._ivselectedparastatiko must be set before this runs.
     */
    public String _setwindow() throws Exception {
        CSBuilder builder = new CSBuilder();
        builder.Initialize();
        File file = Common.File;
        builder.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
        builder.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(builder.getObject()));
        _tfafm._gettextfield()
                .SetColorAndBorder(-1, Common.DipToCurrent(2), B4XViewWrapper.XUI.Color_RGB(255, 171, 76),
                Common.DipToCurrent(2));
        _lbltext.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_name));
        return "";
    }

    /**
     * Stores the sender so that Sender works inside the handler. Only B4XPAGE_CREATED is
     * dispatched here; every other name returns SubNotFound and is left to the framework's own
     * lookup.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
