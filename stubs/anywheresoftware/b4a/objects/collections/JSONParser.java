// Stand-in for the B4A runtime's JSON library: objects become Map (MyMap), arrays List, numbers keep Integer/Long/Double.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Unlike B4A's JSONParser, this stub has no NextArray for a root array.
 */
public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject((Map.MyMap) toB4A(new JSONObject(tokener)));
		return m;
	}

	static ArrayList<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++)
			l.add(toB4A(a.get(i)));
		return l;
	}

	static Object toB4A(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> it = j.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, toB4A(j.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		return o; // String, Integer, Long, Double, Boolean or JSONObject.NULL
	}

	/**
	 * Unlike B4A's JSONGenerator, this stub has no Initialize2 for a List root and no
	 * ToPrettyString.
	 */
	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) throws JSONException {
			root = toJSON(map.getObject());
		}

		public String ToString() {
			return root.toString();
		}

		static Object toJSON(Object o) throws JSONException {
			if (o instanceof AbsObjectWrapper)
				o = ((AbsObjectWrapper<?>) o).getObject();
			if (o instanceof java.util.Map) {
				JSONObject j = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
					j.put(String.valueOf(e.getKey()), toJSON(e.getValue()));
				return j;
			}
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object v : (java.util.List<?>) o)
					a.put(toJSON(v));
				return a;
			}
			if (o instanceof Object[]) {
				JSONArray a = new JSONArray();
				for (Object v : (Object[]) o)
					a.put(toJSON(v));
				return a;
			}
			if (o instanceof Character)
				return o.toString();
			return o == null ? JSONObject.NULL : o;
		}
	}
}
