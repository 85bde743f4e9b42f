// Stand-in for the B4A runtime (not served by any registry): keeps the open message boxes.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> open = new ArrayList<>();

	public static void show(Dialog dialog) {
		open.add(dialog);
		dialog.setOnDismissListener(d -> open.remove(dialog));
		dialog.show();
	}

	/** Closes the open message boxes, as the activity pauses. */
	public static void dismiss(boolean closing) {
		isDismissing = true;
		for (Dialog d : new ArrayList<>(open))
			d.dismiss();
	}
}
