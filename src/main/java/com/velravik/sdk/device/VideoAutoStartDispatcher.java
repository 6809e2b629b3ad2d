/*
 * Holds the app's auto-start video callback and registers an AutoStartCallbackAdapter with the
 * native layer once, at construction; the adapter reads this callback on every call.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnVideoAutoStartCallback;

/**
 * 视频自动开启回调转发器。
 */
public class VideoAutoStartDispatcher {

    OnVideoAutoStartCallback callback;

    public static final int AUTO_START_FLAG = 1;

    public VideoAutoStartDispatcher(DeviceManager manager) {
        //向jni注册视频自动开启回调
        OnVideoAutoStartCallback autoStartAdaptor = new AutoStartCallbackAdapter(this);
        manager.native_registerAutoStartVideoCallback(autoStartAdaptor);
    }

    public void setCallback(OnVideoAutoStartCallback callback) {
        this.callback = callback;
    }

    public void clearCallback(OnVideoAutoStartCallback callback) {
        // Clears only when the given callback equals the current one, so a stale owner cannot drop
        // a newer callback.
        if(this.callback != null && this.callback.equals(callback)) {
            this.callback = null;
        }
    }
}
