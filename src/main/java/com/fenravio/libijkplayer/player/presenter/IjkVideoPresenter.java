/*
 * Drives one device's video view by owning an IjkMediaPlayer that reads from a RawMediaDataSource,
 * which MediaPlayerController fills for live, SD-card or cloud playback, and draws onto the
 * Surface that SurfaceListener supplies. Each play method (playLive, playSd, playCloudRecord) sets
 * playType, clears the data source, rebuilds the player through initPlayer and then picks an audio
 * state through setVoiceEnabled. onPause and onResume branch on playType to pause or resume the
 * matching source. A surface must exist before playLive builds a player, and PreparedListener
 * later starts playback and stores the real video size used for snapshots and recording.
 */
package com.fenravio.libijkplayer.player.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.view.Surface;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.widget.VideoPlayer;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;
import com.fenravio.libijkplayer.widget.RockerView;
import com.fenravio.libijkplayer.widget.ScaleTextureView;

import app.media.recorder.StreamRecorder;

import rx.Observable;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoPresenter implements ScaleTextureView.TouchLimitListener {
    Context context;
    /**
     * Set by playCloudRecord and reused by setSpeed, which restarts cloud playback from this same
     * record with a new speed and start time.
     */
    public CloudRecordPlayInfo cloudRecordInfo;
    /**
     * Added to the cloud record's start time each time setSpeed restarts cloud playback; the
     * constructor sets it to 0.
     */
    private long timeOffset;
    /**
     * Handed both to MediaPlayerController, which writes stream data into it, and to the player,
     * which reads it. Each play method calls cleanAvData first so data from the previous stream is
     * dropped.
     */
    RawMediaDataSource dataSource;
    String deviceId;
    private IjkMediaPlayer mediaPlayer;
    /**
     * Saved per device under IS_MUTING_ plus the device key in onPause, and used as the default
     * when playLive and onResume read that stored flag back.
     */
    public boolean muted;
    private PlayType playType;
    private StreamRecorder recorder;
    private int sampleRate;
    private boolean cloudFromStart;
    /**
     * Read by onResume to reopen talk after a resume; this class only sets it to false in the
     * constructor.
     */
    public boolean talking;
    public int cloudSpeed;
    public int sdSpeed;
    /**
     * pendingPlay is set when playLive runs before a surface exists; talkOpenedVoice records that
     * setTalkEnabled(true) opened audio, so disabling talk closes audio only when talk opened it.
     */
    private boolean pendingPlay, talkOpenedVoice;
    /**
     * Set to true by initPlayer; release and stopLive leave it unchanged.
     */
    public boolean playerCreated;
    /**
     * Shared as the log tag by the listener classes, which read it directly.
     */
    String tag;
    ScaleTextureView textureView;
    /**
     * Process-wide status singleton; play methods set Begin_Playing, and PreparedListener later
     * sets Playing or Play_Error.
     */
    PlaybackStatus stateTracker;
    /**
     * Running zoom factor that onScaleChanged keeps within 1..4.
     */
    private float scale;
    /**
     * Assigned and cleared by SurfaceListener, or set directly with setSurface; initPlayer
     * attaches whatever value it holds when called.
     */
    Surface surface;
    /**
     * Start at 1440 high and 2560 wide until PreparedListener stores a positive decoded size;
     * snapshots and recordings use these values.
     */
    int videoHeight, videoWidth;
    PlayerCallback callback;

    /**
     * Sets defaults, creates the recorder and data source, and registers listeners; no player is
     * built here, because the surface arrives later through SurfaceListener.
     */
    public IjkVideoPresenter(final Context context, final String deviceId, final ScaleTextureView scaleTextureView) {
        this.tag = "IJKVideoP";
        this.muted = false;
        this.talkOpenedVoice = false;
        this.talking = false;
        this.videoHeight = 1440;
        this.videoWidth = 2560;
        this.playerCreated = false;
        this.playType = PlayType.LIVE_PLAY;
        this.sampleRate = 16000;
        this.cloudSpeed = 1;
        this.sdSpeed = 1;
        this.timeOffset = 0;
        this.cloudFromStart = false;
        this.pendingPlay = false;
        this.scale = 1.0f;
        Log.w(this.tag, "IJKVideoPresenter deviceId =" + deviceId);
        this.context = context;
        this.deviceId = deviceId;
        this.recorder = new StreamRecorder(context, deviceId);
        // The recorder is registered with the controller singleton, so recording started here and
        // the controller's audio decisions share one recorder.
        MediaPlayerController.getInstance(context).setRecorder(this.recorder);
        this.dataSource = new RawMediaDataSource();
        this.textureView = scaleTextureView;
        this.textureView.setSurfaceTextureListener(new SurfaceListener(this));
        this.textureView.setScaleTextureOnTouchLimitListener(this);
        this.stateTracker = PlaybackStatus.getInstance();
    }

    /**
     * Tears down any existing player and builds a new one on the current surface and the shared
     * data source. If pause or stop throws, it is logged and the old player is released anyway.
     */
    private void initPlayer() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.pause();
                this.mediaPlayer.stop();
            } catch (Exception e) {
                Log.e(this.tag, "Exception on stop =" + e.getMessage());
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // Options are applied before setDataSource and prepareAsync, since ijkplayer reads them
        // when it prepares the stream.
        this.mediaPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        // The HEVC support check only feeds the log; the mediacodec-hevc option below is set to 1
        // either way.
        boolean isH265EncoderSupported = VideoPlayer.isH265EncoderSupported();
        Log.w(this.tag, "h265EncoderSupport = " + isH265EncoderSupported);
        // Hardware HEVC decoding is requested, and probing, buffering and caching are kept small,
        // so frames show soon after data arrives in the data source.
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 3);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 100);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        this.mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 1);
        // The player is created with whatever surface is current; if surface is null here, nothing
        // is drawn until one is attached.
        this.mediaPlayer.setDataSource(this.dataSource);
        this.mediaPlayer.setSurface(this.surface);
        this.mediaPlayer.prepareAsync();
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        this.mediaPlayer.setOnErrorListener(new ErrorListener(this));
        this.playerCreated = true;
    }

    /**
     * Each edge callback maps the pan edge that ScaleTextureView reports to a RockerDirection for
     * the callback, e.g. reaching the top edge sends DIRECTION_UP; a missing callback just drops
     * the event.
     */
    @Override
    public void onTopLimit() {
        Log.w(this.tag, "滑动到最上面啦");
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onDirectionChanged(RockerView.RockerDirection.DIRECTION_UP);
        }
    }

    @Override
    public void onBottomLimit() {
        Log.w(this.tag, "滑动到最下面啦");
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onDirectionChanged(RockerView.RockerDirection.DIRECTION_DOWN);
        }
    }

    @Override
    public void onRightLimit() {
        Log.w(this.tag, "滑动到最右边啦");
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onDirectionChanged(RockerView.RockerDirection.DIRECTION_RIGHT);
        }
    }

    @Override
    public void onLeftLimit() {
        Log.w(this.tag, "滑动到最左边");
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onDirectionChanged(RockerView.RockerDirection.DIRECTION_LEFT);
        }
    }

    /**
     * A single tap is reported to the callback as a released slide.
     */
    @Override
    public void onSingleTap() {
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onSlideReleased();
        }
    }

    /**
     * Restarts an existing player, then resumes the source that matches playType; with no player
     * it falls back to playLive. If start throws IllegalStateException, as for an unprepared
     * player, it returns before any source is resumed.
     */
    public void onResume() {
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        if (ijkMediaPlayer != null) {
            try {
                ijkMediaPlayer.start();
            } catch (IllegalStateException e) {
                Log.e(this.tag, "onResume, start player when not prepared, null mp", e);
                return;
            }
            Log.i(this.tag, "onResume, current play type = " + this.playType);
            PlayType type = this.playType;
            if (type == PlayType.SD_PLAYTYPE) {
                DeviceCommands.pausePlayRecord(this.deviceId);
            } else if (type == PlayType.CLOUD_CLIPS_PLAY || type == PlayType.CLOUD_ALL_DAY_PLAY) {
                MediaPlayerController.getInstance(this.context).resumePlayback();
            } else if (type == PlayType.LIVE_PLAY) {
                // Live resume clears the controller's static recordingEnabled flag before
                // restarting the live feed into the existing data source.
                MediaPlayerController.recordingEnabled = false;
                MediaPlayerController.getInstance(this.context).startLiveVideo(this.deviceId, this.dataSource);
                // Audio is restarted when either the in-memory muted field or the stored
                // per-device flag is true; talk is then reopened if it was active.
                if (this.muted || SharedPrefsHelper.getDefaultBoolean("IS_MUTING_" + DeviceIdUtil.getDeviceKey(this.deviceId), this.muted)) {
                    setVoiceEnabled(true);
                }
                if (this.talking) {
                    setTalkEnabled(true);
                }
            } else {
                Log.e(this.tag, "onResume, current play type is unknown!!");
            }
        } else {
            Log.w(this.tag, "onResume, mediaPlayer is null");
            playLive();
        }
    }

    /**
     * Marks Begin_Playing even when it defers: without a surface it sets pendingPlay and returns
     * before touching the data source or player. Otherwise it clears old data, starts the live
     * feed, rebuilds the player and applies the stored per-device audio flag.
     */
    public void playLive() {
        this.stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        if (this.surface == null) {
            this.pendingPlay = true;
            Log.w(this.tag, "mSurface == null");
            return;
        }
        if (this.dataSource != null) {
            this.dataSource.cleanAvData();
        }
        this.playType = PlayType.LIVE_PLAY;
        MediaPlayerController.getInstance(this.context).startLiveVideo(this.deviceId, this.dataSource);
        initPlayer();
        // The stored flag defaults to the in-memory muted field when no value has been saved for
        // this device yet.
        boolean defaultBoolean = SharedPrefsHelper.getDefaultBoolean("IS_MUTING_" + DeviceIdUtil.getDeviceKey(this.deviceId), this.muted);
        Log.w(this.tag, "isMute=" + defaultBoolean + ",mDeviceId=" + this.deviceId);
        if (defaultBoolean) {
            setVoiceEnabled(true);
        } else {
            setVoiceEnabled(false);
        }
    }

    /**
     * Errors from stop or release are swallowed so the three controller shutdowns below still run;
     * if stop throws, mediaPlayer stays set and stopLive tries stop and release again.
     */
    public void release() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception unused) {
            }
        }
        stopLive();
        stopPlaybackService();
        releaseDeviceService();
    }

    public void stopPlaybackService() {
        MediaPlayerController.getInstance(this.context).stopCloudPlayback();
    }

    /**
     * Stops and releases the player if present, then always tells the controller to stop the live
     * feed for this device, even when the player calls threw.
     */
    public void stopLive() {
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        if (ijkMediaPlayer != null) {
            try {
                ijkMediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MediaPlayerController.getInstance(this.context).stopLive(this.deviceId);
    }

    /**
     * Returns whatever the recorder's stopRecording gives back and clears the status voice flag
     * that startRecord set.
     */
    public String stopRecord() {
        Log.w(this.tag, "stopRecord");
        this.stateTracker.setVoiceEnabled(false);
        return this.recorder.stopRecording();
    }

    public void releaseDeviceService() {
        MediaPlayerController.getInstance(this.context).stopAllPlayback(this.deviceId);
    }

    /**
     * Captures at the decoded stream size rather than the view size; returns null when the view
     * has no bitmap.
     */
    public Bitmap takePhoto() {
        Bitmap bitmap = this.textureView.getBitmap(this.videoWidth, this.videoHeight);
        if (bitmap != null) {
            return bitmap;
        }
        Log.e(this.tag, "doTakePhoto, unexpected null bitmap, w=" + this.videoWidth + ", h=" + this.videoHeight);
        return null;
    }

    /**
     * Forwards the view's finish event to the callback as onPlaybackFinished.
     */
    @Override
    public void onFinish() {
        Log.w(this.tag, "xxxxx onFinsh");
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onPlaybackFinished();
        }
    }

    public boolean isRecording() {
        StreamRecorder streamRecorder = this.recorder;
        if (streamRecorder != null) {
            return streamRecorder.isRecording();
        }
        return false;
    }

    /**
     * Pauses the player only if it exists and is playing; the error log covers both the null and
     * the not-playing case. The source is then handled by playType only when deviceId is set.
     */
    public void onPause() {
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        if (ijkMediaPlayer == null || !ijkMediaPlayer.isPlaying()) {
            Log.e(this.tag, "onPause, mediaPlayer is null");
        } else {
            this.mediaPlayer.pause();
        }
        if (this.deviceId != null) {
            Log.i(this.tag, "onPause, current play type = " + this.playType);
            PlayType type = this.playType;
            if (type == PlayType.SD_PLAYTYPE) {
                DeviceCommands.resumePlayRecord(this.deviceId);
            } else if (type == PlayType.CLOUD_CLIPS_PLAY || type == PlayType.CLOUD_ALL_DAY_PLAY) {
                MediaPlayerController.getInstance(this.context).pausePlayback();
            } else if (type == PlayType.LIVE_PLAY) {
                // Live pause stops the feed and saves muted per device before any audio change, so
                // onResume and playLive read the value from this pause.
                MediaPlayerController.getInstance(this.context).stopLive(this.deviceId);
                Log.d(this.tag, "保存本地的声音状态：" + this.muted);
                SharedPrefsHelper.putDefaultPref("IS_MUTING_" + DeviceIdUtil.getDeviceKey(this.deviceId), Boolean.valueOf(this.muted));
                if (this.muted) {
                    setVoiceEnabled(false);
                }
                if (this.talking) {
                    setVoiceEnabled(false);
                }
            } else {
                Log.e(this.tag, "onPause, current play type is unknown!!");
            }
        }
    }

    /**
     * Enabling starts local audio output at sampleRate (16000 Hz), mono, 16-bit PCM, then for live
     * playback asks the controller for device audio; other play types only flag recording active.
     * Disabling reverses this and always clears talkOpenedVoice.
     */
    public void setVoiceEnabled(boolean enabled) {
        Log.d(this.tag, "doVoice(),isStartVoice = " + enabled);
        if (enabled) {
            AudioControlManager.getInstance().startAsync(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (this.playType == PlayType.LIVE_PLAY) {
                MediaPlayerController.getInstance(this.context).setSdPlaying(true);
                MediaPlayerController.getInstance(this.context).startAudio(this.deviceId);
            } else {
                MediaPlayerController.getInstance(this.context).setRecordingActive(true);
            }
        } else {
            this.talkOpenedVoice = false;
            AudioControlManager.getInstance().stopAsync();
            if (this.playType == PlayType.LIVE_PLAY) {
                // While the recorder is running, device audio is left on and only STOP_VOICE is
                // reported to the shared listener, if one is set.
                if (!this.recorder.isRecording()) {
                    MediaPlayerController.getInstance(this.context).stopAudioPlayback(this.deviceId);
                } else {
                    PlayerStateListener listener = DeviceCommands.listener;
                    if (listener != null) {
                        listener.onPlayerReleased(DeviceCommand.STOP_VOICE, "");
                    }
                }
                MediaPlayerController.getInstance(this.context).setSdPlaying(false);
                // Live playback returns here, so only non-live play types reach the
                // setRecordingActive(false) call below.
                return;
            }
            MediaPlayerController.getInstance(this.context).setRecordingActive(false);
        }
    }

    public PlayType getPlayType() {
        return this.playType;
    }

    /**
     * Rebuilds the player before switching playType and clearing the data source, then starts
     * cloud playback with the record's speed set. fromStart picks the last controller argument:
     * true passes 0, false passes 1. Audio follows the controller's isRecordingActive flag.
     */
    public void playCloudRecord(CloudRecordPlayInfo cloudRecordPlayInfo, boolean fromStart, int speed) {
        this.stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        this.cloudSpeed = speed;
        this.cloudFromStart = fromStart;
        initPlayer();
        this.playType = PlayType.CLOUD_ALL_DAY_PLAY;
        if (this.dataSource == null) {
            this.dataSource = new RawMediaDataSource();
        }
        this.stateTracker.setPlayMode(PlayType.CLOUD_ALL_DAY_PLAY);
        this.dataSource.cleanAvData();
        this.cloudRecordInfo = cloudRecordPlayInfo;
        cloudRecordPlayInfo.setSpeed(speed);
        if (fromStart) {
            MediaPlayerController.getInstance(this.context).playCloudWithoutCache(this.deviceId, this.dataSource, null, cloudRecordPlayInfo, 0, 0);
        } else {
            MediaPlayerController.getInstance(this.context).playCloudWithoutCache(this.deviceId, this.dataSource, null, cloudRecordPlayInfo, 0, 1);
        }
        if (MediaPlayerController.getInstance(this.context).isRecordingActive()) {
            setVoiceEnabled(true);
        } else {
            setVoiceEnabled(false);
        }
    }

    /**
     * Sets the view scale directly without updating the scale field or the saved SCALE_ value, so
     * the next pinch continues from the old scale.
     */
    public void setScale2(float scale) {
        this.textureView.setScale(scale);
    }

    public boolean isPlaying() {
        IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
        if (ijkMediaPlayer != null) {
            return ijkMediaPlayer.isPlaying();
        }
        Log.w(this.tag, "mediaPlayer == null!!");
        return false;
    }

    /**
     * Sets SD mode, clears the data source and rebuilds the player before asking the controller to
     * stream from position on channel. The speed goes to the device as given here, while setSpeed
     * maps it first. Audio follows the controller's isRecordingActive flag.
     */
    public void playSd(long position, int channel, int speed) {
        this.stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        this.sdSpeed = speed;
        this.playType = PlayType.SD_PLAYTYPE;
        this.dataSource.cleanAvData();
        this.stateTracker.setPlayMode(PlayType.SD_PLAYTYPE);
        initPlayer();
        MediaPlayerController.getInstance(this.context).startSdPlayback(this.deviceId, this.dataSource, position, channel);
        DeviceCommands.setPlaySpeed(this.deviceId, speed);
        if (MediaPlayerController.getInstance(this.context).isRecordingActive()) {
            setVoiceEnabled(true);
        } else {
            setVoiceEnabled(false);
        }
    }

    /**
     * Returns null rather than an Observable when no bitmap is available, so callers must check.
     * If isFullPath is true, path is used as the full path; otherwise a png snapshot path is built from it.
     */
    public Observable<String> takeSnapshot(Context context, String path, boolean isFullPath) {
        Bitmap bitmap = this.textureView.getBitmap(this.videoWidth, this.videoHeight);
        if (bitmap == null) {
            Log.e(this.tag, "doTakePhoto, unexpected null bitmap, w=" + this.videoWidth + ", h=" + this.videoHeight);
            return null;
        }
        String snapshotPath = path;
        if (!isFullPath) {
            snapshotPath = FilePathUtil.getSnapshotPath(context, path, 1, "png");
        }
        // The bitmap is captured now on the calling thread, but Observable.create is cold, so
        // nothing is written until a caller subscribes; the write itself runs on the worker
        // SaveCaptureOnSubscribe schedules.
        return Observable.create(new SaveCaptureOnSubscribe(this, snapshotPath, bitmap)).subscribeOn(Schedulers.io());
    }

    /**
     * Creates the recorder lazily if it is missing, then records at the current video size with
     * type LIVE_PLAY and speed 1 in every play mode, and sets the status voice flag that
     * stopRecord clears.
     */
    public void startRecord(String recordFilePath) {
        if (this.recorder == null) {
            this.recorder = new StreamRecorder(this.context, this.deviceId);
        }
        Log.w(this.tag, "startRecord recordFilePath =" + recordFilePath);
        this.recorder.startRecording(recordFilePath, PlayType.LIVE_PLAY, this.videoWidth, this.videoHeight);
        this.recorder.setSpeed(1);
        this.stateTracker.setVoiceEnabled(true);
    }

    /**
     * Enabling stops the device recording stream and, unless muted, opens audio and sets
     * talkOpenedVoice. Disabling stops the device stream and closes audio only if talk opened it,
     * e.g. when audio was already on before talk started, turning talk off leaves it on.
     */
    public void setTalkEnabled(boolean enabled) {
        Log.w(this.tag, "doTalk=" + enabled);
        if (enabled) {
            MediaPlayerController.getInstance(this.context).stopRecordingDevice(this.deviceId);
            if (!this.muted) {
                Log.i(this.tag, "doTalk, also open voice");
                this.talkOpenedVoice = true;
                setVoiceEnabled(true);
                return;
            }
            return;
        }
        MediaPlayerController.getInstance(this.context).stopDeviceStream(this.deviceId);
        if (this.talkOpenedVoice) {
            Log.i(this.tag, "doTalk, also close voice");
            this.talkOpenedVoice = false;
            setVoiceEnabled(false);
        }
    }

    /**
     * In cloud mode the record's speed and start time (shifted by timeOffset) are updated and
     * playback is fully rebuilt through playCloudRecord. In SD mode the mapped speed is sent, e.g.
     * 2 is sent as 3 and 8 passes through as 8. Other play types are ignored.
     */
    public void setSpeed(int speed) {
        Log.w(this.tag, "setSpeed speed=" + speed + ",mPlagType=" + this.playType + ",mOffset=" + this.timeOffset);
        PlayType type = this.playType;
        if (type == PlayType.CLOUD_ALL_DAY_PLAY) {
            this.cloudRecordInfo.setSpeed(speed);
            CloudRecordPlayInfo cloudRecordPlayInfo = this.cloudRecordInfo;
            cloudRecordPlayInfo.setStartTime(cloudRecordPlayInfo.getStartTime() + this.timeOffset);
            playCloudRecord(this.cloudRecordInfo, this.cloudFromStart, speed);
        } else if (type == PlayType.SD_PLAYTYPE) {
            this.sdSpeed = speed;
            // Translate the speed into the value sent to the device; other values pass through unchanged
            int deviceSpeed = speed;
            if (speed == 1) {
                deviceSpeed = 2;
            } else if (speed == 2) {
                deviceSpeed = 3;
            } else if (speed == 4) {
                deviceSpeed = 4;
            }
            DeviceCommands.setPlaySpeed(this.deviceId, deviceSpeed);
            IjkMediaPlayer ijkMediaPlayer = this.mediaPlayer;
            // A paused SD player is restarted and the device is sent pausePlayRecord, the same
            // command onResume sends for SD playback.
            if (ijkMediaPlayer != null && !ijkMediaPlayer.isPlaying()) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.start();
                }
                DeviceCommands.pausePlayRecord(this.deviceId);
            }
            // Audio is re-evaluated only when the new SD speed is 1; at other speeds the current
            // audio state is kept.
            if (this.sdSpeed == 1) {
                if (MediaPlayerController.getInstance(this.context).isRecordingActive()) {
                    setVoiceEnabled(true);
                } else {
                    setVoiceEnabled(false);
                }
            }
        }
    }

    /**
     * Applies the relative pinch factor to the running scale and clamps the result to 1..4. For
     * example, 2.0 with factor=1.25 gives 2.25; 1.2 with factor=0.5 gives 0.7, which is clamped to 1.
     */
    @Override
    public void onScaleChanged(float factor) {
        if (factor > 1.0f) {
            this.scale += factor - 1.0f;
        } else {
            this.scale -= 1.0f - factor;
        }
        if (this.scale <= 1.0d || this.scale >= 4.0d) {
            if (this.scale <= 1.0d) {
                this.textureView.setScale(1.0f);
                this.scale = 1.0f;
            } else {
                this.textureView.setScale(4.0f);
                this.scale = 4.0f;
            }
        } else {
            this.textureView.setScale(this.scale);
        }
        Log.w(this.tag, "lastScale=" + this.scale);
        // The clamped value is saved under SCALE_ plus the device key, so the stored scale is
        // always within 1..4.
        SharedPrefsHelper.putDefaultPref("SCALE_" + DeviceIdUtil.getDeviceKey(this.deviceId), Float.valueOf(this.scale));
        PlayerCallback playerCallback = this.callback;
        if (playerCallback != null) {
            playerCallback.onScaleChanged(this.scale);
        }
        this.textureView.invalidate();
    }

    /**
     * Lets callers supply a surface directly instead of waiting for SurfaceListener; it takes
     * effect at the next initPlayer.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setCallback(PlayerCallback playerCallback) {
        this.callback = playerCallback;
    }

    /**
     * Receives gesture, scale and finish events; every call site checks callback for null, so it
     * may be left unset.
     */
    public interface PlayerCallback {
        void onDirectionChanged(RockerView.RockerDirection rockerDirection);

        void onPlayError();

        void onPlaybackFinished();

        void onScaleChanged(float scale);

        void onSlideReleased();
    }
}
