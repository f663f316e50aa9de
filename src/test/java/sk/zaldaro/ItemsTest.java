/*
 * Drives the warehouse page through Host taps and typing against a database that Shop seeds, then
 * checks the stored rows with sql. The first test adds an item, deletes the seeded one and sells
 * the new one from the till. The second watches the net-price field as the price and VAT class
 * change. The third feeds the camera a generated barcode image and then a blank one through a
 * system property. warehouse assumes the till's receipt page can be reached, since it starts from
 * lblReceipt.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import android.content.DialogInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Items kept from MENU -> ΑΠΟΘΗΚΗ (add, delete, edit) and sold from the till; the net price that the page computes
// from the price and the department's VAT class; a barcode read from the camera's preview frames.
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	/** The warehouse page, reached from the till's menu (the till page exists once it has been shown). */
	static void warehouse(Host h) {
		h.tap("lblReceipt");
		h.tap("lblMenu");
		h.tap("btnWarehouse");
	}

	@Test
	public void itemAddedInTheWarehouseIsSoldFromTheTill() throws Exception {
		try (Host h = Shop.open()) {
			Shop.item("ΚΕΙΚ", 2, 1);
			warehouse(h);
			h.tap("btnAddNew");
			h.type(h.find("tfName"), "ΦΡΑΠΕ");
			h.type(h.find("tfDescription"), "Φραπέ μέτριος");
			h.type(h.find("tfPrice"), "3.50");
			h.pick(h.find("cmbVatClass"), 2); // ΤΜΗΜΑ 3, 13%
			h.tap("btnOK");
			assertEquals("Το είδος προστέθηκε επιτυχώς!", SellingRulesTest.dialog(h));
			h.onDialog(() -> h.answer(DialogInterface.BUTTON_POSITIVE));
			h.tap("btnDelete"); // the first row: ΚΕΙΚ, with no description
			// Only ΦΡΑΠΕ's row remains, stored with price 3.5 and department id 3, which comes
			// from the third entry of the VAT class list.
			assertEquals("ΦΡΑΠΕ Φραπέ μέτριος 3.5 3", sql("SELECT group_concat(eit_name||' '||eit_description||' '||eit_price||' '||gt_id) FROM E_ITEMS"));
			assertEquals("ΦΡΑΠΕ", Shop.text(h, "lblTitle").trim());

			h.tap("lblMenu");
			h.tap("btnIssue");
			h.tap("lblReceipt");
			SellingRulesTest.findItem(h, "ΦΡΑ");
			// The 3.50 price splits into 3.1 net and 0.4 VAT at 13%, since 3.5 / 1.13 ≈ 3.097.
			assertEquals(List.of("ΦΡΑΠΕ 13.0% 3.1+0.4"), SellingRulesTest.order());
			h.tap("btnCash");
			Shop.printed(h);
			assertEquals("ΦΡΑΠΕ 3.5 13.0 3.1 0.4", sql("SELECT eti_description||' '||eti_unit_price||' '||eti_vat_factor||' '||eti_tot_value||' '||eti_vat_sum FROM E_TRANS_ITEMS"));
		}
	}

	@Test
	public void netPriceFollowsThePriceAndTheDepartmentsVatClass() throws Exception {
		try (Host h = Shop.open()) {
			Shop.item("ΤΣΑΙ", 3.5, 3);
			warehouse(h);
			h.tap("btnEdit");
			// 3.5 / 1.13 ≈ 3.097, shown as 3.1.
			assertEquals("3.1", Shop.text(h, "tfPriceNoVat")); // 13%
			h.pick(h.find("cmbVatClass"), 3); // ΤΜΗΜΑ 4, 24%
			// 3.5 / 1.24 ≈ 2.823, shown to two decimals as 2.82.
			assertEquals("2.82", Shop.text(h, "tfPriceNoVat"));
			h.type(h.find("tfPrice"), "");
			h.type(h.find("tfKerdos"), "1"); // an empty price leaves the net price as it is
			assertEquals("2.82", Shop.text(h, "tfPriceNoVat"));
			h.type(h.find("tfPrice"), "12.40");
			h.type(h.find("tfKerdos"), "2"); // the price field loses the focus
			// 12.40 / 1.24 = 10 exactly, shown without decimals.
			assertEquals("10", Shop.text(h, "tfPriceNoVat"));
			h.pick(h.find("cmbVatClass"), 0); // ΤΜΗΜΑ 1, 0%
			assertEquals("12.4", Shop.text(h, "tfPriceNoVat"));
			h.tap("btnOK");
			assertEquals("Το είδος ενημερώθηκε επιτυχώς!", SellingRulesTest.dialog(h));
			// The kerdos typed as 2 is stored as 2.0, and list index 0 is stored as gt_id 1.
			assertEquals("12.4 2.0 1", sql("SELECT eit_price||' '||eit_kerdos||' '||gt_id FROM E_ITEMS"));
		}
	}

	@Test
	public void aScannedCodeFillsTheBarcodeAndAnImageWithoutOneGivesNothing() throws Exception {
		File code = File.createTempFile("code128", ".png"), blank = File.createTempFile("blank", ".png");
		// A 400x200 Code 128 image of the 13-digit code; set modules become black pixels and the
		// rest white.
		BitMatrix m = new MultiFormatWriter().encode("5201234567894", BarcodeFormat.CODE_128, 400, 200);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < m.getHeight(); y++)
			for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
		ImageIO.write(img, "png", code);
		// A new TYPE_INT_RGB image starts with every pixel zero, which is black, so it holds no
		// code.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", blank);
		try (Host h = Shop.open()) {
			warehouse(h);
			h.tap("btnAddNew");
			h.type(h.find("tfName"), "ΝΕΡΟ");
			// The camera's preview frames are taken from the file this property names.
			System.setProperty("zaldaro.camera.image", code.getPath());
			h.tap("btnScan");
			assertEquals("5201234567894", Shop.text(h, "tfBarcode"));
			assertTrue(h.shows("btnOK")); // the camera stops after the first code
			h.tap("btnOK");
			SellingRulesTest.dialog(h);
			h.tap("btnEdit");
			assertEquals("5201234567894", Shop.text(h, "tfBarcode"));

			System.setProperty("zaldaro.camera.image", blank.getPath());
			h.tap("btnScan");
			// Lets half a second of frames pass. With no code found, the scan keeps running and
			// the field keeps the earlier barcode.
			h.pass(500);
			assertTrue(h.shows("btnStopScan"));
			assertEquals("5201234567894", Shop.text(h, "tfBarcode"));
			h.tap("btnStopScan");
			assertTrue(h.shows("btnOK"));
		} finally {
			// Cleared in finally, so later tests never read the image path.
			System.clearProperty("zaldaro.camera.image");
		}
	}
}
