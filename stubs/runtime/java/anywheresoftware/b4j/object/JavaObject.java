// Stand-in for the B4A runtime (not served by any registry): calls methods and reads fields of an
// object, or of a class for static members, by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.activity != null ? ba.activity : BA.applicationContext);
	}

	/** The class of that name; a nested class may be named with dots. */
	public void InitializeStatic(String className) throws ClassNotFoundException {
		for (String name = className;;) {
			try {
				setObject(Class.forName(name));
				return;
			} catch (ClassNotFoundException e) {
				int dot = name.lastIndexOf('.');
				if (dot < 0)
					throw e;
				name = name.substring(0, dot) + "$" + name.substring(dot + 1);
			}
		}
	}

	private Class<?> type() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	private Object instance() {
		return getObject() instanceof Class ? null : getObject();
	}

	/** Calls the public method whose parameters take the arguments (null: none); returns its raw result. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : type().getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), a)) {
				m.trySetAccessible();
				try {
					return m.invoke(instance(), a);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
				}
			}
		}
		throw new NoSuchMethodException(type().getName() + "." + name);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		}
		return true;
	}

	public Object GetField(String name) throws Exception {
		return type().getField(name).get(instance());
	}
}
