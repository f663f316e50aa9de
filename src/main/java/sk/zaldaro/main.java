/*
 * Hosts the app's single full-screen Android activity and turns its lifecycle callbacks into named
 * runtime events (activity_create, activity_resume, activity_pause, key, menu and permission
 * events) raised through processBA, which land in the static underscore methods further down.
 * Creation happens in two phases: onCreate installs an empty BALayout and WaitForLayout polls
 * until that layout has a size, then afterFirstLayout runs the process and instance globals and
 * raises activity_create followed by activity_resume. During create, the SQLite file is copied
 * from assets when absent, upgraded column by column, seeded with default rows and read into the
 * static fields that the rest of the app shares. On every resume, the starting intent is checked
 * for the result of an external card payment or refund, flagged by _ispayingviva or _isrefundviva,
 * and the outcome is written onto pages held by the b4xpages module.
 */
package sk.zaldaro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import ba.uri.androidneturi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem. All app-wide
 * state is kept in static fields so it outlives any one instance; instance fields hold only this
 * instance's layout, BA, wrapper and menu list, all rebuilt when the activity is recreated.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set, so null means
	 * no instance is in the foreground, which isAnyActivityVisible reports. The static event
	 * methods below dereference it without a check, so they may only run while an instance is
	 * current.
	 */
	public static main mostCurrent;
	/**
	 * Shared between onCreate and WaitForLayout: reset to false for each new instance and set to
	 * true once the layout has a non-zero size. This stops the polling runnable and makes
	 * afterFirstLayout run exactly once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the first-time flag and then cleared, so every recreated instance sees false.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so module defaults are applied once per process; a second
	 * instance must not reset the shared database handle, parameters and page objects.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate of the process and reused by every later
	 * instance; every event in this class is raised through it, so it must exist before any other
	 * callback runs.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it differs from the new instance, keeping at most one live instance; the reference is
     * weak so this field alone cannot keep a paused activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused, and the pause log line says the activity is not paused.
     */
    public static boolean dontPause;
        /**
         * Cached result of subExists for activity_keypress; null until the first key-down, so the
         * lookup runs once per instance instead of on every key.
         */
        private Boolean onKeySubExist = null;
    /**
     * Same caching as onKeySubExist, for activity_keyup in onKeyUp.
     */
    private Boolean onKeyUpSubExist = null;

	/**
	 * True only while _activity_actionbarhomeclick is forwarding the click to the b4xpages
	 * delegate, so code reached from that call can tell it came from the home button.
	 */
	public static boolean _actionbarhomeclicked;
	public static String _compafm = "";
	public static String _comparithmos = "";
	public static String _compcity = "";
	public static String _compdoy = "";
	public static String _compepaggelma = "";
	public static String _compname = "";
	public static String _compodos = "";
	public static String _comptel = "";
	public static String _comptitle = "";
	public static String _comptk = "";
	/**
	 * Set to the internal files directory by _process_globals; together with _dbfilename it
	 * locates the SQLite file that _activity_create copies from assets and opens into _sql1.
	 */
	public static String _dbfiledir = "";
	public static String _dbfilename = "";
	public static String _deviceid = "";
	public static String _gsischeckafmcalledby = "";
	public static String _gsischeckafmpassword = "";
	public static String _gsischeckafmusername = "";
	public static String _iminid = "";
	/**
	 * Loaded from G_CONFIG.isDemo by _loadparameters; only a stored value of 1 makes it true.
	 */
	public static boolean _isdemo;
	/**
	 * Checked and cleared at the top of _activity_resume: while it is set, the next resume treats
	 * the starting intent's data as a payment result, taking the success path when it contains
	 * status=success and the failure path otherwise.
	 */
	public static boolean _ispayingviva;
	/**
	 * Checked by _activity_resume only when _ispayingviva is false; it is cleared in both refund
	 * outcomes.
	 */
	public static boolean _isrefundviva;
	public static boolean _istablet;
	/**
	 * Set before each field of a payment result is read so the toast in that field's catch block
	 * names the field that failed; after the success path it holds the label of the last field
	 * read.
	 */
	public static String _iverrorvivamsg = "";
	public static String _ivfilename = "";
	public static int _ivitemtype;
	/**
	 * Starts at 1 in _process_globals. Only 0 and 1 are handled by the switches in
	 * _activity_resume; any other value is reset to 0 there.
	 */
	public static int _ivkeyboardtype;
	public static double _ivmaxprice;
	public static int _ivprintwidth;
	public static String _ivqrcodename = "";
	public static ccustomers _ivselectcustomer;
	public static int _ivselectedbank;
	public static cparastatika _ivselectedparastatiko;
	public static String _ivterminalid = "";
	/**
	 * List of ctmimata objects rebuilt from all rows of G_TMIMATA each time _loadparameters runs.
	 */
	public static List _ivtmimata;
	public static int _parbranch;
	public static String _paremail = "";
	public static String _parpassword = "";
	public static String _parsubkey = "";
	public static RuntimePermissions _rp;
	public static String _shared = "";
	/**
	 * Single SQLite connection used by every static method here. It is constructed in
	 * _process_globals but opened only in _activity_create, which must happen before
	 * _tablecolumnexists or _loadparameters runs.
	 */
	public static SQL _sql1;
	public static String _triasurl = "";
	/**
	 * Loaded from G_CONFIG.gc_use1155, true only for a stored 1; when a payment returns without
	 * success and this is set, _activity_resume calls the starter's _parochoscancelpayment.
	 */
	public static boolean _use1155;
	/**
	 * The four rates are set to 6, 13, 24 and 36 by _process_globals and again by _loadparameters
	 * when E_VATFACTOR has no rows; otherwise they come from that table's first row.
	 */
	public static double _vatkanoniko;
	public static double _vatmeiomeno;
	public static double _vatxamilo;
	public static double _vatypsilo;
	public static String _wordlinebankuid = "";
	public static String _wordlineemail = "";
	public static String _wordlineoperation = "";
	public static String _wordlineterminal = "";
	public static String _wordlinetoken = "";

	public Common __c = null;
	/**
	 * Replaced by a new object in _globals each time an instance is built; it is initialised and
	 * registered with b4xpages under pgB4XMainPage only when activity_create reports the first
	 * time.
	 */
	public b4xmainpage _pgb4xmainpage = null;
	public esc_pos _esc_pos = null;
	public encoding _encoding = null;
	public dateutils _dateutils = null;
	public starter _starter = null;
	public offlinetimer _offlinetimer = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

        @Override
	 public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first onCreate of the process builds processBA and hands the display density to
        // BALayout for dip scaling; later onCreates reuse it and instead finish any instance still
        // referenced by previousOne.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sk.zaldaro", "sk.zaldaro.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// p != this keeps the check from finishing the instance that is being created right
			// now.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused from here until afterFirstLayout (or a posted ResumeMessage) unpauses it,
        // covering the gap while the layout has no size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        // requestFeature must be called before setContentView or Android throws, which is why the
        // no-title and fullscreen setup precede installing the layout.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The previous instance's BA is dropped from the shared process BA; afterFirstLayout
        // stores a weak reference to this instance's BA in its place.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The new layout has no size yet, so views cannot be placed; WaitForLayout re-posts itself
        // on the main handler every 5 ms until a layout pass has happened. It is posted here only
        // when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static so a queued run holds no reference to a particular instance; it always acts on
	 * whatever mostCurrent is when it runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the layout was already handled or when no instance is current, for
			// example after the activity paused while waiting.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means no layout pass has run yet; try again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the first measured size into the layout params, so from here on the root
            // layout carries fixed pixel dimensions rather than the parameters it was created
            // with.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Second phase of creation: builds this instance's BA and activity wrapper, runs process
     * globals once and instance globals every time, then raises activity_create and, if this
     * instance is still current, activity_resume.
     */
    private void afterFirstLayout() {
        // Another instance may have become current while WaitForLayout was polling; only the
        // current one builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sk.zaldaro", "sk.zaldaro.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset so views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the shell receives SHELL once per process and CREATE for every instance,
        // and the activity wrapper is re-initialised for it before the globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sk.zaldaro.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before instance globals and before activity_create, since
        // _activity_create relies on _sql1, _dbfiledir, _dbfilename and _rp that _process_globals
        // sets up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this instance (for example when no database file is found) or
		// another instance can take over, so resume is raised only while this one is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 and up, so Android
        // rebuilds the options menu from the items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	 /**
	  * Menu items are only collected here; they become real menu entries in onCreateOptionsMenu,
	  * so items added after the menu was built show only once the menu is created again.
	  */
	 @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection only when the app handles
            // activity_actionbarhomeclick; any failure is printed and menu building carries on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                    }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely and the collected items are
		// not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, returning false tells Android to show no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are pushed to the action bar; the reflective
                    // call keeps the code working below API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture, so an item registered with
			// event name Save raises save_click when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id is handled as the action-bar home click: the event is raised and the
    // selection consumed. Other items fall through to the default handling, since their clicks
    // reach the per-item listeners.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored; returning true always lets the menu be shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
     super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the app defines a handler for it, so focus changes cost
       // nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Holds the lower-cased event name of one menu item and raises eventName plus _click with the
     * item title as the sender; it always reports the click as consumed.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Raises activity_keypress either at once through runDirectly or later through run, using the
	 * key code stored in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of null or true means the key was consumed. A false result for the back
		 * key finishes the activity, so a handler that returns false on back closes it; for any
		 * other key false falls through to Android's default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Resolved on the first key-down only and reused afterwards.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled asynchronously on newer devices
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// On API 18 and newer the back key is handled by posting: Android is told at once
				// that the key was consumed, and the handler's later answer only decides whether
				// finish() runs.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously so the handler's answer decides whether
				// Android also processes the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		// Key-up handling mirrors key-down without the back-key special case: a null or true
		// result from activity_keyup consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {	
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent() return the newest intent, so the payment-result handling in
		// _activity_resume, which runs on the following resume, reads the data this intent
		// carries.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; that is what makes isAnyActivityVisible false and
        // makes a pending WaitForLayout or ResumeMessage do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed there is nothing left for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised inline so activity_resume runs after Android's onResume
        	// has returned; ResumeMessage drops the event if a different instance became current
        	// in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance only weakly, so a queued message never keeps a finished activity
     * in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			// Skips the resume when no instance is current or the current one is not the instance
			// that posted this message.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result goes to processBA first with its data intent; the hook then receives only
         // the request and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates a new main page object for
		// this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission; a grant result of 0 is
        // passed as true and any other value as false, so a request for two permissions raises two
        // events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
public static boolean isAnyActivityVisible() {
    return mostCurrent != null;
}
public static String _activity_actionbarhomeclick() throws Exception{
// The flag brackets the delegate call: it is true while the click is being handled and false again
// afterwards.
_actionbarhomeclicked = true;
mostCurrent._b4xpages._delegate._activity_actionbarhomeclick();
_actionbarhomeclicked = false;
return "";
}
/**
 * Runs for every new instance: builds the page manager, prepares and upgrades the database, loads
 * parameters and finally shows the main page. The main page is added only on the first call of the
 * process, and the table upgrades and seed inserts are repeated on every call but only change
 * anything when something is missing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
b4xpagesmanager _mgr = null;
JavaObject _jo = null;
_mgr = new b4xpagesmanager();
_mgr._initialize(mostCurrent.activityBA,main.mostCurrent._activity);
// Registered under pgB4XMainPage, the same name _showpage uses at the end of this method.
if (_firsttime) { 
mostCurrent._pgb4xmainpage._initialize(mostCurrent.activityBA);
mostCurrent._b4xpages._addpage(mostCurrent.activityBA,"pgB4XMainPage",(Object)(mostCurrent._pgb4xmainpage));
 };
// copy the bundled database on first run
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_dbfiledir,_dbfilename))) { 
// The copy in internal storage decides: once it exists it is opened as it is and never replaced
// from assets. When neither copy exists an error box is shown and the activity is finished, and
// the Initialize call below is still reached in every branch.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbfilename)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbfilename,_dbfiledir,_dbfilename);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No db file found!"),BA.ObjectToCharSequence("Error!"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
// The False argument is CreateIfNecessary, so opening relies on the file already being present in
// _dbfiledir.
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
 }else {
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
 };
// The default locale is forced before the date format is set and before numbers are formatted, so
// later locale-sensitive formatting in the process follows US conventions whatever the device
// language.
_jo = new JavaObject();
// Locale.setDefault(Locale.US)
_jo.InitializeStatic("java.util.Locale").RunMethod("setDefault", new Object[]{_jo.GetField("US")});
// This pattern is used by DateTime.Date and DateTime parsing app-wide: year-month-day, then
// 24-hour time with seconds, as the log line just after shows.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
anywheresoftware.b4a.keywords.Common.LogImpl("7131103",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
// G_TMIMATA is created with its base columns only; the ALTER steps below add the rest, so a new
// table and an old one end up with the same columns. It must exist before its columns are checked,
// since a missing table reports no columns at all.
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS G_TMIMATA (gt_id Integer PRIMARY KEY,  gt_name Text,  gt_vat_class Integer,  gt_tm_no Text,  gt_type Integer)");
// schema upgrades for older databases
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","parBranch"))) { 
// Each upgrade step adds one nullable column only when _tablecolumnexists does not find it, so the
// whole sequence can run on every launch and changes nothing once the schema is current.
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD parBranch INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131111","new column added (parBranch)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","wlOperation"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD wlOperation TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131116","new column added (wlOperation)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_rrn"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_rrn TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131121","new column added (etp_rrn)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","printerMAC"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD printerMAC TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131126","new column added (printerMAC)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","printerName"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD printerName TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131131","new column added (printerName)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_datatransId"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_datatransId TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131136","new column added (etp_datatransId)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_datatid"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_datatid TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131141","new column added (etp_datatid)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_dataauthcode"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_dataauthcode TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131146","new column added (etp_dataauthcode)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_dataverifmethod"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_dataverifmethod TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131151","new column added (etp_dataverifmethod)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_dataaccounno"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_dataaccounno TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131156","new column added (etp_dataaccounno)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_dataammount"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_dataammount TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131161","new column added (etp_dataammount)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_datashortordercode"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_datashortordercode TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131166","new column added (etp_datashortordercode)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_parochosTimestamp"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_parochosTimestamp TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131171","new column added (etp_parochosTimestamp)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_parochosSignature"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_parochosSignature TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131176","new column added (etp_parochosSignature)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_parochosAmount"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_parochosAmount Double NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131181","new column added (etp_parochosAmount)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_parochosExternalSystemId"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_parochosExternalSystemId TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131186","new column added (etp_parochosExternalSystemId)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_parochostransid"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_parochostransid TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131191","new column added (etp_parochostransid)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANSACTIONS","et_delayedProcessCode"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANSACTIONS ADD et_delayedProcessCode TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131196","new column added (et_delayedProcessCode)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_TMIMATA","gt_limit"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_TMIMATA ADD gt_limit Double NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131201","new column added (gt_limit)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_TMIMATA","gt_vatexem"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_TMIMATA ADD gt_vatexem INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131206","new column added (gt_vatexem)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_TMIMATA","gt_vatexemUBL"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_TMIMATA ADD gt_vatexemUBL TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131211","new column added (gt_vatexemUBL)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_TMIMATA","gt_isTelh"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_TMIMATA ADD gt_isTelh INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131216","new column added (gt_isTelh)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_TMIMATA","gt_telhCategory"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_TMIMATA ADD gt_telhCategory INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131221","new column added (gt_telhCategory)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_TMIMATA","gt_full_name"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_TMIMATA ADD gt_full_name TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131226","new column added (gt_full_name)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","gc_bank"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD gc_bank INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131231","new column added (gc_bank)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_ITEMS","eti_type"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_ITEMS ADD eti_type INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131239","new column added (eti_type)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_ITEMS","eti_vatexem"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_ITEMS ADD eti_vatexem INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131244","new column added (eti_vatexem)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_ITEMS","eti_vatexemUBL"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_ITEMS ADD eti_vatexemUBL TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131249","new column added (eti_vatexemUBL)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_ITEMS","eti_isTelh"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_ITEMS ADD eti_isTelh INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131254","new column added (eti_isTelh)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_ITEMS","eti_telhCategory"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_ITEMS ADD eti_telhCategory INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131259","new column added (eti_telhCategory)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_PARASTATIKA","epar_invoicetypeUBL"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_PARASTATIKA ADD epar_invoicetypeUBL TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131264","new column added (epar_invoicetypeUBL)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_PARASTATIKA","epar_printagain"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_PARASTATIKA ADD epar_printagain INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131269","new column added (epar_printagain)",0);
 };
// Runs on every launch, not only when the column is added, so any row left with a null
// epar_printagain reads as 0.
_sql1.ExecNonQuery("UPDATE E_PARASTATIKA set epar_printagain = 0 where epar_printagain is null");
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","deviceID"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD deviceID TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131276","new column added (deviceID)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_ITEMS","gt_id"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_ITEMS ADD gt_id INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131281","new column added (gt_id)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","isDemo"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD isDemo INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131286","new column added (isDemo)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_parochosSignatureClearText"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_parochosSignatureClearText TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131291","new column added (etp_parochosSignatureClearText)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_dataordercode"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_dataordercode TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131296","new column added (etp_dataordercode)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANS_PAYMENTS","etp_datareferencenumber"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANS_PAYMENTS ADD etp_datareferencenumber TEXT NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131301","new column added (etp_datareferencenumber)",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","gc_use1155"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD gc_use1155 INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131306","new column added (gc_use1155)",0);
// The backfill runs only on the launch that adds the column: rows existing at that moment get 0,
// while later inserts keep whatever they write.
_sql1.ExecNonQuery("UPDATE G_CONFIG set gc_use1155 = 0");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("G_CONFIG","gc_terminalid"))) { 
_sql1.ExecNonQuery("ALTER TABLE G_CONFIG ADD gc_terminalid Text NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131312","new column added (gc_terminalid)",0);
// Existing rows get an empty terminal id; _loadparameters also turns a null value into an empty
// string.
_sql1.ExecNonQuery("UPDATE G_CONFIG set gc_terminalid = ''");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_tablecolumnexists("E_TRANSACTIONS","et_isrefund"))) { 
_sql1.ExecNonQuery("ALTER TABLE E_TRANSACTIONS ADD et_isrefund INTEGER NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("7131318","new column added (et_isrefund)",0);
// Existing transactions start as not refunded; a successful refund in _activity_resume sets 1 for
// the selected transaction.
_sql1.ExecNonQuery("UPDATE E_TRANSACTIONS set et_isrefund = 0");
 };
// Parameters are loaded only after every column above exists, because _loadparameters reads
// several of the added columns.
_loadparameters();
anywheresoftware.b4a.keywords.Common.LogImpl("7131324",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),0);
// The app-specific external directory from RuntimePermissions is kept in _shared for the rest of
// the app.
_shared = _rp.GetSafeDirDefaultExternal("");
anywheresoftware.b4a.keywords.Common.LogImpl("7131326","shared="+_shared,0);
// Writes a small file named test.txt with the text aaa into that directory on every launch,
// overwriting any earlier copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(_shared,"test.txt","aaa");
// The main page is shown last, after the database and all shared parameters are ready.
mostCurrent._b4xpages._showpage(mostCurrent.activityBA,"pgB4XMainPage");
return "";
}
/**
 * Key, pause, permission and menu events are forwarded to the b4xpages delegate, which routes them
 * to the pages; the boolean returned here is what HandleKeyDelayed interprets.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return mostCurrent._b4xpages._delegate._activity_keypress(_keycode);
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._b4xpages._delegate._activity_pause();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
mostCurrent._b4xpages._delegate._activity_permissionresult(_permission,_result);
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _startingintent = null;
androidneturi _uri = null;
String _querynvpairs = "";
String[] _querynvpair = null;
anywheresoftware.b4a.objects.collections.Map _dicquerynvpair = null;
int _x = 0;
String[] _nv = null;
sk.zaldaro.selectpaymentmethod _pgselectpaymentmethod = null;
sk.zaldaro.tameio _pgtameio = null;
sk.zaldaro.transactionsummary _pgtransactionsummary = null;
sk.zaldaro.managetransactions _pgmanagetransactions = null;
// The delegate's resume runs first, so the pages handle their own resume before the starting
// intent is examined.
mostCurrent._b4xpages._delegate._activity_resume();
_startingintent = new anywheresoftware.b4a.objects.IntentWrapper();
_startingintent = mostCurrent._activity.GetStartingIntent();
anywheresoftware.b4a.keywords.Common.LogImpl("7589829",_startingintent.GetData(),0);
// The success path needs all three: the payment flag set, intent data present and that data
// containing status=success. The flag is cleared at once, so a later resume that still sees the
// same intent does not handle the same payment twice.
if (_ispayingviva && anywheresoftware.b4a.keywords.Common.Not(_startingintent.GetData()== null) && _startingintent.GetData().contains("status=success")) { 
_ispayingviva = anywheresoftware.b4a.keywords.Common.False;
// split the callback query string into name/value pairs
_uri = new androidneturi();
_uri._initialize(processBA, anywheresoftware.b4a.keywords.Common.Null);
_uri._parse(_startingintent.GetData());
_querynvpairs = _uri._getquery();
// The query is split on & and each pair on =. For status=success&rrn=123&x the map gets status to
// success, rrn to 123 and x to an empty string, because x has no second part and the out-of-range
// index is caught.
_querynvpair = anywheresoftware.b4a.keywords.Common.Regex.Split("&",_querynvpairs);
_dicquerynvpair = new anywheresoftware.b4a.objects.collections.Map();
_dicquerynvpair.Initialize();
{
final int step26 = 1;
final int limit26 = (int) (_querynvpair.length-1);
// Runs from 0 to length-1 in steps of 1; an empty split result gives no iterations.
for (_x = (int) (0); (step26 > 0 && _x <= limit26) || (step26 < 0 && _x >= limit26); _x = ((int)(0 + _x + step26)) ) {
_nv = anywheresoftware.b4a.keywords.Common.Regex.Split("=",_querynvpair[_x]);
try {
_dicquerynvpair.Put(_nv[(int) (0)],(Object)(_nv[(int) (1)]));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589846",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
// Reached when a pair has no value, as with x or x= since the trailing empty part is dropped by
// the split; the name is then kept with an empty value.
_dicquerynvpair.Put((Object)(_nv[(int) (0)]),(Object)(""));
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("7589850",BA.ObjectToString(_dicquerynvpair),0);
_pgselectpaymentmethod = new sk.zaldaro.selectpaymentmethod();
_pgselectpaymentmethod = (sk.zaldaro.selectpaymentmethod)(mostCurrent._b4xpages._getpage(mostCurrent.activityBA,"pgSelectPaymentMethod"));
// These fields of the page's pending payment are blanked first, so a field whose read throws is
// left empty instead of keeping a value from an earlier payment.
_pgselectpaymentmethod._ivtranspayment._etp_datatransid /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_datatid /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_dataauthcode /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_dataverifmethod /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_dataaccounno /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_dataammount /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_datashortordercode /*String*/  = "";
_pgselectpaymentmethod._ivtranspayment._etp_rrn /*String*/  = "";
// Each field is read in its own try block with _iverrorvivamsg set to name it, so one failing key
// shows a long toast and the remaining fields are still read.
_iverrorvivamsg = "Viva Error: rrn";
try {
_pgselectpaymentmethod._ivtranspayment._etp_rrn /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("rrn")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589871",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: transactionId";
try {
_pgselectpaymentmethod._ivtranspayment._etp_datatransid /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("transactionId")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589879",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: tid";
try {
_pgselectpaymentmethod._ivtranspayment._etp_datatid /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("tid")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589887",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: authorisationCode";
try {
_pgselectpaymentmethod._ivtranspayment._etp_dataauthcode /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("authorisationCode")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589895",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: verificationMethod";
try {
_pgselectpaymentmethod._ivtranspayment._etp_dataverifmethod /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("verificationMethod")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589903",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: accountNumber";
try {
_pgselectpaymentmethod._ivtranspayment._etp_dataaccounno /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("accountNumber")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589911",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: amount";
try {
// the amount arrives in cents
_pgselectpaymentmethod._ivtranspayment._etp_dataammount /*String*/  = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((double)(BA.ObjectToNumber(_dicquerynvpair.Get((Object)("amount"))))/(double)100,2));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589921",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_iverrorvivamsg),anywheresoftware.b4a.keywords.Common.True);
 };
_iverrorvivamsg = "Viva Error: shortOrderCode";
try {
// Unlike the fields above, failures of shortOrderCode, orderCode and referenceNumber are only
// logged, with no toast.
_pgselectpaymentmethod._ivtranspayment._etp_datashortordercode /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("shortOrderCode")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589929",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_iverrorvivamsg = "Viva Error: orderCode";
try {
_pgselectpaymentmethod._ivtranspayment._etp_dataordercode /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("orderCode")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589936",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_iverrorvivamsg = "Viva Error: referenceNumber";
try {
_pgselectpaymentmethod._ivtranspayment._etp_datareferencenumber /*String*/  = BA.ObjectToString(_dicquerynvpair.Get((Object)("referenceNumber")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7589943",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// The document is issued only after every payment field has been filled in.
_pgselectpaymentmethod._issueparastatiko();
_pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(mostCurrent._b4xpages._getpage(mostCurrent.activityBA,"pgTameioPage"));
// The till page now refers to the same transaction object as the payment page, so changes made
// through either page are seen by both.
_pgtameio._ivtransaction /*sk.zaldaro.iv_transactions*/  = _pgselectpaymentmethod._ivtransaction /*sk.zaldaro.iv_transactions*/ ;
// Cases 0 and 1 both use the simple window; any other value is first reset to 0.
switch (_ivkeyboardtype) {
case 0: {
_pgtameio._setwindowsimple();
 break; }
case 1: {
_pgtameio._setwindowsimple();
 break; }
default: {
_ivkeyboardtype = (int) (0);
_pgtameio._setwindowsimple();
 break; }
}
;
_pgtransactionsummary = new sk.zaldaro.transactionsummary();
_pgtransactionsummary = (sk.zaldaro.transactionsummary)(mostCurrent._b4xpages._getpage(mostCurrent.activityBA,"pgTransactionSummary"));
// The summary page is created and registered when it is not yet initialised, so it can be reached
// by name afterwards.
if (_pgtransactionsummary.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pgtransactionsummary._initialize(main.mostCurrent.activityBA);
mostCurrent._b4xpages._addpage(mostCurrent.activityBA,"pgTransactionSummary",(Object)(_pgtransactionsummary));
 };
// With keyboard type 1 the till keyboard is disabled on this path; the failure path below enables
// it again.
switch (_ivkeyboardtype) {
case 0: {
 break; }
case 1: {
_pgtameio._enablekeyboard(anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
_ivkeyboardtype = (int) (0);
 break; }
}
;
// The wait dialog cannot be cancelled by the user and this method does not close it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please Wait"),anywheresoftware.b4a.keywords.Common.False);
}else if(_ispayingviva) { 
_ispayingviva = anywheresoftware.b4a.keywords.Common.False;
// Failure path: the flag is cleared and the data split on &. For status=fail&message=Declined the
// toast shows message=Declined, the whole second pair including its name; with null data or a
// single part no toast appears.
String[] _vivaparts = (_startingintent.GetData()== null) ? new String[0] : anywheresoftware.b4a.keywords.Common.Regex.Split("&",_startingintent.GetData());
if (_vivaparts.length > 1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_vivaparts[(int) (1)]),anywheresoftware.b4a.keywords.Common.True);
 };
_pgtameio = new sk.zaldaro.tameio();
_pgtameio = (sk.zaldaro.tameio)(mostCurrent._b4xpages._getpage(mostCurrent.activityBA,"pgTameioPage"));
// Only when _use1155 is set is the pending payment cancelled through the starter.
if (_use1155) { 
mostCurrent._starter._parochoscancelpayment();
 };
// The keyboard is re-enabled only if the till page has been initialised at least once.
if (_pgtameio._isinitializedonce /*boolean*/ ) { 
switch (_ivkeyboardtype) {
case 0: {
 break; }
case 1: {
_pgtameio._enablekeyboard(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
_ivkeyboardtype = (int) (0);
 break; }
}
;
 };
 }else if(_isrefundviva) { 
// Reached only when _ispayingviva is false, since the checks form an else-if chain. On success the
// transaction selected on pgManageTransactions is marked refunded both in E_TRANSACTIONS by its
// et_id and on the in-memory object; the in-memory flag is set even if the update throws.
if (anywheresoftware.b4a.keywords.Common.Not(_startingintent.GetData()== null) && _startingintent.GetData().contains("status=success")) { 
_isrefundviva = anywheresoftware.b4a.keywords.Common.False;
_pgmanagetransactions = new sk.zaldaro.managetransactions();
_pgmanagetransactions = (sk.zaldaro.managetransactions)(mostCurrent._b4xpages._getpage(mostCurrent.activityBA,"pgManageTransactions"));
try {
_sql1.ExecNonQuery("UPDATE E_TRANSACTIONS set et_isrefund = 1 where et_id = "+BA.NumberToString(_pgmanagetransactions._ivselectedtransaction /*sk.zaldaro.ctransaction*/ ._et_id /*int*/ ));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("7590040",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
_pgmanagetransactions._ivselectedtransaction /*sk.zaldaro.ctransaction*/ ._et_isrefund /*int*/  = (int) (1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Success Refund"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Any resume that does not carry status=success while a refund is pending clears the flag and
// reports failure.
_isrefundviva = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Fail Refund"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _create_menu(Object _menu) throws Exception{
// Reached through _onCreateOptionsMenu, which raises create_menu with the menu object.
mostCurrent._b4xpages._delegate._create_menu(_menu);
return "";
}
public static String  _globals() throws Exception{
// A new main page object is made for every instance; _activity_create initialises and registers it
// only on the first call of the process.
mostCurrent._pgb4xmainpage = new sk.zaldaro.b4xmainpage();
return "";
}
/**
 * Reads the first row of each settings table into the static fields, makes sure a G_CONFIG row
 * exists, seeds the default document types and departments, then rebuilds _ivtmimata. It needs
 * _sql1 open and all upgraded columns present, which _activity_create provides before calling it.
 */
public static String  _loadparameters() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _parastatika = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _papyos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _myparams = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vats = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
int _i = 0;
ctmimata _mytmima = null;
_parastatika = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of each settings table is used; extra rows are ignored. An empty
// E_PARAMS_GSISAFM leaves the three credential fields as they were.
_parastatika = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("Select * from E_PARAMS_GSISAFM")));
if (_parastatika.getRowCount()>0) { 
_parastatika.setPosition((int) (0));
_gsischeckafmusername = _parastatika.GetString("epg_username");
_gsischeckafmpassword = _parastatika.GetString("epg_password");
_gsischeckafmcalledby = _parastatika.GetString("epg_afm");
 };
_papyos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_papyos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("Select * from G_CONFIG")));
if (_papyos.getRowCount()>0) { 
_papyos.setPosition((int) (0));
_parsubkey = _papyos.GetString("parSubKey");
_parpassword = _papyos.GetString("parPassword");
_paremail = _papyos.GetString("parEmail");
_parbranch = _papyos.GetInt("parBranch");
// Any stored value other than 1 leaves demo mode off.
if (_papyos.GetInt("isDemo")==1) { 
_isdemo = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isdemo = anywheresoftware.b4a.keywords.Common.False;
 };
_wordlinebankuid = _papyos.GetString("wlBankUID");
_wordlineemail = _papyos.GetString("wlUsername");
_wordlineterminal = _papyos.GetString("wlTerminal");
_wordlinetoken = _papyos.GetString("wlToken");
// A null operation falls back to this fixed default code, stored as text.
if (_papyos.GetString("wlOperation")== null) { 
_wordlineoperation = BA.NumberToString(300000007);
 }else {
_wordlineoperation = _papyos.GetString("wlOperation");
 };
_ivprintwidth = _papyos.GetInt("receiptWidth");
_ivitemtype = _papyos.GetInt("itemType");
_ivselectedbank = _papyos.GetInt("gc_bank");
if (_papyos.GetInt("gc_use1155")==1) { 
_use1155 = anywheresoftware.b4a.keywords.Common.True;
 }else {
_use1155 = anywheresoftware.b4a.keywords.Common.False;
 };
// A null terminal id becomes an empty string so callers can compare it without a null check.
if (_papyos.GetString("gc_terminalid")== null) { 
_ivterminalid = "";
 }else {
_ivterminalid = _papyos.GetString("gc_terminalid");
 };
 }else {
// Fallbacks for an empty G_CONFIG match the default row inserted further down (width 225, item
// type 101); the _wordline fields, _isdemo and _ivselectedbank keep their previous values.
_ivprintwidth = (int) (225);
_ivitemtype = (int) (101);
_parsubkey = "";
_parpassword = "";
_paremail = "";
_parbranch = (int) (0);
_use1155 = anywheresoftware.b4a.keywords.Common.False;
_ivterminalid = "";
 };
_myparams = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_myparams = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("Select * from E_VATFACTOR")));
if (_myparams.getRowCount()>0) { 
_myparams.setPosition((int) (0));
// The rates are stored as text and parsed here; a null or non-numeric value throws out of this
// method.
_vatxamilo = (double)(Double.parseDouble(_myparams.GetString("evf_xamilo")));
_vatmeiomeno = (double)(Double.parseDouble(_myparams.GetString("evf_meiomeno")));
_vatkanoniko = (double)(Double.parseDouble(_myparams.GetString("evf_kanoniko")));
_vatypsilo = (double)(Double.parseDouble(_myparams.GetString("evf_ypsilo")));
 }else {
_vatxamilo = 6;
_vatmeiomeno = 13;
_vatkanoniko = 24;
_vatypsilo = 36;
 };
_vats = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Despite the variable name, this cursor reads E_COMPANY_DETAILS; with no row all company fields
// become empty strings.
_vats = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("Select * from E_COMPANY_DETAILS")));
if (_vats.getRowCount()>0) { 
_vats.setPosition((int) (0));
_comptitle = _vats.GetString("ecd_title");
_compname = _vats.GetString("ecd_name");
_compafm = _vats.GetString("ecd_afm");
_compdoy = _vats.GetString("ecd_doy");
_compepaggelma = _vats.GetString("ecd_eppagelma");
_compodos = _vats.GetString("ecd_address");
_comparithmos = _vats.GetString("ecd_number");
_comptk = _vats.GetString("ecd_tk");
_compcity = _vats.GetString("ecd_city");
_comptel = _vats.GetString("ecd_tel");
 }else {
_comptitle = "";
_compname = "";
_compafm = "";
_compdoy = "";
_compepaggelma = "";
_compodos = "";
_comparithmos = "";
_comptk = "";
_compcity = "";
_comptel = "";
 };
// make sure a config row exists
if ((int) Double.parseDouble(_sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG"))==0) { 
_sql1.ExecNonQuery2("INSERT INTO G_CONFIG (wlBankUID, wlUsername, wlTerminal, wlToken, receiptWidth, itemType, printerName) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(""),(Object)(""),(Object)(""),(Object)(""),(Object)(225),(Object)(101),(Object)("")}));
 };
// seed the default document types
if (_proceedparastatikotoinsert("11.1")) { 
_sql1.ExecNonQuery2("INSERT INTO E_PARASTATIKA (epar_id, epar_fiscalcode, epar_mydatacode, epar_mydatacode2, epar_mydatacode3, epar_type, epar_name, epar_shortname, epar_requiredcustomer, epar_order, epar_transseries, epar_transno) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),(Object)(""),(Object)("11.1"),(Object)(""),(Object)(""),(Object)(""),(Object)("Απόδειξη Λιανικής Πώλησης"),(Object)("ΑΛΠ"),(Object)(0),(Object)(7),(Object)("ΚΥΡΙΑ"),(Object)(0)}));
 };
if (_proceedparastatikotoinsert("1.1")) { 
_sql1.ExecNonQuery2("INSERT INTO E_PARASTATIKA (epar_id, epar_fiscalcode, epar_mydatacode, epar_mydatacode2, epar_mydatacode3, epar_type, epar_name, epar_shortname, epar_requiredcustomer, epar_order, epar_transseries, epar_transno) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(2),(Object)(""),(Object)("1.1"),(Object)(""),(Object)(""),(Object)(""),(Object)("Τιμολόγιο Πώλησης"),(Object)("ΤΠ"),(Object)(1),(Object)(7),(Object)("ΚΥΡΙΑ"),(Object)(0)}));
 };
if (_proceedparastatikotoinsert("11.4")) { 
_sql1.ExecNonQuery2("INSERT INTO E_PARASTATIKA (epar_id, epar_fiscalcode, epar_mydatacode, epar_mydatacode2, epar_mydatacode3, epar_type, epar_name, epar_shortname, epar_requiredcustomer, epar_order, epar_transseries, epar_transno) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(3),(Object)(""),(Object)("11.4"),(Object)(""),(Object)(""),(Object)(""),(Object)("Πιστωτικό Λιανικής Πώλησης"),(Object)("ΠΛ"),(Object)(0),(Object)(7),(Object)("ΚΥΡΙΑ"),(Object)(0)}));
 };
if (_proceedparastatikotoinsert("5.2")) { 
_sql1.ExecNonQuery2("INSERT INTO E_PARASTATIKA (epar_id, epar_fiscalcode, epar_mydatacode, epar_mydatacode2, epar_mydatacode3, epar_type, epar_name, epar_shortname, epar_requiredcustomer, epar_order, epar_transseries, epar_transno) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(4),(Object)(""),(Object)("5.2"),(Object)(""),(Object)(""),(Object)(""),(Object)("Πιστωτικό Τιμολόγιο"),(Object)("ΠΤ"),(Object)(1),(Object)(7),(Object)("ΚΥΡΙΑ"),(Object)(0)}));
 };
if (_proceedparastatikotoinsert("11.2")) { 
_sql1.ExecNonQuery2("INSERT INTO E_PARASTATIKA (epar_id, epar_fiscalcode, epar_mydatacode, epar_mydatacode2, epar_mydatacode3, epar_type, epar_name, epar_shortname, epar_requiredcustomer, epar_order, epar_transseries, epar_transno) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(5),(Object)(""),(Object)("11.2"),(Object)(""),(Object)(""),(Object)(""),(Object)("Απόδειξη Παροχής Υπηρεσιών"),(Object)("ΑΠΥ"),(Object)(0),(Object)(7),(Object)("ΚΥΡΙΑ"),(Object)(0)}));
 };
if (_proceedparastatikotoinsert("2.1")) { 
_sql1.ExecNonQuery2("INSERT INTO E_PARASTATIKA (epar_id, epar_fiscalcode, epar_mydatacode, epar_mydatacode2, epar_mydatacode3, epar_type, epar_name, epar_shortname, epar_requiredcustomer, epar_order, epar_transseries, epar_transno) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(6),(Object)(""),(Object)("2.1"),(Object)(""),(Object)(""),(Object)(""),(Object)("Τιμολόγιο Παροχής Υπηρεσιών"),(Object)("ΤΠΥ"),(Object)(1),(Object)(7),(Object)("ΚΥΡΙΑ"),(Object)(0)}));
 };
// seed the default departments
if (_proceedtmimatoinsert("TM1")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),(Object)(1),(Object)(0),(Object)("TM1"),(Object)("ΤΜΗΜΑ 1"),(Object)(1000),(Object)("ΤΜΗΜΑ 1")}));
 };
if (_proceedtmimatoinsert("TM2")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(2),(Object)(1),(Object)(1),(Object)("TM2"),(Object)("ΤΜΗΜΑ 2"),(Object)(1000),(Object)("ΤΜΗΜΑ 2")}));
 };
if (_proceedtmimatoinsert("TM3")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(3),(Object)(1),(Object)(3),(Object)("TM3"),(Object)("ΤΜΗΜΑ 3"),(Object)(1000),(Object)("ΤΜΗΜΑ 3")}));
 };
if (_proceedtmimatoinsert("TM4")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(4),(Object)(1),(Object)(4),(Object)("TM4"),(Object)("ΤΜΗΜΑ 4"),(Object)(1000),(Object)("ΤΜΗΜΑ 4")}));
 };
if (_proceedtmimatoinsert("TM5")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(5),(Object)(1),(Object)(4),(Object)("TM5"),(Object)("ΤΜΗΜΑ 5"),(Object)(1000),(Object)("ΤΜΗΜΑ 5")}));
 };
