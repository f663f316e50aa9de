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

/**
 * Keypad screen for entering an item's price and quantity and posting it to a department. It also
 * keeps the running total, the item count and the list of transaction items.
 */
public class tameio extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
 public b4a.example3.customlistview _clvdata = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblitenno = null;
 public anywheresoftware.b4a.objects.PanelWrapper _pnlkeyboard = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm1 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm2 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm3 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm4 = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblsum = null;
 public double _ivtotal = 0;
 public double _ivprice = 0;
 public double _ivquantity = 0;
 public int _ivitemscounter = 0;
 public int _ividcounter = 0;
 public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
 public anywheresoftware.b4a.objects.collections.List _ivlisttransitems = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblquantity = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btnreport = null;
 public boolean _isinorder = false;
 public anywheresoftware.b4a.objects.ButtonWrapper _btnitems = null;
 public b4a.example3.customlistview _clvitems = null;
 public anywheresoftware.b4a.objects.EditTextWrapper _etitems = null;
 public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btnlevel = null;
 public int _ivlevel = 0;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm7 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm8 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm9 = null;
 public anywheresoftware.b4a.objects.ButtonWrapper _btntm10 = null;
 public String _ivcomments = "";
 public anywheresoftware.b4a.objects.LabelWrapper _lblcomments = null;
 public anywheresoftware.b4a.objects.EditTextWrapper _etcomments = null;
// Digit keys append their digit to the typed price, refusing values over the maximum
// and more than two decimals; a leading zero is dropped.
public String  _btnfour_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "4";
String _candidate;
// The label, not _ivprice, decides whether a point is pending, because "12." parses to 12 and the
// number alone no longer shows the dot. For example, price 12 with label "12." gives a candidate
// of "12.4", while label "12" gives "124".
if (_hasdot) {
_candidate = _lbltotal.getText() + "4";
} else {
_candidate = _pricetext + "4";
}
// The candidate is checked against main._ivmaxprice before the label is touched, so a digit that
// would pass the maximum is ignored.
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
// The decimal check reads the label before the new digit is added, so "12.4" still accepts one
// more digit and "12.45" accepts no more. This runs after the maximum check, so a digit that fails
// either check leaves both the label and the price unchanged.
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
// Regex.Split takes a regular expression, where "." would match any character, so the point is
// first turned into a comma and the split is done on that.
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
// When the price is 0 its text is "0", so the first digit would give "04". That case keeps the
// bare digit instead.
if (!_candidate.equals("04")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnitems_click() throws Exception{
// On level 1 this button opens the item search list. On any other level it opens the comments
// editor, filled with the comments stored so far.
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
public String  _btnlevel_click() throws Exception{
// Toggles between levels 1 and 2, and any value other than 1 switches to 1. changelevel must run
// after _ivlevel is set, because it reads it.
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
public String  _btnmulti_click() throws Exception{
// The typed number becomes the quantity for the next item, and the keypad is cleared for the
// price. Double.parseDouble also accepts a trailing point, so "3." is read as 3.
double _quantity = Double.parseDouble(_lbltotal.getText().trim());
_ivquantity = _quantity;
int _wholequantity = (int) _quantity;
// A whole quantity is shown without decimals: 3.0 shows as "3", while 2.5 shows as "2.5".
if (_wholequantity == _quantity) { 
_lblquantity.setText(BA.ObjectToCharSequence(Integer.valueOf(_wholequantity)));
 }else {
_lblquantity.setText(BA.ObjectToCharSequence(Double.valueOf(_quantity)));
 };
_lbltotal.setText(BA.ObjectToCharSequence("0"));
_ivprice = 0.0;
return "";
}
public String  _btnnine_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "9";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "9";
} else {
_candidate = _pricetext + "9";
}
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
if (!_candidate.equals("09")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnone_click() throws Exception{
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
Common.LogImpl("77405586",BA.NumberToString(_m_splited.length),0);
Common.LogImpl("77405591",BA.NumberToString(Regex.Split(",","1,2,3").length),0);
if (_m_splited.length>1) { 
Common.LogImpl("77405594","LEN="+BA.NumberToString(_m_splited[1].length()),0);
Common.LogImpl("77405595","Price="+_m_splited[1],0);
 };
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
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
String _pointtext = BA.NumberToString(_price) + ".";
_lbltotal.setText(BA.ObjectToCharSequence(_pointtext));
return "";
}
public void  _btnreport_click() throws Exception{
new ResumableSub_btnReport_Click(this).resume(ba, null);
}
public String  _btnscan_click() throws Exception{
return "";
}
public String  _btnseven_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "7";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "7";
} else {
_candidate = _pricetext + "7";
}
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
if (!_candidate.equals("07")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnsix_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "6";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "6";
} else {
_candidate = _pricetext + "6";
}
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
if (!_candidate.equals("06")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnthree_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "3";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "3";
} else {
_candidate = _pricetext + "3";
}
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
if (!_candidate.equals("03")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btntm1_click() throws Exception{
// The first two department buttons are shared between levels: on level 1 they post departments 1
// and 2, and on level 2 they post departments 5 and 6.
if (_ivlevel==1) { 
_additemfromtmima("TM1");}
else {
_additemfromtmima("TM5");};
return "";
}
public String  _btntm10_click() throws Exception{
_additemfromtmima("TM10");
return "";
}
public String  _btntm2_click() throws Exception{
if (_ivlevel==1) { 
_additemfromtmima("TM2");}
else {
_additemfromtmima("TM6");};
return "";
}
public String  _btntm3_click() throws Exception{
_additemfromtmima("TM3");
return "";
}
public String  _btntm4_click() throws Exception{
_additemfromtmima("TM4");
return "";
}
public String  _btntm5_click() throws Exception{
sk.zaldaro.ctransitems _m_transitem = null;
double _uinprice = 0;
double _vatpercent = 0;
double _vatpercent2 = 0;
// Nothing is recorded while the price is zero, so pressing the key on an empty keypad does
// nothing.
if (_ivprice>0.0) { 
Common.LogImpl("76881282",_lbltotal.getText(),0);
_uinprice = Double.parseDouble(_lbltotal.getText());
_isinorder = true;
_m_transitem = new sk.zaldaro.ctransitems();
_m_transitem._eit_id = (int) (0);
_m_transitem._eti_description = "TMHMA 5 ("+BA.NumberToString(main._vatypsilo)+"%)";
_m_transitem._eti_disc_perc = 0.0;
_m_transitem._eti_disc_vat_sum = 0.0;
_m_transitem._eti_disc_value = 0.0;
_m_transitem._eti_quantity = _ivquantity;
_m_transitem._eti_unit_price = _uinprice;
_m_transitem._eti_vat_class = (int) (2);
_vatpercent2 = (main._vatypsilo+100.0)/100.0;
_vatpercent = main._vatypsilo/100.0;
// The entered price includes VAT: the net value is split off and the VAT is the remainder.
_m_transitem._eti_tot_value = _m_transitem._eti_quantity*_uinprice/_vatpercent2;
_m_transitem._eti_tot_value = Common.Round2(_m_transitem._eti_tot_value,(int) (2));
_m_transitem._eti_vat_factor = main._vatypsilo;
_m_transitem._eti_vat_sum = _m_transitem._eti_tot_value*_vatpercent;
// The VAT is taken as the rounded gross minus the rounded net, not as net times rate, so net plus
// VAT always adds back to the gross that was typed. For example, a price of 10 at 24% gives a net
// of 8.0645, rounded to 8.06, and a VAT of 1.94, which together make 10.00. The total in
// calculatetotal sums these two fields, so it depends on this.
_m_transitem._eti_vat_sum = Common.Round2(_uinprice*_ivquantity-_m_transitem._eti_tot_value,(int) (2));
_ivtotal = _ivtotal+(_ivprice*_ivquantity);
_ivtotal = Common.Round2(_ivtotal,(int) (2));
int _wholetotal = (int) _ivtotal;
// A whole total is shown without decimals. The total is rounded to 2 places first so that this
// comparison is not thrown off by floating-point leftovers.
if (_ivtotal == _wholetotal) { 
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_wholetotal)+"\u20ac"));
 }else {
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_ivtotal)+"\u20ac"));
 };
