/*
 * Holds one record of thirteen values named with the epar_ prefix and adds no behaviour of its
 * own. _initialize sets up the runtime context and then copies its arguments into the fields;
 * _initialize2 clears values in place; _class_globals supplies the defaults.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cparastatika extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public cparastatika() {
	}
	
    /**
     * Sub lookup table cached across instances and filled by the first instance that initializes.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
	public int _epar_id = 0;
	public String _epar_fiscalcode = "";
	public String _epar_name = "";
	public String _epar_type = "";
	public String _epar_mydatacode = "";
	public String _epar_mydatacode2 = "";
	public String _epar_mydatacode3 = "";
	public int _epar_requiredcustomer = 0;
	public int _epar_order = 0;
	public String _epar_shortname = "";
	public String _epar_transseries = "";
	public int _epar_transno = 0;
	public int _epar_printagain = 0;
	public b4a.example.ble.esc_pos _esc_pos;
	public b4a.example.ble.encoding _encoding;
	public b4a.example.dateutils _dateutils;
	public main _main;
	public starter _starter;
	public offlinetimer _offlinetimer;
	public b4xcollections _b4xcollections;
	public b4xpages _b4xpages;
	public dbutils _dbutils;
	public httputils2service _httputils2service;
	public xuiviewsutils _xuiviewsutils;

/**
 * Creates the BA context once per instance and then runs _class_globals, so the fields are reset
 * before _initialize assigns its arguments.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "sk.zaldaro.cparastatika");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", cparastatika.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
	/**
	 * Arguments must come in field order; each parameter carries the field's name plus the suffix
	 * 1, so _epar_transno1 goes to _epar_transno.
	 */
	public String  _initialize(anywheresoftware.b4a.BA _ba,int _epar_id1,String _epar_fiscalcode1,String _epar_name1,String _epar_type1,String _epar_mydatacode1,String _epar_mydatacode21,String _epar_mydatacode31,int _epar_requiredcustomer1,int _epar_order1,String _epar_shortname1,String _epar_transseries1,int _epar_transno1,int _epar_printagain1) throws Exception{
innerInitialize(_ba);
_epar_id = _epar_id1;
_epar_fiscalcode = _epar_fiscalcode1;
_epar_name = _epar_name1;
_epar_type = _epar_type1;
_epar_mydatacode = _epar_mydatacode1;
_epar_mydatacode2 = _epar_mydatacode21;
_epar_mydatacode3 = _epar_mydatacode31;
_epar_requiredcustomer = _epar_requiredcustomer1;
_epar_order = _epar_order1;
_epar_shortname = _epar_shortname1;
_epar_transseries = _epar_transseries1;
_epar_transno = _epar_transno1;
_epar_printagain = _epar_printagain1;
return "";
}
/**
 * Resets the record's values to zero or empty; it takes no arguments and does not call
 * innerInitialize.
 */
public String  _initialize2() throws Exception{
_epar_id = (int) (0);
_epar_fiscalcode = "";
_epar_name = "";
_epar_type = "";
_epar_mydatacode = "";
_epar_mydatacode2 = "";
_epar_mydatacode3 = "";
_epar_requiredcustomer = (int) (0);
_epar_order = (int) (0);
_epar_shortname = "";
_epar_transseries = "";
_epar_transno = (int) (0);
return "";
}
public String  _class_globals() throws Exception{
_epar_id = 0;
_epar_fiscalcode = "";
_epar_name = "";
_epar_type = "";
_epar_mydatacode = "";
_epar_mydatacode2 = "";
_epar_mydatacode3 = "";
_epar_requiredcustomer = 0;
_epar_order = 0;
_epar_shortname = "";
_epar_transseries = "";
_epar_transno = 0;
_epar_printagain = 0;
return "";
}
/**
 * No subs are dispatched here; every name returns SubNotFound.
 */
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
BA.senderHolder.set(o);
return BA.SubDelegator.SubNotFound;
}
}
