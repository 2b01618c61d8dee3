package com.hzy.tvmao;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for what a test checks, when the app does it on a background thread or over HTTP: runs the main
 * looper with its clock, sleeps a little and checks again, for up to 10 seconds.
 */
public final class Wait {
    private Wait() {
    }

    /** Returns once the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        forValue(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Returns the first non-null value the supplier gives; fails after 10 s. */
    public static <T> T forValue(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached within 10 s");
    }
}
