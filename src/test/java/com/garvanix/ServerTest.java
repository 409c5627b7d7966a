package com.garvanix;

import com.garvanix.stubserver.StubServer;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one stub server for the whole run, on a free loopback port, with the
 * app's base URL setting pointed at it; and a wait that runs the main looper while the app's
 * requests come back from their worker threads.
 */
public abstract class ServerTest {
    /** The running server, for tests that set up its store (one Robolectric sandbox serves the run). */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        if (System.getProperty("garvanix.api") == null) {
            server = StubServer.start(0);
            System.setProperty("garvanix.api", server.url());
            System.setProperty("garvanix.mqtt", com.garvanix.stubserver.Live.mqttUrl());
        }
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
