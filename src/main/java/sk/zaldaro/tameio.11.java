package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * State machine for the PrintReportThermal resumable sub: each suspension point (WaitFor or Sleep)
 * returns out of resume, and the framework calls resume again with the next state already stored
 * in the state field.
 */
public static class ResumableSub_PrintReportThermal extends BA.ResumableSub {
/**
 * The owning instance, which supplies the printer, the permission helper and the views that are
 * snapshotted for printing.
 */
sk.zaldaro.tameio parent;
/**
 * The sub's locals are kept as fields, so they keep their values across the permission waits and
 * the final Sleep between resume calls.
 */
Object[] _permissionnames;
int _permissioncount;
int _i = 0;
String _myformat = "";
String _lvdate = "";
String _lvtime = "";
anywheresoftware.b4a.phone.Phone _phone = null;
String _permission = "";
boolean _result = false;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _itemheight = 0;
File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
escposprinter._animage _myimage = null;
String _lvsql = "";
double _lvgrandtotal = 0;
double _lvgrandtotalfpa = 0;
double _lvgrandtotalkathari = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
double _lvtotal0 = 0;
double _lvtotalfpa0 = 0;
double _lvtotalkathari0 = 0;
double _lvtotal6 = 0;
double _lvtotalfpa6 = 0;
double _lvtotalkathari6 = 0;
double _lvtotal13 = 0;
double _lvtotalfpa13 = 0;
double _lvtotalkathari13 = 0;
double _lvtotal24 = 0;
double _lvtotalfpa24 = 0;
double _lvtotalkathari24 = 0;
double _lvtotal36 = 0;
double _lvtotalfpa36 = 0;
double _lvtotalkathari36 = 0;
double _lvtotal = 0;
double _lvtotalcash = 0;
double _lvtotalcard = 0;
double _ivtotalnew = 0;

// Each report section is drawn into a view, saved as a PNG snapshot and printed as an image.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then either breaks to run it at once in this loop, or
    // returns to suspend until the awaited event arrives.
    while (true) {
        switch (state) {
            // State -1 means the sub has finished, so any later resume call returns without doing
            // anything.
            case -1:
return;

case 0:
this.state = 1;
// Keeps the date format that was in effect before the formats below are applied for the header and
// the queries.
_myformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// The date and time are read once here, so the report title always carries the moment printing
// started, even if the report runs past a minute boundary.
_lvdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
_lvtime = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent._startbluetooth();
_phone = new anywheresoftware.b4a.phone.Phone();
parent._rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
// Suspends until the permission result event; resume then continues at case 124 with result[0]
// holding the permission name and result[1] whether it was granted.
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 124;
return;

case 124:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 4;
// Stops only when fine location was refused and coarse location is not held either; holding either
// one lets the report go on.
if (anywheresoftware.b4a.keywords.Common.Not(_result) && anywheresoftware.b4a.keywords.Common.Not(parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
// Android 12 (API 31) and later need the Bluetooth permissions at runtime
this.state = 15;
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=31) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// Both Bluetooth permissions are requested one at a time, each with its own wait. The first one
// refused ends the sub with a toast before the printer is touched.
_permissionnames = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT"};
_i = 0;
_permissioncount = _permissionnames.length;
this.state = 125;
if (true) break;

case 125:
this.state = 14;
// Loop test for the permission list. When _i reaches _permissioncount, control goes to case 14,
// which then moves on to the printer connection.
if (_i < _permissioncount) {
this.state = 9;
_permission = BA.ObjectToString(_permissionnames[_i]);
}if (true) break;

case 9:
this.state = 10;
parent._rp.CheckAndRequest(ba,_permission);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 127;
return;

case 127:
this.state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 10:
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 13:
this.state = 126;
if (true) break;

case 126:
this.state = 125;
_i++;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
// Connecting is tried only once. If the printer is still not connected at case 18, control jumps
// straight to the end state without printing and without any message.
if (anywheresoftware.b4a.keywords.Common.Not(parent._printer1._isconnected())) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._printer1._connect();
 if (true) break;

case 18:
this.state = 123;
if (parent._printer1._isconnected()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// The progress dialog cannot be cancelled by the user and is hidden only at case 128, after the
// last print call.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Έκδοση αναφοράς..."),anywheresoftware.b4a.keywords.Common.False);
parent._printer1._reset();
parent._printer1._setcodepage(90);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Each header line is centred, with size 7 or 8, and ends in a newline so that the measured height
// counts one line per field.
_cs.Initialize().Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"));
_cs.Append(BA.ObjectToCharSequence(main._comptitle+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compname+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compepaggelma+"\n")).Pop();
_cs.Size((int) (8)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compodos+" "+main._comparithmos+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(main._compcity+" "+"ΤΚ."+main._comptk+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΑΦΜ:"+main._compafm+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΔΟΥ:"+main._compdoy+"\n")).Pop();
_cs.Size((int) (7)).Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("ΤΗΛ:"+main._comptel+"\n")).Pop();
parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
// Sizing the label and its panel to the measured text height makes the snapshot just as tall as
// the text, with no blank band printed below it.
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblparastatiko.getObject()),BA.ObjectToCharSequence(parent._lblparastatiko.getText()));
parent._lblparastatiko.setHeight(_itemheight);
parent._pnlparastatiko.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
// Opening with append False replaces the file. Every section reuses the same file name and is
// printed before the next one overwrites it, so the section order must stay sequential.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlparastatiko.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 21:
this.state = 26;
// This branches on whether the snapshot file exists. A missing file ends the sub with a long ERROR
// toast and nothing more is printed.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
// The bitmap is scaled to fit within 400 x 512 with its aspect ratio kept. For example, an 800 x
// 300 snapshot becomes 400 x 150.
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 26:
this.state = 27;
// The image goes through conversion, thresholding at 128 and packing in this order. Each step
// takes the previous step's result, and the packed image is the one sent to the printer.
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
// The header, title and closing line are sent with _printimagegeo, while the amount blocks use
// _printimage.
parent._printer1._printimagegeo(_myimage);
// The report title combines the date and time captured at the start with the heading line.
parent._lblprintrep.setText(BA.ObjectToCharSequence(_lvdate+" - "+_lvtime+"\n------- ΑΝΑΦΟΡΑ ΗΜΕΡΑΣ -------"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlprintrep.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 27:
this.state = 32;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
// The title and closing lines use a 400 x 560 bound, while the header and the amount blocks use
// 400 x 512.
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",(int) (400),(int) (560),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 32:
this.state = 33;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// The queries compare et_date as text, and SmartStringFormatter("date") uses the current DateTime
// format. It must be yyyy-MM-dd here so the bounds read '<day> 00:00:00' to '<day> 23:59:59' and
// match et_date stored as yyyy-MM-dd HH:mm:ss text.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvgrandtotal = 0;
_lvgrandtotalfpa = 0;
_lvgrandtotalkathari = 0;
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
// Each category block selects one eti_vat_class. Class 0 is category 1, class 1 is category 2,
// class 3 is category 3, class 4 is category 4, and class 2 is category 5. Only today's issued
// transactions with epar_id 1, 2, 5 or 6 are counted.
_lvsql = _lvsql+"AND eti_vat_class = 0\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The same cursor wrapper is re-pointed to each new query. Every read from the previous result
// must happen before the next setObject call.
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
// The totals are reset before the row check, so a category with no rows adds exactly 0 to the
// grand totals in case 44.
_lvtotal0 = 0;
_lvtotalfpa0 = 0;
_lvtotalkathari0 = 0;
if (true) break;

case 33:
this.state = 38;
if (_crs.getRowCount()>0) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 1"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ 0%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
// The net amount is derived as gross minus VAT, each rounded to 2 places, so the three printed
// figures always add up. For example, Meikti 12.40 and FPA 2.40 give a net of 10.00. The query's
// Kathari column is not read.
_lvtotal0 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa0 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari0 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal0-_lvtotalfpa0),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal0)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa0)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari0)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 37:
this.state = 38;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 1"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ 0%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
// An empty category still prints its block, with 0 € on all three lines, so every category always
// appears on the report.
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 38:
this.state = 39;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The height is measured from the left label only, and both labels and the panel are set to that
// height. The left and right texts have the same number of lines, so the right column is not cut
// off.
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 39:
this.state = 44;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 41;
}else {
this.state = 43;
}if (true) break;

