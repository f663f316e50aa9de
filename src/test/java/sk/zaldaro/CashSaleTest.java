/*
 * Follows a single cash receipt from the till to the provider's fake server and on to the printer.
 * It then checks the calls the app made, the document sent and what was stored, numbered and
 * printed.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A cash receipt is stored, sent, signed by the provider, numbered and printed.
@RunWith(RobolectricTestRunner.class)
public class CashSaleTest {
	@Test
	public void cashReceiptIsStoredSentSignedNumberedAndPrinted() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCash");
			String paper = Shop.printed(h);

			// The calls the server received, in order: one login, one send and two reads.
			assertEquals(List.of("api/Account/LoginToSubscription", "api/send", "api/get", "api/get"), h.server.paths());
			JSONObject doc = h.server.documents().get(0), inv = doc.getJSONObject("source").getJSONObject("invoice"), sig = doc.getJSONObject("signing");
			JSONObject head = inv.getJSONObject("invoiceHeader");
			// Checks the invoice header: invoice type, series, number 1 and the issuer's AFM.
			assertEquals("11.1 ΚΥΡΙΑ 1 " + Shop.AFM, head.get("invoiceType") + " " + head.get("series") + " " + head.get("aa") + " " + inv.getJSONObject("issuer").get("vatNumber"));
			assertEquals(19.9, inv.getJSONObject("invoiceSummary").getDouble("totalValue"), 1e-9);
			// 19.9 total = 18.45 net + 1.45 VAT. Cash, issued and status are all 1, and the
			// provider's mark, uid, authentication code and QR code are stored.
			assertEquals("19.9 18.45 1.45 1 1 1 ΚΥΡΙΑ 1 " + sig.get("mark") + " " + sig.get("uid") + " " + sig.get("authenticationCode") + " " + sig.get("qrCode"),
				sql("SELECT et_total||' '||et_ammount||' '||et_vat||' '||et_cash||' '||et_issued||' '||et_ParochosStatus||' '||et_series||' '||et_trans_nu"
					+ "||' '||et_ParochosMark||' '||et_ParochosUID||' '||et_ParochosAuthCode||' '||et_ParochosQRCode FROM E_TRANSACTIONS"));
			// The lines are ΤΜΗΜΑ 1 at 1 × 12.4 with VAT 0, and ΤΜΗΜΑ 4 at 3 × 2.5 = 7.5 with VAT
			// factor 24, which splits into 6.05 net and 1.45 VAT. The net is 12.4 + 6.05 = 18.45
			// and the total is 12.4 + 7.5 = 19.9.
			assertEquals("ΤΜΗΜΑ 1 1.0 12.4 0.0 12.4 0.0; ΤΜΗΜΑ 4 3.0 2.5 24.0 6.05 1.45", sql("SELECT group_concat(eti_description||' '||eti_quantity||' '||eti_unit_price"
				+ "||' '||eti_vat_factor||' '||eti_tot_value||' '||eti_vat_sum, '; ') FROM E_TRANS_ITEMS WHERE et_id = (SELECT et_id FROM E_TRANSACTIONS)"));
			// The counter for document type 11.1 now stands at 1, the number this receipt used.
			assertEquals("1", sql("SELECT epar_transno FROM E_PARASTATIKA WHERE epar_mydatacode = ?", "11.1"));
			assertTrue(paper, paper.contains("M.AP.K.:" + sig.get("mark") + "\n"));
			assertEquals("Σύνολο: 0€", Shop.text(h, "lblSum")); // the till is ready for the next sale
		}
	}
}
