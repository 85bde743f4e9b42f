/*
 * Runs an app catalog screen on the B4A runtime: the Android lifecycle and key callbacks are
 * relayed to processBA, which dispatches to the underscore-prefixed static handlers by lowercased
 * event name. On resume, once the privacy-policy flag is set, it loads the installed packages with
 * their permissions and calls the starter's CheckInternetConnection; _fillscrollview then builds
 * one card per entry of starter._applist. A card's button starts a resumable sub that confirms
 * with the user, downloads a zip, unpacks it, checks the install requirements and launches the
 * system installer. Each resumable sub is a state machine whose resume() is re-entered with the
 * result of each WaitFor. State is shared through static fields and mostCurrent, which is null
 * while the activity is paused.
 */
package fg.FSAppInstaller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import spinkitwrapper.spinKitWrapper;

public class main extends Activity implements B4AActivity{
	/**
	 * Created once per process in _process_globals, not per activity instance.
	 */
	public static B4XViewWrapper.XUI _xui;
	/**
	 * Set by WaitForLayout once the root layout has a measured width, and reset by every onCreate
	 * so a recreated activity waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Key cache for decodeString: entries 0 to 2 are filled once per process, while entry 3 is
	 * rewritten on every call.
	 */
	private static byte[][] keyParts;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Passed to activity_create as its first-time flag; cleared after the first create in this
	 * process.
	 */
	static boolean isFirst = true;
	/**
	 * The instance that receives events. Set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is true. The static handlers below dereference it without checks, so they
	 * must only run while an instance is live.
	 */
	public static main mostCurrent;
    /**
     * Set in onPause when the activity is not finishing, so that the next onCreate can finish the
     * old instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused across later
	 * activity instances.
	 */
	public static BA processBA;
    /**
     * Guard that makes initializeProcessGlobals run its module initializers only once per process.
     */
    private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
    /**
     * Filled through addMenuItem and turned into Android menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
     /**
      * Lazily caches whether an activity_keypress handler exists; null means it has not been
      * checked yet.
      */
     private Boolean onKeySubExist = null;
     private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public fstextresizer _r = null;
	public fsmenu _menu = null;
	public fscustomdialog _dialog = null;
	public StringUtils _su = null;
	public fscustomlistview _clvappliste = null;
	public fstoolbar _toolbar1 = null;
	public PackageManagerWrapper _pm = null;
	public spinKitWrapper _spinkitview1 = null;
	public LabelWrapper _lblpleasewait = null;
	/**
	 * Raw PackageInfo objects read by _hasinstallpermission. It stays an empty List until
	 * _loadinstalledpackages replaces it.
	 */
	public List _installed = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public starter _starter = null;
	public mallg _mallg = null;
	public mpreferencemenu _mpreferencemenu = null;
	public fsallg _fsallg = null;
	public fspage2 _fspage2 = null;
	public fspage3 _fspage3 = null;
	public httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads its handler table. Later
		// creations reuse processBA and finish any older instance that still survives.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.FSAppInstaller", "fg.FSAppInstaller.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the activity context of the previous instance until afterFirstLayout publishes the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper, and the 5 ms poll is posted here only when the
        // helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout exactly once, because afterFirstLayout
	 * becomes true first.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the root layout at its measured pixel size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the wait; in that case the stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.FSAppInstaller", "fg.FSAppInstaller.main");
        
