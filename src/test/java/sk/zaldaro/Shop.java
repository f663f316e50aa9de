// Test fixture: a shop ready to sell (company details and a provider account, stored where the settings pages store
// them), the app launched on document selection, the till's keypad typed as a person types, and what the printer got.
package sk.zaldaro;

import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Shop {
	/**
	 * The server account and G_CONFIG must hold the same email, password and key, or login fails.
	 * AFM is the number the provider's server accepts, as RejectionTest's retry shows.
	 */
	static final String AFM = "094014201", EMAIL = "shop@example.com", PASSWORD = "shop1234", KEY = "SUBKEY-0001";
	static final Charset GREEK = Charset.forName("windows-1253"); // the printer's code page 90

	static Host open() throws Exception {
		Host h = new Host();
		// The account is added before launch, so whatever the app sends at start finds it.
		h.server.addAccount(EMAIL, PASSWORD, KEY);
		h.launch();
		assertTrue(h.until(() -> h.shows("btnContinue"), 5000));
		// Company details are written after document selection shows, once the start has created
		// and seeded the database.
		exec("INSERT INTO E_COMPANY_DETAILS (ecd_title, ecd_name, ecd_afm, ecd_doy, ecd_eppagelma, ecd_address, ecd_number, ecd_tk, ecd_city, ecd_tel) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
			"ΚΑΦΕ ΑΙΓΑΙΟ", "ΑΙΓΑΙΟ ΟΕ", AFM, "Α' ΑΘΗΝΩΝ", "ΚΑΦΕΤΕΡΙΑ", "ΕΡΜΟΥ", "12", "10563", "ΑΘΗΝΑ", "2100000000");
		exec("UPDATE G_CONFIG set parEmail = ?, parPassword = ?, parSubKey = ?, parBranch = ?", EMAIL, PASSWORD, KEY, 0);
		// Reloads main's static parameters; the start read them before these rows existed.
		main._loadparameters();
		return h;
	}

	/** Types on the till's keypad, e.g. "12.40". */
	static void key(Host h, String s) {
		String[] names = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};
		// Each digit picks its button through c - '0'. Any character other than a digit or '.'
		// falls outside names and throws.
		for (char c : s.toCharArray()) h.tap(c == '.' ? "btnPoint" : "btn" + names[c - '0']);
	}

	/** The sale of the README's example on the till: 12.40 to department 1 (0%), 3 x 2.50 to department 4 (24%); 19.90 in all. */
	static void ringUp(Host h) {
		key(h, "12.40");
		h.tap("btnTM1");
		key(h, "3");
		h.tap("btnMulti");
		key(h, "2.50");
		h.tap("btnTM4");
	}

	static String sql(String q, String... args) {
		// Returns the first column of the first row as text, with string arguments only.
		return main._sql1.ExecQuerySingleResult2(q, args);
	}

	static void exec(String q, Object... args) {
		// Arguments of any type are turned into the app's list type for the bound statement.
		main._sql1.ExecNonQuery2(q, Common.ArrayToList(args));
	}

	/** An item of the catalogue, sold at its price in the department with gt_id department. */
	static void item(String name, double price, int department) {
		// department is a gt_id of G_TMIMATA, not a button number, and the item is inserted
		// active.
		exec("INSERT INTO E_ITEMS (eit_name, eit_price, eit_active, gt_id) VALUES (?, ?, 1, ?)", name, price, department);
	}

	static String text(Host h, String view) {
		return ((android.widget.TextView) h.find(view)).getText().toString();
	}

	/** What the printer "InnerPrinter" has received so far. */
	static byte[] paper(Host h) {
		File f = new File(h.btDir, Host.PRINTER + ".bin");
		try {
			// An empty array until the first print creates the file.
			return f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Lets the app print until what it sends ends with the receipt's paper feed (ESC J 15); the paper as text. */
	static String printed(Host h) {
		// Only bytes added after this point can end the wait, so an earlier receipt does not
		// count.
		int from = paper(h).length;
		h.until(() -> {
			byte[] p = paper(h);
			int n = p.length;
			return n > from && p[n - 3] == 27 && p[n - 2] == 'J' && p[n - 1] == 15;
		}, 30000);
		// Returns the whole paper so far, earlier receipts included, decoded in the printer's code
		// page.
		return new String(paper(h), GREEK);
	}

	/** A piece of the paper: 'R' a GS v 0 raster (width in dots, rows), 'Q' an ESC * band of 24 dots, 'T' text, 'C' another command. */
	record Block(char kind, int width, int height, byte[] data, String text) {
		boolean inked() {
			// True when any byte of the image is set, that is, something was printed black.
			for (byte x : data) if (x != 0) return true;
			return false;
		}
	}

	/** The paper as ESC/POS blocks, in the order printed. */
	static List<Block> blocks(byte[] b) {
		List<Block> r = new ArrayList<>();
		ByteArrayOutputStream t = new ByteArrayOutputStream();
		for (int i = 0; i < b.length; ) {
			boolean raster = b[i] == 29 && b[i + 1] == 'v', cmd = b[i] == 27, band = cmd && b[i + 1] == '*';
			// Text gathered so far is closed as one 'T' block before any command, so text and
			// commands keep their order.
			if ((raster || cmd) && t.size() > 0) {
				r.add(new Block('T', 0, 0, new byte[0], t.toString(GREEK)));
				t.reset();
			}
			if (raster) {
				// GS v 0 gives the width in bytes at i + 4 and i + 5 and the row count at i + 6
				// and i + 7, both low byte first. Width 48 and 100 rows give 384 dots and 48 × 100
				// = 4800 data bytes after the 8-byte head.
				int w = (b[i + 4] & 255 | (b[i + 5] & 255) << 8) * 8, h = b[i + 6] & 255 | (b[i + 7] & 255) << 8, n = w / 8 * h;
				r.add(new Block('R', w, h, Arrays.copyOfRange(b, i + 8, i + 8 + n), null));
				i += 8 + n;
			} else if (band) {
				int w = b[i + 3] & 255 | (b[i + 4] & 255) << 8;
				// ESC * gives its column count at i + 3 and i + 4, with three bytes per column for
				// the 24 dots. Width 384 takes 1152 bytes.
				r.add(new Block('Q', w, 24, Arrays.copyOfRange(b, i + 5, i + 5 + 3 * w), null));
				i += 6 + 3 * w; // the band and its line feed
			} else if (cmd) {
				// ESC @ has no argument. Every other ESC command is taken as ESC, a letter and one
				// byte, as ESC J n is.
				int n = b[i + 1] == '@' ? 2 : 3;
				r.add(new Block('C', 0, 0, Arrays.copyOfRange(b, i, i + n), null));
				i += n;
			} else t.write(b[i++]);
		}
		// Text left after the last command becomes the final block.
		if (t.size() > 0) r.add(new Block('T', 0, 0, new byte[0], t.toString(GREEK)));
		return r;
	}
}
