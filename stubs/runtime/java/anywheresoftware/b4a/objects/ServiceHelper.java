// Stand-in for the B4A runtime (not served by any registry): starts the starter service before
// an activity goes on, as on a device, and hands a service its starting intent.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(true);
	}

	public static class StarterHelper {
		static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();

		/** True when the starter service runs already; else the activity's layout step waits for it. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			BA starter = BA.moduleBA(BA.packageName + ".starter");
			if (starter != null && starter.service != null)
				return true;
			waitForLayouts.add(waitForLayout);
			activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
			return false;
		}

		/** Called as the starter is created: runs the activities that waited for it. */
		public static boolean runWaitForLayouts() {
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper in = new IntentWrapper();
			Parcelable inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			in.setObject(inner instanceof Intent ? inner : intent);
			return in;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> notUsed) {
			context.startService(intent);
		}
	}
}
