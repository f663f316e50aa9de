/*
 * Runs the cash-register page of a B4A point-of-sale app. A keypad builds a price and a quantity,
 * and department buttons or a searchable item list turn them into order lines, each shown as a row
 * and stored as a ctransitems. Order state lives in shared fields (_ivprice, _ivquantity,
 * _ivtotal, _ivlisttransitems and the _clvdata rows); every entry path updates them the same way
 * and _clearall resets them. Card and cash buttons hand the order to the payment page. For
 * printing, each receipt or report section is drawn into a view, saved as a PNG snapshot, turned
 * black and white and sent to escposprinter as an image. The long flows are resumable state
 * machines that wait for Bluetooth, permissions and dialogs, and _salesref or _printref let a
 * later printer connection restart a print that could not run.
 */
package sk.zaldaro;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import java.util.Arrays;
import android.text.Layout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example3.customlistview;
import android.graphics.Bitmap;
import android.widget.TextView;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import b4a.example.ble.usb_printer;

/**
 * Each instance is one B4XPage. Through SubDelegator the runtime routes events to it by name via
 * callSub. Every public underscore method is a sub that layouts, buttons or other pages can raise
 * by its lower-case name.
 */
public class tameio extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub-name to Method table. The first instance's innerInitialize fills it and every later instance
 * reuses it, so the class is scanned by reflection only once per process.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Must run before any other method touches a field. It binds this object to a BA derived from the
 * caller's one and then builds every field default through _class_globals. _initialize calls it
 * and returns this.
 */
private void innerInitialize(BA _ba) throws Exception {
// Only the first call creates the BA. A repeated _initialize keeps the existing BA but still runs
// _class_globals again, which recreates every wrapper and resets the order state.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "sk.zaldaro.tameio");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals sub is found and invoked by reflection. Otherwise it is raised as the
// class_globals event. Both routes end in _class_globals running on this instance.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", sk.zaldaro.tameio.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
 /**
  * Order lines on screen. Each row's value is the ctransitems it shows, which _calculatetotal sums
  * and _btndeleteitem_click matches by id.
  */
 public b4a.example3.customlistview _clvdata = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblitenno = null;
 public anywheresoftware.b4a.objects.PanelWrapper _pnlkeyboard = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm1 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm2 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm3 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm4 = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblsum = null;
 /**
  * Running order total including VAT. It is rounded to 2 decimals after each added line and
  * rebuilt from the remaining rows after a delete.
  */
 public double _ivtotal = 0;
 /**
  * Price typed on the keypad. The digit keys keep it equal to the number in _lbltotal, and 0 means
  * no price is pending, which blocks adding a line.
  */
 public double _ivprice = 0;
 /**
  * Quantity for the next line. _btnmulti sets it from the keypad, and each added line, _btncl,
  * _clearall and _cleardisplay put it back to 1.
  */
 public double _ivquantity = 0;
 /**
  * Count shown in _lblitenno. Each added line raises it by one and each deleted line lowers it by
  * one.
  */
 public int _ivitemscounter = 0;
 /**
  * Source of each line's _eti_id. Deletes never lower it, so ids stay distinct within one order.
  * _clearall restarts it at 0.
  */
 public int _ividcounter = 0;
 public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
 /**
  * Lines of the current order in the order they were added. The payment buttons refuse an empty
  * list, and _printbody and _printfpakathari print from it.
  */
 public anywheresoftware.b4a.objects.collections.List _ivlisttransitems = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblquantity = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btnreport = null;
 /**
  * Set when a line is added through a department or the item list, and cleared by _clearall.
  */
 public boolean _isinorder = false;
 public anywheresoftware.b4a.objects.ButtonWrapper _btnitems = null;
 public b4a.example3.customlistview _clvitems = null;
 public anywheresoftware.b4a.objects.EditTextWrapper _etitems = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btnlevel = null;
 /**
  * Button set in use, 1 or 2. It starts at 1 and flips in _btnlevel_click. On level 2 the first
  * two department buttons stand for other departments, the report button asks for a discount and
  * the items button opens the comments editor.
  */
 public int _ivlevel = 0;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm7 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm8 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm9 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm10 = null;
 /**
  * Order comments typed on level 2. They are copied from the editor when _lblback_click closes it,
  * and _clearall and _cleardisplay empty them.
  */
 public String _ivcomments = "";
 public anywheresoftware.b4a.objects.LabelWrapper _lblcomments = null;
 public anywheresoftware.b4a.objects.EditTextWrapper _etcomments = null;
// Digit keys append their digit to the typed price, refusing values over the maximum
// and more than two decimals; a leading zero is dropped.
public String  _btnfour_click() throws Exception{
// The current price as text. B4A writes whole numbers without a fraction, so 12 gives "12" and
// appending makes "124". A price of 0 gives "0", so the candidate becomes "04".
String _pricetext = BA.NumberToString(_ivprice);
// Once a decimal point is on screen the label, not the price, is extended. Parsing "12." gives 12,
// whose text has lost the point, so building from the price would drop it.
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "4";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "4";
} else {
_candidate = _pricetext + "4";
}
// The key is refused when the result would exceed main._ivmaxprice. Screen and price stay as they
// were, and nothing is reported.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
// At most two decimals. The label's part after the point is measured before the new digit is
// added: "12.4" passes and becomes "12.44", while "12.45" refuses any further digit.
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
// Regex.Split takes a pattern, and "." as a pattern matches every character, so the point is
// turned into a comma and the text is split on the comma.
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// A leading zero is dropped. From a price of 0 the candidate "04" is replaced by the single digit
// "4".
if (!_candidate.equals("04")) {
_newtext = _candidate;
}
// Label and price change together, so _ivprice always matches the shown number that the department
// buttons will use.
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
/**
 * Opens the panel that replaces the keypad. On level 1 it shows the item search box and result
 * list. On level 2 it shows the comments editor, pre-filled from _ivcomments. _lblback_click
 * closes either one.
 */
public String  _btnitems_click() throws Exception{
if (_ivlevel==1) { 
_pnlkeyboard.setVisible(false);
_etitems.setVisible(true);
_clvitems._asview().setVisible(true);
_lblback.setVisible(true);
_lblcomments.setVisible(false);
_etcomments.setVisible(false);
 }else {
_pnlkeyboard.setVisible(false);
_etitems.setVisible(false);
_clvitems._asview().setVisible(false);
_lblback.setVisible(true);
_lblcomments.setVisible(true);
_etcomments.setVisible(true);
_etcomments.setText(BA.ObjectToCharSequence(_ivcomments));
 };
return "";
}
/**
 * Flips between the two button sets. _changelevel then relabels the mode buttons and swaps which
 * department buttons are visible.
 */
public String  _btnlevel_click() throws Exception{
if (_ivlevel==1) { 
_ivlevel = (int) (2);
_changelevel();
 }else {
_ivlevel = (int) (1);
_changelevel();
 };
return "";
}
public String  _btnminus_click() throws Exception{
return "";
}
/**
 * Turns the number typed so far into the quantity for the next line and clears the price, so the
 * following keys type the unit price. Typing 3 and this key shows quantity 3; typing 1.5 shows
 * 1.5.
 */
public String  _btnmulti_click() throws Exception{
// The label is parsed rather than _ivprice, so a trailing point such as "2." still reads as 2.
double _quantity = Double.parseDouble(_lbltotal.getText().trim());
_ivquantity = _quantity;
// A whole quantity is shown without a fractional part: 3.0 appears as 3, while 2.5 stays 2.5.
int _wholequantity = (int) _quantity;
if (_wholequantity == _quantity) { 
_lblquantity.setText(BA.ObjectToCharSequence(Integer.valueOf(_wholequantity)));
 }else {
_lblquantity.setText(BA.ObjectToCharSequence(Double.valueOf(_quantity)));
 };
// Price and label go back to 0 so the next keys start a fresh unit price, while the quantity stays
// set.
_lbltotal.setText(BA.ObjectToCharSequence("0"));
_ivprice = 0.0;
return "";
}
public String  _btnnine_click() throws Exception{
// Nine follows the same path as the other digits: the candidate comes from the label once a point
// is shown, otherwise from the price text.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "9";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "9";
} else {
_candidate = _pricetext + "9";
}
// With a maximum of 999, a price of 100 followed by 9 gives 1009 and is refused.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
// The two-decimal check looks at the text before the 9 is added, so "5.1" may still become "5.19".
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "09" collapses to "9".
if (!_candidate.equals("09")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnone_click() throws Exception{
// Price text for the no-point case, e.g. 7 gives "7" and the candidate "71".
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "1";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "1";
} else {
_candidate = _pricetext + "1";
}
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
// Logs the part count and, next to it, the part count of a fixed three-part sample. Neither log
// changes the result.
Common.LogImpl("77405586",BA.NumberToString(_m_splited.length),0);
Common.LogImpl("77405591",BA.NumberToString(Regex.Split(",","1,2,3").length),0);
// The decimal part exists only when the split gave two parts, so its length and text are logged
// only then.
if (_m_splited.length>1) { 
Common.LogImpl("77405594","LEN="+BA.NumberToString(_m_splited[1].length()),0);
Common.LogImpl("77405595","Price="+_m_splited[1],0);
 };
// Same two-decimal rule as the other digit keys: "8.25" refuses the 1, "8.2" becomes "8.21".
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "01" collapses to "1".
if (!_candidate.equals("01")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnpercent_click() throws Exception{
return "";
}
public String  _btnplu_click() throws Exception{
return "";
}
public String  _btnpoint_click() throws Exception{
double _price = _ivprice;
// A decimal point is only added to a whole price.
if (_price != (int) _price) { 
return "";
}
// The point is added only on screen. _ivprice keeps the whole value, and the digit keys then
// extend the label instead of the price: 12 shows "12.", and the next 5 makes "12.5".
String _pointtext = BA.NumberToString(_price) + ".";
_lbltotal.setText(BA.ObjectToCharSequence(_pointtext));
return "";
}
/**
 * Runs as a resumable sub because the level 1 report waits 1.5 s before re-enabling the button and
 * the level 2 discount waits for a dialog.
 */
public void  _btnreport_click() throws Exception{
new ResumableSub_btnReport_Click(this).resume(ba, null);
}
public String  _btnscan_click() throws Exception{
return "";
}
public String  _btnseven_click() throws Exception{
// Seven is built like the other digits, from the label once a point is shown, otherwise from the
// price text.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "7";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "7";
} else {
_candidate = _pricetext + "7";
}
// Over main._ivmaxprice the key is ignored.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
// Two decimals at most, judged on the label before this key.
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "07" becomes "7".
if (!_candidate.equals("07")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnsix_click() throws Exception{
// Six follows the shared digit rules.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "6";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "6";
} else {
_candidate = _pricetext + "6";
}
// A value above main._ivmaxprice is refused before anything changes.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "06" becomes "6".
if (!_candidate.equals("06")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnthree_click() throws Exception{
// Three follows the shared digit rules.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "3";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "3";
} else {
_candidate = _pricetext + "3";
}
// A value above main._ivmaxprice is refused.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "03" becomes "3".
if (!_candidate.equals("03")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
/**
 * On level 1 this button adds the typed price to the department whose number is TM1. On level 2
 * the same button stands for TM5.
 */
public String  _btntm1_click() throws Exception{
if (_ivlevel==1) { 
_additemfromtmima("TM1");}
else {
_additemfromtmima("TM5");};
return "";
}
/**
 * TM10 is visible only on level 2, so it adds there.
 */
public String  _btntm10_click() throws Exception{
_additemfromtmima("TM10");
return "";
}
/**
 * Level 1 adds to TM2, level 2 to TM6.
 */
public String  _btntm2_click() throws Exception{
if (_ivlevel==1) { 
_additemfromtmima("TM2");}
else {
_additemfromtmima("TM6");};
return "";
}
/**
 * TM3 is visible only on level 1.
 */
public String  _btntm3_click() throws Exception{
_additemfromtmima("TM3");
return "";
}
/**
 * TM4 is visible only on level 1.
 */
public String  _btntm4_click() throws Exception{
_additemfromtmima("TM4");
return "";
}
/**
 * Adds a line straight from the typed price at main._vatypsilo with VAT class 2, without the
 * department lookup or limit check that _additemfromtmima does. Nothing happens while the price is
 * 0.
 */
public String  _btntm5_click() throws Exception{
sk.zaldaro.ctransitems _m_transitem = null;
double _uinprice = 0;
double _vatpercent = 0;
double _vatpercent2 = 0;
if (_ivprice>0.0) { 
Common.LogImpl("76881282",_lbltotal.getText(),0);
// The unit price is read from the label text. The digit keys keep it equal to _ivprice, and a
// trailing point such as "12." still parses as 12.
_uinprice = Double.parseDouble(_lbltotal.getText());
_isinorder = true;
_m_transitem = new sk.zaldaro.ctransitems();
_m_transitem._eit_id = (int) (0);
// The description is a fixed department text followed by the rate from main.
_m_transitem._eti_description = "TMHMA 5 ("+BA.NumberToString(main._vatypsilo)+"%)";
_m_transitem._eti_disc_perc = 0.0;
_m_transitem._eti_disc_vat_sum = 0.0;
_m_transitem._eti_disc_value = 0.0;
_m_transitem._eti_quantity = _ivquantity;
_m_transitem._eti_unit_price = _uinprice;
_m_transitem._eti_vat_class = (int) (2);
// With a rate of 24 the gross factor is 1.24 and the rate fraction 0.24.
_vatpercent2 = (main._vatypsilo+100.0)/100.0;
_vatpercent = main._vatypsilo/100.0;
// The entered price includes VAT: the net value is split off and the VAT is the remainder.
_m_transitem._eti_tot_value = _m_transitem._eti_quantity*_uinprice/_vatpercent2;
// The net value is rounded to cents before the VAT is derived from it.
_m_transitem._eti_tot_value = Common.Round2(_m_transitem._eti_tot_value,(int) (2));
_m_transitem._eti_vat_factor = main._vatypsilo;
_m_transitem._eti_vat_sum = _m_transitem._eti_tot_value*_vatpercent;
// This overwrites the product above: VAT becomes gross minus rounded net, so net and VAT add back
// to the gross. A gross of 12.40 gives net 10.00 and VAT 2.40.
_m_transitem._eti_vat_sum = Common.Round2(_uinprice*_ivquantity-_m_transitem._eti_tot_value,(int) (2));
// The order total grows by the gross line amount, price times quantity, and is rounded to cents.
_ivtotal = _ivtotal+(_ivprice*_ivquantity);
_ivtotal = Common.Round2(_ivtotal,(int) (2));
// A whole total is shown without decimals, e.g. 15 instead of 15.0.
int _wholetotal = (int) _ivtotal;
if (_ivtotal == _wholetotal) { 
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_wholetotal)+"\u20ac"));
 }else {
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_ivtotal)+"\u20ac"));
 };
_ivitemscounter = (int) (_ivitemscounter+1);
_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivitemscounter)));
// The id comes from the counter that deletes never lower, so each line keeps an id no other line
// of the order has.
_ividcounter = (int) (_ividcounter+1);
_m_transitem._eti_id = _ividcounter;
_ivlisttransitems.Add(_m_transitem);
new B4XViewWrapper();
// The row view shows description and quantity x price. Its delete button carries the line as its
// tag.
B4XViewWrapper _itemview = _createsimpleitemwithimg(Colors.RGB((int) (246),(int) (246),(int) (246)),_m_transitem,(sk.zaldaro.citems) (Common.Null),Common.DipToCurrent((int) (260)),BA.NumberToString(0),"");
// The line is also stored as the row's value, which _calculatetotal and _btndeleteitem_click read
// back.
_clvdata._add(_itemview,_m_transitem);
// Keypad reset for the next line: price 0, quantity 1.
_lbltotal.setText(BA.ObjectToCharSequence("0"));
_ivprice = 0.0;
_ivquantity = 1.0;
_lblquantity.setText(BA.ObjectToCharSequence("1"));
 };
return "";
}
public String  _btntm6_click() throws Exception{
return "";
}
/**
 * TM7 is visible only on level 2.
 */
public String  _btntm7_click() throws Exception{
_additemfromtmima("TM7");
return "";
}
/**
 * TM8 is visible only on level 2.
 */
public String  _btntm8_click() throws Exception{
_additemfromtmima("TM8");
return "";
}
/**
 * TM9 is visible only on level 2.
 */
public String  _btntm9_click() throws Exception{
_additemfromtmima("TM9");
return "";
}
public String  _btntwo_click() throws Exception{
// Two follows the shared digit rules.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "2";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "2";
} else {
_candidate = _pricetext + "2";
}
// A value above main._ivmaxprice is refused.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
// Logs the part count and the part count of a fixed three-part sample. The logs do not change the
// result.
Common.LogImpl("77471122",BA.NumberToString(_m_splited.length),0);
Common.LogImpl("77471127",BA.NumberToString(Regex.Split(",","1,2,3").length),0);
if (_m_splited.length>1) { 
Common.LogImpl("77471130","LEN="+BA.NumberToString(_m_splited[1].length()),0);
Common.LogImpl("77471131","Price="+_m_splited[1],0);
 };
// The label's decimal part must be shorter than two characters for the key to count.
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "02" becomes "2".
if (!_candidate.equals("02")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnzero_click() throws Exception{
// Zero follows the shared rules but can add a decimal place.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "0";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "0";
} else {
_candidate = _pricetext + "0";
}
// With a maximum of 999, a price of 100 followed by 0 gives 1000 and is refused.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "00" is dropped, so the label stays "0". After a point "12." becomes
// "12.0", and the zero is kept because the label, not the price, is extended.
if (!_candidate.equals("00")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
// "12.0" parses to 12, so the price stays whole while the label shows a decimal place.
_ivprice = Double.parseDouble(_newtext);
return "";
}
/**
 * Rebuilds the total from the rows still in _clvdata, adding each line's net and VAT, and lowers
 * the item count by one. _btndeleteitem_click calls it right after removing one row. Rows of
 * 10.00+2.40 and 5.00+1.20 give a total of 18.6.
 */
public String  _calculatetotal() throws Exception{
int _lastindex = _clvdata._getsize()-1;
double _sum = 0.0;
sk.zaldaro.ctransitems _m_ti = null;
for (int _i = 0; _i <= _lastindex; _i++) {
_m_ti = (sk.zaldaro.ctransitems)(_clvdata._getvalue(_i));
// Net plus VAT per row equals the gross line amount, because each adding path derives the VAT as
// gross minus net.
_sum = _sum+_m_ti._eti_tot_value+_m_ti._eti_vat_sum;
 }
// The count is lowered by one rather than recounted, so each call must follow exactly one removed
// row.
_ivitemscounter = (int) (_ivitemscounter-1);
_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivitemscounter)));
_ivtotal = _sum;
_ivtotal = Common.Round2(_ivtotal,(int) (2));
int _wholetotal = (int) _ivtotal;
// A whole total is shown without decimals, the same way the adding paths show it.
if (_ivtotal == _wholetotal) { 
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_wholetotal)+"\u20ac"));
 }else {
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_ivtotal)+"\u20ac"));
 };
return "";
}
/**
 * Applies the current _ivlevel to the buttons. It relabels the level, report and items buttons,
 * swaps which department buttons are visible, and names the first two department buttons after
 * departments 1 and 2 on level 1, or 5 and 6 on level 2.
 */
public String  _changelevel() throws Exception{
int _i = 0;
sk.zaldaro.ctmimata _m_t = null;
float _ff = 0f;
_btntm3.getTextSize();
// _btntm2's text size, read before any relabelling, caps the auto-sized department names below.
_ff = _btntm2.getTextSize();
if (_ivlevel==1) { 
_btnlevel.setText(BA.ObjectToCharSequence("2\u03bf\n\u0395\u03c0\u03af\u03c0\u03b5\u03b4\u03bf"));
_btnreport.setText(BA.ObjectToCharSequence("\u0391\u039d\u0391\u03a6\u039f\u03a1\u0391"));
_btnitems.setText(BA.ObjectToCharSequence("\u0395\u0399\u0394\u0397"));
// Auto-size fits the new label text inside the unchanged button.
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnreport.getObject())));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnitems.getObject())));
// Level 1 shows TM3 and TM4 and hides TM7 to TM10. Level 2 does the reverse.
_btntm7.setVisible(false);
_btntm8.setVisible(false);
_btntm9.setVisible(false);
_btntm10.setVisible(false);
_btntm3.setVisible(true);
_btntm4.setVisible(true);
{
// Every department in main._ivtmimata is checked. A department listed twice with the same id
// relabels the button twice, and the last one wins.
final int limit21 = (int) (main._ivtmimata.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + 1 ) {
_m_t = (sk.zaldaro.ctmimata)(main._ivtmimata.Get(_i));
// Departments 1 and 2 label the first two buttons on level 1.
switch (BA.switchObjectToInt(_m_t._gt_id,(int) (1),(int) (2))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_m_t._gt_name));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btntm1.getObject())));
// Auto-size may end above the captured size, so the text is cut back to it and both department
// buttons keep one text size.
if (_btntm1.getTextSize()>_ff) { 
_btntm1.setTextSize(_ff);
 };
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_m_t._gt_name));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_ff) { 
_btntm2.setTextSize(_ff);
 };
 break; }
}
;
 }
};
 }else {
// Level 2 labels. Here the report button is the discount entry and the items button opens the
// comments.
_btnlevel.setText(BA.ObjectToCharSequence("1\u03bf\n\u0395\u03c0\u03af\u03c0\u03b5\u03b4\u03bf"));
_btnreport.setText(BA.ObjectToCharSequence("\u0395\u039a\u03a0\u03a4\u03a9\u03a3\u0397"));
_btnitems.setText(BA.ObjectToCharSequence("\u03a3\u03a7\u039f\u039b\u0399\u039f"));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnreport.getObject())));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnitems.getObject())));
// Level 2 shows TM7 to TM10 and hides TM3 and TM4.
_btntm7.setVisible(true);
_btntm8.setVisible(true);
_btntm9.setVisible(true);
_btntm10.setVisible(true);
_btntm3.setVisible(false);
_btntm4.setVisible(false);
{
// Same loop as level 1 but matching departments 5 and 6.
final int limit89 = (int) (main._ivtmimata.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit89 ;_i = _i + 1 ) {
_m_t = (sk.zaldaro.ctmimata)(main._ivtmimata.Get(_i));
// Departments 5 and 6 label the first two buttons on level 2.
switch (BA.switchObjectToInt(_m_t._gt_id,(int) (5),(int) (6))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_m_t._gt_name));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btntm1.getObject())));
if (_btntm1.getTextSize()>_ff) { 
_btntm1.setTextSize(_ff);
 };
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_m_t._gt_name));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_ff) { 
_btntm2.setTextSize(_ff);
 };
 break; }
}
;
 }
};
 };
return "";
}
/**
 * Starts a connectivity probe. An httpjob named Job1 downloads a public page, its outcome arrives
 * later in _jobdone through callSub's JOBDONE route, and that sets _isconnectedtointernet. The
 * returned empty string says nothing about the result.
 */
