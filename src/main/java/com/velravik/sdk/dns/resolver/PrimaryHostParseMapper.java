package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.dns.DnsParseResult;

import rx.functions.Func1;

class PrimaryHostParseMapper implements Func1<String, DnsParseResult> {

  final DnsParseManager owner;
  PrimaryHostParseMapper(DnsParseManager owner2){
    owner=owner2;
  }

    @Override
    public DnsParseResult call(String s) {
        owner.attemptCount++;
        return new DnsHttpParser(owner.httpClient, s, owner.context).parseHost();
    }
}
