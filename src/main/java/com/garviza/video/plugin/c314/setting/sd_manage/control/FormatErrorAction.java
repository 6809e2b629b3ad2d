/*
 * Handles an error anywhere in the format chain by logging it and passing its message to the
 * view's error display.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class FormatErrorAction implements Action1<Throwable> {
    final SdCardPresenter presenter;

    FormatErrorAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(SdCardPresenter.TAG, "formatSdCard failed " + throwable);
        // String.valueOf turns a missing message into the text null.
        presenter.view.onErrorMessage(String.valueOf(throwable.getMessage()));
    }
}
