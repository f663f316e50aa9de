/*
 * Shows and saves a settings page for three general parameters: a bank choice, a checkbox flag and
 * a terminal id, stored in the G_CONFIG table and copied into static fields of main. On creation
 * the page only loads its layout. Each time it appears, _setwindow arranges the header, title,
 * buttons and bank list, and then _setfields copies main's current values into the controls. OK
 * writes the controls to the database and to main, then shows the settings page and closes this
 * one. Cancel and a close request both ask for confirmation first and leave only on a positive
 * answer.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class generalparameters extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static, so the method table loaded by the first instance's innerInitialize is reused by
	 * every later instance.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public ImageViewWrapper _imglogo = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	public PanelWrapper _pnllogo = null;
	public PanelWrapper _pnlbottom = null;
	public ImageViewWrapper _imgparoxos = null;
	public ButtonWrapper _btnok = null;
	public ButtonWrapper _btncancel = null;
	public LabelWrapper _lbltext = null;
	public PanelWrapper _pnlreceiptwidth = null;
	public b4xfloattextfield _tfreceiptwidth = null;
	public LabelWrapper _lblitemtype = null;
	public b4xcombobox _cmbitemtype = null;
	public LabelWrapper _lblbank = null;
	/**
	 * Its selected index (0, 1 or 2, in the order _setwindow adds the items) is what gets stored
	 * as gc_bank, not the item text.
	 */
	public b4xcombobox _cmbbank = null;
	/**
	 * Saved to the database as the integer 1 or 0 but kept in main as a boolean.
	 */
	public CompoundButtonWrapper.CheckBoxWrapper _cbuse1155 = null;
	public EditTextWrapper _tfterminalid = null;
	public LabelWrapper _lblterminalid = null;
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
 * The BA object is built only once per instance, and the shared method table is filled only when
 * no earlier instance has done it. The class globals are then set up, either by calling
 * _class_globals directly in shell mode or by raising the class_globals event.
 */
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
    ba = new BA(_ba, this, htSubs, "sk.zaldaro.generalparameters");
    if (htSubs == null) {
      ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
    
  }
  if (BA.isShellModeRuntimeCheck(ba)) 
      this.getClass().getMethod("_class_globals", sk.zaldaro.generalparameters.class).invoke(this, new Object[] {null});
  else
      ba.raiseEvent2(null, true, "class_globals", false);
}

	/**
	 * _setwindow must run before _setfields, because _setfields selects an index in the bank combo
	 * whose items _setwindow has just set.
	 */
	public String  _b4xpage_appear() throws Exception{
		_setwindow();
		_setfields();
		return "";
	}

	/**
	 * Starts the resumable sub and returns its wrapper at once; the Boolean answer is delivered
	 * later through ReturnFromResumableSub, after the modal dialog is answered.
	 */
	public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.generalparameters parent) {
			this.parent = parent;
		}
		sk.zaldaro.generalparameters parent;
		int _result = 0;
		generalparameters _page = null;

		@Override
		public void resume(BA ba, Object[] args) throws Exception{

    // The loop steps through states until a case returns. For example, a positive answer runs 0,
    // then 1, then 3 and returns true. Any other answer runs 0, 1, 5 and returns false. State 6
    // only leads on to -1.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
// Msgbox2 is modal, so _result holds the button code before state 1 reads it. The middle button
// label is empty, which leaves only the positive and negative buttons.
_result = Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),"\u039d\u03b1\u03b9","","\u038c\u03c7\u03b9",(Bitmap) Common.Null,ba);
break;

case 1:
this.state = 6;
// -1 is DialogResponse.POSITIVE
if (_result==-1) { 
this.state = 3;
}else {
this.state = 5;
}
break;

// The settings page is shown first, then this page is looked up by its id and closed, and true is
// returned.
case 3:
this.state = 6;
b4xpages._showpage(ba,"pgSettings");
_page = new generalparameters();
// The instance created on the previous line is discarded; the page registered as
// pgGeneralParameters is the one that gets closed.
_page = (generalparameters) b4xpages._getpage(ba,"pgGeneralParameters");
b4xpages._closepage(ba,_page);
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
 * Only loads the layout; control setup is left to _b4xpage_appear so that it is repeated every
 * time the page is shown.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root1.LoadLayout("generalparameterslayout",ba);
