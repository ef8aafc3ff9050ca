package com.lorvilia.mobikul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvilia.mobikul.connection.RetrofitClient;
import com.lorvilia.mobikul.store.StoreServer;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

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

    /** Waits until no call to the store is running and the app has handled every answer. */
    public static void waitUntilAnswered() {
        waitUntil(() -> ((OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the step with a flag set in the stand-in's state: "maintenance" answers every call with
     * HTTP 503, "apiAccessRevoked" answers code 3 to the API credentials as well.
     */
    public static void with(String flag, Runnable step) {
        synchronized (start().state()) {
            start().state().addProperty(flag, true);
        }
        try {
            step.run();
        } finally {
            synchronized (start().state()) {
                start().state().remove(flag);
            }
        }
    }

    /** The app's signed-in customer settings. */
    public static SharedPreferences customerPreference() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("customerPreference", Context.MODE_PRIVATE);
    }

    /** Puts a cart into the stand-in's state: pairs of product id and qty. */
    public static JsonObject putCart(String key, int... productQtys) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < productQtys.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i / 2 + 1);
            item.addProperty("productId", productQtys[i]);
            item.addProperty("qty", productQtys[i + 1]);
            items.add(item);
        }
        JsonObject cart = new JsonObject();
        cart.add("items", items);
        synchronized (start().state()) {
            start().state().getAsJsonObject("carts").add(key, cart);
        }
        return cart;
    }
}
