package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Plain record for one transaction. Every field is public, mirrors a Class_globals declaration,
 * and is written without any checks.
 */
public class ctransactions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs on every Initialize. ba is created once per instance. The static sub table is loaded by
     * the first instance of this class and reused by every later instance.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.ctransactions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals, so each Initialize call first resets all fields to
        // their defaults, including values set earlier.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.ctransactions.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _et_id = 0;
public int _ec_id = 0;
public int _epar_id = 0;
public String _et_aitiologia = "";
public String _et_apostoli = "";
public int _et_canceled = 0;
public int _et_cash = 0;
public int _et_mydatacancelled = 0;
public int _et_paid = 0;
public int _et_paras_from = 0;
public int _et_paras_to = 0;
/**
 * The Long date fields start at 0L. Initialize2 does not reset any of them, so a reused instance
 * keeps its old dates.
 */
public long _et_date = 0L;
public long _et_mydatacancelleddate = 0L;
public long _et_mydatauploaddate = 0L;
/**
 * Amounts, discounts, totals and VAT are doubles. For example, 0.1 + 0.2 gives
 * 0.30000000000000004, so round before comparing or printing these values.
 */
public double _et_ammount = 0;
public double _et_disc_perc = 0;
public double _et_disc_sum = 0;
public double _et_total = 0;
public double _et_vat = 0;
public String _et_mydatacancelledmark = "";
public String _et_mydatamark = "";
public String _et_notes = "";
public String _et_paradosi = "";
public String _et_reason = "";
public String _et_series = "";
public String _et_sx_parast = "";
public String _et_trans_nu = "";
/**
 * Initialize2 resets et_issued but leaves et_issendtologisti unchanged.
 */
public int _et_issued = 0;
public int _et_issendtologisti = 0;
/**
 * Of the parochos fields, Initialize2 clears only mark, authcode and uid. Status, timestamp,
 * delayed-process, error and upload fields keep their values.
 */
public String _et_parochosmark = "";
public String _et_parochosauthcode = "";
public String _et_parochosuid = "";
public String _et_parochosexternalsystemid = "";
public String _et_parochosprocessid = "";
public String _et_parochosqrcode = "";
public int _et_parochosstatus = 0;
public long _et_parochostimestamp = 0L;
public String _et_parochosdelayedprocesscode = "";
public int _et_parochosdelayedprocesscodetime = 0;
public String _et_parochoserrorcode = "";
public String _et_parochoserrormessage = "";
public String _et_parochoserrorcategory = "";
public int _et_parochosuploaded = 0;
public long _et_parochosuploadedtmst = 0L;
public String _et_delayedprocesscode = "";
/**
 * Declared as et_isRefund in Class_globals. B4A names ignore case, and the Java field is lower
 * case.
 */
public int _et_isrefund = 0;
public b4a.example.ble.esc_pos _esc_pos = null;
public b4a.example.ble.encoding _encoding = null;
public b4a.example.dateutils _dateutils = null;
public sk.zaldaro.main _main = null;
public sk.zaldaro.starter _starter = null;
public sk.zaldaro.offlinetimer _offlinetimer = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public sk.zaldaro.dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 4;BA.debugLine="Public et_id As Int";
_et_id = 0;
 //BA.debugLineNum = 5;BA.debugLine="Public ec_id As Int";
_ec_id = 0;
 //BA.debugLineNum = 6;BA.debugLine="Public epar_id As Int";
_epar_id = 0;
 //BA.debugLineNum = 7;BA.debugLine="Public et_aitiologia As String";
_et_aitiologia = "";
 //BA.debugLineNum = 8;BA.debugLine="Public et_apostoli As String";
_et_apostoli = "";
 //BA.debugLineNum = 9;BA.debugLine="Public et_canceled As Int";
_et_canceled = 0;
 //BA.debugLineNum = 10;BA.debugLine="Public et_cash As Int";
_et_cash = 0;
 //BA.debugLineNum = 11;BA.debugLine="Public et_mydatacancelled As Int";
_et_mydatacancelled = 0;
 //BA.debugLineNum = 12;BA.debugLine="Public et_paid As Int";
_et_paid = 0;
 //BA.debugLineNum = 13;BA.debugLine="Public et_paras_from As Int";
_et_paras_from = 0;
 //BA.debugLineNum = 14;BA.debugLine="Public et_paras_to As Int";
_et_paras_to = 0;
 //BA.debugLineNum = 15;BA.debugLine="Public et_date As Long";
