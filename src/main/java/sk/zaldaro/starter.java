/*
 * Runs the app's Android service and hosts the static state and network code that turns sales
 * transactions into invoice payloads and sends them to a remote API. Three builders read a
 * transaction from a page held by b4xpages and return a nested Map: the till's current
 * transaction, a pending one loaded by _sendallekkremh, or the one chosen for offline upload. The
 * send methods wrap that Map with an externalSystemId and post it with the bearer token stored in
 * the G_CONFIG table. Each request is an httpjob whose reply arrives in _jobdone, where
 * ResumableSub_JobDone dispatches on the job name, writes status, signing data or errors to
 * E_TRANSACTIONS and the in-memory transaction, and polls api/get while the reported status is 0.
 * When no valid token exists, a method stores a retry code in _ivtype and calls _refreshtoken or
 * _login, and the login or refresh reply reissues the call named by that code.
 */
package sk.zaldaro;

import android.app.Service;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.sql.SQL;
import android.os.IBinder;
import anywheresoftware.b4a.objects.B4AException;
import android.content.BroadcastReceiver;
import android.content.Context;

// Starter service: lifecycle callbacks, shared state fields and the builder
// of the invoice payload map for the current transaction.
public class starter extends Service {	
   /**
    * Set to the running instance in every onCreate. The static builders and senders reach main,
    * b4xpages and _service through it, so they must not run before the service has been created.
    */
   static starter mostCurrent;
	/**
	 * Created once per process in onCreate and kept when the service is re-created; the static
	 * methods pass it to page lookups, httpjob initialization, Sleep and exception bookkeeping.
	 */
	public static BA processBA;
    /**
     * Made new in each onCreate; _service_start uses it through mostCurrent to stop the automatic
     * foreground mode.
     */
    private ServiceHelper _service;


public Common __c = null;
public esc_pos _esc_pos = null;
public encoding _encoding = null;
public dateutils _dateutils = null;
/**
 * These module fields are never assigned here and stay null. Expressions like
 * mostCurrent._main._compafm still work because they reach members that this class also uses as
 * main._compafm, main._sql1 and b4xpages._getpage, that is static members, and Java does not
 * dereference the instance expression's value for a static access.
 */
public main _main = null;
public offlinetimer _offlinetimer = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Shared flag read by _sendallekkremh and by the offline reply branches of JobDone: when set, the
 * offline-transactions page is refreshed once the run ends. JobDone clears it on the
 * connection-error path and on the pending and offline error branches.
 */
public static boolean _isfromekkremh = false;
/**
 * processId from the last api/send reply; the three get methods post it back together with _ivdn
 * to fetch the result.
 */
public static String _ivprocessid = "";
/**
 * externalSystemId of the latest send or payment request, built as the company VAT number, '-',
 * series, transaction number and the current millis; the get methods and the payment-token reply
 * reuse it.
 */
public static String _ivdn = "";
/**
 * Retry code naming the call to repeat once a login or token refresh succeeds: 1 _send, 2
 * _parochosget, 3 _parochosrequestpayment, 4 _sendoffline, 5 _parochosgetoffline, 6
 * _sendallekkremh, 7 _parochosgetekkremh, 21 _parochossubmitpayment, 22 _parochoscancelpayment. 0
 * means nothing to repeat; several JobDone branches reset it to 0 once a result or error is
 * handled.
 */
public static int _ivtype = 0;
/**
 * Counts api/get polls: each get method adds 1, and each send method resets it to 0.
 */
public static int _ivtimes = 0;
/**
 * Set true by _offlineissue and false at the start of every send method.
 */
public static boolean _isoffline = false;
/**
 * True only while _sendoffline's upload is in flight; JobDone clears it on the connection-error
 * path and when an offline reply ends with status 1 or an error.
 */
public static boolean _isuploadingoffline = false;
/**
 * Base address for _login and _refreshtoken, assigned in _process_globals; every other request
 * uses url1 from G_CONFIG instead.
 */
public static String _parmainurl = "";
/**
 * Filled from the first G_CONFIG row by _refreshtoken right before it posts them; no other method
 * here reads them.
 */
public static String _parjwt = "";
public static String _parjwtrefreshtoken = "";

