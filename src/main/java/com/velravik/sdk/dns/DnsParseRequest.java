package com.velravik.sdk.dns;

/**
 * The HTTP-DNS query: which kind of host table is asked (0 for the app's).
 */
public class DnsParseRequest {

    int type;

    public DnsParseRequest(int type) {
        this.type = type;
    }
}
