/*
 * Stand-in for the store platform's backend, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that answers each path with the JSON sample file kept for it under stubs/server/data
 * (the path with ".json" added; "//" counts as "/"; a file "path/VALUE.json" answers the request
 * that sends some parameter with the value VALUE), or with a bare success reply where none is; a
 * PDF kept there is sent as it is, and "http://qz.server/" in a sample stands for this server's address.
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

    /**
     * The server and what it got live once per JVM, in the system properties, because Robolectric
     * loads this class again for each of its sandboxes: every copy works on the same state.
     */
    private static final String STATE = "qz.stubserver.state";
    private static File dataDir = new File(System.getProperty("qz.server.data", "stubs/server/data"));

    /**
     * [0] the HttpServer, [1] the requests (method, path, query, body), [2] the replies set by tests,
     * [3] the requests being answered and those answered.
     */
    @SuppressWarnings("unchecked")
    private static Object[] state() {
        java.util.Properties props = System.getProperties();
        synchronized (props) {
            Object[] state = (Object[]) props.get(STATE);
            if (state == null) {
                state = new Object[] {null, new ArrayList<String[]>(), new HashMap<String, String>(), new int[2]};
                props.put(STATE, state);
            }
            return state;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String[]> sent() {
        return (List<String[]>) state()[1];
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> overrides() {
        return (Map<String, String>) state()[2];
    }

    /** Starts the server on the port of the "qz.server" setting (8765 by default) unless it runs. */
    public static void start() throws IOException {
        Object[] state = state();
        synchronized (state) {
            if (state[0] != null) {
                return;
            }
            String base = System.getProperty("qz.server", "http://127.0.0.1:8765/");
            int port = java.net.URI.create(base).getPort();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            state[0] = server;
        }
    }

    public static void stop() {
        Object[] state = state();
        synchronized (state) {
            if (state[0] != null) {
                ((HttpServer) state[0]).stop(0);
                state[0] = null;
            }
        }
    }

    /** Forgets what was sent and every reply set by a test. */
    public static void reset() {
        Object[] state = state();
        synchronized (state) {
            sent().clear();
            overrides().clear();
        }
    }

    /** Makes the server answer this path with this body until reset(), in place of its sample file. */
    public static void answer(String path, String json) {
        Object[] state = state();
        synchronized (state) {
            overrides().put(normalize(path), json);
        }
    }

    public static List<Request> requests() {
        Object[] state = state();
        synchronized (state) {
            List<Request> list = new ArrayList<>();
            for (String[] r : sent()) {
                list.add(new Request(r[0], r[1], r[2], r[3]));
            }
            return list;
        }
    }

    /** The last request whose path ends with the given one, or null. */
    public static Request last(String pathEnd) {
        List<Request> list = requests();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).path.endsWith(normalize(pathEnd))) {
                return list.get(i);
            }
        }
        return null;
    }

    /** The requests answered so far, or -1 while one is being answered: a test waits until this stays put. */
    public static int answered() {
        Object[] state = state();
        synchronized (state) {
            int[] counts = (int[]) state[3];
            return counts[0] > 0 ? -1 : counts[1];
        }
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        String body = read(exchange.getRequestBody());
        String reply;
        Object[] state = state();
        synchronized (state) {
            sent().add(new String[] {exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body});
            reply = overrides().get(path);
            ((int[]) state[3])[0]++;
        }
        try {
            reply(exchange, path, exchange.getRequestURI().getRawQuery(), body, reply);
        } finally {
            synchronized (state) {
                ((int[]) state[3])[0]--;
                ((int[]) state[3])[1]++;
            }
        }
    }

    /**
     * The sample file of a parameter value sent, data/<path>/<value>.json, where one exists (a
     * value that is no plain file name is passed over), or else the path's own data/<path>.json.
     */
    private static File sampleFile(String path, String query, String body) {
        for (String pair : new Request(null, null, query, body).params().split("&")) {
            String value = pair.substring(pair.indexOf('=') + 1);
            if (!value.isEmpty() && !value.contains("/") && !value.contains("\\") && !value.startsWith(".")) {
                File file = new File(dataDir, path.substring(1) + "/" + value + ".json");
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return new File(dataDir, path.substring(1) + ".json");
    }

    private static void reply(HttpExchange exchange, String path, String query, String body, String reply) throws IOException {
        if (reply == null) {
            File file = sampleFile(path, query, body);
            reply = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : BARE_SUCCESS;
            reply = reply.replace("http://qz.server/", System.getProperty("qz.server", "http://127.0.0.1:8765/"));
        }
        File pdf = new File(dataDir, path.substring(1));
        byte[] bytes = path.endsWith(".pdf") && pdf.isFile() ? Files.readAllBytes(pdf.toPath()) : reply.getBytes(StandardCharsets.UTF_8);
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
