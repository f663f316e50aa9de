// Stand-in for the B4A runtime's AbsObjectWrapper: base of every wrapper, holds the wrapped object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts o into the wrapper (through its setObject) and returns the wrapper. */
	@SuppressWarnings("unchecked")
	public static <T> T ConvertToWrapper(T wrapper, Object o) {
		((AbsObjectWrapper<Object>) wrapper).setObject(o);
		return wrapper;
	}
}
