/*
 * Singleton that records live audio and video through a Decoder. startRecord builds a new decoder
 * and two bounded queues, opens the output with startRecording, sets the static recording flag and
 * starts a QueueFeeder and a DecodeWorker thread. Producers call enqueueVideo and enqueueAudio,
 * which queue only while recording. stopRecord clears the flag under a lock, drops the queues,
 * stops the decoder's recording and reports the path through callback. Fields are package-private
 * so the worker threads read and write them directly, and setWidth and setHeight take effect only
 * if called before startRecord.
 */
package com.fenravio.libijkplayer.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.jni.Decoder;
import com.fenravio.libijkplayer.listener.ProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

@Deprecated
public class RecorderHelper {
    /**
     * Replaced by startRecord and, on its own thread, by DecodeWorker for inactive decoders or
     * type 1 entries.
     */
    Decoder decoder;

    ByteBuffer inputBuffer;

    ByteBuffer extraBuffer;

    public String tag = "RecorderHelper";

    private Thread audioThread = null;
    private Thread videoThread = null;

    Context context;

    private ByteBuffer spareBuffer;

    private String recordPath;

    private String photoPath;

    public static RecorderHelper instance;

    private static final int DEFAULT_BUFFER_SIZE = 100000;

    /**
     * volatile so the worker threads see the change made by stopRecord or setRecording.
     */
    public static volatile boolean recording = false;

    ByteBuffer outputBuffer; // h.264解码buffer， 长度当首帧解码成功后才能确定buffer大小

    ByteBuffer pixelBuffer;// yuv像素数据

    /**
     * Passed to decoder.startRecording(...) in startRecord. Set through setWidth/setHeight, and overwritten by
     * DecodeWorker when decoded frames change size.
     */
    int width = -1, height = -1;

    /**
     * Offset into outputBuffer passed to decodeFrameToDirectBuffer; reset to 0 when the output
     * buffer is reallocated.
     */
    int frameOffset = 0;

    private final Object lock = new Object();
    /**
     * Passed to decoder.startRecording(...) in startRecord together with 25 and the frame size.
     */
    private int sampleRate = 16000;
    private int channels = 1;

    private int sampleBits = 16;
    /**
     * 0 outside a recording. Set from decoder.startRecording(...) in startRecord; DecodeWorker acts only on 1.
     */
    int recordType = 0;

    public ProgressListener callback;

    private boolean misRecord = false;

    /**
     * Bounded to 7500 entries by startRecord and set to null by stopRecord; a full queue blocks
     * enqueueVideo.
     */
    ArrayBlockingQueue<AvData> videoQueue;

    ArrayBlockingQueue<AvData> audioQueue;


