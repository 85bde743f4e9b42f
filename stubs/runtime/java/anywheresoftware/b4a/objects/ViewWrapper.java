// Stand-in for the B4A runtime (not served by any registry): the base of the view wrappers - position,
// size, visibility, colour and the click event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Creates the view; its events call the subs <eventName>_xxx of the module of ba. */
	public void Initialize(BA ba, String eventName) {
		setObject(newView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	protected View newView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " only wraps an existing view");
	}

	/**
	 * Only the _click event is wired here, unlike B4A, which also raises a _longclick event for
	 * views; this stub never hooks up long clicks.
	 */
	protected void innerInitialize(final BA ba, final String event) {
		if (ba.subExists(event + "_click"))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p != null && p.width >= 0 ? p.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p != null && p.height >= 0 ? p.height : getObject().getHeight();
	}

	public void setLeft(int left) {
		SetLayout(left, getTop(), getWidth(), getHeight());
	}

	public void setTop(int top) {
		SetLayout(getLeft(), top, getWidth(), getHeight());
	}

	public void setWidth(int width) {
		SetLayout(getLeft(), getTop(), width, getHeight());
	}

	public void setHeight(int height) {
		SetLayout(getLeft(), getTop(), getWidth(), height);
	}

	/** Moves the view at once; the duration is not animated. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	/** Places the view in its BALayout; in another parent only the size is set. */
	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null || p instanceof BALayout.LayoutParams) {
			p = new BALayout.LayoutParams(left, top, width, height);
		} else {
			p.width = width;
			p.height = height;
		}
		getObject().setLayoutParams(p);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public float getElevation() {
		return getObject().getElevation();
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