	/**
	 * Passed as the target whenever an httpjob is initialized here, so the replies come back to
	 * this module's _jobdone.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
                // Updated on every create, even when processBA already exists, so static code
                // always sees the live instance.
                mostCurrent = this;
 		// The process-wide BA, the globals of main and the handler table are set up only on the
 		// first create in a process; later creates reuse them.
 		if (processBA == null) {
			processBA = new BA(this, null, null, "sk.zaldaro", "sk.zaldaro.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Calls main.initializeProcessGlobals by reflection, with the package name read at
				// run time; any failure is rethrown unchecked and aborts onCreate.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's methods by name; raiseEvent and handleStart find
			// _service_create, _service_start and the other handlers through this table.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// Only in shell mode: hands the new instance, its ServiceHelper and the screen density
			// to the shell.
			processBA.raiseEvent2(null, true, "CREATE", true, "sk.zaldaro.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Runs _service_create, which does nothing; the hook call after it lets registered hooks
        // see the create.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
            stopSelf();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
       // Older entry point; forwards the intent to onStartCommand with zero flags and start id,
       // which onStartCommand only passes on to the hook.
       onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If StarterHelper accepts the start, the runnable runs handleStart; otherwise the start
		// is queued, and when the queued runnable runs it raises service_create again, handles the
		// intent and removes itself from the wait list.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        // Hooks see the start after the work has been handed to StarterHelper, whichever of the
        // two paths was taken.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: Android does not re-create the service after killing it unless a new
		// start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Raised to _service_taskremoved, which does nothing.
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Looks the service_start handler up by name. Only when it declares parameters is the intent
     * wrapped through StarterHelper and passed in; _service_start takes an IntentWrapper, so it
     * gets one. With no handler registered nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
        // The start id reaches the service_timeout event as the StartId entry of a Map.
        Map jm = new Map();
        jm.Initialize();
        jm.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", jm);
    }
	@Override
	public void onDestroy() {
        // Only logs; no destroy event is raised, so _service_destroy is not called from here.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

/**
 * Builds the invoice Map for the transaction now on the till page. The issuer comes from main's
 * company fields, the counterpart from main's selected customer, the payment from the
 * payment-method page, and header, lines and totals from the tameio page's _ivtransaction and
 * _ivlisttransitems. Returns {invoice: {...}}, which _send posts as 'source'. Both pages must
 * already be registered with b4xpages.
 */
public static Map _createsourcefromtrans() throws Exception{
Map _httpsource = null;
Map _source = null;
Map _issuer = null;
Map _invoicecounterparts = null;
tameio _mpage = null;
selectpaymentmethod _mpage2 = null;
Map _lpayment = null;
Map _linvoiceheader = null;
List _linvoicelines = null;
Map _invoicedetails = null;
Map _taxinfo = null;
Map _linvoicetaxtotals = null;
List _linvoicepayments = null;
ctransitems _itm = null;
double _cumnet = 0;
double _cumdiscount = 0;
double _lvtotalvalue = 0;
double _lvamount1 = 0;
String _lvamount = "";
String _lvamount2 = "";
String _lvstrdate = "";
String _lvdate = "";
String _lvdatetrans = "";
int _vatcategory = 0;
int _lastindex = 0;
int _i = 0;
JSONParser.JSONGenerator _json = null;
_source = new Map();
_source.Initialize();
// issuer: the company's own details
_issuer = new Map();
_issuer.Initialize();
// Country is fixed to GR, street joins the road and number fields with one space, and
// branchDescription is always empty; the other two builders fill the issuer the same way.
_issuer.Put((Object)("vatNumber"),(Object)(mostCurrent._main._compafm));
_issuer.Put((Object)("branch"),(Object)(mostCurrent._main._parbranch));
_issuer.Put((Object)("country"),(Object)("GR"));
_issuer.Put((Object)("city"),(Object)(mostCurrent._main._compcity));
_issuer.Put((Object)("street"),(Object)(mostCurrent._main._compodos+" "+mostCurrent._main._comparithmos));
_issuer.Put((Object)("postalCode"),(Object)(mostCurrent._main._comptk));
_issuer.Put((Object)("profession"),(Object)(mostCurrent._main._compepaggelma));
_issuer.Put((Object)("doy"),(Object)(mostCurrent._main._compdoy));
_issuer.Put((Object)("branchDescription"),(Object)(""));
_source.Put((Object)("issuer"),(Object)(_issuer.getObject()));
// The counterpart block is added only when the selected document type has _epar_requiredcustomer
// equal to 1; for any other value the payload has no counterpart key at all.
if (mostCurrent._main._ivselectedparastatiko._epar_requiredcustomer==1) { 
_invoicecounterparts = new Map();
_invoicecounterparts.Initialize();
_invoicecounterparts.Put((Object)("vatNumber"),(Object)(mostCurrent._main._ivselectcustomer._ec_afm));
_invoicecounterparts.Put((Object)("name"),(Object)(mostCurrent._main._ivselectcustomer._ec_comp_name));
_invoicecounterparts.Put((Object)("street"),(Object)(mostCurrent._main._ivselectcustomer._ec_address));
_invoicecounterparts.Put((Object)("streetNumber"),(Object)(mostCurrent._main._ivselectcustomer._ec_address_number));
_invoicecounterparts.Put((Object)("doy"),(Object)(mostCurrent._main._ivselectcustomer._ec_doy));
_invoicecounterparts.Put((Object)("profession"),(Object)(mostCurrent._main._ivselectcustomer._ec_profession));
_invoicecounterparts.Put((Object)("postalCode"),(Object)(mostCurrent._main._ivselectcustomer._ec_tk));
_invoicecounterparts.Put((Object)("country"),(Object)("GR"));
new JSONParser.JSONGenerator().Initialize(_invoicecounterparts);
_source.Put((Object)("counterpart"),(Object)(_invoicecounterparts.getObject()));
 };
_mpage = new tameio();
// Both pages are fetched by id from b4xpages; the new objects created just before are replaced at
// once, so all values come from the registered pages.
_mpage = (tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
_mpage2 = new selectpaymentmethod();
_mpage2 = (selectpaymentmethod)(mostCurrent._b4xpages._getpage(processBA,"pgSelectPaymentMethod"));
_lpayment = new Map();
_lpayment.Initialize();
// switchObjectToInt maps payment type 0 to case 0 and type 1 to case 1; any other type takes the
// default, which builds the same cash entry as case 1.
switch (BA.switchObjectToInt(_mpage2._ivpaymenttype,0,1)) {
case 0: {
// Payment type 0: when _use1155 is set the entry is type 7 and carries the signature and
// transaction id stored on the payment page plus the terminal id; otherwise demo mode falls back
// to a type 3 entry with the cash label and a non-demo run to type 7 with the POS label.
if (mostCurrent._main._isdemo) { 
if (mostCurrent._main._use1155) { 
_lpayment.Put((Object)("type"),(Object)(7));
// Amounts are the transaction total rounded to 2 decimals, e.g. 12.346 becomes 12.35.
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
// The signature is the one JobDone stored on the payment page from the api/RequestPayment reply.
_lpayment.Put((Object)("signature"),(Object)(_mpage2._ivtranspayment._etp_parochossignature));
_lpayment.Put((Object)("transactionId"),(Object)(_mpage2._ivtranspayment._etp_datatransid));
_lpayment.Put((Object)("terminalId"),(Object)(mostCurrent._main._ivterminalid));
// Bank 1 sends nspCode '6'; bank 2 and any other value send an empty nspCode, so on this path the
// key is always present.
switch (BA.switchObjectToInt(mostCurrent._main._ivselectedbank,1,2)) {
case 0: {
_lpayment.Put((Object)("nspCode"),(Object)("6"));
 break; }
case 1: {
_lpayment.Put((Object)("nspCode"),(Object)(""));
 break; }
default: {
_lpayment.Put((Object)("nspCode"),(Object)(""));
 break; }
}
;
BA.NumberToString(Common.Round2(_mpage._ivtransaction._et_total,2));
 }else {
_lpayment.Put((Object)("type"),(Object)(3));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
_lpayment.Put((Object)("paymenttype"),(Object)("\u039c\u0395\u03a4\u03a1\u0397\u03a4\u0391"));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
BA.NumberToString(Common.Round2(_mpage._ivtransaction._et_total,2));
 };
 }else {
// Outside demo mode the same _use1155 test decides, so the two branches differ only in their
// fallback entry.
if (mostCurrent._main._use1155) { 
_lpayment.Put((Object)("type"),(Object)(7));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
_lpayment.Put((Object)("signature"),(Object)(_mpage2._ivtranspayment._etp_parochossignature));
_lpayment.Put((Object)("transactionId"),(Object)(_mpage2._ivtranspayment._etp_datatransid));
_lpayment.Put((Object)("terminalId"),(Object)(mostCurrent._main._ivterminalid));
switch (BA.switchObjectToInt(mostCurrent._main._ivselectedbank,1,2)) {
case 0: {
_lpayment.Put((Object)("nspCode"),(Object)("6"));
 break; }
case 1: {
_lpayment.Put((Object)("nspCode"),(Object)(""));
 break; }
default: {
_lpayment.Put((Object)("nspCode"),(Object)(""));
 break; }
}
;
BA.NumberToString(Common.Round2(_mpage._ivtransaction._et_total,2));
 }else {
_lpayment.Put((Object)("type"),(Object)(7));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
_lpayment.Put((Object)("paymenttype"),(Object)("POS - \u039a\u0391\u03a1\u03a4\u0391"));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
BA.NumberToString(Common.Round2(_mpage._ivtransaction._et_total,2));
 };
 };
 break; }
case 1: {
// Payment type 1: a type 3 entry with the fixed cash label and the rounded total.
_lpayment.Put((Object)("type"),(Object)(3));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
_lpayment.Put((Object)("paymenttype"),(Object)("\u039c\u0395\u03a4\u03a1\u0397\u03a4\u0391"));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
BA.NumberToString(Common.Round2(_mpage._ivtransaction._et_total,2));
 break; }
default: {
_lpayment.Put((Object)("type"),(Object)(3));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
_lpayment.Put((Object)("paymenttype"),(Object)("\u039c\u0395\u03a4\u03a1\u0397\u03a4\u0391"));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
BA.NumberToString(Common.Round2(_mpage._ivtransaction._et_total,2));
 break; }
}
;
_linvoiceheader = new Map();
_linvoiceheader.Initialize();
// invoice type codes by document short name
if ((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0")) { 
_linvoiceheader.Put((Object)("invoiceType"),(Object)("1.1"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("380"));
 }else if((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u039b")) { 
_linvoiceheader.Put((Object)("invoiceType"),(Object)("11.4"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("381"));
 }else if((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4")) { 
_linvoiceheader.Put((Object)("invoiceType"),(Object)("5.2"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("381"));
 }else if((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u0391\u03a0\u03a5")) { 
_linvoiceheader.Put((Object)("invoiceType"),(Object)("11.2"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("380"));
 }else if((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0\u03a5")) { 
_linvoiceheader.Put((Object)("invoiceType"),(Object)("2.1"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("380"));
 }else {
_linvoiceheader.Put((Object)("invoiceType"),(Object)("11.1"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("380"));
 };
_linvoiceheader.Put((Object)("series"),(Object)(_mpage._ivtransaction._et_series));
// et_trans_nu is text: it is parsed as a double and truncated, so '42' and '42.0' both give aa 42,
// while a non-numeric value throws NumberFormatException out of the method.
_linvoiceheader.Put((Object)("aa"),(Object)((long) Double.parseDouble(_mpage._ivtransaction._et_trans_nu)));
// DateTime's format is global: it is switched to build a display text in dd/MM/yyyy HH:mm and an
// issue date shaped yyyy-MM-ddTHH:mmZ from the same et_date, and it stays at HH:mm afterwards, so
// later code must set its own format before formatting or parsing.
DateTime.setDateFormat("dd/MM/yyyy HH:mm");
_lvstrdate = DateTime.Date(_mpage._ivtransaction._et_date);
DateTime.setDateFormat("yyyy-MM-dd");
_lvdate = DateTime.Date(_mpage._ivtransaction._et_date)+"T";
DateTime.setDateFormat("HH:mm");
_lvdatetrans = _lvdate+DateTime.Date(_mpage._ivtransaction._et_date)+"Z";
Common.LogImpl("72228401","lvDateTrans= "+_lvdatetrans,0);
_linvoiceheader.Put((Object)("issueDate"),(Object)(_lvdatetrans));
_linvoiceheader.Put((Object)("issueDateStr"),(Object)(_lvstrdate));
_linvoiceheader.Put((Object)("currency"),(Object)("EUR"));
_source.Put((Object)("invoiceHeader"),(Object)(_linvoiceheader.getObject()));
_linvoicelines = new List();
_linvoicelines.Initialize();
// Running sums over the unrounded line values: _cumnet feeds totalNetValue and _cumdiscount feeds
// discount in the summary.
_cumnet = 0;
_cumdiscount = 0;
_lastindex = _mpage._ivlisttransitems.getSize()-1;
_i = 0;
while (_i <= _lastindex) {
_itm = (ctransitems)(_mpage._ivlisttransitems.Get(_i));
_invoicedetails = new Map();
_invoicedetails.Initialize();
_i = _i+1;
_invoicedetails.Put((Object)("lineNumber"),(Object)(_i));
// Quantity keeps 3 decimals; money values keep 2.
_invoicedetails.Put((Object)("quantity"),(Object)(Common.Round2(_itm._eti_quantity,3)));
_invoicedetails.Put((Object)("entityName"),(Object)(_itm._eti_description));
_invoicedetails.Put((Object)("netValue"),(Object)(Common.Round2(_itm._eti_tot_value,2)));
// Line total is net plus VAT, e.g. net 10.00 and VAT 2.40 give 12.40; the same unrounded net is
// added to _cumnet.
_lvtotalvalue = _itm._eti_tot_value+_itm._eti_vat_sum;
_cumnet = _cumnet+_itm._eti_tot_value;
_invoicedetails.Put((Object)("totalValue"),(Object)(Common.Round2(_lvtotalvalue,2)));
_lvamount1 = Common.Round2(_lvtotalvalue,2);
// amount as text with a decimal comma and two decimals
if ((int) _lvamount1 == _lvamount1) { 
// Whole amounts: the int cast equals the value, so ',00' is appended to the number text.
_lvamount = BA.NumberToString(_lvamount1)+",00";
 }else {
_lvamount = BA.NumberToString(_lvamount1).replace(".",",");
if (Regex.Split(",",_lvamount)[1].length()==1) { 
_lvamount = _lvamount+"0";
 };
 };
_invoicedetails.Put((Object)("totalValueStr"),(Object)(_lvamount));
// discount is the item's eti_disc_vat_sum; the same unrounded value goes into _cumdiscount.
_invoicedetails.Put((Object)("discount"),(Object)(Common.Round2(_itm._eti_disc_vat_sum,2)));
_cumdiscount = _itm._eti_disc_vat_sum+_cumdiscount;
// Lines with _eti_istelh 1 go out as recType 2 with a taxInfo block (category from
// _eti_telhcategory, UBL AEV, underlineValue = rounded net) and a fixed VAT category 1; they also
// skip the classification block further down.
if (_itm._eti_istelh==1) { 
_invoicedetails.Put((Object)("recType"),(Object)(2));
_taxinfo = new Map();
_taxinfo.Initialize();
_taxinfo.Put((Object)("taxCategory"),(Object)(_itm._eti_telhcategory));
_taxinfo.Put((Object)("taxCategoryUbl"),(Object)("AEV"));
_taxinfo.Put((Object)("underlineValue"),(Object)(Common.Round2(_itm._eti_tot_value,2)));
_invoicedetails.Put((Object)("taxInfo"),(Object)(_taxinfo.getObject()));
_invoicedetails.Put((Object)("vatCategory"),(Object)(1));
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
 }else {
// The case labels list VAT classes from 7 down to 0, so case N handles class 7−N: class 7→4, 6→5,
// 5→6, 2→3, 0→7 with exemption codes; class 4 gives 1 only when main._vatkanoniko is 24 (else 4),
// class 3 gives 2 only when _vatmeiomeno is 13 (else 5), class 1 gives 3 only when _vatxamilo is 6
// (else 6). Any other class gives 1.
switch (BA.switchObjectToInt(_itm._eti_vat_class,7,6,5,4,3,2,1,0)) {
case 0: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
_vatcategory = 4;
 break; }
case 1: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
_vatcategory = 5;
 break; }
case 2: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
_vatcategory = 6;
 break; }
case 3: {
if (mostCurrent._main._vatkanoniko==24) { 
_vatcategory = 1;
 }else {
_vatcategory = 4;
 };
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
 break; }
case 4: {
if (mostCurrent._main._vatmeiomeno==13) { 
_vatcategory = 2;
 }else {
_vatcategory = 5;
 };
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
 break; }
case 5: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
_vatcategory = 3;
 break; }
case 6: {
if (mostCurrent._main._vatxamilo==6) { 
_vatcategory = 3;
 }else {
_vatcategory = 6;
 };
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
 break; }
case 7: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
// Exemption codes are copied from the item only for class 0.
_invoicedetails.Put((Object)("vatExemption"),(Object)(_itm._eti_vatexem));
_invoicedetails.Put((Object)("vatExemptionUbl"),(Object)(_itm._eti_vatexemubl));
_vatcategory = 7;
 break; }
default: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
_vatcategory = 1;
 break; }
}
;
_invoicedetails.Put((Object)("vatCategory"),(Object)(_vatcategory));
 };
_invoicedetails.Put((Object)("vatAmount"),(Object)(Common.Round2(_itm._eti_vat_sum,2)));
// vatPercent is the item's rate factor rounded to 2 decimals.
_invoicedetails.Put((Object)("vatPercent"),(Object)(Common.Round2(_itm._eti_vat_factor,2)));
// Every line goes out with measurement unit 1 and UBL code H87.
_invoicedetails.Put((Object)("measurementUnit"),(Object)(1));
_invoicedetails.Put((Object)("measurementUnitUbl"),(Object)("H87"));
// Side effect on global state: main._ivitemtype is forced to 101 unless it already is 101 or 102;
// the payload itself does not use it.
if (mostCurrent._main._ivitemtype!=101 && mostCurrent._main._ivitemtype!=102) { 
mostCurrent._main._ivitemtype = 101;
 };
if (_itm._eti_istelh!=1) { 
// Classification by _eti_type: 0 → category1_2, 2 → category1_3, 1 and any other value →
// category1_1. classificationType is E3_561_001 when the short name is one of two listed names and
// E3_561_003 otherwise; for type 2 the pair tested differs in one name.
switch (BA.switchObjectToInt(_itm._eti_type,0,1,2)) {
case 0: {
if ((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0") || (mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4")) { 
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_001"));
 }else {
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_003"));
 };
_invoicedetails.Put((Object)("classificationCategory"),(Object)("category1_2"));
 break; }
case 1: {
if ((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0") || (mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4")) { 
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_001"));
 }else {
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_003"));
 };
_invoicedetails.Put((Object)("classificationCategory"),(Object)("category1_1"));
 break; }
case 2: {
if ((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0\u03a5") || (mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4")) { 
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_001"));
 }else {
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_003"));
 };
_invoicedetails.Put((Object)("classificationCategory"),(Object)("category1_3"));
 break; }
default: {
if ((mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0") || (mostCurrent._main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4")) { 
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_001"));
 }else {
_invoicedetails.Put((Object)("classificationType"),(Object)("E3_561_003"));
 };
_invoicedetails.Put((Object)("classificationCategory"),(Object)("category1_1"));
 break; }
}
;
 };
// A fresh Map is made for each item, and its underlying map is what the list holds.
_linvoicelines.Add((Object)(_invoicedetails.getObject()));
 }
;
_source.Put((Object)("invoiceDetails"),(Object)(_linvoicelines.getObject()));
_linvoicepayments = new List();
_linvoicepayments.Initialize();
// Exactly one payment method, the entry chosen above, is sent.
_linvoicepayments.Add((Object)(_lpayment.getObject()));
_source.Put((Object)("paymentMethods"),(Object)(_linvoicepayments.getObject()));
_linvoicetaxtotals = new Map();
_linvoicetaxtotals.Initialize();
// totalNetValue is the line-net sum rounded once at the end, while totalVatAmount and totalValue
// come from the transaction header, so the summary is not recomputed from the lines.
_linvoicetaxtotals.Put((Object)("totalNetValue"),(Object)(Common.Round2(_cumnet,2)));
_linvoicetaxtotals.Put((Object)("totalVatAmount"),(Object)(Common.Round2(_mpage._ivtransaction._et_vat,2)));
_linvoicetaxtotals.Put((Object)("totalValue"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
// Same comma text with two decimals as on the lines.
_lvamount1 = Common.Round2(_mpage._ivtransaction._et_total,2);
if ((int) _lvamount1 == _lvamount1) { 
_lvamount = BA.NumberToString(_lvamount1)+",00";
 }else {
_lvamount2 = BA.NumberToString(_lvamount1).replace(".",",");
_lvamount = Regex.Split(",",_lvamount2)[1].length()==1 ? _lvamount2+"0" : _lvamount2;
 };
_linvoicetaxtotals.Put((Object)("totalValueStr"),(Object)(_lvamount));
_linvoicetaxtotals.Put((Object)("discount"),(Object)(Common.Round2(_cumdiscount,2)));
_source.Put((Object)("invoiceSummary"),(Object)(_linvoicetaxtotals.getObject()));
_httpsource = new Map();
_httpsource.Initialize();
// The result is wrapped as {invoice: source}; the JSON text generated next serves only the log.
_httpsource.Put((Object)("invoice"),(Object)(_source.getObject()));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_httpsource);
Common.LogImpl("72228646",_json.ToString(),0);
return _httpsource;
}

	/**
	 * Builds the same payload layout as _createsourcefromtrans for the pending transaction that
	 * _sendallekkremh loaded into the tameio page's _ivdelayedtransaction,
	 * _ivdelayedlisttransitems and _ivdelayedparastatiko. The payment is always a type 3 cash
	 * entry, a delayedProcessCode is added and saved to E_TRANSACTIONS before the Map is returned,
	 * and null is returned when that update fails.
	 */
	public static Map _createsourcefromtransekkremh() throws Exception {
        anywheresoftware.b4a.objects.collections.Map _source = null;
        anywheresoftware.b4a.objects.collections.Map _issuer = null;
        anywheresoftware.b4a.objects.collections.Map _header = null;
        anywheresoftware.b4a.objects.collections.List _details = null;
        anywheresoftware.b4a.objects.collections.List _payments = null;
        anywheresoftware.b4a.objects.collections.Map _paymentdetails = null;
        anywheresoftware.b4a.objects.collections.Map _counterpart = null;
        anywheresoftware.b4a.objects.collections.Map _item = null;
        anywheresoftware.b4a.objects.collections.Map _taxinfo = null;
        anywheresoftware.b4a.objects.collections.Map transsummary = null;

        _source = new anywheresoftware.b4a.objects.collections.Map();
        _source.Initialize();

        _issuer = new anywheresoftware.b4a.objects.collections.Map();
        _issuer.Initialize();

        // Same static company fields the other builders read through mostCurrent._main.
        _issuer.Put((Object)("vatNumber"), (Object)(main._compafm));
        _issuer.Put((Object)("branch"), (Object)(main._parbranch));
        _issuer.Put((Object)("country"), (Object)("GR"));
        _issuer.Put((Object)("city"), (Object)(main._compcity));
        _issuer.Put((Object)("street"), (Object)(main._compodos+" "+main._comparithmos));
        _issuer.Put((Object)("postalCode"), (Object)(main._comptk));
        _issuer.Put((Object)("profession"), (Object)(main._compepaggelma));
        _issuer.Put((Object)("doy"), (Object)(main._compdoy));
        _issuer.Put((Object)("branchDescription"), (Object)(""));

        _source.Put((Object)("issuer"), (Object)(_issuer.getObject()));

        tameio _mytameio = new tameio();
        _mytameio = (tameio) (b4xpages._getpage(processBA, "pgTameioPage"));

        // The counterpart test uses the delayed transaction's document type; the customer values
        // are read from main._ivselectcustomer.
        if (_mytameio._ivdelayedparastatiko._epar_requiredcustomer==1) {
            _counterpart = new anywheresoftware.b4a.objects.collections.Map();
            _counterpart.Initialize();
            _counterpart.Put((Object)("vatNumber"), (Object)(main._ivselectcustomer._ec_afm));
            _counterpart.Put((Object)("name"), (Object)(main._ivselectcustomer._ec_comp_name));
            _counterpart.Put((Object)("street"), (Object)(main._ivselectcustomer._ec_address));
            _counterpart.Put((Object)("streetNumber"), (Object)(main._ivselectcustomer._ec_address_number));
            _counterpart.Put((Object)("doy"), (Object)(main._ivselectcustomer._ec_doy));
            _counterpart.Put((Object)("profession"), (Object)(main._ivselectcustomer._ec_profession));
            _counterpart.Put((Object)("postalCode"), (Object)(main._ivselectcustomer._ec_tk));
            _counterpart.Put((Object)("country"), (Object)("GR"));


            new JSONParser.JSONGenerator().Initialize(_counterpart);
            _source.Put((Object)("counterpart"), (Object)(_counterpart.getObject()));
        }


        _paymentdetails = new anywheresoftware.b4a.objects.collections.Map();
        _paymentdetails.Initialize();
        // Pending transactions are always sent with one type 3 payment carrying this fixed label
        // and the rounded total.
        String _defpayment = "ΜΕΤΡΗΤΑ";
        _paymentdetails.Put((Object)("type"), (Object)(3));
        _paymentdetails.Put((Object)("amount"), (Object)(Common.Round2(_mytameio._ivdelayedtransaction._et_total, 2)));
        _paymentdetails.Put((Object)("paymenttype"), (Object)(_defpayment));

        _paymentdetails.Put((Object)("amount"), (Object)(Common.Round2(_mytameio._ivdelayedtransaction._et_total, 2)));

        BA.NumberToString(Common.Round2(_mytameio._ivdelayedtransaction._et_total, 2));

        _header = new anywheresoftware.b4a.objects.collections.Map();
        _header.Initialize();

        // Same short-name to invoiceType mapping as in _createsourcefromtrans, written as nested
        // if/else with literal strings.
        if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΤΠ")==true){
            _header.Put((Object)("invoiceType"), (Object)("1.1"));
            _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
        }else{
            if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΠΛ")==true){
                _header.Put((Object)("invoiceType"), (Object)("11.4"));
                _header.Put((Object)("invoiceTypeUbl"), (Object)("381"));
            }else{
                if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΠΤ")==true){
                    _header.Put((Object)("invoiceType"), (Object)("5.2"));
                    _header.Put((Object)("invoiceTypeUbl"), (Object)("381"));
                }else{
                    if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΑΠΥ")==true){
                        _header.Put((Object)("invoiceType"), (Object)("11.2"));
                        _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
                    }else{
                        if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΤΠΥ")==true){
                            _header.Put((Object)("invoiceType"), (Object)("2.1"));
                            _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
                        }else{
                            _header.Put((Object)("invoiceType"), (Object)("11.1"));
                            _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
                        }
                    }
                }
            }
        }
        _header.Put((Object)("series"), (Object)(_mytameio._ivdelayedtransaction._et_series));
        // Kept in a variable because delayedProcessCode reuses it below; a non-numeric et_trans_nu
        // throws NumberFormatException.
        long _transnumber = (long) Double.parseDouble(_mytameio._ivdelayedtransaction._et_trans_nu);
        _header.Put((Object)("aa"), (Object)(_transnumber));

        String _lvDateTrans="";

        // Same three-format sequence as in _createsourcefromtrans; DateTime is left at HH:mm.
        DateTime.setDateFormat("dd/MM/yyyy HH:mm");
        String _lvDateStr = DateTime.Date(_mytameio._ivdelayedtransaction._et_date);

        DateTime.setDateFormat("yyyy-MM-dd");
        _lvDateTrans = DateTime.Date(_mytameio._ivdelayedtransaction._et_date)+"T";

        DateTime.setDateFormat("HH:mm");
        _lvDateTrans =_lvDateTrans + DateTime.Date(_mytameio._ivdelayedtransaction._et_date)+"Z";

            _header.Put((Object)("issueDate"), (Object)(_lvDateTrans));

        Common.LogImpl("72293886", "lvDateTrans= "+_lvDateTrans, 0);


        _header.Put((Object)("issueDateStr"), (Object)(_lvDateStr));

        _header.Put((Object)("currency"), (Object)("EUR"));

        _source.Put((Object)("invoiceHeader"), (Object)(_header.getObject()));

        _payments = new anywheresoftware.b4a.objects.collections.List();
        _payments.Initialize();

        new anywheresoftware.b4a.objects.collections.Map();


        _details = new anywheresoftware.b4a.objects.collections.List();
        _details.Initialize();
        int _d =0;
        int _totd =0;
        double _newgrandtotalafterdisc=0;
        double _totaldisc=0;
        double _totnet=0;
        ctransitems _xitem;
        // _totd is the last index, so an empty item list skips the loop; line numbers are _d+1.
        _totd = _mytameio._ivdelayedlisttransitems.getSize()-1;

        for (_d = 0; _d<=_totd;_d++){
            _xitem = (ctransitems) (_mytameio._ivdelayedlisttransitems.Get(_d));

            _item = new anywheresoftware.b4a.objects.collections.Map();
            _item.Initialize();
            _item.Put((Object)("lineNumber"),(Object)(_d+1));
            _item.Put((Object)("quantity"), (Object)(Common.Round2(_xitem._eti_quantity,3)));
            _item.Put((Object)("entityName"), (Object)(_xitem._eti_description));
            _item.Put((Object)("netValue"), (Object)(Common.Round2(_xitem._eti_tot_value,(int) (2))));
            // Line total = net + VAT of the item; the unrounded net is added to _totnet for the
            // summary.
            _newgrandtotalafterdisc = _xitem._eti_tot_value + _xitem._eti_vat_sum ;
            _totnet+= _xitem._eti_tot_value;
            _item.Put((Object)("totalValue"), (Object)(Common.Round2(_newgrandtotalafterdisc,(int) (2))));


            double x =0;
            String _totalPriceValue ="";
            x = Common.Round2(_newgrandtotalafterdisc,(int) (2));


                // amount as text with a decimal comma and two decimals
                if ((int)(x) ==x)
                    _totalPriceValue =  BA.NumberToString(x) + ",00";
                else{
                    // Example: 3.5 becomes '3,5' and then '3,50'; a two-digit fraction such as
                    // '3,75' is kept.
                    _totalPriceValue  = BA.NumberToString(x).replace(".", ",");
                    String[] _totalvalues = Regex.Split(",",_totalPriceValue);

                    if (_totalvalues[1].length()==1)
                        _totalPriceValue += "0";
                }

            _item.Put((Object)("totalValueStr"), (Object)(_totalPriceValue));
         _item.Put((Object)("discount"), (Object)(Common.Round2(_xitem._eti_disc_vat_sum,(int) (2))));
            // Unrounded discount summed for the summary.
            _totaldisc += _xitem._eti_disc_vat_sum;
           // Fee lines (_eti_istelh 1) get the fixed taxInfo and recType 2 block and no
           // classification below.
           if (_xitem._eti_istelh==1){
               _item.Put((Object)("recType"), (Object)(2));
               _taxinfo = new anywheresoftware.b4a.objects.collections.Map();
               _taxinfo.Initialize();
               _taxinfo.Put((Object)("taxCategory"), (Object)(_xitem._eti_telhcategory));
               _taxinfo.Put((Object)("taxCategoryUbl"), (Object)("AEV"));
               _taxinfo.Put((Object)("underlineValue"), (Object)(Common.Round2(_xitem._eti_tot_value,(int) (2))));
               _item.Put((Object)("taxInfo"), (Object)(_taxinfo.getObject()));
               _item.Put((Object)("vatCategory"), (Object)(1));
               _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
           }else{
           // VAT category code for the item's VAT class
           int _vatcategory = 5;
           // Same class-to-category table as in _createsourcefromtrans. Class 3 (case 4) sets
           // category 2 only when main._vatmeiomeno is 13; otherwise the starting value 5 stays,
           // which matches the else branch of the other builders.
           switch (BA.switchObjectToInt(_xitem._eti_vat_class,(int) (7),(int) (6),(int) (5),(int) (4),(int) (3),(int) (2),(int) (1),(int) (0))) {
               case 0: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 4;
                   break; }
               case 1: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 5;
                   break; }
               case 2: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 6;
                   break; }
               case 3: {
                   if (main._vatkanoniko == 24){
                       _vatcategory = 1;
                   }
                   else{
                       _vatcategory = 4;
                   }
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   break; }
               case 4: {
                   if (main._vatmeiomeno == 13)
                       _vatcategory = 2;

                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));

                   break; }
               case 5: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 3;
                   break; }
               case 6: {
                   if (main._vatxamilo == 6)
                       _vatcategory = 3;
                   else
                       _vatcategory = 6;

                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));

                   break; }
               case 7: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _item.Put((Object)("vatExemption"), (Object)(_xitem._eti_vatexem));
                   _item.Put((Object)("vatExemptionUbl"), (Object)(_xitem._eti_vatexemubl));
                   _vatcategory = 7;
                   break; }
               default: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 1;
                   break; }
           }
           _item.Put((Object)("vatCategory"), (Object)(_vatcategory));
           }

           		 _item.Put((Object)("vatAmount"), (Object)(Common.Round2(_xitem._eti_vat_sum,2)));
           		_item.Put((Object)("vatPercent"), (Object)( Common.Round2(_xitem._eti_vat_factor,(int) (2))));
           		_item.Put((Object)("measurementUnit"), (Object)(1));
           		_item.Put((Object)("measurementUnitUbl"), (Object)("H87"));
           		// Same side effect on main._ivitemtype as in the other builders.
           		if (main._ivitemtype!=101 && main._ivitemtype!=102 ){
           			main._ivitemtype = 101;

           		}

           // Classification reads main._ivselectedparastatiko with the tests written negated; per
           // _eti_type the categories and codes match those of _createsourcefromtrans.
           if (_xitem._eti_istelh!=1){
               switch (BA.switchObjectToInt(_xitem._eti_type,(int) (0),(int) (1),(int) (2))) {
                   case 0: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_2"));
                       break; }
                   case 1: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_1"));
                       break; }
                   case 2: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠΥ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_3"));
                       break; }
                   default: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_1"));
                       break; }
               }
           }

            _details.Add(_item.getObject());
        }

        _source.Put((Object)("invoiceDetails"), (Object)(_details.getObject()));

        // One payment entry, the fixed cash one built above.
        _payments.Add(_paymentdetails.getObject());
        _source.Put((Object)("paymentMethods"), (Object)(_payments.getObject()));


        transsummary = new anywheresoftware.b4a.objects.collections.Map();
        transsummary.Initialize();

        // Net is the sum of the line nets; VAT and total come from the delayed transaction header.
        transsummary.Put((Object)("totalNetValue"), (Object)( Common.Round2(_totnet,(int) (2))));
        transsummary.Put((Object)("totalVatAmount"), (Object)(Common.Round2(_mytameio._ivdelayedtransaction._et_vat,2)));
        transsummary.Put((Object)("totalValue"), (Object)( Common.Round2(_mytameio._ivdelayedtransaction._et_total,(int) (2))));

        double x =0;
        String _totalPriceValue ="";
        x = Common.Round2(_mytameio._ivdelayedtransaction._et_total,(int) (2));


        // amount as text with a decimal comma and two decimals
        if ((int)(x) ==x)
            _totalPriceValue =  BA.NumberToString(x) + ",00";
        else{
            _totalPriceValue  = BA.NumberToString(x).replace(".", ",");
            String[] _totalvalues = Regex.Split(",",_totalPriceValue);

            if (_totalvalues[1].length()==1)
                _totalPriceValue += "0";
        }

        transsummary.Put((Object)("totalValueStr"), (Object)(_totalPriceValue));

        transsummary.Put((Object)("discount"), (Object)(Common.Round2(_totaldisc,(int) (2))));
        _source.Put((Object)("invoiceSummary"), (Object)(transsummary.getObject()));

        // delayedProcessCode is series, a space and the truncated transaction number, e.g. series
        // 'A' with et_trans_nu '42' gives 'A 42'; it goes into the payload and onto the row.
        String _delayedCode = _mytameio._ivdelayedtransaction._et_series+ " "+BA.NumberToString(_transnumber);
        _source.Put((Object)("delayedProcessCode"), (Object)(_delayedCode));

        // The update runs in its own SQLite transaction, committed by EndTransaction only because
        // TransactionSuccessful was called. On an exception the message is logged and toasted, the
        // transaction ends without that call so the update rolls back, and null is returned before
        // the in-memory code is set.
        main._sql1.BeginTransaction();

        try {
            main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_delayedProcessCode = ? where et_id = ?", Common.ArrayToList(new Object[]{_delayedCode,_mytameio._ivdelayedtransaction._et_id}));

            main._sql1.TransactionSuccessful();
        } catch (Exception e18) {
            processBA.setLastException(e18);
            Common.LogImpl("72294196",Common.LastException(processBA).getMessage(),0);
            Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(processBA).getMessage()), Common.True);
            main._sql1.EndTransaction();
            return null;
        }
        main._sql1.EndTransaction();

        // In-memory copy of the saved code; JobDone shows it in the success toast for this
        // transaction.
        _mytameio._ivdelayedtransaction._et_delayedprocesscode = _delayedCode;

        anywheresoftware.b4a.objects.collections.Map _source2 = new anywheresoftware.b4a.objects.collections.Map();
        _source2.Initialize();
        _source2.Put((Object)("invoice"), (Object)(_source.getObject()));

        JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
        _generator.Initialize(_source2);
        Common.LogImpl("72294210", _generator.ToString(), 0);

        return _source2;
    }

	/**
	 * Builds the payload for the transaction chosen on the offline-transactions page
	 * (_ivtransaction, _ivlisttransitems, _ivselparastatiko): issuer, optional counterpart, one
	 * cash payment, header, lines and summary, plus a delayedProcessCode saved to E_TRANSACTIONS.
	 * Returns {invoice: ...}, or null when that update fails; _sendoffline posts the result.
	 */
	public static Map _createsourcefromtransoffline() throws Exception{
		Map mapExpJSON = new Map();
		Map mapDataJSON = new Map();
		Map mapIssuerJSON = new Map();
		List listExpMethodsList = new List();
		Map mapCounteRPartJSON = new Map();
		Map mapHeaderJSON = new Map();
		List listDetails = new List();
		Map mapDetJSON = null;
		Map mapSummaryJSON = new Map();
		String lvExpMethodTotal = "";
		manageofflinetransactions lvOfflinePage = new manageofflinetransactions();
		mapExpJSON.Initialize();
		//
		// Data {..
		mapDataJSON.Initialize();
		// issuer {..
		mapIssuerJSON.Initialize();
		// Issuer values come from main's company fields, as in the other builders.
		mapIssuerJSON.Put("vatNumber",mostCurrent._main._compafm );
		mapIssuerJSON.Put("branch",mostCurrent._main._parbranch );	
		mapIssuerJSON.Put("country","GR");
		mapIssuerJSON.Put("city",mostCurrent._main._compcity);
		mapIssuerJSON.Put("street",mostCurrent._main._compodos + " " + mostCurrent._main._comparithmos);
		mapIssuerJSON.Put("postalCode",mostCurrent._main._comptk);
		mapIssuerJSON.Put("profession",mostCurrent._main._compepaggelma);
		mapIssuerJSON.Put("doy",mostCurrent._main._compdoy);   
		mapIssuerJSON.Put("branchDescription","");
		//
		mapDataJSON.Put("issuer",mapIssuerJSON.getObject());
		// ..issuer }
		lvOfflinePage = (manageofflinetransactions) b4xpages._getpage(processBA, "pgManageOfflineTransactions");
		if (lvOfflinePage._ivselparastatiko._epar_requiredcustomer == 1) { //the document requires a customer
			// counterpart {..
			mapCounteRPartJSON = new Map();
			mapCounteRPartJSON.Initialize();
			// Customer values come from main._ivselectcustomer, not from the offline page.
			mapCounteRPartJSON.Put("vatNumber",mostCurrent._main._ivselectcustomer._ec_afm);
			mapCounteRPartJSON.Put("name",mostCurrent._main._ivselectcustomer._ec_comp_name);
			mapCounteRPartJSON.Put("street",mostCurrent._main._ivselectcustomer._ec_address);
			mapCounteRPartJSON.Put("streetNumber",mostCurrent._main._ivselectcustomer._ec_address_number);
			mapCounteRPartJSON.Put("doy",mostCurrent._main._ivselectcustomer._ec_doy);
			mapCounteRPartJSON.Put("profession",mostCurrent._main._ivselectcustomer._ec_profession);   	
			mapCounteRPartJSON.Put("postalCode",mostCurrent._main._ivselectcustomer._ec_tk);
			mapCounteRPartJSON.Put("country","GR");
			//
			JSONParser.JSONGenerator jCounterPart = new  JSONParser.JSONGenerator();
			jCounterPart.Initialize(mapCounteRPartJSON);
			//
			mapDataJSON.Put("counterpart",mapCounteRPartJSON.getObject());
			// ..counterpart }
		}
		//
		//ExpenseMethods {..
		Map mapExpMethod = new Map();
		mapExpMethod.Initialize();
		// Offline uploads always send one type 3 payment with the fixed label and the rounded
		// total; lvExpMethodTotal keeps the same amount as text and is not sent.
		mapExpMethod.Put("type", 3);
		mapExpMethod.Put("amount",Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		mapExpMethod.Put("paymenttype","ΜΕΤΡΗΤΑ");    
		mapExpMethod.Put("amount",Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		lvExpMethodTotal = BA.NumberToString(Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		//
		//header{
		mapHeaderJSON.Initialize();   	
		// Same short-name mapping as in the other builders; unknown names fall back to 11.1 and
		// 380.
		if ((lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΤΠ"))) {  //ΤΠ
			mapHeaderJSON.Put("invoiceType","1.1");
			mapHeaderJSON.Put("invoiceTypeUbl","380");
		}
		else if (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΠΛ")) {//ΠΛ
			mapHeaderJSON.Put("invoiceType","11.4");
			mapHeaderJSON.Put("invoiceTypeUbl","381");
		}
		else if (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΠΤ")) {//ΠΤ
			mapHeaderJSON.Put("invoiceType","5.2");
			mapHeaderJSON.Put("invoiceTypeUbl","381");
		}
		else if (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΑΠΥ")) {//ΑΠΥ
			mapHeaderJSON.Put("invoiceType","11.2");
			mapHeaderJSON.Put("invoiceTypeUbl","380");
		}
		else if (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΤΠΥ")) {//ΤΠΥ
			mapHeaderJSON.Put("invoiceType","2.1");
			mapHeaderJSON.Put("invoiceTypeUbl","380");
		}
		else {
			mapHeaderJSON.Put("invoiceType","11.1");
			mapHeaderJSON.Put("invoiceTypeUbl","380");
		}
		mapHeaderJSON.Put("series",lvOfflinePage._ivtransaction._et_series);
		// Truncated transaction number, reused for delayedProcessCode; a non-numeric et_trans_nu
		// throws.
		long lvTransNo = (long) Double.parseDouble(lvOfflinePage._ivtransaction._et_trans_nu);
		mapHeaderJSON.Put("aa",lvTransNo);
		// Same three-format date sequence as the other builders; DateTime is left at HH:mm.
		DateTime.setDateFormat("dd/MM/yyyy HH:mm");
		
		String lvDateTransStr = DateTime.Date(lvOfflinePage._ivtransaction._et_date);
		DateTime.setDateFormat("yyyy-MM-dd");
		String lvDateTrans = DateTime.Date(lvOfflinePage._ivtransaction._et_date) +"T";
		DateTime.setDateFormat("HH:mm");
		lvDateTrans = lvDateTrans + DateTime.Date(lvOfflinePage._ivtransaction._et_date) + "Z";
		Common.LogImpl("72359424", "lvDateTrans= " + lvDateTrans, 0);
		mapHeaderJSON.Put("issueDate",lvDateTrans);
		mapHeaderJSON.Put("issueDateStr", lvDateTransStr);
		mapHeaderJSON.Put("currency","EUR");
		mapDataJSON.Put("invoiceHeader",mapHeaderJSON.getObject());
		// ..header }
		//
		//invoiceDetails{					
		listDetails.Initialize();
		// lvRow is the line number: it starts at 1 and grows by one per item, so item i becomes
		// line i+1.
		int lvRow = 1;
		// lvNetValTot and lvDiscTot are the summary sums; lvTotValue ends holding the last line's
		// net plus VAT, which is used again after the loop.
		double lvNetValTot = 0;
		double lvTotValue = 0;
		double lvDiscTot = 0;
		for (int i = 0; i <= lvOfflinePage._ivlisttransitems.getSize()-1; i++) {				 
			ctransitems lvtTransItem = (ctransitems) lvOfflinePage._ivlisttransitems.Get(i);
			//
			mapDetJSON = new  Map();
			mapDetJSON.Initialize();
			//			
			while (lvRow <= lvOfflinePage._ivlisttransitems.getSize()) {						
				mapDetJSON.Put("lineNumber",lvRow);								
				mapDetJSON.Put("quantity",Common.Round2(lvtTransItem._eti_quantity,3));
				mapDetJSON.Put("entityName",lvtTransItem._eti_description);
				mapDetJSON.Put("netValue",Common.Round2(lvtTransItem._eti_tot_value,2));
				lvTotValue = lvtTransItem._eti_tot_value + lvtTransItem._eti_vat_sum; 
				lvNetValTot = lvNetValTot + lvtTransItem._eti_tot_value;
				mapDetJSON.Put("totalValue",Common.Round2(lvTotValue,2));
				double lvDbl = Common.Round2(lvTotValue,2);
				int lvfX = (int) lvDbl;
				double lvDblD = lvDbl;
				String lvStrD = "";
				// Comma text with two decimals, e.g. 4.1 → '4,1' → '4,10'; whole values get ',00'.
				if (lvfX != lvDblD) {
					lvStrD = BA.NumberToString(lvDblD).replace(".", ",");
					int lvMSize = Common.Regex.Split(",", lvStrD)[1].length();
					if (lvMSize == 1) {
						lvStrD = lvStrD + "0";
					}
				}
				else {
					lvStrD = BA.NumberToString(lvDblD) + ",00";
				}
				mapDetJSON.Put("totalValueStr",lvStrD);
				mapDetJSON.Put("discount",Common.Round2(lvtTransItem._eti_disc_vat_sum,2));
				lvDiscTot = lvDiscTot + lvtTransItem._eti_disc_vat_sum;
				//
				if (lvtTransItem._eti_istelh == 1) { //telos
					// Fee lines get recType 2, a taxInfo block and fixed category 1, and skip
					// classification below.
					mapDetJSON.Put("recType",2);
					Map mapTaxInfo = new Map();
					mapTaxInfo.Initialize();
					mapTaxInfo.Put("taxCategory", lvtTransItem._eti_telhcategory);
					mapTaxInfo.Put("taxCategoryUbl", "AEV");
					mapTaxInfo.Put("underlineValue", Common.Round2(lvtTransItem._eti_tot_value,2));
					mapDetJSON.Put("taxInfo",mapTaxInfo.getObject());
					mapDetJSON.Put("vatCategory",1);
					mapDetJSON.Put("vatCategoryUbl","S");
				}
				else { //oxi telos
					int lvVatCategory;
					// Switches on the class value itself; the table matches the other builders:
					// 7→4, 6→5, 5→6, 2→3, 0→7 with exemption codes, 4, 3 and 1 depend on main's
					// rate fields, anything else gives 1.
					switch (lvtTransItem._eti_vat_class) {						
					case 7 :
						mapDetJSON.Put("vatCategoryUbl","S");
						lvVatCategory = 4;
						break;
					case 6 :
						mapDetJSON.Put("vatCategoryUbl","S");
						lvVatCategory = 5;
						break;
					case 5 :
						mapDetJSON.Put("vatCategoryUbl","S");
						lvVatCategory = 6;
						break;
					case 4 :
						if (mostCurrent._main._vatkanoniko == 24) {
							lvVatCategory = 1;}
						else { 
							lvVatCategory = 4;
						}
						mapDetJSON.Put("vatCategoryUbl","S");
						break;
					case 3 :
						if (mostCurrent._main._vatmeiomeno == 13) {
							lvVatCategory = 2;}
						else { 
							lvVatCategory = 5;
						}
						mapDetJSON.Put("vatCategoryUbl","S");
						break;
					case 2 :
						mapDetJSON.Put("vatCategoryUbl","S");
						lvVatCategory = 3;
						break;
					case 1 :
						if (mostCurrent._main._vatxamilo == 6) {
							lvVatCategory = 3;
						}
						else { 
							lvVatCategory = 6;
						}
						mapDetJSON.Put("vatCategoryUbl","S");
						break;
					case 0 :
						mapDetJSON.Put("vatCategoryUbl","S");
						mapDetJSON.Put("vatExemption",lvtTransItem._eti_vatexem);
						mapDetJSON.Put("vatExemptionUbl",lvtTransItem._eti_vatexemubl);
						lvVatCategory = 7;
						break;
					default :
						mapDetJSON.Put("vatCategoryUbl","S");
						lvVatCategory = 1;
						break;
					}
					mapDetJSON.Put("vatCategory",lvVatCategory);
					//
				}
				// VAT amount and rate are sent rounded to 2 decimals, as in the other builders.
				mapDetJSON.Put("vatAmount",Common.Round2(lvtTransItem._eti_vat_sum,2));
				mapDetJSON.Put("vatPercent",Common.Round2(lvtTransItem._eti_vat_factor,2));
				//source
				mapDetJSON.Put("measurementUnit",1);
				mapDetJSON.Put("measurementUnitUbl","H87");
				// Same side effect on main._ivitemtype as in the other builders.
				if (mostCurrent._main._ivitemtype != 101 && mostCurrent._main._ivitemtype != 102) {
					mostCurrent._main._ivitemtype = 101;
				}			
				if (lvtTransItem._eti_istelh != 1) { //telos	
					// case 1 and default share one body (category1_1); 2 gives category1_3 and 0
					// category1_2, each with E3_561_001 for the listed short names and E3_561_003
					// otherwise.
					switch(lvtTransItem._eti_type) {
					case 1:
					default:
						if ((lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΤΠ")) || (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΠΤ"))) { //ΤΠ
							mapDetJSON.Put("classificationType","E3_561_001");	}
						else {
							mapDetJSON.Put("classificationType","E3_561_003"); }
						mapDetJSON.Put("classificationCategory","category1_1");
						break;
					case 2:
						if ((lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΤΠΥ")) || (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΠΤ"))) { //ΤΠΥ
							mapDetJSON.Put("classificationType","E3_561_001");	}
						else {
							mapDetJSON.Put("classificationType","E3_561_003"); }			
						mapDetJSON.Put("classificationCategory","category1_3");
						break;
					case 0:
						if ((lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΤΠ")) || (lvOfflinePage._ivselparastatiko._epar_shortname.equals("ΠΤ"))) { //ΤΠ
							mapDetJSON.Put("classificationType","E3_561_001");	}
						else {
							mapDetJSON.Put("classificationType","E3_561_003"); }						
						mapDetJSON.Put("classificationCategory","category1_2");
						break;
					}
				}
				listDetails.Add(mapDetJSON.getObject());
				//
				lvRow = lvRow + 1;
				// Leaves the inner loop after one pass; the outer for moves on to the next item.
				break;
			}						
		}
		mapDataJSON.Put("invoiceDetails",listDetails.getObject());
		//..}invoiceDetails
		//paymentMethods[
		listExpMethodsList.Initialize();   	
		listExpMethodsList.Add(mapExpMethod.getObject());
		mapDataJSON.Put("paymentMethods",listExpMethodsList.getObject());
		//]..paymentMethods
		//
		//invoiceSummary[{
		mapSummaryJSON.Initialize();
		// Summary like the other builders: line-net sum, header VAT and header total.
		mapSummaryJSON.Put("totalNetValue",Common.Round2(lvNetValTot,2));
		mapSummaryJSON.Put("totalVatAmount",Common.Round2(lvOfflinePage._ivtransaction._et_vat,2));
		mapSummaryJSON.Put("totalValue",Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		double lvDbl = Common.Round2(lvOfflinePage._ivtransaction._et_total,2);
		int lvfX = (int) lvDbl;
		double lvDblD = lvDbl;
		String lvStrD = "";
		if (lvfX != lvDblD) {
			lvStrD = BA.NumberToString(lvDblD).replace(".", ",");
			int lvMSize = Common.Regex.Split(",", lvStrD)[1].length();
			if (lvMSize == 1) {
				lvStrD = lvStrD + "0";
			}
		}
		else {
			lvStrD = BA.NumberToString(lvDblD) + ",00";
		}
		mapSummaryJSON.Put("totalValueStr",lvStrD);
		// the last detail line gets its own total string once more
		lvDbl = Common.Round2(lvTotValue,2);
		lvfX = (int) lvDbl;
		lvDblD = lvDbl;
		lvStrD = "";
		if (lvfX != lvDblD) {
			lvStrD = BA.NumberToString(lvDblD).replace(".", ",");
			int lvMSize = Common.Regex.Split(",", lvStrD)[1].length();
			if (lvMSize == 1) {
				lvStrD = lvStrD + "0";
			}
		}
		else {
			lvStrD = BA.NumberToString(lvDblD) + ",00";
		}
		// mapDetJSON still wraps the map of the last line added to listDetails, so this Put
		// replaces that line's totalValueStr with text built the same way from lvTotValue.
		mapDetJSON.Put("totalValueStr",lvStrD);
		mapSummaryJSON.Put("discount",Common.Round2(lvDiscTot,2));
		mapDataJSON.Put("invoiceSummary",mapSummaryJSON.getObject());  
		//}invoiceSummary
		//
		String lvDlvProcCode = lvOfflinePage._ivtransaction._et_series + " " + BA.NumberToString(lvTransNo);
		mapDataJSON.Put("delayedProcessCode",lvDlvProcCode);
		//
		mostCurrent._main._sql1.BeginTransaction();
		try {					
			mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_delayedProcessCode = ? where et_id = ?", Common.ArrayToList(new Object[] {lvDlvProcCode, lvOfflinePage._ivtransaction._et_id}));				
			mostCurrent._main._sql1.TransactionSuccessful();
		} catch (Exception e1) {
			processBA.setLastException(e1);
			Common.LogImpl("72359721", Common.LastException(processBA).getMessage(), 0);
			Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(processBA).getMessage()), true);
			return null;			
		}
		mostCurrent._main._sql1.EndTransaction();
		lvOfflinePage._ivtransaction._et_delayedprocesscode = lvDlvProcCode;
		//
		//}..invoice
		mapExpJSON.Put("invoice", mapDataJSON.getObject());
		//------------//
		JSONParser.JSONGenerator jJSON = new  JSONParser.JSONGenerator();
		// JSON text for the log only; the Map itself is returned.
		jJSON.Initialize(mapExpJSON);
		Common.LogImpl("72359735", jJSON.ToString(), 0);	
		//}..Data
		return mapExpJSON;
	}
	/**
	 * Turns an ISO-style timestamp into 'yyyy-MM-dd HH:mm:ss' text by keeping characters 0–9 and
	 * 11–18, dropping the separator at index 10 and anything after the seconds, such as a fraction
	 * or zone. Input shorter than 19 characters throws StringIndexOutOfBoundsException. JobDone
	 * stores its results as token expiries, which the send methods parse with that same pattern.
	 */
	public static String _jsondatetodatetime(String _stringdate) throws Exception{
		String lvRet = _stringdate.substring(0, 10) + " " + 
		_stringdate.substring(11, 19);
		Common.LogImpl("72162691", lvRet, 0);
		return lvRet;
	}
	/**
	 * Posts the subscription key, email and password from main as JSON to _parmainurl +
	 * api/Account/LoginToSubscription under the job name Job0. Returns at once; JobDone's Job0
	 * branch stores the returned tokens and URLs in G_CONFIG and then repeats the call named by
	 * _ivtype.
	 */
	public static String _login() throws Exception{
		httpjob jobLogin = new httpjob();
		jobLogin._initialize(processBA, "Job0", getObject());
		Map mapLogin = new Map();
		mapLogin.Initialize();
		mapLogin.Put("subscriptionKey", mostCurrent._main._parsubkey);
		mapLogin.Put("email", mostCurrent._main._paremail);
		mapLogin.Put("password", mostCurrent._main._parpassword);
		JSONParser.JSONGenerator jLogin = new JSONParser.JSONGenerator();
		jLogin.Initialize(mapLogin);
		jobLogin._poststring(_parmainurl + "api/Account/LoginToSubscription", jLogin.ToString());
		// Sets the content type on the request that _poststring has just prepared.
		jobLogin._getrequest().SetContentType("application/json");
		return "";
	}
	/**
	 * Marks the till page's current transaction as issued without a remote result: empty UID,
	 * mark, auth code and QR code, status 9999, uploaded 1 with the current time, issued 1.
	 * JobDone calls it after a failed online send of a cash transaction. Because the mark stays
	 * empty and issued is 1, the row matches _sendallekkremh's query and is sent later.
	 */
	public static String  _offlineissue() throws Exception{
		_isoffline = true;
		
		tameio lvTameioPage = new tameio();
		lvTameioPage = (tameio) b4xpages._getpage(processBA, "pgTameioPage");
		long lvNow = DateTime.getNow();		
		// If the update throws, the error is logged, the transaction ends without
		// TransactionSuccessful so the update rolls back, and nothing below runs.
		mostCurrent._main._sql1.BeginTransaction();
		try {					
			mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[] {"", "", "", "", 9999, 1, lvNow, 1, lvTameioPage._ivtransaction._et_id}));
			mostCurrent._main._sql1.TransactionSuccessful();
		} catch (Exception e1) {
			processBA.setLastException(e1);
			Common.LogImpl("72097176", Common.LastException(processBA).getMessage(), 0);
			mostCurrent._main._sql1.EndTransaction();
			return "";			
		}
		mostCurrent._main._sql1.EndTransaction();
		// Keeps the in-memory transaction in step with the row before printing.
		lvTameioPage._ivtransaction._et_parochosuid = "";
		lvTameioPage._ivtransaction._et_parochosmark = "";
		lvTameioPage._ivtransaction._et_parochosauthcode = "";
		lvTameioPage._ivtransaction._et_parochosqrcode = "";
		lvTameioPage._ivtransaction._et_parochosstatus = 9999; //Δεν διαβιβάστηκε στο Παρόχο
		Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a4\u03bf \u03c0\u03b1\u03c1\u03b1\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03cc \u03b4\u03b5\u03bd \u03b4\u03b9\u03b1\u03b2\u03b9\u03b2\u03ac\u03c3\u03c4\u03b7\u03ba\u03b5 \u03c3\u03c4\u03bf\u03bd \u03c0\u03ac\u03c1\u03bf\u03c7\u03bf!"), false);
		// Nothing is left to retry after a local issue.
		_ivtype = 0;
		Common.ProgressDialogHide();
		selectpaymentmethod lvSelectPaymentPage = new selectpaymentmethod();
		lvSelectPaymentPage = (selectpaymentmethod) b4xpages._getpage(processBA, "pgSelectPaymentMethod");
		// Saves the transaction number of the payment page's transaction as epar_transno of the
		// selected document type; this statement runs outside any explicit transaction.
		mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transno = ? where epar_id = ?", Common.ArrayToList(new Object[] {lvSelectPaymentPage._ivtransaction._et_trans_nu, mostCurrent._main._ivselectedparastatiko._epar_id}));
		// Looked up again before the till display is cleared and the document printed.
		lvTameioPage = new tameio();
		lvTameioPage = (tameio) b4xpages._getpage(processBA, "pgTameioPage");
		lvTameioPage._cleardisplay();
		lvTameioPage._printparastatiko();
		_ivtype = 0;
		return "";
	}

	/**
	 * Entry for every httpjob reply of this module: starts a new ResumableSub_JobDone at state 0.
	 * The handler may pause on Sleep and continue later, so this can return before the reply is
	 * fully handled.
	 */
	public static void _jobdone(httpjob _job) throws Exception {
		new ResumableSub_JobDone(null,_job).resume(processBA, null);
	}
