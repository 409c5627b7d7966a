package com.garvanix.stubserver;

/** Registers the handlers of each area of the app. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(StubServer server) {
        Start.register(server);
        Content.register(server);
        Community.register(server);
        Accounts.register(server);
        Search.register(server);
        Live.register(server);
        Me.register(server);
        Cycle.register(server);
        Reading.register(server);
        Home.register(server);
    }
}
