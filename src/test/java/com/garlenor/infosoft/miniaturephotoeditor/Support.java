package com.garlenor.infosoft.miniaturephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.garlenor.infosoft.miniaturephotoeditor.activity.SplashActivity;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test helpers: the stub server on the port of the app's base_url, and waiting on the main looper. */
public final class Support {
    /**
     * The server is kept across calls, so repeated startServer calls reuse it rather than bind the
     * port again.
     */
    private static StubServer server;

    /** Starts the server once and points the app at it, as SplashActivity does. */
    public static void startServer() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        if (server == null) {
            // It listens on the port of base_url, so the app's requests reach it.
            server = StubServer.start(Uri.parse(baseUrl).getPort());
        }
        // This is set on every call, even when the server already runs.
        SplashActivity.baseUrl = baseUrl;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the field lets the next startServer start a new server.
            server = null;
        }
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value (10 s at most). */
    public static <T> T waitFor(Supplier<T> until) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only tasks that are already due and does not advance the clock.
            shadowOf(Looper.getMainLooper()).idle();
            T value = until.get();
            // FALSE counts as not ready, so boolean conditions can be waited on.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The deadline is checked after an attempt, so the supplier is always asked at least
            // once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // This sleep gives worker threads real time to finish.
            Thread.sleep(5);
        }
    }
}
