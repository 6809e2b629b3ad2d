/*
 * Wraps one shared OkHttpClient with 60-second connect and read timeouts, built once through the
 * holder singleton. newCall returns an unexecuted GET for asynchronous use, while executeRange
 * blocks the calling thread for a ranged GET.
 */
package com.fenravio.libijkplayer.download2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    private OkHttpClient client;

    public static HttpClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public Call newCall(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return client.newCall(request);
    }

    public Response executeRange(String url, long start, long end) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=" + start + "-" + end)
                .build();
        // Non-2xx statuses come back as a Response rather than as an exception.
        return client.newCall(request).execute();
    }

}
