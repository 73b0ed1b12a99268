package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import stubserver.Refusal;
import stubserver.Req;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The web pages the app opens in its web views (UrlConfig's addresses): notices, courier info and
 * the new-user offer, built from the Store and the catalogue. Fixed pages (agreement, help, oil
 * plan) are the catalogue's "pages". The catalogue's pictures (img/...) are placeholders: one solid
 * colour each, told apart by their names.
 */
public class PageRoutes {

    public static void register(StubServer s) {
        s.on("/img/*", req -> new StubServer.Page("image/png", solidPng(400, 300, req.path().hashCode())));
        s.on("/hykweb/index/noticeList.html", req -> {
            StringBuilder body = new StringBuilder("<ul>");
            for (Store.Notice notice : Store.newestFirst(req.store().notices)) {
                body.append("<li><a href=\"notice.html?id=").append(notice.id).append("\">")
                        .append(escape(notice.title)).append("</a> ").append(Json.date("yyyy-MM-dd", notice.time)).append("</li>");
            }
            return StubServer.Page.html("官方公告", body.append("</ul>").toString());
        });
        s.on("/hykweb/index/notice.html", req -> {
            for (Store.Notice notice : req.store().notices) {
                if (String.valueOf(notice.id).equals(req.get("id"))) {
                    return StubServer.Page.html(escape(notice.title),
                            "<p>" + Json.date("yyyy-MM-dd", notice.time) + "</p><p>" + escape(notice.content) + "</p>");
                }
            }
            throw new Refusal(400, "公告不存在");
        });
        s.on("/hykweb/index/courier.html", PageRoutes::courier);
        s.on("/hykweb/index/redPacket2.html", req -> {
            JsonObject gift = req.catalogue().getAsJsonObject("newUser");
            StringBuilder body = new StringBuilder("<p>新用户注册即送：</p><ul>");
            if (gift != null && gift.has("points") && gift.get("points").getAsInt() > 0) {
                body.append("<li>").append(gift.get("points").getAsInt()).append(" 积分</li>");
            }
            if (gift != null && gift.has("coupons")) {
                for (JsonElement element : gift.getAsJsonArray("coupons")) {
                    JsonObject coupon = element.getAsJsonObject();
                    double min = coupon.has("minAmount") ? coupon.get("minAmount").getAsDouble() : 0;
                    body.append("<li>").append(escape(coupon.get("title").getAsString())).append(" ")
                            .append(coupon.get("money").getAsString()).append("元，")
                            .append(min > 0 ? "满" + coupon.get("minAmount").getAsString() + "元可用" : "无门槛")
                            .append("</li>");
                }
            }
            return StubServer.Page.html("新人活动", body.append("</ul>").toString());
        });
    }

    /** Courier info for a mall order: ?id=postid&orderno=&type=&typeStr=. */
    private static Object courier(Req req) {
        String orderNo = req.get("orderno", "");
        for (Store.User user : req.store().usersByPhone.values()) {
            for (Store.MallOrder order : user.mallOrders) {
                if (orderNo.equals(order.orderNo)) {
                    String state = order.sendStatus == 0 ? "待发货" : order.sendStatus == 1 ? "已发货" : "已签收";
                    return StubServer.Page.html("物流信息", "<p>订单号：" + escape(order.orderNo) + "</p>"
                            + "<p>商品：" + escape(order.goodsName) + "</p>"
                            + "<p>快递公司：" + escape(req.get("typeStr", "--")) + "</p>"
                            + "<p>快递单号：" + escape(order.postid.isEmpty() ? req.get("id", "--") : order.postid) + "</p>"
                            + "<p>状态：" + state + "</p>"
                            + "<p>收货人：" + escape(order.addressName) + " " + escape(order.addressPhone) + "</p>"
                            + "<p>地址：" + escape(order.address) + "</p>");
                }
            }
        }
        throw new Refusal(400, "订单不存在");
    }

    /** A PNG of one colour: a mid-tone from the seed, so white or black text on it stays readable. */
    static byte[] solidPng(int width, int height, int seed) throws IOException {
        byte[] pixel = {(byte) (64 + (seed & 0x7f)), (byte) (64 + ((seed >> 8) & 0x7f)), (byte) (64 + ((seed >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream rows = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                rows.write(0);
                for (int x = 0; x < width; x++) {
                    rows.write(pixel);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
