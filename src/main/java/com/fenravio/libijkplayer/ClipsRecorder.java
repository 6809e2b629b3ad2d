/*
 * Collects clip file paths for one device at a time and turns them into one video file in two
 * native steps. First, CloudPlayback.writeRawToMkv processes the listed files with codec settings
 * from CodecInfoCache. Then Decoder.filesToMkvOrMp4 combines three fixed temp files (video, audio,
 * timestamps) into the output path. State lives in a process-wide singleton: getInstance sets the
 * static context and temp paths once, and init binds the device, callback and target path and
 * clears the temp files. requestSecurityTokens starts a cloud token request whose replies go to
 * SecurityTokenAction or TokenErrorAction, and the class also owns two lazily built thread pools
 * and small file helpers.
 */
package com.fenravio.libijkplayer;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.download.CloudDownloadInfo;
import com.velravik.sdk.cloud.entity.CodecInfo;
import com.velravik.sdk.cloud.progress.CodecInfoCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.fenravio.libijkplayer.download2.MultiThreadDownloader;
import com.fenravio.libijkplayer.util.FileUtils;

import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ClipsRecorder {

    /**
     * Target file path for convertFiles; the part before its last "/" is created as a directory.
     */
    public String recordPath;
    public  String outputName;

    String outputPath ;

    /**
     * Set once by the first getInstance call from the external files path, giving "<files>/Log/";
     * tempMsgDir nests plugin_doorbell/tempMsgFile under it.
     */
    public static String logDir ;

    public static String tempMsgDir ;

    private static ClipsRecorder instance;

    /**
     * Static, so every call shares one device id. init and the two-argument getInstance overwrite
     * it, and getDoorbellDir, requestSecurityTokens and the codec lookups read it.
     */
    private static String deviceId;

    /**
     * Static and set only when the singleton is first built; later getInstance calls ignore their
     * context argument.
     */
    public static Context context;

    /**
     * Log 标签
     */
    String logTag = "ClipsRecorderUtils";

    /**
     * Input list for convertFiles. requestSecurityTokens clears it before a new request, and
     * convertFiles clears it when done, whatever the result.
     */
    List<String> filePaths = new ArrayList<>();

    /**
     * Input list for convertTestFiles, which never clears it.
     */
    private List<String> pendingFilePaths = new ArrayList<>();

    long startTime = 0L;


    private ExecutorService executor;

    ArrayBlockingQueue<CloudDownloadInfo> frameQueue;

    ArrayList<CloudDownloadInfo> frames;


    int frameCount = 0;

    ThreadPoolExecutor threadPool;

    /**
     * Static and assigned only while still null, so the first callback passed to init stays for
     * the life of the process.
     */
    static RecordCallback callback;

    /**
     * Fixed temp files in the external cache directory that filesToMkvOrMp4 reads; init deletes
     * all three before each recording.
     */
    static String rawH265Path;
    static String g711Path;
    static String timestampPath;

    Decoder convertTestFile;

    CloudPlayback cloudPlayback;

    /**
     * Requires recordPath to contain "/" and filePaths to hold at least one path. The first path
     * sets offsetFlag to 1 if it contains "00000001", else 0. With cached codec info for deviceId,
     * its codec id and frame rate are passed; otherwise the fixed values 4 and 101 are used. The
     * second native step runs only when writeRawToMkv returns 0 or more, and the final result is
     * only logged.
     */
    final void convertFiles() {
        // 确保目标路径不带文件名
        File directory = new File(recordPath.substring(0, recordPath.lastIndexOf("/")));
        if (!directory.exists() || !directory.isDirectory()) {
            // mkdirs also creates any missing parent folders of the output directory.
            directory.mkdirs();
        }
        outputPath = recordPath;
        CodecInfo codecInfo = CodecInfoCache.getInstance().getCodecInfo(deviceId);
        int result = -1;
        if (codecInfo !=null){
            int fps = codecInfo.getFrameRate();
            int codecId = codecInfo.getCodecId();
            for (int i = 0; i < filePaths.size(); i++){
                Log.d("hyh","\nhyh filesPath["+ i + "] = " + filePaths.get(i));
            }


            int offsetFlag = filePaths.get(0).contains("00000001")?1:0;
            String cacheFilePath = FileUtils.getExternalCachePath(context);
            if (cloudPlayback == null){
                Log.e("hyh","cloudPlayBackis null ");
            }
            result = cloudPlayback.writeRawToMkv(filePaths,codecId, fps, offsetFlag ,cacheFilePath);
            Log.e("hyh","hyh thread 2.filesConvernMkv writeRawToMkv()  result =  " + result + ";offsetFlag  = " + offsetFlag);

            if (result >=0){
                result = Decoder.filesToMkvOrMp4(rawH265Path,g711Path,outputPath,timestampPath,1);
                Log.e("hyh","hyh thread 3.filesConvernMkv writeNativeFilesToMkvOrMp4()  result =  " + result );
            }else {
                Log.e("hyh","hyh thread 11 writeRawToMkv result=" + result);
            }
        }else {

            for (int i = 0; i < filePaths.size(); i++){
                Log.d("hyh","\nhyh filesPath["+ i + "] = " + filePaths.get(i));
            }


            int offsetFlag = filePaths.get(0).contains("00000001")?1:0;
            String cacheFilePath = FileUtils.getExternalCachePath(context);
            if (cloudPlayback == null){
                Log.e("hyh","cloudPlayBackis null ");
            }
            // 无编解码信息时使用默认参数
            result = cloudPlayback.writeRawToMkv(filePaths,4, 101, offsetFlag ,cacheFilePath);
            Log.e("hyh","hyh thread  writeRawToMkv()  result =  " + result + ";offsetFlag  = " + offsetFlag);

            if (result >=0){
                Log.e("hyh","hyh thread  11111 " );
                result = Decoder.filesToMkvOrMp4(rawH265Path,g711Path,outputPath,timestampPath,1);
                Log.e("hyh","hyh thread  writeNativeFilesToMkvOrMp4()  result =  " + result );
            }else {
                Log.e("hyh","hyh filesConvernMkv writeRawToMkv result=" + result);
            }
        }
        Log.w("hyh","filesConvernMkv end");
        // Runs on both branches, even after a negative result, so another conversion needs the
        // paths collected again.
        filePaths.clear();
    }

    /**
     * Same two-step conversion, but over pendingFilePaths. The output is always test1.mp4 in the
     * cache directory, no directory is created, and the list is kept.
     */
    private void convertTestFiles() {
        outputPath = FileUtils.getExternalCachePath(context) + "/test1.mp4";
        CodecInfo codecInfo = CodecInfoCache.getInstance().getCodecInfo(deviceId);
        int result = -1;
        if (codecInfo !=null){
            int fps = codecInfo.getFrameRate();
            int codecId = codecInfo.getCodecId();
            for (int i = 0; i < pendingFilePaths.size(); i++){
                Log.d("hyh","\nhyh filesPath["+ i + "] = " + pendingFilePaths.get(i));
            }


            int offsetFlag = pendingFilePaths.get(0).contains("00000001")?1:0;
            String cacheFilePath = FileUtils.getExternalCachePath(context);
            if (cloudPlayback == null){
                Log.e("hyh","cloudPlayBackis null ");
            }
            result = cloudPlayback.writeRawToMkv(pendingFilePaths,codecId, fps, offsetFlag ,cacheFilePath);
            Log.d("hyh","hyh 2.filesConvernMkv writeRawToMkv()  result =  " + result + ";offsetFlag  = " + offsetFlag);

            if (result >=0){
                result = Decoder.filesToMkvOrMp4(rawH265Path,g711Path,outputPath,timestampPath,1);
                Log.d("hyh","hyh 3.filesConvernMkv writeNativeFilesToMkvOrMp4()  result =  " + result );
            }else {
                Log.e("hyh","hyh filesConvernMkv writeRawToMkv result=" + result);
            }
        }else {

            for (int i = 0; i < pendingFilePaths.size(); i++){
                Log.d("hyh","\nhyh filesPath["+ i + "] = " + pendingFilePaths.get(i));
            }


            int offsetFlag = pendingFilePaths.get(0).contains("00000001")?1:0;
            String cacheFilePath = FileUtils.getExternalCachePath(context);
            if (cloudPlayback == null){
                Log.e("hyh","cloudPlayBackis null ");
            }
            result = cloudPlayback.writeRawToMkv(pendingFilePaths,4, 101, offsetFlag ,cacheFilePath);
            Log.d("hyh","hyh 2.filesConvernMkv writeRawToMkv()  result =  " + result + ";offsetFlag  = " + offsetFlag);

            if (result >=0){
                result = Decoder.filesToMkvOrMp4(rawH265Path,g711Path,outputPath,timestampPath,1);
                Log.d("hyh","hyh 3.filesConvernMkv writeNativeFilesToMkvOrMp4()  result =  " + result );
            }else {
                Log.e("hyh","hyh filesConvernMkv writeRawToMkv result=" + result);
            }
        }
    }


    /**
     * Synchronized so that concurrent first calls build only one pool. With core size 0 and a
     * SynchronousQueue no task waits: each is handed to an idle or new thread, up to
     * MultiThreadDownloader.THREAD_COUNT threads, after which the default handler rejects it. Idle
     * threads end after 30 seconds.
     */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, MultiThreadDownloader.THREAD_COUNT,
                    30L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        return executor;
    }

    /**
     * For deviceId "abc" this gives "<cache>/doorbell/abc/", with a trailing slash.
     */
    public String getDoorbellDir() {
        return FileUtils.getExternalCachePath(context) + "/doorbell/" + deviceId + "/";
    }


    /**
     * Builds the pool once. A ThreadPoolExecutor adds threads past its core size only when the
     * queue is full, so 10 tasks run, the next 100 wait, and then 2 more threads start. That
     * allows 112 tasks in flight, and the 113th is rejected. Not synchronized, unlike getExecutor.
     */
    public void initThreadPool() {

        if (threadPool == null) {
            threadPool = new ThreadPoolExecutor(10, 12, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(100));
        }
    }

    /**
     * Absolute value of a fresh random int, used as the request serial number in
     * requestSecurityTokens.
     */
    public static int randomId() {
        return Math.abs(new Random().nextInt());
    }

    public void startConversion() {
        submitTasks(); // 提交所有下载任务
    }


    /**
     * Queues one DelayedDownloadTask per index of frames, passing this recorder. frames must be
     * set and threadPool built by init first, or a NullPointerException follows.
     */
    public void submitTasks(){
        for (int i = 0; i < frames.size(); i++) {
            DelayedDownloadTask task = new DelayedDownloadTask(ClipsRecorder.this,i);
            threadPool.execute(task);
        }
    }



    /**
     * Returns File.delete's result, which is false when the file is missing or could not be
     * removed; init ignores it.
     */
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.delete();
    }

    /**
     * Lazy singleton without locking. The first call stores the context and derives the three temp
     * paths and the log directories from it; later calls return the same object unchanged.
     */
    public static ClipsRecorder getInstance(Context context) {

        if (instance == null) {
            instance = new ClipsRecorder();

            instance.context = context;
            rawH265Path = FileUtils.getExternalCachePath(instance.context) + "/db_raw_to_mkv_temp.h265";
            g711Path = FileUtils.getExternalCachePath(instance.context) + "/db_raw_to_mkv_temp.g711a";
            timestampPath = FileUtils.getExternalCachePath(instance.context) + "/db_raw_to_mkv_temp.timestamps";
            // Set the logging directory
            logDir =  FileUtils.getExternalFilesPath(instance.context) + File.separator + "Log" + File.separator;
            tempMsgDir = logDir + "plugin_doorbell" +File.separator +"tempMsgFile" + File.separator;
        }
        return instance;
    }

    /**
     * Writes deviceId through instance before the null check, so the one-argument getInstance must
     * have run first; the branch below only repeats that setup.
     */
    public static ClipsRecorder getInstance(Context context,String deviceId) {
        instance.deviceId = deviceId;
        if (instance == null) {
            instance = new ClipsRecorder();

            instance.context = context;


            rawH265Path = FileUtils.getExternalCachePath(instance.context) + "/db_raw_to_mkv_temp.h265";
            g711Path = FileUtils.getExternalCachePath(instance.context) + "/db_raw_to_mkv_temp.g711a";
            timestampPath = FileUtils.getExternalCachePath(instance.context) + "/db_raw_to_mkv_temp.timestamps";
            // Set the logging directory
            logDir =  FileUtils.getExternalFilesPath(instance.context) + File.separator + "Log" + File.separator;
            tempMsgDir = logDir + "plugin_doorbell" +File.separator +"tempMsgFile" + File.separator;
        }
        return instance;
    }

    /**
     * Binds a recording: stores deviceId and recordPath, keeps an already set callback, and builds
     * the thread pool if needed. It also deletes the three temp files so the native writer starts
     * from scratch, and stamps startTime. Returns the shared singleton rather than a new object.
     */
    public ClipsRecorder init(String deviceId, String recordPath, RecordCallback callback) {
        instance.deviceId = deviceId;
        if (this.callback == null){
            this.callback = callback;
        }

        initThreadPool();
        deleteFile(rawH265Path);
        deleteFile(g711Path);
        deleteFile(timestampPath);
        startTime = System.currentTimeMillis();

        this.recordPath = recordPath;

        return instance;
    }

    /**
     * Every build call returns the one singleton, so builders overwrite each other's outputName
     * and recordPath on it.
     */
    public static class ClipsRecorderBuilder {
        private String title;
        private String path;

        public ClipsRecorderBuilder(String title, String path) {
            this.title = title;
            this.path = path;
        }

        public ClipsRecorderBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ClipsRecorderBuilder withPath(String path) {
            this.path = path;
            return this;
        }


        /**
         * getInstance uses this context only if the singleton does not exist yet.
         */
        public ClipsRecorder build(Context context) {
            ClipsRecorder recorder = getInstance(context);
            recorder.outputName = title;
            recorder.recordPath = path;
            return recorder;
        }
    }

    /**
     * 拼接年月日
     */
    public String formatDate(long time) {
        // Calendar.MONTH counts from 0, hence the + 1. Parts are not zero-padded, so year Y, month
        // index 2 and day 5 give "Y_3_5", read in the default time zone.
        StringBuilder sb = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        sb.append(String.valueOf(year)).append("_").append(String.valueOf(month)).append("_").append(String.valueOf(day));
        return sb.toString();
    }

    /**
     * 请求下载加密密钥
     *
     * @param pushMsg 门铃呼叫消息
     */
    public void requestSecurityTokens(PushMsg pushMsg, int open) {

        // Fresh serial number for this request; filePaths is emptied before the new request
        // starts.
        int sn = randomId();
        filePaths.clear();
        Log.e(logTag,"  mDeviceIdn:  " + deviceId);
        Velravik.get().getCloudService();
        // Subscribes on the Rx io scheduler and delivers on the Android main thread, so
        // SecurityTokenAction and TokenErrorAction, both given this recorder, run on the UI
        // thread. The push message's create time and the open flag are passed through unchanged.
        CloudService.getService().getMsgSecurityTokens(sn, deviceId, pushMsg.getCreateTime(), 2, open, 120L * 1000L, true)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SecurityTokenAction(this), new TokenErrorAction(this));
    }


    /**
     * Deletes files and walks subdirectories recursively. It stops at the first entry that fails
     * and returns false, leaving the entries after it. It also returns false when dir does not
     * exist or is not a directory. Directory entries themselves are not deleted here, only the
     * files below them.
     */
    public boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            Log.w("hyh","删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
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


    /**
     * Outcome hooks held in the static callback: a result file path, an empty result, or a
     * failure.
     */
    public interface RecordCallback {
        void onComplete(String file);

        void onEmpty();

        void onFailure();
    }



}
