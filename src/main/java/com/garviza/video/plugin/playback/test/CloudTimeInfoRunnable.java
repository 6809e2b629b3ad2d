package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.listener.PlaybackListener;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.zendanor.video.util.TimeDiffUtil;

import java.util.List;

/**
 * Publishes loaded cloud records only on every second run. loadCount is static and shared, so from
 * 0 the first run just raises it to 1, and the next run resets it and does the work.
 */
class CloudTimeInfoRunnable implements Runnable {
    final CloudTimelineFragment fragment;

    CloudTimeInfoRunnable(CloudTimelineFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {
        if (CloudTimelineFragment.loadCount >= 1) {
            CloudTimelineFragment.loadCount = 0;

            fragment.cancelLoading("onGetTimeInfoSuccess onCompleted");

            Log.w("IJKCloudFragment", "onGetTimeInfoSuccess onCompleted cloudRecordInfoList 111 =" + fragment.cloudRecords.size());
            PlaybackListener playbackListener = fragment.playbackListener;
            if (playbackListener != null) {
                playbackListener.onRecordListLoaded(0, fragment.cloudRecords, fragment.videoStatus.getCloudInfo().getCreateTime(), TimeDiffUtil.toDayMillis(fragment.year, fragment.month, fragment.day), fragment.timelineHolder.timeAxisView.getCurrentTime());
            }
            // This assigns the same list object, so later changes to cloudRecords also show in
            // displayRecords.
            fragment.displayRecords = fragment.cloudRecords;

            fragment.showRecords(fragment.cloudRecords);

            // The time axis blocks are built from pendingRecords, not from the cloudRecords list
            // shown above.
            List timeBlocks = TimeBlockConverter.toTimeBlocks(fragment.pendingRecords);
            Log.w("IJKCloudFragment", "getCloudReacrd showTimelineValue convert size=" + timeBlocks.size());
            fragment.timelineHolder.timeAxisView.updateTimeBlocks(timeBlocks);
            PlaybackListener resultListener = fragment.playbackListener;
            if (resultListener != null) {
                resultListener.onActionResult(fragment, fragment.cloudRecords.size());
            }
        } else {
            CloudTimelineFragment.loadCount += 1;
        }
    }
}
