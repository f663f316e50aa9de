// Stand-in for the Xml2Map class: XML text as nested Maps keyed by local element names; an element with
// children is a Map, a repeated element a java.util.List, a text-only element a String; attributes go under
// "Attributes" (the element's text then under "Text").
package sk.zaldaro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;

public class xml2map {
	public String _initialize(BA ba) {
		return "";
	}

	public Map _parse(String xml) throws Exception {
		XmlPullParser x = XmlPullParserFactory.newInstance().newPullParser();
		x.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		x.setInput(new StringReader(xml));
		Map top = newMap();
		while (x.next() != XmlPullParser.START_TAG) {
		}
		put(top, x.getName(), element(x));
		return top;
	}

	// Reads from a START_TAG to its END_TAG.
	static Object element(XmlPullParser x) throws Exception {
		Map m = null, attrs = null;
		if (x.getAttributeCount() > 0) {
			attrs = newMap();
			for (int i = 0; i < x.getAttributeCount(); i++) attrs.Put(x.getAttributeName(i), x.getAttributeValue(i));
		}
		StringBuilder text = new StringBuilder();
		for (int e = x.next(); e != XmlPullParser.END_TAG; e = x.next()) {
			if (e == XmlPullParser.TEXT) text.append(x.getText());
			else if (e == XmlPullParser.START_TAG) {
				if (m == null) m = newMap();
				String name = x.getName();
				put(m, name, element(x));
			}
		}
		if (m == null && attrs == null) return text.toString();
		if (m == null) {
			m = newMap();
			if (text.toString().trim().length() > 0) m.Put("Text", text.toString());
		}
		if (attrs != null) m.Put("Attributes", attrs.getObject());
		return m.getObject();
	}

	// A second element of the same name turns the entry into a list.
	@SuppressWarnings("unchecked")
	static void put(Map m, String name, Object v) {
		Object old = m.Get(name);
		if (old == null) m.Put(name, v);
		else if (old instanceof java.util.List) ((java.util.List<Object>) old).add(v);
		else {
			ArrayList<Object> l = new ArrayList<>();
			l.add(old);
			l.add(v);
			m.Put(name, l);
		}
	}

	static Map newMap() {
		Map m = new Map();
		m.Initialize();
		return m;
	}
}
