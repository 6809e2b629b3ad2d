/*
 * Decodes one channel's frames on a worker thread and records the channel to a file on command.
 * Frames enter through onDistributeAvData into a deque, and the oldest is dropped past the latency
 * mode's limit. The worker started by start() polls the deque and switches the decoder between
 * H.264 and H.265 as the frames say. It feeds each frame through a reused direct buffer, and when
 * a picture is ready and decoding is on, copies it into a new buffer for the callback. Decode
 * failures reach the callback with a negative code. release() stops and joins the worker before
 * freeing the decoder.
 */
package media.engine.base.decode;

import android.content.Context;
import android.os.Build;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * The decoder of one channel of a device's stream: decodes the frames handed to it on a thread
 * of its own with the vendor Decoder and gives each picture (ARGB_8888) to the decoded-data
 * callback as (channel, time stamp, width, height, picture, byte size, error code). It also
 * records the channel to an MP4 file on the record commands.
 */
public class AvDecoder implements OnRecordCmdCallback {
    private static final String TAG = "AvDecoder";
    /** Latency mode 0 keeps only this many frames waiting; the others keep NORMAL_QUEUE. */
    static final int LOW_LATENCY_QUEUE = 2;
    /**
     * Example: under NORMAL_QUEUE, a 31st waiting frame pushes out the oldest one.
     */
    static final int NORMAL_QUEUE = 30;

    private final Decoder decoder;
    private final int channel;
    /**
     * Filled on the caller's thread and drained by the worker thread.
     */
    private final LinkedBlockingDeque<AvData> frames = new LinkedBlockingDeque<>();
    /**
     * The volatile fields are written from caller threads and read by the worker on each frame, so
     * a change takes effect from the next frame.
     */
    private volatile OnDecodedDataCallback callback;
    private volatile boolean decodeEnabled = true;
    private volatile boolean recording;
    private volatile int queueLimit = NORMAL_QUEUE;
    private volatile boolean running;
    /**
     * Only touched inside the synchronized start and release.
     */
    private Thread worker;

    public AvDecoder(Context context, int channel) {
        this.channel = channel;
        this.decoder = new Decoder(context, Decoder.DEFAULT_DECODER_TYPE);
    }

    public void setOnDecodedDataCallback(OnDecodedDataCallback callback) {
        this.callback = callback;
    }

    /** Without decoding, the frames only go to a running recording. */
    public void setDecodeEnabled(boolean decodeEnabled) {
        this.decodeEnabled = decodeEnabled;
    }

    /** 0 is low latency: old frames are dropped so that the picture stays current. */
    public void setLatencyMode(int mode) {
        // A lower limit means fewer frames waiting, and so less delay between a frame's arrival
        // and its picture, at the cost of dropped frames.
        queueLimit = mode == 0 ? LOW_LATENCY_QUEUE : NORMAL_QUEUE;
    }

    /** The size of the recorded pictures; 0 keeps the stream's size. */
    public void setOutputOptions(int width, int height, int mode) {
        // Width and height go straight to the decoder; mode is only logged.
        decoder.setFrameWidth(width);
        decoder.setFrameHeight(height);
        Log.d(TAG, "setOutputOptions, ch=" + channel + ", " + width + "x" + height + ", mode=" + mode);
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        // Set before the thread starts, so its loop condition sees true.
        running = true;
        worker = new Thread(this::decodeLoop, TAG + "#" + channel);
        worker.start();
    }

    /** Queues one frame; until start() frames are dropped. */
    public void onDistributeAvData(String deviceId, AvData avData) {
        // Frames arriving before start() or after release() are ignored.
        if (!running || avData == null) {
            return;
        }
        frames.offerLast(avData);
        // Trimmed from the front, so the frame just added always stays.
        while (frames.size() > queueLimit) {
            frames.pollFirst();
        }
    }

    public synchronized void release() {
        // Clearing running ends the loop at its next check, and the interrupt wakes a poll that
        // may wait up to 100 ms. The join ensures the worker is no longer using the decoder when
        // decoder.release() runs below.
        running = false;
        if (worker != null) {
            worker.interrupt();
            joinWorker(worker);
            worker = null;
        }
        frames.clear();
        // A recording still running is stopped before the decoder is freed.
        onStopRecord();
        decoder.release();
    }