public String  _checkinternetconnection() throws Exception{
sk.zaldaro.httpjob _j = null;
_j = new sk.zaldaro.httpjob();
// Job1 is the name _jobdone checks to tell a failed probe from other jobs.
_j._initialize(ba,"Job1",this);
_j._download("http://www.google.com");
return "";
}
public B4XViewWrapper _root = null;
/**
 * XUI helper used to create row panels and read dialog response codes.
 */
public B4XViewWrapper.XUI _xui = null;
/**
 * Payment page that the card and cash buttons drive through _goahead. Its _ivtranspayment is
 * replaced in _clearall.
 */
public selectpaymentmethod _pgselectpaymentmethod = null;
public transactionsummary _pgtransactionsummary = null;
public errormsg _pgerrormsg = null;
public PanelWrapper _pnllogo = null;
public ImageViewWrapper _imglogo = null;
public LabelWrapper _lblparastat = null;
public ImageViewWrapper _imvline = null;
public ButtonWrapper _btnac = null;
public ButtonWrapper _btncl = null;
public ButtonWrapper _btnmulti = null;
public ButtonWrapper _btnminus = null;
public ButtonWrapper _btnpercent = null;
public ButtonWrapper _btnseven = null;
public ButtonWrapper _btneight = null;
public ButtonWrapper _btnnine = null;
public ButtonWrapper _btnfour = null;
public ButtonWrapper _btnfive = null;
public ButtonWrapper _btnsix = null;
public ButtonWrapper _btnone = null;
public ButtonWrapper _btntwo = null;
public ButtonWrapper _btnthree = null;
public ButtonWrapper _btntm5 = null;
public ButtonWrapper _btntm6 = null;
public ButtonWrapper _btnpoint = null;
public ButtonWrapper _btnzero = null;
public LabelWrapper _lbllogo = null;
public LabelWrapper _lblmenu = null;
public menu _pgmenupage = null;
/**
 * Reset to 0 by _clearall.
 */
public int _ivselectedtmima = 0;
public boolean _isafterpoint = false;
public PanelWrapper _pnltitle = null;
public LabelWrapper _lbltitle = null;
public ButtonWrapper _btndeleteitem = null;
public citems _ivcurrentitem = null;
public ctransactions _ivtransaction = null;
public LabelWrapper _lbltitle2 = null;
/**
 * Set when page creation has passed the printer-name read.
 */
public boolean _isinitializedonce = false;
/**
 * Guards the keypad layout in _setwindowsimple so it is computed on the first appearance only.
 */
public boolean _isinitializedoncesetwindow = false;
public ButtonWrapper _btncash = null;
public ButtonWrapper _btncard = null;
/**
 * ESC/POS printer driver. Page creation initializes it with the Printer1 event prefix, and all
 * receipt and report output goes through it.
 */
public escposprinter _printer1 = null;
/**
 * Sale-print marker. The card and cash buttons and the print flows set it to 1, and a later
 * successful printer connection then starts ResumableSub_PrintParastatiko. Ending a print or
 * _clearall sets it back to 0.
 */
public int _salesref = 0;
public B4XViewWrapper _pnlparastatiko = null;
public B4XViewWrapper _lblparastatiko = null;
public RuntimePermissions _rp = null;
/**
 * Adapter state recorded by ResumableSub_StartBluetooth after it tries to enable the adapter.
 */
public boolean _bluetoothstate = false;
public boolean _connectionstate = false;
/**
 * Bluetooth adapter wrapper. It is enabled, queried and used to start discovery.
 */
public Serial.BluetoothAdmin _admin = null;
/**
 * Callback object created in _startactivityforresult that raises ion_event when the started
 * activity returns.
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
/**
 * Report-print marker. It is set to 1 by the level 1 report button, so a later printer connection
 * runs the report again, and cleared when the report ends.
 */
public int _printref = 0;
public B4XViewWrapper _lblright = null;
public B4XViewWrapper _lblleft = null;
public B4XViewWrapper _pnlleftright = null;
public B4XViewWrapper _pnlprintrep = null;
public B4XViewWrapper _lblprintrep = null;
/**
 * Set by _jobdone from the Job1 probe.
 */
public boolean _isconnectedtointernet = false;
public List _ivlisttransactionsoffline = null;
public B4XViewWrapper _lblpaymenttype = null;
/**
 * Tells _printlastdata2 where the card payment details come from: true reads the preview page,
 * false the payment page.
 */
public boolean _isfrompreview = false;
public ctransactions _ivdelayedtransaction = null;
public List _ivdelayedlisttransitems = null;
public ctranspayment _ivdelayedpayment = null;
public cparastatika _ivdelayedparastatiko = null;
/**
 * MAC of the last printer that connected, taken in _printer1_connected.
 */
public String _ivmacaddress = "";
/**
 * Printer name read from G_CONFIG at page creation. It stays empty when the stored name is
 * missing, "null" or empty.
 */
public String _ivprintername = "";
/**
 * Document-type selector. Its six entries are set at page creation and its change handler updates
 * main._ivselectedparastatiko.
 */
public b4xcombobox _cmbparastatiko = null;
/**
 * Creates every wrapper and sets the starting state: price 0, quantity 1, total 0, counters 0,
 * level 1, empty comments and new lists. innerInitialize runs it, so a fresh page starts with no
 * order. Loading a layout later binds the designer views to the wrappers of the same names.
 */
public String _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgtransactionsummary = new sk.zaldaro.transactionsummary();
_pgerrormsg = new sk.zaldaro.errormsg();
_pnllogo = new PanelWrapper();
_clvdata = new b4a.example3.customlistview();
_imglogo = new ImageViewWrapper();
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
_pgmenupage = new sk.zaldaro.menu();
_ivtotal = 0;
_ivselectedtmima = 0;
_ivprice = 0;
// Quantity starts at 1, so a price entered without the multiply key makes a line of one.
_ivquantity = 1;
_ivitemscounter = 0;
_ividcounter = 0;
_isafterpoint = false;
_lbltotal = new LabelWrapper();
_pnltitle = new PanelWrapper();
_lbltitle = new LabelWrapper();
_btndeleteitem = new ButtonWrapper();
_ivcurrentitem = new sk.zaldaro.citems();
_ivtransaction = new sk.zaldaro.ctransactions();
_ivlisttransitems = new List();
_lbltitle2 = new LabelWrapper();
_isinitializedonce = false;
_isinitializedoncesetwindow = false;
_lblquantity = new LabelWrapper();
_btncash = new ButtonWrapper();
_btncard = new ButtonWrapper();
_printer1 = new sk.zaldaro.escposprinter();
//used only in printing
_salesref = 0;
_pnlparastatiko = new B4XViewWrapper();
_lblparastatiko = new B4XViewWrapper();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_bluetoothstate = false;
_connectionstate = false;
_admin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_ion = new Object();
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
//used only in reprinting
_printref = 0;
_lblright = new B4XViewWrapper();
_lblleft = new B4XViewWrapper();
_pnlleftright = new B4XViewWrapper();
_pnlprintrep = new B4XViewWrapper();
_lblprintrep = new B4XViewWrapper();
_isconnectedtointernet = false;
_ivlisttransactionsoffline = new List();
_lblpaymenttype = new B4XViewWrapper();
_isfrompreview = false;
_isinorder = false;
_ivdelayedtransaction = new sk.zaldaro.ctransactions();
_ivdelayedlisttransitems = new List();
_ivdelayedpayment = new sk.zaldaro.ctranspayment();
_ivdelayedparastatiko = new sk.zaldaro.cparastatika();
_ivmacaddress = "";
_ivprintername = "";
_cmbparastatiko = new b4xcombobox();
_btnitems = new ButtonWrapper();
_clvitems = new b4a.example3.customlistview();
_ivlistitems = new List();
_etitems = new EditTextWrapper();
_lblback = new LabelWrapper();
_btnlevel = new ButtonWrapper();
// Level 1 is the button set shown first.
_ivlevel = (int) (1);
_btntm7 = new ButtonWrapper();
_btntm8 = new ButtonWrapper();
_btntm9 = new ButtonWrapper();
_btntm10 = new ButtonWrapper();
_ivcomments = "";
_lblcomments = new LabelWrapper();
_etcomments = new EditTextWrapper();
_pnlnotes = new B4XViewWrapper();
_lblnotes = new B4XViewWrapper();
_dialog = new b4xdialog();
_ivdiscount = 0;
_isprintedthesecond = false;
return "";
}
/**
 * Empties only the delayed line list. The other delayed fields keep their values.
 */
public String  _cleaddelayeddata() throws Exception{
_ivdelayedlisttransitems.Initialize();
return "";
}
/**
 * Ends the current order. Order state, on-screen lines, the line list, the print markers, the
 * comments and the second-copy flag all return to their starting values. The cancel button, the
 * close request and the end of printing call it. When the payment page exists it also gets a fresh
 * payment object.
 */
public String  _clearall() throws Exception{
selectpaymentmethod _pgselectpayment = null;
// The order is marked as no longer in progress before anything else is reset.
_isinorder = anywheresoftware.b4a.keywords.Common.False;
_ivquantity = 1;
_ivprice = 0;
_ivtotal = 0;
//Items counter
_ivitemscounter = (int) (0);
//counter panel
_lblitenno.setText(BA.ObjectToCharSequence(0));
_lbltotal.setText(BA.ObjectToCharSequence(0));
_lblquantity.setText(BA.ObjectToCharSequence(1));
_lblsum.setText(BA.ObjectToCharSequence("Σύνολο: 0€"));
//Clear list view
_clvdata._clear();
_ivlisttransitems.Clear();
// The starter service's document-number field is emptied as part of the reset.
starter._ivdn = "";
_ivselectedtmima = (int) (0);
_pgselectpayment = new sk.zaldaro.selectpaymentmethod();
// The payment page is looked up by name. The object created on the line above is replaced at once.
_pgselectpayment = (selectpaymentmethod) b4xpages._getpage(ba,"pgSelectPaymentMethod");
// The payment page may not be initialized yet. Its payment object is replaced only when it is.
if (_pgselectpayment.IsInitialized()) {
_pgselectpayment._ivtranspayment = new sk.zaldaro.ctranspayment();
}
// The id counter restarts, so the next order's lines are numbered from 1 again.
_ividcounter = (int) (0);
// With both markers at 0, a later printer connection will not restart any print.
_salesref = (int) (0);
_printref = (int) (0);
_ivcomments = "";
_isprintedthesecond = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Clears the display and totals like _clearall and also empties the comments, but it leaves
 * _ivlisttransitems, the id counter, the print markers and the payment page as they are.
 */
public String  _cleardisplay() throws Exception{
_ivquantity = 1;
_ivprice = 0;
_ivtotal = 0;
//Items counter
_ivitemscounter = (int) (0);
//counter panel
_lblitenno.setText(BA.ObjectToCharSequence(0));
_lbltotal.setText(BA.ObjectToCharSequence(0));
_lblquantity.setText(BA.ObjectToCharSequence(1));
_lblsum.setText(BA.ObjectToCharSequence("Σύνολο: 0€"));
//Clear list view
_clvdata._clear();
//Comments
_ivcomments = "";
return "";
}
/**
 * Tapping an order row does nothing. Lines are removed through each row's own delete button.
 */
public String  _clvdata_itemclick(int Index,Object Value) throws Exception{
if (true) return "";
return "";
}
/**
 * Adding an item from the search list may need to ask for a price in a dialog, so it runs as
 * ResumableSub_clvItems_ItemClick.
 */
public void  _clvitems_itemclick(int Index,Object Value) throws Exception{
ResumableSub_clvItems_ItemClick rsub = new ResumableSub_clvItems_ItemClick(this,Index,Value);
rsub.resume(ba, null);
}
/**
 * Sets main._ivselectedparastatiko from the combo choice: the index is turned into a myDATA code
 * and the first E_PARASTATIKA row with that code is loaded. The six indexes follow the order of
 * the six choices added during page creation.
 */
public String  _cmbparastatiko_selectedindexchanged(int index) throws Exception{
String _mydatacode = "";
SQL.CursorWrapper _cur = null;
cparastatika _cs = null;
//maps the selected document type to its myDATA code, "11.1" when none matches
_mydatacode = "11.1";
// Indexes 0 to 5 map to six codes. Any other index keeps the default set just above.
switch (BA.switchObjectToInt(_cmbparastatiko._getselectedindex(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_mydatacode = "11.1";
 break; }
case 1: {
_mydatacode = "1.1";
 break; }
case 2: {
_mydatacode = "11.4";
 break; }
case 3: {
_mydatacode = "5.2";
 break; }
case 4: {
_mydatacode = "11.2";
 break; }
case 5: {
_mydatacode = "2.1";
 break; }
}
;
_cur = new SQL.CursorWrapper();
// The code is one of the fixed literals above and is placed inside the query text.
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '"+_mydatacode+"'")));
// Position 0 expects at least one row with that code. Only that first row is read.
_cur.setPosition((int) (0));
_cs = new sk.zaldaro.cparastatika();
// Argument order must match cparastatika._initialize: id, fiscal code, name, type, three myDATA
// codes, required-customer flag, order, short name, series, number and print-again flag.
_cs._initialize(ba,_cur.GetInt("epar_id"),_cur.GetString("epar_fiscalcode"),_cur.GetString("epar_name"),_cur.GetString("epar_type"),_cur.GetString("epar_mydatacode"),_cur.GetString("epar_mydatacode2"),_cur.GetString("epar_mydatacode3"),_cur.GetInt("epar_requiredcustomer"),_cur.GetInt("epar_order"),_cur.GetString("epar_shortname"),_cur.GetString("epar_transseries"),_cur.GetInt("epar_transno"),_cur.GetInt("epar_printagain"));
// The chosen type becomes the shared selection that labels and print flows read.
main._ivselectedparastatiko = _cs;
return "";
}
/**
 * Builds one order row. A panel as wide as _clvdata loads the simpleorderitem layout, which binds
 * _lbltitle, _lbltitle2 and _btndeleteitem to the new row's views. The description goes left,
 * quantity x unit price goes right, and the delete button gets an icon and the line as its tag.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createsimpleitemwithimg(int index,sk.zaldaro.ctransitems item,sk.zaldaro.citems TransItemToAdd,int Height,String title,String title2) throws Exception{
B4XViewWrapper _p = null;
CSBuilder _cs = null;
CSBuilder _cs2 = null;
CSBuilder _cs3 = null;
_p = new B4XViewWrapper();
// An empty event name: the panel itself raises no events, only the views from the layout do.
_p = _xui.CreatePanel(ba,"");
// The panel starts at the requested height so the layout has room to load into.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),Height);
// Loading rebinds the shared label and button fields to this row's views, so the lines below fill
// this row only.
_p.LoadLayout("simpleorderitem",ba);
// The panel then takes the height of the layout's first view, so the row height comes from the
// layout rather than the argument.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.GetView((int) (0)).getHeight());
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// The description starts with a space and uses normal, left alignment.
_cs.Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).Append(BA.ObjectToCharSequence(" "+item._eti_description)).PopAll();
_lbltitle.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs2 = new anywheresoftware.b4a.objects.CSBuilder();
_cs2.Initialize();
anywheresoftware.b4a.keywords.Common.Round2(item._eti_tot_value+item._eti_vat_sum,(int) (2));
// Right side, opposite alignment: quantity 2 at price 3.5 reads "2 x 3.5€".
_cs2.Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_OPPOSITE")).Append(BA.ObjectToCharSequence(BA.NumberToString(item._eti_quantity)+" x "+BA.NumberToString(item._eti_unit_price)+"€")).PopAll();
_lbltitle2.setText(BA.ObjectToCharSequence(_cs2.getObject()));
_cs3 = new anywheresoftware.b4a.objects.CSBuilder();
_cs3.Initialize();
// A 7 by 7 dip icon from the assets stands in for a text label on the delete button.
_cs3.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-cancel.png").getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.False).PopAll();
_btndeleteitem.setText(BA.ObjectToCharSequence(_cs3.getObject()));
// _btndeleteitem_click reads this tag to find the line to remove.
_btndeleteitem.setTag((Object)(item));
if (true) return _p;
return null;
}
/**
 * Returns a wrapper that callers Wait For. Its completion value tells whether the adapter ended up
 * on.
 */
public Common.ResumableSubWrapper  _enablebluetooth() throws Exception{
ResumableSub_EnableBluetooth rsub = new ResumableSub_EnableBluetooth(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Enables or disables the keypad, payment buttons and the first four department buttons together,
 * e.g. while a receipt prints. TM5 to TM10 are not touched. On keyboard type 0 the items and level
 * buttons follow too, and type 1 leaves them as they are.
 */
public String  _enablekeyboard(boolean state) throws Exception{
_btntm1.setEnabled(state);
_btntm2.setEnabled(state);
_btntm3.setEnabled(state);
_btntm4.setEnabled(state);
_btncard.setEnabled(state);
_btncash.setEnabled(state);
_btnreport.setEnabled(state);
_btnmulti.setEnabled(state);
_btnac.setEnabled(state);
_btncl.setEnabled(state);
_btnpoint.setEnabled(state);
_btnone.setEnabled(state);
_btntwo.setEnabled(state);
_btnthree.setEnabled(state);
_btnfour.setEnabled(state);
_btnfive.setEnabled(state);
_btnsix.setEnabled(state);
_btnseven.setEnabled(state);
_btneight.setEnabled(state);
_btnnine.setEnabled(state);
_btnzero.setEnabled(state);
// An unknown keyboard type is rewritten to 0 in main, so later calls take the first branch.
switch (BA.switchObjectToInt(main._ivkeyboardtype,(int) (0),(int) (1))) {
case 0: {
_btnitems.setEnabled(state);
_btnlevel.setEnabled(state);
 break; }
case 1: {
 break; }
default: {
//unknown keyboard type falls back to the default one
main._ivkeyboardtype = (int) (0);
_btnitems.setEnabled(state);
_btnlevel.setEnabled(state);
 break; }
}
;
return "";
}
/**
 * Rebuilds the search results with every loaded item whose name contains the new text. The match
 * is case-sensitive, and an empty text matches all items.
 */
public String  _etitems_textchanged(String oldtext,String newtext) throws Exception{
int _i = 0;
sk.zaldaro.citems _items = null;
// The list is emptied first, so each keystroke shows only the current matches.
_clvitems._clear();
{
final int step3 = 1;
final int limit3 = (int) (_ivlistitems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_items = (sk.zaldaro.citems)(_ivlistitems.Get(_i));
// Only the name is searched, not code, barcode or description.
if (_items._eit_name.contains(newtext)) { 
_clvitems._addtextitem(_items._eit_name,(Object)(_items));
 };
 }
};
return "";
}
/**
 * Loads every E_ITEMS row into _ivlistitems and the search list, sorted by description and then
 * name. The search filter works only on this cached list, so rows added to the table later appear
 * after another call.
 */
public String  _getallitems() throws Exception{
SQL.CursorWrapper _cur = null;
sk.zaldaro.citems _i = null;
int _s = 0;
_clvitems._clear();
_ivlistitems.Clear();
_cur = new SQL.CursorWrapper();
// Inactive items are loaded as well; the query has no filter.
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_ITEMS ORDER BY eit_description, eit_name")));
{
final int step6 = 1;
final int limit6 = (int) (_cur.getRowCount()-1);
_s = (int) (0) ;
for (;_s <= limit6 ;_s = _s + step6 ) {
_cur.setPosition(_s);
_i = new sk.zaldaro.citems();
// Argument order must match citems._initialize. The department id gt_id is what the item click
// uses to find the item's department.
_i._initialize(ba,_cur.GetInt("eit_id"),_cur.GetString("eit_code"),_cur.GetString("eit_description"),_cur.GetString("eit_name"),_cur.GetString("eit_barcode"),_cur.GetInt("eit_active"),_cur.GetDouble("eit_price"),_cur.GetDouble("eit_kerdos"),_cur.GetString("eit_type"),_cur.GetString("eit_unit"),_cur.GetString("eit_vat_class"),_cur.GetString("eit_dpt"),_cur.GetInt("eit_isZyg"),_cur.GetDouble("eit_vat_factor"),_cur.GetInt("gt_id"));
_clvitems._addtextitem(_i._eit_name,(Object)(_i));
_ivlistitems.Add((Object)(_i));
 }
};
return "";
}
/**
 * Gets this page's BA by calling getBA through reflection. _startactivityforresult needs it to
 * start an activity and receive its result.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, this);
if (true) return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return null;
}
public String  _imgsettings_click() throws Exception{
return "";
}
/**
 * Called by whoever creates the page. It returns this so the call can be chained.
 */
public Object _initialize(BA ba) throws Exception {
    innerInitialize(ba);
    return this;}
/**
 * Shows the price dialog. Callers Wait For the wrapper and get the price rounded to cents, or 0
 * when cancelled.
 */
public Common.ResumableSubWrapper  _insertpriceforitem() throws Exception{
ResumableSub_InsertPriceForItem rsub = new ResumableSub_InsertPriceForItem(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Every finished httpjob routed through callSub ends here. Any job other than Job1, and a
 * successful Job1, set the flag to true.
 */
public String  _jobdone(sk.zaldaro.httpjob j) throws Exception{
//only a failed "Job1" marks the device as offline
if ((j._jobname).equals("Job1") && j._success==anywheresoftware.b4a.keywords.Common.False) { 
_isconnectedtointernet = anywheresoftware.b4a.keywords.Common.False;
 }else {
_isconnectedtointernet = anywheresoftware.b4a.keywords.Common.True;
 };
// The job is released whatever the outcome.
j._release();
return "";
}
/**
 * Closes the item or comments panel and brings the keypad back. On level 2 the trimmed editor text
 * becomes _ivcomments, so the comments change only through this click. The soft keyboard is hidden
 * last.
 */
public String  _lblback_click() throws Exception{
_pnlkeyboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
_etitems.setVisible(anywheresoftware.b4a.keywords.Common.False);
_clvitems._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblback.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblcomments.setVisible(anywheresoftware.b4a.keywords.Common.False);
_etcomments.setVisible(anywheresoftware.b4a.keywords.Common.False);
// On level 1 the editor is hidden and its text is not read.
if (_ivlevel==2) { 
_ivcomments = _etcomments.getText().trim();
 };
new Phone();
// The keyboard is hidden for the page's native parent, which b4xpages resolves from this page.
Phone.HideKeyboard(b4xpages._getnativeparent(ba,this));
return "";
}
public String  _lbllogo_click() throws Exception{
return "";
}
    /**
     * Panel and label that _printnotes draws the transaction notes into before taking the
     * snapshot.
     */
    public B4XViewWrapper _pnlnotes = null;
    public B4XViewWrapper _lblnotes = null;

    /**
     * Prints a receipt footer. For the five short names tested it only feeds paper; for any other
     * type it first prints a header image. Then the UID and the authorisation code each go over
     * two lines, followed by the mark and a fixed trailer, all as one image.
     */
    public String _printlastdata() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        CSBuilder _c = new CSBuilder();
        // The selected document type decides the first step; all five listed types do the same
        // feed.
        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u039b")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u03a4")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u0391\u03a0\u03a5")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0\u03a5")) {
            _printer1._printandfeedpaper((int) (40));
        } else {
            // Header rendered as an image of the bold panel
            _c.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT")).Append(BA.ObjectToCharSequence("\n\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u039b\u0397\u039e\u0397")).Pop();
            _lblbold.setText(BA.ObjectToCharSequence(_c.getObject()));
            // The label is sized to its text and the panel to the label, so the snapshot holds
            // exactly the text and no blank space.
            _lblbold.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) (_lblbold.getObject()), BA.ObjectToCharSequence(_lblbold.getText())));
            _pnlbold.setHeight(_lblbold.getHeight());
            _out = new File.OutputStreamWrapper();
            // The same file is overwritten on each print, so it holds the section drawn last.
            _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast10.png", Common.False);
            _pnlbold.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _btpbitmap = new CanvasWrapper.BitmapWrapper();
            // A missing file means the snapshot was not written. A toast shows ERROR and nothing
            // else prints.
            if (Common.File.Exists(Common.File.getDirInternal(), "parast10.png") == Common.False) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
                return "";
            }
            // The image is fitted inside 400 by 512 keeping its aspect ratio, turned black and
            // white, split at threshold 128, packed into printer bytes and sent.
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast10.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimage(_tempbitmap);
        }
        // UID and auth code are split over two lines each
        String _uidpart1 = _ivtransaction._et_parochosuid.substring((int) (0), (int) (25));
        // The UID needs at least 25 characters: the first 25 go on one line in small bold text,
        // and the rest on the next line.
        _c.Initialize().Size((int) (5)).Bold().Append(BA.ObjectToCharSequence("\nUID:" + _uidpart1 + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence(_ivtransaction._et_parochosuid.substring((int) (25), _ivtransaction._et_parochosuid.length()) + "\n")).Pop();
        // The authorisation code needs at least 20 characters and is split after the 20th.
        String _code1 = _ivtransaction._et_parochosauthcode.substring((int) (0), (int) (20));
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("Auth.Code:" + _code1 + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence(_ivtransaction._et_parochosauthcode.substring((int) (20), _ivtransaction._et_parochosauthcode.length()) + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("M.AP.K.:" + _ivtransaction._et_parochosmark + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("SAMPLE COMPANY A.E.\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("https://www.company.example")).Pop();
        // The whole builder, from the UID to the trailer, fills one label, so one snapshot prints
        // it.
        _lblbottom.setText(BA.ObjectToCharSequence(_c.getObject()));
        // The label height is measured from the text so multi-line content is not cut off.
        int _height = new StringUtils().MeasureMultilineTextHeight((TextView) (_lblbottom.getObject()), BA.ObjectToCharSequence(_lblbottom.getText()));
        _lblbottom.setHeight(_height);
        _lblbottom.setHeight(_height);
        _out = new File.OutputStreamWrapper();
        _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast.png", Common.False);
        _pnlbottom.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _btpbitmap = new CanvasWrapper.BitmapWrapper();
        if (Common.File.Exists(Common.File.getDirInternal(), "parast.png")) {
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimagegeo(_tempbitmap);
            return "";
        }
        // Reached only when the footer file is missing after the write.
        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
        return "";
    }

    /**
     * Prints the end of a receipt. The header image goes out for types other than the five tested.
     * Then comes either the offline notice or the provider data, with payment and card-slip
     * details for card payments, and finally the notes. Payment details come from the preview page
     * when _isfrompreview is set, otherwise from the payment page.
     */
    public String _printlastdata2() throws Exception {
        previewtransaction _pgpreviewtransaction = null;
        selectpaymentmethod _pgselectpaymentmethod = null;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        CSBuilder _c = new CSBuilder();
        // These five short names print no header here; the empty branch is intentional flow.
        if ((main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0") || (main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u039b") || (main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4") || (main._ivselectedparastatiko._epar_shortname).equals("\u0391\u03a0\u03a5") || (main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0\u03a5")) {
        } else {
            _c.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT")).Append(BA.ObjectToCharSequence("\n\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u039b\u0397\u039e\u0397\n")).Pop();
            _lblbold.setText(BA.ObjectToCharSequence(_c.getObject()));
            _lblbold.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) (_lblbold.getObject()), BA.ObjectToCharSequence(_lblbold.getText())));
            _pnlbold.setHeight(_lblbold.getHeight());
            _out = new File.OutputStreamWrapper();
            _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast10.png", Common.False);
            _pnlbold.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _btpbitmap = new CanvasWrapper.BitmapWrapper();
            if (Common.File.Exists(Common.File.getDirInternal(), "parast10.png") == Common.False) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
                return "";
            }
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast10.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimage(_tempbitmap);
        }
        // When offline, the UID, code and mark are not printed, only the failure notice and a
        // paper feed.
        if (starter._isoffline == Common.True) {
            _printofflineerror();
            _printer1._writestring(" \n \n \n");
            _printer1._printandfeedpaper((int) (15));
        } else {
            _printer1._writestring("\n");
            _printer1._writestring("\n");
            // Online receipts list UID, authorisation code and mark as plain text lines, not as an
            // image.
            _printer1._writestring("UID:" + _ivtransaction._et_parochosuid + "\nAuth.Code:" + _ivtransaction._et_parochosauthcode + "\nM.AP.K.:" + _ivtransaction._et_parochosmark + "\n");
            // Card payments: payment details come from the page that started the transaction
            if (_ivtransaction._et_cash == 0) {
                // The payment object belongs to whichever page started the print.
                if (_isfrompreview) {
                    _pgpreviewtransaction = new previewtransaction();
                    _pgpreviewtransaction = (previewtransaction) (b4xpages._getpage(ba, "pgPreviewTransaction"));
                    _printer1._writestring("Signature: " + _pgpreviewtransaction._ivtranspayment._etp_parochossignature + "\n");
                    _printer1._writestring("TransId: " + _pgpreviewtransaction._ivtranspayment._etp_parochostransid + "\n");
                    _printer1._writestring("Tips: 0\n");
                } else {
                    _pgselectpaymentmethod = new selectpaymentmethod();
                    _pgselectpaymentmethod = (selectpaymentmethod) (b4xpages._getpage(ba, "pgSelectPaymentMethod"));
                    _printer1._writestring("Signature: " + _pgselectpaymentmethod._ivtranspayment._etp_parochossignature + "\n");
                    _printer1._writestring("TransId: " + _pgselectpaymentmethod._ivtranspayment._etp_parochostransid + "\n");
                    _printer1._writestring("Tips: 0\n ");
                }
            }
            // The second card block prints the card slip: transaction and terminal ids, RRN,
            // verification method, account text, amount and authorisation number.
            if (_ivtransaction._et_cash == 0) {
                if (_isfrompreview) {
                    _pgpreviewtransaction = new previewtransaction();
                    _pgpreviewtransaction = (previewtransaction) (b4xpages._getpage(ba, "pgPreviewTransaction"));
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                    // _bold and _nobold wrap the slip title so only it prints bold.
                    _printer1._writestring(_printer1._bold + "CARD PAYMENT RECEIPT" + _printer1._nobold + "\n");
                    _printer1._writestring("TransId: " + _pgpreviewtransaction._ivtranspayment._etp_datatransid + "\n");
                    _printer1._writestring("TerminalId: " + _pgpreviewtransaction._ivtranspayment._etp_datatid + "\n");
                    _printer1._writestring("RRN: " + _pgpreviewtransaction._ivtranspayment._etp_rrn + "\n");
                    _printer1._writestring(_pgpreviewtransaction._ivtranspayment._etp_dataverifmethod + "\n");
                    _printer1._writestring(_pgpreviewtransaction._ivtranspayment._etp_dataaccounno + "\n");
                    _printer1._writestring("Total:" + _pgpreviewtransaction._ivtranspayment._etp_dataammount + " Euro\n");
                    _printer1._writestring("Auth No:" + _pgpreviewtransaction._ivtranspayment._etp_datashortordercode);
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                } else {
                    _pgselectpaymentmethod = new selectpaymentmethod();
                    _pgselectpaymentmethod = (selectpaymentmethod) (b4xpages._getpage(ba, "pgSelectPaymentMethod"));
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                    _printer1._writestring("\n" + _printer1._bold + "CARD PAYMENT RECEIPT" + _printer1._nobold + "\n");
                    _printer1._writestring("TransId: " + _pgselectpaymentmethod._ivtranspayment._etp_datatransid + "\n");
                    _printer1._writestring("TerminalId: " + _pgselectpaymentmethod._ivtranspayment._etp_datatid + "\n");
                    _printer1._writestring("RRN: " + _pgselectpaymentmethod._ivtranspayment._etp_rrn + "\n");
                    _printer1._writestring(_pgselectpaymentmethod._ivtranspayment._etp_dataverifmethod + "\n");
                    _printer1._writestring(_pgselectpaymentmethod._ivtranspayment._etp_dataaccounno + "\n");
                    _printer1._writestring("Total:" + _pgselectpaymentmethod._ivtranspayment._etp_dataammount + " Euro\n");
                    _printer1._writestring("Auth No:" + _pgselectpaymentmethod._ivtranspayment._etp_datashortordercode);
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                }
            }
            _printer1._writestring(" \n \n \n");
            _printer1._printandfeedpaper((int) (15));
        }
        // Notes print after the payment block in both the online and the offline case.
        _printnotes();
        return "";
    }

    /**
     * Prints the transaction notes as an image when there are any. Empty notes print nothing and
     * no file is written.
     */
    public String _printnotes() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        // The test compares with "" and is not trimmed, so notes of only spaces still print.
        if ((_ivtransaction._et_notes).equals("") == false) {
            _lblnotes.setText(BA.ObjectToCharSequence(_ivtransaction._et_notes));
            _lblnotes.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) (_lblnotes.getObject()), BA.ObjectToCharSequence(_lblnotes.getText())));
            _pnlnotes.setHeight(_lblnotes.getHeight());
            _out = new File.OutputStreamWrapper();
            // The notes use their own file name, so the header files stay untouched.
            _out = Common.File.OpenOutput(Common.File.getDirInternal(), "comments.png", Common.False);
            _pnlnotes.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _btpbitmap = new CanvasWrapper.BitmapWrapper();
            if (Common.File.Exists(Common.File.getDirInternal(), "comments.png")) {
                _btpbitmap.InitializeResize(Common.File.getDirInternal(), "comments.png", 400, 512, Common.True);
                _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
                _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
                _tempbitmap = _printer1._packimage(_tempbitmap);
                _printer1._printimage(_tempbitmap);
                _printer1._writestring(" \n \n \n");
                _printer1._printandfeedpaper((int) (15));
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
            }
        }
        return "";
    }

    /**
     * Prints a fixed transmission-failure notice through the header panel, replacing whatever
     * header text it held.
     */
    public String _printofflineerror() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        _lblparastatiko.setText(BA.ObjectToCharSequence("\u0391\u03c0\u03ce\u03bb\u03b5\u03b9\u03b1 \u0394\u03b9\u03b1\u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7\u03c2 \u039f\u03bd\u03c4\u03cc\u03c4\u03b7\u03c4\u03b1\u03c2 - \u03a0\u03b1\u03c1\u03cc\u03c7\u03bf\u03c5 -Transmission Failure_1"));
        int _height = new StringUtils().MeasureMultilineTextHeight((TextView) (_lblparastatiko.getObject()), BA.ObjectToCharSequence(_lblparastatiko.getText()));
        _lblparastatiko.setHeight(_height);
        _pnlparastatiko.setHeight(_height);
        _out = new File.OutputStreamWrapper();
        // The notice reuses parast.png, overwriting any header image stored there.
        _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast.png", Common.False);
        _pnlparastatiko.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _btpbitmap = new CanvasWrapper.BitmapWrapper();
        if (Common.File.Exists(Common.File.getDirInternal(), "parast.png")) {
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimagegeo(_tempbitmap);
            return "";
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
        return "";
    }

    /**
     * Starts the sale-print flow. _printer1_connected also starts it again when _salesref is set.
     */
    public void _printparastatiko() throws Exception {
        ResumableSub_PrintParastatiko rsub = new ResumableSub_PrintParastatiko(this);
        rsub.resume(ba, null);
    }

    /**
     * Starts the QR print, a resumable sub so it can pause briefly at the end.
     */
    public void _printqr() throws Exception {
        ResumableSub_PrintQR rsub = new ResumableSub_PrintQR(this);
        rsub.resume(ba, null);
    }

    /**
     * Starts the day report. _printer1_connected also starts it again when _printref is set.
     */
    public void _printreportthermal() throws Exception {
        ResumableSub_PrintReportThermal rsub = new ResumableSub_PrintReportThermal(this);
        rsub.resume(ba, null);
    }

    /**
     * Turns on uniform text auto-size for the given view through the androidx TextViewCompat
     * helper. Callers compare the result with a reference size and shrink it when it grew larger.
     */
    public String _setautosizebasedontext(ConcreteViewWrapper _tv) throws Exception {
        JavaObject _jo = new JavaObject();
        // Static helper class, so no instance is created.
        _jo.InitializeStatic("androidx.core.widget.TextViewCompat");
        // Type 1 is the uniform auto-size type, using the helper's default minimum, maximum and
        // step.
        _jo.RunMethod("setAutoSizeTextTypeWithDefaults", new Object[]{_tv.getObject(), 1});
        return "";
    }
