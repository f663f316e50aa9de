/*
 * Shows the summary page for a finished transaction. On appear it writes the transaction number
 * back to the selected document-type row of E_PARASTATIKA, then fills the header label, a result
 * text and a QR image. Transaction data is read from two other pages fetched by id and from static
 * fields of main: pgSelectPaymentMethod supplies series, number, date and total, and pgTameioPage
 * supplies the QR string, UID, auth code, mark and item list. The print button builds the receipt
 * as one HTML string, shows it in _wvmain and sends it to _printer. The email and finish buttons
 * hand the data to an email chooser or close the flow; _initialize, then _b4xpage_created, must
 * run before the rest.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class transactionsummary extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once per class and then shared by every instance; the
     * first instance to initialize fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only on the first call for this instance, then always reruns class
	 * globals, so calling it again resets every view field to a fresh uninitialized wrapper.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sk.zaldaro.transactionsummary");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class globals is invoked through reflection on the method itself;
        // otherwise it is raised as the "class_globals" event through the BA context just created.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", sk.zaldaro.transactionsummary.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * All view and helper fields start null and only get objects in _class_globals, so no method here
  * may run before _initialize.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnemail = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprint = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfinish = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvmain = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgqrcode = null;
/**
 * Initialized in _b4xpage_created and used by _test for the HTML print job.
 */
public anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer _printer = null;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Runs _setwindow first so the labels and QR are filled, then copies the transaction number of
 * pgSelectPaymentMethod into the epar_transno column of the row whose epar_id matches main's
 * selected document type.
 */
public String  _b4xpage_appear() throws Exception{
sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = null;

_setwindow();
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
// The object just constructed is replaced by the page registered under this id, so the values read
// come from the live page and not from a blank instance.
_pgselectpaymentmethod = (sk.zaldaro.selectpaymentmethod)(sk.zaldaro.b4xpages._getpage(ba,"pgSelectPaymentMethod"));
// Parameters are bound in list order: the first ? gets the transaction number, the second the
// epar_id of the selected document type.
sk.zaldaro.main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transno = ? where epar_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_pgselectpaymentmethod._ivtransaction._et_trans_nu,sk.zaldaro.main._ivselectedparastatiko._epar_id}));
return "";
}
/**
 * Starts the state machine at once and hands the caller a wrapper around it; because it never
 * waits, the result is ready when this returns.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.transactionsummary parent) {
this.parent = parent;
}
sk.zaldaro.transactionsummary parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop only exists to jump between states; each case ends with a return, so one resume
    // call runs one state.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
// The state is moved to -1 before returning, so a later resume ends with a null result instead of
// answering again.
this.state = -1;
// The page never allows itself to be closed
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;
        }
    }
}
}
/**
 * The layout is loaded after _wvmain's Initialize, so that _wvmain is the WebView on screen; it binds
 * the view fields such as _wvmain and _lbltext that are used afterwards.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The "wvMain" prefix is the name events from this WebView are raised under.
_wvmain.Initialize(ba,"wvMain");
_root.LoadLayout("transactionsummarylayout",ba);
// _test prints through this field, so the print button depends on this method having run.
_printer.Initialize(ba,"");
return "";
}
/**
 * Opens an email chooser for the current transaction, built entirely from pgTameioPage's
 * transaction.
 */
public String  _btnemail_click() throws Exception{
sk.zaldaro.tameio _pgtameiopage = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

_pgtameiopage = new sk.zaldaro.tameio();
_pgtameiopage = (sk.zaldaro.tameio)(sk.zaldaro.b4xpages._getpage(ba,"pgTameioPage"));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// SENDTO with an empty URI, so no recipient is filled in; the user chooses it in the mail app.
_in.Initialize("android.intent.action.SENDTO","");
// The subject is series and number joined by " - ", e.g. series "A" and number "15" give "A - 15".
_in.PutExtra("android.intent.extra.SUBJECT",(Object)(_pgtameiopage._ivtransaction._et_series+" - "+_pgtameiopage._ivtransaction._et_trans_nu));
_in.PutExtra("android.intent.extra.TEXT",(Object)("Παρακάτω θα βρείτε το URL του παραστατικού: \n"+_pgtameiopage._ivtransaction._et_parochosqrcode+"\nΣας ευχαριστούμε πολύ!"));
// Wraps the intent so the system shows an app chooser with this title instead of starting one app
// directly.
_in.WrapAsIntentChooser("Send feedback");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_in.getObject()));
return "";
}
/**
 * Order matters: pgTameioPage is cleared and pgBasicPage shown first, so a page is on screen
 * before the payment page and then this page are closed.
 */
