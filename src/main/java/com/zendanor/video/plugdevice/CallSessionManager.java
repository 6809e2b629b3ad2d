package com.zendanor.video.plugdevice;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.thirdcloud.ThirdCloudAuthData;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.agreement.view.DeviceTermsView;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.util.AppCacheUtil;

import app.VelravikApplication;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Signs the plugin in to the vendor cloud with the host's code, then asks the cloud who owns the
 * device: the owner sees the device (showDevice), another account's device leads to the "bound by
 * another account" page (setShareState). Errors go to showStatus (sign-in) and showOwnerName
 * (device).
 */
public class CallSessionManager {
    private static final String TAG = "CallSessionManager";

    private final DeviceTermsView view;
    private final PromotionDBManager promotionDBManager;

    public CallSessionManager(DeviceTermsView view, PromotionDBManager promotionDBManager) {
        this.view = view;
        this.promotionDBManager = promotionDBManager;
    }

    /**
     * Trades the host's code for a cloud session and keeps it as pre-auth data.
     */
    public void loginByThird(int seq, AccountType accountType, String code, int a, int b, String s1, String s2,
                             String deviceId, int thirdMode) {
        VelravikApplication app = VelravikApplication.getInstance();
        AccountService.getService().produceAccessToken(seq, accountType, code, a, b,
                app.getPluginConfigInfo().getHiLinkPluginAppID(), s1, s2, deviceId, "1.0.9.8", "100098", thirdMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onToken, throwable -> {
                    Log.save(TAG, "loginByThird failed: " + throwable);
                    view.showStatus(String.valueOf(throwable.getMessage()));
                });
    }

    public void login(int seq, AccountType accountType, String code, int a, int b, String s1, String s2,
                      String deviceId, int thirdMode) {
        loginByThird(seq, accountType, code, a, b, s1, s2, deviceId, thirdMode);
    }

    private void onToken(ProduceAccessTokenResult result) {
        VelravikApplication.getInstance().setLastMessage(result.getTrd_cloud_token());
        PreAuthHelper.getInstance().saveAuthInfo(result.getAccess_key() + "@#,#@" + result.getAccessToken() + "@#,#@" + "6"
                + "@#,#@" + result.getSecret_key() + "@#,#@" + result.getTrd_cloud_token() + "@#,#@" + result.getUserId()
                + "@#,#@" + result.getUser_name());
        // the account's name, as the pre-auth check sets it from the stored copy on a later visit
        VelravikApplication.getInstance().setSerialNumber(result.getUser_name());
        view.showAlias(result.getTrd_cloud_token());
    }

    /**
     * Asks the cloud about the host's devices and reports the one with the given id.
     */
    public void getPlugDeviceInfo(int seq, final String deviceId, String productName) {
        VelravikApplication app = VelravikApplication.getInstance();
        ThirdCloudAuthData authData = ThirdCloudAuthData.createFromHilinkParam(app.getLastMessage(),
                app.getPluginConfigInfo().getHiLinkPluginAppID(), null, VelravikApplication.initCount);
        PlatformDeviceService.getInstance().getPlugDeviceListInfo(seq, authData, app.getDeviceList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDevices(result, deviceId, productName), throwable -> {
                    Log.save(TAG, "getPlugDeviceInfo failed: " + throwable);
                    view.showOwnerName(String.valueOf(throwable.getMessage()));
                });
    }

    public void request(int seq, String deviceId, String productName) {
        getPlugDeviceInfo(seq, deviceId, productName);
    }

    /**
     * The call screen's form of getPlugDeviceInfo: the host account and the device list come with
     * the call instead of from the application.
     */
    public void startSession(int seq, final String deviceId, String productName, int accountType, String account,
                             String appId, String userId, String extra, String accessToken, List<PlugDevInfo> devices) {
        ThirdCloudAuthData authData = ThirdCloudAuthData.createFromHilinkParam(account, appId, null, VelravikApplication.initCount);
        PlatformDeviceService.getInstance().getPlugDeviceListInfo(seq, authData, devices)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDevices(result, deviceId, productName), throwable -> {
                    Log.save(TAG, "startSession failed: " + throwable);
                    view.showOwnerName(String.valueOf(throwable.getMessage()));
                });
    }

    /**
     * Fetches the host's devices again, so that the cache holds the plug-in's device.
     */
    public void reloadDevices() {
        VelravikApplication app = VelravikApplication.getInstance();
        getPlugDeviceInfo(1, app.getPluginKey(), app.getProductName());
    }

    /**
     * The device is gone (unbound), so the call ends and the plug-in's screens close.
     */
    public void exitCall() {
        AppCacheUtil.clear();
    }

    private void onDevices(PlugGetDeviceInfoListResult result, String deviceId, String productName) {
        PlugDeviceInfo info = null;
        if (result.getDevices() != null) {
            for (PlugDeviceInfo device : result.getDevices()) {
                if (TextUtils.equals(device.device_id, deviceId)) {
                    info = device;
                }
            }
        }
        if (info == null) {
            view.showOwnerName("device " + deviceId + " not found");
            return;
        }
        // The result has already put the device into the DeviceCache.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (TextUtils.isEmpty(device.getAlias())) {
            device.setAlias(productName);
        }
        if (device.getPlugDevStatus() == PlugDevStatus.OWNER) {
            // the answer is in: the waiting dialog goes (the other answers' view methods hide it themselves)
            view.dismiss2();
            view.showDevice(device);
        } else {
            view.setShareState(info.owner_account, device.getPlugDevStatus() == PlugDevStatus.SHARE);
        }
    }
}
