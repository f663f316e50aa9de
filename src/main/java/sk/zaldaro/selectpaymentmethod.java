/*
 * Runs the payment-method step of a sale: shows the total, lets the user pick cash or card, and
 * turns the item list held by the page registered as "pgTameioPage" into a stored transaction.
 * Showing the page calls _setwindow, the two buttons set _ivpaymenttype, and the summary button
 * runs _goahead, which checks for stale unmarked transactions, totals the items and fills
 * _ivtransaction. Cash is stored at once through _issueparastatiko. Card goes to
 * starter._parochosrequestpayment, to a vivapayclient URL, or to HTTP jobs whose results in
 * _jobdone start an external app; _ion_event then receives that app's result and stores the sale.
 * State is shared through _ivtransaction, _ivtranspayment and fields of _main and the tameio page.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that callSub can route the B4XPAGE_CREATED and JOBDONE events by name
 * to the matching methods.
 */
public class selectpaymentmethod extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static method table shared by every instance; the first call to innerInitialize fills it and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, so calling it again keeps the same BA and only reruns
     * the globals setup.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.selectpaymentmethod");
            // Only the first instance pays for loadHtSubs; the result is kept in the static field
            // for all later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found and called by reflection; otherwise it is reached
        // as the "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", sk.zaldaro.selectpaymentmethod.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsummary = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncash = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncard = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
/**
 * Created in _class_globals, then initialized and registered as page "pgTestAPI" when this page is
 * created.
 */
public sk.zaldaro.testapi _pgtestapi = null;
/**
 * 1 means cash and 0 means card. The value is copied to et_cash, _goahead branches on it, and
 * IssueParastatiko writes a payment row only when both this and et_cash are 0.
 */
public int _ivpaymenttype = 0;
/**
 * The sale being built. _goahead fills it, IssueParastatiko stores it and writes the new row id
 * back into et_id, and the tameio page receives the same object.
 */
public sk.zaldaro.ctransactions _ivtransaction = null;
/**
 * Card payment details. _jobdone sets the token, amount, bank and type, and _ion_event adds the
 * values returned by the payment app before IssueParastatiko stores them.
 */
public sk.zaldaro.ctranspayment _ivtranspayment = null;
/**
 * Created lazily: _goahead and _ion_event call _initialize and register it as
 * "pgTransactionSummary" only while it is not yet initialized.
 */
public sk.zaldaro.transactionsummary _pgtransactionsummary = null;
public sk.zaldaro.errormsg _pgerrormsg = null;
/**
 * Holds the listener built in _startactivityforresult; its "ion" prefix routes activity results to
 * _ion_event.
 */
public Object _ion = null;
public b4a.example.ble.esc_pos _esc_pos = null;
public b4a.example.ble.encoding _encoding = null;
public b4a.example.dateutils _dateutils = null;
public sk.zaldaro.main _main = null;
public sk.zaldaro.starter _starter = null;
public sk.zaldaro.offlinetimer _offlinetimer = null;
public sk.zaldaro.b4xcollections _b4xcollections = null;
public sk.zaldaro.b4xpages _b4xpages = null;
public sk.zaldaro.dbutils _dbutils = null;
public sk.zaldaro.httputils2service _httputils2service = null;
public sk.zaldaro.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs every time the page is shown, so each visit lays the screen out again and resets the choice
 * to cash.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
return "";
}
/**
 * Runs once when the page is added. It loads the layout into the given root, then builds and
 * registers the pgTestAPI page.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("selectpaymentlayout",ba);
_pgtestapi._initialize(ba);
_b4xpages._addpage(ba,"pgTestAPI",(Object)(_pgtestapi));
return "";
}
/**
 * Marks card payment (type 0). _main._ispayingviva is set only when bank 1 is selected and cleared
 * otherwise. The chosen button gets the dark fill with white text and the other is greyed.
 */
public String  _btncard_click() throws Exception{
if (_main._ivselectedbank==1) { 
_main._ispayingviva = __c.True;
 }else {
_main._ispayingviva = __c.False;
 };
_ivpaymenttype = (int) (0);
_btncash.setColor(__c.Colors.RGB((int) (232),(int) (232),(int) (232)));
_btncash.setTextColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
_btncard.setColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
_btncard.setTextColor(__c.Colors.White);
return "";
}
/**
 * Marks cash payment (type 1), always clears _main._ispayingviva and gives the cash button the
 * highlighted colors.
 */
public String  _btncash_click() throws Exception{
_main._ispayingviva = __c.False;
_ivpaymenttype = (int) (1);
_btncash.setColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
_btncash.setTextColor(__c.Colors.White);
_btncard.setColor(__c.Colors.RGB((int) (232),(int) (232),(int) (232)));
_btncard.setTextColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
return "";
}
/**
 * The only path from this page into the sale flow.
 */
public String  _btnsummary_click() throws Exception{
_goahead();
return "";
}
/**
 * Returns false when at least one issued transaction dated a day or more before now has no
 * provider mark, and true otherwise. _goahead refuses to issue a new document in that case.
 */
public boolean  _checkifoktoproceed() throws Exception{
b4a.example.dateutils._period _parsetime = null;
long _d = 0L;
String _sql1 = "";
int _issuedbutnotmarked = 0;
_parsetime = new b4a.example.dateutils._period();
_parsetime.Initialize();
// This global format is used for both the log line and the cutoff string. The SQL compares et_date
// as text, which only orders correctly when the stored dates use the same pattern that
// IssueParastatiko writes.
__c.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
__c.LogImpl("711141126",__c.DateTime.Date(__c.DateTime.getNow()),0);
_d = __c.DateTime.getNow();
// A period of minus one day added through dateutils gives the cutoff. A row stored 25 hours ago
// compares at or below it and counts; one stored an hour ago does not.
_parsetime.Days = (int) (-1);
_d = _dateutils._addperiod(ba,_d,_parsetime);
__c.LogImpl("711141132",__c.DateTime.Date(_d),0);
// Issued transactions older than one day that still have no provider mark block new issuing
_sql1 = "SELECT COUNT(*) FROM E_TRANSACTIONS where et_date <= '"+__c.DateTime.Date(_d)+"' AND et_issued = 1 AND (et_ParochosMark is null OR et_ParochosMark = '')";
// The single result arrives as a string, so it is parsed as a double and then cast to int.
_issuedbutnotmarked = (int)(Double.parseDouble(_main._sql1.ExecQuerySingleResult(_sql1)));
if (_issuedbutnotmarked>0) { 
if (true) return __c.False;
 }else {
if (true) return __c.True;
 };
return false;
}
/**
 * Runs on every initialize and creates fresh view wrappers and helper objects. It sets the payment
 * type to cash (1) before any layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsummary = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncash = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncard = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pgtestapi = new sk.zaldaro.testapi();
_ivpaymenttype = 1;
_ivtransaction = new sk.zaldaro.ctransactions();
_ivtranspayment = new sk.zaldaro.ctranspayment();
_pgtransactionsummary = new sk.zaldaro.transactionsummary();
_pgerrormsg = new sk.zaldaro.errormsg();
_ion = new Object();
return "";
}
/**
 * Starts the external payment app for a sale. GetApplicationIntent returns null when the package
 * is not installed, and then the method does nothing and shows nothing. The token put in the
 * extras is the one _jobdone stored from the Job1 response.
 */
