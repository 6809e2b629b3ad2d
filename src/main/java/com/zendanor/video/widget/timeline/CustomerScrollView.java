/*
 * Keeps a day ruler as its only child, sized from its own width and the rate, and turns scroll
 * positions into times of the day through dayWidth and rate. Records are held as day-relative
 * RecordItems and drawn as bars. The chosen record, start time and play time live in fields
 * changed by setRecordItem, setPlayTime, playAtMarker and reset. Scroll moves are posted to the
 * view's queue rather than done at once. A drag sets dragging on its first move, and on lift or
 * cancel playAtMarker is posted, which tells the ControlListener what to play or that the marker
 * is past all records.
 */
package com.zendanor.video.widget.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timeline.listener.TimeTextListener;
import com.zendanor.video.widget.timeline.listener.VideoStateListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

/**
 * Horizontal ruler of one day under a fixed centre marker. The time under the marker is
 * scrollX / (rate × dayWidth) of a day. While a record plays, a one-second timer moves the
 * ruler; a drag stops playback, and letting go plays from the record under the marker.
 */
public class CustomerScrollView extends HorizontalScrollView implements VideoStateListener {
    static final String TAG = "CustomerScrollView";
    /**
     * Kept in state and passed on to onPlayVideo; only STATE_STOPPED causes work, in setState.
     */
    static final int STATE_PLAYING = 102;
    static final int STATE_STOPPED = 103;
    /**
     * Milliseconds in one day; every ruler time lies from 0 to DAY.
     */
    static final long DAY = 86400000L;

    final Context context;
    final RulerView timeLine;
    /**
     * Zoom: one day takes rate × dayWidth pixels, so rate 2 doubles the pixels per hour.
     */
    float rate = 1f;
    /**
     * Pixels of one day at rate 1. It stays 0 until the first measure with a positive width, and
     * timeAt treats that as time 0.
     */
    int dayWidth;
    /**
     * Milliseconds since the start of the shown day, as are startTime and every RecordItem time.
     */
    long currentPlayTime;
    long startTime;
    boolean isPlaying;
    boolean playEnded;
    RecordItem currentRecord;
    ControlListener playStateListener;
    private TimeTextListener timeTextListener;
    /**
     * Expected in ascending time order: playAtMarker takes the first record ending after the
     * marker, and onVideoStart takes the last one as the latest end.
     */
    private final ArrayList<RecordItem> records = new ArrayList<>();
    /**
     * Replaced on each onVideoStart and cancelled by cancelTimer. A cancelled Timer cannot be
     * scheduled again, so a new one is made each time.
     */
    private Timer playTimer;
    private int state = STATE_STOPPED;
    /**
     * When false, the view takes no part in touches at all, neither intercepting nor handling
     * them.
     */
    private boolean canScroll = true;
    private boolean canPlay = true;
    private boolean drawWarnAllArea;
    /**
     * True times playback only to the current record's end; false times it to the end of the last
     * record.
     */
    private boolean stopForPlayEnd = true;
    /**
     * Set from the first ACTION_MOVE until the finger lifts or the gesture is cancelled; scroll
     * changes while it is set are reported as progress.
     */
    private boolean dragging;

