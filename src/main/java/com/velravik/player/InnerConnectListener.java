/*
 * Sits between window connection events and the player: onTimeout marks the player as timed out
 * and passes the event on, while onRetry clears the mark and restarts the item shown in the
 * affected window. The timedOut flag is what SingleClickListener checks before forwarding clicks.
 */
package com.velravik.player;

import com.velravik.player.controller.PlayTarget;
import com.velravik.player.controller.SourceType;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.LanDevice;
import com.velravik.sdk.utils.LogUtil;

class InnerConnectListener implements com.velravik.player.listener.ConnectListener {
    final SPlayer player;

    InnerConnectListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onRetry(int windowIndex) {
        LogUtil.d(player.logTag, "mInnerOnConnectListener onRetry = " + player.timedOut + "  mDataSource.getDataType() \uff1a" + player.source.getType());
        // Cleared before the restart, so SingleClickListener forwards clicks again.
        player.timedOut = false;
        // Each source type keeps a different item class per window, so both the cast and the
        // request type follow getType. Cloud and Sd items are skipped when null, and other source
        // types do nothing.
        if (player.source.getType() == SourceType.Device) {
            LanDevice lanDevice = (Device) player.source.getItem(windowIndex);
            PlayTarget.DeviceRequest deviceRequest = new PlayTarget.DeviceRequest(lanDevice.getDeviceId());
            player.restartChannel(deviceRequest);
        } else if (player.source.getType() == SourceType.Cloud) {
            CloudRecordPlayInfo cloudRecordInfo = (CloudRecordPlayInfo) player.source.getItem(windowIndex);
            if (cloudRecordInfo != null) {
                PlayTarget.CloudRequest cloudRequest = new PlayTarget.CloudRequest(cloudRecordInfo.getId());
                player.restartChannel(cloudRequest);
            }
        } else if (player.source.getType() == SourceType.Sd) {
            SdChannel sdChannel = (SdChannel) player.source.getItem(windowIndex);
            if (sdChannel != null) {
                PlayTarget.SdRequest sdRequest = new PlayTarget.SdRequest(sdChannel.getId());
                player.restartChannel(sdRequest);
            }
        }
    }

    @Override
    public void onTimeout(int windowIndex) {
        // Set before the outer listener is told, so its handler already sees the timed-out state.
        player.timedOut = true;
        LogUtil.d(player.logTag, "mInnerOnConnectListener timeOutState = " + player.timedOut);
        if (player.onConnectListener != null) {
            player.onConnectListener.onTimeout(windowIndex);
        }
    }
}
