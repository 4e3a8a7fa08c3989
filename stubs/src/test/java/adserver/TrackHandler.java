// Stand-in for the ad SDK's servers (test code, not the ad service).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad networks' tracking, click and image URLs (test code): it keeps the method,
 * path and query of each request and the User-Agent it came with, so a test can see which URLs an
 * ad reported.
 */
public final class TrackHandler implements HttpHandler {

  public static final List<String> hits = new CopyOnWriteArrayList<String>();

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
    exchange.sendResponseHeaders(200, -1);
    exchange.close();
  }
}