    public CustomerScrollView(Context context) {
        this(context, null);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        timeLine = new RulerView(context);
        // The ruler is the scroll view's single child, since a HorizontalScrollView accepts only
        // one.
        addView(timeLine, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width > 0) {
            // One day spans four screen widths at rate 1; the ruler is measured to match.
            dayWidth = width * 4;
            // Example: a 1080 px wide view gives dayWidth 4320, and at rate 1.5 the ruler is 6480
            // + 1080 = 7560 px wide.
            timeLine.measure(MeasureSpec.makeMeasureSpec((int) (rate * dayWidth) + width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes re-scroll, because dayWidth, and so the scroll position of the
        // current play time, depends on the width.
        if (w != oldw) {
            post(new ScrollToPlayTimeRunnable(new ScrollHolder(this)));
        }
    }

    public void setOnscrollToTimeListener(TimeTextListener listener) {
        timeTextListener = listener;
    }

    public void setOnControllListener(ControlListener listener) {
        playStateListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setDrawWarnAllArea(boolean drawWarnAllArea) {
        this.drawWarnAllArea = drawWarnAllArea;
        timeLine.invalidate();
    }

    public void setPlayRate(double rate) {
        this.rate = (float) rate;
        // The ruler is relaid for the new width, and the scroll to the play time is posted rather
        // than done now, as the new width is not measured yet.
        timeLine.requestLayout();
        post(new ScrollToPlayTimeRunnable(new ScrollHolder(this)));
    }

    public void setStopForPlayEnd(boolean stopForPlayEnd) {
        this.stopForPlayEnd = stopForPlayEnd;
    }

    public void enablePlayback(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public void disablePlayback(boolean canPlay) {
        this.canPlay = canPlay;
        // Unlike enablePlayback, this also calls stopScroll, which stops the play timer and halts
        // the scroll where it stands.
        stopScroll();
    }

    /**
     * Record times are absolute; the ruler shows them from timeLineStartTime, the start of the day.
     */
    public void setRecordInfos(ArrayList<CloudRecordInfo> recordInfos, long timeLineStartTime, boolean isFree) {
        records.clear();
        if (recordInfos != null) {
            for (CloudRecordInfo info : recordInfos) {
                // Example: a record starting 3600000 ms after timeLineStartTime and 60000 ms long
                // becomes the item 3600000..3660000. Alert records are marked warn and drawn in
                // the warning colour. The ruler is not redrawn here; drawRecords does that.
                long start = info.getStartTime() - timeLineStartTime;
                records.add(new RecordItem(start, start + info.getTimeLen(), info.getRecordType() == RecordType.ALERT_RECORD));
            }
        }
    }

    public void setRecordList(ArrayList<RecordItem> recordList, boolean isChange) {
        records.clear();
        if (recordList != null) {
            records.addAll(recordList);
        }
        // With isChange false the old bars stay on screen until drawRecords or another redraw.
        if (isChange) {
            drawRecords();
        }
    }

    public void setRecordItem(RecordItem recordItem, boolean scroll, boolean isChange) {
        // A null item clears currentRecord but leaves startTime and the scroll as they were.
        currentRecord = recordItem;
        if (isChange && recordItem != null) {
            startTime = recordItem.getStartTime();
            if (scroll) {
                setPlayTime(recordItem.getStartTime());
            }
        }
    }

    public void drawRecords() {
        timeLine.invalidate();
    }

    public void setPlayTime(long mills) {
        currentPlayTime = mills;
        post(new ScrollToPlayTimeRunnable(new ScrollHolder(this)));
    }

    public void setState(int state) {
        this.state = state;
        // Only the stopped state has side effects, cancelling the timer and clearing isPlaying;
        // STATE_PLAYING is just stored.
        if (state == STATE_STOPPED) {
            cancelTimer();
            isPlaying = false;
        }
    }

    @Override
    public void onVideoStart() {
        if (!canPlay) {
            return;
        }
        setState(STATE_PLAYING);
        isPlaying = true;
        playEnded = false;
        // The end time given to the timer task is a whole day when no record is chosen, or the
        // current record's end otherwise. When playback runs past the record, it is the later of
        // that end and the last record's end. Example: current end 3660000, last end 7200000,
        // stopForPlayEnd false gives 7200000.
        long endTime = DAY;
        if (currentRecord != null) {
            endTime = currentRecord.getEndTime();
            if (!stopForPlayEnd && !records.isEmpty()) {
                endTime = Math.max(endTime, records.get(records.size() - 1).getEndTime());
            }
        }
        cancelTimer();
        playTimer = new Timer();
        // The first run comes after one second and then every second, on the Timer's own thread
        // rather than the UI thread.
        playTimer.schedule(new PlayTimeTask(this, endTime), 1000, 1000);
    }

    @Override
    public void onVideoStop() {
        setState(STATE_STOPPED);
    }

    private void cancelTimer() {
        // Does nothing when no timer is running, so every stop path can call it.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    public void stopScroll() {
        setState(STATE_STOPPED);
        // Scrolling to where it stands ends a running fling.
        post(new ScrollXCopyRunnable(this, getScrollX()));
    }

    public void refresh() {
        timeLine.requestLayout();
        post(new ScrollToPlayTimeRunnable(new ScrollHolder(this)));
    }

    public void reset() {
        cancelTimer();
        isPlaying = false;
        playEnded = false;
        currentPlayTime = 0;
        startTime = 0;
    }

    public void clear() {
        reset();
        records.clear();
        currentRecord = null;
        post(new ScrollXRunnable(this, 0));
        timeLine.invalidate();
    }

    long timeAt(int scrollX) {
        if (dayWidth == 0) {
            return 0;
        }
        // Example: dayWidth 4320, rate 1 and scrollX 2160 give half a day, 43200000 ms. The clamp
        // keeps the result from 0 to DAY − 1000, so the label reads at most 23:59:59.
        long time = (long) (scrollX / (rate * dayWidth) * DAY);
        return Math.max(0, Math.min(DAY - 1000, time));
    }

    static String format(long time) {
        long seconds = time / 1000;
        // Example: 3723000 ms is 3723 s, shown as "01:02:03".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Shows the time under the marker.
     */
    void updateScroll() {
        if (timeTextListener != null) {
            timeTextListener.setTimeText(format(timeAt(getScrollX())));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateScroll();
        // Progress is reported only during a drag, so scrolls made by code and flings after the
        // finger lifts do not reach onProgress.
        if (dragging && playStateListener != null) {
            playStateListener.onProgress(timeAt(l));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, touches are never taken from the children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            // Returning false declines the gesture, so the view neither scrolls nor gets the rest
            // of it.
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the first move of a gesture counts; if playback was running, isPlaying is
                // cleared here and the stop itself is posted.
                if (!dragging) {
                    dragging = true;
                    if (isPlaying) {
                        isPlaying = false;
                        post(new ActionMoveStopRunnable(this));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Posted, so the scroll view's own handling of the lift, passed to super
                    // below, runs first; playAtMarker then reads scrollX as it is when the
                    // runnable runs.
                    post(new PlayAtMarker());
                }
                break;
            default:
                break;
        }
        // Every action still goes to HorizontalScrollView, which does the scrolling and flinging.
        return super.onTouchEvent(ev);
    }

    /**
     * Plays from the time under the marker: inside a record, or from the next record after it.
     * Past the last record the listener is told the user went out of the recorded range.
     */
    void playAtMarker() {
        long time = timeAt(getScrollX());
        // The marker time is kept as the play time even when nothing will be played.
        currentPlayTime = time;
        if (playStateListener == null || !canPlay) {
            return;
        }
        // Example: records 1000..5000 and 8000..9000 with the marker at 6000. The first ends
        // before 6000, so the second is chosen, and play starts at 8000 with the ruler moved
        // there. At 3000 the first is chosen, and play starts at 3000 with no scroll.
        for (RecordItem item : records) {
            if (time < item.getEndTime()) {
                long from = Math.max(time, item.getStartTime());
                currentRecord = item;
                startTime = from;
                currentPlayTime = from;
                // Scrolls only when the marker sat in a gap, to bring the chosen start under it.
                if (from != time) {
                    setPlayTime(from);
                }
                playStateListener.onPlayVideo(item.getStartTime(), from, item.getEndTime(), true, state, from);
                return;
            }
        }
        // Reached when the marker is at or after the end of every record, or when there are none.
        playStateListener.onOutOfLimit();
    }

    private class PlayAtMarker implements Runnable {
        @Override
        public void run() {
            playAtMarker();
        }
    }

    /**
     * The day's scale: half a screen of margin each side so that 00:00 and 24:00 can reach the
     * marker, an hour tick each hour and the records as bars.
     */
    class RulerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RulerView(Context context) {
            super(context);
            paint.setTextSize(24);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Matches the width set in the outer onMeasure, day pixels plus one view width; the
            // height is whatever the parent gives.
            int width = (int) (rate * dayWidth) + CustomerScrollView.this.getMeasuredWidth();
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // 00:00 is drawn half the scroll view's width in, so at scrollX 0 the start of the day
            // sits under the centre marker, as timeAt assumes.
            float left = CustomerScrollView.this.getWidth() / 2f;
            float dayPixels = rate * dayWidth;
            int height = getHeight();
            for (RecordItem item : records) {
                paint.setColor(item.isWarn() ? Color.rgb(0xE8, 0x40, 0x26) : Color.rgb(0x0A, 0x59, 0xF7));
                // Warning bars fill the lower half unless drawWarnAllArea is set, and other bars
                // fill the lower two thirds. A bar's x is left + time × dayPixels / DAY.
                float top = item.isWarn() && !drawWarnAllArea ? height / 2f : height / 3f;
                canvas.drawRect(left + item.getStartTime() * dayPixels / DAY, top,
                        left + item.getEndTime() * dayPixels / DAY, height, paint);
            }
            paint.setColor(Color.GRAY);
            // 25 ticks, so both 00:00 and 24:00 get one; each label sits 4 px right of its tick,
            // at the tick's bottom.
            for (int hour = 0; hour <= 24; hour++) {
                float x = left + hour * dayPixels / 24;
                canvas.drawLine(x, 0, x, height / 4f, paint);
                canvas.drawText(String.format(Locale.US, "%02d:00", hour), x + 4, height / 4f, paint);
            }
        }
    }
}
