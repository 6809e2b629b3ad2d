/*
 * Handles a failed loadLegacyWarningMessages call: logs the throwable and shows its message on the
 * view when a view is attached.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class LegacyWarningErrorAction implements Action1<Throwable> {
    final WarningMessagePresenter presenter;

    LegacyWarningErrorAction(WarningMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable e) {
        Log.e("WarningMessagePzt", "loadWarningMessage(legacy), error=", e);
        // When no view is attached, the error is only logged.
        if (null != presenter.getView()) {
            Log.i("WarningMessagePzt", "message" + e.getMessage());
            presenter.getView().showError(e.getMessage());
        }
    }
}
