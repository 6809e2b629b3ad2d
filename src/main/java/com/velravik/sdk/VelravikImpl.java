/*
 * Implements the SDK singleton. install() stores the builder, sets the global context and seeds
 * SdkManager with network info, a stored cookie and the device auth interceptor. It then loads
 * config, starts DNS resolution and opens the device SDK. Initialization completes at once, or
 * through InitDnsResultCallback when DNS results are not ready yet. It also subscribes a
 * NetChangeListener, holds a Wi-Fi multicast lock until destroy(), and sets the installed flag
 * last, which gates the checked service getters.
 */
package com.velravik.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.config.ConfigException;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.util.AuthDevFailureInterceptor;
import com.velravik.sdk.device.util.KeyStoreCipher;
import com.velravik.sdk.dns.resolver.DnsParseManager;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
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
import com.velravik.sdk.utils.ContextUtil;

class VelravikImpl extends Velravik {

    private static final String TAG = "VelravikImpl";


    /**
     * Volatile so other threads see the install() and destroy() transitions; it becomes true only
     * as the last step of install().
     */
    private volatile boolean installed = false;
    /**
     * Package-private so InitDnsResultCallback can clear it. It is true from the start of
     * install() until the DNS-dependent server values are handed to SdkManager.
     */
    volatile boolean initingSdk = false;

    private SdkBuilder sdkBuilder;
    private AuthFailureInterceptor mAuthFailureInterceptor;
    private AuthDevFailureInterceptor mAuthDevFailureInterceptor;

    private WifiManager.MulticastLock multicastLock;

    /**
     * Must be set before install(), which invokes it unchecked once the openSdk result and DNS
     * results are both available.
     */
    Velravik.InitCompletedCallback sdkInitCompletedCallback;

    @Override
    public Velravik install(SdkBuilder builder) {
        Log.d("VelravikImpl", "install sdk 11111111111");
        // A second install is rejected only while installed is true. That flag is set at the very
        // end, so an install that threw midway leaves installed false and initingSdk still true.
        if (builder == null) {
            throw new NullPointerException("builder is null ");
        }
        if (installed) {
            throw new RuntimeException("Velravik has been installed!");
        }
        sdkBuilder = builder;
        initingSdk = true;

        Log.d("VelravikImpl", "set sdkbuilder");

        //设置全局上下文
        ContextUtil.get().setContext(builder.getContext());

        // Seeds SdkManager with the current Wi-Fi SSID/BSSID before openSdk runs; the same push is
        // repeated after the network listener is subscribed.
        if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
            Log.w("VelravikImpl", "3333NetStateDetailUtil.getCurrentWifiInfo().getSsid()=" + NetStateDetailUtil.getCurrentWifiInfo().getSsid());
            Log.w("VelravikImpl", "33333NetStateDetailUtil.getCurrentWifiInfo().getBssid()=" + NetStateDetailUtil.getCurrentWifiInfo().getBssid());
            SdkManager.get().setNetInfo(NetStateDetailUtil.getCurrentWifiInfo().getSsid(), NetStateDetailUtil.getCurrentWifiInfo().getBssid());
        }
        // A failed cookie read triggers one clear-and-retry; if that also throws, the cookie
        // passed on keeps its initial value.
        String cookie = "";
        try {
            cookie = KeyStoreCipher.getInstance(builder.getContext()).getCookies();
        } catch (Exception e) {
            Log.i(TAG, "SecurityHelper obtain cookie exception, try rebuilding");
            try {
                KeyStoreCipher.getInstance(builder.getContext()).clearCookies();
                cookie = KeyStoreCipher.getInstance(builder.getContext()).getCookies();
            } catch (Exception e2) {
                Log.i(TAG, "SecurityHelper obtain cookie, retry failed exception = " + e2);
            }
        }
        SdkManager.get().setCookie(cookie);
        SdkManager.get().setContext(builder.getContext());
        // Passes along the interceptor held at this moment, so calling
        // setAuthDevFailureInterceptor after install() does not reach SdkManager.
        SdkManager.get().setAuthDevFailureInterceptor(Velravik.get().getAuthDevFailureInterceptor());


        // Device debug logging and sending are both off, but a DebugLogListener is still
        // registered, so any debug messages the SDK reports reach the log.
        debugSdk(false, false);

        //加载ConfigParseHelper配置
        try {
            // A config load failure is only logged, so install() carries on with whatever
            // ConfigParseHelper holds.
            ConfigParseHelper.getInstance().loadConfig(builder.getContext());
        } catch (ConfigException e) {
            Log.e(TAG, "install: ConfigParseHelper init", e);
        }

        // The DNS manager needs the context before parseDns() starts resolving.
        DnsParseManager.getInstance().setContext(builder.getContext());
        DnsParseManager.getInstance().parseDns();
        SdkManager.get().initAppConfCallbacks();
        // The result is not checked here; it is only handed to the completion callback.
        int openSdkResult = SdkManager.get().openSdk(builder.getContext());

        // Null results mean resolution has not finished, so completion is deferred to
        // InitDnsResultCallback; otherwise the same steps run inline. In the inline case the
        // callback fires before installed is set, so the checked getters still throw inside it.
        if (DnsParseManager.getInstance().getResults() == null) {
            DnsParseManager.getInstance().addListener(new InitDnsResultCallback(this, openSdkResult));
        } else {
            String videoServer = DnsParseManager.getInstance().getResults().get("app-conn-policy.ictun.com");
            String appServer = DnsParseManager.getInstance().getResults().get("video-policy.ictun.com");
            SdkManager.get().setServerIP(videoServer, appServer);
            initingSdk = false;
            sdkInitCompletedCallback.onInitCompleted(openSdkResult);
            Log.i(TAG, "install dns already ok <SdkManagerOpenSdk>");
        }

