// Stand-in for the ad SDK's servers (test code, not the ad service).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.InflaterInputStream;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's event upload endpoint (test code, not the ad service): it inflates each
 * zlib-deflated JSON body and keeps it, so a test can read what the SDK sent. It answers with
 * {@link #status}, which a test may set to refuse uploads (refused bodies are kept too).
 */
public final class EventUploadHandler implements HttpHandler {

  public static final List<JSONObject> received = new CopyOnWriteArrayList<JSONObject>();
  public static volatile int status = 200;

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    int code = status;
    try (InputStream in = new InflaterInputStream(exchange.getRequestBody())) {
      JSONObject upload = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      received.add(upload);
    } catch (Exception e) {
      code = 400;
    }
    exchange.sendResponseHeaders(code, -1);
    exchange.close();
  }
}
