/*
 * A single shared front of the device SDK that forwards settings and lifecycle calls to one
 * DeviceManager. openSdk stores the application context on its first call and records whether the
 * native open returned 0. isInitialized then reports that result until closeSdk is called. The
 * callback dispatcher is created on first request and reused afterwards, and initAppConfCallbacks
 * goes through it.
 */
package com.velravik.sdk.device;

import android.content.Context;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.util.AuthDevFailureInterceptor;

/**
 * Entry of the device SDK: opens and closes it, passes the user and network to it, and gives the
 * commands and the callback dispatchers.
 */
public class SdkManager {

    /**
     * Created eagerly when the class loads, so get always returns the same instance and the static
     * debug methods reach its DeviceManager.
     */
    private static final SdkManager INSTANCE = new SdkManager();

    private final DeviceManager deviceManager = new DeviceManager();
    private final Command command = new CommandImpl();
    private CallbackDispatcher dispatcher;
    private Context context;
    private AuthDevFailureInterceptor authDevFailureInterceptor;
    /**
     * Volatile, so isInitialized on one thread sees the value that openSdk or closeSdk wrote on
     * another thread.
     */
    private volatile boolean initialized;

    public static SdkManager get() {
        return INSTANCE;
    }

    /**
     * @param log  the SDK writes its debug log
     * @param send the SDK sends its debug log to the registered callback
     */
    public static void debug(boolean log, boolean send) {
        INSTANCE.deviceManager.native_debug(log, send);
    }

    public static void registerDebugCallback(OnDebugListener listener) {
        INSTANCE.deviceManager.native_registerDebugCallback(listener);
    }

    public Command command() {
        return command;
    }

    /**
     * Synchronized, so concurrent first calls build only one CallbackDispatcher around the shared
     * DeviceManager.
     */
    public synchronized CallbackDispatcher cbDispatcher() {
        if (dispatcher == null) {
            dispatcher = new CallbackDispatcher(deviceManager);
        }
        return dispatcher;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AuthDevFailureInterceptor getAuthDevFailureInterceptor() {
        return authDevFailureInterceptor;
    }

    public void setAuthDevFailureInterceptor(AuthDevFailureInterceptor interceptor) {
        this.authDevFailureInterceptor = interceptor;
    }

    public void setNetInfo(String ssid, String bssid) {
        deviceManager.native_setNetInfo(ssid, bssid);
    }

    public void tryToUpdateConnInfo() {
        deviceManager.native_updateConnInfo();
    }

    public void setServerIP(String videoServer, String appServer) {
        deviceManager.native_setServerIP(videoServer, appServer);
    }

    public void setCookie(String cookie) {
        deviceManager.native_setCookie(cookie);
    }

    public int setUser(String token, String userName, String userId, AuthType authType, String ak, String sk, int ddp) {
        // A null authType throws NullPointerException before any native code is reached.
        return deviceManager.native_setUser(token, userName, userId, authType.intVal(), ak, sk, ddp);
    }

    /**
     * Lets the native SDK read and write its configuration files.
     */
    public void initAppConfCallbacks() {
        cbDispatcher().appConfCallbackHandler();
    }

    public int openSdk(Context context) {
        // Only a null context is replaced, so a context set earlier by setContext or by a previous
        // open is kept. The application context is stored, not the context that was passed in.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        int result = deviceManager.native_openSdk();
        initialized = result == 0;
        return result;
    }

    public void closeSdk() {
        deviceManager.native_closeSdk();
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