/**
 * Lays out another keypad arrangement around a centred multiply key: clear and AC to its left,
 * minus and percent to its right, digits and department buttons in those columns. It also sets the
 * logo, the menu label and the document label, and falls back to the 11.1 document type when the
 * short name is unknown.
 */
public String  _setwindowmain() throws Exception{
		int _wt = 0;
sk.zaldaro.cparastatika _oe = null;
anywheresoftware.b4a.objects.CSBuilder _cs1 = null;
anywheresoftware.b4a.objects.CSBuilder _cs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cu = null;
// Whole quantities are shown without decimals
if (_ivquantity==(int) (_ivquantity)) { 
_lblquantity.setText(BA.ObjectToCharSequence((int) (_ivquantity)));
 }else {
_lblquantity.setText(BA.ObjectToCharSequence(_ivquantity));
 };
// The keypad panel spans from the top of the total label to the bottom of the sum label and is
// pinned to the bottom of the root.
_pnlkeyboard.setHeight((int)((_lblsum.getTop()+_lblsum.getHeight())-_lbltotal.getTop()));
_pnlkeyboard.setTop((int)(_root.getHeight()-_pnlkeyboard.getHeight()));
_wt = (int)(_root.getWidth());
// The order list is 10 dip narrower than the root and starts 5 dip in, leaving equal margins.
_clvdata._asview().setWidth((int)(_wt-Common.DipToCurrent((int) (10))));
_clvdata._asview().setLeft(Common.DipToCurrent((int) (5)));
// The multiply key is centred: a 1080 wide root and a 200 wide key put its left edge at 440.
_btnmulti.setLeft((int) ((_wt/(double)2)-(_btnmulti.getWidth()/(double)2)));
// Each neighbour sits one key width plus a 2 dip gap away, to the left for clear and AC and to the
// right for minus and percent.
_btncl.setLeft((int) (_btnmulti.getLeft()-_btncl.getWidth()-Common.DipToCurrent((int) (2))));
_btnac.setLeft((int) (_btncl.getLeft()-_btnac.getWidth()-Common.DipToCurrent((int) (2))));
_btnminus.setLeft((int) (_btnmulti.getLeft()+_btnmulti.getWidth()+Common.DipToCurrent((int) (2))));
_btnpercent.setLeft((int) (_btnminus.getLeft()+_btnminus.getWidth()+Common.DipToCurrent((int) (2))));
// Digit and department columns copy the left edges of the function row above them.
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
// The sum label spans three key widths plus two 2 dip gaps, starting at the multiply key.
_lblsum.setWidth((int) ((_btnmulti.getWidth()*3)+Common.DipToCurrent((int) (4))));
_cs1 = new anywheresoftware.b4a.objects.CSBuilder();
_cs1.Initialize();
// Chr(160) is a no-break space between the logo icon and the text, and the text is shifted up 14
// dip to line up with the 40 dip icon.
_cs1.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append((CharSequence)(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160))))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cs1.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs1.getObject()));
_cs2 = new anywheresoftware.b4a.objects.CSBuilder();
_cs2.Initialize();
_cs2.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True).Append((CharSequence)(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160))))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU"));
_cs2.PopAll();
// The menu label uses a 14 dip icon and a 2 dip shift in the same way.
_lblmenu.setText(BA.ObjectToCharSequence(_cs2.getObject()));
// Some document types show the customer's tax number next to the short name
switch (BA.switchObjectToInt(main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ","ΠΤ")) {
case 0:
// The first and third short names show as they are.
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break;
case 1:
// The second and fourth short names add the selected customer's tax number in brackets.
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break;
case 2:
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break;
case 3:
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break;
default:
// Unknown document type: fall back to the one with myDATA code 11.1
_cu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The first row with code 11.1 becomes the selected type, so later screens and prints see a known
// type.
_cu = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
// Position 0 expects that row to exist.
_cu.setPosition((int) (0));
_oe = new sk.zaldaro.cparastatika();
_oe._initialize(ba,_cu.GetInt("epar_id"),_cu.GetString("epar_fiscalcode"),_cu.GetString("epar_name"),_cu.GetString("epar_type"),_cu.GetString("epar_mydatacode"),_cu.GetString("epar_mydatacode2"),_cu.GetString("epar_mydatacode3"),_cu.GetInt("epar_requiredcustomer"),_cu.GetInt("epar_order"),_cu.GetString("epar_shortname"),_cu.GetString("epar_transseries"),_cu.GetInt("epar_transno"),_cu.GetInt("epar_printagain"));
// The fallback replaces the shared selection, not just this label.
main._ivselectedparastatiko = _oe;
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break;
}
;
return "";
}
/**
 * Runs on every appearance of the page. It refreshes the quantity label, sizes and places the
 * keypad for the current width on first use only, then relabels logo, menu, document label and
 * department buttons and applies the current level's button set.
 */
