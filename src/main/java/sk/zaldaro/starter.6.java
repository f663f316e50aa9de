package sk.zaldaro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class starter extends Service{
	static starter mostCurrent;
	public static BA processBA;
	public static boolean _isoffline = false;
	public static boolean _isuploadingoffline = false;
public static String _ivdn = "";
public static int _ivtimes = 0;
public static int _ivtype = 0;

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
// Flags are set before any early return, so they already hold on the re-authentication paths.
_isoffline = Common.False;
_isuploadingoffline = Common.True;
DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
_ivtimes = (int) (0);
_job = new httpjob();
_job._initialize(processBA,"JobOfflineUpload",starter.getObject());
_c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql1.ExecQuery("Select * from G_CONFIG")));
DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
// DateTime.getTimeZoneOffset gives hours, so at offset 2 this subtracts 7,200,000 ms to compare
// against the stored expiry times.
_tsnow = (long) ((DateTime.getNow()-(3600000*DateTime.getTimeZoneOffset())));
Common.LogImpl("71441816",DateTime.Date(_tsnow),0);
// With an empty G_CONFIG there is no URL or token, so only a login is attempted.
if (_c.getRowCount()>0) { 
// Only the first configuration row is used.
_c.setPosition((int) (0));
_jwt = _c.GetString("jwt");
_url = _c.GetString("url1");
Common.LogImpl("71441824",_c.GetString("jwtExpiration"),0);
// A missing expiry means no token was stored, so a login is needed instead of a refresh.
if (_c.GetString("jwtExpiration")== null) { 
_login();
_ivtype = (int) (4);
return "";
 };
// DateParse reads with the current format, so the lowercase pattern must be set before parsing the
// stored expiry strings.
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
// Every re-authentication path sets _ivtype to 4 and returns without sending the upload.
_ivtype = (int) (4);
return "";
 };
_source = new Map();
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
// The millisecond timestamp suffix gives a different id on every attempt for the same transaction
// series and number.
_ivdn = mostCurrent._main._compafm+"-"+_pg._ivtransaction._et_series+_pg._ivtransaction._et_trans_nu+_lvtimestamp;
_idf.Put((Object)("externalSystemId"),(Object)(_ivdn));
_idf.Put((Object)("transmissionType"),(Object)(0));
_idf.Put((Object)("identifier"),(Object)("eInvoicing"));
_idf.Put((Object)("source"),_source.getObject());
_jp = new JSONParser.JSONGenerator();
_jp.Initialize(_idf);
Common.LogImpl("71441896",_jp.ToString(),0);
// The request exists only after _poststring, so the headers below must be set after it.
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
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// The service leaves automatic foreground mode as soon as it starts.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Holds the locals of JobDone so they survive between resumes.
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
        starter parent;
        httpjob _job;

        public ResumableSub_JobDone(starter parent, httpjob _job) {
            this.parent = parent;
            this._job = _job;
        }
    }
}
