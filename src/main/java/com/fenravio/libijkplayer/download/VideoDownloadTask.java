/*
 * Records a device video stream to a raw file, plus a parallel file of 4-byte little-endian frame
 * timestamps, and converts them to MP4 once a frame reaches the target duration. onRecieve, called
 * by the SDK, queues each frame in a bounded queue of 12 and on the first frame starts a writer
 * thread running run(). The writer writes frame bytes and gap-adjusted timestamps and reports
 * progress. On completion, timeout, write failure or cancel it stops and empties the queue. A
 * DownloadTimeoutTask on timer covers the wait before the first frame, run() covers silences after
 * it, and both report through the same listener.
 */
package com.fenravio.libijkplayer.download;

import app.common.util.media.MediaStoreHelper;

import android.content.Context;
import android.net.Uri;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;
import com.velravik.video.mp4.Mp4Converter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 保存视频流数据到临时视频文件，并把每帧的时间戳写入时间戳文件。
 */

public class VideoDownloadTask implements OnVideoDataCallback, Runnable {

    private static final String TAG = "SDDownVideoTask_download";

    /**
     * Longest wait for a new frame once writing has begun; it is checked on each empty poll.
     */
    private static final long TIMEOUT_MS = 10000;//10秒无数据超时

    private final String VIDEO_FILE_SUFFIX = "/db_raw_to_mkv_temp.h265";
    private static final String TIMESTAMPS_FILE_SUFFIX = "/db_raw_to_mkv_temp.timestamps";

    private File videoFile;
    private File timestampFile;
    private Context mContext;
    private long targetDuration; // 时间戳

    private ArrayBlockingQueue<AvData> frameQueue;

    volatile boolean stopped = false;
    private volatile boolean running = false;

    private String outputPath = "";
    private String directory = "";
    /*限定保存时间戳的文件的最大值，如果时间戳差太大，单位毫秒，认为是不连续，中间的时间跳过*/
    private static final int MAX_TIME_RANGE = 2100;
    /**
     * Starting value that marks that no frame has been seen yet; the first frame replaces it.
     */
    private int lastTimeStamp = -2001;
    /**
     * Sum of all gaps longer than MAX_TIME_RANGE so far; it is subtracted from each timestamp
     * written, so the timestamp file has no long jumps.
     */
    private int blankDuration = 0;
    private int endTimeStamp;

    private DownloadListener listener;

    Timer timer;

    /**
     * Construction time, read by the watchdog; run() sets it to 0 to tell the watchdog to cancel
     * its timer.
     */
    long startTime;

    /**
     * Time the writer last took a frame. It starts at 0, so the writer relies on the first frame
     * being queued before it starts.
     */
    private long lastFrameTime = 0;

    public VideoDownloadTask(Context context, String outPutPath, int durations, DownloadListener listener, String dir) {
        this.mContext = context;
        this.outputPath = outPutPath;
        this.directory = dir;
        frameQueue = new ArrayBlockingQueue<>(12);
        this.targetDuration = durations;
        this.listener = listener;
        startTime = System.currentTimeMillis();
        timer = new Timer();
        // The watchdog runs at once and then every second.
        timer.schedule(new DownloadTimeoutTask(this, listener), 0, 1000);
    }

