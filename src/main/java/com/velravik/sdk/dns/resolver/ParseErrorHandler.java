/*
 * Receives the chain's outcome, since both failure and success arrive as errors.
 * DnsParseFailedException marks the manager failed and reports code -1. A DnsParseSuccessException
 * whose map is null fails with code -2; otherwise its map goes to onParseSuccess. Other throwables
 * are only logged, and the attempt counter is reset in every case.
 */
package com.velravik.sdk.dns.resolver;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.dns.DnsParseResult;

import java.util.Map;

import rx.functions.Action1;

class ParseErrorHandler implements Action1<Throwable> {
    final long startTime;
    final DnsParseManager owner;
    ParseErrorHandler(DnsParseManager owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("dnsParse", "throwable :" + throwable.getMessage());
        long nowTime = System.currentTimeMillis();
        // Milliseconds since startParse captured enterTime; for example, 1200 when the chain ends
        // 1.2 s later.
        long diffTime = nowTime - startTime;
        if (throwable instanceof DnsParseFailedException) {
            owner.onParseFailed("parse failed");
            PeckerReporter.reportDnsQuery(-1, "DNS request failed", diffTime);
        } else if (throwable instanceof DnsParseSuccessException) {
            DnsParseSuccessException dnsParseSuccessException =
                (DnsParseSuccessException) throwable;
            DnsParseResult result = dnsParseSuccessException.getResult();
            Map<String, String> dnsResult = result.getDnsResult();
            if (dnsResult == null) {
                owner.onParseFailed("parse failed");
                PeckerReporter.reportDnsQuery(-2, "DNS request success, but result empty",
                    diffTime);
            } else {
                owner.onParseSuccess(dnsResult);
            }
        }
        owner.attemptCount = 0;
    }
}
