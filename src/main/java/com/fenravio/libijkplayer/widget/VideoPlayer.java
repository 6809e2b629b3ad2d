/*
 * A camera video widget that plays one device's stream through IjkMediaPlayer in live,
 * device-storage (SD) and cloud-record modes. Frames reach the player from a RawMediaDataSource
 * that MediaPlayerController fills, and the same buffer is handed to the host through
 * PlayCallback.onPlayerReady. A host first calls bindDevice, init or startDeviceLive, then one of
 * startLiveWithPlayer, startSdVideo, startCloudAllDay or startCloudClips. Each start stops the
 * other sources, sets playType, relayouts the controls and builds a fresh player in loadVideo.
 * Toggle states live in the buttons' Integer tags (0 or 1) and are read back across methods, while
 * UI work is queued on uiHandler with the MSG_ codes. pausePlayback and onResumePlayback save and
 * restore per-mode position, audio and talk state.
 */
package com.fenravio.libijkplayer.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.LocalVideoType;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.ThrottledClickListener;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.CloudPlaybackListener;
import com.fenravio.libijkplayer.listener.ViewListener;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.util.CoverAnimator;
import com.fenravio.libijkplayer.util.NetworkType;
import com.fenravio.libijkplayer.util.PtzTouchHandler;
import com.fenravio.libijkplayer.util.ScreenUtils;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;
import com.fenravio.libijkplayer.util.SlideAnimationUtils;

import java.util.List;

import app.media.recorder.StreamRecorder;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The widget is its own click target through ThrottledClickListener, its own edge-of-pan listener
 * for the zoomed texture, and the cloud playback listener that bindDevice registers with
 * MediaPlayerController.
 */
public class VideoPlayer extends FrameLayout implements ThrottledClickListener.ClickCallback, ScaleTextureView.TouchLimitListener, CloudPlaybackListener {

    private static final String TAG = "VideoPlayer";
    private static final int HIDE_DELAY_MS = 200;
    /**
     * In this class STATE_STOPPED is the value that startLoading(true) writes into loadingState;
     * it is 0, the same value the start paths write once onPlayerReady has taken the data source.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_SEEKING = 5;
    /**
     * textureView's tag is 0 while the controls are shown and 1 after toggleControls hides them;
     * setHorizontalPaddingPx compares it with MODE_NONE, while the other methods compare it with a
     * literal 0.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    /**
     * Its padding is rewritten by updateInteractionPadding on every orientation switch and control
     * toggle, so padding set in the layout file does not persist.
     */
    private RelativeLayout interactionContainer;
    /**
     * loadVideo installs this listener before prepareAsync and then installs a
     * VideoPreparedListener right after that call.
     */
    private PreparedListener preparedListener = new PreparedListener();
    Context viewContext;
    private Context appContext;
    private NetworkType networkType;
    /**
     * loadVideo sets this to true as soon as prepareAsync has been called, and isPlaybackPrepared
     * returns it.
     */
    public boolean isPrepared;
    PlayCallback playCallback;
    /**
     * pausePlayback fills this pair from the mute and talk button tags through syncMuteTalkStates,
     * and stores isVoiceOn in preferences before switching audio off.
     */
    public boolean isVoiceOn;
    public boolean isTalkingOn;
    /**
     * Set by startSdVideo and reused by replay, setSpeed and onResumePlayback when they restart
     * device-storage playback from sdPlayTime.
     */
    public int channelNo;
    /**
     * Starts at 75 and is overwritten by every live start and by setLiveQuality; replay and
     * justStartLive reuse it to restart with the last quality.
     */
    private int liveQuality;
    /**
     * Starts at 1. startLiveWithPlayer reads the previous value to choose between the 4K stop
     * command (channel 0) and the normal stop, and only then overwrites it.
     */
    public int liveChannel;
    /**
     * Set by pausePlayback and cleared at the top of onResumePlayback.
     */
    public boolean isLifecyclePaused;
    /**
     * Pixels, default 72. In landscape it is the left and right padding of interactionContainer;
     * in portrait it is added to the top padding.
     */
    public int horizontalPadding;
    /**
     * Keeps request4KStream to one send; start4kLiveStream sets it and setDeviceStream clears it
     * when it switches to stream 1.
     */
    public boolean is4kCmdSent;
    /**
     * Defaults to LIVE_PLAY and selects the branch in replay, setSpeed, pausePlayback,
     * onResumePlayback, toggleRecord and both layout switches.
     */
    PlayType playType;
    /**
     * handleRockerDirection sets it when it sends a move, and onChangeDirectionFinish clears it.
     * While it is set, further directions are not sent and updatePtzPosition ignores position
     * reports.
     */
    private boolean isChangingDirection;
    boolean isInload;
    long longPressDelayMs;
    protected int loadingProgressLimit = 95;
    /**
     * Written just before MSG_START_LOADING is queued: 1 in the start paths, 0 once onPlayerReady
     * has the data source, 99 on resume and when the cellular warning blocks playback, and
     * STATE_STOPPED on a reset.
     */
    protected int loadingState = 30;
    /**
     * Accumulated pinch zoom, kept in the range 1 to 4 by onScaleChanged; crossing 2 on a 4K
     * device in live mode asks for the 4K stream.
     */
    float scaleFactor;
    /**
     * VideoPlayerUiHandler's switch matches these codes as literal numbers, so renumbering them
     * requires changing its cases too.
     */
    protected final int MSG_START_LOADING;
    protected final int MSG_RECORD_TIME;
    protected final int MSG_RECORD_STOPPED;
    protected final int MSG_SAVE_FAILED;
    protected final int MSG_HIDE_PTZ_POSITION;
    protected final int MSG_SCALE_CHANGED;
    protected final int MSG_DEVICE_STATUS;
    protected final int MSG_PROGRESS_UPDATE;
    protected final int MSG_PLAYBACK_END;
    protected final int MSG_PLAYBACK_ERROR;
    private final int ORIENTATION_PORTRAIT;
    private final int ORIENTATION_LANDSCAPE;
    /**
     * A new instance is built by each loadVideo call; releasePlayer, stopLive and stopPlayerByType
     * release it.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * The buffer shared by the player, MediaPlayerController and the host: bindDevice, init and
     * startLocalPlayback replace it, loadVideo reuses it if present, and releasePlayer drops it.
     */
    RawMediaDataSource dataSource;
    /**
     * Passed to PtzTouchHandler.flipPtzDirection so that rocker directions match a
     * mounted-upside-down or mirrored picture.
     */
    private FlipType flipType;
    /**
     * isClips and isMime are saved by startCloudAllDay and passed back to it by replay; isMime
     * also decides whether the clips seek bar may show.
     */
    private boolean isClips;
    /**
     * Its tag is 1 while a recording is running; isRecording and toggleRecord read it.
     */
    ImageView recordButton;
    TextView recordTimeText;
    TextView recordTimeLandText;
    private ImageView zoomScreenButton;
    ImageView muteButton;
    private ImageView talkButton;
    private ImageView pauseResumeButton;
    /**
     * Handed to every new player in loadVideo, so it must be set before a stream starts for frames
     * to be drawn.
     */
    Surface surface;
    ImageView screenshotButton;
    private ImageView videoQualityButton;
    TextView speedText;
    View trafficLayout;
    private RockerView rockerView;
    private ImageView directionButton;
    private ImageView pipButton;
    ScaleTextureView textureView;
    private TextView talkingText;
    private TextView talkingLandText;
    View captureThumbView; //截图控件存储对象
    RoundImageView captureThumbImage;
    TextView captureTipText;
    /**
     * Both animators are created on first use in showSnapshotThumb against captureThumbView and
     * then reused; each call cancels and restarts them.
     */
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator fadeAnimator;
    TextView scaleText;
    private View sleepLayout;
    private View sleepView;
    private View openSleepView;
    private TextView openDeviceText;
    private View errorLayout;
    private TextView errorDescText;
    private TextView errorButtonText;
    TextView totalTimeText;
    TextView nowTimeText;
    AppCompatSeekBar clipsSeekBar;
    private ImageView autoButton;
    private RelativeLayout mobilePlayLayout;
    boolean isPreparing;
    protected int lastState;
    boolean isMime;
    IjkLoadingView loadingView; // loading布局
    /**
     * The last frame grabbed by a snapshot method; toggleRecord passes it to onSnapshotTaken and
     * to the cover view when a recording stops in landscape.
     */
    public Bitmap currentBitmap;
    /**
     * A one-shot flag read by setSpeed in all-day cloud mode: when set, the next speed change
     * restarts from the record's start time instead of the current position, and the flag is
     * cleared.
     */
    public boolean isSpeedChanged;
    private RelativeLayout timeLayout;
    /**
     * Start position for device-storage playback in seconds; pausePlayback advances it by the
     * played time so a resume continues from where playback stopped.
     */
    public long sdPlayTime;
    private LinearLayout cloudClipsTipLayout;
    private LinearLayout cloudClipsTipLandLayout;
    ImageView hdrButton;
    /**
     * A nonzero value makes updateHdrVisibility show the HDR button, and only in live mode.
     */
    private int hdrStatus;
    /**
     * Saved by startCloudAllDay; setSpeed and replay add playOffset to its start time to compute
     * the position they report to the host.
     */
    public CloudRecordPlayInfo cloudPlayInfo;
    private LinearLayout playTypeLayout;
    private LinearLayout playTypeLandLayout;
    private ImageView liveIcon;
    private ImageView liveLandIcon;
    private TextView liveText;
    private TextView liveLandText;
    private RelativeLayout controlLayout;
    private RelativeLayout secondaryControlLayout;
    /**
     * Time of the last PTZ move sent; handleRockerDirection drops directions that arrive within
     * 500 ms of it.
     */
    private long lastRockerTime;
    LinearLayout seekBarLayout;
    private LinearLayout bottomLayout;
    private LinearLayout bottomCmdLayout;
    PtzPositionView ptzPositionView;
    private RelativeLayout portraitStatusViews;
    private LinearLayout landscapeStatusViews;
    private PauseListener pauseListener;
    private ViewListener onClickListener;
    /**
     * Reset to 0 when a recording starts, just before MSG_RECORD_TIME is queued.
     */
    int recordSeconds;
    protected boolean hasDownloadInfo;

    static {
        // Loads ijkplayer's native libraries once per process, with no custom loader, before any
        // IjkMediaPlayer can be created.
        IjkMediaPlayer.loadLibrariesOnce(null);
    }

    public VideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Created in bindListeners and, if still null, in toggleRecord; the same instance is given to
     * MediaPlayerController so that both write into the same recording.
     */
    private StreamRecorder recorder;
    public PushMsg mCurrentPushMsg;
    /**
     * The key used for every DeviceCache lookup and device command; several methods dereference
     * the cached device without a null check, so it must name a cached device.
     */
    String deviceId;
    /**
     * The gradient runs horizontally across an estimated text width of text size times character
     * count, for example 40 px and 5 characters give 200 px; CLAMP repeats the end colours past
     * that width.
     */
    private void setTextViewStyles(TextView textView) {
        // 渐变颜色数组
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        // 渐变位置数组
        float[] positions = {0.0f, 0.7f, 1.0f};
        LinearGradient gradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0
                , colors, positions, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }


    /**
     * When the zoomed texture is panned against its top edge, the edge is turned into a PTZ move,
     * so panning past the picture turns the camera; the debounce and live-only rules of
     * handleRockerDirection still apply.
     */
    @Override
    public void onTopLimit() {
        Log.w(TAG, "滑动到最上面啦");
        handleRockerDirection(RockerView.RockerDirection.DIRECTION_UP);
    }

    @Override
    public void onBottomLimit() {
        Log.w(TAG, "滑动到最下面啦");
        handleRockerDirection(RockerView.RockerDirection.DIRECTION_DOWN);

    }

    @Override
    public void onRightLimit() {
        Log.w(TAG, "滑动到最右边啦");
        handleRockerDirection(RockerView.RockerDirection.DIRECTION_RIGHT);
    }

    @Override
    public void onLeftLimit() {
        Log.w(TAG, "滑动到最左边");
        handleRockerDirection(RockerView.RockerDirection.DIRECTION_LEFT);
    }

    /**
     * A single tap on the picture shows or hides the controls.
     */
    @Override
    public void onSingleTap() {
        toggleControls();
    }

    public Bitmap getCurrentBitMap() {
        return this.currentBitmap;
    }

    public NetworkType getNetworkType() {
        return this.networkType;
    }

    /**
     * Milliseconds of the latest position reported through onMillisecondTimeChanged.
     */
    public long getOffSet() {

        return this.playOffset;
    }

    public PauseListener getPauseListener() {
        return pauseListener;
    }

    public PlayType getPlagType() {
        return this.playType;
    }

    public PushMsg getmCurrentPushMsg() {
        return this.mCurrentPushMsg;
    }

