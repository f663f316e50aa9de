package sk.zaldaro;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Cash register screen. It builds the current sale line by line in _ivlisttransitems and _clvdata,
 * keeps the running total, and hands payment over to _pgselectpaymentmethod.
 */
public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = null;
public b4a.example3.customlistview _clvdata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitenno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsum = null;
public double _ivtotal = 0;
public double _ivprice = 0;
public double _ivquantity = 0;
public int _ivitemscounter = 0;
public int _ividcounter = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.collections.List _ivlisttransitems = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquantity = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncash = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncard = null;
public int _salesref = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreport = null;
public int _printref = 0;
public boolean _isinorder = false;
public int _ivlevel = 0;
public double _ivdiscount = 0;
public sk.zaldaro.main _main = null;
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
// The button stays disabled until the payment has been started and 1.5 s have passed, so a double
// tap cannot start two payments.
parent._btncard.setEnabled(parent.__c.False);
if (true) break;

case 1:
this.state = 4;
// With no items, the only effect is a toast. The button is re-enabled after the pause and no
// payment is started.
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
// Only bank 1 sets the Viva flag; every other bank value clears it.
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
// The payment type and sales ref must be set before _goahead reads them. Type 0 is set by this
// card handler.
parent._pgselectpaymentmethod._ivpaymenttype = (int) (0);
parent._salesref = (int) (1);
parent._pgselectpaymentmethod._goahead();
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
parent._salesref = (int) (1);
parent._main._ispayingviva = parent.__c.False;
// Type 1 is set by the cash handler. The Viva flag is always cleared for cash.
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
// Level 1 prints the thermal report. Any other level asks for a value and keeps it as the
// discount.
if (parent._ivlevel==1) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._btnreport.setEnabled(parent.__c.False);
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
// This waits for the "complete" event of the price dialog. result[0] holds the entered value.
parent.__c.WaitFor("complete", ba, this, parent._insertpriceforitem());
this.state = 8;
return;
case 8:
this.state = 6;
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
_lvselectedtmima = new sk.zaldaro.ctmimata();
_lvitem = (sk.zaldaro.citems)(_value);
if (true) break;

case 1:
// look up the department of the clicked item
this.state = 8;
step1 = 1;
// The loop takes the first department whose id matches the item. If none matches, the new,
// unfilled ctmimata from state 0 is used.
limit1 = (int) (parent._main._ivtmimata.getSize()-1);
_i = (int) (0) ;
this.state = 52;
if (true) break;

case 52:
this.state = 8;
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
_resultprice = (double) (result[0]);
parent._ivprice = _resultprice;
parent.__c.LogImpl("79502738","resultPrice="+BA.NumberToString(parent._ivprice),0);
if (true) break;

case 12:
this.state = 13;
parent._ivprice = _lvitem._eit_price;
if (true) break;

case 13:
this.state = 51;
if (parent._ivprice>0) { 
this.state = 15;
}else {
this.state = 50;
}if (true) break;

case 15:
this.state = 16;
parent.__c.LogImpl("79502745",parent._lbltotal.getText(),0);
// The unit price is copied before the shared fields are reset in state 51.
_lvprice = parent._ivprice;
parent._isinorder = parent.__c.True;
_c = new sk.zaldaro.ctransitems();
_c._eit_id = (int) (0);
_c._eti_description = _lvitem._eit_name;
_c._eti_disc_perc = 0;
_c._eti_disc_vat_sum = 0;
_c._eti_disc_value = 0;
_c._eti_quantity = parent._ivquantity;
_c._eti_unit_price = _lvprice;
_c._eti_vat_class = _lvselectedtmima._gt_vat_class;
_lvfactor = 0;
_lvfactor2 = 0;
if (true) break;

case 16:
// VAT rate by the department's VAT class
this.state = 29;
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

// VAT class 0 means no VAT: factor 1, so the net equals the gross and the VAT is zero.
case 18:
this.state = 29;
_lvfactor = 1;
_lvfactor2 = 0;
_c._eti_vat_factor = 0;
if (true) break;

