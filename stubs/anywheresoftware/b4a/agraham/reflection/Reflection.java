// Stand-in for the Reflection library: methods and fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Offers only GetContext, RunMethod, RunMethod3 and GetField, unlike the Reflection library, which
 * also has SetField, RunStaticMethod and many more.
 */
public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return BA.applicationContext;
	}

	private JavaObject target() {
		JavaObject jo = new JavaObject();
		jo.setObject(Target);
		return jo;
	}

	public Object RunMethod(String method) throws Exception {
		return target().RunMethod(method, null);
	}

	/** Two arguments given as strings with their type names ("java.lang.String", "java.lang.int", ...). */
	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		return target().RunMethod(method, new Object[] {value(arg1, type1), value(arg2, type2)});
	}

	static Object value(String s, String type) {
		switch (type) {
		case "java.lang.int": return Integer.parseInt(s);
		case "java.lang.long": return Long.parseLong(s);
		case "java.lang.boolean": return Boolean.parseBoolean(s);
		case "java.lang.float": return Float.parseFloat(s);
		case "java.lang.double": return Double.parseDouble(s);
		default: return s;
		}
	}

	public Object GetField(String field) throws Exception {
		return target().GetField(field);
	}
}
