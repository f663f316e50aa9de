/*
 * Drives a B4XPages screen for editing the stored company details. When the page is created it
 * loads its layout; each time it appears it lays out the buttons, header labels and field panels,
 * then copies the values held in static fields of main into the ten text fields. The OK button
 * writes the trimmed field texts to the E_COMPANY_DETAILS table and back into main's static
 * fields, so later appearances show them. Cancel, the back request and OK all show the pgSettings
 * page and close the page registered as pgCompanyDetails, while the menu label creates and shows a
 * menu page on first use.
 */
package sk.zaldaro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class companydetails extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public companydetails() {
	}
    /**
     * Sub lookup table shared by every instance of this class; the first instance to initialize
     * fills it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
	 
	public anywheresoftware.b4a.objects.B4XViewWrapper _root;
	
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;
	public anywheresoftware.b4a.objects.PanelWrapper _pnllogo;
	public anywheresoftware.b4a.objects.LabelWrapper _lbllogo;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo;
	public anywheresoftware.b4a.objects.LabelWrapper _lblmenu;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom;
	public anywheresoftware.b4a.objects.ButtonWrapper _btncancel;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnok;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos;
	public b4xfloattextfield _tfcompanyname;
	public b4xfloattextfield _tfaddress;
	public b4xfloattextfield _tfnumber;
	public b4xfloattextfield _tfzipcode;
	public b4xfloattextfield _tfdoi;
	public b4xfloattextfield _tfprofession;
	public b4xfloattextfield _tfcity;
	public b4xfloattextfield _tfcompanytitle;
	public b4xfloattextfield _tfafm;
	public b4xfloattextfield _tfphone;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcompanytitle;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcompanyname;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlafm;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlprofession;
	public anywheresoftware.b4a.objects.PanelWrapper _pnldoi;
	public anywheresoftware.b4a.objects.PanelWrapper _pnladdress;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlnumber;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlzipcode;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlphone;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcity;
	/**
	 * Created empty in _class_globals; it is initialized and registered with B4XPages only on the
	 * first tap of the menu label.
	 */
	public menu _pgmenupage;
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
 * Creates this instance's BA context only once, so repeated calls keep the same context, then
 * resets every view and page field through _class_globals. In shell mode the globals routine is
 * found and invoked by reflection; otherwise it is raised as the class_globals event.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "sk.zaldaro.companydetails");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", companydetails.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
	/**
	 * Runs on every appearance, not only the first, so text typed before leaving the page without
	 * saving is replaced by the stored values from main. _setwindow needs the views bound by the
	 * layout load in _b4xpage_created.
	 */
	public String  _b4xpage_appear() throws Exception{
_setwindow();
_setfields();
return "";
}
/**
 * Starts the state machine at state 0 right away; because Msgbox2 is modal, the confirmation is
 * answered before this method returns its wrapper.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 asks for confirmation, 1 branches on the answer, 3 leaves for settings and reports true,
 * 5 reports false, and 6 moves to the finished state -1.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(companydetails parent) {
this.parent = parent;
}
companydetails parent;
int _result = 0;
companydetails _page = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Msgbox2 blocks until a button is chosen; the answer is kept in _result so state 1 can read it on
// the next loop pass.
_result = Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap) Common.Null,ba);
break;

case 1:
this.state = 6;
// Only the positive button counts as confirmation; the negative button and any other dismissal go
// to state 5.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
} else {
this.state = 5;
}
break;

case 3:
// Confirmed: go back to the settings page and allow this page to close
this.state = 6;
// Shows pgSettings before closing the page B4XPages holds under pgCompanyDetails, which is the id
// this page must be registered under for the close to find it.
b4xpages._showpage(ba,"pgSettings");
_page = new companydetails();
_page = (companydetails)(b4xpages._getpage(ba,"pgCompanyDetails"));
b4xpages._closepage(ba,(Object)(_page));
Common.ReturnFromResumableSub(this, true);
return;

case 5:
this.state = 6;
// Reporting false keeps the page open with the fields as they are.
Common.ReturnFromResumableSub(this, false);
return;

case 6:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Stores the root view and loads companydetailslayout into it, which binds the layout's views to
 * the matching fields that every other method here uses.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("companydetailslayout",ba);
return "";
}
/**
 * Same confirmation as the close request, but run inline; on a positive answer it shows pgSettings
 * and closes this page, otherwise nothing changes.
 */
public String  _btncancel_click() throws Exception{
companydetails _page = null;
if ((Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(Bitmap) Common.Null,ba)==Common.DialogResponse.POSITIVE)) { 
b4xpages._showpage(ba,"pgSettings");
_page = new companydetails();
_page = (companydetails)(b4xpages._getpage(ba,"pgCompanyDetails"));
b4xpages._closepage(ba,(Object)(_page));
};
return "";
}
/**
 * Saves without asking, then navigates as a confirmed cancel does; the save runs first, while the
 * text fields still hold the user's input.
 */
