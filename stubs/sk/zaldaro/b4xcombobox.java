// Stand-in for the XUI Views B4XComboBox: a Spinner filling the designer panel; raises
// <event>_SelectedIndexChanged(index) when the user picks another item.
package sk.zaldaro;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase;
	public SpinnerWrapper _cmbbox = new SpinnerWrapper();
	private Object callback;
	private String event;

	public String _initialize(BA _ba, Object callback, String eventName) {
		ba = new BA(_ba, this, null, "sk.zaldaro.b4xcombobox");
		ba.loadHtSubs(getClass());
		this.callback = callback;
		event = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		_cmbbox.Initialize(ba, "cmbbox");
		_cmbbox.setTextColor(lbl.getTextColor());
		_cmbbox.setTextSize(lbl.getTextSize());
		_mbase.AddView((View) _cmbbox.getObject(), 0, 0, -1, -1);
		return "";
	}

	/** The spinner's pick (raised only for a new index). */
	public void _cmbbox_itemclick(int index, Object value) {
		Common.CallSubNew2(ba, callback, event + "_SelectedIndexChanged", index);
	}

	public void _setitems(List items) {
		_cmbbox.Clear();
		_cmbbox.AddAll(items);
		if (items.getSize() > 0) _cmbbox.setSelectedIndex(0);
	}

	public int _getselectedindex() {
		return _cmbbox.getSelectedIndex();
	}

	public void _setselectedindex(int index) {
		_cmbbox.setSelectedIndex(index);
	}
}
