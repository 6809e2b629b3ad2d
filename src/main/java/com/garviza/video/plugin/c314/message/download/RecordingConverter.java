package com.garviza.video.plugin.c314.message.download;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import com.garviza.foundation.file.FilePathUtil;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.ui.Media;
import com.velravik.video.jni.CloudPlayback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.VelravikApplication;
import rx.schedulers.Schedulers;

/**
 * Turns the downloaded raw segments of an alarm message's cloud clip into one MP4 in the camera's
 * local file folder (named after the device, the message's create time and the channel), adds it
 * to the local files and the gallery, and shows the progress on the given view.
 * <p>
 * Use: {@code converter = new RecordingConverter(deviceId, pushMsg, view)}; {@code
 * converter.setFiles(segmentPaths, offset)} with the segments in play order and the cloud
 * token's offset; {@code converter.setConvertCallback(callback)} with a ConvertCallback whose
 * onFinished and onFailed report the result; then report through that callback: {@code
 * onStarted()}, {@code onProgress(n)} as the n-th segment is on disk (the last one starts the
 * conversion), {@code onError()} if the download fails.
 */
public class RecordingConverter {
    static final String TAG = "RecordingConverter";

    /** Where the conversion shows its progress: the download's fragment. */
    public interface ConvertView {
        void setProgress(int progress);

        Activity getActivity();
    }

    /**
     * Download and conversion results of one clip; each is handed to the main thread.
     */
    public static class ConvertCallback {
        final RecordingConverter converter;
        private final Handler handler = new Handler(Looper.getMainLooper());

        protected ConvertCallback(RecordingConverter converter) {
            this.converter = converter;
        }

        public void onStarted() {
            handler.post(new StartedRunnable(this));
        }

        /** The n-th of the converter's segments is downloaded. */
        public void onProgress(int downloaded) {
            handler.post(new ProgressUpdater(this, downloaded));
        }

        public void onError() {
            handler.post(new DownloadErrorRunnable(this));
        }

        protected void onFinished(String path) {
            handler.post(new FinishedRunnable(this, path));
        }

        protected void onFailed() {
            handler.post(new DownloadFailedRunnable(this));
        }
    }

    final String deviceId;
    final PushMsg recordFile;
    final ConvertView fragment;
    ConvertCallback convertCallback = new ConvertCallback(this);
    final CloudPlayback muxer = new CloudPlayback();
    /** The folder of the temporary files, and the three files that writeRawToMkv leaves in it. */
    final String tempDir = generateTempName();
    final String videoTempPath = tempDir + "/db_raw_to_mkv_temp.h265";
    final String audioTempPath = tempDir + "/db_raw_to_mkv_temp.g711a";
    final String timeTempPath = tempDir + "/db_raw_to_mkv_temp.timestamps";
    List<String> filesPath = new ArrayList<>();
    int offsetFlag;
    int totalCount;
    String recordPath;
    volatile boolean finished;
    boolean isInit;

    public RecordingConverter(String deviceId, PushMsg recordFile, ConvertView fragment) {
        this.deviceId = deviceId;
        this.recordFile = recordFile;
        this.fragment = fragment;
        isInit = true;
    }

    public void setConvertCallback(ConvertCallback convertCallback) {
        this.convertCallback = convertCallback;
    }

    /** The clip's raw segments in play order, and the cloud token's offset into the first. */
    public void setFiles(List<String> filesPath, int offset) {
        this.filesPath = new ArrayList<>(filesPath);
        this.offsetFlag = offset;
        this.totalCount = filesPath.size();
    }

    /** All segments are on disk: converts them off the main thread. */
    void finishConvert() {
        finished = true;
        new File(tempDir).mkdirs();
        Schedulers.io().createWorker().schedule(new ConvertTask(this));
    }

    /** The new recording leads the local files, and the media scanner is told of it. */
    void addMedia(Media media) {
        VelravikApplication.mediaList.addFirst(media);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            MediaScannerConnection.scanFile(activity, new String[]{media.getUri().getPath()}, null, new MediaScanListener(this));
        }
    }

    /** Ends the run: a new download starts from nothing. */
    void resetState() {
        isInit = false;
        finished = false;
        totalCount = 0;
        filesPath = new ArrayList<>();
    }

    /** The camera's local file folder: where its downloaded clips are kept (FilePathUtil.getMsgVideoDir). */
    public static String getStoragePath() {
        return FilePathUtil.getMsgVideoDir(VelravikApplication.getInstance(),
                VelravikApplication.getInstance().getLocalFileManager().getOwnerNumber()).getAbsolutePath();
    }

    /** e.g. <storage>/SN1_1700000000_1.mp4 */
    static String buildRecordPath(String serialNumber, long createTime, int channel, String extension) {
        return getStoragePath() + File.separator + serialNumber + "_" + createTime + "_" + channel + extension;
    }

    /** The folder for the conversion's temporary files. */
    static String generateTempName() {
        return getStoragePath() + File.separator + "temp";
    }
}
