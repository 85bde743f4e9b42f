/*
 * Base class for Robolectric tests of the app. Before each test, newProcess starts AppServer and
 * resets the static fields of main, starter and mpreferencemenu. It also empties BA's modules,
 * waiters and delayed collections, marks external storage mounted and allows install requests.
 * start seeds preferences, points starter at AppServer.URL, creates main and the starter service,
 * and waits with settle. The other helpers read and click visible texts, answer dialogs, register
 * installed packages and report started activities.
 */
package fg.FSAppInstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import host.AppServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does, against the stand-in server, with a fresh process state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Application app;
	protected SharedPreferences prefs;
	protected ActivityController<main> controller;

	@Before
	public void newProcess() throws Exception {
		AppServer.start();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		set(main.class, "processBA", null);
		set(main.class, "mostCurrent", null);
		set(main.class, "isFirst", true);
		set(main.class, "afterFirstLayout", false);
		set(main.class, "processGlobalsRun", false);
		set(main.class, "previousOne", null);
		set(starter.class, "processBA", null);
		set(starter.class, "mostCurrent", null);
		set(mpreferencemenu.class, "processBA", null);
		set(mpreferencemenu.class, "mostCurrent", null);
		// Each of these fields holds either a Map or a Collection; whichever it is gets cleared,
		// so nothing registered by an earlier test survives.
		for (String f : new String[] {"modules", "waiters", "delayed"}) {
			Object o = field(BA.class, f).get(null);
			if (o instanceof Map) ((Map<?, ?>) o).clear(); else ((Collection<?>) o).clear();
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		// App classes such as clslanguage and fileprovider read these statics, so they must point
		// at the test application.
		BA.applicationContext = app;
		BA.packageName = app.getPackageName();
	}

	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void set(Class<?> c, String name, Object value) throws Exception {
		field(c, name).set(null, value);
	}

	/** Starts the app as the launcher does; null leaves a preference unset. */
	protected main start(Boolean consent, Boolean checkUpdate) throws Exception {
		SharedPreferences.Editor e = prefs.edit();
		if (consent != null) e.putBoolean("IsPrivacyPolicyAllowed", consent);
		if (checkUpdate != null) e.putBoolean("cbxCheckUpdate", checkUpdate);
		e.commit();
		// Process globals are set up before main is created. Requests made after the next line go
		// to AppServer.URL.
		main.initializeProcessGlobals();
		starter._serverurl = AppServer.URL;
		controller = Robolectric.buildActivity(main.class).setup();
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		settle();
		return controller.get();
	}

	/** Runs the main looper while the server's answers arrive. */
	protected static void settle() throws InterruptedException {
		// 25 rounds of 100 ms idling plus a 40 ms sleep take about 3.5 s in all. The sleeps let
		// HTTP worker threads finish, and the idling runs what is queued on the main looper.
		for (int i = 0; i < 25; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(40);
		}
	}

	protected View root() {
		return controller.get().getWindow().getDecorView();
	}

	/** The visible texts on screen, one per view. */
	protected ArrayList<String> texts() {
		ArrayList<TextView> views = new ArrayList<>();
		collect(root(), views);
		ArrayList<String> texts = new ArrayList<>();
		for (TextView t : views) texts.add(t.getText().toString());
		return texts;
	}

	static void collect(View v, ArrayList<TextView> out) {
		// An invisible view excludes its whole subtree.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) out.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The last visible view with that text, or containing it (dialogs lie above the screen). */
	protected TextView find(String text) {
		ArrayList<TextView> views = new ArrayList<>();
		collect(root(), views);
		TextView found = null;
		for (TextView t : views) {
			String s = t.getText().toString();
			// The last match wins, and an empty text matches only views whose text is empty.
			if (s.equals(text) || (!text.isEmpty() && s.contains(text))) found = t;
		}
		if (found == null) throw new AssertionError("no view with text " + text + " in " + texts());
		return found;
	}

	protected void click(String text) throws InterruptedException {
		find(text).performClick();
		settle();
	}

	/** Answers a confirm dialog as its hidden event would. */
	protected void answer(int response) throws InterruptedException {
		// The response is passed as the event's only argument.
		main.processBA.raiseEvent(null, "", response);
		settle();
	}

	protected static String str(String key) {
		Application a = RuntimeEnvironment.getApplication();
		return a.getString(a.getResources().getIdentifier(key, "string", a.getPackageName()));
	}

	protected void installed(String pkg, int versionCode, boolean installPermission) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionCode = versionCode;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		// null lists no permissions, as for an app that does not request installs.
		p.requestedPermissions = installPermission ? new String[] {"android.permission.REQUEST_INSTALL_PACKAGES"} : null;
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * The response to pass to answer() for a Yes.
	 */
	static final int YES = DialogResponse.POSITIVE;
}
