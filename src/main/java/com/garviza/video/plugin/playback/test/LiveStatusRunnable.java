/*
 * Reacts to device command results that need a retry or a message. A failed live start is retried
 * while the device is online, and quality or direction commands show a toast. The payload carries
 * a code only the direction cases read.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommand;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class LiveStatusRunnable implements Runnable {

    final IJKPlayerFragment fragment;
    final DeviceCommand command;
    final Object payload;

    LiveStatusRunnable(IJKPlayerFragment fragment, DeviceCommand command, Object payload) {
        this.fragment = fragment;
        this.command = command;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (command) {
            case START_LIVE:
            case START_LIVE_4k:
                Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);
                // A device that is not cached or not online skips this case entirely, so
                // pendingCount is not changed.
                if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
                    // Retry starting the live stream up to three times before reporting the error
                    if (fragment.pendingCount >= 3) {
                        // Example: with pendingCount at 0, three calls take the else branch and
                        // raise it to 3, and the fourth call shows the retry tip. On the Huawei
                        // flavor, the fourth call also reports an event with the milliseconds
                        // since login.
                        if (VelravikApplication.isHuaweiFlavor()) {
                            long loginTime = System.currentTimeMillis() - VelravikApplication.getInstance().getLoginTime();
                            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                                .pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1001", 1, loginTime, "START_LIVE Error");
                        }
                        fragment.showTip(
                                fragment.getContext().getString(R.string.no_net2),
                                fragment.getContext().getString(R.string.garviza_ijk_retry)
                        );
                    } else {
                        // The counter is raised before the retry and is never reset in this class,
                        // so it counts every attempt made.
                        fragment.pendingCount++;
                        fragment.startLiveIfNetworkAvailable();
                    }
                }
                break;
            case SET_QUALITY:
                // rockerEnabled is cleared after it is read, so the failure toast shows only if
                // the flag was set before this call.
                fragment.smartQualityEnabled = true;
                if (fragment.rockerEnabled) {
                    ToastUtil.show(BaseApplication.appContext, R.string.set_quality_fail);
                }
                fragment.rockerEnabled = false;
                break;
            case CHANGE_DEVICE_DIRECTION_XY:
                // The payload is cast to Integer, so a non-Integer payload throws. Only the two
                // listed codes show a toast, and any other code is ignored. The same rule holds in
                // the next case.
                if ((Integer) payload == 20185 || (Integer) payload == 20184) {
                    ToastUtil.show(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
                }
                break;
            case CHANGE_DEVICE_DIRECTION:
                if ((Integer) payload == 20182 || (Integer) payload == 20181) {
                    ToastUtil.show(BaseApplication.appContext, R.string.not_turn);
                }
                break;
        }
    }
}
