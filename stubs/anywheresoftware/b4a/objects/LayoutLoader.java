// Stand-in for the B4A designer-layout loader: reads assets/<name>.bal (JSON, see notes/DESIGN.md), creates the views,
// sets the fields `_<name>` of the events target, wires the events and records each view's designer name.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutLoader {
    /** Designer name of every view a layout created (custom views: their base panel). */
    public static final WeakHashMap<View, String> names = new WeakHashMap<>();

    public static void load(BA ba, String name, ViewGroup parent) throws Exception {
        String json;
        // The asset is read as JSON text, whereas the B4A designer writes .bal files in a binary
        // format.
        try (InputStream in = BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul).endsWith(".bal") ? name : name + ".bal")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        addViews(ba, new JSONObject(json).getJSONArray("views"), parent);
    }

    static void addViews(BA ba, JSONArray views, ViewGroup parent) throws Exception {
        for (int i = 0; i < views.length(); i++) addView(ba, views.getJSONObject(i), parent);
    }

    /**
     * A size of -1 fills from start to the parent's far edge, for example a parent of 400 px with
     * left 50 gives a width of 350. Other sizes are plain dip values passed through DipToCurrent,
     * with no designer anchors or designer scripts as in real B4A layouts.
     */
    static int dip(JSONObject o, String key, int parentSize, int start) {
        int d = o.optInt(key, 0);
        return d == -1 ? Math.max(0, parentSize - start) : Common.DipToCurrent(d);
    }

    static void addView(BA ba, JSONObject o, ViewGroup parent) throws Exception {
        Context c = parent.getContext();
        String name = o.optString("name", ""), type = o.getString("type");
        String ev = o.optString("event", name).toLowerCase(BA.cul);
        int left = Common.DipToCurrent(o.optInt("left")), top = Common.DipToCurrent(o.optInt("top"));
        int width = dip(o, "width", ViewWrapper.size(parent, true), left), height = dip(o, "height", ViewWrapper.size(parent, false), top);
        Field field = name.isEmpty() ? null : field(ba, "_" + name.toLowerCase(BA.cul));
        if (type.equals("CustomView")) {
            addCustomView(ba, o, parent, field, name, ev, new BALayout.LayoutParams(left, top, width, height));
            return;
        }
        View v;
        switch (type) {
            case "Label": v = new TextView(c); ((TextView) v).setGravity(Gravity.START | Gravity.CENTER_VERTICAL); break;
            case "Button": v = new android.widget.Button(c); break;
            case "EditText": v = new EditText(c); break;
            case "CheckBox": v = new android.widget.CheckBox(c); ((CompoundButton) v).setChecked(o.optBoolean("checked")); break;
            case "Panel": v = new BALayout(c); break;
            case "ImageView": v = new ImageView(c); break;
            case "ScrollView": v = ScrollViewWrapper.create(c, Common.DipToCurrent(o.optInt("panelHeight", o.optInt("height")))); break;
            case "WebView": v = new WebView(c); break;
            default: throw new IllegalArgumentException("unknown view type " + type + " in layout");
        }
        if (v instanceof TextView) text((TextView) v, o);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            e.setHint(o.optString("hint", ""));
            switch (o.optString("inputType", "text")) {
                case "number": e.setInputType(InputType.TYPE_CLASS_NUMBER); break;
                case "decimal": e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); break;
                case "password": e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); break;
                default: e.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            if (o.has("singleLine")) e.setSingleLine(o.getBoolean("singleLine"));
        }
        if (o.has("image")) v.setBackground(new android.graphics.drawable.BitmapDrawable(c.getResources(),
                android.graphics.BitmapFactory.decodeStream(CanvasWrapper.BitmapWrapper.open(anywheresoftware.b4a.objects.streams.File.getDirAssets(), o.getString("image")))));
        if (o.has("color")) v.setBackgroundColor(Color.parseColor(o.getString("color")));
        v.setVisibility(o.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
        v.setEnabled(o.optBoolean("enabled", true));
        if (o.has("tag")) v.setTag(o.get("tag"));
        parent.addView(v, new BALayout.LayoutParams(left, top, width, height));
        if (!name.isEmpty()) names.put(v, name);
        wire(ba, v, ev);
        if (o.has("views")) addViews(ba, o.getJSONArray("views"), v instanceof ScrollView ? (ViewGroup) ((ScrollView) v).getChildAt(0) : (ViewGroup) v);
        if (field != null && AbsObjectWrapper.class.isAssignableFrom(field.getType())) {
            @SuppressWarnings("unchecked") AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) field.getType().getDeclaredConstructor().newInstance();
            w.setObject(v);
            field.set(target(ba), w);
        }
    }

    static void text(TextView t, JSONObject o) throws Exception {
        t.setText(o.optString("text", ""));
        if (o.has("textSize")) t.setTextSize((float) o.getDouble("textSize"));
        if (o.has("textColor")) t.setTextColor(Color.parseColor(o.getString("textColor")));
        if (o.optBoolean("bold")) t.setTypeface(Typeface.DEFAULT_BOLD);
        if (o.has("gravity")) {
            int g = 0;
            for (String s : o.getString("gravity").split("[|, ]+")) g |= (int) Gravity.class.getField(s.toUpperCase(BA.cul)).get(null);
            t.setGravity(g);
        }
    }

    /** Creates the custom view's class, calls _initialize(ba, callback, event) and _designercreateview(base, lbl, props). */
    static void addCustomView(BA ba, JSONObject o, ViewGroup parent, Field field, String name, String ev, BALayout.LayoutParams lp) throws Exception {
        Class<?> cls = o.has("class") ? Class.forName(o.getString("class")) : field.getType();
        Object cv = cls.getDeclaredConstructor().newInstance();
        BALayout base = new BALayout(parent.getContext());
        if (o.has("color")) base.setBackgroundColor(Color.parseColor(o.getString("color")));
        base.setVisibility(o.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
        parent.addView(base, lp);
        names.put(base, name);
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new TextView(parent.getContext()));
        text(lbl.getObject(), o);
        Map props = new Map();
        props.Initialize();
        JSONObject p = o.optJSONObject("props");
        if (p != null) for (Iterator<String> k = p.keys(); k.hasNext(); ) { String key = k.next(); props.Put(key, p.get(key)); }
        Object callback = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);
        method(cls, "_initialize", 3).invoke(cv, ba, callback, ev);
        method(cls, "_designercreateview", 3).invoke(cv, base, lbl, props);
        if (field != null && field.getType().isInstance(cv)) field.set(target(ba), cv);
    }

    static Method method(Class<?> c, String name, int params) throws NoSuchMethodException {
        for (Method m : c.getMethods()) if (m.getName().equals(name) && m.getParameterCount() == params) return m;
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    static Object target(BA ba) { return ba.eventsTarget; } // null: a static field of the module class

    static Field field(BA ba, String fieldName) throws ClassNotFoundException {
        for (Class<?> c = ba.eventsTarget != null ? ba.eventsTarget.getClass() : Class.forName(ba.className); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) { /* look in the superclass */ }
        }
        return null;
    }

    /** Attaches the listeners whose subs exist on ba and gives the view an id; sender of every event is the view. */
    static void wire(BA ba, View v, String eventName) {
        v.setId(++ViewWrapper.lastId);
        String ev = eventName.toLowerCase(BA.cul);
        if (ev.isEmpty()) return;
        if (ba.subExists(ev + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
        if (ba.subExists(ev + "_longclick")) v.setOnLongClickListener(x -> { ba.raiseEvent(x, ev + "_longclick"); return true; });
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            if (ba.subExists(ev + "_textchanged")) e.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int d) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int d) {}
                public void afterTextChanged(Editable s) { ba.raiseEvent(e, ev + "_textchanged", old, s.toString()); }
            });
            if (ba.subExists(ev + "_focuschanged")) e.setOnFocusChangeListener((x, has) -> ba.raiseEvent(x, ev + "_focuschanged", has));
            if (ba.subExists(ev + "_enterpressed")) e.setOnEditorActionListener((x, action, key) -> { ba.raiseEvent(x, ev + "_enterpressed"); return false; });
        }
        if (v instanceof CompoundButton && ba.subExists(ev + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((x, checked) -> ba.raiseEvent(x, ev + "_checkedchange", checked));
        if (v instanceof ScrollView && ba.subExists(ev + "_scrollchanged"))
            v.setOnScrollChangeListener((x, sx, sy, ox, oy) -> ba.raiseEvent(x, ev + "_scrollchanged", sy));
        if (v instanceof WebView) ((WebView) v).setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView w, String url) { if (ba.subExists(ev + "_pagefinished")) ba.raiseEvent(w, ev + "_pagefinished", url); }
        });
        if (v instanceof Spinner && ba.subExists(ev + "_itemclick")) SpinnerWrapper.listen(ba, (Spinner) v, ev);
    }
}
