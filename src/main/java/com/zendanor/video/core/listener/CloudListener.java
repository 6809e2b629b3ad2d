package com.zendanor.video.core.listener;

import androidx.annotation.Nullable;

import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud and SD card results of a player: cloud service state, SD card status and records.
 */
public interface CloudListener extends ControlListener {
    void onCommandResponse(BaseCmdResponse baseCmdResponse);

    void onSdcStatus(GetSdcStatusResponse statusResponse);

    void onCloudInfo(CloudInfo cloudInfo);

    void onCloudState(CloudState cloudState);

    void onPlayerState(boolean instantUpdate, int isPlaying, DeviceGroup deviceGroup);

    void onPlayerEvent(DeviceDownloadInfo tab);

    void onCloudRecordList(List<CloudRecordInfo> list);

    void onCloudRecords(@Nullable ArrayList<CloudRecordInfo> cloudRecordInfoList);

    /**
     * Cloud states of several devices; ignored unless a listener wants them.
     */
    default void onCloudStateList(List<CloudInfo> list) {
    }
}
