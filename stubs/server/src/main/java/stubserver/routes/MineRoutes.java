package stubserver.routes;

import static stubserver.routes.Json.date;
import static stubserver.routes.Json.one;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Refusal;
import stubserver.Req;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The personal centre: profile and QR code, delivery addresses, oil cards (bind and remove; the
 * card list itself is mine/oilCard), messages, official notices, the recharge-card exchange and
 * its records, and the app version. A recharge card of the catalogue ("rechargeCards": cardNo,
 * password, money) can be exchanged once, by anyone who knows its password; it is used once a
 * balance record names it.
 */
public class MineRoutes {

    public static void register(StubServer s) {
        s.on("/hykweb/mine/info", MineRoutes::info);
        s.on("/hykweb/qrcode/*", req -> new StubServer.Page("image/png", PageRoutes.solidPng(300, 300, req.path().hashCode())));

        s.on("/hykweb/mine/seeAddress", req -> one("list", addresses(req.user())));
        s.on("/hykweb/mine/addAddress", req -> {
            Store.User user = req.user();
            Store.Address address = new Store.Address();
            address.id = req.store().nextId();
            address.created = System.currentTimeMillis();
            fill(req, address);
            synchronized (req.store()) {
                // The first address is the default one.
                setDefault(user, address, user.addresses.isEmpty() || "1".equals(req.get("isDefault")));
                user.addresses.add(address);
            }
            return null;
        });
        s.on("/hykweb/mine/updateAdd", req -> {
            Store.User user = req.user();
            Store.Address address = address(user, req.get("id"));
            fill(req, address);
            synchronized (req.store()) {
                setDefault(user, address, "1".equals(req.get("isDefault")));
            }
            return null;
        });
        s.on("/hykweb/mine/delAdd", req -> {
            Store.User user = req.user();
            Store.Address address = address(user, req.get("id"));
            synchronized (req.store()) {
                user.addresses.remove(address);
                // The default goes to the oldest address left.
                if (address.isDefault && !user.addresses.isEmpty()) {
                    user.addresses.get(0).isDefault = true;
                }
            }
            return null;
        });

        s.on("/hykweb/mine/addOilCard", MineRoutes::addOilCard);
        s.on("/hykweb/mine/delOilCard", req -> {
            Store.User user = req.user();
            String id = req.get("id", "");
            if (!user.oilCards.removeIf(card -> String.valueOf(card.id).equals(id))) {
                throw new Refusal(400, "油卡不存在");
            }
            return null;
        });

        s.on("/hykweb/msg/getAll", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Message message : Store.newestFirst(req.user().messages)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(message.id));
                item.put("title", message.title);
                item.put("createDateStr", date("yyyy-MM-dd HH:mm", message.time));
                item.put("content", message.content);
                item.put("messStatus", message.read ? "1" : "0");
                list.add(item);
            }
            return one("list", list);
        });
        s.on("/hykweb/msg/updateOne", req -> {
            String id = req.get("id", "");
            for (Store.Message message : req.user().messages) {
                if (String.valueOf(message.id).equals(id)) {
                    message.read = true;
                    return null;
                }
            }
            throw new Refusal(400, "消息不存在");
        });
        s.on("/hykweb/msg/updateAll", req -> {
            for (Store.Message message : req.user().messages) {
                message.read = true;
            }
            return null;
        });

        s.on("/hykweb/mine/notice", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Notice notice : Store.newestFirst(req.store().notices)) {
                Map<String, Object> item = notice(notice);
                item.put("createDateStr", date("yyyy-MM-dd HH:mm", notice.time));
                item.put("content", notice.content);
                list.add(item);
            }
            return one("list", list);
        });
        s.on("/hykweb/mine/newestTitle", req -> {
            req.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Store.Notice> notices = Store.newestFirst(req.store().notices);
            if (!notices.isEmpty()) {
                answer.put("pandaNotice", notice(notices.get(0)));
            }
            return answer;
        });

        s.on("/hykweb/balance/recharge", MineRoutes::exchange);
        s.on("/hykweb/balance/rechargeRecord", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.BalanceRecord record : Store.newestFirst(req.user().balanceRecords)) {
                if (record.amount > 0 && !record.cardNo.isEmpty()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("money", record.amount);
                    item.put("cardno", record.cardNo);
                    item.put("useDateStr", date("yyyy-MM-dd", record.time));
                    item.put("timeStr", date("HH:mm:ss", record.time));
                    list.add(item);
                }
            }
            return one("list", list);
        });

        s.on("/hykweb/app/version", req -> {
            JsonObject app = req.catalogue().getAsJsonObject("appVersion").deepCopy();
            app.addProperty("url", req.url(app.get("url").getAsString()));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("app", app);
            return answer;
        });
    }

    private static Object info(Req req) {
        Store.User user = req.user();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("headimg", req.url(user.headImg));
        info.put("sex", user.sex);
        info.put("registerDateStr2", date("yyyy-MM-dd", user.created));
        info.put("inviterId", user.inviter);
        info.put("accountBalance", user.balance);
        info.put("qrcode", "/qrcode/" + user.id + ".png");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("shareReg", req.url("hykweb/index/redPacket2.html?inviterId=" + user.phone));
        answer.put("pandaUser", info);
        return answer;
    }

    /** The addresses, the default one first. */
    private static List<Map<String, Object>> addresses(Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Address address : user.addresses) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(address.id));
            item.put("name", address.name);
            item.put("phone", address.phone);
            item.put("address", text(address));
            item.put("isDefault", address.isDefault ? "1" : "0");
            list.add(address.isDefault ? 0 : list.size(), item);
        }
        return list;
    }

    /** The address as one line: province, city and district (where given) before the detail. */
    static String text(Store.Address address) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.province, address.city, address.district, address.detail}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }

    private static void fill(Req req, Store.Address address) {
        String name = req.get("name", "").trim();
        String phone = req.get("phone", "").trim();
        String detail = req.get("address", "").trim();
        if (name.isEmpty()) {
            throw new Refusal(400, "请输入收货人");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号码");
        }
        if (detail.isEmpty()) {
            throw new Refusal(400, "请输入收货地址");
        }
        address.name = name;
        address.phone = phone;
        address.detail = detail;
    }

    private static void setDefault(Store.User user, Store.Address address, boolean isDefault) {
        if (isDefault) {
            for (Store.Address other : user.addresses) {
                other.isDefault = false;
            }
        }
        address.isDefault = isDefault;
    }

    private static Store.Address address(Store.User user, String id) {
        for (Store.Address address : user.addresses) {
            if (String.valueOf(address.id).equals(id)) {
                return address;
            }
        }
        throw new Refusal(400, "地址不存在");
    }

    /** Binds a card: type "1" 中石油 (16 digits) or "2" 中石化 (19 digits), once per user. */
    private static Object addOilCard(Req req) {
        Store.User user = req.user();
        String type = req.get("type", "");
        String cardNo = req.get("cardNo", "").replace(" ", "");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal(400, "请选择加油卡类型");
        }
        if (!cardNo.matches(type.equals("1") ? "\\d{16}" : "\\d{19}")) {
            throw new Refusal(400, "加油卡号位数不正确");
        }
        if (req.get("name", "").trim().isEmpty()) {
            throw new Refusal(400, "请输入持卡人姓名");
        }
        if (!req.get("phone", "").matches("1\\d{10}")) {
            throw new Refusal(400, "请正确输入手机号码");
        }
        synchronized (req.store()) {
            for (Store.OilCard card : user.oilCards) {
                if (card.cardNo.equals(cardNo)) {
                    throw new Refusal(400, "该油卡已绑定");
                }
            }
            Store.OilCard card = new Store.OilCard();
            card.id = req.store().nextId();
            card.cardNo = cardNo;
            card.type = type;
            card.name = req.get("name").trim();
            card.phone = req.get("phone");
            card.created = System.currentTimeMillis();
            user.oilCards.add(card);
            message(req.store(), user, "油卡绑定成功", "您的" + (type.equals("1") ? "中石油" : "中石化")
                    + "加油卡（尾号" + cardNo.substring(cardNo.length() - 4) + "）已绑定。");
        }
        return null;
    }

    /** Exchanges a catalogue recharge card for balance: the number and password must match, once. */
    private static Object exchange(Req req) {
        Store.User user = req.user();
        String cardNo = req.get("cardNo", "").replace(" ", "");
        JsonObject card = null;
        for (JsonElement element : req.catalogue().getAsJsonArray("rechargeCards")) {
            if (element.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) {
                card = element.getAsJsonObject();
            }
        }
        if (card == null || !card.get("password").getAsString().equals(req.get("password", ""))) {
            throw new Refusal(400, "卡号或密码错误");
        }
        synchronized (req.store()) {
            for (Store.User anyone : req.store().usersByPhone.values()) {
                for (Store.BalanceRecord record : anyone.balanceRecords) {
                    if (cardNo.equals(record.cardNo)) {
                        throw new Refusal(400, "该充值卡已使用");
                    }
                }
            }
            Store.BalanceRecord record = new Store.BalanceRecord();
            record.id = req.store().nextId();
            record.amount = card.get("money").getAsDouble();
            record.title = "充值卡兑换";
            record.cardNo = cardNo;
            record.time = System.currentTimeMillis();
            user.balance += record.amount;
            user.balanceRecords.add(record);
            message(req.store(), user, "余额到账", "充值卡 " + cardNo + " 已兑换，余额增加 "
                    + String.format("%.2f", record.amount) + " 元。");
        }
        return null;
    }

    private static void message(Store store, Store.User user, String title, String content) {
        Store.Message message = new Store.Message();
        message.id = store.nextId();
        message.title = title;
        message.content = content;
        message.time = System.currentTimeMillis();
        user.messages.add(message);
    }

    private static Map<String, Object> notice(Store.Notice notice) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(notice.id));
        item.put("title", notice.title);
        return item;
    }

}
