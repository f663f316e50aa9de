/*
 * Shows one stored transaction on a B4XPages screen and reprints it as a receipt on a Bluetooth
 * ESC/POS printer through _printer1. When the page is created it loads its layouts. It then either
 * reuses the printer connection of the page registered as pgTameioPage, or it enables Bluetooth,
 * asks for location and, from SDK 31, scan and connect permissions, and starts discovery;
 * _admin_devicefound and _printer1_connected complete the connection. Each time the page appears,
 * labels, the item list and the QR image are filled from the _iv fields, which this class itself
 * only allocates empty in _class_globals. Printing renders each receipt section into a layout
 * label and snapshots its panel to a PNG in the internal folder. The PNG is reloaded shrunk to fit
 * 400 by 512 and sent as a thresholded black and white bitmap, one section after another in a
 * fixed order, with _salesref marking a run that has not finished.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance holds the page's view wrappers and receipt data as public fields; implementing
 * BA.SubDelegator gives the runtime a callSub hook before it dispatches event subs by name.
 */
public class previewtransaction extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance: the first instance to initialize fills it from
     * its BA, and later instances pass the same table into their own BA.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only when none exists yet, so a second _initialize call keeps the
     * first BA. The global setup below runs on every call, in shell mode by reflection on
     * _class_globals and otherwise as the class_globals event, and either way it replaces every
     * view wrapper and data field with a fresh empty object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.previewtransaction");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sk.zaldaro.previewtransaction.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public LabelWrapper _lblmenu = null;
    public PanelWrapper _pnllogo = null;
    public LabelWrapper _lbllogo = null;
    public ImageViewWrapper _imgparoxos = null;
    /**
     * Set true in the creation sequence once both layouts are loaded; the tameio page's field of
     * the same name is tested for the same purpose before its printer connection is reused.
     */
    public boolean _isinitializedonce = false;
    public ScrollViewWrapper _svmain = null;
    public ImageViewWrapper _imgqrcode = null;
    public PanelWrapper _pnlall = null;
    public LabelWrapper _lblselectedparastatiko = null;
    public LabelWrapper _lblpelaths = null;
    public LabelWrapper _lblcolumnname = null;
    public LabelWrapper _lblname = null;
    public LabelWrapper _lblafm = null;
    public LabelWrapper _lblcolumnname2 = null;
    public LabelWrapper _lblproionta = null;
    public customlistview _clvdata = null;
    public LabelWrapper _lblcolumnname3 = null;
    public LabelWrapper _lblpaymentmethod = null;
    public LabelWrapper _lbltotal = null;
    public LabelWrapper _lblcolumnname4 = null;
    public LabelWrapper _lblcolumnname5 = null;
    public LabelWrapper _lbltotaldiscount = null;
    public ImageViewWrapper _imgback = null;
    public ButtonWrapper _btnissue = null;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lblprice = null;
    public LabelWrapper _lblqnt = null;
    public PanelWrapper _pnltitle = null;
    /**
     * Transaction shown and printed; its totals, date, series, number, notes, _et_cash and the
     * _et_parochos fields feed _setfields and every print section.
     */
    public ctransactions _ivtransaction = null;
    /**
     * Items of the transaction as ctransitems, in display and print order: one list row and one
     * printed line group per element.
     */
    public List _ivlisttransitems = null;
    /**
     * _epar_shortname chooses the printed title and whether the closing label prints, and
     * _epar_requiredcustomer equal to 1 adds the customer block; _printbody reads main's copy of
     * the same flag instead of this field.
     */
    public cparastatika _ivselectedparastatiko = null;
    public ccustomers _ivselectcustomer = null;
    public ctranspayment _ivtranspayment = null;
    /**
     * Android print-service wrapper, initialized in the creation sequence and used for printing
     * only by _printtransactionold, which hands it an HTML page.
     */
    public PdfDocumentWrapper.Printer _printer = null;
    public LabelWrapper _lblnottransmitted = null;
    /**
     * ESC/POS printer used by every print section; it is initialized with the Printer1 prefix,
     * whose events reach _printer1_connected, _printer1_error and _printer1_newdata.
     */
    public escposprinter _printer1 = null;
    /**
     * Set to 1 when _printfrompreview starts and back to 0 only when it reaches its end; a value
     * above 0 when _printer1_connected reports success makes that handler run the print again.
     */
    public int _salesref = 0;
    public B4XViewWrapper _pnlparastatiko = null;
    public B4XViewWrapper _lblparastatiko = null;
    public RuntimePermissions _rp = null;
    /**
     * Adapter state recorded by StartBluetooth after its optional enabling step.
     */
    public boolean _bluetoothstate = false;
    public boolean _connectionstate = false;
    /**
     * Bluetooth adapter control initialized with the admin prefix; discovery results arrive in
     * _admin_devicefound.
     */
    public Serial.BluetoothAdmin _admin = null;
    /**
     * Holds the activity-result listener created in _startactivityforresult, keeping a reference
     * to it until its ion_event has been raised.
     */
    public Object _ion = null;
    public B4XViewWrapper _pnlbold = null;
    public B4XViewWrapper _lblitemright = null;
    public B4XViewWrapper _lblbold = null;
    public B4XViewWrapper _lblitemleft = null;
    public B4XViewWrapper _pnlitem = null;
    public B4XViewWrapper _pnlqr = null;
    public B4XViewWrapper _pnlbottom = null;
    public B4XViewWrapper _lblbottom = null;
    public B4XViewWrapper _pnltotal = null;
    public B4XViewWrapper _lbltotaltitle = null;
    public B4XViewWrapper _lbltotalright = null;
    public B4XViewWrapper _lbldashtotal = null;
    public B4XViewWrapper _pnlparasdateseira = null;
    public LabelWrapper _lblparasdate = null;
    public B4XViewWrapper _lblparasseira = null;
    public B4XViewWrapper _lblparasno = null;
    public ButtonWrapper _btnreport = null;
    public int _printref = 0;
    public B4XViewWrapper _lblright = null;
    public B4XViewWrapper _lblleft = null;
    public B4XViewWrapper _pnlleftright = null;
    public B4XViewWrapper _pnlprintrep = null;
    public B4XViewWrapper _lblprintrep = null;
    public B4XViewWrapper _lblpaymenttype = null;
    public B4XViewWrapper _pnlnotes = null;
    public B4XViewWrapper _lblnotes = null;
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
     * Wraps this class instance in a JavaObject and calls its getBA method by reflection,
     * returning the BA object that _startactivityforresult needs in order to call
     * startActivityForResult.
     */
    public Object _getba() throws Exception {
        JavaObject _jo = null;
        _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        return _jo.RunMethod("getBA", (Object[]) Common.Null);
    }

    /**
     * Discovery callback. Every device name is logged. Only a name equal to InnerPrinter, compared
     * case sensitively, makes _printer1 reconnect to that address and cancels discovery, so later
     * matches are never reported. Any other name leaves discovery running.
     */
    public String _admin_devicefound(String _name, String _address) throws Exception {
        Common.LogImpl("745285379", _name, 0);
        if ((_name).equals("InnerPrinter")) {
            _printer1._reconnect(_address);
            _admin.CancelDiscovery();
        }
        return "";
    }

    /**
     * Runs each time the page comes to the front. _setwindow sizes the header and the columns
     * first, then _setfields fills the values and stacks the lower views, so whatever the _iv
     * fields hold at that moment is what the page shows.
     */
    public String _b4xpage_appear() throws Exception {
        _setwindow();
        _setfields();
        return "";
    }

    /**
     * Close handler: it shows pgManageTransactions and completes with true. The whole body runs
     * inside the first resume call, so the wrapper handed back belongs to a sub that has already
     * returned its value.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Resumable body with one working step at state 0; state -1 only reports completion with no
     * value.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(previewtransaction parent) {
            this.parent = parent;
        }

        previewtransaction parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        b4xpages._showpage(ba, "pgManageTransactions");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Starts the creation sequence. The call returns at the first Wait For, and the rest continues
     * as each awaited event arrives.
     */
    public void _b4xpage_created(B4XViewWrapper _page) throws Exception {
        new ResumableSub_B4XPage_Created(this, _page).resume(ba, null);
    }

    /**
     * Keeps the locals of the creation sequence across waits. State numbers are jump targets,
     * result carries the values delivered by the awaited event, and a plain return that does not
     * reach state 21 abandons the remaining steps.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(previewtransaction parent, B4XViewWrapper _page) {
            this.parent = parent;
            this._page = _page;
        }

        previewtransaction parent;
        B4XViewWrapper _page;
        tameio _pgtameio = null;
        Phone _phone = null;
        String _permission = "";
        boolean _result = false;
        Object[] permissionGroup;
        int permissionCount;
        int permissionIndex;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent._root = _page;
                        // LoadLayout binds the layout's views to the same-named fields, so the
                        // second load, into the scroll view's inner panel, has to follow the
                        // first, which supplies _svmain.
                        parent._root.LoadLayout("previewtransactionlayout", ba);
                        parent._svmain.getPanel().LoadLayout("svpreviewtransaction", ba);
                        parent._isinitializedonce = true;
                        // _printer gets no event prefix, while _admin and _printer1 get the
                        // prefixes admin and Printer1 that route their events to this class's
                        // handlers.
                        parent._printer.Initialize(ba, "");
                        parent._admin.Initialize(ba, "admin");
                        parent._printer1._initialize(ba, parent, "Printer1");
                        _pgtameio = new tameio();
                        // The page registered as pgTameioPage is fetched so that the next state
                        // can examine its printer connection.
                        _pgtameio = (tameio) b4xpages._getpage(ba, "pgTameioPage");
                        break;

                    case 1:
                        // Reuse the cash register page's printer connection when it is already up
                        this.state = 21;
                        // All three tests must pass. Short-circuit order means _isconnected is
                        // only asked of an initialized printer on a page that has already been
                        // created.
                        if (_pgtameio._isinitializedonce && _pgtameio._printer1.IsInitialized()
                                && _pgtameio._printer1._isconnected()) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 21;
                        // Only the MAC stored on that page is passed. The outcome still arrives
                        // through _printer1_connected, which also saves the MAC. After this the
                        // sequence ends at state 21 without asking for permissions or starting
                        // discovery.
                        parent._printer1._reconnect(_pgtameio._ivmacaddress);
                        break;

                    case 5:
                        this.state = 6;
                        // _startbluetooth is awaited, so its permission request is answered before the location request.
                        Common.WaitFor("complete", ba, this, parent._startbluetooth());
                        // State 130 resumes once StartBluetooth completes. Its completion value is
                        // not read, so a failed enable still goes on to the permission requests.
                        this.state = 130;
                        return;

                    case 130:
                        this.state = 6;
                        _phone = new Phone();
                        // The answer arrives as the b4xpage_permissionresult event, with result[0]
                        // holding the permission name and result[1] whether it was granted.
                        parent._rp.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        this.state = 22;
                        return;

                    case 22:
                        this.state = 6;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;

                    case 6:
                        this.state = 9;
                        // Continues when fine location was granted or coarse location is already
                        // held; it toasts and stops only when both are missing. Example: fine
                        // location is refused but coarse location was granted earlier, so the
                        // check fails and the flow moves on to state 9.
                        if (!_result && !parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")) {
                            this.state = 8;
                        }
                        break;

                    case 8:
                        this.state = 9;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        // Returning here without reaching state 21 leaves the sequence unfinished,
                        // so this page creation never starts discovery.
                        return;

                    case 9:
                        this.state = 20;
                        // Scan and connect permissions are requested only from SDK 31; older
                        // devices go straight to discovery at state 20.
                        if (Phone.getSdkVersion() >= 31) {
                            this.state = 11;
                        }
                        break;

                    case 11:
                        this.state = 12;
                        break;

                    case 12:
                        this.state = 19;
                        // The two permissions are requested one at a time. permissionIndex walks
                        // the array through states 23, 14, 25, 15, 18 and 24, and a refusal toasts
                        // and stops the whole sequence before the next permission is asked.
                        permissionGroup = new Object[] {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
                        permissionIndex = 0;
                        permissionCount = permissionGroup.length;
                        this.state = 23;
                        break;

                    case 23:
                        this.state = 19;
                        // With permissionCount 2, indexes 0 and 1 are requested and index 2 leaves
                        // the loop through state 19 to discovery.
                        if (permissionIndex < permissionCount) {
                            this.state = 14;
                            _permission = BA.ObjectToString(permissionGroup[permissionIndex]);
                        }
                        break;

                    case 14:
                        this.state = 15;
                        parent._rp.CheckAndRequest(ba, _permission);
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        this.state = 25;
                        return;

                    case 25:
                        this.state = 15;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;

                    case 15:
                        this.state = 18;
                        if (!_result) {
                            this.state = 17;
                        }
                        break;

                    case 17:
                        this.state = 18;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;

                    case 18:
                        this.state = 24;
                        break;

                    case 24:
                        this.state = 23;
                        permissionIndex++;
                        break;

                    case 19:
                        this.state = 20;
                        break;

                    case 20:
                        this.state = 21;
                        // Discovery results are handled in _admin_devicefound, which connects to
                        // the first device named InnerPrinter.
                        parent._admin.StartDiscovery();
                        break;

                    case 21:
                        this.state = -1;
                        break;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Body left empty: every permission request in this class is awaited with Wait For on this
     * event name, and each wait receives the name and the granted flag directly.
     */
    public void _b4xpage_permissionresult(String _permission, boolean _result) throws Exception {
    }

    /**
     * Does nothing; the complete events raised by the resumable subs are taken by the Wait For
     * calls that name them.
     */
    public void _complete(boolean _success) throws Exception {
    }

    public String _btnissue_click() throws Exception {
        // Starts a full reprint through _printtransaction, which simply calls _printfrompreview;
        // the button caption is set in _setfields.
        _printtransaction();
        return "";
    }

    /**
     * Resets every field to a new empty object or to zero. The view wrappers created here are
     * replaced by the layout's views once the creation sequence loads the layouts, and data
     * objects such as _ivtransaction stay empty until they are assigned.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _lblmenu = new LabelWrapper();
        _pnllogo = new PanelWrapper();
        _lbllogo = new LabelWrapper();
        _imgparoxos = new ImageViewWrapper();
        _isinitializedonce = false;
        _svmain = new ScrollViewWrapper();
        _imgqrcode = new ImageViewWrapper();
        _pnlall = new PanelWrapper();
        _lblselectedparastatiko = new LabelWrapper();
        _lblpelaths = new LabelWrapper();
        _lblcolumnname = new LabelWrapper();
        _lblname = new LabelWrapper();
        _lblafm = new LabelWrapper();
        _lblcolumnname2 = new LabelWrapper();
        _lblproionta = new LabelWrapper();
        _clvdata = new customlistview();
        _lblcolumnname3 = new LabelWrapper();
        _lblpaymentmethod = new LabelWrapper();
        _lbltotal = new LabelWrapper();
        _lblcolumnname4 = new LabelWrapper();
        _lblcolumnname5 = new LabelWrapper();
        _lbltotaldiscount = new LabelWrapper();
        _imgback = new ImageViewWrapper();
        _btnissue = new ButtonWrapper();
        _lbltitle = new LabelWrapper();
        _lblprice = new LabelWrapper();
        _lblqnt = new LabelWrapper();
        _pnltitle = new PanelWrapper();
        _ivtransaction = new ctransactions();
        _ivlisttransitems = new List();
        _ivselectedparastatiko = new cparastatika();
        _ivselectcustomer = new ccustomers();
        _ivtranspayment = new ctranspayment();
        _printer = new PdfDocumentWrapper.Printer();
        _lblnottransmitted = new LabelWrapper();
        _printer1 = new escposprinter();
        _salesref = 0;
        _pnlparastatiko = new B4XViewWrapper();
        _lblparastatiko = new B4XViewWrapper();
        _rp = new RuntimePermissions();
        _bluetoothstate = false;
        _connectionstate = false;
        _admin = new Serial.BluetoothAdmin();
        _ion = new Object();
        _salesref = 0;
        _pnlbold = new B4XViewWrapper();
        _lblitemright = new B4XViewWrapper();
        _lblbold = new B4XViewWrapper();
        _lblitemleft = new B4XViewWrapper();
        _pnlitem = new B4XViewWrapper();
        _pnlqr = new B4XViewWrapper();
        _pnlbottom = new B4XViewWrapper();
        _lblbottom = new B4XViewWrapper();
        _pnltotal = new B4XViewWrapper();
        _lbltotaltitle = new B4XViewWrapper();
        _lbltotalright = new B4XViewWrapper();
        _lbldashtotal = new B4XViewWrapper();
        _pnlparasdateseira = new B4XViewWrapper();
        _lblparasdate = new LabelWrapper();
        _lblparasseira = new B4XViewWrapper();
        _lblparasno = new B4XViewWrapper();
        _btnreport = new ButtonWrapper();
        _printref = 0;
        _lblright = new B4XViewWrapper();
        _lblleft = new B4XViewWrapper();
        _pnlleftright = new B4XViewWrapper();
        _pnlprintrep = new B4XViewWrapper();
        _lblprintrep = new B4XViewWrapper();
        _lblpaymenttype = new B4XViewWrapper();
        _pnlnotes = new B4XViewWrapper();
        _lblnotes = new B4XViewWrapper();
        return "";
    }

    /**
     * Rebuilds the list from scratch by clearing _clvdata and then adding one row panel per item,
     * with the item object as the row value. An empty list gives a limit of -1 and leaves the list
     * empty. Rows are built in order, which matters because _createsimpleitemwithimg picks each
     * row's colors from the current list size.
     */
    public String _createmenu() throws Exception {
        int _i = 0;
        B4XViewWrapper _simpleitemwiththumb = null;
        _clvdata._clear();
        final int limit = _ivlisttransitems.getSize() - 1;
        for (_i = 0; _i <= limit; _i++) {
            _simpleitemwiththumb = new B4XViewWrapper();
            // The 260 dip height is only the starting size, because the row is resized to its
            // loaded layout inside _createsimpleitemwithimg.
            _simpleitemwiththumb = _createsimpleitemwithimg(Colors.RGB(246, 246, 246),
                    (ctransitems) _ivlisttransitems.Get(_i), Common.DipToCurrent(260), BA.NumberToString(0), "");
            _clvdata._add(_simpleitemwiththumb, _ivlisttransitems.Get(_i));
        }
        return "";
    }

    /**
     * Builds one row panel for an item. The title label shows the bold description with two
     * leading spaces, the price label shows centered amount text, and the quantity label shows "x"
     * with the quantity cast to int, so a quantity of 2.5 shows as x2.
     */
    public B4XViewWrapper _createsimpleitemwithimg(int _backgroundcolor, ctransitems _value, int _height, String _id,
            String _iurl) throws Exception {
        B4XViewWrapper _part = null;
        CSBuilder _titlecs = null;
        CSBuilder _pricecs = null;
        double _total = 0;
        double _disc = 0;
        int _toint = 0;
        _part = new B4XViewWrapper();
        _part = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // Width follows the list view; the height given here holds only until the layout is
        // loaded.
        _part.SetLayoutAnimated(0, 0, 0, _clvdata._asview().getWidth(), _height);
        // Rows alternate between the two item layouts
        if (_clvdata._getsize() % 2 == 0) {
            // The list size is read before this row is added, so the first row (size 0) gets the
            // blue layout with gray tones, the second gets the orange layout with white, and so
            // on. LoadLayout rebinds _lbltitle, _lblprice and _lblqnt to the new row's labels, so
            // the color and text calls below affect only this row.
            _part.LoadLayout("simpleitemreviewblue", ba);
            _lbltitle.setColor(Colors.RGB(245, 245, 245));
            _lblprice.setColor(Colors.RGB(235, 235, 235));
            _lblqnt.setColor(Colors.RGB(245, 245, 245));
        } else {
            _part.LoadLayout("simpleitemrevieworange", ba);
            _lbltitle.setColor(Colors.White);
            _lblprice.setColor(Colors.RGB(245, 245, 245));
            _lblqnt.setColor(Colors.White);
        }
        // Sets the panel height to the height of the first view in the loaded layout, so the row
        // height comes from the layout rather than from _height.
        _part.SetLayoutAnimated(0, 0, 0, _part.getWidth(), _part.GetView(0).getHeight());
        _titlecs = new CSBuilder();
        _titlecs.Initialize();
        _titlecs.Color(Colors.Black).Bold().Append(BA.ObjectToCharSequence("  " + _value._eti_description)).PopAll();
        _lbltitle.setText(BA.ObjectToCharSequence(_titlecs.getObject()));
        // An _eit_id of 0 selects a price built from the line totals; any other value shows the
        // unit price.
        if (_value._eit_id == 0) {
            _pricecs = new CSBuilder();
            _pricecs.Initialize();
            if (_value._eti_disc_value > 0) {
                // Line total with VAT, less the discount and its VAT, rounded to 2 places; the red
                // second line shows the discount per unit. Example: tot 10, VAT 2.4, discount 1,
                // discount VAT 0.24 and quantity 2 give 11.16 and -0.62. A zero quantity divides
                // as a double, so no exception is thrown but the discount value is not finite.
                _total = Common.Round2(_value._eti_tot_value + _value._eti_vat_sum - _value._eti_disc_value
                        - _value._eti_disc_vat_sum, 2);
                _disc = Common.Round2((_value._eti_disc_value + _value._eti_disc_vat_sum) / _value._eti_quantity, 2);
                _pricecs.Color(Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                        .Append(BA.ObjectToCharSequence(BA.NumberToString(_total) + "€\n")).Pop()
                        .Color(Colors.Red).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                        .Append(BA.ObjectToCharSequence("-" + BA.NumberToString(_disc) + "€")).PopAll();
            } else {
                // No discount: the line total plus VAT only, so 10 and 2.4 show as 12.4€.
                _total = Common.Round2(_value._eti_tot_value + _value._eti_vat_sum, 2);
                _pricecs.Color(Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                        .Append(BA.ObjectToCharSequence(BA.NumberToString(_total) + "€")).PopAll();
            }
        } else {
            _pricecs = new CSBuilder();
            _pricecs.Initialize();
            if (_value._eti_disc_value > 0) {
                // In this branch the black line shows the raw _eti_unit_price and the red line the
                // per-unit discount, using the same formula as the line-total branch; _total is
                // computed here but does not appear in the text.
                _total = Common.Round2(_value._eti_unit_price - _value._eti_disc_value - _value._eti_disc_vat_sum, 2);
                _disc = Common.Round2((_value._eti_disc_value + _value._eti_disc_vat_sum) / _value._eti_quantity, 2);
                _pricecs.Color(Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                        .Append(BA.ObjectToCharSequence(BA.NumberToString(_value._eti_unit_price) + "€\n")).Pop()
                        .Color(Colors.Red).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                        .Append(BA.ObjectToCharSequence("-" + BA.NumberToString(_disc) + "€")).PopAll();
            } else {
                _pricecs.Color(Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                        .Append(BA.ObjectToCharSequence(BA.NumberToString(_value._eti_unit_price) + "€")).PopAll();
            }
        }
        _lblprice.setText(BA.ObjectToCharSequence(_pricecs.getObject()));
        // The cast truncates toward zero, so 2.9 shows as x2.
        _toint = (int) _value._eti_quantity;
        _lblqnt.setText(BA.ObjectToCharSequence("x" + BA.NumberToString(_toint)));
        return _part;
    }

    /**
     * Returns a wrapper whose complete event carries whether the adapter ended up enabled, or
     * false when the connect permission was refused.
     */
    public Common.ResumableSubWrapper _enablebluetooth() throws Exception {
        ResumableSub_EnableBluetooth rsub = new ResumableSub_EnableBluetooth(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Enables the Bluetooth adapter in one of two ways depending on the SDK level, after the
     * connect permission check that applies from SDK 31.
     */
    public static class ResumableSub_EnableBluetooth extends BA.ResumableSub {
        public ResumableSub_EnableBluetooth(previewtransaction parent) {
            this.parent = parent;
        }

        previewtransaction parent;
        Phone _p = null;
        String _permission = "";
        boolean _result = false;
        IntentWrapper _in = null;
        String _methodname = "";
        Object[] _args = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."), false);
                        _p = new Phone();
                        break;

                    case 1:
                        this.state = 14;
                        // From SDK 31 the connect permission is requested before the adapter is
                        // switched on; a refusal ends the sub with false at state 6.
                        if (Phone.getSdkVersion() >= 31) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._rp.CheckAndRequest(ba, "android.permission.BLUETOOTH_CONNECT");
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        this.state = 15;
                        return;

                    case 15:
                        this.state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;

                    case 4:
                        this.state = 9;
                        if (!_result) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 9:
                        this.state = 10;
                        break;

                    case 10:
                        this.state = 13;
                        // From SDK 33 the adapter is switched on through the system request intent
                        // instead of Enable. The sub waits for the activity result and reports
                        // IsEnabled at that moment, ignoring the method name and arguments it
                        // receives.
                        if (Phone.getSdkVersion() >= 33) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        _in = new IntentWrapper();
                        _in.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE", "");
                        parent._startactivityforresult(_in);
                        Common.WaitFor("ion_event", ba, this, null);
                        this.state = 16;
                        return;

                    case 16:
                        this.state = 13;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        Common.ReturnFromResumableSub(this, parent._admin.IsEnabled());
                        return;

                    case 13:
                        this.state = 14;
                        break;

                    case 14:
                        this.state = -1;
                        // Reached below SDK 33, including SDK 31 and 32 once the permission is
                        // granted; the boolean returned by Enable is the result. Example: SDK 30
                        // goes from state 1 straight to this state.
                        Common.ReturnFromResumableSub(this, parent._admin.Enable());
                        return;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empty; the activity result is taken by the Wait For in EnableBluetooth, which receives the
     * method name and arguments as result[0] and result[1].
     */
    public void _ion_event(String _methodname, Object[] _args) throws Exception {
    }

    /**
     * Compresses the bitmap to PNG in memory and returns it Base64 encoded. PNG is lossless, so
     * the quality value of 50 does not change the output. _printtransactionold uses this to embed
     * the QR image.
     */
    public String _imagetobase64(CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        StringUtils _su = null;
        File.OutputStreamWrapper _out = null;
        _su = new StringUtils();
        _out = new File.OutputStreamWrapper();
        _out.InitializeToBytesArray(0);
        _bmp.WriteToStream(_out.getObject(), 50, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        return _su.EncodeBase64(_out.ToBytesArray());
    }

    public String _imgback_click() throws Exception {
        // Back arrow: returns to pgManageTransactions without any close confirmation.
        b4xpages._showpage(ba, "pgManageTransactions");
        return "";
    }

    /**
     * Entry point called after construction. It must run before any other method, since every
     * method relies on ba, and it returns this instance.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    /**
     * Prints the items and the totals as two images. The left and right labels each build one text
     * block, so their lines must stay paired, and every item appends the same number of line
     * breaks to both. The item layout depends on main's _epar_requiredcustomer flag; when it is 1,
     * the VAT summary from _printfpakathari is printed between the items and the totals.
     */
    public String _printbody() throws Exception {
        String _lvtotal = "";
        int _i = 0;
        ctransitems _lvitem = null;
        double _lvvatsum = 0;
        String _lvfinalprice = "";
        int _lvtotalint = 0;
        StringUtils _su = null;
        int _iheight = 0;
        int _iheight2 = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        // Both labels start empty so that a second print does not append to the text of the
        // previous receipt.
        _lblitemleft.setText(BA.ObjectToCharSequence(""));
        _lblitemright.setText(BA.ObjectToCharSequence(""));
        // With the flag at 1 each item takes two lines: quantity x unit price beside the VAT rate,
        // then the description beside the line total.
        if (main._ivselectedparastatiko._epar_requiredcustomer == 1) {
            final int limit1 = _ivlisttransitems.getSize() - 1;
            for (_i = 0; _i <= limit1; _i++) {
                _lvitem = (ctransitems) _ivlisttransitems.Get(_i);
                _lvvatsum = Common.Round2(_lvitem._eti_tot_value + _lvitem._eti_vat_sum, 2);
                // Formats the line total with a comma and two decimals. Example: 12.5 becomes
                // "12,5"; the part after the comma has one digit, so "0" is added to give "12,50".
                // A value with no fraction gets ",00" appended.
                if ((int) _lvvatsum == _lvvatsum) {
                    _lvtotal = BA.NumberToString(_lvvatsum) + ",00";
                } else {
                    _lvtotal = BA.NumberToString(_lvvatsum);
                    _lvtotal = _lvtotal.replace(".", ",");
                    if (Regex.Split(",", _lvtotal)[1].length() == 1) {
                        _lvtotal = _lvtotal + "0";
                    }
                }
                _lvfinalprice = BA.NumberToString(_lvitem._eti_quantity) + " x "
                        + BA.NumberToString(_lvitem._eti_unit_price) + "€";
                // Text longer than 31 characters is cut to its first 30, so a 31-character string
                // stays whole and a 35-character one becomes 30 characters.
                if (_lvfinalprice.length() > 31) {
                    _lvfinalprice = _lvfinalprice.substring(0, 30);
                }
                _lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText() + _lvfinalprice));
                _lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText()
                        + BA.NumberToString(_lvitem._eti_vat_factor) + "%"));
                _lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText() + Common.CRLF
                        + _lvitem._eti_description));
                _lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText() + Common.CRLF + _lvtotal + "€ "));
                // A line break goes between items but not after the last one, so the measured
                // height has no trailing empty line.
                if (_i < _ivlisttransitems.getSize() - 1) {
                    _lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText() + Common.CRLF));
                    _lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText() + Common.CRLF));
                }
            }
        } else {
            // Otherwise each item takes one line: quantity x description on the left, and the
            // total with the VAT rate on the right.
            final int limit38 = _ivlisttransitems.getSize() - 1;
            for (_i = 0; _i <= limit38; _i++) {
                _lvitem = (ctransitems) _ivlisttransitems.Get(_i);
                _lvvatsum = Common.Round2(_lvitem._eti_tot_value + _lvitem._eti_vat_sum, 2);
                if ((int) _lvvatsum == _lvvatsum) {
                    _lvtotal = BA.NumberToString(_lvvatsum) + ",00";
                } else {
                    _lvtotal = BA.NumberToString(_lvvatsum);
                    _lvtotal = _lvtotal.replace(".", ",");
                    if (Regex.Split(",", _lvtotal)[1].length() == 1) {
                        _lvtotal = _lvtotal + "0";
                    }
                }
                _lvfinalprice = BA.NumberToString(_lvitem._eti_quantity) + " x " + _lvitem._eti_description;
                if (_lvfinalprice.length() > 31) {
                    _lvfinalprice = _lvfinalprice.substring(0, 30);
                }
                _lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText() + _lvfinalprice));
                _lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText() + _lvtotal + "€ "
                        + BA.NumberToString(_lvitem._eti_vat_factor) + "%"));
                if (_i < _ivlisttransitems.getSize() - 1) {
                    _lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText() + Common.CRLF));
                    _lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText() + Common.CRLF));
                }
            }
        }
        _su = new StringUtils();
        // Height is measured on the left label's text and applied to both labels, which only works
        // while both carry the same number of lines.
        _iheight = _su.MeasureMultilineTextHeight((TextView) _lblitemleft.getObject(),
                BA.ObjectToCharSequence(_lblitemleft.getText()));
        _lblitemleft.setHeight(_iheight);
        _lblitemright.setHeight(_iheight);
        _pnlitem.setHeight(_lblitemleft.getHeight());
        _out = new File.OutputStreamWrapper();
        // parast3.png is overwritten each time; the snapshot has to be written and closed before
        // the file is reloaded below.
        _out = File.OpenOutput(File.getDirInternal(), "parast3.png", false);
        _pnlitem.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _bmp = new CanvasWrapper.BitmapWrapper();
        if (File.Exists(File.getDirInternal(), "parast3.png")) {
            // Loads the snapshot shrunk to fit within 400 by 512 pixels with its proportions kept;
            // it is then turned into black and white at threshold 128 and packed into printer
            // bytes.
            _bmp.InitializeResize(File.getDirInternal(), "parast3.png", 400, 512, true);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
            return "";
        }
        _myimage = _printer1._imagetobwimage(_bmp);
        _myimage = _printer1._thresholdimage(_myimage, 128);
        _myimage = _printer1._packimage(_myimage);
        _printer1._printimage(_myimage);
        if (main._ivselectedparastatiko._epar_requiredcustomer == 1) {
            _printfpakathari();
        }
        // The receipt total uses the same comma formatting as the item lines, with the
        // whole-number test comparing the int cast against the double. For example, 25.0 gives
        // "25,00€" and 25.3 gives "25,30€".
        _lvtotalint = (int) _ivtransaction._et_total;
        if (_lvtotalint == _ivtransaction._et_total) {
            _lvtotal = BA.NumberToString(_lvtotalint) + ",00";
        } else {
            _lvtotal = BA.NumberToString(_ivtransaction._et_total);
            _lvtotal = _lvtotal.replace(".", ",");
            if (Regex.Split(",", _lvtotal)[1].length() == 1) {
                _lvtotal = _lvtotal + "0";
            }
        }
        _lvtotal = _lvtotal + "€";
        _lbltotaltitle.setText(BA.ObjectToCharSequence("ΣΥΝΟΛΟ"));
        _lbltotalright.setText(BA.ObjectToCharSequence(_lvtotal));
        // An _et_cash of 1 selects the first payment text; every other value, including 0 and 10,
        // selects the second.
        if (_ivtransaction._et_cash == 1) {
            _lblpaymenttype.setText(BA.ObjectToCharSequence("ΤΡΟΠΟΣ ΠΛΗΡΩΜΗΣ: ΜΕΤΡΗΤΑ"));
        } else {
            _lblpaymenttype.setText(BA.ObjectToCharSequence("ΤΡΟΠΟΣ ΠΛΗΡΩΜΗΣ: POS - ΚΑΡΤΑ"));
        }
        _su = new StringUtils();
        _iheight = _su.MeasureMultilineTextHeight((TextView) _lbltotaltitle.getObject(),
                BA.ObjectToCharSequence(_lbltotaltitle.getText()));
        _iheight2 = _su.MeasureMultilineTextHeight((TextView) _lblpaymenttype.getObject(),
                BA.ObjectToCharSequence(_lblpaymenttype.getText()));
        _lbltotaltitle.setHeight(_iheight);
        _lbltotalright.setHeight(_iheight);
        _lblpaymenttype.setHeight(_iheight2);
        // The panel is 1.3 times the two measured heights added together, so heights of 40 and 30
        // pixels give a 91-pixel panel.
        _pnltotal.setHeight((int) ((_iheight + _iheight2) * 1.3));
        _out = new File.OutputStreamWrapper();
        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
        _pnltotal.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _bmp = new CanvasWrapper.BitmapWrapper();
        if (File.Exists(File.getDirInternal(), "parast.png")) {
            _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
            return "";
        }
        _myimage = _printer1._imagetobwimage(_bmp);
        _myimage = _printer1._thresholdimage(_myimage, 128);
        _myimage = _printer1._packimage(_myimage);
        _printer1._printimagegeo(_myimage);
        return "";
    }

    /**
     * Prints the block for _ivselectcustomer as one centered image: a fixed heading, then
     * _ec_comp_name, _ec_address with _ec_address_number, _ec_tk with _ec_city, _ec_profession,
     * _ec_afm and _ec_doy, at sizes 7 and 8. The print sequence calls it only when
     * _epar_requiredcustomer is 1.
     */
    public String _printcustomer() throws Exception {
        CSBuilder _cs = null;
        StringUtils _su = null;
        int _iheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        _cs = new CSBuilder();
        _cs.Initialize().Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("\u03a3\u03a4\u039f\u0399\u03a7\u0395\u0399\u0391 \u03a0\u0395\u039b\u0391\u03a4\u0397:\n"))
                .Pop();
        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence(_ivselectcustomer._ec_comp_name + "\n")).Pop();
        _cs.Size(8).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence(_ivselectcustomer._ec_address + " "
                        + _ivselectcustomer._ec_address_number + "\n")).Pop();
        _cs.Size(8).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence(_ivselectcustomer._ec_tk + ", " + _ivselectcustomer._ec_city + "\n"))
                .Pop();
        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence(_ivselectcustomer._ec_profession + "\n")).Pop();
        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("\u0391\u03a6\u039c: " + _ivselectcustomer._ec_afm + "\n")).Pop();
        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("\u0394\u039f\u03a5: " + _ivselectcustomer._ec_doy + "\n")).Pop();
        _lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
        _su = new StringUtils();
        _iheight = _su.MeasureMultilineTextHeight((TextView) _lblparastatiko.getObject(),
                BA.ObjectToCharSequence(_lblparastatiko.getText()));
        // Label and panel get the measured height so the snapshot holds exactly the text.
        // parast.png is shared with the header, totals, VAT summary and offline notice and is
        // overwritten each time, so these sections must run one after another.
        _lblparastatiko.setHeight(_iheight);
        _pnlparastatiko.setHeight(_iheight);
        _out = new File.OutputStreamWrapper();
        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
        _pnlparastatiko.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _bmp = new CanvasWrapper.BitmapWrapper();
        if (File.Exists(File.getDirInternal(), "parast.png")) {
            _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
            return "";
        }
        _myimage = _printer1._imagetobwimage(_bmp);
        _myimage = _printer1._thresholdimage(_myimage, 128);
        _myimage = _printer1._packimage(_myimage);
        _printer1._printimagegeo(_myimage);
        return "";
    }

    public String _printer_terminated() throws Exception {
        // Shows a long toast for a terminated event under the printer prefix; it does not change
        // _connectionstate or _salesref.
        Common.ToastMessageShow(BA.ObjectToCharSequence("Connection is terminated."), true);
        return "";
    }

    /**
     * Connection result of _printer1. On success the connected MAC is written to printerMAC in
     * every row of G_CONFIG, since the update has no WHERE clause. If _salesref is above 0,
     * meaning a _printfrompreview run started and did not reach its end, the print is run again. A
     * failed connection is only logged.
     */
    public String _printer1_connected(boolean _success) throws Exception {
        Common.LogImpl("745678593", "Connected: " + BA.ObjectToString(_success), 0);
        if (_success) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Printer Connected successfully"), false);
            Common.LogImpl("745678597", _printer1._connectedmac(), 0);
            Common.LogImpl("745678598", "Printer MAC is " + _printer1._connectedmac(), 0);
            main._sql1.ExecNonQuery2("UPDATE G_CONFIG set printerMAC = ? ",
                    Common.ArrayToList(new Object[] {_printer1._connectedmac()}));
            if (_salesref > 0) {
                _printfrompreview();
            }
        }
        return "";
    }

    public String _printer1_error() throws Exception {
        // Logs the message of the last exception; nothing else in this class reacts to printer
        // errors.
        Common.LogImpl("745809666", "Error: " + Common.LastException(ba).getMessage(), 0);
        return "";
    }

    public String _printer1_newdata(byte[] _data) throws Exception {
        // Data received from the printer is ignored.
        return "";
    }

    /**
     * Prints the per-VAT-class summary between two dashed text lines. Items are grouped by
     * _eti_vat_class 0 to 4. Classes 1 to 4 keep a net value and a VAT sum, each rounded to 2
     * places per item and again after adding, while class 0 sums only the net value without
     * rounding.
     */
    public String _printfpakathari() throws Exception {
        int _i = 0;
        ctransitems _atransitems = null;
        double _see1 = 0;
        double _eti_supval1 = 0;
        double _eti_suppfparosia1 = 0;
        double _eti_supval2 = 0;
        double _eti_suppfparosia2 = 0;
        double _eti_supval3 = 0;
        double _eti_suppfparosia3 = 0;
        double _eti_supval4 = 0;
        double _eti_suppfparosia4 = 0;
        CSBuilder _cs = null;
        StringUtils _su = null;
        int _iheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        _printer1._writestring("-------------------------------");
        // Net value and VAT totals per VAT class
        final int limit3 = _ivlisttransitems.getSize() - 1;
        for (_i = 0; _i <= limit3; _i++) {
            _atransitems = (ctransitems) _ivlisttransitems.Get(_i);
            // switchObjectToInt returns the position of the value in the list, which here equals
            // the class itself, so class 3 runs case 3. A class outside 0 to 4 matches no case and
            // the item is left out of the summary.
            switch (BA.switchObjectToInt(_atransitems._eti_vat_class, 0, 1, 2, 3, 4)) {
                case 0:
                    _see1 = _see1 + _atransitems._eti_tot_value;
                    break;
                case 1:
                    _eti_supval1 = _eti_supval1 + Common.Round2(_atransitems._eti_tot_value, 2);
                    _eti_suppfparosia1 = _eti_suppfparosia1 + Common.Round2(_atransitems._eti_vat_sum, 2);
                    _eti_supval1 = Common.Round2(_eti_supval1, 2);
                    _eti_suppfparosia1 = Common.Round2(_eti_suppfparosia1, 2);
                    break;
                case 2:
                    _eti_supval2 = _eti_supval2 + Common.Round2(_atransitems._eti_tot_value, 2);
                    _eti_suppfparosia2 = _eti_suppfparosia2 + Common.Round2(_atransitems._eti_vat_sum, 2);
                    _eti_supval2 = Common.Round2(_eti_supval2, 2);
                    _eti_suppfparosia2 = Common.Round2(_eti_suppfparosia2, 2);
                    break;
                case 3:
                    _eti_supval3 = _eti_supval3 + Common.Round2(_atransitems._eti_tot_value, 2);
                    _eti_suppfparosia3 = _eti_suppfparosia3 + Common.Round2(_atransitems._eti_vat_sum, 2);
                    _eti_supval3 = Common.Round2(_eti_supval3, 2);
                    _eti_suppfparosia3 = Common.Round2(_eti_suppfparosia3, 2);
                    break;
                case 4:
                    // Example: class 4 items with net values 10.004 and 5.006 round to 10.0 and
                    // 5.01, giving a class total of 15.01.
                    _eti_supval4 = _eti_supval4 + Common.Round2(_atransitems._eti_tot_value, 2);
                    _eti_suppfparosia4 = _eti_suppfparosia4 + Common.Round2(_atransitems._eti_vat_sum, 2);
                    _eti_supval4 = Common.Round2(_eti_supval4, 2);
                    _eti_suppfparosia4 = Common.Round2(_eti_suppfparosia4, 2);
                    break;
            }
        }
        // Lines appear in class order 0, 1, 3, 4, 2, and a class prints only when its net total is
        // above 0. The rate shown comes from main: _vatxamilo for class 1, _vatmeiomeno for 3,
        // _vatkanoniko for 4 and _vatypsilo for 2.
        _cs = new CSBuilder();
        _cs.Initialize();
        if (_see1 > 0) {
            _cs.Size(13).Append(BA.ObjectToCharSequence("0% Καθ. αξία: " + BA.NumberToString(_see1) + "€\n")).Pop();
        }
        if (_eti_supval1 > 0) {
            _cs.Size(13).Append(BA.ObjectToCharSequence(BA.NumberToString(main._vatxamilo) + "% Καθ. αξία: "
                    + BA.NumberToString(_eti_supval1) + "€\nΦΠΑ: " + BA.NumberToString(_eti_suppfparosia1) + "€\n")).Pop();
        }
        if (_eti_supval3 > 0) {
            _cs.Size(13).Append(BA.ObjectToCharSequence(BA.NumberToString(main._vatmeiomeno) + "% Καθ. αξία: "
                    + BA.NumberToString(_eti_supval3) + "€\nΦΠΑ: " + BA.NumberToString(_eti_suppfparosia3) + "€\n")).Pop();
        }
        if (_eti_supval4 > 0) {
            _cs.Size(13).Append(BA.ObjectToCharSequence(BA.NumberToString(main._vatkanoniko) + "% Καθ. αξία: "
                    + BA.NumberToString(_eti_supval4) + "€\nΦΠΑ: " + BA.NumberToString(_eti_suppfparosia4) + "€\n")).Pop();
        }
        if (_eti_supval2 > 0) {
            _cs.Size(13).Append(BA.ObjectToCharSequence(BA.NumberToString(main._vatypsilo) + "% Καθ. αξία: "
                    + BA.NumberToString(_eti_supval2) + "€\nΦΠΑ: " + BA.NumberToString(_eti_suppfparosia2) + "€\n")).Pop();
        }
        _lblbottom.setText(BA.ObjectToCharSequence(_cs.getObject()));
        _su = new StringUtils();
        // Nine dips are subtracted from the measured height, so the label and panel are cut below
        // the last text line before the snapshot.
        _iheight = _su.MeasureMultilineTextHeight((TextView) _lblbottom.getObject(),
                BA.ObjectToCharSequence(_lblbottom.getText())) - Common.DipToCurrent(9);
        _lblbottom.setHeight(_iheight);
        _pnlbottom.setHeight(_iheight);
        _out = new File.OutputStreamWrapper();
        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
        _pnlbottom.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _bmp = new CanvasWrapper.BitmapWrapper();
        if (File.Exists(File.getDirInternal(), "parast.png")) {
            _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
            return "";
        }
        _myimage = _printer1._imagetobwimage(_bmp);
        _myimage = _printer1._thresholdimage(_myimage, 128);
        _myimage = _printer1._packimage(_myimage);
        _printer1._printimagegeo(_myimage);
        _printer1._writestring("-------------------------------");
        return "";
    }

    /**
     * Starts the full reprint. It returns at the first wait, so a caller such as _btnissue_click
     * carries on before printing has finished.
     */
    public void _printfrompreview() throws Exception {
        new ResumableSub_PrintFromPreview(this).resume(ba, null);
    }

    /**
     * Prints the receipt in this order: title, company header, the optional customer block, the
     * series, number and date row, items and totals through _printbody, the QR code when present,
     * and then _printlastdata2. Section images reuse shared temp files, so the steps must stay
     * sequential.
     */
    public static class ResumableSub_PrintFromPreview extends BA.ResumableSub {
        public ResumableSub_PrintFromPreview(previewtransaction parent) {
            this.parent = parent;
        }

        previewtransaction parent;
        Object[] permissionGroup;
        int permissionCount;
        int permissionIndex;
        String _lvhtml = "";
        String _lvitemname = "";
        double _lvitemprice = 0;
        double _lvitemvat = 0;
        double _lvitemtotal = 0;
        String _myformat = "";
        String _lvdate = "";
        String _lvtime = "";
        String _lvseira = "";
        String _lvarithmos = "";
        Phone _phone = null;
        String _permission = "";
        boolean _result = false;
        CSBuilder _cs = null;
        StringUtils _su = null;
        int _itemheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        int _itemheight2 = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Hides any progress dialog and marks the run as started through
                        // _salesref.
                        Common.ProgressDialogHide();
                        parent._salesref = 1;
                        _lvhtml = "";
                        _lvitemname = "TMHMA 4";
                        _lvitemprice = 8;
                        _lvitemvat = 8;
                        _lvitemtotal = parent._ivtransaction._et_total;
                        _myformat = DateTime.getDateFormat();
                        // _lvdate is formatted as day/month/year and _lvtime as hours:minutes by
                        // switching the global DateTime format between the two calls; the global
                        // format stays at HH:mm after this step.
                        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                        DateTime.setDateFormat("dd/MM/yyyy");
                        Common.LogImpl("746530580", DateTime.Date(parent._ivtransaction._et_date), 0);
                        _lvdate = DateTime.Date(parent._ivtransaction._et_date);
                        DateTime.setDateFormat("HH:mm");
                        _lvtime = DateTime.Date(parent._ivtransaction._et_date);
                        _lvseira = parent._ivtransaction._et_series;
                        _lvarithmos = parent._ivtransaction._et_trans_nu;
                        // _startbluetooth is awaited, so its permission request is answered before the location request.
                        Common.WaitFor("complete", ba, this, parent._startbluetooth());
                        // Bluetooth enabling, location and, from SDK 31, scan and connect
                        // permissions are checked again on every print. A refusal toasts and ends
                        // the run with _salesref still at 1.
                        this.state = 130;
                        return;

                    case 130:
                        this.state = 1;
                        _phone = new Phone();
                        parent._rp.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        this.state = 62;
                        return;

                    case 62:
                        this.state = 1;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;

                    case 1:
                        this.state = 4;
                        // The same rule as in page creation: it stops only when fine location was
                        // refused and coarse location is not held either.
                        if (!_result && !parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;

                    case 4:
                        this.state = 15;
                        if (Phone.getSdkVersion() >= 31) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 14;
                        permissionGroup = new Object[] {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
                        permissionIndex = 0;
                        permissionCount = permissionGroup.length;
                        this.state = 63;
                        break;

                    case 63:
                        this.state = 14;
                        if (permissionIndex < permissionCount) {
                            this.state = 9;
                            _permission = BA.ObjectToString(permissionGroup[permissionIndex]);
                        }
                        break;

                    case 9:
                        this.state = 10;
                        parent._rp.CheckAndRequest(ba, _permission);
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        this.state = 65;
                        return;

                    case 65:
                        this.state = 10;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;

                    case 10:
                        this.state = 13;
                        if (!_result) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;

                    case 13:
                        this.state = 64;
                        break;

                    case 64:
                        this.state = 63;
                        permissionIndex++;
                        break;

                    case 14:
                        this.state = 15;
                        break;

                    case 15:
                        this.state = 18;
                        // Connects only when not already connected. The next state checks again,
                        // and if the link is still down the run ends at state 61 without printing,
                        // leaving _salesref at 1 so that a successful _printer1_connected can
                        // restart it.
                        if (!parent._printer1._isconnected()) {
                            this.state = 17;
                        }
                        break;

                    case 17:
                        this.state = 18;
                        parent._printer1._connect();
                        break;

                    case 18:
                        this.state = 61;
                        if (parent._printer1._isconnected()) {
                            this.state = 20;
                        }
                        break;

                    case 20:
                        this.state = 21;
                        // Resets the printer and sets code page 90 before anything is sent; the
                        // sections go out as images, but the dashed lines and identifiers later go
                        // out through _writestring.
                        parent._printer1._reset();
                        parent._printer1._setcodepage(90);
                        _cs = new CSBuilder();
                        break;

                    case 21:
                        // Document title depends on the document type
                        this.state = 34;
                        // Five _epar_shortname values each select a fixed title text. Any other
                        // value, including an empty name, falls through to state 33 and its own
                        // title.
                        if (parent._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0")) {
                            this.state = 23;
                        } else if (parent._ivselectedparastatiko._epar_shortname.equals("\u03a0\u039b")) {
                            this.state = 25;
                        } else if (parent._ivselectedparastatiko._epar_shortname.equals("\u03a0\u03a4")) {
                            this.state = 27;
                        } else if (parent._ivselectedparastatiko._epar_shortname.equals("\u0391\u03a0\u03a5")) {
                            this.state = 29;
                        } else if (parent._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0\u03a5")) {
                            this.state = 31;
                        } else {
                            this.state = 33;
                        }
                        break;

                    case 23:
                        this.state = 34;
                        _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f \u03a0\u03a9\u039b\u0397\u03a3\u0397\u03a3"))
                                .Pop();
                        break;

                    case 25:
                        this.state = 34;
                        _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a0\u0399\u03a3\u03a4\u03a9\u03a4\u0399\u039a\u039f \u039b\u0399\u0391\u039d\u0399\u039a\u0397\u03a3"))
                                .Pop();
                        break;

                    case 27:
                        this.state = 34;
                        _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a0\u0399\u03a3\u03a4\u03a9\u03a4\u0399\u039a\u039f \u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f"))
                                .Pop();
                        break;

                    case 29:
                        this.state = 34;
                        _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u03a0\u0391\u03a1\u039f\u03a7\u0397\u03a3 \u03a5\u03a0\u0397\u03a1\u0395\u03a3\u0399\u03a9\u039d"))
                                .Pop();
                        break;

                    case 31:
                        this.state = 34;
                        _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f \u03a0\u0391\u03a1\u039f\u03a7\u0397\u03a3 \u03a5\u03a0\u0397\u03a1\u0395\u03a3\u0399\u03a9\u039d"))
                                .Pop();
                        break;

                    case 33:
                        this.state = 34;
                        _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u0395\u039d\u0391\u03a1\u039e\u0397"))
                                .Pop();
                        break;

                    case 34:
                        this.state = 35;
                        // The chosen title is measured, the bold panel is sized to it and its
                        // snapshot is written to parast1.png; state 35 checks that the file exists
                        // before it is loaded.
                        parent._lblbold.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _su = new StringUtils();
                        _itemheight = _su.MeasureMultilineTextHeight((TextView) parent._lblbold.getObject(),
                                BA.ObjectToCharSequence(parent._lblbold.getText()));
                        parent._lblbold.setHeight(_itemheight);
                        parent._pnlbold.setHeight(parent._lblbold.getHeight());
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast1.png", false);
                        parent._pnlbold.Snapshot().WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        break;

                    case 35:
                        this.state = 40;
                        if (File.Exists(File.getDirInternal(), "parast1.png")) {
                            this.state = 37;
                        } else {
                            this.state = 39;
                        }
                        break;

                    case 37:
                        this.state = 40;
                        _bmp.InitializeResize(File.getDirInternal(), "parast1.png", 400, 512, true);
                        break;

                    case 39:
                        this.state = 40;
                        // A missing snapshot file toasts and ends the run here, leaving the rest
                        // of the receipt unprinted and _salesref at 1; the other file checks in
                        // this sequence behave the same way.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;

                    case 40:
                        this.state = 41;
                        _myimage = parent._printer1._imagetobwimage(_bmp);
                        _myimage = parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = parent._printer1._packimage(_myimage);
                        // The title goes out through _printimage. The header built next has eight
                        // centered lines from main's company fields and goes out through
                        // _printimagegeo once parast.png has been checked.
                        parent._printer1._printimage(_myimage);
                        // Company header
                        _cs.Initialize().Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._comptitle + "\n")).Pop();
                        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compname + "\n")).Pop();
                        _cs.Size(8).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compepaggelma + "\n")).Pop();
                        _cs.Size(8).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compodos + " " + main._comparithmos + "\n")).Pop();
                        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compcity + " \u03a4\u039a." + main._comptk + "\n")).Pop();
                        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compafm + "\n")).Pop();
                        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compdoy + "\n")).Pop();
                        _cs.Size(7).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._comptel + "\n")).Pop();
                        parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _su = new StringUtils();
                        _itemheight = _su.MeasureMultilineTextHeight((TextView) parent._lblparastatiko.getObject(),
                                BA.ObjectToCharSequence(parent._lblparastatiko.getText()));
                        parent._lblparastatiko.setHeight(_itemheight);
                        parent._pnlparastatiko.setHeight(_itemheight);
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
                        parent._pnlparastatiko.Snapshot().WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        break;

                    case 41:
                        this.state = 46;
                        if (File.Exists(File.getDirInternal(), "parast.png")) {
                            this.state = 43;
                        } else {
                            this.state = 45;
                        }
                        break;

                    case 43:
                        this.state = 46;
                        _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
                        break;

                    case 45:
                        this.state = 46;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;

                    case 46:
                        this.state = 47;
                        _myimage = parent._printer1._imagetobwimage(_bmp);
                        _myimage = parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = parent._printer1._packimage(_myimage);
                        parent._printer1._printimagegeo(_myimage);
                        break;

                    case 47:
                        this.state = 50;
                        // The customer block prints only for an _epar_requiredcustomer of 1, which
                        // is the same flag value that adds the VAT summary inside _printbody.
                        if (parent._ivselectedparastatiko._epar_requiredcustomer == 1) {
                            this.state = 49;
                        }
                        break;

                    case 49:
                        this.state = 50;
                        parent._printcustomer();
                        break;

                    case 50:
                        this.state = 51;
                        // Series and number share one row, with the date line below them, so the
                        // panel height is the two measured heights added together. The trailing
                        // line break in the date text counts toward its measured height.
                        parent._lblparasseira.setText(BA.ObjectToCharSequence("\u03a3\u0395\u0399\u03a1\u0391:" + _lvseira));
                        parent._lblparasno.setText(BA.ObjectToCharSequence("\u0391\u03a1\u0399\u0398\u039c\u039f\u03a3:"
                                + _lvarithmos + "  "));
                        parent._lblparasdate.setText(BA.ObjectToCharSequence("\u0397\u039c.:" + _lvdate + " " + _lvtime + "\n"));
                        _su = new StringUtils();
                        _itemheight = _su.MeasureMultilineTextHeight((TextView) parent._lblparasseira.getObject(),
                                BA.ObjectToCharSequence(parent._lblparasseira.getText()));
                        _itemheight2 = _su.MeasureMultilineTextHeight(parent._lblparasdate.getObject(),
                                BA.ObjectToCharSequence(parent._lblparasdate.getText()));
                        parent._lblparasseira.setHeight(_itemheight);
                        parent._lblparasno.setHeight(_itemheight);
                        parent._lblparasdate.setHeight(_itemheight2);
                        parent._pnlparasdateseira.setHeight(_itemheight + _itemheight2);
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast3.png", false);
                        parent._pnlparasdateseira.Snapshot().WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        break;

                    case 51:
                        this.state = 56;
                        if (File.Exists(File.getDirInternal(), "parast3.png")) {
                            this.state = 53;
                        } else {
                            this.state = 55;
                        }
                        break;

                    case 53:
                        this.state = 56;
                        _bmp.InitializeResize(File.getDirInternal(), "parast3.png", 400, 512, true);
                        break;

                    case 55:
                        this.state = 56;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;

                    case 56:
                        this.state = 57;
                        _myimage = parent._printer1._imagetobwimage(_bmp);
                        _myimage = parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = parent._printer1._packimage(_myimage);
                        parent._printer1._printimage(_myimage);
                        // _printbody is an ordinary method, so it runs to its end before the QR
                        // check. An error toast inside it returns early from _printbody but does
                        // not stop this sequence.
                        parent._printbody();
                        break;

                    case 57:
                        this.state = 60;
                        // The QR code prints only when the code is longer than 7 characters, while
                        // _printlastdata2 writes the identifier lines for any code longer than 5.
                        // A 6- or 7-character code therefore gets identifiers but no QR image.
                        if (parent._ivtransaction._et_parochosqrcode.length() > 7) {
                            this.state = 59;
                        }
                        break;

                    case 59:
                        this.state = 60;
                        // _printqr writes every slice before it returns, and only its final 200 ms
                        // pause is deferred, so _printlastdata2 follows straight after the image.
                        parent._printqr();
                        break;

                    case 60:
                        this.state = 61;
                        // The last part is printed, then starter._isoffline is set to false, the
                        // running mark is cleared and any progress dialog is hidden, which lets a
                        // later connection event pass without reprinting.
                        parent._printlastdata2();
                        starter._isoffline = false;
                        parent._salesref = 0;
                        Common.ProgressDialogHide();
                        break;

                    case 61:
                        this.state = -1;
                        break;

                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Prints the end of the receipt. First comes a bold closing label for names outside the listed
     * five. Then come either the transmitted identifiers (with card details when _et_cash is 0) or
     * the offline notice, and finally the notes.
     */
    public String _printlastdata2() throws Exception {
        CSBuilder _cs = null;
        StringUtils _su = null;
        int _iheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        _cs = new CSBuilder();
        // Only an _epar_shortname outside this list gets the closing label; for a listed name the
        // method goes straight to the identifier lines.
        if (!_ivselectedparastatiko._epar_shortname.equals("ΤΠ")
                && !_ivselectedparastatiko._epar_shortname.equals("ΠΛ")
                && !_ivselectedparastatiko._epar_shortname.equals("ΠΤ")
                && !_ivselectedparastatiko._epar_shortname.equals("ΑΠΥ")
                && !_ivselectedparastatiko._epar_shortname.equals("ΤΠΥ")) {
            _cs.Initialize().Size(10).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT"))
                    .Append(BA.ObjectToCharSequence("\n\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u039b\u0397\u039e\u0397\n"))
                    .Pop();
            _lblbold.setText(BA.ObjectToCharSequence(_cs.getObject()));
            _su = new StringUtils();
            _iheight = _su.MeasureMultilineTextHeight((TextView) _lblbold.getObject(),
                    BA.ObjectToCharSequence(_lblbold.getText()));
            _lblbold.setHeight(_iheight);
            _pnlbold.setHeight(_lblbold.getHeight());
            _out = new File.OutputStreamWrapper();
            _out = File.OpenOutput(File.getDirInternal(), "parast10.png", false);
            _pnlbold.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _bmp = new CanvasWrapper.BitmapWrapper();
            if (File.Exists(File.getDirInternal(), "parast10.png")) {
                _bmp.InitializeResize(File.getDirInternal(), "parast10.png", 400, 512, true);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                return "";
            }
            _myimage = _printer1._imagetobwimage(_bmp);
            _myimage = _printer1._thresholdimage(_myimage, 128);
            _myimage = _printer1._packimage(_myimage);
            _printer1._printimage(_myimage);
        }
        // A code longer than 5 characters counts as present, and the UID, auth code and mark of
        // _ivtransaction are written as plain text. Otherwise _printofflineerror prints a fixed
        // notice as an image.
        if (_ivtransaction._et_parochosqrcode.length() > 5) {
            _printer1._writestring("\n");
            _printer1._writestring("\n");
            _printer1._writestring("UID:" + _ivtransaction._et_parochosuid + "\n");
            _printer1._writestring("Auth.Code:" + _ivtransaction._et_parochosauthcode + "\n");
            _printer1._writestring("M.AP.K.:" + _ivtransaction._et_parochosmark + "\n");
            // An _et_cash of 0 adds the signature and transaction id from _ivtranspayment. After a
            // paper feed it adds a second block with a bold heading and the terminal data. Any
            // other value, such as 1 or 10, skips both blocks.
            if (_ivtransaction._et_cash == 0) {
                _printer1._writestring("Signature: " + _ivtranspayment._etp_parochossignature + "\n");
                _printer1._writestring("TransId: " + _ivtranspayment._etp_parochostransid + "\n");
                _printer1._writestring("Tips: 0\n ");
            }
            if (_ivtransaction._et_cash == 0) {
                _printer1._printandfeedpaper(100);
                // _bold and _nobold wrap the heading, so only that line is printed bold.
                _printer1._writestring(_printer1._bold + "CARD PAYMENT RECEIPT" + _printer1._nobold + "\n");
                _printer1._writestring("TransId: " + _ivtranspayment._etp_datatransid + "\n");
                _printer1._writestring("TerminalId: " + _ivtranspayment._etp_datatid + "\n");
                _printer1._writestring("RRN: " + _ivtranspayment._etp_rrn + "\n");
                _printer1._writestring(_ivtranspayment._etp_dataverifmethod + "\n");
                _printer1._writestring(_ivtranspayment._etp_dataaccounno + "\n");
                _printer1._writestring("Total:" + _ivtranspayment._etp_dataammount + " Euro\n");
                _printer1._writestring("Auth No:" + _ivtranspayment._etp_datashortordercode);
            }
            _printer1._writestring("\n");
            _printer1._writestring("\n");
            _printer1._writestring(" \n \n \n");
            // Blank lines and a feed of 15 separate this part from the notes that follow.
            _printer1._printandfeedpaper(15);
        } else {
            _printofflineerror();
            _printer1._writestring(" \n \n \n");
            _printer1._printandfeedpaper(15);
        }
        _printnotes();
        return "";
    }

    /**
     * Prints _et_notes as one image, followed by blank lines and a paper feed; an empty notes
     * string prints nothing. Unlike the other sections, a missing file only toasts and the method
     * still returns normally.
     */
    public String _printnotes() throws Exception {
        StringUtils _su = null;
        int _iheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        if (!_ivtransaction._et_notes.equals("")) {
            _lblnotes.setText(BA.ObjectToCharSequence(_ivtransaction._et_notes));
            _su = new StringUtils();
            _iheight = _su.MeasureMultilineTextHeight((TextView) _lblnotes.getObject(),
                    BA.ObjectToCharSequence(_lblnotes.getText()));
            _lblnotes.setHeight(_iheight);
            _pnlnotes.setHeight(_lblnotes.getHeight());
            _out = new File.OutputStreamWrapper();
            _out = File.OpenOutput(File.getDirInternal(), "comments.png", false);
            _pnlnotes.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _bmp = new CanvasWrapper.BitmapWrapper();
            if (File.Exists(File.getDirInternal(), "comments.png")) {
                _bmp.InitializeResize(File.getDirInternal(), "comments.png", 400, 512, true);
                _myimage = _printer1._imagetobwimage(_bmp);
                _myimage = _printer1._thresholdimage(_myimage, 128);
                _myimage = _printer1._packimage(_myimage);
                _printer1._printimage(_myimage);
                _printer1._writestring(" \n \n \n");
                _printer1._printandfeedpaper(15);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
            }
        }
        return "";
    }

    /**
     * Prints a fixed notice text through the customer label and panel. It overwrites whatever
     * _lblparastatiko held and reuses parast.png, and it goes out through _printimagegeo.
     */
    public String _printofflineerror() throws Exception {
        StringUtils _su = null;
        int _iheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        _lblparastatiko.setText(BA.ObjectToCharSequence("Απώλεια Διασύνδεσης Οντότητας - Παρόχου -Transmission Failure_1"));
        _su = new StringUtils();
        _iheight = _su.MeasureMultilineTextHeight((TextView) _lblparastatiko.getObject(),
                BA.ObjectToCharSequence(_lblparastatiko.getText()));
        _lblparastatiko.setHeight(_iheight);
        _pnlparastatiko.setHeight(_iheight);
        _out = new File.OutputStreamWrapper();
        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
        _pnlparastatiko.Snapshot().WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _bmp = new CanvasWrapper.BitmapWrapper();
        if (File.Exists(File.getDirInternal(), "parast.png")) {
            _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
            return "";
        }
        _myimage = _printer1._imagetobwimage(_bmp);
        _myimage = _printer1._thresholdimage(_myimage, 128);
        _myimage = _printer1._packimage(_myimage);
        _printer1._printimagegeo(_myimage);
        return "";
    }

    public void _printqr() throws Exception {
        // Starts QR printing; the resumable below splits the bitmap into horizontal bands.
        new ResumableSub_PrintQR(this).resume(ba, null);
    }

    /**
     * Prints _et_parochosqrcode as a dithered bitmap sent in bands of rows, followed by a fixed
     * two-line trailer text.
     */
    public static class ResumableSub_PrintQR extends BA.ResumableSub {
        public ResumableSub_PrintQR(previewtransaction parent) {
            this.parent = parent;
        }

        previewtransaction parent;
        int sliceLimit;
        int sliceStep;
        qrgenerator _qr = null;
        boolean _highdensity = false;
        boolean _dots24 = false;
        int _lowxdpi = 0;
        int _highxdpi = 0;
        int _dots8ydpi = 0;
        int _dots24ydpi = 0;
        int _maxwidth = 0;
        int _xdpi = 0;
        int _ydpi = 0;
        int _sliceheight = 0;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        int _lastslice = 0;
        int _excess = 0;
        int _i = 0;
        byte[] _slice = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _qr = new qrgenerator();
                        // The generator is set up with size 290 and the printer is reset before
                        // any band is sent.
                        _qr._initialize(ba, 290);
                        parent._printer1._reset();
                        // Both flags are fixed at true, so states 3 and 6 always run: _maxwidth
                        // becomes 1000, _xdpi 180, _ydpi 180 and the band height 24 dots.
                        _highdensity = true;
                        _dots24 = true;
                        _lowxdpi = 90;
                        _highxdpi = 180;
                        _dots8ydpi = 60;
                        _dots24ydpi = 180;
                        _maxwidth = 500;
                        _xdpi = 90;
                        _ydpi = 60;
                        _sliceheight = 8;
                        break;

                    case 1:
                        this.state = 4;
                        if (_highdensity) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _maxwidth = 1000;
                        _xdpi = _highxdpi;
                        break;

                    case 4:
                        this.state = 7;
                        if (_dots24) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        _ydpi = _dots24ydpi;
                        _sliceheight = 24;
                        break;

                    case 7:
                        this.state = 8;
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        _bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _qr._create(parent._ivtransaction._et_parochosqrcode).getObject());
                        // The code image is scaled to fit 360 by 360 with its proportions kept,
                        // converted to black and white, and dithered with level 200.
                        _bmp = _bmp.Resize(360.0f, 360.0f, true);
                        _myimage = parent._printer1._imagetobwimage(_bmp);
                        _myimage = parent._printer1._ditherimage2d(_myimage, 200);
                        // _lastslice is the highest band index printed. Example: a height of 360
                        // gives 360 / 24 - 1 = 14 with no excess, so bands 0 to 14, fifteen in
                        // all, are printed. When the height is not a multiple of 24, the excess
                        // makes state 10 subtract one more.
                        _lastslice = (int) (_myimage.Height / (double) _sliceheight - 1.0);
                        _excess = _myimage.Height % _sliceheight;
                        break;

                    case 8:
                        this.state = 13;
                        if (_excess > 0) {
                            this.state = 10;
                        }
                        break;

                    case 10:
                        this.state = 13;
                        _lastslice--;
                        break;

                    case 13:
                        this.state = 14;
                        // Zero line spacing is set and a line break written before the first band.
                        parent._printer1._setlinespacing(0);
                        parent._printer1._writestring("\n");
                        break;

                    case 14:
                        // Print the image slice by slice
                        this.state = 17;
                        sliceStep = 1;
                        sliceLimit = _lastslice;
                        _i = 0;
                        this.state = 18;
                        break;

                    case 18:
                        this.state = 17;
                        // The condition covers both step directions, but with sliceStep fixed at 1
                        // it runs while _i is at most _lastslice, so a negative _lastslice prints
                        // no band.
                        if ((sliceStep > 0 && _i <= sliceLimit) || (sliceStep < 0 && _i >= sliceLimit)) {
                            this.state = 16;
                        }
                        break;

                    case 16:
                        this.state = 19;
                        // Each pass packs band _i of the image (24 rows with _dots24, 8 without)
                        // and sends it with the image width and the density flags.
                        _slice = parent._printer1._packimageslice(_myimage, _i, _dots24);
                        parent._printer1._printimage2(_myimage.Width, _slice, _highdensity, _dots24);
                        break;

                    case 19:
                        this.state = 18;
                        _i += sliceStep;
                        break;

                    case 17:
                        this.state = -1;
                        parent._printer1._writestring(" \nSAMPLE PROVIDER S.A.\nhttps://www.provider.example");
                        // A 200 ms pause after the trailer; the calling sequence has already moved
                        // on by the time it ends.
                        Common.Sleep(ba, this, 200);
                        this.state = 20;
                        return;

                    case 20:
                        this.state = -1;
                        break;

                    default:
                        continue;
                }
            }
        }
    }

    public String _printtransaction() throws Exception {
        // The issue button reaches the resumable print only through this method.
        _printfrompreview();
        return "";
    }

    // Escapes text placed into the receipt HTML
    private static String escapeHtml(Object value) {
        // String.valueOf turns null into the text "null", so a missing value prints that word. The
        // ampersand is replaced first so the entities added by the later replacements are not
        // escaped again; single quotes are left as they are, and the attributes built here use
        // double quotes.
        String text = String.valueOf(value);
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Builds the whole receipt as an HTML page main._ivprintwidth pixels wide and sends it to the
     * Android print service as the job PrintReceipt. Text from main and from the customer passes
     * through escapeHtml. Amounts use a comma, with ",0" for whole numbers and no padding, so 12.5
     * shows as "12,5" and 12 as "12,0", unlike the ",00" rules of the ESC/POS path.
     */
    public String _printtransactionold() throws Exception {
        double _lvtotalvalue = 0;
        String _lvdate = "";
        String _lvtime = "";
        String _lvseira = "";
        String _lvarithmos = "";
        String _html = "";
        int _i = 0;
        ctransitems _lvitem = null;
        double _lvvatsum = 0;
        String _lvitemtotal = "";
        String _lvfinalprice = "";
        int _lvtotalint = 0;
        String _lvtotal = "";
        _lvtotalvalue = _ivtransaction._et_total;
        DateTime.getDateFormat();
        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
        DateTime.setDateFormat("dd/MM/yyyy");
        _lvdate = DateTime.Date(_ivtransaction._et_date);
        DateTime.setDateFormat("HH:mm");
        _lvtime = DateTime.Date(_ivtransaction._et_date);
        _lvseira = _ivtransaction._et_series;
        _lvarithmos = _ivtransaction._et_trans_nu;
        _html = "<!DOCTYPE html>\n\t<html lang=\"en\">\n  <head>\n" + "    <meta charset=\"UTF-8\" />\n";
        _html = _html + "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n";
        _html = _html + "    <title>Receipt</title>\n";
        _html = _html + "    <link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />\n";
        _html = _html + "  </head>\n";
        _html = _html + "  <body style=\"display: flex; justify-content: center; align-items: center; height: 100vh;\">\n";
        _html = _html
                + "<container class=\"container\" style=\" text-align: center; margin: 0px 0px 0px 0px; padding: 0px 0px;font-size: 12px; position: absolute;top: 0; width:"
                + BA.NumberToString(main._ivprintwidth) + "px;\">";
        // An _epar_shortname equal to "ΤΠ" gets a blank line; every other name gets a centered
        // heading label above the company block.
        if (_ivselectedparastatiko._epar_shortname.equals("ΤΠ")) {
            _html = _html + "      <br> <label>  </label> <br> \n";
        } else {
            _html = _html
                    + "   <br>   <label style=\" text-align: center; font-size: 12px;display: flex; justify-content: center; width: "
                    + BA.NumberToString(main._ivprintwidth)
                    + "px;\"> \u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 - \u0395\u039d\u0391\u03a1\u039e\u0397 </label>\n";
            _html = _html + "      <br> <br> \n";
        }
        _html = _html + "      <label>" + escapeHtml(main._comptitle) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>" + escapeHtml(main._compname) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>" + escapeHtml(main._compepaggelma) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>" + escapeHtml(main._compodos) + " " + escapeHtml(main._comparithmos) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>" + escapeHtml(main._compcity) + " \u03a4\u039a." + escapeHtml(main._comptk) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>\u0391\u03a6\u039c:" + escapeHtml(main._compafm) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>\u0394\u039f\u03a5:" + escapeHtml(main._compdoy) + "</label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>\u03a4\u0397\u039b:" + escapeHtml(main._comptel) + "</label>\n";
        _html = _html + "      <br>\n";
        // Flag 1 adds an extra line break here and the customer block after the series and number
        // row.
        if (_ivselectedparastatiko._epar_requiredcustomer == 1) {
            _html = _html + "      <br>\n";
        }
        _html = _html + "      <label style=\"font-size: 11px;display: flex;justify-content: space-between;width: "
                + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
        _html = _html + "        <span style=\"order:1;\">\u03a3\u0395\u0399\u03a1\u0391:" + escapeHtml(_lvseira) + "</span>\n";
        _html = _html + "        <span style=\"order:2;\">\u0391\u03c1\u03b9\u03b8\u03bc\u03bf\u03c2:" + escapeHtml(_lvarithmos)
                + "</span>\n";
        _html = _html + "      </label>\n";
        if (_ivselectedparastatiko._epar_requiredcustomer == 1) {
            _html = _html
                    + "     <br> <label> \u03a3\u03a4\u039f\u0399\u03a7\u0395\u0399\u0391 \u03a0\u0395\u039b\u0391\u03a4\u0397 </label> \n";
            _html = _html + "      <br> \n";
            _html = _html + "      <label>" + escapeHtml(_ivselectcustomer._ec_comp_name) + "</label>\n";
            _html = _html + "      <br> \n";
            _html = _html + "      <label>" + escapeHtml(_ivselectcustomer._ec_address) + " "
                    + escapeHtml(_ivselectcustomer._ec_address_number) + "</label>\n";
            _html = _html + "      <br> \n";
            _html = _html + "      <label>" + escapeHtml(_ivselectcustomer._ec_tk) + ", "
                    + escapeHtml(_ivselectcustomer._ec_city) + "</label>\n";
            _html = _html + "      <br> \n";
            _html = _html + "      <label>" + escapeHtml(_ivselectcustomer._ec_profession) + "</label>\n";
            _html = _html + "      <br> \n";
            _html = _html + "      <label>\u0391\u03a6\u039c: " + escapeHtml(_ivselectcustomer._ec_afm) + "</label>\n";
            _html = _html + "      <br> \n";
            _html = _html + "      <label>\u0394\u039f\u03a5: " + escapeHtml(_ivselectcustomer._ec_doy) + "</label>\n";
            _html = _html + "      <br><br> \n";
        }
        _html = _html + "      <label> \u0397\u039c\u0395\u03a1\u039f\u039c\u0397\u039d\u0399\u0391: " + _lvdate + " " + _lvtime + "\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label>----------------------------</label> \n";
        final int limit = _ivlisttransitems.getSize() - 1;
        for (_i = 0; _i <= limit; _i++) {
            _lvitem = (ctransitems) _ivlisttransitems.Get(_i);
            _lvvatsum = Common.Round2(_lvitem._eti_tot_value + _lvitem._eti_vat_sum, 2);
            // Whole numbers get ",0" and other values only swap the dot for a comma, so 8.25 shows
            // as "8,25" and 8.5 as "8,5".
            _lvitemtotal = (int) _lvvatsum == _lvvatsum ? BA.NumberToString(_lvvatsum) + ",0"
                    : BA.NumberToString(_lvvatsum).replace(".", ",");
            _html = _html + "      <label style=\"font-size: 11px;display: flex;justify-content: space-between;width: "
                    + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
            _lvfinalprice = BA.NumberToString(_lvitem._eti_quantity) + " x " + _lvitem._eti_description;
            if (_lvfinalprice.length() > 31) {
                _lvfinalprice = _lvfinalprice.substring(0, 30);
            }
            _html = _html + "        <span style=\"order:1;\">" + escapeHtml(_lvfinalprice) + "</span>\n";
            _html = _html + "        <span style=\"order:2;\">" + _lvitemtotal + " "
                    + BA.NumberToString(_lvitem._eti_vat_factor) + "% </span>\n";
            _html = _html + "      </label>\n";
        }
        _html = _html + "      <label>----------------------------</label> \n";
        _html = _html + "      <br> \n";
        _html = _html + "      <label style=\"font-size: 12px;display: flex;justify-content: space-between;width: "
                + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
        _html = _html + "        <span style=\"order:1;\">\u03a3\u03a5\u039d\u039f\u039b\u039f</span>\n";
        _lvtotalint = (int) _ivtransaction._et_total;
        _lvtotal = (_lvtotalint == _ivtransaction._et_total ? BA.NumberToString(_lvtotalint) + ",0"
                : BA.NumberToString(_ivtransaction._et_total).replace(".", ",")) + "€";
        _html = _html + "        <span style=\"order:2;\">" + _lvtotal + "</span>\n";
        _html = _html + "      </label>\n";
        _html = _html + "<br /> \n";
        _html = _html + "<br />\n";
        // The bitmap currently held by _imgqrcode is embedded as a Base64 PNG data URL, so the
        // page needs no separate image file.
        _html = _html + "<img src=\"data:image/png;base64,"
                + _imagetobase64((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new CanvasWrapper.BitmapWrapper(), _imgqrcode.getBitmap()))
                + "\" width=\"150\" height = \"150\"; display: flex;justify-content: space-between;>";
        if (_ivselectedparastatiko._epar_shortname.equals("ΤΠ")) {
            _html = _html + "      <br> <label>  </label> <br> \n";
        } else {
            _html = _html
                    + "   <br>   <label style=\" text-align: center; font-size: 12px;display: flex; justify-content: center; width: "
                    + BA.NumberToString(main._ivprintwidth)
                    + "px;\"> \u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 - \u039b\u0397\u039e\u0397 </label>\n";
            _html = _html + "      <br> <label>  .</label> \n";
        }
        _html = _html + "<br /> \n";
        _html = _html + "<br />\n";
        _html = _html + "<label class=\"item\" style=\"font-size: 8px;display: flex;justify-content: space-between;width: "
                + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
        _html = _html + "<span class=\"left\" style=\"order: 1\">UID: " + escapeHtml(_ivtransaction._et_parochosuid)
                + "</span></label>\n";
        _html = _html + "<label class=\"item\" style=\"font-size: 8px; display: flex; width: "
                + BA.NumberToString(main._ivprintwidth) + "px\">\n";
        _html = _html + "<span class=\"left\" style=\"order: 1\">Auth. Code: "
                + escapeHtml(_ivtransaction._et_parochosauthcode) + "</span></label>\n";
        _html = _html + "<label class=\"item\" style=\"font-size: 10px;display: flex;justify-content: space-between; width: "
                + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
        _html = _html + "<span class=\"left\" style=\"order: 1\">MARK: " + escapeHtml(_ivtransaction._et_parochosmark)
                + "</span></label>\n";
        _html = _html + "<label class=\"item\" style=\"font-size: 10px;display: flex;justify-content: space-between;width: "
                + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
        _html = _html + "<span class=\"left\" style=\"order: 1\">SAMPLE PROVIDER S.A.</span></label>\n";
        _html = _html + "<label class=\"item\" style=\"font-size: 10px;display: flex;justify-content: space-between;width: "
                + BA.NumberToString(main._ivprintwidth) + "px;\">\n";
        _html = _html + "<span class=\"left\" style=\"order: 1\">https://www.provider.example/</span></label>\n";
        _html = _html + "      <br> \n";
        _html = _html + "      <br> \n";
        _html = _html + "    </container> \n";
        // The embedded script runs in the print view and splits any label text longer than 40
        // characters into 40-character pieces joined by newlines; a 95-character label becomes
        // lines of 40, 40 and 15.
        _html = _html + "    <script> \n";
        _html = _html + "      var labels = document.querySelectorAll(\".container label\");\n";
        _html = _html + "      labels.forEach(function (label) {\n";
        _html = _html + "        var text = label.textContent;\n";
        _html = _html + "        var maxCharactersPerLine = 40;\n";
        _html = _html + "        if (text.length > maxCharactersPerLine) {\n";
        _html = _html + "          var lines = [];\n";
        _html = _html + "          while (text.length > 0) {\n";
        _html = _html + "            lines.push(text.substring(0, maxCharactersPerLine));\n";
        _html = _html + "            text = text.substring(maxCharactersPerLine);\n";
        _html = _html + "          }\n";
        _html = _html + "          label.textContent = lines.join(\"\\n\");\n";
        _html = _html + "        }\n";
        _html = _html + "      });\n";
        _html = _html + "    </script>\n";
        _html = _html + "  </body>\n";
        _html = _html + "</html>";
        // Hands the page to the print framework; _printer has to have been initialized in the
        // creation sequence first.
        _printer.PrintHtml("PrintReceipt", _html);
        return "";
    }

    /**
     * Fills the values and then positions the lower views from top to bottom starting from the
     * list's final height, so the list has to be rebuilt before any top is computed.
     */
    public String _setfields() throws Exception {
        qrgenerator _qr = null;
        _lbltotaldiscount.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_ivtransaction._et_disc_sum, 2))
                + "€"));
        _lbltotal.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round2(_ivtransaction._et_total, 2)) + "€"));
        // switchObjectToInt maps _et_cash values 0, 1 and 10 to cases 0, 1 and 2. So 10 gives case
        // 2 and its own label, while an unlisted value such as 5 falls to the default text shared
        // with 1.
        switch (BA.switchObjectToInt(_ivtransaction._et_cash, 0, 1, 10)) {
            case 0:
                _lblpaymentmethod.setText(BA.ObjectToCharSequence("ΚΑΡΤΑ"));
                break;
            case 1:
                _lblpaymentmethod.setText(BA.ObjectToCharSequence("ΜΕΤΡΗΤΑ"));
                break;
            case 2:
                _lblpaymentmethod.setText(BA.ObjectToCharSequence("\u0395\u03a0\u0399 \u03a0\u0399\u03a3\u03a4\u03a9\u03a3\u0395\u0399"));
                break;
            default:
                _lblpaymentmethod.setText(BA.ObjectToCharSequence("ΜΕΤΡΗΤΑ"));
                break;
        }
        _createmenu();
        // The list is stretched to hold every row without inner scrolling: the row count times the
        // first row's height, so 4 rows of 60 px give 240 px. It reads _getpanel(0), so it relies
        // on at least one row being present, and it uses that row's height for every row.
        _clvdata._sv.setHeight(_clvdata._getsize() * _clvdata._getpanel(0).getHeight());
        _clvdata._asview().setHeight(_clvdata._getsize() * _clvdata._getpanel(0).getHeight());
        // Each caption is placed directly under the previous one, and each value label takes the
        // same top as its caption.
        _lblcolumnname3.setTop(_clvdata._asview().getTop() + _clvdata._asview().getHeight());
        _lblpaymentmethod.setTop(_lblcolumnname3.getTop());
        _lblcolumnname4.setTop(_lblcolumnname3.getTop() + _lblcolumnname3.getHeight());
        _lbltotaldiscount.setTop(_lblcolumnname4.getTop());
        _lblcolumnname5.setTop(_lblcolumnname4.getTop() + _lblcolumnname4.getHeight());
        _lbltotal.setTop(_lblcolumnname5.getTop());
        _imgqrcode.setTop(_lblcolumnname5.getTop() + _lblcolumnname5.getHeight() + Common.DipToCurrent(30));
        // Centers the label on the QR area: the QR top plus half its height, minus half the
        // label's height.
        _lblnottransmitted.setTop((int) (_imgqrcode.getTop() + _imgqrcode.getHeight() / 2.0
                - _lblnottransmitted.getHeight() / 2.0));
        _imgback.setTop(_imgqrcode.getTop() + _imgqrcode.getHeight() + Common.DipToCurrent(30));
        _btnissue.setTop(_imgback.getTop());
        // Scroll content ends 30 dip below the button; this replaces the height set in _setwindow,
        // because _setfields runs after it.
        _svmain.getPanel().setHeight(_btnissue.getTop() + _btnissue.getHeight() + Common.DipToCurrent(30));
        _btnissue.setText(BA.ObjectToCharSequence("\u0395\u03a0\u0391\u039d\u0395\u039a\u03a4\u03a5\u03a0\u03a9\u03a3\u0397"));
        _qr = new qrgenerator();
        // The generator uses the image view's width. A code longer than 5 characters shows the QR
        // code and hides the label, while a shorter or empty code shows the label instead.
        _qr._initialize(ba, _imgqrcode.getWidth());
        Common.LogImpl("746071846", _ivtransaction._et_parochosqrcode, 0);
        if (_ivtransaction._et_parochosqrcode.length() > 5) {
            _imgqrcode.setVisible(true);
            _imgqrcode.SetBackgroundImageNew(_qr._create(_ivtransaction._et_parochosqrcode).getObject());
            _lblnottransmitted.setVisible(false);
        } else {
            _imgqrcode.setVisible(false);
            _lblnottransmitted.setVisible(true);
        }
        return "";
    }

    /**
     * Sets the logo text and the two-column geometry, with captions on the left half of the scroll
     * view and values on the right half. The scroll panel height set here is replaced by
     * _setfields, which runs right after this method.
     */
    public String _setwindow() throws Exception {
        CSBuilder _cs = null;
        _cs = new CSBuilder();
        _cs.Initialize();
        // The logo label shows a 40 dip asset image, a non-breaking space (Chr(160)) and the title
        // text, lowered by 14 dip.
        _cs.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Sample Receipts"));
        _cs.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
        _svmain.getPanel().setWidth(_svmain.getWidth());
        _pnlall.setHeight(_btnissue.getTop() + _btnissue.getHeight() + Common.DipToCurrent(530));
        _svmain.getPanel().setHeight(_btnissue.getTop() + _btnissue.getHeight() + Common.DipToCurrent(200));
        _svmain.setScrollPosition(0);
        // With _epar_requiredcustomer at 1 the _ec_comp_name and _ec_afm of _ivselectcustomer are
        // shown; otherwise a fixed name and "-" are shown.
        if (_ivselectedparastatiko._epar_requiredcustomer == 1) {
            _lblname.setText(BA.ObjectToCharSequence(_ivselectcustomer._ec_comp_name));
            _lblafm.setText(BA.ObjectToCharSequence(_ivselectcustomer._ec_afm));
        } else {
            _lblname.setText(BA.ObjectToCharSequence("\u03a0\u0395\u039b\u0391\u03a4\u0397\u03a3 \u039b\u0399\u0391\u039d\u0399\u039a\u0397\u03a3"));
            _lblafm.setText(BA.ObjectToCharSequence("-"));
        }
        _lblcolumnname3.setLeft(0);
        _lblcolumnname4.setLeft(0);
        _lblcolumnname5.setLeft(0);
        // Half the width is computed as a double and truncated, so a 721 px scroll view gives 360
        // px columns, with the right column starting at 360.
        _lblcolumnname3.setWidth((int) (_svmain.getWidth() / 2.0));
        _lblpaymentmethod.setWidth((int) (_svmain.getWidth() / 2.0));
        _lblcolumnname4.setWidth((int) (_svmain.getWidth() / 2.0));
        _lbltotaldiscount.setWidth((int) (_svmain.getWidth() / 2.0));
        _lbltotaldiscount.setLeft((int) (_svmain.getWidth() / 2.0));
        _lblcolumnname5.setWidth((int) (_svmain.getWidth() / 2.0));
        _lbltotal.setWidth((int) (_svmain.getWidth() / 2.0));
        _lbltotal.setLeft((int) (_svmain.getWidth() / 2.0));
        _lblpaymentmethod.setLeft((int) (_svmain.getWidth() / 2.0));
        _lblcolumnname.setWidth((int) (_svmain.getWidth() / 2.0));
        _lblcolumnname2.setWidth((int) (_svmain.getWidth() / 2.0));
        _lblname.setWidth((int) (_svmain.getWidth() / 2.0));
        _lblafm.setWidth((int) (_svmain.getWidth() / 2.0));
        _lblname.setLeft((int) (_svmain.getWidth() / 2.0));
        _lblafm.setLeft((int) (_svmain.getWidth() / 2.0));
        return "";
    }

    /**
     * Creates an IOnActivityResult listener with the event prefix ion and stores it in _ion, then
     * asks the BA to start the intent for a result. The result then arrives as the ion_event that
     * EnableBluetooth waits for.
     */
    public String _startactivityforresult(IntentWrapper _i) throws Exception {
        JavaObject _jo = null;
        _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        _ion = _jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _jo.RunMethod("startActivityForResult", new Object[] {_ion, _i.getObject()});
        return "";
    }

    /**
     * Returns a wrapper whose complete event fires with no value once the adapter check and the
     * optional enabling are done.
     */
    public Common.ResumableSubWrapper _startbluetooth() throws Exception {
        ResumableSub_StartBluetooth rsub = new ResumableSub_StartBluetooth(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_StartBluetooth extends BA.ResumableSub {
        public ResumableSub_StartBluetooth(previewtransaction parent) {
            this.parent = parent;
        }

        previewtransaction parent;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 8;
                        // Only a disabled adapter triggers EnableBluetooth; an enabled one goes
                        // straight to recording the state.
                        if (!parent._admin.IsEnabled()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", ba, this, parent._enablebluetooth());
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 4;
                        // _success is read only on the enabling path, and the failure toast does
                        // not stop the sub.
                        _success = (Boolean) result[0];
                        break;

                    case 4:
                        this.state = 7;
                        if (!_success) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to enable bluetooth"), true);
                        break;

                    case 7:
                        this.state = 8;
                        break;

                    case 8:
                        this.state = -1;
                        // _bluetoothstate ends up as the adapter state at this moment, whether or
                        // not enabling succeeded.
                        parent._bluetoothstate = parent._admin.IsEnabled();
                        break;

                    default:
                        continue;
                }
            }
        }
    }
}