case 41:
this.state = 44;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 43:
this.state = 44;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 44:
this.state = 45;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// Grand totals are the sum of the already rounded per-category figures. For example, 12.40 + 0 +
// 5.10 + 24.80 + 0 gives 42.30, so the totals line matches the lines printed above it.
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal0,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa0,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari0,(int) (2));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 1\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal6 = 0;
_lvtotalfpa6 = 0;
_lvtotalkathari6 = 0;
if (true) break;

case 45:
this.state = 50;
if (_crs.getRowCount()>0) { 
this.state = 47;
}else {
this.state = 49;
}if (true) break;

case 47:
this.state = 50;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 2"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatxamilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal6 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa6 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari6 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal6-_lvtotalfpa6),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal6)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa6)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari6)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 49:
this.state = 50;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 2"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatxamilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 50:
this.state = 51;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 51:
this.state = 56;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 55:
this.state = 56;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 56:
this.state = 57;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal6,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa6,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari6,(int) (2));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 3\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal13 = 0;
_lvtotalfpa13 = 0;
_lvtotalkathari13 = 0;
if (true) break;

case 57:
this.state = 62;
if (_crs.getRowCount()>0) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 59:
this.state = 62;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 3"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatmeiomeno)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal13 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa13 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari13 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal13-_lvtotalfpa13),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal13)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa13)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari13)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 61:
this.state = 62;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 3"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatmeiomeno)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 62:
this.state = 63;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 63:
this.state = 68;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 65:
this.state = 68;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 67:
this.state = 68;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 68:
this.state = 69;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal13,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa13,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari13,(int) (2));
// No format is set before this query. It relies on the yyyy-MM-dd format set before the previous
// query still being in effect, so any change to DateTime between the two queries would break the
// date filter.
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 4\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal24 = 0;
_lvtotalfpa24 = 0;
_lvtotalkathari24 = 0;
if (true) break;

