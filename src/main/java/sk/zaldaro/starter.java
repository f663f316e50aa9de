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

// Starter service: lifecycle callbacks, shared state fields and the builder
// of the invoice payload map for the current transaction.
public class starter extends Service {	
   static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;


public Common __c = null;
public esc_pos _esc_pos = null;
public encoding _encoding = null;
public dateutils _dateutils = null;
public main _main = null;
public offlinetimer _offlinetimer = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static boolean _isfromekkremh = false;
public static String _ivprocessid = "";
public static String _ivdn = "";
public static int _ivtype = 0;
public static int _ivtimes = 0;
public static boolean _isoffline = false;
public static boolean _isuploadingoffline = false;
public static String _parmainurl = "";
public static String _parjwt = "";
public static String _parjwtrefreshtoken = "";

	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
                mostCurrent = this;
 		// processBA is created once per process, so a later onCreate reuses it and skips the
 		// global initialization.
 		if (processBA == null) {
			processBA = new BA(this, null, null, "sk.zaldaro", "sk.zaldaro.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Process globals are looked up by reflection on the package name plus ".main".
				// Any failure is rethrown unchecked and aborts service creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "sk.zaldaro.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If the helper reports no pending layout wait, the service stops itself after raising
        // service_create.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
            stopSelf();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
       // The legacy callback forwards with flags and startId both 0.
       onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When the helper cannot run the start now, it is queued until layouts are ready. The
		// queued run raises service_create again before handling the start.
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
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that takes a parameter gets the intent wrapped; a sub with no
    		// parameters gets none. If no such sub exists, nothing is raised.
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
        Map jm = new Map();
        jm.Initialize();
        // The start id reaches the handler only as the "StartId" entry of this map.
        jm.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", jm);
    }
	@Override
	public void onDestroy() {
        // Only logs; no destroy event is raised to the handler.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

/**
 * Builds the invoice payload for the current transaction from main's company and customer fields
 * and the tameio and selectpaymentmethod pages. It reads through mostCurrent, so it needs onCreate
 * to have run first. The returned map wraps everything under the single key "invoice".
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
// The counterpart block is added only when the selected document type requires a customer.
// Otherwise the key is absent.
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
// The page lookups are cast to their page classes. A page registered under a different type there
// throws ClassCastException.
_mpage = (tameio)(mostCurrent._b4xpages._getpage(processBA,"pgTameioPage"));
_mpage2 = new selectpaymentmethod();
_mpage2 = (selectpaymentmethod)(mostCurrent._b4xpages._getpage(processBA,"pgSelectPaymentMethod"));
_lpayment = new Map();
_lpayment.Initialize();
// Payment type 0 goes to case 0 and 1 goes to case 1. Any other value gets the same type 3 payment
// as 1.
switch (BA.switchObjectToInt(_mpage2._ivpaymenttype,0,1)) {
case 0: {
// Inside case 0, _use1155 decides the shape whether or not the app is in demo mode. With it set,
// the payment is type 7 carrying signature, transactionId, terminalId and nspCode. Without it,
// demo mode falls back to a type 3 payment and live mode to a type 7 payment with a paymenttype
// label.
if (mostCurrent._main._isdemo) { 
if (mostCurrent._main._use1155) { 
_lpayment.Put((Object)("type"),(Object)(7));
_lpayment.Put((Object)("amount"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
_lpayment.Put((Object)("signature"),(Object)(_mpage2._ivtranspayment._etp_parochossignature));
_lpayment.Put((Object)("transactionId"),(Object)(_mpage2._ivtranspayment._etp_datatransid));
_lpayment.Put((Object)("terminalId"),(Object)(mostCurrent._main._ivterminalid));
// Bank 1 matches case 0 and gets nspCode "6". Bank 2 and any other bank get an empty nspCode.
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
// Any short name not listed above gets invoiceType 11.1 with UBL 380.
_linvoiceheader.Put((Object)("invoiceType"),(Object)("11.1"));
_linvoiceheader.Put((Object)("invoiceTypeUbl"),(Object)("380"));
 };
_linvoiceheader.Put((Object)("series"),(Object)(_mpage._ivtransaction._et_series));
// aa goes through Double.parseDouble and is then cut to a long, so "125.0" becomes 125. Text that
// is not a number throws NumberFormatException out of this method.
_linvoiceheader.Put((Object)("aa"),(Object)((long) Double.parseDouble(_mpage._ivtransaction._et_trans_nu)));
// DateTime's format is process-wide, so each setDateFormat must come right before its Date call.
// After this method the format is left as HH:mm.
DateTime.setDateFormat("dd/MM/yyyy HH:mm");
_lvstrdate = DateTime.Date(_mpage._ivtransaction._et_date);
DateTime.setDateFormat("yyyy-MM-dd");
_lvdate = DateTime.Date(_mpage._ivtransaction._et_date)+"T";
DateTime.setDateFormat("HH:mm");
// issueDate is the yyyy-MM-dd date, then "T", then the HH:mm time, then "Z", with no seconds. The
// time comes from the same _et_date tick value as the date part.
_lvdatetrans = _lvdate+DateTime.Date(_mpage._ivtransaction._et_date)+"Z";
Common.LogImpl("72228401","lvDateTrans= "+_lvdatetrans,0);
_linvoiceheader.Put((Object)("issueDate"),(Object)(_lvdatetrans));
_linvoiceheader.Put((Object)("issueDateStr"),(Object)(_lvstrdate));
_linvoiceheader.Put((Object)("currency"),(Object)("EUR"));
_source.Put((Object)("invoiceHeader"),(Object)(_linvoiceheader.getObject()));
_linvoicelines = new List();
_linvoicelines.Initialize();
_cumnet = 0;
_cumdiscount = 0;
// An empty item list gives -1 here, so the loop never runs. invoiceDetails is then an empty list
// and totalNetValue and discount are 0.
_lastindex = _mpage._ivlisttransitems.getSize()-1;
_i = 0;
while (_i <= _lastindex) {
_itm = (ctransitems)(_mpage._ivlisttransitems.Get(_i));
_invoicedetails = new Map();
_invoicedetails.Initialize();
// The index is incremented before lineNumber is written, so lines are numbered from 1.
_i = _i+1;
_invoicedetails.Put((Object)("lineNumber"),(Object)(_i));
// Quantity is rounded to three decimals; money fields are rounded to two.
_invoicedetails.Put((Object)("quantity"),(Object)(Common.Round2(_itm._eti_quantity,3)));
_invoicedetails.Put((Object)("entityName"),(Object)(_itm._eti_description));
_invoicedetails.Put((Object)("netValue"),(Object)(Common.Round2(_itm._eti_tot_value,2)));
_lvtotalvalue = _itm._eti_tot_value+_itm._eti_vat_sum;
// The net is summed unrounded and rounded once in the summary. totalNetValue can therefore differ
// in the last cent from the sum of the rounded line netValue fields.
_cumnet = _cumnet+_itm._eti_tot_value;
_invoicedetails.Put((Object)("totalValue"),(Object)(Common.Round2(_lvtotalvalue,2)));
_lvamount1 = Common.Round2(_lvtotalvalue,2);
// amount as text with a decimal comma and two decimals
if ((int) _lvamount1 == _lvamount1) { 
_lvamount = BA.NumberToString(_lvamount1)+",00";
 }else {
_lvamount = BA.NumberToString(_lvamount1).replace(".",",");
if (Regex.Split(",",_lvamount)[1].length()==1) { 
_lvamount = _lvamount+"0";
 };
 };
_invoicedetails.Put((Object)("totalValueStr"),(Object)(_lvamount));
_invoicedetails.Put((Object)("discount"),(Object)(Common.Round2(_itm._eti_disc_vat_sum,2)));
_cumdiscount = _itm._eti_disc_vat_sum+_cumdiscount;
// A tax line (_eti_istelh == 1) gets recType 2, a taxInfo block and a fixed vatCategory 1. It gets
// no classification fields.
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
// switchObjectToInt returns the position of the match, so vat class 7 goes to case 0, 6 to case 1
// and so on down to 0 at case 7. Any other class falls to default, which gives category 1.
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
// Class 4 maps to category 1 only when _vatkanoniko is 24; otherwise it gets category 4. Classes 3
// and 1 below follow the same pattern against their own rate fields.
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
// Class 0 is the only branch that adds vatExemption fields; it takes them from the item.
case 7: {
_invoicedetails.Put((Object)("vatCategoryUbl"),(Object)("S"));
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
_invoicedetails.Put((Object)("vatPercent"),(Object)(Common.Round2(_itm._eti_vat_factor,2)));
_invoicedetails.Put((Object)("measurementUnit"),(Object)(1));
_invoicedetails.Put((Object)("measurementUnitUbl"),(Object)("H87"));
// This writes back to main's shared state on every line: any value other than 101 or 102 is reset
// to 101.
if (mostCurrent._main._ivitemtype!=101 && mostCurrent._main._ivitemtype!=102) { 
mostCurrent._main._ivitemtype = 101;
 };
if (_itm._eti_istelh!=1) { 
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
// Case 2 tests a different pair of document short names from the other cases when choosing
// E3_561_001.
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
_linvoicelines.Add((Object)(_invoicedetails.getObject()));
 }
;
_source.Put((Object)("invoiceDetails"),(Object)(_linvoicelines.getObject()));
_linvoicepayments = new List();
_linvoicepayments.Initialize();
_linvoicepayments.Add((Object)(_lpayment.getObject()));
_source.Put((Object)("paymentMethods"),(Object)(_linvoicepayments.getObject()));
_linvoicetaxtotals = new Map();
_linvoicetaxtotals.Initialize();
_linvoicetaxtotals.Put((Object)("totalNetValue"),(Object)(Common.Round2(_cumnet,2)));
// totalVatAmount comes from the transaction, while totalNetValue comes from the line sum. The two
// are not checked against each other.
_linvoicetaxtotals.Put((Object)("totalVatAmount"),(Object)(Common.Round2(_mpage._ivtransaction._et_vat,2)));
_linvoicetaxtotals.Put((Object)("totalValue"),(Object)(Common.Round2(_mpage._ivtransaction._et_total,2)));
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
_httpsource.Put((Object)("invoice"),(Object)(_source.getObject()));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_httpsource);
// Logs the full JSON payload, including customer and payment fields.
Common.LogImpl("72228646",_json.ToString(),0);
return _httpsource;
}
}
