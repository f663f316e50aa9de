/*
 * Manages departments on one page. When created it loads the layout and builds the same logo label
 * as the start page. Each time it appears it clears the list and fills it from `main._ivtmimata`,
 * storing each department object as the item's value. A tap stores that value and opens the edit
 * page, which is created and registered only once. Closing shows `pgSettings` and closes this
 * page, which it finds by its registered name.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Page "pgManageTmimata": lists the departments of main._ivtmimata (G_TMIMATA). A tap keeps the
 * department in _ivselectedtmima and opens "pgEditTmima", which reads it and returns here.
 */
public class managetmimata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub map shared by all instances; only the first initialization loads it.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "sk.zaldaro.managetmimata");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", sk.zaldaro.managetmimata.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public b4a.example3.customlistview _clvdata = null;
/**
 * `_class_globals` starts this as an empty `ctmimata`. After a tap it holds the tapped list entry
 * itself, since the cast makes no copy.
 */
public sk.zaldaro.ctmimata _ivselectedtmima = null;
public sk.zaldaro.edittmima _pgedittmima = null;
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_clvdata = new b4a.example3.customlistview();
_ivselectedtmima = new sk.zaldaro.ctmimata();
_pgedittmima = new sk.zaldaro.edittmima();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("managetmimatalayout",ba);
anywheresoftware.b4a.objects.CSBuilder _cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Builds the logo text just as `b4xmainpage._setwindow` does.
_cs.Image((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"Group 2@2x.png").getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),Common.True).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign((int) (-Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * The list is rebuilt on every appearance, so a department saved on the edit page shows its new
 * name.
 */
public String  _b4xpage_appear() throws Exception{
int _i = 0;
sk.zaldaro.ctmimata _tm = null;
// The list is cleared first, so repeated appearances do not add the same departments again.
_clvdata._clear();
{
// An empty `main._ivtmimata` gives a limit of -1, so the loop never runs and the list stays empty.
final int limit1 = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; _i <= limit1 ;_i = _i + 1 ) {
_tm = (sk.zaldaro.ctmimata)(main._ivtmimata.Get(_i));
// A department numbered 4 and named "ΤΜΗΜΑ 4" shows as "4 - ΤΜΗΜΑ 4". The object stored with the
// row comes back as `_value` in `_clvdata_itemclick`.
_clvdata._addtextitem(_tm._gt_tm_no+" - "+_tm._gt_name,(Object)(_tm));
 }
};
return "";
}
public String  _clvdata_itemclick(int _index,Object _value) throws Exception{
_ivselectedtmima = (sk.zaldaro.ctmimata)(_value);
// The edit page is created and registered on the first pick and reused afterwards.
if (_pgedittmima.IsInitialized()==Common.False) { 
_pgedittmima._initialize(ba);
b4xpages._addpage(ba,"pgEditTmima",(Object)(_pgedittmima));
 };
// The edit page is shown on every tap, including when it was created just before.
b4xpages._showpage(ba,"pgEditTmima");
return "";
}
public String  _lblclose_click() throws Exception{
// `pgSettings` is shown before this page is closed.
b4xpages._showpage(ba,"pgSettings");
// The page finds itself by the name "pgManageTmimata", so this string must match the name the page
// was added under.
b4xpages._closepage(ba,(Object)(b4xpages._getpage(ba,"pgManageTmimata")));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
// `B4XPAGE_CREATED` is the only name dispatched here; any other name returns `SubNotFound`.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
