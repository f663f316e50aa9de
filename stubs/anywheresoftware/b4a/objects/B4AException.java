// Stand-in for the B4A runtime's exception object (LastException, Application_Error).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		Exception e = getObject();
		return e == null ? "" : e.toString();
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
