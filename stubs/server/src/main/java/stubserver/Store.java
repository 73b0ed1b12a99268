package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server stand-in's state, kept in memory only (a restart starts empty).
 *
 * Plain classes with public fields in neutral names; routes map them to the app's models.
 * - User: phone, password, token (issued by register/login; only issued tokens are accepted),
 *   points (int), balance (yuan), inviter (the inviting user's phone or ""), nickname, headImg,
 *   sex, birthday, created, and the user's own lists: oilCards, addresses, coupons, oilOrders,
 *   mallOrders, pointRecords, balanceRecords, messages.
 * - OilCard, Address, Coupon, OilOrder, MallOrder, PointRecord, BalanceRecord, Message: one item
 *   of a user's list; Notice: shared by all users ({@link #notices}).
 * Conventions: every item has an id from {@link #nextId()} (unique over the whole Store, so an id
 * alone finds the item); times are epoch milliseconds (routes convert where a model wants seconds
 * or text); money is yuan as double; order status here is 0 = unpaid when created, 1 = paid, and
 * routes map it to the app's codes ("0" 待支付, "2" 已支付, "3" 支付超时 once the pay window has
 * passed; "1" is 支付中 to the app, so never send the Store value as it is); coupon status "0"
 * usable, "1" used, "2" expired, "3" frozen.
 * Thread safety: maps and lists are concurrent; a route that reads and then changes several
 * things (e.g. pays with points) does it inside synchronized (req.store()) { ... }.
 * Areas add the fields they need to these classes (small, additive edits).
 */
public class Store {

    public static class User {
        public long id;
        public String phone;
        public String password;
        public String token;
        public int points;
        public double balance;
        public String inviter = "";
        public String nickname = "";
        public String headImg = "";
        public String sex = "";
        public String birthday = "";
        public long created;
        public final List<OilCard> oilCards = new CopyOnWriteArrayList<>();
        public final List<Address> addresses = new CopyOnWriteArrayList<>();
        public final List<Coupon> coupons = new CopyOnWriteArrayList<>();
        public final List<OilOrder> oilOrders = new CopyOnWriteArrayList<>();
        public final List<MallOrder> mallOrders = new CopyOnWriteArrayList<>();
        public final List<PointRecord> pointRecords = new CopyOnWriteArrayList<>();
        public final List<BalanceRecord> balanceRecords = new CopyOnWriteArrayList<>();
        public final List<Message> messages = new CopyOnWriteArrayList<>();
    }

    public static class OilCard {
        public long id;
        public String cardNo;
        /** Issuer as the app sends it: "1" PetroChina (16 digits), "2" Sinopec (19 digits). */
        public String type;
        public String name;
        public String phone;
        public long created;
    }

    public static class Address {
        public long id;
        public String name;
        public String phone;
        public String province;
        public String city;
        public String district;
        public String detail;
        public boolean isDefault;
        public long created;
    }

    public static class Coupon {
        public long id;
        public String title;
        public double money;
        /** The least order amount it applies to (0 = any). */
        public double minAmount;
        /** Kind of coupon ("0", "1", "2") as the coupon models read it. */
        public String type = "0";
        public String goodsName = "";
        public String months = "";
        public String status = "0";
        public long expires;
        public long created;
    }

    public static class OilOrder {
        public long id;
        public String orderNo;
        /** "recharge" (one face value) or "package" (monthly plan). */
        public String kind;
        public long cardId;
        public String cardNo;
        public String goodsId;
        public String goodsName;
        /** Face value per month. */
        public double money;
        public int months = 1;
        /** What the user pays, after discount and coupon. */
        public double payMoney;
        public long couponId;
        public int status;
        public String payType = "";
        public long created;
        public long paid;
    }

    public static class MallOrder {
        public long id;
        public String orderNo;
        public String goodsId;
        public String goodsName;
        public String img;
        /** The chosen specs as the app sent them (JSON text). */
        public String specs = "";
        public int num = 1;
        public double money;
        public int points;
        public long addressId;
        public String addressName = "";
        public String addressPhone = "";
        public String address = "";
        /** For goods delivered to an oil card (downOrderOilCard). */
        public long cardId;
        public String cardNo = "";
        public String remark = "";
        public String payType = "";
        public int status;
        public int sendStatus;
        public String postid = "";
        public long created;
        public long paid;
    }

    public static class PointRecord {
        public long id;
        /** Signed: earned > 0, spent < 0. */
        public int amount;
        public String title;
        public long time;
    }

    public static class BalanceRecord {
        public long id;
        /** Signed: recharged > 0, spent < 0. */
        public double amount;
        public String title;
        public String cardNo = "";
        public long time;
    }

    public static class Message {
        public long id;
        public String title;
        public String content;
        public boolean read;
        public long time;
    }

    public static class Notice {
        public long id;
        public String title;
        public String content;
        public long time;
    }

    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    /** The last SMS code per phone and type ("phone/type"). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** "phone/type" of codes that checkCode accepted and register or updatepwd has not used yet. */
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A new order number: prefix, date and time, and a serial, e.g. "Y20261217083000" + "1001". */
    public String newOrderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    public User byPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    /** The user holding this token, or null for an empty or unknown one. */
    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : usersByPhone.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** Creates the user with a fresh token. The caller checks that the phone is free. */
    public synchronized User addUser(String phone, String password, String inviter) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.password = password;
        user.inviter = inviter == null ? "" : inviter;
        user.created = System.currentTimeMillis();
        user.token = newToken();
        usersByPhone.put(phone, user);
        return user;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A fresh 6-digit code for this phone and type; it replaces the one before. */
    public String newCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        return code;
    }

    /** The last code sent to this phone for this type, or null (tests read it here). */
    public String code(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /**
     * True when the code is the last one sent to this phone for some type; that phone and type
     * then count as verified until {@link #takeVerified} uses them.
     */
    public boolean checkCode(String phone, String code) {
        boolean ok = false;
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().startsWith(phone + "/") && e.getValue().equals(code)) {
                verified.put(e.getKey(), Boolean.TRUE);
                ok = true;
            }
        }
        return ok;
    }

    /** Uses up a verified code of this phone and type: true once per accepted checkCode. */
    public boolean takeVerified(String phone, String type) {
        if (verified.remove(phone + "/" + type) == null) {
            return false;
        }
        codes.remove(phone + "/" + type);
        return true;
    }

    /** Adds points to the user (takes them when negative) with the record of why; returns the record. */
    public PointRecord addPoints(User user, int amount, String title) {
        PointRecord record = new PointRecord();
        record.id = nextId();
        record.amount = amount;
        record.title = title;
        record.time = System.currentTimeMillis();
        user.points += amount;
        user.pointRecords.add(record);
        return record;
    }

    public Notice addNotice(String title, String content) {
        Notice notice = new Notice();
        notice.id = nextId();
        notice.title = title;
        notice.content = content;
        notice.time = System.currentTimeMillis();
        notices.add(notice);
        return notice;
    }

    /** The list's items newest first (a copy, for answers). */
    public static <T> List<T> newestFirst(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        java.util.Collections.reverse(copy);
        return copy;
    }
}
