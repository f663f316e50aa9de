// Stand-in for the B4A runtime's Common: the language keywords (Sleep, Wait For, CallSub, dialogs, Log, conversions...).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
	// holders: always null, their members are static
	public static File File;
	public static DateTime DateTime;
	public static Colors Colors;
	public static Bit Bit;
	public static Regex Regex;
	public static DialogResponse DialogResponse;
	public static TypefaceWrapper Typeface;
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	static ProgressDialog progress;

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resume(ba, rs, null);
			}
		}, Math.max(0, ms));
	}

	/** Wait For: rs resumes when event is raised on ba's target (by sender filter), or when the filter sub completes. */
	public static void WaitFor(String event, final BA ba, final BA.ResumableSub rs, Object filter) {
		if (filter instanceof ResumableSubWrapper)
			filter = ((ResumableSubWrapper) filter).getObject();
		if (filter instanceof BA.ResumableSub && ((BA.ResumableSub) filter).completed) {
			final Object v = ((BA.ResumableSub) filter).returnValue;
			BA.handler.post(new Runnable() {
				public void run() {
					BA.resume(ba, rs, new Object[] {v});
				}
			});
			return;
		}
		BA.addWaiter(event, ba, rs, filter);
	}

	public static void ReturnFromResumableSub(final BA.ResumableSub rs, Object value) {
		rs.completed = true;
		rs.returnValue = value;
		BA.handler.post(new Runnable() {
			public void run() {
				BA.completed(rs);
			}
		});
	}

	/** The BA that receives calls for a component: a class instance's ba, or a module class's process BA. */
	static BA targetBA(Object component) {
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		if (component instanceof Class)
			return BA.findProcessBA((Class<?>) component);
		if (component instanceof BA)
			return (BA) component;
		return null;
	}

	static Object callSub(BA ba, Object component, String sub, Object... args) {
		BA t = targetBA(component);
		if (t == null)
			return null;
		return t.raiseEvent2(ba == null ? null : ba.eventsTarget, true, sub, false, args);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(ba, component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(ba, component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(ba, component, sub, arg1, arg2);
	}

	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				callSub(ba, component, sub);
			}
		});
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA t = targetBA(component);
		return t != null && t.subExists(sub);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static B4AException LastException(BA ba) {
		return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), BA.getLastException());
	}

	static Activity activity(BA ba) {
		Activity a = BA.currentActivity();
		if (a == null && ba != null)
			a = ba.activity;
		if (a == null)
			throw new IllegalStateException("no activity to show the dialog");
		return a;
	}

	static AlertDialog.Builder builder(CharSequence message, CharSequence title, BA ba) {
		return new AlertDialog.Builder(activity(ba)).setTitle(title).setMessage(message);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Modal: shows the dialog and pumps until a button is pressed; answers a DialogResponse value. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		final boolean[] done = {false};
		final int[] result = {anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL};
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
				done[0] = true;
			}
		};
		AlertDialog.Builder b = builder(message, title, ba);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(activity(ba).getResources(), icon));
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				done[0] = true; // dismissed without a button: CANCEL
			}
		});
		Dialog d = b.show();
		Msgbox.track(d);
		Msgbox.waitFor(done, title);
		return result[0];
	}

	/** Shows the dialog and returns it; a press raises msgbox_result(result) on ba with the dialog as sender. */
	public static Object MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		final Dialog[] dlg = new Dialog[1];
		dlg[0] = builder(message, title, ba).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(dlg[0], "msgbox_result", which);
			}
		}).show();
		return dlg[0];
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(activity(ba));
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null && progress.isShowing())
			progress.dismiss();
		progress = null;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** The Log keyword. */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	static Context context(BA ba) {
		Activity a = BA.currentActivity();
		return a != null ? a : BA.applicationContext;
	}

	static Intent moduleIntent(Context c, Object module) throws ClassNotFoundException {
		if (module instanceof Intent)
			return (Intent) module;
		if (module instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) module).getObject() instanceof Intent)
			return (Intent) ((AbsObjectWrapper<?>) module).getObject();
		Class<?> cls = module instanceof Class ? (Class<?>) module
				: Class.forName(c.getPackageName() + "." + String.valueOf(module).toLowerCase(BA.cul));
		return new Intent(c, cls);
	}

	/** module: an Intent (or its wrapper), an activity class or its name. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context c = context(ba);
		Intent i = moduleIntent(c, activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		Context c = BA.applicationContext;
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startRequested = true;
		c.startService(moduleIntent(c, service));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		Context c = BA.applicationContext;
		c.stopService(moduleIntent(c, service));
	}

	/** $"..."$ smart strings: "" (plain), "date", "time", "datetime". */
	public static String SmartStringFormatter(String format, Object value) {
		String f = format.toLowerCase(BA.cul);
		if (f.equals("date"))
			return anywheresoftware.b4a.keywords.DateTime.Date((long) BA.ObjectToNumber(value));
		if (f.equals("time"))
			return anywheresoftware.b4a.keywords.DateTime.Time((long) BA.ObjectToNumber(value));
		if (f.equals("datetime")) {
			long t = (long) BA.ObjectToNumber(value);
			return anywheresoftware.b4a.keywords.DateTime.Date(t) + " " + anywheresoftware.b4a.keywords.DateTime.Time(t);
		}
		// Any other format gives the plain string in this stub, unlike B4A, whose smart strings
		// also take number formats such as "1.2" and "xml" escaping.
		return BA.ObjectToString(value);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Round2(double d, int digits) {
		if (Double.isNaN(d) || Double.isInfinite(d))
			return d;
		return BigDecimal.valueOf(d).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	/** A one-character string (so that Chr(a) + Chr(b) concatenates). */
	public static String Chr(int code) {
		return String.valueOf((char) code);
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean IsNull(Object o) {
		return o == null;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}
}
