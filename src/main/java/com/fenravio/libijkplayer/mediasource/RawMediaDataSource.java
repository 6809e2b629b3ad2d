/*
 * Feeds a sequential byte stream to ijkplayer through IMediaDataSource. One thread queues AvData
 * frames with putAvData, and the player's readAt calls copy them out frame by frame, ignoring the
 * requested position. When a new frame starts, readAt may sleep so that frames asking for speed
 * control keep to the device frame rate. It also adds the gap between timestamps to a running
 * total that getTotalDuration returns. cleanAvData drops the queued frames and the total, and
 * makes reads return 0 until new data arrives.
 */
package com.fenravio.libijkplayer.mediasource;

import android.os.SystemClock;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.utils.device.ProductFeature;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawMediaDataSource implements IMediaDataSource {

    public final static boolean DEBUG_ENABLED = false;
    private static final String TAG = "RawMediaDataSource";

    /**
     * 从帧间隔中扣除的毫秒数
     */
    private final static int FRAME_MARGIN = 4;
    /**
     * The queue is unbounded, so offer never rejects a frame.
     */
    BlockingQueue<AvData> avQueue;
    private volatile AvData currentFrame;
    private volatile long lastTimestamp = 0;
    private long timeOffset = 0;

    /**
     * Counts the bytes of currentFrame already copied out; once it reaches the frame size, the
     * next read fetches a new frame.
     */
    private final AtomicInteger bytesReadInFrame = new AtomicInteger(0);
    public boolean ready = false;

    long lastFrameTime = 0;
    int frameGap = 0;


    public RawMediaDataSource() {
        Log.d(TAG, "<init>");
        avQueue = new LinkedBlockingQueue<>();
        if (ProductFeature.get().deviceFrameRate() != 0) {
            // Example: 25 fps gives 1000/25 - 4 = 36 ms between paced frames. A rate of 0 leaves
            // frameGap at 0, which turns pacing off.
            frameGap = 1000 / ProductFeature.get().deviceFrameRate() - FRAME_MARGIN;
            Log.i(TAG, "初始化帧间隔 frameGap =" + frameGap);
        }
    }


    public void putAvData(AvData avData) {
        ready = true;
        try {
            avQueue.offer(avData);
        } catch (Exception e) {
            Log.e(TAG, "putAvData, ex", e);
        }
    }

    /**
     * 返回累计的播放总长度
     *
     * @return
     */
    public long getTotalDuration() {
        return timeOffset;
    }

    @Override
    public void close() {
        Log.d(TAG, "close");
    }

    @Override
    public long getSize() {
        Log.d(TAG, "getSize");
        // -1 reports an unknown length.
        return -1;
    }

    @Override
    public int readAt(long postion, byte[] buffer, int offset, int size) {
        // Returns 0 bytes until the first putAvData, and again after cleanAvData.
        if (!ready)
            return 0;
        if (currentFrame == null || bytesReadInFrame.get() >= currentFrame.getSize()) {   // frame finished
            // Does not block; with an empty queue currentFrame becomes null and the read returns
            // 0.
            currentFrame = avQueue.poll();
            if (currentFrame != null && currentFrame.getNeedToControlSpeed() == AvData.NEED_TO_CONTROL_SPEED) {
                // 仅在 frameGap 介于 1ms 到 99ms 之间时控制速度
                if (frameGap > 0 && frameGap < 100) {
                    if (lastFrameTime != 0) {
                        long thisGap = System.currentTimeMillis() - lastFrameTime;
                        // Example with frameGap 36: if 20 ms have passed since the last paced
                        // frame, it sleeps 16 ms; at 50 ms, or if the clock went backwards, it
                        // only logs.
                        if (thisGap < 0 || thisGap > frameGap) {
                            Log.e(TAG, "此次延迟为" + thisGap);
                        } else {
                            SystemClock.sleep(frameGap - thisGap);
                        }
                    }
                    lastFrameTime = System.currentTimeMillis();
                }
            }

            bytesReadInFrame.set(0);
            if (currentFrame != null) {
                long timestamp = currentFrame.getTime_stamp();
                // 时间戳跳变超出 int 范围时按 32 位值处理
                if (timestamp - lastTimestamp > Integer.MAX_VALUE || timestamp - lastTimestamp < Integer.MIN_VALUE) {
                    // The cast keeps the low 32 bits as a signed int, and the delta below is taken
                    // from that value.
                    timestamp = (int) timestamp;
                }
                // The first frame, when lastTimestamp is 0, adds nothing, and a backwards step
                // adds 0 rather than shrinking the total; for example, 1000 followed by 1040 adds
                // 40.
                long delta = lastTimestamp != 0 ? Math.max(0, timestamp - lastTimestamp) : 0;
                lastTimestamp = timestamp;
                timeOffset += delta;
            }
        }

        if (currentFrame != null) {
            // Copies no more than what remains of the frame, and the counter update lets the next
            // call continue from that point.
            size = Math.min(currentFrame.getSize() - bytesReadInFrame.get(), size - offset);
            System.arraycopy(currentFrame.getData(), bytesReadInFrame.get(), buffer, offset, size);
            bytesReadInFrame.set(bytesReadInFrame.get() + size);
            return size;
        } else {
            return 0;
        }
    }

    public void cleanAvData() {
        ready = false;
        timeOffset = 0;
        try {
            avQueue.clear();
        } catch (Exception e) {
            Log.e(TAG, "cleanAvData, ex", e);
        }
    }
}
