package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Plain record for one tm entry. Every field is public and nothing checks the values written to
 * it.
 */
public class ctmimata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs on every Initialize. The BA wrapper is built only once per instance. The static sub
     * table is filled by the first instance of this class and then shared by all later ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.ctmimata");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Class_globals runs on every call, in shell mode by reflection and otherwise through
        // raiseEvent2. Re-initializing an instance therefore puts every field back to its default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.ctmimata.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _gt_id = 0;
public int _gt_type = 0;
public int _gt_vat_class = 0;
public String _gt_tm_no = "";
public String _gt_name = "";
public String _gt_full_name = "";
public double _gt_limit = 0;
public int _gt_vatexem = 0;
public String _gt_vatexemubl = "";
public int _gt_istelh = 0;
public int _gt_telhcategory = 0;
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
 //BA.debugLineNum = 4;BA.debugLine="Private gt_id As Int";
_gt_id = 0;
 //BA.debugLineNum = 5;BA.debugLine="Public gt_type As Int";
_gt_type = 0;
 //BA.debugLineNum = 6;BA.debugLine="Public gt_vat_class As Int";
_gt_vat_class = 0;
 //BA.debugLineNum = 7;BA.debugLine="Public gt_tm_no As String";
_gt_tm_no = "";
 //BA.debugLineNum = 8;BA.debugLine="Public gt_name As String";
_gt_name = "";
 //BA.debugLineNum = 9;BA.debugLine="Public gt_full_name As String";
_gt_full_name = "";
 //BA.debugLineNum = 10;BA.debugLine="Public gt_limit As Double";
_gt_limit = 0;
 //BA.debugLineNum = 11;BA.debugLine="Public gt_vatexem As Int";
_gt_vatexem = 0;
 //BA.debugLineNum = 12;BA.debugLine="Public gt_vatexemubl As String";
_gt_vatexemubl = "";
 //BA.debugLineNum = 13;BA.debugLine="Public gt_istelh As Int";
_gt_istelh = 0;
 //BA.debugLineNum = 14;BA.debugLine="Public gt_telhcategory As Int";
_gt_telhcategory = 0;
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
/**
 * Only tmid is stored, in gt_id. Every other field keeps the default just set by class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _tmid,String _tmno,String _tmname,String _tmfullname,int _tmtype,double _limit,String _vatexemubl,String _istelh,String _telhcategory) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 19;BA.debugLine="Public Sub Initialize (tmid As Int, tmno As String, tmname As String, tmfullname As String, tmtype As Int, limit As Double, vatexemubl As String, istelh As String, telhcategory As String)";
 //BA.debugLineNum = 20;BA.debugLine="gt_id = tmid";
_gt_id = _tmid;
 //BA.debugLineNum = 21;BA.debugLine="End Sub";
return "";
}
/**
 * This does not call innerInitialize, so ba stays null unless Initialize ran first. gt_full_name,
 * gt_vatexemubl, gt_istelh and gt_telhcategory are not touched and keep their current values.
 */
public String  _initialize2() throws Exception{
 //BA.debugLineNum = 24;BA.debugLine="Public Sub Initialize2";
 //BA.debugLineNum = 25;BA.debugLine="gt_id = 0";
_gt_id = (int) (0);
 //BA.debugLineNum = 26;BA.debugLine="gt_type = 0";
_gt_type = (int) (0);
 //BA.debugLineNum = 27;BA.debugLine="gt_vat_class = 0";
_gt_vat_class = (int) (0);
 //BA.debugLineNum = 28;BA.debugLine="gt_tm_no = \"\"";
_gt_tm_no = "";
 //BA.debugLineNum = 29;BA.debugLine="gt_name = \"\"";
_gt_name = "";
 //BA.debugLineNum = 30;BA.debugLine="gt_limit = 0";
_gt_limit = 0;
 //BA.debugLineNum = 31;BA.debugLine="gt_vatexem = 0";
_gt_vatexem = (int) (0);
 //BA.debugLineNum = 32;BA.debugLine="End Sub";
return "";
}
/**
 * Always answers SubNotFound. Its only effect is storing the sender in BA.senderHolder.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
