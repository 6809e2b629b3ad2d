/*
 * Drives video playback for one camera through a single IjkMediaPlayer that reads from a
 * RawMediaDataSource, which the MediaPlayerController fills with live, SD-card or cloud-record
 * data depending on which play method is called. The playType field records the current mode. Most
 * play methods first stop the previous mode's feed, write the new state into the shared per-device
 * PlaybackStatus, switch playType and then call preparePlayer2 to rebuild the player around the
 * same data source. Live starts need a Surface and return early, setting pendingStart, while none
 * is set; SD and cloud starts prepare the player without that check. Pause, resume, replay, speed,
 * voice and recording calls branch on playType so the device-side command matches the mode being
 * shown.
 */
package com.fenravio.libijkplayer.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.opengl.GLES20;

import app.gles.EglCore;
import app.gles.WindowSurface;
import android.os.Handler;
import android.view.Surface;
import android.widget.Toast;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.CloudPlaybackListener;
import com.fenravio.libijkplayer.listener.PlaybackControlListener;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.fenravio.libijkplayer.widget.VideoPlayer;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;
import com.fenravio.libijkplayer.widget.ScaleTextureView;

import app.media.recorder.StreamRecorder;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 *         Desc: IJK 播放器 Presenter，负责直播、SD 卡回放和云录像播放，以及录像、拍照、音频和对讲控制。
 */
@SuppressWarnings("SpellCheckingInspection")
public class IjkVideoPresenter {
    String TAG = "IJKVideoP";
    /**
     * Prefix of the per-device preference key holding the mute flag; the full key is this prefix
     * plus DeviceIdUtil.toKey(deviceId), and a missing entry reads as muted (true) in the
     * constructor, stopRecord2 and onVideoReady.
     */
    private static final String SP_VOICE = "IS_MUTING_";

    /**
     * Feeds dataSource and sends stream commands for deviceId; switchDevice replaces it with a new
     * instance bound to the new device.
     */
    private MediaPlayerController playerHelper;
    /**
     * Shared between the controller, which is handed it on every start call, and each
     * IjkMediaPlayer built by preparePlayer2; the same instance outlives player rebuilds and is
     * emptied with cleanAvData before SD and cloud starts.
     */
    RawMediaDataSource dataSource;
    private Context context;
    /**
     * Handed to the controller through setRecorder; startRecord configures and starts it, and
     * stopRecord2 returns what its stopRecording yields.
     */
    private StreamRecorder recorder;

    /**
     * Recreated on every preparePlayer2 call and set to null by the stop methods, so every use in
     * this class checks it for null first.
     */
    private IjkMediaPlayer mediaPlayer;

    /**
     * Fallback texture scale for getSavedScale when nothing is stored for the device;
     * setDefaultScale changes it.
     */
    private float defaultScale = 1.33f;
    /**
     * Static, so one listener is shared by all presenters; it is passed to
     * MediaPlayerController.setPlayerCallback at construction and in switchDevice, only when
     * non-null.
     */
    private static PlaybackControlListener globalStateListener;

    /**
     * Set from the stored mute flag in onVideoReady; onPause reads it to decide whether live audio
     * must be turned off.
     */
    public boolean isVoicePlaying = false;
    /**
     * Public and set by callers; this class only reads it, in onPause to stop talk and in onResume
     * to restart it in live mode.
     */
    public boolean isTalkPlaying = false;

    /**
     * Fixed output size for takePhoto and startRecord: 2560 by 1440 pixels, independent of the
     * view's real size.
     */
    int viewHeight = 1440;
    int viewWidth = 2560;

    /**
     * Set to true as soon as preparePlayer2 requests preparation, not when the prepared callback
     * arrives.
     */
    public boolean playerPrepared = false;
    /**
     * Starts as LIVE_PLAY; the play methods here change it and write the same value into
     * stateTracker's play mode each time.
     */
    public PlayType playType = PlayType.LIVE_PLAY;

    // audio constant
    private int audioSampleRate = 16000;

    // cloud speed
    public int cloudSpeed = 1;
    /**
     * SD speed in UI units; rePlay restarts with it, and startRecord passes it to the recorder
     * except that 2 is recorded as 1.
     */
    public int sdSpeed = 1;

    /**
     * Added to the cloud start time when setSpeed restarts all-day playback.
     */
    private long playOffset = 0;

    /**
     * True when the cloud record has type 0 (a clip); it selects the offset and last argument
     * passed to playCloudRecord.
     */
    private boolean isClipPlay = false;

