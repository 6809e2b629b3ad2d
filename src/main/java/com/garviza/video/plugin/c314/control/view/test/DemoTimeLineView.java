/*
 * Builds a playback timeline selector by inflating a layout that holds a selection overlay, a time
 * label and a scrollable ruler, then wiring both child views back to this view through listeners
 * created in initView. Overlay positions are turned into times by the scroll view in
 * updateSelection. That method stores the selected start and end, reports short ranges to the
 * registered TimeLineStateListener and refreshes the label. getBlockEnd and isSelectTimeInside
 * then compare those times with the scroll view's record list. Both constructors run initView, so
 * the child views exist before any public method uses them.
 */
package com.garviza.video.plugin.c314.control.view.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.listener.PlayerStateListener;
import com.zendanor.video.widget.timeline.RecordInfo;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Desc: 【功能描述】demo回看时间线
 */
public class DemoTimeLineView extends RelativeLayout {

    private static final String TAG = "DemoTimeLineView";

    TimeSelectView2 timeSelectView;
    CustomerScrollView scrollView;
    TimeLineStateListener stateListener;
    private TextView timeText;
    /**
     * Selected range end and start as returned by scrollView.positionsToTimes; only
     * updateSelection writes them, so both read 0 until the first selection update.
     */
    private long selectEndTime;
    private long selectStartTime;

    private boolean hasSelection = false;
    private Timer timer = new Timer();
    private int maxLength;
    private int minLength;

    public long getSelectEndTime() {
        return selectEndTime;
    }

    public long getSelectStartTime() {
        return selectStartTime;
    }

    /**
     * Kept on this view and forwarded to the overlay as its maximum width; the null check lets the
     * value be stored even when no overlay is assigned.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (timeSelectView != null) {
            timeSelectView.setMaxWidth(maxLength);
        }

    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
        if (timeSelectView != null) {
            timeSelectView.setMinDistance(minLength);
        }
    }

    /**
     * Callbacks to the host; within this class only onSelectionTooShort is invoked, from
     * updateSelection.
     */
    public interface TimeLineStateListener {

        void onSelectionChanged();

        void onSelectionTooShort();

        void onSelectionCleared();

        void onTouchStart();

        void onTouchEnd();

    }

    public void setPointPosition(long time) {
        // The time is divided by 1000 before the scroll view maps it to a pixel position, so 90000
        // is looked up as 90.
        int pi = scrollView.timeToPosition(time / 1000);
        Log.d(TAG, "setPointPosition,pi = " + pi);
        timeSelectView.setPointPosition(pi);
    }

    public void setTimeLineStateListener(TimeLineStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setTimelineEventListener(PlayerStateListener listener) {
        timeSelectView.setLineEventListener(listener);
        scrollView.setLineEventListener(listener);
    }

    public DemoTimeLineView(Context context) {
        super(context);
        initView();
    }

    public DemoTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        Log.d(TAG, "init()");
        // Inflated with no parent, so the root's layout attributes are not applied during
        // inflation; addView at the end of this method attaches it to this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.demo_download_time_line_view, null);
        timeSelectView = view.findViewById(R.id.demo_view2);
        timeSelectView.setOnRightMoveListener(new TimeLineSelectListener(this));
        timeText = (TextView) view.findViewById(R.id.tv_time);
        scrollView = view.findViewById(R.id.scroll_view);
        // The scroll view is prepared before its listener is attached: scale first, then a reset
        // to horizontal offset 0 keeping the current vertical offset, then the ruler, then
        // selection mode.
        scrollView.initScale();
        scrollView.scrollTo(0,scrollView.getScrollY());
        scrollView.initRuler();
        scrollView.setSelectMode(true);
        scrollView.setOnScrollTimeChangeListener(new ScrollViewListener(this));
        timer = new Timer();
        addView(view);
    }

