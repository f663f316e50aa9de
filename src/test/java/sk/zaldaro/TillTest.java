package sk.zaldaro;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Ringing up a sale on the till: keypad and quantity, departments on both levels, an item found by name,
// a comment, clearing the typed price, deleting a line and cancelling the order; with the Bluetooth adapter off,
// opening the till asks for Bluetooth before location.
@RunWith(RobolectricTestRunner.class)
public class TillTest {
	/** The order's lines as the till shows them: description and quantity x price. */
	static List<String> lines(Host h) {
		List<String> r = new ArrayList<>();
		for (View v : h.list())
			if (v.isShown() && "lblTitle".equals(Host.name(v))) r.add(((TextView) v).getText().toString().trim());
			else if (v.isShown() && "lblTitle2".equals(Host.name(v))) r.set(r.size() - 1, r.get(r.size() - 1) + " " + ((TextView) v).getText());
		return r;
	}

	@Test
	public void ringUpCommentCorrectAndCancelAnOrder() throws Exception {
		try (Host h = Shop.open()) {
			Shop.item("ΕΣΠΡΕΣΣΟ", 2.2, 2);
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnItems");
			h.type(h.find("etItems"), "ΕΣΠ");
			h.pick(h.find("clvItems"), 0);
			h.tap("lblBack");
			h.tap("btnLevel"); // level 2: the first department key is department 5, the items key writes a comment
			Shop.key(h, "4");
			h.tap("btnTM1");
			h.tap("btnItems");
			h.type(h.find("etComments"), "Χωρίς ζάχαρη");
			h.tap("lblBack");
			Shop.key(h, "9");
			h.tap("btnCL");
			assertEquals("0", Shop.text(h, "lblTotal"));
			assertEquals(List.of("ΤΜΗΜΑ 1 1 x 12.4€", "ΤΜΗΜΑ 4 3 x 2.5€", "ΕΣΠΡΕΣΣΟ 1 x 2.2€", "ΤΜΗΜΑ 5 1 x 4€"), lines(h));
			assertEquals("Σύνολο: 26.1€", Shop.text(h, "lblSum"));
			assertEquals("4", Shop.text(h, "lblItenNo"));

			h.tap(h.find("btnDeleteItem")); // the first line's
			assertEquals(List.of("ΤΜΗΜΑ 4 3 x 2.5€", "ΕΣΠΡΕΣΣΟ 1 x 2.2€", "ΤΜΗΜΑ 5 1 x 4€"), lines(h));
			assertEquals("Σύνολο: 13.7€", Shop.text(h, "lblSum"));
			assertEquals("3", Shop.text(h, "lblItenNo"));
			h.tap("btnItems");
			assertEquals("Χωρίς ζάχαρη", Shop.text(h, "etComments"));
			h.tap("lblBack");

			h.onDialog(() -> h.answer(DialogInterface.BUTTON_POSITIVE)); // "cancel this order?" Ναι
			h.tap("btnAC");
			assertEquals(List.of(), lines(h));
			assertEquals("Σύνολο: 0€", Shop.text(h, "lblSum"));
		}
	}

	@Test
	public void anItemWithoutAPriceAsksForOneAndCancelAddsNoLine() throws Exception {
		try (Host h = Shop.open()) {
			Shop.item("ΝΕΡΟ", 0, 2);
			h.tap("lblReceipt");
			h.tap("btnItems");
			h.type(h.find("etItems"), "ΝΕΡ");
			h.pick(h.find("clvItems"), 0);
			h.tap("Άκυρο");
			h.tap("lblBack");
			assertEquals(List.of(), lines(h));
			assertEquals("Σύνολο: 0€", Shop.text(h, "lblSum"));
		}
	}

	@Test
	public void theTillWithTheAdapterOffAsksForBluetoothBeforeLocation() throws Exception {
		try (Host h = Shop.open()) {
			assertEquals("Failed to enable bluetooth", ReportTest.bluetoothRefused(h, "lblReceipt"));
		}
	}
}
