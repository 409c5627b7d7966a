package com.garvanix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The 政企通 tab: member companies and industries, publishing a project article, the city shop's
 * front page, and the activities with their join count.
 *
 * <p>Collections: "companies" (a Company with the "city" and "industry" names it is filed under),
 * "industries", "shopBrands" and "shopClasses" (Brand; their goods are "goods" rows with ownerType
 * 2 and ownerId the brand's or class's id), "shopBanners" (Goods), "activities" (Activityes with
 * "place": "banner" or "center" for the banner screen's slots, "list" for the list).
 * Published projects become "articles" rows of contentType 8 that api/info/list filters by city,
 * projectProp, industry and year.
 */
final class Home {
    private Home() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "api/company/list", request -> {
            String city = request.get("city");
            String industry = request.get("industry");
            List<JsonObject> found = store.where("companies", c ->
                    (city == null || city.equals(text(c, "city"))) && (industry == null || industry.equals(text(c, "industry"))));
            return Store.page(found, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("GET", "api/industry/list", request -> store.all("industries"));

        server.on("POST", "api/info/add", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long channelId = request.getLong("channelId", -1);
            if (channelId < 0) throw new StubServer.Fail(400, "请选择频道");
            String title = request.get("title");
            if (title == null || title.trim().isEmpty()) throw new StubServer.Fail(400, "请输入标题");
            String content = request.get("content");
            if (content == null || content.trim().isEmpty()) throw new StubServer.Fail(400, "请输入内容");
            String imgs = request.get("imgs");
            JsonObject article = new JsonObject();
            article.addProperty("channelId", channelId);
            article.addProperty("channelName", request.get("channelName"));
            // 8: a project document, as the 招商引资 and 资质证件 lists ask for (cid 8).
            article.addProperty("contentType", 8);
            article.addProperty("navTitle", title.trim());
            article.addProperty("subTitle", title.trim());
            article.addProperty("contentText", content.trim());
            // navImg must not be null for the list rows: the first uploaded image, or none.
            article.addProperty("navImg", imgs == null ? "" : imgs.split(",")[0]);
            article.addProperty("attachments", request.get("attachments"));
            article.addProperty("year", request.get("year"));
            article.addProperty("province", request.get("province"));
            article.addProperty("city", request.get("city"));
            article.addProperty("industry", request.get("industry"));
            article.addProperty("projectProp", request.getLong("projectProp", 0));
            article.addProperty("projectType", request.getInt("projectType", 0));
            article.addProperty("mediaUserId", user.get("id").getAsLong());
            article.addProperty("mediaUserName", text(user, "nickName"));
            article.addProperty("publishTime", System.currentTimeMillis());
            article.addProperty("viewCount", 0);
            article.addProperty("upCount", 0);
            article.addProperty("comment", true);
            store.insert("articles", article);
            article.addProperty("contentInfoId", article.get("id").getAsLong());
            return true;
        });

        server.on("GET", "api/shop/home", request -> {
            JsonObject shop = new JsonObject();
            shop.add("brandList", array(store.all("shopBrands")));
            shop.add("classList", array(store.all("shopClasses")));
            shop.add("bannerList", array(store.all("shopBanners")));
            return shop;
        });

        server.on("GET", "api/activity/banner", request -> {
            JsonObject data = new JsonObject();
            data.add("banner", array(store.where("activities", a -> "banner".equals(text(a, "place")))));
            data.add("center", array(store.where("activities", a -> "center".equals(text(a, "place")))));
            return data;
        });

        // The screen asks once, without a page: the whole list is the one page.
        server.on("GET", "api/activity/list", request ->
                Store.page(store.where("activities", a -> "list".equals(text(a, "place"))), 1, Integer.MAX_VALUE));

        server.on("POST", "api/activity/join", request -> {
            JsonObject activity = store.byId("activities", request.getLong("id", -1));
            if (activity == null) throw new StubServer.Fail(404, "活动不存在");
            synchronized (store) {
                activity.addProperty("clickNum", (activity.has("clickNum") ? activity.get("clickNum").getAsLong() : 0) + 1);
            }
            return true;
        });
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(o);
        return array;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
