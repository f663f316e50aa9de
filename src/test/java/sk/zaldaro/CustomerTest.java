/*
 * Drives the app's customer pages under Robolectric against a fake tax registry (h.gsis) and
 * checks the results in the database, the views, the server's documents and the printed paper.
 * open() stores the registry credentials in both the fake and E_PARAMS_GSISAFM before a test
 * starts. Each test then taps through the invoice, settings or customer list pages, waiting with
 * h.until whenever the registry answers asynchronously. The helpers find views by name inside the
 * clvData list.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The invoice's customer by AFM, the customer list, the new or edited customer with the tax
// registry's lookup, the registry's credentials; then the checks the customer page makes and the registry's errors.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the receipt's images are drawn views
public class CustomerTest {
	/**
	 * Registered with the fake registry and stored in the app's table by open(), so lookups made
	 * from the customer page authenticate.
	 */
	static final String USER = "AIGAIO01", PASSWORD = "gsis1234";
	/**
	 * SQLite's || joins the columns with '|' so a whole row compares as one string; a NULL column
	 * would make the whole result NULL, so the expected strings' empty fields are empty texts.
	 */
	static final String COLUMNS = "ec_afm||'|'||ec_comp_name||'|'||ec_title||'|'||ec_doy||'|'||ec_profession||'|'||ec_address||'|'||ec_city||'|'||ec_TK||'|'||ec_phone";

	/** The shop, with the registry's credentials stored as the settings page stores them. */
	static Host open() throws Exception {
		// The fake registry must know the user before the app asks it, and the row must exist
		// before _loadparameters reads it into main's globals.
		Host h = Shop.open();
		h.gsis.addUser(USER, PASSWORD);
		Shop.exec("INSERT INTO E_PARAMS_GSISAFM (epg_username, epg_password, epg_afm) VALUES (?, ?, ?)", USER, PASSWORD, Shop.AFM);
		main._loadparameters();
		return h;
	}

	static void customer(String afm, String name, String phone) {
		// ec_code is '' and every column not listed keeps its default; rows are listed in
		// insertion order, which the index-based taps rely on.
		Shop.exec("INSERT INTO E_CUSTOMERS (ec_code, ec_afm, ec_comp_name, ec_phone) VALUES ('', ?, ?, ?)", afm, name, phone);
	}

	/** The views of this name shown in the list clvData, in order. */
	static List<View> inList(Host h, String name) {
		// Host.all flattens every view under clvData; only shown ones with a case-insensitive name
		// match are kept, in tree order.
		List<View> all = new ArrayList<>(), r = new ArrayList<>();
		Host.all(h.find("clvData"), all);
		for (View v : all) if (v.isShown() && name.equalsIgnoreCase(Host.name(v))) r.add(v);
		return r;
	}

	static List<String> texts(Host h, String name) {
		List<String> r = new ArrayList<>();
		// Line breaks become spaces so wrapped labels compare as one line; every matched view must
		// be a TextView or the cast fails.
		for (View v : inList(h, name)) r.add(((TextView) v).getText().toString().replace('\n', ' '));
		return r;
	}

	/** The text of an edit field (the view or the one inside it). */
	static String field(Host h, String name) {
		// The named view may wrap its EditText, so Host.inside searches down to it.
		return Host.inside(h.find(name), android.widget.EditText.class).getText().toString();
	}

	static void customers(Host h) {
		h.tap("lblMenu");
		h.tap("btnCustomers");
	}

	@Test
	public void registryCredentialsAreSavedAndShownAgain() throws Exception {
		// Uses Shop.open, not open(), so the table starts empty and only the settings page writes
		// the row.
		try (Host h = Shop.open()) {
			h.tap("lblMenu");
			h.tap("btnSettings");
			h.tap("btnGSIS");
			h.type(h.find("tfUsername"), USER);
			h.type(h.find("tfPassword"), PASSWORD);
			h.type(h.find("tfAFM"), Shop.AFM);
			h.tap("btnOK");
			assertEquals("Οι παράμετροι του GSIS ενημερώθηκαν επιτυχώς!", SellingRulesTest.dialog(h));
			assertEquals(USER + " " + PASSWORD + " " + Shop.AFM, sql("SELECT epg_username||' '||epg_password||' '||epg_afm FROM E_PARAMS_GSISAFM"));
			assertTrue(h.shows("btnGSIS"));
			h.tap("btnGSIS");
			// Reopening the page must fill the three fields from the stored row.
			assertEquals(USER + " " + PASSWORD + " " + Shop.AFM, field(h, "tfUsername") + " " + field(h, "tfPassword") + " " + field(h, "tfAFM"));
		}
	}

	@Test
	public void invoiceForAnUnknownAfmRegistersItFromTheRegistryAndCarriesIt() throws Exception {
		try (Host h = open()) {
			h.tap("lblInvoice");
			h.type(h.find("tfAFM"), "997643213");
			// Registered before the tap, so the confirmation that the search raises for an unknown
			// AFM is answered "yes".
			h.onDialog(() -> h.answer(DialogInterface.BUTTON_POSITIVE)); // "register it?" Ναι
			h.tap("btnSearch");
			assertEquals("997643213", Shop.text(h, "tfAFM"));
			h.tap("btnCheckMyData");
			// The registry answers asynchronously, so the test waits up to 5000 ms for the company
			// name to arrive.
			assertTrue(h.until(() -> Shop.text(h, "tfCompanyName").length() > 0, 5000));
			h.type(h.find("tfTelephone"), "2101234567");
			h.tap("btnOK");
			assertEquals("Ο Πελάτης προστέθηκε επιτυχώς!", SellingRulesTest.dialog(h));
			assertEquals("997643213|ΘΑΛΑΣΣΑ ΤΡΟΦΙΜΑ ΑΝΩΝΥΜΗ ΕΤΑΙΡΕΙΑ|ΘΑΛΑΣΣΑ ΑΕ|Δ' ΑΘΗΝΩΝ|ΕΠΕΞΕΡΓΑΣΙΑ ΚΑΙ ΣΥΝΤΗΡΗΣΗ ΨΑΡΙΩΝ|ΠΑΤΗΣΙΩΝ|ΑΘΗΝΑ|10434|2101234567",
				sql("SELECT " + COLUMNS + " FROM E_CUSTOMERS"));
			assertEquals("ΘΑΛΑΣΣΑ ΤΡΟΦΙΜΑ ΑΝΩΝΥΜΗ ΕΤΑΙΡΕΙΑ", texts(h, "lblData").get(0)); // the preview
			h.tap("btnContinue");
			// The document label carries the AFM the invoice was started with.
			assertEquals("ΤΠ(997643213)", Shop.text(h, "lblParastat"));
			Shop.ringUp(h);
			h.tap("btnCash");
			String paper = Shop.printed(h);

			// The counterpart block of the first document the server received, joined as
			// vatNumber, name, street, doy, postalCode, country.
			JSONObject c = h.server.documents().get(0).getJSONObject("source").getJSONObject("invoice").getJSONObject("counterpart");
			assertEquals("997643213 ΘΑΛΑΣΣΑ ΤΡΟΦΙΜΑ ΑΝΩΝΥΜΗ ΕΤΑΙΡΕΙΑ ΠΑΤΗΣΙΩΝ Δ' ΑΘΗΝΩΝ 10434 GR",
				c.get("vatNumber") + " " + c.get("name") + " " + c.get("street") + " " + c.get("doy") + " " + c.get("postalCode") + " " + c.get("country"));
			assertTrue(paper, paper.contains("M.AP.K.:"));
			// the customer block that the till prints for this customer is on the paper
			byte[] invoice = Shop.paper(h);
			((tameio) b4xpages._getpage(null, "pgTameioPage"))._printcustomer();
			h.until(() -> Shop.paper(h).length > invoice.length, 5000);
			// Only the bytes added by _printcustomer, taken from the old paper length to the new
			// one.
			byte[] block = java.util.Arrays.copyOfRange(Shop.paper(h), invoice.length, Shop.paper(h).length);
			// ISO_8859_1 maps each byte to one char, so contains() checks that the block occurs as
			// a byte run inside the invoice; over 100 bytes rules out a trivial match.
			assertTrue("" + block.length, block.length > 100 && new String(invoice, java.nio.charset.StandardCharsets.ISO_8859_1).contains(new String(block, java.nio.charset.StandardCharsets.ISO_8859_1)));

			h.tap("lblInvoice"); // the second invoice finds the customer
			h.type(h.find("tfAFM"), "997643213");
			h.tap("btnSearch");
			assertEquals(List.of("ΘΑΛΑΣΣΑ ΤΡΟΦΙΜΑ ΑΝΩΝΥΜΗ ΕΤΑΙΡΕΙΑ", "997643213", "Δ' ΑΘΗΝΩΝ", "ΠΑΤΗΣΙΩΝ ", "10434", "ΑΘΗΝΑ",
				"ΕΠΕΞΕΡΓΑΣΙΑ ΚΑΙ ΣΥΝΤΗΡΗΣΗ ΨΑΡΙΩΝ", "2101234567"), texts(h, "lblData"));
			// A single registry request shows that the second search read the stored customer.
			assertEquals(List.of("997643213"), h.gsis.asked());
		}
	}

	@Test
	public void customerListEditsAndDeletes() throws Exception {
		try (Host h = open()) {
			customer("800123456", "ΝΙΚΟΛΑΟΥ ΜΑΡΙΑ", "2310000000");
			customer("112233441", "ΤΕΧΝΙΚΗ ΒΟΡΕΙΟΥ ΟΕ", "2351000000");
			// Leaves through btnCancel and imgBack without saving, so the list afterwards must
			// still hold only the two inserted rows.
			h.tap("lblInvoice"); // the invoice path opens the same customer page first, for another AFM, and leaves it
			h.type(h.find("tfAFM"), "997643213");
			h.onDialog(() -> h.answer(DialogInterface.BUTTON_POSITIVE));
			h.tap("btnSearch");
			h.tap("btnCancel");
			h.tap("imgBack");
			customers(h);
			assertEquals(List.of("ΝΙΚΟΛΑΟΥ ΜΑΡΙΑ (800123456)", "ΤΕΧΝΙΚΗ ΒΟΡΕΙΟΥ ΟΕ (112233441)"), texts(h, "lblTitle"));
			// Index 1 is the second row.
			h.tap(inList(h, "btnEdit").get(1));
			assertEquals("Επεξεργασία Πελάτη 112233441 2351000000", Shop.text(h, "lblTitle") + " " + field(h, "tfAFM") + " " + field(h, "tfTelephone"));
			h.type(h.find("tfTelephone"), "2351099999");
			h.tap("btnOK");
			assertEquals("Ο Πελάτης ενημερώθηκε επιτυχώς!", SellingRulesTest.dialog(h));
			assertEquals("2351099999", sql("SELECT ec_phone FROM E_CUSTOMERS WHERE ec_afm = ?", "112233441"));
			assertTrue(h.shows("btnAddNew")); // back on the list
			h.tap("btnAddNew");
			// A new customer opens with both fields empty, so only the title and the separating
			// space remain.
			assertEquals("Προσθήκη Πελάτη ", Shop.text(h, "lblTitle") + " " + field(h, "tfAFM") + field(h, "tfTelephone"));
			h.tap("btnCancel");
			// Answers the delete confirmation that the next tap raises.
			h.onDialog(() -> h.answer(DialogInterface.BUTTON_POSITIVE)); // "delete the customer ...?" Ναι
			h.tap(inList(h, "btnDelete").get(0));
			assertEquals("112233441", sql("SELECT group_concat(ec_afm) FROM E_CUSTOMERS"));
			assertEquals(List.of("ΤΕΧΝΙΚΗ ΒΟΡΕΙΟΥ ΟΕ (112233441)"), texts(h, "lblTitle"));
		}
	}

	@Test
	public void newCustomerIsFilledFromTheRegistryAndSaved() throws Exception {
		try (Host h = open()) {
			customers(h);
			h.tap("btnAddNew");
			h.type(h.find("tfAFM"), "800123456"); // one activity in the registry's answer
			h.tap("btnCheckMyData");
			assertTrue(h.until(() -> field(h, "tfCompanyName").length() > 0, 5000));
			h.type(h.find("tfNumber"), "101");
			h.tap("btnOK");
			assertEquals("Ο Πελάτης προστέθηκε επιτυχώς!", SellingRulesTest.dialog(h));
			// ec_title and ec_phone stay empty because the registry gives no title for this AFM
			// and no phone was typed.
			assertEquals("800123456|ΝΙΚΟΛΑΟΥ ΜΑΡΙΑ ΤΟΥ ΚΩΝΣΤΑΝΤΙΝΟΥ||Δ' ΘΕΣΣΑΛΟΝΙΚΗΣ|ΥΠΗΡΕΣΙΕΣ ΛΟΓΙΣΤΙΚΗΣ|ΤΣΙΜΙΣΚΗ|ΘΕΣΣΑΛΟΝΙΚΗ|54622|",
				sql("SELECT " + COLUMNS + " FROM E_CUSTOMERS"));
			assertEquals("101", sql("SELECT ec_address_number FROM E_CUSTOMERS"));
			assertEquals(List.of("ΝΙΚΟΛΑΟΥ ΜΑΡΙΑ ΤΟΥ ΚΩΝΣΤΑΝΤΙΝΟΥ (800123456)"), texts(h, "lblTitle"));
		}
	}

	@Test
	public void customerPageRefusesAShortOrEmptyAfmMissingCredentialsAndAnAfmOfAnother() throws Exception {
		try (Host h = open()) {
			customer("112233441", "ΤΕΧΝΙΚΗ ΒΟΡΕΙΟΥ ΟΕ", "");
			customer("800123456", "ΝΙΚΟΛΑΟΥ ΜΑΡΙΑ", "");
			customers(h);
			h.tap("btnAddNew");
			// Eight digits, rejected by the page before the registry is asked.
			h.type(h.find("tfAFM"), "99764321");
			h.tap("btnCheckMyData");
			assertEquals("Δεν έχετε εισάγει έγκυρο ΑΦΜ!", SellingRulesTest.dialog(h));
			// A blank value counts as no AFM at all.
			h.type(h.find("tfAFM"), " ");
			h.tap("btnCheckMyData");
			assertEquals("Πρέπει να εισάγετε ΑΦΜ πρώτα!", SellingRulesTest.dialog(h));
			h.type(h.find("tfAFM"), "112233441");
			h.tap("btnOK");
			assertEquals("Το ΑΦΜ '112233441' αντιστοιχεί σε άλλο πελάτη!", SellingRulesTest.dialog(h));
			h.tap("btnCancel");
			// Index 0 is the first inserted row, edited to take the AFM already held by the other
			// row.
			h.tap(inList(h, "btnEdit").get(0)); // ΝΙΚΟΛΑΟΥ takes the other's AFM
			h.type(h.find("tfAFM"), "112233441");
			h.tap("btnOK");
			assertEquals("Το ΑΦΜ '112233441' αντιστοιχεί σε άλλο πελάτη!", SellingRulesTest.dialog(h));
			// Neither the add nor the edit changed the table.
			assertEquals("2 112233441,800123456", sql("SELECT count(*)||' '||group_concat(ec_afm) FROM (SELECT ec_afm FROM E_CUSTOMERS ORDER BY ec_afm)"));
			// Clearing the loaded password makes the page refuse the lookup before calling the
			// registry, which 197 confirms by the empty request list.
			main._gsischeckafmpassword = "";
			h.tap("btnCheckMyData");
			assertEquals("Πρέπει να εισάγετε τους ειδικούς κωδικούς GSIS για την αναζήτηση ΑΦΜ!", SellingRulesTest.dialog(h));
			assertEquals(List.of(), h.gsis.asked());
		}
	}

	@Test
	public void registryErrorAnswerShowsTheAppsMessageAndLeavesTheFields() throws Exception {
		try (Host h = open()) {
			customers(h);
			h.tap("btnAddNew");
			h.type(h.find("tfCompanyName"), "ΟΠΩΣ ΓΡΑΦΤΗΚΕ");
			h.type(h.find("tfAFM"), "055566674"); // well-formed, not in the registry
			h.tap("btnCheckMyData");
			// Waits for one request and a shown dialog with no ProgressDialog left, so the dialog
			// read next is the answer's message.
			assertTrue(h.until(() -> h.gsis.asked().size() == 1 && !h.dialogs().isEmpty() && h.dialogs().stream().noneMatch(d -> d instanceof ProgressDialog), 5000)); // the answer's message, not the wait
			assertEquals("Δεν βρέθηκαν αποτελέσματα για το ΑΦΜ:\"055566674\"!", SellingRulesTest.dialog(h));
			// A failed lookup leaves what the user typed.
			assertEquals("ΟΠΩΣ ΓΡΑΦΤΗΚΕ", field(h, "tfCompanyName"));
		}
	}
}
