/*
 * Loads the DeviceBaseInfo for a device, switches delivery to the Android main thread and hands it
 * to DeviceSnSubscriber, which writes only the serial number into the SnView held in the view
 * field.
 */
package com.zendanor.video.settings.product.presenter;

import com.zendanor.video.settings.product.DeviceInfoContract;

import rx.android.schedulers.AndroidSchedulers;

public class SnPresenterImpl implements DeviceInfoContract.ProductLoader {

    DeviceInfoContract.Model api;
    DeviceInfoContract.SnView view;

    public SnPresenterImpl(DeviceInfoContract.Model api, DeviceInfoContract.SnView view) {
        this.api = api;
        this.view = view;
    }

    @Override
    public void loadProduct(String deviceId) {
        api.getDeviceBaseInfo2(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceSnSubscriber(this));
    }
}
