/*
 * Holds the app's device status callback and, on construction, registers a DevStatusForwarder with
 * the native layer so status changes reach it. The forwarder reads callback, weakCallback,
 * lastStatus and lastChangeTime directly, so they stay package-private.
 */
package com.velravik.sdk.device;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;

import java.lang.ref.WeakReference;

public class DeviceStatusDispatcher {
    private static final String TAG = "DeviceStatusDispatcher";
    //持有上层callback的实例，
    OnDevStatusChangeCallback callback;
    /**
     * setCallback sets or clears this together with callback, so both are null or both refer to
     * the same callback.
     */
    WeakReference<OnDevStatusChangeCallback> weakCallback;

    /**
     * -1 marks no recent delivery, so the next status, unless it is itself -1, passes the
     * debounce.
     */
    int lastStatus = -1;
    long lastChangeTime = 0;

    public DeviceStatusDispatcher(DeviceManager deviceManager) {
        Log.w(TAG, "DeviceStatusDispatcher ....");
        //向jni注册设备状态被回调
        OnDevStatusChangeCallback devStatusChangeCallback = new DevStatusForwarder(this);
        deviceManager.native_registerDevStatusChangeCallback(devStatusChangeCallback);
        Log.i(TAG, "registerDevStatusChangeCallback");
    }

    public void setCallback(@Nullable OnDevStatusChangeCallback callback) {
        this.callback = callback;
        if(callback == null){
            Log.i(TAG, "setCallback 1111");
            this.weakCallback = null;
        } else {
            Log.i(TAG, "setCallback 2222");
            this.weakCallback = new WeakReference<>(callback);
        }
    }

    @Nullable
    public OnDevStatusChangeCallback getCallback(){
        return callback;
    }
}
