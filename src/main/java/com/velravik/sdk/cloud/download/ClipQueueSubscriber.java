/*
 * Final stage of the message-token pipeline. It puts each built clip on the helper's blocking
 * record queue and counts down the parent action's latch once per clip. It reaches both the helper
 * and the latch through its MsgTokenAction parent.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.model.CloudDownloadInfo;

import rx.Subscriber;

class ClipQueueSubscriber extends Subscriber<CloudDownloadInfo> {
    MsgTokenAction parent;

    ClipQueueSubscriber(MsgTokenAction parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onNext(CloudDownloadInfo info) {
        try {
            Log.w("CloudRecordDownloadHelper", "CloudDownloadInfo  :" + info.getDownloadUrl());
            // put blocks while the queue is full; on interrupt the clip is dropped and the
            // interrupt flag is restored.
            parent.helper.recordQueue.put(info);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // Runs whether put succeeded or was interrupted, so each clip counts the latch down once.
        parent.latch.countDown();
    }

    @Override
    public void onCompleted() {
        // Calls onDownFileNull whenever the stream completes, including after clips were queued.
        if (parent.helper.downloadListener != null) {
            parent.helper.downloadListener.onDownFileNull();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // An error also counts down once, so a waiting thread is released.
        Log.w("CloudRecordDownloadHelper", "onError e=" + throwable.getMessage());
        parent.latch.countDown();
    }
}
