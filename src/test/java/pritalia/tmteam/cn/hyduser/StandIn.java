/*
 * Wraps ShopServer start and stop, and await polls a condition while running the Robolectric main
 * looper.
 */
package pritalia.tmteam.cn.hyduser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ShopServer;

/** Test helper: the stand-in server, and waiting for the app's network answers on the main looper. */
public final class StandIn {
    public static void start() {
        ShopServer.start();
    }

    public static void stop() {
        ShopServer.stop();
    }

    public static void await(BooleanSupplier done) {
        // At most 500 rounds. Each round moves the looper clock 50 ms and sleeps 20 ms of real
        // time for network threads, so the whole wait is 10 s of real time and 25 s of looper
        // time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition that turned true in the last round
        // still passes.
        assertTrue("waited 10 s for the app", done.getAsBoolean());
    }
}
