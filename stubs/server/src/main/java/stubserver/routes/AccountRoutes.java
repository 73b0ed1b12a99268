package stubserver.routes;

import static stubserver.routes.Json.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Refusal;
import stubserver.Req;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Accounts: the splash ad, phone check, SMS codes (the SMS gateway is a stand-in: each code is
 * printed to the server's log), registration, password login and change, and the one-click
 * phone-number look-up (a sign-in service stand-in: it only accepts tokens this server issued).
 */
public class AccountRoutes {

    /** SMS code types the app sends: 1 registration, 2 forgotten password. */
    private static final String TYPE_REGISTER = "1";
    private static final String TYPE_RESET = "2";
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static void register(StubServer s) {
        s.on("/hykweb/index/openImg", AccountRoutes::openImg);
        s.on("/hykweb/f/app/checkPhone", req -> {
            if (req.store().byPhone(phone(req)) != null) {
                throw new Refusal(402, "该手机号已注册");
            }
            return null;
        });
        s.on("/hykweb/f/app/getCode", req -> {
            String phone = phone(req);
            String type = req.get("type", TYPE_REGISTER);
            boolean known = req.store().byPhone(phone) != null;
            if (TYPE_REGISTER.equals(type) && known) {
                throw new Refusal(402, "该手机号已注册");
            }
            if (TYPE_RESET.equals(type) && !known) {
                throw new Refusal(400, "该手机号未注册");
            }
            String code = req.store().newCode(phone, type);
            System.out.println("[sms] code " + code + " for " + phone + " type " + type);
            return null;
        });
        s.on("/hykweb/f/app/checkCode", req -> {
            String phone = phone(req);
            String code = req.get("userCode", req.get("code", ""));
            if (code.isEmpty() || !req.store().checkCode(phone, code)) {
                throw new Refusal(400, "验证码错误");
            }
            return null;
        });
        s.on("/hykweb/f/app/register", AccountRoutes::register);
        s.on("/hykweb/f/app/login", req -> {
            Store.User user = req.store().byPhone(phone(req));
            if (user == null) {
                throw new Refusal(400, "该手机号未注册");
            }
            if (!user.password.equals(req.get("password", ""))) {
                throw new Refusal(400, "密码错误");
            }
            user.token = req.store().newToken();
            return login(user);
        });
        s.on("/hykweb/f/app/updatepwd", req -> {
            String phone = phone(req);
            Store.User user = req.store().byPhone(phone);
            if (user == null) {
                throw new Refusal(400, "该手机号未注册");
            }
            String password = password(req, 400);
            if (!req.store().takeVerified(phone, TYPE_RESET)) {
                throw new Refusal(400, "请先获取并填写短信验证码");
            }
            user.password = password;
            user.token = req.store().newToken();
            return null;
        });
        s.on("/hykweb/f/app/getPhoneNum", req -> {
            // The one-click carrier look-up stands in as this server's own sign-in service: it
            // knows the number only behind a token it issued.
            Store.User user = req.store().byToken(req.get("mobileToken", req.get("token", "")));
            if (user == null) {
                throw new Refusal(Refusal.SIGN_IN, "一键登录失败，请使用其他方式登录");
            }
            return login(user);
        });
    }

    private static Object openImg(Req req) {
        JsonObject splash = req.catalogue().getAsJsonObject("splash");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (splash != null) {
            Map<String, String> ad = new LinkedHashMap<>();
            ad.put("title", str(splash, "title"));
            ad.put("openImg", req.url(str(splash, "openImg")));
            ad.put("appImg", req.url(str(splash, "appImg")));
            ad.put("url", req.url(str(splash, "url")));
            answer.put("pandaAd", ad);
        }
        JsonObject logo = req.catalogue().getAsJsonObject("logo");
        if (logo != null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : logo.entrySet()) {
                map.put(e.getKey(), req.url(e.getValue().getAsString()));
            }
            answer.put("mapLogo", map);
        }
        return answer;
    }

    private static Object register(Req req) {
        String phone = phone(req);
        Store store = req.store();
        synchronized (store) {
            if (store.byPhone(phone) != null) {
                throw new Refusal(403, "该手机号已注册");
            }
            String password = password(req, 403);
            if (!store.takeVerified(phone, TYPE_REGISTER)) {
                throw new Refusal(403, "请先获取并填写短信验证码");
            }
            Store.User user = store.addUser(phone, password, req.get("inviterId", ""));
            welcome(req, user);
            return login(user);
        }
    }

    /** Gives a new user the starting points and coupons of the catalogue's "newUser". */
    private static void welcome(Req req, Store.User user) {
        JsonObject gift = req.catalogue().getAsJsonObject("newUser");
        if (gift == null) {
            return;
        }
        long now = System.currentTimeMillis();
        int points = gift.has("points") ? gift.get("points").getAsInt() : 0;
        if (points > 0) {
            req.store().addPoints(user, points, "新用户注册赠送");
        }
        if (gift.has("coupons")) {
            for (JsonElement element : gift.getAsJsonArray("coupons")) {
                JsonObject item = element.getAsJsonObject();
                Store.Coupon coupon = new Store.Coupon();
                coupon.id = req.store().nextId();
                coupon.title = str(item, "title");
                coupon.money = item.get("money").getAsDouble();
                coupon.minAmount = item.has("minAmount") ? item.get("minAmount").getAsDouble() : 0;
                coupon.type = item.has("type") ? str(item, "type") : "2";
                coupon.goodsName = item.has("goodsName") ? str(item, "goodsName") : "";
                coupon.months = item.has("months") ? str(item, "months") : "";
                coupon.created = now;
                coupon.expires = now + (item.has("days") ? item.get("days").getAsLong() : 30) * DAY;
                user.coupons.add(coupon);
            }
        }
    }

    private static Map<String, String> login(Store.User user) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("token", user.token);
        answer.put("phone", user.phone);
        return answer;
    }

    private static String phone(Req req) {
        String phone = req.get("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        return phone;
    }

    private static String password(Req req, int refusal) {
        String password = req.get("password", "");
        if (password.length() < 8 || password.length() > 16) {
            throw new Refusal(refusal, "密码必须在8-16位之间");
        }
        return password;
    }
}
