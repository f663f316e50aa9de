/*
 * setAfm writes the AFM straight into E_COMPANY_DETAILS and then reloads main's parameters, so the
 * next document is built with the new number without a restart. The single test runs one sale
 * twice on the same Host. The first try uses a number the provider's server refuses. Before the
 * retry, setAfm switches back to Shop.AFM, the number Shop.open registered.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The provider rejects a document (the shop's AFM is wrong): the error page shows code, category and message;
// once the AFM is corrected, a retry sends the document again and it is signed and printed; finish returns.
@RunWith(RobolectricTestRunner.class)
public class RejectionTest {
	static void setAfm(String afm) throws Exception {
		Shop.exec("UPDATE E_COMPANY_DETAILS SET ecd_afm = ?", afm);
		main._loadparameters();
	}

	@Test
	public void rejectedDocumentShowsTheErrorAndIsSentAgainOnRetry() throws Exception {
		try (Host h = Shop.open()) {
			setAfm("123456780");
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCash");
			// Waits up to 30 s; the retry button shows only after the provider's answer has come
			// back as a rejection.
			assertTrue(h.until(() -> h.shows("btnTryAgain"), 30000));
			String shown = Shop.text(h, "lblMessage");
			assertTrue(shown, shown.contains("Error Code:InvalidIssuerVatNumber - Error Category:Validation"));
			assertTrue(shown, shown.contains("Error Message:issuer vatNumber '123456780' is not a valid AFM"));
			// The rejection leaves status 2, et_issued 0 and the provider's error code on the row.
			assertEquals("2 0 InvalidIssuerVatNumber", sql("SELECT et_ParochosStatus||' '||et_issued||' '||et_ParochosErrorCode FROM E_TRANSACTIONS"));
			// Nothing is printed for a rejected document, so the printer file stays empty.
			assertEquals(0, Shop.paper(h).length);

			setAfm(Shop.AFM);
			h.tap("btnTryAgain");
			String paper = Shop.printed(h);
			// One login serves both tries: the rejected send and the retried send, and then two
			// gets.
			assertEquals(List.of("api/Account/LoginToSubscription", "api/send", "api/send", "api/get", "api/get"), h.server.paths());
			String mark = h.server.documents().get(0).getJSONObject("signing").get("mark").toString();
			// The count is still 1, so the retry updates the same row, now issued and holding the
			// mark the server signed.
			assertEquals("1 1 1 " + mark, sql("SELECT count(*)||' '||et_ParochosStatus||' '||et_issued||' '||et_ParochosMark FROM E_TRANSACTIONS"));
			assertTrue(paper.contains("M.AP.K.:" + mark));

			h.tap("btnFinish");
			assertTrue(h.shows("btnContinue"));
			h.tap("lblReceipt");
			// After finish, a new receipt starts from an empty sum, so nothing of the retried sale
			// stays in the till.
			assertEquals("Σύνολο: 0€", Shop.text(h, "lblSum"));
		}
	}
}
