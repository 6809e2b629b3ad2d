/*
 * Holds the state of one playback target, keyed by the third-party device id from its param:
 * output Surface, StreamSource, paused and starting flags, two media callbacks and the view size.
 * setStream must supply a stream before start, which prepares the stream and then starts it. stop
 * marks the player paused, drops the main callback, releases the surface, and stops the stream on
 * the io scheduler before clearing the field. reinitSurface2 swaps in a new surface only after the
 * stream accepts it, and checkStall with resetStallTimer forms a 20-second stall detector.
 */
package app.player.render;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.MediaCallSurfaceAvailableParam;
import com.garviza.huawei.remote.mediacontrol.PlayManager;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;

import app.stream.playback.StreamSource;

import rx.schedulers.Schedulers;
import rx.Completable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;

public class SurfacePlayer {
    private static final String TAG = "SurfacePlayer";
    private final AtomicBoolean paused;
    private StreamSource stream;
    public Surface surface;
    final String playerId;
    public static final int STATE_CODE_302 = 302;
    public static final int STATE_CODE_303 = 303;
    public static final int STATE_CODE_304 = 304;
    public static final int STATE_CODE_305 = 305;
    public static final int STATE_CODE_306 = 306;
    public static final int STATE_CODE_307 = 307;
    public final MediaCallSurfaceAvailableParam param;
    /**
     * 0 means no stall timing is in progress.
     */
    private long stallStartMs = 0;
    private final AtomicBoolean startingProcess = new AtomicBoolean();
    private IPluginMediaCallback mediaCallback;
    private IPluginMediaCallback secondaryMediaCallback;
    private final PlayManager playManager;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerStateFlag {
    }

    public SurfacePlayer(PlayManager playManager, Surface surface, MediaCallSurfaceAvailableParam param) {
        paused = new AtomicBoolean();
        this.playManager = playManager;
        this.surface = surface;
        this.param = param;
        // playerId is also the key under which the StreamDispatcher maps this player's renderer.
        playerId = param.getThirdPartyDeviceId();
    }

    public IPluginMediaCallback getSecondaryMediaCallback() {
        return secondaryMediaCallback;
    }

    public IPluginMediaCallback getMediaCallback() {
        return mediaCallback;
    }

    public StreamSource getStream() {
        return stream;
    }

    public Surface getSurface() {
        return surface;
    }

    public boolean isPaused() {
        return paused.get();
    }

    public boolean isStartingProcess() {
        return startingProcess.get();
    }

    public Completable refreshStream() {
        Log.d(TAG, "refreshStream");
        if (stream == null) {
            Log.d(TAG, "refreshStream, no stream.");
            // With no stream, Completable.complete() is returned in place of a restart.
            return Completable.complete();
        }
        return stream.restartStream();
    }

    /**
     * Releases the surface but keeps the reference, unlike removeSurface, so isSurfaceInvalid then
     * reports true through isValid.
     */
    public void releaseSurface() {
        if (surface != null) {
            Log.d(TAG, "releaseSurface " + surface);
            surface.release();
        }
    }

    /**
     * The stream source is released before the surface, and the field is nulled afterwards so
     * later release calls skip it.
     */
    public void removeSurface() {
        if (stream != null) {
            stream.releaseSource();
        }
        if (surface != null) {
            Log.d(TAG, "removeSurface: surface released.");
            surface.release();
            surface = null;
        }
    }

    public void resetStallTimer() {
        stallStartMs = 0;
    }

    /**
     * The first call after a reset records the current time and returns false; later calls return
     * true once 20000 ms have passed, so a start at t=1000 ms reports a stall from t=21000 ms. The
     * start point is kept until resetStallTimer sets it back to 0.
     */
    public boolean checkStall() {
        if (stallStartMs == 0) {
            stallStartMs = System.currentTimeMillis();
            return false;
        }
        return System.currentTimeMillis() - stallStartMs >= 20000;
    }

    /**
     * stream must be non-null here; startStream2() is called while the chain is built, but andThen
     * subscribes to it only after prepare completes.
     */
    public Completable start() {
        setPaused(false);
        Log.d(TAG, "start: ");
        return stream.prepare()
                .andThen(stream.startStream2());
    }


    /**
     * stopStreaming3 runs synchronously here, unregistering the renderer and taking
     * stream.stopStream2() before stream is nulled below, so clearing the field does not affect
     * the returned Completable.
     */
    public void stop() {
        setPaused(true);
        mediaCallback = null;
        Log.d(TAG, "stop: release surface");
        releaseSurface();
        // subscribeOn moves the stop work to the io scheduler so the caller does not wait;
        // StopCallback only logs the outcome.
        stopStreaming3()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new StopCallback(this));
        stream = null;
    }

    /**
     * The renderer is unregistered even when there is no stream, so its render thread still quits.
     */
    public Completable stopStreaming3() {
        Log.d(TAG, "stopStreaming");
        unregisterStreamReceiver();
        if (stream == null) {
            Log.d(TAG, "stopStreaming() called no stream.");
            return Completable.complete();
        }
        return stream.stopStream2();
    }

    public boolean isSurfaceInvalid() {
        return surface == null || !surface.isValid();
    }

    /**
     * The dispatcher removes the render thread mapped to playerId and quits it, releasing its
     * decoder.
     */
    public void unregisterStreamReceiver() {
        Log.d(TAG, "unregisterStreamReceiver: " + playerId);
        playManager.getStreamDispatcher().unregister(playerId);
    }


    @Override
    public String toString() {
        return "SurfaceRender{" +
                "id=" + playerId +
                ", surface=" + surface +
                ", isPaused=" + paused +
                ", param=" + param +
                '}';
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setMediaCallback(@Nullable IPluginMediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void setSecondaryMediaCallback(IPluginMediaCallback secondaryMediaCallback) {
        this.secondaryMediaCallback = secondaryMediaCallback;
    }

    public void setStartingProcess(boolean starting) {
        Log.i(TAG, "setStartingProcess=" + starting);
        startingProcess.set(starting);
    }

    public void setPaused(boolean paused) {
        Log.i(TAG, "setPaused=" + paused);
        this.paused.set(paused);
    }

    public void setStream(StreamSource streamSource) {
        this.stream = streamSource;
    }

    /**
     * Returns 0 on success or when the surface is unchanged, and the stream's negative code when
     * it rejects the new surface. Exceptions are logged and still yield 0. The old surface is
     * released only after the stream has attached the new one; with no stream the swap still
     * happens. The param's view size is updated to match.
     */
    public int reinitSurface2(Surface newSurface, int width, int height) {
        Log.d(TAG, "reinitSurface() called with: newSurface = [" + newSurface + "]");
        if (newSurface == this.surface) {
            Log.e(TAG, "reinitSurface with same surface, return");
            return 0;
        }
        int ret;
        try {
            if (stream != null) {
                ret = this.stream.attachSurface(newSurface, width, height);
                if (ret < 0) {
                    Log.e(TAG, "stream rejected re init for illegal state");
                    return ret;
                }
            } else {
                Log.e(TAG, "reinitSurface when stream is null");
            }
            releaseSurface();
            surface = newSurface;
            if (param != null) {
                Log.d(TAG, "reinitSurface update param, h=" + height + ", w=" + width);
                param.viewHeight = height;
                param.viewWidth = width;
            }
        } catch (Exception e) {
            Log.e(TAG, "updateSurface: ", e);
        }
        return 0;
    }

}
