/*
 * Runs when the chain completes normally; it resets the owner's attempt counter to zero and logs
 * completion.
 */
package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action0;

class ParseCompleteAction implements Action0 {

  final DnsParseManager owner;
  ParseCompleteAction(DnsParseManager owner){
    this.owner=owner;
  }

    @Override
    public void call() {
        owner.attemptCount = 0;
        LogUtil.d("dnsParse", "complate");
    }
}
