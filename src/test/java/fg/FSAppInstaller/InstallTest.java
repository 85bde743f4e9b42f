/*
 * Robolectric tests that drive the installer's main screen through the install, update, uninstall,
 * self-update and failure paths. They check the dialog message, the intent that gets started and
 * the stored preferences. Most tests follow one pattern: click an app row's button, let queued
 * work run with settle, answer the dialog, then read the next started intent. Rows are found
 * through the parent of the view that shows the app name. Native graphics mode is used because the
 * text-resize test needs real text widths.
 */
package fg.FSAppInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import com.sun.net.httpserver.HttpsServer;

import host.AppServer;

import java.lang.reflect.Field;
import java.sql.Connection;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

// text sizes are measured with real fonts
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallTest extends AppTestBase {
	/**
	 * Returns the first Button among the siblings of the view that shows appName, so the name
	 * label and the button must share one parent.
	 */
	Button button(String appName) {
		ViewGroup row = (ViewGroup) find(appName).getParent();
		for (int i = 0; i < row.getChildCount(); i++)
			if (row.getChildAt(i) instanceof Button) return (Button) row.getChildAt(i);
		// Failing with the app name makes a broken row layout easier to spot than a null result
		// would.
		throw new AssertionError("no button in the row of " + appName);
	}

	TextView source(String appName) {
		ViewGroup row = (ViewGroup) find(appName).getParent();
		// Depends on the row order: the source label must be the fifth child, index 4. Inserting a
		// view before it changes what this returns.
		return (TextView) row.getChildAt(4);
	}

	String dialogMessage() {
		// String.valueOf turns a missing message into the text "null", so the assertion reports a
		// mismatch instead of throwing.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void noConnectionShowsAnEmptyListAndWiFiUnavailable() throws Exception {
		Field server = field(AppServer.class, "server");
		((HttpsServer) server.get(null)).stop(0);
		server.set(null, null);
		((Connection) field(AppServer.class, "db").get(null)).createStatement().execute("DROP ALL OBJECTS");
		// In starterKeepsStoredPreferences, start(true, false) leaves the privacy consent stored
		// as true and the update check as false.
		main m = start(true, false);
		assertEquals(0, m._clvappliste._getsize());
		assertEquals(str("WiFiUnavailable"), dialogMessage());
	}

	@Test
	public void installDownloadsUnzipsAndAsksToInstall() throws Exception {
		start(true, false);
		button("FS Notes").performClick();
		settle();
		assertEquals(str("strAppInstall").replace("###", "FS Notes"), dialogMessage());
		answer(YES);
		Intent in = nextStarted();
		assertEquals("android.intent.action.INSTALL_PACKAGE", in.getAction());
		assertEquals("content://fg.FSAppInstaller.provider/fg.notes.apk", in.getDataString());
		// Bit 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which the installer needs to read the
		// content URI.
		assertEquals(1, in.getFlags() & 1);
		assertEquals("fg.notes", prefs.getString("LastAppInstalled", ""));
		assertTrue(new java.io.File(starter._fileprovider._downloaddir, "fg.notes.apk").isFile());
	}

	@Test
	public void failedDownloadShowsDownloadFailure() throws Exception {
		start(true, false);
		button("FS Weather").performClick();
		answer(YES);
		// startsWith lets the toast carry more text after the DownloadFailure string.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(str("DownloadFailure")));
		// Null means no activity was started after the failure.
		assertNull(nextStarted());
	}

	@Test
	public void confirmDeclinedDoesNothing() throws Exception {
		start(true, false);
		button("FS Notes").performClick();
		answer(anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE);
		assertNull(nextStarted());
	}

	@Test
	public void uninstallAnAppFromAnotherStore() throws Exception {
		// Version 3 from another store (third argument false), which the row reports as
		// Google-Play and answers with an uninstall request instead of an install.
		installed("fg.notes", 3, false);
		start(true, false);
		Button b = button("FS Notes");
		// The button text holds a line break, so it is compared exactly.
		assertEquals("Please\nuninstall", b.getText().toString());
		assertEquals("Installed from Google-Play", source("FS Notes").getText().toString());
		b.performClick();
		settle();
		assertEquals(str("strAppRemove").replace("###", "FS Notes"), dialogMessage());
		answer(YES);
		Intent in = nextStarted();
		assertEquals(Intent.ACTION_DELETE, in.getAction());
		assertEquals("package:fg.notes", in.getDataString());
	}

	@Test
	public void rowStatesFollowTheInstalledVersion() throws Exception {
		// fg.notes at version 3 counts as current and its button is disabled; fg.weather at
		// version 1 is older than the listed one, so it offers Update.
		installed("fg.notes", 3, true);
		installed("fg.weather", 1, true);
		start(true, false);
		Button same = button("FS Notes"), older = button("FS Weather");
		assertEquals("Installed", same.getText().toString());
		assertFalse(same.isEnabled());
		assertEquals("Update", older.getText().toString());
		assertTrue(older.isEnabled());
		assertEquals("Installed from FS-Store", source("FS Weather").getText().toString());
		older.performClick();
		settle();
		assertEquals(str("strAppUpdate").replace("###", "FS Weather"), dialogMessage());
	}

	@Test
	public void selfUpdateDownloadsAndInstallsTheInstaller() throws Exception {
		// The second argument true turns the update check on, and the listed installer version is
		// newer, so a new-version prompt shows at start.
		start(true, true);
		assertTrue(texts().contains(str("NewVersionFound")));
		click(str("strJa"));
		Intent in = nextStarted();
		assertEquals("android.intent.action.INSTALL_PACKAGE", in.getAction());
		assertEquals("content://fg.FSAppInstaller.provider/fg.FSAppInstaller.apk", in.getDataString());
	}

	@Test
	public void installationRequirements() throws Exception {
		start(true, false);
		// The storage check runs after the confirmation and before any download, so nothing is
		// started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		button("FS Notes").performClick();
		answer(YES);
		assertEquals(str("StorageCardNotAvailable"), dialogMessage());
		assertNull(nextStarted());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
		button("FS Notes").performClick();
		answer(YES);
		assertEquals(str("PleaseAlowInstall"), dialogMessage());
		// Answering yes to the permission prompt opens the system screen for unknown sources.
		answer(YES);
		assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", nextStarted().getAction());
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		// Coming back from that screen through pause and resume repeats the check; with the
		// permission now granted, the install goes ahead.
		controller.pause().resume();
		settle();
		assertEquals("android.intent.action.INSTALL_PACKAGE", nextStarted().getAction());
	}

	@Test
	public void textResizeFitsTheTextAndKeepsItWhenNotAsked() throws Exception {
		main m = start(true, false);
		LabelWrapper l = new LabelWrapper();
		l.Initialize(m.activityBA, "");
		// The explicit measure and layout give the label a real 200 by 60 size, which
		// _dotextresize needs to fit the text.
		m._activity.AddView(l.getObject(), 0, 0, 200, 60);
		l.getObject().measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		l.getObject().layout(0, 0, 200, 60);
		ConcreteViewWrapper v = new ConcreteViewWrapper();
		v.setObject(l.getObject());
		float before = l.getObject().getTextSize();
		// The last argument false leaves the size unchanged even though the text would fit at
		// another size.
		m._r._dotextresize(v, "short", 1, false);
		assertEquals(before, l.getObject().getTextSize(), 0);
		m._r._dotextresize(v, "short", 1, true);
		float shortSize = l.getObject().getTextSize();
		m._r._dotextresize(v, "a much longer text than the short one", 1, true);
		float longSize = l.getObject().getTextSize();
		assertTrue(longSize < shortSize);
		// The longer text must fit the 200 pixel width at the reduced size, measured with the
		// label's own paint.
		assertTrue(l.getObject().getPaint().measureText("a much longer text than the short one") <= 200);
	}
}
