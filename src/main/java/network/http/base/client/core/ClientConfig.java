package network.http.base.client.core;

/**
 * Connection settings of an HTTP client: timeouts in milliseconds, request limit and proxy.
 */
public class ClientConfig {
    private int connectTimeout = 10000;
    private int socketTimeout = 10000;
    private int maxRequests = 64;
    private String proxyHost;
    private int proxyPort;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }
}
