package com.garviza.video.plugin.c314.cloudsd;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.VideoTimeAxisView;

import java.util.LinkedList;

/**
 * When the time axis stops, plays from the cursor if it lies in a recording, otherwise moves the
 * axis to the nearest recording and plays from its start.
 */
final class TimeAxisScrollEndListener implements VideoTimeAxisView.ScrollEndListener {
    private final SpecialCloudAndSDFragment2 fragment;

    TimeAxisScrollEndListener(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd(@Nullable LinkedList<RulerController.VideoBlock> blocks) {
        if (blocks == null || blocks.isEmpty()) {
            return;
        }
        fragment.selectedMsg = null;
        final RulerController.VideoBlock first = blocks.getFirst();
        int current = fragment.timeAxisView.getCurrentTime();
        Log.d(fragment.logTag, "onScrollEnd, current=" + current + ", first=" + first.startOffset);
        if (RulerController.VideoBlock.isTimeInRange(blocks, current)) {
            play(first, current);
        } else {
            fragment.timeAxisView.setCurrentTimeSecondsWithCallback(first.startOffset, () -> play(first, first.startOffset));
        }
    }

    /**
     * Clip blocks play as an alarm clip from the second's offset into it, the others as recording.
     */
    private void play(RulerController.VideoBlock block, int secondOfDay) {
        int clips = block.recordType == RecordType.CLIPS ? 2 : 0;
        fragment.onPlayVideo(secondOfDay * 1000L, 0, 0, true, clips, clips > 0 ? block.startTime : -1);
    }
}