public String  _setwindowsimple() throws Exception{
SQL.CursorWrapper _cursor1 = null;
float _commonsize = 0f;
float _commonfunctionsize = 0f;
cparastatika _mspar = null;
CSBuilder _cs = null;
int _i = 0;
ctmimata _mstm = null;
// Card and cash labels may wrap onto two lines.
_btncard.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_btncash.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// Whole quantities are shown without decimals
if (_ivquantity==(int) _ivquantity) { 
_lblquantity.setText(BA.ObjectToCharSequence((int) _ivquantity));
 }else {
_lblquantity.setText(BA.ObjectToCharSequence(_ivquantity));
 };
// The keypad layout is computed only once
if (_isinitializedoncesetwindow==anywheresoftware.b4a.keywords.Common.False) { 
// The keypad panel spans from the top of the sum label to the bottom of the zero key, as loaded
// from the layout, and is pinned to the root's bottom.
_pnlkeyboard.setHeight((int) (_btnzero.getTop()+_btnzero.getHeight()-_lblsum.getTop()));
_pnlkeyboard.setTop((int) (_root.getHeight()-_pnlkeyboard.getHeight()));
// Logs the computed panel geometry; the values are not used further.
anywheresoftware.b4a.keywords.Common.LogImpl("75505041","pnlKeyboard.Top="+BA.NumberToString(_pnlkeyboard.getTop()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("75505042","Root.Height="+BA.NumberToString(_root.getHeight()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("75505043","pnlKeyboard.Height="+BA.NumberToString(_pnlkeyboard.getHeight()),0);
int _width = 0;
_width = (int) (_root.getWidth());
_clvdata._asview().setWidth((int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_clvdata._asview().setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The order list fills the space between the divider image and the keypad, less 1 dip.
_clvdata._asview().setHeight((int) (_pnlkeyboard.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))-_imvline.getTop()-_imvline.getHeight()));
// The list's inner scroll view gets the same height, or it would keep the layout's height.
_clvdata._sv.setHeight(_clvdata._asview().getHeight());
// Five columns across the width less 12 dip: a 1080 px root at density 3 gives (1080-36)/5 = 208
// px per key.
int _tmp = (int) ((_root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))/(double)5);
_btnone.setWidth(_tmp);
_btntwo.setWidth(_tmp);
_btnthree.setWidth(_tmp);
_btnfour.setWidth(_tmp);
_btnfive.setWidth(_tmp);
_btnsix.setWidth(_tmp);
_btnseven.setWidth(_tmp);
_btneight.setWidth(_tmp);
_btnnine.setWidth(_tmp);
_btnzero.setWidth(_tmp);
_btntm1.setWidth(_tmp);
_btntm2.setWidth(_tmp);
_btntm7.setWidth(_tmp);
_btntm8.setWidth(_tmp);
_btntm9.setWidth(_tmp);
_btntm10.setWidth(_tmp);
// Double-width keys span two columns plus the 2 dip gap between them, 418 px in the example above.
_btncard.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnac.setWidth(_tmp);
_btncl.setWidth(_tmp);
_btnmulti.setWidth(_tmp);
_btnreport.setWidth(_tmp);
_btnpoint.setWidth(_tmp);
_btntm3.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btntm4.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btncash.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
int _cheight = 0;
// Row height is the span from the clear key's top to the AC key's bottom, as loaded, less 10 dip
// for gaps, split into five rows.
_cheight = (int) (((_btnac.getTop()+_btnac.getHeight())-_btncl.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))/(double)5);
_btnone.setHeight(_cheight);
_btntwo.setHeight(_cheight);
_btnthree.setHeight(_cheight);
_btnfour.setHeight(_cheight);
_btnfive.setHeight(_cheight);
_btnsix.setHeight(_cheight);
_btnseven.setHeight(_cheight);
_btneight.setHeight(_cheight);
_btnnine.setHeight(_cheight);
_btnzero.setHeight(_cheight);
_btntm1.setHeight(_cheight);
_btntm2.setHeight(_cheight);
_btntm7.setHeight(_cheight);
_btntm8.setHeight(_cheight);
_btntm9.setHeight(_cheight);
_btntm10.setHeight(_cheight);
_btncard.setHeight(_cheight);
_btnac.setHeight(_cheight);
_btncl.setHeight(_cheight);
_btnmulti.setHeight(_cheight);
_btnreport.setHeight(_cheight);
_btnpoint.setHeight(_cheight);
_btntm3.setHeight(_cheight);
_btntm4.setHeight(_cheight);
_btncash.setHeight(_cheight);
// The nine key is centred. Eight and seven step left by a key width plus 2 dip, and card and the
// department columns go to the right.
_btnnine.setLeft((int) ((_width/(double)2)-(_btnnine.getWidth()/(double)2)));
_btneight.setLeft((int) (_btnnine.getLeft()-_btneight.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnseven.setLeft((int) (_btneight.getLeft()-_btnseven.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The card key starts right of nine and is two columns wide.
_btncard.setLeft((int) (_btnnine.getLeft()+_btnnine.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnreport.setLeft(_btnnine.getLeft());
_btnmulti.setLeft(_btneight.getLeft());
_btncl.setLeft(_btnseven.getLeft());
_btntm1.setLeft(_btncard.getLeft());
// TM2 starts one key width plus 2 dip right of TM1.
_btntm2.setLeft((int) (_btntm1.getLeft()+_btntm2.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnfour.setLeft(_btnseven.getLeft());
_btnone.setLeft(_btnseven.getLeft());
_btnac.setLeft(_btnseven.getLeft());
_btnfive.setLeft(_btneight.getLeft());
_btntwo.setLeft(_btneight.getLeft());
_btnzero.setLeft(_btneight.getLeft());
_btnsix.setLeft(_btnnine.getLeft());
_btnthree.setLeft(_btnnine.getLeft());
_btnpoint.setLeft(_btnnine.getLeft());
_btntm3.setLeft(_btntm1.getLeft());
_btntm4.setLeft(_btntm1.getLeft());
_btncash.setLeft(_btntm1.getLeft());
_btntm7.setLeft(_btntm1.getLeft());
_btntm9.setLeft(_btntm1.getLeft());
_btntm8.setLeft(_btntm2.getLeft());
_btntm10.setLeft(_btntm2.getLeft());
// Rows are stacked from 2 dip below the quantity label, each row 2 dip below the one above.
_btncl.setTop((int) (_lblquantity.getTop()+_lblquantity.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnmulti.setTop(_btncl.getTop());
_btnreport.setTop(_btncl.getTop());
_btncash.setTop(_btncl.getTop());
// Digits 7, 8 and 9 form the second row, with TM1 and TM2 beside them.
_btnseven.setTop((int) (_btncl.getTop()+_btncl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btneight.setTop(_btnseven.getTop());
_btnnine.setTop(_btnseven.getTop());
_btntm2.setTop(_btnseven.getTop());
_btnfour.setTop((int) (_btnseven.getTop()+_btnseven.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnfive.setTop(_btnfour.getTop());
_btnsix.setTop(_btnfour.getTop());
_btntm3.setTop(_btnfour.getTop());
_btntm7.setTop(_btnfour.getTop());
_btntm8.setTop(_btnfour.getTop());
_btnone.setTop((int) (_btnfour.getTop()+_btnfour.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btntwo.setTop(_btnone.getTop());
_btnthree.setTop(_btnone.getTop());
_btntm4.setTop(_btnone.getTop());
_btntm9.setTop(_btnone.getTop());
_btntm10.setTop(_btnone.getTop());
_btnac.setTop((int) (_btnone.getTop()+_btnone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnzero.setTop(_btnac.getTop());
_btnpoint.setTop(_btnac.getTop());
_btncash.setTop(_btnac.getTop());
_btntm1.setTop(_btnseven.getTop());
// Keyboard type 0 places the items and level keys above the function row and lays out the search
// and comments panels below the order list. Type 1 does none of this.
switch (BA.switchObjectToInt(main._ivkeyboardtype,(int) (0),(int) (1))) {
case 0: {
// The items key fills the height from the sum label down to 2 dip above the multiply key.
_btnitems.setTop(_lblsum.getTop());
_btnitems.setHeight((int) (_btnmulti.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))-_btnitems.getTop()));
_btnitems.setLeft(_btnmulti.getLeft());
_btnitems.setWidth(_btnmulti.getWidth());
_btnlevel.setTop(_btnitems.getTop());
_btnlevel.setHeight(_btnitems.getHeight());
_btnlevel.setLeft(_btncl.getLeft());
_btnlevel.setWidth(_btnitems.getWidth());
_lblquantity.setLeft(_btnreport.getLeft());
_lblquantity.setWidth(_btnreport.getWidth());
_lbltotal.setLeft(_btntm1.getLeft());
// The total label spans from TM1's left edge to the card key's right edge.
_lbltotal.setWidth((int) (_btncard.getLeft()+_btncard.getWidth()-_btntm1.getLeft()));
// The search box sits 2 dip below the order list, and the result list runs from below it to the
// root's bottom.
_etitems.setTop((int) (_clvdata._asview().getTop()+_clvdata._asview().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblback.setTop(_etitems.getTop());
_clvitems._asview().setTop((int) (_etitems.getTop()+_etitems.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_clvitems._asview().setHeight((int) (_root.getHeight()-_clvitems._asview().getTop()));
_clvitems._sv.setHeight(_clvitems._asview().getHeight());
_lblcomments.setTop(_etitems.getTop());
// The comments editor starts 5 dip under its title and ends 5 dip above the root's bottom.
_etcomments.setTop((int) (_lblcomments.getTop()+_lblcomments.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_etcomments.setHeight((int) (_root.getHeight()-_etcomments.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Light grey background with 3 dip rounded corners and a 1 dip border of the same colour.
_cd.Initialize2((int) (0xfff0f0f0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xfff0f0f0));
_etcomments.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 break; }
case 1: {
 break; }
default: {
// Unknown keyboard type: reset it to the default one
main._ivkeyboardtype = 0;
_btnitems.setTop(_lblsum.getTop());
_btnitems.setHeight((int) (_btnmulti.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))-_btnitems.getTop()));
_btnitems.setLeft(_btnmulti.getLeft());
_btnitems.setWidth(_btnmulti.getWidth());
_btnlevel.setTop(_btnitems.getTop());
_btnlevel.setHeight(_btnitems.getHeight());
_btnlevel.setLeft(_btncl.getLeft());
_btnlevel.setWidth(_btnitems.getWidth());
// The default branch also auto-sizes the level button's two-line label.
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnlevel.getObject())));
_lblquantity.setLeft(_btnreport.getLeft());
_lblquantity.setWidth(_btnreport.getWidth());
_lbltotal.setLeft(_btntm1.getLeft());
_lbltotal.setWidth((int) (_btncard.getLeft()+_btncard.getWidth()-_btntm1.getLeft()));
_etitems.setTop((int) (_clvdata._asview().getTop()+_clvdata._asview().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblback.setTop(_etitems.getTop());
// In this branch the result list starts 2 dip below the search box's top, not below its bottom.
_clvitems._asview().setTop((int) (_etitems.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_clvitems._asview().setHeight((int) (_root.getHeight()-_clvitems._asview().getTop()));
_clvitems._sv.setHeight(_clvitems._asview().getHeight());
 break; }
}
;
// Set after the first layout, so later appearances skip the block above.
_isinitializedoncesetwindow = anywheresoftware.b4a.keywords.Common.True;
 };
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_cs.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Six known short names. The second, fourth and sixth show the customer's tax number in brackets
// after the name.
switch (BA.switchObjectToInt(main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ","ΠΤ","ΑΠΥ","ΤΠΥ")) {
case 0: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
case 1: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break; }
case 2: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
case 3: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break; }
case 4: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
case 5: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break; }
default: {
// Unknown document type: fall back to the one with myDATA code 11.1
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An unknown name falls back to the type with code 11.1 and makes it the shared selection.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
_cursor1.setPosition((int) (0));
_mspar = new cparastatika();
_mspar._initialize(ba,_cursor1.GetInt("epar_id"),_cursor1.GetString("epar_fiscalcode"),_cursor1.GetString("epar_name"),_cursor1.GetString("epar_type"),_cursor1.GetString("epar_mydatacode"),_cursor1.GetString("epar_mydatacode2"),_cursor1.GetString("epar_mydatacode3"),_cursor1.GetInt("epar_requiredcustomer"),_cursor1.GetInt("epar_order"),_cursor1.GetString("epar_shortname"),_cursor1.GetString("epar_transseries"),_cursor1.GetInt("epar_transno"),_cursor1.GetInt("epar_printagain"));
main._ivselectedparastatiko = _mspar;
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
}
;
// Logs TM3's text size before relabelling.
anywheresoftware.b4a.keywords.Common.LogImpl("75505326","btnTM3.TextSize = "+BA.NumberToString(_btntm3.getTextSize()),0);
// Reference sizes are read once before any relabelling in this pass: TM3's size caps the wide
// department buttons, TM2's the single-width ones.
_commonsize = _btntm3.getTextSize();
_commonfunctionsize = _btntm2.getTextSize();
{
final int step = 1;
final int limit = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mstm = (ctmimata)(main._ivtmimata.Get(_i));
// Departments 1, 2, 3, 4, 7, 8, 9 and 10 name their buttons. 3 and 4 are capped at TM3's size, the
// rest at TM2's.
switch (BA.switchObjectToInt(_mstm._gt_id,(int) (1),(int) (2),(int) (3),(int) (4),(int) (7),(int) (8),(int) (9),(int) (10))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm1.getObject())));
if (_btntm1.getTextSize()>_commonfunctionsize) { 
_btntm1.setTextSize(_commonfunctionsize);};
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_commonfunctionsize) { 
_btntm2.setTextSize(_commonfunctionsize);};
 break; }
case 2: {
_btntm3.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm3.getObject())));
if (_btntm3.getTextSize()>_commonsize) { 
_btntm3.setTextSize(_commonsize);};
 break; }
case 3: {
_btntm4.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm4.getObject())));
if (_btntm4.getTextSize()>_commonsize) { 
_btntm4.setTextSize(_commonsize);};
 break; }
case 4: {
_btntm7.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm7.getObject())));
if (_btntm7.getTextSize()>_commonfunctionsize) { 
_btntm7.setTextSize(_commonfunctionsize);};
 break; }
case 5: {
_btntm8.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm8.getObject())));
if (_btntm8.getTextSize()>_commonfunctionsize) { 
_btntm8.setTextSize(_commonfunctionsize);};
 break; }
case 6: {
_btntm9.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm9.getObject())));
if (_btntm9.getTextSize()>_commonfunctionsize) { 
_btntm9.setTextSize(_commonfunctionsize);};
 break; }
case 7: {
_btntm10.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm10.getObject())));
if (_btntm10.getTextSize()>_commonfunctionsize) { 
_btntm10.setTextSize(_commonfunctionsize);};
 break; }
}
;
 }
};
// The current level is then applied: level 1 renames TM1 and TM2 after departments 1 and 2, level
// 2 after 5 and 6.
if (_ivlevel==1) { 
// Level labels use CRLF between the two words, unlike _changelevel's \n.
_btnlevel.setText(BA.ObjectToCharSequence("2ο"+anywheresoftware.b4a.keywords.Common.CRLF+"Επίπεδο"));
_btnreport.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ"));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnreport.getObject())));
_btntm7.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm8.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm9.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm10.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm4.setVisible(anywheresoftware.b4a.keywords.Common.True);
{
final int step = 1;
final int limit = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mstm = (ctmimata)(main._ivtmimata.Get(_i));
switch (BA.switchObjectToInt(_mstm._gt_id,(int) (1),(int) (2))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm1.getObject())));
if (_btntm1.getTextSize()>_commonfunctionsize) { 
_btntm1.setTextSize(_commonfunctionsize);};
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_commonfunctionsize) { 
_btntm2.setTextSize(_commonfunctionsize);};
 break; }
}
;
 }
};
 }else {
// On level 2 the report button becomes the discount entry.
_btnlevel.setText(BA.ObjectToCharSequence("1ο"+anywheresoftware.b4a.keywords.Common.CRLF+"Επίπεδο"));
_btnreport.setText(BA.ObjectToCharSequence("ΕΚΠΤΩΣΗ"));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnreport.getObject())));
_btntm7.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm8.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm9.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm10.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm4.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step = 1;
final int limit = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mstm = (ctmimata)(main._ivtmimata.Get(_i));
switch (BA.switchObjectToInt(_mstm._gt_id,(int) (5),(int) (6))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm1.getObject())));
if (_btntm1.getTextSize()>_commonfunctionsize) { 
_btntm1.setTextSize(_commonfunctionsize);};
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_commonfunctionsize) { 
_btntm2.setTextSize(_commonfunctionsize);};
 break; }
}
;
 }
};
 };
// Logs TM3's size again after all changes, for comparison with the earlier log.
anywheresoftware.b4a.keywords.Common.LogImpl("75505458","btnTM3.TextSize = "+BA.NumberToString(_btntm3.getTextSize()),0);
return "";
}

	public Common __c = null;
	/**
	 * Every item loaded by _getallitems. The search box filters this list rather than querying the
	 * table.
	 */
	public List _ivlistitems = null;
	/**
	 * Shared dialog for the price and discount prompts. Page creation initializes it on the root
	 * with its border style.
	 */
	public b4xdialog _dialog = null;
	/**
	 * Main module instance. The resumable subs reach main's shared settings through it.
	 */
	public main _main = null;
	public b4xpages _b4xpages = null;

	//--------------------------------------------------------------------------------------------------------------------------------------------------
	//							ΛΟΙΠΕΣ ΜΕΘΟΔΟΙ ---------------------------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------------------------------------

	public  String _startactivityforresult(IntentWrapper anIntent) throws Exception{
// The page's BA is wrapped so its startActivityForResult can be called by reflection.
JavaObject jo = new JavaObject();
jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// the result comes back through the "ion" event
_ion = jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
// The started activity's result arrives on _ion and is raised as ion_event, which
// ResumableSub_EnableBluetooth waits for.
jo.RunMethod("startActivityForResult", new Object[]{_ion, anIntent.getObject()});
		return "";
	}
/**
 * Returns a wrapper so the print flows and page creation can Wait For the adapter before asking
 * for other permissions.
 */
public  Common.ResumableSubWrapper _startbluetooth() throws Exception{
ResumableSub_StartBluetooth rsub = new ResumableSub_StartBluetooth(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts the USB printer test flow.
 */
public  void _testusbprint() throws Exception{
new ResumableSub_TestUSBPrint(this).resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// The sender is stored before dispatch so the called sub can read it. B4XPAGE_CREATED and JOBDONE
// are routed here, and any other name reports SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
_b4xpage_created((B4XViewWrapper) args[0]);
return null;
}
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
	/**
	 * The empty handler still lets the activity_resume event through, which
	 * ResumableSub_TestUSBPrint waits for after the USB permission dialog.
	 */
	public void _activity_resume() throws Exception{
	}
/**
 * The permission flows receive these results through Wait For on b4xpage_permissionresult, so the
 * handler body is empty.
 */
public  void _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * The flows receive results through Wait For on complete, so this handler needs no body.
 */
public  void _complete(int _resultcode) throws Exception{
}
/**
 * ResumableSub_EnableBluetooth waits for ion_event itself.
 */
public  void _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Asks for a discount in a numeric dialog and completes with it rounded to cents, or 0 when
 * cancelled. It styles the shared _dialog the same way as the price prompt.
 */
public static class ResumableSub_AddDiscount extends BA.ResumableSub {
public ResumableSub_AddDiscount(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
b4xinputtemplate _input = null;
String _lvtitle = "";
String _lvyes = "";
String _lvcancel = "";
Common.ResumableSubWrapper _rs = null;
B4XViewWrapper _ok = null;
B4XViewWrapper _no = null;
int _result = 0;
double _lvdiscount = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step. A return pauses the sub until the runtime resumes it with the awaited
    // result, and state -1 completes it with null.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// A new input template on each run, so no text from the last prompt carries over.
_input = new sk.zaldaro.b4xinputtemplate();
_input._initialize(ba);
_lvtitle = "Εισάγετε Έκπτωση";
_input._lbltitle.setText(BA.ObjectToCharSequence(_lvtitle));
_input._mbase.setColor(parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150)));
// The shared dialog's colours are overwritten here, so they stay changed for the next prompt too.
parent._dialog._buttonscolor = parent.__c.Colors.White;
parent._dialog._buttonstextcolor = parent.__c.Colors.RGB((int) (0),(int) (25),(int) (38));
parent._dialog._titlebarcolor = parent.__c.Colors.White;
parent._dialog._titlebartextcolor = parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150));
parent._dialog._backgroundcolor = parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150));
// Decimals allowed, negative numbers not.
_input._configurefornumbers(parent.__c.True,parent.__c.False);
parent._dialog._title = "";
_lvyes = "";
_lvcancel = "";
_lvyes = "OK";
_lvcancel = "Άκυρο";
_rs = new Common.ResumableSubWrapper();
// Shows the template with OK and cancel and no third button. The wrapper completes with the
// pressed button's code.
_rs = parent._dialog._showtemplate(_input,_lvyes,_lvcancel,"");
_ok = new B4XViewWrapper();
_no = new B4XViewWrapper();
// Buttons are fetched after showing so they can be moved.
_ok = parent._dialog._getbutton(parent._xui.DialogResponse_Positive);
_no = parent._dialog._getbutton(parent._xui.DialogResponse_Cancel);
// place the two buttons side by side around the middle of the dialog
_ok.SetLayoutAnimated((int) (0),(int) (_ok.getParent().getWidth()/(double)2-_ok.getParent().getWidth()/(double)4-parent.__c.DipToCurrent((int) (20))),_ok.getTop(),(int) (_ok.getParent().getWidth()/(double)4-parent.__c.DipToCurrent((int) (4))),_ok.getHeight());
// For an 800 px wide parent, OK spans 180 to 376 and cancel 420 to 616, a 44 px gap around the
// middle.
_no.SetLayoutAnimated((int) (0),(int) (_ok.getParent().getWidth()/(double)2+parent.__c.DipToCurrent((int) (20))),_no.getTop(),(int) (_no.getParent().getWidth()/(double)4-parent.__c.DipToCurrent((int) (4))),_no.getHeight());
// Pauses until the dialog closes; resuming enters state 7 with the response code.
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 7;
return;
case 7:
this.state = 1;
// The response is the first value of the resume result.
_result = (Integer) result[0];
parent.__c.LogImpl("79830439",BA.NumberToString(_result),0);
if (true) break;

case 1:
this.state = 6;
// Only the positive response reads the text. Cancel and any other close complete with 0.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Rounded to cents: 12.346 completes as 12.35.
_lvdiscount = parent.__c.Round2(Double.parseDouble(_input._text),(int) (2));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(_lvdiscount));
return;};
 if (true) break;

case 5:
this.state = 6;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(0));
return;};
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Asks before leaving the page. Yes clears the order, shows pgBasicPage and completes with True;
 * No completes with False and the page stays.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
int _n = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Msgbox2 blocks until a button is pressed, so the answer is ready on the next step.
_n = parent.__c.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στην επιλογή παραστατικού; Η παραγγελία θα διαγραφεί!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(parent.__c.Null),ba);
if (true) break;

case 1:
this.state = 6;
// Only the positive button clears the order.
if (_n==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The order is cleared before the other page is shown, so nothing of it survives the switch.
parent._clearall();
parent._b4xpages._showpage(ba,"pgBasicPage");
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;};
 if (true) break;

case 5:
this.state = 6;
if (true) {
// False tells b4xpages not to close this page.
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;};
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Builds the page once. It loads the layouts, sets up the dialog and sub-pages, reads the printer
 * name, loads items, prepares the printer and document choices, makes sure Bluetooth is on, asks
 * for location and, from Android 12, Bluetooth permissions, and only then starts device discovery.
 * A refused permission stops with a toast, so discovery does not start.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(sk.zaldaro.tameio parent,B4XViewWrapper _rootview) {
this.parent = parent;
this._rootview = _rootview;
}
sk.zaldaro.tameio parent;
B4XViewWrapper _rootview;
/**
 * Permission loop state is kept in fields so it survives each pause.
 */
Object[] permissionGroup;
int permissionGroupLength;
int permissionIndex;
SQL.CursorWrapper _crs = null;
String _lvname = "";
List _listchoices = null;
Phone _phone = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The given root becomes this page's root before any layout loads into it.
parent._root = _rootview;
parent._root.LoadLayout("tameiolayout", ba);
// The keyboard type is set to 0 here, so the switch below takes the first branch.
parent._main._ivkeyboardtype = 0;
if (true) break;

case 1:
this.state = 14;
// Type 0 picks the tablet or phone keypad, type 1 the simple keypad, and any other value falls
// back to 0.
switch (BA.switchObjectToInt(parent._main._ivkeyboardtype,0,1)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
default: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Tablets get their own keypad layout.
if (parent._main._istablet) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._pnlkeyboard.LoadLayout("keyboardtabletlayout", ba);
if (true) break;

case 8:
this.state = 9;
parent._pnlkeyboard.LoadLayout("keyboardlayoutnew", ba);
if (true) break;

case 9:
this.state = 14;
if (true) break;

case 11:
this.state = 14;
parent._pnlkeyboard.LoadLayout("keyboardsimplelayout", ba);
if (true) break;

case 13:
this.state = 14;
// unknown keyboard type: fall back to the default one
parent._main._ivkeyboardtype = 0;
parent._pnlkeyboard.LoadLayout("keyboardlayoutnew", ba);
if (true) break;

case 14:
this.state = 15;
// The dialog overlays this page's root.
parent._dialog._initialize(ba,parent._root);
parent._dialog._title = "Εισάγετε Τιμή";
parent._dialog._bordercolor = parent.__c.Colors.RGB((int) (150),(int) (150),(int) (150));
parent._dialog._bordercornersradius = 0;
parent._dialog._borderwidth = 0;
parent._dialog._putattop = parent.__c.False;
parent._pgselectpaymentmethod._initialize(ba);
// Registers the payment and summary pages under the names used to show them.
parent._b4xpages._addpage(ba,"pgSelectPaymentmethod",parent._pgselectpaymentmethod);
parent._pgtransactionsummary._initialize(ba);
parent._b4xpages._addpage(ba,"pgTransactionSummary",parent._pgtransactionsummary);
if (true) break;

case 15:
this.state = 18;
// The error page is created and registered only once.
if (parent._pgerrormsg.IsInitialized()==parent.__c.False) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._pgerrormsg._initialize(ba);
parent._b4xpages._addpage(ba,"pgErrorMsg",parent._pgerrormsg);
if (true) break;

case 18:
this.state = 19;
_crs = new SQL.CursorWrapper();
// Position 0 expects G_CONFIG to hold at least one row.
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._sql1.ExecQuery("SELECT printerName FROM G_CONFIG"));
_crs.setPosition(0);
_lvname = "";
if (true) break;

