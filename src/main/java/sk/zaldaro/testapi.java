/*
 * Test page for B4XPages that loads testlayout into its root view when created and does nothing
 * else. Both button handlers and the HTTP job callback return an empty string without acting.
 * _initialize must run first so that class_globals creates the root and view wrappers that the
 * layout load binds.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class testapi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The field is static, so all instances share one sub table, which the first instance fills.
     */
    @SuppressWarnings("RedundantCast")
	private static HashMap<String, Method> htSubs;
    /**
     * The BA is created once per instance. Calling this again reruns class_globals and resets the
     * view wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.testapi");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up through reflection instead of the event
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", testapi.class).invoke(this, new Object[] {null});
			return;
		}
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrefresh = null;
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
/**
 * Keeps the root that b4xpages passes in, then fills it from testlayout, which binds the label and
 * button fields.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("testlayout",ba);
return "";
}
public String  _btnlogin_click() throws Exception{
return "";
}
public String  _btnrefresh_click() throws Exception{
return "";
}
/**
 * Only the view wrappers are created here; the module references keep their null defaults.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Receives finished HTTP jobs through callSub and reads nothing from the job.
 */
public String  _jobdone(sk.zaldaro.httpjob _job) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((sk.zaldaro.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
