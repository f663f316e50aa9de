// Stand-in for the B4A runtime's ServiceHelper: service plumbing and the start protocol of the starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Once per process, before the first service helper: nothing to prepare here. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
		/** A service start was asked for (startService): the created service keeps running. */
		public static boolean startRequested;

		static Class<?> starterClass(Context c) throws ClassNotFoundException {
			return Class.forName(c.getPackageName() + ".starter");
		}

		/** True when the starter runs already (the caller goes on); else queues r and starts the starter. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable r, boolean nothing) {
			try {
				Class<?> c = starterClass(activity);
				if (BA.findProcessBA(c) != null)
					return true;
				waitForLayouts.add(r);
				startRequested = true;
				activity.startService(new Intent(activity, c));
				return false;
			} catch (ClassNotFoundException e) {
				return true; // no starter service in this app
			}
		}

		/** From the starter's onCreate: runs the queued starts; false = nobody asked for the service. */
		public static boolean runWaitForLayouts() {
			boolean ran = !waitForLayouts.isEmpty();
			ArrayList<Runnable> rs = new ArrayList<Runnable>(waitForLayouts);
			waitForLayouts.clear();
			for (Runnable r : rs)
				r.run();
			boolean wanted = ran || startRequested;
			startRequested = false;
			return wanted;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
			waitForLayouts.clear();
		}

		/** The service is ready: runs the start now. */
		public static boolean onStartCommand(BA processBA, Runnable r) {
			if (processBA == null)
				return false;
			r.run();
			return true;
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
			startRequested = true;
			context.startService(intent);
		}
	}
}
