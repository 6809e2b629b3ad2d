/*
 * Decodes queued media samples on its own thread through Decoder and renders each decoded frame
 * straight to the player's surface. Producers call enqueue. run waits a bounded time for the first
 * sample, then loops through sending samples, receiving frames and rendering them. The loop ends
 * when quit clears the running flag, an end-of-stream sample arrives, or rendering keeps failing.
 * Failures go to PlayManager, as a retryable error before decoding starts or as a decode error
 * after repeated render failures, and the error exits and the normal exit all release the decoder.
 */
package app.player.render;

import android.opengl.Matrix;
import android.view.Surface;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.PlayManager;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class FFmpegRenderThread extends Thread implements VideoRender {
    private static final int FIRST_SAMPLE_TIMEOUT_MS = 10000;
    private static final boolean DEFAULT_ENABLED = true;
    private static final int MAX_RENDER_ERRORS = 10;
    private final float[] textureMatrix;
    private final Decoder decoder;
    private final String logTag;
    private final PlayManager playManager;
    private final String playerId;
    /**
     * Unbounded; filled by enqueue from other threads, drained by run and cleared by quit.
     */
    private final LinkedBlockingDeque<MediaSample> sampleQueue = new LinkedBlockingDeque<>();
    private boolean running;
    private int firstSampleTimeoutMs;
    /**
     * Used only to log the first successful render once.
     */
    private boolean firstFramePending = true;
    private ByteBuffer decodeBuffer;

    /**
     * Throws if the player is not registered, and the id needs at least four characters because
     * the log tag uses its last four. logTag is set before computeTextureMatrix2 because that
     * method logs with it, and the matrix is filled against a fixed 1920x1080 video size before
     * being handed to Decoder.
     */
    public FFmpegRenderThread(
            PlayManager manager,
            String playerId,
            int mReportBandwidth
    ) {
        this.playerId = playerId;
        this.logTag = "FFmpegRender#" + playerId.substring(playerId.length() - 4);
        this.playManager = manager;

        SurfacePlayer player = manager.getPlayerById(playerId);
        if (player == null) {
            throw new IllegalStateException("player not found,id=" + playerId);
        }
        textureMatrix = new float[16];
        computeTextureMatrix2(1920, 1080, player.param.getViewWidth(), player.param.getViewHeight());

        this.decoder = new Decoder(
                manager.getContext(),
                player.surface,
                player.param.getViewWidth(),
                player.param.getViewHeight(),
                textureMatrix);
        this.running = DEFAULT_ENABLED;
        this.firstSampleTimeoutMs = FIRST_SAMPLE_TIMEOUT_MS;

        Log.d(logTag, "FFmpegVideoRender: player.surface.isValid=" + player.surface.isValid());
    }

    /**
     * 调整矩阵，让视频和窗口没那么悬殊。
     *
     * @param sw 视频原始宽度
     * @param sh 视频原始高度
     * @param rw 渲染窗口宽度
     * @param rh 渲染窗口高度
     */
    private void computeTextureMatrix2(int sw, int sh, int rw, int rh) {
        // Ratios here are width over height. Example: 1920x1080 video (1.778) on a 1080x1920 view
        // (0.5625) differs by 1.215, so sy = (1 − 0.608) × 1.64 ≈ 0.643 and the scale is (1.64,
        // 0.643). A 2400x1080 view (2.222) gives sx = (1 − 0.222) × 1.16 ≈ 0.902 and scale (0.902,
        // 1.16).
        final float videoR = 1.0f * sw / sh;
        final float surfaceR = 1.0f * rw / rh;
        Log.d(logTag, "computeTextureMatrix() called with: videoWidth = [" + sw + "], videoHeight = [" + sh + "], " +
                "surfaceWidth = [" + rw + "], surfaceHeight = [" + rh + "]");
        Log.d(logTag, "computeTextureMatrix() called with: videoRatio = [" + videoR + "], surfaceRatio " +
                "= [" + surfaceR + "]");
        // Starting from identity means ratios within 0.05 leave the texture unscaled.
        Matrix.setIdentityM(textureMatrix, 0);
        if ( videoR - surfaceR > 0.05f) {
            // 视频比窗口更宽
            float sy = (1.0f - (videoR - surfaceR) / 2) * 1.64f;
            Log.d(logTag, "computeTextureMatrix sy=" + sy);
            Matrix.scaleM(textureMatrix, 0, 1.64f, sy, 1.0f);
        } else if (surfaceR - videoR > 0.05f) {
            float sx = (1.0f - (surfaceR - videoR) / 2) * 1.16f;
            Matrix.scaleM(textureMatrix, 0, sx, 1.16f, 1.0f);
            Log.d(logTag, "computeTextureMatrix sx=" + sx);
        } else {
            Log.d(logTag, "computeTextureMatrix, within limit 0.05, no scale");
        }
    }

    /**
     * Reuses one decode buffer across samples. It allocates on first use, replaces the buffer
     * through Decoder when a packet exceeds its capacity (freeing the old one first), and
     * otherwise rewinds so the next put starts at position 0. It never shrinks, so capacity
     * follows the largest packet seen.
     */
    private ByteBuffer ensureDecodeBuffer(int packetSize) {
        if (decodeBuffer == null) {
            decodeBuffer = Decoder.allocDecodeBuffer(packetSize);
        } else if (decodeBuffer.capacity() < packetSize) {
            Decoder.freeDecodeBuffer(decodeBuffer);
            decodeBuffer = Decoder.allocDecodeBuffer(packetSize);
        } else {
            decodeBuffer.rewind();
        }
        return decodeBuffer;
    }

    private void releaseDecodeBuffer() {
        if (decodeBuffer != null) {
            Decoder.freeDecodeBuffer(decodeBuffer);
            decodeBuffer = null;
        }
    }

    /**
     * Terminal path inside run: reports the error, frees the decoder and buffer, then clears
     * running. The caller must return right after, since the decoder is gone.
     */
    private void handleDecodeError(int errorCode) {
        playManager.onPlayerDecodeError(playerId, errorCode);
        decoder.release();
        releaseDecodeBuffer();
        Log.i(logTag, "onPlayError decoder destroyed");
        quit();
    }

    /**
     * Used only before any sample is decoded, when no decode buffer exists yet, so only the
     * decoder is freed; PlayManager is told after running is cleared.
     */
    private void handleDecodeErrorAndRetry(int errorCode) {
        decoder.release();
        Log.i(logTag, "onPlayErrorAndRetry decoder destroyed");
        quit();
        playManager.onPlayErrorAndRetry(playerId, errorCode);
    }

    @Override
    public void run() {
        // Does nothing here, since this thread was built without a Runnable target.
        super.run();
        Log.d(logTag, "run start");

        MediaSample sample;
        try {
            // Bounded wait only for the first sample. quit does not wake it, so a stopped thread
            // keeps waiting until a sample arrives or the timeout passes.
            sample = sampleQueue.poll(firstSampleTimeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.w(logTag, "take first sample InterruptedException ", e);
            handleDecodeErrorAndRetry(-500);
            return;
        }

        if (sample == null) {
            Log.w(logTag, "take first sample timeout ms:" + firstSampleTimeoutMs);
            handleDecodeErrorAndRetry(-500);
            return;
        }

        // Counts consecutive render failures; a success resets it, and the eleventh failure in a
        // row ends decoding.
        int renderFailCount = 0;
        while (running) {
            // A null sample sends nothing, but the decoder is still asked for a frame; an
            // end-of-stream sample ends the loop.
            if (sample != null && sample.endOfStream) {
                break;
            } else if (sample == null) {
            } else {
                // The sample bytes are copied into the reused buffer, and sample.size, not the
                // capacity, is passed as the packet length.
                ByteBuffer buffer = ensureDecodeBuffer(sample.size);
                buffer.put(sample.data);

                int retCode = decoder.sendPacketToDecoderForSurface(buffer, sample.size, sample.timestamp);
                // Send failures are only logged; the loop still asks the decoder for a frame.
                if (retCode < 0) {
                    Log.w(logTag, "sendPacketToDecoderForSurface error=" + retCode);
                }
            }

            // Non-blocking: with an empty queue the next pass sends nothing but still polls the
            // decoder, so the loop never waits between passes.
            sample = sampleQueue.poll();

            int receiveCode = decoder.receiveFrameForSurface();
            // A return of 1 or any negative code skips rendering for this pass.
            if (receiveCode == 1) {
                continue;
            } else if (receiveCode < 0) {
                Log.e(logTag, "receiveFrameForSurface error:" + receiveCode);
                continue;
            }

            int renderCode = decoder.renderFrameToSurface();

            if (this.firstFramePending) {
                this.firstFramePending = false;
                Log.i(logTag, "run: first frame rendered.");
            }

            if (renderCode < 0) {
                Log.e(logTag, "run: renderFrameToSurface error=" + renderCode);
                ++renderFailCount;
                if (renderFailCount > MAX_RENDER_ERRORS) {
                    // handleDecodeError already releases the decoder
                    handleDecodeError(-800 + renderCode);
                    return;
                }
            } else {
                renderFailCount = 0;
            }
        }

        // Reached after quit clears running or at end of stream; error paths have already returned.
        decoder.release();
        releaseDecodeBuffer();

        Log.i(logTag, "run() end. decoder destroyed");
    }

    public void releaseSurface() {
        int ret = decoder.releaseSurface();
        if (ret < 0) {
            Log.e(logTag, "releaseSurface: ret=" + ret);
        }
    }

    /**
     * Read once at the start of run, so it only matters if set before the thread starts.
     */
    public void setFirstSampleTimeout(int firstSampleTimeoutMs) {
        this.firstSampleTimeoutMs = firstSampleTimeoutMs;
    }

    @Override
    public void quit() {
        Log.i(logTag, "quit");
        this.running = false;
        this.sampleQueue.clear();
    }

    @Override
    public void enqueue(MediaSample sample) {
        sampleQueue.add(sample);
    }

    /**
     * Returns the decoder's status unchanged; negative codes are also logged.
     */
    public int reinitSurface(Surface surface, int h, int w) {
        int ret = decoder.reinitSurface(surface, h, w);
        if (ret < 0) {
            Log.e(logTag, "reinitSurface: ret=" + ret);
        }
        return ret;
    }
}