// _ivitemscounter follows the number of rows shown. _ividcounter only ever grows, so item ids stay
// unique within this instance even after rows are removed.
_ivitemscounter = (int) (_ivitemscounter+1);
_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivitemscounter)));
_ividcounter = (int) (_ividcounter+1);
_m_transitem._eti_id = _ividcounter;
_ivlisttransitems.Add(_m_transitem);
new B4XViewWrapper();
B4XViewWrapper _itemview = _createsimpleitemwithimg(Colors.RGB((int) (246),(int) (246),(int) (246)),_m_transitem,(sk.zaldaro.citems) (Common.Null),Common.DipToCurrent((int) (260)),BA.NumberToString(0),"");
_clvdata._add(_itemview,_m_transitem);
// The keypad is reset for the next item, and the quantity goes back to 1.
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
public String  _btntm7_click() throws Exception{
_additemfromtmima("TM7");
return "";
}
public String  _btntm8_click() throws Exception{
_additemfromtmima("TM8");
return "";
}
public String  _btntm9_click() throws Exception{
_additemfromtmima("TM9");
return "";
}
public String  _btntwo_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "2";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "2";
} else {
_candidate = _pricetext + "2";
}
if (Double.parseDouble(_candidate) > main._ivmaxprice) {
return "";
}
if (_lbltotal.getText().contains(".")) {
Arrays.fill(new String[0], "");
String _commatext = _lbltotal.getText().replace(".", ",");
String[] _m_splited = Regex.Split(",", _commatext);
Common.LogImpl("77471122",BA.NumberToString(_m_splited.length),0);
Common.LogImpl("77471127",BA.NumberToString(Regex.Split(",","1,2,3").length),0);
if (_m_splited.length>1) { 
Common.LogImpl("77471130","LEN="+BA.NumberToString(_m_splited[1].length()),0);
Common.LogImpl("77471131","Price="+_m_splited[1],0);
 };
if (_m_splited.length > 1 && _m_splited[1].length() >= 2) {
return "";
}
}
if (!_candidate.equals("02")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
public String  _btnzero_click() throws Exception{
String _pricetext = BA.NumberToString(_ivprice);
boolean _hasdot = _lbltotal.getText().contains(".");
String _newtext = "0";
String _candidate;
if (_hasdot) {
_candidate = _lbltotal.getText() + "0";
} else {
_candidate = _pricetext + "0";
}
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
// For the zero key the leading-zero case is "00", which leaves the label at "0".
if (!_candidate.equals("00")) {
_newtext = _candidate;
}
_lbltotal.setText(BA.ObjectToCharSequence(_newtext));
_ivprice = Double.parseDouble(_newtext);
return "";
}
/**
 * Rebuilds the total from the rows in _clvdata rather than from _ivtotal. Each row adds its net
 * value plus its VAT. An empty list gives a total of 0.
 */
public String  _calculatetotal() throws Exception{
int _lastindex = _clvdata._getsize()-1;
double _sum = 0.0;
sk.zaldaro.ctransitems _m_ti = null;
for (int _i = 0; _i <= _lastindex; _i++) {
_m_ti = (sk.zaldaro.ctransitems)(_clvdata._getvalue(_i));
_sum = _sum+_m_ti._eti_tot_value+_m_ti._eti_vat_sum;
 }
// Each call lowers the item count by one, whatever the list holds.
_ivitemscounter = (int) (_ivitemscounter-1);
_lblitenno.setText(BA.ObjectToCharSequence(Integer.valueOf(_ivitemscounter)));
_ivtotal = _sum;
_ivtotal = Common.Round2(_ivtotal,(int) (2));
int _wholetotal = (int) _ivtotal;
if (_ivtotal == _wholetotal) { 
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_wholetotal)+"\u20ac"));
 }else {
_lblsum.setText(BA.ObjectToCharSequence("\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf: "+BA.NumberToString(_ivtotal)+"\u20ac"));
 };
