/*
 * One render thread per player: the dispatcher enqueues samples into an unbounded deque, and run
 * waits up to firstSampleTimeoutMs (default 3000) for the first sample, quitting if none arrives.
 * The loop then writes the pending sample to the decoder, keeps it until the decoder accepts it,
 * otherwise polls the next one, and drains one output buffer to the surface on each pass. An
 * end-of-stream sample, or quit called from another thread, ends the loop and releases the
 * decoder.
 */
package app.player.render;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.PlayManager;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class VideoRenderThread extends Thread implements VideoRender {
    private static final String TAG = "MediaCodecVideoRender";
    private final PlayManager playManager;
    private final VideoDecoder decoder;
    private static final boolean ENABLED = true;
    private boolean running;
    // 每帧间隔(ms)
    private final int frameIntervalMs;
    private final int firstSampleTimeoutMs;
    private static final int DEFAULT_TIMEOUT_MS = 3 * 1000;
    private final String playerId;
    private final LinkedBlockingDeque<MediaSample> sampleQueue = new LinkedBlockingDeque<>();
    private boolean alive = true;

    public VideoRenderThread(PlayManager playManager, String playerId, @NonNull VideoDecoder decoder, int frameRate) {
        this(playManager, playerId, decoder, frameRate, DEFAULT_TIMEOUT_MS);
    }

    /**
     * Called by StreamDispatcher.unregister and by run itself; clears running, drops queued
     * samples and releases the decoder.
     */
    @Override
    public void quit() {
        Log.i(TAG, "quit");
        running = false;
        sampleQueue.clear();
        decoder.stopAndRelease();
    }

    @Override
    public void run() {
        super.run();
        Log.i(TAG, "run");
        MediaSample sample = null;
        try {
            sample = sampleQueue.poll(firstSampleTimeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.w(TAG, "take first sample InterruptedException ", e);
            this.quit();
            return;
        }
        if (sample == null) {
            Log.w(TAG, "take first sample timeout ms:" + firstSampleTimeoutMs);
            this.quit();
            return;
        }
        while (running) {
            try {
                if (sample != null) {
                    if (sample.endOfStream) {
                        Log.i(TAG, "stopAndRelease");
                        this.quit();
                        return;
                    }
                    // Timestamp and flags are passed as 0, so the sample's own time and flags do
                    // not reach the codec.
                    boolean write = decoder.writeSample(sample.buffer, null, 0, 0);
                    Log.v(TAG, "playerId=" + playerId + ",writeSample=" + write + ",sample=" + sample.flags);
                    if (write) {
                        // 发射成功才拉下一帧
                        sample = null;
                    }
                } else {
                    // The poll does not block; on an empty queue the loop keeps cycling, and each
                    // pass is paced only by the up to 10 ms wait inside releaseOutputBuffer.
                    sample = sampleQueue.poll();
                }
                decoder.releaseOutputBuffer(true);
            } catch (VideoDecoder.DecodeException | Exception e) {
                if (ENABLED) {
                    Log.e(TAG, "MediaCodec decode error ", e);
                }
            }
        }
        Log.i(TAG, "run() end.");
    }

    @Override
    public void enqueue(MediaSample sample) {
        sampleQueue.add(sample);
    }

    public VideoRenderThread(PlayManager playManager, String playerId, @NonNull VideoDecoder decoder, int frameRate, int firstSampleTimeoutMs) {
        super(TAG + ":playerId=" + playerId);
        setPriority(Thread.NORM_PRIORITY);
        this.playerId = playerId;
        this.playManager = playManager;
        this.decoder = decoder;
        running = true;
        // With frameRate 25 this gives 40 ms; a frameRate of 0 throws ArithmeticException here.
        frameIntervalMs = 1000 / frameRate;
        this.firstSampleTimeoutMs = firstSampleTimeoutMs;
    }
}
