/*
 * Streams cloud-stored video objects over HTTP range requests and hands each received chunk,
 * tagged with its codecs, to a DataCallback. After a constructor and the setters configure an
 * instance, startDownload submits a DownloadWorker to a single-thread executor. startDownloading
 * resolves the first object from sign info, a speed-summary request or a message-token request,
 * then downloadLoop reads the object's index, downloads its data range and, with autoContinue,
 * chains to the next object from recordQueue or from the cloud service. Cloud calls complete on
 * other threads through subscriber objects that get this instance and a CountDownLatch, and the
 * waiting thread then takes results from recordQueue. The position fields offset, filePosition,
 * downloadedBytes and currentRange are shared by every step, so where they are reset or restored
 * decides where the next request starts.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.entity.CloudDownloadInfo;
import com.velravik.sdk.cloud.entity.CodecInfo;
import com.velravik.sdk.cloud.progress.CodecInfoCache;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One instance drives one chain of object downloads. The download thread mutates the position
 * fields, while paused and running are volatile so that pause, resumeDownload and stopDownload
 * called from another thread are seen by the read loop in downloadRange.
 */
public class CloudRecordDownloadHelper {

    private static final String TAG = "CloudRecordDownloadHelper";
    private static final String HTTP_PREFIX = "http://";
    private static final int CONNECT_TIMEOUT_MS = 20000;
    private static final int ALARM_TIMEOUT_MS = 30 * 1000;
    /**
     * 2 MiB (2,097,152 bytes). In stream mode a pass counts as complete once downloadedBytes
     * reaches this, even if the range end has not been reached.
     */
    private static final int MAX_BUFFER_SIZE = 1024 * 1024 * 2;
    private static final int MAX_INDEX_RETRY = 5;
    private static final int MAX_DOWNLOAD_RETRY = 5;
    private static final int CALL_TIMEOUT_MS = 20 * 1000; // 20 seconds
    /**
     * Trailing bytes of a FILE_STORAGE object that hold its index; they are excluded from the data
     * range and fetched separately by queryObjectUsableRange.
     */
    private static final int FOOTER_SIZE = 2048;
    /**
     * Both retry counters are compared with <=, so a limit of 3 permits four further attempts
     * before giving up.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int DEFAULT_SPEED = 1; // 1*
    /**
     * Bytes received since the last resetDownloadState, summed across passes over the same object;
     * it is what stream mode compares with MAX_BUFFER_SIZE.
     */
    private int downloadedBytes = 0;
    /**
     * Absolute index of the last byte received in the current object; -1 means nothing has been
     * received yet.
     */
    private long filePosition = -1;
    /**
     * Byte where the next data request starts, advanced by every chunk read. The value -1 tells
     * queryObjectUsableRange to read the start position from the object's index.
     */
    long offset;
    private DataCallback dataCallback;
    DownloadListener2 downloadListener;
    private FileCompleteListener fileCompleteListener;
    private Context context;
    private DownloadRange currentRange;
    private long alarmTime;
    private OkHttpClient httpClient;
    private String recordId;
    String deviceId;
    private boolean autoContinue = false;
    private String objectName;
    private String lastObjectName;
    private long totalSize;
    static boolean sDebug;
    boolean cancelled;
    public int state;

    private boolean finished;
    /**
     * downloadRange delivers data only while the reading thread's id equals this value, so a
     * thread whose id does not match stops at its next chunk.
     */
    long downloadThreadId;
    private boolean streamMode = false;
    private int retryCount = 0;

    /**
     * Monitor that the read loop waits on while paused; resumeDownload notifies it.
     */
    private Object pauseLock = new Object();

    private volatile boolean paused = false;
    /**
     * Set by reStartDownload and by the TYPE_RECORD constructors, and exposed only through
     * isRestarting.
     */
    private boolean restarting = false;
    /**
     * When true, queryObjectUsableRange fails at once, and downloadLoop then neither retries nor
     * signals the end of the download.
     */
    boolean isEmptyFile = false;
    private CloudRecordStorageType storageType;
    /**
     * Bounded to 50 entries by the non-empty constructors; objects wait here between the cloud
     * responses and the download loop.
     */
    LinkedBlockingQueue<CloudDownloadInfo> recordQueue;
    private int type = TYPE_ALARM;
    public static final String EXTRA_ERR_CODE = "ErrCode";
    public static final String EXTRA_OUT_TIME = "OutTime";
    public static final String EXTRA_ERROR_TYPE = "ErrorType";
    /**
     * Values above 1 select the speed-summary path, which skips index parsing and takes each
     * object's start offset from its CloudDownloadInfo.
     */
    int speedLevel = DEFAULT_SPEED;

    private ExecutorService executor;
    int channelNo = 1;
    private SignInfo signInfo;
    private String signToken;