    @Override
    public void onRecieve(String did, String monitorDid, MsgType what, AvData avData) {


        Log.d(TAG, "isStop" + stopped + ",ts" + (int) avData.getTime_stamp());
        // put() blocks while the queue holds 12 frames, stalling the calling thread until the
        // writer polls one.
        if (!stopped) {
            try {
                frameQueue.put(avData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The frame is already queued when the writer is started, so the writer's first poll finds
        // it.
        if (!running && !stopped) {
            running = true;

            if (videoFile == null || !videoFile.isFile()) {
                videoFile = new File(directory + VIDEO_FILE_SUFFIX);
                Log.d(TAG, "start(),videoPath:" + directory + VIDEO_FILE_SUFFIX);
            }

            if (timestampFile == null || !timestampFile.isFile()) {
                timestampFile = new File(directory + TIMESTAMPS_FILE_SUFFIX);
                Log.d(TAG, "start(),timePath:" + directory + TIMESTAMPS_FILE_SUFFIX);
                // The writer is started inside this branch; a fresh task always enters it on its
                // first frame, since timestampFile starts null.
                new Thread(this).start();
            }

            Log.d(TAG, "start(),firstFrame:" + avData.getTime_stamp());
        }


    }

    @Override
    public void run() {
        Log.i(TAG, "run()");

        startTime = 0;

        FileOutputStream vfos = null, tfos = null;
        try {
            // If the timestamp file cannot be opened, the exception also skips opening the video
            // file, so both stay null and frames are consumed without being written.
            tfos = new FileOutputStream(timestampFile);
            vfos = new FileOutputStream(videoFile);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "e:", e);
            e.printStackTrace();
        }

        try {

            while (!stopped) {
                // 从队列中取出帧
                AvData data = frameQueue.poll();
                if (data != null) {
                    lastFrameTime = System.currentTimeMillis();
                    int ts = (int) data.getTime_stamp();

                    if (lastTimeStamp != -2001) {
                        // Example: frames at 1000, 1040 and then 5000 give a gap of 3960, which is
                        // above 2100. blankDuration becomes 3960, and the frame at 5000 is written
                        // to the timestamp file as 1040.
                        if (ts - lastTimeStamp > MAX_TIME_RANGE) {
                            blankDuration += ts - lastTimeStamp;
                        }
                        lastTimeStamp = ts;
                    } else {
                        lastTimeStamp = (int) data.getTime_stamp();
                    }
                    // The end test uses the raw timestamp, not the gap-adjusted one, so skipped
                    // gaps still count toward the target.
                    if (ts < targetDuration) {
                        if (vfos != null) {
                            vfos.write(data.getData());
                            if (listener != null) {

                                // Progress is ts * 100 / target: with a target of 30000, a frame
                                // at 15000 gives 50. Within the last 60 units it reports 100, and
                                // a negative timestamp gives a negative value that is not
                                // reported.
                                if (targetDuration - ((int) data.getTime_stamp()) > 60) {
                                    double progress = (((int) data.getTime_stamp()) * 1.0 * 100) / ((targetDuration * 1.0));
                                    if (progress >= 0)
                                        listener.onProgressChange((int) progress);
                                } else {
                                    listener.onProgressChange(100);
                                }

                            }
                        }
                        if (tfos != null) {
                            // 将时间戳写入时间戳文件
                            int computeTs = ((int) data.getTime_stamp()) - blankDuration;
                            Log.d(TAG, "写入时间戳文件：" + data.getTime_stamp() + ",blankTimeLen =" + blankDuration);
                            tfos.write(toLittleEndianBytes(computeTs));
                        }
                    } else {
                        Log.d(TAG, "data.getTime_stamp()=" + ((int) data.getTime_stamp()) + ",timelen = " + targetDuration);
                        // The frame that reached the target is not written. The streams are closed
                        // before conversion so the converter reads complete files, and the later
                        // close in finally has no effect on a closed stream.
                        if (vfos != null) {
                            vfos.flush();
                            vfos.close();
                        }
                        if (tfos != null) {
                            tfos.flush();
                            tfos.close();
                        }

                        stopped = true;
                        if (listener != null) {
                            String file_path = outputPath;
                            if (!file_path.equals("")) {
                                // The save callback is registered before convert() runs, together
                                // with the directory that holds the temporary files.
                                Mp4Converter.setOnSavedListener(mContext, (path) ->
                                {
                                    //刷新MediaStore
                                    MediaStoreHelper.scanFile(Uri.fromFile(new File(path)), mContext);
                                    Log.i(TAG, "saveCaptureFile ok");
                                }, directory);

                                int result = Mp4Converter.convert(outputPath);
                                // convert()'s int result is mapped to a DownLoadResult by get2;
                                // with an empty outputPath no result is reported at all.
                                listener.onDownFinish(DownLoadResult.get2(result));
                            } else {
                                Log.e(TAG, "DOWN FAIL!");
                            }

                        } else {
                            Log.e(TAG, "listener == null");
                        }
                    }
                } else {
                    //空数据超时
                    long currentTimeMillis = System.currentTimeMillis();
                    // Only frames taken by this writer reset lastFrameTime, so 10 s with none ends
                    // the download as DOWN_TIMEOUT.
                    if (currentTimeMillis - lastFrameTime > TIMEOUT_MS) {//判断是否超时
                        Log.e(TAG, "download timeout!! 帧超时");
                        listener.onDownFinish(DownLoadResult.DOWN_TIMEOUT);
                        stopped = true;
                    } else {
                        continue;
                    }

                }
            }
            running = false;
            // frames that came after the last one taken are dropped, so that a put() waiting on the
            // SDK's packet pump (which serves every stream) returns; later frames see stopped
            frameQueue.clear();
            Log.i(TAG, "下载结束！");

        } catch (IOException e) {
            e.printStackTrace();
            running = false;
            // a failed write ends the download as well, and empties the queue in the same way
            stopped = true;
            frameQueue.clear();
            if (listener != null) {
                listener.onDownFinish(DownLoadResult.DOWN_FAIL);
            }
        } finally {
            closeQuietly(vfos);
            closeQuietly(tfos);
        }
    }

    /**
     * Close failures are only logged, so a failure closing one stream does not stop the other from
     * being closed.
     */
    private static void closeQuietly(FileOutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "e:", e);
            }
        }
    }

    public boolean isRunning2() {
        Log.d(TAG, "isRunning(),isRunning=" + running);
        return running;
    }

    /**
     * Lowest byte first: 1040 (0x0410) becomes {0x10, 0x04, 0x00, 0x00}, and negative values keep
     * their two's-complement bytes.
     */
    public static byte[] toLittleEndianBytes(int data) {
        byte b0 = (byte) (data & 0xff);
        byte b1 = (byte) ((data >> 8) & 0xff);
        byte b2 = (byte) ((data >> 16) & 0xff);
        byte b3 = (byte) ((data >> 24) & 0xff);
        byte[] r = new byte[4];
        r[3] = b3;
        r[2] = b2;
        r[1] = b1;
        r[0] = b0;
        return r;
    }

    /**
     * The writer loop sees stopped on its next pass; the watchdog's timer is cancelled (with no
     * frame yet, the writer never starts to cancel it) and DOWN_CANCEL is reported right away.
     */
    public void cancel2() {
        Log.d(TAG, "cancel()");
        stopped = true;
        timer.cancel();
        if (listener != null) {
            listener.onDownFinish(DownLoadResult.DOWN_CANCEL);
        }
    }
}
