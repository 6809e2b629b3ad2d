/*
 * Handles the zipped owned-device cloud result. It sets cloudOpened to true only when the cloud
 * info's detail state is OPENED_NORMAL or NEAR_EXPIRE, and passes the cloud info and free-service
 * flag to the view. It then continues like the other cloud-state handlers, with a
 * SpecialCloudAndSDFragment2 notification or a 30-message legacy load.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.zendanor.video.cloud.model.CloudDetailState;

import rx.functions.Action1;

import java.util.Arrays;

class OpenStateSuccessAction implements Action1<WarningMessagePresenter.CloudStatePair> {
    final WarningMessagePresenter presenter;
    final String deviceId;
    final int channel;
    final long endTime;

    OpenStateSuccessAction(WarningMessagePresenter presenter, String deviceId, int channel, long endTime) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.channel = channel;
        this.endTime = endTime;
    }

    @Override
    public void call(WarningMessagePresenter.CloudStatePair cloudStatePair) {
        // This flag is later passed to loadPushMsgs and stamped on each AlarmMessage by
        // convertToMessage.
        presenter.cloudOpened = Arrays.asList(CloudDetailState.OPENED_NORMAL, CloudDetailState.NEAR_EXPIRE).contains(cloudStatePair.cloudState.getDetailState());
        presenter.getView().showCloudInfo(cloudStatePair.cloudState, cloudStatePair.opened);

        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
            ((SpecialCloudAndSDFragment2) presenter.getView()).onCloudInfoLoaded();
        } else {
            presenter.loadLegacyWarningMessages(deviceId, channel, endTime, 30);
        }
    }
}
