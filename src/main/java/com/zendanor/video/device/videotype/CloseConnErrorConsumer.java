package com.zendanor.video.device.videotype;

import rx.functions.Action1;

/**
 * A failed close still goes on to ask for the cloud and SD card state.
 */
class CloseConnErrorConsumer implements Action1<Throwable> {
    final CloudAndSdFragment fragment;

    CloseConnErrorConsumer(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.playbackPresenter.showEmpty();
    }
}
