package com.garviza.video.plugin.c314.download.cloud;

import android.app.Activity;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.message.download.RecordingConverter;
import com.velravik.sdk.cloud.progress.CodecInfoCache;
import com.velravik.sdk.cloud.entity.CodecInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the signed segment URLs of a cloud recording, one after the other, into tempDir
 * under each segment's own name, then has the RecordingConverter join them into one MP4 in the
 * camera's local files. Progress is the share of totalSize written so far (the counting
 * ProgressTask stands in when the size is unknown); a stall of 10 s reports DOWN_TIMEOUT, a
 * failed segment DOWN_FAIL, the finished MP4 DOWN_SUCCESS, a failed conversion DOWN_FAIL_COMPOSITE.
 */
public class DownCloudTask implements Runnable {
    private static final String TAG = "DownCloudTask";

    final List<String> urls;
    final String tempDir;
    final int totalSize;
    final int offset;
    final DownloadListener listener;
    final String deviceId;
    /** The alarm message's create time, 0 for a time-range download. */
    final long createTime;
    volatile boolean isCancelDownload;
    final Timer timer = new Timer();
    volatile int timeoutCount;

    public DownCloudTask(List<String> urls, String tempDir, int totalSize, int offset, DownloadListener listener, String deviceId, long createTime) {
        this.urls = urls;
        this.tempDir = tempDir;
        this.totalSize = totalSize;
        this.offset = offset;
        this.listener = listener;
        this.deviceId = deviceId;
        this.createTime = createTime;
    }

    public DownCloudTask(int totalSize, String tempDir, DownloadListener listener, int offset, List<String> urls, String deviceId) {
        this(urls, tempDir, totalSize, offset, listener, deviceId, 0L);
    }

    public void setCancelDownload(boolean cancelDownload) {
        isCancelDownload = cancelDownload;
    }

    @Override
    public void run() {
        new File(tempDir).mkdirs();
        timer.schedule(new DownloadTimeoutTask(this), 1000, 1000);
        if (totalSize <= 0) {
            timer.schedule(new ProgressTask(this, new int[1]), 0, 1000);
        }
        OkHttpClient client = new OkHttpClient();
        long written = 0;
        byte[] buffer = new byte[8192];
        List<String> files = new ArrayList<>();
        try {
            for (String url : urls) {
                if (isCancelDownload) {
                    return;
                }
                Request request = new Request.Builder().url(url).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(tempDir, segmentName(url));
                    files.add(file.getAbsolutePath());
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (isCancelDownload) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            written += n;
                            timeoutCount = 0;
                            if (totalSize > 0) {
                                listener.onProgressChange((int) Math.min(99, written * 100 / totalSize));
                            }
                        }
                    }
                }
            }
            if (isCancelDownload) {
                return;
            }
            convert(files);
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + e);
            if (!isCancelDownload) {
                listener.onDownFinish(DownLoadResult.DOWN_FAIL);
            }
        } finally {
            timer.cancel();
        }
    }

    /**
     * The converter is told of each segment as on disk; after the last it converts, and its
     * callback reports the result to the listener, whose handler tells the user once.
     */
    private void convert(List<String> files) {
        if (files.isEmpty()) {
            listener.onDownFinish(DownLoadResult.DOWN_FAIL);
            return;
        }
        if (CodecInfoCache.getInstance().getCodecInfo(deviceId) == null) {
            // As the cloud player does: a record file names its audio and video codecs in its
            // second and third bytes.
            byte[] head = new byte[3];
            try (InputStream in = new java.io.FileInputStream(files.get(0))) {
                if (in.read(head) == head.length) {
                    CodecInfo codecInfo = new CodecInfo();
                    codecInfo.setDeviceId(deviceId);
                    codecInfo.setAudioCodec(head[1]);
                    codecInfo.setVideoCodec(head[2]);
                    CodecInfoCache.getInstance().putCodecInfo(deviceId, codecInfo);
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + files.get(0) + ": " + e);
            }
        }
        PushMsg clip = new PushMsg();
        clip.setDeviceId(deviceId);
        clip.setCreateTime(createTime != 0 ? createTime : System.currentTimeMillis());
        RecordingConverter converter = new RecordingConverter(deviceId, clip, new RecordingConverter.ConvertView() {
            @Override
            public void setProgress(int progress) {
                listener.onProgressChange(progress);
            }

            @Override
            public Activity getActivity() {
                return null;
            }
        });
        converter.setFiles(files, offset);
        RecordingConverter.ConvertCallback callback = new RecordingConverter.ConvertCallback(converter) {
            @Override
            protected void onFinished(String path) {
                listener.onDownFinish(DownLoadResult.DOWN_SUCCESS);
            }

            @Override
            protected void onFailed() {
                listener.onDownFinish(DownLoadResult.DOWN_FAIL_COMPOSITE);
            }
        };
        converter.setConvertCallback(callback);
        callback.onStarted();
        for (int i = 1; i <= files.size(); i++) {
            callback.onProgress(i);
        }
    }

    /** The last path segment of the URL without its query, e.g. rec_00000001. */
    static String segmentName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
