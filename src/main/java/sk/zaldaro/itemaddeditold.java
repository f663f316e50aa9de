/*
 * Drives a form page for adding or editing a row in E_ITEMS through the shared main._sql1
 * database. When the page appears, _setwindow lays out the views and loads the VAT departments
 * from G_TMIMATA into the combo box. Then _setitem fills the form from _ivselecteditem when
 * _isediting is true; otherwise _clearwindow resets it. The type and scale buttons, the combo box
 * and the price field keep _ivtype, _iszyg, _ivvatclass, _ivvatfactor and the net-price field in
 * step. OK writes the row, refreshes the warehouse page and closes this one. _isediting and
 * _ivselecteditem are only read when the page appears, so they must be set before it is shown.
 */
package sk.zaldaro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class itemaddeditold extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static, so it is shared by every instance: the first innerInitialize fills it through
	 * loadHtSubs, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Chooses between UPDATE (true) and INSERT (false) in _btnok_click, and between _setitem and
	 * _clearwindow when the page appears.
	 */
	public boolean _isediting = false;
	/**
	 * Source row for _setitem; its _eit_id is the key of the UPDATE in _btnok_click.
	 */
	public citems _ivselecteditem = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public PanelWrapper _pnllogo = null;
	public LabelWrapper _lbltitle = null;
	public PanelWrapper _pnlbottom = null;
	public ButtonWrapper _btncancel = null;
	public ButtonWrapper _btnok = null;
	public ScrollViewWrapper _svmain = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	public ImageViewWrapper _imgparoxos = null;
	public PanelWrapper _pnlmain = null;
	public ButtonWrapper _btnscan = null;
	public EditTextWrapper _tfbarcode = null;
	public ButtonWrapper _btnnozyg = null;
	public ButtonWrapper _btnzyg = null;
	public EditTextWrapper _tfkerdos = null;
	public EditTextWrapper _tfpricenovat = null;
	public EditTextWrapper _tfprice = null;
	public LabelWrapper _lblprice = null;
	public LabelWrapper _lblpricenovat = null;
	public LabelWrapper _lblkerdos = null;
	public EditTextWrapper _tfdescription = null;
	public EditTextWrapper _tfname = null;
	public ButtonWrapper _btnemporeuma = null;
	public ButtonWrapper _btnproion = null;
	/**
	 * Set by the two scale buttons and by _setitem; only the UPDATE path stores it, as 1 or 0.
	 */
	public boolean _iszyg = false;
	/**
	 * 0 or 1, set by _btnproion_click and _btnemporeuma_click; stored as eit_type on both save
	 * paths.
	 */
	public int _ivtype = 0;
	/**
	 * VAT percentage, such as 13.0, used as the divisor base (1 + factor/100) when deriving the
	 * net price.
	 */
	public double _ivvatfactor = 0.0;
	/**
	 * VAT class code 0 to 4. Combo index and class code differ for indexes 2 to 4; see
	 * _cmbvatclass_selectedindexchanged.
	 */
	public int _ivvatclass = 0;
	public LabelWrapper _lblvatclass = null;
	public b4xcombobox _cmbvatclass = null;
	/**
	 * Holds one ctmimata per G_TMIMATA row, in gt_id order; rebuilt by each _setwindow call.
	 */
	public List _ivtmimata = null;
	public esc_pos _esc_pos = null;
	public encoding _encoding = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public offlinetimer _offlinetimer = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA only once per instance. Class globals are then set up either by a direct
	 * reflective call (shell mode) or through the class_globals event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "sk.zaldaro.itemaddeditold");
			// Only the first instance scans the class for subs; the result is cached in the static
			// htSubs.
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", itemaddeditold.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	// Asks for confirmation; on "yes" returns to the warehouse page and closes the item page.
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(itemaddeditold parent) {
			this.parent = parent;
		}
		itemaddeditold parent;
		int answer = 0;
		itemaddedit page = null;

		/**
		 * State machine: 0 shows the dialog, 1 branches on the answer, 3 navigates and yields
		 * true, 5 yields false, 6 moves to -1 and ends with a null return.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						// Msgbox2 returns the pressed button's code, which state 1 compares with
						// DialogResponse.POSITIVE.
						answer = Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03c7\u03b5\u03af\u03c3\u03b7 \u03c0\u03c1\u03bf\u03ca\u03cc\u03bd\u03c4\u03c9\u03bd; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),"\u039d\u03b1\u03b9","","\u038c\u03c7\u03b9",(Bitmap)(Common.Null),ba);
						break;
					case 1:
						//if
						this.state = 6;
						if (answer == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						break;

					case 3:
						this.state = 6;
						// The warehouse page is shown before the lookup and close, so a page stays
						// visible once this one is closed.
						b4xpages._showpage(ba,"pgWarehouse");
						page = new itemaddedit();
						// The instance created on the previous line is replaced at once by the
						// page registered under this id.
						page = (itemaddedit)(b4xpages._getpage(ba,"pgItemAddEdit"));
						b4xpages._closepage(ba,page);
						// Returning true answers the close request; state 5 returns false for any
						// non-positive answer.
						Common.ReturnFromResumableSub(this,true);
						return;

					case 5:
						this.state = 6;
						Common.ReturnFromResumableSub(this,false);
						return;
					case 6:
						this.state = -1;
						break;
					default:
						break;
				}
			}
		}
	}
/**
 * Starts the resumable sub synchronously and hands its wrapper back, so the caller can wait for
 * the boolean it yields.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);}
/**
 * Runs on every appearance: layout first, then fill or reset, then scroll sizing, because the
 * sizing reads _btnscan's position.
 */
