// Stand-in for the XUI Views B4XDateTemplate: month and year with arrows over a grid of days; picking a day closes
// the dialog with DialogResponse_Positive. _getdate / _setdate hold the chosen day (ticks at 00:00).
package sk.zaldaro;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdatetemplate extends B4AClass.ImplB4AClass implements b4xdialog.Template {
	public int _daysinweekcolor = 0xFF000000, _selectedcolor = 0xFF0083A3, _highlightedcolor = 0xFFBBDEFB, _daysinmonthcolor = 0xFF000000;
	public B4XViewWrapper _lblmonth, _lblyear, _btnmonthleft, _btnmonthright, _btnyearleft, _btnyearright;
	private B4XViewWrapper base;
	private final TextView[] week = new TextView[7], days = new TextView[42];
	private final Calendar selected = Calendar.getInstance(), shown = Calendar.getInstance();
	private b4xdialog dialog;

	public void _initialize(BA ba) {
		this.ba = ba;
		int cell = Common.DipToCurrent(38), head = Common.DipToCurrent(40);
		base = B4XViewWrapper.XUI.CreatePanel(ba, "");
		base.SetLayoutAnimated(0, 0, 0, 7 * cell, head + 7 * cell);
		_btnmonthleft = text("<", 0, 0, cell, head, Calendar.MONTH, -1);
		_lblmonth = text("", cell, 0, 2 * cell, head, 0, 0);
		_btnmonthright = text(">", 3 * cell, 0, cell / 2, head, Calendar.MONTH, 1);
		_btnyearleft = text("<", 3 * cell + cell / 2, 0, cell / 2, head, Calendar.YEAR, -1);
		_lblyear = text("", 4 * cell, 0, 2 * cell, head, 0, 0);
		_btnyearright = text(">", 6 * cell, 0, cell, head, Calendar.YEAR, 1);
		String[] names = new DateFormatSymbols().getShortWeekdays();
		int firstDay = shown.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++)
			week[i] = (TextView) text(names[(firstDay - 1 + i) % 7 + 1], i * cell, head, cell, cell, 0, 0).getObject();
		for (int i = 0; i < 42; i++) {
			final TextView d = days[i] = (TextView) text("", (i % 7) * cell, head + (i / 7 + 1) * cell, cell, cell, 0, 0).getObject();
			d.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selected.setTimeInMillis(shown.getTimeInMillis());
					selected.set(Calendar.DAY_OF_MONTH, Integer.parseInt(d.getText().toString()));
					draw();
					if (dialog != null) dialog._close(-1);
				}
			});
		}
		_setdate(System.currentTimeMillis());
	}

	/** A centred label; with a field, a click moves the shown month or year by step. */
	private B4XViewWrapper text(String s, int left, int top, int w, int h, final int field, final int step) {
		TextView t = new TextView(base.getObject().getContext());
		t.setText(s);
		t.setGravity(Gravity.CENTER);
		t.setTextSize(16);
		t.setTextColor(0xFF000000);
		base.AddView(t, left, top, w, h);
		if (field != 0) t.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shown.add(field, step);
				draw();
			}
		});
		return b4xdialog.wrap(t);
	}

	private void draw() {
		_lblmonth.setText(new DateFormatSymbols().getMonths()[shown.get(Calendar.MONTH)]);
		_lblyear.setText(String.valueOf(shown.get(Calendar.YEAR)));
		for (TextView t : week) t.setTextColor(_daysinweekcolor);
		Calendar c = (Calendar) shown.clone(), today = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int offset = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7, n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < 42; i++) {
			int day = i - offset + 1;
			TextView t = days[i];
			t.setVisibility(day >= 1 && day <= n ? View.VISIBLE : View.INVISIBLE);
			t.setText(String.valueOf(day));
			t.setTextColor(_daysinmonthcolor);
			c.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(n, day)));
			boolean sel = same(c, selected), now = same(c, today);
			t.setBackgroundColor(sel ? _selectedcolor : now ? _highlightedcolor : 0);
		}
	}

	private static boolean same(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	public long _getdate() {
		return selected.getTimeInMillis();
	}

	public void _setdate(long ticks) {
		selected.setTimeInMillis(ticks);
		for (int f : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) selected.set(f, 0);
		shown.setTimeInMillis(selected.getTimeInMillis());
		draw();
	}

	public B4XViewWrapper panel() {
		return base;
	}

	public void shown(b4xdialog d) {
		dialog = d;
		shown.setTimeInMillis(selected.getTimeInMillis());
		draw();
	}

	public void closed(int result) {
		dialog = null;
	}
}
