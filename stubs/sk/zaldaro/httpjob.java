// Stand-in for the HttpUtils2 HttpJob: one HTTP request whose end raises JobDone(job) on the target.
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "", _errormessage = "";
	public boolean _success;
	public OkHttpClientWrapper.OkHttpResponse _response;
	public Object _tag;
	BA ba;
	Object target;
	OkHttpClientWrapper.OkHttpRequest req;
	byte[] body = new byte[0];

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		this.target = target;
		return "";
	}

	public String _poststring(String url, String text) {
		req = new OkHttpClientWrapper.OkHttpRequest();
		req.InitializePost2(mapHost(url), text.getBytes(StandardCharsets.UTF_8));
		submit();
		return "";
	}

	public String _download(String url) {
		req = new OkHttpClientWrapper.OkHttpRequest();
		req.InitializeGet(mapHost(url));
		submit();
		return "";
	}

	// Sent after the caller's sub ends, so headers set on _getrequest() after _poststring still count.
	void submit() {
		BA.handler.post(() -> httputils2service._submitjob(this));
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() {
		return req;
	}

	public String _getstring() {
		return new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * Only the body bytes are dropped, so _getstring returns an empty string afterwards, whereas
	 * the HttpJob Release deletes the temp file that holds the response.
	 */
	public String _release() {
		body = new byte[0];
		return "";
	}

	// Main thread: a 2xx answer is a success, any other answer's body (or the failure) is the error message.
	void complete(OkHttpClientWrapper.OkHttpResponse r, String err) {
		_response = r;
		body = r == null ? new byte[0] : r.body;
		_success = r != null && r.code >= 200 && r.code < 300;
		_errormessage = _success ? "" : r != null ? new String(body, StandardCharsets.UTF_8) : err;
		BA t = target instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) target).ba
				: target instanceof Class ? BA.findProcessBA((Class<?>) target) : ba;
		if (t == null) BA.LogInfo("httpjob " + _jobname + ": JobDone has no target");
		else t.raiseEvent2(this, true, "JOBDONE", false, this);
	}

	// zaldaro.hosts = "host=http://127.0.0.1:PORT,...": the listed hosts are served on this machine; path and query stay.
	static String mapHost(String url) {
		// An unset property, a malformed URL or a host with no matching entry leaves the URL as
		// given; HttpJob itself always sends to the URL as given.
		String hosts = System.getProperty("zaldaro.hosts");
		if (hosts == null) return url;
		try {
			URL u = new URL(url);
			for (String e : hosts.split(",")) {
				int i = e.indexOf('=');
				if (i > 0 && e.substring(0, i).trim().equalsIgnoreCase(u.getHost()))
					return e.substring(i + 1).trim().replaceAll("/+$", "") + u.getFile();
			}
		} catch (java.net.MalformedURLException ignored) {
		}
		return url;
	}
}
