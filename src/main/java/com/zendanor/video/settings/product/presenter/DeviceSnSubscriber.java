/*
 * Shows only the serial number from DeviceBaseInfo on the presenter's SnView. Errors and
 * completion are ignored, so a failed load leaves the field unchanged.
 */
package com.zendanor.video.settings.product.presenter;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Subscriber;

class DeviceSnSubscriber extends Subscriber<DeviceBaseInfo> {
    final SnPresenterImpl presenter;

    DeviceSnSubscriber(SnPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(DeviceBaseInfo device) {
        if (presenter.view != null) {
            presenter.view.showSn(device.getSn());
        }
    }
}
