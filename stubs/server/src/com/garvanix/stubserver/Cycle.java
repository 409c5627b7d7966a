package com.garvanix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The 圈子 tab: its banner articles and advert strip, the media accounts and what the signed-in
 * user follows of them, the articles of those follows, likes, and reservations of lives.
 *
 * <p>Collections: "mediaUsers" (id, name, logo), "follows" (subscriberId follows befocusUserId;
 * focusType 0 a media account, 1 a user), "adverts" (an advert slot's pictures, by code),
 * "articleLikes" (userId, articleId) and "reminds" (userId reserved liveId, type "1" a live).
 * Article rows of every list carry contentInfoId = the article id, a live's current playStatus and
 * startTime (from "lives"), and remindId when the signed-in user reserved that live.
 */
final class Cycle {
    private Cycle() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "api/article/banner", request -> {
            long channel = request.getLong("channelId", -1);
            Set<Long> channels = channel < 0 ? null : channelTree(store, channel);
            String type = request.get("contentType");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : articleRows(store, request, a -> true)) {
                if ((channels == null || channels.contains(num(row, "channelId")))
                        && (!isTrue(request.get("banner")) || flag(row, "banner"))
                        && (!isTrue(request.get("hot")) || flag(row, "hot"))
                        && (!isTrue(request.get("top")) || flag(row, "top"))
                        && (type == null || num(row, "contentType") == Long.parseLong(type))) {
                    found.add(row);
                }
            }
            return found;
        });

        server.on("GET", "api/advert", request -> {
            String code = request.need("code");
            return store.where("adverts", a -> code.equals(a.get("code").getAsString()));
        });

        server.on("GET", "api/media/list", request ->
                Store.page(store.all("mediaUsers"), request.getInt("page", 1), request.getInt("pageSize", 20)));

        server.on("GET", "api/focus/list", request -> {
            long user = id(Accounts.needUser(store, request));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : follows(store, user)) rows.add(followRow(store, follow));
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("GET", "api/focus/articles", request -> {
            long user = id(Accounts.needUser(store, request));
            Set<Long> followed = new HashSet<>();
            for (JsonObject follow : follows(store, user)) followed.add(num(follow, "befocusUserId"));
            long one = request.getLong("userId", -1);
            // Narrowed to one account only among those followed; an account not followed lists nothing.
            if (one >= 0) followed.retainAll(Set.of(one));
            List<JsonObject> rows = articleRows(store, request, a -> followed.contains(num(a, "mediaUserId")));
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("POST", "api/article/like", request -> {
            long articleId = request.getLong("articleId", -1);
            JsonObject article = store.byId("articles", articleId);
            if (article == null) throw new StubServer.Fail(404, "内容不存在");
            synchronized (store) {
                article.addProperty("upCount", num(article, "upCount") + 1);
            }
            // A signed-in reader's like is also kept for their list of liked articles.
            JsonObject user = Accounts.signedIn(store, request);
            if (user != null && store.first("articleLikes", l -> num(l, "userId") == id(user)
                    && num(l, "articleId") == articleId) == null) {
                JsonObject like = new JsonObject();
                like.addProperty("userId", id(user));
                like.addProperty("articleId", articleId);
                like.addProperty("createTime", System.currentTimeMillis());
                store.insert("articleLikes", like);
            }
            return true;
        });

        server.on("POST", "api/remind/add", request -> {
            long user = id(Accounts.needUser(store, request));
            long liveId = request.getLong("liveId", -1);
            if (store.byId("lives", liveId) == null) throw new StubServer.Fail(404, "直播不存在");
            if (reminder(store, user, liveId) != null) throw new StubServer.Fail(1, "已经预约无需再次预约");
            JsonObject remind = new JsonObject();
            remind.addProperty("userId", user);
            remind.addProperty("liveId", liveId);
            remind.addProperty("type", request.get("type") == null ? "1" : request.get("type"));
            remind.addProperty("createTime", System.currentTimeMillis());
            return num(store.insert("reminds", remind), "id");
        });
    }

    /**
     * Copies of the articles that pass the test (on the stored record), as list rows for the
     * request's reader, newest first. Pages of their own (agreements, contentType 0) are no rows.
     */
    static List<JsonObject> articleRows(Store store, StubServer.Request request, Predicate<JsonObject> test) {
        JsonObject user = Accounts.signedIn(store, request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : store.where("articles", a -> num(a, "contentType") != 0 && test.test(a))) {
            rows.add(articleRow(store, user, article));
        }
        rows.sort(Comparator.comparingLong((JsonObject a) -> num(a, "publishTime")).reversed());
        return rows;
    }

    /** One article as a list row for the reader (null: signed out); see the class comment. */
    static JsonObject articleRow(Store store, JsonObject user, JsonObject article) {
        JsonObject row = article.deepCopy();
        row.addProperty("contentInfoId", num(article, "id"));
        if (article.has("liveId")) {
            long liveId = num(article, "liveId");
            JsonObject live = store.byId("lives", liveId);
            if (live != null) {
                row.add("playStatus", live.get("playStatus"));
                row.add("startTime", live.get("startTime"));
            }
            JsonObject remind = user == null ? null : reminder(store, id(user), liveId);
            if (remind != null) row.addProperty("remindId", num(remind, "id"));
        }
        return row;
    }

    /** The channel's id with the ids of all channels below it. */
    static Set<Long> channelTree(Store store, long channel) {
        Set<Long> ids = new HashSet<>();
        ids.add(channel);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : store.all("channels")) {
                if (c.has("parentId") && ids.contains(num(c, "parentId")) && ids.add(num(c, "id"))) grew = true;
            }
        }
        return ids;
    }

    private static JsonObject reminder(Store store, long user, long liveId) {
        return store.first("reminds", r -> num(r, "userId") == user && num(r, "liveId") == liveId);
    }

    /** The user's follow records, newest first (Store.insert puts new records in front). */
    private static List<JsonObject> follows(Store store, long user) {
        return store.where("follows", f -> num(f, "subscriberId") == user);
    }

    /** A follow record as the Media row the app reads, with the followed account's name and logo. */
    private static JsonObject followRow(Store store, JsonObject follow) {
        JsonObject row = new JsonObject();
        long followed = num(follow, "befocusUserId");
        row.addProperty("id", num(follow, "id"));
        row.addProperty("subscriberId", num(follow, "subscriberId"));
        row.addProperty("befocusUserId", followed);
        row.addProperty("focusType", num(follow, "focusType"));
        if (num(follow, "focusType") == 1) {
            JsonObject user = store.byId("users", followed);
            if (user != null) {
                row.add("name", user.get("nickName"));
                row.add("logo", user.get("profilePicture"));
            }
        } else {
            JsonObject media = store.byId("mediaUsers", followed);
            if (media != null) {
                row.add("name", media.get("name"));
                row.add("logo", media.get("logo"));
            }
        }
        return row;
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean isTrue(String param) {
        return "true".equals(param);
    }
}
