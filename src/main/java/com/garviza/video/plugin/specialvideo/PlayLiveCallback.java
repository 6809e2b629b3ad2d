/*
 * After a positive stop confirmation, starts SD-card playback in IpcVideoFragment from the first
 * record in sdDeviceInfo's play data, using that record's start time and channel number.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.player.model.SdChannel;

class PlayLiveCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoCommunicateListener outer;

    PlayLiveCallback(IpcVideoCommunicateListener ipcVideoCommunicateListener) {
        this.outer = ipcVideoCommunicateListener;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        // Controller buttons are disabled before playback starts, and traffic monitoring is
        // switched off afterwards.
        this.outer.fragment.function_controller_view.setBtnEnable(false);
        // Uses records.get(0), so the record list must hold at least one entry here.
        this.outer.fragment.video_player.startSdVideo(IpcVideoFragment.getDeviceIdStatic(), this.outer.fragment.dataSource, this.outer.fragment.sdDeviceInfo.getPlayData().getRecords().get(0).getStartTime(), this.outer.fragment.sdDeviceInfo.getPlayData().getRecords().get(0).getChannelNum());
        this.outer.fragment.setTrafficMonitor(false);
    }
}
