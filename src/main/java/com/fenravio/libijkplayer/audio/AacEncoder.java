/*
 * enqueue queues PCM only while running. start launches a worker that configures an AAC-LC
 * MediaCodec, then loops: poll one PCM frame, feed it to the codec, and drain every ready output
 * buffer to the listener. stop clears the flag and interrupts the worker, which leaves the loop
 * and stops and releases the codec on its own thread. If the codec cannot be set up, the worker
 * logs, empties the queue and ends with running false, so later enqueue calls drop their data.
 */
package com.fenravio.libijkplayer.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Encodes the PCM frames of a recording to AAC with the platform's MediaCodec on a thread of its
 * own. Each encoded frame keeps the time stamp of the PCM frame it came from and goes to the
 * listener.
 */
public class AacEncoder {
    private static final String TAG = "AacEncoder";

    public interface EncodedDataListener {
        void onEncodedData(AvData data);
    }

    private final int sampleRate;
    private final int channelCount;
    private final int bufferSize;
    private final LinkedBlockingQueue<AvData> pcmQueue = new LinkedBlockingQueue<>();
    private EncodedDataListener listener;
    private volatile boolean running;
    private Thread worker;

    public AacEncoder(int sampleRate, int channelConfig, int bufferSize) {
        this.sampleRate = sampleRate;
        // Only CHANNEL_IN_STEREO counts as two channels; any other config is encoded as mono.
        this.channelCount = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        // The input size is at least 2048 bytes, so a bufferSize of 640 becomes 2048.
        this.bufferSize = Math.max(bufferSize, 2048);
    }

    public void setListener(EncodedDataListener listener) {
        this.listener = listener;
    }

    public void enqueue(AvData pcm) {
        if (running) {
            pcmQueue.offer(pcm);
        }
    }

    public void clearQueue() {
        pcmQueue.clear();
    }

    /**
     * Synchronized with stop so the flag and the worker field change together; a second start
     * while running does nothing.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(this::encodeLoop, TAG);
        worker.start();
    }

    public synchronized void stop() {
        running = false;
        if (worker != null) {
            // The interrupt wakes the worker out of its poll so it need not wait out the 50 ms
            // timeout; queued PCM stays until clearQueue.
            worker.interrupt();
            worker = null;
        }
    }

    private void encodeLoop() {
        MediaCodec codec = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            // Any setup failure ends the worker here; the recording goes on without audio.
            Log.e(TAG, "no AAC encoder, audio is left out of the recording", e);
            if (codec != null) {
                codec.release();
            }
            running = false;
            pcmQueue.clear();
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            AvData pcm;
            try {
                // The 50 ms timeout lets the loop recheck running and drain output even when no
                // PCM arrives.
                pcm = pcmQueue.poll(50, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (pcm != null && pcm.getData() != null) {
                // Waits up to 10 ms (10000 µs) for an input buffer; if none comes free, this PCM
                // frame is dropped.
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    ByteBuffer input = codec.getInputBuffer(in);
                    // Copies at most what the input buffer can hold, so a longer frame is cut
                    // short.
                    int length = Math.min(input.remaining(), pcm.getData().length);
                    input.put(pcm.getData(), 0, length);
                    // The time stamp is multiplied by 1000 for the codec and divided by 1000 on
                    // output, so a stamp of 1500 goes in as 1500000 and comes back as 1500.
                    codec.queueInputBuffer(in, 0, length, pcm.getTime_stamp() * 1000, 0);
                }
            }
            int out;
            // A timeout of 0 drains only buffers that are already ready; any negative result ends
            // the drain until the next pass.
            while ((out = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                // Empty buffers and codec-config buffers are skipped, so only encoded audio frames
                // reach the listener.
                if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    byte[] aac = new byte[info.size];
                    ByteBuffer output = codec.getOutputBuffer(out);
                    output.position(info.offset);
                    output.get(aac);
                    AvData frame = new AvData();
                    frame.setData(aac);
                    frame.setSize(aac.length);
                    frame.setTime_stamp(info.presentationTimeUs / 1000);
                    frame.setData_code(DataCode.AAC);
                    EncodedDataListener target = listener;
                    if (target != null) {
                        target.onEncodedData(frame);
                    }
                }
                // Every dequeued buffer is released, skipped or not, so the codec keeps output
                // buffers to fill.
                codec.releaseOutputBuffer(out, false);
            }
        }
        // Reached after stop or an interrupt; the codec is stopped and released on the thread that
        // created it.
        codec.stop();
        codec.release();
    }
}
