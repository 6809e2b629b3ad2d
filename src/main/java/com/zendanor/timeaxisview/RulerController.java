package com.zendanor.timeaxisview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import com.velravik.sdk.platform.constant.cloud.RecordType;

import java.util.LinkedList;
import java.util.List;

/**
 * The day ruler of the time axis. Time runs down the view from 23:59:59 at the top to 0:00 at
 * the bottom; the timestamp line (timeOffset px from the top) marks the current time. It draws
 * the ticks and the recorded blocks, scrolls and flings with the finger and zooms with two
 * fingers, and tells the axis where it is.
 */
public class RulerController {
    /**
     * Seconds between two ticks at each zoom level, finest first.
     */
    public static final int[] SCALE_STEPS = {60, 300, 600, 1800, 3600};
    private static final int LAST_SECOND = 86399;
    private static final int DEFAULT_SCALE_INDEX = 3;

    private final VideoTimeAxisView owner;
    final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blockPaint = new Paint();
    private final Paint secondaryPaint = new Paint();
    /**
     * Pixels between two ticks when the zoom factor is 1.
     */
    private final float tickSpacing;

    LinkedList<VideoBlock> videoBlocks = new LinkedList<>();
    LinkedList<VideoBlock> secondaryBlocks = new LinkedList<>();
    VideoTimeAxisView.TimeChangeListener timeChangeListener;

    /** The time at the timestamp line, in seconds of the day. */
    int currentTime;
    /** How far the ruler is scrolled down from 23:59:59, in px. */
    float currentDistance;
    /** Pixels between two ticks, and seconds between them. */
    float scaleRatio;
    int scaleBase;
    int scaleIndex = DEFAULT_SCALE_INDEX;
    float currentScale = 1f;
    /** Where the timestamp line is, in px from the top. */
    int timeOffset;

    boolean isMoving;
    boolean isBusy;
    boolean flinging;
    /** The user holds the ruler: from a finger's touch until its scroll's end is handed over or its fling ends. */
    boolean held;
    boolean scrollEnabled = true;
    boolean rulerEnabled = true;

    private int width;
    private int height;

    public RulerController(VideoTimeAxisView owner, Context context, TypedArray ta, int defStyleAttr) {
        this.owner = owner;
        float density = context.getResources().getDisplayMetrics().density;
        tickSpacing = 60 * density;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        blockPaint.setColor(0x660A59F7);
        secondaryPaint.setColor(0x66F5A623);
        applyScale(DEFAULT_SCALE_INDEX, tickSpacing);
        currentTime = LAST_SECOND / 2;
        currentDistance = distanceOf(currentTime);
    }

    private float pixelsPerSecond() {
        return scaleRatio / scaleBase;
    }

    private float distanceOf(int time) {
        return (LAST_SECOND - time) * pixelsPerSecond();
    }

    private void applyScale(int index, float ratio) {
        scaleIndex = index;
        scaleBase = SCALE_STEPS[index];
        scaleRatio = ratio;
        currentScale = ratio / tickSpacing;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        owner.invalidate();
    }

    void setRulerPadding(int padding) {
        timeOffset = padding;
    }

    void setBlocks(LinkedList<VideoBlock> blocks) {
        secondaryBlocks = blocks == null ? new LinkedList<>() : blocks;
    }

    void setCurrentTime(int secondsOfDay) {
        // a time set while the user holds the ruler (a player's progress) is left out
        if (held) {
            return;
        }
        currentDistance = distanceOf(secondsOfDay);
        updateRulerPosition();
    }

    /**
     * Stops any fling and ends the moving and busy states.
     */
    void resetScroll() {
        scroller.forceFinished(true);
        if (flinging) {
            held = false;
        }
        flinging = false;
        isMoving = false;
        isBusy = false;
    }

    /**
     * Back to the default zoom, at the same time.
     */
    void reset() {
        resetScroll();
        int time = currentTime;
        applyScale(DEFAULT_SCALE_INDEX, tickSpacing);
        currentDistance = distanceOf(time);
        updateRulerPosition();
    }

