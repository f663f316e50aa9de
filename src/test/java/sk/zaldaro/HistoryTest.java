/*
 * Two Robolectric tests over the history screen, reached through the menu's manage-transactions
 * button. The first issues two sales through PendingTest, the second with the provider server
 * stopped, then previews and reprints. The second inserts rows straight into E_TRANSACTIONS and
 * filters them by day and document type. texts and PendingTest.listed read what is shown by
 * designer name.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.PendingTest.listed;

import android.view.View;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The history lists the issued documents of a day and type; the preview shows a document's lines, payment,
// total and QR code (or that it was not transmitted) and reprints it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the reprint's images are drawn views
public class HistoryTest {
	/** The texts of the shown views with this designer name. */
	static List<String> texts(Host h, String name) {
		List<String> r = new ArrayList<>();
		// Only shown views count, because Host.list also keeps hidden named views; every view with
		// that name is cast to TextView.
		for (View v : h.list()) if (v.isShown() && name.equals(Host.name(v))) r.add(((TextView) v).getText().toString().trim());
		return r;
	}

	@Test
	public void historyListsTheDaysDocumentsPreviewsOneAndReprintsIt() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			PendingTest.sale(h);
			// With the provider server stopped, the second sale is the one whose preview must show
			// lblNotTransmitted.
			h.server.stop();
			PendingTest.sale(h);
			h.tap("lblMenu");
			h.tap("btnManageTransactions");
			assertEquals(List.of("Σειρά:ΚΥΡΙΑ - Αριθμός:1", "Σειρά:ΚΥΡΙΑ - Αριθμός:2"), listed(h));

			h.pick(h.find("clvData"), 0);
			assertEquals("[ΤΜΗΜΑ 1, ΤΜΗΜΑ 4] [x1, x3] [12.4€, 7.5€]", texts(h, "lblTitle") + " " + texts(h, "lblQnt") + " " + texts(h, "lblPrice"));
			assertEquals("ΜΕΤΡΗΤΑ 19.9€", Shop.text(h, "lblPaymentMethod") + " " + Shop.text(h, "lblTotal"));
			assertTrue(h.shows("imgQRCode"));
			assertFalse(h.shows("lblNotTransmitted"));
			h.tap("btnIssue");
			String paper = Shop.printed(h);
			// The reprint has to end with the mark stored for document 1, read back from the
			// database, followed by the fixed trailing bytes.
			assertTrue(paper.endsWith("M.AP.K.:" + Shop.sql("SELECT et_ParochosMark FROM E_TRANSACTIONS WHERE et_trans_nu = ?", "1") + "\n\n\n \n \n \n\033J\017"));

			h.back(); // the list
			h.pick(h.find("clvData"), 1);
			assertTrue(h.shows("lblNotTransmitted"));
			assertFalse(h.shows("imgQRCode"));
		}
	}

	@Test
	public void theListHoldsTheIssuedDocumentsOfTheChosenDayAndType() throws Exception {
		try (Host h = Shop.open()) {
			Calendar day = Calendar.getInstance();
			// The first of the month, so tapping 1 in the picker selects this day; before and
			// after are the neighbouring days, 86,400,000 ms away.
			day.set(Calendar.DAY_OF_MONTH, 1); // picked below
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd ");
			String d = f.format(day.getTime()), before = f.format(day.getTime().getTime() - 86400_000L), after = f.format(day.getTime().getTime() + 86400_000L);
			// Rows 1 and 6 fall outside the day and row 5 is not issued, which leaves numbers 2, 3
			// and 4; only row 3 is an invoice.
			Object[][] docs = {{before + "23:59:59", 1, 1}, {d + "00:00:01", 1, 1}, {d + "12:00:00", 2, 1}, {d + "23:59:59", 1, 1}, {d + "18:00:00", 1, 0}, {after + "00:00:00", 1, 1}};
			for (int i = 0; i < docs.length; i++) // et_date, epar_id (1 receipt, 2 invoice), et_issued
				Shop.exec("INSERT INTO E_TRANSACTIONS (et_date, epar_id, et_issued, et_ParochosMark, et_ParochosQRCode, et_series, et_trans_nu, et_total) VALUES (?, ?, ?, '', '', 'A', ?, 1)",
					docs[i][0], docs[i][1], docs[i][2], i + 1);
			h.tap("lblMenu");
			h.tap("btnManageTransactions");
			h.tap("lblDate");
			h.tap("1");
			assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()), Shop.text(h, "lblDate"));
			assertEquals(List.of("Σειρά:A - Αριθμός:2", "Σειρά:A - Αριθμός:3", "Σειρά:A - Αριθμός:4"), listed(h));
			// Index 1 lists invoices only and index 2 receipts only; the unfiltered list above
			// holds both.
			h.pick(h.find("cmbParastatika"), 1); // invoices
			assertEquals(List.of("Σειρά:A - Αριθμός:3"), listed(h));
			h.pick(h.find("cmbParastatika"), 2); // receipts
			assertEquals(List.of("Σειρά:A - Αριθμός:2", "Σειρά:A - Αριθμός:4"), listed(h));
		}
	}
}
