// Stand-in for the DateUtils module: adding a period to a time, in the default time zone.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
	public static class _period {
		public int Years, Months, Days, Hours, Minutes, Seconds;

		public void Initialize() {
			Years = Months = Days = Hours = Minutes = Seconds = 0;
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static long _addperiod(BA ba, long ticks, _period p) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, p.Years);
		c.add(Calendar.MONTH, p.Months);
		c.add(Calendar.DAY_OF_MONTH, p.Days);
		c.add(Calendar.HOUR_OF_DAY, p.Hours);
		c.add(Calendar.MINUTE, p.Minutes);
		c.add(Calendar.SECOND, p.Seconds);
		return c.getTimeInMillis();
	}
}
