/*
 * Each load method asks the Model for an observable, moves delivery to the Android main thread and
 * subscribes a small subscriber class that writes the result into the view. Those subscribers read
 * the package-private view field directly and skip the UI when it is null. loadSn fetches network
 * info and shows the IP address. loadFirmware shows the firmware version string. loadProduct
 * starts two independent requests whose results may arrive in either order: the device record for
 * id and alias, and the base info for producer, type and serial number.
 */
package com.zendanor.video.settings.product.presenter;

import com.zendanor.video.settings.product.DeviceInfoContract;

import rx.android.schedulers.AndroidSchedulers;

public class ProductPresenterImpl implements DeviceInfoContract.DeviceInfoPresenter {

    DeviceInfoContract.Model api;
    DeviceInfoContract.DeviceInfoView view;

    public ProductPresenterImpl(DeviceInfoContract.Model api, DeviceInfoContract.DeviceInfoView view) {
        this.api = api;
        this.view = view;
    }

    @Override
    public void loadSn(String deviceId) {

        // Results are delivered through AndroidSchedulers.mainThread() before any subscriber touches the view.
        api.getNetInfo2(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IpAddressSubscriber(this));
    }

    @Override
    public void loadFirmware(String deviceId) {
        api.getFirmwareVersion(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SerialNumberSubscriber(this));
    }

    @Override
    public void loadProduct(String deviceId) {
        api.getDevice3(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceAliasSubscriber(this, deviceId));
        api.getDeviceBaseInfo2(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceInfoSubscriber(this));
    }
}
