// Stand-in for the B4A runtime (not served by any registry): a view seen the cross-platform way -
// background with border and corners, text alignment, child views.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;

public class B4XViewWrapper extends ViewWrapper<View> {
	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		getObject().setBackground(d);
	}

	/** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		((TextView) getObject()).setGravity(v | h);
	}

	private PanelWrapper panel() {
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject());
	}

	public void AddView(View view, int left, int top, int width, int height) {
		panel().AddView(view, left, top, width, height);
	}

	public B4XViewWrapper GetView(int index) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public LayoutValues LoadLayout(String name, BA ba) throws Exception {
		return panel().LoadLayout(name, ba);
	}

	/**
	 * This is empty in the stub, unlike the XUI library's class, which has colour constants and
	 * helper methods.
	 */
	public static class XUI {
	}
}
