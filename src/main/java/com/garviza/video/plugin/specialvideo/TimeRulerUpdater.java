/*
 * Runnable that refreshes the IpcVideoFragment's time ruler from cloud or SD record data, chosen
 * by the player's play type. On the first run it sets the ruler orientation and attaches a
 * PlaybackProgressListener, and the fragment's timeRulerInited flag keeps this from repeating. The
 * ruler is left unchanged while cloudRecordList is empty, even in SD mode, and for any play type
 * other than the two cloud types and SD.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.fenravio.libijkplayer.mode.PlayType;

class TimeRulerUpdater implements Runnable {
    final IpcVideoFragment fragment;
    final boolean updateScale;

    TimeRulerUpdater(IpcVideoFragment fragment, boolean updateScale) {
        this.fragment = fragment;
        this.updateScale = updateScale;
    }

    @Override
    public void run() {
        if (!fragment.timeRulerInited) {
            fragment.mTimeRuleView.setOrientation(1);
            fragment.mTimeRuleView.setOnControllListener(new PlaybackProgressListener(this));
            fragment.timeRulerInited = true;
        }
        LogUtil.d(IpcVideoFragment.TAG2, "setTimeRulerView, record list size: " + this.fragment.cloudRecordList.size());
        if (this.fragment.cloudRecordList.size() > 0) {
            if (this.fragment.video_player.getPlagType() == PlayType.CLOUD_ALL_DAY_PLAY
                    || this.fragment.video_player.getPlagType() == PlayType.CLOUD_CLIPS_PLAY) {
                // For cloud play, scale, current time and the time label change only when
                // updateScale is true, but the time slots are refreshed on every run with the
                // fragment's base time and open-cloud flag.
                if (this.updateScale) {
                    int currentTime = this.fragment.cloudDeviceInfo.getCurrentTime();
                    this.fragment.mTimeRuleView.setScale(this.fragment.cloudDeviceInfo.getScaleFactor());
                    this.fragment.mTimeRuleView.setCurrentTime(currentTime);
                    this.fragment.mTimeRulerViewTime.setText(DateShiftUtil.formatTime(currentTime));
                    LogUtil.d(IpcVideoFragment.TAG2, "setTimeRulerView, scale factor: " + this.fragment.timeRulerScale + ", current time: " + currentTime);
                }
                this.fragment.mTimeRuleView.setTimeSlots(this.fragment.cloudDeviceInfo.getRecords(), this.fragment.timeRulerBaseTime, this.fragment.timeRulerOpenCloud);
            } else if (this.fragment.video_player.getPlagType() == PlayType.SD_PLAYTYPE) {
                // SD play always resets scale, current time and label, and sets the slots with
                // base time 0 and open-cloud false.
                int currentTime = this.fragment.sdDeviceInfo.getCurrentTime();
                this.fragment.mTimeRuleView.setScale(this.fragment.sdDeviceInfo.getTimeScale());
                this.fragment.mTimeRuleView.setCurrentTime(currentTime);
                this.fragment.mTimeRulerViewTime.setText(DateShiftUtil.formatTime(currentTime));
                this.fragment.mTimeRuleView.setTimeSlots(this.fragment.sdDeviceInfo.getTimeSlots(), 0L, false);
            }
        }
    }
}
