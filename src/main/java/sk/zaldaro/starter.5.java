package sk.zaldaro;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Service holding the process-wide session state (JWT values, base URL, pending-send flags) shared
 * by the send routines below. All fields are static, so every caller reads and overwrites the same
 * values.
 */
public class starter extends Service {

    public static boolean _isfromekkremh;
    public static boolean _isoffline;
    public static boolean _isuploadingoffline;
    public static String _ivdn = "";
    public static int _ivtimes;
    public static int _ivtype;
    public static String _parjwt = "";
    public static String _parjwtrefreshtoken = "";
    public static String _parmainurl = "";
    static starter mostCurrent;
    public static BA processBA;

    /**
     * Posts the stored token pair to the refresh endpoint and returns at once; the returned string
     * is always empty. With no G_CONFIG row there is no token to refresh, so it falls back to a
     * full login.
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
            // Only the first G_CONFIG row is read, and the static token fields are refreshed from
            // it before the request body is built.
            _parjwt = _rs2.GetString("jwt");
            _parjwtrefreshtoken = _rs2.GetString("jwtRefreshToken");
            _jm = new Map();
            _jm.Initialize();
            _jm.Put("token",_parjwt);
            _jm.Put("refreshToken",_parjwtrefreshtoken);
            _jg = new JSONParser.JSONGenerator();
            _jg.Initialize(_jm);
            // The refresh goes to _parmainurl, while the send routines post to the url1 column of
            // G_CONFIG.
            _j1._poststring(_parmainurl+"api/token/refresh",_jg.ToString());
            // The content type is set on the request that _poststring built, so it has to come
            // after that call.
            _j1._getrequest().SetContentType("application/json");
        }
        else {
            _login();
        };
        return "";
    }
    /**
     * Sends the current sale to api/send. If the token is missing or expired it only starts a
     * refresh or login, sets _ivtype to 1 and returns without sending, so the send has to be
     * started again once authentication is done.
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
        // Both flags are cleared on every attempt, before any early return.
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
        if (_rs1.getRowCount()>0) {
            _rs1.setPosition((int) (0));
            _jwt = _rs1.GetString("jwt");
            _url1 = _rs1.GetString("url1");
            anywheresoftware.b4a.keywords.Common.LogImpl("71507360",_rs1.GetString("jwtExpiration"),0);
            // A null expiration means no login has been stored yet, so a refresh is pointless and
            // a full login is started.
            if (_rs1.GetString("jwtExpiration")== null) {
                _login();
                _ivtype = (int) (1);
                return "";
            };
            // Stored expirations must match this exact pattern; DateParse throws on any other
            // layout.
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _jwtexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rs1.GetString("jwtExpiration"));
            _jwtrexp = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rs1.GetString("jwtRefreshTokenExpiration"));
            // Expired access token: refresh while the refresh token is still valid, otherwise log
            // in again. For example, at 10:00 with the token expiring at 09:59 and the refresh
            // token at 11:00, a refresh is started; at 11:30 a login is. Either way nothing is
            // sent on this call.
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
            // Default external id is the company id, a dash, series, transaction number and
            // millisecond timestamp: "123", "A", "45" and 1700000000000 give
            // "123-A451700000000000". The timestamp keeps repeated sends of one transaction
            // distinct.
            _ivdn = main._compafm+"-"+_ptr._ivtransaction._et_series+_ptr._ivtransaction._et_trans_nu+_stimestamp;
            _pg = (selectpaymentmethod)(mostCurrent._b4xpages._getpage(processBA,"pgSelectPaymentMethod"));
            // A stored external id longer than 5 characters replaces the generated one, so the
            // payment's existing id is reused; shorter values are ignored.
            if (_pg._ivtranspayment._etp_parochosexternalsystemid.length()>5) {
                _ivdn = _pg._ivtranspayment._etp_parochosexternalsystemid;
            };
            _jm.Put("externalSystemId",(Object)(_ivdn));
            _jm.Put("transmissionType",(Object)(0));
            _jm.Put("source",_source.getObject());
            _jg = new JSONParser.JSONGenerator();
            _jg.Initialize(_jm);
            anywheresoftware.b4a.keywords.Common.LogImpl("71507443",_jg.ToString(),0);
            // All headers are set after _poststring, on the request it created.
            _j2._poststring(_url1+"api/send",_jg.ToString());
            _j2._getrequest().SetContentType("application/json");
            _j2._getrequest().SetHeader("Authorization","Bearer "+_jwt);
            _j2._getrequest().SetHeader("Content-Type","application/json");
            // Only this sale send carries the version header.
            _j2._getrequest().SetHeader("X-Version","3.0");
        }
        else {
            // No G_CONFIG row: nothing can be sent until a login has stored one.
            _ivtype = (int) (1);
            _login();
        };
        return "";
    }
    /**
     * Sends the oldest pending transaction, one per call: the first issued row with no Parochos
     * mark. It uses _ivtype 6 where _send uses 1, and 0 when nothing is left to send.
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
            // Pending means issued (et_issued = 1) with a mark that is null or empty. Only row 0
            // is used below, so sending the whole backlog takes one call per row.
            _rsofflinetrans = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rsofflinetrans, main._sql1.ExecQuery("Select * FROM E_TRANSACTIONS where et_issued = 1 AND (et_ParochosMark is null OR et_ParochosMark = '') "));
            // Empty backlog: the page refresh happens only when _isfromekkremh was set, and the
            // flag is cleared so that it happens only once.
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
            // DateTime's format is global to the process, so it is saved and restored around each
            // temporary parse and log format.
            _dateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
            _transdelayed._et_date = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_rsofflinetrans.GetString("et_date"));
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
            anywheresoftware.b4a.keywords.Common.LogImpl("71572987","My date is: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_transdelayed._et_date),0);
            anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
            _transdelayed._et_mydatamark = _rsofflinetrans.GetString("et_myDataMark");
            // The upload date is parsed only when a myDATA mark longer than 5 characters exists;
            // otherwise the field keeps its default.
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
            // The pending row is stored on the tameio page as the delayed transaction. Its items
            // and document type are added to that page next, all before the source map is built.
            _ptr._ivdelayedtransaction = _transdelayed;
            _rstrans2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            _rstrans2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rstrans2, main._sql1.ExecQuery("SELECT * FROM E_TRANS_ITEMS WHERE et_id = "+BA.NumberToString(_ptr._ivdelayedtransaction._et_id)));
            _litransitems = new anywheresoftware.b4a.objects.collections.List();
            _litransitems.Initialize();
            {
                int step42 = 1;
                // Rows 0 to count-1; with no item rows the limit is -1, the loop body never runs
                // and an empty list is stored.
                int limit42 = (int) (_rstrans2.getRowCount()-1);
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
            // Requires a matching E_PARASTATIKA row, because position 0 is read without checking
            // the row count.
            _rstrans2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_rstrans2, main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_id = "+BA.NumberToString(_ptr._ivdelayedtransaction._epar_id)));
            _rstrans2.setPosition((int) (0));
            _parastatiko = new cparastatika();
            _parastatiko._initialize(processBA,_rstrans2.GetInt("epar_id"),_rstrans2.GetString("epar_fiscalcode"),_rstrans2.GetString("epar_name"),_rstrans2.GetString("epar_type"),_rstrans2.GetString("epar_mydatacode"),_rstrans2.GetString("epar_mydatacode2"),_rstrans2.GetString("epar_mydatacode3"),_rstrans2.GetInt("epar_requiredcustomer"),_rstrans2.GetInt("epar_order"),_rstrans2.GetString("epar_shortname"),_rstrans2.GetString("epar_transseries"),_rstrans2.GetInt("epar_transno"),_rstrans2.GetInt("epar_printagain"));
            _ptr._ivdelayedparastatiko = _parastatiko;
            _source = new Map();
            _source = _createsourcefromtransekkremh();
            anywheresoftware.b4a.keywords.Common.LogImpl("71573062",BA.ObjectToString(_source),0);
            _jgsource = new JSONParser.JSONGenerator();
            _jgsource.Initialize(_source);
            anywheresoftware.b4a.keywords.Common.LogImpl("71573065",_jgsource.ToString(),0);
            _jm = new Map();
            _jm.Initialize();
            _stimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
            // _ivdn is overwritten here with the same id pattern as in _send, built from the
            // delayed transaction. No stored external id can override it on this path.
            _jm.Put("externalSystemId",(Object)(_ivdn = main._compafm+"-"+_ptr._ivdelayedtransaction._et_series+_ptr._ivdelayedtransaction._et_trans_nu+_stimestamp));
            _jm.Put("transmissionType",(Object)(0));
            // Only this backlog send adds the "eInvoicing" identifier, and it sends no X-Version
            // header.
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
}
