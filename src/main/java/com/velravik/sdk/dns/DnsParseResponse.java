package com.velravik.sdk.dns;

import java.util.List;

/**
 * The HTTP-DNS answer: one address for each host name.
 */
public class DnsParseResponse {

    public int code;

    public List<Item> dns_list;

    /** A host name and the address it resolves to. */
    public static class Item {
        public String domain;
        public String ip;
    }
}
