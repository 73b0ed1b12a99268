package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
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

    /** The time as text in this pattern. */
    static String date(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** The LianLian pay request of an order, as JSON text under "url"; notify is the server's path. */
    static Map<String, Object> lianLianPay(Req req, String orderNo, double amount, String goodsName, String notify) {
        return one("url", "{\"no_order\":\"" + orderNo + "\",\"money_order\":\"" + money(amount)
                + "\",\"name_goods\":\"" + goodsName + "\",\"notify_url\":\"" + req.url(notify) + "\"}");
    }

    /** The Alipay order string of an order under "bodyStr". */
    static Map<String, Object> aliPay(Req req, String orderNo, double amount, String goodsName, String notify) {
        return one("bodyStr", "out_trade_no=" + orderNo + "&total_amount=" + money(amount)
                + "&subject=" + goodsName + "&notify_url=" + req.url(notify));
    }

    /** The WeChat pay request of an order under "data", with its "packageStr". */
    static Map<String, Object> wxPay(Req req, String appId, String orderNo, double amount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", appId);
        data.put("partnerid", "panda");
        data.put("prepayid", "wx" + orderNo);
        data.put("noncestr", req.store().newToken().substring(0, 16));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", Integer.toHexString((orderNo + money(amount)).hashCode()));
        Map<String, Object> answer = one("data", data);
        answer.put("packageStr", "Sign=WXPay");
        return answer;
    }
}
