/*
 * Error handler for FirmwareNotifier's platform ROM check. It only logs the throwable's message,
 * so a failed check reaches neither the view nor the update lookup.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import com.velravik.sdk.utils.LogUtil;

class FirmwareCheckErrorSubscriber implements rx.functions.Action1<Throwable> {
    final FirmwareNotifier notifier;

    FirmwareCheckErrorSubscriber(FirmwareNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.s("FirmwareNotify", "checkFirmwaveNet getRomUpgradeCheckService throwable = " + throwable.getMessage());
    }
}
