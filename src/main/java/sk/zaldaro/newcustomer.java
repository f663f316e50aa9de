/*
 * Runs one page of a B4XPages app that adds a customer to, or edits one in, the local E_CUSTOMERS
 * table through a form of eleven text fields. Before showing the page, the caller sets the public
 * fields _isediting, _ivselectedcustomer, _ivafm and _ivfrom. The appear handlers use them to
 * either fill the form from a customer or clear it. The AFM can also be looked up remotely:
 * _btncheckmydata_click validates it, _searchafm posts a SOAP request, _jobdone receives the reply
 * through callSub, and _parsexmlreply copies the parsed values into the form. _btnok_click rejects
 * duplicate AFMs, writes the row, moves to the page chosen by _ivfrom and then closes this page.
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
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object whose event subs are looked up by name, either through callSub for the two events it
 * handles directly or through the shared htSubs table.
 */
public class newcustomer extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Name-to-method table shared by every instance; the first instance to initialize loads it and
	 * later ones reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Selects the mode: true fills the form from _ivselectedcustomer and saves with UPDATE, false
	 * clears it and saves with INSERT.
	 */
	public boolean _isediting = false;
	/**
	 * Customer being edited; its ec_id identifies the row to update and is excluded from the
	 * duplicate-AFM check.
	 */
	public ccustomers _ivselectedcustomer = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public PanelWrapper _pnllogo = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	public PanelWrapper _pnlbottom = null;
	public ImageViewWrapper _imgparoxos = null;
	public LabelWrapper _lbltitle = null;
	public EditTextWrapper _tfcity = null;
	public EditTextWrapper _tfdoy = null;
	public EditTextWrapper _tfprofession = null;
	public EditTextWrapper _tftitle = null;
	public EditTextWrapper _tfemail = null;
	public EditTextWrapper _tftelephone = null;
	public EditTextWrapper _tfcompanyname = null;
	public EditTextWrapper _tfaddress = null;
	public EditTextWrapper _tfnumber = null;
	public EditTextWrapper _tfzipcode = null;
	public EditTextWrapper _tfafm = null;
	public ButtonWrapper _btncheckmydata = null;
	public ButtonWrapper _btncancel = null;
	public ButtonWrapper _btnok = null;
	public menu _pgmenupage = null;
	public previewcustomer _pgpreviewcustomer = null;
	/**
	 * AFM placed in the cleared form in add mode, so a value typed on an earlier page carries
	 * over.
	 */
	public String _ivafm = "";
	/**
	 * Chooses where cancel, close and save lead: 1 goes to pgInsertAfm (and after saving to the
	 * new customer's preview), while 2 and every other value go to pgCustomers.
	 */
	public int _ivfrom = 0;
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
	 * Creates the BA context only on the first call, so calling _initialize again keeps the same
	 * context but still resets the globals below.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "sk.zaldaro.newcustomer");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// Either path runs _class_globals, so every wrapper field is a fresh instance before the
		// layout is loaded into it.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", newcustomer.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Runs each time the page is shown; the layout was already loaded in _b4xpage_created, so
	 * _setwindow can position its views.
	 */
	public String _b4xpage_appear() throws Exception {
		_setwindow();
		if (_isediting) {
			_setcustomer(_ivselectedcustomer);
			// Sets the title label to the fixed text used in edit mode.
			_lbltitle.setText(BA.ObjectToCharSequence("\u0395\u03c0\u03b5\u03be\u03b5\u03c1\u03b3\u03b1\u03c3\u03af\u03b1 \u03a0\u03b5\u03bb\u03ac\u03c4\u03b7"));
		}
		else {
			// Clears every field first, including the AFM, which the next lines refill from
			// _ivafm.
			_clearwindow();
			_lbltitle.setText(BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03b8\u03ae\u03ba\u03b7 \u03a0\u03b5\u03bb\u03ac\u03c4\u03b7"));
			_tfafm.setText(BA.ObjectToCharSequence(_ivafm));
		}
		return "";
	}

	/**
	 * Starts the confirmation flow and returns its wrapper; the sub finishes with true after it
	 * has navigated and closed the page, or false when the user answers anything but the positive
	 * button, so the page stays open.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	// Asks for confirmation before leaving the page; on "yes" returns to the calling page and closes this one.
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(newcustomer parent) {
			this.parent = parent;
		}
		newcustomer parent;
		int _n = 0;
		newcustomer _page = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						// Msgbox2 blocks until the user picks one of its buttons; the returned
						// code is checked in state 1.
						_n = Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03c7\u03b5\u03af\u03c3\u03b7 \u03c0\u03b5\u03bb\u03b1\u03c4\u03ce\u03bd; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),
								BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "", "\u038c\u03c7\u03b9",
								(Bitmap) Common.Null, ba);
						break;

					case 1:
						this.state = 14;
						// -1 is the positive answer
						if (_n == -1) {
							this.state = 3;
						} else {
							this.state = 13;
						}
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						this.state = 11;
						// Same routing as the cancel button, but without refreshing the customer
						// list.
						switch (parent._ivfrom) {
							case 1:
								this.state = 6;
								break;
							case 2:
								this.state = 8;
								break;
							default:
								this.state = 10;
								break;
						}
						break;

					case 6:
						this.state = 11;
						b4xpages._showpage(ba, "pgInsertAfm");
						break;

					case 8:
						this.state = 11;
						b4xpages._showpage(ba, "pgCustomers");
						break;

					case 10:
						this.state = 11;
						b4xpages._showpage(ba, "pgCustomers");
						break;

					case 11:
						this.state = 14;
						// The freshly built instance is discarded at once; the page actually
						// closed is the one registered as pgNewCustomer.
						_page = new newcustomer();
						_page = (newcustomer) b4xpages._getpage(ba, "pgNewCustomer");
						b4xpages._closepage(ba, _page);
						Common.ReturnFromResumableSub(this, true);
						return;

					case 13:
						this.state = 14;
						Common.ReturnFromResumableSub(this, false);
						return;

					case 14:
						this.state = -1;
						break;
				}
			}
		}
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root1.LoadLayout("newcustomerlayout", ba);
		return "";
	}

	/**
	 * Leaves without saving and without asking; when returning to the customer list, it is redrawn
	 * first so it shows the current table contents.
	 */
	public String _btncancel_click() throws Exception {
		switch (_ivfrom) {
			case 1: {
				b4xpages._showpage(ba, "pgInsertAfm");
				break; }
			case 2: {
				new customers();
				((customers) b4xpages._getpage(ba, "pgCustomers"))._redrawwindow();
				b4xpages._showpage(ba, "pgCustomers");
				break; }
			default: {
				new customers();
				((customers) b4xpages._getpage(ba, "pgCustomers"))._redrawwindow();
				b4xpages._showpage(ba, "pgCustomers");
				break; }
		}
		new newcustomer();
		newcustomer _page = (newcustomer) b4xpages._getpage(ba, "pgNewCustomer");
		// Closes the registered page only after the target page has been shown.
		b4xpages._closepage(ba, _page);
		return "";
	}

	/**
	 * Checks in order: both lookup credentials in main are non-empty, the trimmed AFM is
	 * non-empty, and it has exactly nine characters. Only length is checked, so "  12345678a "
	 * trims to 9 characters and is sent as is, while " 123 " trims to 3 and is rejected.
	 */
	public String _btncheckmydata_click() throws Exception {
		if (main._gsischeckafmusername.equals("") || main._gsischeckafmpassword.equals("")) {
			Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a0\u03c1\u03ad\u03c0\u03b5\u03b9 \u03bd\u03b1 \u03b5\u03b9\u03c3\u03ac\u03b3\u03b5\u03c4\u03b5 \u03c4\u03bf\u03c5\u03c2 \u03b5\u03b9\u03b4\u03b9\u03ba\u03bf\u03cd\u03c2 \u03ba\u03c9\u03b4\u03b9\u03ba\u03bf\u03cd\u03c2 GSIS \u03b3\u03b9\u03b1 \u03c4\u03b7\u03bd \u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7 \u0391\u03a6\u039c!"),
					BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
		} else {
			if (_tfafm.getText().trim().length() == 0) {
				Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a0\u03c1\u03ad\u03c0\u03b5\u03b9 \u03bd\u03b1 \u03b5\u03b9\u03c3\u03ac\u03b3\u03b5\u03c4\u03b5 \u0391\u03a6\u039c \u03c0\u03c1\u03ce\u03c4\u03b1!"),
						BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
			} else if (_tfafm.getText().trim().length() != 9) {
				Common.MsgboxAsync(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03ad\u03c7\u03b5\u03c4\u03b5 \u03b5\u03b9\u03c3\u03ac\u03b3\u03b5\u03b9 \u03ad\u03b3\u03ba\u03c5\u03c1\u03bf \u0391\u03a6\u039c!"),
						BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
			} else {
				// The lookup is asynchronous; its result fills the form later in _parsexmlreply.
				_searchafm(_tfafm.getText().trim());
			}
		}
		return "";
	}

	/**
	 * Saves the form, then navigates. A duplicate AFM stops the method with a message before
	 * anything is written or any page changes. All field values are trimmed before storing, and
	 * ec_code is always written as an empty string.
	 */
	public String _btnok_click() throws Exception {
		if (_isediting) {
			// Counts other rows with the same AFM, leaving out the edited row itself. Editing
			// ec_id 7 with an AFM already held by ec_id 3 gives a count of 1 and is refused. The
			// count comes back as text, so it is parsed as a double before the int cast.
			if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult2("Select count(*) FROM E_CUSTOMERS WHERE ec_afm = ? and ec_id <> "
					+ BA.NumberToString(_ivselectedcustomer._ec_id), new String[]{_tfafm.getText().trim()})) > 0) {
				Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a4\u03bf \u0391\u03a6\u039c '" + _tfafm.getText().trim()
						+ "' \u03b1\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03b9\u03c7\u03b5\u03af \u03c3\u03b5 \u03ac\u03bb\u03bb\u03bf \u03c0\u03b5\u03bb\u03ac\u03c4\u03b7!"),
						BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
				return "";
			}
			// The parameter order must match the placeholders: twelve column values followed by
			// ec_id for the WHERE clause.
			main._sql1.ExecNonQuery2("UPDATE E_CUSTOMERS set ec_code = ?, ec_address = ?, ec_address_number = ?, ec_afm = ?, ec_city = ?, ec_comp_name = ?, ec_doy= ?, ec_phone = ?, ec_profession = ?, ec_title = ?, ec_TK = ?, ec_email = ? WHERE ec_id = ? ",
					Common.ArrayToList(new Object[]{"", _tfaddress.getText().trim(), _tfnumber.getText().trim(),
					_tfafm.getText().trim(), _tfcity.getText().trim(), _tfcompanyname.getText().trim(),
					_tfdoy.getText().trim(), _tftelephone.getText().trim(), _tfprofession.getText().trim(),
					_tftitle.getText().trim(), _tfzipcode.getText().trim(), _tfemail.getText().trim(),
					Integer.valueOf(_ivselectedcustomer._ec_id)}));
			Common.MsgboxAsync(BA.ObjectToCharSequence("\u039f \u03a0\u03b5\u03bb\u03ac\u03c4\u03b7\u03c2 \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5 \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),
					BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
		} else {
			// In add mode, any existing row with the same AFM blocks the insert.
			if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult2("Select count(*) FROM E_CUSTOMERS WHERE ec_afm = ?",
					new String[]{_tfafm.getText().trim()})) > 0) {
				Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a4\u03bf \u0391\u03a6\u039c '" + _tfafm.getText().trim()
						+ "' \u03b1\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03b9\u03c7\u03b5\u03af \u03c3\u03b5 \u03ac\u03bb\u03bb\u03bf \u03c0\u03b5\u03bb\u03ac\u03c4\u03b7!"),
						BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
				return "";
			}
			// ec_id is not supplied; it is left to the table definition.
			main._sql1.ExecNonQuery2("INSERT INTO E_CUSTOMERS (ec_code, ec_address, ec_address_number, ec_afm, ec_city, ec_comp_name, ec_doy, ec_phone, ec_profession, ec_title, ec_TK, ec_email) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					Common.ArrayToList(new Object[]{"", _tfaddress.getText().trim(), _tfnumber.getText().trim(),
					_tfafm.getText().trim(), _tfcity.getText().trim(), _tfcompanyname.getText().trim(),
					_tfdoy.getText().trim(), _tftelephone.getText().trim(), _tfprofession.getText().trim(),
					_tftitle.getText().trim(), _tfzipcode.getText().trim(), _tfemail.getText().trim()}));
			Common.MsgboxAsync(BA.ObjectToCharSequence("\u039f \u03a0\u03b5\u03bb\u03ac\u03c4\u03b7\u03c2 \u03c0\u03c1\u03bf\u03c3\u03c4\u03ad\u03b8\u03b7\u03ba\u03b5 \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),
					BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
		}
		// Routing runs only after a successful write, since both duplicate branches return
		// earlier.
		switch (_ivfrom) {
			case 1: {
				new SQL.CursorWrapper();
				// Reads back the row just saved by its AFM; the duplicate checks above keep the
				// AFM unique, so row 0 is that customer.
				SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
						main._sql1.ExecQuery2("SELECT * FROM E_CUSTOMERS WHERE ec_afm = ?", new String[]{_tfafm.getText().trim()}));
				if (_cursor.getRowCount() > 0) {
					_cursor.setPosition(0);
					ccustomers _customer = new ccustomers();
					_customer._initialize(ba, _cursor.GetInt("ec_id"), _cursor.GetString("ec_code"),
							_cursor.GetString("ec_address"), _cursor.GetString("ec_address_number"),
							_cursor.GetString("ec_city"), _cursor.GetString("ec_TK"), _cursor.GetString("ec_afm"),
							_cursor.GetString("ec_doy"), _cursor.GetString("ec_comp_name"), _cursor.GetString("ec_phone"),
							_cursor.GetString("ec_profession"), _cursor.GetString("ec_title"),
							_cursor.GetString("ec_email"));
					_tfafm.getText().trim();
					// Creates and registers the preview page only once per instance of this page;
					// later saves reuse the registered page.
					if (!_pgpreviewcustomer.IsInitialized()) {
						_pgpreviewcustomer._initialize(ba);
						b4xpages._addpage(ba, "pgPreviewCustomer", _pgpreviewcustomer);
					}
					new previewcustomer();
					previewcustomer _page = (previewcustomer) b4xpages._getpage(ba, "pgPreviewCustomer");
					_page._ivselectedcustomer = _customer;
					// The chosen customer is also stored in main, so other pages can read it.
					main._ivselectcustomer = _customer;
					// A page that has already been shown is refreshed here; one shown for the
					// first time lays itself out when it appears.
					if (_page._isinitializedonce) {
						_page._setwindow();
					}
					b4xpages._showpage(ba, "pgPreviewCustomer");
				} else {
					// Reached only if the row cannot be read back after writing it.
					Common.MsgboxAsync(BA.ObjectToCharSequence("Something went wrong, please try again!"),
							BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
				}
				break; }
			case 2: {
				new customers();
				((customers) b4xpages._getpage(ba, "pgCustomers"))._redrawwindow();
				b4xpages._showpage(ba, "pgCustomers");
				break; }
			default: {
				new customers();
				((customers) b4xpages._getpage(ba, "pgCustomers"))._redrawwindow();
				b4xpages._showpage(ba, "pgCustomers");
				break; }
		}
		new newcustomer();
		// The page is closed only after the next page has been shown, in every branch.
		newcustomer _closing = (newcustomer) b4xpages._getpage(ba, "pgNewCustomer");
		b4xpages._closepage(ba, _closing);
		return "";
	}

	/**
	 * Resets all globals. The menu and preview pages start uninitialized, so their IsInitialized
	 * checks register them lazily on first use.
	 */
	public String _class_globals() throws Exception {
		_isediting = false;
		_ivselectedcustomer = new ccustomers();
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_pnllogo = new PanelWrapper();
		_lblmenu = new LabelWrapper();
		_lbllogo = new LabelWrapper();
		_pnlbottom = new PanelWrapper();
		_imgparoxos = new ImageViewWrapper();
		_lbltitle = new LabelWrapper();
		_tfcity = new EditTextWrapper();
		_tfdoy = new EditTextWrapper();
		_tfprofession = new EditTextWrapper();
		_tftitle = new EditTextWrapper();
		_tfemail = new EditTextWrapper();
		_tftelephone = new EditTextWrapper();
		_tfcompanyname = new EditTextWrapper();
		_tfaddress = new EditTextWrapper();
		_tfnumber = new EditTextWrapper();
		_tfzipcode = new EditTextWrapper();
		_tfafm = new EditTextWrapper();
		_btncheckmydata = new ButtonWrapper();
		_btncancel = new ButtonWrapper();
		_btnok = new ButtonWrapper();
		_pgmenupage = new menu();
		_pgpreviewcustomer = new previewcustomer();
		_ivafm = "";
		_ivfrom = 0;
		return "";
	}

	/**
	 * Empties all eleven form fields; the title label and the buttons are left alone.
	 */
	public String _clearwindow() throws Exception {
		_tfafm.setText(BA.ObjectToCharSequence(""));
		_tftitle.setText(BA.ObjectToCharSequence(""));
		_tfcompanyname.setText(BA.ObjectToCharSequence(""));
		_tfdoy.setText(BA.ObjectToCharSequence(""));
		_tfprofession.setText(BA.ObjectToCharSequence(""));
		_tfaddress.setText(BA.ObjectToCharSequence(""));
		_tfnumber.setText(BA.ObjectToCharSequence(""));
		_tfcity.setText(BA.ObjectToCharSequence(""));
		_tfzipcode.setText(BA.ObjectToCharSequence(""));
		_tftelephone.setText(BA.ObjectToCharSequence(""));
		_tfemail.setText(BA.ObjectToCharSequence(""));
		return "";
	}

	/**
	 * Same refresh as _b4xpage_appear, for calls made before the page is shown; the IsInitialized
	 * guard makes it a no-op until the layout has been loaded.
	 */
	public String _drawbeforeappear() throws Exception {
		// Nothing to draw until the layout has been loaded
		if (!_tfcompanyname.IsInitialized()) {
			return "";
		}
		_setwindow();
		if (_isediting) {
			_setcustomer(_ivselectedcustomer);
			_lbltitle.setText(BA.ObjectToCharSequence("\u0395\u03c0\u03b5\u03be\u03b5\u03c1\u03b3\u03b1\u03c3\u03af\u03b1 \u03a0\u03b5\u03bb\u03ac\u03c4\u03b7"));
		} else {
			_clearwindow();
			_lbltitle.setText(BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03b8\u03ae\u03ba\u03b7 \u03a0\u03b5\u03bb\u03ac\u03c4\u03b7"));
			_tfafm.setText(BA.ObjectToCharSequence(_ivafm));
		}
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	/**
	 * Called through callSub when an HTTP job started with this page as its target finishes. The
	 * error message is logged on every call, including successful ones.
	 */
	public String _jobdone(httpjob _job) throws Exception {
		Common.LogImpl("742860546", _job._errormessage, 0);
		if (_job._success) {
			// Only the job named "SearchAFM" is handled; a successful job with any other name is
			// just released.
			switch (BA.switchObjectToInt(_job._jobname, "SearchAFM")) {
				case 0: {
					Common.LogImpl("742860550", _job._getstring(), 0);
					_parsexmlreply("SearchAFM", _job._getstring());
					break; }
			}
		} else {
			Common.MsgboxAsync(BA.ObjectToCharSequence("Please check your internet connection!"),
					BA.ObjectToCharSequence("Attention"), ba);
		}
		// Both outcomes release the job and hide the progress dialog opened by _searchafm, so the
		// dialog also closes when the request fails.
		_job._release();
		Common.ProgressDialogHide();
		return "";
	}

	public String _lblmenu_click() throws Exception {
		if (!_pgmenupage.IsInitialized()) {
			_pgmenupage._initialize(ba);
			b4xpages._addpage(ba, "pgMenuPage", _pgmenupage);
		}
		b4xpages._showpage(ba, "pgMenuPage");
		return "";
	}

	/**
	 * Turns the lookup reply into form values. The parsed map is walked down Envelope, Body, the
	 * method response and the basic record. A basic AFM containing "nil" means no result: a
	 * message is shown and the form is left unchanged. Number, telephone and email are never
	 * overwritten.
	 */
	public String _parsexmlreply(String _jobname, String _reply) throws Exception {
		// An empty body is treated as a connection problem before any parsing is tried.
		if (_reply.equals("")) {
			Common.MsgboxAsync(BA.ObjectToCharSequence("Something went wrong, check your connection to internet."),
					BA.ObjectToCharSequence("Attention"), ba);
			return "";
		}
		switch (BA.switchObjectToInt(_jobname, "SearchAFM")) {
			case 0: {
				xml2map _p = new xml2map();
				_p._initialize(ba);
				Common.LogImpl("742926102", _reply, 0);
				new Map();
				Map _m = _p._parse(_reply);
				Common.LogImpl("742926105", BA.ObjectToString(_m), 0);
				new Map();
				Map _envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("Envelope"));
				Common.LogImpl("742926108", BA.ObjectToString(_envelope), 0);
				new Map();
				Map _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _envelope.Get("Body"));
				Common.LogImpl("742926110", BA.ObjectToString(_body), 0);
				new Map();
				Map _outpg = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) _body.Get("rgWsPublicAfmMethodResponse"));
				Common.LogImpl("742926112", BA.ObjectToString(_outpg), 0);
				new Map();
				Map _basic = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) _outpg.Get("RgWsPublicBasicRt_out"));
				Common.LogImpl("742926114", BA.ObjectToString(_basic), 0);
				String _mafm = BA.ObjectToString(_basic.Get("afm"));
				String _mdoy = BA.ObjectToString(_basic.Get("doyDescr"));
				String _mname = BA.ObjectToString(_basic.Get("onomasia"));
				String _mcommertitle = BA.ObjectToString(_basic.Get("commerTitle"));
				// Empty elements come back with "nil" in their value, so a missing commercial
				// title becomes an empty string.
				if (_mcommertitle.contains("nil")) {
					_mcommertitle = "";
				}
				if (_mafm.contains("nil")) {
					Common.MsgboxAsync(BA.ObjectToCharSequence("\u0394\u03b5\u03bd \u03b2\u03c1\u03ad\u03b8\u03b7\u03ba\u03b1\u03bd \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03ad\u03c3\u03bc\u03b1\u03c4\u03b1 \u03b3\u03b9\u03b1 \u03c4\u03bf \u0391\u03a6\u039c:\""
							+ _tfafm.getText().trim() + "\"!"),
							BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
					return "";
				}
				String _maddress = BA.ObjectToString(_basic.Get("postalAddress"));
				String _mpostalarea = BA.ObjectToString(_basic.Get("postalAreaDescription"));
				String _mpostalcode = BA.ObjectToString(_basic.Get("postalZipCode"));
				Map _firmact = new Map();
				// The activities element is used only when it parsed as a map; otherwise _firmact
				// stays uninitialized and the profession stays empty.
				if (_outpg.Get("arrayOfRgWsPublicFirmActRt_out") instanceof java.util.Map) {
					_firmact = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
							(java.util.Map) _outpg.Get("arrayOfRgWsPublicFirmActRt_out"));
				}
				Common.LogImpl("742926136", BA.ObjectToString(_firmact), 0);
				String _mprofession = "";
				if (_firmact.IsInitialized()) try {
					new List();
					List _array = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
							(java.util.List) _firmact.Get("RgWsPublicFirmActRtUser"));
					new Map();
					int _size = _array.getSize();
					_mprofession = "";
					// The loop goes through every activity without stopping, so when several have
					// kind 1, the last one wins.
					for (int _i = 0; _i < _size; _i++) {
						Map _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _array.Get(_i));
						// Kind 1 is the main activity
						if ((int) BA.ObjectToNumber(_item.Get("firmActKind")) == 1) {
							_mprofession = BA.ObjectToString(_item.Get("firmActDescr"));
							Common.LogImpl("742926145", _mprofession, 0);
						}
					}
				} catch (Exception e) {
					ba.setLastException(e);
					Common.LogImpl("742926149", BA.ObjectToString(Common.LastException(ba)), 0);
					// The reply holds a single activity instead of a list
					new Map();
					Map _single = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
							(java.util.Map) _firmact.Get("RgWsPublicFirmActRtUser"));
					BA.ObjectToNumber(_single.Get("firmActKind"));
					_mprofession = BA.ObjectToString(_single.Get("firmActDescr"));
					Common.LogImpl("742926154", _mprofession, 0);
				}
				// Overwrites the address, city, postal code, AFM, name, title, DOY and profession
				// fields with the looked-up values.
				_tfaddress.setText(BA.ObjectToCharSequence(_maddress));
				_tfcity.setText(BA.ObjectToCharSequence(_mpostalarea));
				_tfzipcode.setText(BA.ObjectToCharSequence(_mpostalcode));
				_tfafm.setText(BA.ObjectToCharSequence(_mafm));
				_tfcompanyname.setText(BA.ObjectToCharSequence(_mname));
				_tftitle.setText(BA.ObjectToCharSequence(_mcommertitle));
				_tfdoy.setText(BA.ObjectToCharSequence(_mdoy));
				_tfprofession.setText(BA.ObjectToCharSequence(_mprofession));
				break; }
		}
		return "";
	}

	/**
	 * Builds the lookup request, shows a progress dialog and starts the post. The dialog stays up
	 * until _jobdone hides it.
	 */
	public String _searchafm(String _afm) throws Exception {
		Common.ProgressDialogShow(ba,
				BA.ObjectToCharSequence("\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5"));
		// SOAP request for the GSIS public AFM lookup service; the @@...@@ markers are filled in below
		String _strxml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://gr/gsis/rgwspublic/RgWsPublic.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext- 1.0.xsd\"> <env:Header><ns1:Security> <ns1:UsernameToken> <ns1:Username>@@username@@</ns1:Username> <ns1:Password>@@password@@</ns1:Password> </ns1:UsernameToken> </ns1:Security> </env:Header> <env:Body> <ns:rgWsPublicAfmMethod> <RgWsPublicInputRt_in xsi:Type=\"ns:RgWsPublicInputRtUser\"> <ns:afmCalledBy>@@calledby@@</ns:afmCalledBy> <ns:afmCalledFor>@@calledfor@@</ns:afmCalledFor> </RgWsPublicInputRt_in> <RgWsPublicBasicRt_out xsi:type=\"ns:RgWsPublicBasicRtUser\"> <ns:afm xsi:nil=\"true\"/> <ns:stopDate xsi:nil=\"true\"/> <ns:postalAddressNo xsi:nil=\"true\"/> <ns:doyDescr xsi:nil=\"true\"/> <ns:doy xsi:nil=\"true\"/> <ns:onomasia xsi:nil=\"true\"/> <ns:legalStatusDescr xsi:nil=\"true\"/> <ns:registDate xsi:nil=\"true\"/> <ns:deactivationFlag xsi:nil=\"true\"/> <ns:deactivationFlagDescr xsi:nil=\"true\"/> <ns:postalAddress xsi:nil=\"true\"/> <ns:firmFlagDescr xsi:nil=\"true\"/> <ns:commerTitle xsi:nil=\"true\"/> <ns:postalAreaDescription xsi:nil=\"true\"/> <ns:INiFlagDescr xsi:nil=\"true\"/> <ns:postalZipCode xsi:nil=\"true\"/> \"</RgWsPublicBasicRt_out> <arrayOfRgWsPublicFirmActRt_out xsi:Type=\"ns:RgWsPublicFirmActRtUserArray\"/> <pCallSeqId_out xsi:Type=\"xsd:decimal\">0</pCallSeqId_out> <pErrorRec_out xsi:Type=\"ns:GenWsErrorRtUser\"> <ns:errorDescr xsi:nil=\"true\"/> <ns:errorCode xsi:nil=\"true\"/> </pErrorRec_out> </ns:rgWsPublicAfmMethod> </env:Body> </env:Envelope>";
		// String.replace swaps every occurrence of each marker; the credentials and the caller's
		// AFM come from globals in main.
		_strxml = _strxml.replace("@@username@@", main._gsischeckafmusername);
		_strxml = _strxml.replace("@@password@@", main._gsischeckafmpassword);
		_strxml = _strxml.replace("@@calledby@@", main._gsischeckafmcalledby);
		_strxml = _strxml.replace("@@calledfor@@", _afm);
		xml2map _p = new xml2map();
		_p._initialize(ba);
		new Map();
		// The template is parsed here, but the result is not kept.
		_p._parse(_strxml);
		httpjob _job = new httpjob();
		// Naming the job "SearchAFM" and passing this page as its target is what routes the reply
		// to _jobdone and then to the SearchAFM branch of _parsexmlreply.
		_job._initialize(ba, "SearchAFM", this);
		_job._poststring("https://www1.gsis.gr/webtax2/wsgsis/RgWsPublic/RgWsPublicPort", _strxml);
		// The request is sent only after this sub returns, so setting the content type after
		// _poststring still applies to it.
		_job._getrequest().SetContentType("application/soap+xml");
		return "";
	}

	/**
	 * Remembers the customer, so a later save updates its ec_id, and copies its eleven values into
	 * the form; the zip code field takes _ec_tk.
	 */
	public String _setcustomer(ccustomers _selectedcustomer) throws Exception {
		_ivselectedcustomer = _selectedcustomer;
		_tfafm.setText(BA.ObjectToCharSequence(_selectedcustomer._ec_afm));
		_tftitle.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_title));
		_tfcompanyname.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_comp_name));
		_tfdoy.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_doy));
		_tfprofession.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_profession));
		_tfaddress.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_address));
		_tfnumber.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_address_number));
		_tfcity.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_city));
		_tfzipcode.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_tk));
		_tftelephone.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_phone));
		_tfemail.setText(BA.ObjectToCharSequence(_ivselectedcustomer._ec_email));
		return "";
	}

	/**
	 * Lays the form out relative to the loaded views, then sets the icon texts. It needs the
	 * layout from _b4xpage_created already loaded.
	 */
	public String _setwindow() throws Exception {
		// Splits the row around the page centre. With a root 400 px wide, a cancel left of 10 and
		// 1 dip = 1 px, cancel gets width 188 and ends at 198, and OK starts at 10 + 188 + 4 =
		// 202, leaving a 4 dip gap centred on x = 200.
		_btncancel.setWidth((int) (_root.getWidth() / 2.0 - _btncancel.getLeft() - Common.DipToCurrent(2)));
		_btnok.setWidth(_btncancel.getWidth());
		_btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(4));
		// Both buttons sit directly on top of the bottom panel.
		_btncancel.setTop(_pnlbottom.getTop() - _btncancel.getHeight());
		_btnok.setTop(_btncancel.getTop());

		CSBuilder _bld = new CSBuilder();
		_bld.Initialize();
		// Each CSBuilder draws an asset bitmap as inline text; PopAll closes the open spans before
		// the text is assigned.
		_bld.Image(Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true);
		_bld.PopAll();
		_btnok.setText(BA.ObjectToCharSequence(_bld.getObject()));

		_bld = new CSBuilder();
		_bld.Initialize();
		_bld.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true);
		_bld.PopAll();
		_btncancel.setText(BA.ObjectToCharSequence(_bld.getObject()));

		_bld = new CSBuilder();
		_bld.Initialize();
		// Chr(160) is a non-breaking space that keeps the icon and its caption together on one
		// line.
		_bld.Image(Common.LoadBitmap(File.getDirAssets(), "menu-customers.png").getObject(),
				Common.DipToCurrent(28), Common.DipToCurrent(17), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(4))
				.Append(BA.ObjectToCharSequence(" \u03a0\u0395\u039b\u0391\u03a4\u0395\u03a3"));
		_bld.PopAll();
		_lbllogo.setText(BA.ObjectToCharSequence(_bld.getObject()));

		_bld = new CSBuilder();
		_bld.Initialize();
		_bld.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
		_bld.PopAll();
		_lblmenu.setText(BA.ObjectToCharSequence(_bld.getObject()));

		// Aligns the check button's bottom 6 dip above the AFM field's bottom edge, beside that
		// field.
		_btncheckmydata.setTop(_tfafm.getTop() + _tfafm.getHeight() - _btncheckmydata.getHeight()
				- Common.DipToCurrent(6));
		// Stacks the fields downward with 2 dip gaps, starting 5 dip under the AFM. Number shares
		// a row with address, and zip code shares a row with city.
		_tftitle.setTop(_tfafm.getTop() + _tfafm.getHeight() + Common.DipToCurrent(5));
		_tfcompanyname.setTop(_tftitle.getTop() + _tftitle.getHeight() + Common.DipToCurrent(2));
		_tfdoy.setTop(_tfcompanyname.getTop() + _tfcompanyname.getHeight() + Common.DipToCurrent(2));
		_tfprofession.setTop(_tfdoy.getTop() + _tfdoy.getHeight() + Common.DipToCurrent(2));
		_tfaddress.setTop(_tfprofession.getTop() + _tfprofession.getHeight() + Common.DipToCurrent(2));
		_tfnumber.setTop(_tfaddress.getTop());
		_tfcity.setTop(_tfaddress.getTop() + _tfaddress.getHeight() + Common.DipToCurrent(2));
		_tfzipcode.setTop(_tfcity.getTop());
		_tftelephone.setTop(_tfcity.getTop() + _tfcity.getHeight() + Common.DipToCurrent(2));
		_tfemail.setTop(_tftelephone.getTop() + _tftelephone.getHeight() + Common.DipToCurrent(2));
		return "";
	}

	/**
	 * Fast dispatch for the page-created and HTTP-completion events. Every other name returns
	 * SubNotFound, so the framework resolves it another way.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender, so the called sub can find out which object raised the event.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		if (BA.fastSubCompare(sub, "JOBDONE")) {
			return _jobdone((httpjob) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
