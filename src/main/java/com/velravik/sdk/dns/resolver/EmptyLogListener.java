/*
 * Supplies an OkHttp logging sink that discards every message, so the DNS client's logging
 * interceptor prints nothing.
 */
package com.velravik.sdk.dns.resolver;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 自定义空 OkhttpLog，清空原来的打印日志
 */
class EmptyLogListener implements HttpLoggingInterceptor.Logger {
    final DnsParseManager owner;
    EmptyLogListener(DnsParseManager owner) {
        this.owner = owner;
    }

    @Override
    public void log(String message)
    {

    }
}
