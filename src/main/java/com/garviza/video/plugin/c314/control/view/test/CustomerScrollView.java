package com.garviza.video.plugin.c314.control.view.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.garviza.video.plugin.c314.player.listener.PlayerStateListener;
import com.zendanor.video.widget.timeline.RecordInfo;
import com.zendanor.video.widget.timeline.RecordItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The day ruler under the download range picker: one day (0:00 to 24:00) laid out horizontally
 * with its hour marks and recorded blocks. It maps ruler positions to times of day and back, and
 * reports touches and the end of a drag.
 */
public class CustomerScrollView extends HorizontalScrollView {
    private static final long DAY_MILLIS = 86400000L;
    // Hours that one view width shows.
    private static final int PORTRAIT_HOURS = 3;
    private static final int LANDSCAPE_HOURS = 4;

    final Context context;
    int contentWidth;
    float zoom = 1f;
    long timeMillis;
    private int hoursPerWidth = PORTRAIT_HOURS;
    private boolean selectMode;
    private RulerView ruler;
    private ArrayList<RecordInfo> recordInfoList;
    private OnScrollTouchListener scrollTouchListener;
    private PlayerStateListener lineEventListener;
    // The play clock that ScrollTimerTask moves: the time of day it has reached, the record being
    // played, and where the time is reported.
    long currentTime;
    RecordItem recordData;
    int recordType;
    boolean playing;
    boolean reachedEnd;
    int timeLineState;
    OnTimeReachedListener timeListener;
    OnTimeTextListener timeTextListener;

    interface OnTimeReachedListener {
        void onTimeReached(long time, int recordType, boolean playing);
    }

    interface OnTimeTextListener {
        void onTimeTextChanged(String text);
    }

    void setTimeLineState(int state) {
        timeLineState = state;
    }

    /** A time of day in milliseconds as HH:mm:ss. */
    String formatTime(long time) {
        long seconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public interface OnScrollTouchListener {
        void onTouchPressed();

        void onTouchReleased();
    }

    public CustomerScrollView(Context context) {
        this(context, null);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollViewLayoutListener(this));
    }

    public void initScale() {
        zoom = 1f;
        contentWidth = getResources().getDisplayMetrics().widthPixels * 24 / hoursPerWidth;
    }

    public void initRuler() {
        removeAllViews();
        ruler = new RulerView(context);
        addView(ruler, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    void setLandscape() {
        setHoursPerWidth(LANDSCAPE_HOURS);
    }

    void setPortrait() {
        setHoursPerWidth(PORTRAIT_HOURS);
    }

    private void setHoursPerWidth(int hours) {
        hoursPerWidth = hours;
        if (getWidth() > 0) {
            contentWidth = getWidth() * 24 / hours;
        }
        if (ruler != null) {
            ruler.requestLayout();
        }
        scrollToTime(timeMillis / 1000);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnScrollTimeChangeListener(OnScrollTouchListener listener) {
        this.scrollTouchListener = listener;
    }

    public void setLineEventListener(PlayerStateListener listener) {
        this.lineEventListener = listener;
    }

    public void setRecordInfoList(ArrayList<RecordInfo> infos, boolean isReturnPlayback) {
        this.recordInfoList = infos;
        if (ruler != null) {
            ruler.invalidate();
        }
        if (isReturnPlayback && infos != null && !infos.isEmpty()) {
            scrollToTime(infos.get(infos.size() - 1).getStartTimeOfDay() / 1000);
        }
    }

    public ArrayList<RecordInfo> getRecordInfoList() {
        return recordInfoList;
    }

    /**
     * Puts the given second of the day under the selection frame's start, the middle of the view
     * (its callers hand the time axis's seconds).
     */
    public void scrollToTime(long seconds) {
        timeMillis = seconds * 1000;
        scrollTo(timeToPosition(seconds), getScrollY());
    }

    /**
     * Ruler position of a time of day given in seconds.
     */
    public int timeToPosition(long seconds) {
        return (int) (seconds * 1000f / DAY_MILLIS * contentWidth * zoom);
    }

    private long positionToTime(int position) {
        if (contentWidth == 0) {
            return 0;
        }
        long time = (long) ((double) position / (contentWidth * zoom) * DAY_MILLIS);
        return Math.max(0, Math.min(DAY_MILLIS, time));
    }

    /**
     * Times of day, in milliseconds, of two ruler positions (the ruler starts half a view width in).
     */
    public long[] positionsToTimes(int start, int end) {
        return new long[]{positionToTime(start - getWidth() / 2), positionToTime(end - getWidth() / 2)};
    }

    public String formatPosition(int position) {
        long seconds = positionToTime(position - getWidth() / 2) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        timeMillis = positionToTime(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollTouchListener != null) {
                    scrollTouchListener.onTouchPressed();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollTouchListener != null) {
                    scrollTouchListener.onTouchReleased();
                }
                // A drag over the ruler moves the selection, so the selection is played again.
                if (selectMode && lineEventListener != null) {
                    lineEventListener.onIdle();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The day's ruler; half a view width of blank space comes before 0:00 and after 24:00 so that
     * the whole day can be brought under the selection frame.
     */
    private class RulerView extends View {
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint recordPaint = new Paint();

        RulerView(Context context) {
            super(context);
            markPaint.setColor(Color.GRAY);
            markPaint.setTextSize(24);
            recordPaint.setColor(Color.rgb(0x66, 0xAA, 0xFF));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int) (contentWidth * zoom) + CustomerScrollView.this.getWidth(),
                    MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int h = getHeight();
            canvas.translate(CustomerScrollView.this.getWidth() / 2f, 0);
            if (recordInfoList != null) {
                for (RecordInfo info : recordInfoList) {
                    canvas.drawRect(timeToPosition(info.getStartTimeOfDay() / 1000), h / 2f,
                            timeToPosition(info.getEndTimeOfDay() / 1000), h, recordPaint);
                }
            }
            for (int hour = 0; hour <= 24; hour++) {
                int x = timeToPosition(hour * 3600L);
                canvas.drawLine(x, h / 2f, x, h, markPaint);
                canvas.drawText(String.format(Locale.US, "%02d:00", hour), x + 4, h / 2f - 4, markPaint);
            }
        }
    }
}