if (_proceedtmimatoinsert("TM6")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(6),(Object)(1),(Object)(4),(Object)("TM6"),(Object)("ΤΜΗΜΑ 6"),(Object)(1000),(Object)("ΤΜΗΜΑ 6")}));
 };
if (_proceedtmimatoinsert("TM7")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(7),(Object)(1),(Object)(4),(Object)("TM7"),(Object)("ΤΜΗΜΑ 7"),(Object)(1000),(Object)("ΤΜΗΜΑ 7")}));
 };
if (_proceedtmimatoinsert("TM8")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(8),(Object)(1),(Object)(4),(Object)("TM8"),(Object)("ΤΜΗΜΑ 8"),(Object)(1000),(Object)("ΤΜΗΜΑ 8")}));
 };
if (_proceedtmimatoinsert("TM9")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(9),(Object)(1),(Object)(4),(Object)("TM9"),(Object)("ΤΜΗΜΑ 9"),(Object)(1000),(Object)("ΤΜΗΜΑ 9")}));
 };
if (_proceedtmimatoinsert("TM10")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(10),(Object)(1),(Object)(4),(Object)("TM10"),(Object)("ΤΜΗΜΑ 10"),(Object)(1000),(Object)("ΤΜΗΜΑ 10")}));
 };
if (_proceedtmimatoinsert("TM11")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(11),(Object)(1),(Object)(4),(Object)("TM11"),(Object)("ΤΜΗΜΑ 11"),(Object)(1000),(Object)("ΤΜΗΜΑ 11")}));
 };
