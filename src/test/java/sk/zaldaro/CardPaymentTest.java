/*
 * Each test opens the shop and configures the bank in `G_CONFIG`, reloading `main`'s parameters
 * afterwards. It rings up the sale and taps the card button, waits for the app to start the other
 * app's activity, then plays back that app's answer as a callback URI or as an activity result. It
 * then checks the stored rows, the document sent to the provider's fake server and the printed
 * paper. The helpers `bank`, `started`, `vivaSale` and `payment` are static so that
 * `CardRulesTest` can reuse them.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sk.zaldaro.Shop.sql;

import android.content.Intent;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A card sale through the Viva app (its callback to main), through the Worldline server and terminal app (its
// result), and with 1155 through the provider's payment token; each issues the document with its payment row.
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {
	/**
	 * `TERMINAL` goes into `gc_terminalid` and comes back as `tid` in the callback. The `WL_`
	 * values are the only bank UID, user and terminal the fake Worldline server is given.
	 */
	static final String TERMINAL = "16004343", WL_BANK = "WL-BANK-01", WL_USER = "pos@example.com", WL_TERMINAL = "T0001";
	/** What the Viva app sends back to main after a paid sale of 19.90. */
	static final String PAID = "mycallbackscheme://result?status=success&message=Transaction%20approved&action=sale&amount=1990&rrn=123456789012"
		+ "&transactionId=0f6a1c52-7d4e&tid=" + TERMINAL + "&authorisationCode=654321&verificationMethod=CONTACTLESS&accountNumber=4111****1111"
		+ "&orderCode=7120012345678901&shortOrderCode=7120012345&referenceNumber=778899";

	/** The bank and 1155 as the general parameters page saves them. */
	static void bank(int bank, int use1155) throws Exception {
		// The update has no `WHERE`, so it sets every `G_CONFIG` row. Without the reload, `main`
		// would keep the values it had already loaded.
		Shop.exec("UPDATE G_CONFIG set gc_bank = ?, gc_use1155 = ?, gc_terminalid = ?", bank, use1155, TERMINAL);
		main._loadparameters();
	}

	/** Lets the app go on until it starts another app's activity; that intent. */
	static Intent started(Host h) {
		// Polls for up to 10000 ms. Peeking does not consume the intent, so
		// `getNextStartedActivity` then returns that same intent.
		assertTrue(h.until(() -> shadowOf(h.app).peekNextStartedActivity() != null, 10000));
		return shadowOf(h.app).getNextStartedActivity();
	}

	/** On the till, the sale of Shop.ringUp paid by card through Viva; the intent the app started. */
	static Intent vivaSale(Host h) {
		String issued = sql("SELECT count(*) FROM E_TRANSACTIONS");
		Shop.ringUp(h);
		h.tap("btnCard");
		Intent i = started(h);
		// The count before and after the card tap is equal, so no document row exists before the
		// callback.
		assertEquals(issued, sql("SELECT count(*) FROM E_TRANSACTIONS")); // nothing is issued before the callback
		h.uri(PAID);
		Shop.printed(h);
		return i;
	}

	static JSONObject payment(Host h) throws Exception {
		// Reads the first payment method of the first document the fake server received.
		return h.server.documents().get(0).getJSONObject("source").getJSONObject("invoice").getJSONArray("paymentMethods").getJSONObject(0);
	}

	@Test
	public void vivaSaleIsIssuedOnItsSuccessCallbackWithThePaymentAndPrinted() throws Exception {
		try (Host h = Shop.open()) {
			bank(1, 0);
			h.tap("lblReceipt");
			// The amount in the URI is in cents: 19.90 is sent as 1990.
			assertEquals("vivapayclient://pay/v1?appId=sk.zaldaro&action=sale&amount=1990&show_receipt=false&show_transaction_result=false"
				+ "&callback=mycallbackscheme://result", vivaSale(h).getDataString());
			// Cash is 0 and the payment type is 1 for this card sale. The amount, RRN, transaction
			// id, terminal id, authorisation code and reference number come from `PAID`, and the
			// mark comes from the server's signing.
			assertEquals("0 1 19.9 123456789012 0f6a1c52-7d4e 16004343 654321 19.9 778899 " + h.server.documents().get(0).getJSONObject("signing").get("mark"),
				sql("SELECT et_cash||' '||etp_type||' '||etp_amount||' '||etp_rrn||' '||etp_datatransId||' '||etp_datatid||' '||etp_dataauthcode||' '"
					+ "||etp_dataammount||' '||etp_datareferencenumber||' '||et_ParochosMark FROM E_TRANSACTIONS JOIN E_TRANS_PAYMENTS USING (et_id)"));
			assertEquals("7 19.9", payment(h).get("type") + " " + payment(h).get("amount"));
			String paper = new String(Shop.paper(h), Shop.GREEK);
			// On the receipt, "Auth No" shows the callback's `shortOrderCode` (7120012345), not
			// its `authorisationCode`.
			assertTrue(paper, paper.contains("TransId: 0f6a1c52-7d4e\nTerminalId: 16004343\nRRN: 123456789012\nCONTACTLESS\n4111****1111\nTotal:19.9 Euro\nAuth No:7120012345"));
			assertEquals("Σύνολο: 0€", Shop.text(h, "lblSum"));
		}
	}

	@Test
	public void worldlineSaleIsPaidAtTheServerAndIssuedOnTheTerminalAppsResult() throws Exception {
		try (Host h = Shop.open()) {
			h.worldline.addAccount(Shop.EMAIL, Shop.PASSWORD, Shop.KEY).addTerminal(WL_BANK, WL_USER, WL_TERMINAL);
			// `wlToken` starts empty, so the app must log in first; the assertion after the
			// payment checks that a token was stored.
			Shop.exec("UPDATE G_CONFIG set wlUsername = ?, wlTerminal = ?, wlBankUID = ?, wlToken = ?, wlOperation = ?", WL_USER, WL_TERMINAL, WL_BANK, "", "contactless");
			bank(2, 0);
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCard");
			Intent app = started(h);
			JSONObject p = h.worldline.payments().get(0);
			// The Worldline server records payment id 1 for 19.9, with the configured operation
			// and the account's email as the user.
			assertEquals("1 19.9 contactless " + Shop.EMAIL, p.get("id") + " " + p.getJSONObject("data").get("amount") + " " + p.getJSONObject("data").get("operation") + " " + p.get("user"));
			// The terminal app's intent carries the token of the payment the server created and
			// the bank UID.
			assertEquals("by.iba.tapxphone " + p.get("token") + " " + WL_BANK, app.getPackage() + " " + app.getStringExtra("token") + " " + app.getStringExtra("uid"));
			assertTrue(sql("SELECT wlToken FROM G_CONFIG").length() > 5); // the login's token is kept for the next payments
			// -1 is `Activity.RESULT_OK`. "Result" 0 together with the `Check` JSON is the success
			// answer that gets the document issued.
			h.result(-1, Map.of("Result", "0", "Check", "{\"rrn\":\"998877665544\",\"auth_code\":\"A1B2C3\",\"amt\":\"19.90\",\"trxid\":\"TRX-77\",\"pmt_terminal\":\"" + WL_TERMINAL + "\"}"));
			Shop.printed(h);
			// Here the short-order-code column holds the `auth_code`, and the amount column keeps
			// the string "19.90" exactly as the terminal app sent it.
			assertEquals("0 1 19.9 Wordline " + p.get("token") + " 998877665544 TRX-77 T0001 A1B2C3 19.90", sql("SELECT et_cash||' '||etp_type||' '||etp_amount||' '||etp_bank"
				+ "||' '||etp_token||' '||etp_rrn||' '||etp_datatransId||' '||etp_datatid||' '||etp_datashortordercode||' '||etp_dataammount FROM E_TRANSACTIONS JOIN E_TRANS_PAYMENTS USING (et_id)"));
			assertEquals(7, payment(h).get("type"));
		}
	}

	@Test
	public void with1155TheVivaIntentCarriesTheProvidersPaymentTokenAndTheDocumentItsSignature() throws Exception {
		try (Host h = Shop.open()) {
			// Bank 1 with 1155 on: before the Viva intent, the provider's server is asked for a
			// payment token.
			bank(1, 1);
			h.tap("lblReceipt");
			String uri = vivaSale(h).getDataString();
			JSONObject p = h.server.payments().get(0), token = p.getJSONObject("paymentToken");
			// The provider's payment is created for the sale amount and the configured terminal,
			// with nspCode 6.
			assertEquals("19.9 16004343 6", p.get("paymentAmount") + " " + p.get("terminalId") + " " + p.get("nspCode"));
			// The signature data and signature from the provider's token are placed in the Viva
			// URI ahead of the callback parameter.
			assertTrue(uri, uri.contains("&amount=1990&tip_amount=000&") && uri.contains("&aadeProviderId=119&aadeProviderSignatureData=" + token.get("signatureClearText")
				+ "&aadeProviderSignature=" + token.get("signature") + "&callback="));
			JSONObject m = payment(h);
			assertEquals("7 " + token.get("signature") + " 0f6a1c52-7d4e 16004343 6", m.get("type") + " " + m.get("signature") + " " + m.get("transactionId") + " " + m.get("terminalId") + " " + m.get("nspCode"));
			// The payment row keeps the provider's signature and external system id.
			assertEquals(token.get("signature") + " " + p.get("externalSystemId"), sql("SELECT etp_parochosSignature||' '||etp_parochosExternalSystemId FROM E_TRANS_PAYMENTS"));
		}
	}
}
