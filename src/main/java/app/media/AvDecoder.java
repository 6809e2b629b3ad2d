package app.media;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Decodes the video frames handed to it on a thread of its own with the vendor Decoder and hands
 * every picture, as ARGB_8888 pixels, to the decoded-data callback with the frame's time stamp.
 */
public class AvDecoder {
    private static final String TAG = "AvDecoder";
    private final Decoder decoder;
    private final LinkedBlockingQueue<AvData> frames = new LinkedBlockingQueue<>();
    private volatile OnDecodedDataCallback callback;
    private volatile boolean running;
    private boolean decodeToBuffer;
    private Thread worker;

    public AvDecoder(Context context, int decoderType) {
        decoder = new Decoder(context, decoderType);
    }

    public void setDecodeToBuffer(boolean decodeToBuffer) {
        this.decodeToBuffer = decodeToBuffer;
    }

    public void setOnDecodedDataCallback(OnDecodedDataCallback callback) {
        this.callback = callback;
    }

    public synchronized void startDecode() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(this::decodeLoop, TAG);
        worker.start();
    }

    /**
     * Queues one frame of the device's stream; frames are dropped until startDecode().
     */
    public void onDistributeAvData(String deviceId, AvData avData) {
        if (running && avData != null) {
            frames.offer(avData);
        }
    }

    public synchronized void release() {
        running = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        frames.clear();
        decoder.release();
    }

    private void decodeLoop() {
        ByteBuffer input = null;
        int format = 0;
        while (running) {
            AvData frame;
            try {
                frame = frames.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (frame == null || frame.getData() == null) {
                continue;
            }
            int frameFormat = frame.getData_code() == DataCode.H264 ? 1 : 2;
            if (frameFormat != format) {
                format = frameFormat;
                decoder.setFormat(format);
            }
            int size = frame.getData().length;
            if (input == null || input.capacity() < size) {
                input = ByteBuffer.allocateDirect(size);
            }
            input.clear();
            input.put(frame.getData());
            decoder.consumeNalUnitsFromDirectBuffer(input, size, frame.getTime_stamp(), false);
            if (!decoder.isFrameReady() || !decodeToBuffer) {
                continue;
            }
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            ByteBuffer picture = ByteBuffer.allocateDirect(width * height * 4);
            decoder.copyFrameDataToRGB(picture);
            OnDecodedDataCallback target = callback;
            if (target != null) {
                target.onDecodedData(frame.getCh_no(), frame.getTime_stamp(), frame.getKey_frame(), 0, picture, width, height);
            }
        }
        Log.d(TAG, "decode loop ended");
    }
}
