/*
 * Sends device status commands through the Velravik device SDK and hands each result to small
 * Action1 callback classes in this package, which update the cached device and the DevStatusView.
 * getDevStatus reads the status and setDevStatus writes it. A successful write makes
 * SetDevStatusSuccessAction call back into setSleepStatus, which reports the new online type to
 * the device info service. All three calls observe results on the Android main thread, so the
 * callbacks can touch the view directly.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class DevStatusPresenterImpl implements DevStatusPresenter {
    private static final String TAG = "DevStatusPresenterImpl";
    /**
     * Package-visible so the callback classes can reach the view through the presenter.
     */
    DevStatusView view;

    public DevStatusPresenterImpl(DevStatusView devStatusView) {
        this.view = devStatusView;
    }

    @Override
    public void getDevStatus(String deviceId) {
        // Commands are addressed by the CmdDeviceInfo of the cached device, so the device must
        // already be in DeviceCache before this is called.
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetDevStatusRequest getDevStatusRequest = new GetDevStatusRequest();
        // Both command requests in this class use channel number 1.
        getDevStatusRequest.setCh_no(1);
        Log.d(TAG, "getDevStatus");
        // The success action keeps deviceId so it can update the cached device's online type when
        // the reply arrives.
        Velravik.get().getDeviceSdk().command().getDevStatus(cmdDeviceInfo, getDevStatusRequest).observeOn(AndroidSchedulers.mainThread()).subscribe(new DevStatusSuccessAction(this, deviceId), new DevStatusErrorAction(this));
    }

    @Override
    public void setDevStatus(String deviceId, int status) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown device id makes the call do nothing: no request is sent and the view gets no
        // callback.
        if (device != null) {
            Log.d(TAG, "setDevStatus, not null");
            CmdDeviceInfo cmdDeviceInfo = device.getCmdDeviceInfo();
            SetDevStatusRequest setDevStatusRequest = new SetDevStatusRequest();
            setDevStatusRequest.setCh_no(1);
            // The success action later treats status 0 as ONLINE and any other value as SLEEP.
            setDevStatusRequest.setStatus(status);
            // Unlike getDevStatus, the request is subscribed on Schedulers.io(). Results still arrive
            // on the main thread.
            Velravik.get().getDeviceSdk().command().setDevStatus(cmdDeviceInfo, setDevStatusRequest).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SetDevStatusSuccessAction(this, status, deviceId, device), new SetDevStatusErrorAction(this));
        }
    }

    @Override
    public void setSleepStatus(String deviceId, OnlineType onlineType) {
        // The platform call takes a list of bodies; here the list holds exactly one entry for this
        // device, with the online type converted to its number by getNum.
        SetSleepStatusRequest.Body body = new SetSleepStatusRequest.Body();
        body.online = onlineType.getNum();
        body.device_id = deviceId;
        ArrayList<SetSleepStatusRequest.Body> arrayList = new ArrayList<>();
        arrayList.add(body);
        // A failure here is only logged by SetSleepStatusErrorAction, and the view is not told
        // about it.
        Velravik.get().getDeviceInfoService().setSleepStatus(1, arrayList).observeOn(AndroidSchedulers.mainThread()).subscribe(new SetSleepStatusSuccessAction(this, onlineType, deviceId), new SetSleepStatusErrorAction(this));
    }
}
