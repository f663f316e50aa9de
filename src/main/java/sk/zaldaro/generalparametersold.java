/*
 * A B4XPages page for editing two general parameters: the receipt print width and the item type.
 * After _initialize builds the widget wrappers, _b4xpage_created loads the layout into the root
 * view. Each time the page appears, _setwindow positions the views and fills the combo box, and
 * then _setfields copies the current values from main's static fields. OK writes the values to the
 * G_CONFIG table and back into main. Cancel, or any other close request, asks the user to confirm
 * before going back to the settings page.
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
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class generalparametersold
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    /**
     * Static map of sub names to methods, filled once per class by the first instance to
     * initialize and then shared by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Assigned only in _b4xpage_created, so _setwindow's width calculations depend on the page
     * having been created first.
     */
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
    public PanelWrapper _pnlreceiptwidth = null;
    public b4xfloattextfield _tfreceiptwidth = null;
    public LabelWrapper _lblitemtype = null;
    public b4xcombobox _cmbitemtype = null;
    public LabelWrapper _lblbank = null;
    public b4xcombobox _cmbbank = null;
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
     * Runs the close-request confirmation as a resumable state machine. State 0 shows the dialog.
     * State 1 branches on the answer to state 3 or 5. State 3 navigates away and returns true.
     * State 5 returns false. The boolean result is what B4XPages receives from the close request.
     */
    public static class ResumableSub_B4XPage_CloseRequest
            extends BA.ResumableSub {
        int _answer = 0;
        generalparameters _page = null;
        generalparametersold parent;

        public ResumableSub_B4XPage_CloseRequest(
                generalparametersold parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba,
                           Object[] result) throws Exception {
            // The loop keeps switching on state until a case returns, so each case only sets the
            // next state and breaks.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        state = 1;
                        CharSequence message =
                                BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!");

                        CharSequence title =
                                BA.ObjectToCharSequence("Προσοχή");

                        // Msgbox2 is modal here and returns the chosen button, which the next
                        // state compares with POSITIVE. The empty middle argument leaves the
                        // dialog with only positive and negative buttons.
                        _answer = Common.Msgbox2(message, title, "Ναι", "", "Όχι", (Bitmap) Common.Null, ba);
                        break;

                    case 1:
                        state = 6;
                        if (_answer == Common.DialogResponse.POSITIVE)
                            state = 3;
                        else
                            state = 5;
                        break;

                    case 3:
                        state = 6;
                        // Go back to the settings page and close the general parameters page
                        b4xpages._showpage(ba, "pgSettings");
                        _page = new generalparameters();
                        _page =
                                (generalparameters)
                                        b4xpages._getpage(ba, "pgGeneralParameters");
                        b4xpages._closepage(ba, _page);
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 5:
                        state = 6;
                        // A negative answer returns false, and the page is left open.
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 6:
                        state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Creates the BA for this instance only once. The sub table is loaded only when the static
     * cache is still empty. It then runs _class_globals, directly through reflection in shell mode
     * and otherwise as the class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.generalparametersold");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", generalparametersold.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * _setwindow must run before _setfields, because _setfields selects a combo index that only
     * exists once _setwindow has added the two items.
     */
    public String _b4xpage_appear() throws Exception {
        _setwindow();
        _setfields();
        return "";
    }

    /**
     * Starts the state machine synchronously. The first resume already shows the dialog, and the
     * wrapper lets the framework wait for the resumable sub's result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper)
                AbsObjectWrapper.ConvertToWrapper(
                        new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Keeps the root view for later width calculations and loads the layout into it, which binds
     * the view fields declared above.
     */
    public String _b4xpage_created(
            B4XViewWrapper _rt)
            throws Exception {
        _root = _rt;
        _rt.LoadLayout("generalparameterslayout", ba);
        return "";
    }

    /**
     * Does the same as the close-request flow, but with a direct modal dialog and without
     * returning a result. Nothing is saved on either path.
     */
    public String _btncancel_click() throws Exception {
        if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),
                BA.ObjectToCharSequence("Προσοχή"), "Ναι", "", "Όχι", (Bitmap) Common.Null, ba) ==
                Common.DialogResponse.POSITIVE) {
            b4xpages._showpage(ba, "pgSettings");
            new generalparameters();
            generalparameters __page =
                    (generalparameters)
                            b4xpages._getpage(ba, "pgGeneralParameters");
            b4xpages._closepage(ba, __page);
        }
        return "";
    }

    /**
     * Saves first and then navigates, so main's fields already hold the new values when the
     * settings page is shown. No confirmation is asked here.
     */
    public String _btnok_click() throws Exception {
        _saveparamsmydata();
        b4xpages._showpage(ba, "pgSettings");
        new generalparameters();
        generalparameters __page =
                (generalparameters)
                        b4xpages._getpage(ba, "pgGeneralParameters");
        b4xpages._closepage(ba, __page);
        return "";
    }

    /**
     * Every view wrapper gets a fresh, uninitialized instance here. The layout loaded in
     * _b4xpage_created is what links them to real views.
     */
    public String _class_globals() throws Exception {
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
        _pnlreceiptwidth = new PanelWrapper();
        _tfreceiptwidth = new b4xfloattextfield();
        _lblitemtype = new LabelWrapper();
        _cmbitemtype = new b4xcombobox();
        _lblbank = new LabelWrapper();
        _cmbbank = new b4xcombobox();
        return "";
    }

    public String _cmbitemtype_selectedindexchanged(
            @SuppressWarnings("unused") int _index) throws Exception {
        return "";
    }

    public Object _initialize(
            BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Maps the combo selection to a stored code, index 1 to 102 and anything else to 101. This
     * mirrors _setfields, where 101 selects index 0. For example, index 0 is saved as 101 and
     * shown again as index 0.
     */
    public String _saveparamsmydata() throws Exception {
        int _myitemtype;
        int _myprintwidth;

        if (_cmbitemtype._getselectedindex() == 1)
            _myitemtype = 102;
        else
            _myitemtype = 101;

        // An empty receipt width falls back to 225
        if (_tfreceiptwidth._gettext().trim().length() == 0) {
            _myprintwidth = 225;
            main._ivprintwidth = 225;
        } else {
            main._ivprintwidth =
                    (int) Double.parseDouble(_tfreceiptwidth._gettext().trim());
            _myprintwidth = (int)
                    Double.parseDouble(_tfreceiptwidth._gettext().trim());
        }
        // If G_CONFIG already has at least one row, the UPDATE has no WHERE clause and rewrites
        // every row. Otherwise a single row is inserted.
        if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG")) > 0) {
            main._sql1.ExecNonQuery2("UPDATE G_CONFIG set receiptWidth = ?, itemType = ?", Common.ArrayToList(new Object[]{_myprintwidth, _myitemtype}));
        } else {
            main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (receiptWidth, itemType) VALUES (?, ?)", Common.ArrayToList(new Object[]{_myprintwidth, _myitemtype}));
        }
        CharSequence message = BA.ObjectToCharSequence("Οι γενικές παράμετροι ενημερώθηκαν επιτυχώς!");

        // MsgboxAsync does not block, so the method continues and returns while the message is
        // still showing.
        Common.MsgboxAsync(message, BA.ObjectToCharSequence("Προσοχή"), ba);

        // Sets main's fields after the database write succeeds, so the values are current for the
        // next _setfields call.
        main._ivprintwidth = _myprintwidth;
        main._ivitemtype = _myitemtype;

        return "";
    }

    /**
     * Builds a ColorStateList with two single-state specs, focused mapped to _tcolor and enabled
     * mapped to _color. Android uses the first spec that matches, so a focused enabled view gets
     * _tcolor. ViewCompat is reached through JavaObject so that it applies the tint across API
     * levels.
     */
    public String _setbackgroundtintlist(
            ConcreteViewWrapper _view,
            int _tcolor,
            int _color) throws Exception {
        int[][] _states = new int[2][];
        int _i = 0;
        int[] _colors = null;
        JavaObject _cslist = new JavaObject();
        JavaObject _viewcompat = new JavaObject();

        for (_i = 0; _i <= 1; _i++) {
            _states[_i] = new int[1];
        }
        _states[0][0] = android.R.attr.state_focused;
        _states[1][0] = android.R.attr.state_enabled;
        _colors = new int[]{_tcolor, _color};
        _cslist.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{_states, _colors});
        _viewcompat.InitializeStatic("androidx.core.view.ViewCompat");
        _viewcompat.RunMethod("setBackgroundTintList", new Object[]{_view.getObject(), _cslist.getObject()});
        return "";
    }

    /**
     * Fills the fields from main's current values. Any item type other than 101 selects index 1.
     */
    public String _setfields() throws Exception {
        _tfreceiptwidth._settext(BA.NumberToString(main._ivprintwidth));
        if (main._ivitemtype == 101)
            _cmbitemtype._setselectedindex(0);
        else
            _cmbitemtype._setselectedindex(1);
        return "";
    }

    /**
     * Builds the rich-text labels and button icons, then lays the page out relative to the logo
     * panel and the bottom panel. The layout depends on the sizes the loaded layout gave those
     * panels.
     */
    public String _setwindow() throws Exception {
        CSBuilder _cslogo = new CSBuilder();
        _cslogo.Initialize();
        // Character 160 is a non-breaking space that keeps the icon and its caption on one line.
        // VerticalAlign lowers the icon to line up with the text.
        _cslogo.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
        // PopAll closes every open span, so the builder's text is complete before the label takes
        // it.
        _cslogo.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(_cslogo.getObject()));
        CSBuilder _csmenu = new CSBuilder();
        _csmenu.Initialize();
        _csmenu.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
        _csmenu.PopAll();
        _lblmenu.setText(BA.ObjectToCharSequence(_csmenu.getObject()));
        CSBuilder _cstext = new CSBuilder();
        _cstext.Initialize().Size(16).Bold()
                .Color(Colors.RGB(20, 47, 67)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("ΓΕΝΙΚΕΣ ΠΑΡΑΜΕΤΡΟΙ"))
                .PopAll();
        _lbltext.setText(BA.ObjectToCharSequence(_cstext.getObject()));
        // Free space between the logo panel and the bottom panel
        int appSpace = _pnlbottom.getTop() - _pnllogo.getHeight();
        _lbltext.setTop((int) (_pnllogo.getHeight() + 0.07 * appSpace));
        StringUtils stringutils2 = new StringUtils();
        // Sets the label's height to the measured height of its styled text, so the next gap
        // starts where the title actually ends. For example, with a 30 px title, the receipt panel
        // starts at 156 + 30 + 72 = 258.
        _lbltext.setHeight(stringutils2.MeasureMultilineTextHeight(_lbltext.getObject(), BA.ObjectToCharSequence(_lbltext.getText())));
        _pnlreceiptwidth.setTop((int) (_lbltext.getTop() + _lbltext.getHeight() + appSpace * 0.09));
        _lblitemtype.setTop(_pnlreceiptwidth.getTop() + _pnlreceiptwidth.getHeight() + Common.DipToCurrent(20));
        // Both buttons sit directly above the bottom panel. Their first widths and left positions
        // are replaced a few steps later, so the later lines decide the final geometry.
        int buttontwidth = (int) ((_root.getWidth() - Common.DipToCurrent(10)) / 2d);
        _btncancel.setTop(_pnlbottom.getTop() - _btncancel.getHeight());
        _btnok.setTop(_btncancel.getTop());
        _btncancel.setLeft(Common.DipToCurrent(2));
        _btncancel.setWidth(buttontwidth);
        _btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(6));
        _btnok.setWidth(buttontwidth);
        // With a root width of 1000 px at density 1, Cancel is at left 2 with width 496, and OK is
        // at left 502 with width 496. That leaves a 2 px edge margin on each side and a 4 px gap
        // between the buttons.
        _btncancel.setWidth((int) (_root.getWidth() / 2d - _btncancel.getLeft() - Common.DipToCurrent(2)));
        _btnok.setWidth(_btncancel.getWidth());
        _btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(4));
        CSBuilder _csbuilder1 = new CSBuilder();
        _csbuilder1.Initialize();
        // The OK and Cancel buttons show only a 14 dip icon. The image is their whole text.
        _csbuilder1.Image(Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14), Common.DipToCurrent(14), true);
        _csbuilder1.PopAll();
        _btnok.setText(BA.ObjectToCharSequence(_csbuilder1.getObject()));
        CSBuilder _csbuilder3 = new CSBuilder();
        _csbuilder3.Initialize();
        _csbuilder3.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14), Common.DipToCurrent(14), true);
        _csbuilder3.PopAll();
        _btncancel.setText(BA.ObjectToCharSequence(_csbuilder3.getObject()));
        List _l = new List();
        _l.Initialize();

        // The item order matters: index 0 and index 1 are what _saveparamsmydata maps to codes 101
        // and 102.
        _l.Add("Εμπορεύματα");
        _l.Add("Προϊόντα");

        _cmbitemtype._mbase.setVisible(true);
        // Makes the inner combo box as wide as its base panel before the items are set.
        _cmbitemtype._cmbbox.setWidth(_cmbitemtype._mbase.getWidth());
        _cmbitemtype._setitems(_l);
        _cmbitemtype._cmbbox.setTextColor(Colors.RGB(20, 47, 67));

        return "";
    }

    /**
     * Repeats _setwindow step by step with the same assets and sizes. A layout change made in one
     * of the two does not reach the other.
     */
    public String _setwindowold() throws Exception {
        CSBuilder _cslogo = new CSBuilder();
        _cslogo.Initialize();
        _cslogo.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
        _cslogo.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(_cslogo.getObject()));
        CSBuilder _csmenu = new CSBuilder();
        _csmenu.Initialize();
        _csmenu.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
        _csmenu.PopAll();
        _lblmenu.setText(BA.ObjectToCharSequence(_csmenu.getObject()));
        CSBuilder _cstext = new CSBuilder();
        _cstext.Initialize().Size(16).Bold()
                .Color(Colors.RGB(20, 47, 67)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("ΓΕΝΙΚΕΣ ΠΑΡΑΜΕΤΡΟΙ"))
                .PopAll();
        _lbltext.setText(BA.ObjectToCharSequence(_cstext.getObject()));
        int appSpace = _pnlbottom.getTop() - _pnllogo.getHeight();
        _lbltext.setTop((int) (_pnllogo.getHeight() + 0.07 * appSpace));
        StringUtils stringutils2 = new StringUtils();
        _lbltext.setHeight(stringutils2.MeasureMultilineTextHeight(_lbltext.getObject(), BA.ObjectToCharSequence(_lbltext.getText())));
        _pnlreceiptwidth.setTop((int) (_lbltext.getTop() + _lbltext.getHeight() + appSpace * 0.09));
        _lblitemtype.setTop(_pnlreceiptwidth.getTop() + _pnlreceiptwidth.getHeight() + Common.DipToCurrent(20));
        int buttontwidth = (int) ((_root.getWidth() - Common.DipToCurrent(10)) / 2d);
        _btncancel.setTop(_pnlbottom.getTop() - _btncancel.getHeight());
        _btnok.setTop(_btncancel.getTop());
        _btncancel.setLeft(Common.DipToCurrent(2));
        _btncancel.setWidth(buttontwidth);
        _btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(6));
        _btnok.setWidth(buttontwidth);
        _btncancel.setWidth((int) (_root.getWidth() / 2d - _btncancel.getLeft() - Common.DipToCurrent(2)));
        _btnok.setWidth(_btncancel.getWidth());
        _btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(4));
        CSBuilder _csbuilder1 = new CSBuilder();
        _csbuilder1.Initialize();
        _csbuilder1.Image(Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14), Common.DipToCurrent(14), true);
        _csbuilder1.PopAll();
        _btnok.setText(BA.ObjectToCharSequence(_csbuilder1.getObject()));
        CSBuilder _csbuilder3 = new CSBuilder();
        _csbuilder3.Initialize();
        _csbuilder3.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14), Common.DipToCurrent(14), true);
        _csbuilder3.PopAll();
        _btncancel.setText(BA.ObjectToCharSequence(_csbuilder3.getObject()));
        List _l = new List();
        _l.Initialize();

        _l.Add("Εμπορεύματα");
        _l.Add("Προϊόντα");

        _cmbitemtype._mbase.setVisible(true);
        _cmbitemtype._cmbbox.setWidth(_cmbitemtype._mbase.getWidth());
        _cmbitemtype._setitems(_l);
        _cmbitemtype._cmbbox.setTextColor(Colors.RGB(20, 47, 67));

        return "";
    }

    /**
     * Handles B4XPAGE_CREATED directly. The sender is stored first so code in the sub can read it.
     * Every other name returns SubNotFound, which leaves the lookup to the caller.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args)
            throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