public String  _b4xpage_appear() throws Exception{
_setwindow();
if (_isediting==anywheresoftware.b4a.keywords.Common.True) { 
_setitem();
_lbltitle.setText(BA.ObjectToCharSequence("\u0395\u03a0\u0395\u039e\u0395\u03a1\u0393\u0391\u03a3\u0399\u0391 \u0395\u0399\u0394\u039f\u03a5\u03a3"));
 }else {
_clearwindow();
_lbltitle.setText(BA.ObjectToCharSequence("\u03a0\u03a1\u039f\u03a3\u0398\u0397\u039a\u0397 \u0395\u0399\u0394\u039f\u03a5\u03a3"));
 };
_svmain.getPanel().setWidth(_svmain.getWidth());
// The content panel ends 30dip below the scan button. For example, a button at top 400 with height
// 50 at density 1 gives a height of 480.
_pnlmain.setHeight((int) (_btnscan.getTop()+_btnscan.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// The scroll view's inner panel is given the same height, so everything down to the scan button
// can be scrolled to.
_svmain.getPanel().setHeight(_pnlmain.getHeight());
_svmain.setScrollPosition((int) (0));
return "";
}
/**
 * Keeps the root and loads the outer layout. The form layout goes into the scroll view's inner
 * panel, so it scrolls inside _svmain.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("itemaddeditlayout",ba);
_svmain.getPanel().LoadLayout("svitemaddeditnew",ba);
return "";
}
public String  _btncancel_click() throws Exception{
itemaddedit _page = null;
// Navigation runs only on the positive response; any other answer leaves the page and its edits as
// they are.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03c7\u03b5\u03af\u03c3\u03b7 \u03c0\u03c1\u03bf\u03ca\u03cc\u03bd\u03c4\u03c9\u03bd; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),"\u039d\u03b1\u03b9","","\u038c\u03c7\u03b9",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
b4xpages._showpage(ba,"pgWarehouse");
_page = new itemaddedit();
_page = (itemaddedit)(b4xpages._getpage(ba,"pgItemAddEDit"));
b4xpages._closepage(ba,_page);
 };
return "";
}
public String  _btnemporeuma_click() throws Exception{
// The selected button gets the highlight colour (255,183,3); the other is reset to grey 220, so
// only one shows as active.
_ivtype = (int) (1);
_btnemporeuma.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnproion.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
public String  _btnnozyg_click() throws Exception{
// Same highlight and grey scheme as the type buttons, for the false choice.
_iszyg = anywheresoftware.b4a.keywords.Common.False;
_btnnozyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnzyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
public String  _btnok_click() throws Exception{
int _iszygsql = 0;
ctmimata _tmimata = null;
warehouse _page = null;
itemaddedit _page1 = null;
// The edit path writes every editable column plus the department id. The add path leaves gt_id out
// and always stores isZyg as 0.
if (_isediting==anywheresoftware.b4a.keywords.Common.True) { 
_iszygsql = (int) (0);
if (_iszyg==anywheresoftware.b4a.keywords.Common.True) { 
// Maps the boolean to the 0 or 1 the column stores, and the value _setitem compares against 1.
_iszygsql = (int) (1);};
// Takes the department at the combo box's current index from _ivtmimata and uses its _gt_id for
// the row.
_tmimata = (ctmimata)(_ivtmimata.Get(_cmbvatclass._getselectedindex()));
// Price and margin are bound as trimmed text, not parsed numbers. eit_active is always written as
// 1, and the net-price field is not stored.
main._sql1.ExecNonQuery2("UPDATE E_ITEMS set eit_active = ?, eit_description = ?, eit_name = ?, eit_barcode = ?, eit_price = ?, eit_kerdos = ?, eit_isZyg = ?, eit_type = ?, eit_vat_class = ?, eit_vat_factor = ?, gt_id = ? WHERE eit_id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),(Object)(_tfdescription.getText().trim()),(Object)(_tfname.getText().trim()),(Object)(_tfbarcode.getText().trim()),(Object)(_tfprice.getText().trim()),(Object)(_tfkerdos.getText().trim()),(Object)(_iszygsql),(Object)(_ivtype),(Object)(_ivvatclass),(Object)(_ivvatfactor),(Object)(_tmimata._gt_id),(Object)(_ivselecteditem._eit_id)}));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a4\u03bf \u03b5\u03af\u03b4\u03bf\u03c2 \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5 \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),ba);
 }else {
main._sql1.ExecNonQuery2("INSERT INTO E_ITEMS (eit_active, eit_description, eit_name, eit_barcode, eit_price, eit_kerdos, eit_isZyg, eit_type, eit_vat_class, eit_vat_factor) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),(Object)(_tfdescription.getText().trim()),(Object)(_tfname.getText().trim()),(Object)(_tfbarcode.getText().trim()),(Object)(_tfprice.getText().trim()),(Object)(_tfkerdos.getText().trim()),(Object)(0),(Object)(_ivtype),(Object)(_ivvatclass),(Object)(_ivvatfactor)}));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a4\u03bf \u03b5\u03af\u03b4\u03bf\u03c2 \u03c0\u03c1\u03bf\u03c3\u03c4\u03ad\u03b8\u03b7\u03ba\u03b5 \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),ba);
 };
// After either save, the warehouse page is redrawn before it is shown, so the saved row is
// reflected there.
_page = new warehouse();
_page = (warehouse)(b4xpages._getpage(ba,"pgWarehouse"));
_page._redrawwindow();
b4xpages._showpage(ba,"pgWarehouse");
_page1 = new itemaddedit();
_page1 = (itemaddedit)(b4xpages._getpage(ba,"pgItemAddEDit"));
b4xpages._closepage(ba,_page1);
return "";
}
public String  _btnproion_click() throws Exception{
_ivtype = (int) (0);
_btnproion.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnemporeuma.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
public String  _btnscan_click() throws Exception{
return "";
}
public String  _btnzyg_click() throws Exception{
_iszyg = anywheresoftware.b4a.keywords.Common.True;
_btnzyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnnozyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
/**
 * Runs through innerInitialize before any layout is loaded; the wrappers here are empty until the
 * layout loads.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_svmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
_imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_btnscan = new anywheresoftware.b4a.objects.ButtonWrapper();
_tfbarcode = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnnozyg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnzyg = new anywheresoftware.b4a.objects.ButtonWrapper();
_tfkerdos = new anywheresoftware.b4a.objects.EditTextWrapper();
_tfpricenovat = new anywheresoftware.b4a.objects.EditTextWrapper();
_tfprice = new anywheresoftware.b4a.objects.EditTextWrapper();
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpricenovat = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkerdos = new anywheresoftware.b4a.objects.LabelWrapper();
_tfdescription = new anywheresoftware.b4a.objects.EditTextWrapper();
_tfname = new anywheresoftware.b4a.objects.EditTextWrapper();
_btnemporeuma = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnproion = new anywheresoftware.b4a.objects.ButtonWrapper();
_isediting = anywheresoftware.b4a.keywords.Common.False;
_iszyg = anywheresoftware.b4a.keywords.Common.False;
_ivtype = (int) (0);
_ivselecteditem = new citems();
// 13.0 with class 3 are the same defaults _setwindow writes back at its end.
_ivvatfactor = 13.0;
_ivvatclass = (int) (3);
_lblvatclass = new anywheresoftware.b4a.objects.LabelWrapper();
_cmbvatclass = new b4xcombobox();
_ivtmimata = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Prices and margin reset to "0", not empty, so the parseDouble calls elsewhere do not meet an
 * empty string after a reset.
 */
public String  _clearwindow() throws Exception{
_tfprice.setText(BA.ObjectToCharSequence("0"));
_tfpricenovat.setText(BA.ObjectToCharSequence("0"));
_tfkerdos.setText(BA.ObjectToCharSequence("0"));
_tfname.setText(BA.ObjectToCharSequence(""));
_tfdescription.setText(BA.ObjectToCharSequence(""));
_tfbarcode.setText(BA.ObjectToCharSequence(""));
_ivtype = (int) (0);
_btnproion.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnemporeuma.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
_iszyg = anywheresoftware.b4a.keywords.Common.False;
_btnnozyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnzyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
return "";
}
/**
 * Maps combo index to class code: 0→0, 1→1, 2→3, 3→4, 4→2, and anything else to 3. _setitem
 * applies the inverse mapping.
 */
public String  _cmbvatclass_selectedindexchanged(int _index) throws Exception{
double _temp = 0;
switch (_index) {
case 0:
_ivvatclass = (int) (0);
_ivvatfactor = 0;
 break;
case 1:
_ivvatclass = (int) (1);
_ivvatfactor = main._vatxamilo;
 break;
case 2:
_ivvatclass = (int) (3);
_ivvatfactor = main._vatmeiomeno;
 break;
case 3:
_ivvatclass = (int) (4);
_ivvatfactor = main._vatkanoniko;
 break;
case 4:
_ivvatclass = (int) (2);
_ivvatfactor = main._vatypsilo;
 break;
default:
_ivvatclass = (int) (3);
_ivvatfactor = main._vatmeiomeno;
 break;
}
;
// parseDouble throws on empty or non-numeric text, so this handler needs a numeric price field.
_temp = (double)(Double.parseDouble(_tfprice.getText()));
if (_temp>0) { 
// Net price is gross / (1 + rate/100), rounded to two decimals. Example: gross 12.40 at rate 24
// gives 12.40 / 1.24 = 10.00.
double _diairetis = (_ivvatfactor/(double)100)+1;
_temp = _temp/(double)_diairetis;
// A zero or negative gross skips this, leaving the net field as it was.
_tfpricenovat.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_temp,(int) (2))));
 };
