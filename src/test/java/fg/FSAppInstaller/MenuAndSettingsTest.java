/*
 * Robolectric tests of the side menu, its HTML pages, the about dialog, the back key and the
 * settings activity, plus the preference defaults written at start. Helpers find the last visible
 * view of a type, which is the dialog or page drawn on top, and compare the HTML a WebView loaded
 * with the matching asset file.
 */
package fg.FSAppInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuAndSettingsTest extends AppTestBase {
	/** The last visible view of that type below v, or null. */
	private static <T extends View> T last(View v, Class<T> type) {
		// An invisible view hides its whole subtree. A match in a later child replaces earlier
		// ones, so a dialog added after the screen wins.
		if (v.getVisibility() != View.VISIBLE) return null;
		T found = type.isInstance(v) ? type.cast(v) : null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = last(((ViewGroup) v).getChildAt(i), type);
				if (t != null) found = t;
			}
		return found;
	}

	private void openMenu() throws Exception {
		// Asserting that the menu is closed first stops a test from clicking an entry that was
		// already open.
		assertFalse(texts().contains("Impressum"));
		click("\u2261");
	}

	/** Clicks the menu row showing text. */
	private void entry(String text) throws Exception {
		((View) find(text).getParent()).performClick();
		// Lets the click's queued work run before the test inspects the screen.
		settle();
	}

	private String html() {
		// Reads the data that the topmost WebView received through loadDataWithBaseURL.
		return shadowOf(last(root(), WebView.class)).getLastLoadDataWithBaseURL().data;
	}

	private String asset(String name) throws Exception {
		try (InputStream in = app.getAssets().open(name)) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private void backKey() throws Exception {
		// The key event goes straight to the activity's onKeyDown, as a device back press would.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
	}

	@Test
	public void navigationOpensMenuAndSettingsStartsPreferences() throws Exception {
		start(true, false);
		openMenu();
		assertTrue(texts().containsAll(java.util.List.of("Settings", "Privacy policy", "Impressum", "History")));
		entry("Settings");
		// Choosing an entry closes the menu before the settings screen starts.
		assertFalse(texts().contains("Impressum"));
		assertEquals(mpreferencemenu.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void menuEntriesShowTheirHtml() throws Exception {
		start(true, false);
		String[][] entries = {{"Privacy policy", "datenschutz.html"}, {"Impressum", "impressum.html"}, {"History", "history.html"}};
		for (String[] e : entries) {
			openMenu();
			entry(e[0]);
			assertEquals(asset(e[1]), html());
			// The last visible Button closes the page; once it is gone, no WebView remains.
			last(root(), android.widget.Button.class).performClick();
			settle();
			assertNull(last(root(), WebView.class));
		}
	}

	@Test
	public void aboutButtonShowsAboutText() throws Exception {
		start(true, false);
		click(String.valueOf((char) 0xf29c));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(str("strAboutApp"), shadowOf(d).getMessage().toString());
	}

	@Test
	public void backClosesOpenDialog() throws Exception {
		main m = start(true, false);
		openMenu();
		entry("Impressum");
		backKey();
		assertNull(last(root(), WebView.class));
		assertFalse(m.isFinishing());
	}

	@Test
	public void backWithoutDialogFinishes() throws Exception {
		main m = start(true, false);
		backKey();
		assertTrue(m.isFinishing());
	}

	@Test
	public void settingsCheckBoxShowsAndStoresUpdateCheck() throws Exception {
		start(true, false);
		// The preference activity is built on its own, after the main screen, so it reads the
		// preferences that start stored.
		mpreferencemenu pm = Robolectric.buildActivity(mpreferencemenu.class).setup().get();
		settle();
		CheckBox cbx = last(pm.getWindow().getDecorView(), CheckBox.class);
		assertEquals(str("cbxCheckUpdate"), cbx.getText().toString());
		assertFalse(cbx.isChecked());
		cbx.performClick();
		assertTrue(prefs.getBoolean("cbxCheckUpdate", false));
	}

	@Test
	public void starterWritesDefaults() throws Exception {
		// With nothing stored, the starter writes consent as false and update check as true.
		start(null, null);
		assertFalse(prefs.getBoolean("IsPrivacyPolicyAllowed", true));
		assertTrue(prefs.getBoolean("cbxCheckUpdate", false));
	}

	@Test
	public void starterKeepsStoredPreferences() throws Exception {
		start(true, false);
		assertTrue(prefs.getBoolean("IsPrivacyPolicyAllowed", false));
		// Values stored before start are kept rather than reset to the defaults.
		assertFalse(prefs.getBoolean("cbxCheckUpdate", true));
	}

	@Test
	public void updateCheckOff() throws Exception {
		start(true, false);
		assertFalse(texts().contains(str("NewVersionFound")));
	}
}
