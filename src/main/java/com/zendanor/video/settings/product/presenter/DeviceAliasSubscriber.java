/*
 * Receives the Device for a given id from an RxJava stream. While the presenter still holds a
 * view, it shows that id and passes the owner alias from DeviceHelper to the view's hideSection.
 * Completion and errors are ignored.
 */
package com.zendanor.video.settings.product.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import rx.Subscriber;

class DeviceAliasSubscriber extends Subscriber<Device> {
    final ProductPresenterImpl presenter;
    final String deviceId;

    DeviceAliasSubscriber(ProductPresenterImpl presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Device device) {
        if (presenter.view != null) {
            presenter.view.showDeviceId(deviceId);

            presenter.view.hideSection(DeviceHelper.getDeviceOwnerAlias(device));

        }
    }
}