    /**
     * Dispatches button clicks by view id. Actions that need host UI are forwarded to
     * onClickListener.onViewAttached, and several are refused while a live or device-storage
     * stream belongs to a device that is offline.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_zoom_screen) {
            if (isOfflineOnDevicePlayingMode()) {
                return;
            }

            // The Activity cast requires this view to be inflated with an Activity context.
            Log.w(TAG, "requestedOrientation =" + ((Activity) getContext()).getRequestedOrientation() + "   mOrientation: " + this.orientation);
            // this.orientation is refreshed in onConfigurationChanged; the layout switch runs
            // right away so the controls change before that configuration callback arrives.
            if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                switchToLandscapeLayout();
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                switchToPortraitLayout();
            }
        } else if (view.getId() == R.id.iv_mute) {
            // Tag 0 means sound is off, so a click turns it on and a click with tag 1 turns it
            // off.
            setSoundOn(((Integer) muteButton.getTag()) == 0 ? true : false);
        } else if (view.getId() == R.id.tv_err_button) {
            // Retry on the error view: a missing device aborts, an offline live or SD device is
            // left to the host, no network shows a toast, all-day cloud is left to the host, and
            // any other case replays the current mode.
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device == null) {
                Log.e(TAG, "tv_err_button, dev is null");
                return;
            }
            OnlineType onlineType = device.getOnlineType();
            Log.d(TAG, "tv_err_button, onlineType=" + onlineType);
            if (onlineType == OnlineType.OFFLINE && (this.playType == PlayType.LIVE_PLAY || this.playType == PlayType.SD_PLAYTYPE)) {
                //离线后的处理按给出提示
                if (onClickListener != null) {
                    onClickListener.onViewAttached(view);
                }
                return;
            }
            if (networkType == NetworkType.NETWORK_NONE) {
                Toast.makeText(viewContext, R.string.no_net2, Toast.LENGTH_SHORT).show();
                return;
            } else if (this.playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                if (onClickListener != null) {
                    onClickListener.onViewAttached(view);
                }
            } else {
                replay();
            }
        } else if (view.getId() == R.id.iv_video_quality || view.getId() == R.id.iv_pip || view.getId() == R.id.tv_speed || view.getId() == R.id.rl_capture_thumb_thumb) {
            if (isOfflineOnDevicePlayingMode()) {
                return;
            }
            //需要界面配合的，由上层处理
            if (onClickListener != null) {
                onClickListener.onViewAttached(view);
            }
        } else if (view.getId() == R.id.iv_talk) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device.getOnlineType() != OnlineType.ONLINE) {
                return;
            }
            // The talk button does not start audio itself; it reports status 0 to the host, which
            // is expected to call setTalking.
            if (playCallback != null) {
                playCallback.onStatusChanged(0);
            }
        } else if (view.getId() == R.id.iv_record) {
            if (isOfflineOnDevicePlayingMode()) {
                return;
            }
            //需要界面配合的，由上层处理
            if (onClickListener != null) {
                onClickListener.onViewAttached(view);
            }
        } else if (view.getId() == R.id.iv_direction) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device.getOnlineType() != OnlineType.ONLINE) {
                return;
            }
            // Tag 1 shows the rocker and tag 0 hides it; switchToPortraitLayout resets the tag to
            // 0.
            if (((Integer) this.directionButton.getTag()) == 0) {
                this.directionButton.setTag(1);
                this.directionButton.setImageResource(R.drawable.ic_yaokong_blue);
                this.rockerView.setVisibility(View.VISIBLE);
            } else {
                this.directionButton.setTag(0);
                this.directionButton.setImageResource(R.drawable.ic_yaokong2);
                this.rockerView.setVisibility(View.GONE);
            }

        } else if (view.getId() == R.id.iv_screenshot) {

            if (isOfflineOnDevicePlayingMode()) {
                return;
            }

            //需要界面配合的，由上层处理
            if (onClickListener != null) {
                onClickListener.onViewAttached(view);
            }

        } else if (view.getId() == R.id.tv_open_dev) {
            // The "opening" state is shown before the status command goes out, so the user sees a
            // response at once.
            showOpenDeviceView();
            DeviceCommands.setDevStatus2(deviceId, false);

        } else if (view.getId() == R.id.iv_pause_or_resume) {
            // Tag 0 means the stream is running, shown with the stop icon, so this branch sends
            // command 4 to the host; tag 1 sends 5.
            if (((Integer) pauseResumeButton.getTag()) == 0) {
                if (playCallback != null) {
                    playCallback.onControlCommand(4);
                }
            } else {
                if (playCallback != null) {
                    playCallback.onControlCommand(5);
                }
            }

        } else if (view.getId() == R.id.iv_item_auto) {
            // Only the selection is toggled here; the choice takes effect when rl_mobile_play is
            // clicked and it is passed to cellularListener.
            if (((Integer) this.autoButton.getTag()) == 0) {
                this.autoButton.setTag(1);
                this.autoButton.setSelected(true);
            } else {
                this.autoButton.setTag(0);
                this.autoButton.setSelected(false);
            }

        } else if (view.getId() == R.id.rl_mobile_play) {
            trafficLayout.setVisibility(View.GONE);
            // The auto-play tag is read before replay so the host stores the user's choice for
            // later cellular checks.
            int flag = (int) this.autoButton.getTag();
            if (cellularListener != null) {
                cellularListener.setCellularAutoPlay(flag == 1);
            }
            replay();
        }

    }

    /**
     * Stores the new orientation that onClick, showSnapshotThumb and toggleRecord read. It hides
     * any snapshot thumbnail laid out for the old orientation, and shows the time layout only in
     * landscape outside live mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w(TAG, "-----------onConfigurationChanged newConfig=" + newConfig.orientation);
        this.orientation = newConfig.orientation;

        if (captureThumbView != null && captureThumbView != null) {
            captureThumbView.setVisibility(View.GONE);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToLandscapeLayout();

            if (this.playType != PlayType.LIVE_PLAY) {
                if (timeLayout != null) {
                    timeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (timeLayout != null) {
                    timeLayout.setVisibility(GONE);
                }
            }

        } else {
            switchToPortraitLayout();
            if (timeLayout != null) {
                timeLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * A null or empty list, or a nonzero return code on the first entry, is reported to the host
     * as status -123456; otherwise loading restarts without resetting loadingState.
     */
    @Override
    public void onDownLoadInfo(List<SignInfo> signInfoList) {
        if (signInfoList == null || signInfoList.size() == 0 || signInfoList.get(0).getRet_code() != 0) {
            if (playCallback != null) {
                playCallback.onPlayTypeStatus(-123456, this.playType);
            }
        } else {
            startLoading(false);
            hasDownloadInfo = false;
        }
    }

    /**
     * Resets both cloud offsets so a later replay starts from zero. A local recording in progress
     * is stopped with a no-network toast, and command 3 tells the host playback failed.
     */
    @Override
    public void onDownloadError(Exception e) {
        Log.e(TAG, "onDownloadError 22222 3333=" + e.getMessage());
        this.seekOffset = 0;
        this.cloudOffset = 0L;
        stopPlayerService();
        Log.w(TAG, "onDownloadError recorder.isRecording()=" + (recorder != null && recorder.isRecording()));
        if (recorder != null && recorder.isRecording()) {
            stopRecording();
            Log.w(TAG, "stopRecorder");
            Toast.makeText(viewContext, R.string.no_net2, Toast.LENGTH_SHORT).show();
        }
        if (playCallback != null) {
            playCallback.onControlCommand(3);
        }
    }

    /**
     * The scale text is hidden 200 ms after the gesture ends. If a PTZ move was started by panning
     * against an edge, it is stopped here.
     */
    @Override
    public void onFinish() {
        Log.w(TAG, "xxxxx onFinsh");
        uiHandler.postDelayed(new HideScaleTextTask(VideoPlayer.this), 200L);
        if (isChangingDirection) {
            onChangeDirectionFinish();
        }
    }

