/*
 * Controls playback for several kinds of source: live device streams, single- and multi-channel
 * live views, SD-card record playback and download, cloud record playback, and local or network
 * files through MediaPlayer. A start method first reports a state to playerListener. It then opens
 * a stream in VideoStreamManager, with audio settings of 16000 Hz, one channel and 16 bits
 * whenever the device has no audio track data. Last, it sends a device command on the io
 * scheduler, and a subscriber object that keeps a reference back to this controller receives the
 * result. Stop methods undo this: stop rendering, move the state to IDLE, release the stream,
 * unwatch StateMonitor and unregister the connection listener, then close the connection or send a
 * stop command. sendStartSdRecordCmd stores recordInfo and startRecordDownload reads it, so the
 * first must run before the second; basePath and playerCallback are static and shared by every
 * instance.
 */
package com.velravik.player.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.velravik.player.DensityUtil;
import com.velravik.player.listener.DownloadListener2;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.LocalSource;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.cloud.progress.DownloadProgress;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.request.PlayDownloadRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.VideoStreamManager;
import com.velravik.video.jni.Decoder;

import media.video.player.core.render.VideoRenderer;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;

/**
 * Controller built on BaseController; playerListener, getCommand, getConnectionDispatcher,
 * createDeviceInfo and createDeviceInfoForAudio come from that base and are used by nearly every
 * method here.
 */
@Deprecated
public class VideoController extends BaseController {

    private static final String logTag = "VideoController";
    public static final int STATE_NONE = 0;
    public static final int STATE_SINGLE = 1;
    public static final int RETRY_PLAYBACK = 2;
    public static final int RETRY_STOP = 3;
    public static final int RETRY_AUDIO = 4;
    public static final int RETRY_LIVE = 5;
    /**
     * Intent extra keys written by sendErrorBroadcast and sendErrorBroadcastWithTime; a receiver
     * must read the same keys.
     */
    public static final String EXTRA_OUT_TIME = "OutTime";
    public static final String EXTRA_ERR_CODE = "ErrCode";
    /**
     * The three temp file names are appended to basePath in decodeRecordToMkv to build the video,
     * audio and timestamp inputs of the conversion.
     */
    private static final String tempVideoPath = "/db_raw_to_mkv_temp.h265";
    private static final String tempAudioPath = "/db_raw_to_mkv_temp.g711a";
    private static final String tempTimestampPath = "/db_raw_to_mkv_temp.timestamps";
    public static final String EXTRA_ERROR_TYPE = "ErrorType";
    private final Context context;
    /**
     * Last SD channel handed to sendStartSdRecordCmd; startRecordDownload reads its channel and
     * start time, and dereferences it without a null check.
     */
    private SdChannel recordInfo;
    /**
     * Static directory prefix for the temp files; if it is still null, string concatenation makes
     * the paths begin with the text "null".
     */
    public static String basePath;
    /**
     * Static, so one callback is shared by all controllers and each setPlayerCallback call
     * replaces it.
     */
    private static DownloadListener2 playerCallback;
    /**
     * Replaced by a new Decoder on every decodeRecordToMkv call.
     */
    private Decoder decoder;

    public VideoController(Context context) {
        this.context = context;
    }

