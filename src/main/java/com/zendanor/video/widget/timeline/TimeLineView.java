/*
 * Compound view that inflates a time label and a CustomerScrollView. It registers itself as the
 * scroll view's time-text listener and the scroll view as its own video-state listener. Record,
 * rate, play-time and scroll settings are forwarded straight to the scroll view. Time text arrives
 * through setTimeText and is applied on the UI thread, and getTime joins it with the date built by
 * setDate.
 */
package com.zendanor.video.widget.timeline;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.veiws.R;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.widget.timeline.listener.ControlListener;
import com.zendanor.video.widget.timeline.listener.TimeTextListener;
import com.zendanor.video.widget.timeline.listener.VideoStateListener;

import java.util.ArrayList;

public class TimeLineView extends RelativeLayout implements TimeTextListener {

    /**
     * Hidden with INVISIBLE rather than GONE, so the label keeps its layout space while hidden.
     */
    TextView timeText;
    private CustomerScrollView scrollView;
    private View timePointView;
    /**
     * Null until setDate runs; before that, getTime starts with the text null.
     */
    private String date;
    private Context context;
    private VideoStateListener videoStateListener;

    public TimeLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Used by setDate so a new day starts at 00:00:00, with the scroll view reset and scrolled to
     * x 0 at its current y.
     */
    private void resetTimeDisplay() {
        timeText.setText("00:00:00");
        scrollView.reset();
        scrollView.scrollTo(0, scrollView.getScrollY());
    }

    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.transparent));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the XML root's layout_ attributes are dropped and
        // addView below gives the view default params.
        View view = inflater.inflate(com.garviza.video.plugin.R.layout.time_line_view, null);
        timeText = (TextView) view.findViewById(com.garviza.video.plugin.R.id.time);
        scrollView = (CustomerScrollView) view.findViewById(com.garviza.video.plugin.R.id.scrollview);
        timePointView = findViewById(com.garviza.video.plugin.R.id.time_point);
        addView(view);
        // Links the two views both ways: the scroll view reports time text back here, and
        // notifyStart and notifyStop reach the scroll view through videoStateListener.
        scrollView.setOnscrollToTimeListener(this);
        setOnVideoStateOkListener(scrollView);
    }

    private void setOnVideoStateOkListener(VideoStateListener listener) {
        videoStateListener = listener;
    }

    /**
     * 隐藏显示当前时间的文本控件
     */
    public void hideTimeText() {
        timeText.setVisibility(INVISIBLE);
    }

    public void stopScroll() {
        scrollView.stopScroll();
    }

    public void showTimeText() {
        timeText.setVisibility(VISIBLE);
    }

    public void refreshScroll() {
        scrollView.refresh();
    }

    /***
     * 通知录像已开始;
     */
    public void notifyStart() {
        if (videoStateListener != null) {
            videoStateListener.onVideoStart();
        }
    }

    /***
     * 通知录像已停止;
     */
    public void notifyStop() {
        if (videoStateListener != null) {
            videoStateListener.onVideoStop();
        }
    }

    public CustomerScrollView getScrollView() {
        return scrollView;
    }

    /***
     * 获得时间轴中当前时间，包含日期和时间（小时、分钟、秒）
     *
     * @return （2017-04-19 16:24:30）
     */
    public CharSequence getTime() {
        return date + " " + timeText.getText();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setCanScroll(boolean canScroll) {
        scrollView.setCanScroll(canScroll);
    }

    public void setDrawWarnAllArea(boolean drawWarnAllArea) {
        scrollView.setDrawWarnAllArea(drawWarnAllArea);
    }

    public void setOnControllListener(ControlListener onControllListener) {
        scrollView.setOnControllListener(onControllListener);
    }

    public void setPlayRate(double rate) {
        scrollView.setPlayRate(rate);
    }

    public void setStopForPlayEnd(boolean stopForPlayEnd) {
        // The only forwarder here that skips silently when scrollView is null.
        if (scrollView != null) {
            scrollView.setStopForPlayEnd(stopForPlayEnd);
        }
    }

    /**
     * runOnUiThread runs the update at once when already on the UI thread and posts it otherwise,
     * so callers may be on any thread. The context must be an Activity.
     */
    @Override
    public void setTimeText(String time) {
        ((Activity) context).runOnUiThread(new TimeTextUpdater(this, time));
    }


    /***
     * 按具体年月日设置日期，如"2017-04-19"
     *
     * @param year
     * @param month
     * @param day
     */
    public void setDate(int year, int month, int day) {
        // Month and day get a leading zero below 10 and the year is not padded: setDate(2017, 4,
        // 9) gives 2017-04-09, and setDate(2017, 12, 25) gives 2017-12-25.
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        sb.append("-");
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day);
        date = sb.toString();
        // Changing the date also resets the label and the timeline position.
        resetTimeDisplay();
    }

    public void setRecordInfos(ArrayList<CloudRecordInfo> recodeInfos, long timeLineStartTime, boolean isFree) {
        // Draws right after storing the records, so callers need no separate draw call.
        scrollView.setRecordInfos(recodeInfos, timeLineStartTime, isFree);
        scrollView.drawRecords();
    }

    public void setRecordItem(RecordItem recordItem, boolean isChange) {
        // The middle argument is fixed to true; only isChange comes from the caller.
        scrollView.setRecordItem(recordItem, true, isChange);
    }

    public void setRecordList(ArrayList<RecordItem> recordList, boolean isChange) {
        scrollView.setRecordList(recordList, isChange);
    }

    public void setPlaybackEnabled(boolean enabled) {
        // Each branch passes the flag itself, so enablePlayback always gets true and
        // disablePlayback always gets false.
        if (enabled)
            scrollView.enablePlayback(enabled);
        else
            scrollView.disablePlayback(enabled);
    }

    public void setPlayTime(long mills) {
        scrollView.setPlayTime(mills);
    }

    public void setProgress(int progress) {
        // The progress integer goes to setState, the same setter PlayTimeTask calls with
        // STATE_STOPPED.
        scrollView.setState(progress);
    }

    public void clearScroll() {
        scrollView.clear();
    }
}
