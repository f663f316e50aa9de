/*
 * Runs a B4XPages screen that edits the series text and running number stored in rows 1, 2 and 3
 * of table E_PARASTATIKA through main._sql1. When the page appears, _setwindow styles the labels,
 * buttons and fields and sizes the scroll panel, and then _setfields copies each row into its pair
 * of float text fields. _btnok_click reads the fields back, fills blanks with defaults and updates
 * the three rows, each in its own transaction. The OK button, the cancel button, the close label
 * and the close request all end by showing "pgSettings" and closing the page registered as
 * "pgSeriesParast". Every path except OK asks for confirmation first.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;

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
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class seiriesparastold extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Map of sub names to methods, static and so shared by every instance. The first
	 * innerInitialize call fills it, and each later BA is built from it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root;
	public B4XViewWrapper.XUI _xui;
	public PanelWrapper _pnllogo;
	public PanelWrapper _pnlbottom;
	public LabelWrapper _lblclose;
	public LabelWrapper _lbllogo;
	public ImageViewWrapper _imgparoxos;
	/**
	 * The _tf fields come in series/number pairs: the receipt pair maps to row 1, the invoice pair
	 * to row 2 and the pistotikolian pair to row 3. _setfields writes them and _btnok_click reads
	 * them.
	 */
	public b4xfloattextfield _tfreceiptseries;
	public b4xfloattextfield _tfreceiptnumber;
	public b4xfloattextfield _tfinvoicenumber;
	public ButtonWrapper _btncancel;
	public ButtonWrapper _btnok;
	public LabelWrapper _lbltext;
	public b4xfloattextfield _tfinvoiceseries;
	public ScrollViewWrapper _svmain;
	public PanelWrapper _pnlmain;
	public b4xfloattextfield _tfpistotikolian;
	public b4xfloattextfield _tfpistotikoliannumber;
	public esc_pos _esc_pos;
	public encoding _encoding;
	public dateutils _dateutils;
	public main _main;
	public starter _starter;
	public offlinetimer _offlinetimer;
	public b4xcollections _b4xcollections;
	public b4xpages _b4xpages;
	public dbutils _dbutils;
	public httputils2service _httputils2service;
	public xuiviewsutils _xuiviewsutils;

    // Asks for confirmation; completes with True (page closed) or False (stay on the page)
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(seiriesparastold parent) {
            this.parent = parent;

        }

        seiriesparastold parent;

        /**
         * Holds the dialog response code from Msgbox2, which state 1 compares with
         * DialogResponse.POSITIVE.
         */
        int _result = 0;

        seriesparast _page = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs the branch for the current state. State 0 shows the dialog, and state
            // 1 picks 3 on Yes or 5 on any other answer. States 3 and 5 each return a result. No
            // step waits for an event, so a single resume call runs from state 0 through to a
            // return.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _result = Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap) Common.Null,ba);
                        break;
                    case 1:
                        state = 6;
                        if (_result==Common.DialogResponse.POSITIVE) {
                            state = 3;
                        }else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        // Settings is shown first. This screen is then looked up by its registered
                        // id and closed. The new seriesparast object is replaced at once by the
                        // lookup result.
                        b4xpages._showpage(ba,"pgSettings" );
                        _page = new seriesparast();
                        _page = (seriesparast) (b4xpages._getpage(ba,"pgSeriesParast" ));
                        b4xpages._closepage(ba,_page);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 5:
                        state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 6:
                        state = -1;
                        break;
                }
            }
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so that event code can read it. Only B4XPAGE_CREATED is dispatched
        // here, with args[0] passed as the root view; any other name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

