/*
 * Runs the settings activity. onCreate sets up the shared process BA once, shows a BALayout and
 * polls until it has a size, and then afterFirstLayout raises globals, activity_create and
 * activity_resume. _activity_create loads frmpreferencemenu, titles the toolbar and adds one row
 * whose check box mirrors the cbxCheckUpdate preference. _cbxcheckupdate_checkedchange stores
 * every change. mostCurrent names the live instance and is null while paused, so callbacks of any
 * other instance return early.
 */
package fg.FSAppInstaller;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

// The settings screen: whether the app checks for a new version of itself.
public class mpreferencemenu extends Activity {
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process.
	 */
	static boolean isFirst = true;
	public static mpreferencemenu mostCurrent;
	public static BA processBA;
	ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
	public fstoolbar _toolbar1 = null;
	public PanelWrapper _screen = null;
	public CompoundButtonWrapper.CheckBoxWrapper _cbxcheckupdate = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.FSAppInstaller", "fg.FSAppInstaller.mpreferencemenu");
			processBA.loadHtSubs(this.getClass());
		}
		processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the check repeats every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.FSAppInstaller", "fg.FSAppInstaller.mpreferencemenu");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// globals runs first and creates the fields that activity_create uses.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create let another instance take over, this one raises no resume.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}
	public static Class<?> getObject() {
		return mpreferencemenu.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null || this != mostCurrent)
			return;
		// isFinishing tells the handler whether the activity is closing for good.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Before the first layout activityBA is null, and afterFirstLayout raises the resume
		// instead.
		if (activityBA != null)
			BA.handler.post(() -> {
				if (mostCurrent != this)
					return;
				processBA.setActivityPaused(false);
				processBA.raiseEvent(_activity, "activity_resume");
			});
	}

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._toolbar1 = new fstoolbar();
mostCurrent._screen = new PanelWrapper();
mostCurrent._cbxcheckupdate = new CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _row = null;
mostCurrent._activity.LoadLayout("frmpreferencemenu", mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._language._getstring("Settings"));
_row = new PanelWrapper();
_row.Initialize(mostCurrent.activityBA, "");
// The row sits at the top of the screen panel and is 56 dip high.
mostCurrent._screen.AddView(_row.getObject(), 0, 0, mostCurrent._screen.getWidth(), Common.DipToCurrent(56));
_row.LoadLayout("laymenuitemcbx", mostCurrent.activityBA);
mostCurrent._cbxcheckupdate.setText(starter._language._getstring("cbxCheckUpdate"));
// An unset preference reads false, so the box then starts unchecked.
mostCurrent._cbxcheckupdate.setChecked(starter._preferencemanager._getboolean("cbxCheckUpdate"));
return "";
}
public static String  _cbxcheckupdate_checkedchange(boolean _checked) throws Exception{
starter._preferencemanager._setboolean("cbxCheckUpdate", _checked);
return "";
}
}
