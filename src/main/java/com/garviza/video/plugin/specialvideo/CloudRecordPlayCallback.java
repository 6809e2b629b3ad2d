/*
 * Runs after the user confirms stopping current playback. It turns off the traffic monitor,
 * disables the function buttons and starts all-day cloud playback from the first play info in the
 * fragment's cloudDeviceInfo. The uuid and the third argument depend on VIP status and autoPlay.
 * When isHuaweiFlavor() is true, it also reports a plugin event carrying an elapsed time.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class CloudRecordPlayCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoCommunicateListener holder;
    final boolean autoPlay;

    CloudRecordPlayCallback(IpcVideoCommunicateListener target, boolean autoPlayArg) {
        holder = target;
        autoPlay = autoPlayArg;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        // Both are switched off before startCloudAllDay is called.
        holder.fragment.setTrafficMonitor(false);
        holder.fragment.function_controller_view.setBtnEnable(false);
        // VIP users, and any call with autoPlay false, get the default uuid and false. Only a
        // non-VIP user with autoPlay true takes the else branch, with the auto-play uuid and true.
        if (VelravikApplication.getInstance().getVipUser() || !autoPlay) {
            // get(0) needs a non-empty play info list; an empty one throws
            // IndexOutOfBoundsException.
            holder.fragment.video_player.startCloudAllDay(IpcVideoFragment.getDefaultUuid(),
                    (CloudRecordPlayInfo) holder.fragment.
                            cloudDeviceInfo.getPlayInfo().getPlayInfos().get(0),
                    false, holder.fragment.cloudDeviceInfo.clipsPlaying,
                    holder.fragment.cloudDeviceInfo.playableTimeLen, autoPlay);
        } else {
            holder.fragment.video_player.startCloudAllDay(IpcVideoFragment.getAutoPlayUuid(),
                    (CloudRecordPlayInfo) holder.fragment.
                            cloudDeviceInfo.getPlayInfo().getPlayInfos().get(0),
                    true, holder.fragment.cloudDeviceInfo.clipsPlaying,
                    holder.fragment.cloudDeviceInfo.playableTimeLen, autoPlay);
        }

        if (VelravikApplication.isHuaweiFlavor()) {
            // The elapsed value is the current time in milliseconds minus getServerTime().
            long time = (System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime());
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                    pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 0, time, "0");
        }

    }
}
