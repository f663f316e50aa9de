package sk.zaldaro;

import static org.junit.Assert.*;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

// The daily Z report printed from the till and from its page; the reports of a period as an HTML table in
// the web view, sent to the print service.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the Z report's images are drawn views
public class ReportTest {
	/** The rows of the HTML table, cells joined by a space. */
	static List<String> rows(String html) {
		List<String> r = new ArrayList<>();
		for (Matcher m = Pattern.compile("<tr>(.*?)</tr>").matcher(html); m.find(); ) r.add(m.group(1).replaceAll("</t[dh]><t[dh]>", " ").replaceAll("</?t[dh]>", ""));
		return r;
	}

	/** The date shift days from today, as et_date begins. */
	static String day(int shift) {
		return new SimpleDateFormat("yyyy-MM-dd ").format(new Date(System.currentTimeMillis() + shift * 86400_000L));
	}

	static String report(Host h) {
		return shadowOf((WebView) h.find("wvReport")).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void vatReportOfTodayShowsAndPrintsItsSums() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			PendingTest.sale(h);
			h.tap("lblMenu");
			h.tap("btnReports");
			h.tap("btnFpaReport");
			assertEquals("ΑΝΑΦΟΡΑ Φ.Π.Α.", Shop.text(h, "lblText"));
			h.tap("btnCreate");
			assertEquals(List.of("Συντελεστής ΦΠΑ Κλάση ΦΠΑ Καθαρή ΦΠΑ Μεικτή", "0 Μηδενικό 12.4 0 12.4", "24 Κανονικό 6.05 1.45 7.5", "TOTAL  18.45 1.45 19.9"), rows(report(h)));
			assertEquals(report(h), new String(Files.readAllBytes(new File(System.getProperty("zaldaro.print.dir"), "Job.html").toPath()), "UTF-8"));
			h.tap("imgBack");
			assertTrue(h.shows("btnDailyReport"));
			h.tap("btnInvoicesReport");
			assertEquals("ΑΝΑΦΟΡΑ ΠΑΡΑΣΤΑΤΙΚΩΝ", Shop.text(h, "lblText"));
		}
	}

	/** Taps the button and lets the app print until the paper has grown and ends with a report's paper feed (ESC J 120). */
	static void print(Host h, String button) {
		int from = Shop.paper(h).length;
		h.tap(button);
		assertTrue(h.until(() -> {
			byte[] p = Shop.paper(h);
			return p.length > from && p[p.length - 3] == 27 && p[p.length - 2] == 'J' && p[p.length - 1] == 120;
		}, 30000));
	}

	/** With the adapter off and Bluetooth not allowed yet, taps the button, refuses the first permission asked (Bluetooth's, to enable the adapter) and answers the toast that follows. */
	static String bluetoothRefused(Host h, String button) {
		BluetoothAdapter.getDefaultAdapter().disable();
		shadowOf(h.app).denyPermissions(BLUETOOTH_CONNECT);
		h.tap(button);
		PermissionsRequest asked = shadowOf(h.activity()).getLastRequestedPermission();
		assertEquals(BLUETOOTH_CONNECT, asked.requestedPermissions[0]);
		h.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		h.idle();
		return h.toast();
	}

	@Test
	public void zReportPrintsTheDayFromTheTillAndFromItsPage() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			PendingTest.sale(h);
			Shop.exec("INSERT INTO E_TRANSACTIONS (et_id, epar_id, et_date, et_issued, et_ParochosMark, et_cash, et_total) VALUES (99, 1, ?, 1, '400001000000099', 0, 5)", day(0) + "12:00:00"); // paid by card
			Shop.exec("INSERT INTO E_TRANS_ITEMS (et_id, eti_vat_class, eti_vat_factor, eti_tot_value, eti_vat_sum) VALUES (99, 4, 24, 4.03, 0.97)");
			Shop.exec("INSERT INTO E_TRANS_PAYMENTS (et_id, etp_amount, etp_type) VALUES (99, 5, 1)");
			print(h, "btnReport"); // level 1
			h.tap("lblMenu");
			h.tap("btnReports");
			h.tap("btnDailyReport");
			print(h, "btnCreate");
			anaforadaily z = (anaforadaily) b4xpages._getpage(null, "pgAnaforaDaily");
			assertEquals("ΜΕΤΡΗΤΑ:\nΚΑΡΤΑ: 19.9 €\n5 €", z._lblleft.getText() + " " + z._lblright.getText());
			assertEquals("Failed to enable bluetooth", bluetoothRefused(h, "btnCreate"));
		}
	}

	@Test
	public void vatReportSumsEachRateOverTheIssuedSalesOfThePeriod() throws Exception {
		try (Host h = Shop.open()) {
			String today = day(0), now = today + "12:00:00";
			Object[][] docs = {{now, 1, 1, 24, 10, 2.4}, {now, 1, 1, 13, 5, 0.65}, {now, 2, 1, 24, 20, 4.8}, {now, 1, 0, 24, 100, 24}, {now, 3, 1, 24, 50, 12},
				{day(-1) + "23:59:59", 1, 1, 24, 1000, 240}, {day(1) + "00:00:00", 1, 1, 24, 1000, 240}, {today + "00:00:00", 1, 1, 0, 3, 0}, {today + "23:59:59", 5, 1, 13, 1, 0.13}}; // et_date, epar_id, et_issued, VAT %, net, VAT
			for (int i = 0; i < docs.length; i++) {
				Object[] d = docs[i];
				Shop.exec("INSERT INTO E_TRANSACTIONS (et_id, epar_id, et_date, et_issued) VALUES (?, ?, ?, ?)", i + 1, d[1], d[0], d[2]);
				Shop.exec("INSERT INTO E_TRANS_ITEMS (et_id, eti_vat_class, eti_vat_factor, eti_tot_value, eti_vat_sum) VALUES (?, ?, ?, ?, ?)", i + 1, d[3].equals(24) ? 4 : d[3].equals(13) ? 3 : 0, d[3], d[4], d[5]);
			}
			h.tap("lblMenu");
			h.tap("btnReports");
			h.tap("btnFpaReport");
			h.tap("btnCreate");
			assertEquals(List.of("Συντελεστής ΦΠΑ Κλάση ΦΠΑ Καθαρή ΦΠΑ Μεικτή", "0 Μηδενικό 3 0 3", "13 Μειωμένο 6 0.78 6.78", "24 Κανονικό 30 7.2 37.2", "TOTAL  39 7.98 46.98"), // issued sales of the day
				rows(report(h)));
		}
	}
}
