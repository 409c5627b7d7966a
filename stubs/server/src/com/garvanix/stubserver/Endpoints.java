package com.garvanix.stubserver;

/** Registers the handlers of each area of the app. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(StubServer server) {
        Start.register(server);
        Content.register(server);
    }
}
