/*
 * Passes a read card status to the presenter and, for a card in the normal state (2), also shows
 * its free and total space.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

import rx.functions.Action1;

class SdcStatusAction implements Action1<GetSdcStatusResponse> {
    final SdCardPresenter presenter;

    SdcStatusAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetSdcStatusResponse response) {
        presenter.handleSdStatus(response.getStatus());
        // Shifting by 20 divides by 1048576, so 2147483648 bytes show as 2048.
        if (response.getStatus() == 2) {
            // The device reports bytes; the view takes MB.
            presenter.view.showSdCardSpace((int) (response.getSdFree() >> 20), (int) (response.getSdSize() >> 20));
        }
    }
}