    /**
     * Last cloud record played; rePlay restarts it from offset 0 and setSpeed reuses it for
     * all-day playback.
     */
    public CloudRecordPlayInfo cloudPlayInfo;

    String deviceId;

    /**
     * Marks that a live start returned early because surface was null.
     */
    boolean pendingStart = false;
    boolean autoStart = true;

    /**
     * Bound to the Looper of the constructing thread; stopAll and stopRetry remove every pending
     * callback and message on it.
     */
    Handler handler = new Handler();
    /**
     * Start time of the last playSd call, reused by rePlay.
     */
    public long sdPlayTime;
    public boolean startMuted = false;
    ScaleTextureView textureView;
    /**
     * Null when built through the short constructor until setSurface supplies one; live starts
     * return early while it is null.
     */
    Surface surface;
    /**
     * When true, startLive uses scale 1.0 instead of the saved per-device scale; startLive4K
     * always uses the saved scale.
     */
    public boolean useFullScale = false;
    public boolean isManualStart = false;

    /**
     * 1 after the standard live starts, 0 after startLive4K.
     */
    public int speedLevel = 1;

    /**
     * Per-device status from the registry; switchDevice swaps it together with the controller.
     */
    PlaybackStatus stateTracker;

    /**
     * Delegates with a null surface and full scale off, so no live start can proceed until
     * setSurface is called.
     */
    public IjkVideoPresenter(Context context, String deviceId, ScaleTextureView textureView) {
        this(context, deviceId, textureView, null, false);
    }



    /**
     * Builds the data source, recorder and controller for deviceId, attaches the texture listener
     * and seeds the controller's voice flag from the stored mute preference: a stored or default
     * true (muted) sets it to false.
     */
    public IjkVideoPresenter(final Context context, String deviceId, ScaleTextureView textureView, Surface surface, boolean scale) {
        Log.w(TAG, "IJKVideoPresenter deviceId =" + deviceId);
        this.surface = surface;
        this.useFullScale = scale;
        this.context = context;
        this.deviceId = deviceId;
        dataSource = new RawMediaDataSource();
        recorder = new StreamRecorder(context, deviceId);

         this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(new SurfaceListener(this));

        stateTracker = PlaybackStatusRegistry.getInstance().getStatus(deviceId);
        playerHelper = new MediaPlayerController(context, deviceId);
        playerHelper.setRecorder(recorder);
        if (globalStateListener != null) MediaPlayerController.setPlayerCallback(globalStateListener);

        boolean isMute = SharedPrefsHelper.getDefaultBoolean(SP_VOICE + DeviceIdUtil.toKey(deviceId), true);
        playerHelper.setSdPlaying(!isMute);

        Log.w(TAG, "IJKPlayerVm isMute=" + isMute + ",live voice=" + playerHelper.isSdPlaying());


    }

    /**
     * Reads the key SCALE_ plus the device key, falling back to defaultScale, which is 1.33 unless
     * setDefaultScale changed it.
     */
    private float getSavedScale() {
        return SharedPrefsHelper.getDefaultFloat("SCALE_" + DeviceIdUtil.toKey(deviceId), defaultScale);
    }

    /**
     * Releases any previous player and builds a new one tuned for low latency: short probing and
     * analysis, no packet buffering, start on prepare, frame dropping and a 30 fps cap. It then
     * attaches dataSource and the current surface and starts async preparation. Callers pair it
     * with a controller start call that feeds dataSource, before it for live starts and after it
     * for SD and cloud starts.
     */
    private void preparePlayer2() {
        Log.w(TAG, "preparePlayer()");
        if (mediaPlayer != null) {
            Log.e(TAG, "mediaPlayer != null");
            // A failure while stopping the old player is only logged; a new player is created
            // either way.
            try {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "Exception on stop =" + e.getMessage());
            }
        }

