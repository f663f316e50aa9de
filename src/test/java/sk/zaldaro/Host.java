// The Android host's part, shared by the start and the tests: sets the device up (paired printer, permissions,
// replacement servers), launches main as Android would, starts the services the app asks for, lets time pass,
// and lists and drives the views on screen.
package sk.zaldaro;

import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.*;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.LayoutLoader;
import hosts.GsisServer;
import hosts.ProviderServer;
import hosts.WorldlineServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * One instance per test or example: the constructor resets static state and sets the device up,
 * and close stops the three servers that it started.
 */
public class Host implements AutoCloseable {
	public static final String PRINTER = "InnerPrinter", PRINTER_MAC = "00:11:22:33:44:55";
	/**
	 * The slice of app time that each step of pass advances, and the polling step of until.
	 */
	static final long STEP = 50;
	public final Application app = RuntimeEnvironment.getApplication();
	public final ProviderServer server;
	/** The tax registry's AFM lookup (SOAP rgWsPublicAfmMethod). */
	public final GsisServer gsis;
	/** The Worldline payment server at main._triasurl. */
	public final WorldlineServer worldline;
	/** Where the Bluetooth stand-in writes what the app sends to a device: <dir>/InnerPrinter.bin. */
	public final File btDir;
	public ActivityController<main> controller;
	/** The views of the last listing, numbered from 0. */
	public final List<View> views = new ArrayList<>();
	/**
	 * Services created so far, keyed by class name, so a later start reuses the instance and a
	 * stop destroys it.
	 */
	private final Map<String, ServiceController<?>> services = new HashMap<>();
	/**
	 * How many log items and toasts news has already reported.
	 */
	private int logs, toasts;
	private static Map<Field, Object[]> fresh; // static fields of the app's classes as a new process has them