public String  _btnok_click() throws Exception{
companydetails _page = null;
_saveparamsmydata();
b4xpages._showpage(ba,"pgSettings");
_page = new companydetails();
_page = (companydetails)(b4xpages._getpage(ba,"pgCompanyDetails"));
b4xpages._closepage(ba,(Object)(_page));
return "";
}
/**
 * Gives every view and page field a fresh, empty wrapper; the views become usable only after the
 * layout is loaded in _b4xpage_created.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tfcompanyname = new b4xfloattextfield();
_tfaddress = new b4xfloattextfield();
_tfnumber = new b4xfloattextfield();
_tfzipcode = new b4xfloattextfield();
_tfdoi = new b4xfloattextfield();
_tfprofession = new b4xfloattextfield();
_tfcity = new b4xfloattextfield();
_tfcompanytitle = new b4xfloattextfield();
_tfafm = new b4xfloattextfield();
_tfphone = new b4xfloattextfield();
_pnlcompanytitle = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcompanyname = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlafm = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlprofession = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldoi = new anywheresoftware.b4a.objects.PanelWrapper();
_pnladdress = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlnumber = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlzipcode = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlphone = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcity = new anywheresoftware.b4a.objects.PanelWrapper();
_pgmenupage = new menu();
return "";
}
/**
 * Returns the instance itself after setting up its context and globals.
 */
public Object _initialize(BA ba) throws Exception {
	innerInitialize(ba);
	return this;}
/**
 * The IsInitialized check makes the menu page get initialized and added under pgMenuPage only
 * once; later taps just show the existing page.
 */
public String  _lblmenu_click() throws Exception{
if (_pgmenupage.IsInitialized()==Common.False) { 
_pgmenupage._initialize(ba);
b4xpages._addpage(ba,"pgMenuPage",(Object)(_pgmenupage));
 };
b4xpages._showpage(ba,"pgMenuPage");
return "";
}
/**
 * Each stored value is the field text with leading and trailing whitespace removed, so a field
 * holding only spaces is stored as an empty string.
 */
public String  _saveparamsmydata() throws Exception{
// Update the existing company row if there is one, otherwise insert it
if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM E_COMPANY_DETAILS"))>0) { 
// The statement applies to every row in the table. The ten placeholders pair with the list in
// order, for example _tfdoi feeds ecd_doy and _tfzipcode feeds ecd_tk.
main._sql1.ExecNonQuery2("UPDATE E_COMPANY_DETAILS set ecd_title =?, ecd_name = ?, ecd_afm = ?, ecd_doy = ?, ecd_eppagelma = ?, ecd_address = ?, ecd_number = ?, ecd_tk = ?, ecd_city= ?, ecd_tel = ?", Common.ArrayToList(new Object[]{(Object)(_tfcompanytitle._gettext().trim()),(Object)(_tfcompanyname._gettext().trim()),(Object)(_tfafm._gettext().trim()),(Object)(_tfdoi._gettext().trim()),(Object)(_tfprofession._gettext().trim()),(Object)(_tfaddress._gettext().trim()),(Object)(_tfnumber._gettext().trim()),(Object)(_tfzipcode._gettext().trim()),(Object)(_tfcity._gettext().trim()),(Object)(_tfphone._gettext().trim())}));
 }else {
// Uses the same value order as the UPDATE, so the two lists must be changed together when a field
// is added.
main._sql1.ExecNonQuery2("INSERT INTO E_COMPANY_DETAILS (ecd_title, ecd_name, ecd_afm, ecd_doy, ecd_eppagelma, ecd_address, ecd_number, ecd_tk, ecd_city, ecd_tel) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_tfcompanytitle._gettext().trim()),(Object)(_tfcompanyname._gettext().trim()),(Object)(_tfafm._gettext().trim()),(Object)(_tfdoi._gettext().trim()),(Object)(_tfprofession._gettext().trim()),(Object)(_tfaddress._gettext().trim()),(Object)(_tfnumber._gettext().trim()),(Object)(_tfzipcode._gettext().trim()),(Object)(_tfcity._gettext().trim()),(Object)(_tfphone._gettext().trim())}));
 };
// MsgboxAsync does not wait, so the statics below are updated while the message is still showing.
Common.MsgboxAsync(BA.ObjectToCharSequence("Τα στοιχεία της εταιρείας σας ενημερώθηκαν επιτυχώς!"),BA.ObjectToCharSequence("Προσοχή"),ba);
// These statics are what _setfields reads, so the next appearance of the page shows the values
// just saved.
main._comptitle = _tfcompanytitle._gettext().trim();
main._compname = _tfcompanyname._gettext().trim();
main._compafm = _tfafm._gettext().trim();
main._compdoy = _tfdoi._gettext().trim();
main._compepaggelma = _tfprofession._gettext().trim();
main._compodos = _tfaddress._gettext().trim();
main._comparithmos = _tfnumber._gettext().trim();
main._comptk = _tfzipcode._gettext().trim();
main._compcity = _tfcity._gettext().trim();
main._comptel = _tfphone._gettext().trim();
return "";
}
/**
 * Uses the same pairing as the save, for example main._compdoy goes into _tfdoi and main._comptk
 * into _tfzipcode.
 */
