package com.garvanix.stubserver;

import com.google.gson.JsonObject;

/** The content side: the theme and article details (the agreements are articles 9 and 10). */
final class Content {
    private Content() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.on("GET", "api/theme", request -> store.first("themes", t -> t.get("active").getAsBoolean()));
        server.on("GET", "api/info/detail", request -> {
            JsonObject article = store.byId("articles", request.getLong("id", -1));
            if (article == null) throw new StubServer.Fail(404, "内容不存在");
            return Reading.detail(store, request, article);
        });
    }
}