case 19:
this.state = 24;
// A missing, "null" or empty name leaves the printer name empty.
if (_crs.GetString("printerName")!=null && !_crs.GetString("printerName").equals("null") && !_crs.GetString("printerName").equals("")) { 
this.state = 23;
}else {
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
if (true) break;

case 23:
this.state = 24;
_lvname = _crs.GetString("printerName");
if (true) break;

case 24:
this.state = 25;
parent._ivprintername = _lvname;
parent._isinitializedonce = parent.__c.True;
// The lists are initialized before _getallitems fills the item list.
parent._ivlisttransactionsoffline.Initialize();
parent._ivlisttransitems.Initialize();
parent._ivdelayedlisttransitems.Initialize();
parent._ivlistitems.Initialize();
parent._getallitems();
parent._admin.Initialize(ba, "admin");
// Printer1 is the event prefix, so connection results arrive in _printer1_connected,
// _printer1_error and _printer1_newdata.
parent._printer1._initialize(ba,parent,"Printer1");
_listchoices = new List();
_listchoices.Initialize();
// These six choices are in the index order that _cmbparastatiko_selectedindexchanged maps to
// codes.
_listchoices.Add((Object)("Απόδειξη Λιανικής Πώλησης"));
_listchoices.Add((Object)("Τιμολόγιο Πώλησης"));
_listchoices.Add((Object)("Πιστωτικό Λιανικής"));
_listchoices.Add((Object)("Πιστωτικό Τιμολόγιο"));
_listchoices.Add((Object)("Απόδειξη Παροχής Υπηρεσιών"));
_listchoices.Add((Object)("Τιμολόγιο Παροχής Υπηρεσιών"));
// The inner combo box is widened to its base view before items are set.
parent._cmbparastatiko._cmbbox.setWidth(parent._cmbparastatiko._mbase.getWidth());
parent._cmbparastatiko._setitems(_listchoices);
parent._cmbparastatiko._cmbbox.setTextColor(parent.__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
// Index 0 is the initial choice.
parent._cmbparastatiko._setselectedindex((int) (0));
// _startbluetooth is awaited, so its permission request is answered before the location request.
parent.__c.WaitFor("complete", ba, this, parent._startbluetooth());
this.state = 130;
return;

case 130:
this.state = 25;
_phone = new Phone();
// Fine location is requested after Bluetooth is handled; the answer resumes at state 40.
parent._rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 40;
return;

case 40:
this.state = 25;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 25:
this.state = 28;
// Either granted fine location or already granted coarse location is enough to go on.
if (_result==parent.__c.False && parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")==parent.__c.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),parent.__c.False);
if (true) return ;
if (true) break;

case 28:
this.state = 39;
// Android 12 and later ask for the Bluetooth permissions at runtime
if (Phone.getSdkVersion()>=31) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 38;
// The two Bluetooth permissions are requested one after the other; each refusal stops the flow.
permissionGroup = new Object[]{(Object)("android.permission.BLUETOOTH_SCAN"),(Object)("android.permission.BLUETOOTH_CONNECT")};
permissionIndex = 0;
permissionGroupLength = permissionGroup.length;
this.state = 41;
if (true) break;

case 41:
this.state = 38;
// Loop test: past the last permission the flow moves on to discovery.
if (permissionIndex < permissionGroupLength) {
this.state = 33;
_permission = BA.ObjectToString(permissionGroup[permissionIndex]);
}if (true) break;

case 42:
this.state = 41;
permissionIndex++;
if (true) break;

case 33:
this.state = 34;
parent._rp.CheckAndRequest(ba,_permission);
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 43;
return;

case 43:
this.state = 34;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 34:
this.state = 37;
if (_result==parent.__c.False) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),parent.__c.False);
if (true) return ;
if (true) break;

case 37:
this.state = 42;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = -1;
// Discovery starts only after every requested permission was granted.
parent._admin.StartDiscovery();
if (true) break;
}
}
}
}
/**
 * Discount entered through the level 2 report button and rounded to cents.
 */
public double _ivdiscount = 0;
/**
 * Sends the order to the payment page as a card payment. The button stays disabled for 1.5 s after
 * each tap, so taps in that time are ignored. With no lines it only shows a toast.
 */
public static class ResumableSub_btnCard_Click extends BA.ResumableSub {
public ResumableSub_btnCard_Click(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Disabled first, so a second tap cannot start another run.
parent._btncard.setEnabled(parent.__c.False);
if (true) break;

case 1:
this.state = 4;
// An empty order cannot be paid. The toast shows, and the button comes back after 1.5 s.
if (parent._ivlisttransitems.getSize()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// nothing to pay for yet
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Δεν έχετε εισάγει είδη."),true);
parent.__c.Sleep(ba,this,1500);
this.state = 10;
return;
case 10:
this.state = 4;
parent._btncard.setEnabled(parent.__c.True);
return;

case 4:
this.state = 9;
// A selected bank of 1 sets the main paying flag, any other value clears it.
if (parent._main._ivselectedbank==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._main._ispayingviva = parent.__c.True;
if (true) break;

case 8:
this.state = 9;
parent._main._ispayingviva = parent.__c.False;
if (true) break;

case 9:
this.state = -1;
// Payment type 0 is card and 1 is cash, as the two buttons set it.
parent._pgselectpaymentmethod._ivpaymenttype = (int) (0);
// Marks a sale print as pending, so a later printer connection prints it.
parent._salesref = (int) (1);
// The payment page takes over from here.
parent._pgselectpaymentmethod._goahead();
// The button returns 1.5 s after handing over.
parent.__c.Sleep(ba,this,1500);
this.state = 11;
return;
case 11:
this.state = -1;
parent._btncard.setEnabled(parent.__c.True);
if (true) break;

            }
        }
    }
}
/**
 * Cash counterpart of the card flow: payment type 1, the main paying flag always cleared, and the
 * same 1.5 s guard and empty-order check.
 */
public static class ResumableSub_btnCash_Click extends BA.ResumableSub {
public ResumableSub_btnCash_Click(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Disabled at once against repeated taps.
parent._btncash.setEnabled(parent.__c.False);
if (true) break;

case 1:
this.state = 4;
if (parent._ivlisttransitems.getSize()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// nothing to pay for yet
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Δεν έχετε εισάγει είδη."),true);
parent.__c.Sleep(ba,this,1500);
this.state = 5;
return;
case 5:
this.state = 4;
parent._btncash.setEnabled(parent.__c.True);
return;

case 4:
this.state = -1;
// Marks a sale print as pending.
parent._salesref = (int) (1);
parent._main._ispayingviva = parent.__c.False;
// Cash payment type.
parent._pgselectpaymentmethod._ivpaymenttype = (int) (1);
parent._salesref = (int) (1);
parent._pgselectpaymentmethod._goahead();
parent.__c.Sleep(ba,this,1500);
this.state = 6;
return;
case 6:
this.state = -1;
parent._btncash.setEnabled(parent.__c.True);
if (true) break;

            }
        }
    }
}
/**
 * Level 1 prints the day report and disables the button for 1.5 s. Level 2 asks for a discount
 * through the price dialog and stores it in _ivdiscount.
 */
public static class ResumableSub_btnReport_Click extends BA.ResumableSub {
public ResumableSub_btnReport_Click(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
double _resultprice = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// The button's meaning follows the level shown on it.
if (parent._ivlevel==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Disabled while the report starts; the report itself runs in its own resumable.
parent._btnreport.setEnabled(parent.__c.False);
// Marks the report as pending, so _printer1_connected runs it again if the printer connects only
// later.
parent._printref = (int) (1);
parent._printreportthermal();
parent.__c.Sleep(ba,this,1500);
this.state = 7;
return;
case 7:
this.state = 6;
parent._btnreport.setEnabled(parent.__c.True);
if (true) break;

case 5:
this.state = 6;
// The discount prompt is the price dialog, so cancel gives 0.
parent.__c.WaitFor("complete", ba, this, parent._insertpriceforitem());
this.state = 8;
return;
case 8:
this.state = 6;
// The dialog completes with a double rounded to cents.
_resultprice = (double) (result[0]);
parent._ivdiscount = _resultprice;
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Adds the clicked search item as an order line. It finds the item's department, takes the fixed
 * price or asks for one, picks VAT rate and line type from the department, splits the
 * VAT-inclusive price into net and VAT, and refuses lines over the department limit. Accepted
 * lines are stored and shown, and the keypad resets to price 0, quantity 1.
 */
public static class ResumableSub_clvItems_ItemClick extends BA.ResumableSub {
public ResumableSub_clvItems_ItemClick(sk.zaldaro.tameio parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
sk.zaldaro.tameio parent;
sk.zaldaro.ctmimata _lvselectedtmima = null;
sk.zaldaro.citems _lvitem = null;
int _i = 0;
int step1;
int limit1;
sk.zaldaro.ctmimata _lvtm = null;
double _resultprice = 0;
double _lvprice = 0;
sk.zaldaro.ctransitems _c = null;
double _lvfactor = 0;
double _lvfactor2 = 0;
int _lvtemptotal = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _index;
Object _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A fresh department object is the fallback when no department matches the item.
_lvselectedtmima = new sk.zaldaro.ctmimata();
// The clicked row's value is the citems added by _getallitems or the search filter.
_lvitem = (sk.zaldaro.citems)(_value);
if (true) break;

case 1:
// look up the department of the clicked item
this.state = 8;
// Loop bounds are stored in fields because the loop runs across several states.
step1 = 1;
limit1 = (int) (parent._main._ivtmimata.getSize()-1);
_i = (int) (0) ;
this.state = 52;
if (true) break;

case 52:
this.state = 8;
// The loop ends after the last department or when a match jumps to state 8.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 53:
this.state = 52;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 3:
this.state = 4;
_lvtm = (sk.zaldaro.ctmimata)(parent._main._ivtmimata.Get(_i));
if (true) break;

case 4:
this.state = 7;
// The first department with the item's gt_id is kept and the search stops there.
if (_lvtm._gt_id==_lvitem._gt_id) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_lvselectedtmima = _lvtm;
this.state = 8;
if (true) break;

case 7:
this.state = 53;
if (true) break;

case 8:
this.state = 13;
// A price of 0 means the item has no fixed price, so one is asked for.
if (_lvitem._eit_price==0) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
// items without a fixed price ask for one
this.state = 13;
parent.__c.WaitFor("complete", ba, this, parent._insertpriceforitem());
this.state = 54;
return;
case 54:
this.state = 13;
// The dialog's value becomes the typed price, replacing anything on the keypad.
_resultprice = (double) (result[0]);
parent._ivprice = _resultprice;
parent.__c.LogImpl("79502738","resultPrice="+BA.NumberToString(parent._ivprice),0);
if (true) break;

case 12:
this.state = 13;
// A fixed price replaces whatever was typed.
parent._ivprice = _lvitem._eit_price;
if (true) break;

case 13:
this.state = 51;
// A cancelled or zero price ends the flow without adding anything.
if (parent._ivprice>0) { 
this.state = 15;
}else {
this.state = 50;
}if (true) break;

case 15:
this.state = 16;
parent.__c.LogImpl("79502745",parent._lbltotal.getText(),0);
_lvprice = parent._ivprice;
// From here on the order counts as started.
parent._isinorder = parent.__c.True;
_c = new sk.zaldaro.ctransitems();
_c._eit_id = (int) (0);
_c._eti_description = _lvitem._eit_name;
_c._eti_disc_perc = 0;
_c._eti_disc_vat_sum = 0;
_c._eti_disc_value = 0;
_c._eti_quantity = parent._ivquantity;
_c._eti_unit_price = _lvprice;
// The line takes VAT class, exemption fields and fee fields from the department.
_c._eti_vat_class = _lvselectedtmima._gt_vat_class;
_c._eti_vatexem = _lvselectedtmima._gt_vatexem;
_c._eti_vatexemubl = _lvselectedtmima._gt_vatexemubl;
_c._eti_istelh = _lvselectedtmima._gt_istelh;
_c._eti_telhcategory = _lvselectedtmima._gt_telhcategory;
_lvfactor = 0;
_lvfactor2 = 0;
if (true) break;

case 16:
// VAT rate by the department's VAT class
this.state = 29;
// Class 0 is VAT-free with factor 1. Classes 1 to 4 use four rates from main, and any other class
// falls back to main._vatkanoniko.
switch (BA.switchObjectToInt(_lvselectedtmima._gt_vat_class,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
this.state = 18;
if (true) break;
}
case 1: {
this.state = 20;
if (true) break;
}
case 2: {
this.state = 22;
if (true) break;
}
case 3: {
this.state = 24;
if (true) break;
}
case 4: {
this.state = 26;
if (true) break;
}
default: {
this.state = 28;
if (true) break;
}
}
;
 if (true) break;

case 18:
this.state = 29;
// Class 0: no VAT at all, the whole price is net.
_lvfactor = 1;
_lvfactor2 = 0;
_c._eti_vat_factor = 0;
if (true) break;

case 20:
this.state = 29;
// A rate of 6 gives factor 1.06 and fraction 0.06.
_lvfactor = (parent._main._vatxamilo+100)/(double)100;
_lvfactor2 = parent._main._vatxamilo/(double)100;
_c._eti_vat_factor = parent._main._vatxamilo;
if (true) break;

case 22:
this.state = 29;
_lvfactor = (parent._main._vatypsilo+100)/(double)100;
_lvfactor2 = parent._main._vatypsilo/(double)100;
_c._eti_vat_factor = parent._main._vatypsilo;
if (true) break;

case 24:
this.state = 29;
_lvfactor = (parent._main._vatmeiomeno+100)/(double)100;
_lvfactor2 = parent._main._vatmeiomeno/(double)100;
_c._eti_vat_factor = parent._main._vatmeiomeno;
if (true) break;

case 26:
this.state = 29;
_lvfactor = (parent._main._vatkanoniko+100)/(double)100;
_lvfactor2 = parent._main._vatkanoniko/(double)100;
_c._eti_vat_factor = parent._main._vatkanoniko;
if (true) break;

case 28:
this.state = 29;
// Unknown classes take the same rate as class 4.
_lvfactor = (parent._main._vatkanoniko+100)/(double)100;
_lvfactor2 = parent._main._vatkanoniko/(double)100;
_c._eti_vat_factor = parent._main._vatkanoniko;
 if (true) break;

case 29:
this.state = 38;
// Department types 0 to 2 carry over, any other type becomes 1.
switch (BA.switchObjectToInt(_lvselectedtmima._gt_type,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 31;
if (true) break;
}
case 1: {
this.state = 33;
if (true) break;
}
case 2: {
this.state = 35;
if (true) break;
}
default: {
this.state = 37;
if (true) break;
}
}
;
 if (true) break;

case 31:
this.state = 38;
_c._eti_type = (int) (0);
 if (true) break;

case 33:
this.state = 38;
_c._eti_type = (int) (1);
 if (true) break;

case 35:
this.state = 38;
_c._eti_type = (int) (2);
 if (true) break;

case 37:
this.state = 38;
_c._eti_type = (int) (1);
 if (true) break;

case 38:
// net value and VAT of the line
this.state = 39;
// Quantity 2 at 6.20 with a rate of 24: net 12.40/1.24 = 10.00.
_c._eti_tot_value = _c._eti_quantity*_lvprice/(double)_lvfactor;
_c._eti_tot_value = parent.__c.Round2(_c._eti_tot_value,(int) (2));
_c._eti_vat_sum = (_c._eti_tot_value*_lvfactor2);
// VAT is gross minus rounded net, 12.40 - 10.00 = 2.40, overwriting the product above, so net and
// VAT add back to the gross.
_c._eti_vat_sum = parent.__c.Round2(parent._ivprice*parent._ivquantity-_c._eti_tot_value,(int) (2));
 if (true) break;

case 39:
this.state = 42;
// The gross line amount is compared with the department limit. Over it the flow stops after the
// warning, and the typed price and quantity stay.
if (parent._ivprice*parent._ivquantity>_lvselectedtmima._gt_limit) { 
this.state = 41;
}if (true) break;

case 41:
// over the department's limit: warn and do not add the item
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Η τιμή του είδους ξεπερνάει το όριο του τμήματος!\n"+_lvselectedtmima._gt_full_name+" - Όριο: "+BA.NumberToString(_lvselectedtmima._gt_limit)+"€"),BA.ObjectToCharSequence("Προσοχή"),ba);
// Ends without adding the line or building a row.
return;

case 42:
this.state = 43;
// The total grows by the gross line amount and is rounded to cents.
parent._ivtotal = parent._ivtotal+parent._ivprice*parent._ivquantity;
parent._ivtotal = parent.__c.Round2(parent._ivtotal,(int) (2));
_lvtemptotal = (int) (parent._ivtotal);
 if (true) break;

case 43:
this.state = 48;
// A whole total is shown without decimals.
if (parent._ivtotal==_lvtemptotal) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
parent._lblsum.setText(BA.ObjectToCharSequence("Σύνολο: "+BA.NumberToString(_lvtemptotal)+"€"));
 if (true) break;

case 47:
this.state = 48;
parent._lblsum.setText(BA.ObjectToCharSequence("Σύνολο: "+BA.NumberToString(parent._ivtotal)+"€"));
 if (true) break;

case 48:
this.state = 51;
// One more line in the count label.
parent._ivitemscounter = (int) (parent._ivitemscounter+1);
parent._lblitenno.setText(BA.ObjectToCharSequence(parent._ivitemscounter));
// The id comes from the counter deletes never lower, so deletes can match rows by id.
parent._ividcounter = (int) (parent._ividcounter+1);
_c._eti_id = parent._ividcounter;
// The line is stored before its row is built.
parent._ivlisttransitems.Add((Object)(_c));
if (true) break;

case 50:
this.state = 51;
// Nothing was added, so no row is built.
return;

case 51:
this.state = -1;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The row is reached only after a line was stored; the other paths return earlier.
_p = parent._createsimpleitemwithimg(parent.__c.Colors.RGB(246,(int) (246),(int) (246)),_c,(sk.zaldaro.citems)(parent.__c.Null),parent.__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
parent._clvdata._add(_p,(Object)(_c));
parent._lbltotal.setText(BA.ObjectToCharSequence("0"));
parent._ivprice = 0;
// Keypad reset for the next line.
parent._ivquantity = 1;
parent._lblquantity.setText(BA.ObjectToCharSequence("1"));
return;

            }
        }
    }
}

	// Turns the Bluetooth adapter on, asking for BLUETOOTH_CONNECT on Android 12+ first
	public static class ResumableSub_EnableBluetooth extends BA.ResumableSub {
		Phone _p = null;
		String _permission = "";
		boolean _result = false;
		IntentWrapper _in = null;
		String _methodname = "";
		Object[] _args = null;
		tameio parent;

		public ResumableSub_EnableBluetooth(tameio parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."), false);
						_p = new Phone();
						continue;
					case 1:
						state = 14;
						// From API 31 the connect permission is asked first; below that the flow
						// goes straight to enabling.
						if (Phone.getSdkVersion() >= 31) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						// The answer comes back through b4xpage_permissionresult and resumes at
						// state 15.
						parent._rp.CheckAndRequest(ba, "android.permission.BLUETOOTH_CONNECT");
						Common.WaitFor("b4xpage_permissionresult", ba, this, null);
						state = 15;
						return;
					case 4:
						state = 9;
						// A refused permission completes with false and the adapter is left as it
						// is.
						if (!_result) {
							state = 6;
						}
						continue;
					case 6:
						state = 9;
						Common.ReturnFromResumableSub(this, false);
						return;
					case 9:
						state = 10;
						continue;
					case 10:
						state = 13;
						// From API 33 the system dialog turns the adapter on. Below that
						// admin.Enable does it directly.
						if (Phone.getSdkVersion() >= 33) {
							state = 12;
						}
						continue;
					case 12:
						// Android 13+ asks the user to enable the adapter through the system dialog
						state = 13;
						(_in = new IntentWrapper())
								.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE", "");
						// The request intent is started for a result, which comes back as
						// ion_event.
						parent._startactivityforresult(_in);
						Common.WaitFor("ion_event", ba, this, null);
						state = 16;
						return;
					case 13:
						state = 14;
						continue;
					case 14:
						state = -1;
						// Completes with admin.Enable's own result, meaning the switch-on was
						// requested.
						Common.ReturnFromResumableSub(this, parent._admin.Enable());
						return;
					case 15:
						state = 4;
						_permission = (String) os[0];
						_result = (Boolean) os[1];
						continue;
					case 16:
						state = 13;
						_methodname = (String) os[0];
						_args = (Object[]) os[1];
						// Completes with whether the adapter is now on, whatever the user chose in
						// the dialog.
						Common.ReturnFromResumableSub(this, parent._admin.IsEnabled());
						return;
					default:
						continue;
				}
			}
		}
	}

	// Shows a numeric input dialog and returns the entered price rounded to 2 decimals, or 0 when cancelled
	public static class ResumableSub_InsertPriceForItem extends BA.ResumableSub {
		b4xinputtemplate _input = null;
		String _lvtitle = "";
		String _lvyes = "";
		String _lvcancel = "";
		Common.ResumableSubWrapper _rs = null;
		B4XViewWrapper _ok = null;
		B4XViewWrapper _no = null;
		int _result = 0;
		double _lvprice = 0.0;
		tameio parent;

		public ResumableSub_InsertPriceForItem(tameio parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			// Each case is one step; state 7 takes the dialog's response code.
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						(_input = new b4xinputtemplate())._initialize(ba);
						_lvtitle = "\u0395\u03b9\u03c3\u03ac\u03b3\u03b5\u03c4\u03b5 \u03a4\u03b9\u03bc\u03ae";
						_input._lbltitle.setText(BA.ObjectToCharSequence(_lvtitle));
						// The input area uses the same grey as the dialog background.
						_input._mbase.setColor(Colors.RGB(150, 150, 150));
						// -1 is white
						parent._dialog._buttonscolor = -1;
						parent._dialog._buttonstextcolor = Colors.RGB(0, 25, 38);
						parent._dialog._titlebarcolor = -1;
						parent._dialog._titlebartextcolor = Colors.RGB(150, 150, 150);
						parent._dialog._backgroundcolor = Colors.RGB(150, 150, 150);
						// Decimals allowed, negative numbers not.
						_input._configurefornumbers(true, false);
						// The title bar stays empty; the template's own label carries the prompt.
						parent._dialog._title = "";
						_lvyes = "OK";
						_lvcancel = "\u0386\u03ba\u03c5\u03c1\u03bf";
						_rs = new Common.ResumableSubWrapper();
						// The wrapper completes with the pressed button's code.
						_rs = parent._dialog._showtemplate(_input, _lvyes, _lvcancel, "");
						// -1 is the positive button, -2 the negative one
						_ok = new B4XViewWrapper();
						_ok = parent._dialog._getbutton(-1);
						_no = new B4XViewWrapper();
						_no = parent._dialog._getbutton(-2);
						// place both buttons side by side around the middle of the dialog
						_ok.SetLayoutAnimated(0,
								(int) (_ok.getParent().getWidth() / 2.0 - _ok.getParent().getWidth() / 4.0
										- Common.DipToCurrent(20)),
								_ok.getTop(),
								(int) (_ok.getParent().getWidth() / 4.0 - Common.DipToCurrent(4)),
								_ok.getHeight());
						// Cancel starts 20 dip right of the middle, mirroring OK 20 dip left of a
						// quarter width.
						_no.SetLayoutAnimated(0,
								(int) (_ok.getParent().getWidth() / 2.0 + Common.DipToCurrent(20)),
								_no.getTop(),
								(int) (_no.getParent().getWidth() / 4.0 - Common.DipToCurrent(4)),
								_no.getHeight());
						// Pauses until the dialog closes; state 7 reads the code.
						Common.WaitFor("complete", ba, this, _rs);
						state = 7;
						return;
					case 1:
						state = 6;
						if (_result == -1) {
							state = 3;
						} else {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						// The text is parsed and rounded to cents: 7.456 completes as 7.46.
						_lvprice = Common.Round2(Double.parseDouble(_input._text), 2);
						Common.ReturnFromResumableSub(this, _lvprice);
						return;
					case 5:
						state = 6;
						// Cancel completes with 0.0, which the item click treats as no price.
						Common.ReturnFromResumableSub(this, 0.0);
						return;
					case 6:
						state = -1;
						continue;
					case 7:
						state = 1;
						// The first resume value is the response code, logged before deciding.
						_result = (Integer) os[0];
						Common.LogImpl("79764903", BA.NumberToString(_result), 0);
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Prints a full receipt for the transaction on the preview page. It points this page's
	 * _ivtransaction and _ivlisttransitems at the preview's data, so the shared body, QR and
	 * footer methods print that transaction. It then follows the same Bluetooth, permission and
	 * section-image steps as ResumableSub_PrintParastatiko, without the second copy or the timed
	 * keypad re-enable.
	 */
	public static class ResumableSub_PrintFromPreview extends BA.ResumableSub {
		Object[] loopItems;
		int loopItemCount;
		int loopIndex;
		previewtransaction _pgpreview = null;
		String _lvhtml = "";
		String _lvitemname = "";
		double _lvitemprice = 0.0;
		double _lvitemvat = 0.0;
		double _lvitemtotal = 0.0;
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
		tameio parent;

		public ResumableSub_PrintFromPreview(tameio parent) {
			this.parent = parent;
		}
        Object[] permissionGroup;
        int permissionGroupLen;
        int permissionIndex;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Any progress dialog still open is closed before printing.
                        Common.ProgressDialogHide();
                        // Marks a sale print as pending.
                        this.parent._salesref = 1;
                        // The footer then reads the preview page's payment details.
                        this.parent._isfrompreview = true;
                        _pgpreview = new previewtransaction();
                        _pgpreview = (previewtransaction) b4xpages._getpage(ba, "pgPreviewTransaction");
                        // Assigned by reference, so this page now prints the preview's own
                        // transaction and lines.
                        this.parent._ivtransaction = _pgpreview._ivtransaction;
                        this.parent._ivlisttransitems = _pgpreview._ivlisttransitems;
                        _lvhtml = "";
                        _lvitemname = "TMHMA 4";
                        _lvitemprice = 8.0;
                        _lvitemvat = 8.0;
                        // Taken from the preview's transaction.
                        _lvitemtotal = _pgpreview._ivtransaction._et_total;
                        _myformat = DateTime.getDateFormat();
                        // Date and time are formatted one after the other by changing the global
                        // DateTime format, which stays at HH:mm afterwards.
                        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                        DateTime.setDateFormat("dd/MM/yyyy");
                        Common.LogImpl("79175061", DateTime.Date(_pgpreview._ivtransaction._et_date), 0);
                        _lvdate = DateTime.Date(_pgpreview._ivtransaction._et_date);
                        DateTime.setDateFormat("HH:mm");
                        _lvtime = DateTime.Date(_pgpreview._ivtransaction._et_date);
                        _lvseira = _pgpreview._ivtransaction._et_series;
                        _lvarithmos = _pgpreview._ivtransaction._et_trans_nu;
                        // _startbluetooth is awaited, so its permission request is answered before the location request.
                        Common.WaitFor("complete", ba, this, this.parent._startbluetooth());
                        state = 130;
                        return;
                    case 130:
                        state = 1;
                        _phone = new Phone();
                        // Fine location is asked after Bluetooth is handled; the answer resumes at
                        // state 62.
                        this.parent._rp.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        state = 62;
                        return;
                    case 1:
                        state = 4;
                        // location is usable if either the fine or the coarse permission is granted
                        if (!_result && !this.parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;
                    case 4:
                        state = 15;
                        // Android 12+ needs the runtime Bluetooth permissions
                        if (Phone.getSdkVersion() >= 31) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        permissionGroup = new Object[]{"android.permission.BLUETOOTH_SCAN",
                                "android.permission.BLUETOOTH_CONNECT"};
                        permissionIndex = 0;
                        permissionGroupLen = permissionGroup.length;
                        state = 63;
                        continue;
                    case 9:
                        state = 10;
                        this.parent._rp.CheckAndRequest(ba, _permission);
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        state = 65;
                        return;
                    case 10:
                        state = 13;
                        if (!_result) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;
                    case 13:
                        state = 64;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        // One connect attempt. If the printer is still not connected the flow ends
                        // without printing.
                        if (!this.parent._printer1._isconnected()) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        this.parent._printer1._connect();
                        continue;
                    case 18:
                        state = 61;
                        // Everything below needs a connected printer.
                        if (this.parent._printer1._isconnected()) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        // The printer is reset and its code page set before any output.
                        this.parent._printer1._reset();
                        this.parent._printer1._setcodepage(90);
                        _cs = new CSBuilder();
                        continue;
                    case 21:
                        // document title depends on the selected document type
                        state = 34;
                        // The title follows the document type; any other short name gets the
                        // general receipt title.
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0")) {
                            state = 23;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u039b")) {
                            state = 25;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u03a4")) {
                            state = 27;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u0391\u03a0\u03a5")) {
                            state = 29;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0\u03a5")) {
                            state = 31;
                            continue;
                        }
                        // No listed short name matched, so the general title is used.
                        state = 33;
                        continue;
                    case 23:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f \u03a0\u03a9\u039b\u0397\u03a3\u0397\u03a3"))
                                .Pop();
                        continue;
                    case 25:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a0\u0399\u03a3\u03a4\u03a9\u03a4\u0399\u039a\u039f \u039b\u0399\u0391\u039d\u0399\u039a\u0397\u03a3"))
                                .Pop();
                        continue;
                    case 27:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a0\u0399\u03a3\u03a4\u03a9\u03a4\u0399\u039a\u039f \u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f"))
                                .Pop();
                        continue;
                    case 29:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u03a0\u0391\u03a1\u039f\u03a7\u0397\u03a3 \u03a5\u03a0\u0397\u03a1\u0395\u03a3\u0399\u03a9\u039d"))
                                .Pop();
                        continue;
                    case 31:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f \u03a0\u0391\u03a1\u039f\u03a7\u0397\u03a3 \u03a5\u03a0\u0397\u03a1\u0395\u03a3\u0399\u03a9\u039d"))
                                .Pop();
                        continue;
                    case 33:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u0395\u039d\u0391\u03a1\u039e\u0397"))
                                .Pop();
                        continue;
                    case 34:
                        // render the title panel to an image for the printer
                        state = 35;
                        // The title is drawn into the bold panel, sized to its text and saved as
                        // parast1.png.
                        this.parent._lblbold.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _itemheight = (_su = new StringUtils())
                                .MeasureMultilineTextHeight((TextView) this.parent._lblbold.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblbold.getText()));
                        this.parent._lblbold.setHeight(_itemheight);
                        this.parent._pnlbold.setHeight(this.parent._lblbold.getHeight());
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast1.png", false);
                        this.parent._pnlbold.Snapshot()
                                .WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        continue;
                    case 35:
                        state = 40;
                        // A missing snapshot file stops the whole receipt with an error toast.
                        if (File.Exists(File.getDirInternal(), "parast1.png")) {
                            state = 37;
                            continue;
                        }
                        state = 39;
                        continue;
                    case 37:
                        state = 40;
                        // Fitted inside 400 by 512, keeping the aspect ratio.
                        _bmp.InitializeResize(File.getDirInternal(), "parast1.png", 400, 512, true);
                        continue;
                    case 39:
                        state = 40;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;
                    case 40:
                        // print the title, then render the company header
                        state = 41;
                        // Black and white at threshold 128, packed and printed.
                        _myimage = this.parent._printer1._imagetobwimage(_bmp);
                        _myimage = this.parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = this.parent._printer1._packimage(_myimage);
                        this.parent._printer1._printimage(_myimage);
                        // Company header lines come from main's company fields, centred at sizes 7
                        // and 8.
                        _cs.Initialize().Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._comptitle + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compname + "\n")).Pop();
                        _cs.Size(8)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compepaggelma + "\n")).Pop();
                        _cs.Size(8)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compodos + " " + main._comparithmos + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compcity + " \u03a4\u039a." + main._comptk + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0391\u03a6\u039c:" + main._compafm + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0394\u039f\u03a5:" + main._compdoy + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0397\u039b:" + main._comptel + "\n")).Pop();
                        // The header is drawn into the document panel and saved as parast.png.
                        this.parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _itemheight = (_su = new StringUtils())
                                .MeasureMultilineTextHeight((TextView) this.parent._lblparastatiko.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblparastatiko.getText()));
                        this.parent._lblparastatiko.setHeight(_itemheight);
                        this.parent._pnlparastatiko.setHeight(_itemheight);
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
                        this.parent._pnlparastatiko.Snapshot()
                                .WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        continue;
                    case 41:
                        state = 46;
                        if (File.Exists(File.getDirInternal(), "parast.png")) {
                            state = 43;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 43:
                        state = 46;
                        _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
                        continue;
                    case 45:
                        state = 46;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;
                    case 46:
                        state = 47;
                        _myimage = this.parent._printer1._imagetobwimage(_bmp);
                        _myimage = this.parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = this.parent._printer1._packimage(_myimage);
                        this.parent._printer1._printimagegeo(_myimage);
                        continue;
                    case 47:
                        state = 50;
                        // Document types that require a customer print the customer block after
                        // the header.
                        if (main._ivselectedparastatiko._epar_requiredcustomer == 1) {
                            state = 49;
                        }
                        continue;
                    case 49:
                        state = 50;
                        this.parent._printcustomer();
                        continue;
                    case 50:
                        // render series, number and date of the document
                        state = 51;
                        // Series, number and date are drawn into their own panel and saved as
                        // parast3.png.
                        this.parent._lblparasseira.setText(BA.ObjectToCharSequence("\u03a3\u0395\u0399\u03a1\u0391:"
                                + _lvseira));
                        this.parent._lblparasno.setText(BA.ObjectToCharSequence("\u0391\u03a1\u0399\u0398\u039c\u039f\u03a3:"
                                + _lvarithmos + "  "));
                        this.parent._lblparasdate.setText(BA.ObjectToCharSequence("\u0397\u039c.:" + _lvdate + " " + _lvtime + "\n"));
                        _itemheight = (_su = new StringUtils())
                                .MeasureMultilineTextHeight((TextView) this.parent._lblparasseira.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblparasseira.getText()));
                        _itemheight2 = _su.MeasureMultilineTextHeight(this.parent._lblparasdate.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblparasdate.getText()));
                        this.parent._lblparasseira.setHeight(_itemheight);
                        this.parent._lblparasno.setHeight(_itemheight);
                        this.parent._lblparasdate.setHeight(_itemheight2);
                        // Series and number share one row and the date sits below, so the panel
                        // height is the sum of both.
                        this.parent._pnlparasdateseira.setHeight(_itemheight + _itemheight2);
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast3.png", false);
                        this.parent._pnlparasdateseira.Snapshot()
                                .WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        continue;
                    case 51:
                        state = 56;
                        if (File.Exists(File.getDirInternal(), "parast3.png")) {
                            state = 53;
                            continue;
                        }
                        state = 55;
                        continue;
                    case 53:
                        state = 56;
                        _bmp.InitializeResize(File.getDirInternal(), "parast3.png", 400, 512, true);
                        continue;
                    case 55:
                        state = 56;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;
                    case 56:
                        state = 57;
                        _myimage = this.parent._printer1._imagetobwimage(_bmp);
                        _myimage = this.parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = this.parent._printer1._packimage(_myimage);
                        this.parent._printer1._printimage(_myimage);
                        // Lines and totals follow the date block.
                        this.parent._printbody();
                        continue;
                    case 57:
                        state = 60;
                        // The QR code prints only when the starter's offline flag is clear.
                        if (!starter._isoffline) {
                            state = 59;
                        }
                        continue;
                    case 59:
                        state = 60;
                        this.parent._printqr();
                        continue;
                    case 60:
                        state = 61;
                        // The footer prints last; it checks the offline flag itself.
                        this.parent._printlastdata2();
                        // Ends the sale: offline flag reset, order cleared, no print pending.
                        starter._isoffline = false;
                        this.parent._clearall();
                        this.parent._salesref = 0;
                        Common.ProgressDialogHide();
                        continue;
                    case 61:
                        state = -1;
                        continue;
                    case 62:
                        state = 1;
                        _permission = (String) os[0];
                        _result = (Boolean) os[1];
                        continue;
                    case 63:
                        // loop over the Bluetooth permissions
                        state = 14;
                        if (permissionIndex < permissionGroupLen) {
                            state = 9;
                            _permission = BA.ObjectToString(permissionGroup[permissionIndex]);
                        }
                        continue;
                    case 64:
                        state = 63;
                        permissionIndex++;
                        continue;
                    case 65:
                        state = 10;
                        _permission = (String) os[0];
                        _result = (Boolean) os[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
	
}
    /**
     * Starter service instance whose offline flag the sale print reads and resets.
     */
    public starter _starter = null;
    /**
     * Set when the second copy of a print-again document starts, so that run finishes the order
     * instead of printing a third copy. _clearall resets it.
     */
    public boolean _isprintedthesecond = false;
