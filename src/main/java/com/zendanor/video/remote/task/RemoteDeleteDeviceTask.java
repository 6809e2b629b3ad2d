/*
 * Deletes a list of devices from the user's account and reports each outcome to a TaskListener.
 * When pre-authorization is not valid, run starts a chain of asynchronous steps: bind the remote
 * service, get an hmsCode, produce an access token, fetch corrected device IDs, fetch plug device
 * info, then delete. Each callback class calls the task's next package-private method on success
 * and ends the chain with onTaskError on failure. The callbacks share the task's device list, its
 * cloud token and the application's pendingTime mark.
 */
package com.zendanor.video.remote.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.thirdcloud.ThirdCloudAuthData;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that performs remote delete-device.
 * It's not internally thread-safe.
 * Results are reported through an external listener.
 */
public class RemoteDeleteDeviceTask implements Runnable {
    private static final String TAG = "RemoteDeleteDeviceTask";
    /**
     * The delete outcomes use the 2000 range and setup failures use negative values; a bind
     * failure passes the service's own code instead.
     */
    static final int CODE_DELETE_SUCCESS = 2000;
    static final int CODE_DELETE_FAILED = 2001;
    private static final int CODE_EMPTY_DEVICE_LIST = -1001;
    private static final int CODE_RESERVED_ERROR = -1002;
    static final int CODE_HMS_CODE_FAILED = -1003;
    static final int CODE_ACCESS_TOKEN_FAILED = -1004;
    static final int CODE_DEVICE_ID_FAILED = -1005;

    @NonNull
    private String aidlToken;
    /**
     * The list is shared with every callback. The correct-ID step rewrites device IDs in these
     * objects, and the token request and recordDeleteStep read the first entry.
     */
    @NonNull
    List<PlugDevInfo> deviceInfoList;
    /**
     * Null until the access-token step succeeds. Only requestPlugDeviceInfo reads it, and on the
     * pre-authorized path it stays null.
     */
    @Nullable
    String cloudToken = null;
    @NonNull
    TaskListener listener;
    /**
     * Set at the start of run and used only in the begin status message.
     */
    private long startTime = 0;