        // Published through a weak reference, so the process-wide BA does not keep this activity
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views created by this activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.FSAppInstaller.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals run once, then _globals creates the wrapper objects that
        // _activity_create uses. Both must happen before activity_create is raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A handler run during create may have replaced the current instance; only the instance
		// that is still current continues to resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invokes invalidateOptionsMenu through reflection so that the menu is rebuilt from the
        // items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first added item.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises the lowercased event name plus "_click"; for example an event
			// name of "mnuX" raises "mnux_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; it is consumed after raising
        // activity_actionbarhomeclick.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    	processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    	return true;
    	
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
    	processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is always consumed at once and its handler runs in a later
            // message. If that handler returns false, runDirectly finishes the activity. Other
            // keys run the handler inline.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result is treated as handled. If the handler returns false, Back finishes the
			// activity and any other key falls through to the default handling.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res != null && !res) {
				if (keyCode == KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
			return true;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// The key is consumed when the handler returns true or null, and passed to super when
			// it returns false.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while create is still waiting for layout, so there is nothing to
        // report yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Without dontPause, the process is marked paused and mostCurrent is cleared, which makes
        // the static handlers unusable until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, and it carries this instance so that a
        	// stale message can detect it.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the activity it was created for is still mostCurrent. The
     * check is repeated after logging in case the current instance has changed.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result is routed first to the BA result listeners, then to the hooks, which receive
		// the codes but not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. grantResults[i] == 0 is
        // PackageManager.PERMISSION_GRANTED, so each event carries the permission name and whether
        // it was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True when any of the three activities has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (mpreferencemenu.mostCurrent != null);
vis = vis | (testactivity.mostCurrent != null);
return vis;}

public static void initializeProcessGlobals() {
             // Runs every module's _process_globals once per process. Any checked exception is
             // rethrown as a RuntimeException, which aborts the create.
             if (main.processGlobalsRun == false) {
	             main.processGlobalsRun = true;
				try {
mallgemein._process_globals();
testactivity._process_globals();
main._process_globals();
starter._process_globals();
mallg._process_globals();
mpreferencemenu._process_globals();
fsallg._process_globals();
fspage2._process_globals();
fspage3._process_globals();
httputils2service._process_globals();
		
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}

// Decodes a string that was XOR-obfuscated with the package name, version name, version code and a value derived from the given number.
public static String decodeString(final byte[] _b, final int i) throws Exception {
// The XOR runs in the instance initializer of this anonymous Runnable, so it executes during
// construction; run() is empty and is never called. _b is modified in place, so the caller's array
// ends up decoded.
new Runnable() {
{
// Integer division makes every i from 8k to 8k+7 give the same seed; for example, 16 and 23 both
// add 2.
int _seed = i / 8 + 804352;
// Package name, version name and version code are read once per process and then cached.
if (main.keyParts == null) {
main.keyParts = new byte[4][];
main.keyParts[0] = BA.packageName.getBytes("UTF8");
main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
if (main.keyParts[1].length == 0) {
main.keyParts[1] = "".getBytes("UTF8");
}
// Only the low byte of versionCode is used.
main.keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
}
// The seed is split big-endian into four bytes and recomputed on every call.
main.keyParts[3] = new byte[]{(byte) (_seed >>> 24), (byte) (_seed >>> 16), (byte) (_seed >>> 8), (byte) _seed};
// Four passes each XOR the whole array with one key part repeated cyclically. With a part of
// length 3, for example, position 5 uses byte 2. XOR passes commute, so their order does not
// change the result.
for (int _part = 0; _part < 4; _part++) {
try {
for (int _pos = 0; _pos < _b.length; _pos++) {
_b[_pos] ^= main.keyParts[_part][_pos % main.keyParts[_part].length];
}
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}

@Override
public void run() {}
};
// The bytes are decoded as UTF-8 after all four passes.
return new String(_b, "UTF8");
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("",mostCurrent.activityBA);
// The spinner is configured but kept hidden until _showpleasewait shows it.
mostCurrent._spinkitview1.setVisible(Common.False);
mostCurrent._spinkitview1.setSpinKitColor(Colors.Green);
mostCurrent._spinkitview1.setSpinKitType(mostCurrent._spinkitview1.FADING_CIRCLE);
mostCurrent._spinkitview1.goForIt();
// The text resizer must be initialized before _setupactivity and the card builder use it.
mostCurrent._r._initialize(mostCurrent.activityBA);
_setupactivity();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is consumed only when the custom dialog exists and handles the key. Otherwise False is
// returned, which makes HandleKeyDelayed finish the activity on Back and lets other keys fall
// through.
if ((_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._dialog.IsInitialized() && mostCurrent._dialog._handlekeypress(_keycode))) { 
if (true) return Common.True;
 };
if (true) return Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Without consent the policy dialog is queued through CallSubDelayed, and it starts loading itself
// once the box is ticked. With consent, loading starts right away.
if (Common.Not(starter._preferencemanager._getboolean("IsPrivacyPolicyAllowed"))) { 
Common.CallSubDelayed(processBA,main.getObject(),"ShowPrivacyPolicy");
 };
if (starter._preferencemanager._getboolean("IsPrivacyPolicyAllowed")) { 
_loadinstalledpackages();
_showpleasewait();
 };
return "";
}
public static String  _addmenuitems() throws Exception{
mostCurrent._menu._clearmenu();
// Each entry's second argument is the name that _clvmenu_itemclick turns into a "<name>_Click" sub
// call.
mostCurrent._menu._addmenuentry(starter._language._getstring("Settings"),"mnuSettings",BA.ObjectToString(Common.Chr((int) (0xf013))),Common.True,Colors.White,Colors.White);
mostCurrent._menu._build();
mostCurrent._menu._addmenuentry(starter._language._getstring("PrivacyPolicy"),"mnuPrivacyPolicy",BA.ObjectToString(Common.Chr((int) (0xf023))),Common.True,Colors.White,Colors.White);
mostCurrent._menu._addmenuentry("Impressum","mnuImpressum","",Common.True,Colors.White,Colors.White);
mostCurrent._menu._addmenuentry("History","mnuHistory",BA.ObjectToString(Common.Chr((int) (0xf1da))),Common.True,Colors.White,Colors.White);
mostCurrent._menu._addmenuentry("Info","",BA.ObjectToString(Common.Chr((int) (0xf05a))),Common.True,Colors.White,Colors.White);
return "";
}
/**
 * Builds one card of the given height from layPackageItem. Children are read by index: 0 is the
 * icon, 1 the name, 2 the description, 3 the action button and 4 the source label, so reordering
 * the layout breaks this method. Returns the panel for the list to add.
 */
public static PanelWrapper  _createapppanel(Map _mapdata,int _panelheight) throws Exception{
PanelWrapper _p1 = null;
byte[] _iconarray = null;
B4XViewWrapper _card = null;
ImageViewWrapper _img = null;
LabelWrapper _lblname = null;
LabelWrapper _lbldescription = null;
ButtonWrapper _installbtn = null;
LabelWrapper _lblsource = null;
int _index = 0;
boolean _isinstalled = false;
boolean _resizeinstallbtn = false;
_p1 = new PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setColor(Colors.White);
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvappliste._asview().getWidth(),_panelheight);
_p1.LoadLayout("layPackageItem",mostCurrent.activityBA);
_p1.setElevation(Common.DipToCurrent((int) (3)));
_card = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p1.getObject());
_card.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.LightGray,(int) (0));
// The icon comes from the entry as Base64 and is decoded to bytes, then to a bitmap through mallg.
_iconarray = mostCurrent._su.DecodeBase64(BA.ObjectToString(_mapdata.Get((Object)("icon"))));
_img = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_p1.GetView((int) (0)).getObject()));
_img.setBitmap(mallg._decodebitmap(mostCurrent.activityBA,_iconarray).getObject());
_lblname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p1.GetView((int) (1)).getObject()));
_lblname.setText(BA.ObjectToCharSequence(_mapdata.Get((Object)("appname"))));
if (starter._language._getlanguagecode().startsWith("")) { 
_lbldescription = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p1.GetView((int) (2)).getObject()));
_lbldescription.setText(BA.ObjectToCharSequence(_mapdata.Get((Object)("de_description"))));
 }else if(starter._language._getlanguagecode().startsWith("")) { 
_lbldescription = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p1.GetView((int) (2)).getObject()));
_lbldescription.setText(BA.ObjectToCharSequence(_mapdata.Get((Object)("it_description"))));
 }else {
_lbldescription = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p1.GetView((int) (2)).getObject()));
_lbldescription.setText(BA.ObjectToCharSequence(_mapdata.Get((Object)("en_description"))));
 };
