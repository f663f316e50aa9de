// Stand-in for the e-invoicing provider's account service and document API: a small HTTP server on 127.0.0.1
// that checks logins, issues and refreshes tokens, validates the invoices the app sends, signs them (uid, mark,
// authentication code, QR URL) on the second poll and answers payment tokens for card payments.
package hosts;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderServer {
  public static final String ACCOUNT_HOST = "account.service.example", API_HOST = "api.provider.example";
  public static final String URL1 = "https://" + API_HOST + "/";
  static final Set<String> TYPES = new HashSet<>(Arrays.asList("1.1 1.2 1.3 1.4 1.5 1.6 2.1 2.2 2.3 2.4 3.1 3.2 5.1 5.2 6.1 6.2 7.1 8.1 8.2 11.1 11.2 11.3 11.4 11.5".split(" ")));
  static final double TOL = 0.01 + 1e-6;
  static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
  /** Token lifetimes in seconds; tests may change them before a login. */
  public long jwtSeconds = 3600, refreshSeconds = 7 * 86400;
  private record Tok(String email, long exp, String pair) {}
  private HttpServer server;
  private int port;
  private final Map<String, String[]> accounts = new HashMap<>(); // email -> {password, subscriptionKey}
  private final Map<String, Tok> jwts = new HashMap<>(), refresh = new HashMap<>();
  private final Map<String, JSONObject> docs = new LinkedHashMap<>(), payments = new LinkedHashMap<>(), last = new HashMap<>();
  private final Map<String, Headers> lastHeaders = new HashMap<>();
  private final Set<String> usedAa = new HashSet<>();
  private final List<String> paths = new ArrayList<>();
  private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
  private long nextMark = 400001000000001L;

  public ProviderServer(int port) throws IOException {
    start(port);
  }

  /** Listens on port (0 = a free one); after stop() the same port again, with the state kept. */
  public void start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
    this.port = server.getAddress().getPort();
  }

  public synchronized ProviderServer addAccount(String email, String password, String subscriptionKey) {
    accounts.put(email, new String[]{password, subscriptionKey});
    return this;
  }

  public int port() { return port; }
  /** Value for the system property zaldaro.hosts: both host names the app calls, mapped to this server. */
  public String hosts() { String u = "=http://127.0.0.1:" + port(); return ACCOUNT_HOST + u + "," + API_HOST + u; }
  public void stop() { server.stop(0); }
  /** Accepted documents: the api/send body plus processId, status, polls and, once signed, signing. */
  public synchronized List<JSONObject> documents() { return new ArrayList<>(docs.values()); }
  /** Payments asked for by api/RequestPayment: its body plus uid, paymentToken and state. */
  public synchronized List<JSONObject> payments() { return new ArrayList<>(payments.values()); }
  /** Paths received in order, e.g. "api/send". */
  public synchronized List<String> paths() { return new ArrayList<>(paths); }
  public synchronized JSONObject lastRequest(String path) { return last.get(path); }
  public synchronized String lastHeader(String path, String name) { Headers h = lastHeaders.get(path); return h == null ? null : h.getFirst(name); }

  static class Problem extends Exception { final int status; Problem(int s, String t) { super(t); status = s; } }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    answer(ex, () -> {
      paths.add(path);
      lastHeaders.put(path, ex.getRequestHeaders());
      JSONObject in;
      try { in = new JSONObject(body.isBlank() ? "{}" : body); } catch (JSONException e) { throw new Problem(400, "Body is not a JSON object"); }
      last.put(path, in);
      return route(path, in, ex.getRequestHeaders().getFirst("Authorization")).toString();
    });
  }

  /** Sends what reply gives; a Problem or another exception becomes an error body. */
  static void answer(HttpExchange ex, java.util.concurrent.Callable<String> reply) throws IOException {
    int code = 200;
    String out;
    try {
      out = reply.call();
    } catch (Problem p) {
      // problem body: the app parses "title" and "status" from error replies (and must find no "time" in them)
      code = p.status;
      out = "{\"title\":" + JSONObject.quote(p.getMessage()) + ",\"status\":" + p.status + "}";
    } catch (Exception e) {
      code = 500;
      out = "{\"title\":" + JSONObject.quote("Server error: " + e) + ",\"status\":500}";
    }
    byte[] b = out.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }

  private JSONObject route(String path, JSONObject in, String auth) throws Exception {
    if (path.equals("api/Account/LoginToSubscription")) return login(in);
    if (path.equals("api/token/refresh")) return refresh(in);
    if (!Arrays.asList("api/send", "api/get", "api/RequestPayment", "api/submitPayment", "api/cancelPayment").contains(path))
      throw new Problem(404, "Not found: " + path);
    Tok t = auth == null || !auth.startsWith("Bearer ") ? null : jwts.get(auth.substring(7).trim());
    if (t == null || t.exp <= System.currentTimeMillis()) throw new Problem(401, "Unauthorized: missing, unknown or expired token");
    switch (path) {
      case "api/send": return send(in);
      case "api/get": return get(in);
      case "api/RequestPayment": return requestPayment(in);
      default: return payment(path, in);
    }
  }

  private JSONObject login(JSONObject in) throws Exception {
    String email = in.optString("email"), key = in.optString("subscriptionKey");
    String[] a = accounts.get(email);
    if (a == null || !a[0].equals(in.optString("password"))) throw new Problem(401, "Wrong email or password");
    if (!a[1].equals(key)) throw new Problem(401, "Wrong subscription key");
    return tokens(email).put("url1", URL1).put("url2", URL1 + "v2/")
        .put("appIdentifier", UUID.nameUUIDFromBytes(("app:" + key).getBytes(StandardCharsets.UTF_8)).toString())
        .put("itemFamilyIdentifier", UUID.nameUUIDFromBytes(("family:" + key).getBytes(StandardCharsets.UTF_8)).toString())
        .put("itemIdentifier", UUID.nameUUIDFromBytes(("item:" + email + ":" + key).getBytes(StandardCharsets.UTF_8)).toString());
  }

  private JSONObject refresh(JSONObject in) throws Exception {
    Tok r = refresh.get(in.optString("refreshToken"));
    if (r == null || r.exp <= System.currentTimeMillis() || !r.pair.equals(in.optString("token")))
      throw new Problem(401, "Unknown or expired refresh token");
    refresh.remove(in.optString("refreshToken"));
    jwts.remove(r.pair);
    return tokens(r.email);
  }

  // New token pair; expirations in UTC ISO form (the app keeps the first 19 characters and compares them with UTC now).
  private JSONObject tokens(String email) throws JSONException {
    long now = System.currentTimeMillis(), je = now + jwtSeconds * 1000, re = now + refreshSeconds * 1000;
    String jwt = "jwt." + UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString();
    jwts.put(jwt, new Tok(email, je, rt));
    refresh.put(rt, new Tok(email, re, jwt));
    return new JSONObject().put("jwt", jwt).put("jwtExpiration", ISO.format(Instant.ofEpochMilli(je)))
        .put("jwtRefreshToken", rt).put("jwtRefreshTokenExpiration", ISO.format(Instant.ofEpochMilli(re)));
  }

  private JSONObject reply(String ext, String pid, int status, String[] err) throws JSONException {
    return new JSONObject().put("processId", pid).put("externalSystemId", ext).put("status", status)
        .put("errorCategory", err == null ? "" : err[0]).put("errorCode", err == null ? "" : err[1])
        .put("errorSeverity", err == null ? "" : "Error").put("errorMessage", err == null ? "" : err[2])
        .put("timeStamp", ISO.format(Instant.now()));
  }

  static boolean off(double a, double b, double tol) { return !(Math.abs(a - b) <= tol); } // NaN (missing) is off too

  static double round2(double v) { return Math.round(v * 100) / 100.0; }

  /** Greek AFM: 9 digits, the last = (sum of d[i] * 2^(8-i), i = 0..7) mod 11 mod 10. */
  public static boolean validAfm(String afm) {
    if (afm == null || !afm.matches("\\d{9}") || afm.equals("000000000")) return false;
    int s = 0;
    for (int i = 0; i < 8; i++) s += (afm.charAt(i) - '0') << (8 - i);
    return s % 11 % 10 == afm.charAt(8) - '0';
  }

  private JSONObject send(JSONObject in) throws Exception {
    String ext = in.optString("externalSystemId"), pid = UUID.randomUUID().toString();
    JSONObject src = in.optJSONObject("source"), inv = src == null ? null : src.optJSONObject("invoice");
    String[] err = validate(ext, inv);
    if (err != null) return reply(ext, pid, 2, err);
    usedAa.add(aaKey(inv));
    JSONObject d = new JSONObject(in.toString()).put("processId", pid).put("status", 0).put("polls", 0);
    docs.put(ext, d);
    return reply(ext, pid, 0, null);
  }

  private static String aaKey(JSONObject inv) {
    JSONObject h = inv.optJSONObject("invoiceHeader");
    return inv.optJSONObject("issuer").optString("vatNumber") + "|" + h.optString("series") + "|" + h.optString("invoiceType") + "|" + h.optString("aa");
  }

  private static String[] rej(String code, String msg) { return new String[]{"Validation", code, msg}; }

  private String[] validate(String ext, JSONObject inv) throws JSONException {
    if (ext.isEmpty()) return rej("MissingExternalSystemId", "externalSystemId is missing");
    if (docs.containsKey(ext)) return rej("DuplicateExternalSystemId", "externalSystemId " + ext + " was already accepted");
    if (inv == null) return rej("MissingInvoice", "source.invoice is missing");
    JSONObject iss = inv.optJSONObject("issuer"), h = inv.optJSONObject("invoiceHeader"), sum = inv.optJSONObject("invoiceSummary");
    String afm = iss == null ? "" : iss.optString("vatNumber");
    if (!validAfm(afm)) return rej("InvalidIssuerVatNumber", "issuer vatNumber '" + afm + "' is not a valid AFM");
    if (h == null || h.optString("series").isEmpty() || h.optString("aa").isEmpty())
      return rej("MissingSeriesOrAa", "invoiceHeader series and aa are required");
    if (!TYPES.contains(h.optString("invoiceType"))) return rej("UnknownInvoiceType", "invoiceType '" + h.optString("invoiceType") + "' is not known");
    if (usedAa.contains(aaKey(inv)))
      return rej("DuplicateAa", "aa " + h.optString("aa") + " of series " + h.optString("series") + " (type " + h.optString("invoiceType") + ") is already used");
    JSONArray lines = inv.optJSONArray("invoiceDetails");
    if (lines == null || lines.length() == 0) return rej("NoInvoiceDetails", "invoiceDetails has no lines");
    double net = 0, vat = 0, tot = 0;
    for (int i = 0; i < lines.length(); i++) {
      JSONObject l = lines.getJSONObject(i);
      double n = l.optDouble("netValue"), v = l.optDouble("vatAmount"), t = l.optDouble("totalValue"), p = l.optDouble("vatPercent");
      if (off(n + v, t, TOL)) return rej("LineTotalMismatch", "line " + (i + 1) + ": netValue " + n + " + vatAmount " + v + " is not totalValue " + t);
      if (off(round2(n * p / 100), v, TOL)) return rej("LineVatMismatch", "line " + (i + 1) + ": vatAmount " + v + " is not " + p + "% of netValue " + n);
      net += n; vat += v; tot += t;
    }
    double tol = 0.01 * lines.length() + 1e-6; // the app sums unrounded line values and rounds once
    if (sum == null || off(sum.optDouble("totalNetValue"), net, tol) || off(sum.optDouble("totalVatAmount"), vat, tol) || off(sum.optDouble("totalValue"), tot, tol))
      return rej("SummaryMismatch", "invoiceSummary totals differ from the sums of the lines (net " + round2(net) + ", vat " + round2(vat) + ", total " + round2(tot) + ")");
    JSONArray pays = inv.optJSONArray("paymentMethods");
    double paid = pays == null || pays.length() == 0 ? Double.NaN : 0;
    for (int i = 0; pays != null && i < pays.length(); i++) paid += pays.getJSONObject(i).optDouble("amount");
    if (off(paid, sum.optDouble("totalValue"), TOL))
      return rej("PaymentMismatch", "paymentMethods amounts (" + round2(paid) + ") do not add up to totalValue " + sum.optDouble("totalValue"));
    return null;
  }

  static String hex(String algo, String s) throws Exception {
    StringBuilder b = new StringBuilder();
    for (byte x : MessageDigest.getInstance(algo).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
    return b.toString();
  }

  private JSONObject get(JSONObject in) throws Exception {
    String ext = in.optString("externalSystemId"), pid = in.optString("processId");
    JSONObject d = docs.get(ext);
    if (d == null || !d.getString("processId").equals(pid))
      return reply(ext, pid, 2, new String[]{"NotFound", "DocumentNotFound", "no document with externalSystemId " + ext + " and processId " + pid});
    d.put("polls", d.getInt("polls") + 1);
    if (d.getInt("status") == 0 && d.getInt("polls") > 1) { // pending on the first poll, signed from the second
      JSONObject inv = d.getJSONObject("source").getJSONObject("invoice"), h = inv.getJSONObject("invoiceHeader"), iss = inv.getJSONObject("issuer");
      String uid = hex("SHA-1", iss.optString("vatNumber") + "-" + h.optString("issueDate") + "-" + iss.optString("branch") + "-"
          + h.optString("invoiceType") + "-" + h.optString("series") + "-" + h.optString("aa"));
      long mark = nextMark++;
      d.put("status", 1).put("signing", new JSONObject().put("uid", uid).put("mark", mark)
          .put("authenticationCode", hex("SHA-256", uid + mark + inv.getJSONObject("invoiceSummary").optString("totalValue")).substring(0, 32))
          .put("qrCode", URL1 + "qr?uid=" + uid + "&mark=" + mark).put("pdfUploaded", false).put("pdfFileUrl", ""));
    }
    JSONObject r = reply(ext, pid, d.getInt("status"), null);
    return d.has("signing") ? r.put("signing", d.get("signing")) : r;
  }

  // api/RequestPayment: a signed payment token for the card terminal, computed from the request.
  private JSONObject requestPayment(JSONObject in) throws Exception {
    String ext = in.optString("externalSystemId"), pid = UUID.randomUUID().toString(), afm = in.optString("issuerVatNumber");
    double net = in.optDouble("netValue"), vat = in.optDouble("vatAmount"), total = in.optDouble("totalValue"), amount = in.optDouble("paymentAmount");
    String[] err = ext.isEmpty() || payments.containsKey(ext) ? new String[]{"Payment", "InvalidExternalSystemId", "externalSystemId is missing or already used"}
        : !validAfm(afm) ? new String[]{"Payment", "InvalidIssuerVatNumber", "issuerVatNumber '" + afm + "' is not a valid AFM"}
        : off(net + vat, total, TOL) ? new String[]{"Payment", "TotalMismatch", "netValue + vatAmount is not totalValue"}
        : !(amount > 0 && amount <= total + TOL) ? new String[]{"Payment", "InvalidAmount", "paymentAmount must be above 0 and at most totalValue"} : null;
    if (err != null) return reply(ext, pid, 2, err);
    String uid = hex("SHA-1", afm + "-" + in.optString("invoiceIssueDate") + "-" + in.optString("companyBranch") + "-" + in.optString("invoiceType")
        + "-" + in.optString("invoiceSeries") + "-" + in.optString("invoiceAA"));
    String ts = ISO.format(Instant.now());
    String clear = String.join(";", uid, in.optString("terminalId"), String.valueOf(Math.round(amount * 100)), String.valueOf(Math.round(net * 100)),
        String.valueOf(Math.round(vat * 100)), String.valueOf(Math.round(total * 100)), ts);
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(secret, "HmacSHA256"));
    String sig = Base64.getEncoder().encodeToString(mac.doFinal(clear.getBytes(StandardCharsets.UTF_8)));
    JSONObject token = new JSONObject().put("timestamp", ts).put("signature", sig).put("signatureClearText", clear).put("amount", amount);
    payments.put(ext, new JSONObject(in.toString()).put("uid", uid).put("paymentToken", token).put("state", "requested"));
    return reply(ext, pid, 1, null).put("uid", uid).put("paymentToken", token);
  }

  // api/submitPayment and api/cancelPayment: the payment must be known (cancel: with its signature).
  private JSONObject payment(String path, JSONObject in) throws Exception {
    String ext = in.optString("externalSystemId"), pid = UUID.randomUUID().toString();
    JSONObject p = payments.get(ext);
    boolean cancel = path.equals("api/cancelPayment");
    if (p == null) return reply(ext, pid, 2, new String[]{"Payment", "PaymentNotFound", "no payment with externalSystemId " + ext});
    if (cancel && !p.getJSONObject("paymentToken").getString("signature").equals(in.optString("signature")))
      return reply(ext, pid, 2, new String[]{"Payment", "SignatureMismatch", "signature does not match the payment's"});
    if (p.getString("state").equals("cancelled")) return reply(ext, pid, 2, new String[]{"Payment", "PaymentCancelled", "payment " + ext + " is cancelled"});
    p.put("state", cancel ? "cancelled" : "submitted");
    return reply(ext, pid, 1, null);
  }
}
