package com.garvanix.stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Search: the hot keywords and the article list (api/info/list), which the search screen asks
 * with a keyword. Other areas that list articles extend this handler with their filters.
 */
final class Search {
    private Search() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // The seed keeps the hot keywords hottest first, so they are answered in that order.
        server.on("GET", "api/search/hot", request -> store.all("hotKeys"));
        server.on("GET", "api/info/list", request -> {
            String keyword = request.get("keyword");
            long channel = request.getLong("channelid", -1);
            long media = request.getLong("id", -1);
            int type = request.getInt("cid", 0);
            // Articles without a content type of a list row (the agreement pages, type 0) are
            // pages of their own, not list entries.
            // The 圈子 tab's filters (see Cycle): a channel lists the channels below it too, choice and
            // commend true keep flagged articles, isover false leaves out ended lives (playStatus 3),
            // playstatus above 0 keeps lives in that state; rows carry the reader's reservations.
            java.util.Set<Long> channels = channel < 0 ? null : Cycle.channelTree(store, channel);
            boolean choice = Cycle.isTrue(request.get("choice"));
            boolean commend = Cycle.isTrue(request.get("commend"));
            boolean hideOver = "false".equals(request.get("isover"));
            long status = request.getLong("playstatus", 0);
            List<JsonObject> found = Cycle.articleRows(store, request, a ->
                    (keyword == null || text(a, "navTitle").contains(keyword))
                            && (channels == null || channels.contains(intOf(a, "channelId")))
                            && (media < 0 || intOf(a, "mediaUserId") == media)
                            && (type == 0 || intOf(a, "contentType") == type)
                            && (!choice || Cycle.flag(a, "choice"))
                            && (!commend || Cycle.flag(a, "commend")));
            found.removeIf(a -> (hideOver && intOf(a, "playStatus") == 3)
                    || (status > 0 && intOf(a, "playStatus") != status));
            // The 政企通 filters (see Home): the city, industry, year and projectProp of a project.
            String city = request.get("city");
            String industry = request.get("industry");
            String year = request.get("year");
            long prop = request.getLong("projectprop", 0);
            found.removeIf(a -> (city != null && !city.equals(text(a, "city")))
                    || (industry != null && !industry.equals(text(a, "industry")))
                    || (year != null && !year.equals(text(a, "year")))
                    || (prop > 0 && intOf(a, "projectProp") != prop));
            return Store.page(found, request.getInt("page", 1), request.getInt("pagesize", 20));
        });
    }

    private static long intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsLong() : 0;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