public String  _setfields() throws Exception{
_tfcompanytitle._settext(main._comptitle);
_tfcompanyname._settext(main._compname);
_tfafm._settext(main._compafm);
_tfdoi._settext(main._compdoy);
_tfprofession._settext(main._compepaggelma);
_tfaddress._settext(main._compodos);
_tfnumber._settext(main._comparithmos);
_tfzipcode._settext(main._comptk);
_tfcity._settext(main._compcity);
_tfphone._settext(main._comptel);
return "";
}
/**
 * Positions the buttons and panels relative to views from the layout and builds the rich-text
 * captions, so it must run after the layout load.
 */
public String  _setwindow() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;

// Split the bottom area between the cancel and ok buttons
_btncancel.setWidth((int) (_root.getWidth()/(double)2-_btncancel.getLeft()-Common.DipToCurrent((int) (2))));
// With a root 360 px wide, cancel at left 10 and a density of 1, cancel gets 360/2-10-2 = 168; OK
// gets the same width and left 10+168+4 = 182, ending at 350 with 10 px to spare on the right as
// on the left.
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft(_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent((int) (4)));
// Each caption gets a new CSBuilder: a bitmap from the assets folder scaled to 40x40 dip, a
// non-breaking space, then the text raised 14 dip with VerticalAlign to line up with the image.
_bmp = Common.LoadBitmap(Common.File.getDirAssets(),"Group 2@2x.png");
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(_bmp.getObject()),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)),(boolean) (Common.True)).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xa0)))).VerticalAlign((int) (-Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes the spans still open, such as the vertical alignment, before the builder is used
// as label text.
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Same pattern for the menu label, with a 14 dip image and a 2 dip shift.
_bmp = Common.LoadBitmap(Common.File.getDirAssets(),"menu-icon.png");
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(_bmp.getObject()),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),(boolean) (Common.True)).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xa0)))).VerticalAlign((int) (-Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_cs.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_bmp = Common.LoadBitmap(Common.File.getDirAssets(),"white-ok.png");
_cs.Initialize();
// The OK and cancel captions hold only an image and no text.
_cs.Image((android.graphics.Bitmap)(_bmp.getObject()),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),(boolean) (Common.True));
_cs.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_bmp = Common.LoadBitmap(Common.File.getDirAssets(),"white-cancel.png");
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(_bmp.getObject()),Common.DipToCurrent((int) (14)),Common.DipToCurrent((int) (14)),(boolean) (Common.True));
_cs.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Stack the field panels one below the other
_pnlcompanyname.setTop(_pnlcompanytitle.getTop()+_pnlcompanytitle.getHeight()+Common.DipToCurrent((int) (4)));
_pnlafm.setTop(_pnlcompanyname.getTop()+_pnlcompanyname.getHeight()+Common.DipToCurrent((int) (4)));
_pnldoi.setTop(_pnlafm.getTop()+_pnlafm.getHeight()+Common.DipToCurrent((int) (4)));
_pnlprofession.setTop(_pnldoi.getTop()+_pnldoi.getHeight()+Common.DipToCurrent((int) (4)));
_pnladdress.setTop(_pnlprofession.getTop()+_pnlprofession.getHeight()+Common.DipToCurrent((int) (4)));
_pnlnumber.setTop(_pnladdress.getTop()+_pnladdress.getHeight()+Common.DipToCurrent((int) (4)));
// The zip code panel shares the number panel's row instead of getting its own.
_pnlzipcode.setTop(_pnlnumber.getTop());
// Narrows number so that it, a 4 dip gap and the zip code panel fit the city panel's width: with
// city 300 and zip code 100 at density 1, number becomes 196.
_pnlnumber.setWidth((int) (_pnlcity.getWidth()-_pnlzipcode.getWidth()-Common.DipToCurrent((int) (4))));
// Each top depends on the panel placed before it, so these statements must stay in stacking order;
// city goes below number, not below zip code.
_pnlcity.setTop(_pnlnumber.getTop()+_pnlnumber.getHeight()+Common.DipToCurrent((int) (4)));
_pnlphone.setTop(_pnlcity.getTop()+_pnlcity.getHeight()+Common.DipToCurrent((int) (4)));
// Both buttons sit on one row, 2 dip above the top edge of the bottom panel.
_btncancel.setTop((int) (_pnlbottom.getTop()-_btncancel.getHeight()-Common.DipToCurrent((int) (2))));
_btnok.setTop(_btncancel.getTop());
return "";
}
/**
 * Dispatches only B4XPAGE_CREATED directly, casting its first argument to the root view; any other
 * name returns SubNotFound to signal it is not handled here.
 */
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
BA.senderHolder.set(o);
if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) os[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
