package com.garvanix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The in-memory store: named collections of JSON records, each with a numeric "id", loaded from the
 * seed file; uploaded files by name, falling back to stubs/server/files.
 */
public class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long nextId = 100000;

    Store(String seed) {
        JsonObject root = JsonParser.parseString(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
            } else {
                list.add(e.getValue().getAsJsonObject());
            }
            collections.put(e.getKey(), list);
        }
    }

    public synchronized List<JsonObject> all(String name) {
        return new ArrayList<>(collections.computeIfAbsent(name, k -> new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : all(name)) if (test.test(o)) found.add(o);
        return found;
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> test) {
        for (JsonObject o : all(name)) if (test.test(o)) return o;
        return null;
    }

    public JsonObject byId(String name, long id) {
        return first(name, o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    /** Adds a record with a new id (unless it has one) and returns it. */
    public synchronized JsonObject insert(String name, JsonObject record) {
        if (!record.has("id")) record.addProperty("id", nextId++);
        collections.computeIfAbsent(name, k -> new ArrayList<>()).add(0, record);
        return record;
    }

    public synchronized boolean remove(String name, Predicate<JsonObject> test) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>()).removeIf(test);
    }

    /** One page (pageNo from 1) in the PageData shape the app reads: {"resultList": [...]}. */
    public static JsonObject page(List<JsonObject> list, int pageNo, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        if (pageNo <= 0) pageNo = 1;
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) items.add(list.get(i));
        JsonObject page = new JsonObject();
        page.add("resultList", items);
        return page;
    }

    public String saveFile(String name, byte[] data) {
        String stored = (nextId++) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, data);
        return "files/" + stored;
    }

    byte[] file(String name) throws IOException {
        byte[] data = files.get(name);
        if (data != null) return data;
        Path path = Paths.get("stubs/server/files").resolve(name).normalize();
        return path.startsWith(Paths.get("stubs/server/files")) && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
    }
}
