/*
 * Error page for a B4XPages app. When created, it loads the "errormsglayout" layout into its root.
 * On every appearance it fills a logo label, and a message label showing the time, the starter's
 * IVDN and the error details held on the transaction of the "pgTameioPage" page. Try-again empties
 * the message, shows a wait dialog and calls starter._send(); the dialog is hidden on the next
 * appearance. Finish navigates according to _ivfrom, then closes the payment-method page and this
 * page.
 */
package sk.zaldaro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class errormsg extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	/**
	 * Static, so every instance shares one cache of sub methods; the first innerInitialize call
	 * fills it through loadHtSubs and later instances reuse it.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
// A BA is created only on the first call, so initializing the same instance again keeps its
// existing BA while still re-running class_globals below.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "sk.zaldaro.errormsg");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Both branches run _class_globals, which recreates every view wrapper and resets _ivfrom to 1 and
// _isinitializedonce to false.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", sk.zaldaro.errormsg.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntryagain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfinish = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
/**
 * Selects where Finish goes: 1 clears the till page and shows pgBasicPage, 2 shows
 * pgManageOfflineTransactions, any other value behaves like 1. In this class it is only set to 1,
 * in _class_globals.
 */
public int _ivfrom = 0;
public boolean _isinitializedonce = false;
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
 * Runs on each appearance rather than once, so the message always reflects the transaction's
 * current error fields and closes the dialog opened by Try again.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The state machine finishes on its first resume: state 0 moves to -1 and the result is returned
 * at once, with nothing awaited.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.errormsg parent) {
this.parent = parent;
}
sk.zaldaro.errormsg parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

	while (true) {
		switch (state) {
			case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);return;
			case 0:
				state = -1;
// Always refuses the close request
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);return;
		}
	}
}
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("errormsglayout",ba);
_isinitializedonce = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _btnfinish_click() throws Exception{
// switchObjectToInt returns the index of the matching value: _ivfrom 1 gives 0, 2 gives 1, and
// anything else gives -1 and falls to default.
switch (BA.switchObjectToInt(_ivfrom,(int) (1),(int) (2))) {
case 0: {
sk.zaldaro.tameio _pgtameiopage = new sk.zaldaro.tameio();
_pgtameiopage = (sk.zaldaro.tameio)(b4xpages._getpage(ba,"pgTameioPage"));
_pgtameiopage._clearall();
b4xpages._showpage(ba,"pgBasicPage");
 break; }
case 1: {
b4xpages._showpage(ba,"pgManageOfflineTransactions");
 break; }
default: {
sk.zaldaro.tameio _pgtameiopage = new sk.zaldaro.tameio();
_pgtameiopage = (sk.zaldaro.tameio)(b4xpages._getpage(ba,"pgTameioPage"));
_pgtameiopage._clearall();
b4xpages._showpage(ba,"pgBasicPage");
 break; }
}
;
// Runs after the switch for every branch, so the payment-method page and this error page are
// closed once the destination page is shown.
sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgselectpaymentmethod = (sk.zaldaro.selectpaymentmethod)(b4xpages._getpage(ba,"pgSelectPaymentMethod"));
b4xpages._closepage(ba,_pgselectpaymentmethod);
sk.zaldaro.errormsg _pgerrormsg = new sk.zaldaro.errormsg();
_pgerrormsg = (sk.zaldaro.errormsg)(b4xpages._getpage(ba,"pgErrorMsg"));
b4xpages._closepage(ba,_pgerrormsg);
return "";
}
public String  _btntryagain_click() throws Exception{
// The message label stays empty until _setwindow refills it, which happens when the page appears
// again.
_lblmessage.setText(BA.ObjectToCharSequence(""));
// The false argument makes the dialog non-cancelable; it is hidden by ProgressDialogHide in
// _b4xpage_appear.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Please Wait"),anywheresoftware.b4a.keywords.Common.False);
starter._send();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_btntryagain = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnfinish = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_ivfrom = (int) (1);
_isinitializedonce = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _setwindow() throws Exception{
sk.zaldaro.tameio _pgtameiopage = null;
anywheresoftware.b4a.objects.CSBuilder _csbtop = null;
_csbtop = new anywheresoftware.b4a.objects.CSBuilder();
_csbtop.Initialize();
// Draws a 40x40 dip asset image, then a non-breaking space (Chr 160), then the title text inside a
// VerticalAlign span offset by -14 dip.
_csbtop.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes the still-open VerticalAlign span before the builder's text is used.
_csbtop.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_csbtop.getObject()));
_pgtameiopage = new sk.zaldaro.tameio();
// Requires pgTameioPage to be registered and its _ivtransaction set, because the message below
// reads the error fields directly from it.
_pgtameiopage = (sk.zaldaro.tameio)(b4xpages._getpage(ba,"pgTameioPage"));
_csbtop = new anywheresoftware.b4a.objects.CSBuilder();
_csbtop.Initialize();
// This sets the shared DateTime format, so later DateTime.Date calls elsewhere in the app also use
// "dd/MM/yyyy HH:mm".
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm");
// Produces lines such as "25/03/2024 14:05", "IVDN =<value>", "<series> <number>", a blank line,
// "Error Code:<code> - Error Category:<category>", a blank line, and "Error Message:<message>".
_csbtop.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+anywheresoftware.b4a.keywords.Common.CRLF+"IVDN ="+_starter._ivdn+anywheresoftware.b4a.keywords.Common.CRLF+_pgtameiopage._ivtransaction._et_series+" "+_pgtameiopage._ivtransaction._et_trans_nu+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Error Code:"+_pgtameiopage._ivtransaction._et_parochoserrorcode+" - Error Category:"+_pgtameiopage._ivtransaction._et_parochoserrorcategory+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Error Message:"+_pgtameiopage._ivtransaction._et_parochoserrormessage));
_csbtop.PopAll();
_lblmessage.setText(BA.ObjectToCharSequence(_csbtop.getObject()));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
