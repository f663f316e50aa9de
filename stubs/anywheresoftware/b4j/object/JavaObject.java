// Stand-in for the JavaObject library: reflection on any object or class; CreateEvent makes an interface proxy raising <prefix>_event.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Loads a class; "a.b.Outer.Inner" also finds the nested class a.b.Outer$Inner. */
	static Class<?> classFor(String name) throws ClassNotFoundException {
		ClassLoader cl = JavaObject.class.getClassLoader();
		for (String n = name;;) {
			try {
				return Class.forName(n, true, cl);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classFor(className));
		return this;
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.activity != null ? ba.activity : ba.context);
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : classFor(className).getConstructors())
			if (fits(c.getParameterTypes(), a)) {
				setObject(c.newInstance(convert(c.getParameterTypes(), a)));
				return this;
			}
		throw new NoSuchMethodException("constructor of " + className);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		Object[] a = args == null ? new Object[0] : args;
		boolean isStatic = target instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), a) && (!isStatic || Modifier.isStatic(m.getModifiers()))) {
				try {
					return accessible(m, cls).invoke(isStatic ? null : target, convert(m.getParameterTypes(), a));
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	public Object GetField(String name) throws Exception {
		Object target = getObject();
		boolean isStatic = target instanceof Class;
		for (Class<?> c = isStatic ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(isStatic ? null : target);
				}
		throw new NoSuchFieldException(name);
	}

	/** A proxy of the interface whose calls raise eventName_event(methodName, args) on ba (posted) and answer defaultReturn. */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventName + "_event";
		Class<?> iface = classFor(interfaceName);
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getDeclaringClass() == Object.class) {
					if (m.getName().equals("equals"))
						return proxy == args[0];
					return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "JavaObject event " + event;
				}
				// Unlike the library's CreateEvent, which runs the event sub at once and answers
				// with the value it returns, this stub posts the event through raiseEventFromUI
				// and always answers defaultReturn, or false or zero for primitive returns. It
				// acts like the library's CreateEventFromUI, so a listener that must return the
				// sub's value, such as true from a touch handler, gets defaultReturn instead.
				ba.raiseEventFromUI(proxy, event, m.getName(), args == null ? new Object[0] : args);
				Class<?> r = m.getReturnType();
				if (defaultReturn == null && r.isPrimitive() && r != void.class)
					return r == boolean.class ? (Object) false : BA.convertArgs(new Class<?>[] {r}, new Object[] {0})[0];
				return defaultReturn;
			}
		});
	}

	/** m itself when callable, else its declaration in a public supertype (hidden JDK classes). */
	static Method accessible(Method m, Class<?> cls) {
		if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			return m;
		try {
			m.setAccessible(true);
			return m;
		} catch (RuntimeException e) {
			for (Class<?> c = cls; c != null; c = c.getSuperclass())
				for (Class<?> s : c.getInterfaces())
					try {
						return s.getMethod(m.getName(), m.getParameterTypes());
					} catch (NoSuchMethodException e2) {
						// next
					}
			return m;
		}
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null ? t.isPrimitive() : t.isPrimitive() ? !fitsPrimitive(t, a) : !t.isInstance(a))
				return false;
		}
		return true;
	}

	static boolean fitsPrimitive(Class<?> t, Object a) {
		if (t == boolean.class)
			return a instanceof Boolean;
		if (t == char.class)
			return a instanceof Character;
		return a instanceof Number;
	}

	static Object[] convert(Class<?>[] types, Object[] args) {
		return BA.convertArgs(types, args);
	}
}
