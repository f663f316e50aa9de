// Stand-in for the B4XPages code module: page registry (ids case-insensitive), page stack and page events.
package sk.zaldaro;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class b4xpages {
	public static b4xpagesdelegator _delegate;
	static BA activityBA;
	static ActivityWrapper activity;
	static FrameLayout host;
	static final HashMap<String, Object> pages = new HashMap<>();
	static final LinkedHashMap<Object, B4XViewWrapper> roots = new LinkedHashMap<>(); // created pages
	static final ArrayList<Object> stack = new ArrayList<>(); // shown pages, top last

	public static String _process_globals() throws Exception {
		return "";
	}

	public static void _addpage(BA ba, String id, Object page) {
		String k = id.toLowerCase(Locale.ROOT);
		if (pages.containsKey(k)) BA.LogInfo("b4xpages: id " + id + " is taken, the first page stays");
		else pages.put(k, page);
	}

	public static Object _getpage(BA ba, String id) {
		return pages.get(id.toLowerCase(Locale.ROOT));
	}

	public static void _showpage(BA ba, String id) throws Exception {
		show(id, false);
	}

	public static void _showpageandremovepreviouspages(BA ba, String id) throws Exception {
		show(id, true);
	}

	// Order: Disappear(current top), Created(new page, first show only), Appear(new page, queued).
	static void show(String id, boolean clear) throws Exception {
		Object p = _getpage(null, id);
		if (p == null) {
			BA.LogInfo("b4xpages: no page with id " + id);
			return;
		}
		Object top = top();
		if (clear) stack.clear(); else stack.remove(p);
		stack.add(p);
		if (top == p) return;
		if (top != null) {
			view(top).setVisibility(View.GONE);
			raise(top, "B4XPAGE_DISAPPEAR");
		}
		B4XViewWrapper root = roots.get(p);
		if (root == null) {
			root = B4XViewWrapper.XUI.CreatePanel(activityBA, "");
			roots.put(p, root);
			attach(root);
			raise(p, "B4XPAGE_CREATED", root);
			if (top() != p) return; // the page moved on while being created
		} else view(p).setVisibility(View.VISIBLE);
		appear(p);
	}

	public static void _closepage(BA ba, Object page) throws Exception {
		int i = stack.indexOf(page);
		if (i < 0) return;
		stack.remove(i);
		if (i < stack.size()) return; // was below the top: already hidden
		view(page).setVisibility(View.GONE);
		raise(page, "B4XPAGE_DISAPPEAR");
		Object n = top();
		if (n != null) {
			view(n).setVisibility(View.VISIBLE);
			appear(n);
		}
	}

	/**
	 * The page argument is ignored in this stub: the activity title changes at once, even when the
	 * page is not on top. The real B4XPages keeps a title for each page and shows it when that
	 * page is shown.
	 */
	public static String _settitle(BA ba, Object page, String title) {
		activityBA.activity.setTitle(title);
		return "";
	}

	public static ActivityWrapper _getnativeparent(BA ba, Object page) {
		return activity;
	}

	static Object top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	static View view(Object page) {
		return (View) roots.get(page).getObject();
	}

	static BA ba(Object page) {
		return ((B4AClass.ImplB4AClass) page).ba;
	}

	static Object raise(Object page, String event, Object... args) {
		return ba(page).raiseEvent2(null, true, event, false, args);
	}

	// Appear is queued on the main thread, as CallSubDelayed queues a call: it runs after the sub that showed the page.
	static void appear(final Object page) {
		BA.handler.post(new Runnable() {
			public void run() {
				raise(page, "B4XPAGE_APPEAR");
			}
		});
	}

	// Raises an event on every created page.
	static void raiseAll(String event, Object... args) {
		for (Object p : roots.keySet().toArray()) raise(p, event, args);
	}

	// Called by b4xpagesmanager with a new host: pages created in an earlier activity move into it.
	static void setHost(BA ba, ActivityWrapper aw, FrameLayout h) {
		activityBA = ba;
		activity = aw;
		host = h;
		for (B4XViewWrapper r : roots.values()) {
			View v = (View) r.getObject();
			if (v.getParent() != null) ((FrameLayout) v.getParent()).removeView(v);
			attach(r);
		}
	}

	// The root fills the host; its size is set at once so B4XPage_Created can read it.
	static void attach(B4XViewWrapper root) {
		View v = (View) root.getObject(), lay = (View) (Object) activityBA.vg;
		Activity a = activityBA.activity;
		int w = lay.getWidth() > 0 ? lay.getWidth() : a.getResources().getDisplayMetrics().widthPixels;
		int h = lay.getHeight() > 0 ? lay.getHeight() : a.getResources().getDisplayMetrics().heightPixels;
		host.addView(v, new FrameLayout.LayoutParams(w, h));
		v.layout(0, 0, w, h);
	}
}
