/*
 * Parses the update info JSON on the main thread. It passes the offered version and introduction
 * to FirmwareNotifier's prompt check, together with the ROM version and device id carried from
 * BindServiceCallback.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import android.text.TextUtils;

import com.velravik.sdk.utils.LogUtil;

import org.json.JSONObject;

class UpdateInfoRunnable implements Runnable {
    final FirmwareUpdateInfoCallback callback;
    final String info;

    UpdateInfoRunnable(FirmwareUpdateInfoCallback callback, String info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        String introduction;
        try {
            String updateInfo = this.info;
            // Null or empty data ends the run with only a log line.
            if (TextUtils.isEmpty(updateInfo)) {
                LogUtil.s("FirmwareNotify", "aidlCheckUpdateInfo s1 is empty");
                return;
            }
            JSONObject jsonObject = new JSONObject(updateInfo);
            // A missing version makes getString throw, and the catch below turns that into a log
            // entry, so no prompt appears.
            String version = jsonObject.getString("version");
            if (jsonObject.has("updateIntroduction")) {
                introduction = jsonObject.getString("updateIntroduction");
            } else {
                introduction = "";
            }
            this.callback.owner.notifier.showUpgradePromptIfNeeded(this.callback.owner.romVersion, version, introduction, this.callback.owner.deviceId);
        } catch (Exception e) {
            LogUtil.s("FirmwareNotify", "aidlCheckUpdateInfo s1 is not proper JSON string e = " + e.getMessage());
        }
    }
}
