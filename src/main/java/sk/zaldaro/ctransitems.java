package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Plain record for one transaction item. All fields are public and are assigned without
 * validation.
 */
public class ctransitems extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs on every Initialize. ba is built once per instance, and the static sub table is loaded
     * by the first instance of the class and then shared.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.ctransitems");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Class_globals runs on every call, so a second Initialize wipes all item values back to
        // defaults.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.ctransitems.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _eti_id = 0;
public int _et_id = 0;
public int _eit_id = 0;
public String _eti_description = "";
public int _eti_vat_class = 0;
/**
 * The discount, quantity, value and VAT fields are doubles. Sums such as 0.1 + 0.2 give
 * 0.30000000000000004, so round before comparing or printing.
 */
public double _eti_disc_perc = 0;
public double _eti_disc_value = 0;
public double _eti_quantity = 0;
public double _eti_tot_value = 0;
public double _eti_unit_price = 0;
public double _eti_vat_factor = 0;
public double _eti_vat_sum = 0;
public double _eti_disc_vat_sum = 0;
public int _eti_type = 0;
public int _eti_vatexem = 0;
public String _eti_vatexemubl = "";
public int _eti_istelh = 0;
public int _eti_telhcategory = 0;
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
 //BA.debugLineNum = 4;BA.debugLine="Public eti_id As Int";
_eti_id = 0;
 //BA.debugLineNum = 5;BA.debugLine="Public et_id As Int";
_et_id = 0;
 //BA.debugLineNum = 6;BA.debugLine="Public eit_id As Int";
_eit_id = 0;
 //BA.debugLineNum = 7;BA.debugLine="Public eti_description As String";
_eti_description = "";
 //BA.debugLineNum = 8;BA.debugLine="Public eti_vat_class As Int";
_eti_vat_class = 0;
 //BA.debugLineNum = 9;BA.debugLine="Public eti_disc_perc As Double";
_eti_disc_perc = 0;
 //BA.debugLineNum = 10;BA.debugLine="Public eti_disc_value As Double";
_eti_disc_value = 0;
 //BA.debugLineNum = 11;BA.debugLine="Public eti_quantity As Double";
_eti_quantity = 0;
 //BA.debugLineNum = 12;BA.debugLine="Public eti_tot_value As Double";
_eti_tot_value = 0;
 //BA.debugLineNum = 13;BA.debugLine="Public eti_unit_price As Double";
_eti_unit_price = 0;
 //BA.debugLineNum = 14;BA.debugLine="Public eti_vat_factor As Double";
_eti_vat_factor = 0;
 //BA.debugLineNum = 15;BA.debugLine="Public eti_vat_sum As Double";
_eti_vat_sum = 0;
 //BA.debugLineNum = 16;BA.debugLine="Public eti_disc_vat_sum As Double";
_eti_disc_vat_sum = 0;
 //BA.debugLineNum = 17;BA.debugLine="Public eti_type As Int";
_eti_type = 0;
 //BA.debugLineNum = 18;BA.debugLine="Public eti_vatexem As Int";
_eti_vatexem = 0;
 //BA.debugLineNum = 19;BA.debugLine="Public eti_vatexemubl As String";
_eti_vatexemubl = "";
 //BA.debugLineNum = 20;BA.debugLine="Public eti_istelh As Int";
_eti_istelh = 0;
 //BA.debugLineNum = 21;BA.debugLine="Public eti_telhcategory As Int";
_eti_telhcategory = 0;
 //BA.debugLineNum = 22;BA.debugLine="End Sub";
return "";
}
/**
 * Only tiid is stored, in eti_id. Every other field keeps its class_globals default.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _tiid,String _ctid,String _desc,String _unit,int _vatclass,double _perc,String _pan,String _pan2,String _pan3) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 24;BA.debugLine="Public Sub Initialize (tiid As Int, ctid As String, desc As String, unit As String, vatclass As Int, perc As Double, pan As String, pan2 As String, pan3 As String)";
 //BA.debugLineNum = 25;BA.debugLine="eti_id = tiid";
_eti_id = _tiid;
 //BA.debugLineNum = 26;BA.debugLine="End Sub";
return "";
}
/**
 * This does not call innerInitialize. eti_vatexemubl, eti_istelh and eti_telhcategory are not
 * reset and keep their current values.
 */
public String  _initialize2() throws Exception{
 //BA.debugLineNum = 28;BA.debugLine="Public Sub Initialize2";
 //BA.debugLineNum = 29;BA.debugLine="eti_id = 0";
_eti_id = (int) (0);
 //BA.debugLineNum = 30;BA.debugLine="et_id = 0";
_et_id = (int) (0);
 //BA.debugLineNum = 31;BA.debugLine="eit_id = 0";
_eit_id = (int) (0);
 //BA.debugLineNum = 32;BA.debugLine="eti_description = \"\"";
_eti_description = "";
 //BA.debugLineNum = 33;BA.debugLine="eti_vat_class = 0";
_eti_vat_class = (int) (0);
 //BA.debugLineNum = 34;BA.debugLine="eti_disc_perc = 0";
_eti_disc_perc = 0;
 //BA.debugLineNum = 35;BA.debugLine="eti_disc_value = 0";
_eti_disc_value = 0;
 //BA.debugLineNum = 36;BA.debugLine="eti_quantity = 0";
_eti_quantity = 0;
 //BA.debugLineNum = 37;BA.debugLine="eti_tot_value = 0";
_eti_tot_value = 0;
 //BA.debugLineNum = 38;BA.debugLine="eti_unit_price = 0";
_eti_unit_price = 0;
 //BA.debugLineNum = 39;BA.debugLine="eti_vat_factor = 0";
_eti_vat_factor = 0;
 //BA.debugLineNum = 40;BA.debugLine="eti_vat_sum = 0";
_eti_vat_sum = 0;
 //BA.debugLineNum = 41;BA.debugLine="eti_disc_vat_sum = 0";
_eti_disc_vat_sum = 0;
 //BA.debugLineNum = 42;BA.debugLine="eti_type = 0";
_eti_type = (int) (0);
 //BA.debugLineNum = 43;BA.debugLine="eti_vatexem = 0";
_eti_vatexem = (int) (0);
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
/**
 * Always answers SubNotFound. Only the sender is recorded, in BA.senderHolder.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
