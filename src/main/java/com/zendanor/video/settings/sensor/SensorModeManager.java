/*
 * Reads and sets a device's sensor mode with asynchronous device commands on channel 1. Each
 * request runs on the io scheduler and delivers on the Android main thread to a subscriber. The
 * subscribers report to one shared SensorModeListener and tag each result with CODE_SET_MODE or
 * CODE_GET_MODE. The listener can be replaced at any time, and subscribers use whichever one is
 * set when their result arrives.
 */
package com.zendanor.video.settings.sensor;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetSensorModeRequest;
import com.velravik.sdk.device.service.request.SetSensorModeRequest;
import com.velravik.sdk.platform.entity.device.Device;

public class SensorModeManager {
    /**
     * Shared log tag for this class and both subscriber classes.
     */
    static final String TAG = "c";
    /**
     * Mode values intended for setSensorMode's mode argument.
     */
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;

    /**
     * Codes passed to the listener so that one listener can tell a set result from a get result.
     */
    public static final int CODE_SET_MODE = 10;
    public static final int CODE_GET_MODE = 20;

    public interface SensorModeListener {
        void onError(int code, Object data);
        void onSuccess(int code, Object data);
    }

    /**
     * Package-private so that the subscribers can read it when a result arrives. It may be null,
     * and the subscribers check for that.
     */
    SensorModeListener listener;

    public SensorModeManager(SensorModeListener listener) {
        this.listener = listener;
    }

    /**
     * Builds command info from the id alone, with IPC type, normal live type, video connection and
     * fixed credentials. It does not consult any Device object.
     */
    public static CmdDeviceInfo buildDeviceInfoById(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(deviceId);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        return cmdDeviceInfo;
    }

    public void setListener(SensorModeListener listener) {
        this.listener = listener;
    }

    public void setSensorMode(String deviceId,int mode) {
        long startTime = System.currentTimeMillis();
        SetSensorModeRequest request = new SetSensorModeRequest();
        // Targets channel 1, the same channel getSensorMode queries.
        request.setCh_no(1);
        request.setMode(mode);
        SdkManager sdkManager = SdkManager.get();
        CmdDeviceInfo cmdDeviceInfo = buildDeviceInfoById(deviceId);
        // The command runs on the io scheduler, and the subscriber is called on the Android main
        // thread.
        sdkManager.command()
                .setSenSorMode(cmdDeviceInfo, request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SetSensorModeSubscriber(SensorModeManager.this,startTime));
    }

    /**
     * Unlike buildDeviceInfoById, this version takes the id and type from the Device, uses the
     * given connection way, and sets empty credentials.
     */
    public static CmdDeviceInfo buildDeviceInfo(Device device,ConnectWay connectWay) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(device.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        cmdDeviceInfo.setConnectWay(connectWay);
        return cmdDeviceInfo;
    }

    /**
     * Goes through Velravik's device SDK rather than SdkManager.get(), but it also builds the
     * command info from the id only.
     */
    public void getSensorMode(String deviceId) {
        Log.d(TAG, "getSensorMode");
        long startTime = System.currentTimeMillis();
        // Targets channel 1, the same channel setSensorMode writes.
        GetSensorModeRequest eid = new GetSensorModeRequest();
        eid.setCh_no(1);
        Velravik.get().getDeviceSdk().command()
                .getSenSorMode(buildDeviceInfoById(deviceId),eid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GetSensorModeSubscriber(SensorModeManager.this,startTime));
    }
}
