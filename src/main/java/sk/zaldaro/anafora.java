/*
 * Drives a report page. It shows a title chosen by the report selector _ivfrom and lets the user
 * pick a from-date and a to-date through a dialog. On the create button it builds an SQL query for
 * that range, renders the result as HTML in the web view and sends HTML for the same query to the
 * printer. Each time the page appears, _setwindow rebuilds the header, reapplies the date-picker
 * theme and resets both dates to now. The process-wide DateTime date format is shared state: the
 * label methods set dd/MM/yyyy before formatting, while _btncreate_click switches to yyyy-MM-dd
 * for the query and back afterwards.
 */
package sk.zaldaro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runtime calls reach this page through callSub, and subs are resolved by name through the shared
 * htSubs table.
 */
public class anafora extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Sub lookup table that is static, so the first instance builds it from this class and every
	 * later instance reuses it.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA only on the first call, then runs _class_globals to create the
	 * view wrappers and reset _ivfrom. In shell mode it calls _class_globals by reflection,
	 * otherwise through raiseEvent2. A second call skips BA creation but still resets every
	 * global.
	 */
	private void innerInitialize(BA ba) throws Exception{
		if (this.ba==null) {
			this.ba = new BA(ba, this, htSubs, "sk.zaldaro.anafora");
			// Only the first instance reaches loadHtSubs; later ones pass the already filled
			// static table to the BA constructor above.
			if (htSubs==null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", sk.zaldaro.anafora.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

 
   public Common __c = null;
   public B4XViewWrapper _root = null;
   public B4XViewWrapper.XUI _xui = null;
   public PanelWrapper _pnlbottom = null;
   public ImageViewWrapper _imgparoxos = null;
   public PanelWrapper _pnllogo = null;
   public LabelWrapper _lblmenu = null;
   public LabelWrapper _lbllogo = null;
   public LabelWrapper _lbltext = null;
   public WebViewWrapper _wvreport = null;
   public ButtonWrapper _button1 = null;
   public ButtonWrapper _btncreate = null;
   public b4xdatetemplate _datetemplatefrom = null;
   public b4xdatetemplate _datetemplateto = null;
   public b4xdialog _dialog = null;
   public LabelWrapper _lbldatefrom = null;
   public LabelWrapper _lbldateto = null;
   public LabelWrapper _lbltext1 = null;
   public LabelWrapper _lbltext2 = null;
   /**
    * Report selector read by _b4xpage_appear, _setwindow and _btncreate_click through
    * switchObjectToInt, which returns the index of the first matching value or -1. _class_globals
    * sets it to 0, which matches no case, so each switch takes its default branch.
    */
   public int _ivfrom = 0;
   /**
    * Initialized in _b4xpage_created with an empty event name; _btncreate_click hands it the
    * report HTML to print.
    */
   public PdfDocumentWrapper.Printer _printer = null;
   public b4xradiobutton _rbanatmima = null;
   public b4xradiobutton _rbanaeidos = null;
   public esc_pos _esc_pos = null;
   public encoding _encoding = null;
   public dateutils _dateutils = null;
   public sk.zaldaro.main _main = null;
   public sk.zaldaro.starter _starter = null;
   public sk.zaldaro.offlinetimer _offlinetimer = null;
   public b4xcollections _b4xcollections = null;
   public b4xpages _b4xpages = null;
   public sk.zaldaro.dbutils _dbutils = null;
   public httputils2service _httputils2service = null;
   public xuiviewsutils _xuiviewsutils = null;
/**
 * Runs each time the page is shown. It calls _setwindow first, so the title set here replaces the
 * one _setwindow chose. Example: _ivfrom 3 gives index 2 and the documents title. This list stops
 * at 4, so a value of 5 ends on the default sales title here.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
switch (BA.switchObjectToInt(_ivfrom,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΠΩΛΗΣΕΩΝ"));
break; }
case 1: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ Φ.Π.Α."));
break; }
case 2: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΠΑΡΑΣΤΑΤΙΚΩΝ"));
break; }
case 3: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΤΖΙΡΟΥ ΠΕΛΑΤΩΝ"));
break; }
default: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΠΩΛΗΣΕΩΝ"));
break; }
}
;
return "";
}
/**
 * Returns a resumable wrapper so the caller can wait for the answer. The body never waits, so the
 * sub completes within its first resume call.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null);return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request: state 0 does all the work and returns true, and state -1
 * only ends the sub with no value.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.anafora parent) {
this.parent = parent;
}
sk.zaldaro.anafora parent;
sk.zaldaro.anafora _page = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
// Clear the previous report first
parent._wvreport.LoadHtml("");
// Both picked dates go back to the current time, and the labels are refreshed so they match the
// reset dates.
parent._datetemplatefrom._setdate(parent.__c.DateTime.getNow());
parent._datetemplateto._setdate(parent.__c.DateTime.getNow());
parent._updatelabeldatefrom();
parent._updatelabeldateto();
// The menu page is shown before this page is looked up by its id and closed.
parent._b4xpages._showpage(ba,"pgAnaforesMenu");
// The new instance is replaced on the next line by the registered page, so only the registered
// page is closed.
_page = new sk.zaldaro.anafora();
_page = (sk.zaldaro.anafora)(parent._b4xpages._getpage(ba,"pgAnafora"));
parent._b4xpages._closepage(ba,_page);
// Returning true lets the close go ahead.
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}

/**
 * Invoked through callSub with the page root. It loads the layout into that root, initializes the
 * printer, then initializes and styles the dialog on the root. _setlighttheme later overwrites the
 * title bar and button colors on every appearance, and the title set here is replaced by
 * _updatelabeldatefrom before a date dialog opens.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("anaforalayout",ba);
_printer.Initialize(ba,"");
_dialog._initialize(ba,_root);
_dialog._title = "Input Dialog Example";
_dialog._buttonscolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (47),(int) (67));
_dialog._buttonstextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_dialog._titlebarcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_dialog._titlebartextcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (47),(int) (67));
_dialog._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_dialog._bordercornersradius = (int) (0);
_dialog._borderwidth = (int) (0);
return "";
}
/**
 * Builds one SQL query for the chosen report, logs it, and runs it through _dbutils._executehtml
 * against _main._sql1 with null arguments. The returned HTML is loaded into the web view and
 * printed. Every range runs from the from-date at 00:00:00 to the to-date at 23:59:59, so both end
 * days are included in full.
 */
public String  _btncreate_click() throws Exception{
String _sql_details = "";
// Date format used in the SQL date range
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Index mapping: _ivfrom 1 to 6 give indexes 0 to 5, and anything else gives -1 and the default
// item-code report. Example: 2 gives index 1, the VAT query; 5 or 6 give an empty query string.
switch (BA.switchObjectToInt(_ivfrom,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
// Item report grouped by description. The SELECT after UNION ALL appends one totals row over the
// same date and filter conditions, with a label string in the description column.
_sql_details = "SELECT MAX(eti_description) As 'Περιγραφή Είδους', SUM(eti_quantity) As 'Ποσότητα', SUM(eti_tot_value + eti_vat_sum) As 'Αξία' "+anywheresoftware.b4a.keywords.Common.CRLF+"FROM E_TRANSACTIONS t inner join E_TRANS_ITEMS ti on t.et_id = ti.et_id LEFT join E_ITEMS i on ti.eit_id = i.eit_id WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"GROUP BY eti_description "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"UNION ALL "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"Select'ΣΥΝΟΛΑ' As 'Περιγραφή Είδους', SUM(eti_quantity) As 'Ποσότητα', SUM(eti_tot_value + eti_vat_sum) As 'Αξία' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"FROM E_TRANSACTIONS t inner join E_TRANS_ITEMS ti on t.et_id = ti.et_id "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 1: {
// VAT report with one row per VAT factor and its net, VAT and gross sums. The CASE names the class
// from eti_vat_class and yields an empty string for any value outside 0 to 4.
_sql_details = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', "+anywheresoftware.b4a.keywords.Common.CRLF+" Case "+"    WHEN eti_vat_class = 0 Then 'Μηδενικό' "+"    WHEN eti_vat_class = 1 THEN 'Χαμηλό' "+"    WHEN eti_vat_class = 2 THEN 'Υψηλό' "+"    WHEN eti_vat_class = 3 THEN 'Μειωμένο' "+"    WHEN eti_vat_class = 4 THEN 'Κανονικό' "+"    ELSE '' END AS 'Κλάση ΦΠΑ',"+anywheresoftware.b4a.keywords.Common.CRLF+" sum(eti_tot_value) As 'Καθαρή', SUM(eti_vat_sum) As 'ΦΠΑ', SUM(eti_tot_value + eti_vat_sum) As 'Μεικτή' FROM E_TRANSACTIONS t "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"Group By eti_vat_factor "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"UNION ALL "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"Select 'TOTAL' As 'Συντελεστής ΦΠΑ', '' As 'Κλάση ΦΠΑ', sum(eti_tot_value) As 'Καθαρή', SUM(eti_vat_sum) As 'ΦΠΑ', "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"SUM(eti_tot_value + eti_vat_sum) As 'Μεικτή' FROM E_TRANSACTIONS t Inner join E_TRANS_ITEMS i on t.et_id = i.et_id "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 2: {
// Documents report with one row per transaction and no et_issued or epar_id filter, followed by a
// totals row that sums et_total. The blank string columns keep the column count equal to the first
// SELECT, as UNION ALL requires.
_sql_details = "SELECT epar_name As 'Όνομα Παραστατικού', et_series As 'Σειρά', et_trans_nu As 'Αριθμός', et_date As 'Ημερομηνία', et_total As 'Σύνολο', "+anywheresoftware.b4a.keywords.Common.CRLF+"et_myDataMark As 'MyData Mark' FROM E_TRANSACTIONS t INNER JOIN E_PARASTATIKA p on t.epar_id = p.epar_id "+anywheresoftware.b4a.keywords.Common.CRLF+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"UNION ALL "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"SELECT 'TOTAL' As 'Όνομα Παραστατικού', '' As 'Σειρά', '' As 'Αριθμός', '' As 'Ημερομηνία', SUM(et_total) As 'Σύνολο', '' As 'MyData Mark' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"FROM E_TRANSACTIONS t INNER JOIN E_PARASTATIKA p on t.epar_id = p.epar_id "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 3: {
// Customer turnover grouped by company name, with a count of transactions and the sum of et_total.
// The totals row counts and sums every matching transaction across all customers.
_sql_details = "SELECT ec_comp_name As 'Πελάτης', MAX(ec_afm) As 'ΑΦΜ', '' As Περίοδος, COUNT(et_id) As 'Συν. Αποδ.', SUM(et_total) As 'Αξία' FROM E_TRANSACTIONS t "+anywheresoftware.b4a.keywords.Common.CRLF+"INNER JOIN E_CUSTOMERS c on t.ec_id = c.ec_id "+anywheresoftware.b4a.keywords.Common.CRLF+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"GROUP BY ec_comp_name "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"UNION ALL "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"SELECT 'TOTAL' As 'Πελάτης', '' As 'ΑΦΜ', '' As Περίοδος, COUNT(et_id) As 'Συν. Αποδ.', SUM(et_total) As 'Αξία' FROM E_TRANSACTIONS t "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"INNER JOIN E_CUSTOMERS c on t.ec_id = c.ec_id "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
// Selector values 5 and 6 produce an empty query string, which is still logged and passed to
// _executehtml.
case 4:
case 5: {
_sql_details = "";
 break; }
default: {
_sql_details = "SELECT eit_code As 'Κωδικός', MAX(eti_description) As 'Περιγραφή Είδους', SUM(eti_quantity) As 'Ποσότητα', SUM(eti_tot_value + eti_vat_sum) As 'Αξία' "+anywheresoftware.b4a.keywords.Common.CRLF+"FROM E_TRANSACTIONS t inner join E_TRANS_ITEMS ti on t.et_id = ti.et_id LEFT join E_ITEMS i on ti.eit_id = i.eit_id WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
// The item-code detail rows and its totals row both filter on et_issued and epar_id.
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"GROUP BY eit_code "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"UNION ALL "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"Select 'TOTAL' As 'Κωδικός', '' As 'Περιγραφή Είδους', SUM(eti_quantity) As 'Ποσότητα', SUM(eti_tot_value + eti_vat_sum) As 'Αξία' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"FROM E_TRANSACTIONS t inner join E_TRANS_ITEMS ti on t.et_id = ti.et_id "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))+" 23:59:59' "+anywheresoftware.b4a.keywords.Common.CRLF;
_sql_details = _sql_details+"AND et_issued = 1 AND epar_id in (1,2,5,6) "+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
}
;
// Writes the finished SQL to the log before it runs.
anywheresoftware.b4a.keywords.Common.LogImpl("74128856",_sql_details,(int) (0));
// The HTML is built separately for the web view and for the printer, so the same query is executed
// twice.
_wvreport.LoadHtml(_dbutils._executehtml(ba,_main._sql1,_sql_details,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0),anywheresoftware.b4a.keywords.Common.False));
_printer.PrintHtml("Job",_dbutils._executehtml(ba,_main._sql1,_sql_details,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0),anywheresoftware.b4a.keywords.Common.False));
// Restores the display format the label methods use. This line is reached only if both query calls
// return without throwing.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
return "";
}
/**
 * Creates fresh wrapper objects for each view and helper field and sets _ivfrom to 0. The date
 * templates, dialog and radio buttons are only constructed here; their _initialize calls happen
 * elsewhere.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_wvreport = new anywheresoftware.b4a.objects.WebViewWrapper();
_button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncreate = new anywheresoftware.b4a.objects.ButtonWrapper();
_datetemplatefrom = new b4xdatetemplate();
_datetemplateto = new b4xdatetemplate();
_dialog = new b4xdialog();
_lbldatefrom = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldateto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext2 = new anywheresoftware.b4a.objects.LabelWrapper();
_ivfrom = 0;
_printer = new anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer();
_rbanatmima = new b4xradiobutton();
_rbanaeidos = new b4xradiobutton();
return "";
}
/**
 * Click handler that performs the same reset as the close request and sets the dd/MM/yyyy format
 * itself. It only shows the menu page, without closing this one.
 */
public String  _imgback_click() throws Exception{
// Clear the previous report first
_wvreport.LoadHtml("");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_datetemplatefrom._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_datetemplateto._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_updatelabeldatefrom();
_updatelabeldateto();
_b4xpages._showpage(ba,"pgAnaforesMenu");
return "";
}
/**
 * Runs innerInitialize and returns this instance so the caller can keep it.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Starts the from-date picker as a resumable sub. The call returns once the dialog is open, and
 * the rest runs when the dialog completes.
 */
public void  _lbldatefrom_click() throws Exception{
ResumableSub_lblDateFrom_Click rsub = new ResumableSub_lblDateFrom_Click(this);rsub.resume(ba, null);
}
/**
 * State 0 sets a size-24 dialog title, opens the dialog with the from-template and waits for its
 * complete event. State 1 reads the dialog result and refreshes the label.
 */
public static class ResumableSub_lblDateFrom_Click extends BA.ResumableSub {
public ResumableSub_lblDateFrom_Click(sk.zaldaro.anafora parent) {
this.parent = parent;
}
sk.zaldaro.anafora parent;
CSBuilder _cs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_cs = new CSBuilder();
parent._dialog._title = (Object)(_cs.Initialize().Size((int) (24)).Append(BA.ObjectToCharSequence("Επιλέξτε Ημερομηνία")).PopAll().getObject());
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(parent._datetemplatefrom,"","","Άκυρο")));
this.state = 1;
return;
case 1:
this.state = -1;
// The label is refreshed whichever button closed the dialog, so it shows whatever date the
// template now holds.
_result = (Integer) result[0];
;
parent._updatelabeldatefrom();
if (true) break;

            }
        }
    }
}
/**
 * Same flow as the from-date picker but with the to-template. It keeps the dialog title already
 * set, which is the one _updatelabeldatefrom or the from-picker last wrote.
 */
