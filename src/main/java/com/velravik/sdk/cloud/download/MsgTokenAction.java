/*
 * Handles one message security token. It stores the token's offset on the helper, then sends each
 * sign info with a zero return code through ClipInfoMapper into ClipQueueSubscriber, which queues
 * the clips and counts down this action's latch.
 */
package com.velravik.sdk.cloud.download;

import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;

import rx.Observable;

import java.util.concurrent.CountDownLatch;

class MsgTokenAction implements rx.functions.Action1<MsgSecurityToken> {
    CloudRecordDownloadHelper helper;
    CountDownLatch latch;

    MsgTokenAction(CloudRecordDownloadHelper helper, CountDownLatch latch) {
        this.helper = helper;
        this.latch = latch;
    }

    @Override
    public void call(MsgSecurityToken msgSecurityToken) {
        helper.offset = msgSecurityToken.getOffset();
        // Entries with a nonzero return code are dropped here, so they neither queue a clip nor
        // count the latch down.
        Observable.from(msgSecurityToken.getSign_info())
                .filter(new SignInfoFilter(this))
                .flatMap(new ClipInfoMapper(this, msgSecurityToken))
                .subscribe(new ClipQueueSubscriber(this));
    }
}
