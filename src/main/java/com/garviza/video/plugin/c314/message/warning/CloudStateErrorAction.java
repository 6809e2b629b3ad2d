/*
 * Handles a failed shared-device cloud-state query by treating the cloud as not opened. It clears
 * cloudOpened and continues like the no-permission case: a SpecialCloudAndSDFragment2 view is
 * notified, and any other view gets 30 legacy messages. The throwable is ignored.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;

import rx.functions.Action1;

class CloudStateErrorAction implements Action1<Throwable>{
        final WarningMessagePresenter presenter;
        final String deviceId;
        final int channel;
        final long endTime;

        CloudStateErrorAction(WarningMessagePresenter presenter, String deviceId, int channel, long endTime) {
            this.presenter = presenter;
            this.deviceId = deviceId;
            this.channel = channel;
            this.endTime = endTime;
        }

        @Override
        public void call(Throwable throwable) {
            presenter.cloudOpened = false;
            if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
                ((SpecialCloudAndSDFragment2) presenter.getView()).onCloudInfoLoaded();
            } else {
                presenter.loadLegacyWarningMessages(deviceId, channel, endTime, 30);

            }
        }
    }
