/*
 * Decides after the primary lookup: a null result expands into the backup URLs, emitted in list
 * order, while a real result stops the chain with a DnsParseSuccessException.
 */
package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.dns.DnsParseResult;

import rx.Observable;
import rx.functions.Func1;

class MainResultMapper implements Func1<DnsParseResult, Observable<String>> {

  final DnsParseManager owner;
  MainResultMapper(DnsParseManager owner){
    this.owner=owner;
  }

    @Override
    public Observable<String> call(DnsParseResult dnsParseResult) {
        if (dnsParseResult == null) {
            return Observable.from(owner.backupUrls);
        } else {
            return Observable.error(new DnsParseSuccessException("main dns parse success!", dnsParseResult));
        }
    }
}
