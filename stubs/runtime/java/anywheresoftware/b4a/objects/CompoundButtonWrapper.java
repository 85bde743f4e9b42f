// Stand-in for the B4A runtime (not served by any registry): a button that is checked or not, and
// the check box; <event>_CheckedChange(Checked) is raised on a change.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	protected void innerInitialize(final BA ba, final String event) {
		super.innerInitialize(ba, event);
		if (ba.subExists(event + "_checkedchange"))
			getObject().setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(b, event + "_checkedchange", checked));
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox newView(Context context) {
			return new CheckBox(context);
		}
	}
}
