/*
 * Runs as the video plugin's Android application and, only inside its plugin process, wires up
 * dependency injection, the plugin config, crash reporting, encrypted file logging, the video SDK
 * and broadcast relays, in that order, from onCreate. The rest of the class is a process-wide
 * session store: plain fields with getters and setters, plus many alias methods that forward to a
 * handful of real accessors or to the two package checks isHuaweiFlavor and isFenraVioFlavor.
 * Those checks and every static helper go through the static instance, which onCreate sets only in
 * the matching process. When an SDK call fails authentication, the interceptors installed in
 * initSdk2 call reLogin, which blocks for up to ten seconds while the smarthome service is bound.
 * Login waiters queue in loginCallbacks until completeLoginCallbacks reports one result to all of
 * them.
 */
package app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garviza.config.PluginConfig;
import com.garviza.config.PluginConfigInfo;
import com.garviza.config.PluginConfigManager;
import com.garviza.config.di.ObjectDirector;
import com.garviza.config.di.components.GarvizaFileLogger;
import com.garviza.config.di.components.AppErrorHandler;
import com.garviza.config.di.modules.PresentersProvider;
import com.garviza.config.di.modules.RepositoriesProvider;
import com.garviza.config.di.modules.UsecasesProvider;
import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.logger.LogExecutor;
import com.garviza.foundation.logger.LoggerManager;
import com.garviza.libcore.ContextHolder;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.garviza.video.plugin.playback.test.NetBroadcastReceiver;
import com.garviza.video.plugin.c314.zip.SystemPropertyUtil;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.netstate.receiver.NetCheckReceiver;
import com.velravik.sdk.platform.cache.HuaweiIdEntity;
import com.velravik.sdk.platform.cache.UserDao;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.utils.AppUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Media;
import com.zendanor.video.account.login.DefaultLoginHelper;
import com.zendanor.video.account.login.LoginHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.player.DeviceType2;
import com.zendanor.video.remote.PreAuthListener;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import arch.core.base.CrashReportInitializer;
import arch.core.base.di.component.DeviceFeature;
import arch.core.base.di.component.ErrorHandler;
import app.components.ComponentProvider;
import app.components.Injector;
import arch.core.device.DefaultProductFeature;