case 69:
this.state = 74;
if (_crs.getRowCount()>0) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
_crs.setPosition((int) (0));
_lvtotal24 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa24 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari24 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal24-_lvtotalfpa24),(int) (2));
// In this block the totals are read before the labels are set, unlike the other categories. The
// result is the same, because the labels do not depend on the totals.
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 4"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatkanoniko)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal24)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa24)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari24)+" €"));
 if (true) break;

case 73:
this.state = 74;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 4"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatkanoniko)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 74:
this.state = 75;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 75:
this.state = 80;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 77;
}else {
this.state = 79;
}if (true) break;

case 77:
this.state = 80;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 79:
this.state = 80;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 80:
this.state = 81;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal24,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa24,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari24,(int) (2));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_lvsql = "";
parent._lblleft.setText(BA.ObjectToCharSequence(""));
parent._lblright.setText(BA.ObjectToCharSequence(""));
_lvsql = "SELECT eti_vat_factor As 'Συντελεστής ΦΠΑ', \n";
_lvsql = _lvsql+" sum(eti_tot_value) As 'Kathari', SUM(eti_vat_sum) As 'FPA', SUM(eti_tot_value + eti_vat_sum) As 'Meikti' FROM E_TRANSACTIONS t \n";
_lvsql = _lvsql+"Inner join E_TRANS_ITEMS i on t.et_id = i.et_id \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND eti_vat_class = 2\n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+"Group By eti_vat_factor \n";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal36 = 0;
_lvtotalfpa36 = 0;
_lvtotalkathari36 = 0;
if (true) break;