        mediaPlayer = new IjkMediaPlayer();

        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);

        // The support check is only logged; the mediacodec-hevc option below is set to 1 either
        // way.
        boolean h265EncoderSupport = VideoPlayer.isH265EncoderSupported();
        Log.w(TAG, "h265EncoderSupport = " + h265EncoderSupport);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);



        // Short analyze durations and a probesize of 100 keep stream probing brief so the first
        // frame can appear quickly.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1);
        // With packet buffering off, playback starts without waiting for a buffer to fill, trading
        // smoothness for latency.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);  // 无限读
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 100);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);
        // Lets the player drop frames when decoding falls behind.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);

        // The same dataSource instance is attached to each new player.
        mediaPlayer.setDataSource(dataSource);
        mediaPlayer.setSurface(surface);
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));

        playerPrepared = true;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setFullScale(boolean useFullScale) {
        this.useFullScale = useFullScale;
    }

    /**
     * Only sets the controller flag that isVoiceOn reports; unlike updateVoice it neither starts
     * nor stops the audio track or device audio.
     */
    public void setVoiceEnabled(boolean enabled) {
        if (playerHelper != null) playerHelper.setSdPlaying(enabled);
    }

    /**
     * The controller also saves the raw live stream to a file on request.
     */
    public MediaPlayerController getStreamSaver() {
        return playerHelper;
    }

    public MediaPlayerController getPlayerHelper() {
        return playerHelper;
    }

    /**
     * Acts only on a player that is currently playing, then sends the mode's pause: SD pauses the
     * device record, cloud pauses the controller's playback, and live stops the stream and turns
     * off voice and talk if on. With no player, or one already paused, nothing reaches the device.
     */
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            stateTracker.setPlayState(PlaybackStatus.PlayState.Pause);
            if (deviceId != null) {
                Log.i(TAG, "onPause, current play type = " + this.playType + ",isVoicePlaying=" + this.isVoicePlaying);
                if (playType == PlayType.SD_PLAYTYPE) {
                    DeviceCommands.pausePlayRecord(deviceId);
                } else if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                    playerHelper.pausePlayback();
                } else if (playType == PlayType.LIVE_PLAY) {
                    // Live is stopped, not paused, so onResume restarts it from scratch through
                    // startLiveAuto.
                    playerHelper.stopLive(deviceId);
                    if (isVoicePlaying) updateVoice(false);
                    Log.i(TAG, "onPause, isVoicePlaying  = " + isVoicePlaying + ",isTalkPlaying=" + isTalkPlaying);
                    if (isTalkPlaying) setTalking(false);
                } else {
                    Log.e(TAG, "onPause, current play type is unknown!!");
                }

            }
        } else {
            Log.e(TAG, "onPause, mediaPlayer is null");
        }
    }

    /**
     * Runs only when NetTypeUtil reports some network; otherwise it shows a toast and does nothing
     * else. SD restarts at sdPlayTime on channel 0 with sdSpeed, live goes through startLiveAuto,
     * and cloud restarts cloudPlayInfo from offset 0.
     */
    public void rePlay() {
        if (NetTypeUtil.getNetType(context) != NetType2.NOME) {
            Log.d(TAG, "rePlay, typ=" + this.playType);
            if (playType == PlayType.SD_PLAYTYPE) {
                playSd(sdPlayTime, 0, sdSpeed);
            } else if (playType == PlayType.LIVE_PLAY) {
                startLiveAuto();
            } else if (playType == PlayType.CLOUD_ALL_DAY_PLAY || playType == PlayType.CLOUD_CLIPS_PLAY) {
                if (cloudPlayInfo != null) {
                    cloudPlayInfo.setOffset(0L);
                    playCloudWithTag(cloudPlayInfo, "replay");
                }
            } else if (playType == PlayType.NONE) {
                Log.w(TAG, "typ = none, last cloud sign is error");
            }
        } else {
            Toast.makeText(context, R.string.no_net2, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Release errors are swallowed so the later steps still run: pending handler work is dropped,
     * then live, cloud and all controller playback are stopped for the device.
     */
    public void stopAll() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
         }
        playerHelper.stopLive(deviceId);
        stopHelper();
        stopSpeaker();
    }


    /**
     * Restarts an existing player and sends the mode's resume; without a player the resume is
     * still sent, which for live means a full start through startLiveAuto.
     */
    public void onResume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            stateTracker.setPlayState(PlaybackStatus.PlayState.Resume);
            Log.i(TAG, "onResume, current play type = " + this.playType + ",isVoicePlaying=" + this.isVoicePlaying);
            if (playType == PlayType.SD_PLAYTYPE) {
                DeviceCommands.resumePlayRecord(deviceId);
            } else if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                playerHelper.resumePlayback();
            } else if (playType == PlayType.LIVE_PLAY) {
                // Static field, so clearing it affects every controller, not just this device's.
                MediaPlayerController.recordingEnabled = false;
                startLiveAuto();
                Log.w(TAG, "isTalkPlaying=" + isTalkPlaying);
                // Talk stopped by onPause is restarted here when isTalkPlaying is still true.
                if (isTalkPlaying) setTalking(true);
            } else {
                Log.e(TAG, "onResume, current play type is unknown!!");
            }
        } else {
            Log.e(TAG, "onResume, mediaPlayer is null");

            if (playType == PlayType.SD_PLAYTYPE) {
                DeviceCommands.resumePlayRecord(deviceId);
            } else if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
                playerHelper.resumePlayback();
            } else if (playType == PlayType.LIVE_PLAY) {
                startLiveAuto();
            } else {
                Log.e(TAG, "onResume, current play type is unknown!!");
            }
        }
    }

    /**
     * Stops a cloud or SD feed left from the previous mode, turns voice off, then either defers
     * when there is no surface or applies the scale, marks live mode, has the controller write
     * live video into dataSource and rebuilds the player. The mute argument is only stored in
     * startMuted.
     */
    public void startLive(boolean mute) {
        speedLevel = 1;
        startMuted = mute;
        Log.w(TAG, "startLive");
        if (this.playType == PlayType.CLOUD_CLIPS_PLAY || this.playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            stopHelper();
        }
        if (this.playType == PlayType.SD_PLAYTYPE) {
            stopSpeaker();
        }

        // Runs while playType still holds the old mode, so updateVoice takes that mode's branch;
        // leaving SD, for example, clears the controller's recording-active flag.
        updateVoiceWithTag(false, "startLive");

        // Earlier feeds and voice are already stopped here even when the start is deferred.
        if (surface == null) {
            pendingStart = true;
            Log.w(TAG, "mSurface == null");
            return;
        }
        if (useFullScale) {
            textureView.setScale(1.0f);
        } else {
            float scale = getSavedScale();
            Log.w(TAG, "scale =" + scale);
            textureView.setScale(scale);
        }

        stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        this.playType = PlayType.LIVE_PLAY;
        stateTracker.setPlayMode(PlayType.LIVE_PLAY);
        playerHelper.startLiveVideo(deviceId, dataSource);

        preparePlayer2();
        Log.w(TAG, "preparePlayer() over");
    }

    /**
     * Only for a cached device on a product with dual code streams does it read the stored quality
     * from VIDEO_CONFIG preferences, defaulting to ProductFeature's bitrate; a value of 0x78 goes
     * to startLive4K, any other value, or a missing device, to startLive(false).
     */
    public void startLiveAuto() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null && ProductFeature.get().isDoubleCodeStream()) {
            int videoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(DeviceIdUtil.toKey(deviceId), ProductFeature.get().getDefBitrate());
            Log.w(TAG, " 4k device videoQuality=" + videoQuality);
            if (videoQuality == 0x78) {
                startLive4K(deviceId, videoQuality, true);
            } else {
                startLive(false);
            }
        } else {
            Log.w(TAG, "not 4k");
            if (device == null) Log.e(TAG, "device == null");
            startLive(false);
        }
    }

    /**
     * Same teardown as startLive, but requests the stream with the given quality through
     * startLiveStream, sets speedLevel 0, always uses the saved scale and sets Begin_Playing
     * before the surface check only when isStart is true, so a deferred start can still report it.
     */
    public void startLive4K(String deviceId, int quality, boolean isStart) {
        this.deviceId = deviceId;
        Log.w(TAG, "startLive");
        this.isManualStart = true;
        if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            stopHelper();
        }
        if (playType == PlayType.SD_PLAYTYPE) {
            stopSpeaker();
        }

        updateVoiceWithTag(false, "startLive4K");
        speedLevel = 0;

        if (isStart) stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        if (surface == null) {
            pendingStart = true;
            Log.w(TAG, "mSurface == null");
            return;
        }
        float scale = getSavedScale();
        Log.w(TAG, "scale =" + scale);
        textureView.setScale(scale);
        this.playType = PlayType.LIVE_PLAY;
        stateTracker.setPlayMode(PlayType.LIVE_PLAY);
        playerHelper.startLiveStream(deviceId, dataSource, 0, quality);
        Log.w(TAG, "startLive 11111");
        preparePlayer2();
        Log.w(TAG, "startLive 2222");
        
    }

    /**
     * Same teardown as stopAll except pending handler work is kept; stopPlayback checks
     * mediaPlayer again, which is non-null here only if stop or release threw.
     */
    public void stopAndReset() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
        stopPlayback();
        stopHelper();
        stopSpeaker();
     }

    /**
     * Drops the presenter's pending delayed work, such as a queued retry.
     */
    public void stopRetry() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops only the controller's cloud playback; called when leaving cloud mode and by the stop
     * methods.
     */
    public void stopHelper() {
        playerHelper.stopCloudPlayback();
    }

    /**
     * Clears the recording and voice flags, and in live mode stops device audio only when the
     * stored preference says muted, because startRecord started it for the recording; an unmuted
     * user keeps hearing sound. Returns whatever recorder.stopRecording returns.
     */
    public String stopRecord2() {
        stateTracker.setRecording(false);
        stateTracker.setVoiceEnabled(false);
        boolean muting = SharedPrefsHelper.getDefaultBoolean(SP_VOICE + DeviceIdUtil.toKey(deviceId), true);
        Log.w(TAG, "stopRecord(mDeviceId) IS_MUTING=" + muting);
        if (stateTracker.getPlayMode() == PlayType.LIVE_PLAY && muting) {
            Log.w(TAG, "stopVoice(mDeviceId)");
            playerHelper.stopAudioPlayback(deviceId);
        }

        return recorder.stopRecording();
    }



    /**
     * Called when leaving SD mode (startLive, startLive4K, playCloud) and by stopAll and
     * stopAndReset.
     */
    public void stopSpeaker() {
        playerHelper.stopAllPlayback(deviceId);
    }

    /**
     * Releases the player and stops the live stream, leaving cloud and other controller playback
     * running.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception ignored) {
            }
        }
        playerHelper.stopLive(deviceId);

     }

    public void stopTalk() {
        Log.w(TAG, "stopTalk=");
        DeviceCommands.stopTalkBack3(deviceId);
    }


    /**
     * Reads the current frame at 2560 by 1440 whatever the view size; a null bitmap is logged and
     * still returned.
     */
    public Bitmap takePhoto() {
         Bitmap shotBitmap = textureView.getBitmap(viewWidth, viewHeight);
        if (shotBitmap == null) {
            Log.e(TAG, "doTakePhoto, unexpected null bitmap, w=" + viewWidth + ", h=" + viewHeight);
        }
        return shotBitmap;
    }

    public Bitmap takePhotoSized(int width, int height) {
         Bitmap shotBitmap = textureView.getBitmap(width, height);
        if (shotBitmap == null) {
            Log.e(TAG, "doTakePhoto, unexpected null bitmap, w=" + width + ", h=" + height);
        }
        return shotBitmap;
    }

    /**
     * Starts or stops the audio track of the AudioControlManager singleton at 16000 Hz mono 16-bit
     * PCM, then updates per mode: live toggles the controller's voice flag and device audio and
     * reports the in-progress states Voice_Satrt or Voice_Stoping, while SD and cloud only flip
     * the controller's recording-active flag and report success at once.
     */
    public void updateVoice(boolean isStartVoice) {
        Log.d(TAG, "doVoice() isStartVoice=" + isStartVoice + ",mPlayType=" + playType);
        if (isStartVoice) {
            AudioControlManager.getInstance().startAudioTrack(audioSampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (playType == PlayType.LIVE_PLAY) {
                stateTracker.setVoiceState(PlaybackStatus.VoiceState.Voice_Satrt);
                playerHelper.setSdPlaying(true);
                playerHelper.startAudio(deviceId);
            } else {
                stateTracker.setVoiceState(PlaybackStatus.VoiceState.Voice_Start_Success);
                playerHelper.setRecordingActive(true);
            }
        } else {
            AudioControlManager.getInstance().stopAudioTrack();
            if (playType == PlayType.LIVE_PLAY) {
                stateTracker.setVoiceState(PlaybackStatus.VoiceState.Voice_Stoping);
                playerHelper.setSdPlaying(false);
                playerHelper.stopAudioPlayback(deviceId);
            } else {
                stateTracker.setVoiceState(PlaybackStatus.VoiceState.Voice_Stop_Success);
                playerHelper.setRecordingActive(false);
            }

         }
    }

    public void updateVoiceWithTag(boolean isStartVoice, String tag) {
        Log.d(TAG, "doVoice() tag=" + tag);
        this.updateVoice(isStartVoice);
    }

    /**
     * isTalkPlaying is not changed here; callers keep it in step with the talk state.
     */
    public void setTalking(boolean isStart) {
        Log.w(TAG, "doTalk=" + isStart);
        if (isStart) {
            stateTracker.setTalkState(PlaybackStatus.TalkState.Talk_Start);
            playerHelper.stopRecordingDevice(deviceId);
        } else {
            stateTracker.setTalkState(PlaybackStatus.TalkState.Talk_Stoping);
            playerHelper.stopDeviceStream(deviceId);
        }
    }

    /**
     * Reports the transition state first, then sends the sleep or wake command for the presenter's
     * device.
     */
    public void setSleepState(boolean isSleep) {
        if (isSleep) {
            stateTracker.setPlayState(PlaybackStatus.PlayState.Play_Device_Begin_Sleep);
        } else {
            stateTracker.setPlayState(PlaybackStatus.PlayState.Play_Device_Opening_Sleep);
        }

        DeviceCommands.setDevStatus2(deviceId, isSleep);
    }

    /**
     * Acts on the deviceId argument, not the presenter's, and passes whether the product supports
     * PTZ positioning.
     */
    public void ptzControl(String deviceId, PTZ ptz) {
        DeviceCommands.changeDeviceDirection(deviceId, ptz, ProductFeature.get().isSuppPtzPosition());
    }

    /**
     * The same controller flag that updateVoice toggles in live mode and setVoiceEnabled sets.
     */
    public boolean isVoiceOn() {
        return playerHelper.isSdPlaying();
    }

    /**
     * The flag updateVoice toggles in SD and cloud modes; playSd, playCloud and playCloudAllDay
     * read it to restore voice.
     */
    public boolean isRecordingVoice() {
        return playerHelper.isRecordingActive();
    }

    /**
     * Sets the recorder speed for the mode: live 1, cloud cloudSpeed, SD sdSpeed except 2 becomes
     * 1, so sdSpeed 4 records at 4 and 2 records at 1; under any other playType the previous speed
     * stays. In live mode device audio is started too, then the recorder starts at 2560 by 1440
     * and recording and voice are marked on.
     */
    public void startRecord(String recordFilePath, StreamRecorder.RecorderListener listener) {
        Log.w(TAG, "startRecord recordFilePath =" + recordFilePath + ",mPlayType=" + playType);
        if (playType == PlayType.LIVE_PLAY) {
            recorder.setSpeed(1);
        } else if (playType == PlayType.CLOUD_ALL_DAY_PLAY || playType == PlayType.CLOUD_CLIPS_PLAY) {
            recorder.setSpeed(cloudSpeed);
        } else if (playType == PlayType.SD_PLAYTYPE) {
            if (sdSpeed == 2) {
                recorder.setSpeed(1);
            } else {
                recorder.setSpeed(sdSpeed);
            }
        }
        if (stateTracker.getPlayMode() == PlayType.LIVE_PLAY) {
            Log.w(TAG, "startVoice(mDeviceId)");
            playerHelper.startAudio(deviceId);
        }
        recorder.start(recordFilePath, playType, viewWidth, viewHeight, listener);

        stateTracker.setRecording(true);
        stateTracker.setVoiceEnabled(true);

    }

    /**
     * Leaves live or cloud mode with voice turned off under the old mode, stores the start time,
     * switches to SD, empties dataSource, rebuilds the player, then has the controller feed the
     * record from mtime on channel into dataSource and sends the speed. Voice is finally restored
     * from the recording-active flag, now through the SD branch of updateVoice.
     */
    public void playSd(final long mtime, int channel, final int speed) {
        Log.w(TAG, "startSdVideo =" + mtime + ",channel=" + channel + ",speed=" + speed);
        if (playType == PlayType.LIVE_PLAY) {
            DeviceCommands.stopLiveDefault(deviceId);
            updateVoiceWithTag(false, "startSdVideo");
        } else if (playType == PlayType.CLOUD_ALL_DAY_PLAY || playType == PlayType.CLOUD_CLIPS_PLAY) {
            stopHelper();
            updateVoiceWithTag(false, "startSdVideo");
        }
        sdPlayTime = mtime;

        stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        this.sdSpeed = speed;
        this.playType = PlayType.SD_PLAYTYPE;
        stateTracker.setPlayMode(PlayType.SD_PLAYTYPE);

        dataSource.cleanAvData();
        preparePlayer2();
        playerHelper.startSdPlayback(deviceId, dataSource, mtime, channel);
        // The speed goes to the device as passed; setSpeed maps UI values before sending.
        DeviceCommands.setPlaySpeed(deviceId, speed);


        if (playerHelper.isRecordingActive()) {
            updateVoice(true);
        } else {
            updateVoice(false);
        }
    }

    /**
     * Smaller live start for the given device: it stops a cloud feed and adopts deviceId, but sets
     * no scale and leaves voice alone; speedLevel becomes 1 only after the player is rebuilt, so a
     * deferred start leaves it unchanged.
     */
    public void playLive(String deviceId) {
        if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            stopHelper();
        }
        this.deviceId = deviceId;
        Log.w(TAG, "startLive");

        if (surface == null) {
            pendingStart = true;
            Log.w(TAG, "mSurface == null");
            return;
        }
        stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        this.playType = PlayType.LIVE_PLAY;
        stateTracker.setPlayMode(PlayType.LIVE_PLAY);

        playerHelper.startLiveVideo(deviceId, dataSource);
        preparePlayer2();
        speedLevel = 1;
    }

    /**
     * Like playLive but sets isManualStart and does not report Begin_Playing.
     */
    public void startLiveOnDevice(final String deviceId) {
        this.isManualStart = true;
        if (playType == PlayType.CLOUD_CLIPS_PLAY || playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            stopHelper();
        }
        this.deviceId = deviceId;
        Log.w(TAG, "startLive");

        if (surface == null) {
            pendingStart = true;
            Log.w(TAG, "mSurface == null");
            return;
        }
        speedLevel = 1;
        this.playType = PlayType.LIVE_PLAY;
        stateTracker.setPlayMode(PlayType.LIVE_PLAY);
        playerHelper.startLiveVideo(this.deviceId, dataSource);
        preparePlayer2();
    }

    /**
     * Rebuilds the player, switches to all-day mode, empties dataSource and has the controller
     * play info without cache; clip players pass 0 as the last argument, others 1. setSpeed calls
     * it to restart at a new speed.
     */
    public void playCloudAllDay(CloudRecordPlayInfo info, boolean isClipPlayer, int speed) {
        stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        this.cloudSpeed = speed;
        this.isClipPlay = isClipPlayer;
        preparePlayer2();
        this.playType = PlayType.CLOUD_ALL_DAY_PLAY;

        stateTracker.setPlayMode(PlayType.CLOUD_ALL_DAY_PLAY);

        if (dataSource == null) {
            dataSource = new RawMediaDataSource();
        }
        dataSource.cleanAvData();
        cloudPlayInfo = info;
        // Written into the shared info object, so a later rePlay or setSpeed starts from this
        // speed.
        cloudPlayInfo.setSpeed(speed);
        if (isClipPlayer) {
            playerHelper.playCloudWithoutCache(deviceId, dataSource, null, info, 0, 0);
        } else {
            playerHelper.playCloudWithoutCache(deviceId, dataSource, null, info, 0, 1);
        }

        if (playerHelper.isRecordingActive()) {
            updateVoice(true);
        } else {
            updateVoice(false);
        }

    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }



    /**
     * Chooses clip or all-day mode from the record type, 0 meaning clip. Leaving live sends the
     * default live stop and leaving SD stops all controller playback. A clip starts at its offset
     * cast to int, an all-day record at 0: a clip with offset 30 passes 30 and last argument 0, an
     * all-day record passes 0 and 1.
     */
    public void playCloud(CloudRecordPlayInfo cloudRecordPlayInfo) {
        // A null record returns before any state changes.
        if (cloudRecordPlayInfo == null) return;
        if (playType == PlayType.LIVE_PLAY) {
            DeviceCommands.stopLiveDefault(deviceId);
        } else if (playType == PlayType.SD_PLAYTYPE) {
            stopSpeaker();
        }
        stateTracker.setPlayState(PlaybackStatus.PlayState.Begin_Playing);
        cloudSpeed = cloudRecordPlayInfo.getSpeed();
        isClipPlay = cloudRecordPlayInfo.getType() == 0;
        preparePlayer2();

        if (cloudRecordPlayInfo.getType() == 0) {
            this.playType = PlayType.CLOUD_CLIPS_PLAY;
            stateTracker.setPlayMode(PlayType.CLOUD_CLIPS_PLAY);
        } else {
            this.playType = PlayType.CLOUD_ALL_DAY_PLAY;
            stateTracker.setPlayMode(PlayType.CLOUD_ALL_DAY_PLAY);
        }

        if (dataSource == null) {
            dataSource = new RawMediaDataSource();
        }
        dataSource.cleanAvData();
        cloudPlayInfo = cloudRecordPlayInfo;
        if (isClipPlay) {
            playerHelper.playCloudRecord(deviceId, dataSource, cloudRecordPlayInfo, (int) cloudRecordPlayInfo.getOffset(), 0);
        } else {
            playerHelper.playCloudRecord(deviceId, dataSource, cloudRecordPlayInfo, 0, 1);
        }
        if (playerHelper.isRecordingActive()) {
            updateVoice(true);
        } else {
            updateVoice(false);
        }
    }

    /**
     * Stores the SD speed without telling the device or restarting playback.
     */
    public void setSpeedOnly(int speed) {
        Log.i(TAG, "setSpeedOnly speed = " + speed);
        sdSpeed = speed;
    }

    /**
     * Acts only in all-day cloud and SD modes; any other mode ignores the call.
     */
    public void setSpeed(int speed) {
        Log.w(TAG, "setSpeed speed=" + speed + ",mPlagType=" + playType + ",mOffset=" + playOffset);
        switch (playType) {
            case CLOUD_ALL_DAY_PLAY: {
                // All-day cloud has no in-place speed change here: the start time is advanced by
                // playOffset and playback restarts through playCloudAllDay at the new speed.
                cloudPlayInfo.setSpeed(speed);
                cloudPlayInfo.setStartTime(cloudPlayInfo.getStartTime() + playOffset);
                playCloudAllDay(cloudPlayInfo, isClipPlay, speed);
                break;
            }
            case SD_PLAYTYPE: {
                sdSpeed = speed;
                // map the UI speed to the device's speed code
                if (speed == 1) {
                    speed = 2;
                } else if (speed == 2) {
                    speed = 3;
                } else if (speed == 4) {
                    speed = 4;
                }
                // sdSpeed keeps the UI value while the device gets the mapped code: UI 1 sends 2,
                // UI 2 sends 3, and 4 or any other value is sent unchanged.
                DeviceCommands.setPlaySpeed(deviceId, speed);

                // A paused SD player is started again together with the device record, so changing
                // speed also ends a pause.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) mediaPlayer.start();
                    DeviceCommands.resumePlayRecord(deviceId);
                }

                // Voice is re-applied only at normal speed, UI value 1; at other speeds the audio
                // state is left as it was.
                if( sdSpeed==1){
                    if(playerHelper.isRecordingActive()) updateVoice(true);
                    else updateVoice(false);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing for the current id and throws NullPointerException for a null one; a new id
     * swaps in that device's status and a new controller sharing the recorder. The player,
     * dataSource and playType are left untouched.
     */
    public void switchDevice(String deviceId) {
        if (!deviceId.equals(this.deviceId)) {
            stateTracker = PlaybackStatusRegistry.getInstance().getStatus(deviceId);
            playerHelper = new MediaPlayerController(context, deviceId);
            playerHelper.setRecorder(recorder);
            this.deviceId = deviceId;
            if (globalStateListener != null) MediaPlayerController.setPlayerCallback(globalStateListener);
        }
    }

    /**
     * Reaches controllers through the constructor and switchDevice, which pass it to
     * MediaPlayerController when set.
     */
    public static void setGlobalStateListener(PlaybackControlListener listener) {
        globalStateListener = listener;
    }

    public void setDefaultScale(float defaultScale) {
        this.defaultScale = defaultScale;
    }

    /**
     * Forwards to the controller current at call time.
     */
    public void setPlayerListener(CloudPlaybackListener listener) {
        playerHelper.setPlayerListener(listener);
    }

    public void playCloudWithTag(CloudRecordPlayInfo cloudRecordPlayInfo, String tag) {
        Log.d(TAG, "startCloudVideo " + tag);
        playCloud(cloudRecordPlayInfo);
    }

    /**
     * Clears the given surface to transparent black by making a temporary EGL context current on
     * it, clearing the color buffer and swapping once, then releasing the window surface before
     * the EGL core it was created from.
     */
    private void clearSurface(Surface surface) {
        EglCore eglHelper = new EglCore(null, 0);
        WindowSurface renderer = new WindowSurface(eglHelper, surface, false);
        renderer.makeCurrent();
        GLES20.glClearColor(0, 0, 0, 0.00f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        renderer.swapBuffers();
        renderer.release();
        eglHelper.release();
    }

    /**
     * Applies the stored mute preference once video is running: a stored or default true keeps
     * voice off, false turns it on, both through updateVoice in the current mode.
     */
    public void onVideoReady() {
        Log.i(TAG, "onVideoSuccessCheckAudio");

        boolean isMute = SharedPrefsHelper.getDefaultBoolean(SP_VOICE + DeviceIdUtil.toKey(deviceId), true);
        isVoicePlaying = !isMute;
        playerHelper.setSdPlaying(!isMute);
        Log.w(TAG, "onVideoSuccessCheckAudio, spFlag=" + isMute + ", playerUtilFlag=" + playerHelper.isSdPlaying());
        updateVoice(isVoicePlaying);
    }
}
