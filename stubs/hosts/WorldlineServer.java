// Stand-in for the Worldline payment server at main._triasurl: a small HTTP server on 127.0.0.1. api/Login checks the
// provider account (subscription key, email, password) and gives a user token; api/Payment checks that token and the
// terminal parameters of the Worldline page (bank UID, user, terminal), records the payment with an id and answers the
// token that the terminal app (by.iba.tapxphone) is started with.
package hosts;

import hosts.ProviderServer.Problem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.json.JSONException;
import org.json.JSONObject;

public class WorldlineServer {
  public static final String HOST = "vcr.example";
  private final HttpServer server;
  private final Map<String, String[]> accounts = new HashMap<>(); // email -> {password, subscriptionKey}
  private final Map<String, String[]> terminals = new HashMap<>(); // bank UID -> {user, terminal}
  private final Map<String, String> users = new HashMap<>(); // user token -> email
  private final List<JSONObject> payments = new ArrayList<>();

  public WorldlineServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public synchronized WorldlineServer addAccount(String email, String password, String subscriptionKey) {
    accounts.put(email, new String[]{password, subscriptionKey});
    return this;
  }

  public synchronized WorldlineServer addTerminal(String bankUid, String user, String terminal) {
    terminals.put(bankUid, new String[]{user, terminal});
    return this;
  }

  public int port() { return server.getAddress().getPort(); }
  /** Value for the system property zaldaro.hosts: the host of main._triasurl, mapped to this server. */
  public String hosts() { return HOST + "=http://127.0.0.1:" + port(); }
  public void stop() { server.stop(0); }
  /** Recorded payments: the api/Payment body plus id, token and the user who asked. */
  public synchronized List<JSONObject> payments() { return new ArrayList<>(payments); }

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
    ProviderServer.answer(ex, () -> { // the app shows "title" and "status" of an error reply
      JSONObject in;
      try { in = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)); } catch (JSONException e) { throw new Problem(400, "Body is not a JSON object"); }
      if (path.equals("api/Login")) return login(in).toString();
      if (path.equals("api/Payment")) return payment(in, ex.getRequestHeaders().getFirst("UserToken")).toString();
      throw new Problem(404, "Not found: " + path);
    });
  }

  private JSONObject login(JSONObject in) throws Exception {
    String email = in.optString("email");
    String[] a = accounts.get(email);
    if (a == null || !a[0].equals(in.optString("password")) || !a[1].equals(in.optString("subscriptionKey")))
      throw new Problem(401, "Wrong email, password or subscription key");
    String token = "wl" + UUID.randomUUID().toString().replace("-", "");
    users.put(token, email);
    return new JSONObject().put("token", token);
  }

  private JSONObject payment(JSONObject in, String userToken) throws Exception {
    String email = userToken == null ? null : users.get(userToken);
    if (email == null) throw new Problem(401, "Unknown user token");
    String[] t = terminals.get(in.optString("uid"));
    JSONObject d = in.optJSONObject("data");
    if (t == null || !t[0].equals(in.optString("login")) || d == null || !t[1].equals(d.optString("ptname")))
      throw new Problem(403, "Unknown bank UID, user or terminal");
    double amount;
    try { amount = Double.parseDouble(d.optString("amount")); } catch (NumberFormatException e) { amount = Double.NaN; }
    if (!(amount > 0)) throw new Problem(400, "amount must be above 0");
    int id = payments.size() + 1;
    String token = UUID.nameUUIDFromBytes((id + "|" + in.optString("uid") + "|" + d.optString("ptname") + "|" + Math.round(amount * 100)).getBytes(StandardCharsets.UTF_8)).toString();
    payments.add(new JSONObject(in.toString()).put("id", id).put("token", token).put("user", email));
    return new JSONObject().put("id", id).put("token", token).put("amount", amount).put("currency", d.optString("currency"));
  }
}
