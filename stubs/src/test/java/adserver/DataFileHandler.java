// Stand-in for the ad SDK's servers (test code, not the ad service).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad SDK's JSON endpoints that answer from a data file under stubs/data (test
 * code, not the ad service): own-server offers, RTB offers and the event policy. "{host}" in the
 * file becomes this server's address, so click and track URLs lead back to it. The reply goes
 * through the SDK's body transform, as the servers' replies do.
 */
public final class DataFileHandler implements HttpHandler {

  private final File file;

  public DataFileHandler(File file) {
    this.file = file;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    exchange.getRequestBody().readAllBytes();
    String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
        .replace("{host}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
    byte[] body = android.arch.lifecycle.a_2.a_3.a(json.getBytes(StandardCharsets.UTF_8));
    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
