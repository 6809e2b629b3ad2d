package network.http.base.client.core.transport;

import android.content.Context;

import network.http.base.client.core.ClientConfig;
import network.http.base.client.core.callback.listener.ClientListener;

import java.net.URI;

import okhttp3.OkHttpClient;

/**
 * An HTTP client bound to one server URI; subclasses build the OkHttp client that does the work.
 */
public abstract class BaseHttpClient {
    protected final Context context;
    protected final URI uri;
    protected final ClientListener listener;
    protected final ClientConfig config;

    protected BaseHttpClient(Context context, URI uri, ClientListener listener, ClientConfig config) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
        this.config = config;
    }

    public abstract OkHttpClient getHttpClient();
}
