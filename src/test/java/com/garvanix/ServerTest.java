package com.garvanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.garvanix.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one stub server for the whole run, on a free loopback port, with the
 * app's base URL setting pointed at it; a wait that runs the main looper while the app's
 * requests come back from their worker threads; and, after each test, a wait until none of the
 * test's requests is left in flight to come back during the next one.
 */
public abstract class ServerTest {
    /** The running server, for tests that set up its store (one Robolectric sandbox serves the run). */
    protected static StubServer server;
    /**
     * The app's background work: RxJava's io scheduler, where its requests run, and Glide's loads,
     * which post their result to the main looper before their task ends. Counts the tasks handed to
     * it (started) and those not yet finished (working).
     */
    private static ThreadPoolExecutor work;
    private static final AtomicInteger started = new AtomicInteger();
    private static final AtomicInteger working = new AtomicInteger();
    private static boolean glideOnWork;

    @BeforeClass
    public static void startServer() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // The property then holds for the rest of the JVM, so the server starts once per run. When
        // it is set from outside, that server is used and server stays null.
        if (System.getProperty("garvanix.api") == null) {
            // Port 0 lets the system pick a free port.
            server = StubServer.start(0);
            System.setProperty("garvanix.api", server.url());
            System.setProperty("garvanix.mqtt", com.garvanix.stubserver.Live.mqttUrl());
        }
        if (work == null) {
            // There are no core threads and a SynchronousQueue, so every task gets a thread at
            // once and is never queued. Threads idle for 60 seconds end.
            work = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), task -> {
                Thread thread = new Thread(task, "app-work");
                thread.setDaemon(true);
                return thread;
            }) {
                @Override
                public void execute(Runnable task) {
                    // Counted before hand-off, so settle cannot see zero working between this call
                    // and the task starting.
                    started.incrementAndGet();
                    working.incrementAndGet();
                    super.execute(task);
                }

                @Override
                protected void afterExecute(Runnable task, Throwable thrown) {
                    // Runs even when the task throws, so a failing task still counts as done.
                    working.decrementAndGet();
                }
            };
            // Interruptible, as the io scheduler's tasks are when their subscription is disposed; a
            // disposed task's turn still comes, and ends at once.
            RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(work, true));
        }
    }

    /** Glide's pools are that work too (once the run's first application is there for Glide to keep). */
    @Before
    public void glideOnWork() throws Exception {
        if (glideOnWork) return;
        Constructor<GlideExecutor> wrap = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
        wrap.setAccessible(true);
        GlideExecutor executor = wrap.newInstance(work);
        // Runs once per run; the static flag keeps later tests from initialising Glide again.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder()
                .setSourceExecutor(executor).setDiskCacheExecutor(executor).setAnimationExecutor(executor));
        glideOnWork = true;
    }

    /**
     * Ends the test with nothing of it in flight: runs what is due on the main looper, waits until
     * the background work is done and the stub server has answered every request, and repeats while
     * a round starts new work or leaves replies on the main looper.
     */
    @After
    public void settle() {
        int seen;
        do {
            // Another round follows when this one began new tasks or requests, or left work on the
            // main looper.
            seen = begun();
            ShadowLooper.idleMainLooper();
            waitFor("the test's requests to finish",
                    () -> working.get() == 0 && (server == null || server.answeredAll()));
        } while (seen != begun() || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The background tasks and server requests begun so far (the server: none when it runs elsewhere). */
    private static int begun() {
        return started.get() + (server == null ? 0 : server.received());
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds per wait, checked every 20 ms. The main looper runs between checks so
        // replies posted there are handled.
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
