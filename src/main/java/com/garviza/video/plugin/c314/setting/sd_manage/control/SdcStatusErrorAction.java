/*
 * Handles a failed status read by logging the error and showing the card as FAILED, which in
 * SdManageActivity leaves the format button enabled.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;

import rx.functions.Action1;

/** A status that can't be read shows as a failed card. */
class SdcStatusErrorAction implements Action1<Throwable> {
    final SdCardPresenter presenter;

    SdcStatusErrorAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(SdCardPresenter.TAG, "getSdCardStatus failed " + throwable);
        // The error's message itself isn't shown to the user.
        presenter.view.showSdCardStatus(SdCardView.SdCardStatus.FAILED);
    }
}
