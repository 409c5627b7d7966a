package com.garvanix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 我的 (me) tab: the user centre's counters, a user's or media account's page, reservations,
 * the user's notices and their read state, private messages, the message settings, feedback, and the placeholder result of MockApi. Every list is the signed-in
 * user's own: records carry the owner's id as "userId".
 */
final class Me {
    private Me() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        registerChat(server);

        // Counts what the reading and cycle areas store for this user: follows (by subscriberId),
        // favourites, article likes and live reservations.
        server.on("GET", "api/user/center", request -> {
            long me = userId(store, request);
            JsonObject sum = new JsonObject();
            sum.addProperty("focusCount", store.where("follows", o -> o.has("subscriberId") && o.get("subscriberId").getAsLong() == me).size());
            sum.addProperty("favCount", store.where("favorites", o -> owned(o, me)).size());
            sum.addProperty("likeCount", store.where("articleLikes", o -> owned(o, me)).size());
            sum.addProperty("subCount", store.where("reminds", o -> owned(o, me)).size());
            return sum;
        });

        // A user's or a media account's page (their ids do not overlap): what they published
        // (Home stores a user's own articles under mediaUserId too), their fans and follows.
        server.on("GET", "api/user/detail", request -> {
            long id = request.getLong("userId", -1);
            JsonObject user = store.byId("users", id);
            JsonObject media = user == null ? store.byId("mediaUsers", id) : null;
            if (user == null && media == null) throw new StubServer.Fail(404, "用户不存在");
            int type = user != null ? 1 : 0;
            List<JsonObject> published = store.where("articles", a -> Cycle.num(a, "mediaUserId") == id);
            long up = 0;
            for (JsonObject a : published) up += Cycle.num(a, "upCount");
            JsonObject detail = new JsonObject();
            detail.add("address", user != null ? user.get("address") : null);
            detail.add("synopsis", user != null ? user.get("present") : media.get("synopsis"));
            detail.addProperty("publishCount", published.size());
            detail.addProperty("focusCount", store.where("follows", f -> Cycle.num(f, "subscriberId") == id).size());
            detail.addProperty("fansCount", store.where("follows", f -> Cycle.num(f, "befocusUserId") == id
                    && Cycle.num(f, "focusType") == type).size());
            detail.addProperty("upCount", up);
            return detail;
        });

