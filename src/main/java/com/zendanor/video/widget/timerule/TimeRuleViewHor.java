package com.zendanor.video.widget.timerule;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.widget.timeline.TimeLineView;

import java.util.ArrayList;

/**
 * The horizontal time ruler under the live page's video: the day's recorded slots on the
 * scrolling time line, zoomed by the scale and scrolled to the current second of the day.
 */
public class TimeRuleViewHor extends TimeLineView {

    /** Told the second of the day that the ruler shows. */
    public interface OnTimeChangedListener {
        void onTimeChanged(int time);
    }

    public TimeRuleViewHor(Context context) {
        super(context);
    }

    public TimeRuleViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen orientation (Configuration) the ruler is laid out for; the time label shows in portrait only. */
    public void setOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showTimeText();
        } else {
            hideTimeText();
        }
    }

    public void setScale(float scale) {
        setPlayRate(scale);
    }

    /** Scrolls to a second of the day. */
    public void setCurrentTime(int secondOfDay) {
        setPlayTime(secondOfDay * 1000L);
    }

    public void setTimeSlots(ArrayList<CloudRecordInfo> slots, long dayStartTime, boolean cloudOpened) {
        setRecordInfos(slots, dayStartTime, cloudOpened);
    }
}
