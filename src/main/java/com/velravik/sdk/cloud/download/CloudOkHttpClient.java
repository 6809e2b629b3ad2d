/*
 * Builds one OkHttpClient for cloud requests on top of BaseHttpClient and returns it from
 * getHttpClient. Redirects, retry on connection failure and caching are turned off. Every request
 * passes through a UriRequestHandler interceptor tied to this client and the given URI. Timeouts,
 * the request cap and an optional HTTP proxy come from the config when one is given.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;

import network.http.base.client.core.ClientConfig;
import network.http.base.client.core.callback.listener.ClientListener;
import network.http.base.client.core.transport.BaseHttpClient;

import okhttp3.OkHttpClient;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.concurrent.TimeUnit;

public class CloudOkHttpClient extends BaseHttpClient {

    private OkHttpClient client;

    public CloudOkHttpClient(Context context, URI uri, ClientListener listener, ClientConfig config) {
        super(context, uri, listener, config);
        OkHttpClient.Builder builder = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
                .retryOnConnectionFailure(false).cache(null)
                .addInterceptor(new UriRequestHandler(this, uri));
        // With a null config, OkHttp's default timeouts and dispatcher are kept.
        if (config != null) {

            Dispatcher dispatcher = new Dispatcher();
            // The dispatcher caps how many requests run at once across all hosts.
            dispatcher.setMaxRequests(config.getMaxRequests());

            // Config values are taken as milliseconds, and the socket timeout serves for both read
            // and write.
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher);

            // A proxy is set only when a host is present and the port is nonzero.
            if (config.getProxyHost() != null && config.getProxyPort() != 0) {
                builder.proxy(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(config.getProxyHost(), config.getProxyPort())));
            }
        }
        // Whatever the config, the pool keeps at most 5 idle connections and drops each one after
        // 5 seconds idle.
        builder.connectionPool(new ConnectionPool(5, 5L, TimeUnit.SECONDS));

        client = builder.build();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return client;
    }
}
