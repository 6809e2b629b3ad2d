/*
 * Drives the device settings screen: it deletes a device, clears its local and server data, loads
 * alarm and cloud state, and tracks which devices have alarms opened. Each request goes out as an
 * Rx stream through subscribeWithError, and its result lands in a private handler that updates the
 * CloudView. Deletion picks one of three platform calls by ownership and sub-device status, and in
 * the Huawei flavor the own-device success handler and all three error handlers go on to the
 * smart-home deletion. Clearing runs LegacyFilesDeleter first, then the server clear, then
 * smart-home removal and a view refresh.
 */
package com.zendanor.video.settings.presenter;

import app.mvp.presenter.BasePresenter;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.ClearDeviceDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.ui.Media;
import com.zendanor.video.AccountInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.zendanor.video.settings.cloud.CloudView;
import com.zendanor.video.settings.model.SettingModel;
import com.zendanor.video.settings.model.SettingModelImpl;
import com.zendanor.video.storage.PreferenceStore;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;

import java.util.Locale;

public class SettingPresenterImpl extends BasePresenter<CloudView> implements SettingsPresenter {
    private static final String TAG = "SettingPresenterImpl";
    /**
     * Set by installFunc, and stays assigned even when install throws NotSupportFuncException.
     */
    private BaseFunc baseFunc;
    /**
     * Last response stored by applyAlarmResponse; null until the first loadAlarmSettings result
     * arrives.
     */
    GetAlarmResponse alarmResponse;
    /**
     * Remote listeners notified by broadcastStatus and broadcastResult.
     */
    RemoteCallbackList<AccountInfo> callbacks = new RemoteCallbackList<>();
    /**
     * Time in milliseconds at which the latest deleteDevice2 call started.
     */
    private long deleteStartTime;
    SettingModel model = new SettingModelImpl();

    public SettingPresenterImpl(CloudView cloudView) {
        super(cloudView);
    }

    /**
     * Any other flavor toasts the throwable's toString, while the Huawei flavor goes on to delete
     * the smart-home device despite the platform failure.
     */
    private void onDeleteMyDeviceError(Throwable th) {
        Log.e(TAG, "onDeleteMyDeviceError ", th);
        if (VelravikApplication.isHuaweiFlavor()) {
            deleteHuaweiDevice();
        } else {
            getView().showToast2(th.toString());
        }
    }

    private void deleteLocalFiles(String deviceId) {
        // Local deletion runs first, and the device id it emits starts the server clear; a failure
        // in either step ends in onClearDeviceDataError.
        subscribeWithError(Observable.create(new LegacyFilesDeleter(this, deviceId)), id -> requestClearDeviceData(id), th -> onClearDeviceDataError(th));
    }

    private void recordDeleteStart(String deviceId) {
        this.deleteStartTime = System.currentTimeMillis();
    }

    private void requestClearDeviceData(String deviceId) {
        Log.i(TAG, "onClearSaveDataSuccess");
        // Asks the platform to clear the device's data for the five listed types; the log message
        // marks that local deletion has finished.
        subscribeWithError(Velravik.get().getDeviceInfoService().clearDeviceData(deviceId, new int[]{1, 2, 3, 4, 5}), clearDeviceDataResult -> onClearDeviceDataSuccess(clearDeviceDataResult), th -> onClearDeviceDataError(th));
    }

    @Override
    public void queryHasAlarm(String deviceId) {
        // The model's boolean goes straight to setCloudEnabled, and errors are only logged.
        subscribeWithError(this.model.getHasAlarm(deviceId), hasAlarm -> getView().setCloudEnabled(hasAlarm),
                th -> Log.e(TAG, "getHasAlarm error", th));
    }