/**
 * Posts the payment page's externalSystemId and signature to url1 + api/cancelPayment as
 * JobCancelPayment with bearer token and X-Version 3.0. Token handling follows _send with retry
 * code 22, and the JobDone branch for this job name reads the reply status.
 */
public static String _parochoscancelpayment() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
httpjob _job4 = new httpjob();
_job4._initialize(processBA,"JobCancelPayment",starter.getObject());
// Reads the stored tokens, expiries and url1 from G_CONFIG; only the first row is used.
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
 // current time shifted by the time zone offset
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71966100",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
String _lvjwt = _cursor1.GetString("jwt");
String _lvurl1 = _cursor1.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71966108",_cursor1.GetString("jwtExpiration"),0);
// With no stored expiry the method logs in, records 22 so JobDone repeats this call, and returns
// without sending.
if (_cursor1.GetString("jwtExpiration")== null) { 
_login();
_ivtype = (int) (22);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Expiry texts are written by JobDone in 'yyyy-MM-dd HH:mm:ss', the pattern set just above, so
// DateParse reads them in the time zone DateTime is set to.
long _lvdateexpire = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtExpiration"));
long _lvdaterefreshtokenexpire = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtRefreshTokenExpiration"));
 // token still valid: send the request
if (_now<_lvdateexpire) { 
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
sk.zaldaro.tameio _pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
sk.zaldaro.selectpaymentmethod _pgselpaymeth = new sk.zaldaro.selectpaymentmethod();
_pgselpaymeth = (sk.zaldaro.selectpaymentmethod)(mostCurrent._b4xpages._getpage(processBA,"pgSelectPaymentMethod"));
_jsontrans.Put((Object)("externalSystemId"),(Object)(_pgselpaymeth._ivtranspayment._etp_parochosexternalsystemid));
_jsontrans.Put((Object)("signature"),(Object)(_pgselpaymeth._ivtranspayment._etp_parochossignature));
_transobj.Initialize(_jsontrans);
anywheresoftware.b4a.keywords.Common.LogImpl("71966170",_transobj.ToString(),0);
_job4._poststring(_lvurl1+"api/cancelPayment",_transobj.ToString());
_job4._getrequest().SetContentType("application/json");
_job4._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job4._getrequest().SetHeader("Content-Type","application/json");
_job4._getrequest().SetHeader("X-Version","3.0");
 }else if (_now<_lvdaterefreshtokenexpire) {
 // token expired but refresh token still valid
_refreshtoken();
// The retry code is set after the refresh request starts; the refresh reply reads it when it
// arrives in JobDone.
_ivtype = (int) (22);
 }else {
_login();
_ivtype = (int) (22);
 };
 }else {
// No G_CONFIG row at all: treated like a missing expiry.
_ivtype = (int) (22);
_login();
 };
