/*
 * Drives the download timeline panel of a video fragment: it wires touch, download, timeline and
 * network listeners to the panel, keeps the timeline pointer in step with player progress, and
 * sends download outcomes to the UI thread. playTime holds the timeline time where playback began,
 * and seekOffset holds the latest progress offset; onPlayStateChanged moves the pointer to their
 * sum. setupPage fills the timeline and records the page position that onAnimationEnd later
 * scrolls back to. The helper classes in this package read and write its package-private fields
 * directly.
 */
package com.garviza.video.plugin.playback.test;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.GestureDetector;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.tip.CommonDialog2;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.listener.PlaybackControlListener;
import com.fenravio.libijkplayer.network.NetType2;

import java.util.ArrayList;
import java.util.Timer;

public class DownViewHelper extends AnimatorListenerAdapter
        implements PlaybackControlListener {
    String logTag = "DownViewHelper";
    com.garviza.video.plugin.specialvideo.IpcVideoFragment2 fragment;
    /**
     * Set by each constructor call, so getInstance returns the most recently built helper, or null
     * before any has been built.
     */
    private static DownViewHelper instance;
    private String title;
    private CommonDialog2 tipHelper;
    private int pagePosition;
    /**
     * playTime is the timeline time where the current playback started; seekOffset is the latest
     * millisecond offset the player reported for timeline type 0.
     */
    long playTime, seekOffset;
    boolean busy = false;
    /**
     * ResetFlagTask sets this to false 800 ms after an animation ends.
     */
    public boolean scrollEnabled = true;
    // 为 false 时不再随播放进度移动时间轴指针
    boolean syncEnabled = true;
    /**
     * DownResultHandler compares this against NetType2.NOME to choose the wording for a cancelled
     * download.
     */
    NetType2 playerListener;
    boolean autoPlay = true;
    boolean pending;
    public GestureDetector gestureDetector;

    public long getSelectStartTime() {
        return fragment.binding.downloadView.binding.timeLine.getSelectStartTime();
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Shows the download guide, titled with the label given at construction.
     */
    public void showGuide() {
        // The dialog is created on the first call and reused by later calls.
        if (tipHelper == null) {
            tipHelper = CommonDialog2.create(fragment.getActivity()).setTitleText(title).setButtonsVisible(false);
        }
        tipHelper.show();
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public DownViewHelper(com.garviza.video.plugin.specialvideo.IpcVideoFragment2 fragment, String title) {
        this.fragment = fragment;
        this.title = title;
        instance = this;
    }

    public static DownViewHelper getInstance() {
        return instance;
    }

    private final GestureDetector.OnGestureListener gestureListener =
            new FlingGestureListener(this);


    /**
     * Registers this helper as the player's global progress callback and attaches its listeners to
     * the panel. The network observer follows the fragment's view lifecycle, so it stops receiving
     * updates once that view is destroyed.
     */
    public void initListeners() {
        MediaPlayerController.setPlayerCallback(this);
        fragment.binding.downloadView.binding.touchLayer.setClickable(true);
        fragment.binding.downloadView.binding.touchLayer.setOnClickListener(new PlayerClickListener(this));
        fragment.binding.downloadView.setStartDownListener(new DownloadProgressListener(this));
        fragment.binding.downloadView.setOnTimeLineEvent(new ScrollChangeListener(this));
        com.fenravio.libijkplayer.network.NetworkLiveData.getInstance(VelravikApplication.getInstance()).observe(fragment.getViewLifecycleOwner(),
                new NetTypeObserver(this));
    }

    public void clearSelection() {
        fragment.binding.downloadView.binding.timeLine.resetSelection();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Log.d(logTag, "onAnimationEnd");
        // The Timer runs ResetFlagTask on its own background thread after 800 ms. Meanwhile the
        // timeline scrolls back to the position saved by setupPage, and playTime is read again
        // from the selection start.
        new Timer().schedule(new ResetFlagTask(this), 800);
        fragment.binding.downloadView.scrollToTime(pagePosition);
        playTime = fragment.binding.downloadView.binding.timeLine.getSelectStartTime();
        Log.d(logTag, "onAnimationEnd,selectViewToPlayTime = " + playTime);
    }

    /**
     * 播放片源定动条
     *
     * @param isStart    是否是开始
     */
    final void playTimeLineSelection(boolean isStart) {
        Log.d(logTag, "timeLineSelectToPlay(),isStart = " + isStart
                + ",type = " + fragment.binding.downloadView.getType());
        long time;

        if (isStart) {
            time = fragment.binding.downloadView.getSelectStartTime(true);
        } else {
            time = fragment.binding.downloadView.getSelectEndTime(true);
        }

        // The panel returns -1 when the chosen edge of the selection has no recording; a dialog is
        // shown then, and neither playTime nor the player changes.
        if (time == -1) {
            Log.d(logTag, "选中无录像区域");
            CommonDialog2.create(fragment.getActivity()).setTitleText(R.string.no_record_already).show();
            return;
        }
        // playTime takes the selected edge from the timeline itself, and onPlayStateChanged later
        // adds player progress to it.
        if (isStart) {
            playTime = fragment.binding.downloadView.binding.timeLine.getSelectStartTime();
        } else {
            playTime = fragment.binding.downloadView.binding.timeLine.getSelectEndTime();
        }

        // Type 0 seeks the current stream and type 1 changes the play time; any other type records
        // playTime but starts nothing.
        if (fragment.binding.downloadView.getType() == 0) {
            fragment.onSeek(time);
        } else if (fragment.binding.downloadView.getType() == 1) {
            fragment.onTimeChanged(time);
        }
    }

    @Override
    public void onPlayStateChanged(int milliSeconds) {
        // Nothing moves while syncEnabled is false or the panel is hidden.
        if (syncEnabled) {
            if (fragment.binding.downloadView.getVisibility() == View.VISIBLE) {
                if (fragment.binding.downloadView.getType() == 0) {
                    // For type 0, a negative value asks the panel to recompute the pointer from
                    // playTime + seekOffset, and the returned time is kept unless it is 0. Any
                    // other value becomes seekOffset: with playTime 60000 and 5000 ms, the pointer
                    // goes to 65000.
                    if (milliSeconds < 0) {
                        long playTimeTemp = fragment.binding.downloadView.updatePointByTime(playTime
                                + seekOffset);
                        if (playTimeTemp != 0) {
                            playTime = playTimeTemp;
                        }
                    } else {
                        seekOffset = milliSeconds;
                        fragment.binding.downloadView.setPointPosition(playTime
                                + seekOffset);
                    }
                } else {
                    // Other timeline types add the reported value to playTime directly and do not
                    // store it.
                    Log.d(logTag,
                            "selectViewToPlayTime = " + playTime);
                    fragment.binding.downloadView.setPointPosition(playTime
                            + milliSeconds);
                }
            }
        }
    }

    @Override
    public void onPlayFinished() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public long getSelectEndTime() {
        return fragment.binding.downloadView.binding.timeLine.getSelectEndTime();
    }

    public void setupPage(int mPageType, int position,
                          ArrayList<CloudRecordInfo> result, int startTimeHour, int startTimeMinute,
                          int startTimeSecond) {
        //设置时间轴类型
        fragment.binding.downloadView.setType(mPageType);
        Log.d(logTag, "pageType = " + mPageType);
        fragment.binding.downloadView.setTimeOffset(startTimeHour, startTimeMinute, startTimeSecond);
        //设置时间轴数据
        fragment.binding.downloadView.setRecords(result, false);
        // pagePosition is kept so that onAnimationEnd can scroll back to the same spot.
        fragment.binding.downloadView.scrollToTime(position);
        pagePosition = position;
    }

    public NetType2 getPlayerListener() {
        return playerListener;
    }

    public void handleDownResult(DownLoadResult result) {
        // A null outcome is logged and dropped.
        if (result == null) {
            Log.e(logTag, "result == null!");
            return;
        }
        Log.d(logTag, "handleDownResult = " + result);
        // View.post runs DownResultHandler on the main thread, whichever thread reported the
        // result.
        fragment.binding.getRoot().post(new DownResultHandler(this, result));
    }

    public void updateEmptyState(int cloudPage, ArrayList<CloudRecordInfo> listDate2) {
        Log.e(logTag, "setIsEmptyList:type = " + cloudPage);
        // An empty list sets the empty flag for its page, cloud for 0 and eMMC for 1. A non-empty
        // list clears only the eMMC flag, so a cloud page never clears its flag here. Other page
        // values change no flag, but the download button is still refreshed.
        if (listDate2 == null || listDate2.size() == 0) {
            Log.e(logTag, "empty");
            if (cloudPage == 0) {
                DownloadIconStatus.getInstance().setEmptyCloud(true);
            } else if (cloudPage == 1) {
                DownloadIconStatus.getInstance().setEmptyEmmc(true);
            }
        } else {
            Log.e(logTag, "not empty");
            if (cloudPage == 1) {
                DownloadIconStatus.getInstance().setEmptyEmmc(false);
            }
        }
        fragment.binding.functionControllerView.refreshDownloadEnabled();
    }
}
