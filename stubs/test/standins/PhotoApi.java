// Stand-in for the Flickr REST API (https://api.flickr.com), which can't be had here. It answers
// flickr.photosets.getPhotos from stubs/photosets: one folder per photoset id, whose images are
// that set's photos, each served by this stand-in under its url_o. It listens on port 443 over
// TLS with the key store that the build makes (javax.net.ssl.keyStore); stubs/hosts points
// api.flickr.com here.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PhotoApi {
  static final File PHOTOSETS = new File("stubs/photosets");
  private static HttpsServer server;

  public static synchronized void start() throws Exception {
    if (server != null) {
      return;
    }
    char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
      keyStore.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keys.getKeyManagers(), null, null);

    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/services/rest/", PhotoApi::rest);
    server.createContext("/photos/", PhotoApi::photo);
    server.start();
  }

  /** flickr.photosets.getPhotos: the photos of the asked set, each with its url_o. */
  private static void rest(HttpExchange exchange) throws IOException {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    // Only method and photoset_id are read; api_key, format, extras and paging are ignored, so no
    // key is checked and every photo comes back in one page.
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
    }
    String method = query.getOrDefault("method", "");
    String setId = query.getOrDefault("photoset_id", "");
    File set = new File(PHOTOSETS, setId);
    String json;
    if (!method.equals("flickr.photosets.getPhotos")) {
      json = fail(112, "Method \"" + method + "\" not found");
    } else if (setId.isEmpty() || !set.isDirectory()) {
      json = fail(1, "Photoset not found");
    } else {
      String[] files = set.list();
      Arrays.sort(files);
      StringBuilder photos = new StringBuilder();
      for (String file : files) {
        String id = file.substring(0, file.lastIndexOf('.'));
        photos.append(photos.length() == 0 ? "" : ",")
            .append("{\"id\":\"").append(id).append("\",\"url_o\":\"https://api.flickr.com/photos/")
            .append(setId).append('/').append(file).append("\"}");
      }
      // Plain JSON is sent whatever format and nojsoncallback say, and Flickr's page, pages,
      // perpage, owner, secret and server fields are left out.
      json = "{\"photoset\":{\"id\":\"" + setId + "\",\"photo\":[" + photos + "],\"total\":"
          + files.length + "},\"stat\":\"ok\"}";
    }
    send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
  }

  private static String fail(int code, String message) {
    return "{\"stat\":\"fail\",\"code\":" + code + ",\"message\":\"" + message.replace("\"", "\\\"") + "\"}";
  }

  /** The image behind a url_o: /photos/{set}/{file}. */
  private static void photo(HttpExchange exchange) throws IOException {
    String[] parts = exchange.getRequestURI().getPath().split("/");
    File file = parts.length == 4 ? new File(new File(PHOTOSETS, parts[2]), parts[3]) : null;
    if (file == null || !file.isFile()) {
      send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    } else {
      send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }
  }

  static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