_et_date = 0L;
 //BA.debugLineNum = 16;BA.debugLine="Public et_mydatacancelleddate As Long";
_et_mydatacancelleddate = 0L;
 //BA.debugLineNum = 17;BA.debugLine="Public et_mydatauploaddate As Long";
_et_mydatauploaddate = 0L;
 //BA.debugLineNum = 18;BA.debugLine="Public et_ammount As Double";
_et_ammount = 0;
 //BA.debugLineNum = 19;BA.debugLine="Public et_disc_perc As Double";
_et_disc_perc = 0;
 //BA.debugLineNum = 20;BA.debugLine="Public et_disc_sum As Double";
_et_disc_sum = 0;
 //BA.debugLineNum = 21;BA.debugLine="Public et_total As Double";
_et_total = 0;
 //BA.debugLineNum = 22;BA.debugLine="Public et_vat As Double";
_et_vat = 0;
 //BA.debugLineNum = 23;BA.debugLine="Public et_mydatacancelledmark As String";
_et_mydatacancelledmark = "";
 //BA.debugLineNum = 24;BA.debugLine="Public et_mydatamark As String";
_et_mydatamark = "";
 //BA.debugLineNum = 25;BA.debugLine="Public et_notes As String";
_et_notes = "";
 //BA.debugLineNum = 26;BA.debugLine="Public et_paradosi As String";
_et_paradosi = "";
 //BA.debugLineNum = 27;BA.debugLine="Public et_reason As String";
_et_reason = "";
 //BA.debugLineNum = 28;BA.debugLine="Public et_series As String";
_et_series = "";
 //BA.debugLineNum = 29;BA.debugLine="Public et_sx_parast As String";
_et_sx_parast = "";
 //BA.debugLineNum = 30;BA.debugLine="Public et_trans_nu As String";
_et_trans_nu = "";
 //BA.debugLineNum = 31;BA.debugLine="Public et_issued As Int";
_et_issued = 0;
 //BA.debugLineNum = 32;BA.debugLine="Public et_issendtologisti As Int";
_et_issendtologisti = 0;
 //BA.debugLineNum = 33;BA.debugLine="Public et_parochosmark As String";
_et_parochosmark = "";
 //BA.debugLineNum = 34;BA.debugLine="Public et_parochosauthcode As String";
_et_parochosauthcode = "";
 //BA.debugLineNum = 35;BA.debugLine="Public et_parochosuid As String";
_et_parochosuid = "";
 //BA.debugLineNum = 36;BA.debugLine="Public et_parochosexternalsystemid As String";
_et_parochosexternalsystemid = "";
 //BA.debugLineNum = 37;BA.debugLine="Public et_parochosprocessid As String";
_et_parochosprocessid = "";
 //BA.debugLineNum = 38;BA.debugLine="Public et_parochosqrcode As String";
_et_parochosqrcode = "";
 //BA.debugLineNum = 39;BA.debugLine="Public et_parochosstatus As Int";
_et_parochosstatus = 0;
 //BA.debugLineNum = 40;BA.debugLine="Public et_parochostimestamp As Long";
_et_parochostimestamp = 0L;
 //BA.debugLineNum = 41;BA.debugLine="Public et_parochosdelayedprocesscode As String";
_et_parochosdelayedprocesscode = "";
 //BA.debugLineNum = 42;BA.debugLine="Public et_parochosdelayedprocesscodetime As Int";
_et_parochosdelayedprocesscodetime = 0;
 //BA.debugLineNum = 43;BA.debugLine="Public et_parochoserrorcode As String";
_et_parochoserrorcode = "";
 //BA.debugLineNum = 44;BA.debugLine="Public et_parochoserrormessage As String";
_et_parochoserrormessage = "";
 //BA.debugLineNum = 45;BA.debugLine="Public et_parochoserrorcategory As String";
_et_parochoserrorcategory = "";
 //BA.debugLineNum = 46;BA.debugLine="Public et_parochosuploaded As Int";
_et_parochosuploaded = 0;
 //BA.debugLineNum = 47;BA.debugLine="Public et_parochosuploadedtmst As Long";
_et_parochosuploadedtmst = 0L;
 //BA.debugLineNum = 48;BA.debugLine="Public et_delayedprocesscode As String";
_et_delayedprocesscode = "";
 //BA.debugLineNum = 49;BA.debugLine="Public et_isRefund As Int";
_et_isrefund = 0;
 //BA.debugLineNum = 50;BA.debugLine="End Sub";