return "";
}
/**
 * Polls the result of the last send: posts {externalSystemId: _ivdn, processId: _ivprocessid} to
 * url1 + api/get as Job3. It needs only a G_CONFIG row; without one it logs in with retry code 2.
 * JobDone's Job3 branch calls it again after 500 ms while the reply status is 0.
 */
public static String _parochosget() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
// Each poll counts up _ivtimes; the send methods reset it.
_ivtimes = (int) (_ivtimes+1);
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71638418",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
String _lvjwt = _cursor1.GetString("jwt");
String _lvurl1 = _cursor1.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71638426",_cursor1.GetString("jwtExpiration"),0);
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtExpiration"));
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtRefreshTokenExpiration"));
httpjob _job3 = new httpjob();
_job3._initialize(processBA,"Job3",starter.getObject());
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
_jsontrans.Put((Object)("externalSystemId"),(Object)(_ivdn));
_jsontrans.Put((Object)("processId"),(Object)(_ivprocessid));
_transobj.Initialize(_jsontrans);
// No X-Version header is set on the poll requests, unlike the send and payment requests.
_job3._poststring(_lvurl1+"api/get",_transobj.ToString());
_job3._getrequest().SetContentType("application/json");
_job3._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job3._getrequest().SetHeader("Content-Type","application/json");
 }else {
_ivtype = (int) (2);
_login();
 };
return "";
}
/**
 * Same poll as _parochosget for a pending transaction, sent as JobEkkremhGet with retry code 7;
 * the reply updates the tameio page's delayed transaction.
 */
public static String _parochosgetekkremh() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
_ivtimes = (int) (_ivtimes+1);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71703954",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
String _lvjwt = _cur.GetString("jwt");
String _lvurl1 = _cur.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71703962",_cur.GetString("jwtExpiration"),0);
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cur.GetString("jwtExpiration"));
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cur.GetString("jwtRefreshTokenExpiration"));
httpjob _job = new httpjob();
_job._initialize(processBA,"JobEkkremhGet",starter.getObject());
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
_jsontrans.Put((Object)("externalSystemId"),(Object)(_ivdn));
_jsontrans.Put((Object)("processId"),(Object)(_ivprocessid));
_transobj.Initialize(_jsontrans);
_job._poststring(_lvurl1+"api/get",_transobj.ToString());
_job._getrequest().SetContentType("application/json");
_job._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job._getrequest().SetHeader("Content-Type","application/json");
 }else {
_ivtype = (int) (7);
_login();
 };
return "";
}
/**
 * Same poll for an offline upload, sent as JobOfflineGet with retry code 5; the reply updates the
 * offline-transactions page's transaction.
 */
public static String _parochosgetoffline() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
_ivtimes = (int) (_ivtimes+1);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71769490",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
String _lvjwt = _cur.GetString("jwt");
String _lvurl1 = _cur.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71769498",_cur.GetString("jwtExpiration"),0);
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cur.GetString("jwtExpiration"));
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cur.GetString("jwtRefreshTokenExpiration"));
httpjob _job = new httpjob();
_job._initialize(processBA,"JobOfflineGet",starter.getObject());
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
_jsontrans.Put((Object)("externalSystemId"),(Object)(_ivdn));
_jsontrans.Put((Object)("processId"),(Object)(_ivprocessid));
_transobj.Initialize(_jsontrans);
_job._poststring(_lvurl1+"api/get",_transobj.ToString());
_job._getrequest().SetContentType("application/json");
_job._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job._getrequest().SetHeader("Content-Type","application/json");
 }else {
_ivtype = (int) (5);
_login();
 };
return "";
}
/**
 * Requests a payment token for the till transaction: builds a new _ivdn, the issue date, document
 * code, series, number and amounts, and posts them to url1 + api/RequestPayment as Job4. JobDone's
 * Job4 branch stores the returned token on the payment page and calls _proceedpayment. Retry code
 * 3; token handling as in _send.
 */
