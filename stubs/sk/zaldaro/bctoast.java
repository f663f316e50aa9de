// Stand-in for the BCToast class: a short message over the page (BBCode tags dropped, [plain] text kept as is), gone after 2.5 s.
package sk.zaldaro;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctoast extends B4AClass.ImplB4AClass {
	private static final Pattern PLAIN = Pattern.compile("\\[plain\\](.*?)\\[/plain\\]", Pattern.DOTALL);
	private B4XViewWrapper parent;
	private TextView shown;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		this.parent = parent;
		return "";
	}

	public String _show(String bbcode) {
		StringBuilder sb = new StringBuilder();
		Matcher m = PLAIN.matcher(bbcode);
		int last = 0;
		while (m.find()) {
			sb.append(bbcode.substring(last, m.start()).replaceAll("\\[[^\\]]*\\]", "")).append(m.group(1));
			last = m.end();
		}
		sb.append(bbcode.substring(last).replaceAll("\\[[^\\]]*\\]", ""));
		hide();
		final TextView t = shown = new TextView(parent.getObject().getContext());
		t.setText(sb);
		t.setTextColor(0xFFFFFFFF);
		t.setTextSize(16);
		t.setGravity(Gravity.CENTER);
		t.setBackgroundColor(0xDD333333);
		int w = parent.getWidth(), h = Common.DipToCurrent(60);
		parent.AddView(t, Common.DipToCurrent(20), parent.getHeight() - h - Common.DipToCurrent(40), w - Common.DipToCurrent(40), h);
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (shown == t) hide();
			}
		}, 2500);
		return "";
	}

	private void hide() {
		if (shown != null && shown.getParent() != null) ((android.view.ViewGroup) shown.getParent()).removeView(shown);
		shown = null;
	}
}
