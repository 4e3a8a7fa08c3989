// Stand-in for the ad SDK's servers (test code, not the ad service).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad SDK's servers (test code, not the ad service), on the loopback address and a
 * free port. Its cloud config names each api on this server; the policy comes from
 * stubs/data/ad_policy.json, or fails with {@link #policyStatus} when a test sets one.
 */
public final class AdServer {
    public static volatile int policyStatus = 200;

    private final HttpServer server;
    public final String base;

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = server.getAddress().getPort();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
        File data = new File("stubs/data");
        server.createContext("/config", new HttpHandler() {
            @Override public void handle(HttpExchange exchange) throws IOException {
                String api = "{\"apiName\":\"%s\",\"url\":\"" + base + "%s\"}";
                reply(exchange, 200, "{\"version\":1,\"ttl\":6,\"urls\":["
                        + String.format(api, "affGetPolicy", "/policy") + ","
                        + String.format(api, "affGetAd", "/offers") + ","
                        + String.format(api, "rtbGetAd", "/rtb") + ","
                        + String.format(api, android.arch.lifecycle.a_2.a_3.g_3, "/events_control") + ","
                        + String.format(api, android.arch.lifecycle.a_2.a_3.f_3, "/events") + "]}");
            }
        });
        final HttpHandler policy = new DataFileHandler(new File(data, "ad_policy.json"));
        server.createContext("/policy", new HttpHandler() {
            @Override public void handle(HttpExchange exchange) throws IOException {
                if (policyStatus == 200) {
                    policy.handle(exchange);
                } else {
                    reply(exchange, policyStatus, "{}");
                }
            }
        });
        server.createContext("/offers", new DataFileHandler(new File(data, "offers.json")));
        server.createContext("/rtb", new DataFileHandler(new File(data, "rtb_offers.json")));
        server.createContext("/events_control", new DataFileHandler(new File(data, "events_control.json")));
        server.createContext("/events", new EventUploadHandler());
        server.createContext("/qao", new QaoHandler());
        TrackHandler track = new TrackHandler();
        server.createContext("/track", track);
        server.createContext("/click", track);
        server.createContext("/img", track);
        server.createContext("/adchoices", track);
        server.start();
    }

    private static AdServer instance;
    private static int port;

    /**
     * One server at a time, on the same port for the whole process: the SDK keeps the api URLs of
     * the cloud config it fetched first.
     */
    public static synchronized AdServer start() throws IOException {
        if (instance == null) {
            instance = new AdServer();
        }
        return instance;
    }

    public void stop() {
        synchronized (AdServer.class) {
            instance = null;
        }
        server.stop(0);
    }

    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] body = android.arch.lifecycle.a_2.a_3.a(json.getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
