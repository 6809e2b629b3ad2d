package com.zendanor.video.playback.listener;

import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.core.playback.model.CloudRecord2;

import java.util.List;

public interface CloudRecordListener extends BaseCallback {
    /**
     * Called once the cloud record list has been received.
     */
    void onRecordListReceived(List<CloudRecord2> recordList);
}
