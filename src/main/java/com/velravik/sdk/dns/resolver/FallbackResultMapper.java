/*
 * Ends the chain after the backup stage by always emitting an error: DnsParseFailedException for
 * the null default, or DnsParseSuccessException carrying the result, which ParseErrorHandler
 * treats as success.
 */
package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.dns.DnsParseResult;

import rx.Observable;
import rx.functions.Func1;

class FallbackResultMapper implements Func1<DnsParseResult, Observable<String>> {

  final DnsParseManager owner;

  FallbackResultMapper(DnsParseManager owner){
    this.owner=owner;
  }

    @Override
    public Observable<String> call(DnsParseResult dnsParseResult) {
        if (dnsParseResult == null) {
            return Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
        } else {
            return Observable.error(new DnsParseSuccessException("alert dns parse success!", dnsParseResult));
        }
    }
}
