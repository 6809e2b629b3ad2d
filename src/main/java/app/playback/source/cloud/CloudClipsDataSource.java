/*
 * Plays cloud-recorded clips for one device. It fetches signed segment URLs, downloads each
 * segment over HTTP and feeds the bytes into a native CloudPlayback player; the player's decoded
 * audio and video callbacks are repacked as AvData and forwarded to the DataReceiver. The expected
 * order is prepareRawData, which stores the segment list, then startData, which creates the player
 * and starts the download pipeline on the IO scheduler; a seek runs close, prepare and start
 * again. The download thread and the player callbacks share state: playerLock guards the player
 * against close during writes, pauseFlag blocks the writer while paused, and skipDataOnSeeking
 * drops frames during a seek.
 */
package app.playback.source.cloud;

import androidx.annotation.NonNull;

import app.playback.source.RawDataSource;

import com.garviza.foundation.io.IoUtils;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.video.jni.CloudPlayback;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.Subscription;
import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 云回放片段数据源
 */
public class CloudClipsDataSource extends RawDataSource implements OnCloudRecordPlayedTimeCallback, CloudPlayback.ErrorListener, OnCloudRecordPlaybackStateListener, CloudPlayback.AudioReceiver, CloudPlayback.VideoRawReceiver {
    private static final String LOG_TAG = "ClipsRawDataRepo";
    private static final int BUFFER_SIZE = 16000;
    /**
     * Set true after the player is initialised and false in close; writeChunk checks it before
     * writing.
     */
    private final AtomicBoolean eucCloudIsInit = new AtomicBoolean(false);
    /**
     * Serialises player teardown in close against byte writes in writeChunk.
     */
    private final Object playerLock = new Object();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Serves both as the pause flag and as the wait/notify monitor between resumeData and the
     * writer thread.
     */
    private final AtomicBoolean pauseFlag = new AtomicBoolean(false);
    /**
     * While true, decoded audio and video are dropped instead of forwarded.
     */
    private final AtomicBoolean skipDataOnSeeking = new AtomicBoolean(false);
    private String deviceId;
    /**
     * Written by prepareRawData and read by startData, so startData sees whatever list the last
     * prepare produced.
     */
    private List<DownloadSegment> objectList = null;
    private CloudPlayback eucCloud;
    private long beginTimeMillis = 0L;
    private long expectedTimeLength = 0L;
    /**
     * Sum of timestamp gaps between decoded video frames, starting from the seek offset; it is
     * also passed with audio frames.
     */
    private long elapsedTimeLength = 0L;
    /**
     * Long.MIN_VALUE marks that no frame has arrived yet, so the first frame adds no time.
     */
    private long lastFrameTimeStamp = Long.MIN_VALUE;
    /**
     * Starts at the fetch offset and grows by each token's playable length.
     */
    private long playableSignLengthMillis = 0L;
    private Subscription downloadSubscription;
    /**
     * Reset per download so onPlaybackEnd reports completion only once for each started download.
     */
    private boolean isCompleteNotified = false;
    /**
     * downloadListSize and wroteListSize let writeStream tell when it is writing the final
     * segment.
     */
    private int downloadListSize = 0;
    private int wroteListSize = 0;

    public CloudClipsDataSource(@NonNull DataReceiver receiver) {
        super(receiver);
    }

    private Completable beginDownload(List<DownloadSegment> objectList) {
        if (objectList == null) {
            return Completable.error(new NullPointerException("beginDownload with null info list"));
        }

        // Resets the counters so that the last-segment test in writeStream counts from zero for
        // this list.
        isCompleteNotified = false;
        downloadListSize = objectList.size();
        wroteListSize = 0;
        Log.i(LOG_TAG, "beginDownload, reset down size=" + downloadListSize + ", wrote=" + wroteListSize);

        // Posted to the main thread because onPlayableLengthChanged is declared for the UI thread.
        AndroidSchedulers
                .mainThread()
                .createWorker()
                .schedule(() -> receiver.onPlayableLengthChanged(CloudClipsDataSource.this, playableSignLengthMillis));

        // Each segment is downloaded, then its bytes are written into the player; any download or
        // write failure ends the pipeline and reaches the receiver as a wrapped DataException.
        downloadSubscription = Observable
                .from(objectList)
                .flatMap(this::downloadSegment)
                .flatMapCompletable(this::writeStream)
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        () -> Log.i(LOG_TAG, "beginDownload, download complete"),
                        e -> {
                            Log.e(LOG_TAG, "beginDownload, error", e);
                            receiver.onError(CloudClipsDataSource.this, DataException.wrap("beginDownload, error", e));
                        }
                );