case 81:
this.state = 86;
if (_crs.getRowCount()>0) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 86;
_crs.setPosition((int) (0));
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 5"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatypsilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
_lvtotal36 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("Meikti"),(int) (2));
_lvtotalfpa36 = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("FPA"),(int) (2));
_lvtotalkathari36 = anywheresoftware.b4a.keywords.Common.Round2((_lvtotal36-_lvtotalfpa36),(int) (2));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotal36)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalfpa36)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalkathari36)+" €"+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 85:
this.state = 86;
parent._lblleft.setText(BA.ObjectToCharSequence("ΚΑΤΗΓΟΡΙΑ 5"+anywheresoftware.b4a.keywords.Common.CRLF+"ΦΠΑ "+BA.NumberToString(main._vatypsilo)+"%"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΘΑΡΟ ΠΟΣΟ\n"));
parent._lblright.setText(BA.ObjectToCharSequence("0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"+anywheresoftware.b4a.keywords.Common.CRLF+"0 €"));
 if (true) break;

case 86:
this.state = 87;
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 87:
this.state = 92;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 89;
}else {
this.state = 91;
}if (true) break;

case 89:
this.state = 92;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 91:
this.state = 92;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 92:
this.state = 93;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
_lvgrandtotal = _lvgrandtotal+anywheresoftware.b4a.keywords.Common.Round2(_lvtotal36,(int) (2));
_lvgrandtotalfpa = _lvgrandtotalfpa+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalfpa36,(int) (2));
_lvgrandtotalkathari = _lvgrandtotalkathari+anywheresoftware.b4a.keywords.Common.Round2(_lvtotalkathari36,(int) (2));
// This block prints the three grand totals: gross receipts, VAT, and net. Each is rounded again to
// 2 places for display.
parent._lblleft.setText(BA.ObjectToCharSequence("ΣΥΝ. ΕΙΣΠΡΑΞΗΣ"+anywheresoftware.b4a.keywords.Common.CRLF+"ΣΥΝ. ΦΠΑ"+anywheresoftware.b4a.keywords.Common.CRLF+"ΣΥΝ. ΚΑΘ. ΠΟΣΟΥ"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lvgrandtotal,(int) (2)))+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lvgrandtotalfpa,(int) (2)))+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lvgrandtotalkathari,(int) (2)))+" €"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 93:
this.state = 98;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 95;
}else {
this.state = 97;
}if (true) break;

case 95:
this.state = 98;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 97:
this.state = 98;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 98:
this.state = 99;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// This is the day's gross from et_total, filtered by the same date, issued and epar_id rules as
// the category queries. It is the base for the cash and card split below.
_lvsql = "SELECT SUM(et_total) As 'ivTotal' FROM E_TRANSACTIONS \n";
_lvsql = _lvsql+"WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
// The day-total query text is written to the log before it is run.
anywheresoftware.b4a.keywords.Common.LogImpl("79110228",_lvsql,0);
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
_lvtotal = 0;
_lvtotalcash = 0;
_lvtotalcard = 0;
if (true) break;

case 99:
this.state = 104;
if (_crs.getRowCount()>0) { 
this.state = 101;
}else {
this.state = 103;
}if (true) break;

case 101:
this.state = 104;
_crs.setPosition((int) (0));
// The row-count test is usually true here, because SUM without GROUP BY always yields one row.
_lvtotal = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("ivTotal"),(int) (2));
 if (true) break;

case 103:
this.state = 104;
_lvtotal = 0;
 if (true) break;

