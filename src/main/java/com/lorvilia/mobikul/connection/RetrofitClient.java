/*
 * Builds and caches two process-wide Retrofit instances for BASE_URL, both using Gson and an
 * OkHttp client with an accept-all cookie jar and a logging interceptor. getRetrofit and getClient
 * return a plain-call instance with two-minute timeouts. getRxRetrofit returns one that also
 * adapts calls to RxJava 2 types, built through createOkHttpBuilder with one-minute timeouts. Each
 * instance is created on first use and reused after that. Each one builds its own CookieManager
 * with an in-memory store, so cookies received through one instance are not sent by the other.
 */
package com.lorvilia.mobikul.connection;

import android.util.Log;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Each stays null until its getter first runs, then holds the single instance that later calls
     * return.
     */
    private static Retrofit retrofit = null, rxRetrofit = null;
    private static Dispatcher dispatcher = null;
    /**
     * The store.url JVM system property overrides the default. Retrofit rejects a base URL whose
     * path does not end in '/', so an override must keep the trailing slash.
     */
    public static final String BASE_URL = System.getProperty("store.url", "https://store.example/index.php/");


    /**
     * Timeouts are given in minutes and converted to seconds, so timeoutMinutes 1 gives 60 seconds
     * each for connect, write and read.
     */
    private static OkHttpClient.Builder createOkHttpBuilder(int timeoutMinutes) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(timeoutMinutes * (60), TimeUnit.SECONDS)
                .writeTimeout(timeoutMinutes * (60), TimeUnit.SECONDS)
                .readTimeout(timeoutMinutes * (60), TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(createCookieManager()));
        okHttpBuilder.dispatcher(getDispatcher());
        okHttpBuilder.addInterceptor(createLoggingInterceptor());
        return okHttpBuilder;
    }

    private static CookieManager createCookieManager() {
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host, in place of CookieManager's default policy of
        // accepting only from the original server.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    /**
     * Bodies and headers carry auth keys, API credentials and customer data, so they are logged
     * only where a developer turns the "OkHttp" tag on (adb shell setprop log.tag.OkHttp DEBUG).
     */
    private static HttpLoggingInterceptor.Level logLevel() {
        // BODY logs request and response lines, headers and bodies; NONE logs nothing.
        return Log.isLoggable("OkHttp", Log.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    private static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(logLevel());
        return interceptor;
    }

    /**
     * Builds its client inline with fixed two-minute timeouts and OkHttp's default dispatcher. It
     * adds no RxJava call adapter, so service methods used through this instance cannot return
     * Observable types.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(logLevel());
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .cookieJar(new JavaNetCookieJar(cookieManager));
            okHttpBuilder.addInterceptor(interceptor);
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpBuilder.build())
                    .build();
        }
        return retrofit;
    }

    /**
     * Alias of getRetrofit; both return the same cached instance.
     */
    public static Retrofit getClient() {
        return getRetrofit();
    }

    /**
     * A Dispatcher created here is not stored back into the field, so while the field is null each
     * call returns a separate new one.
     */
    public static Dispatcher getDispatcher() {
        if (dispatcher == null) {
            return new Dispatcher();
        } else {
            return dispatcher;
        }
    }

    /**
     * The RxJava 2 adapter lets service methods return Observable and similar types. The client
     * comes from createOkHttpBuilder(1), giving 60-second timeouts.
     */
    public static Retrofit getRxRetrofit() {
        if (rxRetrofit == null) {
            rxRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(createOkHttpBuilder(1).build())
                    .build();
        }
        return rxRetrofit;
    }
}
