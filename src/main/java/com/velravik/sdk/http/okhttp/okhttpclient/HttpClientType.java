package com.velravik.sdk.http.okhttp.okhttpclient;

/**
 * The kinds of HTTP client the SDK uses: DEFAULT for the platform and downloads, UNSAFE_HTTPS for
 * HTTP-DNS, which is asked by IP address and so cannot match the certificate's host name.
 */
public enum HttpClientType {
    DEFAULT,
    UNSAFE_HTTPS
}
