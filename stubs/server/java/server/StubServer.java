/*
 * Stand-in for the store platform's backend, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that answers each path with the JSON sample file kept for it under stubs/server/data
 * (the path with ".json" added; "//" counts as "/"), or with a bare success reply where none is.
 * It keeps every request it gets so that a test can check what the app sent.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static final String BARE_SUCCESS = "{\"apiStatus\":0,\"apiMessage\":\"\"}";

    /** One request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The parameters sent, from the query and from a form body. */
        public String params() {
            return (query == null ? "" : query) + (body == null || body.isEmpty() ? "" : "&" + body);
        }
    }

    private static HttpServer server;
    private static final List<Request> requests = new ArrayList<>();
    private static final Map<String, String> overrides = new HashMap<>();
    private static File dataDir = new File(System.getProperty("qz.server.data", "stubs/server/data"));

    /** Starts the server on the port of the "qz.server" setting (8765 by default) unless it runs. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String base = System.getProperty("qz.server", "http://127.0.0.1:8765/");
        int port = java.net.URI.create(base).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets what was sent and every reply set by a test. */
    public static synchronized void reset() {
        requests.clear();
        overrides.clear();
    }

    /** Makes the server answer this path with this body until reset(), in place of its sample file. */
    public static synchronized void answer(String path, String json) {
        overrides.put(normalize(path), json);
    }

    public static synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request whose path ends with the given one, or null. */
    public static synchronized Request last(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.endsWith(normalize(pathEnd))) {
                return requests.get(i);
            }
        }
        return null;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        String body = read(exchange.getRequestBody());
        String reply;
        synchronized (StubServer.class) {
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body));
            reply = overrides.get(path);
        }
        if (reply == null) {
            File file = new File(dataDir, path.substring(1) + ".json");
            reply = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : BARE_SUCCESS;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
