// Stand-in for the B4A runtime (not served by any registry): text, text size (sp), colour,
// alignment and font of a TextView and its subclasses.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return String.valueOf(getObject().getText());
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public float getTextSize() {
		return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, getObject().getTextSize(),
				getObject().getResources().getDisplayMetrics());
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public int getGravity() {
		return getObject().getGravity();
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public Typeface getTypeface() {
		return getObject().getTypeface();
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}