        // Each install() call subscribes a new listener, which re-resolves DNS and refreshes
        // connection info on later network changes.
        NetChangeManager.getSingleInstance().subscribeObserver(new NetChangeListener(this));

        if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
            Log.w("VelravikImpl", "NetStateDetailUtil.getCurrentWifiInfo().getSsid()=" + NetStateDetailUtil.getCurrentWifiInfo().getSsid());
            Log.w("VelravikImpl", "NetStateDetailUtil.getCurrentWifiInfo().getBssid()=" + NetStateDetailUtil.getCurrentWifiInfo().getBssid());
            SdkManager.get().setNetInfo(NetStateDetailUtil.getCurrentWifiInfo().getSsid(), NetStateDetailUtil.getCurrentWifiInfo().getBssid());
        }

        //在Android环境上打开MulticastLock
        multicastLock = ((WifiManager) (builder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)))
                .createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
        // The lock stays held until destroy() releases it.
        multicastLock.acquire();
        installed = true;
        Log.d("VelravikImpl", "install: ok");
        return this;
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, on the first call to
     * getInstance(), with no explicit locking.
     */
    private static class InstanceHolder {
        static final VelravikImpl INSTANCE = new VelravikImpl();
    }

    static VelravikImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置debugSdk
     */
    private void debugSdk(boolean deviceDebugLog, boolean deviceDebugSend) {
        SdkManager.debug(deviceDebugLog, deviceDebugSend);
        SdkManager.registerDebugCallback(new DebugLogListener(this));
    }

    @Override
    public boolean isInstalled() {
        return installed;
    }

    @Override
    public boolean isInitializingSdk() {
        return initingSdk;
    }

    /**
     * Guard used by destroy() and the four gated getters; it throws UnInstalledException while
     * installed is false.
     */
    private void checkInstalled() {
        if (!installed) {
            throw new UnInstalledException();
        }
    }

    @Override
    public void adbLog() {

    }

    /**
     * Throws if not installed. Otherwise it closes the device SDK, releases the multicast lock and
     * clears installed, which lets install() run again. The builder, interceptors and subscribed
     * network listener stay in place.
     */
    @Override
    public void destroy() {
        checkInstalled();
        SdkManager.get().closeSdk();
        multicastLock.release();
        installed = false;
    }

    @Override
    public PlatformDeviceService getPlatformDeviceService() {
        checkInstalled();
        return PlatformDeviceService.getInstance();
    }

    @Override
    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        checkInstalled();
        return PlatformDeviceInfoService.getInstance();
    }

    /**
     * Not gated by checkInstalled, so this getter returns its service even before install().
     */
    @Override
    public RomUpdateService getRomUpdateService() {
        return RomUpdateService.getService();
    }

    @Override
    public AppService getAppService() {
        return AppService.getService();
    }

    @Override
    public FamilyService getFamilyService() {
        checkInstalled();
        return FamilyService.getInstance();
    }

    /**
     * Null until install() stores the builder.
     */
    @Override
    public SdkBuilder getBuilder() {
        return sdkBuilder;
    }

    @Override
    public void setAuthFailureInterceptor(AuthFailureInterceptor authFailureInterceptor) {
        mAuthFailureInterceptor = authFailureInterceptor;
    }

    @Override
    public void setAuthDevFailureInterceptor(AuthDevFailureInterceptor authDevFailureInterceptor) {
        mAuthDevFailureInterceptor = authDevFailureInterceptor;
    }

    @Override
    public SdkManager getDeviceSdk() {
        checkInstalled();
        return SdkManager.get();
    }

    /**
     * This getter and all the ones below it skip the install check as well.
     */
    @Override
    public CloudService getCloudService() {
        return CloudService.getService();
    }

    @Override
    public LocationService getLocaitonService() {
        return LocationService.getService();
    }

    @Override
    public SuspendService getSuspendService() {
        return SuspendService.getInstance();
    }

    @Override
    public PushStatusService getPushStatusService() {
        return PushStatusService.getInstance();
    }

    @Override
    public RomUpgradeCheckService getRomUpgradeCheckService() {
        return RomUpgradeCheckService.getInstance();
    }

    @Override
    public IpcRomUpgradeService getIpcRomUpgradeService() {
        return IpcRomUpgradeService.getInstance();
    }

    @Override
    public IoTRomUpgradeService getIotRomUpgradeService() {
        return IoTRomUpgradeService.getInstance();
    }

    @Override
    public MessageService getMessageService() {
        return MessageService.getService();
    }

    @Override
    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.getService();
    }

    @Override
    public IotBlobDeviceService getIotBlobDeviceService() {
        return IotBlobDeviceService.getService();
    }

    @Override
    public AccountService getAccountServiceV5() {
        return AccountService.getService();
    }

    @Override
    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    @Override
    public FaceService getFaceService() {
        return FaceService.getService();
    }

    @Override
    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    /**
     * Returns null unless setAuthFailureInterceptor has been called.
     */
    @Override
    public AuthFailureInterceptor getAuthFailureInterceptor() {
        return mAuthFailureInterceptor;
    }

    @Override
    public AuthDevFailureInterceptor getAuthDevFailureInterceptor() {
        return mAuthDevFailureInterceptor;
    }

    @Override
    public void setSdkInitCompletedCallback(InitCompletedCallback sdkInitCompletedCallback) {
        this.sdkInitCompletedCallback = sdkInitCompletedCallback;
    }
}
