package sk.zaldaro;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public LabelWrapper _lbltitle = null;
	public RuntimePermissions _rp = null;
	public Serial.BluetoothAdmin _admin = null;
	public b4xdialog _dialog = null;

	// Turns the Bluetooth adapter on, asking for BLUETOOTH_CONNECT on Android 12+ first
	public static class ResumableSub_EnableBluetooth extends BA.ResumableSub {
		Phone _p = null;
		String _permission = "";
		boolean _result = false;
		IntentWrapper _in = null;
		String _methodname = "";
		Object[] _args = null;
		tameio parent;

		public ResumableSub_EnableBluetooth(tameio parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."), false);
						_p = new Phone();
						continue;
					case 1:
						state = 14;
						if (Phone.getSdkVersion() >= 31) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						parent._rp.CheckAndRequest(ba, "android.permission.BLUETOOTH_CONNECT");
						Common.WaitFor("b4xpage_permissionresult", ba, this, null);
						// Set after WaitFor so the permission event resumes at 15, which reads the
						// permission name and grant flag from os.
						state = 15;
						return;
					case 4:
						state = 9;
						// A refused permission ends the sub with false and the adapter is left
						// untouched.
						if (!_result) {
							state = 6;
						}
						continue;
					case 6:
						state = 9;
						Common.ReturnFromResumableSub(this, false);
						return;
					case 9:
						state = 10;
						continue;
					case 10:
						state = 13;
						if (Phone.getSdkVersion() >= 33) {
							state = 12;
						}
						continue;
					case 12:
						// Android 13+ asks the user to enable the adapter through the system dialog
						state = 13;
						(_in = new IntentWrapper())
								.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE", "");
						// On Android 13+ Enable() is never called; the result is whatever
						// IsEnabled reports after the system dialog closes.
						parent._startactivityforresult(_in);
						Common.WaitFor("ion_event", ba, this, null);
						state = 16;
						return;
					case 13:
						state = 14;
						continue;
					case 14:
						state = -1;
						// Reached below Android 13, and on Android 12 only once the permission was
						// granted.
						Common.ReturnFromResumableSub(this, parent._admin.Enable());
						return;
					case 15:
						state = 4;
						_permission = (String) os[0];
						_result = (Boolean) os[1];
						continue;
					case 16:
						state = 13;
						_methodname = (String) os[0];
						_args = (Object[]) os[1];
						Common.ReturnFromResumableSub(this, parent._admin.IsEnabled());
						return;
					default:
						continue;
				}
			}
		}
	}

	// Shows a numeric input dialog and returns the entered price rounded to 2 decimals, or 0 when cancelled
	public static class ResumableSub_InsertPriceForItem extends BA.ResumableSub {
		b4xinputtemplate _input = null;
		String _lvtitle = "";
		String _lvyes = "";
		String _lvcancel = "";
		Common.ResumableSubWrapper _rs = null;
		B4XViewWrapper _ok = null;
		B4XViewWrapper _no = null;
		int _result = 0;
		double _lvprice = 0.0;
		tameio parent;

		public ResumableSub_InsertPriceForItem(tameio parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						(_input = new b4xinputtemplate())._initialize(ba);
						_lvtitle = "\u0395\u03b9\u03c3\u03ac\u03b3\u03b5\u03c4\u03b5 \u03a4\u03b9\u03bc\u03ae";
						_input._lbltitle.setText(BA.ObjectToCharSequence(_lvtitle));
						_input._mbase.setColor(Colors.RGB(150, 150, 150));
						// -1 is white
						parent._dialog._buttonscolor = -1;
						parent._dialog._buttonstextcolor = Colors.RGB(0, 25, 38);
						parent._dialog._titlebarcolor = -1;
						parent._dialog._titlebartextcolor = Colors.RGB(150, 150, 150);
						parent._dialog._backgroundcolor = Colors.RGB(150, 150, 150);
						_input._configurefornumbers(true, false);
						parent._dialog._title = "";
						_lvyes = "OK";
						_lvcancel = "\u0386\u03ba\u03c5\u03c1\u03bf";
						_rs = new Common.ResumableSubWrapper();
						// The buttons exist only after the template is shown, so they are fetched
						// and laid out after this call.
						_rs = parent._dialog._showtemplate(_input, _lvyes, _lvcancel, "");
						// -1 is the positive button, -2 the negative one
						_ok = new B4XViewWrapper();
						_ok = parent._dialog._getbutton(-1);
						_no = new B4XViewWrapper();
						_no = parent._dialog._getbutton(-2);
						// place both buttons side by side around the middle of the dialog
						_ok.SetLayoutAnimated(0,
								(int) (_ok.getParent().getWidth() / 2.0 - _ok.getParent().getWidth() / 4.0
										- Common.DipToCurrent(20)),
								_ok.getTop(),
								(int) (_ok.getParent().getWidth() / 4.0 - Common.DipToCurrent(4)),
								_ok.getHeight());
						_no.SetLayoutAnimated(0,
								(int) (_ok.getParent().getWidth() / 2.0 + Common.DipToCurrent(20)),
								_no.getTop(),
								(int) (_no.getParent().getWidth() / 4.0 - Common.DipToCurrent(4)),
								_no.getHeight());
						Common.WaitFor("complete", ba, this, _rs);
						state = 7;
						return;
					case 1:
						state = 6;
						// Only the positive button counts as a confirmed price; any other result
						// is treated as cancel.
						if (_result == -1) {
							state = 3;
						} else {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						// Parses the raw input text, so text that is not a number throws; 3.14159
						// becomes 3.14.
						_lvprice = Common.Round2(Double.parseDouble(_input._text), 2);
						Common.ReturnFromResumableSub(this, _lvprice);
						return;
					case 5:
						state = 6;
						// A cancelled dialog and an entered price of 0 both return 0.
						Common.ReturnFromResumableSub(this, 0);
						return;
					case 6:
						state = -1;
						continue;
					case 7:
						state = 1;
						_result = (Integer) os[0];
						Common.LogImpl("79764903", BA.NumberToString(_result), 0);
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Holds the locals of the print-from-preview resumable sub, kept across waits.
	 */
	public static class ResumableSub_PrintFromPreview extends BA.ResumableSub {
		Object[] loopItems;
		int loopItemCount;
		int loopIndex;
		previewtransaction _pgpreview = null;
		String _lvhtml = "";
		String _lvitemname = "";
		double _lvitemprice = 0.0;
		double _lvitemvat = 0.0;
		double _lvitemtotal = 0.0;
		String _myformat = "";
		String _lvdate = "";
		String _lvtime = "";
		String _lvseira = "";
		String _lvarithmos = "";
		Phone _phone = null;
		String _permission = "";
		boolean _result = false;
		CSBuilder _cs = null;
		StringUtils _su = null;
		int _itemheight = 0;
		File.OutputStreamWrapper _out = null;
		CanvasWrapper.BitmapWrapper _bmp = null;
		escposprinter._animage _myimage = null;
		int _itemheight2 = 0;
		tameio parent;

		public ResumableSub_PrintFromPreview(tameio parent) {
			this.parent = parent;
		}
	}
}
