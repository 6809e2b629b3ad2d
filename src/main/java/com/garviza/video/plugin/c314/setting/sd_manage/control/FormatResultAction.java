package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

import rx.functions.Action1;

/** A card back in the normal state (2) is formatted; any other state is shown as it is. */
class FormatResultAction implements Action1<GetSdcStatusResponse> {
    final SdCardPresenter presenter;

    FormatResultAction(SdCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetSdcStatusResponse response) {
        if (response.getStatus() == 2) {
            presenter.view.onFormatSuccess();
        }
        presenter.handleSdStatus(response.getStatus());
    }
}