private void innerInitialize(BA ba) throws Exception{
	// The BA is created only on the first call. Every call still runs class_globals below, which
	// replaces every view wrapper.
	if (this.ba == null) {
		this.ba = new BA(ba, this, htSubs, "sk.zaldaro.seiriesparastold");
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
	}
	// In shell mode, _class_globals is called by reflection with one null argument. Otherwise the
	// class_globals event is raised by name through the BA.
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		getClass().getMethod("_class_globals", seiriesparastold.class).invoke(this, new Object[]{null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}
	
	/**
	 * Runs each time the page appears. Because _setfields rereads the database, any edits left
	 * unsaved are replaced by the stored values.
	 */
	public String  _b4xpage_appear() throws Exception{
_setwindow();
_setfields();
return "";
}
/**
 * Starts the confirmation state machine at once. The result is wrapped so that the caller gets a
 * ResumableSubWrapper whose completion value is the True or False from the dialog.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// The root layout must load first because it creates _svmain. The inner panel of _svmain then
// receives the second layout, which holds the text fields.
_root = _root1;
_root.LoadLayout("seriesparastlayout",ba);
_svmain.getPanel().LoadLayout("svseriesparast",ba);
return "";
}
public String  _btncancel_click() throws Exception{
// Shows the same Yes/No dialog as the close request. On Yes it returns to settings and closes this
// screen; on any other answer nothing changes.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
b4xpages._showpage(ba,"pgSettings");
seriesparast _page = new seriesparast();
_page = (seriesparast) (b4xpages._getpage(ba,"pgSeriesParast"));
b4xpages._closepage(ba,_page);
 };
return "";
}
public String  _btnok_click() throws Exception{
String _invoicese = "";
String _receiptse = "";
int _receiptno = 0;
int _invoiceno = 0;
String _pistotikolians = "";
int _pistotikoliann = 0;
// Blank or whitespace-only series text becomes "ΚΥΡΙΑ". Non-blank text is stored untrimmed, so " A
// " is saved with its spaces.
if ((_tfreceiptseries._gettext().trim()).equals("")) { 
_receiptse = "ΚΥΡΙΑ";
 }else {
_receiptse = _tfreceiptseries._gettext();
 };
if ((_tfreceiptnumber._gettext().trim()).equals("")) { 
_receiptno = 0;
 }else {
// Parsing through double accepts decimals and surrounding spaces, then truncates toward zero. For
// example, " 12.9 " gives 12, and "3e9" clamps to 2147483647. Text that is not a number throws
// here, before any update runs.
_receiptno = (int)(Double.parseDouble(_tfreceiptnumber._gettext()));
 };
if ((_tfinvoicenumber._gettext().trim()).equals("")) { 
_invoiceno = 0;
 }else {
_invoiceno = (int)(Double.parseDouble(_tfinvoicenumber._gettext()));
 };
if ((_tfinvoiceseries._gettext().trim()).equals("")) { 
_invoicese = "ΚΥΡΙΑ";
 }else {
_invoicese = _tfinvoiceseries._gettext();
 };
if ((_tfpistotikolian._gettext().trim()).equals("")) { 
_pistotikolians = "ΚΥΡΙΑ";
 }else {
_pistotikolians = _tfpistotikolian._gettext();
 };
if ((_tfpistotikoliannumber._gettext().trim()).equals("")) { 
_pistotikoliann = 0;
 }else {
_pistotikoliann = (int)(Double.parseDouble(_tfpistotikoliannumber._gettext()));
 };
// Each row gets its own transaction: TransactionSuccessful marks it to commit, and EndTransaction
// commits it. On an exception, EndTransaction runs without the success mark, so that row rolls
// back. The message is then logged and toasted and the method returns, while rows already
// committed keep their new values; a failure on row 2, for example, leaves row 1 changed.
main._sql1.BeginTransaction();
try { 
main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transseries = ?, epar_transno = ? where epar_id = 1 ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_receiptse),(Object)(_receiptno)}));
main._sql1.TransactionSuccessful();
 } 
       catch (Exception e27) {
			ba.setLastException(e27);
main._sql1.EndTransaction();
anywheresoftware.b4a.keywords.Common.LogImpl("749283110",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// Ends the committed transaction before the next BeginTransaction. The catch path returns early,
// so EndTransaction runs exactly once for each transaction either way.
main._sql1.EndTransaction();
main._sql1.BeginTransaction();
try { 
main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transseries = ?, epar_transno = ? where epar_id = 2 ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_invoicese),(Object)(_invoiceno)}));
main._sql1.TransactionSuccessful();
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
main._sql1.EndTransaction();
anywheresoftware.b4a.keywords.Common.LogImpl("749283121",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
main._sql1.EndTransaction();
main._sql1.BeginTransaction();
try { 
main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transseries = ?, epar_transno = ? where epar_id = 3 ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_pistotikolians),(Object)(_pistotikoliann)}));
main._sql1.TransactionSuccessful();
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
main._sql1.EndTransaction();
anywheresoftware.b4a.keywords.Common.LogImpl("749283132",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
main._sql1.EndTransaction();
// Reached only when all three updates succeed. It leaves for settings the same way the cancel path
// does, but without asking.
b4xpages._showpage(ba,"pgSettings");
seriesparast _page = new seriesparast();
_page = (seriesparast) (b4xpages._getpage(ba,"pgSeriesParast"));
b4xpages._closepage(ba,_page);
return "";
}
public String  _class_globals() throws Exception{
// These are fresh wrappers with no views yet. Loading the layouts in _b4xpage_created binds the
// views to them, so they are not usable before that step.
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lblclose = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tfreceiptseries = new b4xfloattextfield();
_tfreceiptnumber = new b4xfloattextfield();
_tfinvoicenumber = new b4xfloattextfield();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_tfinvoiceseries = new b4xfloattextfield();
_svmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_tfpistotikolian = new b4xfloattextfield();
_tfpistotikoliannumber = new b4xfloattextfield();
return "";
}
public Object  _initialize(BA ba) throws Exception{
// Returns this so that the caller gets the initialized instance back.
innerInitialize(ba);
return this;
}
public String  _lblclose_click() throws Exception{
// The close label follows the same confirm-then-leave path as the cancel button.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
b4xpages._showpage(ba,"pgSettings");
seriesparast _page = new seriesparast();
_page = (seriesparast) (b4xpages._getpage(ba,"pgSeriesParast"));
b4xpages._closepage(ba,_page);
 };
return "";
}
public String  _setfields() throws Exception{
SQL.CursorWrapper _cursor = null;
_cursor = new SQL.CursorWrapper();
// One cursor wrapper is reused for all three queries, and each query replaces the cursor it holds.
_cursor.setObject((android.database.Cursor)(main._sql1.ExecQuery("Select * from E_PARASTATIKA where epar_id = 1")));
// Only the first row of each result is read. With no row for that id, both fields are cleared, so
// they show empty rather than keeping earlier text. A stored number such as 17 is shown as "17".
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_tfreceiptseries._settext(_cursor.GetString("epar_transseries"));
_tfreceiptnumber._settext(BA.NumberToString(_cursor.GetInt("epar_transno")));
 }else {
_tfreceiptseries._settext("");
_tfreceiptnumber._settext("");
 };
_cursor.setObject((android.database.Cursor)(main._sql1.ExecQuery("Select * from E_PARASTATIKA where epar_id = 2")));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_tfinvoiceseries._settext(_cursor.GetString("epar_transseries"));
_tfinvoicenumber._settext(BA.NumberToString(_cursor.GetInt("epar_transno")));
 }else {
_tfinvoiceseries._settext("");
_tfinvoicenumber._settext("");
 };
_cursor.setObject((android.database.Cursor)(main._sql1.ExecQuery("Select * from E_PARASTATIKA where epar_id = 3")));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_tfpistotikolian._settext(_cursor.GetString("epar_transseries"));
_tfpistotikoliannumber._settext(BA.NumberToString(_cursor.GetInt("epar_transno")));
 }else {
_tfpistotikolian._settext("");
_tfpistotikoliannumber._settext("");
 };
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _cstxt = null;
_cstxt = new CSBuilder();
_cstxt.Initialize();
// Builds the logo text from a 40dip image, a non-breaking space (Chr 160) and the text, shifted by
// a vertical offset of -14dip. PopAll closes every open span before the result is assigned to the
// label.
_cstxt.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cstxt.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cstxt.getObject()));
_cstxt = new CSBuilder();
_cstxt.Initialize();
// The close label gets a smaller 10dip icon, followed by the non-breaking space and its text.
_cstxt.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-close.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).Append(BA.ObjectToCharSequence(" CLOSE"));
_cstxt.PopAll();
_lblclose.setText(BA.ObjectToCharSequence(_cstxt.getObject()));
_cstxt = new CSBuilder();
_cstxt.Initialize();
// The OK and cancel buttons show only a 14dip icon, with no text.
_cstxt.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-ok.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True);
_cstxt.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_cstxt.getObject()));
_cstxt = new CSBuilder();
_cstxt.Initialize();
_cstxt.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-cancel.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True);
_cstxt.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_cstxt.getObject()));
_cstxt = new CSBuilder();
// The title is bold, size 14, in RGB(20,47,67) and centered, followed by two line breaks.
_cstxt.Initialize().Size((int) (14)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (47),(int) (67))).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΔΙΑΧΕΙΡΙΣΗ ΣΕΙΡΑΣ ΠΑΡΑΣΤΑΤΙΚΩΝ")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop().Append(BA.ObjectToCharSequence("\n")).PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_cstxt.getObject()));
// Each field gets a white background, a 2dip border in orange RGB(255,171,76) and a 2dip corner
// radius.
_tfreceiptseries._gettextfield().SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_tfreceiptnumber._gettextfield().SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_tfinvoiceseries._gettextfield().SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_tfinvoicenumber._gettextfield().SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_tfpistotikolian._gettextfield().SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_tfpistotikoliannumber._gettextfield().SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (171),(int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Makes the inner panel width match the scroll view.
_svmain.getPanel().setWidth(_svmain.getWidth());
// The content height ends 10dip below the last field. For example, with that field's top at 400
// and its height 60 pixels at scale 1, both heights become 470, which lets the scroll view reach
// that field.
_pnlmain.setHeight((int) (_tfpistotikoliannumber._mbase.getTop()+_tfpistotikoliannumber._mbase.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_svmain.getPanel().setHeight((int) (_tfpistotikoliannumber._mbase.getTop()+_tfpistotikoliannumber._mbase.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Every appearance starts scrolled to the top.
_svmain.setScrollPosition((int) (0));
return "";
}

}
