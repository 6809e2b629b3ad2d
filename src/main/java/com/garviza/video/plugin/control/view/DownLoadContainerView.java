/*
 * Slide-out panel that holds a recording timeline for choosing a download range. showContainer and
 * hideContainer animate the view's height and keep the hidden/opened flags. The timeline, the tap
 * target and the touch layer get helper listeners that hold this view and use its package-private
 * state (scrolling, touchMoved, active, gestureDetector). When a range is confirmed, notifyRange
 * shifts both ends by the configured time offset, passes them to the RangeListener together with
 * the current type, and closes the panel.
 */
package com.garviza.video.plugin.control.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.listener.PlayerStateListener;
import com.garviza.video.plugin.databinding.LayoutSpecialFragmentDownloadContainerBinding;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.widget.timeline.RecordInfo;

import java.util.ArrayList;

public class DownLoadContainerView extends RelativeLayout {
    final static String TAG = "DownLoadContainerView";
    /**
     * Public so owners can reach the timeline and other bound children directly.
     */
    public LayoutSpecialFragmentDownloadContainerBinding binding;
    int currentTime;
    /**
     * The panel starts hidden and closed until showContainer runs.
     */
    private boolean hidden = true;
    private boolean opened = false;
    private String deviceId;
    private int type = 0;

    private RangeListener startDownListener;
    /**
     * These package-private flags are written by the helper listeners; the public getters only
     * read them.
     */
    boolean scrolling = false;
    boolean touchMoved = false;
    GestureDetector gestureDetector;
    boolean active = false;
    Fragment fragment;
    /**
     * Hour/minute/second offset, turned into a time difference and added to every selection time
     * this view reports.
     */
    private int offsetHour;
    private int offsetMinute;
    private int offsetSecond;

    public DownLoadContainerView(Context context) {
        // All constructors chain to the four-argument one, so initViews runs exactly once for each
        // instance.
        this(context, null);
    }

    public DownLoadContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DownLoadContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        // With a null parent, the root element's layout attributes from XML are not applied;
        // addView then gives it RelativeLayout's default wrap-content params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_special_fragment_download_container, null, false);
        addView(binding.getRoot());
        // gestureListener is declared further down, but field initializers run right after
        // super(), before initViews, so it is already set here.
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        binding.timeLine.setTimeLineStateListener(new TimelineStateListener(this));
        binding.downloadLayout.setOnClickListener(new ContainerClickListener(this));