public String  _btnfinish_click() throws Exception{
sk.zaldaro.tameio _pgtameiopage = null;
sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = null;
sk.zaldaro.transactionsummary _pgtransactionsummary = null;

_pgtameiopage = new sk.zaldaro.tameio();
_pgtameiopage = (sk.zaldaro.tameio)(sk.zaldaro.b4xpages._getpage(ba,"pgTameioPage"));
// Clears the state held by pgTameioPage, which includes the transaction and items that _test and
// _btnemail_click read.
_pgtameiopage._clearall();
sk.zaldaro.b4xpages._showpage(ba,"pgBasicPage");
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgselectpaymentmethod = (sk.zaldaro.selectpaymentmethod)(sk.zaldaro.b4xpages._getpage(ba,"pgSelectPaymentMethod"));
sk.zaldaro.b4xpages._closepage(ba,_pgselectpaymentmethod);
_pgtransactionsummary = new sk.zaldaro.transactionsummary();
_pgtransactionsummary = (sk.zaldaro.transactionsummary)(sk.zaldaro.b4xpages._getpage(ba,"pgTransactionSummary"));
sk.zaldaro.b4xpages._closepage(ba,_pgtransactionsummary);
return "";
}
/**
 * Builds, shows and prints the receipt through _test.
 */
public String  _btnprint_click() throws Exception{
_test();
return "";
}
/**
 * Gives each view field a new, uninitialized wrapper; LoadLayout in _b4xpage_created binds the
 * views that the layout defines.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_btnemail = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnprint = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnfinish = new anywheresoftware.b4a.objects.ButtonWrapper();
_wvmain = new anywheresoftware.b4a.objects.WebViewWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgqrcode = new anywheresoftware.b4a.objects.ImageViewWrapper();
_printer = new anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer();
return "";
}
/**
 * Compresses the bitmap to PNG in memory and returns it as Base64, which _test puts into a
 * data:image/png URI.
 */
public String  _imagetobase64(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

_su = new anywheresoftware.b4a.objects.StringUtils();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Zero is only the starting size of the in-memory buffer; it grows as the bitmap is written.
_out.InitializeToBytesArray((int) (0));
// PNG is lossless, so Android ignores the quality value of 50 here.
_bitmap.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (50),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
return _su.EncodeBase64(_out.ToBytesArray());
}
public Object  _initialize(BA ba) throws Exception{
        innerInitialize(ba);
return this;
}
/**
 * Builds a one-page PDF with a heading chosen by document type and a name line, then starts a
 * print job for "1.pdf" in the internal folder.
 */
