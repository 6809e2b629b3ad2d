/*
 * Links GeneralSettingActivity to the host's device control service. Each method sends requests,
 * and each callback moves the answer onto the UI thread before touching the activity's rows or the
 * application's cached values. Results reach the screen through GeneralSettingRenameRunnable,
 * GeneralSettingUpdateNameRunnable or direct edits of mPositionItem.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ToastUtil;

/**
 * Reads and writes the device's name and room in the host for GeneralSettingActivity. The host
 * answers on its own thread, so the screen is updated through runOnUiThread.
 */
class GeneralSettingPresenter {
    /**
     * Held for the presenter's lifetime, and every callback writes to it.
     */
    final GeneralSettingActivity activity;

    GeneralSettingPresenter(GeneralSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks the manager up on each call with the application's secret instead of keeping it in a
     * field.
     */
    private SmarthomeManager2 host() {
        return SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret());
    }

    /**
     * Sends the name and room reads back to back. They are independent, so either answer can reach
     * the screen first. deviceId is used only in the log.
     */
    void loadSettings(String hostDeviceId, String deviceId) {
        LogUtil.d(GeneralSettingActivity.TAG, "loadSettings " + deviceId);
        host().getDeviceName(hostDeviceId, new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                // An empty or null name leaves the row with its cached text.
                if (!TextUtils.isEmpty(response)) {
                    activity.runOnUiThread(new GeneralSettingRenameRunnable(activity, response));
                }
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                // Failure is only logged, and the row keeps its cached name.
                LogUtil.e(GeneralSettingActivity.TAG, "getDeviceName failed " + code);
            }
        });
        host().getDeviceRoomName(hostDeviceId, new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                if (!TextUtils.isEmpty(response)) {
                    activity.runOnUiThread(() -> {
                        // The application's package id is updated too, so onClickPosition marks
                        // this room as current.
                        VelravikApplication.getInstance().setPackageId(response);
                        activity.mPositionItem.setStatusText(response);
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                // Failure is only logged, and the row keeps its cached room.
                LogUtil.e(GeneralSettingActivity.TAG, "getDeviceRoomName failed " + code);
            }
        });
    }

    /**
     * Moves the device to the room the activity holds as pendingProductName.
     */
    void renameProduct(String hostDeviceId, String roomName) {
        // Sends roomName, but on success the screen and the application take
        // activity.pendingProductName. The caller therefore sets that field to the same room
        // first.
        host().setDeviceRoomName(hostDeviceId, roomName, new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                activity.runOnUiThread(() -> {
                    ToastUtil.show(activity, R.string.set_position_success);
                    VelravikApplication.getInstance().setPackageId(activity.pendingProductName);
                    activity.mPositionItem.setStatusText(activity.pendingProductName);
                });
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                // On failure only a toast shows, and the row keeps its old room.
                activity.runOnUiThread(() -> ToastUtil.show(activity, R.string.set_position_fail));
            }
        });
    }

    void setDeviceName(String hostDeviceId, String name) {
        host().setDeviceName(hostDeviceId, name, new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                // name is the value that was sent, captured by the callback, so the row shows it
                // only after the host accepts it.
                activity.runOnUiThread(new GeneralSettingRenameRunnable(activity, name));
            }

            @Override
            public void onFailure(int code, String msg, String response) {
                // The host's message is passed on for the failure case.
                activity.runOnUiThread(new GeneralSettingUpdateNameRunnable(activity, msg));
            }
        });
    }
}
