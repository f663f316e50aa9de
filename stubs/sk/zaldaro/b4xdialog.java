// Stand-in for the XUI Views B4XDialog: a panel over the page's root with a title bar, the content and up to three
// buttons. _showtemplate / _showcustom return a sub that completes with the pressed xui.DialogResponse_* value.
package sk.zaldaro;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass {
	/** What a template (b4xdatetemplate, b4xinputtemplate) gives the dialog. */
	interface Template {
		B4XViewWrapper panel();

		void shown(b4xdialog d);

		void closed(int result);
	}

	public Object _title = "";
	public int _buttonscolor, _buttonstextcolor, _titlebarcolor, _titlebartextcolor, _backgroundcolor, _bordercolor,
			_bordercornersradius, _borderwidth, _titlebarheight;
	public boolean _putattop;
	private B4XViewWrapper parent, background;
	private final B4XViewWrapper[] buttons = new B4XViewWrapper[3]; // positive, negative, cancel
	private BA.ResumableSub rs;
	private Template template;

	static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	public void _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		this.parent = parent;
		_backgroundcolor = _buttonscolor = _bordercolor = 0xFF555555;
		_buttonstextcolor = _titlebartextcolor = 0xFFFFFFFF;
		_titlebarcolor = 0xFF0083A3;
		_bordercornersradius = _borderwidth = Common.DipToCurrent(2);
		_titlebarheight = Common.DipToCurrent(30);
		_putattop = true;
	}

	public Common.ResumableSubWrapper _showtemplate(Object template, Object yes, Object no, Object cancel) {
		Common.ResumableSubWrapper r = show(((Template) template).panel(), yes, no, cancel);
		this.template = (Template) template;
		this.template.shown(this);
		return r;
	}

	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
		return show(content, yes, no, cancel);
	}

	private Common.ResumableSubWrapper show(B4XViewWrapper content, Object yes, Object no, Object cancel) {
		_close(-3);
		int cw = content.getWidth(), ch = content.getHeight(), pw = parent.getWidth(), ph = parent.getHeight();
		int th = BA.ObjectToString(_title).length() > 0 ? _titlebarheight : 0, bh = Common.DipToCurrent(45), b = _borderwidth;
		int w = cw + 2 * b, h = th + ch + bh + 2 * b;
		background = B4XViewWrapper.XUI.CreatePanel(ba, "");
		background.setColor(0x80000000);
		background.getObject().setClickable(true); // the page under the dialog takes no touches
		// In this stub the dimmed background and the dialog appear at once. The real B4XDialog
		// fades them in over VisibleAnimationDuration.
		parent.AddView(background.getObject(), 0, 0, pw, ph);
		B4XViewWrapper box = B4XViewWrapper.XUI.CreatePanel(ba, "");
		box.SetColorAndBorder(_backgroundcolor, b, _bordercolor, _bordercornersradius);
		background.AddView(box.getObject(), (pw - w) / 2, _putattop ? Common.DipToCurrent(20) : Math.max(0, (ph - h) / 2), w, h);
		if (th > 0) {
			TextView t = label(box, BA.ObjectToCharSequence(_title), _titlebarcolor, _titlebartextcolor);
			box.AddView(t, b, b, cw, th);
		}
		content.RemoveViewFromParent();
		box.AddView(content.getObject(), b, b + th, cw, ch);
		Object[] texts = {yes, no, cancel};
		int right = b + cw - Common.DipToCurrent(4);
		for (int i = 0; i < 3; i++) {
			final int response = -1 - i;
			String s = BA.ObjectToString(texts[i]);
			TextView t = label(box, s, _buttonscolor, _buttonstextcolor);
			int bw = s.isEmpty() ? 0 : Math.max(Common.DipToCurrent(80), (int) t.getPaint().measureText(s) + Common.DipToCurrent(20));
			right -= bw;
			box.AddView(t, right, b + th + ch + Common.DipToCurrent(5), bw, bh - Common.DipToCurrent(10));
			right -= Common.DipToCurrent(4);
			t.setVisibility(s.isEmpty() ? View.GONE : View.VISIBLE);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (v.isEnabled()) _close(response);
				}
			});
			buttons[i] = wrap(t);
		}
		rs = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}

	private TextView label(B4XViewWrapper box, CharSequence text, int color, int textColor) {
		TextView t = new TextView(box.getObject().getContext());
		t.setText(text);
		t.setBackgroundColor(color);
		t.setTextColor(textColor);
		t.setTextSize(16);
		t.setGravity(Gravity.CENTER);
		return t;
	}

	/** DialogResponse_Positive (-1), _Negative (-2) or _Cancel (-3). */
	public B4XViewWrapper _getbutton(int response) {
		return buttons[-1 - response];
	}

	/** Closes the dialog shown now, completing its sub with result; false when none is shown. */
	public boolean _close(int result) {
		if (rs == null) return false;
		BA.ResumableSub done = rs;
		Template t = template;
		rs = null;
		template = null;
		background.RemoveViewFromParent();
		if (t != null) t.closed(result);
		Common.ReturnFromResumableSub(done, result);
		return true;
	}
}