public static String _parochosrequestpayment() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
httpjob _job4 = new httpjob();
_job4._initialize(processBA,"Job4",starter.getObject());
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71835028",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
String _lvjwt = _cursor1.GetString("jwt");
String _lvurl1 = _cursor1.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71835036",_cursor1.GetString("jwtExpiration"),0);
if (_cursor1.GetString("jwtExpiration")== null) { 
_login();
_ivtype = (int) (3);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
long _lvdateexpire = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtExpiration"));
long _lvdaterefreshtokenexpire = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtRefreshTokenExpiration"));
 // token still valid: send the request
if (_now<_lvdateexpire) { 
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
sk.zaldaro.tameio _pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
String _lvnow = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// New externalSystemId: VAT number, '-', series, number and the current millis with no separators,
// e.g. VAT '123', series 'A' and number '42' give '123-A42' followed by the millis. JobDone saves
// it on the payment page, and _send reuses it from there.
_ivdn = mostCurrent._main._compafm+"-"+_pgtameio._ivtransaction._et_series+_pgtameio._ivtransaction._et_trans_nu+_lvnow;
anywheresoftware.b4a.keywords.Common.LogImpl("71835089",_ivprocessid,0);
_jsontrans.Put((Object)("externalSystemId"),(Object)(_ivdn));
_jsontrans.Put((Object)("issuerVatNumber"),(Object)(mostCurrent._main._compafm));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Issue date shaped yyyy-MM-ddTHH:mm:ssZ, with seconds, unlike the invoice payload; DateTime is
// left at HH:mm:ss.
String _lvdatetrans = anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgtameio._ivtransaction._et_date)+"T";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm:ss");
_lvdatetrans = _lvdatetrans+anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgtameio._ivtransaction._et_date)+"Z";
anywheresoftware.b4a.keywords.Common.LogImpl("71835107","lvDateTrans= "+_lvdatetrans,0);
_jsontrans.Put((Object)("invoiceIssueDate"),(Object)(_lvdatetrans));
// companyBranch is sent as text, while the invoice issuer sends the same branch value unchanged.
_jsontrans.Put((Object)("companyBranch"),(Object)(BA.NumberToString(mostCurrent._main._parbranch)));
// Only invoiceType is sent, chosen by the selected document's short name; names not listed give
// 11.1.
if (mostCurrent._main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0")) { 
_jsontrans.Put((Object)("invoiceType"),(Object)("1.1"));
 }else if(mostCurrent._main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u039b")) { 
_jsontrans.Put((Object)("invoiceType"),(Object)("11.4"));
 }else if(mostCurrent._main._ivselectedparastatiko._epar_shortname.equals("\u0391\u03a0\u03a5")) { 
_jsontrans.Put((Object)("invoiceType"),(Object)("11.2"));
 }else if(mostCurrent._main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0\u03a5")) { 
_jsontrans.Put((Object)("invoiceType"),(Object)("2.1"));
 }else {
_jsontrans.Put((Object)("invoiceType"),(Object)("11.1"));
 };
// invoiceAA goes out as the text of the truncated number, e.g. '42.0' → 42 → '42'.
long _lvaa = (long)(Double.parseDouble(_pgtameio._ivtransaction._et_trans_nu));
_jsontrans.Put((Object)("invoiceSeries"),(Object)(_pgtameio._ivtransaction._et_series));
_jsontrans.Put((Object)("invoiceAA"),(Object)(BA.NumberToString(_lvaa)));
_jsontrans.Put((Object)("mark"),(Object)(0));
// netValue is derived: rounded total minus rounded VAT, rounded again to 2 decimals, e.g. 12.40 −
// 2.40 gives 10.00.
_jsontrans.Put((Object)("netValue"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))-anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_vat,(int) (2)),(int) (2))));
_jsontrans.Put((Object)("vatAmount"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_vat,(int) (2))));
_jsontrans.Put((Object)("totalValue"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))));
// paymentAmount equals the rounded total.
_jsontrans.Put((Object)("paymentAmount"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))));
_jsontrans.Put((Object)("terminalId"),(Object)(mostCurrent._main._ivterminalid));
// nspCode is '6' for bank 1 and empty for bank 2; for any other bank the key is absent, unlike the
// invoice payment entry, which always carries it.
switch (BA.switchObjectToInt(mostCurrent._main._ivselectedbank,1,2)) {
case 0:
_jsontrans.Put((Object)("nspCode"),(Object)("6"));
 break;
case 1:
_jsontrans.Put((Object)("nspCode"),(Object)(""));
 break;
}
;
_transobj.Initialize(_jsontrans);
anywheresoftware.b4a.keywords.Common.LogImpl("71835173",_transobj.ToString(),0);
_job4._poststring(_lvurl1+"api/RequestPayment",_transobj.ToString());
_job4._getrequest().SetContentType("application/json");
_job4._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job4._getrequest().SetHeader("Content-Type","application/json");
// X-Version 3.0 is set here as on _send.
_job4._getrequest().SetHeader("X-Version","3.0");
 }else if (_now<_lvdaterefreshtokenexpire) {
 // token expired but refresh token still valid
_refreshtoken();
_ivtype = (int) (3);
 }else {
_login();
_ivtype = (int) (3);
 };
 }else {
_ivtype = (int) (3);
_login();
 };
return "";
}
/**
 * Posts the payment page's externalSystemId, mark 0 and a one-item paymentMethods list (type 7,
 * rounded total, stored signature, empty transactionId) to url1 + api/submitPayment as
 * JobSubmitPayment. Retry code 21; JobDone's branch for this job name only releases the job.
 */
public static String _parochossubmitpayment() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
httpjob _job4 = new httpjob();
_job4._initialize(processBA,"JobSubmitPayment",starter.getObject());
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71900564",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
String _lvjwt = _cursor1.GetString("jwt");
String _lvurl1 = _cursor1.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71900572",_cursor1.GetString("jwtExpiration"),0);
if (_cursor1.GetString("jwtExpiration")== null) { 
_login();
_ivtype = (int) (21);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
long _lvdateexpire = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtExpiration"));
long _lvdaterefreshtokenexpire = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("jwtRefreshTokenExpiration"));
 // token still valid: send the request
if (_now<_lvdateexpire) { 
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
sk.zaldaro.tameio _pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
sk.zaldaro.selectpaymentmethod _pgselpaymeth = new sk.zaldaro.selectpaymentmethod();
_pgselpaymeth = (sk.zaldaro.selectpaymentmethod)(mostCurrent._b4xpages._getpage(processBA,"pgSelectPaymentMethod"));
_jsontrans.Put((Object)("externalSystemId"),(Object)(_pgselpaymeth._ivtranspayment._etp_parochosexternalsystemid));
_jsontrans.Put((Object)("mark"),(Object)(0));
anywheresoftware.b4a.objects.collections.Map _jsonpayments = new anywheresoftware.b4a.objects.collections.Map();
_jsonpayments.Initialize();
_jsonpayments.Put((Object)("type"),(Object)(7));
_jsonpayments.Put((Object)("amount"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))));
_jsonpayments.Put((Object)("signature"),(Object)(_pgselpaymeth._ivtranspayment._etp_parochossignature));
_jsonpayments.Put((Object)("transactionId"),(Object)(""));
// ArrayToList wraps the single payment Map so the field is written as a one-element JSON array.
_jsontrans.Put((Object)("paymentMethods"),(Object)(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_jsonpayments.getObject()}).getObject()));
_transobj.Initialize(_jsontrans);
anywheresoftware.b4a.keywords.Common.LogImpl("71900647",_transobj.ToString(),0);
_job4._poststring(_lvurl1+"api/submitPayment",_transobj.ToString());
_job4._getrequest().SetContentType("application/json");
_job4._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job4._getrequest().SetHeader("Content-Type","application/json");
_job4._getrequest().SetHeader("X-Version","3.0");
 }else if (_now<_lvdaterefreshtokenexpire) {
 // token expired but refresh token still valid
_refreshtoken();
_ivtype = (int) (21);
 }else {
_login();
_ivtype = (int) (21);
 };
 }else {
_ivtype = (int) (21);
_login();
 };
return "";
}
/**
 * Resets every static field of this module to its start value; _parmainurl gets the base address
 * used by _login and _refreshtoken.
 */
