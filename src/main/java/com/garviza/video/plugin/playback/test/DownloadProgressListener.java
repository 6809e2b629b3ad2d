/*
 * Reacts when the user picks a time range in the download container: it starts a download of that
 * range through the fragment, refreshes the download button, and sets the helper's autoPlay flag.
 */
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
        helper.fragment.downloadTimeRange(start, end, duration);
        helper.fragment.binding.functionControllerView.showDownloadIcon();
        helper.fragment.binding.functionControllerView.refreshDownloadEnabled();
        // ScrollChangeListener reads this flag and skips its timeline-selection playback while it
        // is true.
        helper.autoPlay = true;
    }
}