public String  _communicatewithwordline() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _pm.GetApplicationIntent("by.iba.tapxphone");
if (_i != null) { 
try {
// Clears the flags of the launch intent. An intent started for a result with
// FLAG_ACTIVITY_NEW_TASK, which Android launch intents carry, returns a cancelled result
// immediately.
_i.setFlags((int) (0));
_i.PutExtra("token",(Object)(_ivtranspayment._etp_token));
_i.PutExtra("locale","el");
_i.PutExtra("uid",(Object)(_main._wordlinebankuid));
_i.PutExtra("device_setup_mode",(Object)(3));
_i.PutExtra("ref_label",(Object)(27));
// Started for a result so that the outcome arrives in _ion_event rather than being lost.
_startactivityforresult(_i);
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
__c.LogImpl("711862031",BA.ObjectToString(__c.LastException(ba)),0);
__c.ToastMessageShow(BA.ObjectToCharSequence(__c.LastException(ba).getObject()),__c.True);
 };
 };
return "";
}
/**
 * Sends the same extras as _communicatewithwordline, with the token that _jobdone stored from the
 * Job2 response. On a launch failure it only logs and shows no toast.
 */
public String  _communicatewithwordlineforrefund() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _pm.GetApplicationIntent("by.iba.tapxphone");
if (_i != null) { 
try {
_i.setFlags((int) (0));
_i.PutExtra("token",(Object)(_ivtranspayment._etp_token));
_i.PutExtra("locale","el");
_i.PutExtra("uid",(Object)(_main._wordlinebankuid));
_i.PutExtra("device_setup_mode",(Object)(3));
_i.PutExtra("ref_label",(Object)(27));
_startactivityforresult(_i);
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
__c.LogImpl("711796495",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Closes the progress dialog that the issue paths open and switches to the transaction summary
 * page.
 */
public String  _g() throws Exception{
__c.ProgressDialogHide();
_b4xpages._showpage(ba,"pgTransactionSummary");
return "";
}
/**
 * Uses reflection to call getPackageManager().getPackageInfo(name, 1), where 1 is GET_ACTIVITIES,
 * and returns the activities array of that package.
 */
public Object[]  _getactivitiesinfo(String _packagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _pm = null;
_pm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_pm.Target = _pm.GetContext(ba);
_pm.Target = _pm.RunMethod("getPackageManager");
_pm.Target = _pm.RunMethod3("getPackageInfo",_packagename,"java.lang.String",BA.NumberToString(1),"java.lang.int");
if (true) return (Object[])(_pm.GetField("activities"));
return null;
}
/**
 * Calls getBA on this class instance, so _startactivityforresult runs startActivityForResult
 * through the BA that owns this page.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this));
if (true) return _jo.RunMethod("getBA",(Object[])(__c.Null));
return null;
}
/**
 * Builds and submits the sale. It checks the pending-transaction guard, reads the document series
 * and next number, totals the item list, fills _ivtransaction, then stores cash at once or sends
 * card through the configured payment route.
 */
public String  _goahead() throws Exception{
boolean _processok = false;
sk.zaldaro.tameio _pgtameio = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _ivtransseries = "";
int _ivtransno = 0;
double _totalvalue = 0;
double _totalvat = 0;
double _totaldisc = 0;
double _totaldiscvat = 0;
double _grandtotal = 0;
int _i = 0;
sk.zaldaro.ctransitems _ti = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccl = null;
sk.zaldaro.cparastatika _parastatiko = null;
String _storedtoken = "";
// When unmarked transactions older than a day exist, a warning box is shown and nothing is built
// or stored.
_processok = _checkifoktoproceed();
if (_processok) { 
 }else {
__c.MsgboxAsync(BA.ObjectToCharSequence("Έχουν περάσει 24 ώρες από το πρώτο offline παραστατικό. Για να εκδόσετε παραστατικό, πρέπει πρώτα να διαβιβαστούν τα offline παραστατικά."), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 };
_pgtameio = new sk.zaldaro.tameio();
// The item list, the comments and the displayed total all come from this page object, so it must
// already be registered under "pgTameioPage".
_pgtameio = (sk.zaldaro.tameio)(_b4xpages._getpage(ba,"pgTameioPage"));
// Reads the selected document's series and last used number, and the new number is that value plus
// one. If no row matches, the series stays empty and the number stays 0.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._sql1.ExecQuery("Select * from E_PARASTATIKA WHERE epar_id = "+BA.NumberToString(_main._ivselectedparastatiko._epar_id))));
_ivtransseries = "";
_ivtransno = (int) (0);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_ivtransseries = _c.GetString("epar_transseries");
_ivtransno = (int) (_c.GetInt("epar_transno")+1);
 };
_totalvalue = 0;
_totalvat = 0;
_totaldisc = 0;
_totaldiscvat = 0;
{
final int step28 = 1;
// Runs from 0 to size-1, so an empty item list skips the loop and every total stays 0.
final int limit28 = (int) (_pgtameio._ivlisttransitems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit28 ;_i = _i + step28 ) {
_ti = (sk.zaldaro.ctransitems)(_pgtameio._ivlisttransitems.Get(_i));
_totalvalue = _totalvalue+_ti._eti_tot_value;
_totalvat = _totalvat+_ti._eti_vat_sum;
_totaldisc = _totaldisc+_ti._eti_disc_value;
_totaldiscvat = _totaldiscvat+_ti._eti_disc_vat_sum;
 }
};
// Discount is taken with its VAT and rounded to two places. Example: value 10.00, VAT 2.40,
// discount 1.00, discount VAT 0.24 gives a discount of 1.24 and a grand total of 12.40 - 1.24 =
// 11.16.
_totaldisc = __c.Round2(_totaldisc+_totaldiscvat,(int) (2));
_grandtotal = __c.Round2(__c.Round2(_totalvalue+_totalvat,(int) (2))-_totaldisc,(int) (2));
_ivtransaction._et_cash = _ivpaymenttype;
// Cases 0, 2 and 4 store no customer (ec_id 0). Cases 1, 3 and 5 store the selected customer's id.
// Any other short name switches the global selection to the fallback document and uses that
// document's series and transno + 1.
switch (BA.switchObjectToInt(_main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ","ΠΤ","ΑΠΥ","ΤΠΥ")) {
case 0:
case 2:
case 4:
_ivtransaction._ec_id = (int) (0);
_ivtransaction._epar_id = _main._ivselectedparastatiko._epar_id;
_ivtransaction._et_series = _ivtransseries;
_ivtransaction._et_trans_nu = BA.NumberToString(_ivtransno);
 break;
case 1:
case 3:
case 5:
_ivtransaction._ec_id = _main._ivselectcustomer._ec_id;
_ivtransaction._epar_id = _main._ivselectedparastatiko._epar_id;
_ivtransaction._et_series = _ivtransseries;
_ivtransaction._et_trans_nu = BA.NumberToString(_ivtransno);
 break;
default:
// Unknown document type: fall back to the document with myDATA code 11.1
_ccl = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
_ccl.setPosition((int) (0));
_parastatiko = new sk.zaldaro.cparastatika();
_parastatiko._initialize(ba,_ccl.GetInt("epar_id"),_ccl.GetString("epar_fiscalcode"),_ccl.GetString("epar_name"),_ccl.GetString("epar_type"),_ccl.GetString("epar_mydatacode"),_ccl.GetString("epar_mydatacode2"),_ccl.GetString("epar_mydatacode3"),_ccl.GetInt("epar_requiredcustomer"),_ccl.GetInt("epar_order"),_ccl.GetString("epar_shortname"),_ccl.GetString("epar_transseries"),_ccl.GetInt("epar_transno"),_ccl.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _parastatiko;
_ivtransaction._ec_id = (int) (0);
_ivtransaction._epar_id = _main._ivselectedparastatiko._epar_id;
_ivtransaction._et_series = _main._ivselectedparastatiko._epar_transseries;
_ivtransaction._et_trans_nu = BA.NumberToString(_main._ivselectedparastatiko._epar_transno+1);
 break;
}
;
_ivtransaction._et_aitiologia = "";
_ivtransaction._et_apostoli = "ΕΔΡΑ ΜΑΣ";
_ivtransaction._et_canceled = (int) (0);
_ivtransaction._et_disc_perc = 0;
_ivtransaction._et_disc_sum = _totaldisc;
_ivtransaction._et_mydatacancelled = (int) (0);
_ivtransaction._et_mydatacancelledmark = "";
_ivtransaction._et_mydatamark = "";
_ivtransaction._et_notes = _pgtameio._ivcomments;
_ivtransaction._et_paid = (int) (1);
_ivtransaction._et_paradosi = "ΕΔΡΑ ΠΕΛΑΤΗ";
_ivtransaction._et_paras_from = (int) (0);
_ivtransaction._et_paras_to = (int) (0);
_ivtransaction._et_reason = "ΠΩΛΗΣΗ";
_ivtransaction._et_sx_parast = "";
_ivtransaction._et_cash = _ivpaymenttype;
_ivtransaction._et_ammount = _totalvalue;
_ivtransaction._et_vat = _totalvat;
_ivtransaction._et_total = _grandtotal;
// The transaction is stored as not issued; nothing in this file sets et_issued to 1.
_ivtransaction._et_issued = (int) (0);
_ivtransaction._et_date = __c.DateTime.getNow();
// Cash path. The sale is stored synchronously, handed to the tameio page, and the summary page is
// created if needed. A progress dialog that cannot be cancelled stays open and the keyboard is
// disabled until other code, such as _g, moves on.
if (_ivtransaction._et_cash==1) { 
_issueparastatiko();
_pgtameio._ivtransaction = _ivtransaction;
_pgtameio._setwindowsimple();
if (_pgtransactionsummary.IsInitialized()==__c.False) { 
_pgtransactionsummary._initialize(ba);
_b4xpages._addpage(ba,"pgTransactionSummary",(Object)(_pgtransactionsummary));
 };
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Please Wait"),__c.False);
_pgtameio._enablekeyboard(__c.False);
 }else {
// Card with no bank chosen shows a warning box and returns before the transaction is handed to the
// tameio page.
if (_main._ivselectedbank==0) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 };
_pgtameio._ivtransaction = _ivtransaction;
// With _use1155 the starter performs the request. Otherwise bank 1 opens the vivapayclient URL,
// and bank 2 uses the stored G_CONFIG token or logs in first.
if (_main._use1155) { 
_starter._parochosrequestpayment();
 }else {
switch (BA.switchObjectToInt(_main._ivselectedbank,(int) (0),(int) (1),(int) (2))) {
case 0:
__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 break;
case 1:
_vivapayment();
 break;
case 2:
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._sql1.ExecQuery("Select * from G_CONFIG")));
if (_c.getRowCount()<=0) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Πρέπει να ρυθμίσετε το pos της τράπεζας για να προχωρήσετε σε πληρωμή μέσω κάρτας!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 }else {
_c.setPosition((int) (0));
_storedtoken = _c.GetString("wlToken");
// A stored token is reused only when it is non-null, is not the text "null" and is longer than 5
// characters. Otherwise Job0 logs in, and _jobdone saves the new token and continues to the
// payment.
if (__c.IsNull((Object)(_storedtoken))==__c.False && _storedtoken.equals("null")==__c.False && _storedtoken.length()>5) { 
_main._wordlinetoken = _storedtoken;
_wordlineserverpayment();
 }else {
_wordlineserverlogin();
 };
 };
 break;
default:
__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 break;
}
;
 };
 };
return "";
}
/**
 * Returns this so the caller can chain the call; all real setup happens in innerInitialize.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
// Result of the payment app started through StartActivityForResult
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _theparcelable = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
sk.zaldaro.tameio _pgtameio = null;
__c.LogImpl("712124163",BA.ObjectToString(_args[0]),0);
if (_args[0].equals((int) (-1))) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[1])));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_i.getObject())));
_theparcelable = BA.ObjectToString(_jo.RunMethod("getParcelableExtra",new Object[]{"android.intent.category.HOME"}));
__c.LogImpl("712124174",_i.ExtrasToString(),0);
// Logs the extras text without its first 7 characters and its last one.
__c.LogImpl("712124176",_i.ExtrasToString().substring((int) (7),(int) (_i.ExtrasToString().length()-1)),0);
__c.LogImpl("712124178","Result ="+BA.ObjectToString(_i.GetExtra("Result")),0);
// The "Result" extra is converted to a number, so a missing or non-numeric value throws out of
// this handler.
if ((int)(BA.ObjectToNumber(_i.GetExtra("Result")))==0) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
// Cleared before parsing, so a failed parse leaves the stored rrn empty instead of keeping a value
// from an earlier payment.
_ivtranspayment._etp_rrn = "";
try {
// The "Check" extra carries the JSON payment receipt that is read into _m.
_parser.Initialize(BA.ObjectToString(_i.GetExtra("Check")));
_m = _parser.NextObject();
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
__c.ToastMessageShow(BA.ObjectToCharSequence("Get Extra Check"),__c.True);
_issueparastatiko();
_pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(_b4xpages._getpage(ba,"pgTameioPage"));
_pgtameio._ivtransaction = _ivtransaction;
switch (BA.switchObjectToInt(_main._ivkeyboardtype,(int) (0),(int) (1))) {
case 0:
_pgtameio._setwindowsimple();
 break;
case 1:
_pgtameio._setwindowsimple();
 break;
default:
// An unknown keyboard type is reset to 0 before the page is refreshed.
_main._ivkeyboardtype = (int) (0);
_pgtameio._setwindowsimple();
 break;
}
;
if (_pgtransactionsummary.IsInitialized()==__c.False) { 
_pgtransactionsummary._initialize(ba);
_b4xpages._addpage(ba,"pgTransactionSummary",(Object)(_pgtransactionsummary));
 };
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Please Wait"),__c.False);
if (true) return null;
 };
// Each receipt field is read in its own try, so one missing key produces only a toast for that key
// while the other fields are still copied.
try {
_ivtranspayment._etp_rrn = BA.ObjectToString(_m.Get((Object)("rrn")));
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
__c.ToastMessageShow(BA.ObjectToCharSequence("Get rrn"),__c.True);
 };
try {
_ivtranspayment._etp_datashortordercode = BA.ObjectToString(_m.Get((Object)("auth_code")));
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
__c.ToastMessageShow(BA.ObjectToCharSequence("Get auth_code"),__c.True);
 };
try {
_ivtranspayment._etp_dataammount = BA.ObjectToString(_m.Get((Object)("amt")));
 } 
       catch (Exception e41) {
			ba.setLastException(e41);
__c.LogImpl("712124239",BA.ObjectToString(__c.LastException(ba)),0);
__c.ToastMessageShow(BA.ObjectToCharSequence("Get amt"),__c.True);
 };
try {
_ivtranspayment._etp_datatransid = BA.ObjectToString(_m.Get((Object)("trxid")));
 } 
       catch (Exception e46) {
			ba.setLastException(e46);
__c.LogImpl("712124246",BA.ObjectToString(__c.LastException(ba)),0);
__c.ToastMessageShow(BA.ObjectToCharSequence("Get trxid"),__c.True);
 };
try {
_ivtranspayment._etp_datatid = BA.ObjectToString(_m.Get((Object)("pmt_terminal")));
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
__c.LogImpl("712124253",BA.ObjectToString(__c.LastException(ba)),0);
__c.ToastMessageShow(BA.ObjectToCharSequence("Get pmt_terminal"),__c.True);
 };
// Stores the sale after all available receipt fields are in _ivtranspayment, then refreshes the
// tameio page and opens the summary the same way as the cash path.
_issueparastatiko();
_pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(_b4xpages._getpage(ba,"pgTameioPage"));
_pgtameio._ivtransaction = _ivtransaction;
switch (BA.switchObjectToInt(_main._ivkeyboardtype,(int) (0),(int) (1))) {
case 0:
_pgtameio._setwindowsimple();
 break;
case 1:
_pgtameio._setwindowsimple();
 break;
default:
_main._ivkeyboardtype = (int) (0);
_pgtameio._setwindowsimple();
 break;
}
;
if (_pgtransactionsummary.IsInitialized()==__c.False) { 
_pgtransactionsummary._initialize(ba);
_b4xpages._addpage(ba,"pgTransactionSummary",(Object)(_pgtransactionsummary));
 };
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Please Wait"),__c.False);
 }else {
// Failure: the returned extras are shown as a long toast, trimmed the same way as the log above.
__c.ToastMessageShow(BA.ObjectToCharSequence(_i.ExtrasToString().substring((int) (7),(int) (_i.ExtrasToString().length()-1))),__c.True);
 };
 };
if (true) return __c.Null;
return null;
}
/**
 * The resumable sub runs synchronously through all database work and returns at its 1.5 s Sleep.
 * The caller therefore continues only after the rows are committed or rolled back.
 */
public void  _issueparastatiko() throws Exception{
ResumableSub_IssueParastatiko rsub = new ResumableSub_IssueParastatiko(this);
rsub.resume(ba, null);
}
// Stores the transaction, its items and the card payment in one database transaction
public static class ResumableSub_IssueParastatiko extends BA.ResumableSub {
public ResumableSub_IssueParastatiko(sk.zaldaro.selectpaymentmethod parent) {
this.parent = parent;
}
sk.zaldaro.selectpaymentmethod parent;
/**
 * limit14 and step14 hold the bounds of the item loop, because local variables do not survive
 * between states.
 */
int limit14;
int step14;
sk.zaldaro.tameio _page3 = null;
int _maxrec = 0;
int _i = 0;
sk.zaldaro.ctransitems _c = null;
int _lvtransid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

// Disables the summary button, when it exists, so a second tap cannot store the sale twice while
// this runs.
case 1:
this.state = 4;
if (parent._btnsummary.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._btnsummary.setEnabled(parent.__c.False);
 if (true) break;

// Opens the database transaction. The item list is then read from the same tameio page that
// _goahead totalled.
case 4:
this.state = 5;
parent._main._sql1.BeginTransaction();
parent.__c.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
parent.__c.LogImpl("711403286",parent.__c.DateTime.Date(parent.__c.DateTime.getNow()),0);
_page3 = new sk.zaldaro.tameio();
_page3 = (sk.zaldaro.tameio)(parent._b4xpages._getpage(ba,"pgTameioPage"));
if (true) break;

// From here until the commit, catchState 16 makes any exception run the rollback branch instead of
// propagating.
case 5:
this.state = 17;
this.catchState = 16;
this.state = 7;
if (true) break;

case 7:
this.state = 8;
this.catchState = 16;
// et_date is written as the current time formatted with the pattern set just before, not from
// _ivtransaction._et_date. et_isrefund is always 0.
parent._main._sql1.ExecNonQuery2("INSERT INTO E_TRANSACTIONS (et_date, ec_id, epar_id, et_aitiologia, et_apostoli, et_canceled, et_disc_perc, et_disc_sum, et_myDataCancelled, et_myDataCancelledMark, et_myDataMark, et_notes, et_paid, et_paradosi, et_paras_from, et_paras_to, et_reason, et_series, et_sx_parast, et_trans_nu, et_cash, et_ammount, et_vat, et_total, et_delayedProcessCode, et_isrefund) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.DateTime.Date(parent.__c.DateTime.getNow())),(Object)(parent._ivtransaction._ec_id),(Object)(parent._ivtransaction._epar_id),(Object)(parent._ivtransaction._et_aitiologia),(Object)(parent._ivtransaction._et_apostoli),(Object)(parent._ivtransaction._et_canceled),(Object)(parent._ivtransaction._et_disc_perc),(Object)(parent._ivtransaction._et_disc_sum),(Object)(parent._ivtransaction._et_mydatacancelled),(Object)(parent._ivtransaction._et_mydatacancelledmark),(Object)(parent._ivtransaction._et_mydatamark),(Object)(parent._ivtransaction._et_notes),(Object)(parent._ivtransaction._et_paid),(Object)(parent._ivtransaction._et_paradosi),(Object)(parent._ivtransaction._et_paras_from),(Object)(parent._ivtransaction._et_paras_to),(Object)(parent._ivtransaction._et_reason),(Object)(parent._ivtransaction._et_series),(Object)(parent._ivtransaction._et_sx_parast),(Object)(parent._ivtransaction._et_trans_nu),(Object)(parent._ivtransaction._et_cash),(Object)(parent._ivtransaction._et_ammount),(Object)(parent._ivtransaction._et_vat),(Object)(parent._ivtransaction._et_total),(Object)(parent._ivtransaction._et_delayedprocesscode),(Object)(0)}));
_maxrec = (int) (0);
// last_insert_rowid() is tied to the connection and gives the id just inserted, which becomes
// et_id for the item and payment rows.
_maxrec = (int)(Double.parseDouble(parent._main._sql1.ExecQuerySingleResult("SELECT last_insert_rowid() FROM E_TRANSACTIONS")));
parent._ivtransaction._et_id = _maxrec;
 if (true) break;

// Sets up the item loop. States 22 and 23 test and advance the index, and state 10 inserts one
// item.
case 8:
this.state = 11;
step14 = 1;
limit14 = (int) (_page3._ivlisttransitems.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 10:
this.state = 23;
_c = (sk.zaldaro.ctransitems)(_page3._ivlisttransitems.Get(_i));
// Each item row is linked to the new et_id. The generated item id and et_id are written back into
// the item object in the tameio page's list.
parent._main._sql1.ExecNonQuery2("INSERT INTO E_TRANS_ITEMS (et_id, eit_id, eti_description, eti_disc_perc, eti_disc_value, eti_quantity, eti_tot_value, eti_unit_price, eti_vat_class, eti_vat_factor, eti_vat_sum,eti_disc_vat_sum, eti_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",parent.__c.ArrayToList(new Object[]{(Object)(parent._ivtransaction._et_id),(Object)(_c._eit_id),(Object)(_c._eti_description),(Object)(_c._eti_disc_perc),(Object)(_c._eti_disc_value),(Object)(_c._eti_quantity),(Object)(_c._eti_tot_value),(Object)(_c._eti_unit_price),(Object)(_c._eti_vat_class),(Object)(_c._eti_vat_factor),(Object)(_c._eti_vat_sum),(Object)(_c._eti_disc_vat_sum),(Object)(_c._eti_type)}));
_lvtransid = (int) (0);
_lvtransid = (int)(Double.parseDouble(parent._main._sql1.ExecQuerySingleResult("SELECT last_insert_rowid() FROM E_TRANS_ITEMS")));
_c._eti_id = _lvtransid;
_c._et_id = parent._ivtransaction._et_id;
 if (true) break;

case 11:
this.state = 14;
// A payment row is written only for card sales. Its amount is the grand total and its type is 1.
if (parent._ivtransaction._et_cash==0 && parent._ivpaymenttype==0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._ivtranspayment._et_id = parent._ivtransaction._et_id;
parent._ivtranspayment._etp_amount = parent._ivtransaction._et_total;
parent._ivtranspayment._etp_type = (int) (1);
parent._main._sql1.ExecNonQuery2("INSERT INTO E_TRANS_PAYMENTS (et_id, etp_token, etp_type, etp_amount, etp_bank ,etp_rrn, etp_datatransId ,etp_datatid, etp_dataauthcode, etp_dataverifmethod, etp_dataaccounno, etp_dataammount, etp_datashortordercode, etp_parochosTimestamp, etp_parochosSignature,etp_parochosAmount, etp_parochosExternalSystemId, etp_parochosSignatureClearText, etp_dataordercode, etp_datareferencenumber) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",parent.__c.ArrayToList(new Object[]{(Object)(parent._ivtransaction._et_id),(Object)(parent._ivtranspayment._etp_token),(Object)(parent._ivtranspayment._etp_type),(Object)(parent._ivtranspayment._etp_amount),(Object)(parent._ivtranspayment._etp_bank),(Object)(parent._ivtranspayment._etp_rrn),(Object)(parent._ivtranspayment._etp_datatransid),(Object)(parent._ivtranspayment._etp_datatid),(Object)(parent._ivtranspayment._etp_dataauthcode),(Object)(parent._ivtranspayment._etp_dataverifmethod),(Object)(parent._ivtranspayment._etp_dataaccounno),(Object)(parent._ivtranspayment._etp_dataammount),(Object)(parent._ivtranspayment._etp_datashortordercode),(Object)(parent._ivtranspayment._etp_parochostimestamp),(Object)(parent._ivtranspayment._etp_parochossignature),(Object)(parent._ivtranspayment._etp_parochosamount),(Object)(parent._ivtranspayment._etp_parochosexternalsystemid),(Object)(parent._ivtranspayment._etp_parochossignaturecleartext),(Object)(parent._ivtranspayment._etp_dataordercode),(Object)(parent._ivtranspayment._etp_datareferencenumber)}));
 if (true) break;

// Marks the transaction successful, so the EndTransaction in state 17 commits it.
case 14:
this.state = 17;
parent._main._sql1.TransactionSuccessful();
 if (true) break;

// Rollback path. EndTransaction without TransactionSuccessful discards all inserts, the button is
// enabled again at once, and _send is not called. catchState returns to 0 so later errors
// propagate.
case 16:
this.state = 17;
this.catchState = 0;
parent.__c.LogImpl("711403327",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent._main._sql1.EndTransaction();
parent._btnsummary.setEnabled(parent.__c.True);
if (true) return ;
 if (true) break;

// After commit the stored transaction, now carrying et_id, is handed to the tameio page and
// starter._send is called.
case 17:
this.state = 18;
this.catchState = 0;
parent._main._sql1.EndTransaction();
_page3 = new sk.zaldaro.tameio();
_page3 = (sk.zaldaro.tameio)(parent._b4xpages._getpage(ba,"pgTameioPage"));
_page3._ivtransaction = parent._ivtransaction;
parent._starter._send();
 if (true) break;

case 18:
this.state = 21;
if (parent._btnsummary.IsInitialized()) { 
this.state = 20;
}if (true) break;

// Waits 1.5 s before re-enabling the summary button. Returning here suspends the sub, and state 24
// resumes it.
case 20:
this.state = 21;
parent.__c.Sleep(ba,this,(int) (1500));
this.state = 24;
return;

case 21:
this.state = -1;
 if (true) break;

case 22:
this.state = 11;
// Loop test: with step 1 the body runs while _i <= size-1, so an empty list goes straight to state
// 11.
if (this.step14 > 0 && _i <= limit14 || this.step14 < 0 && _i >= limit14) this.state = 10;
 if (true) break;

case 23:
this.state = 22;
_i = ((int)(0 + _i + step14));
 if (true) break;

case 24:
this.state = 21;
parent._btnsummary.setEnabled(parent.__c.True);
 if (true) break;
            }
        }
        catch (Exception e0) {
            // With catchState 0 the exception propagates. Otherwise the state jumps to the catch
            // branch and LastException is set for its log call.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
        }
    }
}
/**
 * Handles all three HTTP jobs. Job0 (login) stores the token and continues to the payment. Job1
 * (payment) and Job2 (refund) store the returned token in _ivtranspayment and start the payment
 * app. The progress dialog is always hidden first.
 */
public String  _jobdone(sk.zaldaro.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _trastoken = "";
String _tras = "";
__c.ProgressDialogHide();
if (_job._success==__c.True) { 
__c.LogImpl("711730981",_job._jobname,0);
switch (BA.switchObjectToInt(_job._jobname,"Job0","Job1","Job2")) {
case 0:
__c.LogImpl("711730986",_job._jobname,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_m = _parser.NextObject();
_trastoken = BA.ObjectToString(_m.Get((Object)("token")));
// G_CONFIG holds one token for the whole table: if any rows exist, all of them are updated;
// otherwise one row is inserted.
if ((int)(Double.parseDouble(_main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG")))>0) { 
_main._sql1.ExecNonQuery2("UPDATE G_CONFIG set wlToken = ?",__c.ArrayToList(new Object[]{(Object)(_trastoken)}));
 }else {
_main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (wlToken) VALUES (?)",__c.ArrayToList(new Object[]{(Object)(_trastoken)}));
 };
_main._wordlinetoken = _trastoken;
// Keeps the login and the payment in a chain: the fresh token is put in _main before Job1 is sent.
_wordlineserverpayment();
 break;
case 1:
__c.LogImpl("711731009",_job._jobname,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_m = _parser.NextObject();
_trastoken = BA.ObjectToString(_m.Get((Object)("token")));
_ivtranspayment._etp_token = _trastoken;
_ivtranspayment._etp_amount = _ivtransaction._et_total;
_ivtranspayment._etp_bank = "Wordline";
_ivtranspayment._etp_type = (int) (1);
_communicatewithwordline();
 break;
case 2:
__c.LogImpl("711731026",_job._jobname,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._getstring());
_m = _parser.NextObject();
_trastoken = BA.ObjectToString(_m.Get((Object)("token")));
_ivtranspayment._etp_token = _trastoken;
_ivtranspayment._etp_amount = _ivtransaction._et_total;
_ivtranspayment._etp_bank = "Wordline";
// Type 100 marks a refund, while Job1 sets 1 for a sale.
_ivtranspayment._etp_type = (int) (100);
_communicatewithwordlineforrefund();
 break;
}
;
 }else {
// When "time" is absent (or first) and "title" appears after the first character, the message is
// parsed as JSON and its status and title are shown. Every other failure shows the generic
// connection error.
if (_job._errormessage.indexOf("time")<=0) { 
if (_job._errormessage.indexOf("title")>0) { 
__c.LogImpl("711730952",_job._errormessage,0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_job._errormessage);
_m = _parser.NextObject();
_tras = BA.ObjectToString(_m.Get((Object)("title")));
__c.ToastMessageShow(BA.ObjectToCharSequence("Error Status="+BA.ObjectToString(_m.Get((Object)("status")))+"\n"+_tras),__c.True);
_job._release();
__c.ProgressDialogHide();
if (true) return "";
 };
_job._errormessage.contains("Failed to connect");
 };
_job._release();
__c.ProgressDialogHide();
__c.ToastMessageShow(BA.ObjectToCharSequence("Σφάλμα Σύνδεσης!"),__c.True);
if (true) return "";
 };
_job._release();
return "";
}
/**
 * Joins characters 0-9 and 11-18 with a space, replacing the separator at index 10 and dropping
 * anything from index 19 on. A string shorter than 19 characters throws.
 */
public String  _jsondatetodatetime(String _date) throws Exception{
String _newdate = "";
_newdate = _date.substring((int) (0),(int) (10))+" "+_date.substring((int) (11),(int) (19));
__c.LogImpl("711927555",_newdate,0);
if (true) return _newdate;
return "";
}
public String  _lblmenu_click() throws Exception{
return "";
}
/**
 * Same bank dispatch as the card branch of _goahead, but without the _use1155 route and without
 * setting _ivtransaction.
 */
public String  _proceedpayment() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _storedtoken = "";
switch (BA.switchObjectToInt(_main._ivselectedbank,(int) (0),(int) (1),(int) (2))) {
case 0:
__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 break;
case 1:
_vivapayment();
 break;
case 2:
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._sql1.ExecQuery("Select * from G_CONFIG")));
if (_c.getRowCount()<=0) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Πρέπει να ρυθμίσετε το pos της τράπεζας για να προχωρήσετε σε πληρωμή μέσω κάρτας!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 }else {
_c.setPosition((int) (0));
_storedtoken = _c.GetString("wlToken");
if (__c.IsNull((Object)(_storedtoken))==__c.False && _storedtoken.equals("null")==__c.False && _storedtoken.length()>5) { 
_main._wordlinetoken = _storedtoken;
_wordlineserverpayment();
 }else {
_wordlineserverlogin();
 };
 };
 break;
default:
__c.MsgboxAsync(BA.ObjectToCharSequence("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!"), BA.ObjectToCharSequence("Προσοχή"),ba);
if (true) return "";
 break;
}
;
return "";
}
/**
 * Sends Job2 to the server's api/Payment endpoint with operation "rrn" and the stored etp_rrn, for
 * the amount et_total. The inner map is nested under "data", and the saved token goes in the
 * UserToken header.
 */
public String  _refund() throws Exception{
sk.zaldaro.httpjob _job = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
_job = new sk.zaldaro.httpjob();
_job._initialize(ba,"Job2",this);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("uid"),(Object)(_main._wordlinebankuid));
_m.Put((Object)("login"),(Object)(_main._wordlineemail));
_m.Put((Object)("check_field"),(Object)("email"));
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("amount"),(Object)(BA.NumberToString(_ivtransaction._et_total)));
_m2.Put((Object)("edit"),(Object)(__c.False));
_m2.Put((Object)("language"),(Object)("el"));
_m2.Put((Object)("currency"),(Object)("EUR"));
_m2.Put((Object)("receipt"),(Object)(__c.True));
_m2.Put((Object)("operation"),(Object)("rrn"));
_m2.Put((Object)("rrn"),(Object)(_ivtranspayment._etp_rrn));
_m2.Put((Object)("stay"),(Object)(__c.False));
_m2.Put((Object)("ptname"),(Object)(_main._wordlineterminal));
_jsong2 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong2.Initialize(_m2);
_m.Put((Object)("data"),(Object)(_m2.getObject()));
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong.Initialize(_m);
__c.LogImpl("712189735",_jsong.ToString(),0);
_job._poststring(_main._triasurl+"api/Payment",_jsong.ToString());
_job._getrequest().SetContentType("application/json");
_job._getrequest().SetHeader("UserToken",_main._wordlinetoken);
return "";
}
/**
 * Shows the logo and places the text and the three buttons top to bottom. It builds the document
 * and total line and resets the selection to cash.
 */
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _sb = null;
String _companyname = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccl = null;
sk.zaldaro.cparastatika _parastatiko = null;
sk.zaldaro.tameio _pgtameio = null;
anywheresoftware.b4a.objects.CSBuilder _sb3 = null;
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb.Initialize();
// Chr(160) is a non-breaking space that keeps the image and the text on one line. VerticalAlign
// shifts the text up by 14 dip.
_sb.Image(__c.LoadBitmap(__c.File.getDirAssets(),"Group 2@2x.png").getObject(),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign((int) (-__c.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_sb.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_sb.getObject()));
// Puts the label's bottom edge at a quarter of the root height. Example: root 800 px and label 60
// px give a top of 200 - 60 = 140.
_lbltext.setTop((int) ((double) _root.getHeight()/4.0-(double) _lbltext.getHeight()));
_btncash.setTop((int) (_lbltext.getTop()+_lbltext.getHeight()+__c.DipToCurrent((int) (25))));
_btncard.setTop((int) (_btncash.getTop()+_btncash.getHeight()+__c.DipToCurrent((int) (8))));
_btnsummary.setTop((int) (_btncard.getTop()+_btncard.getHeight()+__c.DipToCurrent((int) (50))));
_companyname = "";
// Receipt-type names show the document name, cases 1, 3 and 5 add the customer's AFM on a second
// line, and case 2 shows only the short name. Any other value falls back to the same document as
// in _goahead and replaces the global selection.
switch (BA.switchObjectToInt(_main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ","ΠΤ","ΑΠΥ","ΤΠΥ")) {
case 0:
case 4:
_companyname = _main._ivselectedparastatiko._epar_name;
 break;
case 1:
case 3:
case 5:
_companyname = _main._ivselectedparastatiko._epar_name+"\n"+"("+_main._ivselectcustomer._ec_afm+")";
 break;
case 2:
_companyname = _main._ivselectedparastatiko._epar_shortname;
 break;
default:
// Unknown document type: fall back to the document with myDATA code 11.1
_ccl = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
_ccl.setPosition((int) (0));
_parastatiko = new sk.zaldaro.cparastatika();
_parastatiko._initialize(ba,_ccl.GetInt("epar_id"),_ccl.GetString("epar_fiscalcode"),_ccl.GetString("epar_name"),_ccl.GetString("epar_type"),_ccl.GetString("epar_mydatacode"),_ccl.GetString("epar_mydatacode2"),_ccl.GetString("epar_mydatacode3"),_ccl.GetInt("epar_requiredcustomer"),_ccl.GetInt("epar_order"),_ccl.GetString("epar_shortname"),_ccl.GetString("epar_transseries"),_ccl.GetInt("epar_transno"),_ccl.GetInt("epar_printagain"));
_main._ivselectedparastatiko = _parastatiko;
_companyname = _main._ivselectedparastatiko._epar_name;
 break;
}
;
_pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(_b4xpages._getpage(ba,"pgTameioPage"));
_sb3 = new anywheresoftware.b4a.objects.CSBuilder();
_sb3.Initialize();
// The total shown comes from the tameio page's _ivtotal, not from the item sums that _goahead
// computes.
_sb3.Append(BA.ObjectToCharSequence("ΕΠΙΛΟΓΗ ΤΡΟΠΟΥ ΠΛΗΡΩΜΗΣ\n\n"+_companyname+" ΣΥΝΟΛΟ: €"+BA.NumberToString(_pgtameio._ivtotal)));
_sb3.PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_sb3.getObject()));
_ivpaymenttype = (int) (1);
_btncash.setColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
_btncash.setTextColor(__c.Colors.White);
_btncard.setColor(__c.Colors.RGB((int) (232),(int) (232),(int) (232)));
_btncard.setTextColor(__c.Colors.RGB((int) (20),(int) (47),(int) (67)));
return "";
}
/**
 * Creates an IOnActivityResult listener with the prefix "ion" and starts the intent for a result
 * through the BA. The listener is kept in _ion, and the result is delivered to _ion_event.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba()));
_ion = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",__c.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_i.getObject()});
return "";
}
/**
 * Maps 1 to the last 12 hours, 2 to one day, 3 to seven days, 4 to one month and 5 to one year.
 * Any other value leaves an empty period, so start equals end. Both ends use the format set here.
 */
