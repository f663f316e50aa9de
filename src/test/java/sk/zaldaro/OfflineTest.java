/*
 * Points both service hosts at a closed local port and issues a cash sale. It then checks the
 * stored status, the document counter and the printed blocks.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// With the provider out of reach, a cash document is kept as untransmitted (status 9999), numbered and printed
// with the transmission-failure image in place of the provider's QR code and signature.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the receipt's images are drawn views
public class OfflineTest {
	@Test
	public void unreachableProviderIssuesAndPrintsTheDocumentOffline() throws Exception {
		try (Host h = Shop.open()) {
			System.setProperty("zaldaro.hosts", "account.service.example=http://127.0.0.1:1,api.provider.example=http://127.0.0.1:1"); // nothing listens
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCash");
			Shop.printed(h);
			assertTrue(ShadowToast.showedToast("Το παραστατικό δεν διαβιβάστηκε στον πάροχο!"));
			// The row with the empty mark holds status 9999, issued 1, uploaded flag 1, number 1
			// and total 19.9.
			assertEquals("9999 1 1 1 19.9", sql("SELECT et_ParochosStatus||' '||et_issued||' '||et_ParochosUploaded||' '||et_trans_nu||' '||et_total FROM E_TRANSACTIONS WHERE et_ParochosMark = ?", ""));
			// The 11.1 document type's counter moved to 1, so the offline document still took a
			// number.
			assertEquals("1", sql("SELECT epar_transno FROM E_PARASTATIKA WHERE epar_mydatacode = ?", "11.1"));

			List<Shop.Block> p = Shop.blocks(Shop.paper(h));
			String kinds = p.stream().map(b -> String.valueOf(b.kind())).reduce("", String::concat);
			assertTrue(kinds, kinds.matches("CC(R+)RRTC")); // no QR code, no signature text: the closing image, then the failure image
			// The third block from the end is the last raster image, the failure image, and it
			// must carry ink.
			assertTrue(p.get(p.size() - 3).inked());
			// The closing text has only blank lines, where a signed receipt has the UID, auth code
			// and mark.
			assertEquals(" \n \n \n", p.get(p.size() - 2).text());
		}
	}
}