case 104:
this.state = 105;
_ivtotalnew = _crs.GetDouble("ivTotal");
// All payment rows of today's qualifying transactions are summed here, and that sum is shown as
// the card amount.
_lvsql = "SELECT SUM(etp_amount) As 'ivTotal2' FROM E_TRANS_PAYMENTS WHERE et_id in ("+anywheresoftware.b4a.keywords.Common.CRLF;
_lvsql = _lvsql+"SELECT et_id FROM E_TRANSACTIONS WHERE et_date BETWEEN '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 00:00:00' AND '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" 23:59:59' \n";
_lvsql = _lvsql+"AND et_issued = 1 \n";
_lvsql = _lvsql+"AND epar_id in (1,2,5,6) \n";
_lvsql = _lvsql+")";
_crs.setObject((android.database.Cursor)(main._sql1.ExecQuery(_lvsql)));
if (true) break;

case 105:
this.state = 110;
// An aggregate query without GROUP BY always returns one row, so the row-count test passes even
// for a day with no payments. It is the _lvtotal > 0 test that leaves cash and card at 0 when the
// day's total is zero.
if (_crs.getRowCount()>0 && _lvtotal>0) { 
this.state = 107;
}else {
this.state = 109;
}if (true) break;

case 107:
this.state = 110;
_crs.setPosition((int) (0));
_lvtotalcard = anywheresoftware.b4a.keywords.Common.Round2(_crs.GetDouble("ivTotal2"),(int) (2));
_lvtotalcash = anywheresoftware.b4a.keywords.Common.Round2(_lvtotal-_lvtotalcard,(int) (2));
 if (true) break;

case 109:
this.state = 110;
if (true) break;

case 110:
this.state = 111;
parent._lblleft.setText(BA.ObjectToCharSequence("ΜΕΤΡΗΤΑ:"+anywheresoftware.b4a.keywords.Common.CRLF+"ΚΑΡΤΑ:"));
parent._lblright.setText(BA.ObjectToCharSequence(BA.NumberToString(_lvtotalcash)+" €"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_lvtotalcard)+" €"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblleft.getObject()),BA.ObjectToCharSequence(parent._lblleft.getText()));
parent._lblleft.setHeight(_itemheight);
parent._lblright.setHeight(_itemheight);
parent._pnlleftright.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlleftright.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 111:
this.state = 116;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png")) { 
this.state = 113;
}else {
this.state = 115;
}if (true) break;

case 113:
this.state = 116;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast3.png",(int) (400),(int) (512),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 115:
this.state = 116;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 116:
this.state = 117;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimage(_myimage);
// The dd/MM/yyyy format is set again after the queries are done.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
parent._lblprintrep.setText(BA.ObjectToCharSequence("------- ΤΕΛΟΣ ΑΝΑΦΟΡΑΣ -------"));
_su = new anywheresoftware.b4a.objects.StringUtils();
_itemheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(parent._lblprintrep.getObject()),BA.ObjectToCharSequence(parent._lblprintrep.getText()));
parent._lblprintrep.setHeight(_itemheight);
parent._pnlprintrep.setHeight(_itemheight);
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",anywheresoftware.b4a.keywords.Common.False);
parent._pnlprintrep.Snapshot().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 117:
this.state = 122;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png")) { 
this.state = 119;
}else {
this.state = 121;
}if (true) break;

case 119:
this.state = 122;
_bmp.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"parast.png",(int) (400),(int) (560),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 121:
this.state = 122;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"),anywheresoftware.b4a.keywords.Common.True);
return;

case 122:
this.state = 123;
_myimage = parent._printer1._imagetobwimage(_bmp);
_myimage = parent._printer1._thresholdimage(_myimage,(int) (128));
_myimage = parent._printer1._packimage(_myimage);
parent._printer1._printimagegeo(_myimage);
// The closing image is printed before the paper feed, so the feed comes after the last printed
// line.
parent._printer1._printandfeedpaper((int) (120));
parent._printref = (int) (0);
// The sub suspends for 5000 ms with the progress dialog still showing. Case 128 then hides the
// dialog, and the sub ends.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5000));
this.state = 128;
return;

case 128:
this.state = 123;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 123:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
