package com.garviza.video.plugin.c314.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenravio.libijkplayer.DeviceCommands;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The controls laid over the video: voice, full screen, the landscape bar (back, more, picture in
 * picture, screenshot, voice), the playback seek bar, the HDR entry and the error tips. Each
 * control is handed to the {@link PlayerController} that the page sets.
 */
public class PlayerControllerView extends RelativeLayout {

    /** The page that plays the video and acts on the controls. */
    public interface PlayerController {
        PlayerMode.PlayerModeType getPlayerMode();

        void seekTo(long millis);

        void onFullScreenAction();

        void onLandBack();

        void onLandMore();

        void onPipWindow();

        void onScreenshot();

        void onVoice();

        void onDevOfflineHelp();

        void onCloudSignRetry();
    }

    @BindView(R.id.ll_hdr)
    LinearLayout ll_hdr;
    @BindView(R.id.sb_playback_progress)
    SeekBar seekBar;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.ll_land_bar)
    View llLandBar;

    String deviceId;
    PlayerController playerController;
    boolean isTrackingTouch;
    boolean hdrSupported;

    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_player_controller, this, true);
        ButterKnife.bind(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
    }

    /** Sets the page and the device, and asks the device whether its sensor has an HDR mode. */
    public void setPlayerController(String deviceId, PlayerController playerController) {
        this.deviceId = deviceId;
        this.playerController = playerController;
        DeviceCommands.setListener(new SensorModeCallback(this));
        DeviceCommands.getSensorMode(deviceId);
    }

    /** Moves the seek bar, unless the user is dragging it; both values are in seconds. */
    public void setProgress(int seconds, int maxSeconds) {
        if (!isTrackingTouch) {
            seekBar.setMax(maxSeconds);
            seekBar.setProgress(seconds);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hidePopup() {
        llLandBar.setVisibility(View.GONE);
    }

    public void showErrorTip(int resId) {
        tvErrorTip.setText(resId);
        tvErrorTip.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_voice)
    void onClickVoice() {
        playerController.onVoice();
    }

    @OnClick(R.id.iv_fullscreen)
    void onClickFullscreen() {
        playerController.onFullScreenAction();
    }

    @OnClick(R.id.iv_land_back)
    void onClickLandBack() {
        playerController.onLandBack();
    }

    @OnClick(R.id.iv_land_more)
    void onClickLandMoreBtn() {
        playerController.onLandMore();
    }

    @OnClick(R.id.iv_land_pip)
    void onClickLandPIPWindow() {
        playerController.onPipWindow();
    }

    @OnClick(R.id.iv_land_screenshot)
    void onClickLandScreenshot() {
        playerController.onScreenshot();
    }

    @OnClick(R.id.iv_land_voice)
    void onClickLandVoice() {
        playerController.onVoice();
    }

    @OnClick(R.id.tv_dev_offline_help)
    void onClickDevOfflineHelp() {
        playerController.onDevOfflineHelp();
    }

    @OnClick(R.id.tv_cloud_sign_retry)
    void onClickCloudSignErrorRetry() {
        tvErrorTip.setVisibility(View.GONE);
        playerController.onCloudSignRetry();
    }
}