return "";
}
/**
 * Uses the same modal prompt as the close request, but acts directly: a positive answer leaves for
 * the settings page and any other answer leaves the page open with nothing saved.
 */
public String  _btncancel_click() throws Exception{
// -1 is DialogResponse.POSITIVE
if (Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),"\u039d\u03b1\u03b9","","\u038c\u03c7\u03b9",(Bitmap) Common.Null,ba)==-1) { 
b4xpages._showpage(ba,"pgSettings");
new generalparameters();
generalparameters page = (generalparameters) b4xpages._getpage(ba,"pgGeneralParameters");
b4xpages._closepage(ba,page);
 };
return "";
}

public String  _btnok_click() throws Exception{
// Saving comes before navigation, so main already holds the new values when the settings page is
// shown.
_saveparamsmydata();
b4xpages._showpage(ba,"pgSettings");
new generalparameters();
generalparameters page = (generalparameters) b4xpages._getpage(ba,"pgGeneralParameters");
b4xpages._closepage(ba,page);
return "";
}

/**
 * Creates fresh, uninitialized wrappers for every view field; innerInitialize runs this before any
 * layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_imglogo = new ImageViewWrapper();
_lblmenu = new LabelWrapper();
_lbllogo = new LabelWrapper();
_pnllogo = new PanelWrapper();
_pnlbottom = new PanelWrapper();
_imgparoxos = new ImageViewWrapper();
_btnok = new ButtonWrapper();
_btncancel = new ButtonWrapper();
_lbltext = new LabelWrapper();
_pnlreceiptwidth = new PanelWrapper();
_tfreceiptwidth = new b4xfloattextfield();
_lblitemtype = new LabelWrapper();
_cmbitemtype = new b4xcombobox();
_lblbank = new LabelWrapper();
_cmbbank = new b4xcombobox();
_cbuse1155 = new CompoundButtonWrapper.CheckBoxWrapper();
_tfterminalid = new EditTextWrapper();
_lblterminalid = new LabelWrapper();
return "";
}
public String  _cmbitemtype_selectedindexchanged(int _index) throws Exception{
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Checks whether G_CONFIG has any rows. ExecQuerySingleResult returns the count as a string, which
 * is parsed as a double and then cast to int.
 */
public String  _saveparamsmydata() throws Exception{
int _use1155 = _cbuse1155.getChecked() ? 1 : 0;
// Update the single config row if it exists, otherwise create it
if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG")) > 0) { 
// With no WHERE clause, every existing row receives the same three values.
main._sql1.ExecNonQuery2("UPDATE G_CONFIG set gc_bank = ?, gc_use1155 = ?, gc_terminalid = ?",Common.ArrayToList(new Object[]{Integer.valueOf(_cmbbank._getselectedindex()),Integer.valueOf(_use1155),_tfterminalid.getText().trim()}));
 }else {
main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (gc_bank, gc_use1155, gc_terminalid) VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{Integer.valueOf(_cmbbank._getselectedindex()),Integer.valueOf(_use1155),_tfterminalid.getText().trim()}));
};
// MsgboxAsync does not block, so the assignments to main below run before the user dismisses the
// message.
Common.MsgboxAsync(BA.ObjectToCharSequence("\u039f\u03b9 \u03b3\u03b5\u03bd\u03b9\u03ba\u03ad\u03c2 \u03c0\u03b1\u03c1\u03ac\u03bc\u03b5\u03c4\u03c1\u03bf\u03b9 \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b1\u03bd \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"),ba);
// These copies are what _setfields reads back the next time the page appears, so the controls show
// the saved values without another query.
main._ivselectedbank = _cmbbank._getselectedindex();
main._use1155 = _cbuse1155.getChecked();
main._ivterminalid = _tfterminalid.getText().trim();
return "";
}
/**
 * Builds a two-entry ColorStateList and applies it as the background tint of the given view
 * through ViewCompat, using reflection calls made by JavaObject.
 */
public String  _setbackgroundtintlist(ConcreteViewWrapper _view,int _checked,int _unchecked) throws Exception{
int[][] _states = new int[2][];
for (int i0 = 0; i0 < 2;i0++) {
_states[i0] = new int[1];
}
// Android uses the first state set that matches. A focused view therefore gets _checked, while an
// enabled but unfocused view gets _unchecked.
_states[0][0] = android.R.attr.state_focused;
_states[1][0] = android.R.attr.state_enabled;
// Colors line up by index with _states, so their order must stay the same as the state order.
int[] _colors = {_checked,_unchecked};
JavaObject _statecolorlist = new JavaObject();
_statecolorlist.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,_colors});
JavaObject _css = new JavaObject();
_css.InitializeStatic("androidx.core.view.ViewCompat");
_css.RunMethod("setBackgroundTintList",new Object[]{_view.getObject(),_statecolorlist.getObject()});
return "";
}

