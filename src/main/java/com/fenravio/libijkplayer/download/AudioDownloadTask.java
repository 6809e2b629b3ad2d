/*
 * Copies the payload of each received frame into one file under the given directory until a
 * frame's timestamp reaches the target duration. onRecieve is the producer. It puts each frame
 * into a bounded queue of 12, and the first frame also starts one writer thread that runs run().
 * The writer takes frames in order and writes their bytes; on the first frame at or past the
 * target it sets stopped and ends. stop() sets the same flag from outside and interrupts the
 * writer, and the two threads share only the queue and the volatile flags.
 */
package com.fenravio.libijkplayer.download;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * AudioDownloadTask receives stream data and then processes and saves them.记录需要下载的音频流
 *
 */
public class AudioDownloadTask implements OnVideoDataCallback, Runnable {

    private static final String TAG = "SdDownAudioController_download";

    private static final String AUDIO_FILE_SUFFIX = "/db_raw_to_mkv_temp.g711a";
    private static final String TIMESTAMP_FILE_SUFFIX = "/db_raw_to_mkv_temp.timestamps";

    private File audioFile;

    private long startTimeStamp;
    /**
     * Timestamp of the frame that ended the recording, set by the writer; that frame itself is not
     * written.
     */
    private int endTimeStamp;

    private volatile boolean stopped = false;
    private volatile boolean running = false;

    private volatile Thread writerThread;

    private String directory = "";

    private final String VIDEO_FILE_SUFFIX = "/db_raw_to_mkv_temp.h265";

    private ArrayBlockingQueue<AvData> frameQueue;

    // 时间戳
    private long targetDuration;

    /**
     * duration must be in the same unit as the frame timestamps, since run() compares them
     * directly.
     */
    public AudioDownloadTask(int duration, String dir) {
        frameQueue = new ArrayBlockingQueue<>(12);
        this.targetDuration = duration;
        this.directory = dir;
    }

    /**
     * The writer is interrupted so that it does not keep waiting in take() for another frame.
     */
    public void stop() {
        stopped = true;
        Thread writer = writerThread;
        if (writer != null) {
            writer.interrupt();
        }
    }

    @Override
    public void onRecieve(String did, String monitorDid, MsgType what, AvData avData) {
        // put() blocks while 12 frames are waiting, holding the calling thread until the writer
        // takes one.
        if (!stopped) {
            try {
                frameQueue.put(avData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // running is never cleared, so a task starts at most one writer thread; the frame is
        // queued before the start, so the writer's first take() finds it.
        if (!running) {
            running = true;

            if (audioFile == null || !audioFile.isFile()) {
                audioFile = new File(directory + AUDIO_FILE_SUFFIX);
                Log.d(TAG, "start(),audioPath:" + directory + AUDIO_FILE_SUFFIX);
            }

            Log.e(TAG, "TIMESTEMP = " + avData.getTime_stamp());
            writerThread = new Thread(this);
            writerThread.start();
        }
    }

    @Override
    public void run() {
        FileOutputStream afos = null;

        try {
            // Opening the stream truncates any earlier file at that path; if opening fails, afos
            // stays null and the loop still drains frames without writing them.
            afos = new FileOutputStream(audioFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            while (!stopped) {
                AvData data = frameQueue.take();
                if (data != null) {
                    // With a target of 30000, a frame stamped 29980 is written and one stamped
                    // 30000 ends the loop; the cast to int keeps only the low 32 bits of the
                    // timestamp.
                    if (!((int) data.getTime_stamp() < targetDuration)) {
                        // 当前帧的时间戳达到目标时间，跳出循环，完成录像
                        stopped = true;
                        endTimeStamp = (int) data.getTime_stamp();
                    } else {
                        if (afos != null) {
                            afos.write(data.getData());
                        }
                    }
                }
            }
        } catch (InterruptedException | IOException e) {
            // take() throws InterruptedException when stop() interrupts it, which is how a
            // cancelled writer leaves the loop while waiting.
            e.printStackTrace();
        } finally {
            // A failed write or a cancel ends the writer too: later frames see stopped, and a put()
            // waiting on the full queue (on the SDK's packet pump) returns.
            stopped = true;
            frameQueue.clear();
            if (afos != null) {
                try {
                    afos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
