package com.garvanix.stubserver;

import com.google.gson.JsonObject;

/** What the start needs: the splash adverts, the channel list that names the tabs, the version notice. */
final class Start {
    private Start() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.on("GET", "api/ad/splash", request -> store.all("splashAds"));
        server.on("GET", "api/channel/list", request -> store.all("channels"));
        // The newest notice of the platform; the app compares its version name with its own.
        server.on("GET", "api/version", request -> {
            int platform = request.getInt("platform", 1);
            JsonObject newest = null;
            for (JsonObject notice : store.where("versions", v -> v.get("platform").getAsInt() == platform)) {
                if (newest == null || notice.get("id").getAsLong() > newest.get("id").getAsLong()) newest = notice;
            }
            return newest;
        });
    }
}
