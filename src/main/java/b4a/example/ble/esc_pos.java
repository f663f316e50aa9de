/*
 * Builds the ESC/POS command strings once, in _process_globals, and stores them in static fields;
 * until that call every command is an empty string. Commands are built from the control characters
 * assigned first, so those assignments must come before the lines that join them. The strings hold
 * character codes, not bytes, and whoever sends them encodes them with a charset. _demo is read by
 * lan_printer to gate its output, and _feed builds a feed command on demand.
 */
package b4a.example.ble;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class esc_pos {
private static esc_pos mostCurrent = new esc_pos();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public b4a.example.ble.encoding _encoding = null;
public static String _esc = "";
public static String _gs = "";
public static String _exl = "";
public static String _dle = "";
public static String _eot = "";
public static String _initializeprinter = "";
public static String _boldon = "";
public static String _boldoff = "";
public static String _cutpaper = "";
public static String _cuttotalpaper = "";
public static String _cutpartialpaper = "";
public static String _doubleon = "";
public static String _doubleoff = "";
public static String _italicfonton = "";
public static String _italicfontoff = "";
public static String _fonta_normal = "";
public static String _fonta_bold = "";
public static String _fontb_normal = "";
public static String _fontb_bold = "";
public static String _fonta_doublehight = "";
public static String _fonta_doublewide = "";
public static String _fonta_doublewideheight = "";
public static String _fontb_doubleheight = "";
public static String _fontb_doublewide = "";
public static String _fontb_doublewideheight = "";
public static String _horizzontal = "";
public static String _vertical = "";
public static String _nounderline = "";
public static String _underline1 = "";
public static String _underline2 = "";
public static String _queryprinterstatus = "";
public static String _queryofflinecauses = "";
public static String _queryerrorcauses = "";
public static String _querypaperstatus = "";
public static String _cn_pdf417 = "";
public static String _cn_qrcode = "";
/**
 * While this is true, lan_printer's gated write methods return without sending anything during odd
 * minutes of the clock.
 */
public static boolean _demo = false;
public static String  _process_globals() throws Exception{
// Control characters
mostCurrent._esc = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x1b))));
mostCurrent._gs = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x1d))));
mostCurrent._exl = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x21))));
mostCurrent._dle = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x10))));
mostCurrent._eot = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x04))));
// Printer commands
mostCurrent._initializeprinter = mostCurrent._esc+"@";
// ESC E n turns emphasized printing on for n=1 and off for n=0.
mostCurrent._boldon = mostCurrent._esc+"E"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(1));
mostCurrent._boldoff = mostCurrent._esc+"E"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0));
// GS V 0 requests a full cut, while the next two commands use the shorter forms ESC i and ESC m.
mostCurrent._cutpaper = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x1d))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x56))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x30))));
mostCurrent._cuttotalpaper = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x1b))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x69))));
mostCurrent._cutpartialpaper = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x1b))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x6d))));
// GS ! n sets character size, with the upper nibble giving width and the lower nibble giving
// height, each as multiplier minus one. So 17 (0x11) doubles both, and 0 restores normal size.
mostCurrent._doubleon = mostCurrent._gs+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(17));
mostCurrent._doubleoff = mostCurrent._gs+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0));
mostCurrent._italicfonton = mostCurrent._esc+"4";
mostCurrent._italicfontoff = mostCurrent._esc+"5";
// Font selection
mostCurrent._fonta_normal = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0));
mostCurrent._fonta_bold = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(8));
mostCurrent._fontb_normal = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(1));
mostCurrent._fontb_bold = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(9));
mostCurrent._fonta_doublehight = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(16));
mostCurrent._fonta_doublewide = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(32));
mostCurrent._fonta_doublewideheight = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(48));
mostCurrent._fontb_doubleheight = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(17));
mostCurrent._fontb_doublewide = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(33));
mostCurrent._fontb_doublewideheight = mostCurrent._esc+mostCurrent._exl+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(49));
// V is followed by the digit characters '0' and '1', not by the byte values 0 and 1.
mostCurrent._horizzontal = mostCurrent._esc+"V0";
mostCurrent._vertical = mostCurrent._esc+"V1";
// Underline modes
mostCurrent._nounderline = mostCurrent._esc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(45))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0));
mostCurrent._underline1 = mostCurrent._esc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(45))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(1));
mostCurrent._underline2 = mostCurrent._esc+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(45))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(2));
// Real-time status queries
mostCurrent._queryprinterstatus = mostCurrent._dle+mostCurrent._eot+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(1));
mostCurrent._queryofflinecauses = mostCurrent._dle+mostCurrent._eot+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(2));
mostCurrent._queryerrorcauses = mostCurrent._dle+mostCurrent._eot+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(3));
mostCurrent._querypaperstatus = mostCurrent._dle+mostCurrent._eot+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(4));
// 2D barcode types
mostCurrent._cn_pdf417 = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x30))));
mostCurrent._cn_qrcode = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) (0x31))));
_demo = true;
return "";
}
/**
 * Returns the command instead of sending it. n is sent as one character, so under the UTF8 charset
 * that lan_printer uses by default it stays a single byte only while it is below 128. For example,
 * _feed(ba,3) gives ESC d 3.
 */
public static String  _feed(BA ba,int _nline) throws Exception{
// ESC d n: print and feed n lines
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(27))+"d"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_nline));
}
}
