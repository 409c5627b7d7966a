package com.garvanix.stubserver;

/** Registers the handlers of each area of the app. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(StubServer server) {
        Content.register(server);
    }
}
