package com.garvanix.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.garvanix.stubserver.Cycle.num;

/**
 * Reading content: what a reader does with an article (comments and replies, favourites, follows,
 * history), the extras of an article's detail (its comment count and whether the reader paid for
 * it), a topic's articles, and paying for paid content.
 *
 * <p>Collections: "comments" (articleId, parentId 0 for a top-level comment or the comment it
 * answers, commentatorId and the commenter's name and picture copied from "users"),
 * "favorites" (userId, articleId; the record id the app sees is the article id, see
 * ENDPOINTS.md), "histories" (articleId, deviceId, userId when signed in), "follows" (shared with
 * Cycle) and "payOrders" (userId, articleId, method, paid). An order is made unpaid; only the pay
 * provider's notice (stub/pay/notify, which no app screen calls) marks it paid.
 */
final class Reading {
    private Reading() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.on("POST", "api/article/history/add", request -> {
            JsonObject article = article(store, request.getLong("articleId", -1));
            synchronized (store) {
                article.addProperty("viewCount", num(article, "viewCount") + 1);
            }
            JsonObject user = Accounts.signedIn(store, request);
            JsonObject history = new JsonObject();
            history.addProperty("articleId", num(article, "id"));
            history.addProperty("deviceId", request.get("deviceId"));
            if (user != null) history.addProperty("userId", num(user, "id"));
            history.addProperty("createTime", System.currentTimeMillis());
            store.insert("histories", history);
            return true;
        });

