/*
 * A point-of-sale entry page. It builds a price from keypad digits in _lbltotal and _ivprice, and
 * a quantity with the multiply key. A department button (tm1 to tm5) then turns price times
 * quantity into a ctransitems line with a net value and a VAT part, taken from a rate held in
 * main. Each line is added both to _ivlisttransitems and, with a row view, to _clvdata, and
 * _ivtotal in _lblsum is raised. Deleting a row removes it from both collections by _eti_id and
 * rebuilds the total; AC and the page close request clear everything after confirmation.
 * _initialize must run first; _b4xpage_created then loads the layouts, and _b4xpage_appear lays
 * out the views and picks the document shown in _lblparastat.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class tameioold extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by every instance. The first innerInitialize fills it through
	 * loadHtSubs, and later instances pass the filled table to their BA.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public selectpaymentmethod _pgselectpaymentmethod = null;
	public PanelWrapper _pnllogo = null;
	public customlistview _clvdata = null;
	public ImageViewWrapper _imglogo = null;
	public ButtonWrapper _btnscan = null;
	public ButtonWrapper _btndepartments = null;
	public ButtonWrapper _btnplu = null;
	public LabelWrapper _lblparastat = null;
	public LabelWrapper _lblitenno = null;
	public ImageViewWrapper _imvline = null;
	public ButtonWrapper _btnac = null;
	public ButtonWrapper _btncl = null;
	public ButtonWrapper _btnmulti = null;
	public ButtonWrapper _btnminus = null;
	public ButtonWrapper _btnpercent = null;
	public PanelWrapper _pnlkeyboard = null;
	public ButtonWrapper _btnseven = null;
	public ButtonWrapper _btneight = null;
	public ButtonWrapper _btnnine = null;
	public ButtonWrapper _btntm1 = null;
	public ButtonWrapper _btntm2 = null;
	public ButtonWrapper _btnfour = null;
	public ButtonWrapper _btnfive = null;
	public ButtonWrapper _btnsix = null;
	public ButtonWrapper _btntm3 = null;
	public ButtonWrapper _btntm4 = null;
	public ButtonWrapper _btnone = null;
	public ButtonWrapper _btntwo = null;
	public ButtonWrapper _btnthree = null;
	public ButtonWrapper _btntm5 = null;
	public ButtonWrapper _btntm6 = null;
	public ButtonWrapper _btnpoint = null;
	public ButtonWrapper _btnzero = null;
	public LabelWrapper _lblsum = null;
	public LabelWrapper _lbllogo = null;
	public LabelWrapper _lblmenu = null;
	public menu _pgmenupage = null;
	/**
	 * Gross sum of the order as shown in _lblsum. The department buttons add price times quantity,
	 * _calculatetotal rebuilds it from the rows, _clearall zeroes it, and _lblsum_click opens the
	 * payment page only while it is above zero.
	 */
	public double _ivtotal = 0.0;
	public int _ivselectedtmima = 0;
	/**
	 * Numeric value of the price being typed. It is kept next to _lbltotal because a trailing
	 * point, as in "12.", exists only in the label text and parses to the same 12.
	 */
	public double _ivprice = 0.0;
	/**
	 * Quantity applied to the next line. It is 1 by default, set by _btnmulti_click and put back
	 * to 1 after each line is added or on CL.
	 */
	public int _ivquantity = 0;
	/**
	 * Count shown in _lblitenno. It is raised for each added line, lowered by _calculatetotal and
	 * zeroed by _clearall.
	 */
	public int _ivitemscounter = 0;
	/**
	 * Source of _eti_id for new lines. It is pre-incremented, so the first id after a clear is 1,
	 * and no id repeats before _clearall, which lets deletion match rows by id.
	 */
	public int _ividcounter = 0;
	public boolean _isafterpoint = false;
	public LabelWrapper _lbltotal = null;
	public PanelWrapper _pnltitle = null;
	public LabelWrapper _lbltitle = null;
	public ButtonWrapper _btndeleteitem = null;
	public citems _ivcurrentitem = null;
	public ctransactions _ivtransaction = null;
	/**
	 * Holds the same ctransitems objects as the values of _clvdata, in the same order, so both
	 * collections have to be changed together.
	 */
	public List _ivlisttransitems = null;
	public LabelWrapper _lbltitle2 = null;
	public boolean _isinitializedonce = false;
	public LabelWrapper _lblquantity = null;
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
	 * Sets up the runtime context for this instance and then creates every field object through
	 * _class_globals. Until this has run, the fields are null and no other method may be called.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			// The BA is created once per instance. The shared htSubs is passed in so that subs can
			// be looked up by name.
			this.ba = new BA(ba, this, htSubs, "sk.zaldaro.tameioold");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode _class_globals is invoked by reflection, otherwise it is raised as the
		// class_globals event; both paths end in the same field set-up.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", tameioold.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _b4xpage_appear() throws Exception {
		// Layout depends on the root size and on the views bound in _b4xpage_created, so it is
		// recomputed on every appearance.
		_setwindow();
		// Initialize gives _ivlisttransitems an empty list on the first appearance only.
		if (!_ivlisttransitems.IsInitialized()) {
			_ivlisttransitems.Initialize();
		}
		return "";
	}

	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		// The resumable sub runs at once. Msgbox2 is modal, so the question is answered within
		// this call, and the wrapper that is returned carries the true or false result the page
		// framework waits for.
		ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
		request.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
	}

	public String _b4xpage_created(B4XViewWrapper root) throws Exception {
		_root = root;
		// The root layout has to load first, because it binds _pnlkeyboard and the other view
		// fields by name; only then can the keypad layout be loaded into that panel.
		root.LoadLayout("tameiolayout", ba);
		_pnlkeyboard.LoadLayout("keyboardsimplelayout", ba);
		// The payment page is initialised and registered under "pgSelectPaymentmethod", the id
		// that _lblsum_click shows later.
		_pgselectpaymentmethod._initialize(ba);
		b4xpages._addpage(ba, "pgSelectPaymentmethod", _pgselectpaymentmethod);
		_isinitializedonce = true;
		return "";
	}

	/**
	 * Clears the whole order after confirmation. The early exit works because _clearall writes a
	 * plain "0" into _lblsum, while after any added line the label starts with the euro sign and
	 * so never equals "0".
	 */
	public String _btnac_click() throws Exception {
		// Nothing entered yet, nothing to cancel
		if (_lblsum.getText().equals("0") && _lbltotal.getText().equals("0") && _lblquantity.getText().equals("1")) {
			return "";
		}
		// Msgbox2 returns -1 for the positive button, given here by the first button text. Any
		// other answer, including closing the dialog, leaves the order untouched.
		if (Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b1\u03ba\u03c5\u03c1\u03ce\u03c3\u03b5\u03c4\u03b5 \u03c4\u03b7 \u03c3\u03c5\u03b3\u03ba\u03b5\u03ba\u03c1\u03b9\u03bc\u03ad\u03bd\u03b7 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b1;"),
				BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "",
				"\u038c\u03c7\u03b9", (Bitmap) Common.Null, ba) == -1) {
			_clearall();
		}
		return "";
	}

	public String _btncl_click() throws Exception {
		// Clears only the entry in progress, price and quantity. Lines already added and _ivtotal
		// stay as they are.
		_ivprice = 0.0;
		_lbltotal.setText(BA.ObjectToCharSequence("0"));
		_ivquantity = 1;
		_lblquantity.setText(BA.ObjectToCharSequence("1"));
		return "";
	}

	/**
	 * Removes the row whose delete button was tapped from the list view and from
	 * _ivlisttransitems, then rebuilds the total. On an empty list, both loops run zero times.
	 */
	public String _btndeleteitem_click() throws Exception {
		new ButtonWrapper();
		// The tag is the ctransitems object set on this row's button in _createsimpleitemwithimg,
		// so it is the same instance stored in both collections.
		ctransitems deletedItem = (ctransitems) ((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
				(Button) Common.Sender(ba))).getTag();
		int lastListIndex = _clvdata._getsize() - 1;
		int itemIndex = 0;
		// Matching uses _eti_id rather than position. Because ids are unique until _clearall,
		// stopping at the first match removes exactly one row, and a missing id removes nothing.
		for (int listIndex = 0; listIndex <= lastListIndex; listIndex++) {
			ctransitems listItem = (ctransitems) _clvdata._getvalue(listIndex);
			if (deletedItem._eti_id == listItem._eti_id) {
				_clvdata._removeat(listIndex);
				break;
			}
		}
		int lastItemIndex = _ivlisttransitems.getSize() - 1;
		// The same removal runs on the parallel list, reusing itemIndex, which is still 0.
		for (; itemIndex <= lastItemIndex; itemIndex++) {
			if (((ctransitems) _ivlisttransitems.Get(itemIndex))._eti_id == deletedItem._eti_id) {
				_ivlisttransitems.RemoveAt(itemIndex);
				break;
			}
		}
		// The total is summed again from the remaining rows rather than reduced by the deleted
		// value, and the item count drops by one.
		_calculatetotal();
		return "";
	}

	public String _btndepartments_click() throws Exception {
		return "";
	}

	public String _btneight_click() throws Exception {
		// Appends digit 8 to the entry. For a whole price NumberToString gives no decimals: 12.0
		// gives "12", so the candidate becomes "128".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "8";
		String candidate;
		// Once a point has been typed, the label text is the base instead of _ivprice: "12." plus
		// "8" gives "12.8", which the number alone could not produce.
		if (hasPoint) {
			candidate = _lbltotal.getText() + "8";
		} else {
			candidate = priceText + "8";
		}
		// A candidate above main._ivmaxprice is refused, and both the label and _ivprice stay
		// unchanged.
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		// At most two decimal digits
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			// Regex.Split takes a regular expression, in which "." matches any character, so the
			// point is swapped for a comma first. For example "12.38" becomes "12,38" and splits
			// into "12" and "38"; the fraction already has 2 digits, so the key is refused. For
			// "12." the trailing empty part is dropped, one part remains, and the digit is
			// accepted.
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		// A leading zero is dropped
		if (!candidate.equals("08")) {
			// With _ivprice 0 and no point the candidate is "08", and the plain "8" is kept
			// instead. A label of "0." gives "0.8", which is kept as is.
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		// _ivprice is parsed again from the accepted text, so it always matches the label after a
		// digit key.
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnfive_click() throws Exception {
		// Same steps as _btneight_click with digit 5. Only the leading-zero candidate "05" is cut
		// back to "5".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "5";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "5";
		} else {
			candidate = priceText + "5";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("05")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnfour_click() throws Exception {
		// Same steps as _btneight_click with digit 4. "04" is cut back to "4".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "4";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "4";
		} else {
			candidate = priceText + "4";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("04")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnminus_click() throws Exception {
		return "";
	}

	public String _btnmulti_click() throws Exception {
		// Uses the typed number as the quantity, cut to a whole number: "3" gives 3, "2.7" gives
		// 2, and "0" or "0.5" fall below 1 and give 1. A label like "5." still parses as 5.
		int quantity = (int) Double.parseDouble(_lbltotal.getText().trim());
		if (quantity < 1) {
			_ivquantity = 1;
		} else {
			_ivquantity = quantity;
		}
		_lblquantity.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivquantity)));
		// The price entry is cleared, so the next digits form the unit price of the line this
		// quantity applies to.
		_lbltotal.setText(BA.ObjectToCharSequence("0"));
		_ivprice = 0.0;
		return "";
	}

	public String _btnnine_click() throws Exception {
		// Same steps as _btneight_click with digit 9. "09" is cut back to "9".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "9";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "9";
		} else {
			candidate = priceText + "9";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("09")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnone_click() throws Exception {
		// Same steps as _btneight_click with digit 1, plus log output. "01" is cut back to "1".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "1";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "1";
		} else {
			candidate = priceText + "1";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			// These logs only report the split. The fixed string "1,2,3" always splits into 3
			// parts, and none of the log calls changes what the key does.
			Common.LogImpl("754067218", BA.NumberToString(parts.length), 0);
			Common.LogImpl("754067223", BA.NumberToString(Regex.Split(",", "1,2,3").length), 0);
			if (parts.length > 1) {
				Common.LogImpl("754067226", "LEN=" + BA.NumberToString(parts[1].length()), 0);
				Common.LogImpl("754067227", "Price=" + parts[1], 0);
			}
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("01")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnpercent_click() throws Exception {
		return "";
	}

	public String _btnplu_click() throws Exception {
		return "";
	}

	public String _btnpoint_click() throws Exception {
		// Adds a decimal point only to a whole price. With _ivprice 12 the label becomes "12."
		// while _ivprice stays 12, and the next digit key takes the label as its base. With 12.5
		// the key does nothing.
		double price = _ivprice;
		// Already has a fractional part
		if (price != (int) price) {
			return "";
		}
		// Pressing the point twice on a whole price writes the same "12." again, so at most one
		// point appears.
		String newText = BA.NumberToString(price) + ".";
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		return "";
	}

	public String _btnscan_click() throws Exception {
		return "";
	}

	public String _btnseven_click() throws Exception {
		// Same steps as _btneight_click with digit 7. "07" is cut back to "7".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "7";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "7";
		} else {
			candidate = priceText + "7";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("07")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnsix_click() throws Exception {
		// Same steps as _btneight_click with digit 6. "06" is cut back to "6".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "6";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "6";
		} else {
			candidate = priceText + "6";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("06")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnthree_click() throws Exception {
		// Same steps as _btneight_click with digit 3. "03" is cut back to "3".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "3";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "3";
		} else {
			candidate = priceText + "3";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("03")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btntm1_click() throws Exception {
		// Adds a zero-VAT line. It only acts while a price above 0 is entered, so "0", "0." or
		// "0.0" are ignored.
		if (_ivprice > 0.0) {
			Common.LogImpl("753542914", _lbltotal.getText(), 0);
			double unitPrice = Double.parseDouble(_lbltotal.getText());
			ctransitems item = new ctransitems();
			// This id is replaced with the next _ividcounter value before the line is stored.
			item._eti_id = _clvdata._getsize();
			item._eit_id = 0;
			item._eti_description = "TMHMA 1 (0%)";
			item._eti_disc_perc = 0.0;
			item._eti_disc_vat_sum = 0.0;
			item._eti_disc_value = 0.0;
			item._eti_quantity = _ivquantity;
			item._eti_unit_price = unitPrice;
			item._eti_vat_class = 0;
			// With no VAT the net value equals the gross: 3 × 2.5 = 7.5, rounded to cents, and the
			// VAT sum is 0.
			item._eti_tot_value = item._eti_quantity * unitPrice;
			item._eti_tot_value = Common.Round2(item._eti_tot_value, 2);
			item._eti_vat_factor = 0.0;
			item._eti_vat_sum = item._eti_tot_value * 0.0;
			// The running total adds the raw price times quantity, not the rounded line value.
			_ivtotal = _ivtotal + _ivprice * _ivquantity;
			_lblsum.setColor(Colors.RGB(1, 248, 100));
			double total = _ivtotal;
			int wholeTotal = (int) total;
			// A whole total is shown without decimals: 7.0 appears as "€7", while 7.5 appears as
			// "€7.5".
			if (total == wholeTotal) {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(wholeTotal)));
			} else {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(_ivtotal)));
			}
			int itemsCount = ++_ivitemscounter;
			_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(itemsCount)));
			// The id is taken after the counter is raised, so the first line after a clear gets 1.
			item._eti_id = ++_ividcounter;
			_ivlisttransitems.Add(item);
			new B4XViewWrapper();
			// The row view is built last, from the finished item. The product argument is null for
			// these department lines.
			B4XViewWrapper itemView = _createsimpleitemwithimg(Colors.RGB(246, 246, 246), item,
					(citems) Common.Null, Common.DipToCurrent(260), BA.NumberToString(0), "");
			// The value stored with the row is the same object that the row's delete button
			// carries as its tag.
			_clvdata._add(itemView, item);
			// The entry goes back to price 0 and quantity 1 for the next line.
			_lbltotal.setText(BA.ObjectToCharSequence("0"));
			_ivprice = 0.0;
			_ivquantity = 1;
			_lblquantity.setText(BA.ObjectToCharSequence("1"));
		}
		return "";
	}

	public String _btntm2_click() throws Exception {
		// Adds a line at the rate main._vatxamilo with VAT class 1. Entered prices include VAT, so
		// the net value and the VAT part are derived from the gross.
		if (_ivprice > 0.0) {
			Common.LogImpl("753608450", _lbltotal.getText(), 0);
			double unitPrice = Double.parseDouble(_lbltotal.getText());
			ctransitems item = new ctransitems();
			item._eit_id = 0;
			item._eti_description = "TMHMA 2 (" + BA.NumberToString(main._vatxamilo) + "%)";
			item._eti_disc_perc = 0.0;
			item._eti_disc_vat_sum = 0.0;
			item._eti_disc_value = 0.0;
			item._eti_quantity = _ivquantity;
			item._eti_unit_price = unitPrice;
			item._eti_vat_class = 1;
			// Worked example at a rate of 24: divisor 1.24; quantity 2 at 6.20 gives a gross of
			// 12.40 and a net of 12.40 / 1.24 = 10.00.
			double vatDivisor = (main._vatxamilo + 100.0) / 100.0;
			double vatRate = main._vatxamilo / 100.0;
			// Prices include VAT: net value first, VAT is the remainder
			item._eti_tot_value = item._eti_quantity * unitPrice / vatDivisor;
			item._eti_tot_value = Common.Round2(item._eti_tot_value, 2);
			item._eti_vat_factor = main._vatxamilo;
			item._eti_vat_sum = item._eti_tot_value * vatRate;
			// The stored VAT is the gross minus the rounded net: 12.40 − 10.00 = 2.40. Net plus
			// VAT therefore always equals the gross to the cent, which _calculatetotal relies on
			// when it sums rows.
			item._eti_vat_sum = Common.Round2(unitPrice * _ivquantity - item._eti_tot_value, 2);
			_ivtotal = _ivtotal + _ivprice * _ivquantity;
			_lblsum.setColor(Colors.RGB(1, 248, 100));
			double total = _ivtotal;
			int wholeTotal = (int) total;
			if (total == wholeTotal) {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(wholeTotal)));
			} else {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(_ivtotal)));
			}
			int itemsCount = ++_ivitemscounter;
			_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(itemsCount)));
			item._eti_id = ++_ividcounter;
			_ivlisttransitems.Add(item);
			new B4XViewWrapper();
			B4XViewWrapper itemView = _createsimpleitemwithimg(Colors.RGB(246, 246, 246), item,
					(citems) Common.Null, Common.DipToCurrent(260), BA.NumberToString(0), "");
			_clvdata._add(itemView, item);
			_lbltotal.setText(BA.ObjectToCharSequence("0"));
			_ivprice = 0.0;
			_ivquantity = 1;
			_lblquantity.setText(BA.ObjectToCharSequence("1"));
		}
		return "";
	}

	public String _btntm3_click() throws Exception {
		// Same derivation as _btntm2_click, using rate main._vatmeiomeno and VAT class 3.
		if (_ivprice > 0.0) {
			Common.LogImpl("753673986", _lbltotal.getText(), 0);
			double unitPrice = Double.parseDouble(_lbltotal.getText());
			ctransitems item = new ctransitems();
			item._eit_id = 0;
			item._eti_description = "TMHMA 3 (" + BA.NumberToString(main._vatmeiomeno) + "%)";
			item._eti_disc_perc = 0.0;
			item._eti_disc_vat_sum = 0.0;
			item._eti_disc_value = 0.0;
			item._eti_quantity = _ivquantity;
			item._eti_unit_price = unitPrice;
			item._eti_vat_class = 3;
			double vatDivisor = (main._vatmeiomeno + 100.0) / 100.0;
			double vatRate = main._vatmeiomeno / 100.0;
			item._eti_tot_value = item._eti_quantity * unitPrice / vatDivisor;
			item._eti_tot_value = Common.Round2(item._eti_tot_value, 2);
			item._eti_vat_factor = main._vatmeiomeno;
			item._eti_vat_sum = item._eti_tot_value * vatRate;
			item._eti_vat_sum = Common.Round2(unitPrice * _ivquantity - item._eti_tot_value, 2);
			_ivtotal = _ivtotal + _ivprice * _ivquantity;
			_lblsum.setColor(Colors.RGB(1, 248, 100));
			double total = _ivtotal;
			int wholeTotal = (int) total;
			if (total == wholeTotal) {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(wholeTotal)));
			} else {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(_ivtotal)));
			}
			int itemsCount = ++_ivitemscounter;
			_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(itemsCount)));
			item._eti_id = ++_ividcounter;
			_ivlisttransitems.Add(item);
			new B4XViewWrapper();
			B4XViewWrapper itemView = _createsimpleitemwithimg(Colors.RGB(246, 246, 246), item,
					(citems) Common.Null, Common.DipToCurrent(260), BA.NumberToString(0), "");
			_clvdata._add(itemView, item);
			_lbltotal.setText(BA.ObjectToCharSequence("0"));
			_ivprice = 0.0;
			_ivquantity = 1;
			_lblquantity.setText(BA.ObjectToCharSequence("1"));
		}
		return "";
	}

	public String _btntm4_click() throws Exception {
		// Same derivation as _btntm2_click, using rate main._vatkanoniko and VAT class 4.
		if (_ivprice > 0.0) {
			Common.LogImpl("753739522", _lbltotal.getText(), 0);
			double unitPrice = Double.parseDouble(_lbltotal.getText());
			ctransitems item = new ctransitems();
			item._eit_id = 0;
			item._eti_description = "TMHMA 4 (" + BA.NumberToString(main._vatkanoniko) + "%)";
			item._eti_disc_perc = 0.0;
			item._eti_disc_vat_sum = 0.0;
			item._eti_disc_value = 0.0;
			item._eti_quantity = _ivquantity;
			item._eti_unit_price = unitPrice;
			item._eti_vat_class = 4;
			double vatDivisor = (main._vatkanoniko + 100.0) / 100.0;
			double vatRate = main._vatkanoniko / 100.0;
			item._eti_tot_value = item._eti_quantity * unitPrice / vatDivisor;
			item._eti_tot_value = Common.Round2(item._eti_tot_value, 2);
			item._eti_vat_factor = main._vatkanoniko;
			item._eti_vat_sum = item._eti_tot_value * vatRate;
			item._eti_vat_sum = Common.Round2(unitPrice * _ivquantity - item._eti_tot_value, 2);
			_ivtotal = _ivtotal + _ivprice * _ivquantity;
			_lblsum.setColor(Colors.RGB(1, 248, 100));
			double total = _ivtotal;
			int wholeTotal = (int) total;
			if (total == wholeTotal) {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(wholeTotal)));
			} else {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(_ivtotal)));
			}
			int itemsCount = ++_ivitemscounter;
			_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(itemsCount)));
			item._eti_id = ++_ividcounter;
			_ivlisttransitems.Add(item);
			new B4XViewWrapper();
			B4XViewWrapper itemView = _createsimpleitemwithimg(Colors.RGB(246, 246, 246), item,
					(citems) Common.Null, Common.DipToCurrent(260), BA.NumberToString(0), "");
			_clvdata._add(itemView, item);
			_lbltotal.setText(BA.ObjectToCharSequence("0"));
			_ivprice = 0.0;
			_ivquantity = 1;
			_lblquantity.setText(BA.ObjectToCharSequence("1"));
		}
		return "";
	}

	public String _btntm5_click() throws Exception {
		// Same derivation as _btntm2_click, using rate main._vatypsilo and VAT class 2. The class
		// codes do not follow the button order.
		if (_ivprice > 0.0) {
			Common.LogImpl("753805058", _lbltotal.getText(), 0);
			double unitPrice = Double.parseDouble(_lbltotal.getText());
			ctransitems item = new ctransitems();
			item._eit_id = 0;
			item._eti_description = "TMHMA 5 (" + BA.NumberToString(main._vatypsilo) + "%)";
			item._eti_disc_perc = 0.0;
			item._eti_disc_vat_sum = 0.0;
			item._eti_disc_value = 0.0;
			item._eti_quantity = _ivquantity;
			item._eti_unit_price = unitPrice;
			item._eti_vat_class = 2;
			double vatDivisor = (main._vatypsilo + 100.0) / 100.0;
			double vatRate = main._vatypsilo / 100.0;
			item._eti_tot_value = item._eti_quantity * unitPrice / vatDivisor;
			item._eti_tot_value = Common.Round2(item._eti_tot_value, 2);
			item._eti_vat_factor = main._vatypsilo;
			item._eti_vat_sum = item._eti_tot_value * vatRate;
			item._eti_vat_sum = Common.Round2(unitPrice * _ivquantity - item._eti_tot_value, 2);
			_ivtotal = _ivtotal + _ivprice * _ivquantity;
			_lblsum.setColor(Colors.RGB(1, 248, 100));
			double total = _ivtotal;
			int wholeTotal = (int) total;
			if (total == wholeTotal) {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(wholeTotal)));
			} else {
				_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(_ivtotal)));
			}
			int itemsCount = ++_ivitemscounter;
			_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(itemsCount)));
			item._eti_id = ++_ividcounter;
			_ivlisttransitems.Add(item);
			new B4XViewWrapper();
			B4XViewWrapper itemView = _createsimpleitemwithimg(Colors.RGB(246, 246, 246), item,
					(citems) Common.Null, Common.DipToCurrent(260), BA.NumberToString(0), "");
			_clvdata._add(itemView, item);
			_lbltotal.setText(BA.ObjectToCharSequence("0"));
			_ivprice = 0.0;
			_ivquantity = 1;
			_lblquantity.setText(BA.ObjectToCharSequence("1"));
		}
		return "";
	}

	public String _btntm6_click() throws Exception {
		return "";
	}

	public String _btntwo_click() throws Exception {
		// Same steps as _btneight_click with digit 2, plus the log output also described in
		// _btnone_click. "02" is cut back to "2".
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "2";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "2";
		} else {
			candidate = priceText + "2";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			Common.LogImpl("754132754", BA.NumberToString(parts.length), 0);
			Common.LogImpl("754132759", BA.NumberToString(Regex.Split(",", "1,2,3").length), 0);
			if (parts.length > 1) {
				Common.LogImpl("754132762", "LEN=" + BA.NumberToString(parts[1].length()), 0);
				Common.LogImpl("754132763", "Price=" + parts[1], 0);
			}
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("02")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	public String _btnzero_click() throws Exception {
		// Same steps as _btneight_click with digit 0. "00" is cut back to "0", so zero on an empty
		// entry keeps "0" with _ivprice 0. After "0." it gives "0.0", which parses to 0, and the
		// department buttons then still refuse the entry.
		String priceText = BA.NumberToString(_ivprice);
		boolean hasPoint = _lbltotal.getText().contains(".");
		String newText = "0";
		String candidate;
		if (hasPoint) {
			candidate = _lbltotal.getText() + "0";
		} else {
			candidate = priceText + "0";
		}
		if (Double.parseDouble(candidate) > main._ivmaxprice) {
			return "";
		}
		if (_lbltotal.getText().contains(".")) {
			Arrays.fill(new String[0], "");
			String commaText = _lbltotal.getText().replace(".", ",");
			String[] parts = Regex.Split(",", commaText);
			if (parts.length > 1 && parts[1].length() >= 2) {
				return "";
			}
		}
		if (!candidate.equals("00")) {
			newText = candidate;
		}
		_lbltotal.setText(BA.ObjectToCharSequence(newText));
		_ivprice = Double.parseDouble(newText);
		return "";
	}

	/**
	 * Rebuilds _ivtotal from the rows still in _clvdata and refreshes _lblsum and _lblitenno.
	 */
	public String _calculatetotal() throws Exception {
		int lastIndex = _clvdata._getsize() - 1;
		double total = 0.0;
		for (int index = 0; index <= lastIndex; index++) {
			ctransitems item = (ctransitems) _clvdata._getvalue(index);
			// Each row adds net plus VAT, which equals its rounded gross. For example, rows of
			// 7.50 and 12.40 give 19.9, shown as "€19.9", and an empty list gives "€0".
			total = total + item._eti_tot_value + item._eti_vat_sum;
		}
		// The count drops by one to match the single row _btndeleteitem_click removes before
		// calling this.
		int itemsCount = --_ivitemscounter;
		_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(itemsCount)));
		_ivtotal = total;
		int wholeTotal = (int) total;
		if (total == wholeTotal) {
			_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(wholeTotal)));
		} else {
			_lblsum.setText(BA.ObjectToCharSequence("\u20ac" + BA.NumberToString(_ivtotal)));
		}
		return "";
	}

	public String _class_globals() throws Exception {
		// Every wrapper starts empty. The view wrappers receive real views when LoadLayout binds
		// them by name in _b4xpage_created and _createsimpleitemwithimg.
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_pgselectpaymentmethod = new selectpaymentmethod();
		_pnllogo = new PanelWrapper();
		_clvdata = new customlistview();
		_imglogo = new ImageViewWrapper();
		_btnscan = new ButtonWrapper();
		_btndepartments = new ButtonWrapper();
		_btnplu = new ButtonWrapper();
		_lblparastat = new LabelWrapper();
		_lblitenno = new LabelWrapper();
		_imvline = new ImageViewWrapper();
		_btnac = new ButtonWrapper();
		_btncl = new ButtonWrapper();
		_btnmulti = new ButtonWrapper();
		_btnminus = new ButtonWrapper();
		_btnpercent = new ButtonWrapper();
		_pnlkeyboard = new PanelWrapper();
		_btnseven = new ButtonWrapper();
		_btneight = new ButtonWrapper();
		_btnnine = new ButtonWrapper();
		_btntm1 = new ButtonWrapper();
		_btntm2 = new ButtonWrapper();
		_btnfour = new ButtonWrapper();
		_btnfive = new ButtonWrapper();
		_btnsix = new ButtonWrapper();
		_btntm3 = new ButtonWrapper();
		_btntm4 = new ButtonWrapper();
		_btnone = new ButtonWrapper();
		_btntwo = new ButtonWrapper();
		_btnthree = new ButtonWrapper();
		_btntm5 = new ButtonWrapper();
		_btntm6 = new ButtonWrapper();
		_btnpoint = new ButtonWrapper();
		_btnzero = new ButtonWrapper();
		_lblsum = new LabelWrapper();
		_lbllogo = new LabelWrapper();
		_lblmenu = new LabelWrapper();
		_pgmenupage = new menu();
		_ivtotal = 0.0;
		_ivselectedtmima = 0;
		_ivprice = 0.0;
		// Quantity starts at 1, so the first line uses quantity 1 unless the multiply key was
		// pressed.
		_ivquantity = 1;
		_ivitemscounter = 0;
		_ividcounter = 0;
		_isafterpoint = false;
		_lbltotal = new LabelWrapper();
		_pnltitle = new PanelWrapper();
		_lbltitle = new LabelWrapper();
		_btndeleteitem = new ButtonWrapper();
		_ivcurrentitem = new citems();
		_ivtransaction = new ctransactions();
		_ivlisttransitems = new List();
		_lbltitle2 = new LabelWrapper();
		_isinitializedonce = false;
		_lblquantity = new LabelWrapper();
		return "";
	}

	public String _clearall() throws Exception {
		// Resets entry, totals, counters, both collections and button colours, leaving the page as
		// after its first load.
		_ivquantity = 1;
		_ivprice = 0.0;
		_ivtotal = 0.0;
		_ivitemscounter = 0;
		_lblitenno.setText(BA.ObjectToCharSequence("0"));
		_lbltotal.setText(BA.ObjectToCharSequence("0"));
		_lblquantity.setText(BA.ObjectToCharSequence("1"));
		// The plain "0", without the euro sign, is the value _btnac_click checks for to detect an
		// empty order.
		_lblsum.setText(BA.ObjectToCharSequence("0"));
		_clvdata._clear();
		_ivlisttransitems.Clear();
		_ivselectedtmima = 0;
		_lblsum.setColor(Colors.RGB(220, 220, 220));
		_btntm1.setColor(Colors.RGB(0, 25, 38));
		_btntm2.setColor(Colors.RGB(0, 25, 38));
		_btntm3.setColor(Colors.RGB(0, 25, 38));
		_btntm4.setColor(Colors.RGB(0, 25, 38));
		_btntm5.setColor(Colors.RGB(0, 25, 38));
		_btntm6.setColor(Colors.RGB(0, 25, 38));
		// Ids restart, so the next added line gets id 1 again.
		_ividcounter = 0;
		return "";
	}

	public String _clvdata_itemclick(int index, Object value) throws Exception {
		return "";
	}

	/**
	 * Builds one row view for the list from a ctransitems line: its description on the left,
	 * "quantity x €unit price" on the right and a delete button tagged with the line.
	 */
	public B4XViewWrapper _createsimpleitemwithimg(int color, ctransitems item, citems product, int height, String value,
			String extra) throws Exception {
		new B4XViewWrapper();
		// The new panel takes the list's width, with the requested height used only while the
		// layout loads.
		B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
		panel.SetLayoutAnimated(0, 0, 0, _clvdata._asview().getWidth(), height);
		// Loading this layout binds _lbltitle, _lbltitle2 and _btndeleteitem to the new row's
		// views, so the writes below fill only this row. Afterwards the fields refer to the most
		// recently built row.
		panel.LoadLayout("simpleorderitem", ba);
		// The panel height is then set to the height of the layout's first view, overriding the
		// height argument.
		panel.SetLayoutAnimated(0, 0, 0, panel.getWidth(), panel.GetView(0).getHeight());
		CSBuilder titleBuilder = new CSBuilder();
		titleBuilder.Initialize();
		titleBuilder.Color(-16777216).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_NORMAL"))
				.Append(BA.ObjectToCharSequence(" " + item._eti_description)).PopAll();
		_lbltitle.setText(BA.ObjectToCharSequence(titleBuilder.getObject()));
		CSBuilder priceBuilder = new CSBuilder();
		priceBuilder.Initialize();
		Common.Round2(item._eti_tot_value + item._eti_vat_sum, 2);
		// Shows quantity and unit price, for example "2 x €6.2", aligned to the opposite edge. The
		// line total is not part of the text.
		priceBuilder.Color(-16777216).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_OPPOSITE"))
				.Append(BA.ObjectToCharSequence(BA.NumberToString(item._eti_quantity) + " x \u20ac"
				+ BA.NumberToString(item._eti_unit_price))).PopAll();
		_lbltitle2.setText(BA.ObjectToCharSequence(priceBuilder.getObject()));
		CSBuilder deleteBuilder = new CSBuilder();
		deleteBuilder.Initialize();
		// The delete button's text is only a 7-dip image loaded from the assets.
		deleteBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(7),
				Common.DipToCurrent(7), false);
		deleteBuilder.PopAll();
		_btndeleteitem.setText(BA.ObjectToCharSequence(deleteBuilder.getObject()));
		// The tag connects the button to its line, and _btndeleteitem_click uses it to find what
		// to remove.
		_btndeleteitem.setTag(item);
		return panel;
	}

	public String _imgsettings_click() throws Exception {
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	public String _lblmenu_click() throws Exception {
		// The menu page is created and registered only on the first tap; later taps reuse the same
		// instance.
		if (!_pgmenupage.IsInitialized()) {
			_pgmenupage._initialize(ba);
			b4xpages._addpage(ba, "pgMenuPage", _pgmenupage);
		}
		new menu();
		((menu) b4xpages._getpage(ba, "pgMenuPage"))._ivfrom = 2;
		// _ivfrom is set on the registered instance just before the page is shown.
		b4xpages._showpage(ba, "pgMenuPage");
		return "";
	}

	public String _lblsum_click() throws Exception {
		// With an empty order the tap does nothing.
		if (_ivtotal > 0.0) {
			b4xpages._showpage(ba, "pgSelectPaymentmethod");
		}
		return "";
	}

	/**
	 * Arranges the views for the current root size, builds the image labels and shows the selected
	 * document type in _lblparastat.
	 */
	public String _setwindow() throws Exception {
		_lblquantity.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivquantity)));
		// The keypad panel spans from the top of _lbltotal to the bottom of _lblsum, then sits at
		// the bottom of the root. For example, a root of height 800 with a keypad of height 300
		// puts its top at 500.
		_pnlkeyboard.setHeight(_lblsum.getTop() + _lblsum.getHeight() - _lbltotal.getTop());
		_pnlkeyboard.setTop(_root.getHeight() - _pnlkeyboard.getHeight());
		// All three buttons sit 2 dip above the keypad, using _btnscan's height for each.
		_btnscan.setTop(_pnlkeyboard.getTop() - _btnscan.getHeight() - Common.DipToCurrent(2));
		_btndepartments.setTop(_pnlkeyboard.getTop() - _btnscan.getHeight() - Common.DipToCurrent(2));
		_btnplu.setTop(_pnlkeyboard.getTop() - _btnscan.getHeight() - Common.DipToCurrent(2));
		// The list first fills from its top down to just above these buttons.
		_clvdata._sv.setHeight(_btnscan.getTop() - _clvdata._asview().getTop() - Common.DipToCurrent(2));
		_clvdata._asview().setHeight(_btnscan.getTop() - _clvdata._asview().getTop() - Common.DipToCurrent(2));
		int width = _root.getWidth();
		_clvdata._asview().setWidth(width - Common.DipToCurrent(10));
		_clvdata._asview().setLeft(Common.DipToCurrent(5));
		double halfWidth = width / 2.0;
		_btndepartments.setLeft((int) (halfWidth - _btndepartments.getWidth() / 2.0));
		_btnscan.setLeft(_btndepartments.getLeft() - _btnscan.getWidth() - Common.DipToCurrent(3));
		_btnplu.setLeft(_btndepartments.getLeft() + _btndepartments.getWidth() + Common.DipToCurrent(3));
		// The three buttons are hidden, and the list then grows by one button height to use the
		// space they left.
		_btndepartments.setVisible(false);
		_btnscan.setVisible(false);
		_btnplu.setVisible(false);
		_clvdata._asview().setHeight(_clvdata._asview().getHeight() + _btnscan.getHeight());
		_clvdata._sv.setHeight(_clvdata._asview().getHeight());
		// Digit key nine is centred, with eight and seven to its left and CL and multiply to its
		// right, each 2 dip apart. The other keys take these left edges so that columns line up.
		_btnnine.setLeft((int) (halfWidth - _btnnine.getWidth() / 2.0));
		_btneight.setLeft(_btnnine.getLeft() - _btneight.getWidth() - Common.DipToCurrent(2));
		_btnseven.setLeft(_btneight.getLeft() - _btnseven.getWidth() - Common.DipToCurrent(2));
		_btncl.setLeft(_btnnine.getLeft() + _btnnine.getWidth() + Common.DipToCurrent(2));
		// The multiply key is placed using its own width after CL, so the columns only line up
		// while the buttons share one width.
		_btnmulti.setLeft(_btncl.getLeft() + _btnmulti.getWidth() + Common.DipToCurrent(2));
		_btnfour.setLeft(_btnseven.getLeft());
		_btnone.setLeft(_btnseven.getLeft());
		_btnac.setLeft(_btnseven.getLeft());
		_btnfive.setLeft(_btneight.getLeft());
		_btntwo.setLeft(_btneight.getLeft());
		_btnzero.setLeft(_btneight.getLeft());
		_btnsix.setLeft(_btnnine.getLeft());
		_btnthree.setLeft(_btnnine.getLeft());
		_btnpoint.setLeft(_btnnine.getLeft());
		_btntm1.setLeft(_btncl.getLeft());
		_btntm3.setLeft(_btncl.getLeft());
		_btntm2.setLeft(_btnmulti.getLeft());
		_btntm4.setLeft(_btnmulti.getLeft());
		// The sum label covers the two right-hand columns: two button widths plus 4 dip.
		_lblsum.setLeft(_btntm3.getLeft());
		_lblsum.setWidth(_btnmulti.getWidth() * 2 + Common.DipToCurrent(4));
		CSBuilder scanBuilder = new CSBuilder();
		scanBuilder.Initialize();
		scanBuilder.Append(BA.ObjectToCharSequence("SCAN")).Append(BA.ObjectToCharSequence("\n\n"));
		scanBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "scan-image.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), true);
		scanBuilder.PopAll();
		_btnscan.setText(BA.ObjectToCharSequence(scanBuilder.getObject()));
		CSBuilder departmentsBuilder = new CSBuilder();
		departmentsBuilder.Initialize();
		departmentsBuilder.Append(BA.ObjectToCharSequence("DEPARMENTS")).Append(BA.ObjectToCharSequence("\n\n"));
		departmentsBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "departments.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), true);
		departmentsBuilder.PopAll();
		_btndepartments.setText(BA.ObjectToCharSequence(departmentsBuilder.getObject()));
		CSBuilder pluBuilder = new CSBuilder();
		pluBuilder.Initialize();
		pluBuilder.Append(BA.ObjectToCharSequence("PLU")).Size(5).Append(BA.ObjectToCharSequence("\n\n"));
		pluBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "plu-image.png").getObject(), Common.DipToCurrent(25),
				Common.DipToCurrent(25), true);
		pluBuilder.PopAll();
		_btnplu.setText(BA.ObjectToCharSequence(pluBuilder.getObject()));
		CSBuilder logoBuilder = new CSBuilder();
		logoBuilder.Initialize();
		// Chr(160) is a no-break space between the image and the text, and VerticalAlign lowers
		// the text to sit beside the image.
		logoBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
				Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
		logoBuilder.PopAll();
		_lbllogo.setText(BA.ObjectToCharSequence(logoBuilder.getObject()));
		CSBuilder menuBuilder = new CSBuilder();
		menuBuilder.Initialize();
		menuBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
		menuBuilder.PopAll();
		_lblmenu.setText(BA.ObjectToCharSequence(menuBuilder.getObject()));
		// switchObjectToInt gives 0 when the short name equals the first string, 1 for the second,
		// and -1 otherwise.
		int documentType = BA.switchObjectToInt(main._ivselectedparastatiko._epar_shortname, "\u0391\u039b\u03a0",
				"\u03a4\u03a0");
		if (documentType != 0) {
			if (documentType != 1) {
				// Fall back to the document with myDATA code 11.1
				new SQL.CursorWrapper();
				SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
						main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'"));
				// Position 0 expects at least one row with that code; with none, reading its
				// fields fails.
				cursor.setPosition(0);
				cparastatika document = new cparastatika();
				document._initialize(ba, cursor.GetInt("epar_id"), cursor.GetString("epar_fiscalcode"),
						cursor.GetString("epar_name"), cursor.GetString("epar_type"),
						cursor.GetString("epar_mydatacode"), cursor.GetString("epar_mydatacode2"),
						cursor.GetString("epar_mydatacode3"), cursor.GetInt("epar_requiredcustomer"),
						cursor.GetInt("epar_order"), cursor.GetString("epar_shortname"),
						cursor.GetString("epar_transseries"), cursor.GetInt("epar_transno"),
						cursor.GetInt("epar_printagain"));
				// This replaces the shared selection in main, so other code that reads it sees
				// this document too.
				main._ivselectedparastatiko = document;
				_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
			} else {
				// In the second case the customer's _ec_afm is appended in parentheses.
				_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname + "("
						+ main._ivselectcustomer._ec_afm + ")"));
			}
		} else {
			_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
		}
		return "";
	}

	/**
	 * Same as _setwindow except for the keypad. Five columns are centred on the multiply key: AC,
	 * CL, multiply, minus and percent. The digit keys sit under the first three, tm1, tm3 and tm5
	 * under minus, and tm2, tm4 and tm6 under percent. The sum label spans three button widths,
	 * and the scan, departments and PLU buttons stay where they are placed.
	 */
	public String _setwindowold() throws Exception {
		_lblquantity.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivquantity)));
		_pnlkeyboard.setHeight(_lblsum.getTop() + _lblsum.getHeight() - _lbltotal.getTop());
		_pnlkeyboard.setTop(_root.getHeight() - _pnlkeyboard.getHeight());
		_btnscan.setTop(_pnlkeyboard.getTop() - _btnscan.getHeight() - Common.DipToCurrent(2));
		_btndepartments.setTop(_pnlkeyboard.getTop() - _btnscan.getHeight() - Common.DipToCurrent(2));
		_btnplu.setTop(_pnlkeyboard.getTop() - _btnscan.getHeight() - Common.DipToCurrent(2));
		_clvdata._sv.setHeight(_btnscan.getTop() - _clvdata._asview().getTop() - Common.DipToCurrent(2));
		_clvdata._asview().setHeight(_btnscan.getTop() - _clvdata._asview().getTop() - Common.DipToCurrent(2));
		int width = _root.getWidth();
		_clvdata._asview().setWidth(width - Common.DipToCurrent(10));
		_clvdata._asview().setLeft(Common.DipToCurrent(5));
		double halfWidth = width / 2.0;
		_btndepartments.setLeft((int) (halfWidth - _btndepartments.getWidth() / 2.0));
		_btnscan.setLeft(_btndepartments.getLeft() - _btnscan.getWidth() - Common.DipToCurrent(3));
		_btnplu.setLeft(_btndepartments.getLeft() + _btndepartments.getWidth() + Common.DipToCurrent(3));
		// Here the multiply key is the centre, and the other columns are measured outward from it
		// with 2 dip gaps.
		_btnmulti.setLeft((int) (halfWidth - _btnmulti.getWidth() / 2.0));
		_btncl.setLeft(_btnmulti.getLeft() - _btncl.getWidth() - Common.DipToCurrent(2));
		_btnac.setLeft(_btncl.getLeft() - _btnac.getWidth() - Common.DipToCurrent(2));
		_btnminus.setLeft(_btnmulti.getLeft() + _btnmulti.getWidth() + Common.DipToCurrent(2));
		_btnpercent.setLeft(_btnminus.getLeft() + _btnminus.getWidth() + Common.DipToCurrent(2));
		_btnseven.setLeft(_btnac.getLeft());
		_btnfour.setLeft(_btnac.getLeft());
		_btnone.setLeft(_btnac.getLeft());
		_btnpoint.setLeft(_btnac.getLeft());
		_btneight.setLeft(_btncl.getLeft());
		_btnfive.setLeft(_btncl.getLeft());
		_btntwo.setLeft(_btncl.getLeft());
		_btnzero.setLeft(_btncl.getLeft());
		_btnnine.setLeft(_btnmulti.getLeft());
		_btnsix.setLeft(_btnmulti.getLeft());
		_btnthree.setLeft(_btnmulti.getLeft());
		_btntm1.setLeft(_btnminus.getLeft());
		_btntm3.setLeft(_btnminus.getLeft());
		_btntm5.setLeft(_btnminus.getLeft());
		_btntm2.setLeft(_btnpercent.getLeft());
		_btntm4.setLeft(_btnpercent.getLeft());
		_btntm6.setLeft(_btnpercent.getLeft());
		_lblsum.setLeft(_btnmulti.getLeft());
		// Three button widths plus 4 dip, so the sum label reaches across the multiply, minus and
		// percent columns.
		_lblsum.setWidth(_btnmulti.getWidth() * 3 + Common.DipToCurrent(4));
		CSBuilder scanBuilder = new CSBuilder();
		scanBuilder.Initialize();
		scanBuilder.Append(BA.ObjectToCharSequence("SCAN")).Append(BA.ObjectToCharSequence("\n\n"));
		scanBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "scan-image.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), true);
		scanBuilder.PopAll();
		_btnscan.setText(BA.ObjectToCharSequence(scanBuilder.getObject()));
		CSBuilder departmentsBuilder = new CSBuilder();
		departmentsBuilder.Initialize();
		departmentsBuilder.Append(BA.ObjectToCharSequence("DEPARMENTS")).Append(BA.ObjectToCharSequence("\n\n"));
		departmentsBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "departments.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), true);
		departmentsBuilder.PopAll();
		_btndepartments.setText(BA.ObjectToCharSequence(departmentsBuilder.getObject()));
		CSBuilder pluBuilder = new CSBuilder();
		pluBuilder.Initialize();
		pluBuilder.Append(BA.ObjectToCharSequence("PLU")).Size(5).Append(BA.ObjectToCharSequence("\n\n"));
		pluBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "plu-image.png").getObject(), Common.DipToCurrent(25),
				Common.DipToCurrent(25), true);
		pluBuilder.PopAll();
		_btnplu.setText(BA.ObjectToCharSequence(pluBuilder.getObject()));
		CSBuilder logoBuilder = new CSBuilder();
		logoBuilder.Initialize();
		logoBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
				Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
		logoBuilder.PopAll();
		_lbllogo.setText(BA.ObjectToCharSequence(logoBuilder.getObject()));
		CSBuilder menuBuilder = new CSBuilder();
		menuBuilder.Initialize();
		menuBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
		menuBuilder.PopAll();
		_lblmenu.setText(BA.ObjectToCharSequence(menuBuilder.getObject()));
		int documentType = BA.switchObjectToInt(main._ivselectedparastatiko._epar_shortname, "\u0391\u039b\u03a0",
				"\u03a4\u03a0");
		if (documentType != 0) {
			if (documentType != 1) {
				new SQL.CursorWrapper();
				SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
						main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'"));
				cursor.setPosition(0);
				cparastatika document = new cparastatika();
				document._initialize(ba, cursor.GetInt("epar_id"), cursor.GetString("epar_fiscalcode"),
						cursor.GetString("epar_name"), cursor.GetString("epar_type"),
						cursor.GetString("epar_mydatacode"), cursor.GetString("epar_mydatacode2"),
						cursor.GetString("epar_mydatacode3"), cursor.GetInt("epar_requiredcustomer"),
						cursor.GetInt("epar_order"), cursor.GetString("epar_shortname"),
						cursor.GetString("epar_transseries"), cursor.GetInt("epar_transno"),
						cursor.GetInt("epar_printagain"));
				main._ivselectedparastatiko = document;
				_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
			} else {
				_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname + "("
						+ main._ivselectcustomer._ec_afm + ")"));
			}
		} else {
			_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched directly. Every other name returns SubNotFound and is
		// left to the BA's normal lookup.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * State machine behind _b4xpage_closerequest. It asks for confirmation; a yes clears the
	 * order, shows "pgBasicPage" and returns true, while any other answer returns false.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		int _answer = 0;
		tameioold parent;

		public ResumableSub_B4XPage_CloseRequest(tameioold parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// The loop steps through the states until a ReturnFromResumableSub call ends it.
			while (true) {
				switch (this.state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						this.state = 1;
						// The answer is stored in a field so that state 1 can read it after the
						// state change.
						_answer = Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b7\u03bd \u03b5\u03c0\u03b9\u03bb\u03bf\u03b3\u03ae \u03c0\u03b1\u03c1\u03b1\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03bf\u03cd; \u0397 \u03c0\u03b1\u03c1\u03b1\u03b3\u03b3\u03b5\u03bb\u03af\u03b1 \u03b8\u03b1 \u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03b5\u03af!"),
								BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "",
								"\u038c\u03c7\u03b9", (Bitmap) Common.Null, ba);
						break;
					case 1:
						this.state = 6;
						// -1 is the positive button's result, the same test _btnac_click uses.
						if (_answer == -1) {
							this.state = 3;
						} else {
							this.state = 5;
						}
						break;
					case 3:
						this.state = 6;
						parent._clearall();
						// The order is cleared before the other page is shown, so nothing from it
						// remains if this page is opened again.
						b4xpages._showpage(ba, "pgBasicPage");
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
}
