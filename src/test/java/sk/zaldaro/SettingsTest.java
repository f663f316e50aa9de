/*
 * Every test reaches a settings page through settings, types with Host and confirms through save
 * wherever the page answers with a message. The value is then checked three ways: the table row
 * read with sql, main's static field, and the page opened again. restart starts a second Host so
 * that values kept across starts can be checked. till leaves the settings for a new receipt, where
 * a saved rate, limit or series must show in the next sale.
 */
package sk.zaldaro;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;
import static sk.zaldaro.Shop.text;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The settings pages (MENU, ΡΥΘΜΙΣΕΙΣ) save what is typed, show it again, and the till, the next
// document and the payment code read it.
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** From document selection: MENU, ΡΥΘΜΙΣΕΙΣ, then the settings button. */
	static void settings(Host h, String button) {
		h.tap("lblMenu");
		h.tap("btnSettings");
		h.tap(button);
	}

	/** OK on a page whose save says so in a message, which is then closed. */
	static void save(Host h) {
		h.tap("btnOK");
		h.answer(BUTTON_POSITIVE);
	}

	/** A new start of the app on the same device: main loads its parameters from the database again. */
	static Host restart() throws Exception {
		// Unlike Shop.open, it adds no server account and writes no rows, so what is checked must
		// come from what the first Host saved.
		Host h = new Host();
		h.launch();
		assertTrue(h.until(() -> h.shows("btnContinue"), 5000));
		return h;
	}

	/** What a float text field holds. */
	static String field(Host h, String name) {
		// The EditText sits inside the named view, so Host.inside looks it up by class.
		return Host.inside(h.find(name), EditText.class).getText().toString();
	}

	static Object combo(Host h, String name) {
		// The same lookup for a Spinner, returning the item it has selected.
		return Host.inside(h.find(name), Spinner.class).getSelectedItem();
	}

	static boolean checked(Host h, String name) {
		return ((CheckBox) h.find(name)).isChecked();
	}

	/** From the settings pages back to the till with a receipt. */
	static void till(Host h) {
		h.tap("lblClose"); // settings to the menu
		h.tap("btnIssue");
		h.tap("lblReceipt");
	}

	@Test
	public void theProviderAccountIsSavedOnlyWithANumericBranch() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnConnectParochos");
			h.type(h.find("tfUsername"), "other@example.com");
			h.type(h.find("tfBranch"), "");
			h.tap("btnOK");
			// An empty branch is refused with a toast.
			assertEquals("Branch must be a number", h.toast());
			// The row is still as Shop.open wrote it, so the new email was not saved either.
			assertEquals("shop@example.com 0", sql("SELECT parEmail||' '||parBranch FROM G_CONFIG"));
			h.type(h.find("tfBranch"), "2");
			save(h);
			assertEquals("other@example.com 2", sql("SELECT parEmail||' '||parBranch FROM G_CONFIG"));
			// main's field follows the save at once, without a restart.
			assertEquals(2, main._parbranch);
		}
	}

	@Test
	public void generalParametersAreKeptForTheNextStart() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnGeneralParameters");
			h.pick(h.find("cmbBank"), 2);
			h.tap("cbUse1155");
			h.type(h.find("tfTerminalID"), "T-7781");
			save(h);
			// The bank is kept as the picked index 2, and the tapped checkbox as 1.
			assertEquals("2 1 T-7781", sql("SELECT gc_bank||' '||gc_use1155||' '||gc_terminalid FROM G_CONFIG"));
		}
		try (Host h = restart()) {
			// main's static fields are filled again from G_CONFIG at the new start.
			assertTrue(main._ivselectedbank == 2 && main._use1155 && main._ivterminalid.equals("T-7781"));
			settings(h, "btnGeneralParameters");
			// The combo shows the name of the item at index 2, the checkbox is checked again and
			// the terminal id is kept.
			assertEquals("Wordline true T-7781", combo(h, "cmbBank") + " " + checked(h, "cbUse1155") + " " + text(h, "tfTerminalID"));
		}
	}

	@Test
	public void aNewVatRateIsShownAgainAndTaxesTheNextSale() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnManageVAT");
			h.type(h.find("tfKanoniko"), "22");
			save(h);
			// Only the normal rate changed; the other three rates are as they were.
			assertEquals("6 13 22 36", sql("SELECT evf_xamilo||' '||evf_meiomeno||' '||evf_kanoniko||' '||evf_ypsilo FROM E_VATFACTOR"));
			h.tap("btnManageVAT");
			assertEquals("22", field(h, "tfKanoniko"));
			// The handler is set before the tap because the leave question is a modal dialog that
			// waits for an answer.
			h.onDialog(() -> h.answer(BUTTON_POSITIVE)); // leave without saving? Ναι
			h.tap("btnCancel");
			till(h);
			Shop.key(h, "12.20");
			h.tap("btnTM4"); // class 4, the normal rate
			// A gross of 12.20 at 22% splits into 12.20 / 1.22 = 10 net and 2.2 VAT.
			assertEquals(List.of("ΤΜΗΜΑ 4 22.0% 10.0+2.2"), SellingRulesTest.order());
		}
	}

	@Test
	public void aSeriesAndItsLastNumberGoToTheNextDocument() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnSeries");
			h.tap("btnALP");
			h.type(h.find("tfSeries"), "Β");
			h.type(h.find("tfNumber"), "41");
			h.tap("cbPrintAgain");
			h.tap("btnOK");
			// The number stored is the last one used, and the checkbox is saved as 1.
			assertEquals("Β 41 1", sql("SELECT epar_transseries||' '||epar_transno||' '||epar_printagain FROM E_PARASTATIKA WHERE epar_id = 1"));
			h.tap("btnALP");
			assertEquals("Β 41 true", field(h, "tfSeries") + " " + field(h, "tfNumber") + " " + checked(h, "cbPrintAgain"));
			h.tap("btnOK");
			h.tap("lblClose"); // document types to settings
			till(h);
			Shop.key(h, "5");
			h.tap("btnTM1");
			h.tap("btnCash");
			Shop.printed(h);
			JSONObject head = h.server.documents().get(0).getJSONObject("source").getJSONObject("invoice").getJSONObject("invoiceHeader");
			// The next document takes 41 + 1 = 42 in the header sent to the provider.
			assertEquals("Β 42", head.get("series") + " " + head.get("aa"));
			assertEquals("Β 42", sql("SELECT et_series||' '||et_trans_nu FROM E_TRANSACTIONS"));
			// The stored counter moves on to the number just used.
			assertEquals("42", sql("SELECT epar_transno FROM E_PARASTATIKA WHERE epar_id = 1"));
		}
	}

	@Test
	public void aDepartmentsNewNameLimitAndRateReachTheTill() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnManageTmimata");
			// Row index 1 of the list is TM2, as the title confirms.
			h.pick(h.find("clvData"), 1);
			assertEquals("ΔΙΑΧΕΙΡΙΣΗ ΤΜΗΜΑΤΟΣ: TM2", text(h, "lblTitle"));
			h.type(h.find("tfName"), "ΚΑΦΕΣ");
			h.type(h.find("tfPrice"), "15");
			// Index 3 of the combo is stored as VAT class 4.
			h.pick(h.find("cmbVatClass"), 3); // Κανονικό
			h.tap("btnOK");
			// The limit is stored as the real 15.0 and shown again as 15.
			assertEquals("ΚΑΦΕΣ 15.0 4", sql("SELECT gt_name||' '||gt_limit||' '||gt_vat_class FROM G_TMIMATA WHERE gt_tm_no = ?", "TM2"));
			h.pick(h.find("clvData"), 1);
			assertEquals("ΚΑΦΕΣ 15 Κανονικό (24%)", text(h, "tfName") + " " + text(h, "tfPrice") + " " + combo(h, "cmbVatClass"));
			h.onDialog(() -> h.answer(BUTTON_POSITIVE)); // leave without saving? Ναι
			h.tap("lblClose");
			h.tap("lblClose"); // the departments to settings
			till(h);
			assertEquals("ΚΑΦΕΣ", text(h, "btnTM2"));
			Shop.key(h, "10");
			h.tap("btnTM2");
			Shop.key(h, "20");
			// 20 is over the new limit of 15, so only the first line is kept.
			h.tap("btnTM2"); // over the new limit
			assertEquals("Η τιμή του είδους ξεπερνάει το όριο του τμήματος!\nΤΜΗΜΑ 2 - Όριο: 15€", SellingRulesTest.dialog(h));
			// The kept line is 10 at 24%: 10 / 1.24 = 8.06 and 10 - 8.06 = 1.94, under the
			// department's new name.
			assertEquals(List.of("ΚΑΦΕΣ 24.0% 8.06+1.94"), SellingRulesTest.order());
		}
	}

	@Test
	public void worldlineParametersAreShownAgainAndReachThePaymentCode() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnPOS");
			h.tap("btnWordline");
			h.type(h.find("tfEmail"), "pos@example.com");
			h.type(h.find("tfTermID"), "TERM01");
			h.type(h.find("tfBankUID"), "BANK-9");
			h.type(h.find("tfToken"), "T0K");
			h.pick(h.find("cmbType"), 0); // contactless
			save(h);
			assertEquals("pos@example.com TERM01 BANK-9 T0K contactless", sql("SELECT wlUsername||' '||wlTerminal||' '||wlBankUID||' '||wlToken||' '||wlOperation FROM G_CONFIG"));
			// main's fields follow the save at once.
			assertEquals("pos@example.com TERM01 BANK-9 T0K contactless", String.join(" ", main._wordlineemail, main._wordlineterminal, main._wordlinebankuid, main._wordlinetoken, main._wordlineoperation));
			h.tap("btnWordline");
			assertEquals("pos@example.com TERM01 BANK-9 T0K contactless", String.join(" ", field(h, "tfEmail"), field(h, "tfTermID"), field(h, "tfBankUID"), field(h, "tfToken"), String.valueOf(combo(h, "cmbType"))));
		}
	}

	@Test
	public void infoShowsTheDepartmentsRatesAndClosesToSettings() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnInfo");
			assertTrue(text(h, "lblText").contains("TMHMA 4 = Κανονικό Φ.Π.Α. (24%)"));
			h.back();
			// Back closes the info text and returns to the settings page.
			assertTrue(h.shows("btnInfo") && !h.shows("lblText"));
		}
	}

	@Test
	public void anEmptySeriesAndNumberSaveAsTheMainSeriesFromZero() throws Exception {
		try (Host h = Shop.open()) {
			settings(h, "btnSeries");
			h.tap("btnTP");
			h.type(h.find("tfSeries"), " ");
			h.type(h.find("tfNumber"), "");
			h.tap("btnOK");
			// A blank series is saved as ΚΥΡΙΑ and an empty number as 0, for the document type
			// that btnTP opens, epar_id 2.
			assertEquals("ΚΥΡΙΑ 0", sql("SELECT epar_transseries||' '||epar_transno FROM E_PARASTATIKA WHERE epar_id = 2"));
		}
	}
}
