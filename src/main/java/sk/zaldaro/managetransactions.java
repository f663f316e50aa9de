/*
 * Shows the issued transactions of one chosen day in a lazily filled list, filtered by the
 * document-type combo box, and lets the user open a transaction in a preview page or start a
 * refund for it. On appearing, _b4xpage_appear runs _setwindow and then _updatelabel. _setwindow
 * resets the combo box, the dialog and the date template to today. _updatelabel calls
 * _gettransactions, which fills _clvdata with empty placeholder panels;
 * _clvdata_visiblerangechanged later builds the real item views through _createsimpleitemtrans. A
 * long press stores the chosen transaction and its first payment row in _ivselectedtransaction and
 * _ivselectedtranspayment, which _btnrefund_click and _vivarefund then read. The global DateTime
 * date format is switched repeatedly, so each formatting step depends on the format set just
 * before it.
 */
package sk.zaldaro;

import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class: its own BA is built in innerInitialize, and callSub gives the runtime a direct route
 * to _b4xpage_created.
 */
public class managetransactions extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * State machine for a long press on a list item: each case sets the next state, and a return
	 * without a WaitFor ends the handler. The path is 1 (feature check), 4 (load payment), 7 (copy
	 * row), 8 (publish payment), 9 (payment-type check) and 14 (show the action dialog), then
	 * waits for the dialog in state 15.
	 */
	public static class ResumableSub_clvData_ItemLongClick extends BA.ResumableSub {
		public ResumableSub_clvData_ItemLongClick(sk.zaldaro.managetransactions parent,int _index,Object _value) {
			this.parent = parent;
			this._index = _index;
			this._value = _value;
		}
		sk.zaldaro.managetransactions parent;
		int _index;
		Object _value;
		/**
		 * Locals are fields so that their values survive while the sub is paused in WaitFor.
		 */
		ctranspayment _lvpayment = null;
		SQL.CursorWrapper _crs = null;
		B4XViewWrapper _dialogview = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// The loop keeps stepping through states until a case returns, either to stop or to
			// pause.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						break;

					case 1:
						this.state = 4;
						// When the 1155 flag is off, the message is shown and the return ends the
						// handler, so no transaction is selected.
						if ((main._use1155 == Common.False)) { 
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Δεν έχετε ενεργοποιήσει την 1155."),BA.ObjectToCharSequence("Προσοχή"),ba);
						return;

					case 4:
						this.state = 5;
						// The selection is stored on the page before any check can stop the
						// handler, so _btnrefund_click later sees this transaction even if the
						// payment-type check below refuses.
						parent._ivselectedtransaction = (ctransactions)(_value);
						_lvpayment = new ctranspayment();
						_crs = new SQL.CursorWrapper();
						// Only the first payment row of the transaction is used; further rows for
						// the same et_id are ignored.
						_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery("SELECT * FROM E_TRANS_PAYMENTS WHERE et_id = "+BA.NumberToString(parent._ivselectedtransaction._et_id)));
						break;

					case 5:
						this.state = 8;
						// With no payment row, _lvpayment stays the freshly created ctranspayment
						// with that class's default field values.
						if ((_crs.getRowCount()>0)) { 
							this.state = 7;
						}
						break;

					case 7:
						this.state = 8;
						_crs.setPosition((int) (0));
						_lvpayment._et_id = _crs.GetInt("et_id");
						_lvpayment._etp_amount = _crs.GetDouble("etp_amount");
						_lvpayment._etp_bank = _crs.GetString("etp_bank");
						_lvpayment._etp_cardtype = _crs.GetString("etp_cardtype");
						_lvpayment._etp_dataaccounno = _crs.GetString("etp_dataaccounno");
						_lvpayment._etp_dataammount = _crs.GetString("etp_dataammount");
						_lvpayment._etp_dataauthcode = _crs.GetString("etp_dataauthcode");
						_lvpayment._etp_datashortordercode = _crs.GetString("etp_datashortordercode");
						_lvpayment._etp_datatid = _crs.GetString("etp_datatid");
						_lvpayment._etp_datatransid = _crs.GetString("etp_datatransId");
						_lvpayment._etp_dataverifmethod = _crs.GetString("etp_dataverifmethod");
						_lvpayment._etp_id = _crs.GetInt("etp_id");
						_lvpayment._etp_parochosamount = _crs.GetDouble("etp_parochosAmount");
						_lvpayment._etp_parochosexternalsystemid = _crs.GetString("etp_parochosExternalSystemId");
						_lvpayment._etp_parochossignature = _crs.GetString("etp_parochosSignature");
						_lvpayment._etp_parochostimestamp = _crs.GetString("etp_parochosTimestamp");
						_lvpayment._etp_rrn = _crs.GetString("etp_rrn");
						_lvpayment._etp_terminalid = _crs.GetString("etp_terminalid");
						_lvpayment._etp_token = _crs.GetString("etp_token");
						_lvpayment._etp_type = _crs.GetInt("etp_type");
						_lvpayment._etp_parochossignaturecleartext = _crs.GetString("etp_parochosSignatureClearText");
						_lvpayment._etp_dataordercode = _crs.GetString("etp_dataordercode");
						_lvpayment._etp_datareferencenumber = _crs.GetString("etp_datareferencenumber");
						break;

					case 8:
						this.state = 9;
						// Published on the page so that _vivarefund can read the reference number
						// and signatures of this payment.
						parent._ivselectedtranspayment = _lvpayment;
						break;

					case 9:
						this.state = 14;
						// The dialog is reached only when neither branch matches. For example,
						// et_cash 0 with etp_type 1 goes to state 14. et_cash 0 with etp_type 2
						// shows the message, and so does et_cash 1 with any type. The message says
						// the payment was not made by card.
						if ((parent._ivselectedtransaction._et_cash==0 && parent._ivselectedtranspayment._etp_type !=1)) { 
							this.state = 11;
						}
						else if((parent._ivselectedtransaction._et_cash==1)) { 
							this.state = 13;
						}
						break;

					case 11:
						this.state = 14;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Ο τρόπος πληρωμής του συγκεκριμένου παραστατικού δεν είναι με κάρτα!"),BA.ObjectToCharSequence("Προσοχή"),ba);
						return;

					case 13:
						this.state = 14;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Ο τρόπος πληρωμής του συγκεκριμένου παραστατικού δεν είναι με κάρτα!"),BA.ObjectToCharSequence("Προσοχή"),ba);
						return;

					case 14:
						this.state = -1;
						_dialogview = new B4XViewWrapper();
						_dialogview = parent._xui.CreatePanel(ba,"");
						// The panel starts at 300 x 110 dip; its height is recalculated once the
						// layout has been loaded.
						_dialogview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (110)));
						_dialogview.LoadLayout("dialogtransactions",ba);
						// The layout loaded into this panel supplies the button that _btnrefund
						// refers to. The button is made visible, and the panel is cut to end 2 dip
						// below its bottom edge.
						parent._btnrefund.setVisible(Common.True);
						_dialogview.setHeight((int) (parent._btnrefund.getTop()+parent._btnrefund.getHeight()+Common.DipToCurrent((int) (2))));
						parent._dialog._title = "Ενέργειες";
						parent._dialog._titlebarcolor = Common.Colors.White;
						parent._dialog._titlebartextcolor = Common.Colors.RGB((int) (20),(int) (47),(int) (67));
						// Pauses until the custom dialog's resumable finishes; the call then
						// resumes in state 15 with the dialog's result in result[0].
						Common.WaitFor("complete", ba, this, parent._dialog._showcustom(_dialogview,"","","Άκυρο"));
						this.state = 15;
						return;

					case 15:
						this.state = -1;
						// Holds the code the dialog closed with. For example, _close(-1) from
						// _b4xpage_disappear or _b4xpage_foreground yields -1.
						_result = (int) (result[0]);
						return;

					default:
						break;
				}
			}
		}
	}
	/**
	 * Close-request handler. It closes any open dialog, shows the menu page and closes this page
	 * through b4xpages, then completes with True.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.managetransactions parent) {
			this.parent = parent;
		}
		sk.zaldaro.managetransactions parent;
		managetransactions _page = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = -1;
						// -1 is passed as the close result, so a long-click sub still waiting on
						// this dialog resumes with -1.
						parent._dialog._close((int) (-1));
						b4xpages._showpage(ba,"pgMenuPage");
						_page = new managetransactions();
						_page = (managetransactions) b4xpages._getpage(ba,"pgManageTransactions");
						b4xpages._closepage(ba,_page);
						// Returning True answers the close request positively; callers receive it
						// through the wrapper returned by _b4xpage_closerequest.
						Common.ReturnFromResumableSub(this,Common.True);
						return;

					default:
						break;
				}
			}
		}
	}
	/**
	 * Method map shared by every instance; it is filled once, on the first innerInitialize, and
	 * then reused.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4xdatetemplate _datetemplate = null;
	public b4xdialog _dialog = null;
	/**
	 * The chosen day formatted as dd/MM/yyyy. It is rewritten by _setwindow and by _updatelabel.
	 */
	public String _ivselecteddate = "";
	public int _ivselectedrow = 0;
	/**
	 * Transaction chosen by the last long press. Until then it is the blank instance created in
	 * _class_globals.
	 */
	public ctransactions _ivselectedtransaction = null;
	public ImageViewWrapper _imgback = null;
	public customlistview _clvdata = null;
	public ButtonWrapper _btnshow = null;
	public PanelWrapper _pnlbottom = null;
	public PanelWrapper _pnllogo = null;
	public LabelWrapper _lbldate = null;
	public LabelWrapper _lbltext = null;
	public b4xcombobox _cmbparastatika = null;
	/**
	 * First payment row of _ivselectedtransaction, set in the same long press.
	 */
	public ctranspayment _ivselectedtranspayment = null;
	public ctransactions _ivuploadedtransaction = null;
	public PanelWrapper _pnltitle = null;
	public LabelWrapper _lbltitle = null;
	public LabelWrapper _label1 = null;
	public LabelWrapper _lbltotal = null;
	public LabelWrapper _lblcustomer = null;
	public LabelWrapper _lbltransinfo = null;
	public ButtonWrapper _btnsendlogisti = null;
	public LabelWrapper _lbltransactionseriesno = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	/**
	 * Preview page, initialized and registered with b4xpages on the first item click only.
	 */
	public previewtransaction _pgpreviewtransaction = null;
	public ButtonWrapper _btnrefund = null;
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
	 * Creates the BA only once per instance and loads the static method map on the first instance.
	 * It then runs _class_globals: by reflection in shell mode, otherwise through the
	 * class_globals event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "sk.zaldaro.managetransactions");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", managetransactions.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	/**
	 * _setwindow must run before _updatelabel, because it fills the combo box, selects index 0 and
	 * sets the date template to now; _gettransactions reads all of these.
	 */
	public String  _b4xpage_appear() throws Exception{
		__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence(""),__c.False);
		_setwindow();
		_updatelabel();
		__c.ProgressDialogHide();
		return "";
	}
	/**
	 * The sub runs synchronously up to its return, and the wrapper lets the caller wait for its
	 * True result.
	 */
	public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	/**
	 * Loads the page layout into the root and sets up the dialog on it. The placeholder title is
	 * replaced before the dialog is ever shown, by _setwindow, the date click or the long press.
	 */
	public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
		_root = _root1;
		_root1.LoadLayout("managetransactionslayout",ba);
		_dialog._initialize(ba,_root);
		_dialog._title = "Input Dialog Example";
		_dialog._buttonscolor = __c.Colors.RGB((int) (20),(int) (47),(int) (67));
		_dialog._buttonstextcolor = __c.Colors.White;
		_dialog._titlebarcolor = __c.Colors.White;
		_dialog._titlebartextcolor = __c.Colors.RGB((int) (20),(int) (47),(int) (67));
		_dialog._backgroundcolor = __c.Colors.White;
		_dialog._bordercornersradius = (int) (0);
		_dialog._borderwidth = (int) (0);
		return "";
	}
	/**
	 * Closes any open dialog with -1 when the page is hidden; the guard skips a dialog that was
	 * never initialized.
	 */
	public String  _b4xpage_disappear() throws Exception{
		if (_dialog.IsInitialized()==__c.False) { 
			return "";
		}
		_dialog._close((int) (-1));
		return "";
	}
	/**
	 * Same closing as on disappear, done when the app returns to the foreground.
	 */
	public String  _b4xpage_foreground() throws Exception{
		if (_dialog.IsInitialized()==__c.False) { 
			return "";
		}
		_dialog._close((int) (-1));
		return "";
	}
	/**
	 * Refund guard chain: the 1155 flag must be on, the transaction must not already be refunded,
	 * and a bank must be selected. Only bank 1 starts _vivarefund.
	 */
	public String  _btnrefund_click() throws Exception{
		if (_main._use1155==__c.False) { 
			__c.MsgboxAsync(BA.ObjectToCharSequence("Δεν έχετε ενεργοποιήσει την 1155."),BA.ObjectToCharSequence("Προσοχή"),ba);
			return "";
		}else {
			// Reads the transaction stored by the last long press. Without a long press this is
			// the blank instance from _class_globals.
			if (_ivselectedtransaction._et_isrefund==1) { 
				__c.MsgboxAsync(BA.ObjectToCharSequence("Το συγκεκριμένο παραστατικό έχει ήδη refund!"),BA.ObjectToCharSequence("Προσοχή"),ba);
				return "";
			}else {
				// switchObjectToInt maps _ivselectedbank to the matching position. Value 0 gives
				// case 0 (the select-a-bank message), 1 runs _vivarefund, 2 does nothing, and any
				// other value, such as 5, falls to the default message.
				switch (BA.switchObjectToInt(_main._ivselectedbank,(int) (0),(int) (1),(int) (2))) {
					case 0:
						__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"),BA.ObjectToCharSequence("Προσοχή"),ba);
						return "";
					case 1:
						_vivarefund();
						break;
					case 2:
						break;
					default:
						__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"),BA.ObjectToCharSequence("Προσοχή"),ba);
						return "";
				}
			}
		}
		return "";
	}
	public String  _btnshow_click() throws Exception{
		return "";
	}
	/**
	 * Creates the page's objects and wrappers; the view wrappers are then bound to real views when
	 * the layouts load. _ivselectedrow starts at -1.
	 */
	public String  _class_globals() throws Exception{
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_datetemplate = new b4xdatetemplate();
		_dialog = new b4xdialog();
		_ivselecteddate = "";
		_ivselectedrow = (int) (-1);
		_ivselectedtransaction = new ctransactions();
		_imgback = new ImageViewWrapper();
		_clvdata = new customlistview();
		_btnshow = new ButtonWrapper();
		_pnlbottom = new PanelWrapper();
		_pnllogo = new PanelWrapper();
		_lbldate = new LabelWrapper();
		_lbltext = new LabelWrapper();
		_cmbparastatika = new b4xcombobox();
		_ivselectedtransaction = new ctransactions();
		_ivselectedtranspayment = new ctranspayment();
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
		_btnrefund = new ButtonWrapper();
		return "";
	}
	/**
	 * Prepares the preview page and then shows it. It copies the tapped transaction, its document
	 * type, its customer when the type needs one, all its items and its first payment row. Every
	 * lookup is a query on main._sql1 keyed by an id taken from the transaction.
	 */
	public String  _clvdata_itemclick(int _index,Object _value) throws Exception{
		previewtransaction _pagevt = null;
		SQL.CursorWrapper _c2 = null;
		cparastatika _t13 = null;
		SQL.CursorWrapper _c3 = null;
		ccustomers _t14 = null;
		SQL.CursorWrapper _c5 = null;
		List _coltransitems = null;
		int _i = 0;
		ctransitems _t1 = null;
		ctranspayment _ivtranspayment = null;
		SQL.CursorWrapper _c19 = null;
		// The preview page is created and registered under "pgPreviewTransaction" on the first
		// click only; later clicks reuse the same instance.
		if (__c.Not(_pgpreviewtransaction.IsInitialized())) { 
			_pgpreviewtransaction._initialize(ba);
			_b4xpages._addpage(ba,"pgPreviewTransaction",(Object)(_pgpreviewtransaction));
		}
		_pagevt = new previewtransaction();
		_pagevt = (previewtransaction) _b4xpages._getpage(ba,"pgPreviewTransaction");
		_pagevt._ivtransaction = (ctransactions)(_value);
		_c2 = new SQL.CursorWrapper();
		_c2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA WHERE epar_id = "+BA.NumberToString(_pagevt._ivtransaction._epar_id)));
		// With no matching E_PARASTATIKA row, _ivselectedparastatiko keeps whatever the preview
		// page held before, and the customer check below reads that value.
		if (_c2.getRowCount()>0) { 
			_c2.setPosition((int) (0));
			_t13 = new cparastatika();
			_t13._initialize(ba,_c2.GetInt("epar_id"),_c2.GetString("epar_fiscalcode"),_c2.GetString("epar_name"),_c2.GetString("epar_type"),_c2.GetString("epar_mydatacode"),_c2.GetString("epar_mydatacode2"),_c2.GetString("epar_mydatacode3"),_c2.GetInt("epar_requiredcustomer"),_c2.GetInt("epar_order"),_c2.GetString("epar_shortname"),_c2.GetString("epar_transseries"),_c2.GetInt("epar_transno"),_c2.GetInt("epar_printagain"));
			_pagevt._ivselectedparastatiko = _t13;
		}
		// The customer is loaded only for types with epar_requiredcustomer 1. Otherwise, or when
		// no customer row is found, _ivselectcustomer is left unchanged on the reused page.
		if (_pagevt._ivselectedparastatiko._epar_requiredcustomer==1) { 
			_c3 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_CUSTOMERS WHERE ec_id = "+BA.NumberToString(_pagevt._ivtransaction._ec_id)));
			if (_c3.getRowCount()>0) { 
				_c3.setPosition((int) (0));
				_t14 = new ccustomers();
				_t14._initialize(ba,_c3.GetInt("ec_id"),_c3.GetString("ec_code"),_c3.GetString("ec_address"),_c3.GetString("ec_address_number"),_c3.GetString("ec_city"),_c3.GetString("ec_TK"),_c3.GetString("ec_afm"),_c3.GetString("ec_doy"),_c3.GetString("ec_comp_name"),_c3.GetString("ec_phone"),_c3.GetString("ec_profession"),_c3.GetString("ec_title"),_c3.GetString("ec_email"));
				_pagevt._ivselectcustomer = _t14;
			}
		}
		_c5 = new SQL.CursorWrapper();
		_c5 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_TRANS_ITEMS WHERE et_id = "+BA.NumberToString(_pagevt._ivtransaction._et_id)));
		_coltransitems = new List();
		_coltransitems.Initialize();
		{
			// Loops from 0 to rowCount-1. With no item rows the limit is -1, the loop does not
			// run, and the page gets an empty list.
			final int limit42 = (int) (_c5.getRowCount()-1);
			for (_i = (int) (0) ; _i <= limit42; _i++) {
				_c5.setPosition(_i);
				_t1 = new ctransitems();
				_t1._eit_id = _c5.GetInt("eit_id");
				_t1._et_id = _c5.GetInt("et_id");
				_t1._eti_description = _c5.GetString("eti_description");
				_t1._eti_disc_perc = _c5.GetDouble("eti_disc_perc");
				_t1._eti_disc_vat_sum = _c5.GetDouble("eti_disc_vat_sum");
				_t1._eti_disc_value = _c5.GetDouble("eti_disc_value");
				_t1._eti_id = _c5.GetInt("eti_id");
				_t1._eti_quantity = _c5.GetDouble("eti_quantity");
				_t1._eti_tot_value = _c5.GetDouble("eti_tot_value");
				_t1._eti_unit_price = _c5.GetDouble("eti_unit_price");
				_t1._eti_vat_class = _c5.GetInt("eti_vat_class");
				_t1._eti_vat_factor = _c5.GetDouble("eti_vat_factor");
				_t1._eti_vat_sum = _c5.GetDouble("eti_vat_sum");
				_coltransitems.Add((Object)(_t1));
			}
		}
		_pagevt._ivlisttransitems = _coltransitems;
		// A new payment object is made on each click, so a transaction without a payment row gets
		// a default ctranspayment instead of the previous one.
		_ivtranspayment = new ctranspayment();
		_c19 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_TRANS_PAYMENTS WHERE et_id = "+BA.NumberToString(_pagevt._ivtransaction._et_id)));
		if (_c19.getRowCount()>0) { 
			_c19.setPosition((int) (0));
			_ivtranspayment._et_id = _c19.GetInt("et_id");
			_ivtranspayment._etp_amount = _c19.GetDouble("etp_amount");
			_ivtranspayment._etp_bank = _c19.GetString("etp_bank");
			_ivtranspayment._etp_cardtype = _c19.GetString("etp_cardtype");
			_ivtranspayment._etp_dataaccounno = _c19.GetString("etp_dataaccounno");
			_ivtranspayment._etp_dataammount = _c19.GetString("etp_dataammount");
			_ivtranspayment._etp_dataauthcode = _c19.GetString("etp_dataauthcode");
			_ivtranspayment._etp_datashortordercode = _c19.GetString("etp_datashortordercode");
			_ivtranspayment._etp_datatid = _c19.GetString("etp_datatid");
			_ivtranspayment._etp_datatransid = _c19.GetString("etp_datatransId");
			_ivtranspayment._etp_dataverifmethod = _c19.GetString("etp_dataverifmethod");
			_ivtranspayment._etp_id = _c19.GetInt("etp_id");
			_ivtranspayment._etp_parochosamount = _c19.GetDouble("etp_parochosAmount");
			_ivtranspayment._etp_parochosexternalsystemid = _c19.GetString("etp_parochosExternalSystemId");
			_ivtranspayment._etp_parochossignature = _c19.GetString("etp_parochosSignature");
			_ivtranspayment._etp_parochostimestamp = _c19.GetString("etp_parochosTimestamp");
			_ivtranspayment._etp_rrn = _c19.GetString("etp_rrn");
			_ivtranspayment._etp_terminalid = _c19.GetString("etp_terminalid");
			_ivtranspayment._etp_token = _c19.GetString("etp_token");
			_ivtranspayment._etp_type = _c19.GetInt("etp_type");
			_ivtranspayment._etp_parochossignaturecleartext = _c19.GetString("etp_parochosSignatureClearText");
			_ivtranspayment._etp_dataordercode = _c19.GetString("etp_dataordercode");
			_ivtranspayment._etp_datareferencenumber = _c19.GetString("etp_datareferencenumber");
		}
		_pagevt._ivtranspayment = _ivtranspayment;
		// A page that has not been built yet is not refreshed here; only a page built before gets
		// _setwindow before it is shown.
		if (_pagevt._isinitializedonce) {
			_pagevt._setwindow();
		}
		_b4xpages._showpage(ba,"pgPreviewTransaction");
		return "";
	}
	/**
	 * Starts the long-click state machine; this method returns as soon as the sub first pauses or
	 * ends.
	 */
	public void  _clvdata_itemlongclick(int _index,Object _value) throws Exception{
		ResumableSub_clvData_ItemLongClick rsub = new ResumableSub_clvData_ItemLongClick(this,_index,_value);
		rsub.resume(ba, null);
	}
	/**
	 * Lazy loading around the visible rows. The scan runs from firstindex-10 to the smaller of
	 * lastindex+10 and size-1, and negative indexes are skipped. Indexes strictly inside the
	 * window get their views built if they are empty; the two end indexes are emptied. Example
	 * with first 3, last 8 and 30 items: indexes 0 to 17 are built, and 18 is emptied.
	 */
	public String  _clvdata_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
		int _i = 0;
		B4XViewWrapper _pnl = null;
		ctransactions _trans = null;
		B4XViewWrapper _p = null;
		// Items near the visible range get their views built; items further away are emptied.
		_i = (int) (_firstindex-10);
		while (_i<=(int) (__c.Min(_lastindex+10,(int) (_clvdata._getsize()-1)))) {
			if (_i<0) { 
				_i = (int) (_i+1);
				continue;
			}
			_p = new B4XViewWrapper();
			_p = _clvdata._getpanel(_i);
			if (_i>_firstindex-10 && _i<_lastindex+10) { 
				if (_p.getNumberOfViews()==0) { 
					_trans = (ctransactions)(_clvdata._getvalue(_i));
					// 260 dip is only the starting height. _createsimpleitemtrans resizes the
					// panel to its layout's first view, so _replaceat takes the final height from
					// the panel.
					_pnl = _createsimpleitemtrans(__c.Colors.RGB((int) (246),(int) (246),(int) (246)),_trans,__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
					// The same transaction is stored again as the item value, so _getvalue and the
					// click handlers still receive it.
					_clvdata._replaceat(_i,_pnl,_pnl.getHeight(),_trans);
				}
			}else {
				if (_p.getNumberOfViews()>0) { 
					_p.RemoveAllViews();
				}
			}
			_i = (int) (_i+1);
		}
		return "";
	}
	/**
	 * A change of document type reloads the list for the same day.
	 */
	public String  _cmbparastatika_selectedindexchanged(int _index) throws Exception{
		_updatelabel();
		return "";
	}
	/**
	 * Builds one list row for a transaction. It picks the invoice or the plain layout from the
	 * type's epar_requiredcustomer, then fills the marker, the type name, the customer, the
	 * series/number text and the total. LoadLayout binds _label1, _lbltitle, _lblcustomer,
	 * _lbltransactionseriesno and _lbltotal to the views of this new panel, so all styling must
	 * follow the load.
	 */
	public B4XViewWrapper  _createsimpleitemtrans(int _color,ctransactions _trans,int _h,String _title,String _cust) throws Exception{
		B4XViewWrapper _pnl = null;
		SQL.CursorWrapper _c2 = null;
		ColorDrawable _cd = null;
		SQL.CursorWrapper _c20 = null;
		CSBuilder _cs = null;
		CSBuilder _cs1 = null;
		CSBuilder _cs2 = null;
		CSBuilder _cs6 = null;
		_pnl = new B4XViewWrapper();
		_pnl = _xui.CreatePanel(ba,"");
		_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),_h);
		_c2 = new SQL.CursorWrapper();
		_c2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA WHERE epar_id = "+BA.NumberToString(_trans._epar_id)));
		if (_c2.getRowCount()>0) { 
			_c2.setPosition((int) (0));
			// The column is read as text and compared with "1". A type with epar_requiredcustomer
			// 1 loads the invoice layout; any other value, or a missing type row, loads the plain
			// layout.
			if ((_c2.GetString("epar_requiredcustomer")).equals(BA.NumberToString(1))) { 
				_pnl.LoadLayout("simpleitemtransactioninvoice",ba);
			}else {
				_pnl.LoadLayout("simpleitemtransaction",ba);
			}
		}else {
			_pnl.LoadLayout("simpleitemtransaction",ba);
		}
		__c.LogImpl("715204369","SIZE="+BA.NumberToString(_clvdata._getsize()),0);
		// Transactions with a QR code get the dark marker, the others a red one.
		if (_trans._et_parochosqrcode.length()>5) { 
			_cd = new ColorDrawable();
			_cd.Initialize((int) (0xff142f43),__c.DipToCurrent((int) (0)));
			_label1.setBackground(_cd.getObject());
		}else {
			_cd = new ColorDrawable();
			_cd.Initialize(__c.Colors.Red,__c.DipToCurrent((int) (0)));
			_label1.setBackground(_cd.getObject());
		}
		// Assumes the loaded layout has at least one view; the panel takes that first view's
		// height.
		_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnl.getWidth(),_pnl.GetView((int) (0)).getHeight());
		if (_c2.getRowCount()>0) { 
			_c2.setPosition((int) (0));
			_lbltitle.setText(BA.ObjectToCharSequence(_c2.GetString("epar_name")));
		}
		// With ec_id 0 or less the row is labelled as a retail customer. With a positive ec_id but
		// no customer row, neither the customer label nor the series label is set here.
		if (_trans._ec_id>0) { 
			_c20 = new SQL.CursorWrapper();
			_c20 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_CUSTOMERS WHERE ec_id = "+BA.NumberToString(_trans._ec_id)));
			if (_c20.getRowCount()>0) { 
				_c20.setPosition((int) (0));
				_lblcustomer.setText(BA.ObjectToCharSequence(_c20.GetString("ec_comp_name")));
				_cs = new CSBuilder();
				_cs1 = new CSBuilder();
				_cs1.Initialize();
				_cs.Initialize();
				// Refunded transactions get a red "(Refunded)" after the bold series and number
				// text.
				if (_trans._et_isrefund==1) { 
					_cs.Color(__c.Colors.RGB((int) (20),(int) (47),(int) (67))).Bold().Append(BA.ObjectToCharSequence("Σειρά:"+_trans._et_series+" - Αριθμός:"+_trans._et_trans_nu)).Color(__c.Colors.Red).Append(BA.ObjectToCharSequence("(Refunded)")).PopAll();
				}else {
					_cs.Color(__c.Colors.RGB((int) (20),(int) (47),(int) (67))).Bold().Append(BA.ObjectToCharSequence("Σειρά:"+_trans._et_series+" - Αριθμός:"+_trans._et_trans_nu)).PopAll();
				}
				_lbltransactionseriesno.setText(BA.ObjectToCharSequence(_cs.getObject()));
			}
		}else {
			_cs2 = new CSBuilder();
			_cs2.Initialize();
			if (_trans._et_isrefund==1) { 
				_cs2.Color(__c.Colors.RGB((int) (20),(int) (47),(int) (67))).Bold().Append(BA.ObjectToCharSequence("Σειρά:"+_trans._et_series+" - Αριθμός:"+_trans._et_trans_nu)).Color(__c.Colors.Red).Append(BA.ObjectToCharSequence("(Refunded)")).PopAll();
			}else {
				_cs2.Color(__c.Colors.RGB((int) (20),(int) (47),(int) (67))).Bold().Append(BA.ObjectToCharSequence("Σειρά:"+_trans._et_series+" - Αριθμός:"+_trans._et_trans_nu)).PopAll();
			}
			_lbltransactionseriesno.setText(BA.ObjectToCharSequence(_cs2.getObject()));
			_lblcustomer.setText(BA.ObjectToCharSequence("ΠΕΛΑΤΗΣ ΛΙΑΝΙΚΗΣ"));
		}
		_cs6 = new CSBuilder();
		_cs6.Initialize();
		// The total is rounded to 2 decimals and centered; for example, et_total 7.128 is shown as
		// "7.13€".
		_cs6.Color(__c.Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(BA.NumberToString(__c.Round2(_trans._et_total,(int) (2)))+"€")).PopAll();
		_lbltotal.setText(BA.ObjectToCharSequence(_cs6.getObject()));
		return _pnl;
	}
	/**
	 * Clears the list and loads the day's issued transactions for the selected combo index. Index
	 * 1 keeps types with epar_requiredcustomer 1, index 2 those with 0, and 0 or any other index
	 * keeps all. Each row becomes a ctransactions stored with a 50 dip placeholder panel.
	 */
	public String  _gettransactions() throws Exception{
		JavaObject _jo = null;
		SQL.CursorWrapper _c = null;
		ctransactions _trans = null;
		int _i = 0;
		String _d0 = "";
		String _d2 = "";
		long _x1 = 0L;
		B4XViewWrapper _pnl = null;
		_clvdata._clear();
		// The date strings used in the queries are formatted with the US locale.
		_jo = new JavaObject();
		_jo.InitializeStatic("java.util.Locale");
		// Locale.setDefault changes the default locale of the whole process, not only of this
		// page.
		_jo.RunMethod("setDefault",new Object[]{_jo.GetField("US")});
		// yyyy-MM-dd makes the "date" formatter produce text that compares in order against the
		// et_date strings in the queries.
		DateTime.setDateFormat("yyyy-MM-dd");
		__c.LogImpl("714680070","SELECT * FROM E_TRANSACTIONS where et_issued = 1 and et_date >= '"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 00:00:00' AND et_date <= '"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 23:59:59'",0);
		if (_cmbparastatika._getselectedindex()==0) { 
			_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_TRANSACTIONS where et_issued = 1 AND et_date >'"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 00:00:00' AND et_date <= '"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 23:59:59'"));
		}else if(_cmbparastatika._getselectedindex()==1) { 
			_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_TRANSACTIONS where et_issued = 1 AND epar_id in (SELECT epar_id FROM E_PARASTATIKA WHERE epar_requiredcustomer = 1) AND et_date >'"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 00:00:00' AND et_date <= '"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 23:59:59'"));
		}else if(_cmbparastatika._getselectedindex()==2) { 
			_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_TRANSACTIONS where et_issued = 1 AND epar_id in (SELECT epar_id FROM E_PARASTATIKA WHERE epar_requiredcustomer = 0) AND et_date >'"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 00:00:00' AND et_date <= '"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 23:59:59'"));
		}else {
			_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_TRANSACTIONS where et_issued = 1 AND et_date >'"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 00:00:00' AND et_date <= '"+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))+" 23:59:59'"));
		}
		{
			final int limit91 = (int) (_c.getRowCount()-1);
			for (_i = (int) (0) ; _i <= limit91; _i++) {
				// The format is set again on every row because the parsing below switches it for
				// logging and then restores it.
				DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
				_c.setPosition(_i);
				// Only this logging read is guarded. A failing DateParse further down is not
				// caught and stops the load.
				try {
					__c.LogImpl("714680090",_c.GetString("et_date"),0);
				} 
				catch (Exception e82) {
					ba.setLastException(e82);
					__c.LogImpl("714680092",BA.ObjectToString(__c.LastException(ba)),0);
				}
				_trans = new ctransactions();
				_trans._ec_id = _c.GetInt("ec_id");
				_trans._epar_id = _c.GetInt("epar_id");
				_trans._et_aitiologia = _c.GetString("et_aitiologia");
				_trans._et_ammount = _c.GetDouble("et_ammount");
				_trans._et_apostoli = _c.GetString("et_apostoli");
				_trans._et_canceled = _c.GetInt("et_canceled");
				_trans._et_cash = _c.GetInt("et_cash");
				_trans._et_parochosmark = _c.GetString("et_ParochosMark");
				_trans._et_parochosuid = _c.GetString("et_ParochosUID");
				_trans._et_parochosauthcode = _c.GetString("et_ParochosAuthCode");
				_trans._et_parochosqrcode = _c.GetString("et_ParochosQRCode");
				// Saves the current format, parses et_date with the full timestamp pattern,
				// switches to MM/dd/yyyy only for the log line, then restores the saved format.
				_d0 = DateTime.getDateFormat();
				DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
				_trans._et_date = DateTime.DateParse(_c.GetString("et_date"));
				DateTime.setDateFormat("MM/dd/yyyy");
				__c.LogImpl("714680113","My date is: "+DateTime.Date(_trans._et_date),0);
				DateTime.setDateFormat(_d0);
				_trans._et_mydatamark = _c.GetString("et_myDataMark");
				// The upload date is parsed only when et_myDataMark is longer than 5 characters;
				// otherwise _et_mydatauploaddate keeps the ctransactions default.
				if (_trans._et_mydatamark!= null && _trans._et_mydatamark.length()>5) { 
					__c.LogImpl("714680118",_c.GetString("et_myDataUploadDate"),0);
					_d2 = DateTime.getDateFormat();
					DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
					// _x1 is used only for the log line; the field gets its own parse of the same
					// column.
					_x1 = DateTime.DateParse(_c.GetString("et_myDataUploadDate"));
					_trans._et_mydatauploaddate = DateTime.DateParse(_c.GetString("et_myDataUploadDate"));
					DateTime.setDateFormat("MM/dd/yyyy");
					__c.LogImpl("714680126","My date is: "+DateTime.Date(_x1),0);
					DateTime.setDateFormat(_d2);
				}
				_trans._et_disc_perc = _c.GetDouble("et_disc_perc");
				_trans._et_disc_sum = _c.GetDouble("et_disc_sum");
				_trans._et_id = _c.GetInt("et_id");
				_trans._et_issued = _c.GetInt("et_issued");
				_trans._et_notes = _c.GetString("et_notes");
				_trans._et_paid = _c.GetInt("et_paid");
				_trans._et_paradosi = _c.GetString("et_paradosi");
				_trans._et_paras_from = _c.GetInt("et_paras_from");
				_trans._et_paras_to = _c.GetInt("et_paras_to");
				_trans._et_reason = _c.GetString("et_reason");
				_trans._et_series = _c.GetString("et_series");
				_trans._et_sx_parast = _c.GetString("et_sx_parast");
				_trans._et_total = _c.GetDouble("et_total");
				_trans._et_trans_nu = _c.GetString("et_trans_nu");
				_trans._et_vat = _c.GetDouble("et_vat");
				__c.LogImpl("714680147",BA.NumberToString(_c.GetInt("et_issendtologisti")),0);
				_trans._et_issendtologisti = _c.GetInt("et_issendtologisti");
				_trans._et_isrefund = _c.GetInt("et_isrefund");
				__c.LogImpl("714680153",BA.NumberToString(_c.getRowCount()),0);
				_pnl = new B4XViewWrapper();
				_pnl = _xui.CreatePanel(ba,"");
				// The placeholder has no child views. That is the signal
				// _clvdata_visiblerangechanged uses to build the real row.
				_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),__c.DipToCurrent((int) (50)));
				_clvdata._add(_pnl,(Object)(_trans));
			}
		}
		return "";
	}
	public String  _imgback_click() throws Exception{
		return "";
	}
	public Object  _initialize(BA _ba) throws Exception{
		innerInitialize(_ba);
		return this;
	}
	/**
	 * Opens the date picker through a resumable sub.
	 */
	public void  _lbldate_click() throws Exception{
		ResumableSub_lblDate_Click rsub = new ResumableSub_lblDate_Click(this);
		rsub.resume(ba, null);
	}
	/**
	 * Shows the date template in the dialog. After it closes, _updatelabel reloads the list,
	 * whatever result the dialog returned.
	 */
	public static class ResumableSub_lblDate_Click extends BA.ResumableSub {
		public ResumableSub_lblDate_Click(sk.zaldaro.managetransactions parent) {
			this.parent = parent;
		}
		sk.zaldaro.managetransactions parent;
		CSBuilder _cs = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = -1;
						parent._dialog._titlebarcolor = (int) (0xff142f43);
						parent._dialog._titlebartextcolor = Common.Colors.White;
						_cs = new CSBuilder();
						parent._dialog._title = _cs.Initialize().Size(24).Append(BA.ObjectToCharSequence("Επιλέξτε Ημερομηνία")).PopAll().getObject();
						// Pauses until the template dialog finishes; state 1 then reads its
						// result.
						Common.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(parent._datetemplate,"","","Άκυρο")));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_result = (int) (result[0]);
						parent._updatelabel();
						break;

					default:
						break;
				}
			}
		}
	}
	public String  _lbllogo_click() throws Exception{
		return "";
	}
	public String  _lblmenu_click() throws Exception{
		return "";
	}
	/**
	 * Styles the dialog and the date template. _datetemplate is initialized here, so its labels
	 * and arrow buttons exist only after this call, which _setwindow makes.
	 */
	public String  _setlighttheme() throws Exception{
		Object[] _buttons = null;
		_dialog._titlebarcolor = (int) (0xff142f43);
		_dialog._titlebarheight = __c.DipToCurrent((int) (80));
		_dialog._backgroundcolor = __c.Colors.White;
		_dialog._buttonscolor = __c.Colors.White;
		_dialog._buttonstextcolor = _dialog._titlebarcolor;
		_dialog._bordercolor = (int) (0);
		_datetemplate._initialize(ba);
		_datetemplate._daysinweekcolor = _xui.Color_ARGB((int) (255),(int) (0),(int) (0),(int) (0));
		_datetemplate._selectedcolor = (int) (0xffffab4c);
		_datetemplate._highlightedcolor = (int) (0xff00ceff);
		_datetemplate._daysinmonthcolor = (int) (_xui.Color_ARGB((int) (255),(int) (91),(int) (91),(int) (91)));
		_datetemplate._lblmonth.setTextColor(_xui.Color_ARGB((int) (255),(int) (91),(int) (91),(int) (91)));
		_datetemplate._lblyear.setTextColor(_xui.Color_ARGB((int) (255),(int) (91),(int) (91),(int) (91)));
		_datetemplate._selectedcolor = (int) (0xffffab4c);
		_buttons = new Object[]{_datetemplate._btnmonthleft.getObject(),_datetemplate._btnmonthright.getObject(),_datetemplate._btnyearleft.getObject(),_datetemplate._btnyearright.getObject()};
		// The four month and year arrow buttons get color 0, a transparent background.
		for (int index117 = 0; index117 < _buttons.length; index117++) {
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttons[index117])).setColor((int) (0));
		}
		return "";
	}
	/**
	 * Resets the page. It builds the header labels with inline icons, refills the combo box and
	 * selects index 0, re-initializes the dialog and applies the theme. It then sets the date
	 * template to now and records that date as dd/MM/yyyy.
	 */
	public String  _setwindow() throws Exception{
		CSBuilder _cs = null;
		CSBuilder _cst = null;
		List _mylst = null;
		CSBuilder _cs10 = null;
		_cs = new CSBuilder();
		_cs.Initialize();
		// Chr(160) is a non-breaking space, so the icon and the text stay together.
		_cs.Image(__c.LoadBitmap(__c.File.getDirAssets(),"menu-issue.png").getObject(),__c.DipToCurrent((int) (12)),__c.DipToCurrent((int) (14)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign(-__c.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" ΔΙΑΧ. ΠΑΡΑΣΤΑΤΙΚΩΝ")).PopAll();
		_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
		_cst = new CSBuilder();
		_cst.Initialize();
		_cst.Image(__c.LoadBitmap(__c.File.getDirAssets(),"menu-icon.png").getObject(),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign(-__c.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU")).PopAll();
		_lblmenu.setText(BA.ObjectToCharSequence(_cst.getObject()));
		_mylst = new List();
		_mylst.Initialize();
		// The item order must match the indexes tested in _gettransactions: 0 all, 1 invoices
		// (epar_requiredcustomer 1), 2 receipts (epar_requiredcustomer 0).
		_mylst.Add((Object)("Όλα"));
		_mylst.Add((Object)("Τιμολόγια"));
		_mylst.Add((Object)("Αποδείξεις"));
		_cmbparastatika._mbase.setVisible(__c.True);
		_cmbparastatika._cmbbox.setWidth(_cmbparastatika._mbase.getWidth());
		_cmbparastatika._setitems(_mylst);
		_cmbparastatika._cmbbox.setTextColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
		_cmbparastatika._setselectedindex((int) (0));
		// The dialog is initialized again on the root each time the page appears, and its title is
		// set to the date prompt.
		_dialog._initialize(ba,_root);
		_cs10 = new CSBuilder();
		_dialog._title = _cs10.Initialize().Size(24).Append(BA.ObjectToCharSequence("Επιλέξτε Ημερομηνία")).PopAll().getObject();
		_setlighttheme();
		DateTime.setDateFormat("dd/MM/yyyy");
		// The date is set after _setlighttheme, which initializes the template this call uses.
		_datetemplate._setdate(DateTime.getNow());
		_ivselecteddate = ""+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()));
		return "";
	}
	/**
	 * Shows the chosen date and reloads the list behind a progress dialog. The label and
	 * _ivselecteddate must be formatted before _gettransactions, because that method switches the
	 * global format to yyyy-MM-dd.
	 */
	public String  _updatelabel() throws Exception{
		DateTime.setDateFormat("dd/MM/yyyy");
		_lbldate.setText(BA.ObjectToCharSequence(""+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()))));
		_ivselecteddate = ""+__c.SmartStringFormatter("date",(Object)(_datetemplate._getdate()));
		__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Φόρτωση δεδομένων..."));
		_gettransactions();
		__c.ProgressDialogHide();
		return "";
	}
	/**
	 * Starts a card refund by opening a payment app through a custom-scheme URI. The URI carries
	 * action=cancel, the stored reference number, the provider signature fields and a callback
	 * scheme. main._isrefundviva is set first, before the app is opened.
	 */
	public String  _vivarefund() throws Exception{
		int _viva1 = 0;
		String _uri = "";
		IntentWrapper _in = null;
		_main._isrefundviva = __c.True;
		// Amount in cents, used only for logging; for example, et_total 12.34 gives 1234.
		_viva1 = (int) (__c.Round2(_ivselectedtransaction._et_total*100,(int) (0)));
		_uri = "vivapayclient://pay/v1?appId=sk.zaldaro&action=cancel&referenceNumber="+_ivselectedtranspayment._etp_datareferencenumber;
		_uri = _uri+"&show_receipt=false";
		_uri = _uri+"&show_transaction_result=false";
		_uri = _uri+"&aadeProviderId=119";
		_uri = _uri+"&aadeProviderSignatureData="+_ivselectedtranspayment._etp_parochossignaturecleartext;
		_uri = _uri+"&aadeProviderSignature="+_ivselectedtranspayment._etp_parochossignature;
		_uri = _uri+"&callback=mycallbackscheme://result";
		__c.LogImpl("715466515",BA.NumberToString(_viva1),0);
		__c.LogImpl("715466516",_uri,0);
		_in = new IntentWrapper();
		// An ACTION_VIEW intent with the URI; Android opens whichever app handles this scheme.
		_in.Initialize(_in.ACTION_VIEW,_uri);
		try {
			// If no app handles the intent, StartActivity throws; the catch shows a message asking
			// the user to connect to the payment app and logs the error.
			__c.StartActivity(ba,(Object)(_in.getObject()));
		} 
		catch (Exception e14) {
			ba.setLastException(e14);
			__c.MsgboxAsync(BA.ObjectToCharSequence("Σιγουρευτείτε ότι έχετε συνδεθεί με τη VIVA!"),BA.ObjectToCharSequence("Προσοχή"),ba);
			__c.LogImpl("715466524",BA.ObjectToString(__c.LastException(ba)),0);
		}
		return "";
	}
	/**
	 * Only B4XPAGE_CREATED is dispatched here. Other names return SubNotFound, leaving the BA to
	 * find the method through its method map.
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
	 * Empty method named after the "complete" event that the WaitFor calls in this class wait on.
	 */
	public void _complete(int _result) throws Exception {}
}
