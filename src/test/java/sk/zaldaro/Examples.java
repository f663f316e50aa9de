// The library classes' examples, run one at a time by `./examples NAME` under Robolectric, as the start
// runs the app. Each does a caller's part and no more, with the process globals run as an app's main runs them (so
// esc_pos._demo is on), and prints what arrived: at a printer listening on this machine, in the Bluetooth printer's
// file, through Android's USB, on an SFTP server in this process, or the formatted text.
package sk.zaldaro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example.ble.*;
import com.norteto.dask.sftpwrapper.SftpHelper;
import com.valvanix.ESCPOS;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the bitmaps are drawn
public class Examples {
	static final String NAMES = "printers | escpos | sftp | gmt";
	/** The account that SftpHelper's fixed-server methods log in with. */
	static final String USER = "example_user", PASSWORD = "PASSWORD_PLACEHOLDER";
	/** The caller's subs that the libraries called, in order. */
	static final List<String> events = Collections.synchronizedList(new ArrayList<>());

	public static void main(String[] args) {
		if (args.length != 1 || !Arrays.asList(NAMES.split(" \\| ")).contains(args[0])) {
			System.out.println("./examples " + NAMES);
			System.exit(2);
		}
		Result r = new JUnitCore().run(Request.method(Examples.class, args[0]));
		for (Failure f : r.getFailures()) System.out.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	/** The LAN, Bluetooth, BLE and USB printers: a line of text to each, a barcode to LAN, BLE and USB, a QR code to LAN, a bitmap to LAN and USB. */
	@Test
	public void printers() throws Exception {
		try (Host h = new Host()) {
			BA ba = caller();
			System.out.println("minute " + minute() + " (esc_pos._demo " + esc_pos._demo + ": in odd minutes of the clock the printers drop what they are given)");
			print("lan_printer, bytes at 127.0.0.1", lan(h, ba));
			print("bt_printer, bytes in " + Host.PRINTER + ".bin", bt(h, ba));
			print("ble_printer, bytes in " + Host.PRINTER + ".bin", ble(h, ba));
			print("usb_printer, bytes through USB", usb(ba));
			System.out.println("events: " + events + "\ntoast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Formatted text to a TCP printer on 127.0.0.1:9100 and to the paired Bluetooth printer. */
	@Test
	public void escpos() throws Exception {
		try (Host h = new Host()) {
			caller();
			String text = "[C]<b>ZALDARO</b>\n[L]Espresso[R]2.50\n[L]<u>Total</u>[R]<font size='big'>2.50</font>";
			System.out.println("formatted text:\n" + text);
			print("ESCPOS.doTcpConnectiontprint, bytes at 127.0.0.1:9100", escposTcp(text));
			print("ESCPOS.doPrintBluetoot, bytes in " + Host.PRINTER + ".bin", escposBluetooth(h, text));
		}
	}

	/** SftpHelper against an SFTP server in this process; zaldaro.sftp points the fixed-server methods at it. */
	@Test
	public void sftp() throws Exception {
		try (Host h = new Host()) {
			BA ba = caller();
			File root = Files.createTempDirectory("sftp-server").toFile(), local = Files.createTempDirectory("sftp-local").toFile();
			SshServer server = sftpServer(root);
			try {
				System.out.println("SFTP server 127.0.0.1:" + server.getPort() + ", files in " + root + "; zaldaro.sftp=" + System.getProperty("zaldaro.sftp"));
				for (String line : sftpRun(h, ba, local)) System.out.println(line);
				System.out.println("events: " + events);
			} finally {
				server.stop(true);
			}
		}
	}

	/** A time in a given pattern, in GMT whatever the device's zone. */
	@Test
	public void gmt() throws Exception {
		BA ba = caller();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Athens")); // the device's zone
		String pattern = "EEE, dd MMM yyyy HH:mm:ss 'GMT'"; // as in an HTTP date
		gmtformatter f = new gmtformatter();
		f._initialize(ba, pattern);
		long now = DateTime.getNow();
		System.out.println("pattern      " + pattern + "\ndevice       " + new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).format(now)
			+ " (" + TimeZone.getDefault().getID() + ")\ngmtformatter " + f._format(now) + "\nfrom 0       " + f._format(0));
	}

	/** The caller: a module whose subs the libraries call back, after the process globals that main runs. */
	static BA caller() throws Exception {
		esc_pos._process_globals();
		encoding._process_globals();
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "sk.zaldaro", "sk.zaldaro.examples");
		ba.loadHtSubs(Examples.class);
		events.clear();
		return ba;
	}

	public static void _printer_connected(boolean success) { events.add("Printer_Connected " + success); }
	public static void _bt_connectedtoprint(boolean success) { events.add("Bt_ConnectedToPrint " + success); }
	public static void _bt_sendterminated() { events.add("Bt_SendTerminated"); }
	public static void _ble_printerfound(String name, String id) { events.add("Ble_PrinterFound " + name + " " + id); }
	public static void _ble_connected(anywheresoftware.b4a.objects.collections.List services) { events.add("Ble_Connected " + services.getObject()); }
	public static void _sftp_upload_complete(String remoteFile) { events.add("sftp_upload_complete " + remoteFile); }
	public static void _sftp_upload_failed(String error) { events.add("sftp_upload_failed " + error); }
	public static void _sftp_download_complete(anywheresoftware.b4a.objects.collections.List files) { events.add("sftp_download_complete " + files.getObject()); }
	public static void _sftp_download_failed(String error) { events.add("sftp_download_failed " + error); }
	public static void _sftp_success(anywheresoftware.b4a.objects.collections.List files) { events.add("sftp_success " + files.getObject()); }
	public static void _sftp_error(String error) { events.add("sftp_error " + error); }

	/** Whether a sub starting so was called after the first n calls. */
	static boolean since(int n, String start) {
		synchronized (events) {
			return events.stream().skip(n).anyMatch(e -> e.startsWith(start));
		}
	}

	static int minute() {
		return DateTime.GetMinute(DateTime.getNow());
	}

	static byte[] lan(Host h, BA ba) throws Exception {
		try (Listener printer = new Listener(0)) {
			lan_printer p = new lan_printer();
			p._initialize(ba, ba, "Printer");
			int n = events.size();
			p._connect("127.0.0.1", printer.server.getLocalPort());
			h.until(() -> since(n, "Printer_Connected true"), 5000);
			p._initializeprinter();
			p._writeline("Espresso 2.50");
			p._writebarcode("ZAL123");
			p._writebarcode2d("ZAL123");
			p._printbitmap(square());
			byte[] b = printer.bytes();
			p._disconnect();
			return b;
		}
	}

	static byte[] bt(Host h, BA ba) throws Exception {
		File paper = new File(h.btDir, Host.PRINTER + ".bin");
		long from = paper.length();
		bt_printer p = new bt_printer();
		p._initialize(ba, ba, "Bt");
		int n = events.size();
		p._connectfrommac(Host.PRINTER_MAC);
		h.until(() -> since(n, "Bt_ConnectedToPrint true"), 3000);
		p._addbuffer_writeline("Espresso 2.50");
		p._sendbuffertoprinter();
		h.pass(2500);
		p._disconnect();
		return tail(paper, from);
	}

	static byte[] ble(Host h, BA ba) throws Exception {
		File paper = new File(h.btDir, Host.PRINTER + ".bin");
		long from = paper.length();
		ble_printer p = new ble_printer();
		int n = events.size();
		p._initialize(ba, ba, "Ble");
		h.idle(); // StateChanged
		p._scanprinter();
		h.until(() -> since(n, "Ble_PrinterFound"), 3000);
		p._connect(Host.PRINTER_MAC);
		h.until(() -> since(n, "Ble_Connected"), 3000);
		p._writeline("Espresso 2.50");
		p._writebarcode("ZAL123");
		p._disconnect();
		h.idle();
		return tail(paper, from);
	}

	static byte[] usb(BA ba) throws Exception {
		UsbManager m = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
		shadowOf(m).addOrUpdateUsbDevice(usbPrinter(), true);
		usb_printer p = new usb_printer();
		p._initialize(ba, ba, "Usb");
		if (!p._findadbdevice()) return new byte[0];
		if (!p._haspermission()) p._requestpermission();
		p._openconnection();
		InputStream in = shadowOf(p._connection).getOutgoingDataStream(); // the device's end (it holds 1024 bytes)
		p._writeline("Espresso 2.50");
		p._writebarcode("ZAL123");
		p._printbitmap(square());
		byte[] b = new byte[in.available()];
		in.read(b);
		p._closeconnection();
		return b;
	}

	/** A USB printer as Android lists it: a printer-class interface with a bulk OUT endpoint. */
	static UsbDevice usbPrinter() {
		UsbInterface f = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
		f.setEndpoints(new Parcelable[] {new UsbEndpoint(1 | UsbConstants.USB_DIR_OUT, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
		UsbConfiguration c = new UsbConfiguration(1, "printer", 0, 50);
		c.setInterfaces(new Parcelable[] {f});
		return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5743, 0, 0, 0, "Zaldaro", "USB printer", "1.0",
			new UsbConfiguration[] {c}, "0001", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
				public String getSerial(String packageName) {
					return "0001";
				}
			});
	}

	static byte[] escposTcp(String text) throws Exception {
		try (Listener printer = new Listener(9100)) {
			new ESCPOS().doTcpConnectiontprint(text, "127.0.0.1");
			return printer.bytes();
		}
	}

	static byte[] escposBluetooth(Host h, String text) throws Exception {
		File paper = new File(h.btDir, Host.PRINTER + ".bin");
		long from = paper.length();
		new ESCPOS().doPrintBluetoot(text);
		return tail(paper, from);
	}

	static SshServer sftpServer(File root) throws IOException {
		SshServer s = SshServer.setUpDefaultServer();
		s.setHost("127.0.0.1");
		s.setPort(0);
		s.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(root.getParentFile(), root.getName() + ".key").toPath()));
		s.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
		s.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		s.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
		new File(root, "in").mkdirs();
		s.start();
		System.setProperty("zaldaro.sftp", "127.0.0.1:" + s.getPort());
		return s;
	}

	/** Connects, uploads a file, lists and downloads it back (sync), uploads another and downloads all (async). */
	static List<String> sftpRun(Host h, BA ba, File local) throws Exception {
		List<String> out = new ArrayList<>();
		File csv = new File(local, "sales.csv"), back = new File(local, "back"), all = new File(local, "all");
		Files.writeString(csv.toPath(), "date,total\n2026-12-15,19.90\n");
		back.mkdirs();
		all.mkdirs();
		SftpHelper s = new SftpHelper();
		s.Initialize("127.0.0.1", Integer.parseInt(System.getProperty("zaldaro.sftp").replaceAll(".*:", "")), USER, PASSWORD);
		out.add("TestConnect " + s.TestConnect());
		out.add("UploadFile " + s.UploadFile(csv.getPath(), "/in") + " " + s.getErrorMessage());
		out.add("DownloadFilesSync " + s.DownloadFilesSync("/in", back.getPath()).trim());
		File got = new File(back, csv.getName());
		out.add("downloaded back equal: " + (got.exists() && Arrays.equals(Files.readAllBytes(csv.toPath()), Files.readAllBytes(got.toPath()))));
		File z = new File(local, "z-report.csv");
		Files.writeString(z.toPath(), "z,1\n");
		int n = events.size();
		s.UploadCsvFileAsync(z.getPath(), "/in", ba, ba);
		h.until(() -> since(n, "sftp_upload"), 10000);
		s.AlternativeDownloadAllFilesAsync("/in", all.getPath(), ba, ba);
		h.until(() -> since(n, "sftp_download"), 10000);
		s.DownloadAllFilesAsync("/in", all.getPath(), ba, "sftp", ba);
		h.until(() -> since(n, "sftp_success") || since(n, "sftp_error"), 10000);
		List<String> files = new ArrayList<>(Arrays.asList(all.list()));
		Collections.sort(files);
		out.add("the async downloads got " + files + " in " + all);
		return out;
	}

	/** A 16x8 bitmap: white, its left half black. */
	static CanvasWrapper.BitmapWrapper square() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeMutable(16, 8);
		CanvasWrapper c = new CanvasWrapper();
		c.Initialize2(b.getObject());
		CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();
		r.Initialize(0, 0, 16, 8);
		c.DrawRect(r.getObject(), 0xFFFFFFFF, true, 1);
		r.Initialize(0, 0, 8, 8);
		c.DrawRect(r.getObject(), 0xFF000000, true, 1);
		return b;
	}

