package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the signed segment URLs of a cloud recording, one after the other, into tempDir
 * under each segment's own name. Progress is the share of totalSize written so far (the
 * counting ProgressTask stands in when the size is unknown); a stall of 10 s reports
 * DOWN_TIMEOUT, a failed segment DOWN_FAIL, the last segment DOWN_SUCCESS.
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
        try {
            for (String url : urls) {
                Request request = new Request.Builder().url(url).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(tempDir, segmentName(url));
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
            listener.onDownFinish(DownLoadResult.DOWN_SUCCESS);
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + e);
            if (!isCancelDownload) {
                listener.onDownFinish(DownLoadResult.DOWN_FAIL);
            }
        } finally {
            timer.cancel();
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
