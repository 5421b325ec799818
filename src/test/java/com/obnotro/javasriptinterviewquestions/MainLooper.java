package com.obnotro.javasriptinterviewquestions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens' Timer is a real thread that posts to the main looper: tests wait for it here. */
final class MainLooper {

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the main looper never reached the expected state");
            }
            Thread.sleep(50);
        }
    }

    /** Destroys a screen that was only created, so its wait is running, then lets a second pass. */
    static <T extends Activity> T destroyDuringTheWait(ActivityController<T> screen) throws InterruptedException {
        Thread.sleep(100);
        screen.destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