/**
 * Prints the receipt of the sale just paid: Bluetooth on, location and Bluetooth permissions,
 * printer connected, then title, company header, optional customer, series/number/date, lines and
 * totals, the QR code when online and the footer. The keypad is disabled while printing.
 * Print-again documents run the whole flow once more after 6 s, and the final run clears the
 * order, may return to the basic page and re-enables the keypad after a pause.
 */
public static class ResumableSub_PrintParastatiko extends BA.ResumableSub {
   public ResumableSub_PrintParastatiko(sk.zaldaro.tameio parent) {
      this.parent = parent;
   }
   sk.zaldaro.tameio parent;
   /**
    * Permission loop state is kept in fields so it survives the pauses.
    */
   Object[] permissionGroup;
   int permissionCount;
   int permissionIndex;
   sk.zaldaro.selectpaymentmethod _page4 = null;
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
   anywheresoftware.b4a.phone.Phone _phone = null;
   String _permission = "";
   boolean _result = false;
   anywheresoftware.b4a.objects.CSBuilder _cs = null;
   anywheresoftware.b4a.objects.StringUtils _su = null;
   int _itemheight = 0;
   anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
   anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
   escposprinter._animage _myimage = null;
   int _itemheight2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogHide();
// Marks the print as pending, so a later successful connection restarts it.
parent._salesref = (int) (1);
// The footer then reads payment details from the payment page.
parent._isfrompreview = Common.False;
_page4 = new sk.zaldaro.selectpaymentmethod();
// The payment page holds the transaction just paid.
_page4 = (sk.zaldaro.selectpaymentmethod)(parent._b4xpages._getpage(ba,"pgSelectPaymentMethod"));
_lvhtml = "";
_lvitemname = "TMHMA 4";
_lvitemprice = 8;
_lvitemvat = 8;
// Date, series and number come from the payment page's transaction; the body still prints this
// page's _ivlisttransitems and _ivtransaction.
_lvitemtotal = _page4._ivtransaction._et_total;
_myformat = DateTime.getDateFormat();
// The date is formatted with dd/MM/yyyy and the time with HH:mm by switching the global DateTime
// format, which stays at HH:mm.
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
DateTime.setDateFormat("dd/MM/yyyy");
Common.LogImpl("78388626",DateTime.Date(_page4._ivtransaction._et_date),0);
_lvdate = DateTime.Date(_page4._ivtransaction._et_date);
DateTime.setDateFormat("HH:mm");
_lvtime = DateTime.Date(_page4._ivtransaction._et_date);
_lvseira = _page4._ivtransaction._et_series;
_lvarithmos = _page4._ivtransaction._et_trans_nu;
// _startbluetooth is awaited, so its permission request is answered before the location request.
Common.WaitFor("complete", ba, this, parent._startbluetooth());
this.state = 130;
return;

case 130:
this.state = 1;
_phone = new anywheresoftware.b4a.phone.Phone();
// The fine-location answer resumes at state 78.
parent._rp.CheckAndRequest(ba,parent._rp.PERMISSION_ACCESS_FINE_LOCATION);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 78;
return;

case 78:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
// Stop only when neither fine nor coarse location is granted.
this.state = 4;
if (_result==Common.False && parent._rp.Check(parent._rp.PERMISSION_ACCESS_COARSE_LOCATION)==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),Common.False);
return;

case 4:
// Android 12+ needs the Bluetooth runtime permissions.
this.state = 15;
if (Phone.getSdkVersion()>=31) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// Both Bluetooth permissions are requested in turn; a refusal ends the flow with a toast.
permissionGroup = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT"};
permissionIndex = 0;
permissionCount = permissionGroup.length;
this.state = 79;
if (true) break;

case 79:
this.state = 14;
// Loop test over the permission names.
if (permissionIndex < permissionCount) {
this.state = 9;
_permission = BA.ObjectToString(permissionGroup[permissionIndex]);
}if (true) break;

case 9:
this.state = 10;
parent._rp.CheckAndRequest(ba,_permission);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 81;
return;

case 81:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 10:
this.state = 13;
if (_result==Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),Common.False);
return;

case 13:
this.state = 80;
if (true) break;

case 80:
this.state = 79;
permissionIndex++;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
Common.LogImpl("78388653","Geo",0);
if (true) break;

case 16:
this.state = 19;
// One connect attempt when not connected.
if (parent._printer1._isconnected()==Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// The connection result also raises _printer1_connected, which starts a pending print.
parent._printer1._connect();
if (true) break;

case 19:
this.state = 77;
// If the printer is still not connected the flow ends here with the keypad enabled, and
// _printer1_connected restarts the print once the printer connects.
if (parent._printer1._isconnected()) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// The keypad stays disabled until the end of printing.
parent._enablekeyboard(Common.False);
parent._printer1._reset();
// The printer is reset and its code page set before any output.
parent._printer1._setcodepage((int) (90));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
if (true) break;

case 22:
// Document title depends on the selected document type.
this.state = 35;
// One title per listed short name; any other name gets the general receipt title.
if ((parent._main._ivselectedparastatiko._epar_shortname).equals("ΤΠ")) { 
this.state = 24;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΠΛ")) { 
this.state = 26;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΠΤ")) { 
this.state = 28;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΑΠΥ")) { 
this.state = 30;
}else if((parent._main._ivselectedparastatiko._epar_shortname).equals("ΤΠΥ")) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 24:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΙΜΟΛΟΓΙΟ ΠΩΛΗΣΗΣ")).Pop();
if (true) break;

case 26:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΠΙΣΤΩΤΙΚΟ ΛΙΑΝΙΚΗΣ")).Pop();
if (true) break;

case 28:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΠΙΣΤΩΤΙΚΟ ΤΙΜΟΛΟΓΙΟ")).Pop();
if (true) break;

case 30:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΠΟΔΕΙΞΗ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ")).Pop();
if (true) break;

case 32:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΙΜΟΛΟΓΙΟ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ")).Pop();
if (true) break;

case 34:
this.state = 35;
_cs.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΦΟΡΟΛΟΓΙΚΗ - ΑΠΟΔΕΙΞΗ ΕΝΑΡΞΗΣ")).Pop();
if (true) break;

case 35:
// Render the title panel to a PNG so it can be printed as an image.
this.state = 36;
// The title is drawn into the bold panel, sized and saved as parast1.png.
parent._lblbold.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblbold.getObject()),BA.ObjectToCharSequence(parent._lblbold.getText()));
parent._lblbold.setHeight(_itemheight);
parent._pnlbold.setHeight(parent._lblbold.getHeight());
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The file is overwritten on each print.
_out = File.OpenOutput(File.getDirInternal(),"parast1.png",Common.False);
parent._pnlbold.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 36:
this.state = 41;
// A missing file ends the flow with an error toast.
if (File.Exists(File.getDirInternal(),"parast1.png")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
// Fitted inside 400 by 512, keeping the aspect ratio.
_bmp.InitializeResize(File.getDirInternal(),"parast1.png",(int) (400),(int) (512),Common.True);
if (true) break;

case 40:
this.state = 41;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return;

case 41:
// Print the title, then build the company header.
this.state = 42;
// Black and white at threshold 128, packed and printed.
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Company header lines from main's fields, centred.
_cs.Initialize().Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._comptitle+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compname+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compepaggelma+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compodos+" "+parent._main._comparithmos+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(parent._main._compcity+" ΤΚ."+parent._main._comptk+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΦΜ:"+parent._main._compafm+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΔΟΥ:"+parent._main._compdoy+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΗΛ:"+parent._main._comptel+"\n")).Pop();
parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblparastatiko.getObject()),BA.ObjectToCharSequence(parent._lblparastatiko.getText()));
parent._lblparastatiko.setHeight(_itemheight);
parent._pnlparastatiko.setHeight(_itemheight);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast.png",Common.False);
// The header snapshot goes to parast.png.
parent._pnlparastatiko.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 42:
this.state = 47;
if (File.Exists(File.getDirInternal(),"parast.png")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (512),Common.True);
if (true) break;

case 46:
this.state = 47;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return;

case 47:
this.state = 48;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
// The header is sent with _printimagegeo.
parent._printer1._printimagegeo(_myimage);
if (true) break;

case 48:
this.state = 51;
// A customer block prints only for types that require a customer.
if (parent._main._ivselectedparastatiko._epar_requiredcustomer==1) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._printcustomer();
if (true) break;

case 51:
// Series, number and date block.
this.state = 52;
// Series, number and date block.
parent._lblparasseira.setText(BA.ObjectToCharSequence("ΣΕΙΡΑ:"+_lvseira));
parent._lblparasno.setText(BA.ObjectToCharSequence("ΑΡΙΘΜΟΣ:"+_lvarithmos+"  "));
parent._lblparasdate.setText(BA.ObjectToCharSequence("ΗΜ.:"+_lvdate+" "+_lvtime+"\n"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblparasseira.getObject()),BA.ObjectToCharSequence(parent._lblparasseira.getText()));
_itemheight2 = _su.MeasureMultilineTextHeight(parent._lblparasdate.getObject(),BA.ObjectToCharSequence(parent._lblparasdate.getText()));
parent._lblparasseira.setHeight(_itemheight);
parent._lblparasno.setHeight(_itemheight);
parent._lblparasdate.setHeight(_itemheight2);
// The panel height is the series row plus the date row.
parent._pnlparasdateseira.setHeight(_itemheight+_itemheight2);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",Common.False);
parent._pnlparasdateseira.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 52:
this.state = 57;
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),Common.True);
if (true) break;

case 56:
this.state = 57;
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return;

case 57:
this.state = 58;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Lines and totals follow.
parent._printbody();
if (true) break;

case 58:
this.state = 61;
// The QR code prints only when online.
if (parent._starter._isoffline==Common.False) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent._printqr();
if (true) break;

case 61:
this.state = 62;
// The footer prints last; it checks the offline flag and prints the notes.
parent._printlastdata2();
if (true) break;

case 62:
// Documents that need a second copy are printed once more after a pause.
this.state = 76;
// First pass of a print-again document: mark it, wait 6 s and start the whole print again. That
// second run sees the flag and finishes normally.
if (parent._main._ivselectedparastatiko._epar_printagain==1 && parent._isprintedthesecond==Common.False) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 76;
// Set before the pause, so the restarted run takes the finishing branch.
parent._isprintedthesecond = Common.True;
Common.Sleep(ba,this,(int) (6000));
this.state = 82;
return;

