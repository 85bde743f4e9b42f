// Stand-in for the B4A runtime (not served by any registry): a module's context. It raises events
// by calling the module's subs, resumes waiting resumable subs and converts values.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	/** The process BA of each module by class name, and the BA of each class instance. */
	static final HashMap<String, BA> modules = new HashMap<>();
	static final WeakHashMap<Object, BA> instances = new WeakHashMap<>();
	/** Resumable subs waiting for an event: {ba, event, sub, filter}. */
	static final ArrayList<Object[]> waiters = new ArrayList<>();
	/** Calls to modules that are paused or not created yet, run on their next resume. */
	static final HashMap<String, ArrayList<Runnable>> delayed = new HashMap<>();
	static Object sender;

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final String className;
	/** The class instance that owns a class module's subs (null for static modules). */
	public final Object target;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	public Service service;
	public Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.className = className;
		this.target = null;
		applicationContext = context.getApplicationContext();
		packageName = applicationContext.getPackageName();
		if (processBA == null) {
			this.processBA = this;
			sharedProcessBA = new SharedProcessBA();
			modules.put(className, this);
		} else {
			this.processBA = processBA;
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** The BA of a class module instance, living in the context of the BA that created it. */
	public BA(BA parent, Object instance) {
		context = parent.context;
		activity = parent.activity;
		vg = parent.vg;
		processBA = this;
		className = instance.getClass().getName();
		target = instance;
		sharedProcessBA = new SharedProcessBA();
		sharedProcessBA.isActivityPaused = false;
		loadHtSubs(instance.getClass());
		instances.put(instance, this);
	}

	/** The BA that runs the subs of a module given as its class, activity, class instance or BA. */
	public static BA moduleBA(Object component) {
		if (component instanceof BA)
			return ((BA) component).processBA;
		if (component instanceof Class)
			return modules.get(((Class<?>) component).getName());
		if (component instanceof String)
			return modules.get(component);
		if (component instanceof Activity || component instanceof Service)
			return modules.get(component.getClass().getName());
		return instances.get(component);
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<>();
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return processBA.htSubs != null && processBA.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != this)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		event = event.toLowerCase(cul);
		for (Object[] w : waiters) {
			Object filter = w[3];
			if (w[0] == this && w[1].equals(event) && (filter == null || filter == sender
					|| (filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) filter).getObject() == sender))) {
				waiters.remove(w);
				resume((ResumableSub) w[2], params == null ? new Object[0] : params, sender);
				return null;
			}
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null)
			return null;
		Object[] args = new Object[m.getParameterCount()];
		if (params != null)
			System.arraycopy(params, 0, args, 0, Math.min(args.length, params.length));
		Object old = BA.sender;
		BA.sender = sender;
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			BA.sender = old;
		}
	}

	public void resume(ResumableSub rs, Object[] result, Object sender) {
		Object old = BA.sender;
		BA.sender = sender;
		try {
			rs.resume(this, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			BA.sender = old;
		}
	}

	public static Object getSender() {
		return sender;
	}

	/** Makes the next raising of event on this module (from filter, if given) resume rs. */
	public void addWaiter(String event, ResumableSub rs, Object filter) {
		waiters.add(new Object[] {processBA, event.toLowerCase(cul), rs, filter});
	}

	/** Resumes the sub that waits for the completion of the given resumable sub. */
	public static void completeResumableSub(ResumableSub rs, Object value) {
		for (Object[] w : waiters) {
			if (w[1].equals("complete") && w[3] instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) w[3]).getObject() == rs) {
				waiters.remove(w);
				((BA) w[0]).resume((ResumableSub) w[2], new Object[] {value}, null);
				return;
			}
		}
	}

	/** Runs r now, or on the next resume when this module is paused. */
	public void runWhenActive(Runnable r) {
		if (!sharedProcessBA.isActivityPaused)
			r.run();
		else
			delayed.computeIfAbsent(className, k -> new ArrayList<>()).add(r);
	}

	public static void runWhenActive(Object component, Runnable r) {
		BA ba = moduleBA(component);
		if (ba != null)
			ba.runWhenActive(r);
		else if (component instanceof Class)
			delayed.computeIfAbsent(((Class<?>) component).getName(), k -> new ArrayList<>()).add(r);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		ArrayList<Runnable> calls = paused ? null : delayed.remove(className);
		// they run after the resume event and the calls that it posts
		if (calls != null)
			handler.post(() -> calls.forEach(handler::post));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
	}

	/** The index of the first value equal to test (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : values[i].equals(test))
				return i;
		}
		return -1;
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
