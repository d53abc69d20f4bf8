/*
 * Gives every app test the same two steps: start the photo API and the data host, then idle the
 * main looper with short sleeps until a condition holds. The sleeps give replies time to arrive
 * between idles.
 */
package com.dorrira.blackhdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standins.DataHost;
import standins.PhotoApi;

/** Starts the stand-in servers and waits on the main looper for what they answer. */
final class StandIns {

    /**
     * Call from a test or its @Before, not @BeforeClass: the photo API's TLS then takes the
     * provider that Robolectric installs, as the app's connections do.
     */
    static void start() throws Exception {
        PhotoApi.start();
        DataHost.start();
    }

    /** Idles the main looper until done holds, for at most about ten seconds. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 400 rounds with a 25 ms sleep each make the ten seconds; the condition is checked before
        // every round.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs whatever the final answer posted. The boolean lets callers assert that
        // the wait succeeded rather than ran out.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
