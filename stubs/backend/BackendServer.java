package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 (com.sun.net.httpserver) that answers
 * the app's Retrofit paths from in-memory state seeded from the JSON files in stubs/backend/ (or the
 * directory in the system property backend.dir); posts change the state. A test or a run calls
 * start() (a free port) or start(port) and points HttpManager at getBaseUrl(); README says the rest.
 */
public class BackendServer {

    /** Every area's paths and data; another area adds its one line here. */
    static final Area[] AREAS = {
            new AppBaseRoutes(),
            new WebConfigRoutes(),
            new CourseDetailRoutes(),
            new UserCenterRoutes(),
            new BioThemeRoutes(),
    };

    public interface Area {
        String dataFile();

        void register(BackendServer server);
    }

    public interface Handler {
        /** Returns the envelope to send (a JsonElement), or a Raw answer as it is. */
        Object handle(Request request) throws Exception;
    }

    /** Where the data files are: the system property backend.dir, or stubs/backend. */
    static final Path DIR = Paths.get(System.getProperty("backend.dir", "stubs/backend"));

    private final JsonObject state = new JsonObject();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    private BackendServer() throws IOException {
        for (Area area : AREAS) {
            if (area.dataFile() != null) {
                try (Reader reader = Files.newBufferedReader(DIR.resolve(area.dataFile()), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
                }
            }
            area.register(this);
        }
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.server.createContext("/", backend::answer);
        backend.server.start();
        return backend;
    }

    /** The base URL to give HttpManager, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void shutdown() {
        server.stop(0);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    /** A list of the state, created empty when missing. */
    public JsonArray array(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** An object of the state, created empty when missing. */
    public JsonObject object(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonObject());
        }
        return state.getAsJsonObject(key);
    }

    /** The "settings" object of the data files (e.g. page_size). */
    public JsonObject settings() {
        return object("settings");
    }

    /** The element of a list whose key equals the value, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add("data", data);
        return envelope;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return envelope;
    }

    /** One page (1-based) of a list, page size from settings. */
    public JsonArray page(JsonArray list, int page) {
        int size = settings().has("page_size") ? settings().get("page_size").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < list.size() && out.size() < size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Raw raw;
        synchronized (this) {
            raw = dispatch(new Request(exchange));
        }
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Raw dispatch(Request request) {
        Handler handler = routes.get(request.method + " " + request.path);
        if (handler == null) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        try {
            Object result = handler.handle(request);
            if (result instanceof Raw) {
                return (Raw) result;
            }
            String json = result.toString();
            return new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer sent as it is, e.g. a file. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A received request: its path without the leading "/", its query or form parameters, body. */
    public static class Request {
        public final String method;
        public final String path;
        public final String contentType;
        public final byte[] body;
        private final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(1);
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** A query or form parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int missing) {
            String value = param(name);
            return value == null || value.isEmpty() ? missing : Integer.parseInt(value);
        }
    }
}
