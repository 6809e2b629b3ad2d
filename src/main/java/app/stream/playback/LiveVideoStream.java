/*
 * Serves as a per-device live stream source that is also a HandlerThread. startStream2 starts the
 * thread and asks the DeviceRepo to start live video. It passes a quality and a resolution flag
 * derived from resId, and frames arrive through a LiveFrameCallback. Once the looper is ready, a
 * FrameTimeoutHandler on it watches for frames. prepare registers a renderer with the play
 * manager's stream dispatcher under the player id. stopStream2 clears the handler, quits the
 * thread, unregisters the callback and stops live video only while streaming is set. The
 * streaming, handler and latestFrameReceivedAt fields are shared with the callback and the
 * handler.
 */
package app.stream.playback;

import app.devicerepo.DeviceRepo;
import app.player.render.FFmpegRenderThread;
import app.player.render.IjkVideoRender;
import app.player.render.SurfacePlayer;
import app.player.render.VideoDecoder;
import app.player.render.VideoRender;
import app.player.render.VideoRenderThread;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceAvailableParam;
import com.garviza.huawei.remote.mediacontrol.PlayManager;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Completable;

import java.io.IOException;

public class LiveVideoStream extends HandlerThread implements StreamSource {
    private static final boolean ENABLED = true;
    final PlayManager playManager;
    private final SurfacePlayer request;
    final String deviceId;
    private int resId;

    /**
     * Set by onLooperPrepared and when startLiveVideo completes, and cleared by stopStream2. The
     * frame callback drops frames while this is false.
     */
    boolean streaming;
    private VideoRender frameSource;
    private OnVideoDataCallback videoDataCallback;
    private final Device device;
    private final DeviceRepo controller;
    final boolean local;
    /**
     * Because the 8 s status check is re-armed on the same frames, it always fires before this 15
     * s retry timeout.
     */
    static final int FRAME_TIMEOUT_MS = 15_000;
    static final int STOP_CHECK_DELAY_MS = 8_000;
    public final int frameRate = 10;
    String logTag;

    static final int MSG_FRAME_RECEIVED = 1001;
    static final int MSG_FRAME_TIMEOUT = 1002;
    static final int MSG_FRAME_STOP_CHECK = 1003;
    /**
     * Stays null until the looper is prepared and again after stopStream2.
     */
    Handler handler;
    public long latestFrameReceivedAt = 0;
    public boolean waitingForKeyFrame = true;

    public LiveVideoStream(PlayManager playManager, SurfacePlayer request,
                           Device device, DeviceRepo controller) {
        this(playManager, request, device, controller, 0);
    }

    public LiveVideoStream(PlayManager playManager, SurfacePlayer request,
                           Device device, DeviceRepo controller, int resId) {
        super("LiveVideoStream#" + request.getPlayerId(), android.os.Process.THREAD_PRIORITY_BACKGROUND);
        this.playManager = playManager;
        this.request = request;
        this.deviceId = request.getPlayerId();
        this.resId = resId;
        // substring needs deviceId to have at least four characters, or it throws
        // StringIndexOutOfBoundsException. For example, "cam0012AB" gives "LVS_12AB_" plus the
        // hash code.
        this.logTag = "LVS_" + deviceId.substring(deviceId.length() - 4) + "_" + this.hashCode();
        Log.i(logTag, "<init>" + logTag + this.hashCode());
        this.device = device;
        this.controller = controller;
        // Because local is fixed here, prepare registers an IjkVideoRender and the callback uses
        // MediaSample.fromAvData.
        this.local = true;
        this.videoDataCallback = new LiveFrameCallback(this);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        Log.d(logTag, "onLooperPrepared CallbackHashCode=" + videoDataCallback.hashCode());
        // Setting streaming here lets frames pass once the looper runs, even before startLiveVideo
        // completes.
        streaming = true;
        handler = new FrameTimeoutHandler(this, getLooper());
    }