public static String _process_globals() throws Exception{
_parjwt = "";
_parjwtrefreshtoken = "";
_parmainurl = "https://account.service.example/";
_ivtimes = (int) (0);
_ivdn = "";
_ivprocessid = "";
_ivtype = (int) (0);
_isoffline = anywheresoftware.b4a.keywords.Common.False;
_isuploadingoffline = anywheresoftware.b4a.keywords.Common.False;
_isfromekkremh = anywheresoftware.b4a.keywords.Common.False;
return "";
}

    /**
     * Reads jwt and jwtRefreshToken from the first G_CONFIG row into _parjwt and
     * _parjwtrefreshtoken and posts them to _parmainurl + api/token/refresh as Job1; without a row
     * it logs in instead. Callers set _ivtype after calling it, and JobDone's Job1 branch saves
     * the new tokens and repeats that call.
     */
    public static String _refreshtoken() throws Exception {
        sk.zaldaro.httpjob _j1 = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
        Map _jm = null;
        JSONParser.JSONGenerator _jg = null;
        _j1 = new sk.zaldaro.httpjob();
        _j1._initialize(processBA,"Job1",sk.zaldaro.starter.getObject());
        _rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rs2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rs2, main._sql1.ExecQuery("Select * from G_CONFIG"));
        if (_rs2.getRowCount()>0) {
            _rs2.setPosition((int) (0));
            _parjwt = _rs2.GetString("jwt");
            _parjwtrefreshtoken = _rs2.GetString("jwtRefreshToken");
            _jm = new Map();
            _jm.Initialize();
            _jm.Put("token",_parjwt);
            _jm.Put("refreshToken",_parjwtrefreshtoken);
            _jg = new JSONParser.JSONGenerator();
            _jg.Initialize(_jm);
            _j1._poststring(_parmainurl+"api/token/refresh",_jg.ToString());
            _j1._getrequest().SetContentType("application/json");
        }
        else {
            _login();
        };
        return "";
    }
    /**
     * Sends the till's current transaction: checks the stored token, builds the payload with
     * _createsourcefromtrans, wraps it with externalSystemId and transmissionType 0, and posts it
     * to url1 + api/send as Job2 with bearer token and X-Version 3.0. JobDone then saves the
     * returned ids and starts polling api/get. On a missing or expired token it refreshes or logs
     * in with retry code 1 and returns without sending.
     */
    public static String _send() throws Exception {
        String _stimestamp = "";
        sk.zaldaro.httpjob _j2 = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
        String _jwt = "";
        String _url1 = "";
        long _now = 0L;
        long _jwtexp = 0L;
        long _jwtrexp = 0L;
        Map _source = null;
        JSONParser.JSONGenerator _jgsource = null;
        Map _jm = null;
        JSONParser.JSONGenerator _jg = null;
        selectpaymentmethod _pg = null;
        tameio _ptr = null;
        // An online send clears both offline flags and the poll counter.
        _isoffline = false;
        _isuploadingoffline = false;
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
        _ivtimes = (int) (0);
        _j2 = new sk.zaldaro.httpjob();
        _j2._initialize(processBA,"Job2",sk.zaldaro.starter.getObject());
        _rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rs1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rs1, main._sql1.ExecQuery("Select * from G_CONFIG"));
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
        // current time shifted back by the time zone offset (hours)
        _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*60*60*1000));
        anywheresoftware.b4a.keywords.Common.LogImpl("71507352",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now)),0);
        // Without a config row the retry code is set to 1 and a login starts.
        if (_rs1.getRowCount()>0) {
            _rs1.setPosition((int) (0));
            _jwt = _rs1.GetString("jwt");
            _url1 = _rs1.GetString("url1");
            anywheresoftware.b4a.keywords.Common.LogImpl("71507360",_rs1.GetString("jwtExpiration"),0);
            // A row without jwtExpiration gets a login and retry code 1.
            if (_rs1.GetString("jwtExpiration")== null) {
                _login();
                _ivtype = (int) (1);
                return "";
            };
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _jwtexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rs1.GetString("jwtExpiration"));
            _jwtrexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rs1.GetString("jwtRefreshTokenExpiration"));
            // Token check: before jwtExpiration the send proceeds; at or after it, a refresh is
            // tried while now is before the refresh expiry, otherwise a full login. Example: with
            // an offset of 2 hours, now is moved back 7,200,000 ms before these comparisons.
            if (_now>=_jwtexp) {
                if (_now<_jwtrexp) {
                    _refreshtoken();
                    _ivtype = (int) (1);
                }
                else {
                    _login();
                    _ivtype = (int) (1);
                };
                return "";
            };
            _source = new Map();
            // Builds from the till page; an exception inside the builder propagates out of _send.
            _source = _createsourcefromtrans();
            anywheresoftware.b4a.keywords.Common.LogImpl("71507414",BA.ObjectToString(_source),0);
            _jgsource = new JSONParser.JSONGenerator();
            _jgsource.Initialize(_source);
            anywheresoftware.b4a.keywords.Common.LogImpl("71507417",_jgsource.ToString(),0);
            _jm = new Map();
            _jm.Initialize();
            _pg = new selectpaymentmethod();
            _ptr = new tameio();
            _ptr = (tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
            _stimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
            // Default id: VAT number, '-', series, number and millis; it is replaced below by the
            // id on the payment page when that one has more than 5 characters, so a send after a
            // payment request keeps the request's externalSystemId.
            _ivdn = main._compafm+"-"+_ptr._ivtransaction._et_series+_ptr._ivtransaction._et_trans_nu+_stimestamp;
            _pg = (selectpaymentmethod)(mostCurrent._b4xpages._getpage(processBA,"pgSelectPaymentMethod"));
            if (_pg._ivtranspayment._etp_parochosexternalsystemid.length()>5) {
                _ivdn = _pg._ivtranspayment._etp_parochosexternalsystemid;
            };
            _jm.Put("externalSystemId",(Object)(_ivdn));
            _jm.Put("transmissionType",(Object)(0));
            _jm.Put("source",_source.getObject());
            _jg = new JSONParser.JSONGenerator();
            _jg.Initialize(_jm);
            anywheresoftware.b4a.keywords.Common.LogImpl("71507443",_jg.ToString(),0);
            // The reply is handled in JobDone's Job2 branch; _ivdn stays set for the polls that
            // follow.
            _j2._poststring(_url1+"api/send",_jg.ToString());
            _j2._getrequest().SetContentType("application/json");
            _j2._getrequest().SetHeader("Authorization","Bearer "+_jwt);
            _j2._getrequest().SetHeader("Content-Type","application/json");
            _j2._getrequest().SetHeader("X-Version","3.0");
        }
        else {
            _ivtype = (int) (1);
            _login();
        };
        return "";
    }
    /**
     * Sends pending transactions one at a time: each call takes the first E_TRANSACTIONS row with
     * et_issued 1 and an empty or null et_ParochosMark, loads it with its items and document type
     * into the tameio page's delayed fields, builds the payload with _createsourcefromtransekkremh
     * and posts it as JobSendEkkremh. JobDone calls it again after each signed reply, so the run
     * continues until no row matches. Retry code 6.
     */
    public static String _sendallekkremh() throws Exception {
        String _stimestamp = "";
        sk.zaldaro.httpjob _j2 = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
        String _jwt = "";
        String _url1 = "";
        long _now = 0L;
        long _jwtexp = 0L;
        long _jwtrexp = 0L;
        Map _source = null;
        JSONParser.JSONGenerator _jgsource = null;
        Map _jm = null;
        JSONParser.JSONGenerator _jg = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rsofflinetrans = null;
        manageofflinetransactions _pg = null;
        tameio _ptr = null;
        ctransactions _transdelayed = null;
        basicpage _pb = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rstrans2 = null;
        cparastatika _parastatiko = null;
        String _dateformat = "";
        long _tmpdate = 0L;
        anywheresoftware.b4a.objects.collections.List _litransitems = null;
        ctransitems _trans = null;
        _isoffline = false;
        _isuploadingoffline = false;
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
        _ivtimes = (int) (0);
        _j2 = new sk.zaldaro.httpjob();
        _j2._initialize(processBA,"JobSendEkkremh",sk.zaldaro.starter.getObject());
        _rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rs1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rs1, main._sql1.ExecQuery("Select * from G_CONFIG"));
        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
        // current time shifted back by the time zone offset (hours)
        _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*60*60*1000));
        anywheresoftware.b4a.keywords.Common.LogImpl("71572888",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now)),0);
        if (_rs1.getRowCount()>0) {
            _rs1.setPosition((int) (0));
            _jwt = _rs1.GetString("jwt");
            _url1 = _rs1.GetString("url1");
            anywheresoftware.b4a.keywords.Common.LogImpl("71572896",_rs1.GetString("jwtExpiration"),0);
            if (_rs1.GetString("jwtExpiration")== null) {
                _login();
                _ivtype = (int) (6);
                return "";
            };
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _jwtexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rs1.GetString("jwtExpiration"));
            _jwtrexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rs1.GetString("jwtRefreshTokenExpiration"));
            if (_now>=_jwtexp) {
                if (_now<_jwtrexp) {
                    _refreshtoken();
                    _ivtype = (int) (6);
                }
                else {
                    _login();
                    _ivtype = (int) (6);
                };
                return "";
            };
            _rsofflinetrans = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            // No ORDER BY, so which pending row comes first is left to SQLite; only row 0 is used
            // per call.
            _rsofflinetrans = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rsofflinetrans, main._sql1.ExecQuery("Select * FROM E_TRANSACTIONS where et_issued = 1 AND (et_ParochosMark is null OR et_ParochosMark = '') "));
            // Nothing pending: clear the retry code; if the run was flagged _isfromekkremh, clear
            // the flag and refresh the offline-transactions page when it is initialized.
            if (_rsofflinetrans.getRowCount()==0) {
                _ivtype = (int) (0);
                if (_isfromekkremh==anywheresoftware.b4a.keywords.Common.True) {
                    _isfromekkremh = anywheresoftware.b4a.keywords.Common.False;
                    _pg = new manageofflinetransactions();
                    _pg = (manageofflinetransactions)(mostCurrent._b4xpages._getpage(processBA,"pgManageOfflineTransactions"));
                    if (_pg.IsInitialized()) {
                        _pg._refresh();
                    };
                };
                return "";
            }
            else {
                _rsofflinetrans.setPosition((int) (0));
            };
            _pb = new basicpage();
            _pb = (basicpage)(mostCurrent._b4xpages._getpage(processBA,"pgBasicPage"));
            _pb._showdialogforekkremhparastatika();
            _ptr = new tameio();
            _ptr = (tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
            _transdelayed = new ctransactions();
            // Copies the listed columns of the row into a new ctransactions.
            _transdelayed._ec_id = _rsofflinetrans.GetInt("ec_id");
            _transdelayed._epar_id = _rsofflinetrans.GetInt("epar_id");
            _transdelayed._et_aitiologia = _rsofflinetrans.GetString("et_aitiologia");
            _transdelayed._et_ammount = _rsofflinetrans.GetDouble("et_ammount");
            _transdelayed._et_apostoli = _rsofflinetrans.GetString("et_apostoli");
            _transdelayed._et_canceled = _rsofflinetrans.GetInt("et_canceled");
            _transdelayed._et_cash = _rsofflinetrans.GetInt("et_cash");
            _transdelayed._et_parochosmark = _rsofflinetrans.GetString("et_ParochosMark");
            _transdelayed._et_parochosuid = _rsofflinetrans.GetString("et_ParochosUID");
            _transdelayed._et_parochosauthcode = _rsofflinetrans.GetString("et_ParochosAuthCode");
            _transdelayed._et_parochosqrcode = _rsofflinetrans.GetString("et_ParochosQRCode");
            // et_date is stored as 'yyyy-MM-dd HH:mm:ss' text; the current format is saved first
            // and restored after parsing and logging, so the caller's DateTime format survives
            // this block.
            _dateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _transdelayed._et_date = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rsofflinetrans.GetString("et_date"));
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
            anywheresoftware.b4a.keywords.Common.LogImpl("71572987","My date is: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_transdelayed._et_date),0);
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
            _transdelayed._et_mydatamark = _rsofflinetrans.GetString("et_myDataMark");
            // The upload date is parsed only when et_myDataMark has more than 5 characters;
            // _tmpdate holds the same value for the log.
            if (_transdelayed._et_mydatamark!= null && _transdelayed._et_mydatamark.length()>5) {
                anywheresoftware.b4a.keywords.Common.LogImpl("71572992",_rsofflinetrans.GetString("et_myDataUploadDate"),0);
                _dateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                _tmpdate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rsofflinetrans.GetString("et_myDataUploadDate"));
                _transdelayed._et_mydatauploaddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rsofflinetrans.GetString("et_myDataUploadDate"));
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
                anywheresoftware.b4a.keywords.Common.LogImpl("71573000","My date is: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_tmpdate),0);
                anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
            };
            _transdelayed._et_disc_perc = _rsofflinetrans.GetDouble("et_disc_perc");
            _transdelayed._et_disc_sum = _rsofflinetrans.GetDouble("et_disc_sum");
            _transdelayed._et_id = _rsofflinetrans.GetInt("et_id");
            _transdelayed._et_issued = _rsofflinetrans.GetInt("et_issued");
            _transdelayed._et_notes = _rsofflinetrans.GetString("et_notes");
            _transdelayed._et_paid = _rsofflinetrans.GetInt("et_paid");
            _transdelayed._et_paradosi = _rsofflinetrans.GetString("et_paradosi");
            _transdelayed._et_paras_from = _rsofflinetrans.GetInt("et_paras_from");
            _transdelayed._et_paras_to = _rsofflinetrans.GetInt("et_paras_to");
            _transdelayed._et_reason = _rsofflinetrans.GetString("et_reason");
            _transdelayed._et_series = _rsofflinetrans.GetString("et_series");
            _transdelayed._et_sx_parast = _rsofflinetrans.GetString("et_sx_parast");
            _transdelayed._et_total = _rsofflinetrans.GetDouble("et_total");
            _transdelayed._et_trans_nu = _rsofflinetrans.GetString("et_trans_nu");
            _transdelayed._et_vat = _rsofflinetrans.GetDouble("et_vat");
            anywheresoftware.b4a.keywords.Common.LogImpl("71573021",BA.NumberToString(_rsofflinetrans.GetInt("et_issendtologisti")),0);
            _transdelayed._et_issendtologisti = _rsofflinetrans.GetInt("et_issendtologisti");
            // Assigned before items and document type are loaded; the builder reads all three
            // delayed fields.
            _ptr._ivdelayedtransaction = _transdelayed;
            _rstrans2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            // Items of this transaction, selected by et_id concatenated into the SQL text.
            _rstrans2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rstrans2, main._sql1.ExecQuery("SELECT * FROM E_TRANS_ITEMS WHERE et_id = "+BA.NumberToString(_ptr._ivdelayedtransaction._et_id)));
            _litransitems = new anywheresoftware.b4a.objects.collections.List();
            _litransitems.Initialize();
            {
                int step42 = 1;
                int limit42 = (int) (_rstrans2.getRowCount()-1);
                // Generated For loop: the index runs 0 to rowCount−1, so a transaction with no
                // items gives an empty list.
                for (int index42 = (int) (0) ; (step42 > 0 && index42 <= limit42) || (step42 < 0 && index42 >= limit42) ; index42 = ((int)(0 + index42 + step42))  ) {
                    _rstrans2.setPosition(index42);
                    _trans = new ctransitems();
                    _trans._eit_id = _rstrans2.GetInt("eit_id");
                    _trans._et_id = _rstrans2.GetInt("et_id");
                    _trans._eti_description = _rstrans2.GetString("eti_description");
                    _trans._eti_disc_perc = _rstrans2.GetDouble("eti_disc_perc");
                    _trans._eti_disc_vat_sum = _rstrans2.GetDouble("eti_disc_vat_sum");
                    _trans._eti_disc_value = _rstrans2.GetDouble("eti_disc_value");
                    _trans._eti_id = _rstrans2.GetInt("eti_id");
                    _trans._eti_quantity = _rstrans2.GetDouble("eti_quantity");
                    _trans._eti_tot_value = _rstrans2.GetDouble("eti_tot_value");
                    _trans._eti_unit_price = _rstrans2.GetDouble("eti_unit_price");
                    _trans._eti_vat_class = _rstrans2.GetInt("eti_vat_class");
                    _trans._eti_vat_factor = _rstrans2.GetDouble("eti_vat_factor");
                    _trans._eti_vat_sum = _rstrans2.GetDouble("eti_vat_sum");
                    _litransitems.Add((Object)(_trans));
                }
            };
            _ptr._ivdelayedlisttransitems = _litransitems;
            _rstrans2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            _rstrans2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rstrans2, main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_id = "+BA.NumberToString(_ptr._ivdelayedtransaction._epar_id)));
            // Precondition: the E_PARASTATIKA row for epar_id must exist, as the cursor is placed
            // on row 0 without a count check.
            _rstrans2.setPosition((int) (0));
            _parastatiko = new cparastatika();
            // Arguments follow the order of cparastatika._initialize; the builder reads
            // epar_requiredcustomer and epar_shortname from the result.
            _parastatiko._initialize(processBA,_rstrans2.GetInt("epar_id"),_rstrans2.GetString("epar_fiscalcode"),_rstrans2.GetString("epar_name"),_rstrans2.GetString("epar_type"),_rstrans2.GetString("epar_mydatacode"),_rstrans2.GetString("epar_mydatacode2"),_rstrans2.GetString("epar_mydatacode3"),_rstrans2.GetInt("epar_requiredcustomer"),_rstrans2.GetInt("epar_order"),_rstrans2.GetString("epar_shortname"),_rstrans2.GetString("epar_transseries"),_rstrans2.GetInt("epar_transno"),_rstrans2.GetInt("epar_printagain"));
            _ptr._ivdelayedparastatiko = _parastatiko;
            _source = new Map();
            // The builder saves delayedProcessCode on the row before this call returns.
            _source = _createsourcefromtransekkremh();
            anywheresoftware.b4a.keywords.Common.LogImpl("71573062",BA.ObjectToString(_source),0);
            _jgsource = new JSONParser.JSONGenerator();
            _jgsource.Initialize(_source);
            anywheresoftware.b4a.keywords.Common.LogImpl("71573065",_jgsource.ToString(),0);
            _jm = new Map();
            _jm.Initialize();
            _stimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
            // The new id is assigned to _ivdn inside the Put, so _parochosgetekkremh polls with
            // it.
            _jm.Put("externalSystemId",(Object)(_ivdn = main._compafm+"-"+_ptr._ivdelayedtransaction._et_series+_ptr._ivdelayedtransaction._et_trans_nu+_stimestamp));
            _jm.Put("transmissionType",(Object)(0));
            // Pending and offline sends carry identifier eInvoicing; _send does not.
            _jm.Put("identifier",(Object)("eInvoicing"));
            _jm.Put("source",_source.getObject());
            _jg = new JSONParser.JSONGenerator();
            _jg.Initialize(_jm);
            anywheresoftware.b4a.keywords.Common.LogImpl("71573090",_jg.ToString(),0);
            _j2._poststring(_url1+"api/send",_jg.ToString());
            _j2._getrequest().SetContentType("application/json");
            _j2._getrequest().SetHeader("Authorization","Bearer "+_jwt);
            _j2._getrequest().SetHeader("Content-Type","application/json");
        }
        else {
            _ivtype = (int) (6);
            _login();
        };
        return "";
    }

/**
 * Uploads the transaction chosen on the offline-transactions page: token check with retry code 4,
 * payload from _createsourcefromtransoffline, new externalSystemId in _ivdn, identifier
 * eInvoicing, and a post to url1 + api/send as JobOfflineUpload. _isuploadingoffline stays true
 * until JobDone clears it.
 */
