package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One request as a handler sees it: the form fields of the POST body (and of the query string),
 * the signed-in user by the "token" field, the Store and the catalogue.
 */
public class Req {

    private final StubServer server;
    private final String path;
    private final Map<String, String> fields;
    private final String host;

    Req(StubServer server, String path, Map<String, String> fields, String host) {
        this.server = server;
        this.path = path;
        this.fields = fields;
        this.host = host;
    }

    /**
     * The full address on this server of a path such as "img/splash.png" (catalogue image and
     * page paths are kept relative, so answers name the host and port the app reached).
     */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return "http://" + host + (path.startsWith("/") ? path : "/" + path);
    }

    /** The path without its leading slash, e.g. "hykweb/f/app/login". */
    public String path() {
        return path;
    }

    public Map<String, String> fields() {
        return fields;
    }

    /** The field's value, or null when absent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** The field's value, or def when it is absent or empty. */
    public String get(String name, String def) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The field as an int, or def when it is absent, empty or no number. */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field as a double, or def when it is absent, empty or no number. */
    public double getDouble(String name, double def) {
        try {
            return Double.parseDouble(get(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The user whose token the "token" field carries. An empty or unknown token is refused with
     * {@link Refusal#SIGN_IN}, so the handler never sees it.
     */
    public Store.User user() {
        Store.User user = userOrNull();
        if (user == null) {
            throw new Refusal(Refusal.SIGN_IN, Refusal.SIGN_IN_MSG);
        }
        return user;
    }

    /** The signed-in user, or null for an empty or unknown token (for endpoints open to guests). */
    public Store.User userOrNull() {
        return server.store().byToken(get("token"));
    }

    public Store store() {
        return server.store();
    }

    /** The parsed catalogue.json (shared, do not change it). */
    public JsonObject catalogue() {
        return server.catalogue();
    }
}
