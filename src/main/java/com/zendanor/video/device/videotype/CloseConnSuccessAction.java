package com.zendanor.video.device.videotype;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

/**
 * Once the live connection is closed the SD page asks for the cloud and SD card state.
 */
class CloseConnSuccessAction implements Action1<BaseCmdResponse> {
    final CloudAndSdFragment fragment;

    CloseConnSuccessAction(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(BaseCmdResponse response) {
        fragment.playbackPresenter.showEmpty();
    }
}
