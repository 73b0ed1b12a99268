package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Req;

/** Reading the catalogue and shaping answers, shared by the route classes. */
final class Json {

    private Json() {
    }

    /** An answer of one field. */
    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, value);
        return answer;
    }

    /** The catalogue's array under key, empty when there is none. */
    static JsonArray array(Req req, String key) {
        JsonElement e = req.catalogue().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The field as text, "" when absent or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Yuan with two decimals, as the pay requests carry it. */
    static String money(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
