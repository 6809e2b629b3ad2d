/*
 * Predicate for firstOrDefault that accepts the first non-null backup result; when none passes,
 * that stage emits null instead.
 */
package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.dns.DnsParseResult;

import rx.functions.Func1;

class ResultPresenceFilter implements Func1<DnsParseResult, Boolean> {

  final DnsParseManager owner;
  ResultPresenceFilter(DnsParseManager owner){
    this.owner=owner;
  }

    @Override
    public Boolean call(DnsParseResult dnsParseResult) {
        if (dnsParseResult != null) {
            return true;
        }
        return false;
    }
}