if (_proceedtmimatoinsert("TM12")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(12),(Object)(1),(Object)(4),(Object)("TM12"),(Object)("ΤΜΗΜΑ 12"),(Object)(1000),(Object)("ΤΜΗΜΑ 12")}));
 };
if (_proceedtmimatoinsert("TM13")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(13),(Object)(1),(Object)(4),(Object)("TM13"),(Object)("ΤΜΗΜΑ 13"),(Object)(1000),(Object)("ΤΜΗΜΑ 13")}));
 };
if (_proceedtmimatoinsert("TM14")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(14),(Object)(1),(Object)(4),(Object)("TM14"),(Object)("ΤΜΗΜΑ 14"),(Object)(1000),(Object)("ΤΜΗΜΑ 14")}));
 };
if (_proceedtmimatoinsert("TM15")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(15),(Object)(1),(Object)(4),(Object)("TM15"),(Object)("ΤΜΗΜΑ 15"),(Object)(1000),(Object)("ΤΜΗΜΑ 15")}));
 };
if (_proceedtmimatoinsert("TM16")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(16),(Object)(1),(Object)(4),(Object)("TM16"),(Object)("ΤΜΗΜΑ 16"),(Object)(1000),(Object)("ΤΜΗΜΑ 16")}));
 };
// TM16 appears a second time; the guard then finds the row written by the block just before, so
// this insert does nothing.
if (_proceedtmimatoinsert("TM16")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(16),(Object)(1),(Object)(4),(Object)("TM16"),(Object)("ΤΜΗΜΑ 16"),(Object)(1000),(Object)("ΤΜΗΜΑ 16")}));
 };
