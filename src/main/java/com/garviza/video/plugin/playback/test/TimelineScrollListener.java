/*
 * When the cloud time axis stops scrolling, either seeks the current stream or moves the ruler to
 * the first visible block. A null list is ignored, the fragment's pushMsg is cleared, and nothing
 * more happens unless showControls and fullScreen are both true. If the cloud service is opened,
 * records always and has blocks covering the current axis time, onSeek gets an absolute
 * epoch-millisecond time; otherwise the axis moves to the first block's start and CloudSeekTask
 * gets that block.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.util.TimeDiffUtil;

import java.util.LinkedList;

class TimelineScrollListener
        implements VideoTimeAxisView.ScrollEndListener {
    final CloudTimelineFragment fragment;

    TimelineScrollListener(CloudTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd(LinkedList<RulerController.VideoBlock> videoBlocks) {
        Log.d("IJKCloudFragment", "onScrollEnd  mHasCloud=" + fragment.showControls + ",mHasSD=" + fragment.playing + ",mHasShareMessagePermission=" + fragment.fullScreen);
        if (videoBlocks == null) {
            return;
        }
        fragment.pushMsg = null;
        // Both showControls and fullScreen must be true to continue; pushMsg is already cleared at
        // this point.
        if ((!fragment.showControls) || !fragment.fullScreen) {
            Log.e("IJKCloudFragment", "isVelravikShared");
            return;
        }
        // getFirst throws NoSuchElementException if a non-null list arrives empty.
        final int start = videoBlocks.getFirst().startOffset;
        Log.i("IJKCloudFragment", "isVelravikShared 1111 videoBlocks size=" + videoBlocks.size());
        Log.i("IJKCloudFragment", "isVelravikShared 1111 videoBlocks =" + videoBlocks);
        final RulerController.VideoBlock thefirst = videoBlocks.getFirst();
        final int cloudStartTime = thefirst.startOffset;
        final int cloudEndTime;
        if (videoBlocks.size() == 2) {
            RulerController.VideoBlock end_record = videoBlocks.getLast();
            cloudEndTime = end_record.startOffset;
        }
        final int current = fragment.binding.timeAxisView.getCurrentTime();
        Log.d("IJKCloudFragment", "onPlayVideo current=" + ViewUtils.formatTime(fragment.binding.timeAxisView.getCurrentTime()) + ",current=" + current);
        Log.d("IJKCloudFragment", "onPlayVideo scroll to playTime=" + thefirst.startTime);
        ServiceRecordType serviceRecordType = fragment.deviceCloudInfo.getServiceInfo().getServiceRecordType();
        Log.e("IJKCloudFragment", "serviceRecordType=" + serviceRecordType);
        Log.e("IJKCloudFragment", "RulerController.VideoBlock.isTimeInRange(videoBlocks, current)=" + RulerController.VideoBlock.isTimeInRange(videoBlocks, current));
        // Seeking within the stream needs all three: the service is opened, it records always, and
        // the current axis second lies inside one of the blocks.
        if (fragment.deviceCloudInfo.isOpened() && serviceRecordType == ServiceRecordType.ALWAYS_RECORD && RulerController.VideoBlock.isTimeInRange(videoBlocks, current)) {
            Log.e("IJKCloudFragment", "onPlayVideo isCurrentTimeInRange playTime=" + thefirst.startTime);
            Log.e("IJKCloudFragment", "onPlayVideo 111 current=" + ViewUtils.formatTime(fragment.binding.timeAxisView.getCurrentTime()));
            if (fragment.callback != null) {
                Log.e("IJKCloudFragment", "onPlayVideo isCurrentTimeInRange 111 playTime=" + thefirst.startTime);
                // Axis seconds are turned into epoch milliseconds: a current time of 3600 on a day
                // starting at 1,700,000,000,000 gives 1,700,003,600,000.
                long seekTime = current * 1000 + TimeDiffUtil.getDayStartMillis(fragment.year, fragment.month, fragment.day);
                fragment.callback.onSeek(seekTime);
            }
        } else {
            // move the ruler to the first block's start, the callback then plays it
            fragment.binding.timeAxisView.setCurrentTimeSecondsWithCallback(start, new CloudSeekTask(this, thefirst));
        }
    }
}
