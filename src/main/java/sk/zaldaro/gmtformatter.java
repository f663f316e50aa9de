/*
 * Wraps a single java.text.SimpleDateFormat, reached through JavaObject reflection, that formats
 * epoch milliseconds with a caller-given pattern, the US locale and a zero-offset time zone.
 * _initialize must run before _format; until then the formatter field is an empty JavaObject
 * created by class_globals. Every _format call shares that one formatter instance, and
 * SimpleDateFormat is not thread-safe.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class gmtformatter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub table shared by all instances, filled once by the first one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.gmtformatter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sk.zaldaro.gmtformatter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// No sub is dispatched directly, so every name returns SubNotFound.
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _simpledateformat = null;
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
_simpledateformat = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * With the pattern yyyy-MM-dd and millis 0, this returns 1970-01-01, because the zone offset is
 * zero.
 */
public String  _format(long _millis) throws Exception{
anywheresoftware.b4j.object.JavaObject _date = null;
_date = new anywheresoftware.b4j.object.JavaObject();
// Boxing the long as a Long selects the Date(long) constructor, which takes milliseconds since the
// epoch.
_date.InitializeNewInstance("java.util.Date",new Object[]{(Object)(_millis)});
return BA.ObjectToString(_simpledateformat.RunMethod("format",new Object[]{(Object)(_date.getObject())}));
}
// Builds a SimpleDateFormat with the given pattern, US locale and GMT time zone
public String  _initialize(anywheresoftware.b4a.BA _ba,String _format) throws Exception{
// innerInitialize must come first. It runs class_globals, which creates an empty
// _simpledateformat; running it after the setup below would replace the configured formatter.
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _locale = null;
anywheresoftware.b4j.object.JavaObject _tz = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Reads the static Locale.US field and wraps it, so its underlying object can be passed to the
// constructor.
_locale = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_jo.InitializeStatic("java.util.Locale")).GetField("US"));
// A fixed locale keeps month and day names the same whatever the device's locale is.
_simpledateformat.InitializeNewInstance("java.text.SimpleDateFormat",new Object[]{(Object)(_format),(Object)(_locale.getObject())});
_tz = new anywheresoftware.b4j.object.JavaObject();
// SimpleTimeZone(rawOffset, ID) with an offset of 0 ms. The zero offset, not the ID string, makes
// the output GMT, and setTimeZone overrides the default zone the formatter was built with.
_tz.InitializeNewInstance("java.util.SimpleTimeZone",new Object[]{(Object)(0),(Object)("gmt")});
_simpledateformat.RunMethod("setTimeZone",new Object[]{(Object)(_tz.getObject())});
return "";
}
}
