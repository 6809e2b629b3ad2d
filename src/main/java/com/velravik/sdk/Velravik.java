/*
 * Declares the public SDK surface: a singleton accessor, install and destroy lifecycle, an
 * init-completion callback, two auth-failure interceptor slots and getters for the platform, ROM
 * upgrade and v5 services. Callers obtain the instance with get(), set the completion callback and
 * interceptors, then call install() with an SdkBuilder. Only after install() may builder-dependent
 * calls such as getPluginConfigManager() be used.
 */
package com.velravik.sdk;

import app.constant.AccountInfo;
import com.garviza.config.PluginConfigManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.util.AuthDevFailureInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.platform.service.AppService;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.FamilyService;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.RomUpdateService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.velravik.sdk.romcheck.RomUpgradeCheckService;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;

/**
 * Abstract entry point of the SDK. get() always returns the VelravikImpl singleton, and several
 * service getters there throw until install() has completed.
 */
public abstract class Velravik {

    public static float max_scale = 4.0f;
    public static float max_sendcmd_scale = 2.0f;

    /**
     * Carries an init result code inside an AccountInfo, always paired with the fixed first
     * argument 501.
     */
    public static class SdkInitException extends AccountInfo {
        public SdkInitException(int initResult) {
            super(501, initResult);
        }
    }

    /**
     * Receives the value returned by SdkManager.openSdk once DNS results are available, either
     * during install() itself or later from the DNS listener.
     */
    public interface InitCompletedCallback {
        void onInitCompleted(int initResult);
    }

    /**
     * Protected so the only instance comes from the subclass singleton that get() returns.
     */
    protected Velravik() {
    }

    /**
     * 获取单例. <br/>
     * <p>
     * SDK所有者使用该方法获取唯一的{@code Velravik}对象, 然后进行实际的调用：
     * <p>
     * 第一次获取{@linkplain Velravik}对象时，只能使用{@link Velravik#install(SdkBuilder)}方法安装相关参数进行初始化，
     * <br/>
     * 例如： <i><b> {@code
     * Velravik.get().install(builder);
     * CloudService cloudService = Velravik.get().getCloudService();
     * }</b></i>
     * <p>
     *
     * @return 唯一的{@linkplain Velravik}单例对象
     * @see Velravik#install(SdkBuilder)
     */
    public static Velravik get() {
        // Backed by a lazily created holder, so every call returns the same VelravikImpl.
        return VelravikImpl.getInstance();
    }

    /**
     * SDK初始化.
     * <p>
     * 该方法会同时在Android平台对MulticastLock进行初始化
     */
    public abstract Velravik install(SdkBuilder builder);

    /**
     * 获取Danale SDK的构造配置信息
     */
    public abstract SdkBuilder getBuilder();

    /**
     * Stored as-is and handed back by getAuthFailureInterceptor(), which gives null if this was
     * never called.
     */
    public abstract void setAuthFailureInterceptor(AuthFailureInterceptor authFailureInterceptor);

    /**
     * install() reads this once and passes it to SdkManager, so it must be set before install() to
     * reach the device layer.
     */
    public abstract void setAuthDevFailureInterceptor(AuthDevFailureInterceptor authDevFailureInterceptor);

    public abstract void adbLog();

    /**
     * 检查SDK是否安装.
     * <p>
     * {@link Velravik#install(SdkBuilder)}检查是否已经初始化
     *
     * @return {@code true} if the sdk is installed , {@code false} otherwise
     * @see Velravik#install(SdkBuilder)
     */
    public abstract boolean isInstalled();

    /**
     * 是否正在初始化SDK
     *
     * @return {@code true} if the sdk is initing with dns check, {@code false}
     * otherwise
     */
    public abstract boolean isInitializingSdk();

    /**
     * 释放所有资源
     */
    public abstract void destroy();

    /**
     * This getter, getPlatformDeviceInfoService, getFamilyService and getDeviceSdk throw
     * UnInstalledException before install(); the other service getters return their instances
     * regardless.
     */
    public abstract PlatformDeviceService getPlatformDeviceService();

    public abstract PlatformDeviceInfoService getPlatformDeviceInfoService();

    public abstract RomUpdateService getRomUpdateService();

    public abstract AppService getAppService();

    /**
     * 获取监控点管理service
     */
    public abstract FamilyService getFamilyService();

    /**
     * 获取设备与SDK交互对象
     */
    public abstract SdkManager getDeviceSdk();

    /**
     * @see CloudService
     */
    public abstract CloudService getCloudService();

    public abstract LocationService getLocaitonService();

    public abstract SuspendService getSuspendService();

    public abstract PushStatusService getPushStatusService();

    public abstract RomUpgradeCheckService getRomUpgradeCheckService();

    public abstract IpcRomUpgradeService getIpcRomUpgradeService();

    public abstract IoTRomUpgradeService getIotRomUpgradeService();

    public abstract MessageService getMessageService();

    public abstract IotDeviceService getIotDeviceService();

    public abstract IotBlobDeviceService getIotBlobDeviceService();

    public abstract AccountService getAccountServiceV5();

    public abstract AirlinkService getAirlinkService();

    public abstract FaceService getFaceService();

    public abstract DeviceInfoService getDeviceInfoService();

    public abstract AuthFailureInterceptor getAuthFailureInterceptor();

    public abstract AuthDevFailureInterceptor getAuthDevFailureInterceptor();

    /**
     * Must be called before install(), which invokes the callback without a null check, either
     * directly or through the DNS listener.
     */
    public abstract void setSdkInitCompletedCallback(InitCompletedCallback callback);

    /**
     * Dereferences the builder, so it throws NullPointerException until install() has stored one.
     */
    public static PluginConfigManager getPluginConfigManager() {
        return get().getBuilder().getPluginConfigManager();
    }
}
