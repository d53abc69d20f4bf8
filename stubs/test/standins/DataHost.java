// Stand-in for the app's data host (http://apps.example), which can't be had here. It serves the
// files under stubs/apphost as they are: data/appData.json and the images that it names. It
// listens on port 80; stubs/hosts points apps.example here.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DataHost {
  public static File root = new File("stubs/apphost");
  private static HttpServer server;

  public static synchronized void start() throws IOException {
    if (server != null) {
      return;
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
    server.createContext("/", DataHost::serve);
    server.start();
  }

  private static void serve(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    File file = new File(root, path);
    if (!file.isFile()) {
      PhotoApi.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    } else {
      // Every file that is not .json goes out as image/png, whatever its real format.
      String type = path.endsWith(".json") ? "application/json" : "image/png";
      PhotoApi.send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }
  }
}