return "";
}
/**
 * Same steps as _b4xpage_appear, but it returns at once when the form layout has not been loaded
 * yet.
 */
public String  _drawbeforeappear() throws Exception{
if (_tfdescription.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_setwindow();
if (_isediting==anywheresoftware.b4a.keywords.Common.True) { 
_setitem();
_lbltitle.setText(BA.ObjectToCharSequence("\u0395\u03a0\u0395\u039e\u0395\u03a1\u0393\u0391\u03a3\u0399\u0391 \u0395\u0399\u0394\u039f\u03a5\u03a3"));
 }else {
_clearwindow();
_lbltitle.setText(BA.ObjectToCharSequence("\u03a0\u03a1\u039f\u03a3\u0398\u0397\u039a\u0397 \u0395\u0399\u0394\u039f\u03a5\u03a3"));
 };
_svmain.getPanel().setWidth(_svmain.getWidth());
_pnlmain.setHeight((int) (_btnscan.getTop()+_btnscan.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_svmain.getPanel().setHeight(_pnlmain.getHeight());
_svmain.setScrollPosition((int) (0));
return "";
}
/**
 * Returns this, so the caller can chain on the initialized page.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lblmenu_click() throws Exception{
return "";
}
public String  _setitem() throws Exception{
double _temp = 0;
// Assumes _ivselecteditem has been filled by the caller; the defaults from _class_globals carry no
// real row.
_tfdescription.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_description /*String*/ ));
_tfname.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_name /*String*/ ));
_tfprice.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_price /*double*/ ));
_tfkerdos.setText(BA.ObjectToCharSequence(_ivselecteditem._eit_kerdos /*double*/ ));
// Only the value 1 counts as a scale item; any other value selects the non-scale button.
if (_ivselecteditem._eit_iszyg /*int*/ ==1) { 
_iszyg = anywheresoftware.b4a.keywords.Common.True;
_btnzyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnnozyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
 }else {
_iszyg = anywheresoftware.b4a.keywords.Common.False;
_btnnozyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnzyg.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
 };
