package com.velravik.sdk.cloud.download;

import java.io.IOException;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends each request of a CloudOkHttpClient to the client's URI, keeping the request's path and
 * query when it has one.
 */
class UriRequestHandler implements Interceptor {

    private final CloudOkHttpClient client;
    private final URI uri;

    UriRequestHandler(CloudOkHttpClient client, URI uri) {
        this.client = client;
        this.uri = uri;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl base = uri == null ? null : HttpUrl.get(uri);
        if (base == null) {
            return chain.proceed(chain.request());
        }
        HttpUrl url = chain.request().url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
