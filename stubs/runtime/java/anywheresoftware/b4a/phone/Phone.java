// Stand-in for the B4A runtime (not served by any registry): facts about the device.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** The system setting of that name (secure, else global), or "" when it is not set. */
	public static String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String value = Settings.Secure.getString(cr, name);
		if (value == null)
			value = Settings.Global.getString(cr, name);
		return value == null ? "" : value;
	}
}
