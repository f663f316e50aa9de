// Stand-in for the AndroidNetUri class: parses a URI with android.net.Uri.
package ba.uri;

import android.net.Uri;

import anywheresoftware.b4a.BA;

public class androidneturi {
	Uri uri;

	public String _initialize(BA ba, Object unused) {
		uri = null;
		return "";
	}

	public String _parse(String s) {
		uri = Uri.parse(s);
		return "";
	}

	/** The decoded query, "" when there is none. */
	public String _getquery() {
		String q = uri == null ? null : uri.getQuery();
		return q == null ? "" : q;
	}
}
