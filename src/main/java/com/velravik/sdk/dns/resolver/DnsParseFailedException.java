package com.velravik.sdk.dns.resolver;

/**
 * No HTTP-DNS host answered.
 */
public class DnsParseFailedException extends Exception {

    public DnsParseFailedException(String message) {
        super(message);
    }
}
