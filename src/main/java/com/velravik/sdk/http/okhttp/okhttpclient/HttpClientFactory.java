/*
 * Builds OkHttp clients with a 10-second connect timeout and 20-second read and write timeouts.
 * Cached clients stay in a static EnumMap, and no shown code clears it.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Makes the SDK's OkHttp clients; getClient shares one client a type, createClient makes a new one.
 */
public class HttpClientFactory {

    private static final Map<HttpClientType, OkHttpClient> CLIENTS = new EnumMap<>(HttpClientType.class);

    /**
     * Synchronized because EnumMap is not thread-safe; with it, two threads asking for the same
     * type at once share one client rather than building two.
     */
    public static synchronized OkHttpClient getClient(HttpClientType type) {
        OkHttpClient client = CLIENTS.get(type);
        if (client == null) {
            client = createClient(type);
            CLIENTS.put(type, client);
        }
        return client;
    }

    public static OkHttpClient createClient(HttpClientType type) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        return builder.build();
    }
}
