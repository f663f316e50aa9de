// Stand-in for the xCustomListView library: a ScrollView with a vertical stack of item panels.
// Raises <event>_ItemClick(index, value), <event>_ItemLongClick(index, value) and
// <event>_VisibleRangeChanged(first, last) (after adds and scrolls, when the range changes).
package b4a.example3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _sv;
	private B4XViewWrapper base;
	private BALayout inner;
	private Object callback;
	private String event;
	private final ArrayList<Object[]> items = new ArrayList<Object[]>(); // {container B4XViewWrapper, value}
	private int first = -1, last = -1;
	private boolean rangePosted;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		event = eventName;
		return "";
	}

	/**
	 * lbl and props are ignored here. The library's xCustomListView reads divider and pressed
	 * colours from props and takes the text style for text items from lbl. In this stub, items
	 * have no dividers or pressed colour, and _addtextitem always uses fixed 16 sp black text.
	 */
	public String _designercreateview(Object b, LabelWrapper lbl, Map props) {
		base = wrap((View) b);
		Context c = base.getObject().getContext();
		ScrollView s = new ScrollView(c);
		inner = new BALayout(c);
		s.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		base.AddView(s, 0, 0, -1, -1);
		_sv = wrap(s);
		s.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int ox, int oy) {
				range();
			}
		});
		return "";
	}

	static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	public B4XViewWrapper _asview() {
		return base;
	}

	public int _getsize() {
		return items.size();
	}

	public Object _getvalue(int i) {
		return items.get(i)[1];
	}

	/** The panel given to _add / _replaceat. */
	public B4XViewWrapper _getpanel(int i) {
		return ((B4XViewWrapper) items.get(i)[0]).GetView(0);
	}

	public void _add(B4XViewWrapper item, Object value) {
		insert(items.size(), item, item.getHeight(), value);
	}

	/** A label row with the text. */
	public void _addtextitem(Object text, Object value) {
		TextView t = new TextView(base.getObject().getContext());
		t.setText(BA.ObjectToCharSequence(text));
		t.setTextSize(16);
		t.setTextColor(0xFF000000);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		int h = Common.DipToCurrent(50);
		p.SetLayoutAnimated(0, 0, 0, base.getWidth(), h);
		p.AddView(t, 0, 0, -1, -1);
		insert(items.size(), p, h, value);
	}

	public void _replaceat(int i, B4XViewWrapper item, int height, Object value) {
		_removeat(i);
		insert(i, item, height, value);
	}

	public void _removeat(int i) {
		inner.removeView(((B4XViewWrapper) items.remove(i)[0]).getObject());
		relayout();
	}

	public void _clear() {
		items.clear();
		inner.removeAllViews();
		first = last = -1;
		relayout();
	}

	private void insert(int i, B4XViewWrapper item, int height, Object value) {
		item.RemoveViewFromParent();
		final B4XViewWrapper box = B4XViewWrapper.XUI.CreatePanel(ba, "");
		box.AddView(item.getObject(), 0, 0, item.getWidth(), height);
		inner.addView(box.getObject(), i, new BALayout.LayoutParams(0, 0, -1, height));
		final Object[] it = new Object[] {box, value};
		items.add(i, it);
		box.getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Common.CallSubNew3(ba, callback, event + "_ItemClick", items.indexOf(it), it[1]);
			}
		});
		box.getObject().setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				Common.CallSubNew3(ba, callback, event + "_ItemLongClick", items.indexOf(it), it[1]);
				return true;
			}
		});
		relayout();
	}

	/** Stacks the item boxes and sizes the scroll content; the range event follows (posted). */
	private void relayout() {
		int top = 0;
		for (Object[] it : items) {
			B4XViewWrapper box = (B4XViewWrapper) it[0];
			int h = box.GetView(0).getHeight();
			box.SetLayoutAnimated(0, 0, top, -1, h);
			top += h;
		}
		ViewGroup.LayoutParams lp = inner.getLayoutParams();
		lp.height = top;
		inner.setLayoutParams(lp);
		if (rangePosted) return;
		rangePosted = true;
		BA.handler.post(new Runnable() {
			public void run() {
				rangePosted = false;
				range();
			}
		});
	}

	private void range() {
		int y = _sv.getObject().getScrollY(), h = _sv.getHeight(), top = 0, f = -1, l = -1;
		for (int i = 0; i < items.size(); i++) {
			int ih = ((B4XViewWrapper) items.get(i)[0]).getHeight();
			if (top + ih > y && f < 0) f = i;
			if (top < y + h) l = i;
			top += ih;
		}
		if (f < 0 || (f == first && l == last)) return;
		first = f;
		last = l;
		Common.CallSubNew3(ba, callback, event + "_VisibleRangeChanged", f, l);
	}
}