case 82:
this.state = 76;
// The restart begins at the first step, so Bluetooth, permissions and the connection are checked
// again.
parent._printparastatiko();
return;

case 66:
this.state = 67;
// Final run: offline flag reset, order cleared, nothing pending.
parent._starter._isoffline = Common.False;
parent._clearall();
parent._salesref = (int) (0);
// Any progress dialog left open is closed.
Common.ProgressDialogHide();
if (true) break;

case 67:
this.state = 70;
// Except for the two short names tested, the app returns to the basic page after printing.
if (parent._main._ivselectedparastatiko._epar_shortname.equals("ΑΛΠ") == false && parent._main._ivselectedparastatiko._epar_shortname.equals("ΑΠΥ") == false) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._b4xpages._showpage(ba,"pgBasicPage");
if (true) break;

case 70:
// Wait longer when a QR code was printed.
this.state = 75;
if (parent._ivtransaction._et_parochosqrcode.length()>5) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
// The pause is 4.3 s after a QR code and 2.3 s otherwise.
Common.Sleep(ba,this,(int) (4300));
this.state = 83;
return;

case 83:
this.state = 75;
if (true) break;

case 74:
this.state = 75;
Common.Sleep(ba,this,(int) (2300));
this.state = 84;
return;

case 84:
this.state = 75;
if (true) break;

case 75:
this.state = 76;
// The keypad comes back only after the pause, whichever route was taken.
parent._enablekeyboard(Common.True);
if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = -1;
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Prints today's report: company header, dated title, one block per VAT class with gross, VAT and
 * net, the grand totals, the cash and card split and a closing line. Each block comes from a query
 * over today's issued transactions with epar_id 1, 2, 5 or 6.
 */
public static class ResumableSub_PrintReportThermal extends BA.ResumableSub {
sk.zaldaro.tameio parent;
public ResumableSub_PrintReportThermal(sk.zaldaro.tameio parent) {
this.parent = parent;
}
/**
 * Permission names, kept in fields so the loop survives pauses.
 */
Object[] _permissionnames;
int _permissioncount;
int _i = 0;
String _myformat = "";
String _lvdate = "";
String _lvtime = "";
anywheresoftware.b4a.phone.Phone _phone = null;
String _permission = "";
boolean _result = false;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _itemheight = 0;
File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
String _lvsql = "";
/**
 * Grand totals accumulate the rounded figures of each class block.
 */
double _lvgrandtotal = 0;
double _lvgrandtotalfpa = 0;
double _lvgrandtotalkathari = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
double _lvtotal0 = 0;
double _lvtotalfpa0 = 0;
double _lvtotalkathari0 = 0;
double _lvtotal6 = 0;
double _lvtotalfpa6 = 0;
double _lvtotalkathari6 = 0;
double _lvtotal13 = 0;
double _lvtotalfpa13 = 0;
double _lvtotalkathari13 = 0;
double _lvtotal24 = 0;
double _lvtotalfpa24 = 0;
double _lvtotalkathari24 = 0;
double _lvtotal36 = 0;
double _lvtotalfpa36 = 0;
double _lvtotalkathari36 = 0;
double _lvtotal = 0;
double _lvtotalcash = 0;
double _lvtotalcard = 0;
double _ivtotalnew = 0;

// Each report section is drawn into a view, saved as a PNG snapshot and printed as an image.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_myformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Date and time are taken once at the start by switching the global date format for each part.
_lvdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
_lvtime = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// _startbluetooth is awaited, so its permission request is answered before the location request.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._startbluetooth());
this.state = 130;
return;

case 130:
this.state = 1;
_phone = new anywheresoftware.b4a.phone.Phone();
parent._rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 124;
return;

case 124:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_result) && anywheresoftware.b4a.keywords.Common.Not(parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
// Android 12 (API 31) and later need the Bluetooth permissions at runtime
this.state = 15;
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=31) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
_permissionnames = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT"};
_i = 0;
_permissioncount = _permissionnames.length;
this.state = 125;
if (true) break;

case 125:
this.state = 14;
if (_i < _permissioncount) {
this.state = 9;
_permission = BA.ObjectToString(_permissionnames[_i]);
}if (true) break;

case 9:
this.state = 10;
parent._rp.CheckAndRequest(ba,_permission);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 127;
return;

case 127:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 10:
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 13:
this.state = 126;
if (true) break;

case 126:
this.state = 125;
_i++;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
// One connect attempt when not connected.
if (anywheresoftware.b4a.keywords.Common.Not(parent._printer1._isconnected())) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._printer1._connect();
 if (true) break;

case 18:
this.state = 123;
// Without a connection the flow ends; _printref stays 1, so _printer1_connected runs the report
// later.
if (parent._printer1._isconnected()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// A non-cancellable progress dialog shows while the report prints and is hidden 5 s after the end.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Έκδοση αναφοράς..."),anywheresoftware.b4a.keywords.Common.False);
parent._printer1._reset();
parent._printer1._setcodepage(90);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Company header lines, centred, mostly at size 7.
_cs.Initialize().Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Append(BA.ObjectToCharSequence(main._comptitle+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compname+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compepaggelma+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compodos+" "+main._comparithmos+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compcity+" "+"ΤΚ."+main._comptk+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΦΜ:"+main._compafm+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΔΟΥ:"+main._compdoy+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΗΛ:"+main._comptel+"\n")).Pop();
// The header is drawn into the document panel and saved as parast.png.
parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblparastatiko.getObject()),BA.ObjectToCharSequence(parent._lblparastatiko.getText()));
parent._lblparastatiko.setHeight(_itemheight);
parent._pnlparastatiko.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlparastatiko.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 21:
this.state = 26;
// A missing file ends the report with an error toast and leaves the progress dialog showing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 26:
this.state = 27;
// Black and white at threshold 128, packed and printed.
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// The title holds the date and time taken at the start.
parent._lblprintrep.setText(BA.ObjectToCharSequence(_lvdate+" - "+_lvtime+"\n------- ΑΝΑΦΟΡΑ ΗΜΕΡΑΣ -------"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlprintrep.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 27:
this.state = 32;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
// The title image may be up to 560 high; the other sections are limited to 512.
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",(int) (400),(int) (560),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 32:
this.state = 33;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// The date format is set to year-month-day so the date formatter in the query gives the BETWEEN
// bounds, from 00:00:00 to 23:59:59 of today.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvgrandtotal = 0;
_lvgrandtotalfpa = 0;
_lvgrandtotalkathari = 0;
// Lines of VAT class 0 are grouped by rate, with net, VAT and gross summed per rate.
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 0\n";
// Only issued transactions count.
_lvsql = _lvsql+"AND et_issued = 1 \n";
// Only document types 1, 2, 5 and 6 count.
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor wrapper is reused for each query.
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal0 = 0;
_lvtotalfpa0 = 0;
_lvtotalkathari0 = 0;
if (true) break;

case 33:
this.state = 38;
// Only the first grouped row is read. With no rows the block prints zeros.
if (_crs.getRowCount()>0) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 1"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ 0%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal0 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa0 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
// Net is gross minus VAT: gross 124.00 and VAT 24.00 give 100.00.
_lvtotalkathari0 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal0-_lvtotalfpa0),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal0)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa0)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari0)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 37:
this.state = 38;
// The labels stay, and the amounts show 0 €.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 1"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ 0%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 38:
this.state = 39;
// Both columns take the left column's height, then the panel is saved as parast3.png.
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 39:
this.state = 44;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 41;
}else {
this.state = 43;
}if (true) break;

case 41:
this.state = 44;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 43:
this.state = 44;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 44:
this.state = 45;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
// The block is sent with _printimage.
parent._printer1._printimage(_myimage);
// Grand totals add each class's rounded gross, VAT and net.
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal0,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa0,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari0,(int) (2));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
// Class 1 follows, labelled category 2 with main._vatxamilo as its rate.
_lvsql = _lvsql+"AND eti_vat_class = 1\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal6 = 0;
_lvtotalfpa6 = 0;
_lvtotalkathari6 = 0;
if (true) break;

case 45:
this.state = 50;
if (_crs.getRowCount()>0) { 
this.state = 47;
}else {
this.state = 49;
}if (true) break;

case 47:
this.state = 50;
_crs.setPosition((int) (0));
// The rate is shown from main's setting, not from the query.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 2"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatxamilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal6 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa6 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari6 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal6-_lvtotalfpa6),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal6)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa6)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari6)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 49:
this.state = 50;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 2"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatxamilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 50:
this.state = 51;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 51:
this.state = 56;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 55:
this.state = 56;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 56:
this.state = 57;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal6,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa6,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari6,(int) (2));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
// Class 3 is next, labelled category 3 with main._vatmeiomeno.
_lvsql = _lvsql+"AND eti_vat_class = 3\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal13 = 0;
_lvtotalfpa13 = 0;
_lvtotalkathari13 = 0;
if (true) break;

case 57:
this.state = 62;
if (_crs.getRowCount()>0) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 59:
this.state = 62;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 3"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatmeiomeno)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal13 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa13 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari13 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal13-_lvtotalfpa13),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal13)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa13)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari13)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 61:
this.state = 62;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 3"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatmeiomeno)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 62:
this.state = 63;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 63:
this.state = 68;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 65:
this.state = 68;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 67:
this.state = 68;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 68:
this.state = 69;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Class 3 figures join the grand totals.
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal13,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa13,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari13,(int) (2));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
// Class 4, labelled category 4 with main._vatkanoniko.
_lvsql = _lvsql+"AND eti_vat_class = 4\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal24 = 0;
_lvtotalfpa24 = 0;
_lvtotalkathari24 = 0;
if (true) break;

case 69:
this.state = 74;
if (_crs.getRowCount()>0) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
_crs.setPosition((int) (0));
_lvtotal24 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa24 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari24 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal24-_lvtotalfpa24),(int) (2));
// This block's labels end without a trailing line break.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 4"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatkanoniko)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal24)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa24)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari24)+" €"));
 if (true) break;

case 73:
this.state = 74;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 4"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatkanoniko)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 74:
this.state = 75;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 75:
this.state = 80;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 77;
}else {
this.state = 79;
}if (true) break;

case 77:
this.state = 80;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 79:
this.state = 80;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 80:
this.state = 81;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Class 4 figures join the grand totals.
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal24,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa24,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari24,(int) (2));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
// Class 2 comes last, labelled category 5 with main._vatypsilo.
_lvsql = _lvsql+"AND eti_vat_class = 2\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal36 = 0;
_lvtotalfpa36 = 0;
_lvtotalkathari36 = 0;
if (true) break;

case 81:
this.state = 86;
if (_crs.getRowCount()>0) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 86;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 5"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatypsilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal36 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa36 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari36 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal36-_lvtotalfpa36),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal36)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa36)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari36)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 85:
this.state = 86;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 5"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatypsilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 86:
this.state = 87;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 87:
this.state = 92;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 89;
}else {
this.state = 91;
}if (true) break;

case 89:
this.state = 92;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 91:
this.state = 92;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 92:
this.state = 93;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal36,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa36,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari36,(int) (2));
// Grand totals block: collected, VAT and net.
parent._lblleft.setText(BA.ObjectToCharSequence("ΣΥΝ. ΕΙΣΠΡΑΞΗΣ"+anywheresoftware.b4a.keywords.Common.CRLF+"ΣΥΝ. ΦΠΑ"+anywheresoftware.b4a.keywords.Common.CRLF+"ΣΥΝ. ΚΑΘ. ΠΟΣΟΥ"));
// Each grand total is rounded to cents once more before printing.
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lvgrandtotal,(int) (2)))+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lvgrandtotalfpa,(int) (2)))+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lvgrandtotalkathari,(int) (2)))+" €"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 93:
this.state = 98;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 95;
}else {
this.state = 97;
}if (true) break;

case 95:
this.state = 98;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 97:
this.state = 98;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 98:
this.state = 99;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// The day's total is the sum of et_total over the same transactions.
_lvsql = "SELECT SUM(et_total) As 'ivTotal' FROM E_TRANSACTIONS \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
// The query text is logged.
anywheresoftware.b4a.keywords.Common.LogImpl("79110228",_lvsql,0);
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal = 0;
_lvtotalcash = 0;
_lvtotalcard = 0;
if (true) break;

case 99:
this.state = 104;
if (_crs.getRowCount()>0) { 
this.state = 101;
}else {
this.state = 103;
}if (true) break;

case 101:
this.state = 104;
_crs.setPosition((int) (0));
// A SUM over no rows still returns one row, whose value reads as 0.
_lvtotal = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("ivTotal"),(int) (2));
 if (true) break;

case 103:
this.state = 104;
_lvtotal = 0;
 if (true) break;

case 104:
this.state = 105;
_ivtotalnew = _crs.GetDouble("ivTotal");
// The card amount is the sum of payment rows for those transactions.
_lvsql = "SELECT SUM(etp_amount) As 'ivTotal2' FROM E_TRANS_PAYMENTS WHERE et_id in ("+anywheresoftware.b4a.keywords.Common.CRLF;
_lvsql = _lvsql+"SELECT et_id FROM E_TRANSACTIONS WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+")";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
if (true) break;

case 105:
this.state = 110;
// With no payment rows or a zero total, cash and card both stay 0.
if (_crs.getRowCount()>0 && _lvtotal>0) { 
this.state = 107;
}else {
this.state = 109;
}if (true) break;

case 107:
this.state = 110;
_crs.setPosition((int) (0));
// Card total rounded to cents.
_lvtotalcard = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("ivTotal2"),(int) (2));
// Cash is the rest: a total of 150.00 with 40.00 by card leaves 110.00.
_lvtotalcash = anywheresoftware.b4a.keywords.Common.Round2(_lvtotal-_lvtotalcard,(int) (2));
 if (true) break;

case 109:
this.state = 110;
if (true) break;

case 110:
this.state = 111;
// Cash and card lines.
parent._lblleft.setText(BA.ObjectToCharSequence("ΜΕΤΡΗΤΑ:"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΡΤΑ:"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotalcash)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalcard)+" €"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 111:
this.state = 116;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 113;
}else {
this.state = 115;
}if (true) break;

case 113:
this.state = 116;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 115:
this.state = 116;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 116:
this.state = 117;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Closing line of the report.
parent._lblprintrep.setText(BA.ObjectToCharSequence("------- ΤΕΛΟΣ ΑΝΑΦΟΡΑΣ -------"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlprintrep.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 117:
this.state = 122;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png")) { 
this.state = 119;
}else {
this.state = 121;
}if (true) break;

case 119:
this.state = 122;
// The closing image may be up to 560 high, like the title.
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",(int) (400),(int) (560),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 121:
this.state = 122;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 122:
this.state = 123;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// A long paper feed after the report.
parent._printer1._printandfeedpaper((int) (120));
// The report is no longer pending, so a later connection will not print it again.
parent._printref = (int) (0);
// The progress dialog stays up 5 s more, then it is hidden.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5000));
this.state = 128;
return;

case 128:
this.state = 123;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 123:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * ESC/POS command strings used by the USB test for double-size text.
 */
public b4a.example.ble.esc_pos _esc_pos = null;

/**
 * Makes sure the Bluetooth adapter is on. When it is off, ResumableSub_EnableBluetooth enables it
 * and a failure shows a toast. The final state goes into _bluetoothstate. The sub completes with
 * null, so callers wait for it to finish rather than for a value.
 */
public static class ResumableSub_StartBluetooth extends BA.ResumableSub {
public ResumableSub_StartBluetooth(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// An adapter already on skips enabling and the failure check, going straight to recording the
// state.
if (!parent._admin.IsEnabled()) { 
this.state = 3;
} if (true) break;

case 3:
this.state = 4;
// Waits for the enabling flow. Its completion value is the enabled result.
parent.__c.WaitFor("complete", ba, this, parent._enablebluetooth());
this.state = 9;
return;
case 9:
this.state = 4;
// The enabling result arrives as the first resume value.
_success = (Boolean) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// Only a false result from the enabling flow shows the failure toast.
if (_success==parent.__c.False) { 
this.state = 6;
} if (true) break;

case 6:
this.state = 7;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Failed to enable bluetooth"),parent.__c.True);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
// The state is read again from the adapter, so it reflects the real outcome either way.
parent._bluetoothstate = parent._admin.IsEnabled();
;
 if (true) break;
}
}
}
}
/**
 * Test print over USB. It finds the device, asks for USB permission when needed, prints a fixed
 * text line, a bitmap of the report title panel, a barcode and a double-size line, then closes the
 * connection. With no device found nothing happens.
 */
public static class ResumableSub_TestUSBPrint extends BA.ResumableSub {
public ResumableSub_TestUSBPrint(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
usb_printer _usbp = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _itemheight = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_usbp = new usb_printer();
_usbp._initialize(ba,parent,"USB");
 if (true) break;

case 1:
this.state = 14;
// Without a device the flow ends at once.
if (_usbp._findadbdevice()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Permission is asked only when missing.
if (_usbp._haspermission()==parent.__c.False) { 
this.state = 6;
} if (true) break;

case 6:
this.state = 7;
_usbp._requestpermission();
// wait until the activity resumes after the permission dialog
parent.__c.WaitFor("activity_resume", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 8;
// The connection opens after permission is settled.
_usbp._openconnection();
_usbp._writeline("ΟΛΥΜΠΙΑΚΟΣ");
// The report title panel is reused to draw a fixed test text, saved as parast.png.
parent._lblprintrep.setText(BA.ObjectToCharSequence("Τστεαδ - ΟΛΥΗ\n------- ΑΝΑΦΟΡΑ ΗΜΕΡΑΣ -------"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirInternal(),"parast.png",parent.__c.False);
parent._pnlprintrep.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 if (true) break;

case 8:
this.state = 13;
if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),"parast.png")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// Fitted inside 400 by 560, keeping the aspect ratio.
_bmp.InitializeResize(parent.__c.File.getDirInternal(),"parast.png",(int) (400),(int) (560),parent.__c.True);
 if (true) break;

case 12:
this.state = 13;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),parent.__c.True);
return;

case 13:
this.state = 14;
// The bitmap is sent as is; the USB printer class does the conversion.
_usbp._printbitmap(_bmp);
_usbp._writebarcode("1287319827316");
// The double-size commands wrap the fixed text.
_usbp._writeline(parent._esc_pos._doubleon+"ΟΛΥΜΠΙΑΚΟΣ"+parent._esc_pos._doubleoff);
// The connection is closed after the test.
_usbp._closeconnection();
 if (true) break;

case 14:
this.state = -1;
;
 if (true) break;
}
}
}
}
/**
 * Adds one order line for the typed price and quantity to the department whose gt_tm_no is tmNo.
 * It follows the item path (clvItems_ItemClick): the department's VAT class picks the rate, the
 * typed price includes VAT, and a gross amount over the department's limit is refused.
 */
public String  _additemfromtmima(String _tmno) throws Exception{
sk.zaldaro.ctmimata _lvselectedtmima = null;
sk.zaldaro.ctmimata _lvtm = null;
sk.zaldaro.ctransitems _c = null;
double _lvfactor = 0;
int _lvtemptotal = 0;
int _i = 0;
B4XViewWrapper _p = null;
// Nothing is recorded while the price is zero.
if (_ivprice<=0) { 
return "";};
// The first department with this number is used. If none matches, the new, unfilled ctmimata
// (limit 0) is used, so the line is refused below.
_lvselectedtmima = new sk.zaldaro.ctmimata();
{
// Departments come from main._ivtmimata in stored order.
final int limit1 = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; _i <= limit1 ;_i = _i + 1 ) {
_lvtm = (sk.zaldaro.ctmimata)(main._ivtmimata.Get(_i));
// The number is matched with equals against _gt_tm_no, so case and spacing must match exactly.
if (_tmno.equals(_lvtm._gt_tm_no)) { 
_lvselectedtmima = _lvtm;
break;};
 }
};
// over the department's limit: warn and keep the typed price and quantity
if (_ivprice*_ivquantity>_lvselectedtmima._gt_limit) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Η τιμή του είδους ξεπερνάει το όριο του τμήματος!\n"+_lvselectedtmima._gt_full_name+" - Όριο: "+BA.NumberToString(_lvselectedtmima._gt_limit)+"€"),BA.ObjectToCharSequence("Προσοχή"),ba);
return "";};
// From here on the order counts as started.
_isinorder = Common.True;
_c = new sk.zaldaro.ctransitems();
_c._eit_id = (int) (0);
// The line is named after the department, not after an item.
_c._eti_description = _lvselectedtmima._gt_name;
_c._eti_disc_perc = 0;
_c._eti_disc_vat_sum = 0;
_c._eti_disc_value = 0;
_c._eti_quantity = _ivquantity;
_c._eti_unit_price = _ivprice;
// VAT class, exemption and fee fields are copied from the department.
_c._eti_vat_class = _lvselectedtmima._gt_vat_class;
_c._eti_vatexem = _lvselectedtmima._gt_vatexem;
_c._eti_vatexemubl = _lvselectedtmima._gt_vatexemubl;
_c._eti_istelh = _lvselectedtmima._gt_istelh;
_c._eti_telhcategory = _lvselectedtmima._gt_telhcategory;
// VAT rate by the department's VAT class; class 4 and any unlisted class take the standard rate.
switch (BA.switchObjectToInt(_lvselectedtmima._gt_vat_class,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_c._eti_vat_factor = 0;
 break; }
case 1: {
_c._eti_vat_factor = main._vatxamilo;
 break; }
case 2: {
_c._eti_vat_factor = main._vatypsilo;
 break; }
case 3: {
_c._eti_vat_factor = main._vatmeiomeno;
 break; }
default: {
_c._eti_vat_factor = main._vatkanoniko;
 break; }
}
;
// The gross factor for splitting: a rate of 13 gives 1.13, so a gross of 11.30 is 10.00 net and
// 1.30 VAT.
_lvfactor = (_c._eti_vat_factor+100)/(double)100;
// Types 0 to 2 are kept; an unlisted department type is recorded as type 1.
if (_lvselectedtmima._gt_type>=0 && _lvselectedtmima._gt_type<=2) { 
_c._eti_type = _lvselectedtmima._gt_type;
 }else {
_c._eti_type = (int) (1);
 };
// The typed price includes VAT: the net is split off and rounded, and the VAT is the rest.
_c._eti_tot_value = Common.Round2(_c._eti_quantity*_ivprice/(double)_lvfactor,(int) (2));
// VAT is gross minus rounded net, so net and VAT add back to the gross.
_c._eti_vat_sum = Common.Round2(_ivprice*_ivquantity-_c._eti_tot_value,(int) (2));
// The total grows by the gross line amount and is rounded to cents; 10.10 plus 0.20 shows 10.3.
_ivtotal = Common.Round2(_ivtotal+_ivprice*_ivquantity,(int) (2));
_lvtemptotal = (int) (_ivtotal);
// A whole total is shown without decimals.
if (_ivtotal==_lvtemptotal) { 
_lblsum.setText(BA.ObjectToCharSequence("Σύνολο: "+BA.NumberToString(_lvtemptotal)+"€"));
 }else {
_lblsum.setText(BA.ObjectToCharSequence("Σύνολο: "+BA.NumberToString(_ivtotal)+"€"));
 };
