package stubserver.routes;

import static stubserver.routes.Json.aliPay;
import static stubserver.routes.Json.array;
import static stubserver.routes.Json.lianLianPay;
import static stubserver.routes.Json.one;
import static stubserver.routes.Json.str;
import static stubserver.routes.Json.wxPay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Refusal;
import stubserver.Req;
import stubserver.StubServer;
import stubserver.Store;

/**
 * The home page and the oil card recharge. The popup, banners, menu icons, face values
 * ("rechargeGoods") and packages ("packages", each with the "places" it shows in) come from the
 * catalogue; the scrolling notices from the Store's notices and the users' paid oil orders.
 * Recharge orders go into the user's oil orders, unpaid (status 0). The pay requests only hand out
 * what the pay services are given: those services are stand-ins that never settle an order.
 */
public class HomeRoutes {

    public static void register(StubServer s) {
        s.on("/hykweb/index/popup", req -> {
            JsonObject popup = req.catalogue().getAsJsonObject("popup");
            if (popup == null || !popup.has("appImg")) {
                return one("pandaPopup", null);
            }
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("title", str(popup, "title"));
            view.put("appImg", req.url(str(popup, "appImg")));
            view.put("url", req.url(str(popup, "url")));
            return one("pandaPopup", view);
        });
        s.on("/hykweb/index/banner", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : array(req, "banners")) {
                Map<String, Object> view = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    // Images and pages are served here; titles are text.
                    String value = field.getValue().getAsString();
                    view.put(field.getKey(), field.getKey().endsWith("Title") || field.getKey().equals("title") ? value : req.url(value));
                }
                list.add(view);
            }
            return one("list", list);
        });
        s.on("/hykweb/index/loops", HomeRoutes::loops);
        s.on("/hykweb/index/goodsNew", HomeRoutes::homeGoods);
        s.on("/hykweb/index/goods", HomeRoutes::homeGoods);
        s.on("/hykweb/details/goods", req -> {
            // type "1": the face values of an instant recharge; "0": the packages with the two
            // offers of the package page.
            if ("1".equals(req.get("type", "0"))) {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : array(req, "rechargeGoods")) {
                    list.add(e.getAsJsonObject());
                }
                return one("list1", list);
            }
            Map<String, Object> answer = one("list1", packages(req, "list"));
            answer.put("preferential", first(packages(req, "preferential")));
            answer.put("timeLimitFlag", first(packages(req, "timeLimitFlag")));
            return answer;
        });
        s.on("/hykweb/icon/findAllIcon", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : array(req, "menuIcons")) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("name", str(e.getAsJsonObject(), "name"));
                view.put("icon", req.url(str(e.getAsJsonObject(), "icon")));
                list.add(view);
            }
            return one("list", list);
        });
        s.on("/hykweb/mine/recharge", HomeRoutes::recharge);
        s.on("/hykweb/mine/packageRecharge", HomeRoutes::packageRecharge);
        s.on("/hykweb/mine/oilManager", HomeRoutes::oilPlan);
        s.on("/hykweb/f/web/pay/createOrder", req -> {
            Store.OilOrder order = payable(req);
            return lianLianPay(req, order.orderNo, order.payMoney, order.goodsName, "hykweb/f/web/pay/notify");
        });
        s.on("/hykweb/f/web/pay/createOrderAliPay", req -> {
            Store.OilOrder order = payable(req);
            return aliPay(req, order.orderNo, order.payMoney, order.goodsName, "hykweb/f/web/pay/notify");
        });
        s.on("/hykweb/f/web/pay/createOrderWxPay", req -> {
            Store.OilOrder order = payable(req);
            return wxPay(req, "panda-oil", order.orderNo, order.payMoney);
        });
        s.on("/hykweb/shop/indexGoods", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : array(req, "mallGoods")) {
                list.add(MallRoutes.goodsItem(req, e.getAsJsonObject()));
            }
            return one("list", list);
        });
    }

    /** The newest notice, the next four, and the ten newest paid oil orders of all users. */
    private static Object loops(Req req) {
        List<Store.Notice> notices = Store.newestFirst(req.store().notices);
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Object> noticeList = new ArrayList<>();
        for (int i = 0; i < notices.size() && i < 5; i++) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", String.valueOf(notices.get(i).id));
            view.put("title", notices.get(i).title);
            if (i == 0) {
                answer.put("pandaNotice", view);
            } else {
                noticeList.add(view);
            }
        }
        answer.put("pandaNoticeList", noticeList);
        List<Object[]> paid = new ArrayList<>();
        for (Store.User user : req.store().usersByPhone.values()) {
            for (Store.OilOrder o : user.oilOrders) {
                if (o.status == 1) {
                    paid.add(new Object[]{user.phone, o});
                }
            }
        }
        paid.sort(Comparator.comparingLong(p -> -((Store.OilOrder) p[1]).paid));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < paid.size() && i < 10; i++) {
            String phone = (String) paid.get(i)[0];
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("userPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            view.put("goodsId", ((Store.OilOrder) paid.get(i)[1]).goodsName);
            list.add(view);
        }
        answer.put("list", list);
        return answer;
    }

    /** The home page's offers: the new-user package, the time-limited one, the preferential one and the cash-back list. */
    private static Object homeGoods(Req req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("newPandaExclusive", first(packages(req, "newPandaExclusive")));
        answer.put("timeLimitFlag", first(packages(req, "timeLimitFlag")));
        answer.put("preferential", first(packages(req, "preferential")));
        answer.put("retrunremai", packages(req, "retrunremai"));
        return answer;
    }

    /** The packages shown in this place, as HomeModel.HomeRecharge; a time limit runs from today's start for limitHours. */
    private static List<Object> packages(Req req, String place) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : array(req, "packages")) {
            JsonObject p = e.getAsJsonObject();
            if (place != null && !p.getAsJsonArray("places").toString().contains("\"" + place + "\"")) {
                continue;
            }
            Map<String, Object> view = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : p.entrySet()) {
                if (!field.getKey().equals("places") && !field.getKey().equals("limitHours")) {
                    view.put(field.getKey(), field.getValue());
                }
            }
            if (p.has("limitHours")) {
                Calendar day = Calendar.getInstance();
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                view.put("startDate", format.format(day.getTime()));
                day.add(Calendar.HOUR_OF_DAY, p.get("limitHours").getAsInt());
                view.put("endDate", format.format(day.getTime()));
            }
            list.add(view);
        }
        return list;
    }

    private static JsonObject goods(Req req, String key, String id) {
        for (JsonElement e : array(req, key)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(400, "充值商品不存在");
    }

    /** The user's card by id; an empty id is a recharge without a card (only a package allows it). */
    private static Store.OilCard card(Store.User user, String cardId, boolean needed) {
        if (cardId.isEmpty() && !needed) {
            return null;
        }
        for (Store.OilCard card : user.oilCards) {
            if (String.valueOf(card.id).equals(cardId)) {
                return card;
            }
        }
        throw new Refusal(400, cardId.isEmpty() ? "请添加油卡" : "油卡不存在");
    }

    /** One face value onto a card: the price is the discounted one when it is set and not above the price. */
    private static Object recharge(Req req) {
        Store.User user = req.user();
        JsonObject g = goods(req, "rechargeGoods", req.get("goodsId", ""));
        Store.OilCard card = card(user, req.get("cardId", ""), true);
        double prices = Double.parseDouble(str(g, "prices"));
        double discountMoney = g.has("discountMoney") ? Double.parseDouble(str(g, "discountMoney")) : 0;
        Store.OilOrder order = newOrder(req, user, card, "recharge", g);
        order.money = Double.parseDouble(str(g, "val"));
        order.payMoney = discountMoney > 0 && discountMoney <= prices ? discountMoney : prices;
        user.oilOrders.add(order);
        return one("orderNo", order.orderNo);
    }

    /**
     * A package: stagesAmt each month for cycle months, at the package's discount (tenths; the
     * activity discount when set), less the coupon. The amount is a multiple of 100 from 100 to
     * 10000, as the recharge page allows.
     */
    private static Object packageRecharge(Req req) {
        Store.User user = req.user();
        JsonObject p = goods(req, "packages", req.get("goodsId", ""));
        Store.OilCard card = card(user, req.get("cardId", ""), false);
        int amount = req.getInt("stagesAmt", 0);
        if (amount < 100 || amount > 10000 || amount % 100 != 0) {
            throw new Refusal(400, "充值金额只能为100至10000之间100的倍数");
        }
        int cycle = Integer.parseInt(str(p, "cycle"));
        String discount = p.has("activityDiscount") && Double.parseDouble(str(p, "activityDiscount")) > 0
                ? str(p, "activityDiscount") : str(p, "discount");
        BigDecimal money = new BigDecimal(amount).multiply(new BigDecimal(cycle)).multiply(new BigDecimal(discount))
                .divide(new BigDecimal(10), BigDecimal.ROUND_CEILING);
        Store.OilOrder order = newOrder(req, user, card, "package", p);
        order.money = amount;
        order.months = cycle;
        order.payMoney = money.doubleValue();
        String redId = req.get("redpackageId", "");
        if (!redId.isEmpty()) {
            Store.Coupon coupon = null;
            for (Store.Coupon c : user.coupons) {
                if (String.valueOf(c.id).equals(redId)) {
                    coupon = c;
                }
            }
            if (coupon == null || !MineOrderRoutes.usable(coupon)
                    || "1".equals(coupon.type) || coupon.minAmount > order.payMoney || MineOrderRoutes.months(coupon) > cycle) {
                throw new Refusal(400, "优惠券不可用");
            }
            order.couponId = coupon.id;
            order.payMoney = Math.max(0.01, money.subtract(new BigDecimal(String.valueOf(coupon.money))).doubleValue());
        }
        user.oilOrders.add(order);
        return one("orderNo", order.orderNo);
    }

    private static Store.OilOrder newOrder(Req req, Store.User user, Store.OilCard card, String kind, JsonObject goods) {
        Store.OilOrder order = new Store.OilOrder();
        order.id = req.store().nextId();
        order.orderNo = req.store().newOrderNo("Y");
        order.kind = kind;
        order.cardId = card == null ? 0 : card.id;
        order.cardNo = card == null ? "" : card.cardNo;
        order.goodsId = str(goods, "id");
        order.goodsName = goods.has("goodsName") ? str(goods, "goodsName") : str(goods, "val") + "元油卡充值";
        order.status = 0;
        order.created = System.currentTimeMillis();
        return order;
    }

    /** The plan of a package: one line a month from this month on, stagesAmt each. */
    private static Object oilPlan(Req req) {
        int cycle = req.getInt("cycel", 0);
        int amount = req.getInt("stagesAmt", 0);
        if (cycle <= 0 || amount <= 0) {
            throw new Refusal(400, "请选择套餐和金额");
        }
        List<Object> plan = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 1; i <= cycle; i++) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("month", "第" + i + "个月");
            view.put("time", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            view.put("money", amount);
            plan.add(view);
            day.add(Calendar.MONTH, 1);
        }
        return one("pandaOrder", plan);
    }

    /** The user's oil order "orderNo" while it can be paid: unpaid and within the pay window. */
    private static Store.OilOrder payable(Req req) {
        Store.User user = req.user();
        for (Store.OilOrder o : user.oilOrders) {
            if (o.orderNo.equals(req.get("orderNo", ""))) {
                if (!"0".equals(MineOrderRoutes.orderStatus(o.status, o.created))) {
                    throw new Refusal(400, "订单已支付或已超时");
                }
                return o;
            }
        }
        throw new Refusal(400, "订单不存在");
    }

    private static Object first(List<Object> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