        server.on("GET", "api/article/history/list", request -> {
            JsonObject user = Accounts.needUser(store, request);
            // Newest first (Store.insert puts new records in front), each article once.
            Set<Long> seen = new HashSet<>();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.where("histories", h -> num(h, "userId") == num(user, "id"))) {
                JsonObject article = store.byId("articles", num(h, "articleId"));
                if (article != null && seen.add(num(article, "id"))) rows.add(Cycle.articleRow(store, user, article));
            }
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("GET", "api/article/comment/list", request -> {
            long articleId = request.getLong("articleId", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : comments(store, articleId)) {
                JsonObject row = c.deepCopy();
                row.addProperty("recallNum", store.where("comments", r -> num(r, "parentId") == num(c, "id")).size());
                rows.add(row);
            }
            return rows;
        });

        server.on("GET", "api/article/comment/mine", request -> {
            JsonObject user = Accounts.needUser(store, request);
            List<JsonObject> mine = store.where("comments", c -> num(c, "commentatorId") == num(user, "id"));
            mine.sort(Comparator.comparingLong((JsonObject c) -> num(c, "commentTime")).reversed());
            return Store.page(mine, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("POST", "api/article/comment/add", request -> {
            JsonObject user = Accounts.needUser(store, request);
            JsonObject article = article(store, request.getLong("articleId", -1));
            String text = request.get("comment") == null ? "" : request.get("comment").trim();
            if (text.isEmpty()) throw new StubServer.Fail(1, "请输入评论内容");
            if (article.has("comment") && !Cycle.flag(article, "comment")) throw new StubServer.Fail(1, "该内容不允许评论");
            long parentId = request.getLong("parentId", 0);
            if (parentId != 0) {
                JsonObject parent = store.byId("comments", parentId);
                if (parent == null || num(parent, "articleId") != num(article, "id")) {
                    throw new StubServer.Fail(404, "评论不存在");
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("articleId", num(article, "id"));
            comment.addProperty("articleTitle", request.get("articleTitle"));
            comment.addProperty("parentId", parentId);
            comment.addProperty("comment", text);
            comment.addProperty("commentatorId", num(user, "id"));
            comment.add("commentatorName", user.get("nickName"));
            comment.add("commentatorImg", user.get("profilePicture"));
            comment.addProperty("commentTime", System.currentTimeMillis());
            return num(store.insert("comments", comment), "id");
        });

        server.on("POST", "api/article/comment/delete", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long id = request.getLong("id", -1);
            JsonObject comment = store.byId("comments", id);
            if (comment == null) throw new StubServer.Fail(404, "评论不存在");
            if (num(comment, "commentatorId") != num(user, "id")) throw new StubServer.Fail(403, "只能删除自己的评论");
            // Its replies go with it: they answer a comment that is no longer there.
            store.remove("comments", c -> num(c, "id") == id || num(c, "parentId") == id);
            return true;
        });

        server.on("GET", "api/article/favorite/status", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long articleId = request.getLong("articleId", -1);
            return favorite(store, user, articleId) == null ? -1L : articleId;
        });

        server.on("POST", "api/article/favorite/add", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long articleId = num(article(store, request.getLong("articleId", -1)), "id");
            if (favorite(store, user, articleId) != null) throw new StubServer.Fail(1, "已经收藏过了");
            JsonObject favorite = new JsonObject();
            favorite.addProperty("userId", num(user, "id"));
            favorite.addProperty("articleId", articleId);
            favorite.addProperty("createTime", System.currentTimeMillis());
            store.insert("favorites", favorite);
            return articleId;
        });

        server.on("POST", "api/article/favorite/remove", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long articleId = request.getLong("id", -1);
            if (!store.remove("favorites", f -> num(f, "userId") == num(user, "id") && num(f, "articleId") == articleId)) {
                throw new StubServer.Fail(404, "收藏不存在");
            }
            return true;
        });

        server.on("GET", "api/article/favorite/list", request -> {
            JsonObject user = Accounts.needUser(store, request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : store.where("favorites", f -> num(f, "userId") == num(user, "id"))) {
                JsonObject article = store.byId("articles", num(f, "articleId"));
                if (article == null) continue;
                JsonObject row = Cycle.articleRow(store, user, article);
                row.addProperty("favroteId", num(article, "id"));
                rows.add(row);
            }
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("GET", "api/article/like/list", request -> {
            JsonObject user = Accounts.needUser(store, request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : store.where("articleLikes", l -> num(l, "userId") == num(user, "id"))) {
                JsonObject article = store.byId("articles", num(l, "articleId"));
                if (article != null) rows.add(Cycle.articleRow(store, user, article));
            }
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("GET", "api/focus/status", request -> {
            JsonObject user = Accounts.needUser(store, request);
            JsonObject follow = follow(store, user, request.getLong("userId", -1), request.getInt("type", 0));
            return follow == null ? -1L : num(follow, "id");
        });

        server.on("POST", "api/focus/add", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long followed = request.getLong("userId", -1);
            int type = request.getInt("type", 0);
            if (store.byId(type == 1 ? "users" : "mediaUsers", followed) == null) throw new StubServer.Fail(404, "账号不存在");
            if (type == 1 && followed == num(user, "id")) throw new StubServer.Fail(1, "不能关注自己");
            if (follow(store, user, followed, type) != null) throw new StubServer.Fail(1, "已经关注过了");
            JsonObject follow = new JsonObject();
            follow.addProperty("subscriberId", num(user, "id"));
            follow.addProperty("befocusUserId", followed);
            follow.addProperty("focusType", type);
            follow.addProperty("createTime", System.currentTimeMillis());
            return num(store.insert("follows", follow), "id");
        });

        server.on("POST", "api/focus/remove", request -> {
            JsonObject user = Accounts.needUser(store, request);
            long id = request.getLong("id", -1);
            if (!store.remove("follows", f -> num(f, "id") == id && num(f, "subscriberId") == num(user, "id"))) {
                throw new StubServer.Fail(404, "关注不存在");
            }
            return true;
        });

        server.on("GET", "api/topic/articles", request -> {
            long topicId = request.getLong("topicId", -1);
            List<JsonObject> rows = Cycle.articleRows(store, request, a -> num(a, "topicId") == topicId);
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("POST", "api/pay/alipay", request -> {
            JsonObject order = order(store, request, "alipay");
            // A real Alipay app order string is signed and carries the app id and biz_content;
            // this stub gives only out_trade_no and total_amount, unsigned.
            return "out_trade_no=" + num(order, "id") + "&total_amount=" + order.get("amount").getAsString();
        });

        server.on("POST", "api/pay/wxpay", request -> {
            JsonObject order = order(store, request, "wxpay");
            JsonObject pay = new JsonObject();
            // WeChat Pay's app request needs the merchant's appid and partnerid and a sign over
            // these fields; this stub fills them with the fixed text "stub", so only prepayid,
            // noncestr and timestamp vary.
            pay.addProperty("appid", "stub");
            pay.addProperty("partnerid", "stub");
            pay.addProperty("prepayid", String.valueOf(num(order, "id")));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", String.valueOf(num(order, "id")));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "stub");
            return pay.toString();
        });

        // The pay provider's notice that an order was paid: no screen of the app calls it.
        server.on("POST", "stub/pay/notify", request -> {
            // Alipay and WeChat Pay send signed payment notices; this stub marks the order paid on
            // the id alone, with no signature or amount check.
            JsonObject order = store.byId("payOrders", request.getLong("id", -1));
            if (order == null) throw new StubServer.Fail(404, "订单不存在");
            synchronized (store) {
                order.addProperty("paid", true);
            }
            return true;
        });
    }

    /**
     * The article as its detail screen reads it: the stored record with its current comment count,
     * whether the signed-in reader has a paid order for it, favours it and follows its author.
     */
    static JsonObject detail(Store store, StubServer.Request request, JsonObject article) {
        JsonObject detail = article.deepCopy();
        detail.addProperty("commentCount", comments(store, num(article, "id")).size());
        JsonObject user = Accounts.signedIn(store, request);
        detail.addProperty("pay", user != null && store.first("payOrders", o -> Cycle.flag(o, "paid")
                && num(o, "userId") == num(user, "id") && num(o, "articleId") == num(article, "id")) != null);
        // The reader's own favourite and follow, which a video's comment tab reads from the detail.
        detail.addProperty("isCollect", user != null && favorite(store, user, num(article, "id")) != null);
        detail.addProperty("isFollow", user != null && follow(store, user, num(article, "mediaUserId"), 0) != null);
        return detail;
    }

    private static JsonObject article(Store store, long id) {
        JsonObject article = store.byId("articles", id);
        if (article == null) throw new StubServer.Fail(404, "内容不存在");
        return article;
    }

    /** An article's comments, replies included, oldest first. */
    private static List<JsonObject> comments(Store store, long articleId) {
        List<JsonObject> list = store.where("comments", c -> num(c, "articleId") == articleId);
        list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "commentTime")).thenComparingLong(c -> num(c, "id")));
        return list;
    }

    private static JsonObject favorite(Store store, JsonObject user, long articleId) {
        return store.first("favorites", f -> num(f, "userId") == num(user, "id") && num(f, "articleId") == articleId);
    }

    private static JsonObject follow(Store store, JsonObject user, long followed, int type) {
        return store.first("follows", f -> num(f, "subscriberId") == num(user, "id")
                && num(f, "befocusUserId") == followed && num(f, "focusType") == type);
    }

    /** A new unpaid order of the signed-in user for paid content (order: the article id). */
    private static JsonObject order(Store store, StubServer.Request request, String method) {
        JsonObject user = Accounts.needUser(store, request);
        JsonObject article = article(store, request.getLong("order", -1));
        if (!article.has("payAmount") || article.get("payAmount").getAsDouble() <= 0) {
            throw new StubServer.Fail(1, "该内容无需购买");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", num(user, "id"));
        order.addProperty("articleId", num(article, "id"));
        order.addProperty("method", method);
        order.add("amount", article.get("payAmount"));
        order.addProperty("paid", false);
        order.addProperty("createTime", System.currentTimeMillis());
        return store.insert("payOrders", order);
    }
}