public void  _lbldateto_click() throws Exception{
ResumableSub_lblDateTo_Click rsub = new ResumableSub_lblDateTo_Click(this);rsub.resume(ba, null);
}
public static class ResumableSub_lblDateTo_Click extends BA.ResumableSub {
public ResumableSub_lblDateTo_Click(sk.zaldaro.anafora parent) {
this.parent = parent;
}
sk.zaldaro.anafora parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(parent._datetemplateto,"","","Άκυρο")));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
;
parent._updatelabeldateto();
if (true) break;

            }
        }
    }
}
/**
 * Styles the dialog and both date templates. Each template is initialized again before it is
 * styled, and its four month and year arrow views are made transparent. The title bar height is
 * converted from 80 dip to pixels for the current screen.
 */
public String  _setlighttheme() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_dialog._titlebarcolor = (int) (0xff142f43);
_dialog._titlebarheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_dialog._backgroundcolor = (int) (0xffffffff);
_dialog._buttonscolor = (int) (0xffffffff);
// Button text takes the title bar color assigned above, so this line must stay after that
// assignment.
_dialog._buttonstextcolor = _dialog._titlebarcolor;
_dialog._bordercolor = (int) (0);
_datetemplatefrom._initialize(ba);
_datetemplatefrom._daysinweekcolor = _xui.Color_Black;
_datetemplatefrom._selectedcolor = (int) (0xffffab4c);
_datetemplatefrom._highlightedcolor = (int) (0xff00ceff);
_datetemplatefrom._daysinmonthcolor = (int) (0xff5b5b5b);
_datetemplatefrom._lblmonth.setTextColor((int) (0xff5b5b5b));
_datetemplatefrom._lblyear.setTextColor((int) (0xff5b5b5b));
_datetemplatefrom._selectedcolor = (int) (0xffffab4c);
// Make the month/year arrow buttons transparent
{
final anywheresoftware.b4a.BA.IterableList group2 = anywheresoftware.b4a.keywords.Common.ArrayToList((Object[])(new Object[]{_datetemplatefrom._btnmonthleft.getObject(),_datetemplatefrom._btnmonthright.getObject(),_datetemplatefrom._btnyearleft.getObject(),_datetemplatefrom._btnyearright.getObject()}));
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_c = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group2.Get(index2));
_c.setColor(_xui.Color_Transparent);
 }
};
// The to-template gets the same settings as the from-template, and the loop below repeats the
// transparent-arrow step for it.
_datetemplateto._initialize(ba);
_datetemplateto._daysinweekcolor = _xui.Color_Black;
_datetemplateto._selectedcolor = (int) (0xffffab4c);
_datetemplateto._highlightedcolor = (int) (0xff00ceff);
_datetemplateto._daysinmonthcolor = (int) (0xff5b5b5b);
_datetemplateto._lblmonth.setTextColor((int) (0xff5b5b5b));
_datetemplateto._lblyear.setTextColor((int) (0xff5b5b5b));
_datetemplateto._selectedcolor = (int) (0xffffab4c);
{
final anywheresoftware.b4a.BA.IterableList group7 = anywheresoftware.b4a.keywords.Common.ArrayToList((Object[])(new Object[]{_datetemplateto._btnmonthleft.getObject(),_datetemplateto._btnmonthright.getObject(),_datetemplateto._btnyearleft.getObject(),_datetemplateto._btnyearright.getObject()}));
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group7.Get(index7));
_v.setColor(_xui.Color_Transparent);
 }
};
return "";
}
/**
 * Rebuilds the header on each appearance. The logo and menu labels each get an asset image
 * followed by a non-breaking space (character 160) and text, shifted by a negative vertical offset
 * in dip. The method then sets the title from _ivfrom, applies the theme, and resets both dates to
 * now with their labels refreshed.
 */
