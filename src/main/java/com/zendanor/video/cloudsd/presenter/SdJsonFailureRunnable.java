/*
 * Main-thread half of a failed record query. It logs the transaction id, held in code, together
 * with the error. It then passes the error to the TimeAxisView via showError, unless unsubscribe
 * has cleared the view.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;

class SdJsonFailureRunnable implements Runnable {
    final SdJsonResponseCallback callback;
    final int code;
    final Throwable error;

    SdJsonFailureRunnable(SdJsonResponseCallback callback, int code, Throwable error) {
        this.callback = callback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        Log.e("SdJsonRecListPresenter", "getRecordList, onFailure for=" + code + ", e=" + error);
        if (callback.presenter.view != null) {
            callback.presenter.view.showError(error);
        }
    }
}
