package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import stubserver.Refusal;
import stubserver.Req;
import stubserver.StubServer;

/**
 * Server stand-in routes of the find area: news (find.model.NewsModel, OneNewModel), the
 * activities centre (ActivitiesCenterModel) and today's oil price (OilPriceModel), all read from
 * the catalogue keys "news", "activities" and "oilPrices".
 */
public class FindRoutes {

    /** Items per page of allNews and wondefulImgAll (currPage starts at 1). */
    static final int PAGE_SIZE = 5;

    public static void register(StubServer s) {
        s.on("/hykweb/find/allNews", req -> list(req, page(req, news(req)), FindRoutes::toNews));
        s.on("/hykweb/find/getOneNews", req -> {
            for (JsonElement item : news(req)) {
                if (item.getAsJsonObject().get("id").getAsString().equals(req.get("id", ""))) {
                    return Json.one("list", toNews(item.getAsJsonObject(), req));
                }
            }
            throw new Refusal(400, "资讯不存在");
        });
        s.on("/hykweb/find/wondefulImgAll", req -> list(req, page(req, activities(req)), FindRoutes::toActivity));
        // The running activities, for the welfare tab.
        s.on("/hykweb/find/wondefulImg", req -> {
            List<JsonElement> running = new ArrayList<>();
            for (JsonElement item : activities(req)) {
                if (!item.getAsJsonObject().get("over").getAsBoolean()) {
                    running.add(item);
                }
            }
            return list(req, running, FindRoutes::toActivity);
        });
        // Each activity's own page, which its url points at.
        for (JsonElement item : s.catalogue().getAsJsonArray("activities")) {
            JsonObject activity = item.getAsJsonObject();
            s.on(activityPage(activity), req -> StubServer.Page.html(activity.get("title").getAsString(),
                    activity.get("body").getAsString()));
        }
        s.on("/hykweb/find/oilPrice", req -> {
            String prov = req.get("prov", "");
            JsonObject prices = req.catalogue().getAsJsonObject("oilPrices");
            if (!prices.has(prov)) {
                throw new Refusal(400, "暂无该省份油价");
            }
            JsonObject price = prices.getAsJsonObject(prov);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("prov", prov);
            for (String grade : new String[]{"p98", "p95", "p92", "p0"}) {
                answer.put(grade, price.get(grade).getAsString());
            }
            answer.put("time", price.get("time").getAsString());
            return answer;
        });
    }

    private static JsonArray news(Req req) {
        return req.catalogue().getAsJsonArray("news");
    }

    private static JsonArray activities(Req req) {
        return req.catalogue().getAsJsonArray("activities");
    }

    /** The items of page currPage (1 when absent or below 1); past the last page, none. */
    private static List<JsonElement> page(Req req, JsonArray all) {
        int from = (Math.max(req.getInt("currPage", 1), 1) - 1) * PAGE_SIZE;
        List<JsonElement> items = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            items.add(all.get(i));
        }
        return items;
    }

    private static Map<String, Object> list(Req req, List<JsonElement> items, BiFunction<JsonObject, Req, Map<String, Object>> toModel) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(toModel.apply(item.getAsJsonObject(), req));
        }
        return Json.one("list", list);
    }

    /** NewsModel.News: id, ico, title, content (HTML), createDateStr. */
    private static Map<String, Object> toNews(JsonObject item, Req req) {
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("id", item.get("id").getAsString());
        news.put("ico", req.url(item.get("ico").getAsString()));
        news.put("title", item.get("title").getAsString());
        news.put("content", item.get("content").getAsString());
        news.put("createDateStr", item.get("date").getAsString());
        return news;
    }

    /** ActivitiesCenterModel.ActivitiesCenter; share fields only for a shareable running one. */
    private static Map<String, Object> toActivity(JsonObject item, Req req) {
        boolean over = item.get("over").getAsBoolean();
        String url = req.url(activityPage(item));
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("wondefulImg", req.url(item.get("img").getAsString()));
        activity.put("overSign", over ? "1" : "0");
        activity.put("title", item.get("title").getAsString());
        activity.put("shareSonTitle", item.get("subTitle").getAsString());
        activity.put("url", url);
        if (!over && item.has("share") && item.get("share").getAsBoolean()) {
            activity.put("shareUrl", url);
            activity.put("shareTitle", item.get("title").getAsString());
            activity.put("shareImg", req.url(item.get("img").getAsString()));
        }
        return activity;
    }

    private static String activityPage(JsonObject activity) {
        return "hykweb/page/activity" + activity.get("id").getAsString() + ".html";
    }
}
