/*
 * A new Host with no account or company details is launched, and the test checks the seeded
 * database and the first page's views once document selection shows.
 */
package sk.zaldaro;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A first start copies and seeds the database and leads to document selection.
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@Test
	public void firstStartSeedsTheDatabaseAndShowsDocumentSelection() throws Exception {
		try (Host h = new Host()) {
			h.launch();
			// Waits up to 5 s, since the database is set up before the page comes up.
			assertTrue(h.until(() -> h.shows("cmbParastatiko"), 5000));
			assertNotNull(b4xpages._getpage(null, "pgBasicPage"));
			assertEquals("1", main._sql1.ExecQuerySingleResult("SELECT count(*) FROM G_CONFIG"));
			assertEquals("6", main._sql1.ExecQuerySingleResult("SELECT count(*) FROM E_PARASTATIKA"));
			// Thirty departments are seeded, and main loads the same thirty into _ivtmimata.
			assertEquals("30", main._sql1.ExecQuerySingleResult("SELECT count(*) FROM G_TMIMATA WHERE gt_tm_no LIKE 'TM%'"));
			assertEquals(30, main._ivtmimata.getSize());
			for (String v : new String[] {"btnContinue", "lblReceipt", "lblInvoice"}) assertTrue(v, h.find(v).isShown());
		}
	}
}