public static String  _sendoffline() throws Exception{
SQL.CursorWrapper _c = null;
String _jwt = "";
String _url = "";
long _tsnow = 0L;
long _tsexpiration = 0L;
long _tsexpirationtk = 0L;
JSONParser.JSONGenerator _jp = null;
Map _idf = null;
Map _source = null;
manageofflinetransactions _pg = null;
String _lvtimestamp = "";
httpjob _job = null;
_isoffline = Common.False;
_isuploadingoffline = Common.True;
DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
_ivtimes = (int) (0);
_job = new httpjob();
_job._initialize(processBA,"JobOfflineUpload",starter.getObject());
_c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG")));
DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
// Same shifted now as in _send: getNow minus the offset in hours times 3,600,000 ms.
_tsnow = (long) ((DateTime.getNow()-(3600000*DateTime.getTimeZoneOffset())));
Common.LogImpl("71441816",DateTime.Date(_tsnow),0);
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_jwt = _c.GetString("jwt");
_url = _c.GetString("url1");
Common.LogImpl("71441824",_c.GetString("jwtExpiration"),0);
// Missing expiry: log in, record 4 and stop.
if (_c.GetString("jwtExpiration")== null) { 
_login();
_ivtype = (int) (4);
return "";
 };
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_tsexpiration = DateTime.DateParse(_c.GetString("jwtExpiration"));
_tsexpirationtk = DateTime.DateParse(_c.GetString("jwtRefreshTokenExpiration"));
// An expired token is refreshed while the refresh token is still valid, otherwise a new login is needed
if (_tsnow>=_tsexpiration) { 
 if (_tsnow<_tsexpirationtk) { 
_refreshtoken();
 } else {
_login();
 };
_ivtype = (int) (4);
return "";
 };
_source = new Map();
// Builds from the offline page and saves delayedProcessCode on its row before the post.
_source = _createsourcefromtransoffline();
Common.LogImpl("71441874",BA.ObjectToString(_source),0);
_jp = new JSONParser.JSONGenerator();
_jp.Initialize(_source);
Common.LogImpl("71441877",_jp.ToString(),0);
_idf = new Map();
_idf.Initialize();
_pg = new manageofflinetransactions();
_pg = (manageofflinetransactions)(mostCurrent._b4xpages._getpage(processBA,"pgManageOfflineTransactions"));
_lvtimestamp = BA.NumberToString(DateTime.getNow());
// The id uses the offline page's series and number.
_ivdn = mostCurrent._main._compafm+"-"+_pg._ivtransaction._et_series+_pg._ivtransaction._et_trans_nu+_lvtimestamp;
_idf.Put((Object)("externalSystemId"),(Object)(_ivdn));
_idf.Put((Object)("transmissionType"),(Object)(0));
_idf.Put((Object)("identifier"),(Object)("eInvoicing"));
_idf.Put((Object)("source"),_source.getObject());
_jp = new JSONParser.JSONGenerator();
_jp.Initialize(_idf);
Common.LogImpl("71441896",_jp.ToString(),0);
_job._poststring(_url+"api/send",_jp.ToString());
_job._getrequest().SetContentType("application/json");
_job._getrequest().SetHeader("Authorization","Bearer "+_jwt);
_job._getrequest().SetHeader("Content-Type","application/json");
 }else {
_ivtype = (int) (4);
_login();
 };
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Stops the automatic foreground mode through the instance's ServiceHelper; requires mostCurrent
 * to be set.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Returns True for every error without inspecting it.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * State machine behind _jobdone: each case is one step and state picks the next. A Sleep
     * stores a resume state (381–387) and returns, so the handler continues from there later; the
     * fields are the handler's locals, kept across those pauses. catchState names the case that
     * handles an exception thrown while a try section is active, or 0 when none is.
     */
    public static class ResumableSub_JobDone extends BA.ResumableSub {
        JSONParser _jpar = null;
        Map _m = null;
        String _lvtitle = "";
        String _lvstatus1 = "";
        tameio _page3 = null;
        tameio _pagetameio = null;
        String _lvdatejwtexp = "";
        String _lvdatejtokenexp = "";
        int _lvcount = 0;
        String _lvprocessid = "";
        String _lvexternalsystemid = "";
        int _lvstatus = 0;
        String _lverrorcategory = "";
        String _lverrorcode = "";
        String _lverrorseverity = "";
        String _lverrormessage = "";
        String _lvtimestatmp = "";
        Map _lvmap = null;
        String _lvuid = "";
        String _lvmark = "";
        String _lvauthcode = "";
        String _lvqrcode = "";
        String _lvpdfuploaded = "";
        String _lvpdffileurl = "";
        long _lvdatetimenow = 0L;
        errormsg _page4 = null;
        long _lvdatetimenowlong = 0L;
        selectpaymentmethod _page45 = null;
        tameio _pgtameio = null;
        manageofflinetransactions _pageoff = null;
        selectpaymentmethod _pagepay = null;
        JSONParser _jpar2 = null;
        Map _lvpaymenttoken = null;
        String _lvpaymenttimestamp = "";
        String _lvpaymentsignature = "";
        String _lvpaymentsignaturecleartext = "";
        double _lvpaymentamount = 0.0;
        b4xmainpage _pgmp = null;
        /**
         * Always null here, since _jobdone passes null; the handler uses static members only.
         */
        starter parent;
        httpjob _job;

        public ResumableSub_JobDone(starter parent, httpjob _job) {
            this.parent = parent;
            this._job = _job;
        }

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// The outer loop re-enters the switch after a caught exception has moved state to
			// catchState.
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							state = 1;
							continue;

						case 1:
							state = 30;
							// A failed job takes the error path from state 3; a successful one
							// jumps to 30 to dispatch on the job name.
							if (!_job._success) {
								state = 3;
							}
							continue;

						case 3:
							state = 4;
							continue;

						case 4:
							state = 21;
							// Error text containing 'time' after position 0 goes to the shared
							// error steps at 21; text containing 'title' is parsed as a JSON error
							// body, shown, and ends at 12 without the later steps; anything else
							// also reaches 21. A match at position 0 does not count, because the
							// test is > 0.
							if (_job._errormessage.indexOf("time") > 0) {
								state = 6;
							} else if (_job._errormessage.indexOf("title") > 0) {
								state = 8;
							} else {
								state = 14;
							}
							continue;

						case 6:
							state = 21;
							continue;

						case 8:
							state = 9;
							Common.LogImpl("72031624", _job._errormessage, 0);
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._errormessage);
							_m = _jpar.NextObject();
							_lvtitle = BA.ObjectToString(_m.Get("title"));
							_lvstatus1 = BA.ObjectToString(_m.Get("status"));
							// Shows only the status and title fields of the error body.
							Common.ToastMessageShow(BA.ObjectToCharSequence("Error Status=" + _lvstatus1 + "\n" + _lvtitle), true);
							_job._release();
							Common.ProgressDialogHide();
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 9:
							state = 12;
							if (_page3._isinitializedonce) {
								state = 11;
							}
							continue;

						case 11:
							state = 12;
							_page3._enablekeyboard(true);
							continue;

						case 12:
							state = 21;
							// Ends the handler: state 21 is set but not resumed, so neither the
							// 2-second pause nor a local issue follows.
							return;

						case 14:
							state = 15;
							continue;

						case 15:
							state = 20;
							if (_job._errormessage.contains("Failed to connect")) {
								state = 17;
							} else {
								state = 19;
							}
							continue;

						case 17:
							state = 20;
							continue;

						case 19:
							state = 20;
							continue;

						case 20:
							state = 21;
							continue;

						case 21:
							state = 22;
							_isfromekkremh = false; _isuploadingoffline = false; // the send ended: offlinetimer may send again
							_job._release();
							// The progress dialog is hidden and input re-enabled below, whatever
							// the request was.
							Common.ProgressDialogHide();
							Common.ToastMessageShow(BA.ObjectToCharSequence("Σφάλμα Σύνδεσης!"), true);
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 22:
							state = 25;
							if (_page3._isinitializedonce) {
								state = 24;
							}
							continue;

						case 24:
							state = 25;
							_page3._enablekeyboard(true);
							continue;

						case 25:
							state = 26;
							// Waits 2000 ms: Sleep schedules a resume of this sub, the method
							// returns, and execution continues at state 381.
							Common.Sleep(processBA, this, 2000);
							this.state = 381;
							return;
						case 381:
							this.state = 26;
							_pagetameio = new tameio();
							_pagetameio = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 26:
							state = 29;
							// After the pause, a failed online send (retry code 1 or job Job2) of
							// a cash transaction (et_cash 1) is issued locally through
							// _offlineissue.
							if ((_ivtype == 1 || _job._jobname.equals("Job2")) && _pagetameio._ivtransaction._et_cash == 1) {
								state = 28;
							}
							continue;

						case 28:
							state = 29;
							_offlineissue();
							continue;

						case 29:
							state = 30;
							return;

						case 30:
							state = 31;
							Common.LogImpl("72031698", _job._getstring(), 0);
							continue;

						case 31:
							state = 380;
							// Dispatch by job name: Job0 login, Job1 token refresh, Job2 send,
							// Job3 poll, then pending send and poll, offline upload and poll, Job4
							// payment request, submit and cancel payment. An unknown name leaves
							// state 380, which only releases the job.
							switch (BA.switchObjectToInt(_job._jobname, "Job0", "Job1", "Job2", "Job3", "JobSendEkkremh", "JobEkkremhGet", "JobOfflineUpload", "JobOfflineGet", "Job4", "JobSubmitPayment", "JobCancelPayment")) {
								case 0: {
									state = 33;
									continue; }
								case 1: {
									state = 60;
									continue; }
								case 2: {
									state = 87;
									continue; }
								case 3: {
									state = 131;
									continue; }
								case 4: {
									state = 175;
									continue; }
								case 5: {
									state = 211;
									continue; }
								case 6: {
									state = 247;
									continue; }
								case 7: {
									state = 295;
									continue; }
								case 8: {
									state = 343;
									continue; }
								case 9: {
									state = 361;
									continue; }
								case 10: {
									state = 363;
									continue; }
							}
							continue;

						case 33:
							state = 34;
							Common.LogImpl("72031703", _job._getstring(), 0);
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							_lvdatejwtexp = "";
							_lvdatejtokenexp = "";
							// Expiries are normalised to 'yyyy-MM-dd HH:mm:ss' before they are
							// stored, the pattern the send methods parse with.
							_lvdatejwtexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtExpiration")));
							_lvdatejtokenexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtRefreshTokenExpiration")));
							DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
							Common.LogImpl("72031726", DateTime.Date(DateTime.getNow()), 0);
							Common.LogImpl("72031732", "lvDateJWTExp" + _lvdatejwtexp, 0);
							_lvcount = 0;
							// count(*) comes back as text; any row means update, none means
							// insert.
							_lvcount = (int) Double.parseDouble(mostCurrent._main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG"));
							continue;

						case 34:
							state = 39;
							if (_lvcount > 0) {
								state = 36;
							} else {
								state = 38;
							}
							continue;

						case 36:
							state = 39;
							// The UPDATE has no WHERE clause, so every G_CONFIG row gets the login
							// values; the send methods read only the first row.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE G_CONFIG set appIdentifier = ?, itemFamilyIdentifier = ?, itemIdentifier = ?, jwt = ?, jwtExpiration = ?, jwtRefreshToken = ?, jwtRefreshTokenExpiration = ?, url1 = ?, url2 = ?", Common.ArrayToList(new Object[]{_m.Get("appIdentifier"), _m.Get("itemFamilyIdentifier"), _m.Get("itemIdentifier"), _m.Get("jwt"), _lvdatejwtexp, _m.Get("jwtRefreshToken"), _lvdatejtokenexp, _m.Get("url1"), _m.Get("url2")}));
							continue;

						case 38:
							state = 39;
							mostCurrent._main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (appIdentifier, itemFamilyIdentifier, itemIdentifier, jwt, jwtExpiration, jwtRefreshToken, jwtRefreshTokenExpiration, url1, url2) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{_m.Get("appIdentifier"), _m.Get("itemFamilyIdentifier"), _m.Get("itemIdentifier"), _m.Get("jwt"), _lvdatejwtexp, _m.Get("jwtRefreshToken"), _lvdatejtokenexp, _m.Get("url1"), _m.Get("url2")}));
							continue;

						case 39:
							state = 58;
							// Repeats the call that waited for a token: retry code 1 → _send, 2 →
							// _parochosget, 3 → _parochosrequestpayment, 4 → _sendoffline, 5 →
							// _parochosgetoffline, 6 → _sendallekkremh, 7 → _parochosgetekkremh,
							// 21 → _parochossubmitpayment, 22 → _parochoscancelpayment; 0 or any
							// other code repeats nothing.
							switch (BA.switchObjectToInt(_ivtype, 1, 2, 3, 4, 5, 6, 7, 21, 22)) {
								case 0: {
									state = 41;
									continue; }
								case 1: {
									state = 43;
									continue; }
								case 2: {
									state = 45;
									continue; }
								case 3: {
									state = 47;
									continue; }
								case 4: {
									state = 49;
									continue; }
								case 5: {
									state = 51;
									continue; }
								case 6: {
									state = 53;
									continue; }
								case 7: {
									state = 55;
									continue; }
								case 8: {
									state = 57;
									continue; }
							}
							continue;

						case 41:
							state = 58;
							_send();
							continue;

						case 43:
							state = 58;
							_parochosget();
							continue;

						case 45:
							state = 58;
							_parochosrequestpayment();
							continue;

						case 47:
							state = 58;
							_sendoffline();
							continue;

						case 49:
							state = 58;
							_parochosgetoffline();
							continue;

						case 51:
							state = 58;
							_sendallekkremh();
							continue;

						case 53:
							state = 58;
							_parochosgetekkremh();
							continue;

						case 55:
							state = 58;
							_parochossubmitpayment();
							continue;

						case 57:
							state = 58;
							_parochoscancelpayment();
							continue;

						case 58:
							state = 380;
							return;

						case 60:
							state = 61;
							Common.LogImpl("72031784", _job._getstring(), 0);
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							_lvdatejwtexp = "";
							_lvdatejtokenexp = "";
							_lvdatejwtexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtExpiration")));
							_lvdatejtokenexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtRefreshTokenExpiration")));
							DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
							Common.LogImpl("72031796", DateTime.Date(DateTime.getNow()), 0);
							_lvcount = 0;
							_lvcount = (int) Double.parseDouble(mostCurrent._main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG"));
							continue;

						case 61:
							state = 66;
							if (_lvcount > 0) {
								state = 63;
							} else {
								state = 65;
							}
							continue;

						case 63:
							state = 66;
							// Refresh replies replace only the four token columns; url1 and the
							// identifiers keep what the login stored.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE G_CONFIG set jwt = ?, jwtRefreshToken = ?, jwtExpiration = ?, jwtRefreshTokenExpiration = ?", Common.ArrayToList(new Object[]{_m.Get("jwt"), _m.Get("jwtRefreshToken"), _lvdatejwtexp, _lvdatejtokenexp}));
							continue;

						case 65:
							state = 66;
							mostCurrent._main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (jwt, jwtRefreshToken, jwtExpiration, jwtRefreshTokenExpiration) VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[]{_m.Get("jwt"), _m.Get("jwtRefreshToken"), _lvdatejwtexp, _lvdatejtokenexp}));
							continue;

						case 66:
							state = 85;
							// Same retry table as after a login.
							switch (BA.switchObjectToInt(_ivtype, 1, 2, 3, 4, 5, 6, 7, 21, 22)) {
								case 0: {
									state = 68;
									continue; }
								case 1: {
									state = 70;
									continue; }
								case 2: {
									state = 72;
									continue; }
								case 3: {
									state = 74;
									continue; }
								case 4: {
									state = 76;
									continue; }
								case 5: {
									state = 78;
									continue; }
								case 6: {
									state = 80;
									continue; }
								case 7: {
									state = 82;
									continue; }
								case 8: {
									state = 84;
									continue; }
							}
							continue;

						case 68:
							state = 85;
							_send();
							continue;

						case 70:
							state = 85;
							_parochosget();
							continue;

						case 72:
							state = 85;
							_parochosrequestpayment();
							continue;

						case 74:
							state = 85;
							_sendoffline();
							continue;

						case 76:
							state = 85;
							_parochosgetoffline();
							continue;

						case 78:
							state = 85;
							_sendallekkremh();
							continue;

						case 80:
							state = 85;
							_parochosgetekkremh();
							continue;

						case 82:
							state = 85;
							_parochossubmitpayment();
							continue;

						case 84:
							state = 85;
							_parochoscancelpayment();
							continue;

						case 85:
							state = 380;
							return;

						case 87:
							state = 88;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 88:
							state = 129;
							// Only HTTP 200 is processed; 401 and other codes end the branch
							// without database or screen changes, after which the job is released.
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 90;
									continue; }
								case 1: {
									state = 126;
									continue; }
								default: {
									state = 128;
									continue; }
							}

						case 90:
							state = 91;
							Common.LogImpl("72031853", BA.ObjectToString(_m), 0);
							// processId is kept in _ivprocessid for the api/get polls that follow.
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 91:
							state = 124;
							// Body status 0 stores the ids and polls again, 1 stores the signing
							// data, and any other value stores the error and shows the error page.
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 93;
									continue; }
								case 1: {
									state = 101;
									continue; }
								default: {
									state = 109;
									continue; }
							}

						case 93:
							state = 94;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 94:
							state = 99;
							this.catchState = 98;
							this.state = 96;
							continue;
						case 96:
							this.state = 99;
							this.catchState = 98;
							// The ids are saved with et_issued 0, which keeps the row out of
							// _sendallekkremh's query until a result arrives.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 98:
							this.state = 99;
							this.catchState = 0;
							Common.LogImpl("72031878", Common.LastException(processBA).getMessage(), 0);
							mostCurrent._main._sql1.EndTransaction();
							return;

						case 99:
							this.state = 124;
							this.catchState = 0;
							// EndTransaction commits here because TransactionSuccessful ran in
							// state 96.
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochosprocessid = _lvprocessid;
							_page3._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							// After 500 ms the result is polled with _parochosget; that reply
							// comes back to the Job3 branch.
							Common.Sleep(processBA, this, 500);
							this.state = 382;
							return;
						case 382:
							this.state = 124;
							_parochosget();
							continue;

						case 101:
							state = 102;
							_lvmap = new Map();
							// The signing object becomes a Map; uid, mark, authenticationCode and
							// qrCode are saved, while the pdf fields are read but not written
							// anywhere.
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72031897", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenow = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 102:
							state = 107;
							this.catchState = 106;
							this.state = 104;
							continue;
						case 104:
							this.state = 107;
							this.catchState = 106;
							// Saved with uploaded 1, the local timestamp and et_issued 1.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenow, 1, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 106:
							this.state = 107;
							this.catchState = 0;
							Common.LogImpl("72031910", Common.LastException(processBA).getMessage(), 0);
							return;

						case 107:
							this.state = 124;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivtransaction._et_parochosuid = _lvuid;
							_page3._ivtransaction._et_parochosmark = _lvmark;
							_page3._ivtransaction._et_parochosauthcode = _lvauthcode;
							_page3._ivtransaction._et_parochosqrcode = _lvqrcode;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							// Nothing is left to retry once the send has a result.
							_ivtype = 0;
							continue;

						case 109:
							state = 110;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 110:
							state = 115;
							this.catchState = 114;
							this.state = 112;
							continue;
						case 112:
							this.state = 115;
							this.catchState = 114;
							// Errors are saved with uploaded 0 and et_issued 0; errorSeverity is
							// read but not stored.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 114:
							this.state = 115;
							this.catchState = 0;
							Common.LogImpl("72031930", Common.LastException(processBA).getMessage(), 0);
							return;

						case 115:
							state = 116;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_page3._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_page3._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 116:
							state = 119;
							if (_page4._isinitializedonce) {
								state = 118;
							}
							continue;

						case 118:
							state = 119;
							// The window is set up only on a page that has been initialized
							// before.
							_page4._setwindow();
							continue;

						case 119:
							state = 120;
							// _ivfrom is 1 on the online error branches and 2 on the offline ones.
							_page4._ivfrom = 1;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_ivtype = 0;
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 120:
							state = 123;
							if (_page3._isinitializedonce) {
								state = 122;
							}
							continue;

						case 122:
							state = 123;
							_page3._enablekeyboard(true);
							continue;

						case 123:
							state = 124;
							continue;

						case 124:
							state = 129;
							continue;

						case 126:
							state = 129;
							continue;

						case 128:
							state = 129;
							continue;

						case 129:
							state = 380;
							continue;

						case 131:
							state = 132;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 132:
							state = 173;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 134;
									continue; }
								case 1: {
									state = 170;
									continue; }
								default: {
									state = 172;
									continue; }
							}

						case 134:
							state = 135;
							Common.LogImpl("72031982", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 135:
							state = 168;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 137;
									continue; }
								case 1: {
									state = 145;
									continue; }
								default: {
									state = 153;
									continue; }
							}

						case 137:
							state = 138;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 138:
							state = 143;
							this.catchState = 142;
							this.state = 140;
							continue;
						case 140:
							this.state = 143;
							this.catchState = 142;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 142:
							this.state = 143;
							this.catchState = 0;
							Common.LogImpl("72032006", Common.LastException(processBA).getMessage(), 0);
							return;

						case 143:
							this.state = 168;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochosprocessid = _lvprocessid;
							_page3._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 383;
							return;
						case 383:
							this.state = 168;
							_parochosget();
							continue;

						case 145:
							state = 146;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032025", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenowlong = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 146:
							state = 151;
							this.catchState = 150;
							this.state = 148;
							continue;
						case 148:
							this.state = 151;
							this.catchState = 150;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenowlong, 1, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 150:
							this.state = 151;
							this.catchState = 0;
							Common.LogImpl("72032039", Common.LastException(processBA).getMessage(), 0);
							return;

						case 151:
							this.state = 168;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochosuid = _lvuid;
							_page3._ivtransaction._et_parochosmark = _lvmark;
							_page3._ivtransaction._et_parochosauthcode = _lvauthcode;
							_page3._ivtransaction._et_parochosqrcode = _lvqrcode;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							Common.ToastMessageShow(BA.ObjectToCharSequence("Το παραστατικό διαβιβάστηκε στον πάροχο επιτυχώς."), false);
							_ivtype = 0;
							Common.ProgressDialogHide();
							_page45 = new selectpaymentmethod();
							_page45 = (selectpaymentmethod) (mostCurrent._b4xpages._getpage(processBA, "pgSelectPaymentMethod"));
							// Saves the transaction number as epar_transno of the selected
							// document type, then clears the till, prints and re-enables input;
							// these steps run in this poll branch, not in the send branch's status
							// 1 case.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transno = ? where epar_id = ?", Common.ArrayToList(new Object[]{_page45._ivtransaction._et_trans_nu, mostCurrent._main._ivselectedparastatiko._epar_id}));
							_pgtameio = new tameio();
							_pgtameio = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							_pgtameio._cleardisplay();
							_pgtameio._printparastatiko();
							_pgtameio._enablekeyboard(true);
							continue;

						case 153:
							state = 154;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 154:
							state = 159;
							this.catchState = 158;
							this.state = 156;
							continue;
						case 156:
							this.state = 159;
							this.catchState = 158;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 158:
							this.state = 159;
							this.catchState = 0;
							Common.LogImpl("72032103", Common.LastException(processBA).getMessage(), 0);
							return;

						case 159:
							state = 160;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_page3._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_page3._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 160:
							state = 163;
							if (_page4._isinitializedonce) {
								state = 162;
							}
							continue;

						case 162:
							state = 163;
							_page4._setwindow();
							continue;

						case 163:
							state = 164;
							_page4._ivfrom = 1;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 164:
							state = 167;
							if (_page3._isinitializedonce) {
								state = 166;
							}
							continue;

						case 166:
							state = 167;
							_page3._enablekeyboard(true);
							continue;

						case 167:
							state = 168;
							_ivtype = 0;
							continue;

						case 168:
							state = 173;
							continue;

						case 170:
							state = 173;
							continue;

						case 172:
							state = 173;
							continue;

						case 173:
							state = 380;
							continue;

						case 175:
							state = 176;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 176:
							state = 209;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 178;
									continue; }
								case 1: {
									state = 206;
									continue; }
								default: {
									state = 208;
									continue; }
							}

						case 178:
							state = 179;
							Common.LogImpl("72032157", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_pagetameio = new tameio();
							_pagetameio = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 179:
							state = 204;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 181;
									continue; }
								case 1: {
									state = 189;
									continue; }
								default: {
									state = 197;
									continue; }
							}

						case 181:
							state = 182;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 182:
							state = 187;
							this.catchState = 186;
							this.state = 184;
							continue;
						case 184:
							this.state = 187;
							this.catchState = 186;
							// The pending branches work on the tameio page's
							// _ivdelayedtransaction, not _ivtransaction.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _pagetameio._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 186:
							this.state = 187;
							this.catchState = 0;
							Common.LogImpl("72032181", Common.LastException(processBA).getMessage(), 0);
							return;

						case 187:
							this.state = 204;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pagetameio._ivdelayedtransaction._et_parochosprocessid = _lvprocessid;
							_pagetameio._ivdelayedtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_pagetameio._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 384;
							return;
						case 384:
							this.state = 204;
							// Polls the pending send; the reply returns to the JobEkkremhGet
							// branch.
							_parochosgetekkremh();
							continue;

						case 189:
							state = 190;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032200", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenow = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 190:
							state = 195;
							this.catchState = 194;
							this.state = 192;
							continue;
						case 192:
							this.state = 195;
							this.catchState = 194;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenow, 1, _pagetameio._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 194:
							this.state = 195;
							this.catchState = 0;
							Common.LogImpl("72032213", Common.LastException(processBA).getMessage(), 0);
							return;

						case 195:
							this.state = 204;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pagetameio._ivdelayedtransaction._et_parochosuid = _lvuid;
							_pagetameio._ivdelayedtransaction._et_parochosmark = _lvmark;
							_pagetameio._ivdelayedtransaction._et_parochosauthcode = _lvauthcode;
							_pagetameio._ivdelayedtransaction._et_parochosqrcode = _lvqrcode;
							_pagetameio._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							// Moves on to the next pending row; once the saved mark is non-empty,
							// the query in _sendallekkremh no longer matches this one.
							_sendallekkremh();
							continue;

						case 197:
							state = 198;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 198:
							state = 203;
							this.catchState = 202;
							this.state = 200;
							continue;
						case 200:
							this.state = 203;
							this.catchState = 202;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _pagetameio._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 202:
							this.state = 203;
							this.catchState = 0;
							Common.LogImpl("72032236", Common.LastException(processBA).getMessage(), 0);
							return;

						case 203:
							this.state = 204;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_pagetameio._ivdelayedtransaction._et_parochoserrorcode = _lverrorcode;
							_pagetameio._ivdelayedtransaction._et_parochoserrormessage = _lverrormessage;
							_pagetameio._ivdelayedtransaction._et_parochoserrorcategory = _lverrorcategory;
							_pagetameio._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							// Errors on pending sends only show a toast, and the run stops because
							// _sendallekkremh is not called again.
							Common.ToastMessageShow(BA.ObjectToCharSequence("ErrorCode=" + _lverrorcode + "\n" + _lverrormessage), true);
							_isfromekkremh = false;
							_ivtype = 0;
							continue;

						case 204:
							state = 209;
							continue;

						case 206:
							state = 209;
							continue;

						case 208:
							state = 209;
							continue;

						case 209:
							state = 380;
							continue;

						case 211:
							state = 212;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 212:
							state = 245;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 214;
									continue; }
								case 1: {
									state = 242;
									continue; }
								default: {
									state = 244;
									continue; }
							}

						case 214:
							state = 215;
							Common.LogImpl("72032278", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 215:
							state = 240;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 217;
									continue; }
								case 1: {
									state = 225;
									continue; }
								default: {
									state = 233;
									continue; }
							}

						case 217:
							state = 218;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 218:
							state = 223;
							this.catchState = 222;
							this.state = 220;
							continue;
						case 220:
							this.state = 223;
							this.catchState = 222;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _page3._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 222:
							this.state = 223;
							this.catchState = 0;
							Common.LogImpl("72032302", Common.LastException(processBA).getMessage(), 0);
							return;

						case 223:
							this.state = 240;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							// This branch hides the progress dialog before the next poll.
							Common.ProgressDialogHide();
							_page3._ivdelayedtransaction._et_parochosprocessid = _lvprocessid;
							_page3._ivdelayedtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_page3._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 385;
							return;
						case 385:
							this.state = 240;
							_parochosgetekkremh();
							continue;

						case 225:
							state = 226;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032322", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenowlong = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 226:
							state = 231;
							this.catchState = 230;
							this.state = 228;
							continue;
						case 228:
							this.state = 231;
							this.catchState = 230;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenowlong, 1, _page3._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 230:
							this.state = 231;
							this.catchState = 0;
							Common.LogImpl("72032336", Common.LastException(processBA).getMessage(), 0);
							return;

						case 231:
							this.state = 240;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivdelayedtransaction._et_parochosuid = _lvuid;
							_page3._ivdelayedtransaction._et_parochosmark = _lvmark;
							_page3._ivdelayedtransaction._et_parochosauthcode = _lvauthcode;
							_page3._ivdelayedtransaction._et_parochosqrcode = _lvqrcode;
							_page3._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							// The toast names the delayedProcessCode that the builder saved for
							// this transaction.
							Common.ToastMessageShow(BA.ObjectToCharSequence("Το παραστατικό (DelayedProcessCode: '" + _page3._ivdelayedtransaction._et_delayedprocesscode + "' ) διαβιβάστηκε στον πάροχο επιτυχώς."), false);
							_ivtype = 0;
							Common.ProgressDialogHide();
							// Continues with the next pending row, as in the send branch.
							_sendallekkremh();
							continue;

						case 233:
							state = 234;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 234:
							state = 239;
							this.catchState = 238;
							this.state = 236;
							continue;
						case 236:
							this.state = 239;
							this.catchState = 238;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _page3._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 238:
							this.state = 239;
							this.catchState = 0;
							Common.LogImpl("72032361", Common.LastException(processBA).getMessage(), 0);
							return;

						case 239:
							this.state = 240;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivdelayedtransaction._et_parochoserrorcode = _lverrorcode;
							_page3._ivdelayedtransaction._et_parochoserrormessage = _lverrormessage;
							_page3._ivdelayedtransaction._et_parochoserrorcategory = _lverrorcategory;
							_page3._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							Common.ToastMessageShow(BA.ObjectToCharSequence("ErrorCode=" + _lverrorcode + "\n" + _lverrormessage), true);
							_isfromekkremh = false;
							_ivtype = 0;
							continue;

						case 240:
							state = 245;
							continue;

						case 242:
							state = 245;
							continue;

						case 244:
							state = 245;
							continue;

						case 245:
							state = 380;
							continue;

						case 247:
							state = 248;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 248:
							state = 293;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 250;
									continue; }
								case 1: {
									state = 290;
									continue; }
								default: {
									state = 292;
									continue; }
							}

						case 250:
							state = 251;
							Common.LogImpl("72032403", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_pageoff = new manageofflinetransactions();
							_pageoff = (manageofflinetransactions) (mostCurrent._b4xpages._getpage(processBA, "pgManageOfflineTransactions"));
							continue;

						case 251:
							state = 288;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 253;
									continue; }
								case 1: {
									state = 261;
									continue; }
								default: {
									state = 277;
									continue; }
							}

						case 253:
							state = 254;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 254:
							state = 259;
							this.catchState = 258;
							this.state = 256;
							continue;
						case 256:
							this.state = 259;
							this.catchState = 258;
							// The offline branches work on the offline-transactions page's
							// _ivtransaction.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 258:
							this.state = 259;
							this.catchState = 0;
							Common.LogImpl("72032427", Common.LastException(processBA).getMessage(), 0);
							return;

						case 259:
							this.state = 288;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosprocessid = _lvprocessid;
							_pageoff._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 386;
							return;
						case 386:
							this.state = 288;
							_parochosgetoffline();
							continue;

						case 261:
							state = 262;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032446", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenow = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 262:
							state = 267;
							this.catchState = 266;
							this.state = 264;
							continue;
						case 264:
							this.state = 267;
							this.catchState = 266;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenow, 1, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 266:
							this.state = 267;
							this.catchState = 0;
							Common.LogImpl("72032459", Common.LastException(processBA).getMessage(), 0);
							return;

						case 267:
							state = 268;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosuid = _lvuid;
							_pageoff._ivtransaction._et_parochosmark = _lvmark;
							_pageoff._ivtransaction._et_parochosauthcode = _lvauthcode;
							_pageoff._ivtransaction._et_parochosqrcode = _lvqrcode;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							// Updates the page label and ends the upload flag; the page is
							// refreshed below only for runs flagged _isfromekkremh.
							_pageoff._updatelabel();
							_isuploadingoffline = false;
							_ivtype = 0;
							continue;

						case 268:
							state = 275;
							// Refresh only when the run was flagged, and only if the page is
							// initialized.
							if (_isfromekkremh) {
								state = 270;
							}
							continue;

						case 270:
							state = 271;
							_isfromekkremh = false;
							continue;

						case 271:
							state = 274;
							if (_pageoff.IsInitialized()) {
								state = 273;
							}
							continue;

						case 273:
							state = 274;
							_pageoff._refresh();
							continue;

						case 274:
							state = 275;
							continue;

						case 275:
							state = 288;
							continue;

						case 277:
							state = 278;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 278:
							state = 283;
							this.catchState = 282;
							this.state = 280;
							continue;
						case 280:
							this.state = 283;
							this.catchState = 282;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 282:
							this.state = 283;
							this.catchState = 0;
							Common.LogImpl("72032487", Common.LastException(processBA).getMessage(), 0);
							return;

						case 283:
							state = 284;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_pageoff._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_pageoff._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 284:
							state = 287;
							if (_page4._isinitializedonce) {
								state = 286;
							}
							continue;

						case 286:
							state = 287;
							_page4._setwindow();
							continue;

						case 287:
							state = 288;
							_page4._ivfrom = 2;
							_isuploadingoffline = false; _isfromekkremh = false;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_ivtype = 0;
							continue;

						case 288:
							state = 293;
							continue;

						case 290:
							state = 293;
							continue;

						case 292:
							state = 293;
							continue;

						case 293:
							state = 380;
							continue;

						case 295:
							state = 296;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 296:
							state = 341;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 298;
									continue; }
								case 1: {
									state = 338;
									continue; }
								default: {
									state = 340;
									continue; }
							}

						case 298:
							state = 299;
							Common.LogImpl("72032526", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_pageoff = new manageofflinetransactions();
							_pageoff = (manageofflinetransactions) (mostCurrent._b4xpages._getpage(processBA, "pgManageOfflineTransactions"));
							continue;

						case 299:
							state = 336;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 301;
									continue; }
								case 1: {
									state = 309;
									continue; }
								default: {
									state = 325;
									continue; }
							}

						case 301:
							state = 302;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 302:
							state = 307;
							this.catchState = 306;
							this.state = 304;
							continue;
						case 304:
							this.state = 307;
							this.catchState = 306;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 306:
							this.state = 307;
							this.catchState = 0;
							Common.LogImpl("72032550", Common.LastException(processBA).getMessage(), 0);
							return;

						case 307:
							this.state = 336;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosprocessid = _lvprocessid;
							_pageoff._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 387;
							return;
						case 387:
							this.state = 336;
							_parochosgetoffline();
							continue;

						case 309:
							state = 310;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032569", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenowlong = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 310:
							state = 315;
							this.catchState = 314;
							this.state = 312;
							continue;
						case 312:
							this.state = 315;
							this.catchState = 314;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenowlong, 1, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 314:
							this.state = 315;
							this.catchState = 0;
							Common.LogImpl("72032583", Common.LastException(processBA).getMessage(), 0);
							return;

						case 315:
							state = 316;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosuid = _lvuid;
							_pageoff._ivtransaction._et_parochosmark = _lvmark;
							_pageoff._ivtransaction._et_parochosauthcode = _lvauthcode;
							_pageoff._ivtransaction._et_parochosqrcode = _lvqrcode;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							// Same storing as in the upload branch, plus a success toast.
							Common.ToastMessageShow(BA.ObjectToCharSequence("Το παραστατικό διαβιβάστηκε στον πάροχο επιτυχώς."), false);
							_ivtype = 0;
							_isuploadingoffline = false;
							_pageoff._updatelabel();
							continue;

						case 316:
							state = 323;
							if (_isfromekkremh) {
								state = 318;
							}
							continue;

						case 318:
							state = 319;
							_isfromekkremh = false;
							continue;

						case 319:
							state = 322;
							if (_pageoff.IsInitialized()) {
								state = 321;
							}
							continue;

						case 321:
							state = 322;
							_pageoff._refresh();
							continue;

						case 322:
							state = 323;
							continue;

						case 323:
							state = 336;
							continue;

						case 325:
							state = 326;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 326:
							state = 331;
							this.catchState = 330;
							this.state = 328;
							continue;
						case 328:
							this.state = 331;
							this.catchState = 330;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 330:
							this.state = 331;
							this.catchState = 0;
							Common.LogImpl("72032637", Common.LastException(processBA).getMessage(), 0);
							return;

						case 331:
							state = 332;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_pageoff._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_pageoff._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_pageoff._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 332:
							state = 335;
							if (_page4._isinitializedonce) {
								state = 334;
							}
							continue;

						case 334:
							state = 335;
							_page4._setwindow();
							continue;

						case 335:
							state = 336;
							_page4._ivfrom = 2;
							_isuploadingoffline = false; _isfromekkremh = false;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_ivtype = 0;
							continue;

						case 336:
							state = 341;
							continue;

						case 338:
							state = 341;
							continue;

						case 340:
							state = 341;
							continue;

						case 341:
							state = 380;
							continue;

						case 343:
							state = 344;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 344:
							state = 359;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 346;
									continue; }
								case 1: {
									state = 356;
									continue; }
								default: {
									state = 358;
									continue; }
							}

						case 346:
							state = 347;
							Common.LogImpl("72032677", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_pagepay = new selectpaymentmethod();
							_pagepay = (selectpaymentmethod) (mostCurrent._b4xpages._getpage(processBA, "pgSelectPaymentMethod"));
							continue;

						case 347:
							state = 354;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 349;
									continue; }
								case 1: {
									state = 351;
									continue; }
								default: {
									state = 353;
									continue; }
							}

						case 349:
							state = 354;
							continue;

						case 351:
							state = 354;
							Common.LogImpl("72032718", BA.ObjectToString(_m.Get("signing")), 0);
							_jpar2 = new JSONParser();
							_lvmap = new Map();
							// uid is read from the top level of the reply; the paymentToken object
							// supplies timestamp, signature, clear text and amount.
							_lvuid = BA.ObjectToString(_m.Get("uid"));
							_lvpaymenttoken = new Map();
							_lvpaymenttoken = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("paymentToken"));
							_lvpaymenttimestamp = BA.ObjectToString(_lvpaymenttoken.Get("timestamp"));
							_lvpaymentsignature = BA.ObjectToString(_lvpaymenttoken.Get("signature"));
							_lvpaymentsignaturecleartext = BA.ObjectToString(_lvpaymenttoken.Get("signatureClearText"));
							_lvpaymentamount = BA.ObjectToNumber(_lvpaymenttoken.Get("amount"));
							_pagepay._ivtranspayment._etp_parochosamount = _lvpaymentamount;
							_pagepay._ivtranspayment._etp_parochossignature = _lvpaymentsignature;
							_pagepay._ivtranspayment._etp_parochostimestamp = _lvpaymenttimestamp;
							// The payment page keeps _ivdn as its externalSystemId, which _send
							// later reuses, and the processId as its transaction id.
							_pagepay._ivtranspayment._etp_parochosexternalsystemid = _ivdn;
							_pagepay._ivtranspayment._etp_parochossignaturecleartext = _lvpaymentsignaturecleartext;
							_pagepay._ivtranspayment._etp_parochostransid = _lvprocessid;
							_ivtype = 0;
							// _proceedpayment continues the payment on that page with the stored
							// token.
							_pagepay._proceedpayment();
							Common.ProgressDialogHide();
							continue;

						case 353:
							state = 354;
							_pgmp = new b4xmainpage();
							_pgmp = (b4xmainpage) (mostCurrent._b4xpages._getpage(processBA, "pgB4XMainPage"));
							// Errors on a payment request go to a message box on the main page
							// instead of the error page.
							_pgmp._showmessage("ErroCode:" + _lverrorcode + "\n" + _lverrormessage, "Προσοχή");
							continue;

						case 354:
							state = 359;
							continue;

						case 356:
							state = 359;
							continue;

						case 358:
							state = 359;
							continue;

						case 359:
							state = 380;
							continue;

						case 361:
							// Submit-payment replies are not inspected; the job is only released.
							state = 380;
							continue;

						case 363:
							state = 364;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 364:
							state = 379;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 366;
									continue; }
								case 1: {
									state = 376;
									continue; }
								default: {
									state = 378;
									continue; }
							}

						case 366:
							state = 367;
							Common.LogImpl("72032837", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_pagepay = new selectpaymentmethod();
							_pagepay = (selectpaymentmethod) (mostCurrent._b4xpages._getpage(processBA, "pgSelectPaymentMethod"));
							continue;

						case 367:
							state = 374;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 369;
									continue; }
								case 1: {
									state = 371;
									continue; }
								default: {
									state = 373;
									continue; }
							}

						case 369:
							state = 374;
							continue;

						case 371:
							state = 374;
							Common.LogImpl("72032877", BA.ObjectToString(_m.Get("signing")), 0);
							// A cancel with status 1 only logs the signing data and clears the
							// retry code.
							_ivtype = 0;
							Common.ProgressDialogHide();
							continue;

						case 373:
							state = 374;
							_pgmp = new b4xmainpage();
							_pgmp = (b4xmainpage) (mostCurrent._b4xpages._getpage(processBA, "pgB4XMainPage"));
							_pgmp._showmessage("ErroCode:" + _lverrorcode + "\n" + _lverrormessage, "Προσοχή");
							continue;

						case 374:
							state = 379;
							continue;

						case 376:
							state = 379;
							continue;

						case 378:
							state = 379;
							continue;

						case 379:
							state = 380;
							continue;

						case 380:
							state = -1;
							// Last step of every branch that reaches it: marks the sub finished
							// with -1 and releases the job.
							_job._release();
							continue;

						default:
							continue;
						}
					}
				} catch (Exception e) {
					// Without an active try block the exception propagates; otherwise resume at the catch state.
					if (catchState == 0) {
						throw e;
					}
					// Records the exception so the catch states can read it through LastException.
					state = catchState;
					processBA.setLastException(e);
				}
			}
		}
    
}

	/**
	 * Receiver that forwards any broadcast to this service: the original intent rides along as the
	 * b4a_internal_intent extra, and StarterHelper starts the service with it.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
}
