// Stand-in for the B4A runtime (not served by any registry): the language's keywords that this
// project calls - subs of other modules, resumable subs, dialogs, toasts and activities.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	static ProgressDialog progressDialog;

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/** The view (or object) that raised the event that is being handled. */
	public static Object Sender(BA ba) {
		return BA.getSender();
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new ArrayList<>(Arrays.asList(array)));
		return list;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map map = new Map();
		map.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			map.Put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	/** Calls a sub of another module now; a paused activity is not called. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(component, sub, arg1, arg2);
	}

	static Object callSub(Object component, String sub, Object... args) {
		BA target = BA.moduleBA(component);
		if (target == null || target.sharedProcessBA.isActivityPaused)
			return "";
		return target.raiseEvent2(args.length > 0 ? args[0] : null, true, sub, false, args);
	}

	/** Calls a sub of another module after the current event; a paused module gets it on its next resume. */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(component, sub, arg1, arg2);
	}

	static void callSubDelayed(final Object component, final String sub, final Object... args) {
		BA.handler.post(() -> BA.runWhenActive(component,
				() -> BA.moduleBA(component).raiseEvent2(args.length > 0 ? args[0] : null, true, sub, false, args)));
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.addWaiter(event, rs, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(() -> ba.resume(rs, null, BA.getSender()), milliseconds);
	}

	/** Ends a resumable sub: the sub that waits for its Complete event goes on, after the current event. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(() -> BA.completeResumableSub(rs, value));
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	static Context currentContext(BA ba) {
		BA module = ba.processBA;
		BA activityBA = module.sharedProcessBA.activityBA == null ? null : module.sharedProcessBA.activityBA.get();
		if (activityBA != null && activityBA.activity != null)
			return activityBA.activity;
		return ba.activity != null ? ba.activity : BA.applicationContext;
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** Shows a dialog; a click raises Msgbox_Result with the button's DialogResponse value. Empty button texts are left out. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final AlertDialog[] dialog = new AlertDialog[1];
		DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(dialog[0], "msgbox_result", which);
		AlertDialog.Builder b = new AlertDialog.Builder(currentContext(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon.getObject()));
		b.setOnCancelListener(d -> ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.CANCEL));
		dialog[0] = b.create();
		Msgbox.show(dialog[0]);
		return dialog[0];
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(currentContext(ba));
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts an activity given as an Intent or as a module's class. */
	public static void StartActivity(BA ba, Object activity) {
		Context context = currentContext(ba);
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
