/*
 * Runs a background service that polls a remote JSON endpoint for notifications and shows new ones
 * to the user. On creation it starts a 60-second timer, loads the last seen notification id from
 * internal storage, and fetches once straight away; each timer tick fetches again. Fetch results
 * return through _jobdone, which compares the received id with _lastseenid, shows a notification
 * and reports it as seen when it is newer, and saves the new id. The Android lifecycle methods
 * wrap the static subs and route events to them by name through processBA.
 */
package mn.mylove.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;

public class starter extends android.app.Service{
	/**
	 * Forwards any broadcast to the starter service, attaching the received intent as the extra
	 * b4a_internal_intent when it isn't null.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, true, BA.class);
        }

    }
	static starter mostCurrent;
	/**
	 * Created once per process in onCreate and shared by every static sub here for events, HTTP
	 * jobs and notifications.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        {
        	// A service recreated in the same process reuses the existing processBA, so process
        	// globals and the sub lookup table are set up only the first time.
        	if (processBA == null) {
				processBA = new BA(this, null, null, "mn.mylove.com", "mn.mylove.com.starter");
				if (BA.isShellModeRuntimeCheck(processBA)) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
				try {
                    // Calls main.initializeProcessGlobals by reflection so globals, including
                    // _process_globals here, are set before any service event is raised.
                    Class<?> c = Class.forName("" + BA.applicationContext.getPackageName() + ".main");
                    c.getMethod("initializeProcessGlobals").invoke(null, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
				processBA.loadHtSubs(this.getClass());
                ServiceHelper.init();
        	}
			// The helper is rebuilt on each onCreate because _service_start reaches it through
			// mostCurrent to go foreground.
			_service = new ServiceHelper(this);
            processBA.service = this;
            
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "CREATE", true, "mn.mylove.com.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
			}
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
		processBA.runHook("oncreate", this, null);
        // If the starter helper reports that it isn't waiting for layouts, this service was
        // created without a real start request and stops itself.
        if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
        
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper can't handle the start right away, the runnable is queued and later
    	// raises service_create and then service_start.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                public void run() {
                    handleStart(intent);
                }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Passes the starting intent only when the service_start sub declares a parameter, as
    		// _service_start does.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
        // The timeout event receives the start id in a map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map map1 = new anywheresoftware.b4a.objects.collections.Map();
        map1.Initialize();
        map1.Put("StartId",startId);
        processBA.raiseEvent(null, "service_timeout",map1);
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public static String _notificationurl = "";
public static Timer _jsontimer = null;
public static int _lastseenid = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public static String  _decode(String _s) throws Exception{
byte[] _bytes = new StringUtils().DecodeBase64(_s);
return Common.BytesToString(_bytes,0,_bytes.length,"UTF8");
}
/**
 * Starts an asynchronous download as the job JobNotify; its result arrives later in _jobdone, and
 * the return value carries nothing.
 */
public static String  _getnotificationjson() throws Exception{
httpjob _j = null;
_j = new httpjob();
_j._initialize(processBA,"JobNotify",starter.getObject());
_j._download(_notificationurl);
_j._getrequest().setTimeout(20000);
return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
int _jobid = 0;
if ((_j._jobname).equals("JobNotify")) { 
try {
// A failed job is logged and released, and the stored id stays the same.
if (!_j._success) {
anywheresoftware.b4a.keywords.Common.LogImpl("71835015",_j._errormessage,0);
_j._release();
if (true) return "";
};
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_j._getstring());
_m = _p.NextObject();
// A response that doesn't parse to an initialized map is dropped, and nothing is saved.
if (_m.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_j._release();
if (true) return "";};
_jobid = (int) (BA.ObjectToNumber(_m.Get("id")));
// On the first run only the current id is stored, nothing is shown
if (_lastseenid==0) { 
_savelastseen(_jobid);
anywheresoftware.b4a.keywords.Common.LogImpl("71835034","Init ID = "+BA.NumberToString(_jobid),0);
_j._release();
if (true) return "";
 };
// An id equal to or lower than the stored one is ignored, so the same notification is not shown
// twice.
if (_jobid>_lastseenid) { 
if ((int) (BA.ObjectToNumber(_m.Get("status")))==1) { 
_shownotification(BA.ObjectToString(_m.Get("title")),BA.ObjectToString(_m.Get("desc")));
_sendseenrequest(_jobid);
 };
// Newer ids are saved even when their status isn't 1, so they are skipped silently and never shown
// later.
_savelastseen(_jobid);
 };
 } 
       catch (Exception e) {
			// Parsing or conversion errors are caught and logged, and control still reaches the
			// release at the end of the method.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("71835054","ERROR: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
// JobSeen results are only logged, and the seen request is not retried.
if ((_j._jobname).equals("JobSeen")) { 
if ((_j._success)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71835061","Seen OK",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71835063",_j._errormessage,0);
 };
 };
_j._release();
return "";
}
public static String  _jsontimer_tick() throws Exception{
_getnotificationjson();
return "";
}
public static String  _loadlastseen() throws Exception{
// When the file is missing, _lastseenid keeps the value 0 from _process_globals, which _jobdone
// treats as a first run.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last_seen.txt")) { 
// Parses as a double and then truncates, so stored text such as 42 gives 42.
_lastseenid = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last_seen.txt")));
 };
return "";
}
public static String  _process_globals() throws Exception{
// The endpoint address is kept Base64-encoded and decoded by _decode as UTF-8 text.
_notificationurl = _decode("aHR0cHM6Ly9tb2hhbW1hZC5yZWRmb3hhbmltZS5jb20vbm90aWZpY2F0aW9u");
_jsontimer = new anywheresoftware.b4a.objects.Timer();
_lastseenid = 0;
return "";
}
public static String  _savelastseen(int _id) throws Exception{
// Updates the in-memory value first, so the next comparison uses the new id even before the file
// write finishes.
_lastseenid = _id;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"last_seen.txt",BA.NumberToString(_id));
return "";
}
public static String  _sendseenrequest(int _id) throws Exception{
String _url = "";
httpjob _j = null;
_url = "https://notify.example/notificationSeen?id="+BA.NumberToString(_id);
_j = new httpjob();
_j._initialize(processBA,"JobSeen",starter.getObject());
_j._download(_url);
return "";
}
public static String  _service_create() throws Exception{
// Under B4A naming the event prefix jsonTimer makes each tick, every 60000 ms, call
// _jsontimer_tick.
_jsontimer.Initialize(processBA,"jsonTimer",60000);
_jsontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The saved id is loaded before the first fetch so that fetch compares against the persisted
// value.
_loadlastseen();
_getnotificationjson();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
// A low-importance notification with a fixed status text keeps the service in the foreground under
// id 1.
_n.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("در حال بررسی اعلان‌ها..."),BA.ObjectToCharSequence("..."),(main.getObject()));
mostCurrent._service.StartForeground(1,_n.getObject());
return "";
}
public static String  _shownotification(String _title,String _desc) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(_desc),(main.getObject()));
// The current time in milliseconds, narrowed to int, is used as the notification id.
_n.Notify((int) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
return "";
}
}