    /**
     * Returns the start time of the record block following the one that contains the given time,
     * or 0 if there is none.
     */
    public long getBlockEnd(long time) {
        Log.d(TAG, "getBlockEnd,time = " + time);
        ArrayList<RecordInfo> infos = scrollView.getRecordInfoList();
        RecordInfo temp = null;

        // Both bounds are inclusive and the loop does not stop at a match, so the last containing
        // block wins; with blocks 0–100 and 100–200, time 100 picks the second.
        if (infos != null) {
            for (RecordInfo info : infos) {
                if (info.getEndTimeOfDay() >= time && time >= info.getStartTimeOfDay()) {
                    Log.d(TAG, "info.getEndTimeOfDay(): " + info.getEndTimeOfDay() + ",info.getStartTimeOfDay():" + info.getStartTimeOfDay());
                    temp = info;
                }
            }
        }
        Log.d(TAG, "getBlockEnd:time = " + time);
        if (temp != null) {
            // indexOf locates the match by equality. The following block's start is returned
            // unless the match is the final entry. Otherwise 0 is returned, as it is for a null
            // list or when no block contains the time.
            int index = infos.indexOf(temp);
            if (index != infos.size() - 1) {
                long res = infos.get(index + 1).getStartTimeOfDay();
                Log.d(TAG, "" + res);
                return res;
            }
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    void updateSelection(int start, int end) {
        // Index 0 holds the start time and index 1 the end time.
        long temps[] = scrollView.positionsToTimes(start, end);
        selectEndTime = temps[1];
        selectStartTime = temps[0];
        // A span under 1000 is reported but still applied to the overlay and label; times 5000 and
        // 5600 give 600, which triggers the callback.
        if (selectEndTime - selectStartTime < 1000) {
            stateListener.onSelectionTooShort();
        }
        // The span is narrowed to int before being passed to the overlay.
        timeSelectView.setTimeLen((int) (selectEndTime - selectStartTime));
        timeText.setText(scrollView.formatPosition(start) + " - " + scrollView.formatPosition(end));
    }

    public void setRecordInfoList(ArrayList<RecordInfo> infos, boolean isReturnPlayback) {
        scrollView.setRecordInfoList(infos, isReturnPlayback);
    }

    public void seekTo(int time) {
        scrollView.scrollToTime(time);
    }

    public void resetSelection() {
        timeSelectView.resetPosition();
    }

    /**
     * The flag chooses which stored bound is tested. A bound counts as inside a block only when
     * strictly between its start and start plus getRecordTime()*1000. For example, start 10000
     * with record time 30 gives the open range 10000 to 40000, so exactly 10000 is outside. A null
     * or empty list yields false.
     */
    public boolean isSelectTimeInside(boolean isStartPointMoving) {
        Log.d(TAG, "judgeSelectTimeInside,isStart" + isStartPointMoving);
        if (isStartPointMoving) {
            Log.d(TAG, "judgeSelectTimeInside,selectStartTime = " + selectStartTime);

            ArrayList<RecordInfo> list = scrollView.getRecordInfoList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStartTimeOfDay() < selectStartTime &&
                            selectStartTime < list.get(i).getStartTimeOfDay() + list.get(i).getRecordTime() * 1000) {
                        Log.i(TAG, "start is inside,i = " + i + ",getStartTimeOfDay" + list.get(i).getStartTimeOfDay() + ",getmRecordTime = " + list.get(i).getRecordTime());
                        return true;
                    }
                }
            }
        } else {
            Log.d(TAG, "judgeSelectTimeInside,selectStartTime = " + selectEndTime);

            ArrayList<RecordInfo> list = scrollView.getRecordInfoList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStartTimeOfDay() < selectEndTime &&
                            selectEndTime < list.get(i).getStartTimeOfDay() + list.get(i).getRecordTime() * 1000) {
                        Log.i(TAG, "end is inside,i = " + i + "getStartTimeOfDay," + list.get(i).getStartTimeOfDay() + ",getmRecordTime = " + list.get(i).getRecordTime());
                        return true;
                    }
                }
            }
        }
        Log.w(TAG, "is outside!");
        return false;
    }
}
