/*
 * Handles the platform ROM check result for FirmwareNotifier outside the command-check flavor. It
 * follows BaseInfoSubscriber: the partner flavor and null results stop here. Otherwise the view is
 * told the check is done, and the first entry's current ROM version starts the update lookup.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.utils.LogUtil;

class FirmwareCheckResultSubscriber implements rx.functions.Action1<RomCheckResult> {
    final FirmwareNotifier notifier;
    final String deviceId;

    FirmwareCheckResultSubscriber(FirmwareNotifier notifier, String deviceId) {
        this.notifier = notifier;
        this.deviceId = deviceId;
    }

    @Override
    public void call(RomCheckResult romCheckResult) {
        Log.w("FirmwareNotify", "checkFirmwaveNet romCheckResult=" + romCheckResult);
        if (VelravikApplication.isPartnerFlavor()) {
            Log.d("FirmwareNotify", "checkFirmwaveNet, isFlavorPartner, skip aidl and notify");
        } else if (romCheckResult == null || romCheckResult.getRomCheckResult() == null) {
            LogUtil.s("FirmwareNotify", "checkFirmwaveNet getRomUpgradeCheckService result contains null");
        } else {
            notifier.view.onRomCheckDone();
            try {
                // Index 0 is the entry for the one device id requested. An empty list throws into
                // the catch below and is only logged.
                notifier.bindAndCheckUpdate(((RomCheckEntity) romCheckResult.getRomCheckResult().get(0)).deviceRomCurVer, deviceId);
            } catch (IndexOutOfBoundsException e) {
                LogUtil.s("FirmwareNotify", "checkFirmwaveNet getRomUpgradeCheckService get0 out of bound");
            }
        }
    }
}