    /**
     * Assigns nothing, so every field keeps its declared initial value and recordQueue is not
     * created.
     */
    public CloudRecordDownloadHelper(Context context, boolean streamMode, CloudRecordStorageType type, List<CloudRecordPlayInfo> playInfos) {
    }

    /**
     * Runs on the calling thread and blocks there: each resolver below waits for its cloud
     * response before downloadLoop starts. TYPE_ALARM uses sign info, or a speed summary when
     * speedLevel exceeds 1; any other type goes through the message-token request. Clearing
     * cancelled first lets enqueueRecord accept the responses that arrive.
     */
    void startDownloading() {
        Log.w(TAG, "initOkHttpClient start type=" + type);
        if (httpClient == null) {
            httpClient = HttpClientFactory.createClient(HttpClientType.DEFAULT);
        }
        cancelled = false;
        if (type == TYPE_ALARM) {
            isEmptyFile = false;
            if (speedLevel > 1) {
                //获取倍速摘要数据
                fetchSpeedVideo(deviceId, channelNo, alarmTime, speedLevel, true);
            } else {
                fetchPlayInfo(deviceId, alarmTime, channelNo);
            }
        } else {
            handleAlarmShortVideoData();
        }
        downloadLoop();
    }

    /**
     * Signals the end of the whole chain. Removing message 1 cancels the stream-mode timeout that
     * downloadRange posted, and the callback receives a 1-byte placeholder buffer with endofwirete
     * set, so its contents carry no data.
     */
    private void invokeDownloadOver() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper invokeDownloadOver");
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(1);
        }
        if (dataCallback != null) {
            byte[] temp = new byte[1];
            Log.e("abc-cloud", "invokeDownloadOver onDownloadDatasCallback endofwirete = " + true);
            dataCallback.onDownloadDatasCallback(recordId, objectName, videoCodec, audioCodec, temp, temp.length, false, true);
        }
    }

    /**
     * Start time for the next speed-summary request when recordQueue runs dry; downloadLoop only
     * asks for more while it is non-zero, and stopDownload clears it.
     */
    long speedOffset;
    int speedRequestCount;

    /**
     * Blocks the caller until the latch is released, which is left to the two subscriber objects
     * that receive it. Only when first is true does it take the head of recordQueue and adopt its
     * name, size and start offset. Otherwise, or when the queue is empty, it returns null and the
     * queued entries stay for the caller to poll.
     */
    final CloudDownloadInfo fetchSpeedVideo(String devId, int channelNo, final long offset, int speedLevel, boolean first) {
        final CountDownLatch latch = new CountDownLatch(1);
        speedRequestCount = 0;

        CloudService.getService()
                .getCloudSpeed(16584, devId, channelNo, offset, speedLevel)
                .subscribeOn(Schedulers.io())
                .subscribe(new SpeedResultAction(this, speedLevel, latch),
                        new DownloadFailureAction(this, latch));

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "云录像播放下载器中.. 获取倍速视频成功,准备下载");
        CloudDownloadInfo info = null;
        if (first) {
            info = recordQueue.poll();
            if (info != null) {
                objectName = info.getObjectName();
                totalSize = info.getTotalSize();
                this.offset = info.getOffset();
            }
        }
        return info;
    }


    /**
     * Codec ids sent with every chunk; they come from the index bytes or from CodecInfoCache.
     */
    int videoCodec;
    int audioCodec;
    private boolean isContinueDownloading() {
        return running;
    }

    private boolean isRestarting() {
        return restarting;
    }

    private boolean isPaused() {
        return paused;
    }

    /**
     * Object names end in an eight-digit sequence number right after the last '/'. The slicing
     * below takes eight characters at the offset after the previous object's directory and parses
     * them, so both names need at least eight decimal digits there. For example, previous
     * ...\/00000041x and next ...\/00000042x give 41 + 1 == 42, which counts as continuous. A gap
     * only clears finished and still returns true. The method returns false only when the next
     * name is empty, after signalling the end of the download.
     */
    private boolean preJudgeFileIsContinuity() {
        // 没有上一个文件时无需判断连续性
        if (TextUtils.isEmpty(lastObjectName)
                && !TextUtils.isEmpty(objectName)) {
            return true;
        }
        String lastObjectNamePath = lastObjectName.substring(0, lastObjectName.lastIndexOf("/") + 1);
        String lastObjectNameNunber = lastObjectName.substring(lastObjectNamePath.length(), lastObjectNamePath.length() + 8);
        Log.e(TAG, "preJudgeFileIsContinuity prefix =" + lastObjectNamePath);
        Log.e(TAG, "preJudgeFileIsContinuity lastName =" + lastObjectNameNunber);
        String objectNameNunber = "";
        if (!TextUtils.isEmpty(objectName)) {
            objectNameNunber = objectName.substring(lastObjectNamePath.length(), lastObjectNamePath.length() + 8);
        }
        if (TextUtils.isEmpty(objectNameNunber)) {
            invokeDownloadOver();
            return false;
        }

        //获取的索引必须是上一个文件的下一个文件的索引
        if (Integer.parseInt(lastObjectNameNunber) + 1 != Integer.parseInt(objectNameNunber)) {
            setFinished(false);
        }
        return true;
    }

    /**
     * Returns true when the data range is known and codecs are set. Codecs cached for this device
     * are reused unless offset is -1, because that case needs the start offset from the index. A
     * failed HTTP status returns false. An IOException returns false only when offset is still -1;
     * otherwise the current codecs are kept and the method still succeeds.
     */
    private boolean queryObjectUsableRange() {


        Log.w(TAG, "queryObjectUsableRange");
        if (httpClient == null || TextUtils.isEmpty(objectName) || isEmptyFile) {
            Log.w(TAG, "queryObjectUsableRange  return false;");
            return false;
        }

        Log.w(TAG, "queryObjectUsableRange  after");
        boolean ret = false;
        Log.w(TAG, "云录像播放下载器中.. 准备下载解析index");
        currentRange = createDownloadRange();

        if (currentRange == null) {
            return false;
        }
        CodecInfo info = CodecInfoCache.getInstance().getCodecInfo(deviceId);
        if (info != null && offset != -1) {
            audioCodec = info.getAudioCodec();
            videoCodec = info.getVideoCodec();
            Log.w(TAG, "云录像播放下载器中.. 已经解析过音视频编码信息,使用缓存内容 mAudioCodec  :" + audioCodec + "mVideoCodec :" + videoCodec);
        } else {
            // 索引位于数据区之后, 直到文件末尾
            DownloadRange range = new DownloadRange(currentRange.getEnd(), totalSize);
            Request request = new Request.Builder()
                    .url(objectName)
                    .header("RANGE", "bytes=" + (range.getStart() + 1) + "-" + (range.getEnd() - 1))
                    .build();
            try {

                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): "
                            + "queryObjectUsableRange errorcode = "
                            + response.code());
                    response.close();
                    return false;
                } else {

                    byte[] indexBytes = response.body().bytes();
                    Log.w(TAG, "云录像播放下载器中.. 下载index成功,准备解析，totalsize = "+totalSize
                            +",range = "+range +";bytesize = "+indexBytes.length);

                    //解析音视频编码
                    audioCodec = indexBytes[1];
                    videoCodec = indexBytes[2];
                    Log.w(TAG, "云录像播放下载器中.. 下载index成功,准备解析 mAudioCodec  :" + audioCodec + "mVideoCodec :" + videoCodec);
                    Log.w(TAG, "云录像播放下载器中.. 下载index成功,准备解析 mOffset  :" + offset);
                    //赋值offset
                    if (offset == -1) {
                        offset = readLittleEndianInt(indexBytes, 24);

                    }
                    Log.w(TAG, "云录像播放下载器中..  解析后 mOffset  :" + offset);
                    CodecInfo codecInfo = new CodecInfo();
                    codecInfo.setDeviceId(deviceId);
                    codecInfo.setAudioCodec(audioCodec);
                    codecInfo.setVideoCodec(videoCodec);
                    CodecInfoCache.getInstance().putCodecInfo(deviceId, codecInfo);

                    Log.w(TAG, "云录像播放下载器中.. audiocodec = " + audioCodec
                            + "; videocodec = " + videoCodec + "；moffset = " + offset);
                }
            } catch (IOException e) {
                Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): "
                        + e.getMessage());
                e.printStackTrace();
                if (offset == -1) {
                    return false;
                }
            }
            Log.w(TAG, "云录像播放下载器中..解析index成功");

        }

        if (currentRange == null) {
            ret = false;
        } else {
            ret = true;
        }

        return ret;
    }

    int ioRetryCount = 0;

    /**
     * Waits 500 ms, then reruns downloadLoop as a nested call. With the <= check, retryCount goes
     * 0, 1, 2, 3, so four retries run before the chain is stopped and reported as over. The count
     * returns to 0 only here and in resetDownloadState.
     */
    private void retryDownload() {
        if (isContinueDownloading()) {

            if (retryCount <= MAX_RETRY_COUNT) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                retryCount += 1;
                downloadLoop();
            } else {
                retryCount = 0;
                setRunning(false);
                invokeDownloadOver();
            }
        } else {
            invokeDownloadOver();
        }
    }

    private void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * DownloadRange ends are inclusive. FILE_STORAGE leaves out the trailing index: totalSize
     * 10000 gives 0..7951. An object shorter than FOOTER_SIZE yields null, which
     * queryObjectUsableRange treats as failure. Other storage types cover the whole object,
     * 0..totalSize-1.
     */
    private DownloadRange createDownloadRange() {
        //根据存储类型，计算下载区间的起始大小
        DownloadRange ret = null;

        if (storageType == CloudRecordStorageType.FILE_STORAGE) {

            // 文件存储: 末尾 FOOTER_SIZE 字节不属于数据区
            if (totalSize < FOOTER_SIZE) {
                return null;
            }
            ret = new DownloadRange(0, totalSize - FOOTER_SIZE - 1);
        } else {

            ret = new DownloadRange(0, totalSize - 1);
        }
        return ret;
    }

    /**
     * Completion is judged against currentRange, not the range passed to downloadRange, so a retry
     * that starts midway still finishes at the same end byte.
     */
    private boolean isDownloadComplete() {

        boolean ret = true;
        if (currentRange == null) {
            ret = false;
        }  else {
            if (streamMode) {

                // 当前缓冲区大小大于设定缓冲区最大值时触发结束操作。
                ret = filePosition >= currentRange.getEnd()
                        || downloadedBytes >= MAX_BUFFER_SIZE;
            } else {

                ret = filePosition >= currentRange.getEnd();
            }
        }


        return ret;
    }

    /**
     * Called after an object completes; offset 0 is the default start for the next object, which
     * the continuation logic may override.
     */
    private void resetDownloadState() {
        retryCount = 0;
        offset = 0;
        filePosition = -1;
        downloadedBytes = 0;
    }

    /**
     * One pass downloads from offset to the data range end, then either finishes, moves to the
     * next object or retries. It continues by calling itself rather than looping, so every
     * following object and every retry nests inside the same call chain until the chain ends
     * through invokeDownloadOver or returns.
     */
    private void downloadLoop() {

		final long offsetBefore = offset;

        boolean verifyFlag = false;
        if (speedLevel > 1) {
            verifyFlag = true;
        } else {
            // Also loads codecs and, when offset is -1, the start offset, so it must run before
            // range is built from offset.
            verifyFlag = queryObjectUsableRange();
        }
        if (verifyFlag) {
            DownloadRange range = null;
            if (speedLevel > 1) {
                currentRange = new DownloadRange(offset, totalSize - FOOTER_SIZE - 1);
                range = new DownloadRange(offset, totalSize - FOOTER_SIZE - 1);
            } else {
                range = new DownloadRange(offset, currentRange.getEnd());
            }
            if (downloadRange(range)) {
                if (speedLevel > 1) {
                    verifyFlag = true;
                } else {
                    // Rechecked after the download so the completion test below sees a current
                    // range for this object.
                    verifyFlag = queryObjectUsableRange();
                }
                if (verifyFlag) {
                    Log.w(TAG, "确认检查下载单个文件大小完成");

                    if (isDownloadComplete()) {
                        Log.w(TAG, "确认下载单个文件完成");
                        // offset becomes 0 here, before the next object is chosen; speed and
                        // continuity branches below then set it again.
                        resetDownloadState();

                        if (fileCompleteListener != null) {
                            fileCompleteListener.onFileComplete(objectName);
                        }

                        if (autoContinue) {
                            Log.w(TAG, "确认下载单个文件完成,继续下载");
                            lastObjectName = objectName;
                            CloudDownloadInfo temp = null;
                            if (speedLevel > 1) {
                                temp = recordQueue.poll();
                                if (temp == null && speedOffset != 0) {
                                    //获取倍速摘要数据
                                    temp = fetchSpeedVideo(deviceId, channelNo, speedOffset, speedLevel, true);
                                }
                            } else {
                                // For TYPE_ALARM this may block on a token request that builds the
                                // next sequence-numbered name.
                                temp = getNextRecordInfo();
                            }

                            if (temp == null) {
                                LogUtil.e("xyz-cloud-speedup", "cloudinfo未null,结束下载");
                                invokeDownloadOver();
                            } else {
                                objectName = temp.getObjectName();
                                totalSize = temp.getTotalSize();
                                Log.w(TAG, "继续播放,获取next播放信息,objectName = " + objectName
                                        + "; totalsize = " + totalSize + ";" +
                                        "offset = " + offset);
                                Log.e(TAG, "isContinueDownloading =" + isContinueDownloading() + ",type=" + type);
                                if (null != objectName && isContinueDownloading()) {
                                    if (type == TYPE_ALARM) {
                                        if (speedLevel > 1) {
                                            offset = temp.getOffset();
                                            downloadLoop();
                                        } else {
                                            // A continuous next object is read from byte 0.
                                            // Otherwise offset -1 makes queryObjectUsableRange
                                            // take the start from that object's index.
                                            if (preJudgeFileIsContinuity()) {
                                                offset = 0;
                                            } else {
                                                offset = -1;
                                            }
                                            downloadLoop();
                                        }
                                    } else {
                                        if (preJudgeFileIsContinuity()) {
                                            downloadLoop();
                                        } else {
                                            Log.e(TAG, "CloudRecordDownloadHelper continue : false");
                                            invokeDownloadOver();
                                        }
                                    }

                                } else {
                                    Log.i(TAG, "invokeDownloadOver = " + objectName
                                            + "; totalsize = " + totalSize + ";" +
                                            "offset = " + offset);
                                    invokeDownloadOver();
                                }
                            }
                        } else {
                            // Done
                            LogUtil.e("xyz-cloud-speedup", "确认下载单个文件完成,不继续下载,下载结束");
                            invokeDownloadOver();
                        }
                    } else {
                        Log.w(TAG, "确认下载单个文件失败");
                        if (isContinueDownloading()) {
                            Log.w(TAG, "确认下载单个文件失败,继续下载");
                            downloadLoop();
                        } else {
                            LogUtil.e("xyz-cloud-speedup", "确认下载单个文件失败,下载结束");
                            invokeDownloadOver();
                        }
                    }
                } else {
                    Log.w(TAG, "确认检查下载单个文件大小失败");
                    invokeDownloadOver();
                }
            } else {
                Log.w(TAG, "重试下载1");
				// 重试下载,防止offset在上次下载过程中被修改。
				offset = offsetBefore;
                retryDownload();
            }
        } else {
            Log.w(TAG, "重试下载2 isEmpt="+isEmptyFile);
            // An empty-file result ends this call without retrying and without invokeDownloadOver.
            if (!isEmptyFile) {
                offset = offsetBefore;
                retryDownload();
            }
        }
    }


    /**
     * For TYPE_ALARM with an empty queue, asks the token service for the object that follows the
     * current one: eight digits after the last '/', plus one, zero-padded, so 00000041 becomes
     * 00000042. If the prefix does not parse as a URL, the path is taken from after ".com/", the 5
     * characters skipped. The caller blocks on the latch, then takes the queue head, which is null
     * if nothing arrived.
     */
    private CloudDownloadInfo getNextRecordInfo() {
        if (type == TYPE_ALARM) {
            String prefix = objectName.substring(0, objectName.lastIndexOf("/") + 1);
            String objectTrail = objectName.substring(prefix.length(), prefix.length() + 8);
            int num = Integer.parseInt(objectTrail) + 1;
            String nextObjectTrail = String.format(Locale.US, "%08d", num);
            if (recordQueue.isEmpty()) {
                List<String> items = new ArrayList<>();
                items.add(nextObjectTrail);
                final GetCloudSecurityTokensRequest.Request tokenRequest = new GetCloudSecurityTokensRequest.Request();
                tokenRequest.setChan_no(channelNo);
                tokenRequest.setDevice_id(deviceId);
                URL url = null;
                try {
                    url = new URL(prefix);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                tokenRequest.setPrefix(url != null ? url.getPath() :  prefix.substring(prefix.indexOf(".com") + 5));
                tokenRequest.setItems(items);

                final CountDownLatch latch = new CountDownLatch(1);
                CloudService.getService()
                        .getCloudSecurityTokens(101, tokenRequest, true)

                        .flatMap(new CloudTokenMapper(this))

                        .flatMap(new CloudTokenClipMapper(this))

                        .subscribe(new ClipDownloadSubscriber(this, latch));

                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (type == TYPE_RECORD) {
            return recordQueue.poll();
        } else {
            return recordQueue.poll();
        }
    }

    /**
     * Requests the message video for alarmTime, starting at the current offset, and blocks until a
     * subscriber releases the latch. Only the object name and size are taken from the queued
     * result; offset stays as given to the constructor.
     */
    private void handleAlarmShortVideoData() {
        Log.w(TAG, "云录像播放下载器中.. 准备获取告警短视频播放信息");
        Log.w(TAG, "handleAlarmShortVideoData,  alarmTime = " + alarmTime + ",mOffset=" + offset);
        final CountDownLatch latch = new CountDownLatch(1);

        CloudService.getService()
                .getMsgSecurityTokens(10032, deviceId, alarmTime,
                        2, offset, 120000L, true)

                .flatMap(new MsgTokenMapper(this))
                .subscribe(new MsgTokenAction(this, latch),
                        new DownloadErrorAction(this, latch));

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "云录像播放下载器中.. 获取告警短视频成功,准备下载");
        CloudDownloadInfo temp = recordQueue.poll();
        if (temp != null) {
            objectName = temp.getObjectName();
            totalSize = temp.getTotalSize();
            Log.w(TAG, "mTotalSize :" + totalSize);
        }
    }

    /**
     * Starts true from its initializer; once stopDownload or an exhausted retry clears it, the
     * read loop and every continuation check stop.
     */
    private volatile boolean running = true;

    /**
     * Each call creates a new executor and replaces the field, so stopDownload can shut down only
     * the one from the latest call.
     */
    public void startDownload() {
        Log.e(TAG, "CloudRecordDownloadHelper 开始下载startDownload");
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new DownloadWorker(this));
    }

    /**
     * shutdown() here stops the executor accepting tasks but still lets the submitted task run to
     * completion.
     */
    public void startDownloadAsync() {
        Log.d(TAG, "CloudRecordDownloadHelper(" + this + "): startDownload");
        ExecutorService asyncExecutor = Executors.newSingleThreadExecutor();
        asyncExecutor.execute(new StartDownloadAsyncTask(this));
        asyncExecutor.shutdown();
    }

    /**
     * shutdown() does not interrupt the running task; the task stops because running is cleared,
     * and the resumeDownload call at the end wakes a paused reader so it can see that. Setting
     * cancelled makes enqueueRecord drop late cloud responses, and clearing the queue discards
     * pending objects.
     */
    public void stopDownload() {
        Log.w(TAG, "CloudRecordDownloadHelper 停止下载");
        if (executor != null) {
            Log.d(TAG, "executorService.shutdown()");
            executor.shutdown();
        }
        setFinished(false);
        setRunning(false);
        cancelled = true;
        speedLevel = DEFAULT_SPEED;
        speedOffset = 0;
        speedRequestCount = 0;
        retryHandler.removeMessages(0);

        recordQueue.clear();
        resumeDownload();
    }

    /**
     * paused is cleared before notifyAll, so a woken reader leaves its while(isPaused()) loop
     * rather than waiting again.
     */
    public void resumeDownload() {
        paused = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    private void setRestarting(boolean restarting) {
        this.restarting = restarting;
    }

    /**
     * Reads four bytes starting at index, lowest first: bytes 0x10, 0x27, 0x00, 0x00 give 0x2710 =
     * 10000. Byte 3 lands in the sign bit, so values at or above 2^31 come out negative.
     */
    private static int readLittleEndianInt(byte[] bytes, int index) {
        return (bytes[index] & 0xff) | ((bytes[index + 1] & 0xff) << 8)
                | ((bytes[index + 2] & 0xff) << 16) | ((bytes[index + 3] & 0xff) << 24);
    }

    /**
     * Clearing lastObjectName makes the next continuity check treat the following object as the
     * first one. The pass runs on the calling thread with the current offset.
     */
    public void reStartDownload() {

        Log.w(TAG, "CloudRecordDownloadHelper(" + this + "): reStartDownload");
        setFinished(false);
        lastObjectName = null;

        setRestarting(true);

        downloadLoop();

    }

    final void setRunning(boolean value) {
        running = value;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * Takes effect after the reader's next chunk arrives; the reader then waits on pauseLock until
     * resumeDownload.
     */
    public void pause() {

        paused = true;
    }

    public boolean isFinished() {
        return finished;
    }

    final void release() {
    }


    /**
     * Without sign info the listener gets an error and objectName stays unset, so the later
     * downloadLoop fails its first check. Otherwise it announces playback by broadcast and adopts
     * signToken as the object URL and the sign size as totalSize. The time length stored as the
     * info's offset is not copied into this.offset.
     */
    private void fetchPlayInfo(String deviceId, long time, int channel) {

        Log.w(TAG, "云录像播放下载器中.. 准备获取播放信息");

        if (null == signInfo) {
            if (downloadListener != null) {
                Log.w(TAG, "获取消息视频失败");
                downloadListener.onDownloadError(new Exception("获取消息视频失败"));
            }
        } else {
            sendErrorBroadcast("plugin_event_cloud_play-" + PluginConfig.productSeries, 0, "");


            CloudDownloadInfo temp = new CloudDownloadInfo();
            temp.setOffset(signInfo.getTime_len());
            temp.setTotalSize(signInfo.getSize());
            temp.setObjectName(signToken);
            objectName = temp.getObjectName();
            totalSize = temp.getTotalSize();
        }
    }

    /**
     * Sets up a TYPE_RECORD download of one known object URL and sets running explicitly.
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, final String recordId,
                                     boolean streamMode, CloudRecordStorageType type, int offset, String objectName, boolean autoContinue) {
        this.objectName = objectName;
        this.offset = offset;
        this.autoContinue = autoContinue;
        this.storageType = type;
        this.streamMode = streamMode;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.totalSize = totalSize;
        this.type = TYPE_RECORD;
        recordQueue = new LinkedBlockingQueue<>(50);
        setRunning(true);
    }


    /**
     * Builds an alarm or record download whose first object comes from sign info or a speed
     * summary, depending on speed and downType.
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, final String recordId,
                                     boolean streamMode, CloudRecordStorageType type, int offset, long alarmTime,
                                      boolean autoContinue, int channelNo, int downType, SignInfo pSignInfo, final String signToken, int speed) {

        this.context = context;
        this.alarmTime = alarmTime;
        this.offset = offset;
        this.autoContinue = autoContinue;
        this.storageType = type;
        this.streamMode = streamMode;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.totalSize = totalSize;
        recordQueue = new LinkedBlockingQueue<>(50);
        this.type = downType;
        speedLevel = speed;
        this.channelNo = channelNo;
        if (downType == TYPE_RECORD) {
            setRestarting(true);
        }
        this.signInfo = pSignInfo;
        this.signToken = signToken;
        Log.w(TAG, "mTotalSize =" + this.totalSize + ",type="+downType+",mAlarmTime="+this.alarmTime
                +",speed="+speed);
    }


    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, final String recordId,
                                     boolean streamMode, CloudRecordStorageType type, int offset, long alarmTime,
                                      boolean autoContinue, int downType) {

        this.context = context;
        this.alarmTime = alarmTime;
        this.offset = offset;
        this.autoContinue = autoContinue;
        this.storageType = type;
        this.streamMode = streamMode;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.totalSize = totalSize;
        recordQueue = new LinkedBlockingQueue<>(50);
        this.type = downType;
        if (downType == TYPE_RECORD) {
            setRestarting(true);
        }
    }


    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    public void setDownloadListener(DownloadListener2 listener) {
        downloadListener = listener;
    }

    public void setFileCompleteListener(FileCompleteListener listener) {
        fileCompleteListener = listener;
    }

    /**
     * Returns true only if currentRange's end was reached by the time reading stops. In stream
     * mode a 30-second timeout message is posted for every request, including each retry.
     */
    private boolean downloadRange(DownloadRange range) {

        if (TextUtils.isEmpty(objectName)) {
            Log.w(TAG, "CloudRecordDownloadHelper(" + this + "): downloading false mObjectName empty");
            return false;
        }
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): downloading file = " + objectName + ",range.toString()=" + range.toString());
        boolean ret = true;
        if (range == null) {
            range = new DownloadRange(0, -1);
        }

        Request request = new Request.Builder()
                .url(objectName)
                .header("RANGE",
                        "bytes=" + range.getStart() + "-" + range.getEnd())
                .build();

        if (streamMode) {
            timeoutHandler.sendEmptyMessageDelayed(
                    1,
                    ALARM_TIMEOUT_MS);

        }

        // Starting one below the range start means that after n bytes filePosition = start + n -
        // 1, the last byte received. Range 0..7951 completes after 7952 bytes.
        filePosition = range.getStart() - 1;

        InputStream inputStream = null;

        try {

            Response response = httpClient.newCall(request).execute();

            int status = response.code();
            if (status < 200 || status > 299) {
                Log.w(TAG, "云录像播放下载器中..下载http失败,response code = " + response.code());
                response.close();
            } else {
                ioRetryCount = 0;
                String uuid = null;
                int len;
                Log.w(TAG, "云录像播放下载器中..开始下载录像,response code = " + response.code());
                inputStream = response.body().byteStream();
                // The same 16 KiB array is passed to every callback and overwritten by the next
                // read, so a DataCallback must copy the bytes it keeps before returning.
                byte[] buffer = new byte[16 * 1024];


                while ((len = inputStream.read(buffer)) != -1
                        ) {
                    uuid = UUID.randomUUID().toString();
                    if (!isContinueDownloading() || downloadThreadId != Thread.currentThread().getId()) {
                        break;
                    }


                    while (isPaused()) {
                        LogUtil.e(TAG, "downloading inputStream pause");
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    filePosition += len;
                    offset += len;
                    downloadedBytes += len;
                    if (isDownloadComplete()) {
                        if (dataCallback != null) {
                            boolean complete = false;
                            // completeFlag is true only on the chunk that completes a FILE_STORAGE
                            // object; STREAM_STORAGE always passes false.
                            if (storageType == CloudRecordStorageType.FILE_STORAGE) {
                                complete = true;

                            } else if (storageType == CloudRecordStorageType.STREAM_STORAGE) {
                                complete = false;
                            }
                            Log.e(TAG, "read buff 222 uuid =" + uuid + "Thread.currentThread().getId()=" + Thread.currentThread().getId() + ",buffer len=" + buffer.length + ",mthread=" + downloadThreadId);
                            dataCallback.onDownloadDatasCallback(recordId,
                                    objectName, videoCodec, audioCodec, buffer,
                                    len, complete, false);
                        }
                    } else {

                        if (dataCallback != null) {
                            dataCallback.onDownloadDatasCallback(recordId,
                                    objectName, videoCodec, audioCodec, buffer,
                                    len, false, false);
                        }
                    }
                    // A stop that arrives while paused is seen here, after the chunk read before
                    // the pause has been delivered.
                    if (!isContinueDownloading()) {
                        Log.w(TAG, "云录像播放下载器中.. false");
                        return false;
                    }
                }

                Log.w(TAG, "云录像播放下载器中..下载录像成功");
            }

            // A non-2xx response falls through to this check, so it normally returns false without
            // triggering the IOException retry.
            if (isDownloadComplete()) {

                Log.w(TAG, "云录像播放下载器中..下载录像成功,下载完整");
                ret = true;
            } else {
                Log.w(TAG, "云录像播放下载器中..下载录像成功,下载不完整");
                ret = false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.w(TAG, "云录像播放下载器中..下载录像成功,下载失败,msg = "+e.getMessage());
            LogUtil.e(TAG, "downloading false = " + e.getMessage());
            // A failed read is retried recursively while ioRetryCount <= MAX_RETRY_COUNT, which
            // allows 4 extra attempts. The retry resumes after the last byte received, and this
            // call returns its result. The counter returns to 0 only on a 2xx response.
            if (ioRetryCount <= MAX_RETRY_COUNT) {
                ioRetryCount += 1;
                return downloadRange(new DownloadRange(filePosition + 1, range.getEnd()));
            } else {
                if (downloadListener != null) {
                    LogUtil.e(TAG, "1111111111111111111111111111 = " + e.getMessage());
                    downloadListener.onDownloadError(e);
                }
                ret = false;
            }

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Gives two lowercase hex digits per byte for the first len bytes, so {0x0A, 0xFF} gives
     * "0aff". A null or empty array gives null, and len must not exceed bytes.length.
     */
    public static String bytesToHex(byte[] bytes, int len) {

        StringBuilder sb = new StringBuilder();

        if (bytes != null && bytes.length > 0) {

            for (int i = 0; i < len; i++) {

                String hexString = Integer.toHexString(bytes[i] & 0xFF);

                if (hexString.length() < 2) {

                    sb.append(0);

                }

                sb.append(hexString);

            }

            return sb.toString();

        }

        return null;

    }

    /**
     * Static, so one token is shared by every instance; it is set through setUserCloudToken.
     */
    public static UserCloudToken userCloudToken;

    /**
     * stopDownload removes its pending what=0 messages.
     */
    Handler retryHandler = new DownloadHandler(this);

    /**
     * Runs on the main looper. Message 1 is posted by downloadRange in stream mode and removed by
     * invokeDownloadOver.
     */
    Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());

    public interface FileCompleteListener {
        void onFileComplete(String filePath);
    }

    /**
     * endofwirete is true only for the final 1-byte placeholder from invokeDownloadOver.
     * completeFlag marks the last data chunk of a FILE_STORAGE object.
     */
    public interface DataCallback {
        void onDownloadDatasCallback(String recordId, String recordPath,
                                     int videoCodec, int audioCodec, byte[] buffer, int length, boolean completeFlag, boolean endofwirete);
    }

    /**
     * onDownloadError is called when sign info is missing and when downloadRange runs out of read
     * retries.
     */
    public interface DownloadListener2 {

        void onDownFileNull();

        void onDownLoadInfo(List<SignInfo> info);

        void onDownloadError(Exception e);

    }

    public static void setUserCloudToken(UserCloudToken token) {
        userCloudToken = token;
    }

    public static final int TYPE_ALARM = 1;
    public static final int TYPE_RECORD = 0;

    /**
     * Duplicates, judged by the queue's equality check, and entries arriving after stopDownload
     * are dropped. put blocks while 50 entries are queued, and an interrupt during that wait
     * restores the thread's interrupt flag.
     */
    public void enqueueRecord(CloudDownloadInfo info) {
        try {
            if (!recordQueue.contains(info) && !cancelled) {
                recordQueue.put(info);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sent through the SDK's global context rather than the context field.
     */
    private void sendErrorBroadcastWithTime(String event, int type, String err, Long time) {
        final Intent intent = new Intent();
        intent.setAction(event);
        intent.putExtra(EXTRA_ERR_CODE, err);
        intent.putExtra(EXTRA_OUT_TIME, time);
        intent.putExtra(EXTRA_ERROR_TYPE, type);
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

    void sendErrorBroadcast(String event, int type, String err) {
        final Intent intent = new Intent();
        intent.setAction(event);
        intent.putExtra(EXTRA_ERR_CODE, err);
        intent.putExtra(EXTRA_ERROR_TYPE, type);
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

}