// eit_type is held as a String, so it is compared with "0"; any other text selects type 1.
if (_ivselecteditem._eit_type /*String*/ .equals(BA.NumberToString(0))) { 
_ivtype = (int) (0);
_btnproion.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnemporeuma.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
 }else {
_ivtype = (int) (1);
_btnemporeuma.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (183),(int) (3)));
_btnproion.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
 };
// Parsed as a double first, so text such as "3.0" also yields class 3. Non-numeric text throws.
_ivvatclass = (int) (Double.parseDouble(_ivselecteditem._eit_vat_class /*String*/ ));
switch (_ivvatclass) {
case 0:
_ivvatfactor = 0.0;
_cmbvatclass._setselectedindex((int) (0));
 break;
case 1:
_ivvatfactor = main._vatxamilo;
_cmbvatclass._setselectedindex((int) (1));
 break;
case 2:
_ivvatfactor = main._vatypsilo;
_cmbvatclass._setselectedindex((int) (4));
 break;
case 3:
_ivvatfactor = main._vatmeiomeno;
_cmbvatclass._setselectedindex((int) (2));
 break;
case 4:
_ivvatfactor = main._vatkanoniko;
_cmbvatclass._setselectedindex((int) (3));
 break;
// An unknown class takes the standard rate and index 3, but _ivvatclass keeps the unknown value
// that was read.
default:
_ivvatfactor = main._vatkanoniko;
_cmbvatclass._setselectedindex((int) (3));
 break;
}
;
// Trimmed here, unlike the focus handler, so surrounding spaces in the stored price do not break
// the parse.
_temp = (double)(Double.parseDouble(_tfprice.getText().trim()));
if (_temp>0) { 
double _diairetis = (_ivvatfactor/(double)100)+1;
_temp = _temp/(double)_diairetis;
_tfpricenovat.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_temp,(int) (2))));
 };
