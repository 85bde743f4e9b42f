/*
 * Wraps the app's default SharedPreferences. A missing boolean reads false, and each setter
 * commits its single value synchronously before returning.
 */
package fg.PreferenceMenu;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import anywheresoftware.b4a.BA;

public class clspreferencemanager {
	public BA ba;
	private SharedPreferences prefs;

	public String _initialize(BA _ba) throws Exception {
		ba = new BA(_ba, this);
		prefs = PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	/**
	 * Tells a stored false apart from a missing key, which _getboolean cannot do.
	 */
	public boolean _exists(String _key) throws Exception {
		return prefs.contains(_key);
	}

	public boolean _getboolean(String _key) throws Exception {
		return prefs.getBoolean(_key, false);
	}

	public String _setboolean(String _key, boolean _value) throws Exception {
		prefs.edit().putBoolean(_key, _value).commit();
		return "";
	}

	public String _setstring(String _key, String _value) throws Exception {
		prefs.edit().putString(_key, _value).commit();
		return "";
	}
}
