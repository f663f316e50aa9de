// Stand-in for the B4A runtime's Map: wraps an insertion-ordered map (MyMap).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Unlike B4A's Map, this stub has no GetDefault, ContainsKey, Remove or Values.
 */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
		public MyMap() {
		}

		public MyMap(java.util.Map<?, ?> m) {
			super(m);
		}
	}

	/** Always a MyMap: another java.util.Map put in (ConvertToWrapper) is copied into one. */
	@Override
	public MyMap getObject() {
		java.util.Map<Object, Object> m = super.getObject();
		if (m != null && !(m instanceof MyMap))
			setObject(m = new MyMap(m));
		return (MyMap) m;
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public int getSize() {
		return getObject().size();
	}

	private Object at(int index, boolean key) {
		Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		java.util.Map.Entry<Object, Object> e = it.next();
		return key ? e.getKey() : e.getValue();
	}

	public Object GetKeyAt(int index) {
		return at(index, true);
	}

	public Object GetValueAt(int index) {
		return at(index, false);
	}

	public BA.IterableList Keys() {
		List l = new List();
		l.setObject(new ArrayList<Object>(getObject().keySet()));
		return l;
	}
}