if (_proceedtmimatoinsert("TM17")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(17),(Object)(1),(Object)(4),(Object)("TM17"),(Object)("ΤΜΗΜΑ 17"),(Object)(1000),(Object)("ΤΜΗΜΑ 17")}));
 };
if (_proceedtmimatoinsert("TM18")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(18),(Object)(1),(Object)(4),(Object)("TM18"),(Object)("ΤΜΗΜΑ 18"),(Object)(1000),(Object)("ΤΜΗΜΑ 18")}));
 };
if (_proceedtmimatoinsert("TM19")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(19),(Object)(1),(Object)(4),(Object)("TM19"),(Object)("ΤΜΗΜΑ 19"),(Object)(1000),(Object)("ΤΜΗΜΑ 19")}));
 };
if (_proceedtmimatoinsert("TM20")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(20),(Object)(1),(Object)(4),(Object)("TM20"),(Object)("ΤΜΗΜΑ 20"),(Object)(1000),(Object)("ΤΜΗΜΑ 20")}));
 };
if (_proceedtmimatoinsert("TM21")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(21),(Object)(1),(Object)(4),(Object)("TM21"),(Object)("ΤΜΗΜΑ 21"),(Object)(1000),(Object)("ΤΜΗΜΑ 21")}));
 };
if (_proceedtmimatoinsert("TM22")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(22),(Object)(1),(Object)(4),(Object)("TM22"),(Object)("ΤΜΗΜΑ 22"),(Object)(1000),(Object)("ΤΜΗΜΑ 22")}));
 };
