// Stand-in for the B4A runtime's DialogResponse constants (Android's DialogInterface.BUTTON_* values).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
