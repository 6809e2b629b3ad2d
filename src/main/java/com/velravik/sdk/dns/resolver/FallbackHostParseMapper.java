/*
 * Runs the lookup for each backup URL the chain emits, counting the attempt on the owner and
 * returning null when both the request and the cache fail.
 */
package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.dns.DnsParseResult;

import rx.functions.Func1;

class FallbackHostParseMapper implements Func1<String, DnsParseResult> {
  final DnsParseManager owner;

  FallbackHostParseMapper(DnsParseManager owner){
    this.owner=owner;
  }

    @Override
    public DnsParseResult call(String hostUrl) {
        owner.attemptCount++;
        return new DnsHttpParser(owner.httpClient, hostUrl, owner.context).parseHost();
    }
}