// The installed package list is queried anew for every card; -1 means the package is absent.
_index = mostCurrent._pm.GetInstalledPackages().IndexOf(_mapdata.Get((Object)("package")));
_installbtn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_p1.GetView((int) (3)).getObject()));
_lblsource = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p1.GetView((int) (4)).getObject()));
// Button states: absent gives a green Install. Installed with a greater online version gives a red
// Update; for example, onlinversion 12 against an installed versionCode of 10 gives Update.
// Otherwise the button is a disabled Installed.
if (_index==-1) { 
_installbtn.setEnabled(Common.True);
_installbtn.setTextColor((int) (0xff008000));
_installbtn.setText(BA.ObjectToCharSequence("Install"));
_lblsource.setVisible(Common.False);
_isinstalled = Common.False;
 }else {
if (_index>-1 && BA.ObjectToNumber(_mapdata.Get((Object)("onlinversion")))>mostCurrent._pm.GetVersionCode(BA.ObjectToString(_mapdata.Get((Object)("package"))))) { 
_installbtn.setEnabled(Common.True);
_installbtn.setText(BA.ObjectToCharSequence("Update"));
_installbtn.setTextColor(Colors.Red);
 }else {
_installbtn.setEnabled(Common.False);
_installbtn.setTextColor(Colors.Black);
_installbtn.setText(BA.ObjectToCharSequence("Installed"));
 };
_isinstalled = Common.True;
 };
// An installed app that does not request the install permission came from another store.
if (_isinstalled && Common.Not(_hasinstallpermission(BA.ObjectToString(_mapdata.Get((Object)("package")))))) { 
_installbtn.setText(BA.ObjectToCharSequence("Please\nuninstall"));
_installbtn.setTextColor(Colors.Red);
_installbtn.setEnabled(Common.True);
_lblsource.setTextColor(Colors.Red);
_lblsource.setText(BA.ObjectToCharSequence("Installed from Google-Play"));
 }else {
_lblsource.setText(BA.ObjectToCharSequence("Installed from FS-Store"));
_lblsource.setTextColor((int) (0xff008000));
_resizeinstallbtn = Common.True;
 };
// The last argument is true only for cards that took the else branch above.
mostCurrent._r._dotextresize((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_installbtn.getObject())),"--Installed--",(float) (1),_resizeinstallbtn);
mostCurrent._r._dotextresize((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblsource.getObject())),_lblsource.getText(),(float) (1),Common.True);
return _p1;
}
public static void  _btnappinstaller_click() throws Exception{
// The sub starts at state 0 and runs until its first wait; parent is null because all the state it
// uses is static.
ResumableSub_btnAppInstaller_Click rsub = new ResumableSub_btnAppInstaller_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnAppInstaller_Click extends BA.ResumableSub {
public ResumableSub_btnAppInstaller_Click(main parent) {
this.parent = parent;
}
main parent;
ButtonWrapper _btn = null;
int _index = 0;
Map _mp = null;
int _ret = 0;
IntentWrapper _in = null;
String _packagename = "";
httpjob _job1 = null;
httpjob _job = null;
File.OutputStreamWrapper _out = null;
ArchiverForB4A _zip = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting. A WaitFor stores the state to resume at (32,
    // 33, 34), and the runtime calls resume again with the awaited result in result[0].
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Identifies the clicked card by the button that raised the event, then fetches the map that
// _fillscrollview stored as the item's value.
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Sender(mostCurrent.activityBA)));
_index = 0;
_mp = new Map();
_index = mostCurrent._clvappliste._indexofview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btn.getObject())));
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._clvappliste._getvalue(_index)));
continue;

case 1:
this.state = 8;
// Matching is by case-sensitive substring, so "Please\nuninstall" has only a lowercase "install"
// and falls through to the removal prompt in state 7.
if (_btn.getText().contains("Install")) { 
this.state = 3;
}else if (_btn.getText().contains("Update")) { 
this.state = 5;
}else {
this.state = 7;
}
continue;

case 3:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strAppInstall").replace("###",BA.ObjectToString(_mp.Get((Object)("appname"))))),BA.ObjectToCharSequence("App-Installer"),starter._language._getstring("strJa"),starter._language._getstring("strNein"),"",B4AApplication.getIcon(),main.processBA,Common.False);
continue;

case 5:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strAppUpdate").replace("###",BA.ObjectToString(_mp.Get((Object)("appname"))))),BA.ObjectToCharSequence("App-Installer"),starter._language._getstring("strJa"),starter._language._getstring("strNein"),"",B4AApplication.getIcon(),main.processBA,Common.False);
continue;

