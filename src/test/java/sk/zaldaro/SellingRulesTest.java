/*
 * The tests drive the till through Host and read its state two ways. order takes the tameio page's
 * list of ctransitems straight from the page object. dialog reads the dialog on top and closes it
 * with its positive button. findItem adds a catalogue item by searching its name and picking the
 * first hit. Calls to the provider are checked through h.server.paths, the API paths in call
 * order, so a test can tell login, refresh and send apart.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import android.content.DialogInterface;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The rules that selling rests on: the VAT split of a gross price, the department limit, the keypad maximum, the
// 24-hour rule for untransmitted documents and the token expiry checks that choose login, refresh or send.
@RunWith(RobolectricTestRunner.class)
public class SellingRulesTest {
	/** The till's order: description, VAT rate, net + VAT of each line. */
	static List<String> order() {
		List<String> r = new ArrayList<>();
		// The till's lines live on the page named pgTameioPage, which is fetched without opening
		// it again.
		anywheresoftware.b4a.objects.collections.List l = ((tameio) b4xpages._getpage(null, "pgTameioPage"))._ivlisttransitems;
		for (int i = 0; i < l.getSize(); i++) {
			ctransitems c = (ctransitems) l.Get(i);
			// Produces lines such as "ΤΜΗΜΑ 2 6.0% 9.43+0.57", with the numbers printed as Java
			// prints the fields.
			r.add(c._eti_description + " " + c._eti_vat_factor + "% " + c._eti_tot_value + "+" + c._eti_vat_sum);
		}
		return r;
	}

	/** The message of the dialog on top, which is then closed. */
	static String dialog(Host h) {
		var ds = h.dialogs();
		// The last dialog in h.dialogs is the one on top. Its text is in the platform's
		// android.R.id.message view.
		String m = ((TextView) ds.get(ds.size() - 1).findViewById(android.R.id.message)).getText().toString();
		h.answer(DialogInterface.BUTTON_POSITIVE);
		return m;
	}

	static void findItem(Host h, String name) {
		h.tap("btnItems");
		h.type(h.find("etItems"), name);
		// Picks the first row of the filtered list, and lblBack returns to the till with the item
		// added.
		h.pick(h.find("clvItems"), 0);
		h.tap("lblBack");
	}

	@Test
	public void grossPriceSplitsIntoNetAndVatAtTheDepartmentsRate() throws Exception {
		try (Host h = Shop.open()) {
			Shop.item("ΤΣΑΙ", 3.5, 3);
			h.tap("lblReceipt");
			for (String tm : new String[] {"btnTM1", "btnTM2", "btnTM3"}) {
				Shop.key(h, "10");
				h.tap(tm);
			}
			Shop.key(h, "3");
			h.tap("btnMulti");
			Shop.key(h, "0.99");
			h.tap("btnTM4");
			findItem(h, "ΤΣΑΙ");
			// The net is the gross divided by 1 + rate, rounded to cents, and the VAT is the rest.
			// At 6%: 10 / 1.06 = 9.4339, so 9.43 and 0.57. At 24%: 3 × 0.99 = 2.97, and 2.97 /
			// 1.24 gives 2.4 and 0.57. The tea, at department 3's 13%: 3.5 / 1.13 gives 3.1 and
			// 0.4.
			assertEquals(List.of("ΤΜΗΜΑ 1 0.0% 10.0+0.0", "ΤΜΗΜΑ 2 6.0% 9.43+0.57", "ΤΜΗΜΑ 3 13.0% 8.85+1.15", "ΤΜΗΜΑ 4 24.0% 2.4+0.57", "ΤΣΑΙ 13.0% 3.1+0.4"), order());
			// The gross of all lines: 10 + 10 + 10 + 2.97 + 3.5 = 36.47.
			assertEquals("Σύνολο: 36.47€", Shop.text(h, "lblSum"));
		}
	}

	@Test
	public void departmentLimitRefusesALineWhoseGrossIsOverIt() throws Exception {
		try (Host h = Shop.open()) {
			Shop.exec("UPDATE G_TMIMATA SET gt_limit = ? WHERE gt_tm_no = ?", 20, "TM2");
			main._loadparameters();
			Shop.item("ΚΡΑΣΙ", 25, 2);
			h.tap("lblReceipt");
			Shop.key(h, "2");
			h.tap("btnMulti");
			Shop.key(h, "10");
			h.tap("btnTM2"); // 20: at the limit
			Shop.key(h, "3");
			h.tap("btnMulti");
			Shop.key(h, "10");
			h.tap("btnTM2"); // 30: over it
			// 3 × 10 = 30 is over the limit of 20, so the line is refused and the message names
			// the department and its limit.
			assertEquals("Η τιμή του είδους ξεπερνάει το όριο του τμήματος!\nΤΜΗΜΑ 2 - Όριο: 20€", dialog(h));
			assertEquals("3 10", Shop.text(h, "lblQuantity") + " " + Shop.text(h, "lblTotal")); // kept for a correction
			h.tap("btnCL");
			findItem(h, "ΚΡΑΣΙ"); // 25 in the same department
			// A catalogue item is held to the same limit: 25 in department 2 is refused as well.
			assertTrue(dialog(h).contains("Όριο: 20€"));
			// Only the line at the limit stays: 20 / 1.06 gives 18.87 + 1.13.
			assertEquals(List.of("ΤΜΗΜΑ 2 6.0% 18.87+1.13"), order());
		}
	}

	@Test
	public void keypadKeepsToTheMaximumPriceAndTwoDecimals() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			// Pairs of what is typed and what the display must show. The price stops at 10000, a
			// point may follow it but no digit after it, a third decimal is dropped, a second
			// point is ignored and a leading zero goes away.
			String[][] cases = {{"10000", "10000"}, {"100000", "10000"}, {"10000.5", "10000."}, {"9999.995", "9999.99"}, {"0.05", "0.05"}, {"2.5.", "2.5"}, {"07", "7"}};
			for (String[] c : cases) {
				h.tap("btnCL");
				Shop.key(h, c[0]);
				assertEquals(c[0], c[1], Shop.text(h, "lblTotal"));
			}
		}
	}

	@Test
	public void aDocumentUntransmittedFor24HoursStopsNewDocuments() throws Exception {
		try (Host h = Shop.open()) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Shop.exec("INSERT INTO E_TRANSACTIONS (epar_id, et_date, et_issued, et_ParochosMark, et_ParochosStatus, et_total) VALUES (?, ?, ?, ?, ?, ?)", // as an offline issue leaves it
				1, f.format(new Date(System.currentTimeMillis() - 25 * 3600_000L)), 1, "", 9999, 5);
			h.tap("lblReceipt");
			Shop.key(h, "5");
			h.tap("btnTM1");
			h.tap("btnCash");
			// The sale is refused with a dialog that names the 24 hours, and no document is
			// created.
			assertTrue(dialog(h).contains("24 ώρες"));
			// Lets 1.6 s pass so that a send started late would also have shown up in the paths.
			h.pass(1600);
			// Nothing was sent to the provider.
			assertEquals(List.of(), h.server.paths());
			assertEquals("1", sql("SELECT count(*) FROM E_TRANSACTIONS"));

			// At 23 hours old the pending document no longer blocks, so the same sale goes through
			// and is sent.
			Shop.exec("UPDATE E_TRANSACTIONS SET et_date = ?", f.format(new Date(System.currentTimeMillis() - 23 * 3600_000L)));
			h.tap("btnCash");
			Shop.printed(h);
			assertTrue(h.server.paths().contains("api/send"));
			assertEquals("2", sql("SELECT count(*) FROM E_TRANSACTIONS"));
		}
	}

	@Test
	public void tokenExpiryChoosesLoginRefreshOrASendStraightAway() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			List<List<String>> calls = new ArrayList<>();
			String past = "2000-01-01 00:00:00";
			String[][] expirations = {null, null, {past, null}, {past, past}}; // of the token and of the refresh token, kept if null
			for (String[] e : expirations) {
				if (e != null) Shop.exec("UPDATE G_CONFIG SET jwtExpiration = ?, jwtRefreshTokenExpiration = coalesce(?, jwtRefreshTokenExpiration)", e[0], e[1]);
				int from = h.server.paths().size();
				Shop.key(h, "1");
				h.tap("btnTM1");
				h.tap("btnCash");
				Shop.printed(h);
				assertTrue(h.until(() -> h.find("btnOne").isEnabled() && h.find("btnCash").isEnabled(), 8000)); // the keys wait 4.3 s after a QR code
				calls.add(h.server.paths().subList(from, h.server.paths().size()));
			}
			// The first sale has no token, so it logs in. The second reuses the token it got. The
			// third finds only the token expired and refreshes it. The fourth finds both expired
			// and logs in again. Every send is followed by two gets.
			assertEquals(List.of(List.of("api/Account/LoginToSubscription", "api/send", "api/get", "api/get"), // no token yet
				List.of("api/send", "api/get", "api/get"), // a valid token
				List.of("api/token/refresh", "api/send", "api/get", "api/get"), // expired, refresh token valid
				List.of("api/Account/LoginToSubscription", "api/send", "api/get", "api/get")), calls); // both expired
			// All four documents got a mark, so no path left one unsigned.
			assertEquals("4", sql("SELECT count(*) FROM E_TRANSACTIONS WHERE et_ParochosMark <> ?", ""));
		}
	}
}