    /**
     * Recomputed only when the bounds change, from this view's own height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 布局变化时按实际高度更新流量提示布局
            updateTrafficLayoutParams(bottom - top);
        }

    }

    /**
     * playOffset is stored for every type. Progress messages (MSG_PROGRESS_UPDATE) are sent
     * only for cloud clips, with seekOffset added. For example, seekOffset 30000 and millisecond
     * 5000 report 35000. arg2 = 1 is read by the UI handler.
     */
    @Override
    public void onMillisecondTimeChanged(long millisecond) {
        this.playOffset = millisecond;
        if (playType == PlayType.CLOUD_CLIPS_PLAY) {
            Message message = uiHandler.obtainMessage();
            message.what = MSG_PROGRESS_UPDATE;
            message.obj = millisecond + seekOffset;
            message.arg2 = 1;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Clears the offsets and stops cloud playback before telling the host, and skips command 2 in
     * all-day cloud mode.
     */
    @Override
    public void onPlaybackEnd() {
        Log.w(TAG, "onPlaybackEnd");
        uiHandler.sendEmptyMessage(MSG_PLAYBACK_END);
        this.seekOffset = 0;
        this.cloudOffset = 0L;
        stopPlayerService();
        if (playCallback != null && playType != PlayType.CLOUD_ALL_DAY_PLAY) {
            playCallback.onControlCommand(2);
        }
    }

    /**
     * Mirrors onPlaybackEnd but queues MSG_PLAYBACK_ERROR and sends command 3.
     */
    @Override
    public void onPlaybackError() {
        uiHandler.sendEmptyMessage(MSG_PLAYBACK_ERROR);
        this.seekOffset = 0;
        this.cloudOffset = 0L;
        stopPlayerService();
        if (playCallback != null && playType != PlayType.CLOUD_ALL_DAY_PLAY) {
            playCallback.onControlCommand(3);
        }

    }

    public void setApplicationContext(Context context) {
        appContext = context;
    }

    /**
     * Posting through pauseResumeButton runs the update on the UI thread whatever thread calls it.
     */
    public void setBtnEnable(boolean enabled) {
        pauseResumeButton.post(new ControlsEnabledUpdater(VideoPlayer.this, enabled));
    }

    /**
     * With a null listener, every cellular check treats the warning as not needed and playback
     * starts on mobile data without asking.
     */
    public void setCellularAutoPlayListener(CellularListener cellularListener) {
        if (cellularListener != null) {
            Log.i(TAG, "setCellularAutoPlayListener = " + cellularListener.hashCode());
        } else {
            Log.w(TAG, "setCellularAutoPlayListener set to null, notify will not work properly!");
        }
        this.cellularListener = cellularListener;
    }

    public void setFlip(FlipType flipType) {
        this.flipType = flipType;
    }

    public void setGalleryId(String path) {
        this.galleryId = path;
    }

    /**
     * The value is always stored, but the button is refreshed only in live mode; other modes pick
     * it up on the next updateHdrVisibility call.
     */
    public void setHdrStatus(int status) {
        this.hdrStatus = status;
        if (playType == PlayType.LIVE_PLAY) {
            uiHandler.post(new HdrStatusRunnable(this, status));
        }
    }

    /**
     * Reapplies the padding at once, using the current orientation and whether the controls are
     * shown.
     */
    public void setHorizontalPaddingPx(int px) {
        this.horizontalPadding = px;
        updateInteractionPadding(this.orientation == Configuration.ORIENTATION_LANDSCAPE
            , (int) this.textureView.getTag() == MODE_NONE);
    }

    public void setNetWorkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setOnClickViewItemListener(ViewListener viewListener) {
        onClickListener = viewListener;
    }

    public void setPauseListener(PauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    /**
     * Also refreshes the HDR button as if the controls were shown, which hides it in any mode
     * other than live.
     */
    public void setPlagType(PlayType playType) {
        this.playType = playType;
        updateHdrVisibility(false);
    }
    public void setScale(float scale) {
        this.textureView.setScale(scale);
    }

    /**
     * Applies a playback speed for all-day cloud or device-storage mode; other modes ignore it.
     * The cloud branch needs cloudPlayInfo and playCallback to be set.
     */
    public void setSpeed(int speed) {
        Log.w(TAG, "setSpeed speed=" + speed + ",mPlagType=" + this.playType + ",mOffset=" + this.playOffset);
        switch (this.playType) {
            case CLOUD_ALL_DAY_PLAY:
                cloudSpeed = speed;
                // With start time S and playOffset 5000, a normal change reports S + 5000 so
                // playback continues in place, while the one-shot flag reports S and restarts the
                // record.
                if (isSpeedChanged) {
                    isSpeedChanged = false;
                    this.cloudPlayInfo.setSpeed(cloudSpeed);

                    playCallback.onPlayTimeChanged(this.cloudPlayInfo.getStartTime(), this.playType);
                } else {
                    this.cloudPlayInfo.setSpeed(speed);
                    long timestamp = this.cloudPlayInfo.getStartTime() + this.playOffset;
                    playCallback.onPlayTimeChanged(timestamp, this.playType);
                }
                break;
            case SD_PLAYTYPE:
                // sdSpeed keeps the value shown to the user; the value sent to the device is
                // remapped as 1→2 and 2→3, and any other value, such as 4, is sent unchanged.
                this.sdSpeed = speed;
                if (speed == 1) {
                    speed = 2;
                } else if (speed == 2) {
                    speed = 3;
                } else if (speed == 4) {
                    speed = 4;
                }
                DeviceCommands.setPlaySpeed(deviceId, speed);

                // If the player was stopped, stale buffered frames are cleared and it is
                // restarted; if the pause button shows paused (tag 1), the device stream is
                // restarted from sdPlayTime and the button returns to the playing state.
                if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                    dataSource.cleanAvData();
                    this.mediaPlayer.start();
                    Log.i(TAG, "setSpeed, sd, player not playing, time=" + sdPlayTime + ", ch=" + channelNo + ", dev=" + LogRedactor.redact(deviceId) + ", speed=" + this.sdSpeed);
                    if (((Integer) pauseResumeButton.getTag()) == 1){
                        DeviceCommands.startPlaySdVideo(deviceId, sdPlayTime, channelNo);
                    }

                    pauseResumeButton.setTag(0);
                    pauseResumeButton.setImageResource(R.drawable.icon_stop_special);
                }

                // Sound is allowed only at speed 1; at that speed it is switched on or off to
                // follow the controller's recording-active flag.
                if (this.sdSpeed != 1) {
                    setVioceEnable(false);
                } else {
                    setVioceEnable(true);
                    if (MediaPlayerController.getInstance(getContext()).isRecordingActive()) {
                        setSoundOn(true);
                    } else {
                        setSoundOn(false);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates only the tags and views, with no audio calls, unlike setTalking; the mute tag
     * follows the talk state.
     */
    public void setTalkStatusUI(boolean newTalkStatus) {

        if (newTalkStatus) {
            talkButton.setTag(1);
            muteButton.setTag(1);
            talkingText.setVisibility(View.VISIBLE);
            talkingLandText.setVisibility(View.VISIBLE);
            muteButton.setImageResource(R.drawable.icon_sound_on);
            talkButton.setImageResource(R.drawable.icon_microphone_blue);
        } else {
            muteButton.setTag(0);
            muteButton.setImageResource(R.drawable.icon_sound_off);
            talkButton.setTag(0);
            talkButton.setImageResource(R.drawable.btn_landmicro_selector);
            talkingText.setVisibility(GONE);
            talkingLandText.setVisibility(GONE);
        }
    }

    public void setTextureX(int x) {
        textureView.setX(x);
    }

    public void setUseH265(boolean isUseH265) {
        useH265 = isUseH265;
    }

    /**
     * Takes a drawable resource id for the current quality icon.
     */
    public void setVideoQuality(int quality) {
        if (this.videoQualityButton != null) {
            this.videoQualityButton.setImageResource(quality);
        }

    }

    public void setVideoQualityEnable(boolean enable) {

        if (videoQualityButton != null) {
            videoQualityButton.setEnabled(enable);
            videoQualityButton.setClickable(enable);
            videoQualityButton.setAlpha(enable ? 1f : 0.5f);
        }


    }

    /**
     * Disabling releases audio, forces the mute tag to 0 and dims the button; enabling only
     * restores alpha and clickability and leaves sound off until setSoundOn is called.
     */
    public void setVioceEnable(boolean isOn) {

        if (!isOn) {
            AudioControlManager.getInstance().release();
            muteButton.setTag(0);
            muteButton.setImageResource(R.drawable.icon_sound_off);
            muteButton.setAlpha(0.5f);

        } else {
            muteButton.setAlpha(1f);

        }
        muteButton.setEnabled(isOn);

    }

    public void setmDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Assigns the message codes and defaults before initViews, so nothing reads unset fields
     * during inflation. Click listeners are not attached here; bindListeners does that once
     * bindDevice supplies a device id. Snapshots default to 2560 × 1440.
     */
    public VideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.MSG_START_LOADING = 2;
        this.MSG_RECORD_TIME = 3;
        this.MSG_SAVE_FAILED = 65;
        this.MSG_RECORD_STOPPED = 4;
        this.MSG_HIDE_PTZ_POSITION = 5;
        this.MSG_SCALE_CHANGED = 6;
        this.MSG_DEVICE_STATUS = 7;
        this.MSG_PROGRESS_UPDATE = 8;
        this.MSG_PLAYBACK_END = 9;
        this.MSG_PLAYBACK_ERROR = 16;
        this.longPressDelayMs = 160L;
        this.playType = PlayType.LIVE_PLAY;
        this.ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;
        this.ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;
        this.isInload = false;
        this.liveChannel = 1;
        this.liveQuality = 75;
        this.isPrepared = false;
        this.isPreparing = false;
        this.lastState = -1;
        this.isVoiceOn = false;
        this.isTalkingOn = false;
        this.isLifecyclePaused = false;
        this.horizontalPadding = 72;
        this.audioSampleRate = 16000;
        this.playOffset = 0L;

        this.pendingRetry = 0;
        this.uiHandler = new VideoPlayerUiHandler(this, Looper.getMainLooper());
        this.isSpeedChanged = false;
        this.useH265 = false;

        this.snapshotHeight = 1440;
        this.snapshotWidth = 2560;
        this.isChangingDirection = false;
        this.scaleFactor = 1.0f;
        this.is4kCmdSent = false;
        this.isShowFreeTip = false;
        this.cloudSpeed = 1;
        this.sdSpeed = 1;
        this.isClips = false;
        this.isMime = false;
        this.cloudOffset = 0L;
        this.hdrStatus = 0;
        this.viewContext = context;
        this.initViews();

    }

    /**
     * Inflates the layout into this view and caches its children. Tags that later code casts to
     * Integer are set to 0 here, because a null tag would throw on unboxing. The surface listener
     * installed here is replaced by bindDevice, init or startDeviceLive.
     */
    private void initViews() {
        View.inflate(this.viewContext, R.layout.layout_live_player, this);
        this.textureView = (ScaleTextureView) this.findViewById(R.id.surfaceview);
        this.textureView.setSurfaceTextureListener(new BindViewSurfaceListener(this));
        this.portraitStatusViews = (RelativeLayout) this.findViewById(R.id.rl_portrait_status_views);
        this.landscapeStatusViews = (LinearLayout) this.findViewById(R.id.ll_landscape_status_views);
        this.textureView.setTag(0);
        this.muteButton = (ImageView) this.findViewById(R.id.iv_mute);
        this.muteButton.setTag(0);
        this.videoQualityButton = (ImageView) this.findViewById(R.id.iv_video_quality);
        this.pipButton = (ImageView) this.findViewById(R.id.iv_pip);
        this.speedText = (TextView) this.findViewById(R.id.tv_speed);
        this.recordTimeText = (TextView) this.findViewById(R.id.tv_record_time);
        this.recordTimeLandText = (TextView) this.findViewById(R.id.tv_record_time_land);
        this.talkingText = (TextView) this.findViewById(R.id.tv_talking);
        this.talkingLandText = (TextView) this.findViewById(R.id.tv_talking_land);
        this.screenshotButton = (ImageView) this.findViewById(R.id.iv_screenshot);
        this.talkButton = (ImageView) this.findViewById(R.id.iv_talk);
        this.talkButton.setTag(0);
        this.recordButton = (ImageView) this.findViewById(R.id.iv_record);
        this.recordButton.setTag(0);
        this.directionButton = (ImageView) this.findViewById(R.id.iv_direction);
        this.directionButton.setTag(0);
        this.zoomScreenButton = (ImageView) this.findViewById(R.id.iv_zoom_screen);
        this.loadingView = (IjkLoadingView) this.findViewById(R.id.ijkloading_view);
        this.loadingView.setVisibility(View.INVISIBLE);
        this.rockerView = (RockerView) this.findViewById(R.id.rockerview);
        this.captureThumbView = this.findViewById(R.id.rl_capture_thumb_thumb);
        this.captureThumbImage = (RoundImageView) this.findViewById(R.id.ri_capture_thumb);
        this.captureTipText = (TextView) this.findViewById(R.id.tv_capture_tip);
        this.bottomLayout = (LinearLayout) this.findViewById(R.id.ll_buttom);
        this.bottomCmdLayout = (LinearLayout) this.findViewById(R.id.ll_buttom_cmd);
        this.ptzPositionView = (PtzPositionView) this.findViewById(R.id.position_view);
        this.scaleText = (TextView) this.findViewById(R.id.tv_scale);
        this.sleepLayout = this.findViewById(R.id.layout_sleep);
        this.sleepView = this.sleepLayout.findViewById(R.id.rl_sleep);
        this.openSleepView = this.sleepLayout.findViewById(R.id.rl_open_sleep);
        this.openDeviceText = (TextView) this.sleepLayout.findViewById(R.id.tv_open_dev);
        this.errorLayout = this.findViewById(R.id.layout_err_tip);
        this.errorDescText = (TextView) this.errorLayout.findViewById(R.id.tv_err_desc);
        this.errorButtonText = (TextView) this.errorLayout.findViewById(R.id.tv_err_button);
        this.playTypeLayout = (LinearLayout) this.findViewById(R.id.play_type);
        this.liveIcon = (ImageView) this.findViewById(R.id.iv_live);
        this.liveText = (TextView) this.findViewById(R.id.tv_live);
        this.playTypeLandLayout = (LinearLayout) this.findViewById(R.id.play_type_land);
        this.liveLandIcon = (ImageView) this.findViewById(R.id.iv_live_land);
        this.liveLandText = (TextView) this.findViewById(R.id.tv_live_land);
        this.seekBarLayout = (LinearLayout) this.findViewById(R.id.ll_seekbar);
        this.pauseResumeButton = (ImageView) this.findViewById(R.id.iv_pause_or_resume);
        this.pauseResumeButton.setTag(0);
        this.totalTimeText = (TextView) this.findViewById(R.id.tv_total_time);
        this.nowTimeText = (TextView) this.findViewById(R.id.tv_now_time);
        this.clipsSeekBar = (AppCompatSeekBar) this.findViewById(R.id.clips_seekBar);
        this.trafficLayout = this.findViewById(R.id.layout_mobile_play_control);
        this.autoButton = (ImageView) this.trafficLayout.findViewById(R.id.iv_item_auto);
        this.autoButton.setTag(0);
        this.mobilePlayLayout = (RelativeLayout) this.trafficLayout.findViewById(R.id.rl_mobile_play);
        this.timeLayout = (RelativeLayout) this.findViewById(R.id.rl_time);
        this.cloudClipsTipLayout = (LinearLayout) this.findViewById(R.id.ll_cloud_clips_tip);
        this.cloudClipsTipLandLayout = (LinearLayout) this.findViewById(R.id.ll_cloud_clips_tip_land);
        this.hdrButton = (ImageView) this.findViewById(R.id.iv_hdr);
        interactionContainer = (RelativeLayout) this.findViewById(R.id.rl_interaction_container);
    }

    /**
     * Called from bindDevice after deviceId is set, because it looks up the cached device to read
     * its audio sample rate; a device missing from DeviceCache would throw here.
     */
    private void bindListeners() {
        this.zoomScreenButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.muteButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.videoQualityButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.pipButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.speedText.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.talkButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.recordButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.directionButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.screenshotButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.rockerView.setHasControlPermission(true);
        this.rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        this.rockerView.setDirectionListener(RockerView.RockerDirectionMode.DIRECTION_4_ROTATE_45, new RockerDirectionListener(VideoPlayer.this));
        this.captureThumbView.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.textureView.setScaleTextureOnTouchLimitListener(VideoPlayer.this);
        this.openDeviceText.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.errorButtonText.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.pauseResumeButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.clipsSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(VideoPlayer.this));
        this.autoButton.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        this.mobilePlayLayout.setOnClickListener(new ThrottledClickListener(VideoPlayer.this));
        // The device's audio track sample rate replaces the 16000 default and is used by
        // setSoundOn and setTalking.
        audioSampleRate = DeviceCache.getInstance().getDevice(deviceId).getAudioTrackExtendData().getSampleRate();
        Log.w(TAG, "audioTrackSampleRate=" + DeviceCache.getInstance().getDevice(deviceId).getAudioTrackExtendData().getSampleRate());
        Log.w(TAG, "audioTrackSampleRate=" + DeviceCache.getInstance().getDevice(deviceId).getAudioRecordExtendData().getSampleRate());
        hdrButton.setVisibility(View.GONE);
        playTypeLayout.setVisibility(View.VISIBLE);
        playTypeLandLayout.setVisibility(View.VISIBLE);
        // Uses the current height so the cellular prompt is placed correctly even before the next
        // layout pass.
        updateTrafficLayoutParams(getHeight());
        // Each bind creates a new recorder for this device and registers it with the controller.
        recorder = new StreamRecorder(viewContext, deviceId);
        MediaPlayerController.getInstance(viewContext).setRecorder(recorder);
    }

    /**
     * 设备离线后，本地播放或者直播的时候给出提示
     */
    private boolean isOfflineOnDevicePlayingMode() {
        Log.d(TAG, "isOfflineOnDevicePlayingMode, dev=" + LogRedactor.redact(deviceId) + ", typ=" + playType);
        // True only for live or device-storage mode with a cached device that is not ONLINE; an
        // uncached device counts as online, and the cloud modes are never blocked.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (((playType == PlayType.LIVE_PLAY) || (playType == PlayType.SD_PLAYTYPE))
            && (device != null)
            && (device.getOnlineType() != OnlineType.ONLINE)) {
            Log.d(TAG, "isOfflineOnDevicePlayingMode, offline");
            return true;
        }
        return false;
    }

    /**
     * Replaces any current player with a new low-latency IjkMediaPlayer bound to the shared data
     * source and surface, then starts asynchronous preparation. Exceptions while stopping the old
     * player are logged and the rebuild continues.
     */
    final void loadVideo() {
        Log.dTrace(TAG, "loadVideo, begin");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                Log.e(TAG, "Exception on stop =" + e.getMessage());
            }

        }
        mediaPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_INFO);
        Log.w(TAG, "h265EncoderSupport = " + isH265EncoderSupported());
        // 低延迟播放参数
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1);
        // With packet buffering off and zero min-frames, cached duration and infbuf, frames go to
        // the decoder as soon as the data source delivers them, with no buffer to fill first.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 1L);
        mediaPlayer.setOnPreparedListener(this.preparedListener);
        // An existing data source is kept so the controller keeps feeding the same buffer; a new
        // one is registered with the controller so the stream writes into it.
        if (dataSource == null) {
            dataSource = new RawMediaDataSource();
            mediaPlayer.setDataSource(dataSource);
            MediaPlayerController.getInstance(viewContext).setDataSource(dataSource);
        } else {
            mediaPlayer.setDataSource(dataSource);
        }
        mediaPlayer.setSurface(surface);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(VideoPlayer.this));
        mediaPlayer.setOnInfoListener(new VideoInfoListener(VideoPlayer.this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(VideoPlayer.this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(VideoPlayer.this));
        mediaPlayer.setOnErrorListener(new VideoErrorListener(VideoPlayer.this));
        // Both flags are set once prepareAsync has been called, before the prepared callback
        // fires.
        this.isPrepared = true;
        this.isPreparing = true;
    }

    /**
     * Stops the PTZ move and hides the position view after 2 s.
     */
    final void onChangeDirectionFinish() {
        Log.w(TAG, "onChangeDirectionFinsh");
        // Clearing the flag lets the next rocker direction be sent and lets updatePtzPosition move
        // the marker again.
        this.isChangingDirection = false;
        this.sendPtzCommand(RockerView.RockerDirection.DIRECTION_CENTER);
        this.uiHandler.sendEmptyMessageDelayed(MSG_HIDE_PTZ_POSITION, 2000L);
    }

    private void syncMuteTalkStates() {
        isVoiceOn = (int) (this.muteButton.getTag()) == 1;
        isTalkingOn = ((int) this.talkButton.getTag() == 1);
    }

    /**
     * Scans the device's codec list for an encoder whose name contains the lowercase substring
     * "hevc"; loadVideo only logs the result.
     */
    public static boolean isH265EncoderSupported() {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String codecName = codecInfo.getName();

            if (codecInfo.isEncoder() && codecName.contains("hevc")) {
                return true;
            }
        }
        return false;
    }

    public void stopPlayerService() {
        MediaPlayerController.getInstance(viewContext).stopCloudPlayback();
    }

    public int stopNativeRecord() {
        return mediaPlayer.stopRecord();
    }

    /**
     * Resets the record button and time labels, then returns the recorder's output path, or an
     * empty string when no recorder exists.
     */
    public String stopRecording() {
        if (this.recorder != null) {
            this.recordButton.setTag(0);
            this.recordTimeText.setVisibility(GONE);
            this.recordTimeLandText.setVisibility(GONE);
            this.recordButton.setImageResource(R.drawable.btn_landrecord_selector);
            return this.recorder.stopRecording();
        }
        return "";
    }

    /**
     * 开始本地回放
     */
    public void startLocalPlayback() {
        dataSource = new RawMediaDataSource();
        dataSource.cleanAvData();
        loadingState = 1;
        uiHandler.sendEmptyMessage(MSG_START_LOADING);
        loadVideo();
        if (this.playCallback != null) {
            this.playCallback.onPlayerReady(dataSource);
            loadingState = 0;
        }
    }

    /**
     * 视频播放器是否准备完成
     */
    public boolean isPlaybackPrepared() {
        return isPrepared;
    }

    public boolean isLocalStorageReady() {
        return MediaPlayerController.getInstance(viewContext).isSdPlaying();
    }

    /**
     * 播放器是否正在播放
     */
    public boolean isMediaPlaying() {
        return mediaPlayer.isPlaying();
    }

    public boolean isRecording() {
        return this.recordButton != null && ((Integer) this.recordButton.getTag()) == 1;
    }

    public boolean isTalking() {
        if (this.talkButton == null) return false;
        return ((Integer) this.talkButton.getTag()) == 1;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    /**
     * Stops the device streams and cloud playback through stopLive and then drops the data source;
     * nothing is restarted here, so a start call must follow.
     */
    public void restartPlayback() {
        stopLive(this.deviceId);
        releasePlayer();
    }

    /**
     * Notifies the pause listener, marks the lifecycle pause, shows the play icon, disables the
     * buttons, pauses the player, and then stops the remote source for the current mode.
     */
    public void pausePlayback() {
        if (this.pauseListener != null) {
            this.pauseListener.onPlaybackPaused();
        }

        this.isLifecyclePaused = true;
        Log.w(TAG, "onPause  ,isVoicePlaying=" + this.isVoiceOn);
        if (this.pauseResumeButton != null) {
            this.pauseResumeButton.setTag(1);
            this.pauseResumeButton.setImageResource(R.drawable.icon_start);
        }

        setBtnEnable(false);
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            Log.e(TAG, "onPause, mediaPlayer is null");
        }

        if (this.deviceId != null) {
            Log.i(TAG, "onPause, current play type = " + this.playType);
            if (this.playType == PlayType.SD_PLAYTYPE) {
                // The played time is read before cleanAvData runs; for example, sdPlayTime 1000
                // and 45300 ms played give 1045 seconds as the resume point.
                long elapsed = this.dataSource.getTotalDuration();
                this.dataSource.cleanAvData();
                Log.i(TAG, "onPause, device local video, elapsed=" + elapsed + ", time=" + sdPlayTime + ", dev=" + LogRedactor.redact(deviceId));
                this.sdPlayTime += (elapsed / 1000);
                DeviceCommands.stopPlaySdVideo(this.deviceId);
            } else if (this.playType != PlayType.CLOUD_CLIPS_PLAY && this.playType != PlayType.CLOUD_ALL_DAY_PLAY) {
                if (this.playType == PlayType.LIVE_PLAY) {
                    MediaPlayerController.getInstance(this.getContext()).stopLive(this.deviceId);

                    // The tags must be read before setSoundOn(false) and setTalking(false) reset
                    // them to 0, or the saved mute preference would always be off.
                    this.syncMuteTalkStates();

                    SharedPrefsHelper.putDefaultPref("IS_MUTING_" + DeviceIdUtil.shortId(this.deviceId), this.isVoiceOn);
                    if (this.isVoiceOn) {
                        this.setSoundOn(false);
                    }

                    if (this.isTalkingOn) {
                        this.setTalking(false);
                    }
                } else {
                    Log.e(TAG, "onPause, current play type is unknown!!");
                }
            } else {
                MediaPlayerController.getInstance(viewContext).pausePlayback();
            }
        }
    }

    /**
     * 重新开始播放
     */
    public void replay() {
        // Restarts the current mode from its stored position. SD adds the controller's played
        // seconds, for example 1000 + 30 = 1030. Live reuses the stored channel and quality. Cloud
        // clips restart at cloudOffset, and all-day cloud hands start time plus playOffset to the
        // host. Cloud modes need cloudPlayInfo to be set.
        Log.d(TAG, "rePlay, typ=" + this.playType + "  mDeviceId: " + this.deviceId + ",offset=" + this.playOffset);
        if (this.playType == PlayType.SD_PLAYTYPE) {
            long sdPlayTime = MediaPlayerController.getInstance(this.viewContext).getSdDurationSeconds();
            Log.d(TAG, "rePlay, startPlaySdVideo=" + this.playType + "  mSdPlayStartTime: " + this.sdPlayTime + ",sdPlayTime=" + sdPlayTime);
            this.startSdVideo(this.deviceId, this.dataSource, this.sdPlayTime + sdPlayTime, this.channelNo);
        } else if (this.playType == PlayType.LIVE_PLAY) {
            this.startLiveWithPlayer(this.deviceId, this.dataSource, this.liveChannel, this.liveQuality);
        } else if (this.playType == PlayType.CLOUD_ALL_DAY_PLAY || this.playType == PlayType.CLOUD_CLIPS_PLAY) {
            Log.w(TAG, "rePlay mOffset=" + this.playOffset + ",mCurrentCloudRecordPlayInfo.getStartTime()=" + this.cloudPlayInfo.getStartTime());
            if (this.playType == PlayType.CLOUD_CLIPS_PLAY) {
                this.startCloudAllDay(this.deviceId, cloudPlayInfo, isShowFreeTip, this.isClips, cloudOffset, this.isMime);
            } else {
                long timestamp = this.cloudPlayInfo.getStartTime() + this.playOffset;
                this.playCallback.onPlayTimeChanged(timestamp, this.playType);
            }
        } else if (playType == PlayType.NONE) {
            // NONE is handled as a failed cloud start and retried with the stored cloud
            // parameters.
            Log.w(TAG, "typ = none, last cloud sign is error");
            this.startCloudAllDay(this.deviceId, cloudPlayInfo, isShowFreeTip, this.isClips, cloudOffset, this.isMime);
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        dataSource = null;
    }

    /**
     * The dispatcher is cleared only when its target is the listener installed by
     * setCallbackTargetToSelf; any other
     * target is left in place. UnsupportedOperationException is thrown when the SDK has not been
     * opened.
     */
    public void resignCallbackTarget() {
        try {
            if (Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher().getCallback() == statusListener) {
                com.garviza.foundation.logger.Log.i("DevStatusCbPre", "resignCallbackTarget, current is self");
                Velravik.get().getDeviceSdk().cbDispatcher().deviceStatusDispatcher().setCallback(null);
            } else {
                com.garviza.foundation.logger.Log.i("DevStatusCbPre", "resignCallbackTarget, current is not self");
            }
        } catch (UnsupportedOperationException e) {
            com.garviza.foundation.logger.Log.w("DevStatusCbPre", "setCallbackTargetToSelf, sdk not open.");
        }
    }

    /**
     * The instance installed by setCallbackTargetToSelf; resignCallbackTarget compares against it
     * by identity.
     */
    private DevStatusListener statusListener;

    /**
     * Each call creates a new listener and overwrites the dispatcher's callback, so
     * resignCallbackTarget only clears the most recent one.
     */
    public void setCallbackTargetToSelf() {
        Velravik api = Velravik.get();
        statusListener = new DevStatusListener(VideoPlayer.this);
        api.getDeviceSdk().cbDispatcher().deviceStatusDispatcher().setCallback(statusListener);
    }

    /**
     * Reapplies the stored speed through setSpeed; for device-storage mode the stored value is
     * remapped again before it is sent.
     */
    public void restoreSpeed() {
        switch (playType) {
            case CLOUD_ALL_DAY_PLAY:
                Log.d(TAG, "setSpeed, cvr, noArg, spd=" + this.cloudSpeed);
                this.setSpeed(this.cloudSpeed);
                break;
            case SD_PLAYTYPE:
                Log.d(TAG, "setSpeed, sd, noArg, spd=" + this.sdSpeed);
                this.setSpeed(this.sdSpeed);
                break;
            default:
                break;
        }
    }

    /**
     * Shows landscape status views and the full button set for the mode; the textureView tag
     * decides whether the title padding is reserved. The speed text visibility set first is kept
     * only for modes the switch does not cover.
     */
    public void switchToLandscapeLayout() {
        this.updateInteractionPadding(true, (int) this.textureView.getTag() == 0);
        this.portraitStatusViews.setVisibility(View.INVISIBLE);
        this.landscapeStatusViews.setVisibility(View.VISIBLE);
        this.muteButton.setVisibility(View.VISIBLE);
        this.zoomScreenButton.setVisibility(View.VISIBLE);
        this.zoomScreenButton.setImageResource(R.drawable.ic_quanping_off);
        if (this.playType == PlayType.LIVE_PLAY || this.playType == PlayType.CLOUD_CLIPS_PLAY) {
            this.speedText.setVisibility(View.GONE);
        } else {
            this.speedText.setVisibility(View.VISIBLE);
        }

        switch (this.playType) {
            case LIVE_PLAY:
                this.seekBarLayout.setVisibility(View.INVISIBLE);
                this.pauseResumeButton.setVisibility(View.INVISIBLE);
                this.speedText.setVisibility(GONE);
                this.videoQualityButton.setVisibility(View.VISIBLE);
                this.pipButton.setVisibility(View.VISIBLE);
                this.screenshotButton.setVisibility(View.VISIBLE);
                this.talkButton.setVisibility(View.VISIBLE);
                this.recordButton.setVisibility(View.VISIBLE);
                this.directionButton.setVisibility(View.VISIBLE);
                break;
            case SD_PLAYTYPE:
                this.seekBarLayout.setVisibility(View.INVISIBLE);
                this.pauseResumeButton.setVisibility(View.VISIBLE);
                this.speedText.setVisibility(View.VISIBLE);
                this.screenshotButton.setVisibility(View.VISIBLE);
                this.recordButton.setVisibility(View.VISIBLE);
                this.pipButton.setVisibility(GONE);
                this.talkButton.setVisibility(GONE);
                this.directionButton.setVisibility(GONE);
                break;
            case CLOUD_ALL_DAY_PLAY:
                this.seekBarLayout.setVisibility(View.INVISIBLE);
                this.pauseResumeButton.setVisibility(View.VISIBLE);
                this.speedText.setVisibility(View.VISIBLE);
                this.screenshotButton.setVisibility(View.VISIBLE);
                this.recordButton.setVisibility(View.VISIBLE);
                this.pipButton.setVisibility(GONE);
                this.talkButton.setVisibility(GONE);
                this.directionButton.setVisibility(GONE);
                break;
            case CLOUD_CLIPS_PLAY:
                // The clips seek bar is shown only when isMime is set and the free-tip banner is
                // not showing.
                if (!isMime) {
                    this.seekBarLayout.setVisibility(View.INVISIBLE);
                } else {
                    this.seekBarLayout.setVisibility(isShowFreeTip ? View.INVISIBLE : View.VISIBLE);
                }
                this.pauseResumeButton.setVisibility(View.VISIBLE);
                this.speedText.setVisibility(GONE);
                this.screenshotButton.setVisibility(View.VISIBLE);
                this.recordButton.setVisibility(View.VISIBLE);
                this.pipButton.setVisibility(GONE);
                this.talkButton.setVisibility(GONE);
                this.directionButton.setVisibility(GONE);
                break;
            default:
                break;
        }

    }

    public void showOpenDeviceView() {
        Log.d(TAG, "live:sleep:showOpenDeviceingView");
        this.sleepView.setVisibility(GONE);
        this.sleepLayout.setVisibility(View.VISIBLE);
        this.openSleepView.setVisibility(View.VISIBLE);
    }

    /**
     * After the per-mode part, screenshot, talk, record and direction are hidden for every mode
     * and the rocker is reset to off, so portrait shows only mute, zoom and the mode's quality,
     * pip or speed controls.
     */
    public void switchToPortraitLayout() {
        this.updateInteractionPadding(false, (int) this.textureView.getTag() == 0);
        this.portraitStatusViews.setVisibility(View.VISIBLE);
        this.landscapeStatusViews.setVisibility(View.INVISIBLE);
        this.muteButton.setVisibility(View.VISIBLE);
        this.zoomScreenButton.setVisibility(View.VISIBLE);
        this.zoomScreenButton.setImageResource(R.drawable.ic_quanping_on);
        switch (this.playType) {
            case LIVE_PLAY:
                this.seekBarLayout.setVisibility(View.INVISIBLE);
                this.pauseResumeButton.setVisibility(View.INVISIBLE);
                this.speedText.setVisibility(GONE);
                this.videoQualityButton.setVisibility(View.VISIBLE);
                this.pipButton.setVisibility(View.VISIBLE);
                break;
            case SD_PLAYTYPE:
                this.seekBarLayout.setVisibility(View.INVISIBLE);
                this.pauseResumeButton.setVisibility(View.VISIBLE);
                this.videoQualityButton.setVisibility(GONE);
                this.pipButton.setVisibility(GONE);
                this.speedText.setVisibility(View.VISIBLE);
                break;
            case CLOUD_ALL_DAY_PLAY:
                this.seekBarLayout.setVisibility(View.INVISIBLE);
                this.pauseResumeButton.setVisibility(View.VISIBLE);
                this.videoQualityButton.setVisibility(GONE);
                this.pipButton.setVisibility(GONE);
                this.speedText.setVisibility(View.VISIBLE);
                break;
            case CLOUD_CLIPS_PLAY:
                if (!isMime) {
                    this.seekBarLayout.setVisibility(View.INVISIBLE);
                } else {
                    this.seekBarLayout.setVisibility(isShowFreeTip ? View.INVISIBLE : View.VISIBLE);
                }
                this.pauseResumeButton.setVisibility(View.VISIBLE);
                this.speedText.setVisibility(GONE);
                this.videoQualityButton.setVisibility(GONE);
                this.pipButton.setVisibility(GONE);

                break;
            default:
                break;
        }
        this.screenshotButton.setVisibility(View.GONE);
        this.talkButton.setVisibility(View.GONE);
        this.recordButton.setVisibility(View.GONE);
        this.directionButton.setVisibility(View.GONE);
        this.directionButton.setTag(0);
        this.directionButton.setImageResource(R.drawable.ic_yaokong2);
        this.rockerView.setVisibility(View.GONE);
    }

    /**
     * Hides the controls and loading indicator behind the sleep overlay and reports status 1 to
     * the host.
     */
    public void showSleepLayout() {
        Log.d(TAG, "live:sleep:showSleepLayout");
        this.bottomLayout.setVisibility(GONE);
        this.showLoadingView(false);
        this.sleepView.setVisibility(View.VISIBLE);
        this.sleepLayout.setVisibility(View.VISIBLE);
        this.openSleepView.setVisibility(GONE);
        if (this.playCallback != null) {
            playCallback.onPlayTypeStatus(1, this.playType);
        }
    }

    public void startLoadingWithReset() {
        startLoading(true);
    }

    /**
     * Sends channel 0 with quality 120 through startLiveStream once; it can fire again only after
     * setDeviceStream clears is4kCmdSent.
     */
    public void request4KStream() {
        if (!this.is4kCmdSent) {
            this.is4kCmdSent = true;
            startLiveStream(this.deviceId, 0, 120);
        }
    }

    /**
     * The banner shows only when asked, when isShowFreeTip is already set and when the mode is not
     * SD or live; callers must set isShowFreeTip first, as startCloudClips does.
     */
    private void updateCloudClipsTip(boolean show) {
        if (show && isShowFreeTip) {
            if (this.playType == PlayType.SD_PLAYTYPE || this.playType == PlayType.LIVE_PLAY) {
                this.cloudClipsTipLayout.setVisibility(GONE);
                this.cloudClipsTipLandLayout.setVisibility(GONE);
            } else {
                this.cloudClipsTipLayout.setVisibility(View.VISIBLE);
                this.cloudClipsTipLandLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.cloudClipsTipLayout.setVisibility(GONE);
            this.cloudClipsTipLandLayout.setVisibility(GONE);
        }
    }

    /**
     * Does nothing unless the error view is showing; the bottom controls that showErrorView hid
     * come back.
     */
    public void hideErrorView() {
        if (this.errorLayout.getVisibility() == View.VISIBLE) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(GONE);
            this.errorDescText.setVisibility(GONE);
            this.errorButtonText.setVisibility(GONE);
        }
    }

    /**
     * sleepView is made visible again so the next showOpenDeviceView or showSleepLayout starts
     * from a known state.
     */
    public void hideSleepLayout() {
        sleepView.setVisibility(View.VISIBLE);
        sleepLayout.setVisibility(GONE);
        openSleepView.setVisibility(GONE);
    }

    public void setTrafficVisible(boolean visible) {
        if (trafficLayout != null) {
            trafficLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps a rocker direction to a PTZ move, mirrored by flipType; CENTER, and any direction not
     * listed, sends STOP.
     */
    public void sendPtzCommand(RockerView.RockerDirection rockerDirection) {
        PTZ ptz = PTZ.STOP;

        switch (rockerDirection) {
            case DIRECTION_DOWN:
                ptz = PtzTouchHandler.flipPtzDirection(PTZ.MOVE_DOWN, flipType);
                break;
            case DIRECTION_UP:
                ptz = PtzTouchHandler.flipPtzDirection(PTZ.MOVE_UP, flipType);
                break;
            case DIRECTION_RIGHT:
                ptz = PtzTouchHandler.flipPtzDirection(PTZ.MOVE_RIGHT, flipType);
                break;
            case DIRECTION_LEFT:
                ptz = PtzTouchHandler.flipPtzDirection(PTZ.MOVE_LEFT, flipType);
                break;
            case DIRECTION_CENTER:
                ptz = PTZ.STOP;
                break;
            default:
                break;
        }

        MediaPlayerController.getInstance(viewContext).moveDevicePtz(deviceId, ptz);
    }

    /**
     * Grabs the texture at the snapshot size, 2560 × 1440 by default, keeps it as currentBitmap
     * and saves it on an RxJava io worker. A path built from galleryId is used, so setGalleryId
     * must come first; a null bitmap ends the call.
     */
    public void doTakePhoto2() {
        Bitmap bitmap = this.textureView.getBitmap(snapshotWidth, snapshotHeight);
        if (bitmap == null) {
            Log.e(TAG, "doTakePhoto, unexpected null bitmap, w=" + snapshotWidth + ", h=" + snapshotHeight);
            return;
        }
        this.currentBitmap = bitmap;

        String pathname = FilePathUtil.getSnapshotPath(viewContext, this.galleryId, 1, "png");
        Log.w(TAG, "doTakePhoto pathname =" + LogRedactor.redact(pathname) + ",getWidth=" + bitmap.getWidth() + ",getHeight=" + bitmap.getHeight());
        rx.schedulers.Schedulers.io().createWorker().schedule(new CaptureAndNotifyTask(this, pathname, bitmap));
    }

    public int startNativeRecord(String pathName) {
        int result = mediaPlayer.startRecord(pathName);
        return result;
    }

    /**
     * Places the cellular prompt 120 dp from the top when there is room, otherwise as high as the
     * 160 dp content needs. At density 3, 480 + 360 = 840 px; a 700 px view gets top padding 700 −
     * 480 = 220, a 1000 px view gets 360, and padding never goes below 0.
     */
    private void updateTrafficLayoutParams(int actualHeight) {
        if (trafficLayout != null) {
            int contentHeight = ScreenUtils.dp2px(getContext(), 160);
            int topSpace = ScreenUtils.dp2px(getContext(), 120);
            int totalEstimated = contentHeight + topSpace;

            Log.d(TAG, "updateTrafficLayoutParams，" +
                "totalEstimated=" + totalEstimated +
                ", content=" + contentHeight +
                ", actual=" + actualHeight);

            if (totalEstimated > actualHeight) {
                int topPadding = Math.max(actualHeight - contentHeight, 0);
                trafficLayout.setPadding(0, topPadding, 0, 0);
            } else {
                trafficLayout.setPadding(0, topSpace, 0, 0);
            }

            invalidate();
        } else {
            Log.e(TAG, "updateTrafficLayoutParams, unexpected null layout");
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden indicator takes no space.
     */
    public void showLoadingView(boolean show) {
        if (loadingView == null) {
            Log.e(TAG, "showVideoLoadingView, unexpected null view");
            return;
        }

        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Stops only the device stream in the controller; the local player is left as it is.
     */
    public void unbindDevice(String deviceId) {
        MediaPlayerController.getInstance(getContext()).stopDeviceStream(deviceId);
    }

    /**
     * In live mode with HDR active the button becomes INVISIBLE while controls are hidden, so it
     * keeps its space; without HDR, or outside live mode, it is GONE.
     */
    void updateHdrVisibility(boolean controlsHidden) {
        if (this.playType != PlayType.LIVE_PLAY) {
            this.hdrButton.setVisibility(GONE);
            return;
        }

        if (this.hdrStatus != 0) {
            this.hdrButton.setVisibility(controlsHidden ? View.INVISIBLE : View.VISIBLE);
        } else {
            this.hdrButton.setVisibility(GONE);
        }
    }

    /**
     * Shows the saved image as a thumbnail that shrinks and then fades. Running animations are
     * cancelled first so a new snapshot restarts them from the beginning.
     */
    public void showSnapshotThumb(String pathname) {
        if (this.scaleAnimator != null) this.scaleAnimator.cancel();
        if (this.fadeAnimator != null) this.fadeAnimator.cancel();

        captureThumbView.setVisibility(INVISIBLE);
        captureThumbImage.setVisibility(INVISIBLE);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.w(TAG, "Configuration.ORIENTATION_LANDSCAPE");
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) captureThumbImage.getLayoutParams();
            imageLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            imageLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            captureThumbImage.setLayoutParams(imageLayoutParams);

            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) captureTipText.getLayoutParams();
            textLayoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(getContext(), 90);
            textLayoutParams.height = ScreenUtils.dp2px(getContext(), 50);
            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            captureTipText.setLayoutParams(textLayoutParams);
        } else {
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) captureThumbImage.getLayoutParams();
            imageLayoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
            // Portrait uses screen width with a 16:9 height; for a 1080 px wide screen, 1080 × 9 /
            // 16 = 607.5, which integer division makes 607.
            imageLayoutParams.height = imageLayoutParams.width * 9 / 16;
            imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            captureThumbImage.setLayoutParams(imageLayoutParams);

            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) captureTipText.getLayoutParams();
            textLayoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
            textLayoutParams.height = ScreenUtils.dp2px(getContext(), 50);
            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            captureTipText.setLayoutParams(textLayoutParams);
        }

        captureThumbView.setVisibility(VISIBLE);
        captureThumbImage.setVisibility(VISIBLE);

        captureThumbView.setPadding(2, 2, 2, 2);
        captureThumbView.setAlpha(1f);

        captureThumbImage.setPadding(2, 2, 2, 2);
        captureThumbImage.setAlpha(1f);

        captureThumbView.setEnabled(false);
        captureThumbImage.setEnabled(false);

        com.bumptech.glide.Glide.with(viewContext)
            .load("file://" + pathname)
            .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                .placeholder(R.drawable.video_default_diagram)
                .error(R.drawable.video_default_diagram)
            )
            .into(captureThumbImage);

        // The scale animation runs from 1 to 0.8 over 300 ms; the fade starts after 1 s and runs
        // 2.5 s, and FadeOutListener handles its end.
        if (scaleAnimator == null) {
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f);
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbView, scaleXHolder, scaleYHolder)
                .setDuration(300);
        }
        scaleAnimator.start();

        captureThumbView.setEnabled(true);
        captureThumbImage.setEnabled(true);

        if (fadeAnimator == null) {
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(captureThumbView, alphaHolder)
                .setDuration(2500);
            fadeAnimator.setStartDelay(1000);
            fadeAnimator.addListener(new FadeOutListener(VideoPlayer.this));
        }
        fadeAnimator.start();
    }

    /**
     * Clears buffered frames and removes any queued load message before queuing one, so only one
     * MSG_START_LOADING is pending; a reset also sets loadingState to STATE_STOPPED.
     */
    public void startLoading(boolean resetState) {
        if (this.dataSource != null) {
            this.dataSource.cleanAvData();
        }
        Log.dTrace(TAG, "loading:startLoading");
        uiHandler.removeMessages(MSG_START_LOADING);
        if (resetState) {
            loadingState = STATE_STOPPED;
        }
        uiHandler.sendEmptyMessage(MSG_START_LOADING);
    }

    /**
     * Records channel and quality for replay, releases local audio, has the controller start the
     * stream into dataSource, and builds a new player.
     */
    public void startLiveStream(String deviceId, int ch, int quality) {
        liveChannel = ch;
        liveQuality = quality;
        AudioControlManager.getInstance().release();
        MediaPlayerController.getInstance(getContext()).startLiveStream(deviceId, dataSource, ch, quality);
        loadVideo();
    }

    /**
     * deviceId must be set before bindListeners, which reads the cached device. Registering this
     * view as the controller's player listener is what routes cloud callbacks here, and the host
     * receives a new, cleared data source.
     */
    public void bindDevice(String deviceId, PlayCallback playCallback) {
        this.deviceId = deviceId;
        this.playCallback = playCallback;
        dataSource = new RawMediaDataSource();
        bindListeners();
        switchToPortraitLayout();
        setCallbackTargetToSelf();
        textureView.setSurfaceTextureListener(new StartupSurfaceListener(VideoPlayer.this));
        MediaPlayerController.getInstance(getContext()).setPlayerListener(this);

        if (this.playCallback != null) {
            dataSource.cleanAvData();
            this.playCallback.onPlayerReady(dataSource);
            loadingState = 0;
        }
    }

    /**
     * For an offline device in live or SD mode, the host's texts are replaced by the offline
     * message. The view is filled only when it is hidden, so a showing error keeps its text until
     * hideErrorView; an empty action text hides the button.
     */
    public void showErrorView(String errTitle, String errOperationText) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        String nErrTitle = errTitle;
        String nErrOperationText = errOperationText;
        if (device != null) {
            OnlineType onlineType = device.getOnlineType();
            Log.dTrace(TAG, "tv_err_button, onlineType=" + onlineType + ", typ=" + playType);
            if (onlineType == OnlineType.OFFLINE && (playType == PlayType.LIVE_PLAY || playType == PlayType.SD_PLAYTYPE)) {
                //离线后的处理按给出提示
                nErrTitle = getContext().getString(R.string.dev_offline_ijk);
                nErrOperationText = getContext().getString(R.string.check_help_ijk);
            }
        }

        if (errorLayout != null && errorLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(GONE);
            showLoadingView(false);
            Log.w(TAG, "showErrorView");
            errorLayout.setVisibility(View.VISIBLE);
            errorDescText.setVisibility(View.VISIBLE);
            errorDescText.setText(nErrTitle);
            if (TextUtils.isEmpty(nErrOperationText)) {
                errorButtonText.setVisibility(GONE);
            } else {
                errorButtonText.setVisibility(View.VISIBLE);
                errorButtonText.setText(nErrOperationText);
            }
        }
    }


    /**
     * Exceptions from stopping the player are ignored. The device stream, cloud playback and live
     * stream are then stopped in that order.
     */
    public void stopLive(String deviceId) {
        Log.w(TAG, "stopLive");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;

        }
        unbindDevice(deviceId);
        stopPlayerService();
        MediaPlayerController.getInstance(getContext()).stopLive(deviceId);
    }

    /**
     * Refused when the device is offline in live or SD mode. Turning on starts local audio at the
     * device's sample rate; live mode also starts device audio, while other modes only set the
     * recording-active flag that setSpeed reads.
     */
    public void setSoundOn(boolean isOn) {
        if (isOfflineOnDevicePlayingMode()) {
            return;
        }

        if (isOn) {
            muteButton.setTag(1);
            muteButton.setImageResource(R.drawable.icon_sound_on);
            AudioControlManager.getInstance().startRecord(audioSampleRate, 4, AudioFormat.ENCODING_PCM_16BIT);
            if (this.playType == PlayType.LIVE_PLAY) {
                MediaPlayerController.getInstance(getContext()).setSdPlaying(true);
                MediaPlayerController.getInstance(getContext()).startAudio(deviceId);
            } else {
                MediaPlayerController.getInstance(getContext()).setRecordingActive(true);
            }
        } else {
            AudioControlManager.getInstance().release();
            muteButton.setTag(0);
            muteButton.setImageResource(R.drawable.icon_sound_off);
            if (this.playType == PlayType.LIVE_PLAY) {
                MediaPlayerController.getInstance(getContext()).setSdPlaying(false);
                MediaPlayerController.getInstance(getContext()).stopAudioPlayback(deviceId);
            } else {
                MediaPlayerController.getInstance(getContext()).setRecordingActive(false);
            }
        }

    }

    /**
     * Maps the reported pan and tilt angles onto the marker view. For pan range 0 to 350 and angle
     * 175, ratio 0.5 on a 200 px wide view gives x = 100. A zero range is skipped, and reports are
     * ignored while a move is in progress.
     */
    public void updatePtzPosition(PtzPositionResponse ptzPositionResponse) {
        if (ptzPositionResponse.getPan_angle_highest() - ptzPositionResponse.getPan_angle_lowest() == 0 ||
            ptzPositionResponse.getTilt_angle_highest() - ptzPositionResponse.getTilt_angle_lowest() == 0) {
            // 转动角度范围为0时不处理，避免后面除0
        } else {
            Log.w(TAG, "isChangingDiretion =" + isChangingDirection);

            if (isChangingDirection) {
                return;
            }

            float ratioX = (1.0f * (ptzPositionResponse.getPan_angle() - ptzPositionResponse.getPan_angle_lowest())) /
                (ptzPositionResponse.getPan_angle_highest() - ptzPositionResponse.getPan_angle_lowest());
            float ratioY = (1.0f * (ptzPositionResponse.getTilt_angle() - ptzPositionResponse.getTilt_angle_lowest())) /
                (ptzPositionResponse.getTilt_angle_highest() - ptzPositionResponse.getTilt_angle_lowest());
            int ptzViewX = (int) (ratioX * ptzPositionView.getViewWidth());
            int ptzViewY = (int) (ratioY * ptzPositionView.getViewHeight());
            Log.w(TAG, "ptzViewX =" + ptzViewX + ",ptzViewY=" + ptzViewY);

            ptzPositionView.setPosition(ptzViewX, ptzViewY);
        }
    }

    @Nullable
    public Bitmap takePhotoByPsp(String pathname) {
        Log.w(TAG, "doTakePhotoByPsp =" + pathname);
        Bitmap bitmap = textureView.getBitmap(snapshotWidth, snapshotHeight);
        if (bitmap == null) {
            Log.e(TAG, "doTakePhotoByPsp, unexpected null bitmap, w="
                + snapshotWidth + ", h=" + snapshotHeight);
            return null;
        }
        this.currentBitmap = bitmap;

        // 异步线程保存
        rx.schedulers.Schedulers.io().createWorker().schedule(new SnapshotSaveTask(this, pathname));
        return bitmap;
    }

    /**
     * Loading starts before bindDevice; bindDevice then sets loadingState to 0 when a callback is
     * given. The RefreshSurfaceListener set last replaces the StartupSurfaceListener that bindDevice
     * installed.
     */
    public void startDeviceLive(String deviceId, PlayCallback playCallbackListener) {
        this.deviceId = deviceId;
        loadingState = 1;
        uiHandler.removeMessages(MSG_START_LOADING);
        uiHandler.sendEmptyMessage(MSG_START_LOADING);
        bindDevice(deviceId, playCallbackListener);
        textureView.setSurfaceTextureListener(new RefreshSurfaceListener(VideoPlayer.this));
    }

    /**
     * Starts or stops local recording depending on the record tag. The recorder speed is 1 for
     * live; in SD mode speed 2 records at 1 and any other speed is used as is; cloud modes use
     * cloudSpeed.
     */
    public void toggleRecord() {
        int recordTag = (Integer) this.recordButton.getTag();
        int resultCode = 0;
        if (recordTag == 0) {
            this.recordButton.setTag(1);
            this.recordTimeText.setVisibility(View.VISIBLE);
            this.recordTimeLandText.setVisibility(View.VISIBLE);
            this.recordButton.setImageResource(R.drawable.icon_vedio_blue);
            // The file name is built from the cached device's channel count, so the device must be
            // in DeviceCache.
            String fileName = FilePathUtil.generateRecordingFileName(DeviceCache.getInstance().getDevice(deviceId).getChannelNum(), "mp4");
            String recordFilePath = FilePathUtil.getRecordingFilePath(viewContext, this.galleryId, fileName);
            if (this.recorder == null) {
                this.recorder = new StreamRecorder(viewContext, deviceId);
            }
            Log.w(TAG, "recordFilePath =" + recordFilePath);
            if (this.playType == PlayType.LIVE_PLAY) {
                this.recorder.setSpeed(1);
            } else if (this.playType != PlayType.CLOUD_ALL_DAY_PLAY && this.playType != PlayType.CLOUD_CLIPS_PLAY) {
                if (this.playType == PlayType.SD_PLAYTYPE) {
                    int speed = this.sdSpeed;
                    if (speed == 2) {
                        this.recorder.setSpeed(1);
                    } else {
                        this.recorder.setSpeed(speed);
                    }
                }
            } else {
                this.recorder.setSpeed(this.cloudSpeed);
            }
            // The counter is reset before MSG_RECORD_TIME is queued so the shown time starts at
            // zero.
            this.recordSeconds = 0;
            this.uiHandler.sendEmptyMessage(MSG_RECORD_TIME);
            this.recorder.start(recordFilePath, this.playType, snapshotWidth, snapshotHeight, new PlaybackProgressListener(this));
            this.uiHandler.post(new RecordStartRunnable(this));
        } else {
            this.recordButton.setTag(0);
            this.recordTimeText.setVisibility(GONE);
            this.recordTimeLandText.setVisibility(GONE);
            this.recordButton.setImageResource(R.drawable.btn_landrecord_selector);
            if (this.recorder != null) {
                String recordPath = this.recorder.stopRecording();
                // In landscape the host gets code -2 with the last bitmap and the cover view
                // shows; in portrait the path goes to the UI handler as MSG_RECORD_STOPPED.
                int currentOrientation = this.orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (this.playCallback != null) {
                        this.playCallback.onSnapshotTaken(currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? -2 : resultCode, this.currentBitmap, recordPath);
                    }
                    CoverAnimator.showCoverLayout(this.currentBitmap, viewContext, captureThumbView, captureThumbImage, captureTipText, this.orientation, recordPath);
                } else {
                    Message message = uiHandler.obtainMessage();
                    message.what = MSG_RECORD_STOPPED;
                    message.obj = recordPath;
                    uiHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Sets up a player without binding a device: a new data source is handed to the host and
     * registered with the controller, and loading starts with loadingState 1, then 0.
     */
    public void init(PlayCallback callback) {
        this.playCallback = callback;
        dataSource = new RawMediaDataSource();
        loadingState = 1;
        uiHandler.sendEmptyMessage(MSG_START_LOADING);
        textureView.setSurfaceTextureListener(new ConditionalSurfaceListener(VideoPlayer.this));
        if (this.playCallback != null) {
            this.playCallback.onPlayerReady(dataSource);
            MediaPlayerController.getInstance(viewContext).setDataSource(dataSource);
            loadingState = 0;
            Log.d(TAG, "loading:reset progress 0, init(cb)");
        }
    }

    /**
     * In landscape, the sides get horizontalPadding and the top gets 56 dp with the title or 8 dp
     * without. In portrait only the top is padded: at density 2 with padding 72, that is 72 + 112
     * = 184 px with the title and 72 without.
     */
    private void updateInteractionPadding(boolean isLandScape, boolean isTitleVisible) {
        Log.d(TAG, "changeInteractionViewPadding, isLandScape=" + isLandScape + ", isTitleVisible=" + isTitleVisible);
        if (isLandScape) {
            if (isTitleVisible) {
                interactionContainer.setPadding(horizontalPadding, ScreenUtils.dp2px(viewContext, 56), horizontalPadding, 0);
            } else {
                interactionContainer.setPadding(horizontalPadding, ScreenUtils.dp2px(viewContext, 8), horizontalPadding, 0);
            }
        } else if (isTitleVisible) {
            interactionContainer.setPadding(0, horizontalPadding + ScreenUtils.dp2px(viewContext, 56), 0, 0);
        } else {
            interactionContainer.setPadding(0, horizontalPadding, 0, 0);
        }
    }

    /**
     * Flips the texture tag and shows or hides the controls to match. While the error view is
     * showing, the bottom controls and rocker are left alone. setControlLayouts must have been
     * called first, because secondaryControlLayout's tag is read in both directions.
     */
    public void toggleControls() {
        Log.w(TAG, "doClickPlayer=");
        if (((Integer) textureView.getTag()) == 0) {
            textureView.setTag(1);
            updateHdrVisibility(true);
            updateInteractionPadding(orientation == Configuration.ORIENTATION_LANDSCAPE, false);
            if (errorLayout.getVisibility() != View.VISIBLE) {
                if (((Integer) directionButton.getTag()) == 1) {
                    rockerView.setVisibility(View.INVISIBLE);
                }
                bottomLayout.setVisibility(GONE);
                // Outside live mode in landscape, the host's control layout slides out of view
                // rather than disappearing at once.
                if (playType != PlayType.LIVE_PLAY && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    SlideAnimationUtils.startSlideAnimation(getContext(), controlLayout, false, 1);
                }
            }
            // The secondary controls follow the toggle only when their tag is 0 and the cached
            // device belongs to the user.
            if (((Integer) secondaryControlLayout.getTag()) == 0 && DeviceCache.getInstance().getDevice(deviceId).isMy()) {
                secondaryControlLayout.setVisibility(GONE);
            }
            if (onClickListener != null) {
                onClickListener.onVisibilityChanged(false);
            }
        } else {
            textureView.setTag(0);
            updateHdrVisibility(false);
            updateInteractionPadding(orientation == Configuration.ORIENTATION_LANDSCAPE, true);
            if (errorLayout.getVisibility() != View.VISIBLE) {
                if (((Integer) directionButton.getTag()) == 1) {
                    rockerView.setVisibility(View.VISIBLE);
                }
                bottomLayout.setVisibility(View.VISIBLE);
                if (playType != PlayType.LIVE_PLAY && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    SlideAnimationUtils.startSlideAnimation(getContext(), controlLayout, true, 1);
                }
            }
            if (onClickListener != null) {
                onClickListener.onVisibilityChanged(true);
            }
            if (((Integer) secondaryControlLayout.getTag()) == 0 && DeviceCache.getInstance().getDevice(deviceId).isMy()) {
                secondaryControlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Like doTakePhoto2, but the caller supplies the file path and CaptureSaveTask does the save
     * on an RxJava io worker.
     */
    public void takePhotoToPath(String pathname) {
        Log.w(TAG, "pathname =" + pathname);
        Bitmap bitmap = this.textureView.getBitmap(snapshotWidth, snapshotHeight);
        if (bitmap == null) {
            Log.e(TAG, "doTakePhoto(path), unexpected null bitmap, w="
                + snapshotWidth + ", h=" + snapshotHeight);
            return;
        }
        this.currentBitmap = bitmap;

        rx.schedulers.Schedulers.io().createWorker().schedule(new CaptureSaveTask(VideoPlayer.this, pathname, bitmap));
        Log.w(TAG, "1111 pathname =" + pathname);
    }

    public void setDeviceFlag(String deviceId, boolean flag) {
        DeviceCommands.setDevStatus2(deviceId, flag);
    }

    /**
     * Talking also forces the mute tag to match, so the sound state shown follows the talk state.
     * Turning on starts a talk session at the device sample rate and stops device recording;
     * turning off releases local audio and stops the device stream.
     */
    public void setTalking(boolean isTalk) {
        Log.w(TAG, "doTalking=" + isTalk);
        boolean isCloudTalkOn = isTalk;
        if (isCloudTalkOn) {
            this.talkButton.setTag(1);
            this.muteButton.setTag(1);
            this.talkingText.setVisibility(View.VISIBLE);
            this.talkingLandText.setVisibility(View.VISIBLE);
            this.muteButton.setImageResource(R.drawable.icon_sound_on);
            this.talkButton.setImageResource(R.drawable.icon_microphone_blue);
            MediaPlayerController.getInstance(getContext()).setSdPlaying(true);
            AudioControlManager.getInstance().startTalk(this.audioSampleRate, 4, AudioFormat.ENCODING_PCM_16BIT);
            MediaPlayerController.getInstance(getContext()).stopRecordingDevice(deviceId);
        } else {
            this.muteButton.setTag(0);
            this.muteButton.setImageResource(R.drawable.icon_sound_off);
            this.talkButton.setTag(0);
            this.talkButton.setImageResource(R.drawable.btn_landmicro_selector);
            this.talkingText.setVisibility(GONE);
            this.talkingLandText.setVisibility(GONE);
            MediaPlayerController.getInstance(getContext()).setSdPlaying(false);
            AudioControlManager.getInstance().release();
            MediaPlayerController.getInstance(getContext()).stopDeviceStream(deviceId);
        }
    }


    public void setControlLayouts(RelativeLayout controlLayout, RelativeLayout secondaryControlLayout) {
        this.controlLayout = controlLayout;
        this.secondaryControlLayout = secondaryControlLayout;

    }

    /**
     * Sends a PTZ move only in live mode, at most once every 500 ms and only when no move is
     * running; for example, a move sent at t = 1000 ms blocks one at t = 1300 ms. The position
     * marker is shown unless the device is an HQ5C model.
     */
    public void handleRockerDirection(RockerView.RockerDirection rockerDirection) {
        long diff = System.currentTimeMillis() - lastRockerTime;
        if (diff < 500) {
            return;
        }


        if (this.playType == PlayType.LIVE_PLAY) {
            if (this.ptzPositionView.getVisibility() == GONE && !DeviceHelper.isHQ5CDevice(DeviceCache.getInstance().getDevice(deviceId))) {
                this.ptzPositionView.setVisibility(View.VISIBLE);
            }
            // Cancels a pending hide of the PTZ position view.
            this.uiHandler.removeMessages(MSG_HIDE_PTZ_POSITION);
            if (!this.isChangingDirection) {
                this.isChangingDirection = true;
                lastRockerTime = System.currentTimeMillis();
                this.sendPtzCommand(rockerDirection);
            }
        }
    }

    /**
     * Each gesture step adds scale − 1 to the running factor: 1.5 with a step of 1.2 becomes 1.7,
     * and with 0.9 it becomes 1.4. The result is clamped to 1 through 4.
     */
    @Override
    public void onScaleChanged(float scale) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);

        if (scale > 1) {
            scaleFactor = scaleFactor + (scale - 1);
        } else {
            scaleFactor = scaleFactor - (1 - scale);
        }


        if (scaleFactor >= 1.0 && scaleFactor < 4) {
            textureView.setScale(scaleFactor);
        } else {
            if (scaleFactor < 1.0) {
                textureView.setScale(1);
                scaleFactor = 1;

            } else {
                textureView.setScale(4);
                scaleFactor = 4;
            }
        }

        uiHandler.sendEmptyMessage(MSG_SCALE_CHANGED);

        Log.w(TAG, "lastScale=" + scaleFactor + ",isSend4kCmd=" + is4kCmdSent);
        // On a 4K device in live mode, a zoom past 2 requests the 4K stream; other devices store
        // the zoom in preferences under the device's short id.
        if (device != null && DeviceHelper.is4KDevice(device)) {
            //直播中放大，拉动至4K分辨率
            if (scaleFactor > 2 && getPlagType() == PlayType.LIVE_PLAY) {
                request4KStream();
            }
        } else {
            SharedPrefsHelper.putDefaultPref("SCALE_" + DeviceIdUtil.shortId(deviceId), scaleFactor);
        }
        invalidate();
    }

    public void setDeviceAudioParams(Device device, int isVioceOn, int isTalkOn) {
        DeviceCommands.setDeviceAudioParams(device.getDeviceId(), isVioceOn, isTalkOn);
    }

    /**
     * Ignored until a device is bound. No network shows the retry error. Mobile data closes all
     * connections, then shows the cellular prompt or replays; any other network type stops live,
     * closes connections and replays. Exceptions are logged and not rethrown.
     */
    public void onNetWorkChange(NetworkType networkType, boolean isAvailable) {
        if (TextUtils.isEmpty(deviceId)) {
            Log.e(TAG, "onNetWorkChange vp is not init, dev is null!!");
            return;
        }
        try {
            this.networkType = networkType;
            if (networkType == NetworkType.NETWORK_NONE) {
                trafficLayout.setVisibility(View.GONE);
                showErrorView(getContext().getString(R.string.no_net2), getContext().getString(R.string.garviza_ijk_retry));
            } else if (networkType == NetworkType.NETWORK_MOBILE) {
                SdkManager.get().command().closeAllConn();
                if (cellularListener != null && cellularListener.isCellularWarningNeeded()) {
                    Log.i(TAG, "onNetWorkChange, show cellular");
                    hideErrorView();
                    if (trafficLayout != null) {
                        trafficLayout.setVisibility(View.VISIBLE);
                    }
                    textureView.setVisibility(View.GONE);
                } else {
                    Log.i(TAG, "onNetWorkChange, re play");
                    if (trafficLayout != null) {
                        trafficLayout.setVisibility(View.GONE);
                    }
                    replay();
                }
            } else {
                stopLive(deviceId);
                SdkManager.get().command().closeAllConn();
                trafficLayout.setVisibility(View.GONE);
                replay();
            }
        } catch (Exception e) {
            Log.e(TAG, "onNetWorkChange, vpex", e);
        }
    }

    public void setLiveQuality(String deviceId, int quality) {
        this.liveQuality = quality;
        DeviceCommands.setVideoQuality(deviceId, quality);
    }

    /**
     * Switching to stream 1 clears is4kCmdSent so a later zoom can request 4K again.
     */
    public void setDeviceStream(String mDeviceId, int currentStream, int currentQuality) {
        if (currentStream == 1) {
            is4kCmdSent = false;
        }
        DeviceCommands.setVideoQualityChannel(mDeviceId, currentStream, true, currentQuality);
    }

    /**
     * Sets the mode label in both the portrait and landscape status views, with device-storage
     * labels chosen by the product's local video type, then relayouts for the given orientation.
     */
    public void updatePlayType(PlayType playType, int orientation) {
        setPlagType(playType);
        if (playType == PlayType.LIVE_PLAY) {
            liveText.setText(R.string.real_time);
            liveIcon.setImageResource(R.drawable.ic_luxiang14x14);

            liveLandText.setText(R.string.real_time);
            liveLandIcon.setImageResource(R.drawable.ic_luxiang14x14);

        } else if (playType == PlayType.CLOUD_CLIPS_PLAY) {
            liveText.setText(R.string.record_cloud);
            liveIcon.setImageResource(R.drawable.ic_yunluxiang);

            liveLandText.setText(R.string.record_cloud);
            liveLandIcon.setImageResource(R.drawable.ic_yunluxiang);

        } else if (playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            liveText.setText(R.string.record_cloud);
            liveIcon.setImageResource(R.drawable.ic_yunluxiang);

            liveLandText.setText(R.string.record_cloud);
            liveLandIcon.setImageResource(R.drawable.ic_yunluxiang);

        } else if (playType == PlayType.SD_PLAYTYPE) {
            if (ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_SD) {
                liveText.setText(R.string.sd_record);
                liveIcon.setImageResource(R.drawable.ic_sdka_56);

                liveLandText.setText(R.string.sd_record);
                liveLandIcon.setImageResource(R.drawable.ic_sdka_56);

            } else {
                liveText.setText(R.string.record_emmc);
                liveIcon.setImageResource(R.drawable.ic_emmc_56);

                liveLandText.setText(R.string.record_emmc);
                liveLandIcon.setImageResource(R.drawable.ic_emmc_56);
            }

        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToLandscapeLayout();
        } else {
            switchToPortraitLayout();
        }
    }

    public void resumeLive(boolean isAutoPlay) {
        if (this.pauseListener != null) {
            this.pauseListener.onPlaybackResumed();
        }
        // Resumes without forcing a new loading pass.
        onResumePlayback(isAutoPlay, false);

    }

    /**
     * Setting is4kCmdSent first keeps a later zoom past 2 from sending a second 4K request.
     */
    public void start4kLiveStream(String deviceId, int ch, int quality) {
        is4kCmdSent = true;
        liveChannel = ch;
        liveQuality = quality;
        AudioControlManager.getInstance().release();
        MediaPlayerController.getInstance(getContext()).startLiveChannel(deviceId, dataSource, ch, quality);
        loadVideo();
    }

    /**
     * isShowFreeTip is stored before updateCloudClipsTip reads it. Live playback stops and the
     * host gets status 1 for a suspended device or 0 for an online one, with nothing sent for
     * other states. The clip itself starts from CloudClipsPlayTask, posted to uiHandler.
     */
    public void startCloudClips(String deviceId, PushMsg pushMsg, boolean isShowFreeTip) {
        this.isShowFreeTip = isShowFreeTip;
        this.updateCloudClipsTip(true);
        this.seekOffset = 0;
        this.cloudOffset = 0L;
        this.stopLive(deviceId);
        this.mCurrentPushMsg = pushMsg;
        this.setPlagType(PlayType.CLOUD_CLIPS_PLAY);
        if (this.playCallback != null) {
            if (DeviceCache.getInstance().getDevice(deviceId).getOnlineType() == OnlineType.SUSPEND) {
                this.playCallback.onPlayTypeStatus(1, this.playType);
            } else if (DeviceCache.getInstance().getDevice(deviceId).getOnlineType() == OnlineType.ONLINE) {
                this.playCallback.onPlayTypeStatus(0, this.playType);
            }
        }

        this.updatePlayType(this.playType, this.orientation);

        this.setVioceEnable(true);
        this.uiHandler.post(new CloudClipsPlayTask(this, deviceId, pushMsg, isShowFreeTip));
    }

    public void startLiveWithPlayer(String deviceId, RawMediaDataSource rawMediaDataSource, int channel, int quality) {
        Log.w(TAG, "startLive .......2222");
        //此时不能简单的使用channel进行判断，依然需要结合之前直播的
        if (liveChannel == 0) {
            DeviceCommands.stopVideo4k(deviceId);
        } else {
            DeviceCommands.stopLive(deviceId);
        }
        this.liveChannel = channel;
        this.liveQuality = quality;
        this.updateCloudClipsTip(false);

        this.stopPlayerService();
        this.unbindDevice(deviceId);
        AudioControlManager.getInstance().release();
        if (this.dataSource != null) {
            this.dataSource.cleanAvData();
        }
        this.setPlagType(PlayType.LIVE_PLAY);
        this.updatePlayType(this.playType, this.orientation);
        this.hideErrorView();
        this.hideSleepLayout();
        this.setVioceEnable(true);
        // While the cellular warning is needed, no stream starts: loading is stopped and the
        // cellular prompt is shown instead.
        if ((cellularListener != null) && cellularListener.isCellularWarningNeeded()) {
            loadingState = 99;
            uiHandler.sendEmptyMessage(MSG_START_LOADING);
            uiHandler.removeMessages(MSG_START_LOADING);
            showLoadingView(false);
            if (trafficLayout != null) {
                trafficLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (trafficLayout != null) {
                trafficLayout.setVisibility(View.GONE);
            }
            // Loading is reset before the controller starts the channel, and a new player then
            // reads the freshly cleared buffer.
            startLoadingWithReset();
            MediaPlayerController.getInstance(getContext()).startLiveChannel(deviceId, rawMediaDataSource, channel, quality);
            loadVideo();
        }
    }

    /**
     * Asks the controller for a channel at the stored quality without rebuilding the player or
     * changing the layout.
     */
    public void justStartLive(String deviceId, RawMediaDataSource rawMediaDataSource, int channel) {
        this.liveChannel = channel;
        Log.w(TAG, "justStartLive quality=" + this.liveQuality + ",chNo=" + channel);
        MediaPlayerController.getInstance(getContext()).startLiveChannel(deviceId, rawMediaDataSource, channel, liveQuality);
    }

    /**
     * onResume时恢复播放
     *
     * @param isAudioAutoPlay 是否自动播放
     * @param forceStart      是否重置并开始加载
     */
    public void onResumePlayback(boolean isAudioAutoPlay, boolean forceStart) {
        Log.w(TAG, "onResume  mPlagType=" + this.playType + ",isAutoPlay=" + isAudioAutoPlay + " isLifeCycleOnPause: " + this.isLifecyclePaused);
        this.isLifecyclePaused = false;
        // loadingState 99 and the removed load message stop any loading pass from pausePlayback; a
        // new pass starts only when forceStart is true.
        loadingState = 99;
        this.setBtnEnable(true);
        this.uiHandler.removeMessages(MSG_START_LOADING);
        this.showLoadingView(false);

        this.textureView.setVisibility(View.VISIBLE);
        // With the cellular warning needed, resume ends at the prompt and the remote stream is not
        // restarted.
        if ((cellularListener != null) && cellularListener.isCellularWarningNeeded()) {
            if (this.trafficLayout != null) {
                this.trafficLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (forceStart) {
                this.startLoadingWithReset();
            }

            if (this.trafficLayout != null) {
                this.trafficLayout.setVisibility(View.GONE);
            }
            this.pauseResumeButton.setTag(0);
            this.pauseResumeButton.setImageResource(R.drawable.icon_stop_special);
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            } else {
                Log.e(TAG, "onResume, mediaPlayer is null");
            }

            this.hideErrorView();
            Log.i(TAG, "onResume, current play type = " + this.playType);
            // SD mode restarts the device stream from sdPlayTime as advanced by pausePlayback,
            // cloud modes resume in the controller, and live mode goes through a full
            // startLiveWithPlayer.
            if (this.playType == PlayType.SD_PLAYTYPE) {
                this.dataSource.cleanAvData();
                Log.i(TAG, "onResume, device local video, time=" + this.sdPlayTime + ", ch=" + this.channelNo + ", dev=" + LogRedactor.redact(this.deviceId) + ", speed=" + this.sdSpeed);
                DeviceCommands.startPlaySdVideo(this.deviceId, this.sdPlayTime, this.channelNo);
                if (this.playCallback != null) {
                    this.playCallback.onControlCommand(0);
                }
            } else if (this.playType == PlayType.CLOUD_CLIPS_PLAY || this.playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                MediaPlayerController.getInstance(viewContext).resumePlayback();

                if (this.playCallback != null) {
                    this.playCallback.onControlCommand(0);
                }
            } else if (this.playType == PlayType.LIVE_PLAY) {
                this.startLiveWithPlayer(this.deviceId, this.dataSource, this.liveChannel, this.liveQuality);
            } else {
                Log.e(TAG, "onResume, current play type is unknown!!");
            }
        }
    }

    /**
     * Releases the player and then stops only the remote source that matches the given mode.
     */
    public void stopPlayerByType(String deviceId, PlayType type) {
        Log.w(TAG, "stop 1111");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
            }
        }

        if (type == PlayType.LIVE_PLAY) {
            MediaPlayerController.getInstance(getContext()).stopLive(deviceId);
        } else if (type == PlayType.SD_PLAYTYPE) {
            unbindDevice(deviceId);
        } else if (type == PlayType.CLOUD_CLIPS_PLAY ||
            type == PlayType.CLOUD_ALL_DAY_PLAY) {
            stopPlayerService();
        }
    }

    /**
     * Ignored when there is no network. Time and channel are stored for pause, resume and
     * setSpeed, cloud and live sources are stopped, and SdVideoPlayTask, posted to uiHandler,
     * starts the device stream.
     */
    public void startSdVideo(String dId, RawMediaDataSource rawMediaDataSource, long playTime, int chNo) {
        if (this.networkType == NetworkType.NETWORK_NONE) {
            return;
        }

        this.pauseResumeButton.setTag(0);
        this.pauseResumeButton.setImageResource(R.drawable.icon_stop_special);
        this.updateCloudClipsTip(false);

        this.sdPlayTime = playTime;
        this.channelNo = chNo;

        Log.w(TAG, "startPlaySdVideo =" + this.channelNo);
        Log.w(TAG, "startPlaySdVideo startTime=" + playTime);
        this.stopPlayerService();
        MediaPlayerController.getInstance(getContext()).stopLive(dId);
        this.setPlagType(PlayType.SD_PLAYTYPE);
        Log.w(TAG, "startPlaySdVideo 1111=");
        Log.w(TAG, "startPlaySdVideo 2222=");
        if (rawMediaDataSource != null) {
            rawMediaDataSource.cleanAvData();
        }

        this.updatePlayType(this.playType, this.orientation);
        this.uiHandler.post(new SdVideoPlayTask(this, dId, rawMediaDataSource, playTime, chNo));
    }

    /**
     * Milliseconds from onMillisecondTimeChanged; setSpeed and replay add it to the cloud record's
     * start time.
     */
    long playOffset;
    /**
     * Added to cloud-clip progress reports, and reset to 0 on every cloud start, end and error.
     */
    int seekOffset;
    int pendingRetry;
    /**
     * Size, in pixels, at which the texture is captured for snapshots and given to the recorder.
     */
    int snapshotWidth;
    int snapshotHeight;
    private int audioSampleRate;  // 视频中音频采样率，用于打开声音和对讲时设置采样率
    /**
     * Bound to the main looper, so messages and posted tasks run on the UI thread whatever thread
     * sends them.
     */
    final Handler uiHandler;
    public boolean useH265;
    /**
     * Last speeds chosen for cloud and device-storage playback, reused by restoreSpeed and
     * toggleRecord.
     */
    public int cloudSpeed;
    public int sdSpeed;
    /**
     * It is updated in onConfigurationChanged.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;
    public boolean isShowFreeTip;
    /**
     * Passed to startCloudAllDay by replay for cloud clips; cleared on download error, playback
     * end and playback error.
     */
    long cloudOffset;
    VideoPlayer.CellularListener cellularListener;
    String galleryId;

    /**
     * Ignored for null play info or no network. The flags are stored so replay can repeat the
     * call, device and live streams are stopped, and CloudAllDayPlayTask, posted to uiHandler,
     * starts playback.
     */
    public void startCloudAllDay(String dId, CloudRecordPlayInfo cloudRecordPlayInfo, boolean isShowFreeTip, boolean isClips, long cloudOffset, boolean isMime) {
        Log.w(TAG, "startPlayCloudAllDayVideo isShowFreeTip=" + isShowFreeTip + ",isClips=" + isClips + ",mIsMime=" + isMime);
        if (cloudRecordPlayInfo == null) {
            return;
        }

        if (this.networkType == NetworkType.NETWORK_NONE) {
            return;
        }

        this.seekOffset = 0;
        this.isShowFreeTip = isShowFreeTip;
        this.isClips = isClips;
        this.isMime = isMime;
        this.pauseResumeButton.setTag(0);
        this.pauseResumeButton.setImageResource(R.drawable.icon_stop_special);
        this.unbindDevice(this.deviceId);
        MediaPlayerController.getInstance(getContext()).stopLive(this.deviceId);
        this.updateCloudClipsTip(true);
        this.cloudPlayInfo = cloudRecordPlayInfo;

        uiHandler.post(new CloudAllDayPlayTask(
            this,
            dId, 
            isClips, 
            cloudOffset, 
            isShowFreeTip, 
            isMime,
            cloudRecordPlayInfo
            ));

    }


    public void startPlayCloudVideo(String deviceId) {
    }

    /**
     * setCellularAutoPlay receives the auto-play choice from the cellular prompt;
     * isCellularWarningNeeded is checked before live starts, resumes and mobile network changes.
     */
    public interface CellularListener {
        void setCellularAutoPlay(boolean autoPlay);

        boolean isCellularWarningNeeded();
    }

    public interface PauseListener {
        void onPlaybackPaused();
        void onPauseStatus(int status);
        void onPlaybackResumed();
    }

    @Override
    public void onDownFileNull() {

    }

    /**
     * Logs the video size and starts playback as soon as preparation finishes.
     */
    private static class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Log.e(TAG, "tv.damaku.ijk.media.player prepared iMediaPlayer=" + iMediaPlayer.getVideoWidth() + "," + iMediaPlayer.getVideoHeight());
            iMediaPlayer.start();
        }
    }

    /**
     * The host's side of the widget: it receives the data source and numeric control and status
     * codes, and is asked to restart all-day cloud playback at a given time.
     */
    public interface PlayCallback {
        void onControlCommand(int controlType);

        void onPlayTypeStatus(int controlStatus, PlayType playType);

        void onPlayerReady(RawMediaDataSource rawMediaDataSource);

        void onStatusChanged(int autoSwitchTalkingStatus);

        void onSnapshotTaken(int pspResultCode, Bitmap bitmap, String filePath);

        void onPlayTimeChanged(long playTimeSecond, PlayType playType);

    }
}