case 7:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strAppRemove").replace("###",BA.ObjectToString(_mp.Get((Object)("appname"))))),BA.ObjectToCharSequence("App-Installer"),starter._language._getstring("strJa"),starter._language._getstring("strNein"),"",B4AApplication.getIcon(),main.processBA,Common.False);
continue;

case 8:
this.state = 9;
// Suspends until the message box result arrives; state 32 stores it as _ret and continues at 9.
Common.WaitFor("", processBA, this, null);
this.state = 32;
return;

case 9:
this.state = 12;
// Any answer other than POSITIVE ends the sub without changing anything.
if (_ret!=DialogResponse.POSITIVE) { 
this.state = 11;
}
continue;

case 11:
this.state = 12;
return;

case 12:
this.state = 15;
// A card asking for uninstallation opens the system delete screen instead of downloading, and the
// sub ends there.
if (_btn.getText().contains("Please")) { 
this.state = 14;
}
continue;

case 14:
this.state = 15;
// Packages not installed by this store are removed instead of updated.
_in = new IntentWrapper();
_in.Initialize("android.intent.action.DELETE","package:"+BA.ObjectToString(_mp.Get((Object)("package"))));
Common.StartActivity(processBA,(Object)(_in.getObject()));
return;

case 15:
this.state = 16;
// The progress dialog is not cancellable; state 31 hides it on every path after the download.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")),Common.False);
_packagename = BA.ObjectToString(_mp.Get((Object)("package")));
_job1 = new httpjob();
_job1._initialize(processBA,"Download",main.getObject());
_job1._download("https://downloads.example/download/app/Apk/"+_packagename+".zip");
// The job's completion resumes at state 33 with the finished job.
Common.WaitFor("jobdone", processBA, this, (Object)(_job1));
this.state = 33;
return;

case 16:
this.state = 31;
if (_job._success) { 
this.state = 18;
}else {
this.state = 30;
}
continue;

case 18:
this.state = 19;
// The response body is saved as <package>.zip in the file provider's download directory.
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(starter._fileprovider._downloaddir,_packagename+".zip",Common.False);
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
_zip = new ArchiverForB4A();
continue;

case 19:
this.state = 28;
// Continues only when UnZip reports more than zero. Otherwise it goes straight to cleanup, and the
// zip stays on disk.
if (_zip.UnZip(processBA,starter._fileprovider._downloaddir,_packagename+".zip",starter._fileprovider._downloaddir,BA.ObjectToString(Common.Null))>0) { 
this.state = 21;
}
continue;

case 21:
this.state = 22;
File.Delete(starter._fileprovider._downloaddir,_packagename+".zip");
// Awaits the requirements check; its boolean arrives through state 34.
Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
this.state = 34;
return;

case 22:
this.state = 27;
if (_result) { 
this.state = 24;
}else {
this.state = 26;
}
continue;

case 24:
this.state = 27;
// The archive is expected to contain <package>.apk. The package is recorded as LastAppInstalled
// when the installer is launched, whatever the user does there.
_installapk(_packagename+".apk");
starter._preferencemanager._setstring("LastAppInstalled",_packagename);
continue;

case 26:
this.state = 27;
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("PleasePerformSettings")),Common.True);
continue;

case 27:
this.state = 28;
continue;

case 28:
this.state = 31;
continue;

case 30:
this.state = 31;
// The failure toast appends the job's error message to the localized text.
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("DownloadFailure")+" "+_job._errormessage),Common.True);
continue;

case 31:
this.state = -1;
// Every path that reached the download ends here: the progress dialog is hidden and the job is
// released.
Common.ProgressDialogHide();
_job._release();
continue;

case 32:
this.state = 9;
_ret = (Integer) result[0];
continue;

case 33:
this.state = 16;
_job = (httpjob) result[0];
continue;

case 34:
this.state = 22;
_result = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
/**
 * Calls PackageManager.canRequestPackageInstalls through reflection. That method exists only from
 * API 26, so callers check the SDK version first.
 */
public static boolean  _canrequestinstalls() throws Exception{
JavaObject _context = null;
_context = new JavaObject();
_context.InitializeContext(processBA);
return BA.ObjectToBoolean(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getPackageManager",(Object[])(Common.Null)))).RunMethod("canRequestPackageInstalls",(Object[])(Common.Null)));
}
public static Common.ResumableSubWrapper  _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
rsub.resume(processBA, null);
// Returned as a wrapper so that the caller can WaitFor its "complete" event and receive the
// boolean.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
public ResumableSub_CheckInstallationRequirements(main parent) {
this.parent = parent;
}
main parent;
Phone _phone = null;
int _result = 0;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_phone = new Phone();
continue;

case 1:
// Checks run in order and stop at the first failure: writable external storage, then the per-app
// install permission on API 26 and later, then the unknown-sources setting. Passing all of them
// returns true.
this.state = 10;
if (Common.Not(File.getExternalWritable())) { 
this.state = 3;
}else if (Phone.getSdkVersion()>=26 && Common.Not(_canrequestinstalls())) { 
this.state = 5;
}else if (Common.Not(_isunknownsourcesallowed())) { 
this.state = 7;
}else {
this.state = 9;
}
continue;

case 3:
this.state = 10;
// The message box is shown without waiting, and false is returned immediately.
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language._getstring("StorageCardNotAvailable")),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 5:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language._getstring("PleaseAlowInstall")),BA.ObjectToCharSequence(""),processBA);
// Waits for the dismissal of the message box before opening settings at state 11.
Common.WaitFor("", processBA, this, null);
this.state = 11;
return;

case 7:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language._getstring("PleaseAnableInstallation")),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 9:
this.state = 10;
Common.ReturnFromResumableSub(this,Common.True);
return;

