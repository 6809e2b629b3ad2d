/*
 * Paces rendering on its own thread. Each non-empty byte array taken from the queue triggers one
 * decoder.renderFrameToSurface call, and the loop sleeps so iterations are spaced about 50 ms
 * apart. The array's contents are not passed on; they only signal that a frame is due. requestStop
 * ends the loop by queuing an empty array that wakes the blocking take, and isActive reports
 * whether run is still going.
 */
package app.player.render;

import android.util.Log;

import com.garviza.huawei.remote.mediacontrol.PlayManager;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;

class FrameTransformThread extends Thread {
    private static final String TAG = "FrameTransformThread";
    private static final int FRAME_INTERVAL_MS = 50;
    private static final int QUEUE_TIMEOUT_MS = 15_000;
    private final LinkedBlockingDeque<byte[]> frameQueue = new LinkedBlockingDeque<>();
    private boolean running;
    private final Decoder decoder;
    private final PlayManager playManager;
    private final String playerId;
    private final FFmpegRenderThread renderThread;
    private ByteBuffer scratchBuffer;
    private volatile boolean active;

    public FrameTransformThread(PlayManager playManager, FFmpegRenderThread renderThread, Decoder decoder, String playerId) {
        this.decoder = decoder;
        this.playManager = playManager;
        this.playerId = playerId;
        this.renderThread = renderThread;
    }

    public void enqueueFrame(byte[] frameData) {
        frameQueue.add(frameData);
    }

    /**
     * Because run sets running to true itself, a stop requested before the thread starts takes
     * effect only through the empty array left in the queue.
     */
    public void requestStop() {
        this.running = false;
        this.active = false;
        frameQueue.clear();
        // 空帧用于唤醒阻塞中的 take()
        frameQueue.add(new byte[0]);
    }

    @Override
    public void run() {
        super.run();
        running = true;
        active = true;

        byte[] rawFrame;
        long lastTime = 0;
        while (running) {
            try {
                rawFrame = frameQueue.take();
                if (rawFrame == null || rawFrame.length == 0) {
                    break;
                }

                long startTime = System.currentTimeMillis();
                decoder.renderFrameToSurface();
                long endTime = System.currentTimeMillis();

                // Example: a 12 ms render sleeps 38 ms; the first frame never sleeps because
                // lastTime is still 0.
                long sleepTime = FRAME_INTERVAL_MS - (endTime - startTime);
                if (sleepTime > 0 && lastTime != 0) {
                    try {
                        sleep(sleepTime);
                    } catch (InterruptedException ignored) {
                    }
                }
                lastTime = endTime;

            } catch (InterruptedException e) {
                break;
            }
        }
        Log.d(TAG, "done");
        frameQueue.clear();
        active = false;
    }

    private void onSendPacketError(int errorCode) {
        decoder.release();
        Log.i(TAG, "onSendPacketError errCode=" + errorCode);
        requestStop();
        renderThread.quit();
        playManager.onPlayErrorAndRetry(playerId, errorCode);
    }

    public boolean isActive() {
        return active;
    }
}
