package stubserver.routes;

import static stubserver.routes.Json.one;

import stubserver.Refusal;
import stubserver.Req;
import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the mine tab, the oil and mall order lists, points and coupons: they read
 * the signed-in user's items in the Store (orders are created by the home and mall routes) and
 * answer in the field names of the mine models.
 * Store order status 0 (unpaid) shows as "0", or "3" (timed out) once {@link #PAY_MINUTES} have
 * passed; status 1 (paid) shows as "2". A paid recharge is credited at once; a paid package
 * credits one month's face value every 30 days.
 */
public class MineOrderRoutes {

    static final int PAGE_SIZE = 10;
    static final long PAY_MINUTES = 30;
    static final long MONTH = 30L * 24 * 3600 * 1000;

    public static void register(StubServer s) {
        s.on("/hykweb/mine/oilCard", MineOrderRoutes::mine);
        s.on("/hykweb/mine/allRedPackage", MineOrderRoutes::allCoupons);
        s.on("/hykweb/mine/redPackage", MineOrderRoutes::usableCoupons);
        s.on("/hykweb/mine/userPoint", MineOrderRoutes::points);
        s.on("/hykweb/msg/newTitle", MineOrderRoutes::newMessage);
        s.on("/hykweb/mine/allOrder", MineOrderRoutes::oilOrders);
        s.on("/hykweb/mine/allSuccessOrder", MineOrderRoutes::cardOrders);
        s.on("/hykweb/order/seeOrder", MineOrderRoutes::oilOrder);
        s.on("/hykweb/order/delete", MineOrderRoutes::deleteOilOrder);
        s.on("/hykweb/shop/allOrder", MineOrderRoutes::mallOrders);
        s.on("/hykweb/shop/delete", MineOrderRoutes::deleteMallOrder);
    }

    static String time(long millis) {
        return millis <= 0 ? null : Json.date("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** The order status as the app reads it: "0" unpaid, "2" paid, "3" timed out. */
    static String orderStatus(int status, long created) {
        if (status == 1) {
            return "2";
        }
        return System.currentTimeMillis() - created > PAY_MINUTES * 60 * 1000 ? "3" : "0";
    }

    /** Months of a paid package credited so far (all of them for a plain recharge). */
    static int creditedMonths(Store.OilOrder o) {
        if (o.status != 1) {
            return 0;
        }
        if (!"package".equals(o.kind)) {
            return o.months;
        }
        return (int) Math.min(o.months, 1 + (System.currentTimeMillis() - o.paid) / MONTH);
    }

    /** "1" once everything paid for has been credited to the card. */
    static String oilStatus(Store.OilOrder o) {
        return o.status == 1 && creditedMonths(o) >= o.months ? "1" : "0";
    }

    static <T> List<T> page(List<T> items, Req req) {
        int page = Math.max(1, req.getInt("currPage", 1));
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    static boolean usable(Store.Coupon c) {
        return "0".equals(c.status) && c.expires > System.currentTimeMillis();
    }

    /** The least months of a package that the coupon needs (0 = any). */
    static int months(Store.Coupon c) {
        try {
            return c.months == null || c.months.isEmpty() ? 0 : Integer.parseInt(c.months);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    // ---- mine tab: cards, points, balance, coupon count (MineModel) ----

    static Object mine(Req req) {
        Store.User user = req.user();
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> cards = new ArrayList<>();
        double end = 0, ready = 0;
        for (Store.OilCard card : user.oilCards) {
            double total = 0, credited = 0;
            for (Store.OilOrder o : user.oilOrders) {
                if (o.cardId == card.id && o.status == 1) {
                    total += o.money * o.months;
                    credited += o.money * creditedMonths(o);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(card.id));
            item.put("oliCardNo", card.cardNo);
            item.put("name", card.name);
            item.put("oilType", card.type);
            item.put("money", total);
            item.put("waitMoney", total - credited);
            item.put("ydzMoney", credited);
            item.put("sjdzMoney", credited);
            item.put("surplusAdd", total - credited);
            cards.add(item);
            end += credited;
            ready += total - credited;
        }
        int coupons = 0;
        for (Store.Coupon c : user.coupons) {
            if (usable(c)) {
                coupons++;
            }
        }
        answer.put("point", user.points);
        answer.put("countRedPackage", coupons);
        answer.put("sign", user.oilCards.isEmpty() ? "0" : "1");
        answer.put("accountBalance", user.balance);
        answer.put("list", cards);
        answer.put("userEndMoney", end);
        answer.put("userReadyMoney", ready);
        return answer;
    }

    // ---- coupons (CouponsListModel) ----

    static Map<String, Object> coupon(Store.Coupon c, boolean fits) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(c.id));
        item.put("title", c.title);
        item.put("money", c.money);
        item.put("goodsName", c.goodsName);
        item.put("redType", c.type);
        item.put("months", c.months);
        item.put("minAmount", c.minAmount);
        item.put("status", "0".equals(c.status) && !usable(c) ? "2" : c.status);
        item.put("overTimeStr", c.expires / 1000);
        item.put("noUse", fits);
        return item;
    }

    static Object allCoupons(Req req) {
        List<Map<String, Object>> items = new ArrayList<>();
        int size = 0;
        for (Store.Coupon c : Store.newestFirst(req.user().coupons)) {
            items.add(coupon(c, usable(c)));
            size += usable(c) ? 1 : 0;
        }
        Map<String, Object> answer = one("list", items);
        answer.put("size", size);
        return answer;
    }

    /**
     * The usable coupons of the kind asked for (redType, or "2" for any order); noUse is true for
     * those that fit the order amount (minAmount) and the package's months, and size counts them.
     */
    static Object usableCoupons(Req req) {
        Store.User user = req.user();
        String redType = req.get("redType", "0");
        double amount = req.getDouble("minAmount", 0);
        int months = req.getInt("months", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        int size = 0;
        for (Store.Coupon c : Store.newestFirst(user.coupons)) {
            if (!usable(c) || !(redType.equals(c.type) || "2".equals(c.type))) {
                continue;
            }
            boolean fits = c.minAmount <= amount && months >= months(c);
            items.add(coupon(c, fits));
            size += fits ? 1 : 0;
        }
        Map<String, Object> answer = one("list", items);
        answer.put("size", size);
        return answer;
    }

    // ---- points (MineIntegralModel) and the newest message (MessageNewModel) ----

    static Object points(Req req) {
        Store.User user = req.user();
        List<Map<String, Object>> records = new ArrayList<>();
        for (Store.PointRecord r : Store.newestFirst(user.pointRecords)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("pointReason", r.title);
            item.put("createDate", time(r.time));
            item.put("point", r.amount);
            records.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("point", user.points);
        answer.put("pointList", records);
        return answer;
    }

    static Object newMessage(Req req) {
        Store.User user = req.user();
        Map<String, Object> answer = new LinkedHashMap<>();
        int unread = 0;
        String title = "";
        for (Store.Message m : user.messages) {
            title = m.title;
            unread += m.read ? 0 : 1;
        }
        answer.put("title", title);
        answer.put("count", unread);
        return answer;
    }

    // ---- oil orders (OrderListModel, OrderDetailsModel) ----

    static Map<String, Object> oilOrderItem(Store.User user, Store.OilOrder o) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderNo", o.orderNo);
        item.put("goodsName", o.goodsName);
        item.put("goodsType", "package".equals(o.kind) ? "0" : "1");
        item.put("orderStatus", orderStatus(o.status, o.created));
        item.put("oilStatus", oilStatus(o));
        item.put("cardNo", o.cardNo);
        item.put("amt", o.money * o.months);
        for (Store.OilCard card : user.oilCards) {
            if (card.id == o.cardId) {
                item.put("cardName", card.name);
            }
        }
        return item;
    }

    /** status -1: all orders; 0: paid and still being credited; 1: paid and fully credited. */
    static Object oilOrders(Req req) {
        Store.User user = req.user();
        int status = req.getInt("status", -1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.OilOrder o : Store.newestFirst(user.oilOrders)) {
            if (status == -1 || (o.status == 1 && oilStatus(o).equals(String.valueOf(status)))) {
                items.add(oilOrderItem(user, o));
            }
        }
        return one("list", page(items, req));
    }

    /** The paid orders of one of the user's cards (oilCardId). */
    static Object cardOrders(Req req) {
        Store.User user = req.user();
        String cardId = req.get("oilCardId", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.OilOrder o : Store.newestFirst(user.oilOrders)) {
            if (o.status == 1 && String.valueOf(o.cardId).equals(cardId)) {
                items.add(oilOrderItem(user, o));
            }
        }
        return one("list", page(items, req));
    }

    static Store.OilOrder findOilOrder(Store.User user, String orderNo) {
        for (Store.OilOrder o : user.oilOrders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw new Refusal(404, "订单不存在");
    }

    static Object oilOrder(Req req) {
        Store.User user = req.user();
        Store.OilOrder o = findOilOrder(user, req.get("orderNo", ""));
        Map<String, Object> answer = oilOrderItem(user, o);
        answer.put("payMoney", o.payMoney);
        double redMoney = 0;
        for (Store.Coupon c : user.coupons) {
            if (c.id == o.couponId) {
                redMoney = c.money;
            }
        }
        answer.put("redMoney", redMoney);
        answer.put("createDate", time(o.created));
        answer.put("payDate", time(o.paid));
        return answer;
    }

    /** Only timed-out and fully credited orders may be deleted, as the list offers. */
    static Object deleteOilOrder(Req req) {
        Store.User user = req.user();
        Store.OilOrder o = findOilOrder(user, req.get("orderNo", ""));
        if (!"3".equals(orderStatus(o.status, o.created)) && !"1".equals(oilStatus(o))) {
            throw new Refusal(400, "该订单不能删除");
        }
        user.oilOrders.remove(o);
        return null;
    }

    // ---- mall orders (MallOrderListModel) ----

    /** sendStatus -1: all orders; 0/1/2: paid orders waiting for delivery, sent, completed. */
    static Object mallOrders(Req req) {
        Store.User user = req.user();
        int sendStatus = req.getInt("sendStatus", -1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.MallOrder o : Store.newestFirst(user.mallOrders)) {
            if (sendStatus != -1 && (o.status != 1 || o.sendStatus != sendStatus)) {
                continue;
            }
            boolean actual = o.address != null && !o.address.isEmpty();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(o.id));
            item.put("orderno", o.orderNo);
            item.put("img", req.url(o.img));
            item.put("goodsName", o.goodsName);
            item.put("goodsType", actual ? "1" : "0");
            item.put("goodsTypeStr", actual ? "实物商品" : "虚拟商品");
            item.put("status", orderStatus(o.status, o.created));
            item.put("sendStatus", String.valueOf(o.sendStatus));
            item.put("createDate", time(o.created));
            item.put("pointPay", o.points);
            item.put("money", o.money);
            items.add(item);
        }
        return one("list", page(items, req));
    }

    /** Only timed-out and completed orders may be deleted, as the list offers. */
    static Object deleteMallOrder(Req req) {
        Store.User user = req.user();
        String orderNo = req.get("orderNo", "");
        for (Store.MallOrder o : user.mallOrders) {
            if (o.orderNo.equals(orderNo)) {
                if (!"3".equals(orderStatus(o.status, o.created)) && !(o.status == 1 && o.sendStatus == 2)) {
                    throw new Refusal(400, "该订单不能删除");
                }
                user.mallOrders.remove(o);
                return null;
            }
        }
        throw new Refusal(404, "订单不存在");
    }
}
