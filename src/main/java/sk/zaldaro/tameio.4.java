package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public b4a.example3.customlistview _clvdata = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblparastat = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnac = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btncl = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnmulti = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnminus = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnpercent = null;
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
	public anywheresoftware.b4a.objects.ButtonWrapper _btntm5 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btntm6 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnpoint = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnzero = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblsum = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
	public double _ivquantity = 0.0;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblquantity = null;
public String  _setwindowmain() throws Exception{
		int _wt = 0;
sk.zaldaro.cparastatika _oe = null;
anywheresoftware.b4a.objects.CSBuilder _cs1 = null;
anywheresoftware.b4a.objects.CSBuilder _cs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cu = null;
// Whole quantities are shown without decimals
if (_ivquantity==(int) (_ivquantity)) { 
_lblquantity.setText(BA.ObjectToCharSequence((int) (_ivquantity)));
 }else {
_lblquantity.setText(BA.ObjectToCharSequence(_ivquantity));
 };
// The keyboard panel is sized to span from the top of lblTotal to the bottom of lblSum. Its height
// must be set before the next line, which uses it to pin the panel to the bottom of root.
_pnlkeyboard.setHeight((int)((_lblsum.getTop()+_lblsum.getHeight())-_lbltotal.getTop()));
_pnlkeyboard.setTop((int)(_root.getHeight()-_pnlkeyboard.getHeight()));
_wt = (int)(_root.getWidth());
// This leaves a 5dip margin on each side of the list. For example, a root 360 wide gives a list
// 350 wide starting at 5.
_clvdata._asview().setWidth((int)(_wt-Common.DipToCurrent((int) (10))));
_clvdata._asview().setLeft(Common.DipToCurrent((int) (5)));
// btnMulti is centred, and every other key is placed relative to it with 2dip gaps. These lines
// must keep this order, because each one reads the position of a button set just before it.
_btnmulti.setLeft((int) ((_wt/(double)2)-(_btnmulti.getWidth()/(double)2)));
_btncl.setLeft((int) (_btnmulti.getLeft()-_btncl.getWidth()-Common.DipToCurrent((int) (2))));
_btnac.setLeft((int) (_btncl.getLeft()-_btnac.getWidth()-Common.DipToCurrent((int) (2))));
_btnminus.setLeft((int) (_btnmulti.getLeft()+_btnmulti.getWidth()+Common.DipToCurrent((int) (2))));
_btnpercent.setLeft((int) (_btnminus.getLeft()+_btnminus.getWidth()+Common.DipToCurrent((int) (2))));
// The digit rows reuse the five column positions of the top row, so they stay aligned whatever the
// screen width.
_btnseven.setLeft(_btnac.getLeft());
_btnfour.setLeft(_btnac.getLeft());
_btnone.setLeft(_btnac.getLeft());
_btnpoint.setLeft(_btnac.getLeft());
_btneight.setLeft(_btncl.getLeft());
_btnfive.setLeft(_btncl.getLeft());
_btntwo.setLeft(_btncl.getLeft());
_btnzero.setLeft(_btncl.getLeft());
_btnnine.setLeft(_btnmulti.getLeft());
_btnsix.setLeft(_btnmulti.getLeft());
_btnthree.setLeft(_btnmulti.getLeft());
_btntm1.setLeft(_btnminus.getLeft());
_btntm3.setLeft(_btnminus.getLeft());
_btntm5.setLeft(_btnminus.getLeft());
_btntm2.setLeft(_btnpercent.getLeft());
_btntm4.setLeft(_btnpercent.getLeft());
_btntm6.setLeft(_btnpercent.getLeft());
_lblsum.setLeft(_btnmulti.getLeft());
// lblSum covers three columns: three button widths plus the two 2dip gaps. With 80-wide buttons it
// is 244 wide. This holds only if btnMinus and btnPercent are as wide as btnMulti.
_lblsum.setWidth((int) ((_btnmulti.getWidth()*3)+Common.DipToCurrent((int) (4))));
_cs1 = new anywheresoftware.b4a.objects.CSBuilder();
_cs1.Initialize();
// Chr(160) is a non-breaking space, so the icon and its text are never split onto separate lines.
_cs1.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Group 2@2x.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True).Append((CharSequence)(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160))))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))).Append(BA.ObjectToCharSequence(" Parochos VCR"));
// PopAll closes the spans that are still open before the text is handed to the label.
_cs1.PopAll();
_lbllogo.setText(BA.ObjectToCharSequence(_cs1.getObject()));
_cs2 = new anywheresoftware.b4a.objects.CSBuilder();
_cs2.Initialize();
_cs2.Image((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-icon.png").getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.True).Append((CharSequence)(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (160))))).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU"));
_cs2.PopAll();
_lblmenu.setText(BA.ObjectToCharSequence(_cs2.getObject()));
// Some document types show the customer's tax number next to the short name
switch (BA.switchObjectToInt(main._ivselectedparastatiko._epar_shortname,"ΑΛΠ","ΤΠ","ΠΛ","ΠΤ")) {
case 0:
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break;
case 1:
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break;
case 2:
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break;
case 3:
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname+"("+main._ivselectcustomer._ec_afm+")"));
 break;
default:
// Unknown document type: fall back to the one with myDATA code 11.1
_cu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// At least one row is expected; an empty result would make the next line fail. If several rows
// match, only the first is used.
_cu = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql1.ExecQuery("SELECT * FROM E_PARASTATIKA where epar_mydatacode = '11.1'")));
_cu.setPosition((int) (0));
_oe = new sk.zaldaro.cparastatika();
_oe._initialize(ba,_cu.GetInt("epar_id"),_cu.GetString("epar_fiscalcode"),_cu.GetString("epar_name"),_cu.GetString("epar_type"),_cu.GetString("epar_mydatacode"),_cu.GetString("epar_mydatacode2"),_cu.GetString("epar_mydatacode3"),_cu.GetInt("epar_requiredcustomer"),_cu.GetInt("epar_order"),_cu.GetString("epar_shortname"),_cu.GetString("epar_transseries"),_cu.GetInt("epar_transno"),_cu.GetInt("epar_printagain"));
// This replaces the shared selection in main, so later screens also see the fallback type.
main._ivselectedparastatiko = _oe;
_lblparastat.setText(BA.ObjectToCharSequence(main._ivselectedparastatiko._epar_shortname));
 break;
}
;
return "";
}
}
