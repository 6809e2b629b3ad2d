/*
 * Writes downloaded recording frames to two temp files under dirPath on a background thread. Each
 * frame's raw bytes are appended to a video file, and its timestamp goes to a side file as four
 * little-endian bytes. start2 sets up the files and a 12-slot queue, and starts the thread only
 * when the static enabled flag is set and no thread is running. The thread stops once a frame's
 * timestamp passes the value given to setEndTimestamp; if a download callback is set, it then
 * clears the queue and calls the callback with 0. enabled and dirPath are static, so every
 * instance shares them.
 */
package com.velravik.video.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.callback.DownDataCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;

/**
 * 录像下载数据写入磁盘（视频存储为h265格式）
 */
public class DownloadWriter implements Runnable {
    private static final String logTag = "f";
    private ArrayBlockingQueue<AvData> dataQueue;

    /*保存线程开关，false为停止*/
    private boolean running=false;
    /**
     * Shared by all instances: while it is false, enqueue drops frames and start2 starts no
     * thread. The writer thread sets it false on a write error, or on passing the end timestamp
     * when a callback is set.
     */
    public static boolean enabled = false;

    /*异步执行器*/
    private ExecutorService executor;

    private static final String AUDIO_TEMP_FILE = "/db_raw_to_mkv_temp.g711a";
    private static final String TIMESTAMP_TEMP_FILE = "/db_raw_to_mkv_temp.timestamps";

    private File videoFile;
    private File timestampFile;

    /**
     * Directory prefix that start2 joins to the temp file names when it builds the two files.
     */
    public static String dirPath;
    /**
     * Files are rebuilt only when missing or not regular files, so calling this before every frame
     * reuses them; a thread starts again only after running has gone back to false.
     */
    public void start2(){
        if (videoFile == null || !videoFile.isFile()) {
            videoFile = new File(dirPath + videoTempPath);
            Log.d(logTag,"start(),videoPath:"+(dirPath + videoTempPath));
        }
        if (timestampFile == null || !timestampFile.isFile()) {
            timestampFile = new File(dirPath + TIMESTAMP_TEMP_FILE);
            Log.d(logTag,"start(),timePath:"+(dirPath + TIMESTAMP_TEMP_FILE));
        }
        if (dataQueue == null) {
            // With a capacity of 12, enqueue blocks the producing thread whenever the writer falls
            // 12 frames behind.
            dataQueue = new ArrayBlockingQueue<>(12);
        }

        if (!running && enabled) {
            Log.i(logTag,"start()");
            running = true;
            new Thread(this).start();
        }
    }

    private long endTimestamp;
    private final String videoTempPath = "/db_raw_to_mkv_temp.h265";
    private long lastTimestamp;
    private DownDataCallback downDataCallback;
    public DownloadWriter() {
    }

    @Override
    public void run() {
        Log.i(logTag,"run(),DownloadHelper");
        FileOutputStream videoFOS = null;
        FileOutputStream timestampFOS = null;
        byte[] bytes;
        // If a stream fails to open it stays null and its writes are skipped, but the loop still
        // drains the queue.
        try {
            timestampFOS = new FileOutputStream(timestampFile);
            videoFOS = new FileOutputStream(videoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        while (running) {
            if (dataQueue != null) {
                try {
                    // take blocks until a frame arrives, so the loop waits rather than spinning on
                    // an empty queue.
                    AvData data = dataQueue.take();
                    Log.d(logTag, "run(),timestampEnd:"+endTimestamp +",data.getTime_stamp():" +data.getTime_stamp()+ ",DownAudioHelper" );
                    // A frame later than the end timestamp stops the loop, but that same frame is
                    // still written below before the loop condition is checked again.
                    if (data.getTime_stamp() > endTimestamp) {
                        running = false;
                        Log.d(logTag, "setDownDataCallback,"+hashCode()+",Time_stamp" + data.getTime_stamp() + "," + endTimestamp);
                        if (downDataCallback != null) {
                            enabled  =false;
                            dataQueue.clear();
                            Log.e(logTag,"downDataCallback.toSendDownCmd()");
                            downDataCallback.toSendDownCmd(0);
                        }
                    }
                    if (data != null) {
                        if (videoFOS != null) {
                            bytes = data.getData();
                            videoFOS.write(bytes);
                        }
                        if (timestampFOS != null) {
                            Log.e("6666666!","data.getTime_stamp(),"+data.getTime_stamp());
                            // The cast keeps the low 32 bits of the timestamp; each video frame
                            // gets one 4-byte record, so record n matches the n-th frame written.
                            timestampFOS.write(toLittleEndianBytes((int) data.getTime_stamp()));
                        }
                    }
                    lastTimestamp = data.getTime_stamp();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // A write failure ends the session: the loop stops, enqueue refuses new frames
                    // and the frames already queued are discarded.
                    e.printStackTrace();
                    running = false;
                    enabled = false;
                    dataQueue.clear();
                }
            }
        }

        /*任务结束后的收尾工作*/
        if (videoFOS != null) {
                // Both streams are flushed and closed after the loop ends; this runs only when the
                // video stream had opened.
                try {
                    videoFOS.flush();
                    videoFOS.close();
                    timestampFOS.flush();
                    timestampFOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public void enqueue(AvData data) throws InterruptedException {
        if (dataQueue != null && enabled) {
            dataQueue.put(data);
        }
    }

    public void setEndTimestamp(long timestamp){
        this.endTimestamp = timestamp;
    }

    public void setDownDataCallback(DownDataCallback downDataCallback){
        this.downDataCallback = downDataCallback;
        Log.d(logTag,"setDownDataCallback,"+hashCode());
    }
    /**
     * Puts the low byte first: 0x12345678 becomes the bytes 78 56 34 12.
     */
    public static byte[] toLittleEndianBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[3] = (byte) ((value >> 24) & 0xFF);
        return bytes;
    }
}
