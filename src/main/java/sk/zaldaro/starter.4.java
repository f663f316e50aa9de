package sk.zaldaro;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * This Service holds process-wide static state and issues the calls to the api/ endpoints. Every
 * call reads the jwt and base URL from the first G_CONFIG row. The payment calls choose by token
 * expiry between sending the request, refreshing the token and logging in. The api/get calls send
 * the request whenever a config row exists.
 */
public class starter extends Service {
	static starter mostCurrent;
	public static BA processBA;
	public static boolean _isfromekkremh = false;
	public static boolean _isoffline = false;
	public static boolean _isuploadingoffline = false;
	public static String _ivdn = "";
	public static String _ivprocessid = "";
	public static int _ivtimes;
	public static int _ivtype;
	public static String _parjwt = "";
	public static String _parjwtrefreshtoken = "";
	public static String _parmainurl = "";
public static String _parochoscancelpayment() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
httpjob _job4 = new httpjob();
_job4._initialize(processBA,"JobCancelPayment",starter.getObject());
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
 // current time shifted by the time zone offset
long _now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset());
anywheresoftware.b4a.keywords.Common.LogImpl("71966100",anywheresoftware.b4a.keywords.Common.DateTime.Date(_now),0);
// Only the first config row is used. With no rows there is no token or URL, so the method goes
// straight to login.
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
String _lvjwt = _cursor1.GetString("jwt");
String _lvurl1 = _cursor1.GetString("url1");
anywheresoftware.b4a.keywords.Common.LogImpl("71966108",_cursor1.GetString("jwtExpiration"),0);
// If there is no expiration there is nothing to compare, so the token is not parsed. The method
// logs in and returns early with type 22.
if (_cursor1.GetString("jwtExpiration")== null) { 
_login();
// Each call leaves its own code in _ivtype when it cannot send: 22 for cancel, 21 for submit, 3
// for request payment, 2, 7 and 5 for the three get calls.
_ivtype = (int) (22);
if (true) return "";
 };
// DateParse follows the process-wide DateFormat, so the format is switched to lowercase yyyy here
// to match how the stored expiration strings are parsed.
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
// This reads the payment record held by the select-payment-method page, so that page's
// _ivtranspayment must already hold the external id and signature from the earlier payment
// request.
_jsontrans.Put((Object)("externalSystemId"),(Object)(_pgselpaymeth._ivtranspayment._etp_parochosexternalsystemid));
_jsontrans.Put((Object)("signature"),(Object)(_pgselpaymeth._ivtranspayment._etp_parochossignature));
_transobj.Initialize(_jsontrans);
anywheresoftware.b4a.keywords.Common.LogImpl("71966170",_transobj.ToString(),0);
// In an httpjob the request object is created by _poststring, so the content type and headers can
// only be set after that call.
_job4._poststring(_lvurl1+"api/cancelPayment",_transobj.ToString());
_job4._getrequest().SetContentType("application/json");
_job4._getrequest().SetHeader("Authorization","Bearer "+_lvjwt);
_job4._getrequest().SetHeader("Content-Type","application/json");
// The X-Version header is added only on the payment endpoints, not on api/get.
_job4._getrequest().SetHeader("X-Version","3.0");
 }else if (_now<_lvdaterefreshtokenexpire) {
 // token expired but refresh token still valid
_refreshtoken();
_ivtype = (int) (22);
 }else {
_login();
_ivtype = (int) (22);
 };
 }else {
_ivtype = (int) (22);
_login();
 };
return "";
}
public static String _parochosget() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
// The count grows by one on every call and is reset only by _process_globals.
_ivtimes = (int) (_ivtimes+1);
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
// DateTime.getTimeZoneOffset is in hours, so an offset of 2 subtracts 2 * 3600000 = 7,200,000 ms
// from the current time.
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
// The job name tells the response handler which request this is. JobEkkremhGet and JobOfflineGet
// post to the same api/get URL with the same body.
_job3._initialize(processBA,"Job3",starter.getObject());
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _transobj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.objects.collections.Map _jsontrans = new anywheresoftware.b4a.objects.collections.Map();
_jsontrans.Initialize();
// _ivdn and _ivprocessid come from static state set elsewhere in the process. If nothing has set
// them, their "" defaults from _process_globals are sent.
_jsontrans.Put((Object)("externalSystemId"),(Object)(_ivdn));
_jsontrans.Put((Object)("processId"),(Object)(_ivprocessid));
_transobj.Initialize(_jsontrans);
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
// The current time is used unshifted here, unlike _now.
String _lvnow = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// This value becomes both the request's externalSystemId and the _ivdn that the api/get methods
// send later. It is the company VAT number, a dash, then series, transaction number and current
// milliseconds with no separators. For example "123", "A", "45" and 1000 give "123-A451000".
_ivdn = mostCurrent._main._compafm+"-"+_pgtameio._ivtransaction._et_series+_pgtameio._ivtransaction._et_trans_nu+_lvnow;
anywheresoftware.b4a.keywords.Common.LogImpl("71835089",_ivprocessid,0);
_jsontrans.Put((Object)("externalSystemId"),(Object)(_ivdn));
_jsontrans.Put((Object)("issuerVatNumber"),(Object)(mostCurrent._main._compafm));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// The issue date is built in two formatting passes over the same et_date, giving the shape
// yyyy-MM-ddTHH:mm:ssZ. The DateFormat is left at "HH:mm:ss" afterwards, which is why every method
// here sets the format first.
String _lvdatetrans = anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgtameio._ivtransaction._et_date)+"T";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm:ss");
_lvdatetrans = _lvdatetrans+anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgtameio._ivtransaction._et_date)+"Z";
anywheresoftware.b4a.keywords.Common.LogImpl("71835107","lvDateTrans= "+_lvdatetrans,0);
_jsontrans.Put((Object)("invoiceIssueDate"),(Object)(_lvdatetrans));
_jsontrans.Put((Object)("companyBranch"),(Object)(BA.NumberToString(mostCurrent._main._parbranch)));
// Each document short name maps to one invoiceType code. Any name not listed falls back to "11.1".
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
// et_trans_nu is a string. It is parsed as a double and truncated, so "45.0" is sent as "45". A
// non-numeric value throws NumberFormatException before any request is posted.
long _lvaa = (long)(Double.parseDouble(_pgtameio._ivtransaction._et_trans_nu));
_jsontrans.Put((Object)("invoiceSeries"),(Object)(_pgtameio._ivtransaction._et_series));
// invoiceAA goes out as a string, while the amount fields go out as numbers.
_jsontrans.Put((Object)("invoiceAA"),(Object)(BA.NumberToString(_lvaa)));
_jsontrans.Put((Object)("mark"),(Object)(0));
_jsontrans.Put((Object)("netValue"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))-anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_vat,(int) (2)),(int) (2))));
_jsontrans.Put((Object)("vatAmount"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_vat,(int) (2))));
_jsontrans.Put((Object)("totalValue"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))));
_jsontrans.Put((Object)("paymentAmount"),(Object)(anywheresoftware.b4a.keywords.Common.Round2(_pgtameio._ivtransaction._et_total,(int) (2))));
_jsontrans.Put((Object)("terminalId"),(Object)(mostCurrent._main._ivterminalid));
// switchObjectToInt returns the position of the matching value. Bank 1 (case 0) sends nspCode "6"
// and bank 2 (case 1) sends an empty nspCode. Any other bank leaves nspCode out of the body.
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
 * This resets all process globals: empty tokens, a zero call counter and type, all mode flags
 * false, and the default main URL.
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
}
