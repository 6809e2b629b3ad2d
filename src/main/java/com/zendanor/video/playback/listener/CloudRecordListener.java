/*
 * Callback interface that adds one method to BaseCallback, which delivers a received list of cloud
 * records.
 */
package com.zendanor.video.playback.listener;

import com.zendanor.video.base.view.BaseCallback;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;

import java.util.List;

public interface CloudRecordListener extends BaseCallback {
    void onRecordListReceived(List<CloudRecord> recordList);
}