    /**
     * Carries the quality value for buildStartVideoRequestWithQuality, which uses it only for IPC
     * devices; an option whose setter was never called sends quality 0, the int default.
     */
    public static class QualityOption {
        int quality;

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }
    }

    /**
     * @param target   播放目标
     * @param device   设备
     * @param renderer 渲染器
     * @param option   清晰度选项
     */
    public void startDanaIpcPlayer(final PlayTarget target, final Device device, final VideoRenderer renderer, final QualityOption option) {
        Log.save(logTag, "startDanaIPCPlayer, begin command");
        // STARTING is reported before any stream or command work, so listeners see the start even
        // if a later step throws.
        playerListener.setState(target, PlayState.STARTING);
        // Logs the milliseconds elapsed since DensityUtil.loadTimeTag was recorded.
        Log.i("VideoController", "initView startDanaIPCPlayer  STARTING LoadTimeTag:       " + (System.currentTimeMillis() - DensityUtil.loadTimeTag));
        // The connection listener is keyed by device id; stopLive and stopDanaPlayer unregister
        // the same key.
        getConnectionDispatcher().register(device.getDeviceId(), new DanaIpcConnectionListener(this, target, device, renderer));
        // Single-channel live view on channel 0, the same channel array passed to startStream
        // below.
        renderer.setChannels(new int[]{0});

        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);

        // May be null; each audio argument below then falls back to 16000, 1 and 16.
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();

        // startStream returns true when the stream for this device and category is reported as a
        // replay, and then no startVideo command is sent.
        boolean isReplay = VideoStreamManager.getInstance().startStream(ContextUtil.get().getContext(),
                Category.LIVE_VIDEO,
                device.getDeviceId(),
                new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device),
                renderer);
        Log.i("VideoController", "startDanaIPCPlayer isReplay: " + isReplay);
        if (isReplay) {
            // 不需要调用startVideo命令了吧
            playerListener.setState(target, PlayState.STARTED);
        } else {
            Log.i("VideoController", "startDanaIPCPlayer before: startVideo ");
            // STARTED is set before the command result arrives; VideoSession receives target,
            // renderer and option, so it can react to the actual outcome.
            playerListener.setState(target, PlayState.STARTED);
            // Start time handed to VideoSession so it can measure how long the command took.
            final long commandStartTime = System.currentTimeMillis();
            Log.i("VideoController", "startDanaIPCPlayer before: startVideo2 ");
            // The request is built with the caller's quality option, so an IPC device uses
            // option.getQuality() instead of the 45 or 60 default. The retry policy gets 4 and
            // 500L here, whereas startLive and startLiveRetry pass 1000L.
            getCommand().startVideo(createDeviceInfo(device), buildStartVideoRequestWithQuality(device, SourceType.Device, option))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())/** 回调线程为UI线程 */
                    .retryWhen(new RetryCommandPolicy(device.getDeviceId(), 4, 500L, true, renderer))/** 重连 */
                    .subscribe(new VideoSession(this, device, target, renderer, option, commandStartTime));
            Log.i("VideoController", "startDanaIPCPlayer end: startVideo");
        }
    }

    public void resumeLive(PlayTarget target, VideoRenderer renderer) {
        // The renderer is resumed first and RUNNING is reported after it.
        renderer.resume();
        playerListener.setState(target, PlayState.RUNNING);
    }

    public void pauseLive(PlayTarget target, VideoRenderer renderer) {
        renderer.pause();
        playerListener.setState(target, PlayState.PAUSE);
    }

    /**
     * target is ignored; the value is whatever MediaPlayer.getDuration returns for mp.
     */
    public int getDuration(PlayTarget target, MediaPlayer mp) {
        return mp.getDuration();
    }

    /**
     * 停止渲染并释放直播视频流，连接分发器取消注册
     */
    public void stopLive(PlayTarget target, Device device, VideoRenderer renderer) {
        // Rendering stops before the stream is stopped. The state goes straight from STOPPING to
        // IDLE with no STOPPED step, unlike stopDanaPlayer.
        renderer.stopRendering(true);
        playerListener.setState(target, PlayState.STOPPING);
        playerListener.setState(target, PlayState.IDLE);
        // Uses stopStream with the renderer, whereas stopDanaPlayer and stopSdPlayer call
        // releaseStream with the device id only.
        VideoStreamManager.getInstance().stopStream(Category.LIVE_VIDEO, device.getDeviceId(), renderer);
        getConnectionDispatcher().unregister(device.getDeviceId());
    }

    public void startChannelLive(PlayTarget target, Device device, SourceType dataType, VideoRenderer renderer) {
        playerListener.setState(target, PlayState.STARTING);
        // Watches LIVE_VIDEO with 0 as the last argument, where the single-device start paths pass
        // 1.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 0);
        setChannelAndStart(target, device, dataType, renderer, new ChannelLiveSubscriber(this, device, dataType, target));
    }

    /**
     * Target id layout depends on sourceType: Channel expects an int[] of channels and
     * MultiChannel an int[][] matrix, and a wrong layout throws ClassCastException. Any other
     * sourceType does nothing, so the subscriber is never called. None of the branches calls
     * observeOn, so unlike startDanaIpcPlayer the result is not moved to the main thread.
     */
    public void setChannelAndStart(PlayTarget target, Device device, SourceType sourceType, VideoRenderer renderer, Subscriber subscriber) {
        Log.d(logTag, "dataType: " + sourceType);
        if (sourceType == SourceType.Channel) {
            AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
            VideoStreamManager.getInstance().startStream(
                    ContextUtil.get().getContext(),
                    Category.LIVE_VIDEO,
                    device.getDeviceId(),
                    (int[]) target.getUniqueId(),
                    audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000,
                    audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                    audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                    DeviceHelper.isFishDevice(device),
                    DeviceHelper.isDvrOrNvr(device),
                    renderer
            );
            // buildSetChanRequest casts target to ChannelTarget, so a Channel source must come
            // with a ChannelTarget.
            getCommand().setChan(createDeviceInfo(device), buildSetChanRequest(target))
                    .subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        } else if (sourceType == SourceType.MultiChannel) {
            // Rows give MatrixX and the length of row 0 gives MatrixY, so the matrix is assumed
            // rectangular and an empty outer array throws at uniqueId[0].
            int[][] uniqueId = (int[][]) target.getUniqueId();
            final int MatrixX = uniqueId.length;
            final int MatrixY = uniqueId[0].length;
            // A 1x1 matrix such as {{3}} is flattened to {3} and handled as a plain channel
            // request. Wrapping it in a new ChannelTarget lets the cast in buildSetChanRequest
            // succeed.
            if (MatrixX == 1 && MatrixY == 1) {
                AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
                VideoStreamManager.getInstance().startStream(
                        ContextUtil.get().getContext(),
                        Category.LIVE_VIDEO,
                        device.getDeviceId(),
                        MatrixUtil.flatten(uniqueId, MatrixX, MatrixY),
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000,
                        audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device),
                        DeviceHelper.isDvrOrNvr(device),
                        renderer
                );
                getCommand().setChan(createDeviceInfo(device), buildSetChanRequest(new PlayTarget.ChannelTarget(MatrixUtil.flatten(uniqueId, MatrixX, MatrixY))))
                        .subscribeOn(Schedulers.io())
                        .subscribe(subscriber);

            } else {
                AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
                VideoStreamManager.getInstance().startStream(
                        ContextUtil.get().getContext(),
                        Category.LIVE_VIDEO,
                        device.getDeviceId(),
                        new int[]{0},
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000,
                        audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device),
                        DeviceHelper.isDvrOrNvr(device),
                        renderer
                );
                getCommand().setChanAdv(createDeviceInfo(device), buildSetChanAdvRequest(target))
                        .subscribeOn(Schedulers.io())
                        .subscribe(subscriber);

            }
        }

    }

    /**
     * @param renderer               渲染器
     * @param target                 播放目标
     * @param playback               录像SDK接口
     * @param cloudRecordStorageType 云录码流类型
     * @param cloudRecordPlayInfo    云录信息
     */
    public void startCloudPlayback(final Device device, final VideoRenderer renderer,
                                   final PlayTarget target,
                                   CloudRecordPlayback playback, CloudRecordStorageType cloudRecordStorageType,
                                   CloudRecordPlayInfo cloudRecordPlayInfo,
                                   CloudRecordPlayback.RawLiveVideoReceiver rawLiveVideoReceiver,
                                   CloudRecordPlayback.LiveAudioReceiver liveAudioReceiver) {
        // For cloud playback the target id must be a String. Unlike the device paths, no player
        // state is set here; CloudPlaybackCallback receives the target to report progress.
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, ((String) target.getUniqueId()), 1);
        // Raw video and audio go to the caller's receivers rather than to VideoStreamManager.
        playback.playVideoRawByCloudRecordPlayInfo(cloudRecordStorageType, cloudRecordPlayInfo, rawLiveVideoReceiver, liveAudioReceiver, new CloudPlaybackCallback(this, target));
    }

    /**
     * @param renderer 渲染器
     * @param sdinfo   vo中自己封装的数据类
     */
    public void startSdPlayer(PlayTarget target, Device device, VideoRenderer renderer, SdChannel sdinfo) {
        // Calls toString on both arguments, so device and sdinfo must be non-null.
        Log.e(logTag, device.toString() + "," + sdinfo.toString());
        playerListener.setState(target, PlayState.STARTING);
        // The same registration key as the live paths, so a live listener for this device would be
        // replaced by the SD one, depending on the dispatcher.
        getConnectionDispatcher().register(device.getDeviceId(), new SdConnectionListener(this, device, renderer, target));

        // SD record watching is keyed by the target id string, not by the device id; stopSdPlayer
        // unwatches the same key.
        StateMonitor.getInstance().watch(StateMonitor.Type.SD_RECORD, ((String) target.getUniqueId()), 1);

        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();

        // Uses the SDCARD_VIDEO category and the record's own channel instead of channel 0.
        VideoStreamManager.getInstance().startStream(ContextUtil.get().getContext(),
                Category.SDCARD_VIDEO,
                device.getDeviceId(),
                new int[]{sdinfo.getChannelNum()},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device),
                renderer);

        Log.d(logTag, "startSdPlayer, startTime: " + sdinfo.getStartTime());
        // A stop-playback command is sent first. Its subscriber receives target, device and
        // sdInfo, which are everything sendStartSdRecordCmd needs to start playback afterwards.
        stopPlayRecordRequest(target, device, sdinfo);

        // Frame timeout watching and rendering start only when a renderer is given.
        if (renderer != null) {
            renderer.setFrameTimeOutListener(new FrameTimeOutListener(this));
            renderer.start();
        }
    }

    private void stopPlayRecordRequest(final PlayTarget target, final Device device, final SdChannel sdInfo) {
        getCommand().stopPlayRecord(createDeviceInfo(device), buildStopPlayRecordRequest(target, sdInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartSdPlayerSubscriber(this, target, device, sdInfo));
    }

    void sendStartSdRecordCmd(PlayTarget target, Device device, SdChannel sdInfo) {
        // Remembered for startRecordDownload, which reads channel and start time from this field.
        recordInfo = sdInfo;
        Log.d(logTag, "sendStartSdRecordCmd, send stop cmd success");
        // Sent on the io scheduler without observeOn, so StartSdRecordSubscriber is not moved to
        // the main thread.
        getCommand().playRecord(createDeviceInfo(device), buildPlayRecordRequest(sdInfo))
                .subscribeOn(Schedulers.io())
                .subscribe(new StartSdRecordSubscriber(this, device, sdInfo, target));
        Log.e(logTag, "sendStartSdRecordCmd, send stop cmd success  StartRecordDownload");
    }

    public static void setPlayerCallback(DownloadListener2 playerCb) {
        playerCallback = playerCb;
    }

    /**
     * Builds the device info by hand with the DOWNLOAD connect way and empty name and password,
     * instead of using createDeviceInfo.
     */
    public void startRecordDownload(final Device device, final String saveFile, final long startTime, long endTime) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(device.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        cmdDeviceInfo.setConnectWay(ConnectWay.DOWNLOAD);

        // recordInfo must already be set by sendStartSdRecordCmd, since it is dereferenced here
        // without a check.
        Log.e(logTag, device.getDeviceId() + "," + device.getDeviceType() + "," + recordInfo.getChannelNum() + "," + recordInfo.getStartTime() + "," + startTime);
        PlayDownloadRequest request = new PlayDownloadRequest();
        // Fixed channel 1 with model and rate flags enabled, unlike buildPlayRecordRequest, which
        // takes the channel from the record and turns both flags off.
        request.setCh_no(1);
        request.setHas_model(true);
        request.setModel(1);
        request.setHas_rate(true);
        request.setRate(4);
        // The timestamp comes from recordInfo's start time; the startTime argument is only logged.
        request.setTime_stamp(recordInfo.getStartTime());
        Log.d(logTag, recordInfo.getStartTime() + "," + startTime);
        getCommand()
                .StartRecordDownload(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadStartSubscriber(this));
    }

    /**
     * Mirrors the device info of startRecordDownload so the stop goes to the same download
     * connection.
     */
    private void stopRecordDownload(Device device, String saveFile) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(device.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("");
        cmdDeviceInfo.setDevice_pass("");
        cmdDeviceInfo.setConnectWay(ConnectWay.DOWNLOAD);

        PlayDownloadRequest request = new PlayDownloadRequest();
        request.setCh_no(1);

        // Calls SdkManager directly rather than getCommand().
        SdkManager.get().command()
                .StopRecordDownload(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadStopSubscriber(this));

        // Conversion starts right after the stop command is subscribed, without waiting for its
        // result. saveFile must be non-null because equals is called on it, and an empty name
        // skips the conversion.
        if (!saveFile.equals("")) {
            decodeRecordToMkv(saveFile);
        } else {
            Log.e("SDDownloadController", "DOWN FAIL!");
        }
    }

    /********************************************************************************
     *                    主要用于本地播放、网络播放可变化播放动作                              *
     ********************************************************************************/
    /************ 播放前准备 ************/
    public void releasePlayer(PlayTarget target, MediaPlayer mp) {
        // States follow MediaPlayer's lifecycle: STOPPING, stop, STOPPED, release, IDLE. After
        // release mp cannot be reused, so a new player is needed for the next source.
        playerListener.setState(target, PlayState.STOPPING);
        mp.stop();
        playerListener.setState(target, PlayState.STOPPED);
        mp.release();
        playerListener.setState(target, PlayState.IDLE);
    }

    /**
     * setDataSource reports STARTING and may throw IOException before any listener is attached.
     */
    public void prepareSource(PlayTarget target, LocalSource mLocalSource, MediaPlayer mp) throws IOException {
        setDataSource(target, mLocalSource, mp);
        // 设置监听
        mp.setOnErrorListener(new PlayerErrorListener(this, target));
        mp.setOnCompletionListener(new PlayerCompletionListener(this, target));
        mp.setOnInfoListener(new PlayerInfoListener(this, target));
        mp.setOnPreparedListener(new PlayerPreparedListener(this, target));
        mp.prepareAsync();
    }

    public void startPlayer(PlayTarget target, MediaPlayer mp) {
        // MediaPlayer only accepts start after preparation, so this belongs after the prepared
        // callback.
        mp.start();
        playerListener.setState(target, PlayState.RUNNING);
    }
    /************ 播放时 ************/

    public void pausePlayer(PlayTarget target, MediaPlayer mp) {
        mp.pause();
        playerListener.setState(target, PlayState.PAUSE);
    }

    public void seekPlayer(PlayTarget target, int position, MediaPlayer mp) {
        // Seeking does not change the reported state.
        mp.seekTo(position);
    }

    public int getCurrentPosition(PlayTarget target, MediaPlayer mp) {
        return mp.getCurrentPosition();
    }

    /************ 播放结束时 ************/
    public void stopCapture(PlayTarget target, VideoRenderer danaPlayer) {
        // Unlike the other stop paths this posts states rather than setting them. It detaches the
        // renderer handle from VideoStreamManager without releasing the stream or stopping
        // rendering.
        playerListener.postState(target, PlayState.STOPPING);
        VideoStreamManager.getInstance().detach(danaPlayer.getHandle());
        playerListener.postState(target, PlayState.STOPPED);
        playerListener.postState(target, PlayState.IDLE);
    }

    public void stopDanaPlayer(PlayTarget target, final Device device, VideoRenderer danaPlayer, boolean quickExit, boolean hasStopAction) {
        Log.d("Texture", "splayer : stopDanaPlayer : time = " + System.currentTimeMillis());
        // A null device returns before anything is stopped, so the renderer keeps running and no
        // state change is reported.
        if (device == null) {
            return;
        }
        // The stream is released before rendering stops, the reverse of stopLive's order.
        VideoStreamManager.getInstance().releaseStream(Category.LIVE_VIDEO, device.getDeviceId());
        danaPlayer.stopRendering(true);
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        playerListener.setState(target, PlayState.STOPPING);
        playerListener.setState(target, PlayState.STOPPED);
        playerListener.setState(target, PlayState.IDLE);

        getConnectionDispatcher().unregister(device.getDeviceId());
        // quickExit closes the whole connection whatever hasStopAction is. Otherwise stopVideo is
        // sent only when hasStopAction is false, so quickExit false with hasStopAction true sends
        // no command.
        if (quickExit) {
            getCommand().closeConn(createDeviceInfo(device))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CloseConnSubscriber(this));
        } else {
            if (!hasStopAction) {
                getCommand().stopVideo(createDeviceInfo(device), buildStopVideoRequest(device))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StopLiveSubscriber(this));
            }
        }
    }

    public void stopSdPlayer(PlayTarget target, SdChannel mChannel, final Device device, VideoRenderer danaPlayer, boolean quickExit, boolean isOver) {
        // No null checks: device, mChannel and danaPlayer are all dereferenced. isOver is passed
        // to stopRendering.
        danaPlayer.stopRendering(true, isOver);

        playerListener.setState(target, PlayState.STOPPING);
        playerListener.setState(target, PlayState.STOPPED);
        playerListener.setState(target, PlayState.IDLE);
        VideoStreamManager.getInstance().releaseStream(Category.SDCARD_VIDEO, device.getDeviceId());
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, ((String) target.getUniqueId()), 1);
        getConnectionDispatcher().unregister(device.getDeviceId());
        // Stops SD repair work for this device and channel before the connection is closed or the
        // stop command is sent.
        SdRepairHelper.getInstance().stop(device.getDeviceId(), mChannel.getChannelNum());
        if (quickExit) {
            getCommand().closeConn(createDeviceInfo(device))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StopSdCloseSubscriber(this));
        } else {
            Log.d(logTag, "stopSdPlayer, send stop cmd");
            // The stop command's success and failure go to two separate actions instead of one
            // subscriber.
            getCommand().stopPlayRecord(createDeviceInfo(device), buildStopPlayRecordRequest(target, mChannel))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StopSdSuccessAction(this), new StopSdFailAction(this));
        }
    }

    /**
     * Narrower than the other stop paths: no STOPPING state, no stream release and no listener
     * unregistering, only rendering, monitor and state.
     */
    public void stopCloudPlayer(PlayTarget target, final Device device, VideoRenderer danaPlayer, boolean isOver) {
        if (device == null) {
            return;
        }
        danaPlayer.stopRendering(true, isOver);
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, ((String) target.getUniqueId()), 1);
        playerListener.setState(target, PlayState.STOPPED);
        playerListener.setState(target, PlayState.IDLE);
    }

    /************ 一些独立功能 ************/
    public void captureFrame(PlayTarget target, boolean shown, boolean save, String captureFile, VideoRenderer danaPlayer) {
        // Only this method and the constructor path guard playerListener against null; the other
        // methods dereference it directly.
        if (playerListener != null) {
            playerListener.updateState(target, PlayState.STARTED);
        }
        Log.save(logTag, "capture");
        // shown and save are passed straight to the renderer, which also gets captureFile. The
        // state goes STARTED to IDLE around the call, because capture is treated as its own short
        // action.
        danaPlayer.captureFrame(captureFile, shown, save);
        if (playerListener != null) {
            playerListener.updateState(target, PlayState.IDLE);
        }
    }

    public void startRecording(PlayTarget target, String recordPath, VideoRenderer videoRender) {
        playerListener.postState(target, PlayState.STARTING);
        // Recording uses the renderer's stream handle and the shared DownloadProgress progress
        // object.
        VideoStreamManager.getInstance().startRecording(videoRender.getHandle(), recordPath, DownloadProgress.getInstance().getProgress());
        playerListener.postState(target, PlayState.STARTED);
    }

    public Bitmap getCurrentFrame(VideoRenderer danaPlayer) {
        return danaPlayer.getBitmap();
    }

    public void closeConnection(Device device) {
        // Closes the device connection without touching renderer, stream or state; success and
        // failure go to separate actions.
        getCommand().closeConn(createDeviceInfo(device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloseConnectionSuccessAction(this), new CloseConnectionFailAction(this));
    }

    /**
     * Opens the stream and reports STARTED without sending startVideo, so it only shows frames the
     * stream manager already gets for this device.
     */
    public void startLiveWithoutPlayer(PlayTarget target, final Device device, VideoRenderer danaPlayer) {
        playerListener.setState(target, PlayState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
        VideoStreamManager.getInstance().startStream(ContextUtil.get().getContext(),
                Category.LIVE_VIDEO,
                device.getDeviceId(),
                new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 16000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                danaPlayer);
        // Channels are set after startStream here, whereas startDanaIpcPlayer sets them before.
        danaPlayer.setChannels(new int[]{0});
        playerListener.setState(target, PlayState.STARTED);
    }
    /********************************************************************************
     *                                    本地方法                                    *
     ********************************************************************************/


    private void reportWatchInfo(String deviceId) {
        // The first argument 1 and the current time in milliseconds are passed to the watch
        // report; errors go to an action separate from the success one.
        Velravik.get().getDeviceInfoService().reportDeviceWatchInfo(1, deviceId, System.currentTimeMillis())
                .subscribe(new ReportWatchInfoAction(this), new EmptyErrorAction(this));
    }

    /**
     * Same startVideo call and retry settings as startLive, but with no StateMonitor watch and no
     * audio or talkback restore; LiveRetrySubscriber receives the outcome.
     */
    private void startLiveRetry(PlayTarget target, final Device device, VideoRenderer danaPlayer) {
        getCommand().startVideo(createDeviceInfo(device), buildStartVideoRequest(device, SourceType.Device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryCommandPolicy(device.getDeviceId(), 4, 1000L, true, danaPlayer))
                .subscribe(new LiveRetrySubscriber(this, danaPlayer, target));
    }

    /**
     * Restarts live video and also restarts live audio and talkback if StateMonitor says they were
     * active for this device, so a reconnect keeps them going.
     */
    final void startLive(PlayTarget target, Device device, VideoRenderer danaPlayer) {
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        getCommand().startVideo(createDeviceInfo(device), buildStartVideoRequest(device, SourceType.Device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryCommandPolicy(device.getDeviceId(), 4, 1000L, true, danaPlayer))
                .subscribe(new LiveVideoStartSubscriber(this, device, target, danaPlayer));
        boolean isProcess = StateMonitor.getInstance().isPlayingLiveAudio(device.getDeviceId(), 1);
        if (isProcess) {
            StartAudioRequest startAudioRequest = new StartAudioRequest();
            // Audio channel: IPC devices use 1, a ChannelTarget its first channel, a
            // MultiChannelTarget cell [0][0]. Any other target leaves the request's default
            // channel. For example ChannelTarget {4,7} gives 4.
            if (DeviceHelper.isIpc(device)) {
                startAudioRequest.setCh_no(1);
            } else if (target instanceof PlayTarget.ChannelTarget) {
                startAudioRequest.setCh_no(((int[]) target.getUniqueId())[0]);
            } else if (target instanceof PlayTarget.MultiChannelTarget) {
                startAudioRequest.setCh_no(((int[][]) target.getUniqueId())[0][0]);
            }
            // Audio and talkback pass 2 to the retry policy instead of the 4 used for video, and
            // are not observed on the main thread.
            getCommand().startAudio(createDeviceInfoForAudio(device, true), startAudioRequest)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryCommandPolicy(device.getDeviceId(), 2, 1000L, true, danaPlayer))
                    .subscribe(new LiveAudioStartSubscriber(this, device, target));
        }

        boolean is = StateMonitor.getInstance().isPlayingLiveTalkback(device.getDeviceId(), 1);
        if (is) {
            StartTalkBackRequest startAudioRequest = new StartTalkBackRequest();
            // Talkback only sets a channel for a single entry. ChannelTarget {5} gives 5 but {1,2}
            // leaves it unset. For MultiChannelTarget only the row count is checked, so {{2,3}}
            // gives 2.
            if (DeviceHelper.isIpc(device)) {
                startAudioRequest.setCh_no(1);
            } else if (target instanceof PlayTarget.ChannelTarget) {
                int[] tgt = (int[]) target.getUniqueId();
                if (tgt.length == 1) {
                    startAudioRequest.setCh_no(tgt[0]);
                }
            } else if (target instanceof PlayTarget.MultiChannelTarget) {
                int[][] tgt = (int[][]) target.getUniqueId();
                if (tgt.length == 1) {
                    startAudioRequest.setCh_no(tgt[0][0]);
                }
            }
            getCommand().startTalkBack(createDeviceInfoForAudio(device, true), startAudioRequest)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryCommandPolicy(device.getDeviceId(), 2, 1000L, true, danaPlayer))
                    .subscribe(new TalkBackStartSubscriber(this, device, target));
        }
    }

    public void setDataSource(PlayTarget target, LocalSource mLocalSource, MediaPlayer mp) throws IOException {
        // STARTING is reported before the data source is set, so if setDataSource throws, the
        // state stays at STARTING.
        playerListener.setState(target, PlayState.STARTING);
        // Without headers the plain path is used; with headers the URI overload is used so the
        // headers travel with the request.
        if (mLocalSource.getHeaders() == null) {
            mp.setDataSource(mLocalSource.getPath());
        } else {
            mp.setDataSource(mLocalSource.getUri(), mLocalSource.getHeaders());
        }
    }

    @NonNull
    StartVideoRequest buildStartVideoRequestWithQuality(Device device, SourceType dataType, QualityOption qualityOption) {
        // Quality rules: IPC uses option.getQuality(), or 45 for Eapil devices and 60 for others
        // when option is null. Channel and MultiChannel sources use the value saved under the
        // device key in VIDEO_CONFIG, default 25. Other sources use the saved value with default
        // 45 or 60.
        StartVideoRequest startVideoRequest = new StartVideoRequest();
        if (device.getDeviceType() == DeviceType.IPC) {// 单直播
            startVideoRequest.setCh_no(1);
            if (qualityOption == null) {
                if (DeviceHelper.isEapilDevice(device)) {
                    startVideoRequest.setVideo_quality(45);
                } else {
                    startVideoRequest.setVideo_quality(60);
                }
            } else {
                startVideoRequest.setVideo_quality(qualityOption.getQuality());
            }
        } else if (dataType == SourceType.Channel || dataType == SourceType.MultiChannel) {// 通道
            // Saved quality is read from app-private preferences under
            // DeviceIdUtil.toKey(deviceId), so each device keeps its own value. For example a
            // non-Eapil DVR with nothing saved and a Device source gets 60.
            startVideoRequest.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                    .getInt(DeviceIdUtil.toKey(device.getDeviceId()), 25));
        } else {
            if (DeviceHelper.isEapilDevice(device)) {
                startVideoRequest.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .getInt(DeviceIdUtil.toKey(device.getDeviceId()), 45));
            } else {
                startVideoRequest.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .getInt(DeviceIdUtil.toKey(device.getDeviceId()), 60));
            }
            startVideoRequest.setCh_no(1);
        }
        // Client type and vstrm 0 are set the same way for every branch.
        startVideoRequest.setClient_type(ClientType.PHONE_ANDROID);
        startVideoRequest.setVstrm(0);
        return startVideoRequest;
    }

    private StartVideoRequest buildStartVideoRequest(Device device, SourceType dataType) {
        // A null option means IPC devices always get the 45 or 60 default, even when a quality was
        // chosen earlier in startDanaIpcPlayer.
        return buildStartVideoRequestWithQuality(device, dataType, null);
    }

    private PlayRecordRequest buildPlayRecordRequest(SdChannel sdChannel) {
        PlayRecordRequest mPlayRecordRequest = new PlayRecordRequest();
        // Playback starts at the record's start time on its own channel, with model and rate
        // turned off.
        mPlayRecordRequest.setCh_no(sdChannel.getChannelNum());
        mPlayRecordRequest.setTime_stamp(sdChannel.getStartTime());
        mPlayRecordRequest.setHas_model(false);
        mPlayRecordRequest.setModel(0);
        mPlayRecordRequest.setHas_rate(false);
        mPlayRecordRequest.setRate(0);
        return mPlayRecordRequest;
    }

    private StopPlayRecordRequest buildStopPlayRecordRequest(PlayTarget target, SdChannel mChannel) {
        StopPlayRecordRequest mStopPlayRecordRequest = new StopPlayRecordRequest();
        // Only the channel is sent; target is not used.
        mStopPlayRecordRequest.setCh_no(mChannel.getChannelNum());
        return mStopPlayRecordRequest;
    }


    @NonNull
    private StopVideoRequest buildStopVideoRequest(Device device) {
        StopVideoRequest stopVideoRequest = new StopVideoRequest();
        // Only IPC devices get channel 1; for other devices the channel is left at the request
        // default.
        if (DeviceHelper.isIpc(device)) {
            stopVideoRequest.setCh_no(1);
        }
        return stopVideoRequest;
    }



    void sendErrorBroadcast(String action, int type, String errorInfo) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(EXTRA_ERR_CODE, errorInfo);
        intent.putExtra(EXTRA_ERROR_TYPE, type);
        // Broadcast through the SDK builder's context rather than this controller's context field.
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

    void sendErrorBroadcastWithTime(String action, int type, String errorInfo, Long outTimeSum) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(EXTRA_ERR_CODE, errorInfo);
        // outTimeSum is a boxed Long and is stored as given, so null is allowed.
        intent.putExtra(EXTRA_OUT_TIME, outTimeSum);
        intent.putExtra(EXTRA_ERROR_TYPE, type);
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

    private SetChanRequest buildSetChanRequest(PlayTarget target) {
        // Throws ClassCastException for anything but a ChannelTarget. Channel 0 plus the channel
        // list is sent; for example {1,3} sends a count of 2.
        PlayTarget channelTarget = (PlayTarget.ChannelTarget) target;
        SetChanRequest setChanRequest = new SetChanRequest();
        setChanRequest.setCh_no(0);
        setChanRequest.setChans((int[]) channelTarget.getUniqueId());
        setChanRequest.setChans_count(((int[]) channelTarget.getUniqueId()).length);
        return setChanRequest;
    }

    private SetChanADVRequest buildSetChanAdvRequest(PlayTarget target) {
        int[][] uniqueId = (int[][]) target.getUniqueId();
        SetChanADVRequest setChanAdvRequest = new SetChanADVRequest();
        // Dimensions come from row count and row 0 length, so a ragged matrix gives a wrong count.
        // For example 2 rows of 3 sends matrix 2x3 and a count of 6.
        final int matrixX = uniqueId.length;
        final int matrixY = uniqueId[0].length;
        setChanAdvRequest.setMatrix_x(matrixX);
        setChanAdvRequest.setMatrix_y(matrixY);
        setChanAdvRequest.setChans_count(matrixX * matrixY);
        setChanAdvRequest.setCh_no(0);
        setChanAdvRequest.setChans(MatrixUtil.flatten(uniqueId, matrixX, matrixY));
        return setChanAdvRequest;
    }

    private void decodeRecordToMkv(String recordPath) {
        // A new Decoder is stored on each call, but the conversion below uses a static method and
        // does not take it as an argument.
        decoder = new Decoder(context, 4);
        Log.e("SDDownloadController", "TEMP_VIDEO_PATH:" + tempVideoPath + ",TEMP_AUDIO_PATH:" + tempAudioPath + "recordPathP:" + recordPath + "TEMP_TIME_PATH:" + tempTimestampPath);

        // Combines the temp video, audio and timestamp files under basePath into recordPath on the
        // calling thread. The result code is only logged, so callers get no failure signal.
        int result = Decoder.filesToMkvOrMp4(basePath + tempVideoPath, basePath + tempAudioPath, recordPath, basePath + tempTimestampPath, 1);
        Log.d("SDDownloadController", "3.filesConvernMkv writeNativeFilesToMkvOrMp4()  result =  " + result);
    }

}
