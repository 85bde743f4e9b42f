// Stand-in app server (replaces the real app server, the download server and the connectivity check target):
// HTTPS on 127.0.0.1:443, SQL queries on an in-memory H2 copy of /appversion.sql, APK downloads as zips of /apk/<pkg>.apk.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
  public static final String URL = "https://localhost/appserver.php";
  private static HttpsServer server;
  private static Connection db;

  public static synchronized String start() throws Exception {
    if (server != null) return URL;
    db = DriverManager.getConnection("jdbc:h2:mem:appserver;DB_CLOSE_DELAY=-1");
    try (Statement st = db.createStatement()) { st.execute("RUNSCRIPT FROM 'classpath:/appversion.sql'"); }
    char[] pass = "changeit".toCharArray();
    KeyStore ks = KeyStore.getInstance("JKS");
    try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) { ks.load(in, pass); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, pass);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    s.setHttpsConfigurator(new HttpsConfigurator(ssl));
    s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
    s.createContext("/", AppServer::handle);
    s.start();
    server = s;
    return URL;
  }

  private static void handle(HttpExchange ex) {
    try (ex) {
      String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
      if ("POST".equals(ex.getRequestMethod()) && "select=true".equals(query)) {
        String sql = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try { reply(ex, 200, select(sql).getBytes(StandardCharsets.UTF_8)); }
        catch (Exception e) { reply(ex, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8)); }
      } else if (path.startsWith("/download/app/Apk/") && path.endsWith(".zip")) {
        String pkg = path.substring(18, path.length() - 4);
        try (InputStream apk = AppServer.class.getResourceAsStream("/apk/" + pkg + ".apk")) {
          if (apk == null) { reply(ex, 404, "Not found".getBytes()); return; }
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(pkg + ".apk"));
            apk.transferTo(zip);
          }
          reply(ex, 200, out.toByteArray());
        }
      } else if (path.equals("/")) {
        reply(ex, 200, "OK".getBytes());
      } else {
        reply(ex, 404, "Not found".getBytes());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void reply(HttpExchange ex, int status, byte[] body) throws Exception {
    ex.sendResponseHeaders(status, body.length);
    ex.getResponseBody().write(body);
  }

  private static String select(String sql) throws Exception {
    StringBuilder sb = new StringBuilder("[");
    try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
      ResultSetMetaData md = rs.getMetaData();
      while (rs.next()) {
        sb.append(sb.length() > 1 ? ",{" : "{");
        for (int i = 1; i <= md.getColumnCount(); i++) {
          Object v = rs.getObject(i);
          if (i > 1) sb.append(',');
          quote(sb, md.getColumnLabel(i).toLowerCase()).append(':');
          if (v == null) sb.append("null");
          else if (v instanceof Number) sb.append(v);
          else quote(sb, rs.getString(i));
        }
        sb.append('}');
      }
    }
    return sb.append(']').toString();
  }

  private static StringBuilder quote(StringBuilder sb, String s) {
    sb.append('"');
    for (char c : s.toCharArray()) {
      if (c < 0x20 || c == '"' || c == '\\') sb.append(String.format("\\u%04x", (int) c));
      else sb.append(c);
    }
    return sb.append('"');
  }
}
