// Stand-in for the B4A runtime (not served by any registry): the app's label, version and icon
// from the package manager.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
	static PackageInfo info() throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0);
	}

	public static String getPackageName() {
		return BA.packageName;
	}

	public static String getLabelName() throws PackageManager.NameNotFoundException {
		return String.valueOf(info().applicationInfo.loadLabel(BA.applicationContext.getPackageManager()));
	}

	public static String getVersionName() throws PackageManager.NameNotFoundException {
		return info().versionName;
	}

	public static CanvasWrapper.BitmapWrapper getIcon() throws PackageManager.NameNotFoundException {
		Drawable d = info().applicationInfo.loadIcon(BA.applicationContext.getPackageManager());
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
		d.draw(new Canvas(bmp));
		CanvasWrapper.BitmapWrapper icon = new CanvasWrapper.BitmapWrapper();
		icon.setObject(bmp);
		return icon;
	}
}