import rx.CompletableSubscriber;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VelravikApplication extends BaseApplication implements PluginConfigManager, ComponentProvider, PluginInfoProvider {

    /**
     * Matched as a prefix by isHuaweiFlavor, so any package that starts with it counts, while
     * FENRAVIO_PACKAGE below is matched exactly by isFenraVioFlavor.
     */
    public static final String HUAWEI_PACKAGE = "com.huawei.smarthome";
    public static final String FENRAVIO_PACKAGE = "com.garviza.smarthome";
    private static final String TAG = "PluginVelravikApp";
    /**
     * One filter with this action serves both network receivers registered at the end of onCreate.
     */
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Captured when the class is initialised, before onCreate runs, and copied to
     * DensityUtil.loadTime there.
     */
    public static long loadTime = System.currentTimeMillis();
    public static String flavorName = "FenraVio";
    public static String brandName = "HuaWei";
    public static Map<String, String> paramMap = new HashMap<String, String>();
    public static LinkedList<Media> mediaList = new LinkedList<>();
    public static int initCount;
    public static int maxRetryCount = 6;
    public static boolean initialized = false;
    /**
     * Static, so every instance shares the same owner-name map; getOwnerName and putOwnerName are
     * its only readers and writers here.
     */
    static HashMap<String, String> ownerNames = new HashMap<String, String>();
    /**
     * Assigned only in onCreate, and only in the plugin process; everywhere else it stays null.
     */
    private static VelravikApplication instance;

    public long serverTime;
    public long loginTime;
    public long refreshTime;
    public long lastSyncTime;
    public long expireTime;
    public boolean extraFlag = false;
    public boolean vipUserFlag = false;
    public CloudInfo cloudManager;
    public long pendingTime = 0L;
    /**
     * Keyed by device name; getCloudItem and putCloudItem read and write it.
     */
    HashMap<String, CloudInfo> cloudItems = new HashMap<>();
    String pluginKey;
    String extraInfo;
    LoginHelper loginHelper;
    /**
     * Volatile so cancelPendingLogin on any thread sees the latest subscription assigned to it.
     */
    volatile Subscription loginSubscription = null;
    /**
     * Reset to false at the start of each reLogin and read once the wait ends; whatever value it
     * holds at that point is what reLogin returns.
     */
    boolean loginSuccess = false;
    List<PlugDevInfo> deviceList;
    /**
     * Waiters for the login outcome; addLoginCallback and completeLoginCallbacks both lock on this
     * list itself.
     */
    private final LinkedList<CompletableSubscriber> loginCallbacks = new LinkedList<>();
    private ObjectDirector injector;
    private ErrorHandler errorHandler;
    private boolean autoLogin = true;
    private boolean loggedIn;
    private String lastError = "";
    private boolean pushEnabled = false;
    private String lastMessage = "";
    private String role = "family";
    private boolean offlineMode = false;
    private String userId;
    private String clientCode;
    private String accessToken;
    private DeviceType2 deviceType;
    private DeviceFeature fileLogger;
    private DeviceStorageInfo localFileManager;
    private boolean silentMode = false;
    private boolean remoteEnabled;
    private boolean pushState = false;
    private boolean cloudEnabled;
    private String serverRegion;
    private PreAuthListener remoteManager;
    private String sessionToken;
    private boolean guest = false;
    private int cloudVersion;
    private int roleType;
    private boolean netConnected = false;
    private String roomId;
    private String cloudToken;
    private String accountName;
    private String[] roomNames;
    private String homeId;
    private String familyName;
    private String appName;
    private String extraToken;
    private boolean autoRefresh = true;
    private String appSecret;
    private AlarmMessage messageCache;
    private String appVersion;
    private String cachedInfo;
    private GetCVRsInfoResult cvrsResult;
    private String appId;
    private String uid;
    private String serialNumber;
    private boolean sharedMode = false;
    private PluginAuthInfo authInfo;
    private String packageId;
    private boolean testMode = false;
    private PluginConfigInfo pluginConfigInfo;
    private String productName;
    /**
     * Defaults to Chinese, so getLanguage returns "zh" until onCreate reads the device locale or
     * setLocale replaces it.
     */
    public Locale locale = Locale.CHINESE;
    private NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver();
    private AlarmMessageReceiver alarmReceiver = new AlarmMessageReceiver();
    private PreAuthReceiver preAuthReceiver = new PreAuthReceiver();
    private NetCheckReceiver netCheckReceiver = new NetCheckReceiver();

    /**
     * Drops the cached user tables held by UserDao and HuaweiIdEntity; initSdk2 calls it on each
     * SDK init when the package passes isHuaweiFlavor.
     */
    private void clearUserCache() {
        UserDao.getInstance().dropTable();
        new HuaweiIdEntity().dropTable(BaseApplication.appContext);
    }

    /**
     * Registered in onCreate for "alarm_message-<product series>"; it relays the messageType and
     * alarmId extras unchanged, nulls included, through sendAlarmBroadcast.
     */
    class AlarmMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("lll", "alarm message receiver : " + this);
            String messageType = intent.getStringExtra("messageType");
            String alarmId = intent.getStringExtra("alarmId");
            sendAlarmBroadcast(messageType, alarmId);
        }
    }

    /**
     * Turns any broadcast it receives into the local pre-auth broadcast built by
     * sendPreAuthBroadcast.
     */
    class PreAuthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("plugin-push", "Application PreAuthCastReceiver :onReceive");
            sendPreAuthBroadcast();
        }
    }

    private LogExecutor createLogTaskExecutor() {
        return new LogTaskExecutor(this);
    }

    /**
     * Uses the plugin framework's context when it returns one; otherwise falls back to this
     * application, so the result is never null.
     */
    private Context getPluginContext() {
        Context context = com.qihoo360.replugin.RePlugin.getPluginContext();
        return context != null ? context : this;
    }

    /**
     * The injector has to exist before the three providers can be registered on it, and
     * getFileLogger, getScreenComponents and getErrorHandler return null until this has run.
     */
    private void initDependencies() {
        fileLogger = new GarvizaFileLogger();
        injector = new ObjectDirector(this);
        errorHandler = new AppErrorHandler(this);

        injector.registerProvider(new PresentersProvider());
        injector.registerProvider(new RepositoriesProvider());
        injector.registerProvider(new UsecasesProvider());
    }

    private void initBugly() {
        // With isDebug fixed to false, the crash reporter is always set up in non-debug mode.
        CrashReportInitializer.init(this, getPluginConfigInfo().getBuglyId(), isDebug());
    }

    /**
     * The file prefix includes the product series, so with getProductSeries it becomes
     * "garviza_az05c_log_". pluginConfigInfo is read directly, so loadPluginConfig must have run
     * first. Logcat output is off because isDebug returns false.
     */
    private void initLogger() {
        new LoggerManager.Builder(this)
                .enableLogcat(isDebug())
                .enableDebugTracer(false)
                .level(LoggerManager.Level.DEBUG)
                .folder("Log")
                .logFilePrefix("garviza_" + pluginConfigInfo.getProductSeries() + "_log_")
                .logTaskExecutor(createLogTaskExecutor())
                .encryptWithPublicKey(getPublicKey())
                .build()
                .deleteOldLogs(7);
    }

    /**
     * Also publishes the product series to the static PluginConfig.productSeries, which
     * sendPreAuthBroadcast reads to build its action. Every path through this method returns true.
     */
    private boolean loadPluginConfig() {
        pluginConfigInfo = buildPluginConfig();
        PluginConfig.productSeries = pluginConfigInfo.getProductSeries();
        if (isDebug()) {
            Log.i(TAG, "debug mode, pluginConfigInfo " + pluginConfigInfo);
        }
        return true;
    }

    private void configureStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // 先应用空策略，之后才在 builder 上打开 file:// URI 检测
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    // 绑定智能家居服务重新登录，最多等待 10 秒
    private boolean reLogin() {
        // For the FenraVio host no re-login is tried. The auth-failure interceptors then receive
        // false.
        if (isFenraVioFlavor()) {
            Log.d(TAG, "reLogin, skip for flavor FenraVio");
            return false;
        }

        // The listener receives this latch. await returns either when the count reaches zero or
        // after 10 seconds, and its boolean result is ignored, so a timeout also falls through to
        // return the current loginSuccess.
        final CountDownLatch latch = new CountDownLatch(1);
        // Goes through getAppSecret, so an unset or empty secret is replaced by that method's
        // built-in fallback before it reaches SmarthomeManager2.
        final String appSecret = getInstance().getAppSecret();
        loginSuccess = false;
        // A helper that was already set is reused; a default one is created only on the first
        // attempt.
        if (null == loginHelper) {
            loginHelper = new DefaultLoginHelper();
        }
        SmarthomeManager2.getInstance(appSecret).bindService(this, "com.garviza.video.plugin", new ServiceBindListener(this, appSecret, latch));
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt ends the wait and counts as a failed login, whatever loginSuccess
            // holds.
            Log.save(TAG, "reLogin, interrupted");
            return false;
        }

        Log.save(TAG, "reLogin, result=" + loginSuccess);
        return loginSuccess;
    }

    /**
     * Every value comes from the build getters at the end of the class; for example getVersionCode
     * 100210 is stored as the string "100210".
     */
    private PluginConfigInfo buildPluginConfig() {
        PluginConfigInfo info = new PluginConfigInfo();
        info.setProductSeries(getProductSeries());
        info.setVersionCode(String.valueOf(getVersionCode()));
        info.setVersionName(getVersionName());
        info.setApplicationId(getApplicationId());
        info.setClientId(getClientId());
        info.setPeckerReportAppKey(getPeckerReportAppKey());
        info.setDnsConfigFile(getDnsConfigFile());
        info.setBuglyId(getBuglyId());
        info.setHiLinkPluginAppID(getHiLinkPluginAppId());
        info.setPluginHmsScope("https://www.huawei.com/auth/smarthome/opencloud");
        return info;
    }

    /**
     * For product series "az05c" the action is "to_pre_auth_az05c". LocalBroadcastManager delivers
     * it only to receivers inside this process.
     */
    private void sendPreAuthBroadcast() {
        Intent intent = new Intent();
        intent.setAction("to_pre_auth_" + PluginConfig.productSeries);
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
    }

    /**
     * Returns null in any process that onCreate did not set up.
     */
    public static VelravikApplication getInstance() {
        return instance;
    }

    public static VelravikApplication get() {
        return getInstance();
    }

    // Other names that callers use for the two host checks above.
    public static boolean isSmartHomeFlavor() {
        return isHuaweiFlavor();
    }

    public static boolean isSmartHomeHost() {
        return isHuaweiFlavor();
    }

    public static boolean isSmarthomeEnabled() {
        return isHuaweiFlavor();
    }

    public static boolean isHuaweiPlugin() {
        return isHuaweiFlavor();
    }

    public static boolean isHuaweiPlatform() {
        return isHuaweiFlavor();
    }

    public static boolean isHostFlavor() {
        return isHuaweiFlavor();
    }

    public static boolean isPluginMode() {
        return isHuaweiFlavor();
    }

    public static boolean isPartnerFlavor() {
        return isFenraVioFlavor();
    }

    public static boolean isEmbeddedFlavor() {
        return isHuaweiFlavor();
    }

    public static boolean isOemBuild() {
        return isHuaweiFlavor();
    }

    public static boolean isLiteBuild() {
        return isHuaweiFlavor();
    }

    public static boolean isCommandCheckFlavor() {
        return isHuaweiFlavor();
    }

    public static boolean isCallEnhanceAvailable() {
        return isHuaweiFlavor();
    }

    public static boolean supportsCellularAutoPlay() {
        return isHuaweiFlavor();
    }

    // The Huawei host's service carries the four-screen view (IJKMutichanelActivity binds it).
    public static boolean isMultiScreenHidden() {
        // Negated, so this is true for the FenraVio package and for any other package that does
        // not start with HUAWEI_PACKAGE.
        return !isHuaweiFlavor();
    }

    public static boolean isMultiScreenClickable() {
        return !isMultiScreenHidden();
    }

    public static boolean isHuaweiNotificationDisabled() {
        return !isHuaweiFlavor();
    }

    public static boolean isFlavorFenraVio() {
        return isFenraVioFlavor();
    }

    public static boolean isOwnBrandFlavor() {
        return isFenraVioFlavor();
    }

    public static boolean isVendorFlavor() {
        return isFenraVioFlavor();
    }

    public static boolean isStandaloneFlavor() {
        return isFenraVioFlavor();
    }

    public static boolean isStandaloneBuild() {
        return isFenraVioFlavor();
    }

    public static boolean isStandaloneApp() {
        return isFenraVioFlavor();
    }

    public static boolean isRestrictedMode() {
        return isFenraVioFlavor();
    }

    public static boolean isRestrictedFlavor() {
        return isFenraVioFlavor();
    }

    public static boolean isFullAccess() {
        // True for every package except the exact FENRAVIO_PACKAGE, the smarthome host included.
        return !isRestrictedMode();
    }

    public static boolean isTosCheckSkipped() {
        return isFenraVioFlavor();
    }

    public static boolean showsRestartReset() {
        return isFenraVioFlavor();
    }

    public static boolean isDvKitHidden() {
        return isFenraVioFlavor();
    }

    public static boolean isFenraVioFlavor() {
        // Exact comparison, so a package with an added suffix does not count as FenraVio.
        return TextUtils.equals(FENRAVIO_PACKAGE, getInstance().getPackageName());
    }

    public static boolean isHuaweiFlavor() {
        String pkg = getInstance().getPackageName();
        // A null package name counts as not matching rather than throwing.
        return pkg == null ? false : pkg.startsWith(HUAWEI_PACKAGE);
    }

    public boolean getGuest() {
        return guest;
    }

    // Other names that callers use for the session values of this class.
    public boolean getAutoPlayAgreed() {
        // This and isMobilePlayAllowed both read the guest flag, which is false until setGuest is
        // called.
        return getGuest();
    }

    public boolean isMobilePlayAllowed() {
        return getGuest();
    }

    public String getDeviceIds() {
        return getPluginKey();
    }

    public String getHostContext() {
        return getAppSecret();
    }

    public String getHuaweiDeviceId() {
        return getUserId2();
    }

    public String getSmarthomeId() {
        return getUserId2();
    }

    public String getUserName() {
        return getSerialNumber();
    }

    /** The current device's file storage, whose names name its folders (screenshots, recordings). */
    public DeviceStorageInfo getAccountInfo() {
        return getLocalFileManager();
    }

    public DeviceStorageInfo getUserInfo() {
        return getLocalFileManager();
    }

    public CloudInfo getDeviceCloudInfo(String devname) {
        return getCloudItem(devname);
    }

    public boolean isOpenCloud() {
        return getCloudEnabled();
    }

    public void setCloudOpened(boolean cloudOpened) {
        setCloudEnabled(cloudOpened);
    }

    public String getInvokeIntent() {
        return getClientCode();
    }

    public void setInvokeIntent(String invokeIntent) {
        setClientCode(invokeIntent);
    }

    public String getPendingAction() {
        return getClientCode();
    }

    public void setPendingAction(String pendingAction) {
        setClientCode(pendingAction);
    }

    public void setDeviceType(DeviceType2 type) {
        setDeviceCache(type);
    }

    public String getDeviceTitle() {
        return getProductName();
    }

    public long getCloudStartTime() {
        return getServerTime();
    }

    public long getSdStartTime() {
        return getLoginTime();
    }

    public String getAppDisplayName() {
        return getHostAppName();
    }

    public String getAppId() {
        return getApplicationId();
    }

    public String getLanguage() {
        // Reads the locale field; before onCreate sets the device locale this gives "zh".
        return getLocale().getLanguage();
    }

    public String getPluginLevelName() {
        return getProductSeries();
    }

    public boolean isOwnerRole() {
        // Delegates to isRoleTypeOne, so only roleType 1 counts as owner and the default 0 does
        // not.
        return isRoleTypeOne();
    }

    public boolean getVipUser() {
        return vipUserFlag;
    }

    public GetCVRsInfoResult getCvrsResult() {
        return cvrsResult;
    }

    public boolean getCloudEnabled() {
        return cloudEnabled;
    }

    public int getCloudVersion() {
        return cloudVersion;
    }

    public boolean isRoleEmpty() {
        return TextUtils.isEmpty(role);
    }

    public PreAuthListener getRemoteManager() {
        return remoteManager;
    }

    public boolean getRemoteEnabled() {
        return remoteEnabled;
    }

    public List<PlugDevInfo> getDeviceList() {
        return deviceList;
    }

    public boolean getNetConnected() {
        return netConnected;
    }

    public DeviceStorageInfo getLocalFileManager() {
        return localFileManager;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public String getProductName() {
        // Loaded from resources on first use and cached. If setProductName stores null, the next
        // call loads the resource again.
        if (productName == null) {
            productName = getString(com.garviza.video.plugin.R.string.product_name);
        }
        return productName;
    }

    /**
     * Null or not, remoteManager ends up null afterwards.
     */
    public void clearRemoteManager() {
        if (remoteManager != null) {
            remoteManager = null;
        }
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Unsubscribes only a subscription that is still active. The field keeps the old subscription
     * afterwards, so a later call just finds it already unsubscribed.
     */
    public void cancelPendingLogin() {
        if (loginSubscription != null) {
            if (!loginSubscription.isUnsubscribed()) {
                Log.save(TAG, "reLogin, getHmsCode success, try unsubscribe last re-login");
                loginSubscription.unsubscribe();
            }
        }
    }

    public String getHomeId() {
        return homeId;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getAccountName() {
        return accountName;
    }

    // getUserId() would clash with Context.getUserId() of the framework.
    public String getUserId2() {
        return userId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Hands out the live list, not a copy; the two methods that change it lock on the list itself.
     */
    public LinkedList<CompletableSubscriber> getLoginCallbacks() {
        return loginCallbacks;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getAppName() {
        return appName;
    }

    public boolean getPushState() {
        LogUtil.e("plugin-push", "get state: " + pushState);
        return pushState;
    }

    public String getServerRegion() {
        return serverRegion;
    }

    public PluginAuthInfo getAuthInfo() {
        return authInfo;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getRole() {
        // Both null and empty map to "family", which is also the field's starting value, so
        // callers never receive an empty role.
        if (TextUtils.isEmpty(role)) {
            Log.save(TAG, "getRole, role is empty, return family for restricted permissions");
            return "family";
        }
        Log.w(TAG, "getRole = " + role);
        return role;
    }

    public HashMap<String, String> getOwnerNames() {
        return ownerNames;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    @Nullable
    public String[] getRoomNames() {
        return roomNames;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public String getLastError() {
        return lastError;
    }

    @Override
    public Context getContext() {
        return getInstance();
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Override
    public PluginConfigInfo getPluginConfigInfo() {
        // Builds the config lazily on first use, which also sets PluginConfig.productSeries. An
        // object stored through setPluginConfig is returned as-is and is not rebuilt.
        if (pluginConfigInfo == null) {
            loadPluginConfig();
        }
        return pluginConfigInfo;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public void setNetConnected(boolean netConnected) {
        this.netConnected = netConnected;
    }

    public boolean getTestMode() {
        return testMode;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUserFlag = vipUser;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionCode2() {
        return getPluginConfigInfo().getVersionCode();
    }

    public void setServerRegion(String serverRegion) {
        this.serverRegion = serverRegion;
    }

    public String getVersionName2() {
        return getPluginConfigInfo().getVersionName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the plugin context, so it logs the host's app name when the plugin framework
        // supplies one.
        android.util.Log.i(TAG, "onCreate app=" + this + " appName: " + AppUtil.getAppName(getPluginContext()));
        Log.i(TAG, "=APP START= onCreate app=" + this);
        android.util.Log.d(TAG, "onCreate LoadTimeTag:       " + loadTime);
        DensityUtil.loadTime = loadTime;
        // Dark mode follows the system setting for every process of the app, since this line comes
        // before the process check.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        //当前进程ID
        int pid = android.os.Process.myPid();
        //当前进程名称
        String processName = "";

        ActivityManager manager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the entry whose pid matches this process. If no entry matches, processName stays
        // "" and the setup block below is skipped.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        Log.d(TAG, "onCreate, process name: " + processName);

        // Only a process whose name contains "<package>:p1", or equals "<applicationId>:garviza",
        // is set up. In any other process instance stays null, so getInstance(), getContext(),
        // isFenraVioFlavor() and isHuaweiFlavor() must not be used there.
        if (processName.contains(getPackageName() + ":p1") ||
                processName.equals(getApplicationId() + ":garviza")) {

            instance = this;

            // The holder, the locale and the resources below all come from the plugin context when
            // there is one, not from this application.
            Context context = getPluginContext();
            ContextHolder.init(context, isDebug());
            // From API 24 the configuration carries a LocaleList and the first entry is the user's
            // main locale; older versions only have the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
            android.util.Log.i(TAG, "onCreate mLocal.getLanguage:  " + locale.getLanguage());

            // Injection has to be ready before the config, crash reporting and logging steps below
            // use the components it creates.
            initDependencies();

            if (loadPluginConfig() == false) {
                return;
            }
            android.util.Log.i(TAG, "onCreate initFileLogger done ");

            initBugly();

            // WebView accepts a data directory suffix only before it is first used in the process,
            // so this runs early in startup.
            configureWebViewPath(this);
            initLogger();

            Log.i(TAG, "onCreate pluginConfigInfo " + pluginConfigInfo);

            // Depends on pluginConfigInfo already being built, because it reads the client id and
            // report key straight from that field.
            initSdk2();
            Log.i(TAG, "onCreate initSdk done ");
            PeckerReporter.reportFormatted("%s_onCreate", TAG);

            IntentFilter alarmMessageReceiverFilter = new IntentFilter();
            // With product series "az05c" the receiver listens for "alarm_message-az05c".
            alarmMessageReceiverFilter.addAction("alarm_message-" + pluginConfigInfo.getProductSeries());
            registerReceiver(alarmReceiver, alarmMessageReceiverFilter);

            IntentFilter netCheckReceiverFilter = new IntentFilter();
            netCheckReceiverFilter.addAction(CONNECTIVITY_ACTION);
            // The same connectivity filter serves both receivers, so each of them gets every
            // connectivity broadcast.
            registerReceiver(netCheckReceiver, netCheckReceiverFilter);
            registerReceiver(netBroadcastReceiver, netCheckReceiverFilter);
        }
        // Outside the process check, so it runs in every process of the app.
        configureStrictMode();
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public AlarmMessage getMessageCache() {
        return messageCache;
    }

    public void setRole(String role) {
        // Any value is stored as given, null and empty included; getRole maps those two to
        // "family" when it is read.
        Log.dTrace(TAG, "role =" + role);
        this.role = role;
    }

    public void initSdk2() {
        Log.d(TAG, "initSdk() called");
        // API调用鉴权失败拦截器
        Velravik.get().setAuthFailureInterceptor(() -> {
            Log.e(TAG, "initSdk, plt api auth failed, retry login");
            PreAuthHelper.getInstance().clearData();
            return reLogin();
        });

        Velravik.get().setAuthDevFailureInterceptor(() -> {
            Log.e(TAG, "initSdk, dev api auth failed, retry login");
            PreAuthHelper.getInstance().clearData();
            return reLogin();
        });
        // Passes this object twice, once as the application and once as the config and component
        // provider, matching the interfaces the class implements.
        SdkBuilder builder = SdkBuilder.build(this, this);
        // 企业号
        builder.enterpriseCode("YOUR_ENTERPRISE_CODE");

        builder.clientId(pluginConfigInfo.getClientId());
        builder.apiType(ApiType.VIDEO);
        builder.reportLog(isDebug());

        // Set before install so the completion callback is already registered when installation
        // runs.
        Velravik.get().setSdkInitCompletedCallback(new SdkInitCallback(this));
        Velravik.get().install(builder);
        ProductFeature.init(DefaultProductFeature.get());

        // 华为渠道包名时清空用户缓存
        if(isHuaweiFlavor()){
            clearUserCache();
        }

        // The app key is read back from the SDK builder, so this must come after install, which
        // received the client id above. The host version is "garviza" for the FenraVio package and
        // "hilink" for every other package.
        PeckerReporter.init(
                ReportConfig.create()
                        .setContext(this)
                        .setAppKey(Velravik.get().getBuilder().getClientId())
                        .setAppSecret(pluginConfigInfo.getPeckerReportAppKey())
                        .setAppDid("1.0.02.10")
                        .setAppVersion(String.valueOf(SystemPropertyUtil.getAppVersionCode(this)))
                        .setAppChannel(PhoneUtil.getAppDid())
                        .setHostVersion(isFenraVioFlavor() ? "garviza" : "hilink")
        );
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public boolean getSharedMode() {
        return sharedMode;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public boolean getAutoRefresh() {
        return autoRefresh;
    }

    @Override
    public void setPluginConfig(PluginConfigInfo pluginConfigInfo) {
        this.pluginConfigInfo = pluginConfigInfo;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean getOfflineMode() {
        return offlineMode;
    }

    public DeviceType2 getDeviceCache() {
        return deviceType;
    }

    public boolean getSilentMode() {
        return silentMode;
    }

    public String getHostAppName() {
        // The exact FenraVio match is checked first, then the prefix match; a package that matches
        // neither gets null.
        if (isFenraVioFlavor()) {
            return getString(com.garviza.video.plugin.R.string.app_fenravio);
        }
        if (isHuaweiFlavor()) {
            return getString(com.garviza.video.plugin.R.string.app_huawei);
        }
        return null;
    }

    public boolean getPushEnabled() {
        return pushEnabled;
    }

    public String getConfigApplicationId() {
        return getPluginConfigInfo().getApplicationId();
    }

    public boolean isRoleTypeOne() {
        return roleType == 1;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPushState(boolean pushState) {
        LogUtil.e("plugin-push", "set state: " + pushState);
        this.pushState = pushState;
    }

    public void setCloudEnabled(boolean cloudEnabled) {
        this.cloudEnabled = cloudEnabled;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setRemoteEnabled(boolean remoteEnabled) {
        this.remoteEnabled = remoteEnabled;
    }

    @Override
    public Injector getScreenComponents() {
        return injector;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAppSecret() {
        // Whenever the stored secret is null or empty, a built-in constant is returned in its
        // place, so callers never get null or empty here.
        return TextUtils.isEmpty(appSecret) ? "abcdefghijklmnopqrstuvwxyzabcdefghijklm" : appSecret;
    }

    public String getUid2() {
        return uid;
    }

    public String getOwnerName(String id) {
        // A missing id and an empty stored name both come back as "owner".
        String ownerName = ownerNames.get(id);
        if (TextUtils.isEmpty(ownerName)) {
            return "owner";
        }
        return ownerName;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public void completeLoginCallbacks(int result) {
        // Each queued callback is told once: result 0 calls onCompleted, and any other code is
        // wrapped in SdkInitException and passed to onError. Clearing the list afterwards means a
        // callback added later waits for the next call.
        synchronized (loginCallbacks) {
            for (CompletableSubscriber callback : loginCallbacks) {
                if (result == 0) {
                    callback.onCompleted();
                } else {
                    callback.onError(new Velravik.SdkInitException(result));
                }
            }
            loginCallbacks.clear();
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPluginKey(String pluginKey) {
        this.pluginKey = pluginKey;
        // Also hands the key to the event reporter as its device id, so reported events carry the
        // latest key.
        PeckerReporter.setDeviceId(pluginKey);
    }

    @Override
    public Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    private void sendAlarmBroadcast(String messageType, String alarmId) {
        Intent intent = new Intent();
        // Reads pluginConfigInfo directly, so with series "az05c" the relayed action is
        // "to_alarm_message-az05c" and both extras keep their original keys.
        intent.setAction("to_alarm_message-" + pluginConfigInfo.getProductSeries());
        intent.putExtra("alarmId", alarmId);
        intent.putExtra("messageType", messageType);
        BaseApplication.appContext.sendBroadcast(intent);
    }

    public CloudInfo getCloudItem(String devname) {
        HashMap<String, CloudInfo> items = cloudItems;
        // Unknown device names return null. putCloudItem replaces any entry already stored under
        // the same name.
        if (items != null) {
            return items.get(devname);
        } else {
            return null;
        }
    }

    public void putCloudItem(String devname, CloudInfo item) {
        cloudItems.put(devname, item);
    }

    public void setDeviceList(List<PlugDevInfo> devList) {
        deviceList = devList;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setSharedMode(boolean shareMode) {
        sharedMode = shareMode;
    }

    public void configureWebViewPath(Context context) {
        // Before API 28 WebView has no per-process data directory setting, so nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        final String pName = getProcessName(context);
        String pkg = getPackageName();
        android.util.Log.i(TAG, "webviewSetPath processName\uff1a " + pName + "  getPackageName: " + pkg);
        // The main process, whose name equals the package, keeps the default directory; any other
        // process gets its process name as the suffix, so two processes never share WebView data.
        if (!pkg.equals(pName)) {
            try {
                WebView.setDataDirectorySuffix(pName);
            } catch (IllegalStateException e) {
                LogUtil.s(TAG, "webViewSetPath, webView already initialized on app create, pName=" + pName + ", main=" + pkg + ", ex=" + e.getMessage());
            }
        }
    }

    @Override
    public DeviceFeature getFileLogger() {
        // Returns the GarvizaFileLogger created in initDependencies, which is null until that has
        // run.
        return fileLogger;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setRemoteManager(PreAuthListener remoteManager) {
        this.remoteManager = remoteManager;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void putOwnerName(String ownerId, String ownerName) {
        ownerNames.put(ownerId, ownerName);
    }

    public void setDeviceCache(DeviceType2 devCache) {
        deviceType = devCache;
    }

    public void setAuthInfo(PluginAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setCvrsResult(GetCVRsInfoResult cvrsResult) {
        this.cvrsResult = cvrsResult;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the first entry whose pid matches this process, and null when none does.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void addLoginCallback(CompletableSubscriber wrapper) {
        // Locking the list keeps an add from interleaving with the loop and clear in
        // completeLoginCallbacks.
        synchronized (loginCallbacks) {
            loginCallbacks.add(wrapper);
        }
    }

    public void setLocalFileManager(DeviceStorageInfo localFileManager) {
        this.localFileManager = localFileManager;
    }

    public void setRoomNames(String[] roomIds) {
        // A null array is logged and ignored, so the previous room names stay in place;
        // getRoomNames returns null only until the first non-null set.
        if (roomIds != null) {
            roomNames = roomIds;
        } else {
            Log.save(TAG, "setRoomNameList, roomNameList == null!");
        }
    }

    public void setMessageCache(AlarmMessage messageCache) {
        this.messageCache = messageCache;
    }

    public void setCloudVersion(int cloudVersion) {
        this.cloudVersion = cloudVersion;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getProductCode() {
        return "az05c";
    }

    @Override
    public int getVersionCode() {
        return 100210;
    }

    @Override
    public int getChannel() {
        return 0;
    }

    @Override
    public String getBuildType() {
        return "release";
    }

    @Override
    public String getPublicKey() {
        return "30820122300d06092a864886f70d01010105000382010f003082010a0282010100cf9d8c3a47e7e6268e12d87f4eb09ff503fbb41dfa78e1e473e636967e3998dbb6e74e363f7a241d5b994359c3c134b2f1e4f9e6af197137e921b3870f9c0d798790d00f0b7e1eab6aa0965b971dca362de9b0d38d53cf78b6203a28210e00521c143fe230c387edb5a9868e58b60a871906793bc5cc288dbeb740963d844121e571622080ba6c40df1f9e22a8ccd76837e3e74d8f4c6a693b8200db29227268503071bc976f979bbec2c8666ef535d4b4a5eb479fc139e24c7046c75bff1a73eacf8d0c9136ad0afff73911f7049c1aa4b8af1867c1a2a45707e6f2c35e36ff955ee50d500e415854432e4960ca88a70111de72eb96848e7e452a07c45f17f50203010001";
    }

    @Override
    public String getApplicationId() {
        return "com.garviza.video.plugin.az05c";
    }

    @Override
    public String getSdkId() {
        return "YOUR_SDK_ID";
    }

    @Override
    public String getBuildTime() {
        return "2022-10-11 22:13:08 GMT+8";
    }

    @Override
    public String getPeckerReportAppKey() {
        return "YOUR_PECKER_REPORT_APP_KEY";
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public String getBuglyId() {
        return "YOUR_BUGLY_APP_ID";
    }

    @Override
    public String getDnsConfigFile() {
        return "client_id_type_az05c.conf";
    }

    @Override
    public String getVersionName() {
        return "1.0.02.10";
    }

    @Override
    public String getProductSeries() {
        return "az05c";
    }

    @Override
    public String getHiLinkPluginAppId() {
        return "YOUR_HILINK_PLUGIN_APP_ID";
    }
}
