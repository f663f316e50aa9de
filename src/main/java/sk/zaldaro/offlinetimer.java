/*
 * Bridges the Android service lifecycle to subs. `onCreate` builds `processBA` once per process
 * and raises `service_create`, which sets up a 60-second timer. `onStartCommand` raises
 * `service_start`, which enables the timer, and `onDestroy` raises `service_destroy`, which
 * disables it. Every tick checks the flags on `starter` and the table `E_TRANSACTIONS` before it
 * sends anything.
 */
package sk.zaldaro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Service that resends untransmitted documents in the background. basicpage starts it, the menu's
 * logout stops it. Every minute (_ivtimer, 60000 ms) it calls starter._sendallekkremh when an
 * issued document still lacks its mark and no send is running.
 */
public class offlinetimer extends Service {
/**
 * Holds the instance that was created most recently.
 */
static offlinetimer mostCurrent;
public static BA processBA;
public static anywheresoftware.b4a.objects.Timer _ivtimer = null;

public static Class<?> getObject() {
return offlinetimer.class;
}
@Override
public void onCreate() {
super.onCreate();
mostCurrent = this;
// The process-wide `BA` and the globals are set up only the first time. A later service instance
// reuses them and only points `processBA.service` at itself.
if (processBA == null) {
processBA = new BA(this, null, null, "sk.zaldaro", "sk.zaldaro.offlinetimer");
// The process globals run before the timer is initialized, because `_process_globals` is what
// creates `_ivtimer`.
main.initializeProcessGlobals();
processBA.loadHtSubs(this.getClass());
}
processBA.service = this;
processBA.setActivityPaused(false);
BA.LogInfo("*** Service (offlinetimer) Create ***");
processBA.raiseEvent(null, "service_create");
}
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
BA.LogInfo("** Service (offlinetimer) Start **");
processBA.raiseEvent(null, "service_start");
// With `START_NOT_STICKY`, Android does not restart the service after killing it until it is
// started again.
return Service.START_NOT_STICKY;
}
@Override
public void onDestroy() {
super.onDestroy();
BA.LogInfo("** Service (offlinetimer) Destroy **");
processBA.raiseEvent(null, "service_destroy");
}
@Override
public IBinder onBind(Intent intent) {
return null;
}
public static String  _process_globals() throws Exception{
_ivtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
// The event name "ivTimer" routes every tick to `_ivtimer_tick`, once every 60000 ms.
_ivtimer.Initialize(processBA,"ivTimer",(long) (60000));
return "";
}
public static String  _service_start() throws Exception{
_ivtimer.setEnabled(Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
_ivtimer.setEnabled(Common.False);
return "";
}
public static String  _ivtimer_tick() throws Exception{
// A send is running while the pending page's upload (_isfromekkremh), an offline upload
// (_isuploadingoffline) or an offline issue that is still printing (_isoffline) is under way.
if (starter._isfromekkremh || starter._isuploadingoffline || starter._isoffline) { 
return "";};
// The count comes back as text and is parsed as a double, so "3" becomes 3. Only issued rows
// count, and a mark that is null or empty both mean pending.
if ((int) (Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM E_TRANSACTIONS where et_issued = 1 AND (et_ParochosMark is null OR et_ParochosMark = '')")))>0) { 
starter._sendallekkremh();
 };
return "";
}
}
