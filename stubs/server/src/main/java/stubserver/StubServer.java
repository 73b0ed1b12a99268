package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the /hykweb/... endpoints of common/net/NetService), which
 * cannot be had: a small HTTP server on this machine that keeps its state in memory (Store) and
 * reads its catalogue (splash ad, banners, goods, news, prices...) from stubs/server/catalogue.json.
 * Form-encoded POST in, JSON out in the app models' field names, code 200 for success and another
 * code with a msg for each refusal. The sign-in and payment services behind it are plain
 * stand-ins: getPhoneNum only accepts tokens this server issued, and payments stay unpaid.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer -Dpanda.port=8089
 * Routes: stubserver.routes.*Routes, each with public static void register(StubServer s).
 */
public class StubServer {

    private static final String[] ROUTES = {"AccountRoutes", "PageRoutes", "FindRoutes", "HomeRoutes",
            "MallRoutes", "MineOrderRoutes", "MineRoutes"};

    /** An HTML (or other text) answer, for the web pages the app opens. */
    public static class Page {
        public final String contentType;
        public final byte[] bytes;

        public Page(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Page(String contentType, String body) {
            this(contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static Page html(String title, String body) {
            return new Page("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final JsonObject catalogue;
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        catalogue = loadCatalogue();
        if (catalogue.has("notices")) {
            for (JsonElement notice : catalogue.getAsJsonArray("notices")) {
                JsonObject item = notice.getAsJsonObject();
                store.addNotice(item.get("title").getAsString(), item.get("content").getAsString());
            }
        }
        if (catalogue.has("pages")) {
            for (Map.Entry<String, JsonElement> page : catalogue.getAsJsonObject("pages").entrySet()) {
                JsonObject item = page.getValue().getAsJsonObject();
                Page html = Page.html(item.get("title").getAsString(), item.get("body").getAsString());
                on(page.getKey(), req -> html);
            }
        }
        for (String name : ROUTES) {
            try {
                Class.forName("stubserver.routes." + name).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // That area has not written its routes: skip it.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + name, e);
            }
        }
    }

    /**
     * Registers the handler for a path, given with or without its leading slash. A path ending in
     * "/*" takes every path below it that has no route of its own.
     */
    public void on(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /** Starts serving on 127.0.0.1 at the port (0 = a free one); see {@link #port()}. */
    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public Store store() {
        return store;
    }

    public JsonObject catalogue() {
        return catalogue;
    }

    public Gson gson() {
        return gson;
    }

    private static String key(String path) {
        String key = path;
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        while (key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = key(exchange.getRequestURI().getPath());
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
        Handler handler = routes.get(path);
        for (int slash = path.lastIndexOf('/'); handler == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = routes.get(path.substring(0, slash) + "/*");
        }
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = failure(404, "no such endpoint: /" + path);
        } else {
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = "127.0.0.1:" + port();
                }
                answer = handler.handle(new Req(this, path, fields, host));
            } catch (Refusal refusal) {
                answer = failure(refusal.code, refusal.msg);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = failure(500, "server error: " + e);
            }
        }
        String contentType = "application/json; charset=utf-8";
        String body;
        byte[] bytes;
        if (answer instanceof Page) {
            contentType = ((Page) answer).contentType;
            bytes = ((Page) answer).bytes;
            body = contentType + ", " + bytes.length + " bytes";
        } else {
            JsonElement json = answer == null ? new JsonObject() : gson.toJsonTree(answer);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (!object.has("code")) {
                    object.addProperty("code", 200);
                }
                if (!object.has("msg")) {
                    object.addProperty("msg", "success");
                }
            }
            body = gson.toJson(json);
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stubserver] " + exchange.getRequestMethod() + " /" + path + " " + fields.keySet()
                + " -> " + status + " " + (body.length() > 160 ? body.substring(0, 160) + "..." : body));
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        return object;
    }

    private static void parseForm(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Reads catalogue.json from the path in system property panda.catalogue, else from
     * stubs/server/catalogue.json in the working directory or one of its parents, else from the
     * class path.
     */
    private static JsonObject loadCatalogue() {
        try {
            String given = System.getProperty("panda.catalogue");
            if (given != null) {
                return parse(Files.newBufferedReader(new File(given).toPath(), StandardCharsets.UTF_8));
            }
            for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File file = new File(dir, "stubs/server/catalogue.json");
                if (file.isFile()) {
                    return parse(Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8));
                }
            }
            InputStream in = StubServer.class.getResourceAsStream("/catalogue.json");
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue.json", e);
        }
        throw new IllegalStateException("catalogue.json not found (set -Dpanda.catalogue=...)");
    }

    private static JsonObject parse(Reader reader) throws IOException {
        try (Reader r = reader) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("panda.port", "8089"));
        StubServer server = new StubServer().start(port);
        System.out.println("[stubserver] serving http://127.0.0.1:" + server.port() + " (routes: " + server.routes.size() + ")");
        Thread.currentThread().join();
    }
}
