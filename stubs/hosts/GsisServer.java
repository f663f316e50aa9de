// Stand-in for the tax registry's public AFM lookup (SOAP rgWsPublicAfmMethod with a WS-Security UsernameToken): a
// small HTTP server on 127.0.0.1 that checks the user name and password, the AFM asked for and its check digit,
// looks it up in a small data file of businesses (gsis-businesses.txt beside this file) and answers with the basic
// record and the activities, or with the registry's error record (pErrorRec_out) and a nil record.
package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class GsisServer {
  public static final String HOST = "www1.gsis.gr", PATH = "/webtax2/wsgsis/RgWsPublic/RgWsPublicPort";
  static final String[] BASIC = {"afm", "stopDate", "postalAddressNo", "doyDescr", "doy", "onomasia", "legalStatusDescr", "registDate",
      "deactivationFlag", "deactivationFlagDescr", "postalAddress", "firmFlagDescr", "commerTitle", "postalAreaDescription", "INiFlagDescr", "postalZipCode"};
  static final String[] FILE = {"afm", "onomasia", "commerTitle", "legalStatusDescr", "doy", "doyDescr", "postalAddress", "postalAddressNo",
      "postalZipCode", "postalAreaDescription", "registDate", "activities"};
  private final HttpServer server;
  private final Map<String, String> users = new HashMap<>();
  private final Map<String, Map<String, String>> firms = new LinkedHashMap<>();
  private final List<String> asked = new ArrayList<>();
  private long seq = 0;

  /** Listens on port (0 = a free one); the businesses are read from stubs/hosts/gsis-businesses.txt. */
  public GsisServer(int port) throws IOException {
    this(port, Paths.get("stubs/hosts/gsis-businesses.txt"));
  }

  public GsisServer(int port, Path data) throws IOException {
    for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
      if (line.isBlank() || line.startsWith("#")) continue;
      String[] f = line.split("\\|", -1);
      Map<String, String> m = new HashMap<>();
      for (int i = 0; i < FILE.length; i++) m.put(FILE[i], f[i].trim());
      firms.put(m.get("afm"), m);
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public synchronized GsisServer addUser(String user, String password) {
    users.put(user, password);
    return this;
  }

  public int port() { return server.getAddress().getPort(); }
  /** Value for the system property zaldaro.hosts: the registry's host mapped to this server. */
  public String hosts() { return HOST + "=http://127.0.0.1:" + port(); }
  public void stop() { server.stop(0); }
  /** The AFMs asked for (afmCalledFor), in order. */
  public synchronized List<String> asked() { return new ArrayList<>(asked); }

  /** The check digit: the first eight digits weighted 256..2, the sum mod 11 mod 10. */
  static boolean valid(String afm) {
    if (!afm.matches("\\d{9}") || afm.equals("000000000")) return false;
    int s = 0;
    for (int i = 0; i < 8; i++) s += (afm.charAt(i) - '0') << (8 - i);
    return s % 11 % 10 == afm.charAt(8) - '0';
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    byte[] in = ex.getRequestBody().readAllBytes();
    int code = 200;
    String out;
    if (!ex.getRequestURI().getPath().equals(PATH) || !ex.getRequestMethod().equals("POST")) {
      code = 404;
      out = fault("env:Client", "No service at " + ex.getRequestURI().getPath());
    } else {
      try {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(in));
        String user = text(d, "Username"), password = text(d, "Password"), afm = text(d, "afmCalledFor"), by = text(d, "afmCalledBy");
        asked.add(afm);
        if (d.getElementsByTagNameNS("*", "rgWsPublicAfmMethod").getLength() == 0) {
          code = 500;
          out = fault("env:Client", "Unknown operation");
        } else if (user.isEmpty() || !password.equals(users.get(user)))
          out = answer(null, "RG_WS_PUBLIC_TOKEN_USERNAME_NOT_AUTHENTICATED", "Ο συνδυασμός χρήστη/κωδικού πρόσβασης που δόθηκε δεν είναι έγκυρος");
        else if (!by.isEmpty() && !valid(by))
          out = answer(null, "RG_WS_PUBLIC_AFM_CALLED_BY_NOT_VALID", "Ο ΑΦΜ για λογαριασμό του οποίου γίνεται η αναζήτηση δεν είναι έγκυρος");
        else if (!valid(afm))
          out = answer(null, "RG_WS_PUBLIC_WRONG_AFM", "Ο ΑΦΜ για τον οποίο ζητούνται πληροφορίες δεν είναι έγκυρος");
        else if (!firms.containsKey(afm))
          out = answer(null, "RG_WS_PUBLIC_AFM_CALLED_FOR_NOT_FOUND", "Ο ΑΦΜ για τον οποίο ζητούνται πληροφορίες δεν είναι καταχωρημένος");
        else out = answer(firms.get(afm), null, null);
      } catch (Exception e) {
        code = 500;
        out = fault("env:Client", "Malformed request: " + e.getMessage());
      }
    }
    byte[] b = out.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    ex.sendResponseHeaders(code, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }

  static String text(Document d, String local) {
    NodeList l = d.getElementsByTagNameNS("*", local);
    return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
  }

  static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  static String field(String name, String v) {
    return v == null || v.isEmpty() ? "<m:" + name + " xsi:nil=\"true\"/>" : "<m:" + name + ">" + esc(v) + "</m:" + name + ">";
  }

  /** The operation's answer: the firm's record and activities, or a nil record with the error. */
  private String answer(Map<String, String> firm, String errorCode, String errorDescr) {
    StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:m=\"http://gr/gsis/rgwspublic/RgWsPublic.wsdl\"><env:Header/><env:Body>"
        + "<m:rgWsPublicAfmMethodResponse><RgWsPublicBasicRt_out>");
    Map<String, String> v = new HashMap<>();
    if (firm != null) {
      v.putAll(firm);
      // Every listed firm comes back active, with no stop date; the registry answers
      // deactivationFlag 2 and a stopDate for a deactivated AFM.
      v.put("deactivationFlag", "1");
      v.put("deactivationFlagDescr", "ΕΝΕΡΓΟΣ ΑΦΜ");
      v.put("firmFlagDescr", "ΕΠΙΤΗΔΕΥΜΑΤΙΑΣ");
      v.put("INiFlagDescr", firm.get("legalStatusDescr").startsWith("ΑΤΟΜΙΚΗ") ? "ΦΠ" : "ΜΗ ΦΠ");
    }
    for (String n : BASIC) s.append(field(n, v.get(n)));
    s.append("</RgWsPublicBasicRt_out><arrayOfRgWsPublicFirmActRt_out>");
    if (firm != null)
      for (String a : firm.get("activities").split(";")) {
        String[] k = a.split(",", 3);
        s.append("<m:RgWsPublicFirmActRtUser>").append(field("firmActCode", k[1])).append(field("firmActDescr", k[2]))
            .append(field("firmActKind", k[0])).append(field("firmActKindDescr", k[0].equals("1") ? "ΚΥΡΙΑ" : "ΔΕΥΤΕΡΕΥΟΥΣΑ"))
            .append("</m:RgWsPublicFirmActRtUser>");
      }
    s.append("</arrayOfRgWsPublicFirmActRt_out><pCallSeqId_out>").append(++seq).append("</pCallSeqId_out><pErrorRec_out>")
        .append(field("errorDescr", errorDescr)).append(field("errorCode", errorCode))
        .append("</pErrorRec_out></m:rgWsPublicAfmMethodResponse></env:Body></env:Envelope>");
    return s.toString();
  }

  static String fault(String code, String msg) {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body><env:Fault>"
        + "<faultcode>" + code + "</faultcode><faultstring>" + esc(msg) + "</faultstring></env:Fault></env:Body></env:Envelope>";
  }
}
