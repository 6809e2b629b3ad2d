package com.velravik.sdk.http.okhttp.okhttpclient;

/**
 * The kinds of HTTP client the SDK uses: DEFAULT for the platform and downloads, UNSAFE_HTTPS for
 * HTTP-DNS. Both check the certificate and that it is for the host asked.
 */
public enum HttpClientType {
    DEFAULT,
    UNSAFE_HTTPS
}
