package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.listener.PlaybackListener;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.zendanor.video.util.TimeDiffUtil;

import java.util.List;

/**
 * Publishes loaded cloud records only on every second run. count is static and shared, so from
 * 0 the first run just raises it to 1, and the next run resets it and does the work.
 */
class CloudTimeInfoRunnable implements Runnable {
    final CloudTimelineFragment fragment;

    CloudTimeInfoRunnable(CloudTimelineFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {
        if (CloudTimelineFragment.count >= 1) {
            CloudTimelineFragment.count = 0;

            fragment.cancelLoading("onGetTimeInfoSuccess onCompleted");

            Log.w("IJKCloudFragment", "onGetTimeInfoSuccess onCompleted cloudRecordInfoList 111 =" + fragment.recordInfos.size());
            PlaybackListener playbackListener = fragment.callback;
            if (playbackListener != null) {
                playbackListener.onRecordListLoaded(0, fragment.recordInfos, fragment.deviceCloudInfo.getServiceInfo().getCreateTime(), TimeDiffUtil.toDayMillis(fragment.year, fragment.month, fragment.day), fragment.binding.timeAxisView.getCurrentTime());
            }
            // This assigns the same list object, so later changes to recordInfos also show in
            // displayList.
            fragment.displayList = fragment.recordInfos;

            fragment.showTimeline(fragment.recordInfos);

            // The time axis blocks are built from the day's alarm messages (their pictures and
            // clips), not from the record list shown above.
            List timeBlocks = TimeBlockConverter.toTimeBlocks(fragment.alarmMessages);
            Log.w("IJKCloudFragment", "getCloudReacrd showTimelineValue convert size=" + timeBlocks.size());
            fragment.binding.timeAxisView.updateAllItems(timeBlocks);
            PlaybackListener resultListener = fragment.callback;
            if (resultListener != null) {
                resultListener.onActionResult(fragment, fragment.recordInfos.size());
            }
        } else {
            CloudTimelineFragment.count += 1;
        }
    }
}