    @Override
    public Completable prepare() {
        Log.d(logTag, "prepare started");
        if (local) {
            return startLocalPlayback();
        }

        return Completable.create(emitter -> {
            int width;
            int height;
            // When useLowResolution is true (resId outside 1..14), the format is 3840x2160;
            // otherwise it is 1280x720.
            if (useLowResolution()) {
                // 4K分辨率
                width = 3840;
                height = 2160;
            } else {
                // 普通分辨率
                width = 1280;
                height = 720;
            }
            Log.d(logTag, "prepare frameRate=" + frameRate + ",size=" + width + "x" + height + ",player.surface=" + request.surface);

            MediaFormat outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            // The bit rate equals the pixel count, for example 1280 × 720 = 921,600.
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height);

            VideoDecoder decoder;
            try {
                decoder = createDecoder(request.surface, outputFormat);
            } catch (Exception e) {
                Log.e(logTag, "prepare: ", e);
                emitter.onError(e);
                return;
            }

            {
                VideoRenderThread frameSource = new VideoRenderThread(playManager, deviceId, decoder, frameRate);
                playManager.getStreamDispatcher().register(request.getPlayerId(), frameSource);
            }
            emitter.onCompleted();
        });
    }

    private VideoDecoder createDecoder(Surface surface, MediaFormat trackFormat) throws IOException {
        return VideoDecoder.create(trackFormat, surface);
    }

    private boolean useLowResolution() {
        // Default resId 0 gives true, 10 gives false and 20 gives true.
        return resId > 14 || resId <= 0;
    }

    private Completable startLiveStream() {
        frameSource = new FFmpegRenderThread(playManager, deviceId, 10);
        playManager.getStreamDispatcher().register(request.getPlayerId(), frameSource);
        return Completable.complete();
    }

    private Completable startLocalPlayback() {
        frameSource = new IjkVideoRender(playManager, deviceId);
        playManager.getStreamDispatcher().register(request.getPlayerId(), frameSource);
        return Completable.complete();
    }

    @Override
    public void release() {
    }

    @Override
    public Completable startStream2() {
        // Thread.start may run only once, so a second startStream2 on the same instance throws
        // IllegalThreadStateException. The handler is created asynchronously in onLooperPrepared,
        // so frames that arrive earlier are not watched.
        start();
        int quality = getQuality(request.param);
        Log.d(logTag, "startStream() called quality=" + quality);
        return controller.startLiveVideo(device, quality, videoDataCallback, useLowResolution())
                .doOnCompleted(() -> {
                    streaming = true;
                    Log.d(logTag, "startStream: completed.");
                });
    }

    @Override
    public Completable stopStream2() {
        Log.d(logTag, "stopStream() called");
        // Clearing every pending message before dropping the handler stops a queued timeout or
        // status check from firing after the stop.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        quitSafely();
        Log.d(logTag, "stopStream: unregisterCallbacks");
        // The callback is unregistered before the streaming check, so it is detached even when
        // streaming is false.
        controller.unregisterVideoCallback(device, videoDataCallback);
        // onLooperPrepared also sets streaming, so stopLiveVideo runs whenever the looper came up,
        // even if startLiveVideo never completed.
        if (!streaming) {
            Log.d(logTag, "stopStream: not started, return");
            return Completable.complete();
        }
        Log.d(logTag, "stopStream: stopLiveVideo videoDataCallback hashcode=" + videoDataCallback.hashCode());
        streaming = false;
        return controller.stopLiveVideo(this.device, useLowResolution());
    }

    @Override
    public void releaseSource() {
        // Only the two renderer types are handled, and any other frameSource, or null, does
        // nothing.
        if (frameSource instanceof IjkVideoRender) {
            ((IjkVideoRender) frameSource).releaseSurface();
        } else if (frameSource instanceof FFmpegRenderThread) {
            ((FFmpegRenderThread) frameSource).releaseSurface();
        }
    }

    @Override
    public Completable restartStream() {
        int quality = getQuality(request.param);
        // Restarts only the device stream with the same quality and callback; the thread and
        // handler are left as they are.
        return controller.stopLiveVideo(device, useLowResolution())
                .andThen(controller.startLiveVideo(device, quality, videoDataCallback, useLowResolution()));
    }

    public OnVideoDataCallback getVideoDataCallback() {
        return videoDataCallback;
    }

    /**
     * Maps resId 1..14 to 65, 15..25 to 95, and anything else (including 0) to 120. For example,
     * resId 20 gives 95.
     */
    private int getQuality(MediaCallSurfaceAvailableParam param) {
        Log.i(logTag, "getQuality, resId=" + resId);

        if (0 < resId && resId <= 25) {
            if (resId <= 14) {
                return 65;
            } else {
                return 95;
            }
        }
        return 120;
    }

    @Override
    public int attachSurface(Surface surface, int width, int height) {
        // Returns the renderer's result, or 0 when no known renderer is set.
        if (frameSource instanceof IjkVideoRender) {
            return ((IjkVideoRender) frameSource).reinitSurface(surface, width, height);
        } else if (frameSource instanceof FFmpegRenderThread) {
            return ((FFmpegRenderThread) frameSource).reinitSurface(surface, width, height);
        }
        return 0;
    }
}
