package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.sql.SQL;

/**
 * Screen class whose fields are the views of one layout, positioned and labelled by
 * _setwindowsimple; it reads and may overwrite shared state in main.
 */
public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public b4a.example3.customlistview _clvdata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblparastat = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imvline = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnac = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmulti = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlkeyboard = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnseven = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneight = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfour = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfive = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsix = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnone = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntwo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnthree = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpoint = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnzero = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsum = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public double _ivquantity = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public boolean _isinitializedoncesetwindow = false;
public anywheresoftware.b4a.objects.LabelWrapper _lblquantity = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncash = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncard = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreport = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnitems = null;
public b4a.example3.customlistview _clvitems = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etitems = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlevel = null;
public int _ivlevel = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntm10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcomments = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcomments = null;
/**
 * Runs on every call: shows the quantity, lays out the keypad on the first call only, then
 * rebuilds the logo and menu labels, the document-type label and the button texts. It may replace
 * main._ivselectedparastatiko.
 */
public String  _setwindowsimple() throws Exception{
SQL.CursorWrapper _cursor1 = null;
float _commonsize = 0f;
float _commonfunctionsize = 0f;
cparastatika _mspar = null;
CSBuilder _cs = null;
int _i = 0;
ctmimata _mstm = null;
// Card and cash buttons are allowed to wrap, so their captions can take two lines.
_btncard.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_btncash.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// Whole quantities are shown without decimals
if (_ivquantity==(int) _ivquantity) { 
_lblquantity.setText(BA.ObjectToCharSequence((int) _ivquantity));
 }else {
_lblquantity.setText(BA.ObjectToCharSequence(_ivquantity));
 };
// The keypad layout is computed only once
if (_isinitializedoncesetwindow==anywheresoftware.b4a.keywords.Common.False) { 
// The keyboard panel spans from the top of lblSum to the bottom of btnZero and is then pinned to
// the bottom of root.
_pnlkeyboard.setHeight((int) (_btnzero.getTop()+_btnzero.getHeight()-_lblsum.getTop()));
_pnlkeyboard.setTop((int) (_root.getHeight()-_pnlkeyboard.getHeight()));
anywheresoftware.b4a.keywords.Common.LogImpl("75505041","pnlKeyboard.Top="+BA.NumberToString(_pnlkeyboard.getTop()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("75505042","Root.Height="+BA.NumberToString(_root.getHeight()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("75505043","pnlKeyboard.Height="+BA.NumberToString(_pnlkeyboard.getHeight()),0);
int _width = 0;
_width = (int) (_root.getWidth());
// The data list is inset 5 dip on each side.
_clvdata._asview().setWidth((int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_clvdata._asview().setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The list fills the gap between the bottom of imvLine and 1 dip above the keyboard panel.
_clvdata._asview().setHeight((int) (_pnlkeyboard.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))-_imvline.getTop()-_imvline.getHeight()));
// The inner scroll view is resized to match, or it would keep its old height inside the resized
// list.
_clvdata._sv.setHeight(_clvdata._asview().getHeight());
// Five equal columns share the root width less 12 dip for gaps. With a 360 px width at scale 1,
// (360 - 12) / 5 = 69.6, truncated to 69.
int _tmp = (int) ((_root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))/(double)5);
_btnone.setWidth(_tmp);
_btntwo.setWidth(_tmp);
_btnthree.setWidth(_tmp);
_btnfour.setWidth(_tmp);
_btnfive.setWidth(_tmp);
_btnsix.setWidth(_tmp);
_btnseven.setWidth(_tmp);
_btneight.setWidth(_tmp);
_btnnine.setWidth(_tmp);
_btnzero.setWidth(_tmp);
_btntm1.setWidth(_tmp);
_btntm2.setWidth(_tmp);
_btntm7.setWidth(_tmp);
_btntm8.setWidth(_tmp);
_btntm9.setWidth(_tmp);
_btntm10.setWidth(_tmp);
// A double-width button covers two columns plus the 2 dip gap between them: 69 * 2 + 2 = 140.
_btncard.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnac.setWidth(_tmp);
_btncl.setWidth(_tmp);
_btnmulti.setWidth(_tmp);
_btnreport.setWidth(_tmp);
_btnpoint.setWidth(_tmp);
_btntm3.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btntm4.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btncash.setWidth((int) (_tmp*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
int _cheight = 0;
// Row height is read from the layout's own positions of btnCL and btnAC, before any top is changed
// below. It covers five rows less 10 dip of gaps. With btnCL at 100 and btnAC at 400 with height
// 60: (460 - 100 - 10) / 5 = 70. Moving the top assignments above this line would change the
// result.
_cheight = (int) (((_btnac.getTop()+_btnac.getHeight())-_btncl.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))/(double)5);
_btnone.setHeight(_cheight);
_btntwo.setHeight(_cheight);
_btnthree.setHeight(_cheight);
_btnfour.setHeight(_cheight);
_btnfive.setHeight(_cheight);
_btnsix.setHeight(_cheight);
_btnseven.setHeight(_cheight);
_btneight.setHeight(_cheight);
_btnnine.setHeight(_cheight);
_btnzero.setHeight(_cheight);
_btntm1.setHeight(_cheight);
_btntm2.setHeight(_cheight);
_btntm7.setHeight(_cheight);
_btntm8.setHeight(_cheight);
_btntm9.setHeight(_cheight);
_btntm10.setHeight(_cheight);
_btncard.setHeight(_cheight);
_btnac.setHeight(_cheight);
_btncl.setHeight(_cheight);
_btnmulti.setHeight(_cheight);
_btnreport.setHeight(_cheight);
_btnpoint.setHeight(_cheight);
_btntm3.setHeight(_cheight);
_btntm4.setHeight(_cheight);
_btncash.setHeight(_cheight);
// btnNine is centred on the root width. Its left uses the width set above, so the widths must be
// assigned first.
_btnnine.setLeft((int) ((_width/(double)2)-(_btnnine.getWidth()/(double)2)));
// Seven and eight are stacked leftwards from nine with 2 dip gaps, and the card column sits 2 dip
// to the right of nine. All other buttons copy these lefts.
_btneight.setLeft((int) (_btnnine.getLeft()-_btneight.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnseven.setLeft((int) (_btneight.getLeft()-_btnseven.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btncard.setLeft((int) (_btnnine.getLeft()+_btnnine.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnreport.setLeft(_btnnine.getLeft());
_btnmulti.setLeft(_btneight.getLeft());
_btncl.setLeft(_btnseven.getLeft());
_btntm1.setLeft(_btncard.getLeft());
// btnTM2 starts one column (its own width) plus 2 dip after btnTM1.
_btntm2.setLeft((int) (_btntm1.getLeft()+_btntm2.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnfour.setLeft(_btnseven.getLeft());
_btnone.setLeft(_btnseven.getLeft());
_btnac.setLeft(_btnseven.getLeft());
_btnfive.setLeft(_btneight.getLeft());
_btntwo.setLeft(_btneight.getLeft());
_btnzero.setLeft(_btneight.getLeft());
_btnsix.setLeft(_btnnine.getLeft());
_btnthree.setLeft(_btnnine.getLeft());
_btnpoint.setLeft(_btnnine.getLeft());
_btntm3.setLeft(_btntm1.getLeft());
_btntm4.setLeft(_btntm1.getLeft());
_btncash.setLeft(_btntm1.getLeft());
_btntm7.setLeft(_btntm1.getLeft());
_btntm9.setLeft(_btntm1.getLeft());
_btntm8.setLeft(_btntm2.getLeft());
_btntm10.setLeft(_btntm2.getLeft());
// Rows are chained downwards from 2 dip below lblQuantity: CL row, seven row, four row, one row,
// AC row. Each row starts 2 dip after the previous row's top plus height, so heights must already
// be set.
_btncl.setTop((int) (_lblquantity.getTop()+_lblquantity.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnmulti.setTop(_btncl.getTop());
_btnreport.setTop(_btncl.getTop());
_btncash.setTop(_btncl.getTop());
_btnseven.setTop((int) (_btncl.getTop()+_btncl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btneight.setTop(_btnseven.getTop());
_btnnine.setTop(_btnseven.getTop());
_btntm2.setTop(_btnseven.getTop());
_btnfour.setTop((int) (_btnseven.getTop()+_btnseven.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnfive.setTop(_btnfour.getTop());
_btnsix.setTop(_btnfour.getTop());
_btntm3.setTop(_btnfour.getTop());
_btntm7.setTop(_btnfour.getTop());
_btntm8.setTop(_btnfour.getTop());
_btnone.setTop((int) (_btnfour.getTop()+_btnfour.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btntwo.setTop(_btnone.getTop());
_btnthree.setTop(_btnone.getTop());
_btntm4.setTop(_btnone.getTop());
_btntm9.setTop(_btnone.getTop());
_btntm10.setTop(_btnone.getTop());
_btnac.setTop((int) (_btnone.getTop()+_btnone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnzero.setTop(_btnac.getTop());
_btnpoint.setTop(_btnac.getTop());
_btncash.setTop(_btnac.getTop());
// btnTM1 is placed in the seven row only once btnSeven's top is known.
_btntm1.setTop(_btnseven.getTop());
// Keyboard type 0 gets extra placement, 1 keeps the layout's positions, and any other value is
// handled below.
switch (BA.switchObjectToInt(main._ivkeyboardtype,(int) (0),(int) (1))) {
case 0: {
// btnItems runs from the top of lblSum down to 2 dip above the btnMulti row, in btnMulti's column.
// btnLevel takes the same size in btnCL's column.
_btnitems.setTop(_lblsum.getTop());
_btnitems.setHeight((int) (_btnmulti.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))-_btnitems.getTop()));
_btnitems.setLeft(_btnmulti.getLeft());
_btnitems.setWidth(_btnmulti.getWidth());
_btnlevel.setTop(_btnitems.getTop());
_btnlevel.setHeight(_btnitems.getHeight());
_btnlevel.setLeft(_btncl.getLeft());
_btnlevel.setWidth(_btnitems.getWidth());
_lblquantity.setLeft(_btnreport.getLeft());
_lblquantity.setWidth(_btnreport.getWidth());
_lbltotal.setLeft(_btntm1.getLeft());
// lblTotal stretches from the left of btnTM1 to the right edge of btnCard.
_lbltotal.setWidth((int) (_btncard.getLeft()+_btncard.getWidth()-_btntm1.getLeft()));
// The items search box sits 2 dip below the data list, and lblBack shares its row. The items list
// fills from 2 dip below the box to the bottom of root.
_etitems.setTop((int) (_clvdata._asview().getTop()+_clvdata._asview().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblback.setTop(_etitems.getTop());
_clvitems._asview().setTop((int) (_etitems.getTop()+_etitems.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_clvitems._asview().setHeight((int) (_root.getHeight()-_clvitems._asview().getTop()));
_clvitems._sv.setHeight(_clvitems._asview().getHeight());
_lblcomments.setTop(_etitems.getTop());
// The comments box fills from 5 dip below its label to 5 dip above the bottom of root.
_etcomments.setTop((int) (_lblcomments.getTop()+_lblcomments.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_etcomments.setHeight((int) (_root.getHeight()-_etcomments.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background uses one colour for fill and border, with a 3 dip corner radius and a 1 dip
// border.
_cd.Initialize2((int) (0xfff0f0f0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xfff0f0f0));
_etcomments.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 break; }
case 1: {
 break; }
default: {
// Unknown keyboard type: reset it to the default one
main._ivkeyboardtype = 0;
// This repeats most of case 0, but it also autosizes btnLevel, positions the items list from the
// search box's top, and leaves the comment fields where the layout put them.
_btnitems.setTop(_lblsum.getTop());
_btnitems.setHeight((int) (_btnmulti.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))-_btnitems.getTop()));
_btnitems.setLeft(_btnmulti.getLeft());
_btnitems.setWidth(_btnmulti.getWidth());
_btnlevel.setTop(_btnitems.getTop());
_btnlevel.setHeight(_btnitems.getHeight());
_btnlevel.setLeft(_btncl.getLeft());
_btnlevel.setWidth(_btnitems.getWidth());
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnlevel.getObject())));
_lblquantity.setLeft(_btnreport.getLeft());
_lblquantity.setWidth(_btnreport.getWidth());
_lbltotal.setLeft(_btntm1.getLeft());
_lbltotal.setWidth((int) (_btncard.getLeft()+_btncard.getWidth()-_btntm1.getLeft()));
_etitems.setTop((int) (_clvdata._asview().getTop()+_clvdata._asview().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lblback.setTop(_etitems.getTop());
_clvitems._asview().setTop((int) (_etitems.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_clvitems._asview().setHeight((int) (_root.getHeight()-_clvitems._asview().getTop()));
_clvitems._sv.setHeight(_clvitems._asview().getHeight());
 break; }
}
;
// The flag is set only after the whole layout pass, so later calls skip it, and a change in root
// size afterwards is not picked up.
_isinitializedoncesetwindow = anywheresoftware.b4a.keywords.Common.True;
 };
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Logo: a 40 dip image, a non-breaking space (Chr 160) and the name, shifted 14 dip vertically.
// PopAll closes every open span before the text is taken.
_cs.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
_cs.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160)))).VerticalAlign((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))).Append(BA.ObjectToCharSequence(" MENU"));
_cs.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_cs.getObject()));
// For three of the short names the customer's AFM is shown in parentheses. Those branches need
// main._ivselectcustomer to be set.
switch (BA.switchObjectToInt(main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ","ΠΤ","ΑΠΥ","ΤΠΥ")) {
case 0: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
case 1: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break; }
case 2: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
case 3: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break; }
case 4: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
case 5: {
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break; }
default: {
// Unknown document type: fall back to the one with myDATA code 11.1
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// At least one row must match. The cursor is moved to the first row, and with no rows the reads
// below would fail.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
_cursor1.setPosition((int) (0));
_mspar = new cparastatika();
_mspar._initialize(ba,_cursor1.GetInt("epar_id"),_cursor1.GetString("epar_fiscalcode"),_cursor1.GetString("epar_name"),_cursor1.GetString("epar_type"),_cursor1.GetString("epar_mydatacode"),_cursor1.GetString("epar_mydatacode2"),_cursor1.GetString("epar_mydatacode3"),_cursor1.GetInt("epar_requiredcustomer"),_cursor1.GetInt("epar_order"),_cursor1.GetString("epar_shortname"),_cursor1.GetString("epar_transseries"),_cursor1.GetInt("epar_transno"),_cursor1.GetInt("epar_printagain"));
// The shared selection is replaced, so code run after this screen sees the fallback type.
main._ivselectedparastatiko = _mspar;
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break; }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("75505326","btnTM3.TextSize = "+BA.NumberToString(_btntm3.getTextSize()),0);
// Caps are read from btnTM3 and btnTM2 before the loop autosizes anything. They are read from the
// buttons themselves, so a size lowered by an earlier call becomes the new cap, and these captions
// never grow back.
_commonsize = _btntm3.getTextSize();
_commonfunctionsize = _btntm2.getTextSize();
{
final int step = 1;
// With an empty list the limit is -1 and the loop does not run. The buttons then keep their
// current text.
final int limit = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mstm = (ctmimata)(main._ivtmimata.Get(_i));
// Ids 1–4 map to btnTM1–TM4 and ids 7–10 to btnTM7–TM10. Ids 5 and 6 are handled only by the level
// branch below. If an id appears twice, the later entry's name wins.
switch (BA.switchObjectToInt(_mstm._gt_id,(int) (1),(int) (2),(int) (3),(int) (4),(int) (7),(int) (8),(int) (9),(int) (10))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm1.getObject())));
// Autosize may pick a larger font than the reference button. Capping keeps the function keys from
// outgrowing btnTM2.
if (_btntm1.getTextSize()>_commonfunctionsize) { 
_btntm1.setTextSize(_commonfunctionsize);};
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_commonfunctionsize) { 
_btntm2.setTextSize(_commonfunctionsize);};
 break; }
case 2: {
_btntm3.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm3.getObject())));
if (_btntm3.getTextSize()>_commonsize) { 
_btntm3.setTextSize(_commonsize);};
 break; }
case 3: {
_btntm4.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm4.getObject())));
if (_btntm4.getTextSize()>_commonsize) { 
_btntm4.setTextSize((float) (5));};
 break; }
case 4: {
_btntm7.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm7.getObject())));
if (_btntm7.getTextSize()>_commonfunctionsize) { 
_btntm7.setTextSize(_commonfunctionsize);};
 break; }
case 5: {
_btntm8.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm8.getObject())));
if (_btntm8.getTextSize()>_commonfunctionsize) { 
_btntm8.setTextSize(_commonfunctionsize);};
 break; }
case 6: {
_btntm9.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm9.getObject())));
if (_btntm9.getTextSize()>_commonfunctionsize) { 
_btntm9.setTextSize(_commonfunctionsize);};
 break; }
case 7: {
_btntm10.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm10.getObject())));
if (_btntm10.getTextSize()>_commonfunctionsize) { 
_btntm10.setTextSize(_commonfunctionsize);};
 break; }
}
;
 }
};
// These level loops run after the general loop, so for level 1 btnTM1 and btnTM2 show ids 1 and 2.
// For any other level they show ids 5 and 6.
if (_ivlevel==1) { 
_btnlevel.setText(BA.ObjectToCharSequence("2ο"+anywheresoftware.b4a.keywords.Common.CRLF+"Επίπεδο"));
_btnreport.setText(BA.ObjectToCharSequence("ΑΝΑΦΟΡΑ"));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnreport.getObject())));
// Level 1 shows btnTM3 and btnTM4 and hides TM7–TM10. The other levels do the reverse.
_btntm7.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm8.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm9.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm10.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm4.setVisible(anywheresoftware.b4a.keywords.Common.True);
{
final int step = 1;
final int limit = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mstm = (ctmimata)(main._ivtmimata.Get(_i));
switch (BA.switchObjectToInt(_mstm._gt_id,(int) (1),(int) (2))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm1.getObject())));
if (_btntm1.getTextSize()>_commonfunctionsize) { 
_btntm1.setTextSize(_commonfunctionsize);};
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_commonfunctionsize) { 
_btntm2.setTextSize(_commonfunctionsize);};
 break; }
}
;
 }
};
 }else {
// Any level other than 1, including 0, takes this branch.
_btnlevel.setText(BA.ObjectToCharSequence("1ο"+anywheresoftware.b4a.keywords.Common.CRLF+"Επίπεδο"));
_btnreport.setText(BA.ObjectToCharSequence("ΕΚΠΤΩΣΗ"));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnreport.getObject())));
_btntm7.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm8.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm9.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm10.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btntm3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btntm4.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step = 1;
final int limit = (int) (main._ivtmimata.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_mstm = (ctmimata)(main._ivtmimata.Get(_i));
switch (BA.switchObjectToInt(_mstm._gt_id,(int) (5),(int) (6))) {
case 0: {
_btntm1.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm1.getObject())));
if (_btntm1.getTextSize()>_commonfunctionsize) { 
_btntm1.setTextSize(_commonfunctionsize);};
 break; }
case 1: {
_btntm2.setText(BA.ObjectToCharSequence(_mstm._gt_name));
_setautosizebasedontext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btntm2.getObject())));
if (_btntm2.getTextSize()>_commonfunctionsize) { 
_btntm2.setTextSize(_commonfunctionsize);};
 break; }
}
;
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("75505458","btnTM3.TextSize = "+BA.NumberToString(_btntm3.getTextSize()),0);
return "";
}
}
