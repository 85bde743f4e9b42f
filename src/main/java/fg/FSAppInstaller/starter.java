/*
 * Runs the app's process-wide starter service and its HTTP flow. onCreate builds the shared BA
 * once per process, loads the event subs and raises service_create, which initializes the
 * language, file provider, preferences and app list before defaults are written. The package list
 * is fetched in two steps: _checkinternetconnection downloads a probe page under a job named after
 * its numeric id, and _jobdone answers its success by calling _executejob, whose
 * DownloadPackagelist job posts a query. That reply fills _applist and asks main to refill its
 * scroll view, while any failed job refills the view and reports WiFiUnavailable to main.
 */
package fg.FSAppInstaller;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import fg.PreferenceMenu.clspreferencemanager;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;

public class starter extends Service {
	public static String _infoline4 = "";
	public static String _infoline1 = "";
	public static String _infoline2 = "";
	public static String _infoline3 = "";
	public static clspreferencemanager _preferencemanager;
	public static clslanguage _language;
	public static fileprovider _fileprovider;
	/**
	 * Holds the parsed package list; it is cleared and refilled each time a DownloadPackagelist
	 * reply arrives.
	 */
	public static List _applist;
	// job id used for the connectivity check that precedes the package list download
	public static int _downloadpackagelist;
	/**
	 * Base address for the package list query; _executejob appends ?select=true to it.
	 */
	public static String _serverurl = "";
	/**
	 * Set in onCreate; _service_start reaches the ServiceHelper through it.
	 */
	static starter mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	public Common __c = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public main _main = null;
	public mallg _mallg = null;
	public mpreferencemenu _mpreferencemenu = null;
	public fsallg _fsallg = null;
	public fspage2 _fspage2 = null;
	public fspage3 _fspage3 = null;
	public httputils2service _httputils2service = null;

	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static, so this setup runs once per process even if the service is created
		// again.
		if (processBA == null) {
			processBA = new BA(this, null, null, "fg.FSAppInstaller", "fg.FSAppInstaller.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;

		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.FSAppInstaller.starter", processBA, _service, Common.Density);
		}
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
		processBA.runHook("oncreate", this, null);
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Forwards the older start callback with zero flags and a zero start id.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// If the helper returns false, the start is queued instead, with a Runnable that also
		// raises service_create before handleStart and then clears the wait.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}
		})) {
			// start is deferred until the layouts have been loaded
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (starter) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
		// start intents are pending.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		processBA.raiseEvent(null, "service_taskremoved");
	}

	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (starter) Start **");
		Method startMethod = processBA.htSubs.get("service_start");
		if (startMethod != null) {
			// The intent is wrapped and passed only when the service_start sub declares a
			// parameter, as _service_start does here.
			if (startMethod.getParameterTypes().length > 0) {
				IntentWrapper startingIntent = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", startingIntent);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only logs; service_destroy is not raised from here.
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
	}

	public static String _checkinternetconnection(int jobId, Map tag) throws Exception {
		httpjob job = new httpjob();
		// The job name is the numeric id as text, which is how _jobdone recognizes the probe; the
		// tag is carried on the job so it can be passed on.
		job._initialize(processBA, BA.NumberToString(jobId), getObject());
		job._download("https://www.google.com");
		job._tag = tag.getObject();
		return "";
	}

	public static String _jobdone(httpjob job) throws Exception {
		JSONParser parser = new JSONParser();
		if (job._success) {
			// The body is parsed for every successful job, but only the package list reply reads
			// from the parser.
			parser.Initialize(job._getstring());
			// 0: connectivity check finished, 1: package list downloaded
			int jobIndex = BA.switchObjectToInt(job._jobname, BA.NumberToString(_downloadpackagelist), "DownloadPackagelist");
			if (jobIndex != 0) {
				if (jobIndex == 1) {
					// The old list is cleared before adding, so a reply replaces it rather than
					// appending. If the reply is not a JSON array, a toast is shown, the job is
					// released and main is not asked to refill; any job name matching neither case
					// is only released.
					_applist.Clear();
					try {
						_applist.AddAll(parser.NextArray());
					} catch (Exception e) {
						processBA.setLastException(e);
						Common.ToastMessageShow(BA.ObjectToCharSequence("Error when downloading app list!"), true);
						job._release();
						return "";
					}
					Common.CallSubNew(processBA, main.getObject(), "FillScrollview");
				}
			} else {
				// The probe job's tag is wrapped back into a Map and forwarded, so the same tag
				// reaches the package list job.
				_executejob(_downloadpackagelist, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) job._tag));
			}
		} else {
			// A failed probe or list request still refills the scroll view with whatever _applist
			// holds, before main is told WiFi is unavailable.
			Common.CallSubNew(processBA, main.getObject(), "FillScrollview");
			Common.CallSubDelayed(processBA, main.getObject(), "WiFiUnavailable");
		}
		job._release();
		return "";
	}

	public static String _process_globals() throws Exception {
		_infoline1 = main.decodeString(new byte[]{}, 892046);
		_infoline2 = main.decodeString(new byte[]{}, 117331);
		_infoline3 = main.decodeString(new byte[]{}, 20089);
		_infoline4 = main.decodeString(new byte[]{}, 618469);
		_preferencemanager = new clspreferencemanager();
		_language = new clslanguage();
		_fileprovider = new fileprovider();
		_applist = new List();
		// Value 1 is both the id _executejob accepts and, as text, the probe job's name, which
		// lets _jobdone tell the probe apart from the list reply.
		_downloadpackagelist = 1;
		_serverurl = main.decodeString(new byte[]{}, 25281);
		return "";
	}

	public static String _executejob(int jobId, Map tag) throws Exception {
		httpjob job = new httpjob();
		// Only the package list id starts a request; the query is posted to the server URL with
		// ?select=true.
		if (BA.switchObjectToInt(jobId, _downloadpackagelist) == 0) {
			job._initialize(processBA, "DownloadPackagelist", getObject());
			job._tag = tag.getObject();
			job._poststring(_serverurl + "?select=true", "SELECT * FROM AppVersion WHERE isonline = 1 ORDER BY appname ASC");
		}
		return "";
	}

	public static String _service_create() throws Exception {
		_language._initialize(processBA);
		_applist.Initialize();
		_fileprovider._initialize(processBA);
		// The preference manager must be initialized before defaults are written and before
		// cbxCheckUpdate is read.
		_preferencemanager._initialize(processBA);
		_setdefaultpreferences();
		// Defaults make cbxCheckUpdate true on first run, so a new install checks for a newer
		// version.
		if (_preferencemanager._getboolean("cbxCheckUpdate")) {
			new clschecknewversion()._initialize(processBA);
		}
		return "";
	}

	public static String _service_start(IntentWrapper startingIntent) throws Exception {
		// Leaves automatic foreground mode as soon as the service starts.
		mostCurrent._service.StopAutomaticForeground();
		return "";
	}

	// writes default values for preferences that have not been stored yet
	public static String _setdefaultpreferences() throws Exception {
		// Each key is written only when absent, so stored user choices are never overwritten.
		if (Common.Not(_preferencemanager._exists("IsPrivacyPolicyAllowed"))) {
			_preferencemanager._setboolean("IsPrivacyPolicyAllowed", false);
		}
		if (Common.Not(_preferencemanager._exists("cbxCheckUpdate"))) {
			_preferencemanager._setboolean("cbxCheckUpdate", true);
		}
		return "";
	}

	public static boolean _application_error(B4AException error, String stackTrace) throws Exception {
		return true;
	}

	public static String _service_destroy() throws Exception {
		return "";
	}

	public static String _service_taskremoved() throws Exception {
		return "";
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			// Forwards the broadcast to the starter service, wrapping the received intent as the
			// extra b4a_internal_intent when one is given.
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
}
