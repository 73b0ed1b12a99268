package stubserver.routes;

import static stubserver.routes.Json.aliPay;
import static stubserver.routes.Json.array;
import static stubserver.routes.Json.lianLianPay;
import static stubserver.routes.Json.money;
import static stubserver.routes.Json.one;
import static stubserver.routes.Json.str;
import static stubserver.routes.Json.wxPay;

import com.google.gson.JsonArray;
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
 * The mall: categories, goods and their details from the catalogue ("mallCategories",
 * "mallGoods", "mallBanners", "freeCardOffer"), orders in the user's mall orders (status 0 unpaid
 * when placed), the default address from the user's addresses, and the pay requests of a mall
 * order. Cash pay ways only hand out a pay request (the pay services are stand-ins that never
 * settle); points pay settles at once with the user's points and refuses when they are short.
 * Goods pay ways are bits: 1 cash, 2 points, 4 points plus cash (3, 5, 6, 7 combine them).
 */
public class MallRoutes {

    public static void register(StubServer s) {
        s.on("/hykweb/shop/banner", req -> list(req, "mallBanners", MallRoutes::banner));
        s.on("/hykweb/shop/allCategory", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : array(req, "mallCategories")) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("keystr", str(e.getAsJsonObject(), "id"));
                type.put("valuestr", str(e.getAsJsonObject(), "name"));
                list.add(type);
            }
            return one("list", list);
        });
        s.on("/hykweb/shop/allMallGoodsToAndroid", req -> list(req, "mallGoods", MallRoutes::goodsItem));
        s.on("/hykweb/shop/allGoodsByCategoryById", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : array(req, "mallGoods")) {
                if (str(e.getAsJsonObject(), "category").equals(req.get("id", ""))) {
                    list.add(goodsItem(req, e.getAsJsonObject()));
                }
            }
            return one("list", list);
        });
        s.on("/hykweb/shop/seeMallGoods", req -> one("pandaMallGoods", details(req, goods(req, req.get("id", "")))));
        s.on("/hykweb/shop/seeMallGoods/qyyk", req -> {
            for (JsonElement e : array(req, "mallGoods")) {
                if (e.getAsJsonObject().has("qyyk")) {
                    return one("pandaMallGoods", details(req, e.getAsJsonObject()));
                }
            }
            throw new Refusal(400, "商品不存在");
        });
        s.on("/hykweb/mine/getOneAddress", req -> {
            Store.User user = req.user();
            Store.Address chosen = null;
            for (Store.Address a : user.addresses) {
                if (chosen == null || (a.isDefault && !chosen.isDefault)) {
                    chosen = a;
                }
            }
            if (chosen == null) {
                return null;
            }
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("id", String.valueOf(chosen.id));
            address.put("name", chosen.name);
            address.put("phone", chosen.phone);
            address.put("address", MineRoutes.text(chosen));
            return one("pandaAddress", address);
        });
        s.on("/hykweb/shop/downOrder", req -> placeOrder(req, goods(req, req.get("goodsId", "")), false));
        s.on("/hykweb/shop/downOrderOilCard", req -> placeOrder(req, goods(req, req.get("goodsId", "")), true));
        s.on("/hykweb/shop/seeOrder", req -> one("mallOrder", orderView(req, order(req))));
        s.on("/hykweb/f/web/oil/oilPage", req -> {
            req.user();
            JsonObject offer = req.catalogue().getAsJsonObject("freeCardOffer");
            JsonObject card = goods(req, str(offer, "goodsId"));
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("mallGoodsId", str(card, "id"));
            view.put("goodsName", str(card, "goodsName"));
            view.put("img", req.url(str(card, "img")));
            view.put("money", money(num(card, "prices") + num(card, "freight")));
            view.put("content", str(offer, "content"));
            return one("pandaOilCard", view);
        });
        s.on("/hykweb/f/web/payShop/createShopOrder", req -> {
            Store.MallOrder order = payable(req, true);
            return lianLianPay(req, order.orderNo, order.money, order.goodsName, "hykweb/f/web/payShop/notify");
        });
        s.on("/hykweb/f/web/payShop/createShopOrderAliPay", req -> {
            Store.MallOrder order = payable(req, true);
            return aliPay(req, order.orderNo, order.money, order.goodsName, "hykweb/f/web/payShop/notify");
        });
        s.on("/hykweb/f/web/payShop/createShopOrderWxPay", req -> {
            Store.MallOrder order = payable(req, true);
            return wxPay(req, "panda-mall", order.orderNo, order.money);
        });
        s.on("/hykweb/f/web/payShop/createShopOrderPoint", req -> {
            synchronized (req.store()) {
                Store.MallOrder order = payable(req, false);
                Store.User user = req.user();
                if (order.money > 0) {
                    throw new Refusal(400, "该订单需在线支付");
                }
                if (user.points < order.points) {
                    throw new Refusal(400, "积分不足");
                }
                order.paid = req.store().addPoints(user, -order.points, "积分兑换 " + order.goodsName).time;
                order.status = 1;
                order.payType = "积分";
                return null;
            }
        });
    }

    private interface Item {
        Object view(Req req, JsonObject item);
    }

    private static Map<String, Object> list(Req req, String key, Item item) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : array(req, key)) {
            list.add(item.view(req, e.getAsJsonObject()));
        }
        return one("list", list);
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static Object banner(Req req, JsonObject b) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("img", req.url(str(b, "img")));
        view.put("url", req.url(str(b, "url")));
        view.put("title", str(b, "title"));
        return view;
    }

    private static JsonObject goods(Req req, String id) {
        for (JsonElement e : array(req, "mallGoods")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(400, "商品不存在");
    }

    /** A goods as the mall lists show it (HomeMallModel.Mall). */
    static Map<String, Object> goodsItem(Req req, JsonObject g) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", str(g, "id"));
        view.put("goodsName", str(g, "goodsName"));
        for (String key : new String[]{"prices", "pointPay", "cashPointPoint", "cashPointCash"}) {
            view.put(key, num(g, key));
        }
        view.put("payWay", (int) num(g, "payWay"));
        view.put("viewpic", req.url(str(g, "img")));
        return view;
    }

    /** A goods with its details (MallDetailsModel.MallDetails); attr is the specs as JSON text. */
    private static Map<String, Object> details(Req req, JsonObject g) {
        Map<String, Object> view = goodsItem(req, g);
        view.remove("viewpic");
        for (String key : new String[]{"goodsTitle", "introcture", "mess", "labels", "goodsType", "category"}) {
            view.put(key, str(g, key));
        }
        for (String key : new String[]{"money", "freight", "goodsPoint"}) {
            view.put(key, num(g, key));
        }
        view.put("stock", (int) num(g, "stock"));
        view.put("img", req.url(str(g, "img")));
        JsonArray specs = new JsonArray();
        JsonArray attrs = g.has("attr") ? g.getAsJsonArray("attr") : new JsonArray();
        for (int i = 0; i < attrs.size(); i++) {
            JsonObject attr = attrs.get(i).getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement v : attr.getAsJsonArray("values")) {
                JsonObject value = new JsonObject();
                value.addProperty("attrId", str(g, "id") + "-" + i);
                value.addProperty("attrName", str(attr, "attrName"));
                value.addProperty("attrValue", v.getAsString());
                values.add(value);
            }
            JsonObject spec = new JsonObject();
            spec.addProperty("attrName", str(attr, "attrName"));
            spec.add("pandaMallGoodsAttrValuesVoList", values);
            specs.add(spec);
        }
        view.put("attr", specs.toString());
        return view;
    }

    /**
     * Places an order of num goods: checks the stock, the pay way (one of the goods' bits), the
     * address (physical goods) and the specs (one offered value per spec of the goods).
     */
    private static Map<String, Object> placeOrder(Req req, JsonObject g, boolean oilCard) {
        Store.User user = req.user();
        int num = req.getInt("num", 0);
        if (num < 1 || num > (int) num(g, "stock")) {
            throw new Refusal(400, "购买数量有误");
        }
        boolean card = "5".equals(str(g, "category"));
        if (oilCard != card) {
            throw new Refusal(400, oilCard ? "该商品不是油卡" : "油卡请从办卡页下单");
        }
        int payWay = oilCard ? 1 : req.getInt("payWay", 0);
        if ((payWay != 1 && payWay != 2 && payWay != 4) || ((int) num(g, "payWay") & payWay) == 0) {
            throw new Refusal(400, "该商品不支持此支付方式");
        }
        Store.MallOrder order = new Store.MallOrder();
        if (!"1".equals(str(g, "goodsType"))) {
            Store.Address address = null;
            for (Store.Address a : user.addresses) {
                if (String.valueOf(a.id).equals(req.get("addressId"))) {
                    address = a;
                }
            }
            if (address == null) {
                throw new Refusal(400, "请选择收货地址");
            }
            order.addressId = address.id;
            order.addressName = address.name;
            order.addressPhone = address.phone;
            order.address = MineRoutes.text(address);
            order.money = num(g, "freight");
        }
        order.specs = specs(g, req.get("mall_attr_name", "[]"));
        if (payWay == 1) {
            order.money += num(g, "prices") * num;
        } else if (payWay == 2) {
            order.points = (int) num(g, "pointPay") * num;
        } else {
            order.points = (int) num(g, "cashPointPoint") * num;
            order.money += num(g, "cashPointCash") * num;
        }
        order.id = req.store().nextId();
        order.orderNo = req.store().newOrderNo("M");
        order.goodsId = str(g, "id");
        order.goodsName = str(g, "goodsName");
        order.img = str(g, "img");
        order.num = num;
        order.remark = req.get("remark", "");
        order.created = System.currentTimeMillis();
        user.mallOrders.add(order);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", String.valueOf(order.id));
        view.put("orderno", order.orderNo);
        return one("pandaMallOrder", view);
    }

    /** The chosen specs as sent: one offered value for each spec of the goods. */
    private static String specs(JsonObject g, String sent) {
        JsonArray chosen;
        try {
            chosen = new com.google.gson.Gson().fromJson(sent, JsonArray.class);
        } catch (RuntimeException e) {
            throw new Refusal(400, "规格有误");
        }
        JsonArray attrs = g.has("attr") ? g.getAsJsonArray("attr") : new JsonArray();
        for (JsonElement c : chosen) {
            boolean offered = false;
            for (JsonElement a : attrs) {
                JsonObject attr = a.getAsJsonObject();
                if (str(attr, "attrName").equals(str(c.getAsJsonObject(), "attrName"))) {
                    offered = c.getAsJsonObject().getAsJsonArray("attrValue").size() == 1
                            && attr.getAsJsonArray("values").contains(c.getAsJsonObject().getAsJsonArray("attrValue").get(0));
                }
            }
            if (!offered) {
                throw new Refusal(400, "规格有误");
            }
        }
        if (chosen.size() != attrs.size()) {
            throw new Refusal(400, "请选择规格");
        }
        return chosen.toString();
    }

    private static Store.MallOrder order(Req req) {
        for (Store.MallOrder o : req.user().mallOrders) {
            if (String.valueOf(o.id).equals(req.get("id"))) {
                return o;
            }
        }
        throw new Refusal(400, "订单不存在");
    }

    /** The user's order by "id", still unpaid and within its 30 minutes. */
    private static Store.MallOrder payable(Req req, boolean cash) {
        Store.MallOrder order = order(req);
        if (order.status != 0) {
            throw new Refusal(400, "订单已支付");
        }
        if ("3".equals(MineOrderRoutes.orderStatus(order.status, order.created))) {
            throw new Refusal(400, "订单已超时，请重新下单");
        }
        if (cash && order.money <= 0) {
            throw new Refusal(400, "该订单请用积分兑换");
        }
        return order;
    }

    /** A mall order as the checkout and the order details read it (MallOrderCheckStandModel). */
    static Map<String, Object> orderView(Req req, Store.MallOrder o) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", String.valueOf(o.id));
        view.put("orderno", o.orderNo);
        view.put("money", money(o.money));
        view.put("goodsName", o.goodsName);
        view.put("num", String.valueOf(o.num));
        view.put("img", req.url(o.img));
        view.put("wltype", o.postid.isEmpty() ? "" : "yunda");
        view.put("wltypeStr", o.postid.isEmpty() ? "" : "韵达快递");
        view.put("postid", o.postid);
        view.put("addressName", o.addressName);
        view.put("address", o.address);
        view.put("addressPhone", o.addressPhone);
        view.put("pointPay", (double) o.points);
        view.put("mallPoint", o.points);
        view.put("sysTime", System.currentTimeMillis() / 1000);
        view.put("createTime", o.created / 1000);
        view.put("mallAttrName", o.specs);
        view.put("createDateStr", MineOrderRoutes.time(o.created));
        view.put("payDateStr", o.paid == 0 ? "" : MineOrderRoutes.time(o.paid));
        view.put("payTypeStr", o.payType);
        view.put("status", MineOrderRoutes.orderStatus(o.status, o.created));
        view.put("sendStatus", String.valueOf(o.sendStatus));
        view.put("remark", o.remark);
        return view;
    }
}
