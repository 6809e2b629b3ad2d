/*
 * Logs each item the chain emits; the final stage only returns error observables, so results reach
 * ParseErrorHandler instead.
 */
package com.velravik.sdk.dns.resolver;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class ParseSuccessLogger implements Action1<Object> {

  final DnsParseManager owner;

  ParseSuccessLogger(DnsParseManager owner){
    this.owner=owner;
  }

    @Override
    public void call(Object o) {
        LogUtil.i("dnsParse", "next o = " + o);
    }
}
