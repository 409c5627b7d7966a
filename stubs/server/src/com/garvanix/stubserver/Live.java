package com.garvanix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lives: their details, the stored history of their chat topics, messages, likes and viewers,
 * the chat's stickers and gifts, and the goods shown beside them. The live chat itself goes through
 * an MQTT broker (moquette) that this class starts on a free loopback port: what sendMsg accepts is
 * stored and published there, and the like and viewer counts are published on the live's UPVOTER
 * and ONLINE topics.
 */
public final class Live {
    private static String mqttUrl;
    /** "clientId topic" of each subscription the broker took, for tests to wait until a client listens. */
    private static final Set<String> subscriptions = ConcurrentHashMap.newKeySet();

    private Live() {
    }

    /** The address of the broker that the last started server runs, "tcp://127.0.0.1:PORT". */
    public static String mqttUrl() {
        return mqttUrl;
    }

    /** Whether the broker's client clientId has subscribed to topic. */
    public static boolean subscribed(String clientId, String topic) {
        return subscriptions.contains(clientId + " " + topic);
    }

    static void register(StubServer server) {
        Store store = server.store;
        Server broker = startBroker();

        // The live as the signed-in reader sees it: whether its content is among their favourites,
        // whether they paid for it (an order on its content that the pay provider reported paid),
        // and their reservation of it.
        server.on("GET", "api/live/detail", request -> {
            JsonObject live = live(store, request.getLong("id", -1)).deepCopy();
            JsonObject user = Accounts.signedIn(store, request);
            long userId = user == null ? -1 : user.get("id").getAsLong();
            long content = live.has("contentInfoId") ? live.get("contentInfoId").getAsLong() : -1;
            long id = live.get("id").getAsLong();
            live.addProperty("isCollect", store.first("favorites", f -> f.get("userId").getAsLong() == userId
                    && f.get("articleId").getAsLong() == content) != null);
            live.addProperty("pay", store.first("payOrders", o -> Cycle.flag(o, "paid")
                    && o.get("userId").getAsLong() == userId && o.get("articleId").getAsLong() == content) != null);
            JsonObject remind = store.first("reminds", r -> r.get("userId").getAsLong() == userId
                    && r.get("liveId").getAsLong() == id);
            if (remind != null) live.add("remindId", remind.get("id"));
            return live;
        });

        // Newest first, page counting from 0: Store.insert puts each new message at the front.
        server.on("GET", "api/live/history", request -> {
            String topic = request.need("topic");
            List<JsonObject> messages = store.where("liveMessages", m -> topic.equals(m.get("topic").getAsString()));
            int page = request.getInt("page", 0);
            int size = request.getInt("pageSize", 20);
            JsonArray rows = new JsonArray();
            for (int i = page * size; i >= 0 && i < Math.min(messages.size(), (page + 1) * size); i++) {
                JsonObject row = new JsonObject();
                // The seed writes a message as an object, the app posts it as JSON text: msg is text.
                JsonElement msg = messages.get(i).get("msg");
                row.addProperty("msg", msg.isJsonObject() ? msg.toString() : msg.getAsString());
                rows.add(row);
            }
            return rows;
        });

        server.on("POST", "api/live/message", request -> {
            Accounts.needUser(store, request);
            JsonObject live = live(store, request.getLong("liveId", -1));
            String text = request.need("message");
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (!message.has("content") || message.get("content").getAsString().trim().isEmpty()) {
                throw new StubServer.Fail(400, "请输入评论内容");
            }
            String topic = live.get("id").getAsLong() + "TG";
            JsonObject stored = new JsonObject();
            stored.addProperty("topic", topic);
            stored.addProperty("msg", text);
            store.insert("liveMessages", stored);
            publish(broker, topic, text);
            return null;
        });

        // What the chat offers: the stickers of its input and the gifts of its gift sheet.
        server.on("GET", "api/live/stickers", request -> store.all("stickers"));
        server.on("GET", "api/live/presents", request -> store.all("presents"));

        server.on("POST", "api/live/upvoter", request -> count(store, broker, request, "likeB", "UPVOTER"));
        server.on("POST", "api/live/online", request -> count(store, broker, request, "onlineB", "ONLINE"));

        // type 3: the goods of a live; type 2: of a brand or goods class.
        server.on("GET", "api/shop/goods", request -> {
            long owner = request.getLong("id", -1);
            int type = request.getInt("type", 0);
            List<JsonObject> goods = store.where("goods", g -> g.get("ownerType").getAsInt() == type && g.get("ownerId").getAsLong() == owner);
            return Store.page(goods, request.getInt("page", 1), request.getInt("pageSize", 10));
        });
    }

    private static JsonObject live(Store store, long id) {
        JsonObject live = store.byId("lives", id);
        if (live == null) throw new StubServer.Fail(404, "直播不存在");
        return live;
    }

    /** Raises one of the live's counters and publishes the new count as a MessageDetail's content. */
    private static Object count(Store store, Server broker, StubServer.Request request, String field, String topic) {
        JsonObject live = live(store, request.getLong("liveId", -1));
        long count;
        synchronized (live) {
            count = (live.has(field) ? live.get(field).getAsLong() : 0) + 1;
            live.addProperty(field, count);
        }
        JsonObject message = new JsonObject();
        message.addProperty("contentType", topic.toLowerCase());
        message.addProperty("content", String.valueOf(count));
        publish(broker, live.get("id").getAsLong() + topic, message.toString());
        return null;
    }

    private static void publish(Server broker, String topic, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build(), "stubserver");
    }

    /** Any client may connect with any name and key; nothing is kept on disk or sent elsewhere. */
    private static Server startBroker() {
        try {
            int port;
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            Properties config = new Properties();
            config.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
            config.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
            config.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
            config.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
            config.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
            config.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
            Server broker = new Server();
            broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "subscriptions";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage message) {
                    subscriptions.add(message.getClientID() + " " + message.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            }));
            mqttUrl = "tcp://127.0.0.1:" + port;
            return broker;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
