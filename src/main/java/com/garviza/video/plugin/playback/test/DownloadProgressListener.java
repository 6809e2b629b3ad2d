package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.control.view.DownLoadContainerView;

class DownloadProgressListener implements DownLoadContainerView.RangeListener {

    final DownViewHelper helper;

    DownloadProgressListener(DownViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRangeSelected(long start, long end, int duration) {
        helper.fragment.onRangeSelected(start, end, duration);
        helper.fragment.downLayout.downloadIcon.setVisibility(View.VISIBLE);
        helper.fragment.downLayout.rangeBar.setVisibility(View.VISIBLE);
        helper.fragment.downLayout.selector.refresh();
        // Setting autoPlay makes ScrollChangeListener skip playTimeLineSelection on later timeline
        // start and error events.
        helper.autoPlay = true;
    }
}