return "";
}
/**
 * Only tid is stored, in et_id. Every other field stays at the default set by class_globals just
 * before.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _tid,String _cid,String _tdata,String _thint,int _iscash,double _tvat,String _debc,String _debn,String _deba,int _tdate) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 53;BA.debugLine="Public Sub Initialize (tid As Int, cid As String, tdata As String, thint As String, iscash As Int, tvat As Double, debc As String, debn As String, deba As String, tdate As Int)";
 //BA.debugLineNum = 54;BA.debugLine="et_id = tid";
_et_id = _tid;
 //BA.debugLineNum = 55;BA.debugLine="End Sub";
return "";
}
/**
 * This does not call innerInitialize, so it is only meaningful on an instance that already went
 * through Initialize. Fields it does not list, such as et_date, the mydata dates,
 * et_issendtologisti, et_isrefund and most parochos fields, keep their current values.
 */
public String  _initialize2() throws Exception{
 //BA.debugLineNum = 58;BA.debugLine="Public Sub Initialize2";
 //BA.debugLineNum = 59;BA.debugLine="et_id = 0";
_et_id = (int) (0);
 //BA.debugLineNum = 60;BA.debugLine="ec_id = 0";
_ec_id = (int) (0);
 //BA.debugLineNum = 61;BA.debugLine="epar_id = 0";
_epar_id = (int) (0);
 //BA.debugLineNum = 62;BA.debugLine="et_aitiologia = \"\"";
_et_aitiologia = "";
 //BA.debugLineNum = 63;BA.debugLine="et_apostoli = \"\"";
_et_apostoli = "";
 //BA.debugLineNum = 64;BA.debugLine="et_canceled = 0";
_et_canceled = (int) (0);
 //BA.debugLineNum = 65;BA.debugLine="et_cash = 0";
_et_cash = (int) (0);
 //BA.debugLineNum = 66;BA.debugLine="et_mydatacancelled = 0";
_et_mydatacancelled = (int) (0);
 //BA.debugLineNum = 67;BA.debugLine="et_paid = 0";
_et_paid = (int) (0);
 //BA.debugLineNum = 68;BA.debugLine="et_paras_from = 0";
_et_paras_from = (int) (0);
 //BA.debugLineNum = 69;BA.debugLine="et_paras_to = 0";
_et_paras_to = (int) (0);
 //BA.debugLineNum = 70;BA.debugLine="et_ammount = 0";
_et_ammount = 0;
 //BA.debugLineNum = 71;BA.debugLine="et_disc_perc = 0";
_et_disc_perc = 0;
 //BA.debugLineNum = 72;BA.debugLine="et_disc_sum = 0";
_et_disc_sum = 0;
 //BA.debugLineNum = 73;BA.debugLine="et_total = 0";
_et_total = 0;
 //BA.debugLineNum = 74;BA.debugLine="et_vat = 0";
_et_vat = 0;
 //BA.debugLineNum = 75;BA.debugLine="et_mydatacancelledmark = \"\"";
_et_mydatacancelledmark = "";
 //BA.debugLineNum = 76;BA.debugLine="et_mydatamark = \"\"";
_et_mydatamark = "";
 //BA.debugLineNum = 77;BA.debugLine="et_notes = \"\"";
_et_notes = "";
 //BA.debugLineNum = 78;BA.debugLine="et_paradosi = \"\"";
_et_paradosi = "";
 //BA.debugLineNum = 79;BA.debugLine="et_reason = \"\"";
_et_reason = "";
 //BA.debugLineNum = 80;BA.debugLine="et_series = \"\"";
_et_series = "";
 //BA.debugLineNum = 81;BA.debugLine="et_sx_parast = \"\"";
_et_sx_parast = "";
 //BA.debugLineNum = 82;BA.debugLine="et_trans_nu = \"\"";
_et_trans_nu = "";
 //BA.debugLineNum = 83;BA.debugLine="et_issued = 0";
_et_issued = (int) (0);
 //BA.debugLineNum = 84;BA.debugLine="et_parochosuid = \"\"";
_et_parochosuid = "";
 //BA.debugLineNum = 85;BA.debugLine="et_parochosauthcode = \"\"";
_et_parochosauthcode = "";
 //BA.debugLineNum = 86;BA.debugLine="et_parochosmark = \"\"";
_et_parochosmark = "";
 //BA.debugLineNum = 87;BA.debugLine="End Sub";
return "";
}
/**
 * Always answers SubNotFound. The only effect is recording the sender in BA.senderHolder.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
