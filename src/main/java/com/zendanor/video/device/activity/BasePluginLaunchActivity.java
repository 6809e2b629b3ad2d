/*
 * Launches the video plugin from a host app's intent and hands off to SpecialVideoActivity.
 * onCreate checks that the application singleton exists, then picks one of two launch paths by
 * platform. Each path parses the launch extras into a PluginAuthInfo and copies its fields into
 * VelravikApplication.get(). It then builds a per-device DeviceStorageInfo and starts the next
 * screen, finishing only when a non-empty uuid was supplied. The Velravik path also saves the
 * account to UserCache and the device SDK before starting the video screen. Subclasses provide
 * only the product alias.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.zip.NotchUtil;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LanguageUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.player.DeviceType2;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

public abstract class BasePluginLaunchActivity extends BaseActivity {

    private static final String TAG = "BasePluginLaunchAct";

    public static final String EXTRA_DEBUG_LAUNCH_ACTIVITY = "EXTRA_DEBUG_LAUNCH_ACTIVITY";

    /**
     * The key strings below are read from the launching extras by the parse methods and written
     * again into the extras for SpecialVideoActivity, so both sides depend on the same values.
     */
    public static final String DEVICE_ID = "deviceId";

    public static final String DEVICE_NAME = "deviceName";

    public static final String DEVICE_ROOM_NAME = "deviceRoomName";

    public static final String ROOM_LIST = "roomList";

    public static final String UUID ="uuid";

    public static final String MAC = "mac";

    public static final String ACCESS_ID = "accessId";

    public static final String INVOKE_INTENT = "invoke_intent";

    public static final String EXTRAS = "extras";

    public static final String ROLE = "role";

    public static final String SDK_VERSION = "sdkVersion";

    public static final String HAS_DEVICE_NEW_VERSION = "hasDeviceNewVersion";

    public static final String LOCALE = "locale";

    public static final String OPEN_ID = "openId";

    public static final String HOST_FROM ="hostFrom";

    public static final String USER_CONTROL ="userControl";

    public static final String USER_ID = "userId";

    public static final String USER_NAME="userName";

    public static final String GET_TYPE="getType";

    public static final String AK ="ak";

    public static final String SK ="sk";

    public static final String DDP="ddp";
    
    public static final String DEVICE_KEY ="device_key";

    /**
     * Holds the uuid of the device being opened and is used as all three DeviceStorageInfo
     * arguments; this class assigns it only where a launch bundle was present.
     */
    protected String deviceUuid;

    /**
     * Supplied by each subclass and attached to the auth info only on the handleHuaweiLaunch path.
     */
    protected abstract String getProductAlias();

    /**
     * Maps the extras of a non-Huawei host straight into a new PluginAuthInfo; absent string keys
     * give null, and absent int keys give 0 by the Bundle defaults.
     */
    protected PluginAuthInfo parseAuthInfo(Bundle bundle) {
        PluginAuthInfo authInfo = new PluginAuthInfo();

        String uuid = bundle.getString(UUID);
        String deviceName = bundle.getString(DEVICE_NAME);
        String extras = bundle.getString(EXTRAS);
        String hostFrom = bundle.getString(HOST_FROM);
        String userControl = bundle.getString(USER_CONTROL);
        String userId = bundle.getString(USER_ID);
        String userName = bundle.getString(USER_NAME);
        // Reads the literal "getType", the same string as GET_TYPE; without this key the ownership
        // type is 0, which later maps to the role "family".
        int getType = bundle.getInt("getType");
        String ak = bundle.getString(AK);
        String sk = bundle.getString(SK);
        int ddp =bundle.getInt(DDP);

        authInfo.setUuid(uuid);
        authInfo.setDeviceName(deviceName);
        authInfo.setHostForm(hostFrom);
        authInfo.setToken(userControl);
        authInfo.setUserId(userId);
        authInfo.setAccountName(userName);
        authInfo.setOwnershipType(getType);
        authInfo.setAk(ak);
        authInfo.setSk(sk);
        authInfo.setDdp(ddp);
        authInfo.setExtras(extras);
        authInfo.setDeviceRoomName(bundle.getString(DEVICE_ROOM_NAME));
        authInfo.setRoomList(bundle.getStringArray(ROOM_LIST));

        return authInfo;
    }

    /**
     * Reads the extras supplied by the Huawei host, including the device id, MAC, access id,
     * invoke intent, role, SDK version, locale and open id; a missing boolean reads as false.
     */
    protected PluginAuthInfo parseHuaweiAuthInfo(Bundle bundle) {

        PluginAuthInfo authInfo = new PluginAuthInfo();

        String uuid = bundle.getString(UUID);
        String huaweiDeviceId = bundle.getString(DEVICE_ID);
        String deviceName = bundle.getString(DEVICE_NAME);
        String deviceRoomName = bundle.getString(DEVICE_ROOM_NAME);
        String[] roomList = bundle.getStringArray(ROOM_LIST);
        String mac = bundle.getString(MAC);
        String accessId = bundle.getString(ACCESS_ID);
        String invokeIntent= bundle.getString(INVOKE_INTENT);
        String extras = bundle.getString(EXTRAS);
        String role = bundle.getString(ROLE);
        String sdkVersion = bundle.getString(SDK_VERSION);
        // The cast needs a Locale, or null when the key is absent; any other serialized type under
        // this key throws ClassCastException.
        Locale locale = (Locale) bundle.getSerializable(LOCALE);
        boolean hasDeviceNewVersion = bundle.getBoolean(HAS_DEVICE_NEW_VERSION);
        String openId = bundle.getString(OPEN_ID);

        authInfo.setUuid(uuid);
        authInfo.setHuaweiDeviceId(huaweiDeviceId);
        authInfo.setDeviceName(deviceName);
        authInfo.setDeviceRoomName(deviceRoomName);
        authInfo.setRoomList(roomList);
        authInfo.setMac(mac);
        authInfo.setAccessId(accessId);
        authInfo.setInvokeIntent(invokeIntent);
        authInfo.setExtras(extras);
        authInfo.setRole(role);
        authInfo.setSdkVersion(sdkVersion);
        authInfo.setLocale(locale);
        authInfo.setHasNewRom(hasDeviceNewVersion);
        authInfo.setHuaweiOpenId(openId);

        return authInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the milliseconds since the previous loadTime mark and then resets the mark, so the
        // timing log in startSpecialVideoActivity measures from this point; DensityUtil gets the
        // same mark.
        android.util.Log.i(TAG, "onCreate LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
        VelravikApplication.loadTime =System.currentTimeMillis();
        DensityUtil.loadTime =VelravikApplication.loadTime;

        // Without the application singleton, every later get() call here would dereference null,
        // so the activity closes at once.
        if (VelravikApplication.get() == null) {
            Log.e(TAG, "app not initialized.");
            finish();
            return;
        }

        Log.i(TAG, "GarvizaPluginLaunch Plugin entry activity created! name=" + VelravikApplication.get().getUserName() +
                                                                           ", type=" + VelravikApplication.get().getRoleType() +
                                                                           ", time=" + VelravikApplication.get().getLoginTime() +
                                                                           ", ver=" + VelravikApplication.get().getVersionName());

        // Resets this preference flag to 0 on each plugin entry, before either launch path runs.
        PreferenceStore.getInstance(BasePluginLaunchActivity.this).putInt2("need_to_messageActivity",0);

        // 区分华为宿主与其他宿主
        if (VelravikApplication.isHuaweiPlatform()) {
            handleHuaweiLaunch();
        } else {
            handleVelravikLaunch();
        }
    }

    /**
     * Runs the non-Huawei host path. The order matters: the extras are parsed and stored in the
     * application, then the account is saved, and only then is SpecialVideoActivity started.
     */
    public void handleVelravikLaunch() {

        Bundle bundle = getIntent().getExtras();
        VelravikApplication.get().setGuest(false);

        if (bundle != null) {
            PluginAuthInfo authInfo = parseAuthInfo(bundle);
            VelravikApplication.get().setAuthInfo(authInfo);
            // Several host fields go into application setters with different names, for example
            // the token into setRoomId and the user id into setSessionToken. The trailing comments
            // give the source field, and readers of these setters depend on this mapping.
            VelravikApplication.get().setPluginKey(authInfo.getUuid());
            VelravikApplication.get().setProductName(authInfo.getDeviceName());            //设备名称
            VelravikApplication.get().setPackageId(authInfo.getDeviceRoomName());
            VelravikApplication.get().setRoomNames(authInfo.getRoomList());
            VelravikApplication.get().setHomeId(authInfo.getExtras());
            VelravikApplication.get().setFamilyName(authInfo.getHostForm());
            VelravikApplication.get().setRoomId(authInfo.getToken());                  //token
            VelravikApplication.get().setSessionToken(authInfo.getUserId());                   //userId
            VelravikApplication.get().setSerialNumber(authInfo.getAccountName());             //userName
            VelravikApplication.get().setRoleType(authInfo.getOwnershipType());                        //type   1表示主
            // Ownership type 1 gives "owner" and any other value gives "family"; an absent key
            // gives 0, so the role is "family".
            VelravikApplication.get().setRole((authInfo.getOwnershipType() == 1) ? "owner" : "family");
            VelravikApplication.get().setUid(authInfo.getAk());              //ak
            VelravikApplication.get().setCloudToken(authInfo.getSk());           //sk
            VelravikApplication.get().setCloudVersion(authInfo.getDdp());

            // The Device object, or null if the host sent none, is passed through unchanged to the
            // video screen.
            Device device = (Device)bundle.getSerializable(DEVICE_KEY);
            deviceUuid = authInfo.getUuid();
            VelravikApplication.get().setLocalFileManager(new DeviceStorageInfo(deviceUuid, deviceUuid, deviceUuid));

            Log.d(TAG, "getType  " + authInfo.getOwnershipType());
            Log.d(TAG,"UUID :" + authInfo.getUuid() + ",userName" + authInfo.getAccountName() + ",VelravikApplication.get().getUserName()="+VelravikApplication.get().getSerialNumber());
            // Arguments follow saveAccount's order: userControl as the token, the user name as the
            // account id, an empty phone, the user id as the session id, and both auto flags true.
            saveAccount(authInfo.getToken(), authInfo.getAccountName(), "", authInfo.getUserId(), true, true,
                    authInfo.getAk(),
                    authInfo.getSk(),
                    authInfo.getDdp());

            // With an empty or null uuid, the launcher shows a "no device ID obtained" toast and
            // stays open instead of finishing.
            if (!TextUtils.isEmpty(authInfo.getUuid())) {
                startVideoActivity(BasePluginLaunchActivity.this, deviceUuid, VelravikApplication.get().getProductName(),
                        VelravikApplication.get().getPackageId(),
                        VelravikApplication.get().getHomeId(),device);
                finish();
            } else {
                ToastUtil.showToast(BasePluginLaunchActivity.this, "未获取到设备ID");
            }
        } else {
            ToastUtil.showToast(BasePluginLaunchActivity.this, "未获取到设备ID");
            // Stores the deviceUuid field as the plugin key; only the bundle branch sets that
            // field.
            VelravikApplication.get().setPluginKey(deviceUuid);
        }
    }

    /*
     * 华为宿主进入的方法
     */
    public void handleHuaweiLaunch() {
        Bundle bundle = getIntent().getExtras();
        Log.d(TAG, "obtainHostDataHuawei: bundle=" + bundle);
        VelravikApplication.get().setGuest(false);
        if (bundle != null) {
            Log.i(TAG, "bundle " + bundle.toString());
            PluginAuthInfo authInfo = parseHuaweiAuthInfo(bundle);
            // The subclass alias is added after parsing, so it is present in the auth info stored
            // just below.
            authInfo.setProductAlias(getProductAlias());

            Log.i(TAG, "authInfo" + authInfo);

            VelravikApplication.get().setAuthInfo(authInfo);                              //将华为参数也保存起来。

            VelravikApplication.get().setPluginKey(authInfo.getUuid());

            VelravikApplication.get().setUserId(authInfo.getHuaweiDeviceId());            //设备id
            VelravikApplication.get().setProductName(authInfo.getDeviceName());           //设备名称
            VelravikApplication.get().setPackageId(authInfo.getDeviceRoomName());           //房间名称
            VelravikApplication.get().setRoomNames(authInfo.getRoomList());                  //房间列表
            VelravikApplication.get().setAppName(authInfo.getMac());                        //设备mac
            VelravikApplication.get().setAppSecret(authInfo.getAccessId());                //accessId
            VelravikApplication.get().setClientCode(authInfo.getInvokeIntent());
            VelravikApplication.get().setHomeId(authInfo.getExtras());
            VelravikApplication.get().setRole(authInfo.getRole());
            VelravikApplication.get().setLastError(authInfo.getSdkVersion());                //SDK的版本号
            VelravikApplication.get().setPushEnabled(authInfo.getHasNewRom());               // 是否有升级
            VelravikApplication.get().setLocale(authInfo.getLocale());                 //本地语言
            VelravikApplication.get().setServerRegion(authInfo.getHuaweiOpenId());           //华为openId

            deviceUuid = authInfo.getUuid();
            VelravikApplication.get().setLocalFileManager(new DeviceStorageInfo(deviceUuid, deviceUuid, deviceUuid));
            Log.i(TAG, "GarvizaPluginLaunch on host data, garviza device = " + authInfo);
            Log.i(TAG, "HuaweiAppid " + " :" + VelravikApplication.get().getPluginConfigInfo().getHiLinkPluginAppID());
            // 应用语言设置
            LanguageUtil.changeLanguage(BaseApplication.context, VelravikApplication.get().getLocale());

            // 刘海屏
            NotchUtil.initNotchInfo(this,getWindow());

            if (!TextUtils.isEmpty(authInfo.getUuid())) {
                // The device type is fixed to C314, the only type that startSpecialVideoActivity
                // actually launches; the device id passed is read back through getUserId2().
                startSpecialVideoActivity(BasePluginLaunchActivity.this, deviceUuid, VelravikApplication.get().getUserId2(),
                        VelravikApplication.get().getProductName(), VelravikApplication.get().getPackageId(),
                        VelravikApplication.get().getRoomNames(), VelravikApplication.get().getAppName(), DeviceType2.C314,
                        VelravikApplication.get().getClientCode(), VelravikApplication.get().getHomeId());

                finish();
            } else {
                ToastUtil.showToast(BasePluginLaunchActivity.this, "未获取到设备ID");
            }
        } else {
            ToastUtil.showToast(BasePluginLaunchActivity.this, "未获取到设备ID");
            VelravikApplication.get().setPluginKey(deviceUuid);
        }
    }

    /**
     * Records the device type first, then builds and starts an intent only for C314. For Q1,
     * Q1Lite or any other type nothing is started, but the timing line is still logged.
     */
    public void startSpecialVideoActivity(Context context, String uuid, String deviceId, String deviceName, String deviceRoomName,
                                   String[] roomNames, String mac, DeviceType2 type, String invokeIntent, String homeId) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        VelravikApplication.get().setDeviceType(type);
        if (type == DeviceType2.Q1) {
        } else if (type == DeviceType2.Q1Lite) {
        } else if (type == DeviceType2.C314) {
            intent.setClass(context, SpecialVideoActivity.class);
            // Writes the same keys that parseHuaweiAuthInfo reads, so the next screen can read
            // them with these constants; EXTRAS holds the home id.
            bundle.putString(UUID, uuid);
            bundle.putString(DEVICE_NAME, deviceName);
            bundle.putString(DEVICE_ROOM_NAME, deviceRoomName);
            bundle.putStringArray(ROOM_LIST, roomNames);
            bundle.putString(DEVICE_ID, deviceId);
            bundle.putString(MAC, mac);
            bundle.putString(INVOKE_INTENT, invokeIntent);
            bundle.putString(EXTRAS, homeId);
            intent.putExtras(bundle);
            Log.w(TAG, "uuid =" + uuid);
            VelravikApplication.get().setPluginKey(uuid);
            context.startActivity(intent);
        }
        Log.i(TAG, " startActivity LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
    }

    /**
     * Used by the non-Huawei path; it always sets type C314 and, unlike startSpecialVideoActivity,
     * sends the Device object and leaves the plugin key unchanged.
     */
    public static void startVideoActivity(Context context, String uuid, String deviceName, String deviceRoomName, String homeId, Device device) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        VelravikApplication.get().setDeviceType(DeviceType2.C314);
        intent.setClass(context, SpecialVideoActivity.class);
        bundle.putString(UUID, uuid);
        bundle.putString(DEVICE_NAME, deviceName);
        bundle.putString(DEVICE_ROOM_NAME, deviceRoomName);
        bundle.putString(EXTRAS, homeId);
        bundle.putSerializable(DEVICE_KEY, device);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 保存账号
     */
    private void saveAccount(String token, String accountId, String phone, String sessionId, boolean autoLogin, boolean autoRefresh,
                             String ak,String sk,int ddp ) {
        Log.d(TAG,"saveAccount");
        UserCache userCache = UserCache.getCache();
        // Caches the user locally, then registers the same identity with the device SDK using
        // token auth plus the ak, sk and ddp values.
        userCache.saveUser(sessionId, accountId, phone, token, autoLogin, autoRefresh);
        //同时设置用户信息到 IOT 系统中
        Velravik.get().getDeviceSdk().setUser(sessionId, accountId, token, AuthType.TOKEN, ak,sk, ddp);
    }
}