case 20:
this.state = 29;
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

// An unlisted VAT class falls back to the same rate as class 4.
case 28:
this.state = 29;
_lvfactor = (parent._main._vatkanoniko+100)/(double)100;
_lvfactor2 = parent._main._vatkanoniko/(double)100;
_c._eti_vat_factor = parent._main._vatkanoniko;
 if (true) break;

case 29:
this.state = 38;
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

// An unlisted department type is recorded as type 1.
case 37:
this.state = 38;
_c._eti_type = (int) (1);
 if (true) break;

case 38:
// net value and VAT of the line
this.state = 39;
// Stored prices include VAT, so the net value divides it out. For example, quantity 2 at 6.20 with
// a 24% rate gives factor 1.24 and a net of 12.40 / 1.24 = 10.00.
_c._eti_tot_value = _c._eti_quantity*_lvprice/(double)_lvfactor;
_c._eti_tot_value = parent.__c.Round2(_c._eti_tot_value,(int) (2));
_c._eti_vat_sum = (_c._eti_tot_value*_lvfactor2);
// The VAT is taken as gross minus the rounded net, so net plus VAT always equals price times
// quantity. In the example above, 12.40 - 10.00 = 2.40.
_c._eti_vat_sum = parent.__c.Round2(parent._ivprice*parent._ivquantity-_c._eti_tot_value,(int) (2));
 if (true) break;

case 39:
this.state = 42;
// The department limit is checked against the gross line amount, price times quantity, not the
// net.
if (parent._ivprice*parent._ivquantity>_lvselectedtmima._gt_limit) { 
this.state = 41;
}if (true) break;

case 41:
// over the department's limit: warn and do not add the item
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Η τιμή του είδους ξεπερνάει το όριο του τμήματος!\n"+_lvselectedtmima._gt_full_name+" - Όριο: "+BA.NumberToString(_lvselectedtmima._gt_limit)+"€"),BA.ObjectToCharSequence("Προσοχή"),ba);
// Returning here skips the reset in state 51. No line is added, and the entered price and quantity
// stay as they are.
return;

case 42:
this.state = 43;
parent._ivtotal = parent._ivtotal+parent._ivprice*parent._ivquantity;
parent._ivtotal = parent.__c.Round2(parent._ivtotal,(int) (2));
// The truncated total tells whole amounts from fractional ones. A total of 15.0 is shown through
// the int as "15", while 15.5 is shown as it is.
_lvtemptotal = (int) (parent._ivtotal);
 if (true) break;

case 43:
this.state = 48;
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
parent._ivitemscounter = (int) (parent._ivitemscounter+1);
parent._lblitenno.setText(BA.ObjectToCharSequence(parent._ivitemscounter));
parent._ividcounter = (int) (parent._ividcounter+1);
// Line ids come from a counter that only ever increases here, so ids stay unique even if lines are
// removed from the list.
_c._eti_id = parent._ividcounter;
parent._ivlisttransitems.Add((Object)(_c));
if (true) break;

case 50:
this.state = 51;
// A price of zero or less, including a cancelled price entry, ends the click with nothing added
// and nothing reset.
return;

case 51:
this.state = -1;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._createsimpleitemwithimg(parent.__c.Colors.RGB(246,(int) (246),(int) (246)),_c,(sk.zaldaro.citems)(parent.__c.Null),parent.__c.DipToCurrent((int) (260)),BA.NumberToString(0),"");
parent._clvdata._add(_p,(Object)(_c));
parent._lbltotal.setText(BA.ObjectToCharSequence("0"));
parent._ivprice = 0;
// Quantity returns to 1 after each added item, so a quantity entered on the keypad applies to one
// line only.
parent._ivquantity = 1;
parent._lblquantity.setText(BA.ObjectToCharSequence("1"));
return;

            }
        }
    }
}
}