    @Override
    public void onStartRecord(String fileName, int channel, int recordType) {
        // Recording needs a stream format, which the worker sets from incoming frames; a negative
        // format means none has been seen yet.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || decoder.getFormat() < 0) {
            Log.w(TAG, "onStartRecord, no stream format yet, ch=" + channel);
            return;
        }
        Log.i(TAG, "onStartRecord, ch=" + channel + ", type=" + recordType);
        int ret = decoder.startRecording(fileName, 0, 1, 0, 0, decoder.getDecoderType(), decoder.getFormat());
        // Only a non-negative result counts as started; otherwise recording stays false, so audio
        // and stop calls leave the decoder alone.
        recording = ret >= 0;
    }

    @Override
    public void onStopRecord() {
        // Does nothing unless a recording was started, so release() can call it every time.
        if (recording && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            recording = false;
            decoder.stopRecording();
        }
    }

    @Override
    public void onAudioDataReceive(String deviceId, MsgType msgType, AvData data) {
        // Audio goes to the decoder only while recording; it is never queued or decoded.
        if (recording && data != null && data.getData() != null) {
            decoder.recordAudioFrame(data.getData());
        }
    }

    /**
     * Joining from the worker itself is skipped, since a thread waiting on its own end would wait
     * forever. Otherwise this waits until the thread ends even through interrupts, then restores
     * the interrupt flag so the caller still sees it.
     */
    private static void joinWorker(Thread thread) {
        if (thread == Thread.currentThread()) {
            return;
        }
        boolean interrupted = false;
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void decodeLoop() {
        ByteBuffer input = null;
        while (running) {
            AvData frame;
            try {
                // The timed poll rechecks running at least every 100 ms even with no frames, and
                // an interrupt ends the loop.
                frame = frames.pollFirst(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            // A frame is skipped when it has no data or when neither decoding nor recording wants
            // it. With decoding off and a recording running, frames still go through the decoder.
            if (frame == null || frame.getData() == null || (!decodeEnabled && !recording)) {
                continue;
            }
            // Any data code other than H265 is treated as H.264, and the decoder's format is
            // changed only when it differs.
            int format = frame.getData_code() == DataCode.H265 ? Decoder.FORMAT_H265 : Decoder.FORMAT_H264;
            if (format != decoder.getFormat()) {
                decoder.setFormat(format);
            }
            int size = frame.getData().length;
            // The direct buffer is reused and grows only for a bigger frame: frames of 5000 and
            // then 3000 bytes share one 5000-byte buffer, and size tells the decoder how many
            // bytes are valid.
            if (input == null || input.capacity() < size) {
                input = ByteBuffer.allocateDirect(size);
            }
            input.clear();
            input.put(frame.getData());
            int ret = decoder.consumeNalUnitsFromDirectBuffer(input, size, frame.getTime_stamp(), false);
            // Read once, so all calls for one frame go to the same callback even if it is replaced
            // meanwhile.
            OnDecodedDataCallback target = callback;
            if (ret < 0) {
                if (target != null) {
                    // A failed frame reaches the callback with no picture, zero sizes and the
                    // decoder's return value as the error code.
                    target.onDecodedData(channel, frame.getTime_stamp(), 0, 0, null, 0, ret);
                }
                continue;
            }
            // With decoding off, the frame has served only the recording.
            if (!decodeEnabled || target == null || !decoder.isFrameReady()) {
                continue;
            }
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            // A new buffer for each picture, at 4 bytes per pixel, so the callback can keep it:
            // 640 × 360 gives 921600 bytes.
            ByteBuffer picture = ByteBuffer.allocateDirect(width * height * 4);
            decoder.copyFrameDataToRGB(picture);
            target.onDecodedData(channel, frame.getTime_stamp(), width, height, picture, width * height * 4, 0);
        }
        Log.d(TAG, "decode loop ended, ch=" + channel);
    }
}
