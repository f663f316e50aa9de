// Stand-in for the B4A runtime's DateTime keyword: ticks (ms) and the process-wide date/time formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Has no SetTimeZone, TimeParse, DateTimeParse or GetDayOfWeek, unlike B4A's DateTime, so every
 * conversion here uses the process's default time zone and locale.
 */
public class DateTime {
	public static final long TicksPerSecond = 1000, TicksPerMinute = 60000, TicksPerHour = 3600000, TicksPerDay = 86400000;
	static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String f) {
		dateFormat = f;
	}

	public static String getDateFormat() {
		return dateFormat;
	}

	public static void setTimeFormat(String f) {
		timeFormat = f;
	}

	public static String getTimeFormat() {
		return timeFormat;
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(ticks);
	}

	public static long DateParse(String date) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat(dateFormat);
		f.setLenient(false);
		return f.parse(date).getTime();
	}

	static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long ticks) {
		return get(ticks, Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return get(ticks, Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return get(ticks, Calendar.DAY_OF_MONTH);
	}

	public static int GetHour(long ticks) {
		return get(ticks, Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return get(ticks, Calendar.MINUTE);
	}

	public static int GetSecond(long ticks) {
		return get(ticks, Calendar.SECOND);
	}

	/** Offset of the default time zone from UTC now, in hours. */
	public static double getTimeZoneOffset() {
		return TimeZone.getDefault().getOffset(getNow()) / 3600000.0;
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
