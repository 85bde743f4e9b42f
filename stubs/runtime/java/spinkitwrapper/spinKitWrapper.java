// Stand-in for the spin-kit view library (not served by any registry): a custom view that shows a
// plain solid circle in its colour, whatever the spinner type.
package spinkitwrapper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class spinKitWrapper {
	public final int FADING_CIRCLE = 0;
	private View base;
	private int color = Color.BLACK;

	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (View) ((AbsObjectWrapper<?>) base).getObject();
		return "";
	}

	public void setSpinKitColor(int color) {
		this.color = color;
	}

	/** Every type is drawn as the same circle. */
	public void setSpinKitType(int type) {
	}

	/** Draws the circle in the colour set. */
	public void goForIt() {
		if (base == null)
			return;
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(color);
		base.setBackground(circle);
	}

	public void setVisible(boolean visible) {
		if (base != null)
			base.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
