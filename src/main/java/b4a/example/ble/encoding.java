/*
 * Holds printer text settings as static fields that stay empty or zero until _process_globals
 * runs. The strings are Java charset names for turning text into bytes, and the ints are table
 * numbers for the ESC/POS select-character-code-table command. getObject throws, so the values are
 * read only through the static fields.
 */
package b4a.example.ble;

import anywheresoftware.b4a.keywords.Common;

public class encoding {
private static encoding mostCurrent = new encoding();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public b4a.example.ble.esc_pos _esc_pos = null;
/**
 * These names are looked up by String.getBytes, so a name the platform does not know makes that
 * call throw UnsupportedEncodingException.
 */
public static String _charset_windows1252 = "";
public static String _charset_utf8 = "";
public static String _charset_iso8859 = "";
public static String _charset_chinese = "";
public static String _charset_chineses = "";
public static String _charset_ibm_pc = "";
public static String _charset_dos_latin_1 = "";
/**
 * Each value is the n byte of ESC t n, which lan_printer's _setcodetable sends as one raw byte;
 * for example, _code_wpc1252 gives ESC t 16.
 */
public static int _code_pc437 = 0;
public static int _code_pc850 = 0;
public static int _code_pc860 = 0;
public static int _code_pc863 = 0;
public static int _code_pc865 = 0;
public static int _code_wpc1252 = 0;
public static int _code_pc866 = 0;
public static int _code_pc858 = 0;
public static int _code_pc857 = 0;
public static String  _process_globals() throws Exception{
// Java charset names used to encode text sent to the printer
mostCurrent._charset_windows1252 = "windows-1252";
mostCurrent._charset_utf8 = "UTF8";
mostCurrent._charset_iso8859 = "ISO-8859-9";
mostCurrent._charset_chinese = "GB18030";
mostCurrent._charset_chineses = "GB2312";
mostCurrent._charset_ibm_pc = "IBM437";
mostCurrent._charset_dos_latin_1 = "IBM850";
// ESC/POS code table numbers
_code_pc437 = (int) (0);
_code_pc850 = (int) (2);
_code_pc860 = (int) (3);
_code_pc863 = (int) (4);
_code_pc865 = (int) (5);
_code_wpc1252 = (int) (16);
_code_pc866 = (int) (17);
_code_pc858 = (int) (19);
_code_pc857 = (int) (13);
return "";
}
}