public String  _thing_results(int _thing_result) throws Exception{
b4a.example.dateutils._period _parsetime = null;
long _selecteddate = 0L;
String _startdate = "";
String _enddate = "";
_parsetime = new b4a.example.dateutils._period();
_parsetime.Initialize();
__c.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_selecteddate = __c.DateTime.getNow();
switch (BA.switchObjectToInt(_thing_result,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0:
_parsetime.Hours = (int) (-12);
 break;
case 1:
_parsetime.Days = (int) (-1);
 break;
case 2:
_parsetime.Days = (int) (-7);
 break;
case 3:
_parsetime.Months = (int) (-1);
 break;
case 4:
_parsetime.Years = (int) (-1);
 break;
}
;
_startdate = __c.DateTime.Date(_dateutils._addperiod(ba,_selecteddate,_parsetime));
_enddate = __c.DateTime.Date(_selecteddate);
if (true) return "start="+_startdate+"&end="+_enddate;
return "";
}
public String  _vivapayment() throws Exception{
int _amount = 0;
String _url = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// The amount is sent in cents: a total of 11.16 becomes 1116.
_amount = (int) (__c.Round2(_ivtransaction._et_total*100,(int) (0)));
_url = "";
// With _use1155 the URL also carries the provider id and the signature fields already held in
// _ivtranspayment.
if (_main._use1155) { 
_url = "vivapayclient://pay/v1?appId=sk.zaldaro&action=sale&amount="+BA.NumberToString(_amount);
_url = _url+"&tip_amount=000";
_url = _url+"&show_receipt=false";
_url = _url+"&show_transaction_result=false";
_url = _url+"&aadeProviderId=119";
_url = _url+"&aadeProviderSignatureData="+_ivtranspayment._etp_parochossignaturecleartext;
_url = _url+"&aadeProviderSignature="+_ivtranspayment._etp_parochossignature;
_url = _url+"&callback=mycallbackscheme://result";
 }else {
_url = "vivapayclient://pay/v1?appId=sk.zaldaro&action=sale&amount="+BA.NumberToString(_amount);
_url = _url+"&show_receipt=false";
_url = _url+"&show_transaction_result=false";
_url = _url+"&callback=mycallbackscheme://result";
 };
__c.LogImpl("711468844",BA.NumberToString(_amount),0);
__c.LogImpl("711468845",_url,0);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the URL with ACTION_VIEW. If no app handles it, the warning box below is shown.
_i.Initialize(_i.ACTION_VIEW,_url);
try {
__c.StartActivity(ba,(Object)(_i.getObject()));
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
__c.MsgboxAsync(BA.ObjectToCharSequence("\u03a3\u03b9\u03b3\u03bf\u03c5\u03c1\u03b5\u03c5\u03c4\u03b5\u03af\u03c4\u03b5 \u03cc\u03c4\u03b9 \u03ad\u03c7\u03b5\u03c4\u03b5 \u03c3\u03c5\u03bd\u03b4\u03b5\u03b8\u03b5\u03af \u03bc\u03b5 \u03c4\u03b7 VIVA!"), BA.ObjectToCharSequence("Προσοχή"),ba);
__c.LogImpl("711468853",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Sends Job0 to api/Login with the subscription key, email and password from _main. _jobdone case
 * 0 handles the response.
 */
public String  _wordlineserverlogin() throws Exception{
sk.zaldaro.httpjob _job = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Please Wait"),__c.False);
_job = new sk.zaldaro.httpjob();
_job._initialize(ba,"Job0",this);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("subscriptionKey"),(Object)(_main._parsubkey));
_m.Put((Object)("email"),(Object)(_main._paremail));
_m.Put((Object)("password"),(Object)(_main._parpassword));
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong.Initialize(_m);
_job._poststring(_main._triasurl+"api/Login",_jsong.ToString());
_job._getrequest().SetContentType("application/json");
return "";
}
/**
 * Sends Job1 to api/Payment for the total as a string in EUR with an empty rrn, authorized by the
 * UserToken header. _jobdone case 1 handles the response.
 */
public String  _wordlineserverpayment() throws Exception{
sk.zaldaro.httpjob _job = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong2 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Please Wait"),__c.False);
_job = new sk.zaldaro.httpjob();
_job._initialize(ba,"Job1",this);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("uid"),(Object)(_main._wordlinebankuid));
_m.Put((Object)("login"),(Object)(_main._wordlineemail));
_m.Put((Object)("check_field"),(Object)("email"));
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
_m2.Put((Object)("amount"),(Object)(BA.NumberToString(_ivtransaction._et_total)));
_m2.Put((Object)("edit"),(Object)(__c.False));
_m2.Put((Object)("language"),(Object)("el"));
_m2.Put((Object)("currency"),(Object)("EUR"));
_m2.Put((Object)("receipt"),(Object)(__c.True));
_m2.Put((Object)("operation"),(Object)(_main._wordlineoperation));
_m2.Put((Object)("rrn"),(Object)(""));
_m2.Put((Object)("stay"),(Object)(__c.False));
_m2.Put((Object)("ptname"),(Object)(_main._wordlineterminal));
_jsong2 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong2.Initialize(_m2);
_m.Put((Object)("data"),(Object)(_m2.getObject()));
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong.Initialize(_m);
__c.LogImpl("711665452",_jsong.ToString(),0);
_job._poststring(_main._triasurl+"api/Payment",_jsong.ToString());
_job._getrequest().SetContentType("application/json");
_job._getrequest().SetHeader("UserToken",_main._wordlinetoken);
return "";
}
/**
 * Records the sender, then routes only B4XPAGE_CREATED and JOBDONE; any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((sk.zaldaro.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
