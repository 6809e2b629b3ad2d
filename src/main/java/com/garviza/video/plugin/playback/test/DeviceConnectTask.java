/*
 * Deferred job that asks the multichannel activity to capture a local thumbnail for one channel,
 * pairing the bean's device id with the presenter for that channel; it is built first and its work
 * happens only when it is run.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;

class DeviceConnectTask implements Runnable {
    final IJKMutichanelActivity activity;
    final MultiChannelBean bean;
    final IjkVideoPresenter controller;

    DeviceConnectTask(IJKMutichanelActivity iJKMutichanelActivity, MultiChannelBean multiChannelBean, IjkVideoPresenter ijkVideoPresenter) {
        activity = iJKMutichanelActivity;
        bean = multiChannelBean;
        controller = ijkVideoPresenter;
    }

    @Override
    public void run() {
        activity.captureLocalThumb(bean.getDevice().getDeviceId(), controller);
    }
}
