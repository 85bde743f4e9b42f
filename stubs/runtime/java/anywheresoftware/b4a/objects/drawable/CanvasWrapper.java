// Stand-in for the B4A runtime (not served by any registry): holds the bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Decodes the bitmap from the stream. */
		public void Initialize2(InputStream in) {
			setObject(BitmapFactory.decodeStream(in));
		}
	}
}