        // Completes immediately; callers are not told when the download finishes, only about
        // errors through the receiver.
        return Completable.complete();
    }

    @Override
    public void close() {
        // Stopping the subscription first halts further downloads before the player is torn down.
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
        }
        // Holding playerLock means a concurrent writeChunk finishes before teardown; after this,
        // eucCloud is null and writeChunk treats writes as done.
        synchronized (playerLock) {
            if (eucCloud != null) {
                eucCloud.stop();
                eucCloud.uninit();
                eucCloudIsInit.set(false);
                eucCloud = null;
            }
        }
    }

    @Override
    public void onError(CloudPlayback cloudPlayback) {
        // Native errors are reported and then end playback through close.
        Log.e(LOG_TAG, "onError");
        receiver.onError(this, new DataException("native playback cloud error"));
        close();
    }

    @Override
    public void onMillisecondTimeChanged(long timeMillis) {
        Log.d(LOG_TAG, "onMillisecondTimeChanged=" + timeMillis);
    }

    /**
     * eucCloud 组件在播放结束时调用此方法
     */
    @Override
    public void onPlaybackEnd() {
        Log.e(LOG_TAG, "onPlaybackEnd");
        // Guards against reporting completion twice if the player signals its end more than once.
        if (!isCompleteNotified) {
            receiver.onComplete(this);
            isCompleteNotified = true;
        }
    }

    @Override
    public void onPlaybackError() {
        Log.e(LOG_TAG, "onPlaybackError");
        receiver.onError(this, new DataException("native playback error"));
        close();
    }

    @Override
    public void onReceive(int channelNo,
                          int streamId,
                          long timeStamp,
                          boolean isKeyFrame,
                          byte[] buffer) {
        // Example: timestamps 1000, 1040 and 1080 add 0, 40 and 40, so elapsed grows by 80. A
        // backward jump such as 1080 to 1000 adds nothing because of Math.max.
        if (lastFrameTimeStamp == Long.MIN_VALUE) {
            lastFrameTimeStamp = timeStamp;
        }
        // 累计已播放的时长
        elapsedTimeLength += Math.max(0, timeStamp - lastFrameTimeStamp);
        lastFrameTimeStamp = timeStamp;
        // 跳过不可用的流
        if (skipDataOnSeeking.get()) {
            // Time is still tracked above while frames are skipped, but the seek later overwrites
            // elapsedTimeLength with the new offset.
            Log.d(LOG_TAG, "onReceive, skip data flag is true");
            return;
        }
        // 包装一个TRB给接收方
        AvData vTrb = new AvData();
        vTrb.setData(buffer);
        vTrb.setSize(buffer.length);
        vTrb.setTime_stamp(timeStamp);
        vTrb.setKey_frame(isKeyFrame ? 1 : 0);
        vTrb.setCh_no(channelNo);

        // 分发TRB
        try {
            receiver.onVideoData(this, vTrb, elapsedTimeLength);
        } catch (Exception e) {
            // Receiver exceptions are caught and turned into error callbacks, so they do not
            // propagate into the native callback.
            receiver.onError(this, DataException.wrap("error calling receiver.onReceiveVideoData", e));
        }
    }

    @Override
    public void onReceiveAudio(long timeStamp,
                               byte[] buffer) {
        // 跳过不可用的流
        if (skipDataOnSeeking.get()) {
            Log.d(LOG_TAG, "onReceiveAudio, skip data flag is true");
            return;
        }
        // 包装一个TRB来播放音频
        AvData aTrb = new AvData();
        aTrb.setData(buffer);
        aTrb.setSize(buffer.length);
        aTrb.setTime_stamp(timeStamp);

        // 播放音频
        try {
            // Audio does not advance the position; it reuses the value last computed from video
            // frames.
            receiver.onAudioData(this, aTrb, elapsedTimeLength);
        } catch (Exception e) {
            receiver.onError(this, DataException.wrap("error calling receiver.onReceiveAudioData", e));
        }
    }

    @Override
    public Completable pauseData() {
        return Completable.fromAction(() -> {
            // The flag is set first so the writer blocks on its next chunk. The player must
            // already exist, which means startData has run.
            pauseFlag.set(true);
            eucCloud.pause();
        });
    }

    @Override
    public Completable prepareRawData(String deviceId,
                             long beginTimeMillis,
                             long offsetMillis,
                             long expectedMillis) {
        this.deviceId = deviceId;
        this.beginTimeMillis = beginTimeMillis;
        this.expectedTimeLength = expectedMillis;

        Log.i(LOG_TAG, "prepareRawData, d="
                + LogRedactor.redact(deviceId)
                + ", t="
                + beginTimeMillis
                + ", off="
                + offsetMillis
                + ", exp="
                + expectedMillis
        );

        // Only the segment list is fetched here; the player is not created until startData.
        return fetchSegmentList(deviceId, beginTimeMillis, offsetMillis)
                .flatMapCompletable((objectList) -> {
                    this.objectList = objectList;
                    return Completable.complete();
                });
    }

    @Override
    public Completable resumeData() {
        return Completable.fromAction(() -> {
            // The flag is cleared before notifyAll so the woken writer's wait loop sees false and
            // leaves.
            pauseFlag.set(false);
            synchronized (pauseFlag) {
                pauseFlag.notifyAll();
            }
            eucCloud.resume();
        });
    }

    @Override
    public Completable seekToRelativeMillis(long offsetMillis) {
        // Set at call time, before subscription, so frames still arriving from the old player are
        // dropped until the restart resets it.
        skipDataOnSeeking.set(true);
        // call 'close' => 'prepare' => 'start' sequentially
        return Completable
                .fromAction(this::close)
                .andThen(prepareRawData(deviceId, beginTimeMillis, offsetMillis, expectedTimeLength))
                .andThen(Completable.fromAction(() -> {
                    lastFrameTimeStamp = Long.MIN_VALUE;
                    // For example, seeking to 30000 makes the next frames report positions
                    // counting up from 30000.
                    elapsedTimeLength = offsetMillis;
                    skipDataOnSeeking.set(false);
                    Log.i(LOG_TAG, "seekToRelativeMillis, elapsed set to offset" + elapsedTimeLength);
                }))
                .andThen(Completable.defer(this::startData));
    }

    @Override
    public Completable setDataSpeedRate(int newRate) {
        // Speed changes are ignored; only rate 1 is offered by supportedSpeedRates.
        Log.e(LOG_TAG, "setDataSpeedRate on unsupported data repository");
        return Completable.complete();
    }

    @Override
    public Completable startData() {
        // Single.just captures objectList at this moment, so prepareRawData must have completed
        // first.
        return Single
                .just(objectList)
                .flatMap(this::initPlayback)
                .flatMapCompletable(this::beginDownload);
    }

    @Override
    public int[] supportedSpeedRates() {
        return new int[]{1};
    }

    private Single<List<DownloadSegment>> fetchSegmentList(String deviceId,
                                                       long startTimestamp,
                                                       long offset) {
        // Example: with offset 30000 and two tokens of playable length 60000 and 45000, the total
        // becomes 135000.
        playableSignLengthMillis = offset;
        return CloudService.getService()
                .getMsgSecurityTokens(10035, deviceId, startTimestamp, 2, offset, 120000L, true, true)
                .flatMap(getMsgSecurityTokensResult -> {
                    // handle signed info
                    List<DownloadSegment> segmentList = new ArrayList<>();
                    for (MsgSecurityToken arg : getMsgSecurityTokensResult.getMsgSecurityTokens()) {
                        List<SignInfo> signInfoList = arg.getSign_info();
                        // Tokens without sign info are skipped and add no playable length.
                        if (signInfoList == null) {
                            continue;
                        }

                        String urlPrefix = arg.getUrl_prefix();
                        String urlSuffix = arg.getUrl_suffix();
                        int segOffset = arg.getOffset();

                        playableSignLengthMillis += arg.getPlayable_time_len();
                        Log.i(LOG_TAG, "signMessage, update total, playable="
                                + playableSignLengthMillis
                                + ", off="
                                + offset);

                        for (int i = 0, t = signInfoList.size(); i < t; i++) {
                            SignInfo info = signInfoList.get(i);
                            String url = String.format("%s%s%s%s", urlPrefix, info.getName(), urlSuffix, info.getSign());

                            // Only the first file of each token starts at the token's byte offset;
                            // the token's later files are fetched from byte 0.
                            segmentList.add(new DownloadSegment(url, i == 0 ? segOffset : 0));
                        }
                    }
                    if (segmentList.size() == 0) {
                        // An empty result becomes NoRecordException so the UI shows the no-record
                        // message rather than a network error.
                        return Observable.error(new NoRecordException("signMessage, result list is empty"));
                    }
                    return Observable.just(segmentList);
                })
                .toSingle();
    }

    private Single<List<DownloadSegment>> initPlayback(List<DownloadSegment> segmentList) {
        try {
            // Checked again here because startData may run with a list that is null, such as
            // before any prepare.
            if (segmentList == null || segmentList.size() == 0) {
                return Single.error(new NoRecordException("initEucCloud, list is null or empty"));
            }

            eucCloud = new CloudPlayback();

            // Any exception during player setup is caught below and returned as a failed Single
            // rather than thrown.
            eucCloud.init(CloudRecordStorageType.FILE_STORAGE.getType());
            eucCloudIsInit.set(true);
            eucCloud.setOnCloudRecordPlayedTimeCallback(this);
            eucCloud.setOnErrorListener(this);
            eucCloud.setOnCloudRecordPlaybackStateListener(this);
            eucCloud.setOnPlaybackStateListener(this);
            eucCloud.playByVideoRaw(false, this, this, 1);

            return Single.just(segmentList);
        } catch (Exception e) {
            return Single.error(e);
        }
    }

    private Completable writeStream(InputStream stream) {
        // Example: with 3 segments, the third call makes wroteListSize equal 3, so only that
        // segment can send the end flag.
        wroteListSize++;
        boolean isLastItem = wroteListSize == downloadListSize;
        try {
            Log.i(LOG_TAG, "beginDownload, onNext");

            byte[] buffer = new byte[BUFFER_SIZE];
            int len = buffer.length;

            // Reading continues while the buffer is filled completely. For example, 40000 bytes
            // are read as 16000, 16000, 8000, and the short read ends the segment. The end flag
            // passed to the player is true only for the final chunk of the last segment.
            while (len == buffer.length) {
                len = stream.read(buffer);
                if (len <= 0) {
                    break;
                }

                // Checked once per chunk; the writer blocks until resumeData notifies, and an
                // interrupt ends the write of this segment.
                if (pauseFlag.get()) {
                    synchronized (pauseFlag) {
                        Log.d(LOG_TAG, "writeStreamSync, enter wait" + Thread.currentThread().getId());
                        try {
                            while (pauseFlag.get()) {
                                pauseFlag.wait();
                            }
                        } catch (InterruptedException ignored) {
                            Thread.currentThread().interrupt();
                            return Completable.complete();
                        }
                    }
                }

                // 写入失败时每秒重试一次
                while (!writeChunk(buffer, len, isLastItem && stream.available() == 0)) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        // DO NOTHING
                    }
                }
            }

            return Completable.complete();
        } catch (Exception e) {
            return Completable.error(e);
        } finally {
            // The stream is closed whether writing ends normally, on error or on interrupt.
            IoUtils.closeQuietly(stream);
        }
    }

    private boolean writeChunk(byte[] buffer, int len, boolean isEnd) {
        synchronized (playerLock) {
            // Returns true when the player is gone or uninitialised, so the retry loop in
            // writeStream stops after close instead of spinning.
            return eucCloud == null
                    || !eucCloudIsInit.get()
                    || eucCloud.writeDataBytes("null", 4, 101, buffer, len, true, isEnd);
        }
    }

    private Observable<InputStream> downloadSegment(DownloadSegment info) {
        Log.i(LOG_TAG, "downloadObject, info=" + info);

        return Observable.unsafeCreate(emitter -> {
            // The Range header starts the download at the segment's byte offset; for example,
            // offset 512 sends "bytes=512-".
            Request request = new Request.Builder()
                    .get()
                    .url(info.url)
                    .header("Range", String.format(Locale.US, "bytes=%d-", info.offset))
                    .build();

            try {
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    emitter.onError(new IllegalStateException("http download is not successful, code=" + response.code()));
                    return;
                }

                // The whole body is read into memory before trimming.
                byte[] arr = response.body().bytes();

                int totalLength = arr.length;
                // The final 2048 bytes are dropped; for example, a 10000-byte body passes 7952
                // bytes on, and a body of 2048 bytes or fewer is an error.
                int downloadLength = totalLength - 2048;
                if (downloadLength <= 0) {
                    emitter.onError(new IllegalStateException("downloaded file size is less than 2048"));
                    return;
                }

                byte[] buf = new byte[downloadLength];
                System.arraycopy(arr, 0, buf, 0, downloadLength);
                emitter.onNext(new ByteArrayInputStream(buf));
            } catch (IOException e) {
                emitter.onError(e);
            } finally {
                emitter.onCompleted();
            }
        });
    }

    // Data classes
    private static class DownloadSegment {
        String url; // 拉取云视频的url
        int offset; // url的偏移(单位:字节)

        public DownloadSegment(String url, int offset) {
            this.url = url;
            this.offset = offset;
        }

        @Override
        public String toString() {
            return "ODI{"
                    + "off="
                    + offset
                    + ", url='"
                    + LogRedactor.redact(url)
                    + '\''
                    + '}';
        }
    }
}
