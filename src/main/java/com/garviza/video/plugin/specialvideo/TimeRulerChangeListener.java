/*
 * Listener that keeps the time label under IpcVideoFragment's ruler in step with the ruler,
 * formatting each new time with DateShiftUtil.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.zendanor.video.widget.timerule.TimeRuleViewHor;

class TimeRulerChangeListener implements TimeRuleViewHor.OnTimeChangedListener {
    final IpcVideoFragment fragment;

    TimeRulerChangeListener(IpcVideoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTimeChanged(int time) {
        LogUtil.d(IpcVideoFragment.TAG, "invalidateTimeRulerView, communicate  onTimeChanged: " + time);
        fragment.mTimeRulerViewTime.setText(DateShiftUtil.formatTime(time));
    }
}