case 10:
this.state = -1;
continue;

case 11:
this.state = 10;
_result = (Integer) result[0];
_in = new IntentWrapper();
// Opens the unknown-sources settings page for this package, then waits for activity_resume, which
// fires when the user comes back.
_in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES","package:"+B4AApplication.getPackageName());
Common.StartActivity(processBA,(Object)(_in.getObject()));
Common.WaitFor("activity_resume", processBA, this, null);
this.state = 12;
return;

case 12:
this.state = 10;
// Returns the permission as it stands after the user returned from settings.
Common.ReturnFromResumableSub(this,_canrequestinstalls());
return;

default:
continue;
            }
        }
    }
}
public static boolean  _isunknownsourcesallowed() throws Exception{
JavaObject _context = null;
JavaObject _contentresolver = null;
JavaObject _settingsglobal = null;
// On API 26 and later, the global setting is replaced by the per-app check in _canrequestinstalls.
if (Phone.getSdkVersion()>=26) { 
return Common.True;
 }
// API 17 to 20 read Settings.Global. Every other version below 26 uses Phone.GetSettings; for
// example, SDK 19 takes this branch and SDK 23 takes the last line.
if (Phone.getSdkVersion()>=17 && Phone.getSdkVersion()<21) { 
_context = new JavaObject();
_context.InitializeContext(processBA);
_contentresolver = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getContentResolver",(Object[])(Common.Null)));
_settingsglobal = new JavaObject();
_settingsglobal.InitializeStatic("android.provider.Settings.Global");
return _settingsglobal.RunMethod("getString",new Object[]{_contentresolver.getObject(),"install_non_market_apps"}).equals("1");
 }
return Phone.GetSettings("install_non_market_apps").equals("1");
}
public static void  _clvmenu_itemclick(int _position,Object _value) throws Exception{
// _value is the menu entry's event name; for example, "mnuSettings" becomes mnuSettings_Click and
// is handled by _mnusettings_click.
ResumableSub_clvMenu_ItemClick rsub = new ResumableSub_clvMenu_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
public static class ResumableSub_clvMenu_ItemClick extends BA.ResumableSub {
public ResumableSub_clvMenu_ItemClick(main parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
main parent;
int _position;
Object _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Dispatch is delayed by 200 ms through Sleep, which resumes at state 1.
Common.Sleep(mostCurrent.activityBA,this,(int) (200));
return;

case 1:
this.state = -1;
Common.CallSubNew(processBA,main.getObject(),BA.ObjectToString(_value)+"_Click");
continue;

default:
continue;
            }
        }
    }
}
public static void  _complete(boolean _success) throws Exception{
}
public static void  _dialog_result(String _result) throws Exception{
}
public static String  _fillscrollview() throws Exception{
int _i = 0;
Map _mapdata = null;
// The list is rebuilt from scratch on every call. An empty applist gives limit1 = -1, so the loop
// adds nothing.
mostCurrent._clvappliste._clear();
{
final int limit1 = (int) (starter._applist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i++ ) {
_mapdata = new Map();
_mapdata = (Map) AbsObjectWrapper.ConvertToWrapper(_mapdata, (java.util.Map)(starter._applist.Get(_i)));
// The installer itself is not listed.
if (Common.Not(_mapdata.Get((Object)("package")).equals((Object)(B4AApplication.getPackageName())))) { 
// Each card is 125 dip high. Its value is the raw entry map, which the button click later reads
// back.
mostCurrent._clvappliste._add(_createapppanel(_mapdata,Common.DipToCurrent((int) (125))),_mapdata.getObject());
 };
 }
};
// Hides the wait indicators that _showpleasewait turned on.
mostCurrent._spinkitview1.setVisible(Common.False);
mostCurrent._lblpleasewait.setVisible(Common.False);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrapper objects for each activity instance, created before activity_create uses them.
mostCurrent._r = new fstextresizer();
mostCurrent._menu = new fsmenu();
mostCurrent._dialog = new fscustomdialog();
mostCurrent._su = new StringUtils();
mostCurrent._clvappliste = new fscustomlistview();
mostCurrent._toolbar1 = new fstoolbar();
mostCurrent._pm = new PackageManagerWrapper();
mostCurrent._spinkitview1 = new spinKitWrapper();
mostCurrent._lblpleasewait = new LabelWrapper();
mostCurrent._installed = new List();
return "";
}
/**
 * Scans _installed linearly for the package. It returns true only if that package requests
 * REQUEST_INSTALL_PACKAGES. A package without permissions is skipped, and a missing package or an
 * empty _installed gives false.
 */
public static boolean  _hasinstallpermission(String _packagename) throws Exception{
BA.IterableList _list = mostCurrent._installed;
int _size = _list.getSize();
for (int _idx = 0; _idx < _size; _idx++) {
JavaObject _packageinfo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _list.Get(_idx));
if (_packageinfo.GetField("packageName").equals(_packagename)) { 
String[] _perms = (String[]) _packageinfo.GetField("requestedPermissions");
if (_perms == null) {
continue;
}
final int limit1 = _perms.length - 1;
for (int _i = 0; _i <= limit1; _i++) {
if (_perms[_i].equals("android.permission.REQUEST_INSTALL_PACKAGES")) { 
return Common.True;
 };
 }
 };
 }
