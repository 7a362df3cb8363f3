/*
 * Stand-in for the app's server and the ad SDK's server, which cannot be had here: a small local
 * HTTP server on 127.0.0.1. It answers every request, whatever its path (the app's request paths are
 * hidden strings; the SDK's requests use the paths that the project gives them), with the JSON object
 * that the run gave it, or with HTTP 500 while it is set down, and keeps each request it received.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    private final HttpServer server;
    private final JSONObject state = new JSONObject(true);
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean down;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of the loopback address. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInServer standIn = new StandInServer(http);
        http.createContext("/", exchange -> {
            byte[] in;
            try (InputStream body = exchange.getRequestBody()) {
                in = body.readAllBytes();
            }
            standIn.requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(in, StandardCharsets.UTF_8));
            byte[] out;
            int status;
            synchronized (standIn.state) {
                status = standIn.down ? 500 : 200;
                out = (standIn.down ? "{}" : standIn.state.toJSONString()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        return standIn;
    }

    /** The server's address, such as http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets one field of the JSON object that every request is answered with. */
    public StandInServer put(String key, Object value) {
        synchronized (state) {
            state.put(key, value);
        }
        return this;
    }

    /** Forgets every field and every kept request. */
    public void clear() {
        synchronized (state) {
            state.clear();
        }
        requests.clear();
    }

    /** While down, every request is answered with HTTP 500. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The requests received so far, each as "METHOD uri body". */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }
}
