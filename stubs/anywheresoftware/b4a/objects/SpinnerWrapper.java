// Stand-in for the B4A Spinner: an android.widget.Spinner of strings; `<event>_itemclick(index, value)` when the user picks.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Offers no Add, GetItem, RemoveAt or Prompt, unlike B4A's Spinner, which has all of them.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    static class Adapter extends ArrayAdapter<String> {
        int textColor = 0xFF000000; float textSize = 16;
        int picked; // last index set by code or raised, so that only a new pick raises the event

        Adapter(Context c) { super(c, android.R.layout.simple_spinner_item); setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); }

        @Override public View getView(int i, View v, ViewGroup p) {
            TextView t = (TextView) super.getView(i, v, p);
            t.setTextColor(textColor); t.setTextSize(textSize);
            return t;
        }
    }

    @Override protected Spinner newView(Context c) {
        Spinner s = new Spinner(c);
        s.setAdapter(new Adapter(c));
        return s;
    }

    /** Called by LayoutLoader.wire: raises the event when the selection moves to another index. */
    static void listen(BA ba, Spinner s, String ev) {
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int i, long id) {
                Adapter a = (Adapter) s.getAdapter();
                if (i == a.picked) return;
                a.picked = i;
                ba.raiseEvent(s, ev + "_itemclick", i, a.getItem(i));
            }
            public void onNothingSelected(AdapterView<?> p) {}
        });
    }

    Adapter adapter() { return (Adapter) getObject().getAdapter(); }
    public void AddAll(List items) { for (int i = 0; i < items.getSize(); i++) adapter().add(String.valueOf(items.Get(i))); }
    public void Clear() { adapter().clear(); adapter().picked = 0; }
    public int getSize() { return adapter().getCount(); }
    public int getSelectedIndex() { return getSize() == 0 ? -1 : getObject().getSelectedItemPosition(); }
    public void setSelectedIndex(int i) { adapter().picked = i; getObject().setSelection(i, false); }
    public void setTextColor(int c) { adapter().textColor = c; adapter().notifyDataSetChanged(); }
    public void setTextSize(float sp) { adapter().textSize = sp; adapter().notifyDataSetChanged(); }
}