/**
 * Assumes the bank combo already has its items; an index from main beyond the three items would
 * not match any entry.
 */
public String  _setfields() throws Exception{
_cmbbank._setselectedindex(main._ivselectedbank);
_cbuse1155.setChecked(main._use1155);
_tfterminalid.setText(BA.ObjectToCharSequence(main._ivterminalid));
return "";
}
/**
 * Positions depend on the heights and tops of views that are already laid out, so this runs from
 * _b4xpage_appear and not at creation.
 */
public String  _setwindow() throws Exception{
CSBuilder _logo = new CSBuilder();
_logo.Initialize();
// Chr(160) is a non-breaking space, which keeps the image and the text on one line. The negative
// VerticalAlign moves the spans by 14 dip.
_logo.Image(Common.LoadBitmap(File.getDirAssets(),"Group 2@2x.png").getObject(),Common.DipToCurrent(40),Common.DipToCurrent(40),true).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes every span still open on the builder before its text is used.
_logo.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_logo.getObject()));
CSBuilder _menu = new CSBuilder();
_menu.Initialize();
_menu.Image(Common.LoadBitmap(File.getDirAssets(),"menu-icon.png").getObject(),Common.DipToCurrent(14),Common.DipToCurrent(14),true).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
_menu.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_menu.getObject()));
CSBuilder _title = new CSBuilder();
_title.Initialize().Size(16).Bold().Color(Colors.RGB(20,47,67)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\u0393\u0395\u039d\u0399\u039a\u0395\u03a3 \u03a0\u0391\u03a1\u0391\u039c\u0395\u03a4\u03a1\u039f\u0399")).PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_title.getObject()));
// The title starts 7% of the way into the gap below the logo panel. For example, a logo height of
// 100 and a bottom panel top of 900 give 100 + 800 * 0.07 = 156.
_lbltext.setTop((int) (_pnllogo.getHeight()+((_pnlbottom.getTop()-_pnllogo.getHeight())*0.07)));
// The height is measured from the styled text, so a title that wraps still fits its label.
_lbltext.setHeight(new StringUtils().MeasureMultilineTextHeight(_lbltext.getObject(),BA.ObjectToCharSequence(_lbltext.getText())));
int _view_w = (int) ((_root.getWidth()-Common.DipToCurrent(10))/2.0);
_btncancel.setTop(_pnlbottom.getTop()-_btncancel.getHeight());
_btnok.setTop(_btncancel.getTop());
_btncancel.setLeft(Common.DipToCurrent(2));
_btncancel.setWidth(_view_w);
_btnok.setLeft(_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent(6));
_btnok.setWidth(_view_w);
// The final widths split the root at its middle. For example, with a width of 400 and 1 dip = 1
// px, Cancel gets left 2 and width 200 - 2 - 2 = 196, and OK gets left 2 + 196 + 4 = 202 and width
// 196, so OK ends at 398.
_btncancel.setWidth((int) (_root.getWidth()/2.0-_btncancel.getLeft()-Common.DipToCurrent(2)));
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft(_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent(4));
CSBuilder _ok = new CSBuilder();
_ok.Initialize();
_ok.Image(Common.LoadBitmap(File.getDirAssets(),"white-ok.png").getObject(),Common.DipToCurrent(14),Common.DipToCurrent(14),true);
_ok.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_ok.getObject()));
CSBuilder _cancel = new CSBuilder();
_cancel.Initialize();
_cancel.Image(Common.LoadBitmap(File.getDirAssets(),"white-cancel.png").getObject(),Common.DipToCurrent(14),Common.DipToCurrent(14),true);
_cancel.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_cancel.getObject()));
// The order of these items defines the gc_bank values: 0, 1 and 2.
List _items = new List();
_items.Initialize();
_items.Add("\u039a\u03b1\u03bc\u03af\u03b1");
_items.Add("Viva Wallet");
_items.Add("Wordline");
_cmbbank._mbase.setVisible(true);
// The inner combo box is stretched to the full width of its base view before the items are set.
_cmbbank._cmbbox.setWidth(_cmbbank._mbase.getWidth());
_cmbbank._setitems(_items);
_cmbbank._cmbbox.setTextColor(Colors.RGB(20,47,67));
return "";
}
/**
 * Follows the same layout steps as _setwindow, but also places the receipt width panel and the
 * item type label, and fills the item type combo with two entries instead of the bank list.
 */
