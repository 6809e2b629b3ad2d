package com.velravik.sdk.dns;

import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP-DNS answer as a map from host name to address.
 */
public class DnsParseResult {

    private final Map<String, String> dnsResult;

    public DnsParseResult(DnsParseResponse response) {
        if (response == null || response.code != 0 || response.dns_list == null || response.dns_list.isEmpty()) {
            dnsResult = null;
            return;
        }
        dnsResult = new HashMap<>();
        for (DnsParseResponse.Item item : response.dns_list) {
            dnsResult.put(item.domain, item.ip);
        }
    }

    /** Null when the answer held no address. */
    public Map<String, String> getDnsResult() {
        return dnsResult;
    }
}
