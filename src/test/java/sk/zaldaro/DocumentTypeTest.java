/*
 * Drives main's document selection through a fresh Host and checks two paths: a pick from the
 * cmbParastatiko combo followed by Continue, then, after going back, a tap on a label. Each path
 * is checked by the chosen type's code and by which controls are on screen.
 */
package sk.zaldaro;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// On document selection, a type that needs a customer leads to the customer's AFM, any other to the till.
@RunWith(RobolectricTestRunner.class)
public class DocumentTypeTest {
	@Test
	public void invoiceAsksForTheCustomerAndAServiceReceiptOpensTheTill() throws Exception {
		try (Host h = Shop.open()) {
			h.pick(h.find("cmbParastatiko"), 1); // Τιμολόγιο Πώλησης
			h.tap("btnContinue");
			assertEquals("1.1", main._ivselectedparastatiko._epar_mydatacode);
			assertTrue(h.shows("tfAFM") && h.shows("btnSearch"));
			assertFalse(h.shows("btnCash"));

			// Back returns to the selection screen, so the second choice starts from the same
			// place as the first.
			h.tap("imgBack");
			h.tap("lblApodYphr"); // Απόδειξη Παροχής Υπηρεσιών
			assertEquals("11.2", main._ivselectedparastatiko._epar_mydatacode);
			assertTrue(h.shows("btnCash"));
			assertEquals("ΑΠΥ", Shop.text(h, "lblParastat"));
		}
	}
}