if (_proceedtmimatoinsert("TM23")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(23),(Object)(1),(Object)(4),(Object)("TM23"),(Object)("ΤΜΗΜΑ 23"),(Object)(1000),(Object)("ΤΜΗΜΑ 23")}));
 };
if (_proceedtmimatoinsert("TM24")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(24),(Object)(1),(Object)(4),(Object)("TM24"),(Object)("ΤΜΗΜΑ 24"),(Object)(1000),(Object)("ΤΜΗΜΑ 24")}));
 };
if (_proceedtmimatoinsert("TM25")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(25),(Object)(1),(Object)(4),(Object)("TM25"),(Object)("ΤΜΗΜΑ 25"),(Object)(1000),(Object)("ΤΜΗΜΑ 25")}));
 };
if (_proceedtmimatoinsert("TM26")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(26),(Object)(1),(Object)(4),(Object)("TM26"),(Object)("ΤΜΗΜΑ 26"),(Object)(1000),(Object)("ΤΜΗΜΑ 26")}));
 };
if (_proceedtmimatoinsert("TM27")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(27),(Object)(1),(Object)(4),(Object)("TM27"),(Object)("ΤΜΗΜΑ 27"),(Object)(1000),(Object)("ΤΜΗΜΑ 27")}));
 };
if (_proceedtmimatoinsert("TM28")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(28),(Object)(1),(Object)(4),(Object)("TM28"),(Object)("ΤΜΗΜΑ 28"),(Object)(1000),(Object)("ΤΜΗΜΑ 28")}));
 };
