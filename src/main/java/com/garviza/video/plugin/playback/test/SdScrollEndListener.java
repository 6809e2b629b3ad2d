/*
 * Decides what to play when the SD time axis stops scrolling. If the current axis time lies inside
 * the reported blocks, the fragment's callback gets that time as an absolute instant. Otherwise
 * the axis moves to the first block's start, and SdSeekTask reports that start once the axis
 * arrives.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.util.TimeDiffUtil;

import java.util.LinkedList;

class SdScrollEndListener implements VideoTimeAxisView.ScrollEndListener {
    final CloudSdFragment fragment;

    SdScrollEndListener(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd(LinkedList<RulerController.VideoBlock> videoBlocks) {
        Log.d("IJKSdFragment", "onScrollEnd  mHasCloud=" + fragment.showControls + ",mHasSD=" + fragment.playing + ",mHasShareMessagePermission=" + fragment.fullScreen);
        Log.d("IJKSdFragment", "onScrollEnd  getVisibility=" + fragment.mBinding.timeAxisView.getVisibility());

        // A null block list ends handling before the saved push message is touched.
        if (videoBlocks == null) {
            return;
        }

        // The push message chosen by an item tap is cleared at every non-null scroll end, even
        // when the fragment is not playing.
        fragment.pushMsg = null;

        if (!fragment.playing) {
            Log.e("IJKSdFragment", "isVelravikShared");
            return;
        }

        // The list must hold at least one block here, because getFirst throws on an empty list.
        // The first block's start is where the axis will be moved.
        int centerTime = videoBlocks.getFirst().startOffset;
        Log.i("IJKSdFragment", "isVelravikShared");
        RulerController.VideoBlock firstBlock = videoBlocks.getFirst();

        int startTime = firstBlock.startOffset;
        int endTime = 0;

        if (videoBlocks.size() == 2) {
            endTime = videoBlocks.getLast().startOffset;
        }

        int current = fragment.mBinding.timeAxisView.getCurrentTime();

        RecordType type = firstBlock.recordType;
        RecordType allDayType = RecordType.CLIPS;

        Log.d("IJKSdFragment", "onPlayVideo current=" + ViewUtils.formatTime(fragment.mBinding.timeAxisView.getCurrentTime()));
        Log.d("IJKSdFragment", "onPlayVideo scroll to playTime=" + firstBlock.startTime);

        if (RulerController.VideoBlock.isTimeInRange(videoBlocks, current)) {
            Log.e("IJKSdFragment", "onPlayVideo isCurrentTimeInRange playTime=" + firstBlock.startTime);
            Log.e("IJKSdFragment", "onPlayVideo 111 current=" + ViewUtils.formatTime(fragment.mBinding.timeAxisView.getCurrentTime()));

            if (fragment.callback != null) {
                Log.e("IJKSdFragment", "onPlayVideo isCurrentTimeInRange 111 playTime=" + firstBlock.startTime);
                int realTime = current;
                long tempStartTime = TimeDiffUtil.getDayStartMillis(fragment.year, fragment.month, fragment.day);
                // current counts seconds from midnight, so 3600 gives day start plus 3,600,000 ms.
                // A full day of 86,400 s multiplied by 1000 still fits in an int.
                long realStartTime = tempStartTime + realTime * 1000;
                fragment.callback.onTimeChanged(realStartTime);
            }
        } else {
            fragment.mBinding.timeAxisView.setCurrentTimeSecondsWithCallback(centerTime, new SdSeekTask(this, firstBlock));
        }
    }
}
