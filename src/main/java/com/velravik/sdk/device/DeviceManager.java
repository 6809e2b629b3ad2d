/*
 * Declares the Java entry points into the native library: SDK open and close, user, network and
 * server settings, callback registration for streams, connection, search and status, and the
 * upgrade lifecycle. The static block loads the library when the class initialises, and every
 * native method below depends on that load. The upgrade progress and failure listeners live in
 * package fields that the two setters fill.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.AppConfCallback;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.OnVideoAutoStartCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

/**
 * The native side of the device SDK: connections, commands, the streams and the callbacks that
 * carry them.
 */
public class DeviceManager {

    static {
        // Runs once, when the class first initialises. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and none of the native methods can be
        // used.
        System.loadLibrary("euc");
    }

    /**
     * Read by the native side while an upgrade runs.
     */
    OnProgressListener onProgressListener;
    /**
     * Package-private like onProgressListener, and stays null until setOnUpgradeFailedListener is
     * called.
     */
    OnUpgradeFailedListener onUpgradeFailedListener;

    /**
     * Sends a command by name to the device that deviceJson names; returns the device's answer as
     * a JSON object holding "code" and the answered fields.
     */
    public static native String native_command(String cmd, String deviceJson, String requestJson);

    /**
     * SdkManager.openSdk treats 0 as success and any other value as failure.
     */
    native int native_openSdk();

    native void native_closeSdk();

    native void native_debug(boolean log, boolean send);

    native void native_registerDebugCallback(OnDebugListener listener);

    native void native_setNetInfo(String ssid, String bssid);

    native void native_updateConnInfo();

    native void native_setServerIP(String videoServer, String appServer);

    native void native_setCookie(String cookie);

    /**
     * SdkManager.setUser passes authType as the enum's intVal, so the native side receives an int
     * rather than the enum.
     */
    native int native_setUser(String token, String userName, String userId, int authType,
                              String ak, String sk, int ddp);

    native void native_registerVideoDataCallback(OnVideoDataCallback callback);

    native void native_registerAudioDataCallback(OnAudioDataCallback callback);

    native void native_registerExtendDataCallback(OnExtendDataCallback callback);

    native void native_registerConnectionStatusCallback(OnConnectionStatusCallback callback);

    native void native_registerLocalSearchCallback(OnLocalSearchCallback callback);

    native void native_registerDevStatusChangeCallback(OnDevStatusChangeCallback callback);

    native void native_registerAutoStartVideoCallback(OnVideoAutoStartCallback callback);

    native void nSetAppConfCallback(AppConfCallback callback);

    /**
     * Returns an Upgrade object, while the methods below address an upgrade by an int id.
     */
    native Upgrade native_upgradeCreate(String identity, String filePath, UpgradeType upgradeType, String ticket);

    public native int native_confirmUpgrade(int id, Upgrade upgrade);

    public native int native_startUpgrade(int id);

    public native int native_pauseUpgrade(int id);

    public native int native_restoreUpgrade(int id);

    public native int native_cancelUpgrade(int id);

    public native int native_destroyUpgrade(int id);

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public void setOnUpgradeFailedListener(OnUpgradeFailedListener listener) {
        this.onUpgradeFailedListener = listener;
    }
}
