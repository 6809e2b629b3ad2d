/*
 * Handles the device's base-info reply in FirmwareNotifier's command-check path. Unless the
 * partner flavor is active or the reply lacks a ROM version, it tells the view the check is done
 * and starts the update lookup with the reported version.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.utils.LogUtil;

class BaseInfoSubscriber implements rx.functions.Action1<GetBaseInfoResponse> {
    final FirmwareNotifier notifier;
    final String deviceId;

    BaseInfoSubscriber(FirmwareNotifier notifier, String deviceId) {
        this.notifier = notifier;
        this.deviceId = deviceId;
    }

    @Override
    public void call(GetBaseInfoResponse getBaseInfoResponse) {
        Log.w("FirmwareNotify", "checkFirmwaveCmd =" + getBaseInfoResponse);
        if (VelravikApplication.isPartnerFlavor()) {
            Log.d("FirmwareNotify", "checkFirmwaveCmd, isFlavorPartner, skip aidl and notify");
        } else if (getBaseInfoResponse == null || getBaseInfoResponse.getRom_ver() == null) {
            LogUtil.s("FirmwareNotify", "checkFirmwaveCmd getRomUpgradeCheckService result contains null");
        } else {
            // The view hears onRomCheckDone before binding starts, so it is told even if the later
            // lookup fails.
            this.notifier.view.onRomCheckDone();
            try {
                this.notifier.bindAndCheckUpdate(getBaseInfoResponse.getRom_ver(), this.deviceId);
            } catch (IndexOutOfBoundsException e) {
                LogUtil.s("FirmwareNotify", "checkFirmwaveCmd getRomUpgradeCheckService get0 out of bound");
            }
        }
    }
}
