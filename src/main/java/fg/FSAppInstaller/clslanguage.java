/*
 * Gives localized string resources looked up by name, and the device's default language code, such
 * as "de".
 */
package fg.FSAppInstaller;

import anywheresoftware.b4a.BA;

import java.util.Locale;

public class clslanguage {
	public BA ba;

	public String _initialize(BA _ba) throws Exception {
		ba = new BA(_ba, this);
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	/** The string resource of the given name. */
	public String _getstring(String _key) throws Exception {
		// An unknown name yields identifier 0, for which getString throws
		// Resources.NotFoundException.
		return BA.applicationContext.getString(BA.applicationContext.getResources().getIdentifier(_key, "string", BA.packageName));
	}

	public String _getlanguagecode() throws Exception {
		return Locale.getDefault().getLanguage();
	}
}