// Resets the scroll so the refilled form opens at its top.
_svmain.setScrollPosition((int) (0));
return "";
}
public String  _setwindow() throws Exception{
CSBuilder _c = null;
CSBuilder _c2 = null;
int _colwidth = 0;
int _colwidth2 = 0;
ColorDrawable _clr = null;
List _l = null;
SQL.CursorWrapper _t1 = null;
ctmimata _tmimata = null;
String _typos = "";
int _i = 0;
// The return value is discarded.
_root.getHeight();
// header logo
_c = new CSBuilder();
_c.Initialize();
// Chr(160) is a non-breaking space, which keeps the icon and its caption together. The negative
// vertical align lifts the text to line up with the image.
_c.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-warehouse.png").getObject(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)))).Append(BA.ObjectToCharSequence(" \u0391\u03a0\u039f\u0398\u0397\u039a\u0397"));
_c.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_c.getObject()));
// menu label
_c2 = new CSBuilder();
_c2.Initialize();
_c2.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_c2.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_c2.getObject()));
// Three equal columns across the title width, less 8dip for the gaps. Example: width 308 at
// density 1 gives 100, so the lefts are 2, 104 and 206.
_colwidth = (int) (_lbltitle.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_colwidth = (int) (_colwidth/(double)3);
_lblprice.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lblprice.setWidth(_colwidth);
_tfprice.setLeft(_lblprice.getLeft());
_tfprice.setWidth(_lblprice.getWidth());
_lblpricenovat.setLeft((int) (_lblprice.getLeft()+_lblprice.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblpricenovat.setWidth(_colwidth);
_tfpricenovat.setLeft(_lblpricenovat.getLeft());
_tfpricenovat.setWidth(_lblpricenovat.getWidth());
_lblkerdos.setLeft((int) (_lblpricenovat.getLeft()+_lblpricenovat.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblkerdos.setWidth(_colwidth);
_tfkerdos.setLeft(_lblkerdos.getLeft());
_tfkerdos.setWidth(_lblkerdos.getWidth());
// Two equal columns with a 6dip gap. Example: width 310 at density 1 gives 150 each, so the lefts
// are 2 and 158.
_colwidth2 = (int) (_lbltitle.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_colwidth2 = (int) (_colwidth2/(double)2);
_btnproion.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btnproion.setWidth(_colwidth2);
_btnemporeuma.setLeft((int) (_btnproion.getLeft()+_btnproion.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_btnemporeuma.setWidth(_colwidth2);
_btnnozyg.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btnnozyg.setWidth(_colwidth2);
_btnzyg.setLeft((int) (_btnnozyg.getLeft()+_btnnozyg.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_btnzyg.setWidth(_colwidth2);
// price field background
_clr = new ColorDrawable();
// Arguments are fill colour, corner radius, border width and border colour; the fill and the
// border share one colour.
_clr.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (107),(int) (221),(int) (229)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (107),(int) (221),(int) (229)));
_tfprice.setBackground(_clr.getObject());
_clr.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
_tfpricenovat.setBackground(_clr.getObject());
_tfkerdos.setBackground(_clr.getObject());
// Bottom buttons sit 2dip under the scroll view. Their first sizing is replaced a few steps below.
_btncancel.setTop((int) (_svmain.getTop()+_svmain.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnok.setTop(_btncancel.getTop());
_btncancel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btncancel.setWidth(_colwidth2);
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_btnok.setWidth(_colwidth2);
// Width becomes half the root less the left margin and 2dip. Example: root 360 at density 1 gives
// 180 - 2 - 2 = 176, so OK starts at 2 + 176 + 4 = 182.
_btncancel.setWidth((int) (_root.getWidth()/(double)2-(_btncancel.getLeft())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft((int) (_btncancel.getLeft()+_btncancel.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The builder is reinitialized, so the logo content built earlier is not carried into the button
// captions.
_c.Initialize();
_c.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-ok.png").getObject(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),anywheresoftware.b4a.keywords.Common.True);
_c.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_c.getObject()));
_c.Initialize();
_c.Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-cancel.png").getObject(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),anywheresoftware.b4a.keywords.Common.True);
_c.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_c.getObject()));
_c.Initialize();
_c.VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence("SCAN ")).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))).Image(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"white-scan.png").getObject(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),anywheresoftware.b4a.keywords.Common.True);
_c.PopAll();
_btnscan.setText(BA.ObjectToCharSequence(_c.getObject()));
// _l becomes the combo box's item list. It is filled by both cursor passes below, in order.
_l = new List();
_l.Initialize();
_t1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql1.ExecQuery("SELECT gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name FROM G_TMIMATA ORDER BY gt_id"));
// Cleared here on each call, so repeated appearances do not pile up departments.
_ivtmimata.Initialize();
{
final int step45 = 1;
// With an empty table the limit is -1, so neither loop runs and the combo box gets an empty list.
final int limit45 = (int) (_t1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit45 ;_i = _i + step45 ) {
_t1.setPosition(_i);
_t1.GetInt("gt_vat_class");
_l.Add((Object)("" + _t1.GetString("")));
 }
};
// VAT departments, each listed with its rate
{
final int step50 = 1;
final int limit50 = (int) (_t1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit50 ;_i = _i + step50 ) {
_t1.setPosition(_i);
_tmimata = new ctmimata();
_tmimata._gt_full_name /*String*/  = _t1.GetString("gt_full_name");
_tmimata._gt_id /*int*/  = _t1.GetInt("gt_id");
_tmimata._gt_limit /*double*/  = _t1.GetDouble("gt_limit");
_tmimata._gt_name /*String*/  = _t1.GetString("gt_name");
_tmimata._gt_tm_no /*String*/  = _t1.GetString("gt_tm_no");
_tmimata._gt_type /*int*/  = _t1.GetInt("gt_type");
_tmimata._gt_vat_class /*int*/  = _t1.GetInt("gt_vat_class");
_typos = "";
// switchObjectToInt returns the position of the matching value, so classes 0 to 4 hit their cases
// and anything else falls to default.
switch (BA.switchObjectToInt(_tmimata._gt_vat_class /*int*/ ,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
_typos = "(0%)";
 break;
case 1:
_typos = "("+BA.NumberToString(main._vatxamilo)+"%)";
 break;
case 2:
_typos = "("+BA.NumberToString(main._vatypsilo)+"%)";
 break;
case 3:
_typos = "("+BA.NumberToString(main._vatmeiomeno)+"%)";
 break;
case 4:
_typos = "("+BA.NumberToString(main._vatkanoniko)+"%)";
 break;
default:
_typos = "("+BA.NumberToString(main._vatkanoniko)+"%)";
 break;
}
;
// The combo text is the department name followed by its rate in brackets; the rate values come
// from main.
_l.Add((Object)(_tmimata._gt_name /*String*/ +_typos));
_ivtmimata.Add((Object)(_tmimata));
 }
};
// Matches the inner combo box to its base view's width before the items are set.
_cmbvatclass._cmbbox.setWidth(_cmbvatclass._mbase.getWidth());
_cmbvatclass._setitems(_l);
_cmbvatclass._cmbbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (47),(int) (67)));
// The display is set to index 0, while the stored class and factor below are set to 3 and 13.0 on
// their own.
_cmbvatclass._setselectedindex((int) (0));
_ivvatclass = (int) (3);
_ivvatfactor = 13.0;
return "";
}
public String  _tfprice_focuschanged(boolean _hasfocus) throws Exception{
double _temp = 0;
double _diairetis = 0;
// Only losing focus triggers the recompute. Unlike the other two places, there is no >0 check, so
// 0 gives 0 and a negative gross gives a negative net.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_temp = (double)(Double.parseDouble(_tfprice.getText()));
_diairetis = (_ivvatfactor/(double)100)+1;
_temp = _temp/(double)_diairetis;
_tfpricenovat.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(_temp,(int) (2))));
 };
return "";
}
/**
 * Handles B4XPAGE_CREATED directly. Any other name returns the SubNotFound marker.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
	return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