public String  _printpdfparastatiko() throws Exception{
anywheresoftware.b4a.objects.PdfDocumentWrapper _document = null;
anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer _printer = null;

_document = new anywheresoftware.b4a.objects.PdfDocumentWrapper();
_document.Initialize();
// Page size is given in PDF points, 155 wide by 595 high.
_document.StartPage((int) (155),(int) (595));
// Only the short name "ΤΠ" selects the first heading; every other short name, including an unknown
// one, gets the second.
if ((sk.zaldaro.main._ivselectedparastatiko._epar_shortname).equals("ΤΠ")) { 
// Positions are in dips converted to pixels while the text size is 10 divided by the device scale;
// on a device with Scale 2, y becomes 100 and the size 5.
_document.getCanvas().DrawText(ba,"ΤΙΜΟΛΟΓΙΟ ΠΩΛΗΣΗΣ",(float) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),(float) (50*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (10/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(ba,"",(float) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),(float) (100*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (10/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
_document.getCanvas().DrawText(ba,"ΦΟΡΟΛΟΓΙΚΗ ΑΠΟΔΕΙΞΗ ΕΝΑΡΞΗ",(float) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),(float) (50*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (10/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_document.getCanvas().DrawText(ba,"",(float) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),(float) (100*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (10/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
_document.getCanvas().DrawText(ba,"ACMESOFT",(float) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),(float) (150*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (10/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Scale),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// This local printer shadows the _printer field, so the field set up in _b4xpage_created is not
// used here.
_printer = new anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer();
_printer.Initialize(ba,"");
_printer.PrintPdf("Job Name",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"1.pdf");
return "";
}
/**
 * Writes the bitmap as a PNG with the given file name into the external storage root, replacing
 * any file of that name because append is False.
 */
public String  _savephoto(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_filename,anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
// Closing the stream flushes the PNG to the file; an exception in WriteToStream skips this close.
_out.Close();
return "";
}
/**
 * Fills the header, the result text and the QR image; it reads layout positions, so the layout
 * loaded in _b4xpage_created must already be in place.
 */
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _builder1 = null;
anywheresoftware.b4a.objects.CSBuilder _builder2 = null;
sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = null;
int _dis = 0;
sk.zaldaro.tameio _pgtameiopage = null;
sk.zaldaro.qrgenerator _background_qrcode = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _s = null;

_builder1 = new anywheresoftware.b4a.objects.CSBuilder();
_builder1.Initialize();
// The logo image is 40x40 dip, followed by a non-breaking space (code 160) and the text shifted up
// by 14 dip so it lines up with the image.
_builder1.Image((Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent(14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes every open style span before the text is set on the label.
_builder1.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_builder1.getObject()));
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgselectpaymentmethod = (sk.zaldaro.selectpaymentmethod)(sk.zaldaro.b4xpages._getpage(ba,"pgSelectPaymentMethod"));
_builder2 = new anywheresoftware.b4a.objects.CSBuilder();
_builder2.Initialize();
// switchObjectToInt returns the index of the matching string, so "ΑΛΠ" gives 0, "ΤΠ" gives 1, "ΠΛ"
// gives 2, and any other short name gives -1.
switch (BA.switchObjectToInt(sk.zaldaro.main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ")) {
case 1:
_builder2.Append(BA.ObjectToCharSequence(" Το παραστατικό εκδόθηκε επιτυχώς!\nΤΠ "+_pgselectpaymentmethod._ivtransaction._et_series+" "+_pgselectpaymentmethod._ivtransaction._et_trans_nu));
 break;
case 2:
_builder2.Append(BA.ObjectToCharSequence(" Το παραστατικό εκδόθηκε επιτυχώς!\nΠΛ "+_pgselectpaymentmethod._ivtransaction._et_series+" "+_pgselectpaymentmethod._ivtransaction._et_trans_nu));
 break;
case 0:
// Case 0 and the default share one branch, so an unknown short name shows the "ΑΛΠ" text.
default:
_builder2.Append(BA.ObjectToCharSequence(" Το παραστατικό εκδόθηκε επιτυχώς!\nΑΛΠ "+_pgselectpaymentmethod._ivtransaction._et_series+" "+_pgselectpaymentmethod._ivtransaction._et_trans_nu));
 break;
}
;
_builder2.PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_builder2.getObject()));
// Center the QR code in the space between the text and the print button
_dis = (int) ((_btnprint.getTop()-(_lbltext.getTop()+_lbltext.getHeight())));
// Example: text top 100, height 60 and print button top 400 give a gap of 240; with an image
// height of 100 the new top is 160 + 120 - 50 = 230.
_imgqrcode.setTop((int) ((_lbltext.getTop()+_lbltext.getHeight())+_dis/(double)2-_imgqrcode.getHeight()/(double)2));
_pgtameiopage = new sk.zaldaro.tameio();
_pgtameiopage = (sk.zaldaro.tameio)(sk.zaldaro.b4xpages._getpage(ba,"pgTameioPage"));
_background_qrcode = new sk.zaldaro.qrgenerator();
// The generator is sized to the image view's current width, so the QR bitmap matches the view
// across its width.
_background_qrcode._initialize(ba,_imgqrcode.getWidth());
anywheresoftware.b4a.keywords.Common.LogImpl("755640108",_pgtameiopage._ivtransaction._et_parochosqrcode,0);
// The QR is encoded from pgTameioPage's QR string and set as the view's background; _test later
// reads _imgqrcode's bitmap when it embeds the QR in the receipt.
_imgqrcode.SetBackgroundImageNew(_background_qrcode._create(_pgtameiopage._ivtransaction._et_parochosqrcode).getObject());
_s = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_s.Initialize();
// The builder filled here is not read again before the method returns.
for (int _i = 1; _i <= 20; _i++) {
_s.Append("QR with B4X!!!");
}
return "";
}

/**
 * Builds the whole receipt as one HTML string in a fixed order: heading, company data, series and
 * number, optional customer block, date, items, total, QR, the second heading, UID, auth code and
 * mark. It then shows the HTML in _wvmain and prints it.
 */
public String _test() throws Exception{
sk.zaldaro.tameio _pgtameiopage = null;
sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = null;
double _pricewithvat = 0;
String _printiplhs = "";
int _i = 0;
String _itemdate = "";
String _itemtime = "";
String _series = "";
String _transno = "";
sk.zaldaro.ctransitems _ii = null;
double _price_with_vat = 0;
String _unit_number = "";
String _itemtext = "";
int _total = 0;
String _uid_data_one = "";
String _uid_data_two = "";
String _autchcode_data_one = "";
String _autchcode_data_two = "";

_pgtameiopage = new sk.zaldaro.tameio();
_pgtameiopage = (sk.zaldaro.tameio)(sk.zaldaro.b4xpages._getpage(ba,"pgTameioPage"));
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgselectpaymentmethod = (sk.zaldaro.selectpaymentmethod)(sk.zaldaro.b4xpages._getpage(ba,"pgSelectPaymentMethod"));
// This total from the payment page is stored but not read later; the printed total comes from
// pgTameioPage.
_pricewithvat = _pgselectpaymentmethod._ivtransaction._et_total;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Date format is global to the app, so only the last format set before each Date call counts; here
// the date is written as day/month/year.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.LogImpl("755967761",anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgselectpaymentmethod._ivtransaction._et_date),0);
_itemdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgselectpaymentmethod._ivtransaction._et_date);
// After this method returns the global format stays "HH:mm" for any code that formats dates later.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
_itemtime = anywheresoftware.b4a.keywords.Common.DateTime.Date(_pgselectpaymentmethod._ivtransaction._et_date);
_series = _pgselectpaymentmethod._ivtransaction._et_series;
_transno = _pgselectpaymentmethod._ivtransaction._et_trans_nu;
_printiplhs = "<!DOCTYPE html>"+anywheresoftware.b4a.keywords.Common.CRLF+"\t<html lang=\"en\">"+anywheresoftware.b4a.keywords.Common.CRLF+"  <head>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"    <meta charset=\"UTF-8\" />"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=2\" />"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"    <title>Receipt</title>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"    <link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"  </head>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"  <body style=\"display: flex; justify-content: center; align-items: center; height: 100vh;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
// The container width in pixels comes from main._ivprintwidth, and the same width is repeated on
// every flex row so both spans spread to the edges.
_printiplhs = _printiplhs+"<container class=\"container\" style=\" text-align: center; margin: 0px auto; padding: 0px 0px;font-size: 13px; position: absolute;top: 0; width:"+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">";
if ((sk.zaldaro.main._ivselectedparastatiko._epar_shortname).equals("ΤΠ")) { 
_printiplhs = _printiplhs+"      <label> ΤΙΜΟΛΟΓΙΟ ΠΩΛΗΣΗΣ </label> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
 }else {
_printiplhs = _printiplhs+"      <label> ΦΟΡΟΛΟΓΙΚΗ ΑΠΟΔΕΙΞΗ - ΕΝΑΡΞΗ </label> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
 };
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._comptitle+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._compname+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._compepaggelma+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._compodos+" "+sk.zaldaro.main._comparithmos+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._compcity+" ΤΚ."+sk.zaldaro.main._comptk+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>ΑΦΜ:"+sk.zaldaro.main._compafm+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>ΔΟΥ:"+sk.zaldaro.main._compdoy+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>ΤΗΛ:"+sk.zaldaro.main._comptel+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> <br>"+anywheresoftware.b4a.keywords.Common.CRLF;
// When the document type requires a customer, an extra break is added before the series line, and
// the customer block follows it.
if (sk.zaldaro.main._ivselectedparastatiko._epar_requiredcustomer==1) { 
_printiplhs = _printiplhs+"      <br>"+anywheresoftware.b4a.keywords.Common.CRLF;
 };
_printiplhs = _printiplhs+"      <label style=\"font-size: 12px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"        <span style=\"order:1;\">ΣΕΙΡΑ:"+_series+"</span>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"        <span style=\"order:2;\">Αριθμος:"+_transno+"</span>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      </label>"+anywheresoftware.b4a.keywords.Common.CRLF;
if (sk.zaldaro.main._ivselectedparastatiko._epar_requiredcustomer==1) { 
// Customer data comes from main._ivselectcustomer and is only printed when _epar_requiredcustomer
// is exactly 1.
_printiplhs = _printiplhs+"     <br> <label> ΣΤΟΙΧΕΙΑ ΠΕΛΑΤΗ </label> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._ivselectcustomer._ec_comp_name+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._ivselectcustomer._ec_address+" "+sk.zaldaro.main._ivselectcustomer._ec_address_number+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._ivselectcustomer._ec_tk+", "+sk.zaldaro.main._ivselectcustomer._ec_city+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>"+sk.zaldaro.main._ivselectcustomer._ec_profession+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>ΑΦΜ: "+sk.zaldaro.main._ivselectcustomer._ec_afm+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label>ΔΟΥ: "+sk.zaldaro.main._ivselectcustomer._ec_doy+"</label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br><br> "+anywheresoftware.b4a.keywords.Common.CRLF;
 };
_printiplhs = _printiplhs+"      <label> ΗΜΕΡΟΜΗΝΙΑ: "+_itemdate+" "+_itemtime+""+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF+"      <label>----------------------------</label> "+anywheresoftware.b4a.keywords.Common.CRLF;
{
final int step = 1;
// The limit is computed once before the loop; with an empty item list it is -1 and no item rows
// are written.
final int limit = (int) (_pgtameiopage._ivlisttransitems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_ii = (sk.zaldaro.ctransitems)(_pgtameiopage._ivlisttransitems.Get(_i));
// Line value is net value plus VAT, rounded to two decimals.
_price_with_vat = anywheresoftware.b4a.keywords.Common.Round2((_ii._eti_tot_value+_ii._eti_vat_sum),(int) (2));
_unit_number = "";
// Whole values get ",0" added, e.g. 12 prints as "12,0", while 12.5 prints as "12,5" after the dot
// is swapped for a comma.
if (anywheresoftware.b4a.keywords.Common.Round(_price_with_vat)==_price_with_vat) { 
_unit_number = BA.NumberToString(_price_with_vat)+",0";}
else {
_unit_number = BA.NumberToString(_price_with_vat).replace(".",",");};
_printiplhs = _printiplhs+"      <label style=\"font-size: 12px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
// Long item texts are cut to fit the receipt line
_itemtext = BA.NumberToString(_ii._eti_quantity)+" x "+_ii._eti_description;
// A text of 32 or more characters is cut to its first 30; one of exactly 31 characters is kept
// whole.
if (_itemtext.length()>31) {
_itemtext = _itemtext.substring(0,30);
}
_printiplhs = _printiplhs+"        <span style=\"order:1;\">"+_itemtext+"</span>"+anywheresoftware.b4a.keywords.Common.CRLF;
// The right span shows the formatted value followed by the VAT factor as a percentage.
_printiplhs = _printiplhs+"        <span style=\"order:2;\">"+_unit_number+" "+BA.NumberToString(_ii._eti_vat_factor)+"% </span>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      </label>"+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
_printiplhs = _printiplhs+"      <label>----------------------------</label> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <label style=\"font-size: 14px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"        <span style=\"order:1;\">ΣΥΝΟΛΟ</span>"+anywheresoftware.b4a.keywords.Common.CRLF;
// Casting to int drops the fraction, so equality holds only for whole totals: 20.0 prints "20,0€",
// while 19.99 fails the test and prints "19,99€".
_total = (int) _pgtameiopage._ivtransaction._et_total;
_unit_number = "";
if (_total==_pgtameiopage._ivtransaction._et_total) { 
_unit_number = BA.NumberToString(_total)+",0";}
else {
_unit_number = BA.NumberToString(_pgtameiopage._ivtransaction._et_total).replace(".",",");};
_printiplhs = _printiplhs+"        <span style=\"order:2;\">"+_unit_number+"€</span>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      </label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<br /> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<br />"+anywheresoftware.b4a.keywords.Common.CRLF;
// The QR bitmap is embedded inline as Base64, so the printed HTML needs no image file; it is drawn
// at 150x150.
_printiplhs = _printiplhs+"<img src=\"data:image/png;base64,"+_imagetobase64((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_imgqrcode.getBitmap())))+"\" width=\"150\" height = \"150\">";
// For "ΤΠ" only an empty label follows the QR; every other type gets a second centred heading
// line.
if ((sk.zaldaro.main._ivselectedparastatiko._epar_shortname).equals("ΤΠ")) { 
_printiplhs = _printiplhs+"      <br> <label>  </label> <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
 }else {
_printiplhs = _printiplhs+"   <br>   <label style=\" text-align: center; font-size: 13px;display: flex; justify-content: center; width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\"> ΦΟΡΟΛΟΓΙΚΗ ΑΠΟΔΕΙΞΗ - ΛΗΞΗ </label>"+anywheresoftware.b4a.keywords.Common.CRLF;
 };
_printiplhs = _printiplhs+"<br /> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<br />"+anywheresoftware.b4a.keywords.Common.CRLF;
// UID and auth code are split over two lines to fit the receipt width
_uid_data_one = _pgtameiopage._ivtransaction._et_parochosuid.substring((int) (0),(int) (25));
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">UID: "+_uid_data_one+"</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_uid_data_two = _pgtameiopage._ivtransaction._et_parochosuid.substring((int) (25),_pgtameiopage._ivtransaction._et_parochosuid.length());
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">"+_uid_data_two+"</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
// Same split at 20 characters for the auth code, which must therefore be at least 20 characters
// long.
_autchcode_data_one = _pgtameiopage._ivtransaction._et_parochosauthcode.substring((int) (0),(int) (20));
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px; display: flex; width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">Auth. Code: "+_autchcode_data_one+"</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_autchcode_data_two = _pgtameiopage._ivtransaction._et_parochosauthcode.substring((int) (20),_pgtameiopage._ivtransaction._et_parochosauthcode.length());
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px; display: flex; width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">"+_autchcode_data_two+"</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px;display: flex;justify-content: space-between; width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">MARK: "+_pgtameiopage._ivtransaction._et_parochosmark+"</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">PAROCHOS A.E.</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<label class=\"item\" style=\"font-size: 11px;display: flex;justify-content: space-between;width: "+BA.NumberToString(sk.zaldaro.main._ivprintwidth)+"px;\">"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"<span class=\"left\" style=\"order: 1\">https://www.parochos.gr/</span></label>"+anywheresoftware.b4a.keywords.Common.CRLF;
// Loads the QR file from main's shared folder into the WebView; the LoadHtml at the end of this
// method replaces this content with the receipt.
_wvmain.LoadHtml("<img src=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.objects.B4XViewWrapper.XUI.FileUri(sk.zaldaro.main._shared,sk.zaldaro.main._ivqrcodename))+"\" />");
anywheresoftware.b4a.keywords.Common.LogImpl("755967989","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(sk.zaldaro.main._shared,sk.zaldaro.main._ivqrcodename),0);
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      <br> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"    </container> "+anywheresoftware.b4a.keywords.Common.CRLF;
// Script that wraps label texts longer than 40 characters
_printiplhs = _printiplhs+"    <script> "+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      var labels = document.querySelectorAll(\".container label\");"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      labels.forEach(function (label) {"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"        var text = label.textContent;"+anywheresoftware.b4a.keywords.Common.CRLF;
// Example: a 95-character label becomes lines of 40, 40 and 15 characters joined by newlines.
_printiplhs = _printiplhs+"        var maxCharactersPerLine = 40;"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"        if (text.length > maxCharactersPerLine) {"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"          var lines = [];"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"          while (text.length > 0) {"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"            lines.push(text.substring(0, maxCharactersPerLine));"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"            text = text.substring(maxCharactersPerLine);"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"          }"+anywheresoftware.b4a.keywords.Common.CRLF;
// The backslash is doubled so the page script receives the escape sequence \n and not a raw line
// break inside its string literal.
_printiplhs = _printiplhs+"          label.textContent = lines.join(\"\\n\");"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"        }"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"      });"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"    </script>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"  </body>"+anywheresoftware.b4a.keywords.Common.CRLF;
_printiplhs = _printiplhs+"</html>";
// The same string is both shown on screen and sent to the printer, so what is displayed matches
// what is printed.
_wvmain.LoadHtml(_printiplhs);
// Requires _printer to have been initialized in _b4xpage_created; the job is named "PrintReceipt".
_printer.PrintHtml("PrintReceipt",_printiplhs);
return "";
}
}
