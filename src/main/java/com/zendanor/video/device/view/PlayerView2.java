/*
 * Callback carrying player state per device group and download events; CloudRecordView declares
 * the same two methods.
 */
package com.zendanor.video.device.view;

import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.zendanor.video.base.view.BaseCallback;

public interface PlayerView2 extends BaseCallback{
    void onPlayerState(DeviceGroup deviceGroup,int state);

    void onPlayerEvent(DeviceDownloadInfo deviceDownloadInfo);
}
