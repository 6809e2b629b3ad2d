/*
 * Starts all-day playback from the start of the timeline selection once a scroll ends, picking the
 * eMMC or the cloud source from the download view's type.
 */
package com.garviza.video.plugin.playback.test;

class ScrollEndRunnable implements Runnable {

    final ScrollChangeListener listener;

    ScrollEndRunnable(ScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A type of 1 selects the eMMC path; any other value selects the cloud path.
        boolean isEmmc = listener.helper.fragment.binding.downloadView.getType() == 1;
        long selectStartTime = listener.helper.fragment.binding.downloadView.getSelectStartTime(isEmmc);
        // -1 means there is no start time to play from, so neither playback starts and busy and
        // playTime keep their earlier values.
        if (selectStartTime == -1) return;
        if (isEmmc) {
            listener.helper.fragment.playerFragment.playEmmcAllDay(selectStartTime);
        } else {
            listener.helper.fragment.playerFragment.playCloudAllDay(selectStartTime);
        }
        // busy and playTime are updated only after a playback call has been made.
        listener.helper.busy = true;
        listener.helper.playTime = listener.helper.fragment.binding.downloadView.binding.timeLine.getSelectStartTime();
    }
}
