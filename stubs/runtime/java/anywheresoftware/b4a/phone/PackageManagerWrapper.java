// Stand-in for the B4A runtime (not served by any registry): the installed packages.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	/** The names of the installed packages. */
	public List GetInstalledPackages() {
		List list = new List();
		list.Initialize();
		for (PackageInfo p : BA.applicationContext.getPackageManager().getInstalledPackages(0))
			list.Add(p.packageName);
		return list;
	}

	public int GetVersionCode(String packageName) throws PackageManager.NameNotFoundException {
		return (int) BA.applicationContext.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
	}
}
