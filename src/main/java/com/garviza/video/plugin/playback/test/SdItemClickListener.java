/*
 * Reacts to taps on SD time-axis items. Selection and long press do nothing, an action only logs
 * the message, and a click scrolls the axis to the item and then starts playback.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.message.model.AlarmMessage;

class SdItemClickListener implements VideoTimeAxisView.ItemClickListener<AlarmMessage> {
    final CloudSdFragment fragment;

    SdItemClickListener(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selection needs no handling here, since only a click starts playback.
     */
    @Override
    public void onItemSelected(TimeAxisItem<AlarmMessage> data) {

    }

    @Override
    public void onItemAction(TimeAxisItem<AlarmMessage> data) {
        Log.d("IJKSdFragment", "onClickItemInfoLabel msg:" + data.data);
    }

    /**
     * data.startTime is in seconds from the day's start, the unit that SdItemClickTask converts
     * into milliseconds.
     */
    @Override
    public void onItemClick(TimeAxisItem<AlarmMessage> data) {
        Log.d("IJKSdFragment", "onClickItemImage msg:" + data.data);
        Log.w("IJKSdFragment", "onClickItemImage mHasCloud=" + fragment.showControls + ",mHasShareMessagePermission=" + fragment.fullScreen + ",mHasSD=" + fragment.playing);

        // The axis moves first, and SdItemClickTask starts playback once it reaches data.startTime.
        fragment.mBinding.timeAxisView.setCurrentTimeSecondsWithCallback(data.startTime, new SdItemClickTask(this, data));
    }

    @Override
    public void onLongClick() {

    }
}