return Common.False;
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _mnuabout_click() throws Exception{
// A plain help dialog with no buttons labelled, using the localized about text.
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strAboutApp")),BA.ObjectToCharSequence("Help"),"","","",B4AApplication.getIcon(),processBA,Common.True);
return "";
}
public static void  _mnuhistory() throws Exception{
ResumableSub_mnuHistory rsub = new ResumableSub_mnuHistory(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_mnuHistory extends BA.ResumableSub {
public ResumableSub_mnuHistory(main parent) {
this.parent = parent;
}
main parent;
WebViewWrapper _wv = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_wv = new WebViewWrapper();
// The dialog is attached to the activity root and sized to 80% of its width and 70% of its height.
// Content panel 0 of frmWebView is the WebView.
mostCurrent._dialog._initialize(mostCurrent.activityBA,main.getObject(),(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),"dialog");
mostCurrent._dialog._setstyle(mostCurrent._dialog._style_info());
mostCurrent._dialog._settitle("");
mostCurrent._dialog._setsize((int) (mostCurrent._activity.getWidth()*0.8),(int) (mostCurrent._activity.getHeight()*0.7));
mostCurrent._dialog._setviewname("frmWebView");
_wv = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(), (WebView)(mostCurrent._dialog._getcontentpanel((int) (0)).getObject()));
// Which asset is shown depends on the localized strHistoryFile string.
_wv.LoadHtml(File.GetText(File.getDirAssets(),starter._language._getstring("strHistoryFile")));
mostCurrent._dialog._show(Common.ArrayToList(new String[]{""}),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)));
// Waits for the dialog to close; the result is stored but not used.
Common.WaitFor("dialog_result", processBA, this, null);
return;

case 1:
this.state = -1;
_result = (String) result[0];
continue;

