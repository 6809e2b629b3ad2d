/*
 * Runs the screen's three device commands through the device SDK and reports to an InitDeviceView.
 * Each command looks the device up in DeviceCache and does nothing when it is missing; otherwise
 * it shows progress and subscribes a handler that hides progress and reports back. Format is a
 * multi-step Rx chain (base info, format start, status polling) whose Subscription is kept for
 * cancel(); reboot and reset are single requests whose subscriptions are not stored.
 */
package com.zendanor.video.settings.configure.init.command;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.configure.init.InitDeviceView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InitDevicePresenter implements InitPresenter {

    /**
     * Package-visible so the Rx handlers in this package can call back into the screen.
     */
    InitDeviceView view;
    /**
     * Holds only the formatSd chain; each formatSd call overwrites it.
     */
    private Subscription subscription;
    private final String minApiVersion = "1.0.170117";

    public InitDevicePresenter(InitDeviceView view) {
        this.view = view;
    }

    private Device findDevice(String deviceId) {
        DeviceCache dc = DeviceCache.getInstance();
        return dc.getDevice(deviceId);
    }


    @Override
    public void formatSd(String deviceId, int channelNo) {
        Device device = findDevice(deviceId);
        if (device == null) {
            return;
        }
        view.showProgress();
        GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
        getBaseInfoRequest.setCh_no(channelNo);
        // getBaseInfo runs on the io scheduler and its result moves to the main thread, where
        // FormatStartFunc sends the format command; the last observeOn delivers SdcStatusAction
        // and FormatErrorAction on the main thread after polling.
        subscription = Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(), getBaseInfoRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FormatStartFunc(this, channelNo, device))
                .flatMap(new PollSdcStatusFunc(this, channelNo, device))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SdcStatusAction(this), new FormatErrorAction(this));
    }

    @Override
    public void reboot(String deviceId, int channelNo) {
        Device device = findDevice(deviceId);
        if (device == null) {
            return;
        }
        DeviceRebootRequest deviceRebootRequest = new DeviceRebootRequest();
        deviceRebootRequest.setCh_no(channelNo);
        view.showProgress();
        Velravik.get().getDeviceSdk().command()
                .deviceReboot(device.getCmdDeviceInfo(), deviceRebootRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RebootSubscriber(this));
    }

    @Override
    public void reset(String deviceId, int channelNo) {
        Device device = findDevice(deviceId);
        if (device == null) {
            return;
        }

        DeviceResetRequest deviceResetRequest = new DeviceResetRequest();
        deviceResetRequest.setCh_no(channelNo);
        view.showProgress();
        Velravik.get().getDeviceSdk().command()
                .deviceReset(device.getCmdDeviceInfo(), deviceResetRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetSubscriber(this));
    }

    @Override
    public void cancel() {
        // Does nothing when formatSd never ran or the chain has already ended; SdcStatusAction
        // calls this to stop polling once the card reaches a final status.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStatusMessage(String deviceId) {
    }


}
