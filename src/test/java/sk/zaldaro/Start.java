// The start: runs the app under Robolectric (Android's stand-in here) with Host and drives it with the commands
// typed on standard input, one a line; a modal dialog waits for the next commands until it is answered.
package sk.zaldaro;

import android.view.View;
import anywheresoftware.b4a.Msgbox;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Echoed at start and after help or an unknown command.
	 */
	static final String HELP = """
		commands (N = a number of the screen list or a view's name): list | tap N | longtap N | type N text | pick N index | back | wait MS | png FILE | uri URI
		  | offline | online (the provider's server stops / listens again) | camera FILE (the image the camera sees)
		  | result CODE [key=value ...] (-1 = OK, 0 = canceled) | toast | help | quit""";
	static final String EMAIL = "shop@example.com", PASSWORD = "shop1234", KEY = "SUBKEY-0001";
	static final String GSIS_USER = "AIGAIO01", GSIS_PASSWORD = "gsis1234";
	static final String WL_USER = "pos@example.com", WL_TERMINAL = "T0001", WL_BANK = "WL-BANK-01";

	/**
	 * An Error, so catch (Exception) blocks it passes through on the way up let it through. step
	 * rethrows it on purpose.
	 */
	static class Quit extends Error {
	}

	Host h;
	BufferedReader in;

	/** args: -v also prints the app's log. */
	public static void main(String[] args) {
		// Passed as a system property because the test runs in a new JUnit run and cannot see
		// args.
		System.setProperty("zaldaro.start.log", String.valueOf(java.util.Arrays.asList(args).contains("-v")));
		Result r = new JUnitCore().run(Start.class);
		for (Failure f : r.getFailures()) {
			Throwable t = f.getException();
			while (t != null && !t.getClass().getName().equals(Quit.class.getName())) t = t.getCause(); // Quit of the sandbox's loader
			// A real failure prints its trace. A quit clears the result, so the exit code is 0.
			if (t == null) System.out.println(f.getTrace());
			else r = null;
		}
		System.exit(r == null || r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Without -v, the platform's leak reports are dropped so that they do not mix with the
		// screen output.
		if (!Boolean.getBoolean("zaldaro.start.log")) dalvik.system.CloseGuard.setReporter((m, t) -> { }); // the platform's leak warnings only with -v
		h = new Host();
		h.server.addAccount(EMAIL, PASSWORD, KEY);
		h.gsis.addUser(GSIS_USER, GSIS_PASSWORD);
		// The fake servers learn the accounts before launch, so logins from the app's first
		// screens succeed.
		h.worldline.addAccount(EMAIL, PASSWORD, KEY).addTerminal(WL_BANK, WL_USER, WL_TERMINAL);
		System.out.println("printer (InnerPrinter " + Host.PRINTER_MAC + ") writes to " + new File(h.btDir, Host.PRINTER + ".bin")
			+ "\nprovider server http://127.0.0.1:" + h.server.port() + " (zaldaro.hosts=" + System.getProperty("zaldaro.hosts")
			+ "), account " + EMAIL + " / " + PASSWORD + " / subscription key " + KEY);
		System.out.println("tax registry's AFM lookup http://127.0.0.1:" + h.gsis.port() + ", user name " + GSIS_USER + " / password " + GSIS_PASSWORD);
		System.out.println("Worldline server http://127.0.0.1:" + h.worldline.port() + " (the provider account logs in), terminal: user " + WL_USER
			+ " / terminal " + WL_TERMINAL + " / bank UID " + WL_BANK);
		System.out.println("print service writes each job to " + System.getProperty("zaldaro.print.dir") + "\n" + HELP);
		// Runs whenever a modal dialog appears. It keeps showing the screen and reading commands
		// inside the dialog's wait until a command answers it. A quit there throws Quit to unwind
		// out of the modal wait.
		h.onDialog(() -> {
			show();
			if (!step()) throw new Quit();
		});
		// The handler is set before launch because a dialog can come up during the start.
		h.launch();
		show();
		while (step()) show();
	}

	void show() {
		// The news since the last call, with the app's log only under -v, then the screen.
		System.out.print(h.news(Boolean.getBoolean("zaldaro.start.log")));
		System.out.println(h.screen(false));
		System.out.flush();
	}

	/** Reads and runs one command; false at quit or the end of the input. */
	boolean step() {
		String line;
		try {
			line = in.readLine();
		} catch (Exception e) {
			line = null;
		}
		if (line == null) return false;
		// At most three words, so that "type N text" keeps the spaces of its text.
		String[] w = line.trim().split("\\s+", 3);
		System.out.println("> " + line.trim());
		try {
			switch (w[0]) {
				case "" -> { }
				case "list" -> System.out.println(h.screen(true));
				case "tap" -> h.tap(v(w[1]));
				case "longtap" -> h.longTap(v(w[1]));
				case "type" -> h.type(v(w[1]), w.length > 2 ? w[2] : "");
				case "pick" -> h.pick(v(w[1]), Integer.parseInt(w[2]));
				case "back" -> h.back();
				case "wait" -> h.pass(Long.parseLong(w[1]));
				// png, uri and camera take the rest of the line, so file names and URIs may hold
				// spaces.
				case "png" -> h.png(new File(line.trim().substring(4).trim()));
				case "uri" -> h.uri(line.trim().substring(4).trim());
				case "result" -> {
					Map<String, String> x = new LinkedHashMap<>();
					if (w.length > 2)
						for (String kv : w[2].split("\\s+(?=[\\w.]+=)")) x.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
					h.result(Integer.parseInt(w[1]), x);
				}
				case "toast" -> System.out.println("toast: " + h.toast());
				case "offline" -> h.server.stop();
				// Listens again on the same port, the one the app already sends to.
				case "online" -> h.server.start(h.server.port());
				case "camera" -> System.setProperty("zaldaro.camera.image", line.trim().substring(6).trim());
				case "help" -> System.out.println(HELP);
				case "quit" -> { return false; }
				default -> System.out.println("unknown command; " + HELP);
			}
			// Lets the app run for one step after each command, so the screen shown next reflects
			// it.
			h.pass(Host.STEP);
		} catch (Quit q) {
			// Rethrown so that a quit typed inside a dialog still ends the whole run.
			throw q;
		} catch (Throwable t) {
			// Any other error is printed with its causes, and reading goes on.
			System.out.println("error: " + t);
			for (Throwable c = t.getCause(); c != null; c = c.getCause()) System.out.println("  caused by: " + c);
		}
		return true;
	}

	/** N: a number of the screen list, or a view's designer name (the one on screen). */
	View v(String n) {
		// Only digits select by list number, so "tap 3" is the third view and "tap btnCash" is
		// found by name.
		return n.matches("\\d+") ? h.view(Integer.parseInt(n)) : h.find(n);
	}
}
