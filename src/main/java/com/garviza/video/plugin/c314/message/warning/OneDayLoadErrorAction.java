/*
 * Handles a failed loadOneDayWarningMessages call: logs the throwable's message and passes it to
 * the view's showError.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class OneDayLoadErrorAction implements Action1<Throwable> {
    final WarningMessagePresenter presenter;

    OneDayLoadErrorAction(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("WarningMessagePzt", "loadOneDayWarningMessage, msg err: " + throwable.getMessage());
        presenter.getView().showError(throwable.getMessage());
    }
}
