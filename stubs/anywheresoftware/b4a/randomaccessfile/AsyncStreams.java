// Stand-in for the B4A AsyncStreams: writes queued bytes on a writer thread and reads on a reader thread;
// raises <event>_NewData(bytes), <event>_Error (LastException set) and <event>_Terminated on the main thread.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private static final byte[] CLOSE = new byte[0];
	private Session s;

	/** One Initialize .. Close: its own streams, queue and threads. */
	private class Session {
		final BA ba;
		final String event;
		final InputStream in;
		final OutputStream out;
		final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
		volatile boolean open = true;

		Session(BA ba, InputStream in, OutputStream out, String event) {
			this.ba = ba;
			this.in = in;
			this.out = out;
			this.event = event.toLowerCase(BA.cul);
		}

		void write() {
			try {
				while (true) {
					byte[] b = queue.take();
					if (!open) return;
					if (b == CLOSE) {
						close();
						raise("_terminated");
						return;
					}
					out.write(b);
					out.flush();
				}
			} catch (InterruptedException e) {
			} catch (IOException e) {
				fail(e);
			}
		}

		void read() {
			byte[] buf = new byte[8192];
			try {
				int n;
				while ((n = in.read(buf)) >= 0)
					if (n > 0) raise("_newdata", (Object) Arrays.copyOf(buf, n));
				if (open) {
					close();
					raise("_terminated");
				}
			} catch (IOException e) {
				fail(e);
			}
		}

		void fail(IOException e) {
			if (!open) return;
			close();
			ba.setLastException(e);
			raise("_error");
		}

		void raise(String sub, Object... params) {
			ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, event + sub, false, params);
		}

		void close() {
			open = false;
			queue.add(CLOSE); // wakes the writer
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		Close();
		final Session n = s = new Session(ba, in, out, eventName);
		if (out != null) start(new Runnable() {
			public void run() {
				n.write();
			}
		});
		if (in != null) start(new Runnable() {
			public void run() {
				n.read();
			}
		});
	}

	private static void start(Runnable r) {
		Thread t = new Thread(r, "AsyncStreams");
		t.setDaemon(true);
		t.start();
	}

	public boolean IsInitialized() {
		return s != null && s.open;
	}

	/** Queues a copy of the bytes; false when the streams are closed. */
	public boolean Write(byte[] data) {
		return IsInitialized() && s.queue.add(data.clone());
	}

	/** Sends what is queued, then closes and raises Terminated. */
	public boolean SendAllAndClose() {
		return IsInitialized() && s.queue.add(CLOSE);
	}

	/** Closes at once; queued bytes are dropped and no event is raised. */
	public void Close() {
		if (IsInitialized()) s.close();
	}
}
