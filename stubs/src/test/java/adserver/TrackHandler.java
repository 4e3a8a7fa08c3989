package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad networks' tracking URLs (test code): it keeps the path and query of each GET
 * and the User-Agent it came with, so a test can see which track URLs an ad reported.
 */
public final class TrackHandler implements HttpHandler {

  public static final List<String> hits = new CopyOnWriteArrayList<String>();
  public static final List<String> userAgents = new CopyOnWriteArrayList<String>();

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
    userAgents.add(String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
    exchange.sendResponseHeaders(200, -1);
    exchange.close();
  }
}
