// Stand-in for the B4A runtime (not served by any registry): Android's dialog button values.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE,
			CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