        // The touch layer is made clickable so it keeps getting the rest of a gesture after the
        // first touch.
        binding.touchLayer.setClickable(true);
        binding.touchLayer.setOnTouchListener(new DownTouchListener(this));
    }

    /**
     * Posting to the download button delays the restore until after the next layout pass, when
     * sizes are known.
     */
    final void postLayout() {
        binding.downloadLayout.post(new DownloadButtonRestorer(this));
    }

    private final GestureDetector.OnGestureListener gestureListener = new FlingGestureListener(this);

    public boolean isScrolling() {
        return scrolling;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isTouchMoved() {
        return touchMoved;
    }

    public void showContainer() {
        hidden = false;
        this.setVisibility(VISIBLE);
        // Integer math, e.g. height 2000, width 1000 and 55 dp = 165 px give 2000 - 750 - 165 =
        // 1085.
        int endPx = ViewUtils.screenHeight - (ViewUtils.screenWidth * 3 / 4) - ViewUtils.dpToPx(55);
        LogUtil.d(TAG, "showContainer, endPx=" + endPx);
        // The height grows from 0 to endPx. The same helper also handles shrinking, and the flag
        // passed in tells its listener which way it is going.
        ValueAnimator valueAnimator = createHeightAnimator(this, 0, endPx, true);
        valueAnimator.start();
        // opened turns true as soon as the animation starts, not when it ends.
        opened = true;
    }

    /**
     * The selection is cleared before the panel shrinks, so a reopened panel starts with no range
     * picked.
     */
    public void hideContainer() {
        hidden = true;
        binding.timeLine.resetSelection();
        animateHide(this);
    }

    private void animateHide(View view) {
        // The animation starts from the current measured height, so hiding in the middle of an
        // opening animation shrinks from wherever it has got to.
        ValueAnimator valueAnimator = createHeightAnimator(view, view.getHeight(), 0, false);
        valueAnimator.addListener(new HideViewAnimatorListener(this, view));
        valueAnimator.start();
    }

    private ValueAnimator createHeightAnimator(View view, int start, int endPx, boolean visible) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, endPx);
        // The update listener applies each animated value to the view; the second listener gets
        // the direction flag for the start and end of the animation.
        valueAnimator.addUpdateListener(new HeightAnimatorUpdateListener(this, view));
        valueAnimator.addListener(new DropAnimatorListener(this, visible));
        return valueAnimator;
    }


    /**
     * A null list is ignored and the timeline keeps its old records. An empty list is passed on
     * and replaces them with nothing.
     */
    public void setRecords(ArrayList<CloudRecordInfo> records, boolean shouldPlay) {
        if (records != null) {
            ArrayList<RecordInfo> tempTimeQuantums = new ArrayList<>();
            for (CloudRecordInfo info : records) {
                tempTimeQuantums.add(new RecordInfo(info));
            }
            //设置时间点
            binding.timeLine.setRecordInfoList(tempTimeQuantums, shouldPlay);
        }
    }

    /**
     * Stores the time in currentTime as well, so it matches the position the timeline was moved
     * to.
     */
    public void scrollToTime(int time) {
        com.garviza.foundation.logger.Log.d(TAG, "scrollToCurrentTime,time = " + time);
        this.currentTime = time;
        //设置当前时间
        binding.timeLine.seekTo(time);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {

        return type;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * These setters change only the flags; they neither animate nor change visibility.
     */
    public void setHide(boolean hide) {
        this.hidden = hide;
    }

    public void setOnOpen(boolean isOpen) {
        this.opened = isOpen;
    }

    public void setOnTimeLineEvent(PlayerStateListener listener) {
        binding.timeLine.setTimelineEventListener(listener);
    }

    public void setPointPosition(long time) {
        binding.timeLine.setPointPosition(time);
    }

    /**
     * Without a listener, nothing happens and the panel stays open. With one, both ends get the
     * same offset added, and the panel closes after the callback returns.
     */
    void notifyRange(long start, long end) {
        if (startDownListener != null) {
            long timeOffset = TimeDiffUtil.getTimeDiff(offsetHour, offsetMinute, offsetSecond);
            startDownListener.onRangeSelected(timeOffset + start, timeOffset + end, type);
            hideContainer();
        }
    }

    public void setStartDownListener(RangeListener startDownListener) {
        this.startDownListener = startDownListener;
    }

    public void setTimeOffset(int offsetHour, int offsetMinute, int offsetSecond) {
        this.offsetHour = offsetHour;
        this.offsetMinute = offsetMinute;
        this.offsetSecond = offsetSecond;
    }

    public void setmFragment(Fragment mFragment) {
        this.fragment = mFragment;
    }

    /**
     * Returns -1 when the start edge of the selection is outside the recorded range; otherwise the
     * start time plus the offset.
     */
    public long getSelectStartTime(boolean hasRecord) {
        if (binding.timeLine.isSelectTimeInside(true)) {
            return binding.timeLine.getSelectStartTime() + TimeDiffUtil.getTimeDiff(offsetHour, offsetMinute, offsetSecond);
        } else
            return -1;
    }

    /**
     * Same rule for the end edge: -1 when it falls outside, or else the offset-adjusted end.
     */
    public long getSelectEndTime(boolean hasRecord) {
        if (binding.timeLine.isSelectTimeInside(false)) {
            return binding.timeLine.getSelectEndTime() + TimeDiffUtil.getTimeDiff(offsetHour, offsetMinute, offsetSecond);
        } else {
            return -1;
        }
    }

    /**
     * Moves the timeline pointer to the end of the block holding the given time and returns that
     * end time. The block end is looked up twice, once for the result and once for the pointer.
     */
    public long updatePointByTime(long timeInSeconds) {
        long res = binding.timeLine.getBlockEnd(timeInSeconds);
        setPointPosition(binding.timeLine.getBlockEnd(timeInSeconds));
        return res;
    }


    public interface RangeListener {
        void onRangeSelected(long start, long end, int type);
    }

}
