/*
 * Decides whether to prompt the user about a firmware upgrade for one device. checkFirmwareVersion
 * starts an asynchronous chain: a version source (device command or platform ROM check) feeds a
 * subscriber, which calls bindAndCheckUpdate. The bound SmarthomeManager2 service returns update
 * info, and UpdateInfoRunnable parses it on the main thread before calling
 * showUpgradePromptIfNeeded. For each device, the time and version of the last recorded
 * notification are kept in PreferenceStore. saveNotifiedVersion writes them, and they are read
 * back to limit prompts for the same version to one a day.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.utils.DeviceIdUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.storage.PreferenceStore;
import com.fenravio.libijkplayer.DeviceCommands;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;

public class FirmwareNotifier implements FirmwareNotifyChecker {
    private static final String TAG = "FirmwareNotify";
    /**
     * Package-private so the subscribers can call onRomCheckDone on it directly.
     */
    final FirmwarePromptView view;

    public FirmwareNotifier(@NonNull FirmwarePromptView view) {
        this.view = view;
    }

    private void requestBaseInfo(String deviceId) {
        GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
        getBaseInfoRequest.setCh_no(1);
        // The command runs on Schedulers.io(), and results are delivered on AndroidSchedulers.mainThread().
        Velravik.get().getDeviceSdk().command().getBaseInfo(DeviceCommands.buildCmdInfo(deviceId), getBaseInfoRequest).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseInfoSubscriber(this, deviceId), new BaseInfoErrorSubscriber(this));
    }

    private void requestRomCheck(String deviceId) {
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // Only observeOn is applied here, yet results still reach the subscribers on the main
        // thread.
        Velravik.get().getRomUpgradeCheckService().getRomCheck(1, deviceIds, false).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FirmwareCheckResultSubscriber(this, deviceId), new FirmwareCheckErrorSubscriber(this));
    }

    /**
     * Both keys embed the encoded device id, so each device keeps its own record, and reads and
     * writes must use the same key builders.
     */
    private String notifiedTimeKey(String deviceId) {
        return "FIRMWARE_NOTIFIED_TIME_" + DeviceIdUtil.encode(deviceId);
    }

    private String notifiedVersionKey(String deviceId) {
        return "FIRMWARE_NOTIFIED_VERSION_" + DeviceIdUtil.encode(deviceId);
    }

    @Override
    public void checkFirmwareVersion(String deviceId) {
        Log.w(TAG, "checkFirmwareVersion deviceId=" + deviceId);
        // The command-check flavor asks the device for its version, the others ask the platform.
        if (VelravikApplication.isCommandCheckFlavor()) {
            requestBaseInfo(deviceId);
        } else {
            requestRomCheck(deviceId);
        }
    }

    /**
     * Both result subscribers call this once a ROM version is known. Binding is asynchronous, so
     * the version and device id travel inside the callback.
     */
    final void bindAndCheckUpdate(String romVersion, String deviceId) {
        Log.d(TAG, "checkFirmwareVersion, getRom_ver: " + romVersion);
        SmarthomeManager2 instance = SmarthomeManager2.getInstance();
        instance.bindService(new BindServiceCallback(this, instance, romVersion, deviceId));
    }

    @Override
    public void saveNotifiedVersion(String deviceId, String newVersion) {
        // Stored in seconds to match the 86400-second window in showUpgradePromptIfNeeded.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        PreferenceStore.getInstance(VelravikApplication.getInstance()).putLong2(notifiedTimeKey(deviceId), currentTimeSeconds);
        PreferenceStore.getInstance(VelravikApplication.getInstance()).putString2(notifiedVersionKey(deviceId), newVersion);
        LogUtil.s("FirmwareNotify", "laterNotifyRomVersion = " + newVersion);
    }

    final void showUpgradePromptIfNeeded(String romVersion, String newVersion, String description, String deviceId) {
        boolean ownerDevice = ProductFeature.get().isOwnerDevice();
        boolean pushEnabled = VelravikApplication.getInstance().getPushEnabled();
        // Only owner devices with push enabled are considered; otherwise nothing is shown.
        if (pushEnabled && ownerDevice) {
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            // A missing time defaults to 0, so the first check for a device is always past the
            // window.
            long lastNotifiedTime = PreferenceStore.getInstance(VelravikApplication.getInstance()).getLong3(notifiedTimeKey(deviceId), 0);
            com.garviza.foundation.logger.Log.e("FirmwareNotify", "firmware upgrade check,1111 show prompt for rom version = " + newVersion + " desc = " + LogUtil.fuzzy(description));
            // Prompt again once a day has passed or when a different version is offered
            if (currentTimeSeconds - lastNotifiedTime > 86400 || !newVersion.equals(PreferenceStore.getInstance(VelravikApplication.getInstance()).getString3(notifiedVersionKey(deviceId), ""))) {
                com.garviza.foundation.logger.Log.e("FirmwareNotify", "firmware upgrade check, show prompt for rom version = " + newVersion + " desc = " + LogUtil.fuzzy(description));
                // Showing the prompt does not update the stored time or version; only
                // saveNotifiedVersion does, so the throttle works only after it is called.
                this.view.showFirmwarePrompt(romVersion, newVersion, description);
            }
        }
    }
}
