/*
 * Holds one item record as public fields: ID, code, names, barcode, active flag, price, kerdos,
 * VAT class and factor, dpt, iszyg and gt_id. _initialize binds the object to a BA runtime through
 * innerInitialize, which resets the fields through _class_globals, and then copies its fifteen
 * arguments in. _initialize2 sets defaults without touching the runtime. The sub table is a
 * static, loaded by reflection only for the first instance and then shared.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class citems extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Reused by each later instance's BA, so the method scan by reflection happens once per class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.citems");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, zeroing every field. That is why _initialize must
        // call this before assigning its arguments.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.citems.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _eit_active = 0;
public int _eit_id = 0;
public String _eit_code = "";
public String _eit_description = "";
public String _eit_name = "";
public String _eit_barcode = "";
public String _eit_type = "";
public String _eit_unit = "";
public String _eit_vat_class = "";
public double _eit_price = 0d;
public double _eit_kerdos = 0d;
public double _eit_vat_factor = 0d;
public String _eit_dpt = "";
public int _eit_iszyg = 0;
public int _gt_id = 0;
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
_eit_active = 0;
_eit_id = 0;
_eit_code = "";
_eit_description = "";
_eit_name = "";
_eit_barcode = "";
_eit_type = "";
_eit_unit = "";
_eit_vat_class = "";
_eit_price = 0;
_eit_kerdos = 0;
_eit_vat_factor = 0;
_eit_dpt = "";
_eit_iszyg = 0;
_gt_id = 0;
return "";
}
/**
 * Parameter order differs from field order. _active follows _barcode, _class fills _eit_vat_class,
 * _vf fills _eit_vat_factor and _gt fills _gt_id, so positional callers must follow this signature
 * rather than the field list.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _id,String _code,String _description,String _name,String _barcode,int _active,double _price,double _kerdos,String _type,String _unit,String _class,String _dpt,int _iszyg,double _vf,int _gt) throws Exception{
innerInitialize(_ba);
_eit_id = _id;
_eit_code = _code;
_eit_description = _description;
_eit_name = _name;
_eit_barcode = _barcode;
_eit_active = _active;
_eit_price = _price;
_eit_kerdos = _kerdos;
_eit_type = _type;
_eit_unit = _unit;
_eit_vat_class = _class;
_eit_dpt = _dpt;
_eit_iszyg = _iszyg;
_eit_vat_factor = _vf;
_gt_id = _gt;
return "";
}
/**
 * Resets every item field except _gt_id, which keeps its current value. Unlike _initialize it does
 * not call innerInitialize, so no BA is created.
 */
public String  _initialize2() throws Exception{
_eit_id = (int) (0);
_eit_code = "";
_eit_description = "";
_eit_name = "";
_eit_barcode = "";
_eit_active = (int) (0);
_eit_price = 0;
_eit_kerdos = 0;
_eit_type = "";
_eit_unit = "";
_eit_vat_class = "";
_eit_dpt = "";
_eit_iszyg = (int) (0);
_eit_vat_factor = 0;
return "";
}
@Override
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            // Stores the sender, then returns SubNotFound whatever name is asked for, so this
            // class answers no sub calls.
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
        }
}
