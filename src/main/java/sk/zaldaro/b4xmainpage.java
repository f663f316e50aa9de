/*
 * Serves as the start page. When it is created it loads its layout, draws the logo label and goes
 * straight on through the same handler as its button. That handler creates and registers the
 * document selection page the first time. On later presses it restarts the offline timer service
 * before showing that page. `_showmessage` gives other components a message box, and `callSub`
 * dispatches only `B4XPAGE_CREATED` by name.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Start page "pgB4XMainPage", the page main shows first and the one the menu's logout returns to.
 * It leads to the document selection page "pgBasicPage".
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub map shared by all instances; only the first initialization loads it.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "sk.zaldaro.b4xmainpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", sk.zaldaro.b4xmainpage.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
/**
 * `_class_globals` creates this object uninitialized, and it stays so until `_btncontinue_click`
 * calls its `_initialize`. That state is what tells a first click from a later one.
 */
public sk.zaldaro.basicpage _pgbasicpage = null;
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
_pgbasicpage = new sk.zaldaro.basicpage();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The page returns itself so the caller can register the result as the page object.
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("b4xmainpagelayout",ba);
// `_setwindow` writes into `_lbllogo`, so it runs only after the layout has been loaded.
_setwindow();
// The first start goes on to the document selection at once; after a logout this page stays until
// its button is pressed.
_btncontinue_click();
return "";
}
public String  _btncontinue_click() throws Exception{
// The document selection page is created and registered on the first click. After a logout
// stopped the offline timer, a later click starts it again, as basicpage did when it was created.
if (_pgbasicpage.IsInitialized()==Common.False) { 
_pgbasicpage._initialize(ba);
b4xpages._addpage(ba,"pgBasicPage",(Object)(_pgbasicpage));
 }else {
Common.StartService(ba,(Object)(offlinetimer.getObject()));
 };
// Both branches end here, so every press shows the selection page, whether or not it had to be
// created.
b4xpages._showpage(ba,"pgBasicPage");
return "";
}
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Logo: a 40 dip image, a non-breaking space (Chr 160) and the name, shifted 14 dip vertically.
_cs.Image((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"Group 2@2x.png").getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),Common.True).Append(BA.ObjectToCharSequence(Common.Chr((int) (160)))).VerticalAlign((int) (-Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// `PopAll` closes the vertical-align span that is still open, so the finished text is what
// `getObject` returns.
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * Shows a message for the starter service, which has no page of its own.
 */
public String  _showmessage(String _message,String _title) throws Exception{
// The message box is asynchronous: this returns at once, and the caller does not wait for it to be
// dismissed.
Common.MsgboxAsync(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),ba);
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
