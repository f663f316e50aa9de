// Stand-in for the XUI Views B4XInputTemplate: a title label over a text field. _text takes the field's text when
// the dialog closes with DialogResponse_Positive; with _configurefornumbers the OK button works only for a valid number.
package sk.zaldaro;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements b4xdialog.Template {
	public B4XViewWrapper _mbase, _lbltitle;
	public String _text = "";
	private EditText field;
	private String pattern = "(?s).*";
	private b4xdialog dialog;

	public String _initialize(BA ba) {
		this.ba = ba;
		int w = Common.DipToCurrent(280), m = Common.DipToCurrent(10);
		_mbase = B4XViewWrapper.XUI.CreatePanel(ba, "");
		_mbase.SetLayoutAnimated(0, 0, 0, w, Common.DipToCurrent(110));
		android.widget.TextView t = new android.widget.TextView(_mbase.getObject().getContext());
		t.setTextSize(16);
		_mbase.AddView(t, m, m, w - 2 * m, Common.DipToCurrent(30));
		_lbltitle = b4xdialog.wrap(t);
		field = new EditText(_mbase.getObject().getContext());
		field.setSingleLine(true);
		field.setBackgroundColor(0xFFFFFFFF);
		_mbase.AddView(field, m, Common.DipToCurrent(50), w - 2 * m, Common.DipToCurrent(50));
		field.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void afterTextChanged(Editable s) {
				validate();
			}
		});
		return "";
	}

	public String _configurefornumbers(boolean allowDecimals, boolean allowNegative) {
		field.setInputType(InputType.TYPE_CLASS_NUMBER | (allowDecimals ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0)
				| (allowNegative ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
		pattern = (allowNegative ? "-?" : "") + (allowDecimals ? "(\\d+\\.?\\d*|\\.\\d+)" : "\\d+");
		return "";
	}

	private void validate() {
		if (dialog == null) return;
		boolean ok = field.getText().toString().matches(pattern);
		dialog._getbutton(-1).setEnabled(ok);
		dialog._getbutton(-1).getObject().setAlpha(ok ? 1f : 0.4f);
	}

	public B4XViewWrapper panel() {
		return _mbase;
	}

	public void shown(b4xdialog d) {
		dialog = d;
		field.setText(_text);
		field.requestFocus();
		validate();
	}

	public void closed(int result) {
		dialog = null;
		if (result == -1) _text = field.getText().toString();
	}
}
