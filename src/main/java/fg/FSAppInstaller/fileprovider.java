/*
 * Makes downloaded files readable by other apps through content URIs. _initialize records the
 * download folder path and _getfileuri builds a URI that names a file. The nested Provider maps
 * that URI's last segment back to a file in the same folder from downloadDir and opens it
 * read-only. The other provider operations return null or 0.
 */
package fg.FSAppInstaller;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileNotFoundException;

public class fileprovider {
	public BA ba;
	public String _downloaddir = "";

	public String _initialize(BA _ba) throws Exception {
		ba = new BA(_ba, this);
		_downloaddir = downloadDir(BA.applicationContext).toString();
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	/** The folder the downloads are written to, which the provider serves. */
	static File downloadDir(Context context) {
		File base = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, and then the app's
		// internal files folder is used. Both the initializer and the provider go through this
		// method, so they agree on the folder.
		File dir = new File(base != null ? base : context.getFilesDir(), "download");
		dir.mkdirs();
		return dir;
	}

	public Object _getfileuri(String _name) throws Exception {
		return Uri.parse("content://" + BA.packageName + ".provider/" + _name);
	}

	/** Serves the files of the download folder read-only. */
	public static class Provider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(downloadDir(getContext()), uri.getLastPathSegment()),
					ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			// Every URI is typed as an APK, whatever the file is.
			return "application/vnd.android.package-archive";
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
