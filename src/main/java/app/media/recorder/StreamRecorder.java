/*
 * Records a live video stream with its audio into a file. Video frames arrive through
 * queueVideoFrame, and raw audio goes through feedData into an AacEncoder whose encoded output
 * lands in a second queue. A FrameMuxerTask thread merges both queues into a MuxingRecorder.
 * updateExtraData must have stored parameter sets from a key frame before start, or start returns
 * without recording. stopRecording ends the loop, waits briefly for the thread, resets the timing
 * state, stops the muxer and requests a media scan of the output file.
 */
package app.media.recorder;

import android.content.Context;
import android.media.AudioRecord;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.jni.MuxingRecorder;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.audio.AacEncoder;
import com.fenravio.libijkplayer.mode.PlayType;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class StreamRecorder {
    private static final String LOG_TAG = "Recorder";
    //采样率
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL_CONFIG = 3;
    public static final int ENCODING = 2;

    private static final byte NAL_VPS = 0x40;
    private static final byte NAL_SPS = 0x42;
    private static final byte NAL_PPS = 0x44;
    private static final byte NAL_SEI = 0x4E;

    private static final byte[] START_CODE = new byte[]{0x00, 0x00, 0x00, 0x01};
    boolean recording = false;
    private String outputPath;
    private Context context;
    private String sourceName;
    long startVideoTs = -2001; // flag, -2001, mean first video not assigned as start
    /**
     * Timing state shared with FrameMuxerTask: the last fields hold the previous raw timestamps,
     * and the length fields hold the accumulated presentation times written to the muxer.
     */
    long lastVideoTs = 0;
    long videoLength = 0;
    long lastAudioTs = 0;
    long audioLength = 0;

    private Thread recordThread;

    MuxingRecorder muxer;
    public AacEncoder audioRecorder;
    
    /**
     * Each queue holds up to 7500 frames; once a queue is full, its producer blocks in put.
     */
    final ArrayBlockingQueue<AvData> videoQueue;
    final ArrayBlockingQueue<AvData> audioQueue;
    
    /**
     * A speed of 1 selects synchronized audio and video muxing in FrameMuxerTask, and any other
     * value writes video only with set gaps. The field is 0 until setSpeed is called, so an unset
     * speed takes the video-only path.
     */
    int speed;

    /**
     * Parameter-set bytes stored by updateExtraData and passed to the muxer at start; they are
     * kept across recordings.
     */
    private byte[] extraData = null;
    PlayType playType;

    @Nullable
    private RecorderListener listener;

    /**
     * Scans for four-byte start codes and copies each NAL unit whose header byte equals the VPS,
     * SPS, PPS or SEI constant, prefixed with a new start code. Units with any other header byte
     * are skipped until the next matching unit. A frame with no matching unit yields an empty
     * array, not null.
     */
    private byte[] extractHevcExtraData(AvData idrFrameData) {
        if (idrFrameData == null) {
            Log.e(LOG_TAG, "copyHevcExtraData, idrFrameData == null");
            return null;
        }
        byte[] result = null;
        byte[] data = idrFrameData.getData();
        if (data != null && data.length > 0) {
            List<Byte> temp = new LinkedList<>();
            boolean isInVPS = false;
            for (int i = 0; i < data.length - 5; i++) {
                // A match advances i by 4 in total, so the next pass lands on the header byte,
                // which the else branch then copies when the unit matches.
                if (Arrays.equals(Arrays.copyOfRange(data, i, i + 4), START_CODE)) {
                    isInVPS = (data[i+4] == NAL_VPS || data[i+4] == NAL_SPS || data[i+4] == NAL_PPS || data[i+4] == NAL_SEI);
                    if (isInVPS) {
                        temp.add((byte)0);
                        temp.add((byte)0);
                        temp.add((byte)0);
                        temp.add((byte)1);
                    }
                    i += 3;
                } else {
                    if (isInVPS) {
                        temp.add(data[i]);
                    }
                }
            }

            // convert back to byte[]
            byte[] buf = new byte[temp.size()];
            for (int i = 0; i < buf.length; i++) {
                buf[i] = temp.get(i);
            }
            result = buf;
        }
        else {
            Log.e(LOG_TAG, "copyHevcExtraData, byte array data is empty");
        }
        return result;
    }
    public StreamRecorder(Context context, String sourceName) {
        this.context = context;
        this.sourceName = sourceName;
        videoQueue = new ArrayBlockingQueue<>(7500);
        audioQueue = new ArrayBlockingQueue<>(7500);
    }

    public void startRecording(String path, PlayType type, int width, int height) {
        start(path, type, width, height, null);
    }

    /**
     * Raw audio reaches the encoder only while recording; its encoded output comes back through
     * RecorderFrameListener.
     */
    public void feedData(AvData data) {
        if (!recording) return;
        if (audioRecorder != null) {
            audioRecorder.enqueue(data);
        }
    }

    public String stopRecording() {
        // Clearing the flag first lets FrameMuxerTask drain what is queued. The join waits at most
        // 500 ms, after which cleanup goes on whether or not the thread has ended.
        recording = false;
        long start = System.currentTimeMillis();
        com.garviza.foundation.logger.Log.d(LOG_TAG, "stopRecorder, begin join");
        if (recordThread != null) {
            try {
                recordThread.join(500);
                long end = System.currentTimeMillis();
                com.garviza.foundation.logger.Log.d(LOG_TAG, "stopRecorder, joined, elapsed="+ (end-start));
            } catch (InterruptedException e) {
                com.garviza.foundation.logger.Log.e(LOG_TAG, "recorder interrupted", e);
            }
        }
        com.garviza.foundation.logger.Log.w(LOG_TAG, "stopRecorder, record stat: begin=" + startVideoTs + ",vLen=" + videoLength + ",aLen=" + audioLength + ",vLast=" + lastVideoTs + ",aLast=" + lastAudioTs);
        PeckerReporter.reportRecording(playType.name(), String.valueOf(videoLength), String.valueOf(audioLength), String.valueOf(startVideoTs));
        // Timing fields go back to the sentinel and zero so the next session starts fresh; start
        // resets them again before the thread runs.
        startVideoTs = -2001;
        videoLength = 0;
        lastVideoTs = 0;
        audioLength = 0;
        lastAudioTs = 0;
        if (muxer != null) {
            muxer.stopRecord();
            muxer = null;
        } else {
            com.garviza.foundation.logger.Log.e(LOG_TAG, "stopRecorder, but is already null");
        }
        listener = null;
        recordThread = null;
        if (audioRecorder != null) {
            audioRecorder.clearQueue();
            audioRecorder.stop();
        }
        clearQueues();

        // outputPath is set in start before its checks, so a path is scanned and returned even
        // after a start that failed.
        if (outputPath != null) {
            Media mediaToScan = new Media(Uri.fromFile(new File(outputPath)));
            mediaToScan.setMediaType(MediaType.RECORD);
            MediaPlayerController.getInstance(context)
                    .broadcastMediaScan(mediaToScan);
        } else {
            com.garviza.foundation.logger.Log.e(LOG_TAG, "stopRecorder, path == null");
        }
        return outputPath;
    }

    public void start(String path, PlayType type, int width, int height, @Nullable RecorderListener recorderListener) {
        Log.w(LOG_TAG, "startRecorder playType=" + type + ",w=" + width + ",h=" + height);
        listener = recorderListener;
        outputPath = path;
        playType = type;
        // A new encoder and muxer are made on every call before the extra-data check, so a failed
        // start still leaves them assigned while recording stays false.
        audioRecorder = new AacEncoder(SAMPLE_RATE, CHANNEL_CONFIG, AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, ENCODING));
        audioRecorder.setListener(new RecorderFrameListener(this));
        muxer = new MuxingRecorder();

        // the muxer needs the codec extra data captured beforehand from a key frame
        if (extraData == null) {
            Log.e(LOG_TAG, "record failed, extra data == null");
            return;
        }

        // Takes the path, height, width, two fixed values and the stored extra data with its
        // length. Any nonzero return aborts before the encoder starts.
        int ret = muxer.startRecord(outputPath, height, width, 2, 16000, extraData, extraData.length);
        if (ret != 0) {
            Log.e(LOG_TAG, "record failed");
            return;
        }
        audioRecorder.start();
        recording = true;
        startVideoTs = -2001;
        videoLength = 0;
        lastVideoTs = 0;
        audioLength = 0;
        lastAudioTs = 0;
        // Clears the queues and the encoder's queue, so frames left from an earlier session are
        // not written by the new thread.
        clearQueues();
        Log.i(LOG_TAG, "startRecorder, start success");
        recordThread = new Thread(new FrameMuxerTask(this, playType));
        recordThread.start();
    }

    public boolean isRecording() {
        return recording;
    }

    void notifyListener(long progress) {
        // Reads the listener once into a local, so a stopRecording that nulls the field between
        // the check and the call cannot cause a call on null.
        RecorderListener current = this.listener;
        if (null != current) {
            current.onProgress(this, progress);
        }
    }
    public void setSpeed(int speed) {
        Log.i(LOG_TAG, "setSpeed SPEED ="+speed);
        this.speed = speed;
    }
    public void clearQueues() {
        this.videoQueue.clear();
        this.audioQueue.clear();
        if (audioRecorder != null) {
            audioRecorder.clearQueue();
        }
    }
    public interface RecorderListener {
        void onProgress(@NonNull StreamRecorder recorder, long progress);
    }

    public void queueVideoFrame(AvData videoFrame) {
        // Frames are dropped unless recording; put blocks while the queue holds 7500 frames.
        if (!recording) return;
        try {
            videoQueue.put(videoFrame);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when new parameter sets were stored, and otherwise whether any were stored
     * earlier. A frame with no matching units yields an empty array, which replaces the stored
     * data and returns true.
     */
    public boolean updateExtraData(AvData videoFrame) {
        byte[] data = extractHevcExtraData(videoFrame);
        if(data!=null && !Arrays.equals(data, extraData)) {
            extraData = data;
            return true;
        } 
        return extraData!=null;
    }
}
