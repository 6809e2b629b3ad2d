/*
 * Builds a JPEG thumbnail for a doorbell push message from its recorded clip.
 * requestSecurityTokens keeps the message and asks CloudService for signed clip tokens, and
 * SecurityTokenSubscriber and SecurityTokenErrorSubscriber take the reply. startNextDownload takes
 * one clip from pendingClips and runs a DownloadTask on the pool that start or recreateExecutor
 * builds. decodeSnapshot reads a file into a DecodedSnapInfo, and decodeUntilDone feeds it to
 * decodeFrame, which lazily creates a native Decoder, turns the first ready frame into a Bitmap,
 * scales and saves it, and releases the decoder. The saved path goes to the static ThumbCallback,
 * and context, device id and directories are static and shared.
 */
package com.fenravio.libijkplayer;

import android.content.Context;
import android.graphics.Bitmap;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.download.CloudDownloadInfo;
import com.velravik.sdk.device.service.cmd.snap.DecodeSnap;
import com.velravik.sdk.device.service.cmd.snap.DecodedSnapInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.video.jni.Decoder;
import com.fenravio.libijkplayer.util.BitmapScaler;
import com.fenravio.libijkplayer.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ClipThumbnailUtils {


    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    String tag = "ClipsRecorderThumbTaskUtils";
    /**
     * Cap on decodeFrame calls per decoder: the 201st call releases the decoder and returns 1, so
     * decodeUntilDone stops even if no frame ever becomes ready.
     */
    private static final int MAX_DECODE_FRAMES = 200;
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    /**
     * Counts decodeFrame calls since the decoder was created; releaseDecoder resets it to 0, and
     * so does a successful save while a listener is set.
     */
    private int decodedCount = 0;
    private Decoder decoder;
    public static Context appContext;
    PushMsg pushMsg;
    private static String deviceId;

    /**
     * Wall-clock start of decoding for the current clip, where 0 means not started. decodeFrame
     * sets it on its first call and gives up 10000 ms later, and startNextDownload clears it for
     * the next clip.
     */
    private long startTimeMs = 0;

    protected boolean cancelled;
    private static final int CORE_POOL_SIZE = 10;
    private static final int MAX_WAIT_MS = 100000;

    ArrayBlockingQueue<CloudDownloadInfo> pendingClips;
    public static String rootDir;
    public static String tempDir;

    ThreadPoolExecutor executor;
    public String outputDir;


    public Object lock = new Object();


    /**
     * Single shared instance; getInstance creates it only once, while init replaces it on every
     * call.
     */
    private static ClipThumbnailUtils instance;

    String clipId;

    /**
     * Both direct buffers are freed through the decoder before it is released. Every field is
     * nulled and the frame count reset so initDecoder and ensureBuffer start fresh on the next clip.
     */
    private void releaseDecoder() {
        if (inputBuffer != null) {
            decoder.freeDecodeBuffer(inputBuffer);
            inputBuffer = null;
        }
        if (outputBuffer != null) {
            decoder.freeDecodeBuffer(outputBuffer);
            outputBuffer = null;
        }
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        decodedCount = 0;
    }


    /**
     * Builds a pool of 10 core threads, at most 12 threads, a 1 second keep-alive and a queue
     * bounded at 100 tasks. Extra threads start only once the queue is full. Under the default
     * ThreadPoolExecutor policy, a task that arrives while 12 threads are busy and 100 tasks wait
     * is rejected with RejectedExecutionException.
     */
    public void recreateExecutor() {

        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    CORE_POOL_SIZE + 2,
                    1,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(100));
        } else {
            // shutdown lets queued and running download tasks finish on the old pool but stops it
            // from taking new ones; later tasks go to the new pool.
            executor.shutdown();
            executor = null;
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    CORE_POOL_SIZE + 2,
                    1,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(100));
        }
    }

    public void shutdownExecutor() {

        if (executor != null) {
            Log.e(tag, "关闭线程");
            executor.shutdown();
        }
    }

    /**
     * Takes the head of pendingClips without blocking and runs its DownloadTask on the executor,
     * so start must have built the executor first. An empty queue only logs. startTimeMs is
     * cleared first so the next clip's decode timer starts fresh.
     */
    public void startNextDownload() {

        startTimeMs = 0;
        Log.w("hyh", "downLoad 0000");
        CloudDownloadInfo poll = pendingClips.poll();
        if (poll != null && pendingClips.size() >= 0) {
            Log.w("hyh", "poll.getDownLoadUrl()=" + poll.getDownLoadUrl());
            Runnable downloadTask = new DownloadTask(this, poll);
            executor.execute(downloadTask);
        } else {
            Log.w("hyh", "所有的都下载好了 1111");
        }

    }

    /**
     * Lazy singleton: context and tempDir are set only when the instance is first created, so a
     * later call with another context keeps the first one. tempDir is built from rootDir, which
     * needs to be assigned beforehand to give a full path of rootDir plus
     * plugin_doorbell/tempMsgFile/.
     */
    public static ClipThumbnailUtils getInstance(Context context) {

        if (instance == null) {
            instance = new ClipThumbnailUtils();
            appContext = context;
            tempDir = rootDir + "plugin_doorbell" + File.separator + "tempMsgFile" + File.separator;
        }
        return instance;
    }


    /**
     * Runs the native snapshot decoder on the file at path and returns the filled DecodedSnapInfo;
     * decodeUntilDone later reads its clock_realtime, is_key_frame and snap_data.
     */
    final DecodedSnapInfo decodeSnapshot(String path) {
        DecodedSnapInfo decodedSnapInfo = new DecodedSnapInfo();
        DecodeSnap.danaclouddecodesnap(
                path, decodedSnapInfo);
        return decodedSnapInfo;

    }

    public boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();
    }

    /**
     * Unlike getInstance, this always replaces the singleton and refreshes context, tempDir and
     * the static deviceId. Holders of the earlier object keep it, while the statics change for
     * all.
     */
    public static ClipThumbnailUtils init(Context context, String deviceId) {
        ClipThumbnailUtils.deviceId=deviceId;
        instance=new ClipThumbnailUtils();
        appContext = context;
        tempDir = rootDir + "plugin_doorbell" + File.separator + "tempMsgFile" + File.separator;
        return instance;
    }

    /**
     * deviceId is static, so this changes it for every instance. Only the first listener sticks: a
     * later one is ignored while one is set. The executor is rebuilt on each call, and any
     * previous pool is shut down.
     */
    public void start(String deviceId, ThumbCallback listener) {
        this.deviceId = deviceId;
        if (this.listener == null) {
            this.listener = listener;
        }

        recreateExecutor();
    }



    /**
     * Static, so shared by all instances; saveBitmap reports the saved path through it.
     */
    static ThumbCallback listener;

    public interface ThumbCallback {

        void onSuccess(String path);

        void onFailure();
    }

    /**
     * Builds the per-day folder name year_month_day from a millisecond time in the default time
     * zone. Calendar months start at 0, hence the +1, and nothing is zero-padded, so month 3 day 5
     * ends in _3_5.
     */
    public String formatDate(long createTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(createTime);

        return String.valueOf(c.get(Calendar.YEAR)) + "_" + String.valueOf(c.get(Calendar.MONTH) + 1) + "_" + String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }

    /*
     * 获取指定时间范围的录像安全临时密钥
     * */

    public void requestSecurityTokens(PushMsg pushMsg) {
        // Kept because scaleAndSave and saveBitmap read its create time for the file name and
        // folder, so this must run before any frame of that message is decoded.
        this.pushMsg = pushMsg;

        Log.e(tag, "  mDeviceId:  " + deviceId + ",pushMsg.getCreateTime()=" + pushMsg.getCreateTime());

        Velravik.get().getCloudService();
        // The request is asynchronous: the token list or the error arrives later in the two
        // subscribers, which hold this instance.
        CloudService.getService()
                .getMsgSecurityTokens(123456, deviceId,
                        pushMsg.getCreateTime(),
                        1,
                        0,
                        120 * 1000,
                        true)
                .subscribe(new SecurityTokenSubscriber(this), new SecurityTokenErrorSubscriber(this));
    }





    /**
     * Creates the decoder only when none exists. Because releaseDecoder nulls it, each clip after
     * a release gets a new decoder of the given codec type.
     */
    private void initDecoder(int videoCodecType) {
        if (decoder == null) {
            decoder = new Decoder(appContext, videoCodecType);
            decoder.setFormat(2);
        }
    }


    /**
     * Feeds one encoded frame to the decoder. It returns 1 when decoding ends without a picture
     * (empty data, more than 200 calls, or 10 s elapsed), 0 when a frame became a Bitmap and was
     * saved, 2 when more input is needed, and -23 if no output buffer exists after decoding.
     * Before returning 0 or 1, the decoder is released.
     */
    protected int decodeFrame(int videoCodecType, long frame_ts, boolean isKeyFrame, byte[] data) {

        if (data == null || data.length <= 0) {
            //已经解码完毕
            Log.e("hyh", "data == null || data.length<=0");
            releaseDecoder();
            return 1;
        }

        initDecoder(videoCodecType);

        decodedCount++;
        if (decodedCount > MAX_DECODE_FRAMES) {
            Log.e("hyh", "解码帧数超过  = " + decodedCount);
            releaseDecoder();
            return 1;
        }

        // The first call stamps the start; any later call 10000 ms or more after it releases the
        // decoder and returns 1. For example, calls at 1000 and 11000 ms stop on the second.
        if (startTimeMs == 0) {
            startTimeMs = System.currentTimeMillis();
        } else if ((System.currentTimeMillis() - startTimeMs) >= 10000) {
            Log.e("hyh", "解码时间超过  ");
            releaseDecoder();
            return 1;
        }

        int output_size, output_video_width, output_video_height;
        long ret;
        output_size = -1;
        output_video_width = -1;
        output_video_height = -1;
        ret = -1;
        // Reuses the input buffer when its capacity suffices, rewound so data is copied from
        // position 0; otherwise a larger direct buffer replaces it.
        inputBuffer = ensureBuffer(inputBuffer, data.length);
        inputBuffer.put(data);

        // The length is passed explicitly because the buffer can be larger than this frame, and
        // the put leaves its position at data.length.
        decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, data.length, frame_ts, isKeyFrame);
        boolean is_frame_ready = decoder.isFrameReady();
        if (is_frame_ready) {
            output_size = decoder.getOutputByteSize();
            output_video_width = decoder.getWidth();
            output_video_height = decoder.getHeight();
            if ((output_size != -1 && output_video_height != -1) || output_video_width != -1) {

                // Output buffer sized to the decoder's reported frame size; a smaller existing one
                // is freed and reallocated.
                outputBuffer = ensureBuffer(outputBuffer, output_size);
                ret = decoder.decodeFrameToDirectBuffer(
                        outputBuffer, 0, null, 0);
                if (ret != -1) {
                    ByteBuffer frame = outputBuffer;
                    if (frame == null)
                        return -23;
                    // Rewinds to 0 so copyPixelsFromBuffer reads from the start of the decoded
                    // frame.
                    frame.position(0);
                    // An OutOfMemoryError while creating or saving the bitmap is caught silently.
                    // The decoder is still released and 0 returned, so decodeUntilDone stops.
                    try {

                        // ARGB_8888 uses 4 bytes per pixel, so a 640 by 480 frame needs 1228800
                        // bytes in the buffer; copyPixelsFromBuffer throws if fewer bytes remain.
                        Bitmap video = Bitmap.createBitmap(output_video_width, output_video_height, Bitmap.Config.ARGB_8888);
                        video.copyPixelsFromBuffer(frame);
                        scaleAndSave(video);
                        // recycle frees the full-size bitmap's pixels once saving is done.
                        video.recycle();
                    } catch (OutOfMemoryError r) {

                    }
                    //这一帧解码完毕
                    releaseDecoder();
                    return 0;
                }

            }
        }
        // No frame is ready yet, or no usable size or decode result came back; decodeUntilDone
        // calls again.
        return 2;
    }


    /**
     * Writes into the cache folder doorbell/<device>/<year_month_day>, creating it when missing,
     * as a JPEG at quality 10. The frame count is also reset here when a listener is present.
     */
    private void saveBitmap(Bitmap bm, String picName) {
        File f = FileUtils.getCacheFile(appContext, "doorbell" + File.separator + deviceId + "/" + formatDate(pushMsg.getCreateTime()));
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            File img = new File(f, picName);
            Log.e("hyh", "file=" + img.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(img);
            bm.compress(Bitmap.CompressFormat.JPEG, 10, out);
            if (listener != null) {
                decodedCount = 0;
                listener.onSuccess(img.getAbsolutePath());
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩放并且保存
     */
    private void scaleAndSave(Bitmap bitmap) {
        BitmapScaler scaler = new BitmapScaler();
        // Scales to the bitmap's own width and height; a null result skips saving.
        Bitmap scale = scaler.scale(bitmap, bitmap.getWidth(), bitmap.getHeight());
        if (scale != null) {
            // Named after the message's create time, so every decode for the same message writes
            // the same file and replaces the earlier one.
            saveBitmap(scale, pushMsg.getCreateTime() + ".jpg");
        }
    }

    /**
     * Returns a direct buffer of at least size bytes, rewound to position 0. With capacity 4096
     * and size 5000, the old buffer is freed through the current decoder, if any, and a new
     * 5000-byte buffer is allocated. With size 3000, the same buffer is reused.
     */
    private ByteBuffer ensureBuffer(ByteBuffer buffer, int size) {
        if (buffer == null) {
            return Decoder.allocDecodeBuffer(size);
        }
        if (buffer.capacity() < size) {
            if (this.decoder != null)
                this.decoder.freeDecodeBuffer(buffer);
            return Decoder.allocDecodeBuffer(size);
        }
        buffer.rewind();
        return buffer;
    }

    /**
     * Keeps feeding the same snapshot to decodeFrame until it returns 0 or 1. A return of 2
     * repeats the loop, and the 200-call or 10 s limit ends it if no frame becomes ready.
     */
    void decodeUntilDone(DecodedSnapInfo decodedSnapInfo, File file) {

        int result;
        do {
            result = decodeFrame(4, decodedSnapInfo.clock_realtime, decodedSnapInfo.is_key_frame, decodedSnapInfo.snap_data);
            // The source file is removed only once a thumbnail frame was saved.
            if (result == 0 && file.exists()) {
                file.delete();
            }
            // The sibling .h265 file is removed on every pass, whatever the result.
            File h265File = new File(file.getAbsolutePath() + ".h265");
            if (h265File.exists()) {
                h265File.delete();
            }
        } while (result != 0 && result != 1);
    }


    /**
     * Deletes the files and subdirectories inside filePath recursively, stopping at the first
     * failure and returning false; the directory itself is left in place. A missing path or a
     * plain file returns false.
     */
    public boolean deleteDirectory(String filePath) {
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Log.w("hyh", "删除目录失败：" + filePath + "不存在！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }

        return true;
    }
}
