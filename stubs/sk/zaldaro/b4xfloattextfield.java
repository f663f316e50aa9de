// Stand-in for the XUI Views B4XFloatTextField: an EditText filling the designer panel, hinted with the designer
// text. Props "inputType" (text|number|decimal|password) and "password" (true: hidden text with a reveal toggle
// that raises <event>_PasswordRevealChanged(visible)).
package sk.zaldaro;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase;
	private EditText field;
	private Object callback;
	private String event;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		event = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		Context c = ((View) base).getContext();
		field = new EditText(c);
		// The designer text here is only the EditText's own hint, which disappears once text is
		// typed. The real B4XFloatTextField moves that hint into a small label above the text
		// instead.
		field.setHint(lbl.getText());
		field.setTextColor(lbl.getTextColor());
		field.setTextSize(lbl.getTextSize());
		field.setSingleLine(true);
		String type = String.valueOf(props.Get("inputType"));
		final boolean password = "true".equalsIgnoreCase(String.valueOf(props.Get("password"))) || type.equals("password");
		field.setInputType(type.equals("number") ? InputType.TYPE_CLASS_NUMBER
				: type.equals("decimal") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
				: password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
		int eye = password ? Common.DipToCurrent(40) : 0;
		_mbase.AddView(field, 0, 0, password ? _mbase.getWidth() - eye : -1, -1);
		if (password) {
			final TextView reveal = new TextView(c);
			reveal.setText("\uD83D\uDC41");
			reveal.setGravity(Gravity.CENTER);
			reveal.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					boolean visible = (field.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
					field.setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
					field.setSelection(field.length());
					Common.CallSubNew2(ba, callback, event + "_PasswordRevealChanged", visible);
				}
			});
			_mbase.AddView(reveal, _mbase.getWidth() - eye, 0, eye, -1);
		}
		return "";
	}

	public String _gettext() {
		return field.getText().toString();
	}

	public void _settext(String text) {
		field.setText(text);
	}

	public B4XViewWrapper _gettextfield() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), field);
	}
}
