// Stand-in for the B4A runtime (not served by any registry): an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** An empty uri means an intent without data. */
	public void Initialize(String action, String uri) {
		setObject(uri.length() > 0 ? new Intent(action, Uri.parse(uri)) : new Intent(action));
	}

	public int getFlags() {
		return getObject().getFlags();
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	/** Sets the MIME type and keeps the data. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}
}