public String  _setwindowold() throws Exception{
CSBuilder _logo = new CSBuilder();
_logo.Initialize();
_logo.Image(Common.LoadBitmap(File.getDirAssets(),"Group 2@2x.png").getObject(),Common.DipToCurrent(40),Common.DipToCurrent(40),true).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_logo.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_logo.getObject()));
CSBuilder _menu = new CSBuilder();
_menu.Initialize();
_menu.Image(Common.LoadBitmap(File.getDirAssets(),"menu-icon.png").getObject(),Common.DipToCurrent(14),Common.DipToCurrent(14),true).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
_menu.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_menu.getObject()));
CSBuilder _title = new CSBuilder();
_title.Initialize().Size(16).Bold().Color(Colors.RGB(20,47,67)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\u0393\u0395\u039d\u0399\u039a\u0395\u03a3 \u03a0\u0391\u03a1\u0391\u039c\u0395\u03a4\u03a1\u039f\u0399")).PopAll();
_lbltext.setText(BA.ObjectToCharSequence(_title.getObject()));
_lbltext.setTop((int) (_pnllogo.getHeight()+((_pnlbottom.getTop()-_pnllogo.getHeight())*0.07)));
_lbltext.setHeight(new StringUtils().MeasureMultilineTextHeight(_lbltext.getObject(),BA.ObjectToCharSequence(_lbltext.getText())));
// The receipt width panel sits below the title, separated by 9% of the same gap used for the
// title.
_pnlreceiptwidth.setTop((int) (_lbltext.getTop()+_lbltext.getHeight()+((_pnlbottom.getTop()-_pnllogo.getHeight())*0.09)));
_lblitemtype.setTop(_pnlreceiptwidth.getTop()+_pnlreceiptwidth.getHeight()+Common.DipToCurrent(20));
int _view_w = (int) ((_root.getWidth()-Common.DipToCurrent(10))/2.0);
_btncancel.setTop(_pnlbottom.getTop()-_btncancel.getHeight());
_btnok.setTop(_btncancel.getTop());
_btncancel.setLeft(Common.DipToCurrent(2));
_btncancel.setWidth(_view_w);
_btnok.setLeft(_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent(6));
_btnok.setWidth(_view_w);
_btncancel.setWidth((int) (_root.getWidth()/2.0-_btncancel.getLeft()-Common.DipToCurrent(2)));
_btnok.setWidth(_btncancel.getWidth());
_btnok.setLeft(_btncancel.getLeft()+_btncancel.getWidth()+Common.DipToCurrent(4));
CSBuilder _ok = new CSBuilder();
_ok.Initialize();
_ok.Image(Common.LoadBitmap(File.getDirAssets(),"white-ok.png").getObject(),Common.DipToCurrent(14),Common.DipToCurrent(14),true);
_ok.PopAll();
_btnok.setText(BA.ObjectToCharSequence(_ok.getObject()));
CSBuilder _cancel = new CSBuilder();
_cancel.Initialize();
_cancel.Image(Common.LoadBitmap(File.getDirAssets(),"white-cancel.png").getObject(),Common.DipToCurrent(14),Common.DipToCurrent(14),true);
_cancel.PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_cancel.getObject()));
List _items = new List();
_items.Initialize();
_items.Add("\u0395\u03bc\u03c0\u03bf\u03c1\u03b5\u03cd\u03bc\u03b1\u03c4\u03b1");
_items.Add("\u03a0\u03c1\u03bf\u03ca\u03cc\u03bd\u03c4\u03b1");
_cmbitemtype._mbase.setVisible(true);
_cmbitemtype._cmbbox.setWidth(_cmbitemtype._mbase.getWidth());
_cmbitemtype._setitems(_items);
_cmbitemtype._cmbbox.setTextColor(Colors.RGB(20,47,67));
return "";
}
/**
 * The sender is stored first so that event code can read it. Only B4XPAGE_CREATED is dispatched
 * here, with args[0] cast to the root view.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
// Any other sub name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
