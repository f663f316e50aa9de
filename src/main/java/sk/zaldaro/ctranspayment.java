package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Plain record for one transaction payment. Every field is public and is written without checks.
 */
public class ctranspayment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs on every Initialize. ba is created once per instance. The static sub table is loaded by
     * the first instance of this class and reused by later ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.ctranspayment");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs class_globals, so every Initialize first resets all payment fields to
        // their defaults.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.ctranspayment.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _etp_id = 0;
public int _et_id = 0;
public int _etp_type = 0;
/**
 * etp_amount and etp_parochosamount are doubles, but etp_dataammount is a String. Comparing the
 * two kinds needs explicit parsing, and an empty string does not parse as a number.
 */
public double _etp_amount = 0;
public String _etp_token = "";
public String _etp_terminalid = "";
public String _etp_cardtype = "";
public String _etp_bank = "";
public String _etp_rrn = "";
public String _etp_datatransid = "";
public String _etp_datatid = "";
public String _etp_dataauthcode = "";
public String _etp_dataverifmethod = "";
public String _etp_dataaccounno = "";
public String _etp_dataammount = "";
public String _etp_datashortordercode = "";
/**
 * This is stored as text here, while ctransactions.et_parochostimestamp is a Long, so the two
 * cannot be compared directly.
 */
public String _etp_parochostimestamp = "";
public String _etp_parochossignature = "";
public double _etp_parochosamount = 0;
public String _etp_parochosexternalsystemid = "";
public String _etp_parochostransid = "";
public String _etp_parochossignaturecleartext = "";
public String _etp_dataordercode = "";
public String _etp_datareferencenumber = "";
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
 //BA.debugLineNum = 4;BA.debugLine="Public etp_id As Int";
_etp_id = 0;
 //BA.debugLineNum = 5;BA.debugLine="Public et_id As Int";
_et_id = 0;
 //BA.debugLineNum = 6;BA.debugLine="Public etp_type As Int";
_etp_type = 0;
 //BA.debugLineNum = 7;BA.debugLine="Public etp_amount As Double";
_etp_amount = 0;
 //BA.debugLineNum = 8;BA.debugLine="Public etp_token As String";
_etp_token = "";
 //BA.debugLineNum = 9;BA.debugLine="Public etp_terminalid As String";
_etp_terminalid = "";
 //BA.debugLineNum = 10;BA.debugLine="Public etp_cardtype As String";
_etp_cardtype = "";
 //BA.debugLineNum = 11;BA.debugLine="Public etp_bank As String";
_etp_bank = "";
 //BA.debugLineNum = 12;BA.debugLine="Public etp_rrn As String";
_etp_rrn = "";
 //BA.debugLineNum = 13;BA.debugLine="Public etp_datatransid As String";
_etp_datatransid = "";
 //BA.debugLineNum = 14;BA.debugLine="Public etp_datatid As String";
_etp_datatid = "";
 //BA.debugLineNum = 15;BA.debugLine="Public etp_dataauthcode As String";
_etp_dataauthcode = "";
 //BA.debugLineNum = 16;BA.debugLine="Public etp_dataverifmethod As String";
_etp_dataverifmethod = "";
 //BA.debugLineNum = 17;BA.debugLine="Public etp_dataaccounno As String";
_etp_dataaccounno = "";
 //BA.debugLineNum = 18;BA.debugLine="Public etp_dataammount As String";
_etp_dataammount = "";
 //BA.debugLineNum = 19;BA.debugLine="Public etp_datashortordercode As String";
_etp_datashortordercode = "";
 //BA.debugLineNum = 20;BA.debugLine="Public etp_parochostimestamp As String";
_etp_parochostimestamp = "";
 //BA.debugLineNum = 21;BA.debugLine="Public etp_parochossignature As String";
_etp_parochossignature = "";
 //BA.debugLineNum = 22;BA.debugLine="Public etp_parochosamount As Double";
_etp_parochosamount = 0;
 //BA.debugLineNum = 23;BA.debugLine="Public etp_parochosexternalsystemid As String";
_etp_parochosexternalsystemid = "";
 //BA.debugLineNum = 24;BA.debugLine="Public etp_parochostransid As String";
_etp_parochostransid = "";
 //BA.debugLineNum = 25;BA.debugLine="Public etp_parochossignaturecleartext As String";
_etp_parochossignaturecleartext = "";
 //BA.debugLineNum = 26;BA.debugLine="Public etp_dataordercode As String";
_etp_dataordercode = "";
 //BA.debugLineNum = 27;BA.debugLine="Public etp_datareferencenumber As String";
_etp_datareferencenumber = "";
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return "";
}
/**
 * Only tpid is stored, in etp_id. Every other field keeps the default set by class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _tpid,String _ctid,String _desc,String _unit,int _vatclass,double _perc,String _pan,String _pan2,String _pan3) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 30;BA.debugLine="Public Sub Initialize (tpid As Int, ctid As String, desc As String, unit As String, vatclass As Int, perc As Double, pan As String, pan2 As String, pan3 As String)";
 //BA.debugLineNum = 31;BA.debugLine="etp_id = tpid";
_etp_id = _tpid;
 //BA.debugLineNum = 32;BA.debugLine="End Sub";
return "";
}
/**
 * This does not call innerInitialize. Only fields up to etp_rrn are reset. The data, parochos and
 * order-code fields keep whatever they held before.
 */
public String  _initialize2() throws Exception{
 //BA.debugLineNum = 34;BA.debugLine="Public Sub Initialize2";
 //BA.debugLineNum = 35;BA.debugLine="etp_id = 0";
_etp_id = (int) (0);
 //BA.debugLineNum = 36;BA.debugLine="et_id = 0";
_et_id = (int) (0);
 //BA.debugLineNum = 37;BA.debugLine="etp_type = 0";
_etp_type = (int) (0);
 //BA.debugLineNum = 38;BA.debugLine="etp_amount = 0";
_etp_amount = 0;
 //BA.debugLineNum = 39;BA.debugLine="etp_token = \"\"";
_etp_token = "";
 //BA.debugLineNum = 40;BA.debugLine="etp_terminalid = \"\"";
_etp_terminalid = "";
 //BA.debugLineNum = 41;BA.debugLine="etp_cardtype = \"\"";
_etp_cardtype = "";
 //BA.debugLineNum = 42;BA.debugLine="etp_bank = \"\"";
_etp_bank = "";
 //BA.debugLineNum = 43;BA.debugLine="etp_rrn = \"\"";
_etp_rrn = "";
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
/**
 * Always answers SubNotFound. The only effect is storing the sender in BA.senderHolder.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
