// Stand-in for the HttpUtils2 service: runs each httpjob on a background thread and posts the result back.
package sk.zaldaro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.net.ConnectException;

public class httputils2service {
	public static OkHttpClientWrapper _hc;

	public static String _process_globals() throws Exception {
		_hc = new OkHttpClientWrapper();
		return "";
	}

	static void _submitjob(final httpjob job) {
		if (_hc == null) _hc = new OkHttpClientWrapper();
		final OkHttpClientWrapper.OkHttpRequest req = job._getrequest();
		Thread t = new Thread(() -> {
			OkHttpClientWrapper.OkHttpResponse res = null;
			String err = null;
			try {
				res = _hc.Execute(req);
			} catch (ConnectException e) {
				err = "Failed to connect to " + req.url + ": " + e.getMessage();
			} catch (Exception e) {
				err = String.valueOf(e.getMessage() == null ? e : e.getMessage());
			}
			final OkHttpClientWrapper.OkHttpResponse r = res;
			final String m = err;
			BA.handler.post(() -> job.complete(r, m));
		}, "httpjob " + job._jobname);
		t.setDaemon(true);
		t.start();
	}
}
