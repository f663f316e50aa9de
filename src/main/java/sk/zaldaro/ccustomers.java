/*
 * Holds one customer record as thirteen public fields, an int ID and twelve strings. _initialize
 * first binds the object to a BA runtime through innerInitialize, which resets every field through
 * _class_globals, and then copies its arguments in. _initialize2 blanks the same fields without
 * touching the runtime. The table of subs is a static shared by every instance, so only the first
 * instance loads it by reflection.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ccustomers extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled from the first instance's BA and handed to each later BA, so the class's methods are
     * scanned by reflection only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Only the first call on an instance creates its BA; later calls reuse it but still reach
        // the reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.ccustomers");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, so each pass here returns every field to its default.
        // _initialize assigns its arguments only after this returns, because assigning earlier
        // would be wiped.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.ccustomers.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _ec_id = 0;
public String _ec_code = "";
public String _ec_address = "";
public String _ec_address_number = "";
public String _ec_city = "";
public String _ec_tk = "";
public String _ec_afm = "";
public String _ec_doy = "";
public String _ec_comp_name = "";
public String _ec_phone = "";
public String _ec_profession = "";
public String _ec_title = "";
public String _ec_email = "";
public b4a.example.ble.esc_pos _esc_pos = null;
public b4a.example.ble.encoding _encoding = null;
public b4a.example.dateutils _dateutils = null;
public sk.zaldaro.main _main = null;
public sk.zaldaro.starter _starter = null;
public sk.zaldaro.offlinetimer _offlinetimer = null;
public sk.zaldaro.b4xcollections _b4xcollections = null;
public sk.zaldaro.b4xpages _b4xpages = null;
public sk.zaldaro.dbutils _dbutils = null;
public sk.zaldaro.httputils2service _httputils2service = null;
public sk.zaldaro.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_ec_id = 0;
_ec_code = "";
_ec_address = "";
_ec_address_number = "";
_ec_city = "";
_ec_tk = "";
_ec_afm = "";
_ec_doy = "";
_ec_comp_name = "";
_ec_phone = "";
_ec_profession = "";
_ec_title = "";
_ec_email = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _id,String _code,String _address,String _addressnumber,String _city,String _tk,String _afm,String _doy,String _compname,String _phone,String _profession,String _title,String _email) throws Exception{
innerInitialize(_ba);
_ec_id = _id;
_ec_code = _code;
_ec_address = _address;
_ec_address_number = _addressnumber;
_ec_city = _city;
_ec_tk = _tk;
_ec_afm = _afm;
_ec_doy = _doy;
_ec_comp_name = _compname;
_ec_phone = _phone;
_ec_profession = _profession;
_ec_title = _title;
_ec_email = _email;
return "";
}
/**
 * Sets the same defaults as _class_globals but never calls innerInitialize, so on a fresh instance
 * ba stays null.
 */
public String  _initialize2() throws Exception{
_ec_id = (int) (0);
_ec_code = "";
_ec_address = "";
_ec_address_number = "";
_ec_city = "";
_ec_tk = "";
_ec_afm = "";
_ec_doy = "";
_ec_comp_name = "";
_ec_phone = "";
_ec_profession = "";
_ec_title = "";
_ec_email = "";
return "";
}
@Override
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            // Records the sender, then reports SubNotFound for any name, so no sub is dispatched
            // through this delegate.
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
        }
}