default:
continue;
            }
        }
    }
}
public static String  _mnuhistory_click() throws Exception{
// Menu handlers queue their target through CallSubDelayed, so it runs after the current event has
// returned.
Common.CallSubDelayed(processBA,main.getObject(),"mnuHistory");
return "";
}
public static String  _mnuimpressum_click() throws Exception{
Common.CallSubDelayed(processBA,main.getObject(),"ShowImpressum");
return "";
}
public static String  _mnuinfo_click() throws Exception{
Common.CallSubDelayed(processBA,main.getObject(),"ShowInfo");
return "";
}
public static String  _mnuprivacypolicy_click() throws Exception{
Common.CallSubDelayed(processBA,main.getObject(),"ShowPrivacyPolicy");
return "";
}
public static String  _mnusettings_click() throws Exception{
// Settings open in the separate preference activity, which pauses this one.
Common.StartActivity(processBA,(Object)(mpreferencemenu.getObject()));
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _loadinstalledpackages() throws Exception{
JavaObject _context = null;
JavaObject _packagemanager = null;
_context = new JavaObject();
_context.InitializeContext(processBA);
_packagemanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getPackageManager",(Object[])(Common.Null)));
// GET_PERMISSIONS makes each PackageInfo carry requestedPermissions, which _hasinstallpermission
// reads.
mostCurrent._installed = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_packagemanager.RunMethod("getInstalledPackages",new Object[]{PackageManager.GET_PERMISSIONS})));
return "";
}
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
return "";
}
public static String  _setfsmenuvisible(boolean _show) throws Exception{
mostCurrent._menu._setvisible(_show);
return "";
}
public static String  _setupactivity() throws Exception{
// The menu is initialized only once per activity instance; later calls just refresh its texts.
if (Common.Not(mostCurrent._menu.IsInitialized())) { 
mostCurrent._menu._initialize(mostCurrent.activityBA,main.getObject(),(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()));
 };
// The header combines the app label, the version name and two info lines from starter.
mostCurrent._menu._setheadertext(B4AApplication.getLabelName()+"\nVersion "+B4AApplication.getVersionName()+"\n"+starter._infoline1+"\n"+starter._infoline2);
mostCurrent._menu._setcolors((int) (-164055),(int) (-2135782));
mostCurrent._toolbar1._settitle(B4AApplication.getLabelName());
mostCurrent._toolbar1._setsubtitle(starter._language._getstring("strAppInstaller"));
mostCurrent._toolbar1._addmenubutton(BA.ObjectToString(Common.Chr((int) (0xf29c))),"mnuAbout",Common.True);
// Menu entries are rebuilt on every setup because _addmenuitems clears them first.
_addmenuitems();
return "";
}
public static String  _showpleasewait() throws Exception{
// The wait label and the spinner stay visible until _fillscrollview hides them.
mostCurrent._lblpleasewait.setVisible(Common.True);
mostCurrent._lblpleasewait.setText(BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")));
mostCurrent._spinkitview1.setVisible(Common.True);
// Passes starter._downloadpackagelist and a one-entry map to the starter's
// CheckInternetConnection.
Common.CallSubNew3(processBA,starter.getObject(),"CheckInternetConnection",starter._downloadpackagelist,Common.createMap(new Object[]{"1",""}));
return "";
}
public static String  _installapk(String _filename) throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
if (Phone.getSdkVersion()>=24) { 
_in.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(starter._fileprovider._getfileuri(_filename)));
_in.setFlags(Bit.Or(_in.getFlags(),Intent.FLAG_GRANT_READ_URI_PERMISSION));
 }else {
_in.Initialize("android.intent.action.VIEW","file://"+File.Combine(starter._fileprovider._downloaddir,_filename));
_in.SetType("application/vnd.android.package-archive");
 };
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static void  _showimpressum() throws Exception{
ResumableSub_ShowImpressum rsub = new ResumableSub_ShowImpressum(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ShowImpressum extends BA.ResumableSub {
public ResumableSub_ShowImpressum(main parent) {
this.parent = parent;
}
main parent;
WebViewWrapper _wv = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_wv = new WebViewWrapper();
mostCurrent._dialog._initialize(mostCurrent.activityBA,main.getObject(),(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),"dialog");
mostCurrent._dialog._setstyle(mostCurrent._dialog._style_info());
mostCurrent._dialog._settitle("");
// Same dialog pattern as the history page, but with a fixed height of 450 dip.
mostCurrent._dialog._setsize((int) (mostCurrent._activity.getWidth()*0.8),Common.DipToCurrent((int) (450)));
mostCurrent._dialog._setviewname("frmWebView");
_wv = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(), (WebView)(mostCurrent._dialog._getcontentpanel((int) (0)).getObject()));
_wv.LoadHtml(File.GetText(File.getDirAssets(),"impressum.html"));
mostCurrent._dialog._show(Common.ArrayToList(new String[]{""}),B4AApplication.getIcon());
Common.WaitFor("dialog_result", processBA, this, null);
return;

case 1:
this.state = -1;
_result = (String) result[0];
continue;

default:
continue;
            }
        }
    }
}
public static String  _showinfo() throws Exception{
// Shows the version and four info lines from starter in a dialog with no labelled buttons.
Common.Msgbox2Async(BA.ObjectToCharSequence("Version "+B4AApplication.getVersionName()+"\n\n"+starter._infoline1+"\n"+starter._infoline2+"\n"+starter._infoline3+"\n"+starter._infoline4),BA.ObjectToCharSequence(B4AApplication.getLabelName()),"","","",B4AApplication.getIcon(),processBA,Common.False);
return "";
}
public static void  _showmessagenewversion() throws Exception{
ResumableSub_ShowMessageNewVersion rsub = new ResumableSub_ShowMessageNewVersion(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ShowMessageNewVersion extends BA.ResumableSub {
public ResumableSub_ShowMessageNewVersion(main parent) {
this.parent = parent;
}
main parent;
int _width = 0;
int _height = 0;
LabelWrapper _lblinfo = null;
String _ret = "";
String _packagename = "";
httpjob _job1 = null;
httpjob _job = null;
File.OutputStreamWrapper _out = null;
ArchiverForB4A _zip = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 6;
// If a custom dialog is already showing, the sub ends without offering the update.
if (mostCurrent._dialog.IsInitialized() && mostCurrent._dialog._getisvisible()) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_width = (int) (0);
_height = (int) (0);
continue;

case 7:
this.state = 12;
// Landscape uses 60% of the width by 80% of the height, and portrait the reverse; for example,
// 1920x1080 gives 1152x864.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 12;
_width = (int) (mostCurrent._activity.getWidth()*0.6);
_height = (int) (mostCurrent._activity.getHeight()*0.8);
continue;

case 11:
this.state = 12;
_width = (int) (mostCurrent._activity.getWidth()*0.8);
_height = (int) (mostCurrent._activity.getHeight()*0.6);
continue;

case 12:
this.state = 13;
mostCurrent._dialog._initialize(mostCurrent.activityBA,main.getObject(),(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),"dialog");
mostCurrent._dialog._setstyle(mostCurrent._dialog._style_info());
mostCurrent._dialog._setsize(_width,_height);
mostCurrent._dialog._settitle(starter._language._getstring("NewVersionFound"));
_lblinfo = new LabelWrapper();
_lblinfo.Initialize(mostCurrent.activityBA,"");
_lblinfo.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._dialog._getviewwidth(),Common.DipToCurrent((int) (100)));
_lblinfo.setText(BA.ObjectToCharSequence(starter._language._getstring("NewVersionAvailable")+"\n"+starter._language._getstring("NewVersionDownload")));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblinfo.getObject())).SetTextAlignment("CENTER","CENTER");
// The text is fitted to the 100 dip label, then capped at the dialog's maximum text size.
mostCurrent._r._dotextresize((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblinfo.getObject())),_lblinfo.getText(),(float) (1),Common.False);
_lblinfo.setTextSize((float) (Common.Min(_lblinfo.getTextSize(),mostCurrent._dialog._getmaxtextsize())));
_lblinfo.setTextColor(Colors.Black);
mostCurrent._dialog._addview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblinfo.getObject())));
mostCurrent._dialog._show(Common.ArrayToList(new String[]{starter._language._getstring("strJa"),starter._language._getstring("strNein")}),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)));
Common.WaitFor("dialog_result", processBA, this, null);
this.state = 33;
return;

case 13:
this.state = 32;
// The answer is compared with the localized yes label, so any other button ends the sub.
if (_ret.equals(starter._language._getstring("strJa"))) { 
this.state = 15;
}
continue;

case 15:
this.state = 16;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")),Common.False);
// Downloads this installer's own package zip and runs the same unzip, check and install steps as a
// card install, but records no LastAppInstalled.
_packagename = B4AApplication.getPackageName();
_job1 = new httpjob();
_job1._initialize(processBA,"Download",main.getObject());
_job1._download("https://downloads.example/download/app/Apk/"+_packagename+".zip");
Common.WaitFor("jobdone", processBA, this, (Object)(_job1));
this.state = 34;
return;

case 16:
this.state = 31;
if (_job._success) { 
this.state = 18;
}else {
this.state = 30;
}
continue;

case 18:
this.state = 19;
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(starter._fileprovider._downloaddir,_packagename+".zip",Common.False);
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
_zip = new ArchiverForB4A();
continue;

case 19:
this.state = 28;
if (_zip.UnZip(processBA,starter._fileprovider._downloaddir,_packagename+".zip",starter._fileprovider._downloaddir,BA.ObjectToString(Common.Null))>0) { 
this.state = 21;
}
continue;