    /**
     * 启动音视频解码线程
     */
    private void startThreads() {

        audioThread = new Thread(new QueueFeeder(this));

        videoThread = new Thread(new DecodeWorker(this));

        audioThread.start();
        videoThread.start();

    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * recordType is reset before the lock is taken, so DecodeWorker stops passing frames on even
     * before the stop completes. The lock makes the stop run once: a second call sees recording
     * false and returns.
     */
    public void stopRecord() {
        recordType = 0;

        Log.w(tag, "stopRecord  =" + recording);


        synchronized (lock) {
            if (!recording)
                return;

            recording = false;
            // Queues are emptied and dropped; the enqueue methods then skip their put because they
            // check for null.
            audioQueue.clear();
            videoQueue.clear();

            audioQueue = null;
            videoQueue = null;

            if (decoder != null && decoder.isActive()) {
                decoder.stopRecording();
                // The path is reported through onErrorCode(0, ...) only when decoder.isActive() was true.
                if (!misRecord && callback != null) {
                    callback.onErrorCode(0, recordPath);
                    recordPath = null;
                }
                Log.w(tag, "stopRecordv misrecord =" + recording);
                audioThread = null;
                videoThread = null;
            }

            if (extraBuffer != null) {
                extraBuffer = null;
            }
        }
    }

    public boolean isRecording() {

        return recording;
    }

    /**
     * Creates the singleton on first call; every call replaces its context, which startRecord and
     * DecodeWorker pass to new Decoder instances.
     */
    public static RecorderHelper getInstance(Context context) {
        if (RecorderHelper.instance == null) {

            RecorderHelper.instance = new RecorderHelper();

        }

        instance.context = context;

        return RecorderHelper.instance;
    }

    /**
     * 入队视频数据
     *
     * @param avDataEntity
     */

    public void enqueueVideo(AvData avDataEntity) {

        // The field is read once into a local, so a concurrent stopRecord that sets it to null
        // cannot affect the put after the check.
        ArrayBlockingQueue<AvData> queue = videoQueue;
        if (isRecording() && queue != null) {
            try {

                // put blocks the producer while the queue holds 7500 entries.
                queue.put(avDataEntity);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces the decoder and both queues, then opens mPath through decoder.startRecording(...) with 25 and
     * the audio and frame settings. Threads start only if decoder.isActive() is true.
     */
    public void startRecord(String mPath, ProgressListener callback) {

        this.callback = callback;

        Log.w(tag, "startRecord  =" + recording);


        recordPath = mPath;


        // Any previous decoder is released and replaced, so each recording starts on a new
        // Decoder.
        if (decoder != null) {
            decoder.release();
        }

        this.decoder = new Decoder(context, 4);
        decoder.setFormat(2);

        // Old queues are emptied and replaced, which discards entries left from an earlier
        // session.
        if (null != videoQueue) {
            videoQueue.clear();
            videoQueue = null;

        }

        if (null != audioQueue) {
            audioQueue.clear();
            audioQueue = null;
        }

        videoQueue = new ArrayBlockingQueue<AvData>(7500);
        audioQueue = new ArrayBlockingQueue<AvData>(7500);

        if (decoder != null && decoder.isActive()) {

            // width and height are the current fields: -1 unless set through setWidth/setHeight or
            // by an earlier decode.
            recordType = decoder.startRecording(mPath, 25, sampleRate, channels, sampleBits, width, height);

            Log.w(tag, "Support recode type " + recordType + "  mSampleRate :" + sampleRate + " mChannel : "
                    + channels + " mSampleBit: " + sampleBits);

            Log.w(tag, "Support recode type " + width + "  mHeight :" + height);

            if (recordType == 1) {
                // extraBuffer is non-null only if DecodeWorker copied a frame and no stopRecord
                // cleared it since; DecodeWorker sets pixelBuffer first, so pixelBuffer is
                // non-null here and its last picture becomes the first video frame.
                if (extraBuffer != null) {
                    extraBuffer = ensureBuffer(extraBuffer, pixelBuffer.capacity(), true);
                    extraBuffer.put(pixelBuffer);
                    pixelBuffer.rewind();
                    decoder.recordVideoFrame(extraBuffer.array());
                }
            }
            // The worker threads only run while recording is set
            setRecording(true);
            startThreads();
        }
        Log.w(tag, "startrecord misrecord =" + recording);

    }

    public void setRecording(boolean recording) {
        RecorderHelper.recording = recording;
    }

    /**
     * Same rules as PhotoHelper.ensureBuffer: at least 100000 bytes on first use, the exact size
     * on growth, outgrown direct buffers freed, reused buffers rewound.
     */
    final ByteBuffer ensureBuffer(ByteBuffer buffer, int capacity, boolean allocHeap) {
        if (buffer == null) {
            // First-run initialization.
            if (capacity < DEFAULT_BUFFER_SIZE) capacity = DEFAULT_BUFFER_SIZE;
            if (allocHeap) {
                return ByteBuffer.allocate(capacity);
            }
            return Decoder.allocDecodeBuffer(capacity);
        }

        if (buffer.capacity() < capacity) {
            // Need to re-allocate buffer.
            if (allocHeap) {
                return ByteBuffer.allocate(capacity);
            }
            if (decoder != null) {
                Decoder.freeDecodeBuffer(buffer);
            }

            return Decoder.allocDecodeBuffer(capacity);
        } else {
            // Existing buffer can be reused, just rewind and return.
            buffer.rewind();
            return buffer;
        }
    }

    /**
     * 入队audio数据
     *
     * @param avDataEntity
     */
    public void enqueueAudio(AvData avDataEntity) {
        ArrayBlockingQueue<AvData> queue = audioQueue;
        // Same local read as enqueueVideo; entries are dropped when not recording.
        if (isRecording() && queue != null) {
            try {
                queue.put(avDataEntity);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Drops pending audio without stopping the recording.
     */
    public void clearAudioQueue() {
        if (audioQueue != null) {
            audioQueue.clear();
        }
    }

    /**
     * Writes bm as PNG to f, then reports onErrorCode(1, photoPath) on success or onProgress(1)
     * when the open or write fails.
     */
    private void saveBitmap(File f, Bitmap bm) {
        if (f == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            if (null != callback) {
                callback.onErrorCode(1, photoPath);
            }
        } catch (FileNotFoundException e) {
            if (null != callback) {
                callback.onProgress(1);
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (null != callback) {
                callback.onProgress(1);
            }
            e.printStackTrace();
        }
    }

}
