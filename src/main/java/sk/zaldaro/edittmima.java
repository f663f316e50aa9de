/*
 * Backs a B4XPages edit screen for one G_TMIMATA row. On creation it loads a layout and fills four
 * combo boxes with fixed choices. Each time the page appears it copies the row currently selected
 * on the pgManageTmimata page into the form. Combo and checkbox events turn the chosen indices
 * into the stored codes held in the _iv* fields and _istelh, which are the form's working state.
 * The OK button writes those fields, with the name and price text, back to the row in one
 * transaction, then returns to the manage page; cancel, the close label and the page's close
 * request each ask for confirmation before leaving without saving.
 */
package sk.zaldaro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object that the code retrieves as "pgEditTmima"; as a BA.SubDelegator it can receive event
 * names from the B4A runtime through callSub.
 */
public class edittmima extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method table shared by all instances; the first initialization fills it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _pnllogo = null;
    public LabelWrapper _lbltitle = null;
    public PanelWrapper _pnlbottom = null;
    public ButtonWrapper _btncancel = null;
    public ButtonWrapper _btnok = null;
    public LabelWrapper _lblclose = null;
    public LabelWrapper _lbllogo = null;
    public ImageViewWrapper _imgparoxos = null;
    /**
     * Row being edited, replaced from the manage page on every appear; at save only its _gt_id is
     * read, as the WHERE key.
     */
    public ctmimata _ivselectedtmima = null;
    /**
     * Stored VAT class code, not the combo index; the two are translated both ways in
     * _cmbvatclass_selectedindexchanged and _setfields.
     */
    public int _ivvatclass = 0;
    /**
     * Stored type code; combo indices 0, 1 and 2 give the same value and any other index gives 1.
     */
    public int _ivtype = 0;
    /**
     * Exemption code written to gt_vatexem; it only matters for VAT class 0, the class for which
     * the exemption picker is shown.
     */
    public int _ivvatexem = 0;
    /**
     * UBL exemption string paired with _ivvatexem; it is derived from the code by the switch
     * tables and saved alongside it.
     */
    public String _ivvatexemubl = "";
    /**
     * 0 or 1 flag saved as gt_isTelh, driven by the checkbox and by choosing VAT class 0.
     */
    public int _istelh = 0;
    /**
     * 8 or 16 while _istelh is 1; _btnok_click forces it to 0 before saving when the flag is 0.
     */
    public int _ivtelhcategory = 0;
    public b4xcombobox _cmbvatclass = null;
    public EditTextWrapper _tfname = null;
    public LabelWrapper _lblvatclass = null;
    public LabelWrapper _lbltype = null;
    public b4xcombobox _cmbtype = null;
    public LabelWrapper _lblprice = null;
    public EditTextWrapper _tfprice = null;
    public LabelWrapper _lblname = null;
    public LabelWrapper _lblvatexem = null;
    public b4xcombobox _cmbvatexem = null;
    public CompoundButtonWrapper.CheckBoxWrapper _cbistelh = null;
    public b4xcombobox _cmbtelh = null;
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
     * Creates the BA context only once per instance and then runs class_globals, which gives every
     * view and state field a fresh object or default value.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.edittmima");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell (debug) mode class_globals is called by reflection; otherwise it is raised as
        // an event through the same BA, so both paths run the same initializer.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", edittmima.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs on every visit, so the name, price and combos are reloaded from whatever row the manage
     * page has selected at that moment.
     */
    public String _b4xpage_appear() throws Exception {
        _setfields();
        return "";
    }

    /**
     * The state machine runs straight away because Msgbox2 is modal, and the wrapper hands its
     * true or false result back to the caller.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Called once when the page is created; the defaults applied here by _setwindow are
     * overwritten by _setfields each time the page appears.
     */
    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        _root = wrapper;
        wrapper.LoadLayout("edittmimalayoutnew", ba);
        _setwindow();
        return "";
    }

    public String _btncancel_click() throws Exception {
        // Msgbox2 returns -1 for the positive button, here labelled "Ναι" (yes); any other answer
        // leaves the page open with the edits intact.
        if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στη διαχείση τμημάτων; Τυχόν αλλαγές δε θα αποθηκευτούν!"),
                BA.ObjectToCharSequence("Προσοχή"), "Ναι", "",
                "Όχι", (Bitmap) Common.Null, ba) == -1) {
            // Shows the manage page, then looks up the instance registered as "pgEditTmima" and
            // closes it; the close label does exactly the same.
            b4xpages._showpage(ba, "pgManageTmimata");
            new edittmima();
            edittmima editPage = (edittmima) b4xpages._getpage(ba, "pgEditTmima");
            b4xpages._closepage(ba, editPage);
        }
        return "";
    }

    public String _btnok_click() throws Exception {
        // Trimmed text is parsed and rounded to two decimals, so "3.456" is stored as 3.46. The
        // parse runs before the transaction starts, so a blank or non-numeric price throws out of
        // the handler and nothing is written.
        double price = Common.Round2(Double.parseDouble(_tfprice.getText().trim()), 2);
        // Unchecking the checkbox leaves the old category in place, so it is cleared here to keep
        // non-telh rows at category 0.
        if (_istelh == 0) {
            _ivtelhcategory = 0;
        }
        // Changes are committed only if TransactionSuccessful is reached before EndTransaction;
        // the failure path ends the transaction without it, so the UPDATE is rolled back.
        main._sql1.BeginTransaction();
        try {
            // Parameter order must match the placeholders: price into gt_limit, then name, VAT
            // class, type, exemption code, UBL string, telh flag, category, and finally the row id
            // for the WHERE clause.
            main._sql1.ExecNonQuery2("UPDATE G_TMIMATA set gt_limit = ?, gt_name = ?, gt_vat_class = ?, gt_type = ?, gt_vatexem = ?, gt_vatexemUBL = ?, gt_isTelh = ?, gt_telhCategory = ?  where gt_id = ?",
                    Common.ArrayToList(new Object[]{Double.valueOf(price), _tfname.getText().trim(),
                    Integer.valueOf(_ivvatclass), Integer.valueOf(_ivtype), Integer.valueOf(_ivvatexem), _ivvatexemubl,
                    Integer.valueOf(_istelh), Integer.valueOf(_ivtelhcategory),
                    Integer.valueOf(_ivselectedtmima._gt_id)}));
            main._sql1.TransactionSuccessful();
        } catch (Exception e) {
            // On failure the error is logged and shown as a long toast, and the page stays open so
            // the user can correct the input.
            ba.setLastException(e);
            Common.LogImpl("726148881", Common.LastException(ba).getMessage(), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
            main._sql1.EndTransaction();
            return "";
        }
        // Commits, then refreshes the list held by the basic page so it shows the new values
        // before navigation moves back to the manage page.
        main._sql1.EndTransaction();
        new basicpage();
        ((basicpage) b4xpages._getpage(ba, "pgBasicPage"))._refreshtmimata();
        b4xpages._showpage(ba, "pgManageTmimata");
        new edittmima();
        edittmima editPage = (edittmima) b4xpages._getpage(ba, "pgEditTmima");
        b4xpages._closepage(ba, editPage);
        return "";
    }

    /**
     * Fires when the user toggles the telh checkbox; the combo beside it is shown only while the
     * box is checked.
     */
    public String _cbistelh_checkedchange(boolean checked) throws Exception {
        if (checked) {
            _istelh = 1;
            // Category resets to 8, the value for combo index 0, whatever the combo currently
            // shows.
            _ivtelhcategory = 8;
            _cmbtelh._mbase.setVisible(true);
        } else {
            // _ivtelhcategory is left as it was; the save step zeroes it because the flag is now
            // 0.
            _istelh = 0;
            _cmbtelh._mbase.setVisible(false);
        }
        return "";
    }

    /**
     * Initializer run by innerInitialize: creates empty view wrappers and combo objects and zeroes
     * every code field.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnllogo = new PanelWrapper();
        _lbltitle = new LabelWrapper();
        _pnlbottom = new PanelWrapper();
        _btncancel = new ButtonWrapper();
        _btnok = new ButtonWrapper();
        _lblclose = new LabelWrapper();
        _lbllogo = new LabelWrapper();
        _imgparoxos = new ImageViewWrapper();
        _ivselectedtmima = new ctmimata();
        _ivvatclass = 0;
        _ivtype = 0;
        _ivvatexem = 0;
        _ivvatexemubl = "";
        _istelh = 0;
        _ivtelhcategory = 0;
        _cmbvatclass = new b4xcombobox();
        _tfname = new EditTextWrapper();
        _lblvatclass = new LabelWrapper();
        _lbltype = new LabelWrapper();
        _cmbtype = new b4xcombobox();
        _lblprice = new LabelWrapper();
        _tfprice = new EditTextWrapper();
        _lblname = new LabelWrapper();
        _lblvatexem = new LabelWrapper();
        _cmbvatexem = new b4xcombobox();
        _cbistelh = new CompoundButtonWrapper.CheckBoxWrapper();
        _cmbtelh = new b4xcombobox();
        return "";
    }

    /**
     * Index 0 maps to category 8; any other index, not just 1, maps to 16.
     */
    public String _cmbtelh_selectedindexchanged(int index) throws Exception {
        if (index == 0) {
            _ivtelhcategory = 8;
        } else {
            _ivtelhcategory = 16;
        }
        return "";
    }

    /**
     * Indices 0 and 2 map to themselves; index 1 and any index past 2 both give type 1.
     */
    public String _cmbtype_selectedindexchanged(int index) throws Exception {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    _ivtype = 1;
                } else {
                    _ivtype = 2;
                }
            } else {
                _ivtype = 1;
            }
        } else {
            _ivtype = 0;
        }
        return "";
    }

    // Combo order is 0%, low, reduced, normal, high; stored VAT classes are 0, 1, 3, 4, 2.
    public String _cmbvatclass_selectedindexchanged(int index) throws Exception {
        // Every non-zero class hides the exemption label and picker and shows the telh checkbox
        // and combo; an index past 4 falls back to class 3.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            _ivvatclass = 3;
                            _lblvatexem.setVisible(false);
                            _cmbvatexem._mbase.setVisible(false);
                            _cmbtelh._mbase.setVisible(true);
                            _cbistelh.setVisible(true);
                        } else {
                            _ivvatclass = 2;
                            _lblvatexem.setVisible(false);
                            _cmbvatexem._mbase.setVisible(false);
                            _cmbtelh._mbase.setVisible(true);
                            _cbistelh.setVisible(true);
                        }
                    } else {
                        _ivvatclass = 4;
                        _lblvatexem.setVisible(false);
                        _cmbvatexem._mbase.setVisible(false);
                        _cmbtelh._mbase.setVisible(true);
                        _cbistelh.setVisible(true);
                    }
                } else {
                    _ivvatclass = 3;
                    _lblvatexem.setVisible(false);
                    _cmbvatexem._mbase.setVisible(false);
                    _cmbtelh._mbase.setVisible(true);
                    _cbistelh.setVisible(true);
                }
            } else {
                _ivvatclass = 1;
                _lblvatexem.setVisible(false);
                _cmbvatexem._mbase.setVisible(false);
                _cmbtelh._mbase.setVisible(true);
                _cbistelh.setVisible(true);
            }
        } else {
            // The zero-rate class shows the exemption picker and clears the telh state: flag 0,
            // checkbox unchecked, combo back to index 0 with category 8, then both telh controls
            // are hidden.
            _ivvatclass = 0;
            _lblvatexem.setVisible(true);
            _cmbvatexem._mbase.setVisible(true);
            _istelh = 0;
            _cbistelh.setChecked(false);
            _cmbtelh._setselectedindex(0);
            _ivtelhcategory = 8;
            _cmbtelh._mbase.setVisible(false);
            _cbistelh.setVisible(false);
        }
        return "";
    }

    // The stored exemption code is one-based: combo index + 1.
    public String _cmbvatexem_selectedindexchanged(int index) throws Exception {
        // Assigns and tests the code in one step; for example index 4 gives code 5 and
        // "VATEX-EU-143". A code outside 1 to 31 keeps the previous UBL string.
        switch (_ivvatexem = index + 1) {
            case 1:
                _ivvatexemubl = "VATEX-EU-132-1F";
                break;
            case 2:
                _ivvatexemubl = "VATEX-EU-79-C";
                break;
            case 3:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 4:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 5:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 6:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 7:
                _ivvatexemubl = "VATEX-EU-132";
                break;
            case 8:
                _ivvatexemubl = "VATEX-EU-143-1B";
                break;
            case 9:
                _ivvatexemubl = "VATEX-EU-143-1C";
                break;
            case 10:
                _ivvatexemubl = "VATEX-EU-148";
                break;
            case 11:
                _ivvatexemubl = "VATEX-EU-148";
                break;
            case 12:
                _ivvatexemubl = "VATEX-EU-148-A";
                break;
            case 13:
                _ivvatexemubl = "VATEX-EU-148-A";
                break;
            case 14:
                _ivvatexemubl = "VATEX-EU-132";
                break;
            case 15:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 16:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 17:
                _ivvatexemubl = "VATEX-EU-148";
                break;
            case 18:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 19:
                _ivvatexemubl = "VATEX-EU-143-1K";
                break;
            case 20:
                _ivvatexemubl = "VATEX-EU-D";
                break;
            case 21:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 22:
                _ivvatexemubl = "VATEX-EU-F";
                break;
            case 23:
                _ivvatexemubl = "VATEX-EU-J";
                break;
            case 24:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 25:
                _ivvatexemubl = "VATEX-EU-143-1B";
                break;
            case 26:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 27:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 28:
                _ivvatexemubl = "VATEX-EU-143-1B";
                break;
            case 29:
                _ivvatexemubl = "VATEX-EU-143";
                break;
            case 30:
                _ivvatexemubl = "VATEX-EU-132";
                break;
            case 31:
                _ivvatexemubl = "VATEX-EU-143-1C";
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Returns the page itself so the caller can keep the initialized instance.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Same confirm-and-leave sequence as the cancel button, so both exits behave identically.
     */
    public String _lblclose_click() throws Exception {
        if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στη διαχείση τμημάτων; Τυχόν αλλαγές δε θα αποθηκευτούν!"),
                BA.ObjectToCharSequence("Προσοχή"), "Ναι", "",
                "Όχι", (Bitmap) Common.Null, ba) == -1) {
            b4xpages._showpage(ba, "pgManageTmimata");
            new edittmima();
            edittmima editPage = (edittmima) b4xpages._getpage(ba, "pgEditTmima");
            b4xpages._closepage(ba, editPage);
        }
        return "";
    }

    /**
     * Copies the selected row into the form and the working fields; it must run after _setwindow
     * has filled the combos, or the indices set here would have no items to select.
     */
    public String _setfields() throws Exception {
        new managetmimata();
        // The manage page must have set its _ivselectedtmima before this page appears; this field
        // then refers to that same object.
        _ivselectedtmima = ((managetmimata) b4xpages._getpage(ba, "pgManageTmimata"))._ivselectedtmima;
        _lbltitle.setText(BA.ObjectToCharSequence("ΔΙΑΧΕΙΡΙΣΗ ΤΜΗΜΑΤΟΣ: "
                + _ivselectedtmima._gt_tm_no));
        _ivvatclass = _ivselectedtmima._gt_vat_class;
        _tfname.setText(BA.ObjectToCharSequence(_ivselectedtmima._gt_name));
        _istelh = _ivselectedtmima._gt_istelh;
        _ivtelhcategory = _ivselectedtmima._gt_telhcategory;
        // Inverse of the combo mapping: class 0 gives index 0, 1 gives 1, 2 gives 4, 3 gives 2 and
        // 4 gives 3; any other class shows index 3 while _ivvatclass keeps the stored value.
        int vatClass = _ivvatclass;
        if (vatClass != 0) {
            if (vatClass != 1) {
                if (vatClass != 2) {
                    if (vatClass != 3) {
                        if (vatClass != 4) {
                            _cmbvatclass._setselectedindex(3);
                            _lblvatexem.setVisible(false);
                            _cmbvatexem._mbase.setVisible(false);
                            _cmbtelh._mbase.setVisible(true);
                            _cbistelh.setVisible(true);
                        } else {
                            _cmbvatclass._setselectedindex(3);
                            _lblvatexem.setVisible(false);
                            _cmbvatexem._mbase.setVisible(false);
                            _cmbtelh._mbase.setVisible(true);
                            _cbistelh.setVisible(true);
                        }
                    } else {
                        _cmbvatclass._setselectedindex(2);
                        _lblvatexem.setVisible(false);
                        _cmbvatexem._mbase.setVisible(false);
                        _cmbtelh._mbase.setVisible(true);
                        _cbistelh.setVisible(true);
                    }
                } else {
                    _cmbvatclass._setselectedindex(4);
                    _lblvatexem.setVisible(false);
                    _cmbvatexem._mbase.setVisible(false);
                    _cmbtelh._mbase.setVisible(true);
                    _cbistelh.setVisible(true);
                }
            } else {
                _cmbvatclass._setselectedindex(1);
                _lblvatexem.setVisible(false);
                _cmbvatexem._mbase.setVisible(false);
                _cmbtelh._mbase.setVisible(true);
                _cbistelh.setVisible(true);
                _cmbtelh._mbase.setVisible(true);
                _cbistelh.setVisible(true);
            }
        } else {
            _cmbvatclass._setselectedindex(0);
            _lblvatexem.setVisible(true);
            _cmbvatexem._mbase.setVisible(true);
            // Only the zero-rate branch loads the exemption code and UBL string from the row; for
            // other classes both fields keep their current values.
            _ivvatexem = _ivselectedtmima._gt_vatexem;
            _ivvatexemubl = _ivselectedtmima._gt_vatexemubl;
            // Code 5 selects index 4; a code of 0 or below selects index 0 while _ivvatexem keeps
            // the stored value.
            _cmbvatexem._setselectedindex(_ivvatexem > 0 ? _ivvatexem - 1 : 0);
            // Recomputes the UBL string from the code, so for codes 1 to 31 the stored
            // _gt_vatexemubl loaded just above is replaced; for any other code the stored string
            // is kept.
            switch (_ivvatexem) {
                case 1:
                    _ivvatexemubl = "VATEX-EU-132-1F";
                    break;
                case 2:
                    _ivvatexemubl = "VATEX-EU-79-C";
                    break;
                case 3:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 4:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 5:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 6:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 7:
                    _ivvatexemubl = "VATEX-EU-132";
                    break;
                case 8:
                    _ivvatexemubl = "VATEX-EU-143-1B";
                    break;
                case 9:
                    _ivvatexemubl = "VATEX-EU-143-1C";
                    break;
                case 10:
                    _ivvatexemubl = "VATEX-EU-148";
                    break;
                case 11:
                    _ivvatexemubl = "VATEX-EU-148";
                    break;
                case 12:
                    _ivvatexemubl = "VATEX-EU-148-A";
                    break;
                case 13:
                    _ivvatexemubl = "VATEX-EU-148-A";
                    break;
                case 14:
                    _ivvatexemubl = "VATEX-EU-132";
                    break;
                case 15:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 16:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 17:
                    _ivvatexemubl = "VATEX-EU-148";
                    break;
                case 18:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 19:
                    _ivvatexemubl = "VATEX-EU-143-1K";
                    break;
                case 20:
                    _ivvatexemubl = "VATEX-EU-D";
                    break;
                case 21:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 22:
                    _ivvatexemubl = "VATEX-EU-F";
                    break;
                case 23:
                    _ivvatexemubl = "VATEX-EU-J";
                    break;
                case 24:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 25:
                    _ivvatexemubl = "VATEX-EU-143-1B";
                    break;
                case 26:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 27:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 28:
                    _ivvatexemubl = "VATEX-EU-143-1B";
                    break;
                case 29:
                    _ivvatexemubl = "VATEX-EU-143";
                    break;
                case 30:
                    _ivvatexemubl = "VATEX-EU-132";
                    break;
                case 31:
                    _ivvatexemubl = "VATEX-EU-143-1C";
                    break;
                default:
                    break;
            }
            _cmbtelh._mbase.setVisible(false);
            _cbistelh.setVisible(false);
        }
        // Types 0, 1 and 2 select the matching index in cmbtype.
        int type = _ivselectedtmima._gt_type;
        _ivtype = type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    _cmbvatclass._setselectedindex(1);
                } else {
                    _cmbtype._setselectedindex(2);
                }
            } else {
                _cmbtype._setselectedindex(1);
            }
        } else {
            _cmbtype._setselectedindex(0);
        }
        // Flag 1 shows and checks the telh controls, and category 8 selects index 0 while any
        // other category selects index 1. Otherwise the controls go back to unchecked, index 0 and
        // hidden, and the stored category stays in _ivtelhcategory until the save zeroes it.
        if (_istelh == 1) {
            _cmbtelh._mbase.setVisible(true);
            _cbistelh.setChecked(true);
            if (_ivtelhcategory == 8) {
                _cmbtelh._setselectedindex(0);
            } else {
                _cmbtelh._setselectedindex(1);
            }
        } else {
            _cbistelh.setChecked(false);
            _cmbtelh._setselectedindex(0);
            _cmbtelh._mbase.setVisible(false);
        }
        // Shows the row's gt_limit, the same column that _btnok_click writes the parsed price to.
        _tfprice.setText(BA.ObjectToCharSequence(Double.valueOf(_ivselectedtmima._gt_limit)));
        return "";
    }

    /**
     * Runs once at page creation. It builds the icon labels and fills the four combos, setting
     * each working field to the value its default index stands for.
     */
    public String _setwindow() throws Exception {
        // Logo text combines a 40dip asset image, a non-breaking space (Chr 160) and text lowered
        // by 14dip; PopAll closes the open styles before getObject builds the sequence.
        CSBuilder logoBuilder = new CSBuilder();
        logoBuilder.Initialize();
        logoBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
        logoBuilder.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(logoBuilder.getObject()));
        // The close label uses the same pattern with a 10dip icon and no vertical shift.
        CSBuilder closeBuilder = new CSBuilder();
        closeBuilder.Initialize();
        closeBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "menu-close.png").getObject(), Common.DipToCurrent(10),
                Common.DipToCurrent(10), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .Append(BA.ObjectToCharSequence(" CLOSE"));
        closeBuilder.PopAll();
        _lblclose.setText(BA.ObjectToCharSequence(closeBuilder.getObject()));
        // The OK and cancel buttons show only a 14dip image, with no text.
        CSBuilder okBuilder = new CSBuilder();
        okBuilder.Initialize();
        okBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true);
        okBuilder.PopAll();
        _btnok.setText(BA.ObjectToCharSequence(okBuilder.getObject()));
        CSBuilder cancelBuilder = new CSBuilder();
        cancelBuilder.Initialize();
        cancelBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true);
        cancelBuilder.PopAll();
        _btncancel.setText(BA.ObjectToCharSequence(cancelBuilder.getObject()));
        // Item order must stay 0%, low, reduced, normal, high, because both VAT index mappings
        // depend on these positions; the rates are read from main when the page is created.
        List list = new List();
        list.Initialize();
        list.Add("Μηδενικό (0%)");
        list.Add("Χαμηλό (" + BA.NumberToString(main._vatxamilo) + "%)");
        list.Add("Μειωμένο (" + BA.NumberToString(main._vatmeiomeno) + "%)");
        list.Add("Κανονικό (" + BA.NumberToString(main._vatkanoniko) + "%)");
        list.Add("Υψηλό (" + BA.NumberToString(main._vatypsilo) + "%)");
        // The inner spinner is stretched to the combo's base width before the items are set.
        _cmbvatclass._cmbbox.setWidth(_cmbvatclass._mbase.getWidth());
        _cmbvatclass._setitems(list);
        SpinnerWrapper spinnerWrapper = _cmbvatclass._cmbbox;
        spinnerWrapper.setTextColor(Colors.RGB(20, 47, 67));
        // Index 2 stands for class 3 under the combo mapping, so the two defaults agree.
        _cmbvatclass._setselectedindex(2);
        _ivvatclass = 3;
        List list2 = new List();
        list2.Initialize();
        list2.Add("Προϊόντα");
        list2.Add("Εμπορεύματα");
        list2.Add("Υπηρεσίες");
        _cmbtype._cmbbox.setWidth(_cmbtype._mbase.getWidth());
        _cmbtype._setitems(list2);
        SpinnerWrapper spinnerWrapper2 = _cmbtype._cmbbox;
        spinnerWrapper2.setTextColor(Colors.RGB(20, 47, 67));
        // Index 1 stands for type 1, so the combo and _ivtype start in agreement.
        _cmbtype._setselectedindex(1);
        _ivtype = 1;
        // Thirty-one entries, whose positions 0 to 30 become codes 1 to 31 in the UBL switch
        // tables; reordering or inserting entries would change which code gets stored.
        List list3 = new List();
        list3.Initialize();
        list3.Add("Άρθρο 2 και 3 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 5 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 13 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 14 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 16 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 19 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 22 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 24 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 25 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 26 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 27 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 27 - Πλοία Ανοικτής Θαλάσσης του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 27.1.γ - Πλοία Ανοικτής Θαλάσσης του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 28 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 39 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 39α του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 40 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 41 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 47 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 43 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 44 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 45 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 46 του Κώδικα ΦΠΑ");
        list3.Add("Άρθρο 6 του Κώδικα ΦΠΑ");
        list3.Add("ΠΟΛ.1029/1995");
        list3.Add("ΠΟΛ.1167/2015");
        list3.Add("Λοιπές Εξαιρέσεις ΦΠΑ");
        list3.Add("Άρθρο 24 περ. β' παρ.1 του Κώδικα ΦΠΑ, (Tax Free)");
        list3.Add("Άρθρο 47β, του Κώδικα ΦΠΑ (OSS μη ενωσιακό καθεστώς)");
        list3.Add("Άρθρο 47γ, του Κώδικα ΦΠΑ (OSS ενωσιακό καθεστώς)");
        list3.Add("Άρθρο 47δ του Κώδικα ΦΠΑ (IOSS)");
        _cmbvatexem._setitems(list3);
        SpinnerWrapper spinnerWrapper3 = _cmbvatexem._cmbbox;
        spinnerWrapper3.setTextColor(Colors.RGB(20, 47, 67));
        // Index 0 gives code 1 and its UBL string; the picker starts hidden because the default
        // class 3 is not zero.
        _cmbvatexem._setselectedindex(0);
        _lblvatexem.setVisible(false);
        _cmbvatexem._mbase.setVisible(false);
        _ivvatexem = _cmbvatexem._getselectedindex() + 1;
        _ivvatexemubl = "VATEX-EU-132-1F";
        // Two entries, index 0 and 1, matching categories 8 and 16 in
        // _cmbtelh_selectedindexchanged.
        List list4 = new List();
        list4.Initialize();
        list4.Add("Σακούλα");
        list4.Add("Πλαστικά");
        _cmbtelh._cmbbox.setWidth(_cmbtelh._mbase.getWidth());
        _cmbtelh._setitems(list4);
        SpinnerWrapper spinnerWrapper4 = _cmbtelh._cmbbox;
        spinnerWrapper4.setTextColor(Colors.RGB(20, 47, 67));
        _cmbtelh._setselectedindex(0);
        return "";
    }

    /**
     * Dispatches only B4XPAGE_CREATED directly, passing args[0] as the root view; any other name
     * returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine behind _b4xpage_closerequest; _n keeps the dialog answer between states.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        int _n = 0;
        edittmima parent;

        public ResumableSub_B4XPage_CloseRequest(edittmima parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // States: 0 shows the dialog, 1 branches on the answer, 3 allows closing, 5 refuses
            // it, and 6 and -1 finish.
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 5) {
                                if (state != 6) {
                                    continue;
                                }
                                // State 6 only marks the sub finished, so the loop exits on its
                                // next check.
                                this.state = -1;
                                continue;
                            }
                            // Any answer other than the positive button refuses the close, and the
                            // page stays open.
                            this.state = 6;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        // A positive answer shows the manage page and returns true, letting the
                        // close go ahead.
                        this.state = 6;
                        b4xpages._showpage(ba, "pgManageTmimata");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    }
                    // Moves to 3 or 5 according to the stored answer; -1 is the positive button.
                    this.state = 6;
                    if (_n == -1) {
                        this.state = 3;
                        continue;
                    }
                    this.state = 5;
                    continue;
                }
                // State 0 advances to 1 before the modal dialog so that the next pass reads the
                // stored answer.
                this.state = 1;
                CharSequence message = BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στη διαχείση τμημάτων; Τυχόν αλλαγές δε θα αποθηκευτούν!");
                CharSequence title = BA.ObjectToCharSequence("Προσοχή");
                _n = Common.Msgbox2(message, title, "Ναι", "", "Όχι",
                        (Bitmap) Common.Null, ba);
            }
            // Reached only if the sub is resumed after finishing, when state 6 has moved to -1; it
            // then returns null.
            Common.ReturnFromResumableSub(this, null);
        }
    }
}