    private void broadcastStatus(int status) {
        // beginBroadcast returns the listener count and must be paired with finishBroadcast below,
        // which is why a RemoteException breaks the loop instead of returning; listeners after the
        // failing one are not notified.
        int beginBroadcast = this.callbacks.beginBroadcast();
        for (int index = 0; index < beginBroadcast; index++) {
            try {
                this.callbacks.getBroadcastItem(index).onStatusChanged(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                break;
            }
        }
        this.callbacks.finishBroadcast();
    }

    private void onDeleteHubError(Throwable th) {
        Log.e(TAG, "onDeleteHubDeviceError", th);
        if (VelravikApplication.isHuaweiFlavor()) {
            deleteHuaweiDevice();
        } else {
            getView().showToast2(th.toString());
        }
    }

    /**
     * Outside the Huawei flavor, a failed shared-device deletion shows the error.
     */
    private void onDeleteSharedError(Throwable th) {
        Log.e(TAG, "onDeleteSharedError ", th);
        if (VelravikApplication.isHuaweiFlavor()) {
            deleteHuaweiDevice();
        } else {
            getView().showToast2(th.toString());
        }
    }

    @Override
    public void deleteDevice2(String deviceId) {
        recordDeleteStart(deviceId);
        Log.i(TAG, "deleteDevice" + deviceId);
        // An own device that is not a sub-device is deleted directly, an own sub-device is deleted
        // through its hub, and a device that is not owned is removed as a shared device. Each
        // branch looks the device up in DeviceCache again.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            Log.i(TAG, "DELETE deleteDevice mine");
            subscribeWithError(DeviceInfoService.getDeviceInfoService().delDevice(deviceId), userDeviceDelResult -> onDeleteMySuccess(userDeviceDelResult), th -> onDeleteMyDeviceError(th));
        } else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            HubFunc hubFunc = new HubFunc();
            try {
                // The hub is found by looking up the sub-device's hub id in the cache; if install
                // throws, the error is only logged and deleteSubDevice is still subscribed.
                hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                Log.e(TAG, "HubFunc install error", e);
            }
            subscribeWithError(hubFunc.deleteSubDevice(1, deviceId), deleteSubDeviceResult -> onDeleteHubSuccess(deleteSubDeviceResult), th -> onDeleteHubError(th));
        } else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            subscribeWithError(DeviceInfoService.getDeviceInfoService().delSharedDevice(1, deviceId), userDeviceShareDelResult -> onDeleteSharedSuccess(userDeviceShareDelResult), th -> onDeleteSharedError(th));
        }
    }

    public void removeSmarthomeDevice() {
        // The FenraVio flavor has no smart-home registration to remove.
        if (!VelravikApplication.isFenraVioFlavor()) {
            // Runs after the server clear succeeds, using getUserId2 as the user id, and
            // RemoveDeviceCallback receives the outcome.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).deleteDevice(VelravikApplication.getInstance().getUserId2(), new RemoveDeviceCallback(this));
        }
    }

    public void deleteHuaweiDevice() {
        String userId = VelravikApplication.getInstance().getUserId2();
        String pluginKey = VelravikApplication.getInstance().getPluginKey();
        String appSecret = VelravikApplication.getInstance().getAppSecret();
        // The user id, plugin key and app secret pass through LogRedactor before they enter the
        // report text.
        String format = String.format(Locale.US, "deleteHuawei_%s_%s_%s", new Object[]{LogRedactor.redact(userId), LogRedactor.redact(pluginKey), LogRedactor.redact(appSecret)});
        // A non-empty user id is reported as an alarm and an empty one as an unexpected
        // IllegalArgumentException event; the smart-home deletion below runs in both cases.
        if (!TextUtils.isEmpty(userId)) {
            PeckerReporter.reportAlarm(format);
        } else {
            PeckerReporter.reportUnexpectedThrowableEvent(new IllegalArgumentException(format), "deleteHuawei");
        }
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).deleteDevice(userId, new DeleteDeviceCallback(this));
    }

    @Override
    public void clearDeviceData2(String deviceId) {
        Log.i(TAG, "clearDeviceData=" + deviceId);
        // Starts the chain LegacyFilesDeleter, requestClearDeviceData, onClearDeviceDataSuccess.
        deleteLocalFiles(deviceId);
    }


    /**
     * Keeps the same begin/finish pairing as broadcastStatus and delivers type, code and message
     * to each listener until the first RemoteException.
     */
    private void broadcastResult(int type, int code, String message) {
        int beginBroadcast = this.callbacks.beginBroadcast();
        for (int index = 0; index < beginBroadcast; index++) {
            try {
                this.callbacks.getBroadcastItem(index).onResult(type, code, message);
            } catch (RemoteException e) {
                e.printStackTrace();
                break;
            }
        }
        this.callbacks.finishBroadcast();
    }

    public void installFunc(Device device) {
        // Each call replaces baseFunc with a new SettingFunc for ProductType.SYLPH bound to this
        // presenter; a NotSupportFuncException is printed and not rethrown.
        this.baseFunc = new SettingFunc(this, ProductType.SYLPH);
        try {
            this.baseFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCachedDevice(String deviceId, boolean open) {
        String openAlarmDeviceId;
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A device missing from DeviceCache leaves the stored list unchanged.
        if (device != null) {
            if (open) {
                // The stored value is a comma-terminated list of ids, and a null list counts as
                // empty, so opening "a1" on an empty list stores "a1,".
                openAlarmDeviceId = PreferenceStore.getInstance(BaseApplication.appContext).getOpenAlarmDeviceId();
                if (openAlarmDeviceId == null) {
                    openAlarmDeviceId = "";
                }
                // Opening appends the id and a trailing separator to the stored string.
                PreferenceStore.getInstance(BaseApplication.appContext).saveOpenAlarmDeviceId(openAlarmDeviceId + deviceId + ",");
                return;
            }
            openAlarmDeviceId = PreferenceStore.getInstance(BaseApplication.appContext).getOpenAlarmDeviceId();
            // On close, a null or empty stored value is saved back unchanged.
            if (!(openAlarmDeviceId == null || openAlarmDeviceId.length() <= 0 || openAlarmDeviceId == null)) {
                // Drop the trailing separator, cut the id out, then re-append the separator.
                openAlarmDeviceId = openAlarmDeviceId.substring(0, openAlarmDeviceId.length() - 1);
                if (openAlarmDeviceId.contains(deviceId)) {
                    // Traced on "a1,b2," with deviceId "b2": dropping the trailing comma gives
                    // "a1,b2", the text before "b2" is "a1," and nothing follows it, so "a1,," is
                    // saved. An absent id just gets its comma restored.
                    openAlarmDeviceId = openAlarmDeviceId.substring(0, openAlarmDeviceId.indexOf(deviceId)) + openAlarmDeviceId.substring(openAlarmDeviceId.indexOf(deviceId) + deviceId.length()) + ",";
                } else {
                    openAlarmDeviceId = openAlarmDeviceId + ",";
                }
            }
            PreferenceStore.getInstance(BaseApplication.appContext).saveOpenAlarmDeviceId(openAlarmDeviceId);
        }
    }

    private void onClearDeviceDataError(Throwable th) {
        Log.e(TAG, "onClearDeviceDataError ", th);
        // -1 stays as the code for any throwable that is not a PlatformApiError; the code is only
        // logged, and the view shows the no-network state in every case.
        int code = -1;
        if (th instanceof PlatformApiError) {
            code = ((PlatformApiError) th).getPlatformErrorCode();
        }
        Log.e(TAG, "onClearDeviceDataError device data clear fail code = " + code);
        getView().showNoNetwork();
    }

    @Override
    public void loadAlarmSettings(String deviceId, int channel) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Nothing is requested for a device missing from the cache.
        if (device != null) {
            GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
            getAlarmRequest.setCh_no(channel);
            subscribeWithError(Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest),
                    response -> applyAlarmResponse(response),
                    th -> Log.e(TAG, "getAlarm(device.getCmdDeviceInfo(), getAlarmRequest)", th));
        }
    }

    private void applyAlarmResponse(GetAlarmResponse response) {
        this.alarmResponse = response;
        // The loading indicator is hidden only when both motion and sound detection map to the
        // close string, and an unlisted level also maps to close through the default branch.
        if (alarmLevelToStringRes(this.alarmResponse.getMotion_detection()) == R.string.alarm_level_close && alarmLevelToStringRes(this.alarmResponse.getOpensound_detection()) == R.string.alarm_level_close) {
            getView().setLoadingVisible(false);
        } else {
            getView().setLoadingVisible(true);
        }
    }

    private void onDeleteSharedSuccess(UserDeviceShareDelResult userDeviceShareDelResult) {
        // On success, shared-device deletion never goes on to the smart-home deletion.
        getView().hideProgress2();
    }

    private void onDeleteMySuccess(UserDeviceDelResult userDeviceDelResult) {
        Log.i(TAG, "onDeleteMyDeviceSuccess ");
        if (VelravikApplication.isHuaweiFlavor()) {
            // In the Huawei flavor only this own-device success path goes on to
            // deleteHuaweiDevice; the hub success path below just hides progress.
            deleteHuaweiDevice();
        } else {
            getView().hideProgress2();
        }
    }

    private void onDeleteHubSuccess(DeleteSubDeviceResult deleteSubDeviceResult) {
        Log.i(TAG, "onDeleteHubDeviceSuccess ");
        getView().hideProgress2();
    }

    @Override
    public void loadCloudState(String deviceId) {
        if (DeviceCache.getInstance().getDevice(deviceId) == null) {
            Log.e(TAG, "getCloudState error deviceId=" + deviceId);
            return;
        }
        // getView() is evaluated when the method reference is built, so the view present at this
        // call receives the cloud info; SERVER_ONLY is passed as the data source policy.
        subscribeWithError(CloudInfoProvider.getCloudInfo(DeviceCache.getInstance().getDevice(deviceId), DataSourcePolicy.SERVER_ONLY), getView()::showCloudService, th -> Log.e(TAG, "getCloudInfoByDevice error" + deviceId, th));
    }

    public String resolveMediaPath(Media media) {
        String path = media.getUri().getPath();
        if (!media.isLegacyMedia()) {
            // Non-legacy paths are mapped by FilePathUtil with the device id of the application's
            // local file manager, which is read here without a null check.
            return FilePathUtil.replaceThumbnailDirWithRecording(VelravikApplication.getInstance().getApplicationContext(), VelravikApplication.getInstance().getLocalFileManager().getDeviceId(), path);
        }
        // Every occurrence is replaced: ".../FenravioVideoThumb/a.png" becomes
        // ".../FenravioVideo/a.mp4".
        return path.replace("FenravioVideoThumb", "FenravioVideo").replace(".png", ".mp4");
    }

    private void onClearDeviceDataSuccess(ClearDeviceDataResult clearDeviceDataResult) {
        Log.i(TAG, "onClearDeviceDataSuccess");
        // Smart-home removal happens only after the server clear succeeds.
        removeSmarthomeDevice();
        getView().refreshView();
    }

    public static int alarmLevelToStringRes(AlarmLevel alarmLevel) {
        // alarmLevel must be non-null, since a switch on a null enum throws NullPointerException.
        switch (alarmLevel) {
            case Close:
                return R.string.alarm_level_close;
            case Low:
                return R.string.alarm_level_low;
            case Medium:
                return R.string.alarm_level_medium;
            case High:
                return R.string.alarm_level_high;
            default:
                return R.string.alarm_level_close;
        }
    }
}
