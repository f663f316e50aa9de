/*
 * Stops and restarts the Host's provider server around cash sales to create unsigned documents.
 * They are then sent from the pending list, or the test waits for the minute timer to send them.
 * Progress is judged by the PENDING and SIGNED row counts and by the list rows on screen. A
 * refused send is provoked by changing the stored AFM and calling main._loadparameters before the
 * next send.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Documents issued while the provider was out of reach are listed as pending, sent from the list (all in turn)
// and by offlinetimer in the background, and leave the list when signed; a refusal stops the chain with its message.
@RunWith(RobolectricTestRunner.class)
public class PendingTest {
	/**
	 * Pending means issued with a null or empty mark; coalesce makes null count as empty. SIGNED's
	 * <> '' drops nulls, so the two counts never overlap.
	 */
	static final String PENDING = "SELECT count(*) FROM E_TRANSACTIONS WHERE et_issued = 1 AND coalesce(et_ParochosMark, '') = ''",
		SIGNED = "SELECT count(*) FROM E_TRANSACTIONS WHERE et_issued = 1 AND et_ParochosMark <> ''";

	/** The series and number of each document row on screen. */
	static List<String> listed(Host h) {
		List<String> r = new ArrayList<>();
		// Only views on screen named lblTransactionSeriesNo count, in the order h.list gives them.
		for (View v : h.list()) if (v.isShown() && "lblTransactionSeriesNo".equals(Host.name(v))) r.add(((TextView) v).getText().toString());
		return r;
	}

	/** The README's sale, paid cash and printed, with the till ready for the next one. */
	static void sale(Host h) {
		Shop.ringUp(h);
		h.tap("btnCash");
		Shop.printed(h);
		// Waits up to 8 s for the pay buttons to come back, so the next sale starts from a ready
		// till.
		assertTrue(h.until(() -> h.find("btnOne").isEnabled() && h.find("btnCash").isEnabled(), 8000));
	}

	/** Two receipts of that sale issued while the provider is unreachable (it stays so). */
	static void twoOffline(Host h) {
		// Stopped before both sales, so they are numbered 1 and 2 and get no mark.
		h.server.stop();
		h.tap("lblReceipt");
		sale(h);
		sale(h);
	}

	@Test
	public void pendingDocumentsAreSentFromTheListAndByTheTimer() throws Exception {
		try (Host h = Shop.open()) {
			twoOffline(h);
			h.tap("lblMenu");
			h.tap("btnManageOfflineTransactions");
			assertEquals(List.of("Σειρά:ΚΥΡΙΑ - Αριθμός:1", "Σειρά:ΚΥΡΙΑ - Αριθμός:2"), listed(h));

			// Restarted on the same port the app was already using.
			h.server.start(h.server.port());
			h.tap("btnUploadAll");
			assertTrue(h.until(() -> listed(h).isEmpty(), 10000));
			assertEquals("2", sql(SIGNED));
			// Every sent document must carry "19,90", with a comma decimal.
			for (JSONObject d : h.server.documents()) // the document's total, not its last line's
				assertEquals("19,90", d.getJSONObject("source").getJSONObject("invoice").getJSONObject("invoiceSummary").getString("totalValueStr"));

			h.back(); // the menu
			h.tap("btnIssue");
			h.tap("lblReceipt");
			h.server.stop();
			// A third sale made offline. The server comes back right after it, so only the timer
			// can send this one.
			sale(h);
			h.server.start(h.server.port());
			assertEquals("1", sql(PENDING));
			assertTrue(h.until(() -> sql(SIGNED).equals("3"), 65000)); // the timer ticks once a minute
			// Each of the three documents received its own mark.
			assertEquals("3", sql("SELECT count(DISTINCT et_ParochosMark) FROM E_TRANSACTIONS"));
		}
	}

	@Test
	public void aTapSendsThatDocumentAndTheTimerTheOthers() throws Exception {
		try (Host h = Shop.open()) {
			twoOffline(h);
			h.server.start(h.server.port());
			h.tap("lblMenu");
			h.tap("btnManageOfflineTransactions");
			// Index 1 is the second row, number 2. Only it is sent, and number 1 stays listed.
			h.pick(h.find("clvData"), 1);
			assertTrue(h.until(() -> listed(h).equals(List.of("Σειρά:ΚΥΡΙΑ - Αριθμός:1")), 5000));
			assertEquals("2", sql("SELECT et_trans_nu FROM E_TRANSACTIONS WHERE et_ParochosMark <> ?", ""));
			assertTrue(h.until(() -> sql(SIGNED).equals("2"), 65000));
		}
	}

	@Test
	public void issuedDocumentsWithoutAMarkArePending() throws Exception {
		try (Host h = Shop.open()) {
			// Only rows 1 and 2 (issued, with a null or empty mark) are pending; row 3 has a mark
			// and row 4 is not issued.
			Object[][] docs = {{1, null}, {1, ""}, {1, "400001000000009"}, {0, ""}}; // et_issued, et_ParochosMark
			for (int i = 0; i < docs.length; i++)
				Shop.exec("INSERT INTO E_TRANSACTIONS (epar_id, et_date, et_issued, et_ParochosMark, et_ParochosQRCode, et_series, et_trans_nu, et_total) VALUES (1, datetime('now'), ?, ?, '', 'A', ?, 1)",
					docs[i][0], docs[i][1], i + 1);
			h.tap("lblMenu");
			h.tap("btnManageOfflineTransactions");
			assertEquals(List.of("Σειρά:A - Αριθμός:1", "Σειρά:A - Αριθμός:2"), listed(h));
		}
	}

	@Test
	public void aRefusalStopsTheChainWithItsMessageAndTheTimerGoesOn() throws Exception {
		try (Host h = Shop.open()) {
			twoOffline(h);
			h.server.start(h.server.port());
			Shop.exec("UPDATE E_COMPANY_DETAILS SET ecd_afm = ?", "094014202"); // a wrong check digit
			main._loadparameters();
			h.tap("lblMenu");
			h.tap("btnManageOfflineTransactions");
			h.tap("btnUploadAll");
			assertTrue(h.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("ErrorCode=InvalidIssuerVatNumber"), 5000));
			h.pass(1000);
			// Counting api/send hits shows the refusal stopped the chain after the first document.
			assertEquals(1, h.server.paths().stream().filter("api/send"::equals).count()); // the second was not sent
			// The refused first document drops to et_issued 0, while the second stays issued.
			assertEquals("0 1", sql("SELECT group_concat(et_issued, ' ') FROM (SELECT et_issued FROM E_TRANSACTIONS ORDER BY et_id)"));

			Shop.exec("UPDATE E_COMPANY_DETAILS SET ecd_afm = ?", Shop.AFM);
			main._loadparameters();
			// With the AFM restored, the timer signs only the second document, since the first is
			// no longer issued.
			assertTrue(h.until(() -> sql(SIGNED).equals("1"), 65000));
			assertEquals("2", sql("SELECT et_trans_nu FROM E_TRANSACTIONS WHERE et_ParochosMark <> ?", ""));
		}
	}
}
