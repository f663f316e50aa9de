package sk.zaldaro;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import b4a.example.ble.bt_printer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;
import org.apache.sshd.server.SshServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The library classes as a caller uses them (the examples' caller part, Examples), behind esc_pos._demo.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibrariesTest {
	@Test
	public void lanPrinterSendsTextBarcodeQrCodeAndBitmapInEvenMinutesOnly() throws Exception {
		try (Host h = new Host()) {
			BA ba = Examples.caller();
			int minute;
			String got;
			do { // one run within one minute of the clock
				minute = Examples.minute();
				got = new String(Examples.lan(h, ba), ISO_8859_1);
			} while (minute != Examples.minute());
			if (minute % 2 == 0)
				assertEquals("\u001b@Espresso 2.50\n\u001ba\u0001\u001dhP\u001dH\u0002\u001df\u0001\u001dk\u0004ZAL123\u0000\u001b!\u0000\n\n"
					+ "\u001d(k\u0004\u00001A2\u0000\u001d(k\u0003\u00001C\u0005\u001d(k\u0003\u00001E0\u001d(k\t\u00001P0ZAL123\u001d(k\u0003\u00001Q0\n"
					+ "\u001b@\u001dv00\u0002\u0000\b\u0000" + "\u00ff\u0000".repeat(8), got); // 16x8, its left half black
			else
				assertEquals("\u001b@", got); // the demo check drops all but the reset
		}
	}

	@Test
	public void btPrinterConnectsForACallerWithoutAConnectedSub() throws Exception {
		try (Host h = new Host()) {
			File paper = new File(h.btDir, Host.PRINTER + ".bin");
			long from = paper.length();
			bt_printer p = new bt_printer();
			p._initialize(Examples.caller(), new Object(), "Bt");
			p._connectfrommac(Host.PRINTER_MAC);
			assertTrue(h.until(() -> p._conn, 3000));
			p._initializeprinter();
			h.until(() -> paper.length() > from, 3000);
			assertEquals("\u001b@", new String(Examples.tail(paper, from), ISO_8859_1));
			p._disconnect();
		}
	}

	@Test
	public void escposPrintsFormattedTextOnPort9100() throws Exception {
		try (Host h = new Host()) {
			Examples.caller();
			assertEquals("\u001b@\u001bt\u0010" + " ".repeat(12) + "\u001bE\u0001ZALDARO\u001bE\u0000" + " ".repeat(13) + "\nEspresso" + " ".repeat(20) + "2.50\n",
				new String(Examples.escposTcp("[C]<b>ZALDARO</b>\n[L]Espresso[R]2.50"), ISO_8859_1));
		}
	}

	@Test
	public void sftpHelperUploadsListsAndDownloadsOnTheServerTheSettingNames() throws Exception {
		try (Host h = new Host()) {
			BA ba = Examples.caller();
			File root = Files.createTempDirectory("sftp-server").toFile(), local = Files.createTempDirectory("sftp-local").toFile();
			SshServer server = Examples.sftpServer(root);
			try {
				List<String> out = Examples.sftpRun(h, ba, local);
				assertEquals("TestConnect true; UploadFile true null", out.get(0) + "; " + out.get(1));
				assertTrue(out.get(2), out.get(2).matches("DownloadFilesSync \\[\\d\\d:\\d\\d:\\d\\d\\] Downloaded: .*/back/sales.csv"));
				assertEquals("downloaded back equal: true", out.get(3));
				assertEquals("date,total\n2026-12-15,19.90\n", Files.readString(new File(root, "in/sales.csv").toPath()));
				String all = local + "/all/", files = "\\[" + all + "(sales|z-report).csv, " + all + "(sales|z-report).csv\\]"; // in the server's order
				assertTrue(Examples.events.toString(), String.join("; ", Examples.events)
					.matches("sftp_upload_complete /in/z-report.csv; sftp_download_complete " + files + "; sftp_success " + files));
				assertEquals("[sales.csv, z-report.csv]", out.get(4).replaceAll(".*got | in .*", ""));
			} finally {
				server.stop(true);
			}
		}
	}

	@Test
	public void gmtFormatterFormatsInGmtWhateverTheDeviceZone() throws Exception {
		TimeZone device = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Athens"));
			gmtformatter f = new gmtformatter();
			f._initialize(Examples.caller(), "EEE dd MMM yyyy HH:mm");
			assertEquals("Thu 01 Jan 1970 00:00 / Tue 30 Jun 2026 23:30", f._format(0) + " / " + f._format(1782862200000L));
		} finally {
			TimeZone.setDefault(device);
		}
	}
}
