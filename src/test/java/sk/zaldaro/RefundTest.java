/*
 * Uses CardPaymentTest's bank, vivaSale and started to make card sales and read the intent sent to
 * the Viva app. It then feeds the callback URI back with h.uri and checks the toast, the dialog
 * and et_isrefund.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.CardPaymentTest.*;
import static sk.zaldaro.Shop.sql;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A card payment is refunded from the history's long-tap through the Viva app, whose callback marks the document
// refunded; the guards: 1155, a card document, a failed callback, a document already refunded.
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
	/** From the till to the history of the day. */
	static void history(Host h) {
		h.tap("lblMenu");
		h.tap("btnManageTransactions");
	}

	/** Long-taps the n-th document of the history. */
	static void longTap(Host h, int n) {
		// History rows are the children, in order, of the first child of the ScrollView inside
		// clvData.
		ScrollView sv = Host.inside(h.find("clvData"), ScrollView.class);
		View item = ((ViewGroup) sv.getChildAt(0)).getChildAt(n);
		h.longTap(item);
	}

	@Test
	public void refundThroughVivaMarksTheCardDocumentRefunded() throws Exception {
		try (Host h = Shop.open()) {
			bank(1, 1);
			h.tap("lblReceipt");
			vivaSale(h);
			String signature = sql("SELECT etp_parochosSignature FROM E_TRANS_PAYMENTS");
			history(h);
			longTap(h, 0);
			h.tap("btnRefund");
			String uri = started(h).getDataString();
			// The cancel request carries the sale's reference number and its stored provider
			// signature, and it names the callback scheme.
			assertTrue(uri, uri.startsWith("vivapayclient://pay/v1?appId=sk.zaldaro&action=cancel&referenceNumber=778899&")
				&& uri.contains("&aadeProviderSignature=" + signature + "&callback=mycallbackscheme://result"));
			// 1990 matches the 19.90 sale in cents, and the reference number matches the cancel
			// request.
			h.uri("mycallbackscheme://result?status=success&message=Transaction%20cancelled&action=cancel&amount=1990&referenceNumber=778899");
			assertEquals("Success Refund", h.toast());
			assertEquals("1", sql("SELECT et_isrefund FROM E_TRANSACTIONS"));
			longTap(h, 0); // a second refund of the same document
			h.tap("btnRefund");
			assertEquals("Το συγκεκριμένο παραστατικό έχει ήδη refund!", SellingRulesTest.dialog(h));
		}
	}

	@Test
	public void refundNeeds1155AndACardDocumentAndAFailedCallbackMarksNothing() throws Exception {
		try (Host h = Shop.open()) {
			// bank(1, 0) leaves 1155 off, which the first long-tap reports.
			bank(1, 0);
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCash");
			Shop.printed(h);
			assertTrue(h.until(() -> h.find("btnOne").isEnabled(), 5000));
			vivaSale(h);
			history(h);
			// Row 1 is the card sale: the cash sale was issued first and sits at row 0.
			longTap(h, 1);
			assertEquals("Δεν έχετε ενεργοποιήσει την 1155.", SellingRulesTest.dialog(h));
			bank(1, 1);
			longTap(h, 0);
			assertEquals("Ο τρόπος πληρωμής του συγκεκριμένου παραστατικού δεν είναι με κάρτα!", SellingRulesTest.dialog(h));
			longTap(h, 1);
			h.tap("btnRefund");
			started(h);
			h.uri("mycallbackscheme://result?status=fail&message=Declined&action=cancel");
			assertEquals("Fail Refund", h.toast());
			// The failed callback leaves both documents unrefunded.
			assertEquals("0 0", sql("SELECT group_concat(et_isrefund, ' ') FROM E_TRANSACTIONS"));
		}
	}
}
