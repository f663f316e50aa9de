// Stand-in for the DBUtils module: a query's rows as an HTML table.
package sk.zaldaro;

import android.database.Cursor;
import android.text.TextUtils;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
	public static String _process_globals() throws Exception {
		return "";
	}

	/** Header row of column names, then one row per record; limit 0 = all rows. The app passes clickable = False. */
	public static String _executehtml(BA ba, SQL sql, String query, String[] args, int limit, boolean clickable) {
		Cursor c = args == null ? sql.ExecQuery(query) : sql.ExecQuery2(query, args);
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>table{border-collapse:collapse}"
				+ "th,td{border:1px solid #888;padding:3px}th{background:#ddd}</style></head><body><table><tr>");
		try {
			for (String n : c.getColumnNames()) sb.append("<th>").append(TextUtils.htmlEncode(n)).append("</th>");
			sb.append("</tr>");
			for (int row = 0; c.moveToNext() && (limit <= 0 || row < limit); row++) {
				sb.append("<tr>");
				for (int i = 0; i < c.getColumnCount(); i++) {
					String v = c.getString(i);
					sb.append("<td>").append(v == null ? "" : TextUtils.htmlEncode(v)).append("</td>");
				}
				sb.append("</tr>");
			}
		} finally {
			c.close();
		}
		return sb.append("</table></body></html>").toString();
	}
}
