/*
 * Robolectric tests of the main screen at start: the toolbar and header texts, the please-wait
 * label, the privacy consent flow and the contents of the app list. A null first argument to start
 * leaves the privacy consent unset, so the consent dialog decides whether the list loads or the
 * activity finishes.
 */
package fg.FSAppInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {
	@Test
	public void startShowsToolbarMenuHeaderAndPleaseWait() throws Exception {
		main m = start(true, false);
		ArrayList<String> texts = texts();
		assertTrue(texts.contains("FS App-Installer"));
		assertTrue(texts.contains(str("strAppInstaller")));
		// The about button shows a single icon-font glyph and is found by that text.
		assertEquals("mnuAbout", find(String.valueOf((char) 0xf29c)).getTag());
		assertTrue(m._menu._lbltitel.getText().startsWith("FS App-Installer\nVersion 1.5\n"));
		// The label becomes visible at once, and settle lets the queued work hide it again.
		main._showpleasewait();
		assertEquals(View.VISIBLE, m._lblpleasewait.getObject().getVisibility());
		assertEquals(str("strPleaseWait"), m._lblpleasewait.getText());
		settle();
		assertFalse(m._lblpleasewait.getVisible());
	}

	@Test
	public void privacyConsentStoresItAndLoadsTheList() throws Exception {
		installed("fg.notes", 3, true);
		// No consent stored yet, so the list stays empty until the user accepts.
		main m = start(null, false);
		find(str("PolicyAllowed"));
		assertEquals(0, m._clvappliste._getsize());
		find(str("PolicyAllowed")).performClick();
		click("");
		assertTrue(prefs.getBoolean("IsPrivacyPolicyAllowed", false));
		// Both online apps are listed, and the one installed at version 3 shows Installed.
		assertEquals(2, m._clvappliste._getsize());
		assertTrue(texts().contains("Installed"));
	}

	@Test
	public void privacyRefusedFinishes() throws Exception {
		main m = start(null, false);
		click("");
		assertFalse(prefs.getBoolean("IsPrivacyPolicyAllowed", true));
		assertTrue(m.isFinishing());
	}

	@Test
	public void appListShowsOnlineAppsButNotTheInstaller() throws Exception {
		main m = start(true, false);
		assertEquals(2, m._clvappliste._getsize());
		ArrayList<String> texts = texts();
		assertTrue(texts.contains("FS Notes"));
		assertTrue(texts.contains("FS Weather"));
		// FS Legacy is not listed and both shown rows offer Install.
		assertFalse(texts.contains("FS Legacy"));
		assertEquals(2, texts.stream().filter("Install"::equals).count());
		// Each list value is a map, and its package key ties the row to the package it installs.
		assertEquals("fg.notes", ((java.util.Map<?, ?>) m._clvappliste._getvalue(0)).get("package"));
	}
}
