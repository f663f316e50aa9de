package sk.zaldaro;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service {

	public static boolean _isoffline = false;
	public static int _ivtype = 0;
	public static String _parmainurl = "";
	static starter mostCurrent;
	public static BA processBA;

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
		// A counterpart block is added only when the document type demands a customer. Otherwise
		// the invoice goes out without one.
		if (lvOfflinePage._ivselparastatiko._epar_requiredcustomer == 1) { //the document requires a customer
			// counterpart {..
			mapCounteRPartJSON = new Map();
			mapCounteRPartJSON.Initialize();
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
		mapExpMethod.Put("type", 3);
		mapExpMethod.Put("amount",Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		mapExpMethod.Put("paymenttype","ΜΕΤΡΗΤΑ");    
		mapExpMethod.Put("amount",Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		lvExpMethodTotal = BA.NumberToString(Common.Round2(lvOfflinePage._ivtransaction._et_total,2));
		//
		//header{
		mapHeaderJSON.Initialize();   	
		// Document short names choose the invoice type pair. Any name not listed here falls back
		// to 11.1 / 380.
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
		// The transaction number is stored as text and may carry a decimal part, so it is parsed
		// as a double and truncated; "15.0" becomes 15.
		long lvTransNo = (long) Double.parseDouble(lvOfflinePage._ivtransaction._et_trans_nu);
		mapHeaderJSON.Put("aa",lvTransNo);
		// DateTime.setDateFormat changes a global format, so each Date call must directly follow
		// its own setDateFormat. The format is left as "HH:mm" after this method returns.
		DateTime.setDateFormat("dd/MM/yyyy HH:mm");
		
		String lvDateTransStr = DateTime.Date(lvOfflinePage._ivtransaction._et_date);
		DateTime.setDateFormat("yyyy-MM-dd");
		// issueDate is built as "yyyy-MM-dd" + "T" + "HH:mm" + "Z". It has no seconds, and the
		// local time is labelled Z without any conversion.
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
		int lvRow = 1;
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
				// lvTotValue is reassigned for every line, so after the loop it holds only the
				// last line's gross value. The summary code further down relies on this.
				lvTotValue = lvtTransItem._eti_tot_value + lvtTransItem._eti_vat_sum; 
				// The running totals use unrounded line values and are rounded only once, in the
				// summary.
				lvNetValTot = lvNetValTot + lvtTransItem._eti_tot_value;
				mapDetJSON.Put("totalValue",Common.Round2(lvTotValue,2));
				double lvDbl = Common.Round2(lvTotValue,2);
				int lvfX = (int) lvDbl;
				double lvDblD = lvDbl;
				String lvStrD = "";
				// This builds a comma-decimal string with two places. 7.5 becomes "7,5" and then
				// "7,50". A value with no fractional part gets ",00" appended instead. The int
				// cast only serves to detect a fractional part.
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
					// VAT classes 4, 3 and 1 map to a category that depends on the configured
					// rates in main. For example, class 4 gives category 1 only while _vatkanoniko
					// is 24, and 4 otherwise. Unlisted classes fall back to category 1.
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
					// Only class 0 carries the item's exemption codes, and these are copied as
					// given.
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
				mapDetJSON.Put("vatAmount",Common.Round2(lvtTransItem._eti_vat_sum,2));
				mapDetJSON.Put("vatPercent",Common.Round2(lvtTransItem._eti_vat_factor,2));
				//source
				mapDetJSON.Put("measurementUnit",1);
				mapDetJSON.Put("measurementUnitUbl","H87");
				// This forces the global item type to 101 unless it is already 101 or 102.
				if (mostCurrent._main._ivitemtype != 101 && mostCurrent._main._ivitemtype != 102) {
					mostCurrent._main._ivitemtype = 101;
				}			
				if (lvtTransItem._eti_istelh != 1) { //telos	
					// Type 1 and any unlisted type share one branch. The classification code
					// depends on both the item type and the document short name.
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
		// totalNetValue is the sum of the lines. totalVatAmount and totalValue come from the
		// transaction header, so the two sources can differ by rounding.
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
		jJSON.Initialize(mapExpJSON);
		Common.LogImpl("72359735", jJSON.ToString(), 0);	
		//}..Data
		return mapExpJSON;
	}
	/**
	 * The input must have at least 19 characters in the form "yyyy-MM-ddTHH:mm:ss...". The T is
	 * replaced by a space and anything after the seconds is dropped. A shorter string throws.
	 */
	public static String _jsondatetodatetime(String _stringdate) throws Exception{
		String lvRet = _stringdate.substring(0, 10) + " " + 
		_stringdate.substring(11, 19);
		Common.LogImpl("72162691", lvRet, 0);
		return lvRet;
	}
	/**
	 * This sends the login request under the job name "Job0". The reply is handled through
	 * _jobdone, and the return value is always empty.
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
		jobLogin._getrequest().SetContentType("application/json");
		return "";
	}
	/**
	 * This marks the current till transaction as issued without reaching the provider. Status 9999
	 * is stored, the provider fields are blanked, and uploaded and issued are set to 1.
	 */
	public static String  _offlineissue() throws Exception{
		_isoffline = true;
		
		tameio lvTameioPage = new tameio();
		lvTameioPage = (tameio) b4xpages._getpage(processBA, "pgTameioPage");
		long lvNow = DateTime.getNow();		
		mostCurrent._main._sql1.BeginTransaction();
		try {					
			mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[] {"", "", "", "", 9999, 1, lvNow, 1, lvTameioPage._ivtransaction._et_id}));
			mostCurrent._main._sql1.TransactionSuccessful();
		} catch (Exception e1) {
			processBA.setLastException(e1);
			Common.LogImpl("72097176", Common.LastException(processBA).getMessage(), 0);
			// If the update fails, the method returns early. The screen is not cleared, nothing is
			// printed, and the document number is not advanced.
			return "";			
		}
		mostCurrent._main._sql1.EndTransaction();
		lvTameioPage._ivtransaction._et_parochosuid = "";
		lvTameioPage._ivtransaction._et_parochosmark = "";
		lvTameioPage._ivtransaction._et_parochosauthcode = "";
		lvTameioPage._ivtransaction._et_parochosqrcode = "";
		lvTameioPage._ivtransaction._et_parochosstatus = 9999; //Δεν διαβιβάστηκε στο Παρόχο
		Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a4\u03bf \u03c0\u03b1\u03c1\u03b1\u03c3\u03c4\u03b1\u03c4\u03b9\u03ba\u03cc \u03b4\u03b5\u03bd \u03b4\u03b9\u03b1\u03b2\u03b9\u03b2\u03ac\u03c3\u03c4\u03b7\u03ba\u03b5 \u03c3\u03c4\u03bf\u03bd \u03c0\u03ac\u03c1\u03bf\u03c7\u03bf!"), false);
		_ivtype = 0;
		Common.ProgressDialogHide();
		selectpaymentmethod lvSelectPaymentPage = new selectpaymentmethod();
		lvSelectPaymentPage = (selectpaymentmethod) b4xpages._getpage(processBA, "pgSelectPaymentMethod");
		// The document type's last number is taken from the payment page's transaction. This
		// update runs outside the transaction above.
		mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transno = ? where epar_id = ?", Common.ArrayToList(new Object[] {lvSelectPaymentPage._ivtransaction._et_trans_nu, mostCurrent._main._ivselectedparastatiko._epar_id}));
		lvTameioPage = new tameio();
		lvTameioPage = (tameio) b4xpages._getpage(processBA, "pgTameioPage");
		lvTameioPage._cleardisplay();
		// The display is cleared before printing, and _ivtype is reset both before and after.
		lvTameioPage._printparastatiko();
		_ivtype = 0;
		return "";
	}

	/**
	 * The HTTP result is handed to a resumable sub, which continues the waiting flow.
	 */
	public static void _jobdone(httpjob _job) throws Exception {
		new ResumableSub_JobDone(null,_job).resume(processBA, null);
	}
}