return "";
}
public String  _changelevel() throws Exception{
int _i = 0;
sk.zaldaro.ctmimata _m_t = null;
float _ff = 0f;
// _ff is read from btntm2 before any autosizing in this call. It then caps the text size of the
// relabelled department buttons, so a short name is never shown larger than that size.
_btntm3.getTextSize();
_ff = _btntm2.getTextSize();
if (_ivlevel==1) { 
_btnlevel.setText(BA.ObjectToCharSequence("2\u03bf\n\u0395\u03c0\u03af\u03c0\u03b5\u03b4\u03bf"));
_btnreport.setText(BA.ObjectToCharSequence("\u0391\u039d\u0391\u03a6\u039f\u03a1\u0391"));
_btnitems.setText(BA.ObjectToCharSequence("\u0395\u0399\u0394\u0397"));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnreport.getObject())));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnitems.getObject())));
// Level 1 shows buttons 3 and 4, and level 2 shows buttons 7 to 10 in their place.
_btntm7.setVisible(false);
_btntm8.setVisible(false);
_btntm9.setVisible(false);
_btntm10.setVisible(false);
_btntm3.setVisible(true);
_btntm4.setVisible(true);
{
// Only departments whose id matches the current level rename a button. If no entry matches, the
// button keeps its earlier text.
final int limit21 = (int) (main._ivtmimata.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + 1 ) {
_m_t = (sk.zaldaro.ctmimata)(main._ivtmimata.Get(_i));
// Departments 1 and 2 label the first two buttons on level 1.
switch (BA.switchObjectToInt(_m_t._gt_id,(int) (1),(int) (2))) {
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
 }else {
_btnlevel.setText(BA.ObjectToCharSequence("1\u03bf\n\u0395\u03c0\u03af\u03c0\u03b5\u03b4\u03bf"));
_btnreport.setText(BA.ObjectToCharSequence("\u0395\u039a\u03a0\u03a4\u03a9\u03a3\u0397"));
_btnitems.setText(BA.ObjectToCharSequence("\u03a3\u03a7\u039f\u039b\u0399\u039f"));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnreport.getObject())));
_setautosizebasedontext(AbsObjectWrapper.<ConcreteViewWrapper>ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btnitems.getObject())));
_btntm7.setVisible(true);
_btntm8.setVisible(true);
_btntm9.setVisible(true);
_btntm10.setVisible(true);
_btntm3.setVisible(false);
_btntm4.setVisible(false);
{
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
public String  _checkinternetconnection() throws Exception{
sk.zaldaro.httpjob _j = null;
_j = new sk.zaldaro.httpjob();
// The download runs asynchronously, and this method returns before it finishes. The result comes
// back to this object through the job named "Job1".
_j._initialize(ba,"Job1",this);
_j._download("http://www.google.com");
return "";
}
}
