package com.fenravio.libijkplayer.download2;

import e.M;
import e.P;
import e.V;
import e.n;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * One client is shared by all downloads, with 60-second timeouts set once here.
 */
public class HttpClient {
    private M client;

    public static HttpClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    private HttpClient() {
        client = new M.a_2()
                .b(60, TimeUnit.SECONDS)
                .d(60, TimeUnit.SECONDS)
                .a();
    }

    public n newCall(String url) {
        P request = new P.a_2()
                .b(url)
                .a();
        return client.a(request);
    }

    public V executeRange(String url, long start, long end) throws IOException {
        P request = new P.a_2()
                .b(url)
                .a("Range", "bytes=" + start + "-" + end)
                .a();
        return client.a(request).execute();
    }

}
