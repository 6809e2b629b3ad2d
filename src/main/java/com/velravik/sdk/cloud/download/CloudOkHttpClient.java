package com.velravik.sdk.cloud.download;

import android.content.Context;

import network.http.base.client.core.ClientConfig;
import network.http.base.client.core.callback.listener.ClientListener;
import network.http.base.client.core.transport.BaseHttpClient;

import e.M;
import e.z;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.concurrent.TimeUnit;

public class CloudOkHttpClient extends BaseHttpClient {

    private M client;

    public CloudOkHttpClient(Context context, URI uri, ClientListener listener, ClientConfig builder) {
        super(context, uri, listener, builder);
        M.a_2 builder1 = new M.a_2().a(false).b(false)
                .c(false).a((e.k) null)
                .a(new UriRequestHandler(this, uri));
        // Without a config, only the fixed settings before and after this block apply.
        if (builder != null) {

            z dispatcher = new z();
            dispatcher.a(builder.getMaxRequests());

            // The connect timeout comes from the config in milliseconds. The socket timeout is
            // used for two separate settings, and the request limit comes from getMaxRequests.
            builder1.b(builder.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .d(builder.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .e(builder.getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .a(dispatcher);

            // A proxy is set only when both a host and a nonzero port are given.
            if (builder.getProxyHost() != null && builder.getProxyPort() != 0) {
                builder1.a(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(builder.getProxyHost(), builder.getProxyPort())));
            }
        }
        // This is applied whether or not a config was given.
        builder1.a(new e.t(5, 5L, TimeUnit.SECONDS));

        client = builder1.a();
    }

    @Override
    public M getHttpClient() {
        return client;
    }
}
