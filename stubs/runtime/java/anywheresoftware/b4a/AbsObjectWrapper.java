// Stand-in for the B4A runtime (not served by any registry): a wrapper that holds one object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object object) {
		wrapper.setObject(object instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) object).getObject() : object);
		return wrapper;
	}
}
