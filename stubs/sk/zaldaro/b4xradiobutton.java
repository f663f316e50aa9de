// Stand-in for the XUI Views B4XRadioButton: a radio button with the designer text; checking it unchecks the
// other B4XRadioButtons of the same parent. Prop "checked" sets the start state.
package sk.zaldaro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xradiobutton extends B4AClass.ImplB4AClass {
	private RadioButton rb;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		final ViewGroup b = (ViewGroup) base;
		rb = new RadioButton(b.getContext());
		rb.setText(lbl.getText());
		rb.setTextColor(lbl.getTextColor());
		rb.setTextSize(lbl.getTextSize());
		rb.setChecked("true".equalsIgnoreCase(String.valueOf(props.Get("checked"))));
		b.setTag(this);
		rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton v, boolean checked) {
				if (!checked || !(b.getParent() instanceof ViewGroup)) return;
				ViewGroup group = (ViewGroup) b.getParent();
				for (int i = 0; i < group.getChildCount(); i++) {
					View o = group.getChildAt(i);
					if (o != b && o.getTag() instanceof b4xradiobutton) ((b4xradiobutton) o.getTag()).rb.setChecked(false);
				}
			}
		});
		b.addView(rb, new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, -1, -1));
		return "";
	}
}
