/*
 * Runs the call screen for one device on top of the base video fragment's player and presenter. It
 * switches between a video layout and a voice-only layout, and it drives the mute button from
 * talk-state callbacks. It also shows a running call duration. Player callbacks start a one-second
 * java.util.Timer when video runs and stop it when video ends or the fragment pauses. The timer
 * task and CallingTextRunnable share elapsedSeconds and statusText, and the host activity supplies
 * statusText through setStatusView.
 */
package com.garviza.video.plugin.c314.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.player.controller.PlayTarget;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.videotype.BaseVideoFragment;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CallingVideoFragment extends BaseVideoFragment {
    @BindView(R.id.calling_layout)
    RelativeLayout callingRl;
    @BindView(R.id.voice_calling_layout)
    RelativeLayout voiceCallRl;
    @BindView(R.id.img_calling_mute)
    ImageView btnVoice;
    @BindView(R.id.tv_voip_retry)
    TextView tvVoipRetry;
    /**
     * This view is not bound from this fragment's layout; the host activity passes its own
     * TextView through setStatusView, and CallingTextRunnable writes the formatted duration into
     * it.
     */
    TextView statusText;
    /**
     * Holds the seconds shown as the call duration. stopTimer resets it to 0, so each new timer
     * run starts from 00:00:00.
     */
    int elapsedSeconds;
    /**
     * startTimer creates timerTask and timer, and stopTimer sets both back to null.
     */
    TimerTask timerTask;
    Timer timer;
    private boolean talkEnabled = false;
    /**
     * Starts as true, so the first mute tap goes to STOPPING. It changes only in setTalkingState:
     * RUNNING sets it to true, and the final else branch sets it to false.
     */
    private boolean talkActive = true;
    private PlayState talkState;

    private boolean isTalkActive() {
        return talkActive;
    }

    private void setTalkActive(boolean talkActive) {
        this.talkActive = talkActive;
    }

    /**
     * Only updates the button before onClickTalk; talkActive flips later, when onTalkStarted or
     * onTalkStopped reports the result. For example, with talkActive true, a tap dims and disables
     * the button, and onTalkStopped then sets talkActive to false and re-enables the button.
     */
    private void toggleTalk() {
        if (isTalkActive()) {
            setTalkingState(PlayState.STOPPING);
        } else {
            setTalkingState(PlayState.STARTING);
        }
        onClickTalk();
    }

    /**
     * Maps a talk state to the mute button's icon, opacity and enabled flag. It shows a toast only
     * for TALK_ALREADY, START_FAIL and STOP_FAIL.
     */
    private void setTalkingState(PlayState talkingState) {
        LogUtil.e("TALKSTATE", "talkState : " + talkingState);
        // Transitional states leave the button at half opacity and disabled, so a second request
        // can't be sent until a result state re-enables it.
        if (talkingState == PlayState.STARTING | talkingState == PlayState.STARTED) {
            btnVoice.setAlpha(0.5f);
            btnVoice.setEnabled(false);
            btnVoice.setImageResource(R.drawable.icon_android_mute);
        } else if (talkingState == PlayState.TALK_ALREADY) {
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_muteon);
            // Toasts use the application context, and they are skipped once the fragment no longer
            // has an activity.
            if (getActivity() != null) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.already_accept);
            }
        } else if (talkingState == PlayState.START_FAIL) {
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_muteon);
            if (getActivity() != null) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.open_talk_fail);
            }
        } else if (talkingState == PlayState.RUNNING) {
            setTalkActive(true);
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_mute);
        } else if (talkingState == PlayState.STOPPING) {
            btnVoice.setAlpha(0.5f);
            btnVoice.setEnabled(false);
        } else if (talkingState == PlayState.STOP_FAIL) {
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
            btnVoice.setImageResource(R.drawable.icon_android_mute);
            if (getActivity() != null) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.close_talk_fail);
            }
        } else {
            setTalkActive(false);
            btnVoice.setImageResource(R.drawable.icon_android_muteon);
            btnVoice.setAlpha(1f);
            btnVoice.setEnabled(true);
        }
    }

    /**
     * Splits the seconds into zero-padded hours, minutes and seconds. For 3725 this gives 1 hour,
     * 62 % 60 = 2 minutes and 5 seconds, so the result is "01:02:05".
     */
    public static String formatDuration(int totalSecs) {
        int seconds = totalSecs % 60;//Total seconds to hours, minutes and seconds
        int minutes = totalSecs / 60 % 60;
        int hours = totalSecs / 3600;
        String strTimer;
        // Hours are not capped, so 360000 seconds prints as "100:00:00".
        if (hours>=10)
        {
            strTimer = "" + hours + ":";
        }else {
            strTimer = "0" + hours + ":";
        }

        if (minutes>=10)
        {
            strTimer += minutes + ":";
        }else{
            strTimer += "0" + minutes + ":";
        }

        if (seconds>=10){
            strTimer +=  seconds ;
        }else{
            strTimer +=  "0" + seconds ;
        }

        return strTimer;
    }

    @Override
    public void showTalkAlready(String status) {
        setTalkingState(PlayState.TALK_ALREADY);
    }

    @Override
    public void showTalkStartError(String error) {
        setTalkingState(PlayState.START_FAIL);
    }

    @Override
    public void showTalkStopError(String error) {
        setTalkingState(PlayState.STOP_FAIL);
    }

    @Override
    public void onVideoEnded() {
        // Stopping the timer here also resets the count to zero.
        stopTimer();
    }

    public void onPlayStarting() {
    }

    public void onPlayStarted() {
    }

    @Override
    public void onTalkStarted() {
        setTalkingState(PlayState.RUNNING);
    }

    @Override
    public void onTalkStopped() {
        setTalkingState(PlayState.STOPPED);
    }

    public void onPlayStateMessage(PlayState status, String msg) {

    }

    public void showPlayStatus(String msg, int status) {

    }

    @Override
    public void onVideoRunning() {
        // Repeated running callbacks don't add timers, because startTimer keeps one that is
        // already running.
        startTimer();
    }

    @Override
    public void onVideoStartFailed() {
    }

    public void onVideoIdle() {
    }

    public void onPlayStopped() {
    }

    @OnClick(R.id.img_calling_hangup)
    void onClcikCallingHangup() {
        if(playPresenter != null){
            playPresenter.setEnabled(true);
        }
        AppCacheUtil.clear();
    }

    @OnClick(R.id.img_voice_calling_hangup)
    void onClcikVoiceHangup() {
        AppCacheUtil.clear();
    }

    @OnClick(R.id.tv_voip_retry)
    void onClickAudioRetry() {
        // The retry view is visible only after showFile reports START_FAIL.
        playPresenter.refresh();
    }

    @OnClick(R.id.img_calling_mute)
    void onClickCallingMute() {
        toggleTalk();
    }

    @OnClick(R.id.img_calling_to_video)
    void onClickVideo() {
        splayer.setVisibility(View.VISIBLE);
        playPresenter.showControls();
        callingRl.setVisibility(View.VISIBLE);
        voiceCallRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_calling_to_voice)
    void onClickVoice() {
        // INVISIBLE keeps the player's space in the layout, and full screen is left before the
        // voice layout shows.
        splayer.setVisibility(View.INVISIBLE);
        playPresenter.setFullScreen(false);
        callingRl.setVisibility(View.GONE);
        voiceCallRl.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Views are bound before initPresenter and startDefaultPlay, and playPresenter is used
        // only after both have run.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_calling_layout, null);
        ButterKnife.bind(this, rootView);
        initPresenter();
        startDefaultPlay();
        playPresenter.setScale(false, 16f / 9f);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Re-enables the presenter before the base class tears the fragment down, as the video
        // hangup also does.
        playPresenter.setEnabled(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("VOIP", "onPause device.getOnlineType()=" + device.getOnlineType());
        LogUtil.e("VOIP", "onPause   videoPresenter.release()");
        // Because the player is released and the timer stopped here, a resumed call counts its
        // duration from zero again.
        playPresenter.release();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("VOIP", "onResume device.getOnlineType()=" + device.getOnlineType());
        LogUtil.e("VOIP", "onResume videoPresenter.prepare()");
        // Prepare comes first, then refresh and restart. The device is played last.
        playPresenter.prepare();
        playPresenter.showControls();
        playPresenter.refresh();
        playPresenter.restart();
        // The source must be set before startChannel, which targets the deviceId given to
        // newInstance.
        splayer.setSource(device);
        splayer.startChannel(new PlayTarget.DeviceTarget(deviceId), true);
    }

    protected void startTimer() {
        // Create and schedule the timer only once
        if (timerTask == null) {
            timerTask = new CallingTimerTask(this);
        }
        // A cancelled task or Timer can't be reused, so after stopTimer both are rebuilt here;
        // while the timer is running, this check leaves it alone.
        if (timer==null){
            timer = new Timer();
            // The first run is immediate, then the task repeats every 1000 ms on the Timer's own
            // background thread.
            timer.schedule(timerTask, 0L, 1000L);
        }
    }

    /**
     * java.util.Timer rejects a cancelled task or timer, so both are set to null after cancel,
     * which lets startTimer build fresh ones.
     */
    protected void stopTimer() {
        elapsedSeconds = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setStatusView(TextView tvCallStatus) {
        this.statusText = tvCallStatus;
    }

    /**
     * Hands the device id and play mode to the base class setters; CallingActivity passes
     * DeviceCategory.ONLINE_IPC as the mode.
     */
    public static CallingVideoFragment newInstance(String deviceId, DeviceCategory playMode) {
        CallingVideoFragment fragment = new CallingVideoFragment();
        fragment.setDeviceId(deviceId);
        fragment.setPlayMode(playMode);
        return fragment;
    }

    @Override
    public void showFile(PlayState audioState) {
        LogUtil.e("AudioState", "AudioState : " + audioState);
        // Only START_FAIL shows the retry text; every other state hides it.
        switch (audioState) {
            case START_FAIL:
                tvVoipRetry.setVisibility(View.VISIBLE);
                break;
            default:
                tvVoipRetry.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showFileAt(String time, PlayState status) {
        super.showFileAt(time, status);
          // Keeps the latest status in talkState after the base class has handled it.
          this.talkState=status;
    }

    /**
     * This callback and the ones after it leave their events unhandled on this screen.
     */
    @Override
    public void onPlayIdle(String path, String idle) {

    }

    @Override
    public void onPlayRunning(String path, String run) {

    }

    @Override
    public void showMessage(String sMessage) {

    }

    public void onDeviceChanged(String deviceId) {

    }

    public void onPlayParameters(int playId, String[] paramters) {

    }

    public void onPlayReset() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showOptions(int type, String[] items) {
    }

    @Override
    public void showFileWithPath(PlayState state, String path) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResult(String msg, int action_id) {
    }

    @Override
    public void onClear() {
    }
}
