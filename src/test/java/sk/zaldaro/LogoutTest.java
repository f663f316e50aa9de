/*
 * Rings up a sale, refuses the logout once, then accepts it with a pending document in the table.
 * It then checks that no resend reaches the server and that the order total is back to zero.
 */
package sk.zaldaro;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Log out from the menu asks first; on yes it stops the background resend, clears the order and returns to the
// start page.
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
	@Test
	public void logOutAsksThenStopsTheResendClearsTheOrderAndReturnsToTheStart() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("lblMenu");
			h.onDialog(() -> h.answer(DialogInterface.BUTTON_NEGATIVE)); // Όχι
			// With Όχι queued, the menu stays and btnTurnOff is still on screen.
			h.tap("btnTurnOff");
			assertTrue(h.shows("btnTurnOff"));

			// Issued with an empty mark, so the background resend would pick it up if it were
			// still running.
			Shop.exec("INSERT INTO E_TRANSACTIONS (epar_id, et_date, et_issued, et_ParochosMark, et_ParochosQRCode, et_series, et_trans_nu, et_total) VALUES (1, datetime('now'), 1, '', '', 'A', 1, 1)");
			h.onDialog(() -> h.answer(DialogInterface.BUTTON_POSITIVE)); // Ναι
			h.tap("btnTurnOff");
			assertTrue(h.shows("btnContinue"));
			// Just over a minute, which is more than one tick of the resend timer.
			h.pass(61000);
			assertEquals(List.of(), h.server.paths()); // no resend of the pending document

			h.tap("btnContinue");
			h.tap("lblReceipt");
			assertEquals("Σύνολο: 0€", Shop.text(h, "lblSum"));
		}
	}
}
