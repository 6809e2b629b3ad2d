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

    public CloudOkHttpClient(Context context, URI uri, ClientListener listener, ClientConfig builder) {
        super(context, uri, listener, builder);
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
                .retryOnConnectionFailure(false).cache(null)
                .addInterceptor(new UriRequestHandler(this, uri));
        // Without a config, only the fixed settings before and after this block apply.
        if (builder != null) {

            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(builder.getMaxRequests());

            // The connect timeout comes from the config in milliseconds. The socket timeout is
            // used for two separate settings, and the request limit comes from getMaxRequests.
            builder1.connectTimeout(builder.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(builder.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(builder.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher);

            // A proxy is set only when both a host and a nonzero port are given.
            if (builder.getProxyHost() != null && builder.getProxyPort() != 0) {
                builder1.proxy(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(builder.getProxyHost(), builder.getProxyPort())));
            }
        }
        // This is applied whether or not a config was given.
        builder1.connectionPool(new ConnectionPool(5, 5L, TimeUnit.SECONDS));

        client = builder1.build();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return client;
    }
}