public String  _setwindow() throws Exception{
CSBuilder _strlogo = null;
CSBuilder _strmenu = null;
_strlogo = new CSBuilder();
_strlogo.Initialize();
_strlogo.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_strlogo.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_strlogo.getObject()));
_strmenu = new CSBuilder();
_strmenu.Initialize();
_strmenu.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_strmenu.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_strmenu.getObject()));
// This mapping covers 1 to 5: value 5 gives index 4 and the daily report title, and anything else
// gives the sales title.
switch (BA.switchObjectToInt(_ivfrom,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΠΩΛΗΣΕΩΝ"));
break; }
case 1: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ Φ.Π.Α."));
break; }
case 2: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΠΑΡΑΣΤΑΤΙΚΩΝ"));
break; }
case 3: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΤΖΙΡΟΥ ΠΕΛΑΤΩΝ"));
break; }
case 4: {
_lbltext.setText(BA.ObjectToCharSequence("ΗΜΕΡΗΣΙΑ ΑΝΑΦΟΡΑ"));
break; }
default: {
_lbltext.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ ΠΩΛΗΣΕΩΝ"));
break; }
}
;
// The dates are set only after this step, which calls _initialize on both templates.
_setlighttheme();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_datetemplatefrom._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_datetemplateto._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_updatelabeldatefrom();
_updatelabeldateto();
return "";
}
/**
 * Sets the dialog title shared by both date pickers, then shows the from-date in dd/MM/yyyy. The
 * date form of SmartStringFormatter uses the current DateTime format, which is why the format is
 * set first.
 */
public String  _updatelabeldatefrom() throws Exception{
CSBuilder _cs = null;
_cs = new CSBuilder();
_dialog._title = (Object)(_cs.Initialize().Size((int) (24)).Append(BA.ObjectToCharSequence("Επιλέξτε Ημερομηνία")).PopAll().getObject());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_lbldatefrom.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplatefrom._getdate()))));
return "";
}
/**
 * Same as the from-date label, but it leaves the dialog title unchanged.
 */
public String  _updatelabeldateto() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_lbldateto.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_datetemplateto._getdate()))));
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here, and any other name returns SubNotFound. The sender is
 * stored first so the called sub can read it.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _complete(int _result) throws Exception{
}
}
