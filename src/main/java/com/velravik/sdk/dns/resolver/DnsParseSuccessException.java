package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.dns.DnsParseResult;

/**
 * Ends the chain of HTTP-DNS hosts once one answered, carrying its answer.
 */
public class DnsParseSuccessException extends Exception {

    private final DnsParseResult result;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        this.result = result;
    }

    public DnsParseResult getResult() {
        return result;
    }
}
