/*
 * Drives three kinds of playback for a device: live video, SD-card replay and cloud-recording
 * replay, plus audio, talk, PTZ and snapshot commands. Live and SD starts first remove every video
 * or audio callback the SDK dispatchers hold for the device, then register this object's
 * callbacks, clear the frame caches and send a start command through DeviceCommands. A cloud start
 * builds a fresh CloudPlayback and CloudRecordDownloadHelper each time; writeCloudData hands
 * downloaded bytes to the native player only while they carry the current sessionToken.
 * currentDeviceId, playType, mediaDataSource and the caches are shared by all modes, and whichever
 * start method runs last overwrites them.
 */
package com.fenravio.libijkplayer;

import app.media.recorder.StreamRecorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.velravik.video.jni.CloudPlayback;
import com.fenravio.libijkplayer.audio.AudioRouteManager;
import com.fenravio.libijkplayer.listener.CloudPlaybackListener;
import com.fenravio.libijkplayer.listener.PlaybackControlListener;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.media.PhotoHelper;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaPlayerController {
    /**
     * Tag for every log line here; it is static, so changing it affects all instances.
     */
    public static String logTag = "PlayerUtils";
    public static boolean recordingEnabled;
    /**
     * Each startCloudPlayback replaces this instance's token with a new random UUID. writeCloudData
     * drops any data whose token differs, so late data from an earlier download session is ignored.
     */
    volatile String sessionToken = "default";
    /**
     * Set through setPlayerCallback; being static, one listener serves every instance.
     */
    static PlaybackControlListener callback;
    static boolean initialized;
    /**
     * Target of the raw live-stream dump written by onAvData; it is resolved once, when the class
     * loads, from external storage.
     */
    private static String testFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test1.h265";
    /**
     * Created by getInstance on first use; later calls return it, whatever Context they pass.
     */
    public static MediaPlayerController instance;
    /**
     * Reset to -1 by playCloudWithoutCache and startCloudPlayback; being static, all instances
     * share one value.
     */
    public static long seekPosition = -1;
    Context context;
    /**
     * Gates writeCloudData's retry loop: cleared while an old cloud player is torn down and set
     * again once the new one is initialised.
     */
    private volatile boolean playing = false;
    /**
     * Read by waitWhilePaused; a blocked writer only rechecks it after notifyWaiters wakes the
     * lock.
     */
    private volatile boolean paused = false;
    /**
     * Monitor used just for the pause wait and its notifyAll.
     */
    private Object lock = new Object();
    /**
     * Cleared at each startCloudPlayback; while it is true, writeCloudData stops retrying and
     * drops data.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Receives the cloudType passed to playCloudWithoutCache.
     */
    public int playIndex = -1;
    public boolean resetPending = false;
    /**
     * Frame counters work in windows of just over a second; a start time of 0 means the window has
     * not begun yet.
     */
    int videoFrameCount = 0;
    public long videoFrameStart = 0;
    int audioFrameCount = 0;
    public long audioFrameStart = 0;
    public long lastKeyFrameTime = 0;
    int framesSinceKeyFrame = 0;
    /**
     * Both caches are emptied by clearCaches at every live, SD and cloud start.
     */
    ArrayList<AvData> videoCache = new ArrayList<>();
    ArrayList<AvData> audioCache = new ArrayList<>();
    public boolean sleeping = false;
    private OnVideoDataCallback liveVideoCallback = new LiveVideoDataCallback(this);
    private boolean sdMode = false;
    private OnVideoDataCallback sdVideoCallback = new SdVideoDataCallback(this);

    public OnAudioDataCallback audioCallback = new AudioRecordCallback(this);
    /**
     * Channel chosen by the most recent live start; startLiveVideo fixes it at 1.
     */
    int startChannel = 0;
    /**
     * 1 spaces cloud frames out at speeds 8 and 16, so fast playback does not flood the player.
     */
    int throttleEnabled = 1;
    /**
     * Set by a cloud playback error, so the end that follows it is not reported as a normal end.
     */
    boolean playbackFailed;
    /**
     * SD progress fields are reset to 0 or false by startSdPlayback; sdDuration is in
     * milliseconds, as getSdDurationSeconds divides it by 1000.
     */
    public long sdPosition = 0;
    public boolean sdStarted = false;
    public long sdDuration = 0;
    private boolean sdPlaying = false;

    private boolean recordingActive = false;
    /**
     * Set by setRecorder and cleared by clearRecorderReady.
     */
    private boolean recorderReady = false;
    public CloudPlaybackListener playerListener;
    CloudPlayback cloudPlayback;
    com.velravik.sdk.cloud.download.CloudRecordDownloadHelper cloudDownloader;
    /**
     * Audio routing is started by the audio, SD and no-cache cloud starts, and stopped by
     * stopAudioPlayback and stopAllPlayback.
     */
    public final AudioRouteManager playbackHelper;
    public StreamRecorder recorder;
    private Handler handler;
    RawMediaDataSource mediaDataSource;
    FileOutputStream fileOutput;
    /**
     * Non-null only between a successful openOutputFile and setSaving(false).
     */
    private BufferedOutputStream bufferedOutput;
    private volatile boolean saving;
    PlayType playType;
    String currentDeviceId;
    private String deviceKey = null;
    PhotoHelper photoHelper;
    CloudRecordPlayInfo cloudPlayInfo;
    TrafficMonitorHelper trafficMonitor;
    private String deviceName;
    private String playbackKey;
    protected final int retryLimit = 4;
    /**
     * Message.what value that savePngImage sends to the handler when writing fails.
     */
    protected final int errorWhat = 65;

    // Blocks the calling thread for as long as playback is paused.
    private void waitWhilePaused() {
        // Loops rather than waiting once, so a wake-up while still paused puts the thread back to
        // wait; an interrupt is printed and the loop continues.
        while (paused) {
            synchronized (lock) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wakes every thread blocked in waitWhilePaused so each rereads paused.
     */
    private void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Deletes any earlier dump and opens a fresh buffered stream. If opening fails the exception
     * is only printed, and bufferedOutput keeps its previous value.
     */
    public void openOutputFile() {
        File file = new File(testFilePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            bufferedOutput = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer division truncates: 2999 ms gives 2 s.
     */
    public long getSdDurationSeconds() {
        return sdDuration / 1000;
    }

    public boolean isSdPlaying(){
        return sdPlaying;
    }

    public boolean isRecordingActive(){
        return recordingActive;
    }

    public boolean isSleeping() {
        return sleeping;
    }
    /**
     * Pauses the download and the native player separately; a missing one is logged and skipped,
     * so calling this before any cloud start only logs.
     */
    public void pausePlayback() {

        Log.d(logTag, "pause()");
        if (cloudDownloader != null) {
            cloudDownloader.pause();
        } else {
            Log.e(logTag, "pause, cloud video, downloader is null");
        }
        if (cloudPlayback != null) {
            cloudPlayback.pause();
        } else {
            Log.e(logTag, "pause, cloud video, playback is null");
        }
    }

    public void resumePlayback() {
        // Nothing resumes once the device's status is Play_End, so a finished playback is not
        // restarted here.
        if (PlaybackStatusRegistry.getInstance().getStatus(currentDeviceId).getPlayState() != PlaybackStatus.PlayState.Play_End) {
            if (cloudDownloader != null) {
                cloudDownloader.resumeDownload();
            } else {
                Log.e(logTag, "resume, cloud video, downloader is null");
            }

            if (cloudPlayback != null) {
                cloudPlayback.resume();
            } else {
                Log.e(logTag, "resume, cloud video, playback is null");
            }
        }
    }

    /**
     * Stops and uninitialises the player, then stops the downloader, then empties the data source.
     * The player reference is kept, while the downloader and data source are nulled.
     */
    public void stopCloudPlayback() {
        Log.e(logTag, "stopPlay clound");
        if (cloudPlayback != null) {
            cloudPlayback.stop();
            cloudPlayback.uninit();
        }
        if (cloudDownloader != null) {
            cloudDownloader.stopDownload();
            cloudDownloader = null;
        }
        if (mediaDataSource!=null) {
            mediaDataSource.cleanAvData();
            mediaDataSource = null;
        }
    }

    public void clearRecorderReady() {
        recorderReady = false;
    }

    /**
     * Example: 8 frames arriving within 1001 ms log a warning at the frame that crosses the mark,
     * and the window restarts at that moment.
     */
    public void countAudioFrame() {
        if (audioFrameStart == 0) {
            audioFrameStart = System.currentTimeMillis();
        }
        ++audioFrameCount;
        if (System.currentTimeMillis() - audioFrameStart > 1000) {
            if (audioFrameCount < 10) {
                Log.w(logTag, "现在的音频帧率为=" + audioFrameCount);
            }
            audioFrameCount = 0;
            audioFrameStart = System.currentTimeMillis();
        }
    }

    /**
     * With 25 frames in the window the logged interval is 1000 / 25 = 40 ms. The count is at least
     * 1 when the division runs.
     */
    public void countVideoFrame() {
        if (videoFrameStart == 0) {
            videoFrameStart = System.currentTimeMillis();
        }
        ++videoFrameCount;
        if (System.currentTimeMillis() - videoFrameStart > 1000) {
            if (videoFrameCount < 10) {
                Log.w(logTag, "现在的视频帧率为=" + videoFrameCount);
            }
            if (videoFrameCount != 0) {
                try {
                    Log.d(logTag, "frame interval ms=" + 1000 / videoFrameCount);
                } catch (Exception e) {
                    Log.e(logTag, "E", e);
                }
            }
            videoFrameCount = 0;
            videoFrameStart = System.currentTimeMillis();
        }
    }

    public void clearCaches() {
        if (audioCache != null) {
            audioCache.clear();
        }
        if (videoCache != null) {
            videoCache.clear();
        }
    }

    /**
     * Audio callbacks are removed before the device is told to stop voice; audio routing is
     * released last.
     */
    public void stopAudioPlayback(String deviceId) {
        SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(deviceId);
        DeviceCommands.stopVoice(deviceId, "tag");
        playbackHelper.stopHandleRoute();
    }

    /**
     * Removing all video callbacks for the device before registering liveVideoCallback leaves it
     * the only receiver. Caches are cleared before the start command, so no earlier frames mix in.
     */
    public void startLiveStream(final String deviceId, RawMediaDataSource mediaDataSource, int channel, int quality) {
        currentDeviceId = deviceId;
        playType = PlayType.LIVE_PLAY;
        Log.w(logTag, "startVideo 11111 deviceId=" + deviceId);
        this.mediaDataSource = mediaDataSource;
        SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, liveVideoCallback);
        clearCaches();
        startChannel = channel;
        DeviceCommands.startVideo4k(deviceId, quality);
    }

    /**
     * The Context of the first call is the one the shared instance keeps.
     */
    public static MediaPlayerController getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerController(context);
        }
        return instance;
    }

    /**
     * Builds the first player with CloudPlaybackErrorListener; currentDeviceId stays null until a
     * start method or the other constructor sets it.
     */
    public MediaPlayerController(Context context) {
        this.context = context;
        cloudPlayback = new CloudPlayback();
        cloudPlayback.setOnErrorListener(new CloudPlaybackErrorListener(this));
        playbackHelper = new AudioRouteManager(context);
    }

    /**
     * Like the other constructor, but it presets the device id and attaches
     * CloudPlaybackErrorReporter.
     */
    public MediaPlayerController(Context context, String deviceId) {
        currentDeviceId = deviceId;
        this.context = context;
        cloudPlayback = new CloudPlayback();
        cloudPlayback.setOnErrorListener(new CloudPlaybackErrorReporter(this));
        playbackHelper = new AudioRouteManager(context);
    }

    /**
     * Drops both stream callbacks for the device, sends the SD stop command, then releases audio
     * routing.
     */
    public void stopAllPlayback(String deviceId) {
        SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(deviceId);
        DeviceCommands.stopPlaySdVideo(deviceId);
        playbackHelper.stopHandleRoute();
    }

    /**
     * Starts talking to the device; stopDeviceStream ends it.
     */
    public void stopRecordingDevice(String deviceId) {
        DeviceCommands.startTalk(deviceId);
    }

    public void stopDeviceStream(String deviceId) {
        DeviceCommands.stopTalkDefault(deviceId);
    }

    public void setPlayerListener(CloudPlaybackListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Records cloudType in playIndex, resets seekPosition and starts audio routing before
     * startCloudPlayback. The play type is set to all-day whatever cloudType is, and
     * cloudRecordPlayInfo must be non-null because it is logged at once.
     */
    public void playCloudWithoutCache(String deviceId, RawMediaDataSource mediaDataSource, PushMsg pushMsg, CloudRecordPlayInfo cloudRecordPlayInfo, int offset, int cloudType) {
        playType = PlayType.CLOUD_ALL_DAY_PLAY;
        currentDeviceId = deviceId;
        this.mediaDataSource = mediaDataSource;
        this.playIndex = cloudType;
        clearCaches();
        Log.e(logTag, "playWithNoCache cloudRecordPlayInfo=" + cloudRecordPlayInfo.getStartTime());
        playbackHelper.startHandleRoute();
        seekPosition = -1;
        Log.e(logTag, "playWithNoCache ");
        startCloudPlayback(cloudRecordPlayInfo, offset, cloudType);
    }

    /**
     * cloudType 0 selects clip play and any other value all-day play. Unlike
     * playCloudWithoutCache, this leaves audio routing, playIndex and seekPosition alone, though
     * startCloudPlayback still resets seekPosition.
     */
    public void playCloudRecord(String deviceId, RawMediaDataSource mediaDataSource, CloudRecordPlayInfo cloudRecordPlayInfo, int offset, int cloudType) {
        if (cloudType == 0) {
            playType = PlayType.CLOUD_CLIPS_PLAY;
        } else {
            playType = PlayType.CLOUD_ALL_DAY_PLAY;
        }
        currentDeviceId = deviceId;
        this.mediaDataSource = mediaDataSource;
        clearCaches();
        Log.e(logTag, "playWithNoCache ");
        startCloudPlayback(cloudRecordPlayInfo, offset, cloudType);
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public void startAudio(String deviceId) {
        startAudioPlayback(deviceId,true);
    }

    /**
     * The dispatcher's audio cache is cleared along with the callbacks, so queued samples from
     * before do not reach audioCallback. muteIt goes straight to the device command, and
     * startAudio passes true.
     */
    public void startAudioPlayback(String deviceId,boolean muteIt) {
        SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().audioDispatcher().clearCache();
        SdkManager.get().cbDispatcher().audioDispatcher().register(deviceId, audioCallback);
        DeviceCommands.startAudio3(deviceId,muteIt);
        playbackHelper.startHandleRoute();
    }

    /**
     * Resets the key-frame counter, then drops both callbacks before the stop command.
     */
    public void stopLive(String deviceId) {
        Log.w(logTag, "stopLive ");
        framesSinceKeyFrame = 0;
        SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(deviceId);
        DeviceCommands.stopLive(deviceId);
    }

    public void refreshDevice(String deviceId) {
        DeviceCommands.refreshDevice(deviceId);
    }

    public void moveDevicePtzWithPosition(String deviceId, PTZ ptz) {
        DeviceCommands.changeDeviceDirection(deviceId, ptz, ProductFeature.get().isSuppPtzPosition());
    }

    public static void setPlayerCallback(PlaybackControlListener playerCallback) {
        callback = playerCallback;
    }

    /**
     * Each call makes a new PhotoHelper and clears the static PhotoHelper.writeDone flag.
     */
    public void setMessageHandler(String deviceKey, Handler handler) {
        photoHelper = new PhotoHelper(context);
        this.deviceKey = deviceKey;
        this.handler = handler;
        PhotoHelper.writeDone = false;
    }

    public void setDataSource(RawMediaDataSource mediaDataSource) {
        Log.w(logTag, "setDataSource ");
        this.mediaDataSource = mediaDataSource;
    }

    /**
     * Stored in DeviceCommands, so the listener is shared by all instances.
     */
    public void setEventListener(PlayerStateListener listener) {
        DeviceCommands.setListener(listener);
    }

    public void setRecordingActive(boolean active){
        this.recordingActive = active;
    }

    /**
     * Same sequence as startLiveStream, but it sends startVideo2 instead of startVideo4k.
     */
    public void startLiveChannel(final String deviceId, RawMediaDataSource mediaDataSource, int channel, int quality) {
        currentDeviceId = deviceId;
        Log.w(logTag, "startVideo chNo: " + channel + "  quality: " + quality);
        playType = PlayType.LIVE_PLAY;
        Log.w(logTag, "startVideo 11111");
        this.mediaDataSource = mediaDataSource;
        SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, liveVideoCallback);
        clearCaches();
        startChannel = channel;
        DeviceCommands.startVideo2(deviceId, quality);
    }

    /**
     * Uses channel 1 and the plain startLive command; there is no quality argument.
     */
    public void startLiveVideo(final String deviceId, RawMediaDataSource mediaDataSource) {
        Log.w(logTag, "startVideo ");
        currentDeviceId = deviceId;
        playType = PlayType.LIVE_PLAY;
        Log.w(logTag, "startVideo 11111 deviceId=" + deviceId);
        this.mediaDataSource = mediaDataSource;

        SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, liveVideoCallback);

        clearCaches();
        startChannel = 1;
        DeviceCommands.startLive(deviceId);
    }

    // Feeds downloaded data to the native player, retrying until it is accepted
    // or the current session is cancelled or replaced.
    public void writeCloudData(final String sessionToken, final String snapshotId,
                                      final int offset, final int size, final byte[] buffer, final int seek,
                                      final boolean keyFrame, final boolean video) {
        // Holding this monitor lets only one writer feed the player at a time. A writer whose
        // chunk is rejected keeps holding it through every 1.5 s retry, and also while blocked in
        // waitWhilePaused.
        synchronized (this) {

            // The token is checked on entry and before each retry. Data tagged with an earlier
            // session's token is discarded.
            if (!sessionToken.equals(this.sessionToken)) {
                return;
            }
            // The loop ends, dropping the data, when playback is cancelled, stopped or replaced by
            // another session, or the player is null. A rejected write is retried every 1.5 s with
            // no upper limit.
            while (!cancelled.get() && playing && cloudPlayback != null && sessionToken.equals(this.sessionToken)) {
                // Waits before the write, so nothing is fed while paused. The loop conditions are
                // only rechecked after the pause ends and a write is rejected.
                waitWhilePaused();
                // false means the player did not accept the chunk yet; true ends the loop.
                if (!cloudPlayback.writeDataBytes(snapshotId, offset, size, buffer, seek, keyFrame, video)) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else{
                    break;
                }
            }
        }
    }

    public void onAvData(AvData avData) {
        // While saving, each live video frame is appended raw to testFilePath.
        if (saving && bufferedOutput != null) {
            try {
                // On an IOException the frame is lost and logged, and saving stays on.
                bufferedOutput.write(avData.getData());
            } catch (IOException e) {
                Log.e(logTag, "save stream failed: " + e.getMessage());
            }
        }
    }

    public boolean isSaving() {
        return saving;
    }

    /**
     * Starts or ends saving the live stream to testFilePath; ending flushes and closes the file.
     */
    public void setSaving(boolean saving) {
        // On start, the file is opened before the flag rises. On stop, the stream is closed and
        // nulled before the flag drops, and onAvData also checks the stream for null.
        if (saving) {
            openOutputFile();
        } else if (bufferedOutput != null) {
            try {
                bufferedOutput.close();
            } catch (IOException e) {
                Log.e(logTag, "close stream file failed: " + e.getMessage());
            }
            bufferedOutput = null;
        }
        this.saving = saving;
    }

    public void setSdPlaying(boolean sdPlaying) {
        this.sdPlaying = sdPlaying;
    }

    /**
     * A null data source is only logged, and the start continues. The SD progress fields are
     * zeroed before sdVideoCallback and the shared audioCallback are registered and the device is
     * asked to replay from position.
     */
    public void startSdPlayback(String deviceId, RawMediaDataSource mediaDataSource, long position, int channel) {
        currentDeviceId = deviceId;
        playType = PlayType.SD_PLAYTYPE;
        this.mediaDataSource = mediaDataSource;
        if (this.mediaDataSource == null) {
            Log.e(logTag, "startPlaySdVideo this.mMediaDataSource == null");
        }
        Log.w(logTag, "have bean paly sd video time=" + sdDuration);
        sdStarted = false;
        sdPosition = 0;
        sdDuration = 0;
        SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(deviceId);
        SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(deviceId);
        clearCaches();
        Log.e(logTag, "startPlaySdVideo register mVideoSdRawDataCallback");
        SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, sdVideoCallback);
        SdkManager.get().cbDispatcher().audioDispatcher().register(deviceId, audioCallback);
        DeviceCommands.restartPlaySdVideo(deviceId, position, channel);
        playbackHelper.startHandleRoute();
    }


    /**
     * Both branches send the same scan broadcast, and only the non-record branch logs first. A
     * null context skips the broadcast.
     */
    public void broadcastMediaScan(Media media) {
        if (media.getMediaType() == MediaType.RECORD) {
            if (context != null) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, media.getUri()));
            }
        } else {
            Log.w(logTag, "sendBroadcast ACTION_MEDIA_SCANNER_SCAN_FILE png");
            if (context != null) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, media.getUri()));
            }
        }
    }

    public void setDeviceAudioEnabled(String deviceId, boolean enable) {
        DeviceCommands.getVideoQuality2(deviceId, enable);
    }

    public void clearDeviceCache(String deviceId) {
        DeviceCommands.getFlip2(deviceId);
    }

    public void moveDevicePtz(String deviceId, PTZ ptz) {
        DeviceCommands.changeDeviceDirection(deviceId, ptz, false);
    }

    /**
     * Returns false for a null path or bitmap, or when writing fails. A createNewFile failure is
     * only logged, because opening the stream tries to create the file again. The stream is closed
     * in finally even if compress or the broadcast throws, and 100 is JPEG's top quality.
     */
    public boolean saveJpegCapture(String filePath, Bitmap capture) {
        if (filePath == null || capture == null) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                Log.e(logTag, "saveCaptureFile, exists", ex);
            }
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                capture.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                Media media = new Media(Uri.fromFile(file));
                media.setMediaType(MediaType.IMAGE);
                Log.i(logTag, "saveCaptureFile ok");
                broadcastMediaScan(media);
                return true;
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException ex) {
            Log.e(logTag, "saveCaptureFile", ex);
        }

        return false;
    }

    /**
     * Any IOException, including a missing file, sends a message with what = errorWhat and the
     * absolute path to the handler argument. That is not the handler stored by setMessageHandler.
     * On success the image is offered to the media scanner.
     */
    public void savePngImage(String pathname, Bitmap capture, Handler handler) {
        File file = new File(pathname);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(file);

            capture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Media media = new Media(Uri.fromFile(new File(file.getAbsolutePath())));
            media.setMediaType(MediaType.IMAGE);
            broadcastMediaScan(media);
            Log.w(logTag, "111 writeDataIntoFile pathname ok");
        } catch (FileNotFoundException e) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = errorWhat;
                msg.obj = file.getAbsolutePath();
                handler.sendMessage(msg);
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = errorWhat;
                msg.obj = file.getAbsolutePath();
                handler.sendMessage(msg);
            }
            e.printStackTrace();
        }
    }

    public void setTrafficMonitor(TrafficMonitorHelper trafficMonitor) {
        this.trafficMonitor = trafficMonitor;
    }


    /**
     * Marks the recorder ready; clearRecorderReady undoes only the flag.
     */
    public void setRecorder(StreamRecorder recorder) {
        Log.w(logTag, "setRecorder");
        this.recorder = recorder;
        recorderReady = true;
    }

    /**
     * The order matters. The old downloader is stopped first so it stops feeding. Playing is
     * cleared so pending writers exit, then the old player is torn down. Only then are the new
     * player and token created, and playing is set again.
     */
    public void startCloudPlayback(CloudRecordPlayInfo cloudRecordPlayInfo, int offset, int cloudType) {
        // Cleared first, so a cancel left over from before does not stop writers of the new
        // session.
        cancelled.set(false);
        if (cloudDownloader != null) {
            com.garviza.foundation.event.PeckerReporter.reportFormatted(logTag + "_playWithNoCache_stopDownload");

            cloudDownloader.stopDownload();
            cloudDownloader = null;
        }
        Log.e(logTag, "cloudPlayBack CloudRecordStorageType.FILE_STORAGE.getType() =" + CloudRecordStorageType.FILE_STORAGE.getType());
        cloudPlayInfo = cloudRecordPlayInfo;
        if (cloudPlayback != null) {
            playing = false;
            cloudPlayback.pause();
            cloudPlayback.stop();
            // uninit's return code is only logged; the start goes on either way.
            int ret = cloudPlayback.uninit();
            Log.e(logTag, "cloudPlayBack uninit =" + ret);
        }
        seekPosition = -1;
        cloudPlayback = new CloudPlayback();
        Log.e(logTag, "cloudPlayBack sesion 111=" + cloudPlayback.session);
        // A false result from init is logged but does not stop the start.
        boolean ret = cloudPlayback.init(CloudRecordStorageType.FILE_STORAGE.getType());
        Log.e(logTag, "cloudPlayBack sesion 222=" + cloudPlayback.session);
        // The same token is passed to the new downloader below, and writeCloudData compares data
        // against it.
        sessionToken = UUID.randomUUID().toString();
        playing = true;
        Log.e(logTag, "playWithNoCache ret=" + ret + ",info.getOffset()=" + cloudRecordPlayInfo.getOffset() + ",type=" + cloudType + ",offset=" + offset);
        Log.e(logTag, "info.getStartTime()=" + cloudRecordPlayInfo.getStartTime());
        // These strings form the reported event name and are also given to both state listeners.
        String session = String.valueOf(cloudPlayback.session);
        String startTime = String.valueOf(cloudRecordPlayInfo.getStartTime());
        com.garviza.foundation.event.PeckerReporter.reportFormatted(logTag + "_playWithNoCache_" + session + "_" + startTime+"_"+cloudType);
        // For cloudType 0, the downloader is built from currentDeviceId, 0L, the offset argument
        // and fixed values. Any other type takes everything from the play info, including its own
        // offset, and the offset argument is ignored.
        if (cloudType == 0) {
            Log.e(logTag, "告警视频 info.getStartTime()=" + cloudRecordPlayInfo.getStartTime());
            cloudDownloader = new com.velravik.sdk.cloud.download.CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(),
                    currentDeviceId, 0L, sessionToken, false, CloudRecordStorageType.FILE_STORAGE, offset,
                    cloudRecordPlayInfo.getStartTime(), true, 1, cloudType, null, null,
                    cloudRecordPlayInfo.getSpeed());
        } else {
            Log.e(logTag, "new CloudRecordDownloadHelper info=" + cloudRecordPlayInfo.getSpeed());
            // The device id is the part of the info id before the first underscore: "abc_123"
            // gives "abc". An id with no underscore makes indexOf return -1, and substring throws.
            cloudDownloader = new com.velravik.sdk.cloud.download.CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(),
                    cloudRecordPlayInfo.getId().substring(0, cloudRecordPlayInfo.getId().indexOf("_")),
                    cloudRecordPlayInfo.getSize(), sessionToken, false, CloudRecordStorageType.FILE_STORAGE,
                    (int) cloudRecordPlayInfo.getOffset(),
                    cloudRecordPlayInfo.getStartTime(), true, cloudRecordPlayInfo.getChannel(),
                    cloudRecordPlayInfo.getType(), cloudRecordPlayInfo.getSignInfo(),
                    cloudRecordPlayInfo.getPath(), cloudRecordPlayInfo.getSpeed());
        }

        // Listeners are attached before startDownload() starts the download and before the player begins
        // reading.
        cloudDownloader.setDataCallback(new DownloadDatasListener(this));
        cloudDownloader.setDownloadListener(new DownloadCallback(this, session, startTime));
        cloudPlayback.setOnCloudRecordPlaybackStateListener(new com.fenravio.libijkplayer.CloudPlaybackListener(this, session, startTime));

        cloudDownloader.startDownload();

        // Receivers get this controller, and the video one also gets the play info. The speed is
        // the same value handed to the downloader.
        cloudPlayback.playByVideoRaw(false, new CloudVideoReceiver(this, cloudRecordPlayInfo),
                new CloudAudioReceiver(this), cloudRecordPlayInfo.getSpeed());
    }
}