// One more line in the count label.
_ivitemscounter = (int) (_ivitemscounter+1);
_lblitenno.setText(BA.ObjectToCharSequence(_ivitemscounter));
_ividcounter = (int) (_ividcounter+1);
// The id comes from the counter deletes never lower.
_c._eti_id = _ividcounter;
// The line is stored before its row is built, the same order the item-list path uses.
_ivlisttransitems.Add((Object)(_c));
_p = _createsimpleitemwithimg(Colors.RGB((int) (246),(int) (246),(int) (246)),_c,(sk.zaldaro.citems)(Common.Null),Common.DipToCurrent((int) (260)),BA.NumberToString(0),"");
// The row keeps the line as its value for deletes and total recalculation.
_clvdata._add(_p,(Object)(_c));
// Keypad reset for the next line.
_lbltotal.setText(BA.ObjectToCharSequence("0"));
_ivprice = 0;
_ivquantity = 1;
_lblquantity.setText(BA.ObjectToCharSequence("1"));
return "";
}
public String  _btnfive_click() throws Exception{
// Five follows the shared digit rules.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "5";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "5";
} else {
_candidate = _pricetext + "5";
}
// With the label "3.1", 5 passes both checks and the price becomes 3.15.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
// The two-decimal check uses the label before the new digit.
if (_lbltotal.getText().contains(".")) {
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "05" becomes "5".
if (!_candidate.equals("05")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btneight_click() throws Exception{
// Eight follows the shared digit rules.
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "8";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "8";
} else {
_candidate = _pricetext + "8";
}
// A value above main._ivmaxprice is refused.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// From price 0 the candidate "08" collapses to "8".
if (!_candidate.equals("08")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
/**
 * Cancels the whole order after confirmation.
 */
public String  _btnac_click() throws Exception{
// Nothing entered yet, nothing to cancel
if (_lblsum.getText().equals("Σύνολο: 0€") && _lbltotal.getText().equals("0") && _lblquantity.getText().equals("1")) { 
// A freshly cleared screen compares equal to these three texts, so nothing is asked.
return "";};
// Msgbox2 waits for the answer; only Yes clears the order through _clearall.
if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να ακυρώσετε τη συγκεκριμένη παραγγελία;"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap)(Common.Null),ba)==Common.DialogResponse.POSITIVE) { 
_clearall();
 };
return "";
}
/**
 * Clears the typed price and quantity but keeps the order lines and the total.
 */
public String  _btncl_click() throws Exception{
_ivprice = 0;
_lbltotal.setText(BA.ObjectToCharSequence("0"));
_ivquantity = 1;
_lblquantity.setText(BA.ObjectToCharSequence("1"));
return "";
}
/**
 * Removes the line whose delete button was tapped from the screen and from _ivlisttransitems,
 * matching by _eti_id, then rebuilds the total.
 */
public String  _btndeleteitem_click() throws Exception{
sk.zaldaro.ctransitems _deleteditem = null;
int _i = 0;
// The tag is the ctransitems that _createsimpleitemwithimg put on the row's delete button.
_deleteditem = (sk.zaldaro.ctransitems)(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (android.widget.Button)(Common.Sender(ba)))).getTag());
{
// The row is found by id, not by position, since earlier deletes shift the positions.
final int limit3 = (int) (_clvdata._getsize()-1);
for (_i = (int) (0) ; _i <= limit3 ;_i = _i + 1 ) {
// Ids are distinct within the order, so the first match is the row, and the loop stops there.
if (((sk.zaldaro.ctransitems)(_clvdata._getvalue(_i)))._eti_id==_deleteditem._eti_id) { 
_clvdata._removeat(_i);
break;};
 }
};
{
// The same line is removed from the stored list so payment and printing no longer see it.
final int limit9 = (int) (_ivlisttransitems.getSize()-1);
for (_i = (int) (0) ; _i <= limit9 ;_i = _i + 1 ) {
// Matched by id as well, so list and rows stay in step.
if (((sk.zaldaro.ctransitems)(_ivlisttransitems.Get(_i)))._eti_id==_deleteditem._eti_id) { 
_ivlisttransitems.RemoveAt(_i);
break;};
 }
};
// Rebuilds the total from the remaining rows and lowers the item count by one.
_calculatetotal();
return "";
}
public String  _lblmenu_click() throws Exception{
// The menu page is created and registered only on the first click; 2 makes its close return here.
if (_pgmenupage.IsInitialized()==Common.False) { 
_pgmenupage._initialize(ba);
b4xpages._addpage(ba,"pgMenuPage",(Object)(_pgmenupage));
 };
((sk.zaldaro.menu)(b4xpages._getpage(ba,"pgMenuPage")))._ivfrom = (int) (2);
// The menu page is shown after its source marker is set.
b4xpages._showpage(ba,"pgMenuPage");
return "";
}
/**
 * Each time the page shows, labels and level are refreshed; the one-off layout part is skipped
 * after the first time.
 */
public String  _b4xpage_appear() throws Exception{
_setwindowsimple();
return "";
}
/**
 * Setup waits for Bluetooth and permissions, so it runs as a resumable sub.
 */
public void  _b4xpage_created(B4XViewWrapper _rootview) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_rootview);
rsub.resume(ba, null);
}
/**
 * b4xpages waits for the returned wrapper's result, and True lets the page close.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The card flow pauses for 1.5 s, so it runs as a resumable sub.
 */
public void  _btncard_click() throws Exception{
ResumableSub_btnCard_Click rsub = new ResumableSub_btnCard_Click(this);
rsub.resume(ba, null);
}
/**
 * The cash flow pauses for 1.5 s, so it runs as a resumable sub.
 */
public void  _btncash_click() throws Exception{
ResumableSub_btnCash_Click rsub = new ResumableSub_btnCash_Click(this);
rsub.resume(ba, null);
}
/**
 * Raised by escposprinter under the Printer1 prefix with the outcome of a connect attempt. A print
 * that ended because the printer was not connected yet (_printref or _salesref still 1) runs again.
 */
public String  _printer1_connected(boolean _success) throws Exception{
// Every connect outcome is logged.
Common.LogImpl("76881921","Connected: "+BA.ObjectToString(_success),0);
if (_success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Printer Connected successfully"),Common.False);
// The connected printer's MAC is written to every G_CONFIG row.
main._sql1.ExecNonQuery2("UPDATE G_CONFIG set printerMAC = ? ",Common.ArrayToList(new Object[]{(Object)(_printer1._connectedmac())}));
// previewtransaction reconnects its own printer to this MAC.
_ivmacaddress = _printer1._connectedmac();
// A pending report wins over a pending sale print when both markers are set.
if (_printref>0) { 
_printreportthermal();
 }else if (_salesref>0) { 
_printparastatiko();
 };
 }else {
// A failure shows the driver's error message; nothing is retried here.
Common.MsgboxAsync(BA.ObjectToCharSequence(_printer1._connectederrormsg()),BA.ObjectToCharSequence("Error connecting."),ba);
 };
return "";
}
/**
 * Printer errors are only logged with the last exception's message.
 */
public String  _printer1_error() throws Exception{
Common.LogImpl("76881930","Error: "+Common.LastException(ba).getMessage(),0);
return "";
}
/**
 * Data sent back by the printer is ignored.
 */
public String  _printer1_newdata(byte[] _data) throws Exception{
return "";
}
/**
 * Renders the order lines, the VAT summary (documents with a customer) and the total with the
 * payment type as images, printed in that order.
 */
public String  _printbody() throws Exception{
String _lvtotal = "";
int _i = 0;
sk.zaldaro.ctransitems _lvitem = null;
double _lvvatsum = 0;
String _lvfinalprice = "";
int _lvtotalint = 0;
StringUtils _su = null;
int _iheight = 0;
int _iheight2 = 0;
File.OutputStreamWrapper _out = null;
CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
// Both columns start empty, so no text from an earlier print remains.
_lblitemleft.setText(BA.ObjectToCharSequence(""));
_lblitemright.setText(BA.ObjectToCharSequence(""));
// Both columns grow line by line, so their rows stay aligned in the snapshot.
for (_i = 0; _i <= _ivlisttransitems.getSize()-1; _i++) {
_lvitem = (sk.zaldaro.ctransitems)(_ivlisttransitems.Get(_i));
// The printed amount is net plus VAT, the gross line amount, rounded to cents.
_lvvatsum = Common.Round2(_lvitem._eti_tot_value+_lvitem._eti_vat_sum,(int) (2));
// 12 prints "12,00", 12.5 prints "12,50".
if ((int) _lvvatsum==_lvvatsum) { 
// A whole amount gets ",00" appended.
_lvtotal = BA.NumberToString(_lvvatsum)+",00";
 }else {
// The decimal point becomes a comma.
_lvtotal = BA.NumberToString(_lvvatsum).replace(".",",");
// A single decimal gets a trailing zero.
if (Regex.Split(",",_lvtotal)[1].length()==1) { 
_lvtotal = _lvtotal+"0";};
 };
// Documents with a customer take two lines an item: quantity x unit price beside the VAT rate,
// then the description beside the line total. Others take one line.
if (main._ivselectedparastatiko._epar_requiredcustomer==1) { 
// The first line holds quantity x unit price: 2 at 3.5 reads "2 x 3.5€".
_lvfinalprice = BA.NumberToString(_lvitem._eti_quantity)+" x "+BA.NumberToString(_lvitem._eti_unit_price)+"€";
// Text longer than 31 characters is cut to its first 30.
if (_lvfinalprice.length()>31) { 
_lvfinalprice = _lvfinalprice.substring(0,30);};
_lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText()+_lvfinalprice+Common.CRLF+_lvitem._eti_description));
_lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText()+BA.NumberToString(_lvitem._eti_vat_factor)+"%"+Common.CRLF+_lvtotal+"€ "));
 }else {
// The single line holds quantity x description, cut the same way.
_lvfinalprice = BA.NumberToString(_lvitem._eti_quantity)+" x "+_lvitem._eti_description;
if (_lvfinalprice.length()>31) { 
_lvfinalprice = _lvfinalprice.substring(0,30);};
_lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText()+_lvfinalprice));
_lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText()+_lvtotal+"€ "+BA.NumberToString(_lvitem._eti_vat_factor)+"%"));
 };
// No line break after the last item, so no empty row at the end.
if (_i<_ivlisttransitems.getSize()-1) { 
_lblitemleft.setText(BA.ObjectToCharSequence(_lblitemleft.getText()+Common.CRLF));
_lblitemright.setText(BA.ObjectToCharSequence(_lblitemright.getText()+Common.CRLF));
 };
}
_su = new StringUtils();
// Both labels take the left column's height; they have the same number of lines.
_iheight = _su.MeasureMultilineTextHeight((TextView)(_lblitemleft.getObject()),BA.ObjectToCharSequence(_lblitemleft.getText()));
_lblitemleft.setHeight(_iheight);
_lblitemright.setHeight(_iheight);
_pnlitem.setHeight(_lblitemleft.getHeight());
// The item block is saved as parast3.png.
_out = File.OpenOutput(File.getDirInternal(),"parast3.png",Common.False);
_pnlitem.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
if (File.Exists(File.getDirInternal(),"parast3.png")) { 
_bmp.InitializeResize(File.getDirInternal(),"parast3.png",(int) (400),(int) (512),Common.True);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return "";
 };
// Black and white at threshold 128, packed and printed.
_myimage = _printer1._imagetobwimage(_bmp);
_myimage = _printer1._thresholdimage(_myimage,(int) (128));
_myimage = _printer1._packimage(_myimage);
_printer1._printimage(_myimage);
// The VAT summary prints only for documents that require a customer.
if (main._ivselectedparastatiko._epar_requiredcustomer==1) { 
_printfpakathari();};
// The total uses the transaction's stored _et_total, not _ivtotal.
_lvtotalint = (int) (_ivtransaction._et_total);
// The total is formatted like the line amounts: 12 prints "12,00", 12.5 prints "12,50".
if (_lvtotalint==_ivtransaction._et_total) { 
_lvtotal = BA.NumberToString(_lvtotalint)+",00";
 }else {
_lvtotal = BA.NumberToString(_ivtransaction._et_total).replace(".",",");
if (Regex.Split(",",_lvtotal)[1].length()==1) { 
_lvtotal = _lvtotal+"0";};
 };
_lbltotaltitle.setText(BA.ObjectToCharSequence("ΣΥΝΟΛΟ"));
_lbltotalright.setText(BA.ObjectToCharSequence(_lvtotal+"€"));
// A cash flag of 1 prints cash, any other value prints card.
if (_ivtransaction._et_cash==1) { 
_lblpaymenttype.setText(BA.ObjectToCharSequence("ΤΡΟΠΟΣ ΠΛΗΡΩΜΗΣ: ΜΕΤΡΗΤΑ"));
 }else {
_lblpaymenttype.setText(BA.ObjectToCharSequence("ΤΡΟΠΟΣ ΠΛΗΡΩΜΗΣ: POS - ΚΑΡΤΑ"));
 };
_iheight = _su.MeasureMultilineTextHeight((TextView)(_lbltotaltitle.getObject()),BA.ObjectToCharSequence(_lbltotaltitle.getText()));
_iheight2 = _su.MeasureMultilineTextHeight((TextView)(_lblpaymenttype.getObject()),BA.ObjectToCharSequence(_lblpaymenttype.getText()));
_lbltotaltitle.setHeight(_iheight);
_lbltotalright.setHeight(_iheight);
_lblpaymenttype.setHeight(_iheight2);
// The panel gets 30% extra over its two labels: 40 and 30 px make 91.
_pnltotal.setHeight((int) ((_iheight+_iheight2)*1.3));
_out = File.OpenOutput(File.getDirInternal(),"parast.png",Common.False);
_pnltotal.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
if (File.Exists(File.getDirInternal(),"parast.png")) { 
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (512),Common.True);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return "";
 };
_myimage = _printer1._imagetobwimage(_bmp);
_myimage = _printer1._thresholdimage(_myimage,(int) (128));
_myimage = _printer1._packimage(_myimage);
// The total block is sent with _printimagegeo.
_printer1._printimagegeo(_myimage);
return "";
}
/**
 * Prints net value and VAT per VAT class between two dashed lines, rendered as an image.
 */
public String  _printfpakathari() throws Exception{
sk.zaldaro.ctransitems _atransitems = null;
// Net and VAT sums are indexed by VAT class 0 to 4.
double[] _supval = new double[5];
double[] _suppfparosia = new double[5];
// Rates are indexed by VAT class: class 0 is 0%, classes 1 to 4 take main's four rates.
double[] _rate = new double[]{0,main._vatxamilo,main._vatypsilo,main._vatmeiomeno,main._vatkanoniko};
int _i = 0;
int _k = 0;
int[] _order = null;
CSBuilder _cs = null;
int _iheight = 0;
File.OutputStreamWrapper _out = null;
CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
// A dashed rule is written as text before the image, and another after it.
_printer1._writestring("-------------------------------");
for (_i = 0; _i <= _ivlisttransitems.getSize()-1; _i++) {
_atransitems = (sk.zaldaro.ctransitems)(_ivlisttransitems.Get(_i));
// Each line's class picks the slot it adds to.
_k = _atransitems._eti_vat_class;
// Class 0 sums raw net values; classes 1 to 4 round each line and the running sums. Other
// classes are left out.
if (_k==0) { 
_supval[0] = _supval[0]+_atransitems._eti_tot_value;
 }else if (_k>0 && _k<5) { 
_supval[_k] = Common.Round2(_supval[_k]+Common.Round2(_atransitems._eti_tot_value,(int) (2)),(int) (2));
_suppfparosia[_k] = Common.Round2(_suppfparosia[_k]+Common.Round2(_atransitems._eti_vat_sum,(int) (2)),(int) (2));
 };
}
_cs = new CSBuilder();
_cs.Initialize();
// The 0% line shows only the net, since that class carries no VAT, and only when the net is above
// 0.
if (_supval[0]>0) { 
_cs.Size((int) (13)).Append(BA.ObjectToCharSequence("0% Καθ. αξία: "+BA.NumberToString(_supval[0])+"€\n")).Pop();};
// Lines print in the order class 1, 3, 4, 2, each with its rate from main.
_order = new int[]{1,3,4,2};
// Classes are printed in the order 1, 3, 4, 2, each only when its net is above 0.
for (_i = 0; _i <= 3; _i++) {
_k = _order[_i];
// Two class 3 lines of net 10.00 and 5.50 with VAT 1.30 and 0.72 print one line with 15.5 net and
// 2.02 VAT.
if (_supval[_k]>0) { 
_cs.Size((int) (13)).Append(BA.ObjectToCharSequence(BA.NumberToString(_rate[_k])+"% Καθ. αξία: "+BA.NumberToString(_supval[_k])+"€\nΦΠΑ: "+BA.NumberToString(_suppfparosia[_k])+"€\n")).Pop();};
}
_lblbottom.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The label and panel are made 9 dip shorter than the measured text height.
_iheight = new StringUtils().MeasureMultilineTextHeight((TextView)(_lblbottom.getObject()),BA.ObjectToCharSequence(_lblbottom.getText()))-Common.DipToCurrent((int) (9));
_lblbottom.setHeight(_iheight);
_pnlbottom.setHeight(_iheight);
_out = File.OpenOutput(File.getDirInternal(),"parast.png",Common.False);
_pnlbottom.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
if (File.Exists(File.getDirInternal(),"parast.png")) { 
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (512),Common.True);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return "";
 };
_myimage = _printer1._imagetobwimage(_bmp);
_myimage = _printer1._thresholdimage(_myimage,(int) (128));
_myimage = _printer1._packimage(_myimage);
_printer1._printimagegeo(_myimage);
// The closing dashed rule.
_printer1._writestring("-------------------------------");
return "";
}
/**
 * Renders the customer block of main._ivselectcustomer centred and prints it as an image.
 */
public String  _printcustomer() throws Exception{
CSBuilder _cs = null;
int _iheight = 0;
File.OutputStreamWrapper _out = null;
CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
// All seven lines are centred, mostly at size 7 with the two address lines at 8.
Layout.Alignment _center = BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER");
_cs = new CSBuilder();
// Customer data comes from main._ivselectcustomer.
_cs.Initialize().Size((int) (7)).Alignment(_center).Append(BA.ObjectToCharSequence("ΣΤΟΙΧΕΙΑ ΠΕΛΑΤΗ:\n")).Pop();
_cs.Size((int) (7)).Alignment(_center).Append(BA.ObjectToCharSequence(main._ivselectcustomer._ec_comp_name+"\n")).Pop();
_cs.Size((int) (8)).Alignment(_center).Append(BA.ObjectToCharSequence(main._ivselectcustomer._ec_address+" "+main._ivselectcustomer._ec_address_number+"\n")).Pop();
_cs.Size((int) (8)).Alignment(_center).Append(BA.ObjectToCharSequence(main._ivselectcustomer._ec_tk+", "+main._ivselectcustomer._ec_city+"\n")).Pop();
_cs.Size((int) (7)).Alignment(_center).Append(BA.ObjectToCharSequence(main._ivselectcustomer._ec_profession+"\n")).Pop();
_cs.Size((int) (7)).Alignment(_center).Append(BA.ObjectToCharSequence("ΑΦΜ: "+main._ivselectcustomer._ec_afm+"\n")).Pop();
_cs.Size((int) (7)).Alignment(_center).Append(BA.ObjectToCharSequence("ΔΟΥ: "+main._ivselectcustomer._ec_doy+"\n")).Pop();
_lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
_iheight = new StringUtils().MeasureMultilineTextHeight((TextView)(_lblparastatiko.getObject()),BA.ObjectToCharSequence(_lblparastatiko.getText()));
_lblparastatiko.setHeight(_iheight);
_pnlparastatiko.setHeight(_iheight);
_out = File.OpenOutput(File.getDirInternal(),"parast.png",Common.False);
_pnlparastatiko.Snapshot().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new CanvasWrapper.BitmapWrapper();
if (File.Exists(File.getDirInternal(),"parast.png")) { 
_bmp.InitializeResize(File.getDirInternal(),"parast.png",(int) (400),(int) (512),Common.True);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),Common.True);
return "";
 };
_myimage = _printer1._imagetobwimage(_bmp);
_myimage = _printer1._thresholdimage(_myimage,(int) (128));
_myimage = _printer1._packimage(_myimage);
// The customer block is sent with _printimagegeo.
_printer1._printimagegeo(_myimage);
return "";
}
/**
 * Prints the transaction's QR code as 24-row slices of a dithered bitmap, then the provider trailer.
 */
public static class ResumableSub_PrintQR extends BA.ResumableSub {
public ResumableSub_PrintQR(sk.zaldaro.tameio parent) {
this.parent = parent;
}
sk.zaldaro.tameio parent;
/**
 * QR image generator, initialized with 290.
 */
qrgenerator _qr = null;
boolean _highdensity = false;
boolean _dots24 = false;
int _sliceheight = 0;
CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
int _lastslice = 0;
int _excess = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_qr = new qrgenerator();
_qr._initialize(ba,(int) (290));
// The printer is reset before the QR output.
parent._printer1._reset();
// Both flags are fixed, so the slices are 24 rows high at high density.
_highdensity = Common.True;
// High density and 24-dot mode are both fixed on.
_dots24 = Common.True;
_sliceheight = (int) (24);
// The QR code encodes the transaction's _et_parochosqrcode text.
_bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_qr._create(parent._ivtransaction._et_parochosqrcode).getObject()));
// Scaled to fit 360 by 360, keeping the square shape.
_bmp = _bmp.Resize((float) (360),(float) (360),Common.True);
// Converted to the driver's black and white image.
_myimage = parent._printer1._imagetobwimage(_bmp);
// Dithered rather than thresholded, with 200 passed to the dither.
_myimage = parent._printer1._ditherimage2d(_myimage,(int) (200));
// Last slice index: a 360-row image gives 360/24 - 1 = 14, so slices 0 to 14 print.
_lastslice = (int) (_myimage.Height/(double)_sliceheight-1);
// Rows left over after whole slices.
_excess = (int) (_myimage.Height%_sliceheight);
// When rows are left over, the last index drops by one more.
if (_excess>0) { 
_lastslice = (int) (_lastslice-1);};
// Line spacing is set to 0 before the slices are sent.
parent._printer1._setlinespacing((int) (0));
// A line feed separates the QR code from what was printed before.
parent._printer1._writestring("\n");
// Print the image slice by slice
for (_i = 0; _i <= _lastslice; _i++) {
// Each slice packs 24 rows into one printer band at the image's width.
parent._printer1._printimage2(_myimage.Width,parent._printer1._packimageslice(_myimage,_i,_dots24),_highdensity,_dots24);
}
// A fixed trailer follows the QR code.
parent._printer1._writestring(" \nSAMPLE PROVIDER S.A.\nhttps://www.provider.example");
// A 200 ms pause, then the sub completes.
Common.Sleep(ba,this,(int) (200));
this.state = -1;
return;
}
}
}
}
}