    public RemoteDeleteDeviceTask(
            @NonNull String aidlToken,
            @NonNull List<PlugDevInfo> deviceInfoList,
            @NonNull TaskListener listener) {
        Log.save(TAG, "RemoteDeleteDeviceTask, aidlToken" + LogUtil.fuzzy(aidlToken) + ", list=" + deviceInfoList.size());
        this.aidlToken = aidlToken;
        this.deviceInfoList = deviceInfoList;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.e("delete_time", "线程开始执行：" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
        reportStatus("begin run, ts=" + startTime);
        Log.save(TAG, "RemoteDeleteDeviceTask, begin run");

        // An empty list is reported once and nothing else runs, which also keeps the get(0) reads
        // in later steps in range.
        if (deviceInfoList.size() <= 0) {
            Log.save(TAG, "run, deviceInfoList size <= 0, size=" + deviceInfoList.size());
            listener.onTaskError(CODE_EMPTY_DEVICE_LIST, "deviceInfoList size <= 0");
            return;
        }
        Log.d(TAG,"delete_time,预鉴权："+PreAuthHelper.getInstance().verifyPreAuthInfo());
        // With valid pre-authorization the devices are deleted directly, otherwise the HiLink service flow starts
        if (PreAuthHelper.getInstance().verifyPreAuthInfo()){
            checkOwnerAndDelete();
        }else {
            bindHuaweiService();
        }
    }

    private Context getAppContext() {
        return VelravikApplication.getInstance().getApplicationContext();
    }

    /**
     * BindServiceCallback calls requestHmsCode when this bind succeeds.
     */
    private void bindHuaweiService() {
        SmarthomeManager2.getInstance(aidlToken)
                .bindService(getAppContext(), "com.garviza.video.plugin", new BindServiceCallback(this));
    }

    final void requestHmsCode() {
        SmarthomeManager2.getInstance(aidlToken).getHmsCode(
                new HmsCodeCallback(this),
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }

    final void requestAccessToken(String hmsCode) {
        String versionName = VelravikApplication.getInstance().getVersionName2() + "release";
        String versionCode = VelravikApplication.getInstance().getVersionCode2();
        // Only the first device's ID goes with the token request, even when several devices are
        // being deleted.
        String devId = deviceInfoList.get(0).device_id;

        AccountService.getService().produceAccessToken(1006,
                AccountType.HUAWEI,
                hmsCode,
                0, 0,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                "", "", devId,
                versionName,
                versionCode,
                ThirdMode.CODE.getType()
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccessTokenSuccessCallback(this),
                        new AccessTokenErrorCallback(this));
    }

    final void requestHilinkCorrectId() {
        // Collects the current IDs in list order; the size is logged on each pass, so three
        // devices log 1, 2 and 3.
        List<String> deviceIdList = new ArrayList<>();
        for (PlugDevInfo deviceInfo : deviceInfoList) {
            deviceIdList.add(deviceInfo.device_id);
            Log.save(TAG, "getHiLinkCorrectId, deviceIdList=" + deviceIdList.size());
        }
        PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1035, deviceIdList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HilinkCorrectIdSuccessCallback(this),
                        new HilinkCorrectIdErrorCallback(this));
    }

    final void requestPlugDeviceInfo() {
        // Builds the auth data from the cloud token saved by AccessTokenSuccessCallback, which is
        // why this step must come after the token step.
        ThirdCloudAuthData cloudAuthData = ThirdCloudAuthData.createFromHilinkParam(
                cloudToken,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(),
                null,
                VelravikApplication.initCount
        );

        PlatformDeviceService.getInstance().getPlugDeviceListInfo(
                1, cloudAuthData, deviceInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlugDeviceInfoSuccessCallback(this),
                        new PlugDeviceInfoErrorCallback(this));
    }

    final void checkOwnerAndDelete() {
        // Pre-authorization data is cleared on both paths before any delete request goes out.
        PreAuthHelper.getInstance().clearData();
        for (PlugDevInfo deviceInfo : deviceInfoList) {
            // Ownership comes from DeviceCache. Each device gets its own request and callbacks, so
            // the listener hears once per device, and the results can arrive in any order.
            if (DeviceCache.getInstance().getDevice(deviceInfo.getDevice_id()).isMy()) {
                DeviceInfoService.getDeviceInfoService()
                        .delDevice(deviceInfo.getDevice_id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteDeviceSuccessCallback(this, deviceInfo),
                                new DeleteDeviceErrorCallback(this, deviceInfo));
            } else {
                String msg = "checkOwnerAndPerformDelete, dev=" + LogUtil.fuzzy(deviceInfo.device_id) + ", failed, not owner";
                Log.save(TAG, msg);
                reportStatus(msg);
                int code = CODE_DELETE_FAILED;
                recordDeleteStep(-1, "delDevice", -1);
                listener.onTaskError(code, "checkOwnerAndPerformDelete, not owner device");
            }
        }
    }

    /**
     * Every failure path calls this with the failing step's name; the codes are -1 when the
     * failure came as a Throwable.
     */
    final void recordDeleteStep(int code, String step, int subCode) {
        // Gathers the step's context; the values are not used further
        long curTS = System.currentTimeMillis();
        String gbUID = UserCache.getCache().getUser().getUserDecryptId();
        String devId = deviceInfoList.get(0).device_id;
    }

    final void reportStatus(@NonNull String status) {

    }

    /**
     * onTaskResult is used only for a successful delete; every failure, from an empty list to a
     * device the user does not own, goes to onTaskError.
     */
    public interface TaskListener {
        void onTaskResult(int code, String errorMsg);

        void onTaskError(int code, String errorMsg);
    }


}
