/*
 * Shows a B4XPages screen listing every issued transaction in the local E_TRANSACTIONS table whose
 * et_ParochosMark is null or empty, with one styled panel per row in a customlistview. Each time
 * the page appears it rebuilds the header labels and date dialog, then reloads the list under a
 * progress dialog. Tapping a row loads that transaction's line items and document-type row into
 * instance fields, sets starter._isfromekkremh and calls starter._sendoffline; the upload-all
 * button sets the same flag and calls starter._sendallekkremh. _initialize must run before
 * B4XPage_Created, because the fields it creates are bound to views when layouts load.
 */
package sk.zaldaro;

import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class manageofflinetransactions extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static map from sub name to Method, loaded once by the first instance's innerInitialize and
     * then handed to the BA of every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Calendar template styled in _setlighttheme; _setwindow sets its date to the current time on
     * each appearance.
     */
    public b4xdatetemplate _datetemplate = null;
    public b4xdialog _dialog = null;
    public int _ivselectedrow = 0;
    /**
     * Transaction of the most recently tapped row, taken from the value stored with that row in
     * _gettransactions.
     */
    public ctransactions _ivtransaction = null;
    /**
     * Line items of _ivtransaction, replaced as a whole on each tap.
     */
    public List _ivlisttransitems = null;
    /**
     * Document-type row (from E_PARASTATIKA) matching _ivtransaction's epar_id.
     */
    public cparastatika _ivselparastatiko = null;
    public ImageViewWrapper _imgback = null;
    public customlistview _clvdata = null;
    public ButtonWrapper _btnshow = null;
    public PanelWrapper _pnlbottom = null;
    public PanelWrapper _pnllogo = null;
    public LabelWrapper _lbltext = null;
    public b4xcombobox _cmbparastatika = null;
    public ButtonWrapper _btnsendmydata = null;
    public ButtonWrapper _btnissue = null;
    public ctransactions _ivselectedtransaction = null;
    public ctransactions _ivuploadedtransaction = null;
    public PanelWrapper _pnltitle = null;
    /**
     * This and the following row labels are assigned by each item layout load in
     * _createsimpleitemtrans, so right after a load they point at that new row's views, which is
     * why that method writes to them directly.
     */
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _lbltotal = null;
    public LabelWrapper _lblcustomer = null;
    public LabelWrapper _lbltransinfo = null;
    public ButtonWrapper _btnsendlogisti = null;
    public LabelWrapper _lbltransactionseriesno = null;
    public LabelWrapper _lblmenu = null;
    public LabelWrapper _lbllogo = null;
    public previewtransaction _pgpreviewtransaction = null;
    public errormsg _pgerrormsg = null;
    public ButtonWrapper _btnuploadall = null;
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
     * Creates the BA once per instance, filling the shared sub map only on the first instance. It
     * then runs class_globals: directly by reflection in shell mode, otherwise through
     * raiseEvent2. The BA must exist first because both paths use it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "sk.zaldaro.manageofflinetransactions");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", manageofflinetransactions.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Header and dialog setup runs before the reload, and the list is rebuilt from the database on
     * every appearance, so rows that have since received a provider mark drop out.
     */
    public String _b4xpage_appear() throws Exception {
        _setwindow();
        _updatelabel();
        return "";
    }

    /**
     * Starts the close-request state machine, which finishes in its first resume, and returns it
     * wrapped so B4XPages can wait for its boolean result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest __ref = new ResumableSub_B4XPage_CloseRequest(this);
        __ref.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), __ref);
    }

    /**
     * Loading the layout binds the page's view fields, so it must come before any view is used.
     * Colour -1 is opaque white. The error page is registered only if it isn't yet initialized, so
     * a second creation doesn't add it twice. The title set here is replaced in _setwindow when
     * the page appears.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root.LoadLayout("manageofflinetransactionslayout", ba);
        _dialog._initialize(ba, _root);
        _dialog._title = "Input Dialog Example";
        _dialog._buttonscolor = Colors.RGB(20, 47, 67);
        _dialog._buttonstextcolor = -1;
        _dialog._titlebarcolor = -1;
        _dialog._titlebartextcolor = Colors.RGB(20, 47, 67);
        _dialog._backgroundcolor = -1;
        _dialog._bordercornersradius = 0;
        _dialog._borderwidth = 0;
        if (!_pgerrormsg.IsInitialized()) {
            _pgerrormsg._initialize(ba);
            b4xpages._addpage(ba, "pgErrorMsg", _pgerrormsg);
        }
        return "";
    }

    /**
     * The dialog object exists from _class_globals but is initialized only in
     * B4XPage_Created/_setwindow, so the guard skips closing before that; -1 is passed as the
     * close result.
     */
    public String _b4xpage_disappear() throws Exception {
        if (!_dialog.IsInitialized()) {
            return "";
        }
        _dialog._close(-1);
        return "";
    }

    /**
     * Same guard and close as in _b4xpage_disappear.
     */
    public String _b4xpage_foreground() throws Exception {
        if (!_dialog.IsInitialized()) {
            return "";
        }
        _dialog._close(-1);
        return "";
    }

    public String _btnshow_click() throws Exception {
        return "";
    }

    public String _btnuploadall_click() throws Exception {
        // The flag is set before the call, in the same order as in _clvdata_itemclick.
        starter._isfromekkremh = true;
        starter._sendallekkremh();
        return "";
    }

    /**
     * Allocates every instance field. View wrappers stay unbound until a layout load assigns them.
     * The selected row starts at -1.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _datetemplate = new b4xdatetemplate();
        _dialog = new b4xdialog();
        _ivselectedrow = -1;
        _ivtransaction = new ctransactions();
        _ivlisttransitems = new List();
        _ivselparastatiko = new cparastatika();
        _imgback = new ImageViewWrapper();
        _clvdata = new customlistview();
        _btnshow = new ButtonWrapper();
        _pnlbottom = new PanelWrapper();
        _pnllogo = new PanelWrapper();
        _lbltext = new LabelWrapper();
        _cmbparastatika = new b4xcombobox();
        _btnsendmydata = new ButtonWrapper();
        _btnissue = new ButtonWrapper();
        _ivselectedtransaction = new ctransactions();
        _ivuploadedtransaction = new ctransactions();
        _pnltitle = new PanelWrapper();
        _lbltitle = new LabelWrapper();
        _label1 = new LabelWrapper();
        _lbltotal = new LabelWrapper();
        _lblcustomer = new LabelWrapper();
        _lbltransinfo = new LabelWrapper();
        _btnsendlogisti = new ButtonWrapper();
        _lbltransactionseriesno = new LabelWrapper();
        _lblmenu = new LabelWrapper();
        _lbllogo = new LabelWrapper();
        _pgpreviewtransaction = new previewtransaction();
        _pgerrormsg = new errormsg();
        _btnuploadall = new ButtonWrapper();
        return "";
    }

    /**
     * _value is the ctransactions passed to _clvdata._add in _gettransactions. The method copies
     * that transaction's item rows and its document-type row into instance fields, then starts
     * transmission.
     */
    public String _clvdata_itemclick(int _index, Object _value) throws Exception {
        SQL.CursorWrapper _cursor1 = null;
        ctransitems _items = null;
        List _ad = null;
        SQL.CursorWrapper _parastatikacur = null;
        cparastatika _parasxtatiko = null;
        _ivtransaction = (ctransactions) _value;
        _cursor1 = new SQL.CursorWrapper();
        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql1.ExecQuery("SELECT * FROM E_TRANS_ITEMS WHERE et_id = "
                + BA.NumberToString(_ivtransaction._et_id)));
        _ad = new List();
        _ad.Initialize();
        // With zero item rows the limit is -1, so the loop is skipped and the list stays empty.
        // With three rows the limit is 2, and positions 0, 1 and 2 are read.
        final int limit = _cursor1.getRowCount() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _cursor1.setPosition(_i);
            _items = new ctransitems();
            _items._eit_id = _cursor1.GetInt("eit_id");
            _items._et_id = _cursor1.GetInt("et_id");
            _items._eti_description = _cursor1.GetString("eti_description");
            _items._eti_disc_perc = _cursor1.GetDouble("eti_disc_perc");
            _items._eti_disc_vat_sum = _cursor1.GetDouble("eti_disc_vat_sum");
            _items._eti_disc_value = _cursor1.GetDouble("eti_disc_value");
            _items._eti_id = _cursor1.GetInt("eti_id");
            _items._eti_quantity = _cursor1.GetDouble("eti_quantity");
            _items._eti_tot_value = _cursor1.GetDouble("eti_tot_value");
            _items._eti_unit_price = _cursor1.GetDouble("eti_unit_price");
            _items._eti_vat_class = _cursor1.GetInt("eti_vat_class");
            _items._eti_vat_factor = _cursor1.GetDouble("eti_vat_factor");
            _items._eti_vat_sum = _cursor1.GetDouble("eti_vat_sum");
            _items._eti_type = _cursor1.GetInt("eti_type");
            _ad.Add(_items);
        }
        _ivlisttransitems = _ad;
        _parastatikacur = new SQL.CursorWrapper();
        _parastatikacur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA WHERE epar_id = "
                + BA.NumberToString(_ivtransaction._epar_id)));
        // Position 0 is read without a row-count check, so a document-type row with this epar_id
        // is expected to exist.
        _parastatikacur.setPosition(0);
        _parasxtatiko = new cparastatika();
        // Arguments follow the column order that cparastatika._initialize takes: id, codes and
        // names, then required-customer flag, order, short name, series, number and print-again
        // flag.
        _parasxtatiko._initialize(ba, _parastatikacur.GetInt("epar_id"), _parastatikacur.GetString("epar_fiscalcode"),
                _parastatikacur.GetString("epar_name"), _parastatikacur.GetString("epar_type"),
                _parastatikacur.GetString("epar_mydatacode"), _parastatikacur.GetString("epar_mydatacode2"),
                _parastatikacur.GetString("epar_mydatacode3"), _parastatikacur.GetInt("epar_requiredcustomer"),
                _parastatikacur.GetInt("epar_order"), _parastatikacur.GetString("epar_shortname"),
                _parastatikacur.GetString("epar_transseries"), _parastatikacur.GetInt("epar_transno"),
                _parastatikacur.GetInt("epar_printagain"));
        _ivselparastatiko = _parasxtatiko;
        // The second argument false makes the progress dialog non-cancelable; this method doesn't
        // hide it.
        Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Διαβίβαση Παραστατικού στον Πάροχο..."), false);
        // The flag is set before _sendoffline is called, after _ivtransaction, _ivlisttransitems
        // and _ivselparastatiko already hold the tapped row's data.
        starter._isfromekkremh = true;
        starter._sendoffline();
        return "";
    }

    public void _clvdata_itemlongclick(int _index, Object _value) throws Exception {
        // The long-click handling runs as a resumable sub, started at state 0.
        ResumableSub_clvData_ItemLongClick rsub = new ResumableSub_clvData_ItemLongClick(this, _index, _value);
        rsub.resume(ba, null);
    }

    public String _cmbparastatika_selectedindexchanged(int _index) throws Exception {
        // A document-type change rebuilds the whole list through the same path the page uses on
        // appearing.
        _updatelabel();
        return "";
    }

    /**
     * Builds one list row. The panel starts at the list's width and the given height. The layout
     * depends on the transaction's document type, and the stripe colour on the row's position. The
     * labels are filled from the customer and transaction data.
     */
    public B4XViewWrapper _createsimpleitemtrans(int _backcolor, ctransactions _transactions, int _panelheight,
            String _text, String _text1) throws Exception {
        B4XViewWrapper _p = null;
        SQL.CursorWrapper _parastatikacur = null;
        SQL.CursorWrapper _cust_cur = null;
        CSBuilder _cs = null;
        CSBuilder _cs2 = null;
        CSBuilder _cs6 = null;
        ColorDrawable _color_d = null;
        _p = new B4XViewWrapper();
        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // Width comes from the list view so the panel fills its row. The height is only a starting
        // value and is replaced after the layout loads.
        _p.SetLayoutAnimated(0, 0, 0, _clvdata._asview().getWidth(), _panelheight);
        _parastatikacur = new SQL.CursorWrapper();
        _parastatikacur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA WHERE epar_id = "
                + BA.NumberToString(_transactions._epar_id)));
        if (_parastatikacur.getRowCount() > 0) {
            _parastatikacur.setPosition(0);
            // The invoice layout is chosen only when epar_requiredcustomer, read as a string,
            // equals "1". Any other value, or a missing document-type row, uses the simple layout.
            if (_parastatikacur.GetString("epar_requiredcustomer").equals(BA.NumberToString(1))) {
                _p.LoadLayout("simpleitemtransactioninvoice", ba);
            } else {
                _p.LoadLayout("simpleitemtransaction", ba);
            }
        } else {
            _p.LoadLayout("simpleitemtransaction", ba);
        }
        // alternate the stripe colour with the list position
        if (_clvdata._getsize() % 2 == 0) {
            _color_d = new ColorDrawable();
            _color_d.Initialize(0xFF142F43, Common.DipToCurrent(0));
            _label1.setBackground(_color_d.getObject());
        } else {
            _color_d = new ColorDrawable();
            _color_d.Initialize(0xFFFFAB4C, Common.DipToCurrent(0));
            _label1.setBackground(_color_d.getObject());
        }
        // Resizes the panel to the height of its first child, the root of the loaded layout, so
        // the height passed in by the caller no longer applies.
        _p.SetLayoutAnimated(0, 0, 0, _p.getWidth(), _p.GetView(0).getHeight());
        if (_parastatikacur.getRowCount() > 0) {
            _parastatikacur.setPosition(0);
            _lbltitle.setText(BA.ObjectToCharSequence(_parastatikacur.GetString("epar_name")));
        }
        // A customer id of 0 or less is treated as a retail sale: the fixed retail label is shown
        // instead of a lookup. If a positive id has no E_CUSTOMERS row, the customer and series
        // labels keep their layout defaults.
        if (_transactions._ec_id > 0) {
            _cust_cur = new SQL.CursorWrapper();
            _cust_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main._sql1.ExecQuery("SELECT * FROM E_CUSTOMERS WHERE ec_id = "
                    + BA.NumberToString(_transactions._ec_id)));
            if (_cust_cur.getRowCount() > 0) {
                _cust_cur.setPosition(0);
                _lblcustomer.setText(BA.ObjectToCharSequence(_cust_cur.GetString("ec_comp_name")));
                _cs = new CSBuilder();
                _cs.Initialize();
                _cs = new CSBuilder();
                _cs.Initialize();
                _cs.Color(Colors.RGB(20, 47, 67)).Bold()
                        .Append(BA.ObjectToCharSequence("Σειρά:" + _transactions._et_series + " - " + "Αριθμός:"
                        + _transactions._et_trans_nu)).PopAll();
                _lbltransactionseriesno.setText(BA.ObjectToCharSequence(_cs.getObject()));
            }
        } else {
            _cs6 = new CSBuilder();
            _cs6.Initialize();
            _cs6.Color(Colors.RGB(20, 47, 67)).Bold()
                    .Append(BA.ObjectToCharSequence("Σειρά:" + _transactions._et_series + " - " + "Αριθμός:"
                    + _transactions._et_trans_nu)).PopAll();
            _lbltransactionseriesno.setText(BA.ObjectToCharSequence(_cs6.getObject()));
            _lblcustomer.setText(BA.ObjectToCharSequence("ΠΕΛΑΤΗΣ ΛΙΑΝΙΚΗΣ"));
        }
        _cs2 = new CSBuilder();
        _cs2.Initialize();
        // -16777216 is 0xFF000000, opaque black. The total is rounded to two places before the
        // euro sign: 7.456 becomes 7.46.
        _cs2.Color(-16777216).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_transactions._et_total, 2)) + "€"))
                .PopAll();
        _lbltotal.setText(BA.ObjectToCharSequence(_cs2.getObject()));
        return _p;
    }

    /**
     * Clears the list and rebuilds it from every issued transaction that lacks a provider mark.
     * Each row becomes a ctransactions, which is passed both to _createsimpleitemtrans for the
     * panel and to _clvdata._add as the row's value.
     */
    public String _gettransactions() throws Exception {
        SQL.CursorWrapper _cursor1 = null;
        ctransactions _t = null;
        B4XViewWrapper _p = null;
        JavaObject _loc = null;
        _clvdata._clear();
        _loc = new JavaObject();
        // Sets the JVM-wide default Locale to US. This affects number and date formatting for the
        // whole process, not just this page.
        _loc.InitializeStatic("java.util.Locale");
        _loc.RunMethod("setDefault", new Object[]{_loc.GetField("US")});
        _cursor1 = new SQL.CursorWrapper();
        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql1.ExecQuery("Select * FROM E_TRANSACTIONS where et_issued = 1 AND (et_ParochosMark is null OR et_ParochosMark = '') "));
        final int limit = _cursor1.getRowCount() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            // The parse format is set again on every row, because the date handling below changes
            // DateTime's shared format.
            DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _cursor1.setPosition(_i);
            // Only the logging is wrapped, so a failure there is logged and the row is still
            // built.
            try {
                Common.LogImpl("737093392", _cursor1.GetString("et_date"), 0);
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("737093394", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            _t = new ctransactions();
            _t._ec_id = _cursor1.GetInt("ec_id");
            _t._epar_id = _cursor1.GetInt("epar_id");
            _t._et_aitiologia = _cursor1.GetString("et_aitiologia");
            _t._et_ammount = _cursor1.GetDouble("et_ammount");
            _t._et_apostoli = _cursor1.GetString("et_apostoli");
            _t._et_canceled = _cursor1.GetInt("et_canceled");
            _t._et_cash = _cursor1.GetInt("et_cash");
            _t._et_parochosmark = _cursor1.GetString("et_ParochosMark");
            _t._et_parochosuid = _cursor1.GetString("et_ParochosUID");
            _t._et_parochosauthcode = _cursor1.GetString("et_ParochosAuthCode");
            _t._et_parochosqrcode = _cursor1.GetString("et_ParochosQRCode");
            // Saves the shared format, parses et_date with the database pattern, formats the value
            // as MM/dd/yyyy for the log only, then restores the saved format.
            String _dateformat = DateTime.getDateFormat();
            DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _t._et_date = DateTime.DateParse(_cursor1.GetString("et_date"));
            DateTime.setDateFormat("MM/dd/yyyy");
            String _dtstr = DateTime.Date(_t._et_date);
            Common.LogImpl("737093415", "My date is: " + _dtstr, 0);
            DateTime.setDateFormat(_dateformat);
            _t._et_mydatamark = _cursor1.GetString("et_myDataMark");
            // The upload date is parsed only when the myData mark is longer than five characters;
            // otherwise _et_mydatauploaddate keeps its default. The same save, parse and restore
            // order applies to the shared format.
            if (_t._et_mydatamark != null && _t._et_mydatamark.length() > 5) {
                Common.LogImpl("737093420", _cursor1.GetString("et_myDataUploadDate"), 0);
                String _dateformat1 = DateTime.getDateFormat();
                DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                long _posnow = DateTime.DateParse(_cursor1.GetString("et_myDataUploadDate"));
                _t._et_mydatauploaddate = DateTime.DateParse(_cursor1.GetString("et_myDataUploadDate"));
                DateTime.setDateFormat("MM/dd/yyyy");
                _dtstr = DateTime.Date(_posnow);
                Common.LogImpl("737093428", "My date is: " + _dtstr, 0);
                DateTime.setDateFormat(_dateformat1);
            }
            _t._et_disc_perc = _cursor1.GetDouble("et_disc_perc");
            _t._et_disc_sum = _cursor1.GetDouble("et_disc_sum");
            _t._et_id = _cursor1.GetInt("et_id");
            _t._et_issued = _cursor1.GetInt("et_issued");
            _t._et_notes = _cursor1.GetString("et_notes");
            _t._et_paid = _cursor1.GetInt("et_paid");
            _t._et_paradosi = _cursor1.GetString("et_paradosi");
            _t._et_paras_from = _cursor1.GetInt("et_paras_from");
            _t._et_paras_to = _cursor1.GetInt("et_paras_to");
            _t._et_reason = _cursor1.GetString("et_reason");
            _t._et_series = _cursor1.GetString("et_series");
            _t._et_sx_parast = _cursor1.GetString("et_sx_parast");
            _t._et_total = _cursor1.GetDouble("et_total");
            _t._et_trans_nu = _cursor1.GetString("et_trans_nu");
            _t._et_vat = _cursor1.GetDouble("et_vat");
            Common.LogImpl("737093449", BA.NumberToString(_cursor1.GetInt("et_issendtologisti")), 0);
            _t._et_issendtologisti = _cursor1.GetInt("et_issendtologisti");
            Common.LogImpl("737093453", BA.NumberToString(_cursor1.getRowCount()), 0);
            _p = new B4XViewWrapper();
            // Rows are created at 260dip, then resized inside _createsimpleitemtrans. The
            // transaction is stored as the row value that _clvdata_itemclick receives.
            _p = _createsimpleitemtrans(Colors.RGB(246, 246, 246), _t, Common.DipToCurrent(260),
                    BA.NumberToString(0), "");
            _clvdata._add(_p, _t);
        }
        return "";
    }

    public String _imgback_click() throws Exception {
        return "";
    }

    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    public String _lbllogo_click() throws Exception {
        return "";
    }

    public String _lblmenu_click() throws Exception {
        return "";
    }

    public String _refresh() throws Exception {
        // Reloads without the progress dialog that _updatelabel shows.
        _gettransactions();
        return "";
    }

    /**
     * Styles the dialog and calendar. The button text uses the title-bar colour, and the template
     * is re-initialized on every call, so its colours are set again each time.
     */
    public String _setlighttheme() throws Exception {
        B4XViewWrapper _lbl = null;
        Object[] _objects = null;
        _dialog._titlebarcolor = 0xFF142F43;
        _dialog._titlebarheight = Common.DipToCurrent(80);
        _dialog._backgroundcolor = -1;
        _dialog._buttonscolor = -1;
        _dialog._buttonstextcolor = _dialog._titlebarcolor;
        _dialog._bordercolor = 0;
        _datetemplate._initialize(ba);
        _datetemplate._daysinweekcolor = -16777216;
        _datetemplate._selectedcolor = 0xFFFFAB4C;
        _datetemplate._highlightedcolor = 0xFF00CEFF;
        _datetemplate._daysinmonthcolor = 0xFF5B5B5B;
        _datetemplate._lblmonth.setTextColor(0xFF5B5B5B);
        _datetemplate._lblyear.setTextColor(0xFF5B5B5B);
        _datetemplate._selectedcolor = 0xFFFFAB4C;
        _lbl = new B4XViewWrapper();
        // Collects the month and year arrow buttons; the loop below sets colour 0, which is fully
        // transparent.
        _objects = new Object[]{_datetemplate._btnmonthleft.getObject(), _datetemplate._btnmonthright.getObject(),
                _datetemplate._btnyearleft.getObject(), _datetemplate._btnyearright.getObject()};
        // make the month/year arrow buttons transparent
        for (int _i = 0; _i < _objects.length; _i++) {
            _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _objects[_i]);
            _lbl.setColor(0);
        }
        return "";
    }

    /**
     * Builds the two header labels, each an asset icon, a non-breaking space (Chr 160), raised
     * 2dip, then text. It then re-initializes the dialog, sets its title and theme, and sets the
     * calendar to now. The date format dd/MM/yyyy stays set after this method returns.
     */
    public String _setwindow() throws Exception {
        CSBuilder _cs3 = null;
        CSBuilder _cs4 = null;
        CSBuilder _cs = null;
        _cs3 = new CSBuilder();
        _cs3.Initialize();
        _cs3.Image(Common.LoadBitmap(File.getDirAssets(), "menu-issue.png").getObject(), Common.DipToCurrent(12),
                Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(2))
                .Append(BA.ObjectToCharSequence(" ΔΙΑΧ. ΠΑΡΑΣΤΑΤΙΚΩΝ"));
        _cs3.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(_cs3.getObject()));
        _cs4 = new CSBuilder();
        _cs4.Initialize();
        _cs4.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
        _cs4.PopAll();
        _lblmenu.setText(BA.ObjectToCharSequence(_cs4.getObject()));
        // The dialog is initialized again on each appearance, replacing the title set in
        // B4XPage_Created.
        _dialog._initialize(ba, _root);
        _cs = new CSBuilder();
        _dialog._title = _cs.Initialize().Size(24).Append(BA.ObjectToCharSequence("Επιλέξτε Ημερομηνία"))
                .PopAll().getObject();
        _setlighttheme();
        DateTime.setDateFormat("dd/MM/yyyy");
        _datetemplate._setdate(DateTime.getNow());
        return "";
    }

    public String _updatelabel() throws Exception {
        // The progress dialog is shown, the list is rebuilt synchronously, and the dialog is
        // hidden afterward.
        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Φόρτωση δεδομένων..."));
        _gettransactions();
        Common.ProgressDialogHide();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch. Only B4XPAGE_CREATED is handled here; any other
        // name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(int _result) throws Exception {
    }

    /**
     * One-step state machine. State 0 runs once and sets the state to -1 first. It closes the
     * dialog, shows the menu page, closes this page by its registered id and returns true to the
     * caller.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        manageofflinetransactions _page = null;
        manageofflinetransactions parent;

        public ResumableSub_B4XPage_CloseRequest(manageofflinetransactions parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                if (this.state == -1) {
                    break;
                }
                if (this.state != 0) {
                    continue;
                }
                this.state = -1;
                parent._dialog._close(-1);
                b4xpages._showpage(ba, "pgMenuPage");
                _page = new manageofflinetransactions();
                _page = (manageofflinetransactions) b4xpages._getpage(ba, "pgManageOfflineTransactions");
                b4xpages._closepage(ba, _page);
                Common.ReturnFromResumableSub(this, true);
                return;
            }
            // Reached only if resume is called when the state is already -1; the caller then gets
            // null.
            Common.ReturnFromResumableSub(this, null);
        }
    }

    /**
     * Holds the long-click arguments for the resumable sub. State 0 leaves the loop and ends at
     * -1. State 1 reads result[0] as an Integer into _result.
     */
    public static class ResumableSub_clvData_ItemLongClick extends BA.ResumableSub {
        B4XViewWrapper _p = null;
        int _result = 0;
        manageofflinetransactions parent;
        int _index;
        Object _value;

        public ResumableSub_clvData_ItemLongClick(manageofflinetransactions parent, int _index, Object _value) {
            this.parent = parent;
            this._index = _index;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                if (this.state == -1) {
                    return;
                }
                if (this.state == 0) {
                    break;
                }
                if (this.state == 1) {
                    this.state = -1;
                    _result = (Integer) result[0];
                    return;
                }
            }
            this.state = -1;
        }
    }
}
