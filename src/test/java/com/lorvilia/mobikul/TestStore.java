package com.lorvilia.mobikul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvilia.mobikul.store.StoreServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in store once and points the app at it (system property store.url), and waits
 * for the app's answers on the main looper.
 */
public final class TestStore {
    private static StoreServer server;

    private TestStore() {
    }

    public static synchronized StoreServer start() {
        if (server == null) {
            server = StoreServer.start();
            System.setProperty("store.url", server.url());
            // OkHttp keeps its JVM platform; Retrofit takes its Android one, which answers on the
            // main looper as on a device.
            okhttp3.internal.platform.Platform.get();
            String vmName = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, TestStore.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vmName);
            }
        }
        return server;
    }

    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the app got no answer in time", done.getAsBoolean());
    }
}
