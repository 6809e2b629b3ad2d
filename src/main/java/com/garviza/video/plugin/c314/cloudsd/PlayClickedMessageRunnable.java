/*
 * Starts the fragment's record list from the clicked item's push message, using its create time as
 * the start and the shared saved tag.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.video.message.model.AlarmMessage;

/**
 * Runs once the time axis has moved to a clicked message, then plays that message.
 */
final class PlayClickedMessageRunnable implements Runnable {
    private final SpecialCloudAndSDFragment2 fragment;
    private final TimeAxisItem<AlarmMessage> item;

    PlayClickedMessageRunnable(SpecialCloudAndSDFragment2 fragment, TimeAxisItem<AlarmMessage> item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        // The item must carry a push message; a null one would throw on getCreateTime.
        PushMsg pushMsg = item.data.getPushMsg();
        Log.d(fragment.logTag, "onClickItemImage, play message " + pushMsg.getCreateTime());
        fragment.startWarnRecordList(SpecialCloudAndSDFragment2.savedTag, pushMsg, pushMsg.getCreateTime());
    }
}
