package com.zendanor.video.device.videotype;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanor.video.device.params.DeviceCategory;

/**
 * On the SD page, scrolling the date strip to its oldest day loads the 60 days before it.
 */
class DateRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final CloudAndSdFragment fragment;

    DateRecyclerScrollListener(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(-1)
                && fragment.playMode == DeviceCategory.DISK) {
            fragment.loadRecordsForDays(60, true);
        }
    }
}
