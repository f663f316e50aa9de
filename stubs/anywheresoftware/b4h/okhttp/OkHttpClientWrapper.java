// Stand-in for the OkHttp client wrapper: runs a request with java.net.HttpURLConnection.
package anywheresoftware.b4h.okhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the B4A OkHttpClient, which answers through ResponseSuccess or ResponseError events,
 * Execute here returns the response itself, error statuses included.
 */
public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		public String url, method = "GET", contentType;
		public byte[] body;
		public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

		public void InitializeGet(String url) {
			this.url = url;
		}

		public void InitializePost2(String url, byte[] data) {
			this.url = url;
			method = "POST";
			body = data;
		}

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}

		public void SetContentType(String type) {
			contentType = type;
		}
	}

	public static class OkHttpResponse {
		public int code;
		public byte[] body;

		public int getStatusCode() {
			return code;
		}
	}

	/** Sends the request and reads the whole answer (the error body for 4xx/5xx). Blocking: call off the main thread. */
	public OkHttpResponse Execute(OkHttpRequest r) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(r.url).openConnection();
		c.setConnectTimeout(30000);
		c.setReadTimeout(30000);
		c.setRequestMethod(r.method);
		for (Map.Entry<String, String> h : r.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
		if (r.contentType != null) c.setRequestProperty("Content-Type", r.contentType);
		if (r.body != null) {
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(r.body);
			}
		}
		OkHttpResponse res = new OkHttpResponse();
		res.code = c.getResponseCode();
		InputStream in = res.code >= 400 ? c.getErrorStream() : c.getInputStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if (in != null) try (InputStream i = in) {
			i.transferTo(b);
		}
		res.body = b.toByteArray();
		c.disconnect();
		return res;
	}
}
