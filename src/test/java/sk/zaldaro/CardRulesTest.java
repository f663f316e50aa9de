/*
 * Reuses the helpers and constants of `CardPaymentTest` through static import. Each test drives a
 * card sale that must not complete, then checks the dialog or toast the user sees and that
 * `E_TRANSACTIONS` stays empty.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sk.zaldaro.CardPaymentTest.*;
import static sk.zaldaro.Shop.sql;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The rules card sales rest on: a bank must be chosen and its app be there, a payment that fails issues nothing (with
// 1155 the provider's payment is cancelled), and the Worldline server takes only the terminal it knows.
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {
	@Test
	public void cardSaleIsRefusedWithoutABankOrWithoutTheVivaApp() throws Exception {
		try (Host h = Shop.open()) {
			// Bank 0 means no bank is chosen, and the card button answers with a dialog.
			bank(0, 0);
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCard");
			assertEquals("Επιλέξτε τράπεζα από τις γενικές παραμέτρους!", SellingRulesTest.dialog(h));
			bank(1, 0);
			// With activity checking on, Robolectric makes `startActivity` throw
			// `ActivityNotFoundException` for an intent that no activity resolves.
			shadowOf(h.app).checkActivities(true); // no app takes vivapayclient:// intents
			h.pass(1500); // the card button is enabled again
			h.tap("btnCard");
			assertEquals("Σιγουρευτείτε ότι έχετε συνδεθεί με τη VIVA!", SellingRulesTest.dialog(h));
			// Neither refusal leaves a document or payment row behind.
			assertEquals("0 0", sql("SELECT (SELECT count(*) FROM E_TRANSACTIONS)||' '||(SELECT count(*) FROM E_TRANS_PAYMENTS)"));
		}
	}

	@Test
	public void failedVivaCallbackIssuesNothingAndWith1155CancelsTheProvidersPayment() throws Exception {
		try (Host h = Shop.open()) {
			bank(1, 1);
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCard");
			started(h);
			// A fail callback carrying a message.
			h.uri("mycallbackscheme://result?status=fail&message=Card%20declined&action=sale");
			// The toast shows the message part exactly as received, still URL-encoded.
			assertEquals("message=Card%20declined", h.toast());
			// With 1155 on, the provider's payment must reach the cancelled state within 10 s.
			assertTrue(h.until(() -> h.server.payments().get(0).optString("state").equals("cancelled"), 10000));
			h.pass(3000);
			assertEquals("0", sql("SELECT count(*) FROM E_TRANSACTIONS"));
			assertEquals("Σύνολο: 19.9€", Shop.text(h, "lblSum")); // the order waits for another payment
			h.tap("btnCard");
			started(h);
			h.uri("mycallbackscheme://result?status=fail"); // an answer without its message
			h.pass(3000);
			assertEquals("0", sql("SELECT count(*) FROM E_TRANSACTIONS"));
			assertEquals("Σύνολο: 19.9€", Shop.text(h, "lblSum"));
		}
	}

	@Test
	public void worldlineRefusesAnUnknownTerminalAndTheTerminalAppsFailureIssuesNothing() throws Exception {
		try (Host h = Shop.open()) {
			h.worldline.addAccount(Shop.EMAIL, Shop.PASSWORD, Shop.KEY).addTerminal(WL_BANK, WL_USER, WL_TERMINAL);
			// `wlTerminal` is set to T0002, a terminal the fake server was not given, so the app's
			// request there is refused with 403.
			Shop.exec("UPDATE G_CONFIG set wlUsername = ?, wlTerminal = ?, wlBankUID = ?, wlToken = ?, wlOperation = ?", WL_USER, "T0002", WL_BANK, "", "contactless");
			bank(2, 0);
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCard");
			assertTrue(h.until(() -> ("Error Status=403\nUnknown bank UID, user or terminal").equals(h.toast()), 10000));
			// After that refusal no payment exists at the Worldline server.
			assertTrue(h.worldline.payments().isEmpty());
			Shop.exec("UPDATE G_CONFIG set wlTerminal = ?", WL_TERMINAL);
			// The reload makes `main` use the corrected terminal for the next tap.
			main._loadparameters();
			h.pass(1500);
			h.tap("btnCard");
			started(h);
			// The result code is `RESULT_OK`, yet "Result" 1 counts as a failure: the toast shows
			// the extras map and no document is issued.
			h.result(-1, Map.of("Result", "1"));
			assertEquals("{Result=1}", h.toast());
			h.pass(3000);
			assertEquals("0", sql("SELECT count(*) FROM E_TRANSACTIONS"));
		}
	}
}
