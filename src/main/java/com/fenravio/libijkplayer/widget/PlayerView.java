/*
 * Shows one device's video in a texture view and layers loading, error and sleep panels over it,
 * switching between them by visibility. startLoading hides the video behind the loading view and
 * starts a handler loop that raises its progress every 160 ms. stopLoading, showErrorView and
 * showSleepLayout end that loop. Play-state changes come in through the registry subscription made
 * by setDeviceId and are posted to the UI thread. The handler and these methods share the progress
 * field and the binding.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.databinding.PlayerViewBinding;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.PlayState;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.TalkState;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.VoiceState;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.fenravio.libijkplayer.report.status.StatusListener;

import java.lang.ref.WeakReference;

public class PlayerView extends RelativeLayout implements StatusListener {
    String tag = "PlayerView";
    /**
     * The only message code the handler uses; each removeMessages call clears any pending tick so
     * that just one loop runs.
     */
    private static int PROGRESS_MESSAGE = 1000;
    /**
     * Created as a field, so it uses the looper of the thread that builds the view, and that
     * thread must have one.
     */
    private ProgressHandler handler = new ProgressHandler(this);

    /**
     * Static and holding the view weakly, so a queued delayed tick does not keep a detached view
     * alive; once the view is collected, the next tick returns and the loop ends.
     */
    private static class ProgressHandler extends Handler {
        WeakReference<PlayerView> playerRef;

        ProgressHandler(PlayerView playerView) {
            playerRef = new WeakReference<>(playerView);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerView player = playerRef.get();
            if (player == null) {
                return;
            }
            if (msg.what == PROGRESS_MESSAGE) {
                // Each tick adds 1 and re-posts itself after 160 ms; starting from 0, 95 ticks
                // reach the cap about 15.2 s later (95 x 160 ms), and the tick after that takes
                // the else branch.
                if (playerRef.get().progress < playerRef.get().maxProgress) {
                    playerRef.get().progress++;
                    playerRef.get().binding.loadingView.setProgress(playerRef.get().progress);
                    sendEmptyMessageDelayed(PROGRESS_MESSAGE, 160);
                } else {
                    // With the default cap of 95 this marks the device's status Play_Error and
                    // shows the video again; if progress stopped below 95, nothing is re-posted
                    // and the loop just ends.
                    if (playerRef.get().progress >= 95) {
                        Log.w(playerRef.get().tag, "over 95% setVideoStatus(Play_Error) mDeviceId=" + playerRef.get().deviceId);
                        PlaybackStatusRegistry.getInstance().getStatus(playerRef.get().deviceId)
                                .setPlayState(PlayState.Play_Error);
                        removeMessages(PROGRESS_MESSAGE);
                        playerRef.get().binding.loadingView.setVisibility(View.GONE);
                        playerRef.get().binding.textureView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Value the ticks climb to, which is also the error threshold checked in the handler.
     */
    private int maxProgress = 95;
    /**
     * Percentage shown by loadingView; startProgressAnimation(true) resets it to 0.
     */
    private int progress = 30;
    boolean inMulti = false;

    PlayerViewBinding binding;

    Surface surface;

    public ScaleTextureView getScale_texture_view() {
        return binding.textureView;
    }

    public Surface getmSurface() {
        return surface;
    }

    public void setCanTouch(boolean canTouch) {
        if (canTouch) {
            binding.textureView.enableTouch();
        } else {
            binding.textureView.disableTouch();
        }
    }

    String deviceId;

    public void setDeviceId(String deviceId) {
        // Subscribes to the registry status for this id; a subscription for an earlier id stays
        // until removed.
        this.deviceId = deviceId;
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).addListener(this);
    }

    public void setInMuti(boolean inMuti) {
        this.inMulti = inMuti;
    }

    PlayerViewListener playerViewListener;

    public void setPlayerViewListener(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    public interface PlayerViewListener {
        void onRetry();

        void onClose();
    }


    public void setScaleTextureOnTouchLimitListener(ScaleTextureView.TouchLimitListener listener) {
        binding.textureView.setScaleTextureOnTouchLimitListener(listener);
    }

    public PlayerView(Context context) {
        this(context, null);
    }


    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Log.w(tag, "PlayerView 2");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this view the parent of the inflated layout, so the binding's
        // views live inside it.
        binding = DataBindingUtil.inflate(inflater, R.layout.player_view, this, true);
        binding.errorButton.setOnClickListener(new EnableZoomClickListener(this));
        binding.openDevText.setOnClickListener(new ResetZoomClickListener(this));
        binding.textureView.setSurfaceTextureListener(new PlayerSurfaceListener(this));

        // cantouch defaults to true; false does not call disableTouch, so the texture view keeps
        // its own default unless setCanTouch changes it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextureView);
        boolean canTouch = typedArray.getBoolean(R.styleable.ScaleTextureView_cantouch, true);
        if (canTouch) {
            binding.textureView.enableTouch();
        }
        // The TypedArray goes back to the shared pool and must not be read after this.
        typedArray.recycle();

    }

    /**
     * Shows the sleep container with the opening panel in place of the sleep panel; the loading
     * state is left as it is.
     */
    final void showOpeningDevice() {
        Log.d(tag, "live:sleep:showOpenDeviceingView");
        binding.sleepLayout.setVisibility(GONE);
        binding.sleepView.setVisibility(VISIBLE);
        binding.openSleepLayout.setVisibility(VISIBLE);
    }

    final void startLoading() {
        // hideErrorView also makes loadingView visible, and the progress then restarts from 0.
        hideErrorView();
        startProgressAnimation(true);
    }

    final void stopLoading() {
        // hideErrorView turns loadingView visible, so it has to run before the lines below hide it
        // again and leave only the video.
        hideErrorView();
        Log.w(tag, "stopLoading mdeviceId =" + deviceId);
        handler.removeMessages(PROGRESS_MESSAGE);
        binding.loadingView.setVisibility(View.GONE);
        binding.textureView.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the bare video: loading and error views hidden, progress ticks stopped.
     */
    public void resetView() {
        stopLoading();
    }

    /**
     * Hides the error widgets and shows the loading view; callers that want the bare video must
     * hide the loading view afterwards, as stopLoading does.
     */
    public void hideErrorView() {
        binding.loadingView.setVisibility(View.VISIBLE);
        Log.w(tag, "hideErrorView");
        binding.errorView.setVisibility(GONE);
        binding.errorDesc.setVisibility(GONE);
        binding.errorButton.setVisibility(GONE);
    }

    /**
     * Unsubscribes from the status of the stored deviceId, so play-state changes stop arriving
     * until setDeviceId subscribes again.
     */
    public void bindCurrentDevice() {
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).removeListener(PlayerView.this);
    }

    public void showSleepLayout() {
        Log.d(tag, "live:sleep:showSleepLayout");
        // Stops the tick loop before the sleep panel covers the video, so a pending tick cannot
        // later flag Play_Error.
        stopLoading();
        binding.sleepView.setVisibility(VISIBLE);
        binding.sleepLayout.setVisibility(VISIBLE);
        binding.openSleepLayout.setVisibility(GONE);
    }

    @Deprecated
    public void bindDeviceId(String deviceId) {
        // Unsubscribes from the status of the id passed in, which may differ from the stored
        // deviceId.
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).removeListener(PlayerView.this);
    }

    private void startProgressAnimation(boolean reset) {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.textureView.setVisibility(View.GONE);
        // Clearing pending ticks before sending one keeps a single loop running when loading
        // restarts.
        handler.removeMessages(PROGRESS_MESSAGE);
        if (reset) {
            progress = 0;
        }
        handler.sendEmptyMessage(PROGRESS_MESSAGE);
    }

    public void showErrorView(String errorDesc, String action) {
        // stopLoading has just hidden errorView, so the GONE check passes whenever the binding
        // holds the view, and the panel is filled in from a cleared state.
        stopLoading();
        if (binding.errorView != null && binding.errorView.getVisibility() == View.GONE) {
            binding.loadingView.setVisibility(View.GONE);
            Log.w(tag, "showErrorView deviceId=" + deviceId);
            binding.errorView.setVisibility(View.VISIBLE);
            binding.errorDesc.setVisibility(View.VISIBLE);
            binding.errorDesc.setText(errorDesc);
            // A null or empty action hides the button; otherwise the button is labeled with the
            // action text.
            if (TextUtils.isEmpty(action)) {
                binding.errorButton.setVisibility(View.GONE);
            } else {
                binding.errorButton.setVisibility(View.VISIBLE);
                binding.errorButton.setText(action);
            }
        }
    }

    @Override
    public void onPlayStateChanged(PlayState playState) {
        Log.w(tag, "onVideoStatusChange videoStatus=" + playState + ",mdeviceId=" + deviceId);
        // Posting through the view queues the handling on the UI thread, where visibility changes
        // are allowed.
        binding.loadingView.post(new PlayStateRunnable(this, playState));
    }

    @Override
    public void onPlayModeChanged(PlayType playType) {
    }

    @Override
    public void onVoiceTalkChanged(VoiceState voiceState, TalkState talkState, boolean isStart) {

    }

    @Override
    public void onVoiceEnabledChanged(boolean enabled) {

    }
}
