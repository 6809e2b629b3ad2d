/*
 * Error handler for FirmwareNotifier's device base-info command. It only logs the throwable's
 * message, so a failed command reaches neither the view nor the update lookup.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import com.velravik.sdk.utils.LogUtil;

class BaseInfoErrorSubscriber implements rx.functions.Action1<Throwable> {
    final FirmwareNotifier notifier;

    BaseInfoErrorSubscriber(FirmwareNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.s("FirmwareNotify", "checkFirmwaveCmd getRomUpgradeCheckService throwable = " + throwable.getMessage());
    }
}