if (_proceedtmimatoinsert("TM29")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(29),(Object)(1),(Object)(4),(Object)("TM29"),(Object)("ΤΜΗΜΑ 29"),(Object)(1000),(Object)("ΤΜΗΜΑ 29")}));
 };
if (_proceedtmimatoinsert("TM30")) { 
_sql1.ExecNonQuery2("INSERT INTO G_TMIMATA (gt_id, gt_type, gt_vat_class, gt_tm_no, gt_name, gt_limit, gt_full_name) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(30),(Object)(1),(Object)(4),(Object)("TM30"),(Object)("ΤΜΗΜΑ 30"),(Object)(1000),(Object)("ΤΜΗΜΑ 30")}));
 };
_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM G_TMIMATA")));
// Re-initialising the list before the loop makes each call rebuild it from the table rather than
// append to the previous contents.
_ivtmimata.Initialize();
{
final int step448 = 1;
// Runs from 0 to rowCount-1; an empty table leaves the list empty.
final int limit448 = (int) (_cc.getRowCount()-1);
for (_i = (int) (0); (step448 > 0 && _i <= limit448) || (step448 < 0 && _i >= limit448); _i = ((int)(0 + _i + step448)) ) {
_cc.setPosition(_i);
// A new ctmimata per row, so list entries never share one object.
_mytmima = new ctmimata();
_mytmima._gt_full_name /*String*/  = _cc.GetString("gt_full_name");
_mytmima._gt_id /*int*/  = _cc.GetInt("gt_id");
_mytmima._gt_limit /*double*/  = _cc.GetDouble("gt_limit");
_mytmima._gt_name /*String*/  = _cc.GetString("gt_name");
_mytmima._gt_tm_no /*String*/  = _cc.GetString("gt_tm_no");
_mytmima._gt_type /*int*/  = _cc.GetInt("gt_type");
_mytmima._gt_vat_class /*int*/  = _cc.GetInt("gt_vat_class");
_mytmima._gt_vatexem /*int*/  = _cc.GetInt("gt_vatexem");
_mytmima._gt_vatexemubl /*String*/  = _cc.GetString("gt_vatexemUBL");
_mytmima._gt_istelh /*int*/  = _cc.GetInt("gt_isTelh");
_mytmima._gt_telhcategory /*int*/  = _cc.GetInt("gt_telhCategory");
_ivtmimata.Add((Object)(_mytmima));
 }
};
return "";
}
public static boolean  _proceedparastatikotoinsert(String _mydatacode) throws Exception{
// count(*) arrives as text and is parsed through double then truncated to int; 0 gives true,
// meaning no row has this code and insertion may proceed.
return (int) Double.parseDouble(_sql1.ExecQuerySingleResult2("Select count(*) FROM E_PARASTATIKA WHERE epar_mydatacode = ?", new String[]{_mydatacode}))<=0;
}
public static boolean  _proceedtmimatoinsert(String _tmno) throws Exception{
// Same count check as _proceedparastatikotoinsert, keyed on gt_tm_no in G_TMIMATA.
return (int) Double.parseDouble(_sql1.ExecQuerySingleResult2("Select count(*) FROM G_TMIMATA WHERE gt_tm_no = ?", new String[]{_tmno}))<=0;
}
/**
 * Applies module defaults once per process in this fixed order, with main's own _process_globals
 * after esc_pos, encoding and dateutils. The flag is set before any module runs, so a failure
 * part-way is not retried; checked exceptions are rethrown as RuntimeException out of
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            esc_pos._process_globals();
            encoding._process_globals();
            dateutils._process_globals();
            _process_globals();
            starter._process_globals();
            offlinetimer._process_globals();
            b4xcollections._process_globals();
            b4xpages._process_globals();
            dbutils._process_globals();
            httputils2service._process_globals();
            xuiviewsutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Resets every shared field to its default, once per process. _sql1 is only constructed here and
 * is opened by _activity_create; the rates and print settings set here are later overwritten by
 * _loadparameters when their tables have rows.
 */
