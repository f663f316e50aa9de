// Stand-in for the B4A runtime's BA: per-module/class event context, sub lookup, event dispatch, waiters of resumable subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Application applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	static WeakReference<BA> lastActivityBA;
	static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
	static int lastRequestCode;
	static Exception lastException;
	// resumable subs waiting for an event: {event, target, filter, ba, rsub}
	static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	public BA processBA;
	public Context context;
	public Activity activity;
	public Service service;
	public BALayout vg;
	public SharedProcessBA sharedProcessBA;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean activityPaused = true;
	}

	/** Module BA: process BA (processBA == null) or activity BA of a module. */
	public BA(Object context, BALayout vg, BA processBA, String pkg, String className) {
		this.eventsTarget = null;
		this.className = className;
		this.vg = vg;
		if (context instanceof Context) {
			this.context = (Context) context;
			// the process's application (a test's new one when a test starts the app again)
			applicationContext = (Application) this.context.getApplicationContext();
			anywheresoftware.b4a.keywords.Common.Density = applicationContext.getResources().getDisplayMetrics().density;
		}
		if (context instanceof Activity) {
			activity = (Activity) context;
			lastActivityBA = new WeakReference<BA>(this);
		}
		if (context instanceof Service)
			service = (Service) context;
		if (processBA == null) {
			this.processBA = this;
			sharedProcessBA = new SharedProcessBA();
		} else {
			this.processBA = processBA;
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** Class BA: events go to the instance eventsTarget. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		context = parent.context;
		activity = parent.activity;
		service = parent.service;
		vg = parent.vg;
		processBA = parent.processBA;
		sharedProcessBA = parent.sharedProcessBA;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods()) {
			String n = m.getName();
			if (n.startsWith("_") && Modifier.isPublic(m.getModifiers()) && !m.isSynthetic()) {
				m.setAccessible(true);
				htSubs.put(n.substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	Object waitKey() {
		return eventsTarget != null ? eventsTarget : processBA;
	}

	public static void addWaiter(String event, BA ba, ResumableSub rs, Object filter) {
		waiters.add(new Object[] {event.toLowerCase(cul), ba.waitKey(), filter, ba, rs});
	}

	public static void resume(BA ba, ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	/** Resumes the subs waiting (Wait For "complete") for rs. */
	public static void completed(ResumableSub rs) {
		for (Iterator<Object[]> it = waiters.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[2] == rs && "complete".equals(w[0])) {
				it.remove();
				resume((BA) w[3], (ResumableSub) w[4], new Object[] {rs.returnValue});
				return;
			}
		}
	}

	static RuntimeException toRuntime(Throwable e) {
		if (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		if (e instanceof RuntimeException)
			return (RuntimeException) e;
		if (e instanceof Error)
			throw (Error) e;
		return new RuntimeException(e);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause is ignored in this stub, so events still reach the subs while the activity
	 * is paused, unlike the B4A runtime, which skips them then unless it is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
		String ev = event.toLowerCase(cul);
		if (params == null)
			params = new Object[0];
		Object key = waitKey();
		for (Iterator<Object[]> it = waiters.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (ev.equals(w[0]) && w[1] == key && (w[2] == null || w[2] == sender)) {
				it.remove();
				resume((BA) w[3], (ResumableSub) w[4], params);
				return null;
			}
		}
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(ev);
			if (m == null) {
				if (throwIfMissing)
					throw new RuntimeException("Sub " + ev + " was not found (" + className + ").");
				return null;
			}
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertArgs(m.getParameterTypes(), params));
		} catch (Throwable e) {
			throw toRuntime(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	/** Fits the event's values to the sub's parameter types (missing ones get defaults). */
	public static Object[] convertArgs(Class<?>[] types, Object[] params) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object v = i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (t.isPrimitive()) {
				if (v instanceof Character && t != char.class)
					v = (int) (Character) v;
				if (v == null)
					v = t == boolean.class ? Boolean.FALSE : t == char.class ? (Object) (char) 0 : (Object) 0;
				if (v instanceof Number) {
					Number n = (Number) v;
					v = t == double.class ? (Object) n.doubleValue() : t == float.class ? (Object) n.floatValue()
							: t == long.class ? (Object) n.longValue() : t == short.class ? (Object) n.shortValue()
							: t == byte.class ? (Object) n.byteValue() : (Object) n.intValue();
				}
			} else if (t == String.class && v != null && !(v instanceof String))
				v = ObjectToString(v);
			args[i] = v;
		}
		return args;
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwIfMissing, params);
			}
		});
	}

	/** Runs the module's hook sub of that name when it has one; true when it handled the call. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs == null ? null : htSubs.get(hook.toLowerCase(cul));
		if (m == null)
			return false;
		try {
			return Boolean.TRUE.equals(m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target,
					convertArgs(m.getParameterTypes(), args == null ? new Object[0] : args)));
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.activityPaused = paused;
	}

	/** The main activity's BA, or null. */
	public BA getActivityBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		if (a == null && lastActivityBA != null)
			a = lastActivityBA.get();
		return a;
	}

	/** The activity shown now (the latest activity BA's), used for dialogs and activity starts. */
	public static Exception getLastException() {
		return lastException;
	}

	public static Activity currentActivity() {
		BA a = lastActivityBA == null ? null : lastActivityBA.get();
		return a == null ? null : a.activity;
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		Activity a = currentActivity();
		if (a == null)
			a = activity;
		if (a == null)
			throw new RuntimeException("startActivityForResult needs an activity");
		int code = lastRequestCode = (lastRequestCode + 1) & 0xffff;
		resultCallbacks.put(code, callback);
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult cb = resultCallbacks.remove(requestCode);
		if (cb != null)
			cb.ResultArrived(resultCode, data);
	}

	/** Kept for the whole process (Common.LastException reads it). */
	public void setLastException(Exception e) {
		lastException = e;
	}

	/** The static processBA of a module (service or activity class), or null when it has not started. */
	public static BA findProcessBA(Class<?> moduleClass) {
		try {
			java.lang.reflect.Field f = moduleClass.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static void Log(String s) {
		Log.i("B4A", s);
	}

	public static void LogInfo(String s) {
		Log.i("B4A", s);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		if (Double.isNaN(d) || Double.isInfinite(d))
			return Double.toString(d);
		return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float f) {
		return f == Math.rint(f) ? NumberToString((double) f) : new BigDecimal(Float.toString(f)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double)
			return NumberToString((double) (Double) o);
		if (o instanceof Float)
			return NumberToString((float) (Float) o);
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		String s = String.valueOf(o);
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	/** Index of the first value equal to o (numbers by value), or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number ? ((Number) o).doubleValue() == ((Number) v).doubleValue()
					: o == null ? v == null : o.equals(v))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String s) {
		try {
			return Enum.valueOf(c, s);
		} catch (IllegalArgumentException e) {
			return Enum.valueOf(c, s.toUpperCase(cul));
		}
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public Object returnValue;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		Object Get(int index);

		int getSize();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.TYPE, ElementType.METHOD})
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.TYPE})
	public @interface Version {
		float value();
	}
}