    /**
     * Works out the time at the timestamp line from the scroll distance and moves the axis.
     */
    void updateRulerPosition() {
        float max = LAST_SECOND * pixelsPerSecond();
        currentDistance = Math.max(0, Math.min(max, currentDistance));
        currentTime = Math.max(0, Math.min(LAST_SECOND, Math.round(LAST_SECOND - currentDistance / pixelsPerSecond())));
        if (owner.timestampLabel != null) {
            owner.timestampLabel.setText(ViewUtils.formatTime(currentTime));
        }
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChanged(currentTime);
        }
        if (scroller.isFinished() && flinging) {
            flinging = false;
            held = false;
        }
        owner.updateWhenScroll();
        owner.requestLayout();
        owner.invalidate();
    }

    private float yOf(int time) {
        return distanceOf(time) - currentDistance + timeOffset;
    }

    void drawRuler(Canvas canvas) {
        if (!rulerEnabled || height == 0) {
            return;
        }
        drawBlocks(canvas, secondaryBlocks, secondaryPaint);
        drawBlocks(canvas, videoBlocks, blockPaint);
        float pps = pixelsPerSecond();
        int first = Math.max(0, (int) (LAST_SECOND - (currentDistance + height - timeOffset) / pps));
        int last = Math.min(LAST_SECOND, (int) (LAST_SECOND - (currentDistance - timeOffset) / pps) + 1);
        for (int t = first - first % scaleBase; t <= last; t += scaleBase) {
            float y = yOf(t);
            canvas.drawLine(width * 0.6f, y, width, y, tickPaint);
            canvas.drawText(ViewUtils.formatTime(t).substring(0, 5), 0, y + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private void drawBlocks(Canvas canvas, List<VideoBlock> blocks, Paint paint) {
        if (blocks == null) {
            return;
        }
        for (VideoBlock block : blocks) {
            float top = yOf(block.endOffset);
            float bottom = yOf(block.startOffset);
            if (bottom < 0 || top > height) {
                continue;
            }
            canvas.drawRect(width * 0.6f, top, width, Math.max(bottom, top + 1), paint);
        }
    }

    boolean handleTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!isBusy) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            held = true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isMoving && !flinging) {
            isMoving = false;
            owner.onUserTouchUp();
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            owner.post(new HoldReleaseRunnable(this));
        }
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            flinging = false;
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            owner.performItemClick(e);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            owner.performLongPress();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!scrollEnabled) {
                return false;
            }
            if (!isMoving) {
                isMoving = true;
                owner.onStartScroll();
            }
            currentDistance += distanceY;
            updateRulerPosition();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!scrollEnabled) {
                return false;
            }
            flinging = true;
            isMoving = true;
            scroller.fling(0, (int) currentDistance, 0, (int) -velocityY, 0, 0, 0,
                    (int) (LAST_SECOND * pixelsPerSecond()));
            owner.postInvalidateOnAnimation();
            return true;
        }
    }

    /**
     * Two fingers change the pixels per second; the tick step follows so that ticks stay between
     * half and twice the default spacing. The time at the line stays where it is.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            isBusy = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float pps = pixelsPerSecond() * factor;
            pps = Math.max(tickSpacing / SCALE_STEPS[SCALE_STEPS.length - 1] / 2,
                    Math.min(tickSpacing * 2 / SCALE_STEPS[0], pps));
            int index = SCALE_STEPS.length - 1;
            for (int i = 0; i < SCALE_STEPS.length; i++) {
                if (pps * SCALE_STEPS[i] >= tickSpacing / 2) {
                    index = i;
                    break;
                }
            }
            int time = currentTime;
            applyScale(index, pps * SCALE_STEPS[index]);
            currentDistance = distanceOf(time);
            owner.onScaleChanged(index, factor);
            updateRulerPosition();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            isBusy = false;
            owner.mergeScaleEndItems();
        }
    }

    /**
     * A recorded stretch on the ruler: start and end as seconds of the day (offsets) and as
     * milliseconds, the record it came from and its type. Blocks sort latest first.
     */
    public static class VideoBlock implements Comparable<VideoBlock> {
        public int startOffset;
        public int endOffset;
        public long startTime;
        public long endTime;
        public long baseTime;
        public Object data;
        public RecordType recordType;
        public int type;

        /**
         * Whether the second of the day lies within the block.
         */
        public static boolean containsTime(VideoBlock block, int secondOfDay) {
            return block != null && block.startOffset <= secondOfDay && secondOfDay <= block.endOffset;
        }

        public static boolean isTimeInRange(List<VideoBlock> blocks, int secondOfDay) {
            if (blocks == null) {
                return false;
            }
            for (VideoBlock block : blocks) {
                if (containsTime(block, secondOfDay)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int compareTo(VideoBlock other) {
            return Integer.compare(other.startOffset, startOffset);
        }

        @Override
        public String toString() {
            return "VideoBlock{" + ViewUtils.formatTime(startOffset) + "-" + ViewUtils.formatTime(endOffset) + "}";
        }
    }
}