public static String  _process_globals() throws Exception{
_actionbarhomeclicked = false;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_dbfilename = "parochos.sqlite";
_dbfiledir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_gsischeckafmusername = "";
_gsischeckafmpassword = "";
_gsischeckafmcalledby = "";
_paremail = "";
_parpassword = "";
_parsubkey = "";
_parbranch = (int) (0);
_vatxamilo = 6;
_vatmeiomeno = 13;
_vatkanoniko = 24;
_vatypsilo = 36;
_comptitle = "";
_compname = "";
_compafm = "";
_compdoy = "";
_compepaggelma = "";
_compodos = "";
_comparithmos = "";
_comptk = "";
_compcity = "";
_comptel = "";
_ivmaxprice = 10000;
_ivprintwidth = (int) (225);
_ivitemtype = (int) (101);
_ivselectedparastatiko = new sk.zaldaro.cparastatika();
_ivselectcustomer = new sk.zaldaro.ccustomers();
_ivqrcodename = "";
_ivfilename = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_shared = "";
_triasurl = "https://vcr.example/";
_iminid = "IMIN_ID_PLACEHOLDER";
_wordlinebankuid = "";
_wordlinetoken = "";
_wordlineterminal = "";
_wordlineemail = "";
_wordlineoperation = "";
_ivkeyboardtype = (int) (1);
_ispayingviva = anywheresoftware.b4a.keywords.Common.False;
_ivselectedbank = (int) (0);
_ivtmimata = new anywheresoftware.b4a.objects.collections.List();
_deviceid = "";
_istablet = anywheresoftware.b4a.keywords.Common.False;
_isdemo = anywheresoftware.b4a.keywords.Common.False;
_iverrorvivamsg = "";
_use1155 = anywheresoftware.b4a.keywords.Common.False;
_ivterminalid = "";
_isrefundviva = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Only calls Finish on the current instance, so mostCurrent must be non-null when it is called.
 */
public static String  _restartactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static boolean  _tablecolumnexists(String _tblname,String _colname) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _columnname = "";
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(_sql1.ExecQuery("PRAGMA table_info("+_tblname+")")));
while (_rs.NextRow()) {
_columnname = _rs.GetString("name");
anywheresoftware.b4a.keywords.Common.LogImpl("7196613","col name "+_rs.GetString("name"),0);
// The stored name is trimmed and both sides upper-cased, so asking for etp_datatransId also
// matches a column created as etp_datatransid.
if (_columnname.trim().toUpperCase().equals(_colname.toUpperCase())) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
;
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Raises create_menu, which _create_menu forwards to the b4xpages delegate; returning true always
 * asks Android to show the menu.
 */
public boolean _onCreateOptionsMenu(Menu menu) {
    processBA.raiseEvent(null, "create_menu", menu);
    return true;
}
}