        server.on("GET", "api/user/articles", request -> {
            long id = request.getLong("userId", -1);
            return Store.page(Cycle.articleRows(store, request, a -> Cycle.num(a, "mediaUserId") == id),
                    request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        // One row per reservation: the live's article, with id the reservation's (what cancel takes).
        server.on("GET", "api/remind/list", request -> {
            JsonObject user = Accounts.needUser(store, request);
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject remind : store.where("reminds", r -> owned(r, user.get("id").getAsLong()))) {
                long liveId = Cycle.num(remind, "liveId");
                JsonObject article = store.first("articles", a -> Cycle.num(a, "liveId") == liveId);
                if (article == null) continue;
                JsonObject row = Cycle.articleRow(store, user, article);
                row.add("id", remind.get("id"));
                rows.add(row);
            }
            return Store.page(rows, request.getInt("page", 1), request.getInt("pageSize", 20));
        });

        server.on("POST", "api/remind/cancel", request -> {
            long me = userId(store, request);
            long id = request.getLong("id", -1);
            long liveId = request.getLong("liveId", -1);
            if (!store.remove("reminds", r -> owned(r, me)
                    && (liveId >= 0 ? Cycle.num(r, "liveId") == liveId : Cycle.num(r, "id") == id))) {
                throw new StubServer.Fail(404, "预约不存在");
            }
            return true;
        });

        // The user's notices, newest first (insert puts new ones first), with the unread count.
        server.on("GET", "api/notify/list", request -> {
            long me = userId(store, request);
            List<JsonObject> mine = store.where("notifications", o -> owned(o, me));
            JsonArray list = new JsonArray();
            int unread = 0;
            for (JsonObject n : mine) {
                list.add(n);
                if (n.get("alread").getAsInt() == 0) unread++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("notReadNum", unread);
            data.add("appMessageNotificationList", list);
            return data;
        });

        server.on("POST", "api/notify/read", request -> {
            long me = userId(store, request);
            JsonObject notice = store.byId("notifications", request.getLong("id", -1));
            if (notice == null || !owned(notice, me)) throw new StubServer.Fail(404, "通知不存在");
            notice.addProperty("alread", request.getInt("status", 1));
            return true;
        });

        server.on("GET", "api/mock", request -> {
            JsonObject result = store.first("mockResults", o -> true);
            if (result == null) throw new StubServer.Fail(404, "没有数据");
            return result;
        });

        server.on("POST", "api/feedback", request -> {
            String content = request.need("content").trim();
            if (content.isEmpty()) throw new StubServer.Fail(400, "请输入反馈内容");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("deviceId", request.get("deviceId"));
            feedback.addProperty("type", request.getInt("type", 1));
            feedback.addProperty("content", content);
            JsonObject user = Accounts.signedIn(store, request);
            if (user != null) feedback.addProperty("userId", user.get("id").getAsLong());
            feedback.addProperty("time", System.currentTimeMillis());
            store.insert("feedbacks", feedback);
            return true;
        });

        // Only the settings the user has stored are answered; the app keeps its defaults for the rest.
        server.on("GET", "api/setting/list", request -> {
            long me = userId(store, request);
            JsonArray list = new JsonArray();
            for (String key : request.need("keys").split(",")) {
                JsonObject setting = setting(store, me, key.trim());
                if (setting != null) {
                    JsonObject view = new JsonObject();
                    view.add("settingKey", setting.get("settingKey"));
                    view.add("settingValue", setting.get("settingValue"));
                    list.add(view);
                }
            }
            return list;
        });

        server.on("POST", "api/setting", request -> {
            long me = userId(store, request);
            String key = request.need("key");
            int value = request.getInt("value", -1);
            if (value != 0 && value != 1) throw new StubServer.Fail(400, "设置值不正确");
            JsonObject setting = setting(store, me, key);
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("userId", me);
                setting.addProperty("settingKey", key);
                store.insert("settings", setting);
            }
            setting.addProperty("settingValue", String.valueOf(value));
            return true;
        });
    }

    /**
     * 私信 (ChartApi): messages in "charts", each with both sides' names and pictures copied in as
     * they were when sent, and messageStatus 0 until its receiver opens the conversation. A
     * conversation is every message between two users: the app itself sends a reply to a media
     * account (type 1) as type 0, so the type labels a message but does not split a conversation.
     */
    static void registerChat(StubServer server) {
        Store store = server.store;

        server.on("GET", "api/chart/group", request -> {
            long me = userId(store, request);
            Map<Long, JsonObject> groups = new LinkedHashMap<>();
            // Newest first (insert puts new messages first), so the first one met is the last said.
            for (JsonObject message : store.where("charts", m -> between(m, me))) {
                long other = other(message, me);
                JsonObject group = groups.get(other);
                if (group == null) {
                    group = view(message, me);
                    group.addProperty("notReadNum", 0);
                    groups.put(other, group);
                }
                if (unreadFor(message, me)) group.addProperty("notReadNum", group.get("notReadNum").getAsInt() + 1);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            return list;
        });

        server.on("POST", "api/chart/add", request -> {
            JsonObject sender = Accounts.needUser(store, request);
            JsonObject receiver = store.byId("users", request.getLong("receiverId", -1));
            if (receiver == null) throw new StubServer.Fail(404, "用户不存在");
            if (receiver.get("id").getAsLong() == sender.get("id").getAsLong()) throw new StubServer.Fail(400, "不能和自己聊天");
            String content = request.need("content").trim();
            if (content.isEmpty()) throw new StubServer.Fail(400, "请输入内容");
            JsonObject message = new JsonObject();
            message.add("senderId", sender.get("id"));
            message.add("senderName", sender.get("nickName"));
            message.add("senderImg", sender.get("profilePicture"));
            message.add("receiverId", receiver.get("id"));
            message.add("receiverName", receiver.get("nickName"));
            message.add("receiverImg", receiver.get("profilePicture"));
            message.addProperty("messageContent", content);
            message.addProperty("messageType", request.getInt("messageType", 0));
            message.addProperty("messageTime", System.currentTimeMillis());
            message.addProperty("messageStatus", 0);
            store.insert("charts", message);
            return true;
        });

        server.on("POST", "api/chart/delete", request -> {
            long me = userId(store, request);
            long id = request.getLong("id", -1);
            JsonObject message = store.byId("charts", id);
            if (message == null) throw new StubServer.Fail(404, "消息不存在");
            if (message.get("senderId").getAsLong() != me) throw new StubServer.Fail(403, "只能删除自己发送的消息");
            store.remove("charts", m -> m.get("id").getAsLong() == id);
            return true;
        });

        server.on("GET", "api/chart/count", request -> {
            long me = userId(store, request);
            int status = request.getInt("status", 0);
            return store.where("charts", m -> m.get("receiverId").getAsLong() == me
                    && m.get("messageStatus").getAsInt() == status).size();
        });

        server.on("GET", "api/chart/relate", request -> {
            long me = userId(store, request);
            long a = request.getLong("senderId", -1);
            long b = request.getLong("receiverId", -1);
            if (a != me && b != me) throw new StubServer.Fail(403, "无权查看该会话");
            return conversation(store, me, a == me ? b : a);
        });

        server.on("GET", "api/chart/relate/mine", request ->
                conversation(store, userId(store, request), request.getLong("receiverId", -1)));
    }

    /** The messages between me and other, oldest first; those sent to me are read from now on. */
    private static JsonArray conversation(Store store, long me, long other) {
        List<JsonObject> messages = store.where("charts", m -> between(m, me) && other(m, me) == other);
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = messages.get(i);
            JsonObject shown = view(message, me);
            if (unreadFor(message, me)) message.addProperty("messageStatus", 1);
            list.add(shown);
        }
        return list;
    }

    /** A message as the viewer sees it: isFormer 0 when the viewer sent it, 1 when received. */
    private static JsonObject view(JsonObject message, long me) {
        JsonObject copy = message.deepCopy();
        copy.addProperty("isFormer", message.get("senderId").getAsLong() == me ? 0 : 1);
        return copy;
    }

    private static boolean between(JsonObject message, long me) {
        return message.get("senderId").getAsLong() == me || message.get("receiverId").getAsLong() == me;
    }

    private static long other(JsonObject message, long me) {
        long sender = message.get("senderId").getAsLong();
        return sender == me ? message.get("receiverId").getAsLong() : sender;
    }

    private static boolean unreadFor(JsonObject message, long me) {
        return message.get("receiverId").getAsLong() == me && message.get("messageStatus").getAsInt() == 0;
    }

    private static JsonObject setting(Store store, long me, String key) {
        return store.first("settings", s -> owned(s, me) && key.equals(s.get("settingKey").getAsString()));
    }

    private static long userId(Store store, StubServer.Request request) {
        return Accounts.needUser(store, request).get("id").getAsLong();
    }

    private static boolean owned(JsonObject record, long userId) {
        return record.has("userId") && record.get("userId").getAsLong() == userId;
    }
}
