/*
 * Writes the raw payloads of audio frames from a recording download into one temporary file under
 * BASE_PATH. put feeds a bounded queue. start launches a worker thread that takes frames from the
 * queue and appends each one until a frame's timestamp passes timestampEnd. Both put and start do
 * nothing unless the static canStart flag is set. The file path is fixed on the first start call,
 * so BASE_PATH and the end time need to be set before it.
 */
package com.velravik.sdk.device.helper;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

//录像下载单独处理视频录像audio数据
public class DownAudioHelper implements Runnable {
    private static final String TAG = "DownloadHelper";
    private static final String TEMP_FILE_NAME = "/db_raw_to_mkv_temp.g711a";
    /**
     * Static, so one flag gates every instance: put and start both check it, and the worker sets
     * it back to false after the last frame.
     */
    public static boolean canStart;
    private ArrayBlockingQueue<AvData> dataQueue;//依次从dataQueue里取出数据进行处理
    private volatile boolean running = false;
    private File tempFile;
    private long timestampEnd;
    private long timestampStart;

    public static String BASE_PATH;

    /**
     * 存放数据
     *
     * @param data
     */
    public void put(AvData data) {
        // Blocks the caller while the 12-slot queue is full. Frames are dropped silently before
        // start has created the queue, or while canStart is false. A frame is also lost if the
        // caller is interrupted while waiting.
        if (dataQueue != null && canStart) {
            try {
                dataQueue.put(data);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void run() {
        Log.d(TAG, "run(),DownAudioHelper");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        while (running) {
            try {
                // take blocks until a frame arrives; if interrupted, the exception is printed and
                // the loop waits again.
                AvData data = dataQueue.take();
                Log.d(TAG, "run(),timestampEnd:" + timestampEnd + ",data.getTime_stamp():" + data.getTime_stamp() + ",DownAudioHelper");
                //只录制下载区间内的视频的音频
                if (data.getTime_stamp() <= timestampEnd) {
                    if (fos != null && data != null) {
                        fos.write(data.getData());
                    }
                } else {
                    //录制结束
                    running = false;
                    canStart = false;
                    // Frames already queued behind the first late frame are thrown away, and with
                    // canStart now false, put ignores any new ones.
                    dataQueue.clear();
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Runs however the loop ended; if the file failed to open, nothing was written and nothing
        // is closed.
        if (fos != null) {
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置音频下载截止时间
     *
     * @param timestampEnd
     */
    public void setTimestampEnd(long timestampEnd) {
        this.timestampEnd = timestampEnd;
    }

    /**
     * 开始存放音频数据
     */
    public void start() {

        if (dataQueue == null) {
            // Capacity 12: put blocks once 12 frames are waiting to be written.
            dataQueue = new ArrayBlockingQueue<>(12);
        }

        if (tempFile == null) {
            // Built only once, so a later change to BASE_PATH does not move this helper's file.
            tempFile = new File(BASE_PATH + TEMP_FILE_NAME);
        }

        // The running check stops a second call from launching another worker while one is active.
        if (!running && canStart) {
            Log.d(TAG, "start(),DownAudioHelper");
            running = true;
            new Thread(this).start();
        }
    }
}
