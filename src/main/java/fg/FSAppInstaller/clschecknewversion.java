/*
 * Checks whether a newer build of the running app is published. _initialize posts a query through
 * an httpjob named CheckNewVersion with this object as its target. The HTTP service later calls
 * _jobdone, which scans the returned JSON rows and schedules main's ShowMessageNewVersion when an
 * online version is higher.
 */
package fg.FSAppInstaller;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class clschecknewversion {
	public BA ba;

	/** Asks the server for the package list; a newer version of this app is offered through main. */
	public String _initialize(BA _ba) throws Exception {
		ba = new BA(_ba, this);
		httpjob job = new httpjob();
		job._initialize(ba, "CheckNewVersion", this);
		job._poststring(starter._serverurl + "?select=true", "SELECT * FROM AppVersion WHERE isonline = 1 ORDER BY appname ASC");
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public String _jobdone(httpjob _job) throws Exception {
		if (_job._success) {
			try {
				JSONParser parser = new JSONParser();
				parser.Initialize(_job._getstring());
				List apps = parser.NextArray();
				int installed = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode;
				for (int i = 0; i < apps.getSize(); i++) {
					Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), apps.Get(i));
					// Example: installed versionCode 11 and a row for this package with
					// onlinversion 12 schedules the message, while 11 or lower does nothing. Each
					// such matching row schedules one call.
					if (BA.packageName.equals(row.Get("package")) && BA.ObjectToNumber(row.Get("onlinversion")) > installed)
						Common.CallSubDelayed(ba, main.getObject(), "ShowMessageNewVersion");
				}
			} catch (Exception e) {
				// A malformed reply or a failed package lookup is recorded here rather than
				// thrown.
				ba.setLastException(e);
			}
		}
		// This runs after a failure too and drops the response bytes, so _getstring must not be
		// called after it.
		_job._release();
		return "";
	}
}
