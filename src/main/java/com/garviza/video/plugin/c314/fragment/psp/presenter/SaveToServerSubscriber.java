/*
 * Receives the outcome of PspPresenter.saveVisitPoints, which the delete, rename and upload paths
 * each end with. Both outcomes are only logged, so a failed save leaves the in-memory lists
 * already changed.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

class SaveToServerSubscriber extends Subscriber<Boolean> {
    final PspPresenter presenter;

    SaveToServerSubscriber(PspPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean remoteBool) {
        Log.d("PspPresenterImpl", "setPsptoServer, success");
    }

    @Override
    public void onError(Throwable throwable) {
        Log.save("PspPresenterImpl", "setPsptoServer, failed, error=" + LogUtil.codeOf(throwable));
    }

    @Override
    public void onCompleted() {
    }
}
