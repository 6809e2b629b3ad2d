/*
 * Receives JsonCmdManager results for an SdJsonRecListPresenter query on whatever thread delivers
 * them. It drops them if the view is already gone, and otherwise posts SdJsonSuccessRunnable or
 * SdJsonFailureRunnable to the main looper. Those runnables check the view again, since it can be
 * cleared in between.
 */
package com.zendanor.video.cloudsd.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zendanor.video.json.JsonCmdManager;

class SdJsonResponseCallback implements JsonCmdManager.JsonCallback {

    final SdJsonRecListPresenter presenter;

    SdJsonResponseCallback(SdJsonRecListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int transactionId, String data) {
        if (presenter.view == null)
            return;
        new Handler(Looper.getMainLooper()).post(new SdJsonSuccessRunnable(this, data));
    }

    @Override
    public void onFailure(int transactionId, Throwable throwable) {
        if (presenter.view == null)
            return;
        new Handler(Looper.getMainLooper()).post(new SdJsonFailureRunnable(this, transactionId, throwable));
    }
}
