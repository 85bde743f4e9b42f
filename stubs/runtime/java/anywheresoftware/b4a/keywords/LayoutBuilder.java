// Stand-in for the B4A runtime (not served by any registry): loads the layouts of assets/layouts.json
// into panels, and the helpers of the designer scripts (scaling, screen size).
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;
	private static JSONObject layouts;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	/** Scales position and size of each view by 1 + rate * ((screen width + height in dip) / 800 - 1). */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		// Only position and size are scaled in this stub; the B4A designer's AutoScale also scales
		// the text size of the views.
		DisplayMetrics dm = metrics();
		double f = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / 800 - 1);
		for (ViewWrapperAndAnchor v : views.values())
			v.vw.SetLayout((int) (v.vw.getLeft() * f), (int) (v.vw.getTop() * f), (int) (v.vw.getWidth() * f), (int) (v.vw.getHeight() * f));
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = metrics();
		return dm.heightPixels >= dm.widthPixels;
	}

	/**
	 * Adds the views of the layout to parent, sets the fields _<name> of the loading module (ba.target,
	 * else ba.activity), raises the views' events in that module and runs the layout's designer script.
	 */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		// Layouts are read here from one JSON file in the assets, unlike the B4A runtime, which
		// loads each layout from its own binary .bal file.
		if (layouts == null)
			layouts = new JSONObject(File.GetText(File.getDirAssets(), "layouts.json"));
		String key = name.toLowerCase(BA.cul);
		JSONArray list = layouts.optJSONArray(key);
		if (list == null)
			throw new RuntimeException("Layout not found: " + name);
		ConcreteViewWrapper p = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), parent);
		LayoutValues lv = new LayoutValues();
		lv.width = p.getWidth();
		lv.height = p.getHeight();
		lv.scale = Common.Density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		ArrayList<Object[]> customViews = new ArrayList<>();
		addViews(ba, parent, list, lv.width, lv.height, views, customViews);
		Class<?> script = null;
		try {
			script = Class.forName(BA.packageName + ".designerscripts.LS_" + key);
		} catch (ClassNotFoundException e) {
			// a layout without designer script
		}
		// Only LS_general is run in this stub; the B4A runtime also runs the script part of the
		// layout variant it picks for the screen.
		if (script != null)
			invoke(script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class),
					null, ba, parent, lv, new HashMap<>(), views, lv.width, lv.height, lv.scale);
		for (Object[] c : customViews) {
			Method resize = method(c[0].getClass(), "_base_resize", 2);
			if (resize != null)
				invoke(resize, c[0], (double) ((ViewWrapper<?>) c[1]).getWidth(), (double) ((ViewWrapper<?>) c[1]).getHeight());
		}
		return lv;
	}

	private static void addViews(BA ba, ViewGroup parent, JSONArray list, int pw, int ph, Map<String, ViewWrapperAndAnchor> views,
			ArrayList<Object[]> customViews) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			JSONObject j = list.getJSONObject(i);
			String name = j.getString("name").toLowerCase(BA.cul);
			String event = j.optString("event", name).toLowerCase(BA.cul);
			ViewWrapper<?> vw = newWrapper(j.getString("type"));
			boolean custom = vw == null;
			if (custom)
				vw = new PanelWrapper();
			vw.Initialize(ba, custom ? "" : event);
			View view = vw.getObject();
			int w = size(j, "width", pw), h = size(j, "height", ph);
			parent.addView(view, new BALayout.LayoutParams(size(j, "left", pw), size(j, "top", ph), w, h));
			style(view, j);
			Object value = view;
			if (custom) {
				value = Class.forName(j.getString("type")).getDeclaredConstructor().newInstance();
				invoke(method(value.getClass(), "_initialize", 3), value, ba, ba.target != null ? ba.target : Class.forName(ba.className), event);
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				style(lbl.getObject(), j);
				JSONParser props = new JSONParser();
				props.Initialize(j.toString());
				invoke(method(value.getClass(), "_designercreateview", 3), value, vw, lbl, props.NextObject());
				customViews.add(new Object[] {value, vw});
			} else if (j.has("views")) {
				addViews(ba, (ViewGroup) view, j.getJSONArray("views"), w, h, views, customViews);
			}
			setField(ba, name, value, view);
			views.put(name, new ViewWrapperAndAnchor((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view)));
		}
	}

	private static ViewWrapper<?> newWrapper(String type) {
		switch (type) {
			case "Label": return new LabelWrapper();
			case "Button": return new ButtonWrapper();
			case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
			case "ImageView": return new ImageViewWrapper();
			case "WebView": return new WebViewWrapper();
			case "Panel": return new PanelWrapper();
			default: return null;
		}
	}

	/** A number is dip; a string "n%" is a percentage of the parent's size. */
	private static int size(JSONObject j, String key, int parentSize) {
		Object v = j.opt(key);
		if (v instanceof String)
			return (int) (Double.parseDouble(((String) v).replace("%", "")) * parentSize / 100);
		return v instanceof Number ? (int) (((Number) v).doubleValue() * Common.Density) : 0;
	}

	private static void style(View view, JSONObject j) throws Exception {
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			if (j.has("text"))
				tv.setText(j.getString("text"));
			if (j.has("textSize"))
				tv.setTextSize((float) j.getDouble("textSize"));
			if (j.has("textColor"))
				tv.setTextColor(Color.parseColor(j.getString("textColor")));
		}
		if (j.has("color"))
			view.setBackgroundColor(Color.parseColor(j.getString("color")));
	}

	/** Sets the field _<name> of the loading module: to a wrapper of the view, or to the custom view. */
	private static void setField(BA ba, String name, Object value, View view) throws Exception {
		Object holder = ba.target != null ? ba.target : ba.activity;
		if (holder == null)
			return;
		Field f;
		try {
			f = holder.getClass().getDeclaredField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		f.setAccessible(true);
		if (!f.getType().isInstance(value) && AbsObjectWrapper.class.isAssignableFrom(f.getType()))
			value = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), view);
		if (f.getType().isInstance(value))
			f.set(holder, value);
	}

	private static Method method(Class<?> cls, String name, int parameters) {
		for (Method m : cls.getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == parameters)
				return m;
		return null;
	}

	/** Calls m; a wrapper is passed as the object it holds where the parameter does not take the wrapper. */
	private static Object invoke(Method m, Object target, Object... args) throws Exception {
		if (m == null)
			throw new NoSuchMethodException("custom view sub");
		Class<?>[] types = m.getParameterTypes();
		for (int i = 0; i < args.length; i++)
			if (args[i] instanceof AbsObjectWrapper && !types[i].isInstance(args[i]))
				args[i] = ((AbsObjectWrapper<?>) args[i]).getObject();
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
		}
	}
}
