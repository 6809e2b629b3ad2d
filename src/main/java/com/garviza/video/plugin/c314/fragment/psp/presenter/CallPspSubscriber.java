/*
 * Handles the reply to moving the device to a point. Any emitted value refreshes the view. An
 * error logs and shows the "callPsp" image.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;

import rx.Subscriber;

class CallPspSubscriber extends Subscriber<Boolean> {
    final PspPresenter presenter;

    CallPspSubscriber(PspPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean remoteBool) {
        // The Boolean's value is never read; any emission counts as success.
        this.presenter.pspView.refreshView();
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("PspPresenterImpl", "call psp fail!", throwable);
        this.presenter.pspView.showPspImage("callPsp");
    }

    @Override
    public void onCompleted() {
    }
}