	static byte[] tail(File f, long from) throws IOException {
		if (!f.exists()) return new byte[0];
		byte[] b = Files.readAllBytes(f.toPath());
		return Arrays.copyOfRange(b, (int) from, b.length);
	}

	/** Printable ASCII as it is, a line feed as \n and a new line, other bytes as <hex>. */
	static void print(String title, byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			int c = x & 255;
			s.append(c == 10 ? "\\n\n" : c >= 32 && c < 127 ? String.valueOf((char) c) : String.format("<%02X>", c));
		}
		System.out.println("== " + title + " (" + b.length + " bytes)\n" + s);
	}

	/** A printer on 127.0.0.1: takes one connection and keeps what arrives until the sender closes or is quiet for a second. */
	static class Listener extends Thread implements AutoCloseable {
		final ServerSocket server;
		final ByteArrayOutputStream got = new ByteArrayOutputStream();

		Listener(int port) throws IOException {
			server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
			setDaemon(true);
			start();
		}

		public void run() {
			try (Socket s = server.accept()) {
				s.setSoTimeout(1000);
				byte[] b = new byte[4096];
				for (int n, quiet = 0; quiet < 10; )
					try {
						if ((n = s.getInputStream().read(b)) < 0) break;
						synchronized (got) { got.write(b, 0, n); }
					} catch (java.net.SocketTimeoutException e) {
						quiet = got.size() > 0 ? 10 : quiet + 1; // a second of quiet once bytes came, else up to ten
					}
			} catch (IOException e) {
			}
		}

		byte[] bytes() throws InterruptedException {
			join(10000);
			synchronized (got) { return got.toByteArray(); }
		}

		public void close() throws IOException {
			server.close();
		}
	}
}