	public Host() throws Exception {
		// Runs before any setup, so whatever an earlier Host left in the app's static fields is
		// gone before this device and its servers are prepared.
		newProcess();
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bt).setEnabled(true);
		BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER_MAC);
		shadowOf(printer).setName(PRINTER);
		shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
		// A single bonded device carrying the printer name, so a paired-device lookup finds it.
		shadowOf(bt).setBondedDevices(new HashSet<>(List.of(printer)));
		shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT, CAMERA);
		// Each server takes a free port, and their host mappings are joined with commas into
		// zaldaro.hosts.
		server = new ProviderServer(0);
		gsis = new GsisServer(0);
		worldline = new WorldlineServer(0);
		System.setProperty("zaldaro.hosts", server.hosts() + "," + gsis.hosts() + "," + worldline.hosts());
		terminalApp(); // the Worldline terminal app is installed; the Viva app is answered as any started activity
		// A new temporary folder per Host, so the printer file starts empty for each test.
		btDir = Files.createTempDirectory("zaldaro-bt").toFile();
		System.setProperty("zaldaro.bluetooth.dir", btDir.getPath());
		System.setProperty("zaldaro.print.dir", Files.createTempDirectory("zaldaro-print").toString()); // the print service stand-in's jobs
	}

	public void close() {
		server.stop();
		worldline.stop();
		gsis.stop();
	}

	/** Android runs each start in a new process: the classes of the app and its runtime get back their first static state. */
	static void newProcess() throws Exception {
		// After the first call, every recorded field gets its first value back. Collections and
		// maps are refilled in place from the copies, so references held elsewhere see the reset,
		// and non-final fields are also reassigned.
		if (fresh != null) {
			for (Map.Entry<Field, Object[]> e : fresh.entrySet()) {
				Object v = e.getValue()[0], copy = e.getValue()[1];
				if (v instanceof Collection<?> c) { c.clear(); ((Collection<Object>) c).addAll((Collection<?>) copy); }
				if (v instanceof Map<?, ?> m) { m.clear(); ((Map<Object, Object>) m).putAll((Map<?, ?>) copy); }
				if (!Modifier.isFinal(e.getKey().getModifiers())) e.getKey().set(null, v);
			}
			return;
		}
		// The first call scans the class folder that holds main and records each static field's
		// value.
		fresh = new HashMap<>();
		// Three getParent calls climb from sk/zaldaro/main.class to the class root, so
		// root/sk/zaldaro/main.class gives root.
		Path root = Paths.get(Host.class.getClassLoader().getResource("sk/zaldaro/main.class").toURI()).getParent().getParent().getParent();
		try (Stream<Path> s = Files.walk(root)) {
			for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".class"))::iterator) {
				// sk/zaldaro/main.class becomes sk.zaldaro.main.
				String n = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
				// Loading with initialization runs each class's static initializers, so the
				// recorded values are the ones a new process starts with.
				for (Field f : Class.forName(n, true, Host.class.getClassLoader()).getDeclaredFields()) {
					if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
					f.setAccessible(true);
					Object v = f.get(null), copy = v instanceof Collection<?> c ? new ArrayList<>(c) : v instanceof Map<?, ?> m ? new HashMap<>(m) : null;
					// A final field that is not a collection or map is skipped, since it can be
					// neither reassigned nor refilled; a final collection is kept and refilled.
					if (copy != null || !Modifier.isFinal(f.getModifiers())) fresh.put(f, new Object[] {v, copy});
				}
			}
		}
	}

	/** Taps the launcher icon: main is created, started, resumed and shown; then the host runs until the app is idle. */
	public main launch() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, main.class.getName());
		// The lifecycle runs in launch order, and visible attaches the window so that the views
		// are laid out and shown.
		controller = Robolectric.buildActivity(main.class, i).create().start().postCreate(null).resume().visible();
		// 200 ms lets startup timers and the services that were started run before the test looks
		// at the screen.
		pass(200);
		return activity();
	}

	public main activity() {
		return controller.get();
	}

	/** Starts the services that the app asked for (the starter first) and destroys those it stopped; true if any. */
	boolean services() {
		List<Intent> started = new ArrayList<>();
		// Drains the queue of start requests made since the last call.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i);
		// A stable sort with false first: the starter runs first, and the others keep their
		// request order.
		started.sort(Comparator.comparing(i -> !i.getComponent().getClassName().endsWith(".starter")));
		for (Intent i : started) {
			String c = i.getComponent().getClassName();
			ServiceController<?> sc = services.get(c);
			try {
				// A service is created once and kept; later starts only deliver onStartCommand
				// with the new intent.
				if (sc == null) services.put(c, sc = Robolectric.buildService(Class.forName(c).asSubclass(Service.class), i).create());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("no service " + c);
			}
			sc.withIntent(i).startCommand(0, 0);
		}
		boolean any = !started.isEmpty();
		// any turns true for each stop too, so pass loops again after a destroy.
		for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; any = true) {
			ServiceController<?> sc = services.remove(i.getComponent().getClassName());
			if (sc != null) sc.destroy();
		}
		return any;
	}

	/** Lets ms of the app's time pass (timers, Sleep, delayed posts), giving background threads (HTTP) real time too. */
	public void pass(long ms) {
		for (long t = 0; ; t += STEP) {
			// Idling and starting services alternate until none is requested, because a service
			// start can post work that starts further services.
			do shadowOf(Looper.getMainLooper()).idle(); while (services());
			// Checked after idling, so pass(0) drains only what is due now and never advances the
			// clock.
			if (t >= ms) return;
			try {
				Thread.sleep(3);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Advances the clock by at most STEP, with the last step shortened: pass(120) idles at
			// 0, 50, 100 and 150 and advances 50, 50 and 20.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(STEP, ms - t)));
		}
	}

	public void idle() {
		pass(0);
	}

	/** Lets time pass until done holds, at most ms; answers whether it holds. */
	public boolean until(BooleanSupplier done, long ms) {
		// Checked before any time passes, so a condition that already holds costs nothing; with ms
		// 3000 there are at most 60 steps of 50 ms before the answer is false.
		for (long t = 0; !done.getAsBoolean(); t += STEP) {
			if (t >= ms) return false;
			pass(STEP);
		}
		return true;
	}

	/** While a modal dialog waits, the app's messages go on (a nested loop) and r runs until it is answered (r should tap one of its buttons). */
	public void onDialog(Runnable r) {
		// pump is a static field, so the hook applies to every later modal dialog until it is
		// replaced or reset.
		Msgbox.pump = () -> {
			idle();
			r.run();
		};
	}

	/** Taps a button of the dialog on top (DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL). */
	public void answer(int which) {
		List<Dialog> ds = dialogs();
		// The last showing dialog is taken as the top one, and it must be an AlertDialog.
		tap(((AlertDialog) ds.get(ds.size() - 1)).getButton(which));
	}

	public List<Dialog> dialogs() {
		List<Dialog> r = new ArrayList<>();
		// The shadow's list can include dialogs that are no longer showing, so only those still
		// showing count.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) r.add(d);
		return r;
	}

	List<View> roots() {
		List<View> r = new ArrayList<>(List.of(activity().getWindow().getDecorView()));
		for (Dialog d : dialogs()) r.add(d.getWindow().getDecorView());
		return r;
	}

	/** Lists the views on screen, the activity's then the dialogs': named ones (hidden too), texts, images and what takes a tap. */
	public List<View> list() {
		views.clear();
		for (View r : roots()) walk(r);
		return views;
	}

	private void walk(View v) {
		boolean shown = v.getVisibility() == View.VISIBLE;
		// Named views are kept even when hidden, so find and screen(true) can report them; unnamed
		// ones are kept only when visible and of a kind a test reads or taps.
		if (name(v) != null || shown && (v instanceof TextView || v instanceof Spinner || v instanceof ImageView || v.isClickable() || v.isLongClickable()))
			views.add(v);
		// There is no descent into hidden groups or into a Spinner, whose inner item view belongs
		// to the spinner.
		if (shown && v instanceof ViewGroup g && !(v instanceof Spinner))
			for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i));
	}

	/** The listing as text; short: only what shows, several to a line. */
	public String screen(boolean full) {
		list();
		StringBuilder s = new StringBuilder();
		int line = 0;
		for (int n = 0; n < views.size(); n++) {
			View v = views.get(n);
			if (full) {
				int[] xy = new int[2];
				v.getLocationInWindow(xy);
				float d = v.getResources().getDisplayMetrics().density;
				s.append(describe(n, v)).append(v.isShown() ? "" : " hidden").append(v.isEnabled() ? "" : " disabled")
					.append(String.format(" @%.0f,%.0f %.0fx%.0f%n", xy[0] / d, xy[1] / d, v.getWidth() / d, v.getHeight() / d));
			} else if (v.isShown()) {
				String e = describe(n, v);
				// Wraps before an entry would push the line past 110 characters; each entry counts
				// its length plus three for the separator.
				if (line > 0 && line + e.length() > 110) { s.append('\n'); line = 0; }
				s.append(line > 0 ? " | " : "").append(e);
				line += e.length() + 3;
			}
		}
		return s.toString().trim();
	}

	String describe(int n, View v) {
		// Anonymous classes have an empty simple name, so their superclass gives the name.
		String t = v.getClass().getSimpleName().isEmpty() ? v.getClass().getSuperclass().getSimpleName() : v.getClass().getSimpleName();
		StringBuilder s = new StringBuilder().append(n).append(' ').append(t);
		if (name(v) != null) s.append(' ').append(name(v));
		// An empty field with a hint shows the hint in brackets, and a spinner shows its selection
		// and its entry count.
		CharSequence x = v instanceof TextView tv ? (tv.length() == 0 && tv.getHint() != null ? "(" + tv.getHint() + ")" : tv.getText())
			: v instanceof Spinner sp ? sp.getSelectedItem() + " (" + sp.getCount() + ")" : null;
		// Newlines become spaces and the text is cut to 40 characters.
		if (x != null && x.length() > 0) s.append(" \"").append(x.toString().replace('\n', ' '), 0, Math.min(x.length(), 40)).append('"');
		if (v instanceof CompoundButton c) s.append(c.isChecked() ? " [x]" : " [ ]");
		return s.toString();
	}

	public static String name(View v) {
		// Names come from the layout loader's map of views built from designer layouts; any other
		// view gives null.
		return LayoutLoader.names.get(v);
	}

	/** The view with this designer name (case-insensitive), the one on screen if several; else a shown view with this text. */
	public View find(String name) {
		List<View> all = new ArrayList<>();
		for (View r : roots()) all(r, all);
		View hidden = null;
		// A shown view is preferred, otherwise the first hidden one in tree order, so a name
		// reused on several panels resolves to the one on screen.
		for (View v : all)
			if (name.equalsIgnoreCase(name(v))) {
				if (v.isShown()) return v;
				if (hidden == null) hidden = v;
			}
		if (hidden != null) return hidden;
		for (View v : all) // a view with no name, such as a dialog's button, by its text
			if (v.isShown() && v instanceof TextView t && name.equals(t.getText().toString())) return v;
		throw new NoSuchElementException("no view " + name);
	}

	/** Whether a view with this designer name is on screen. */
	public boolean shows(String name) {
		try {
			// A view that is found but hidden answers false.
			return find(name).isShown();
		} catch (NoSuchElementException e) {
			return false;
		}
	}

	static void all(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), out);
	}

	/** The view itself or the first inside it of class c, or null. */
	public static <T> T inside(View v, Class<T> c) {
		List<View> all = new ArrayList<>();
		all(v, all);
		// The view itself comes first because all adds it before its children.
		for (View x : all) if (c.isInstance(x)) return c.cast(x);
		return null;
	}

	public View view(int n) {
		// Numbers refer to the last listing, which is refreshed here only when it is empty.
		if (views.isEmpty()) list();
		return views.get(n);
	}

	/** A finger's tap: reaches the view, or the nearest one around it that takes taps; an entry of a list is clicked as such. */
	public void tap(View v) {
		// Hidden or disabled views are refused with the reason and the name, as a finger could not
		// reach them.
		touchable(v);
		ViewParent p = v.getParent();
		// An item of a list other than a Spinner is clicked through the list, so the item listener
		// gets its position and id.
		if (p instanceof AdapterView<?> a && !(p instanceof Spinner)) {
			int i = a.getPositionForView(v);
			a.performItemClick(v, i, a.getItemIdAtPosition(i));
		} else {
			while (!v.isClickable() && v.getParent() instanceof View up) v = up;
			v.performClick();
		}
		// Each tap ends with idle, so posted handlers and started services run before the test
		// checks.
		idle();
	}

	public void tap(String name) {
		tap(find(name));
	}

	public void longTap(View v) {
		touchable(v);
		while (!v.isLongClickable() && v.getParent() instanceof View up) v = up;
		v.performLongClick();
		idle();
	}

	static void touchable(View v) {
		// The message tells whether the view was hidden or disabled, followed by its designer
		// name.
		if (!v.isShown() || !v.isEnabled()) throw new IllegalStateException((v.isShown() ? "disabled: " : "not on screen: ") + name(v));
	}

	/** Types text into the edit field (the view or the one inside it), replacing what it holds. */
	public void type(View v, String text) {
		EditText e = inside(v, EditText.class);
		if (e == null) throw new IllegalArgumentException("no edit field");
		touchable(e);
		// Focus comes first, so focus listeners run before the text changes.
		e.requestFocus();
		e.setText(text);
		// The cursor goes to the end, as after typing.
		e.setSelection(e.length());
		idle();
	}

	/** Picks entry index of a combo (a Spinner, the view or inside it) or of a custom list (taps the item's panel). */
	public void pick(View v, int index) {
		Spinner sp = inside(v, Spinner.class);
		if (sp != null) {
			touchable(sp);
			// The spinner posts its selection callback, so one step of time lets it run.
			sp.setSelection(index);
			pass(STEP);
			return;
		}
		ScrollView sv = inside(v, ScrollView.class); // a list's items are the panels inside its scroll view's panel
		// Without a ScrollView the view's own children are the items; going through tap lets a
		// clickable ancestor take the tap when the panel does not.
		tap(((ViewGroup) (sv == null ? v : sv.getChildAt(0))).getChildAt(index));
	}

	/** The back key, to the dialog on top if one shows, else to the activity. */
	public void back() {
		List<Dialog> ds = dialogs();
		// Down and then up, as a key press delivers both.
		for (int a : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			KeyEvent k = new KeyEvent(a, KeyEvent.KEYCODE_BACK);
			if (ds.isEmpty()) activity().dispatchKeyEvent(k);
			else ds.get(ds.size() - 1).dispatchKeyEvent(k);
		}
		idle();
	}

	/** Saves what the screen shows as a PNG: the activity's window, then each dialog centred over it. */
	public void png(File f) throws Exception {
		View root = activity().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		root.draw(c);
		for (Dialog d : dialogs()) {
			View dv = d.getWindow().getDecorView();
			// Saved and restored around each dialog, so one dialog's translation does not carry to
			// the next.
			int save = c.save();
			// Dialog windows are drawn centred, not at their positions on the device.
			c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
			c.restoreToCount(save);
		}
		try (OutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	/** Another app opens a URI that main handles (a payment app's callback): main is singleTask, so it gets it as a new intent. */
	public void uri(String u) {
		// The activity is paused around the new intent and resumed after it, as Android does for a
		// running singleTask activity.
		controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(u)).setClassName(app, main.class.getName())).resume();
		idle();
	}

	/** Installs the Worldline terminal app (by.iba.tapxphone), so that the app finds its launch intent. */
	void terminalApp() throws Exception {
		// The component is registered with a MAIN action and LAUNCHER category filter, which is
		// what a launch-intent lookup for its package matches.
		ComponentName c = new ComponentName("by.iba.tapxphone", "by.iba.tapxphone.MainActivity");
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
	}

	/** The activity last started for a result returns: result code and string extras. */
	public void result(int code, Map<String, String> extras) {
		ShadowActivity sa = shadowOf(activity());
		ShadowActivity.IntentForResult last = null;
		// Drains the queue and keeps only the last request, so earlier pending ones are dropped.
		for (ShadowActivity.IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) last = r;
		if (last == null) throw new IllegalStateException("no activity started for a result");
		Intent data = new Intent();
		// Only string extras; each map entry becomes one putExtra.
		extras.forEach(data::putExtra);
		// Paused while the result is delivered and then resumed, as when the other app returns.
		controller.pause();
		sa.receiveResult(last.intent, code, data);
		controller.resume();
		idle();
	}

	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** What happened since the last call: the app's log (if asked), the new toasts, the activities it started (other apps). */
	public String news(boolean log) {
		StringBuilder s = new StringBuilder();
		List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("B4A");
		// logs advances even when log is false, so lines skipped now are never reported later.
		for (; logs < l.size(); logs++) if (log) s.append("log: ").append(l.get(logs).msg).append(l.get(logs).throwable == null ? "" : " " + l.get(logs).throwable).append('\n');
		List<Toast> shown = shadowOf(app).getShownToasts();
		// The toast's text is read from the field of its shadow.
		for (; toasts < shown.size(); toasts++) s.append("toast: ").append((String) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")).append('\n');
		// Started activities are drained, so each one is reported once.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) s.append("started: ").append(i.toUri(0)).append('\n');
		return s.toString();
	}
}