case 21:
this.state = 22;
File.Delete(starter._fileprovider._downloaddir,_packagename+".zip");
Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
this.state = 35;
return;

case 22:
this.state = 27;
if (_result) { 
this.state = 24;
}else {
this.state = 26;
}
continue;

case 24:
this.state = 27;
_installapk(_packagename+".apk");
continue;

case 26:
this.state = 27;
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("PleasePerformSettings")),Common.True);
continue;

case 27:
this.state = 28;
continue;

case 28:
this.state = 31;
continue;

case 30:
this.state = 31;
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("DownloadFailure")+" "+_job._errormessage),Common.True);
continue;

case 31:
this.state = 32;
Common.ProgressDialogHide();
_job._release();
continue;

case 32:
this.state = -1;
continue;

case 33:
this.state = 13;
_ret = (String) result[0];
continue;

case 34:
this.state = 16;
_job = (httpjob) result[0];
continue;

case 35:
this.state = 22;
_result = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
public static void  _showprivacypolicy() throws Exception{
ResumableSub_ShowPrivacyPolicy rsub = new ResumableSub_ShowPrivacyPolicy(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ShowPrivacyPolicy extends BA.ResumableSub {
public ResumableSub_ShowPrivacyPolicy(main parent) {
this.parent = parent;
}
main parent;
WebViewWrapper _wbvprivacypolicy = null;
CompoundButtonWrapper.CheckBoxWrapper _cbxprivacypolicy = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 6;
// If a dialog is already open, the policy is not shown now.
if (mostCurrent._dialog.IsInitialized() && mostCurrent._dialog._getisvisible()) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
mostCurrent._dialog._initialize(mostCurrent.activityBA,main.getObject(),(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),"dialog");
mostCurrent._dialog._setstyle(mostCurrent._dialog._style_info());
mostCurrent._dialog._settitle("");
mostCurrent._dialog._setsize((int) (mostCurrent._activity.getWidth()*0.8),(int) (mostCurrent._activity.getHeight()*0.8));
mostCurrent._dialog._setviewname("frmprivacypolicy");
// Child 0 of the content panel is the WebView and child 1 is the checkbox.
_wbvprivacypolicy = (WebViewWrapper) AbsObjectWrapper.ConvertToWrapper(new WebViewWrapper(), (WebView)(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._dialog._getcontentpanel((int) (0)).getObject()))).GetView((int) (0)).getObject()));
_wbvprivacypolicy.LoadHtml(File.GetText(File.getDirAssets(),starter._language._getstring("Datenschutzfile")));
_cbxprivacypolicy = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._dialog._getcontentpanel((int) (0)).getObject()))).GetView((int) (1)).getObject()));
_cbxprivacypolicy.setText(BA.ObjectToCharSequence(starter._language._getstring("PolicyAllowed")));
_cbxprivacypolicy.setChecked(starter._preferencemanager._getboolean("IsPrivacyPolicyAllowed"));
// The checkbox uses two font glyphs for its states. The size 24 is divided by the density and
// truncated; for example, density 2 gives 12.
mallg._seticonbutton(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_cbxprivacypolicy.getObject())),BA.ObjectToString(Common.Chr((int) (0xf096))),BA.ObjectToString(Common.Chr((int) (0xf046))),(int) (24.0/mallg._getdensity(mostCurrent.activityBA)),Colors.DarkGray);
mostCurrent._dialog._show(Common.ArrayToList(new String[]{""}),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)));
// Waits for the dialog to close; state 17 stores the checkbox state before branching.
Common.WaitFor("dialog_result", processBA, this, null);
this.state = 17;
return;

case 7:
this.state = 16;
// Unticking the box closes the activity. Ticking it starts the package load only when the list is
// still empty.
if (Common.Not(_cbxprivacypolicy.getChecked())) { 
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 16;
mostCurrent._activity.Finish();
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 15;
if (mostCurrent._clvappliste._getsize()==0) { 
this.state = 14;
}
continue;

case 14:
this.state = 15;
_loadinstalledpackages();
_showpleasewait();
continue;

case 15:
this.state = 16;
continue;

case 16:
this.state = -1;
continue;

case 17:
this.state = 7;
_result = (String) result[0];
// The preference is written on every close, so the user can revoke consent here.
starter._preferencemanager._setboolean("IsPrivacyPolicyAllowed",_cbxprivacypolicy.getChecked());
continue;

default:
continue;
            }
        }
    }
}
public static String  _toolbar1_navigationitemclick() throws Exception{
mostCurrent._menu._hide();
_setfsmenuvisible(Common.True);
return "";
}
/**
 * Dispatches "<tag>_Click" for the clicked toolbar view; for example, a view tagged mnuAbout
 * reaches _mnuabout_click.
 */
public static String  _toolbar1_toolbarclick(Object _view) throws Exception{
ConcreteViewWrapper _v = null;
String _tag = "";
_v = new ConcreteViewWrapper();
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(_v, (View)(_view));
_tag = BA.ObjectToString(_v.getTag());
Common.CallSubNew(processBA,main.getObject(),_tag+"_Click");
return "";
}
public static void  _wifiunavailable() throws Exception{
ResumableSub_WiFiUnavailable rsub = new ResumableSub_WiFiUnavailable(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_WiFiUnavailable extends BA.ResumableSub {
public ResumableSub_WiFiUnavailable(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Shows the localized error and waits for its dismissal; the result is stored but not used.
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._language._getstring("WiFiUnavailable")),BA.ObjectToCharSequence(starter._language._getstring("ERROR")),processBA);
Common.WaitFor("", processBA, this, null);
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
continue;

default:
continue;
            }
        }
    }
}
}
