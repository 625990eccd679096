/*
 * Holds the one StandInServer that all tests share, plus a polling wait that lets work from
 * background threads reach the main thread. server() starts the server lazily and is synchronized,
 * so only one instance binds the port. Every flow test calls waitUntil after a click.
 */
package com.talvetor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvetor.standin.StandInServer;

import java.util.function.BooleanSupplier;

/** The stand-in server for the tests, and a wait that lets background tasks reach the main thread. */
public final class TestSupport {
    private static StandInServer server;

    /**
     * The server starts on port 8090 at the first call and is reused afterwards, so accounts made
     * by one test stay on it for the others.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(8090);
        }
        return server;
    }

    /**
     * The condition is checked first, so one that is already true returns at once without idling
     * the looper. Otherwise each round sleeps 10 ms and runs the main looper's queued tasks, and
     * the wait fails after about 10 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Results posted by background tasks run only when the main looper is idled, so
            // without this call the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
