/*
 * Callback set for a recording screen. Recording progress, player state and download events,
 * device command and SD card status responses, cloud info, cloud record lists, playback position
 * and retry requests all arrive through these methods.
 */
package com.zendanor.video.device.view;

import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

public interface CloudRecordView extends BaseCallback{
    void onRecordProgress(int fileId,long startTime,int state);

    void onPlayerState(DeviceGroup deviceGroup,int state);

    void onPlayerEvent(DeviceDownloadInfo deviceDownloadInfo);

    void onCommandResponse(BaseCmdResponse response);

    void onSdcStatus(GetSdcStatusResponse response);

    void onCloudInfo(CloudInfo cloudInfo);

    void onCloudRecords(ArrayList<CloudRecordInfo> timeAxisItemArrayList);

    void onPositionChanged(long time);

    void onRetry();

    void onCloudRecordsUpdated(List<CloudRecordInfo> recordInfos);

}
