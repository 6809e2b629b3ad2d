package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.c314.message.download.RecordingConverter;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a cloud recording of the day between two times: pages the signed segment URLs by time
 * (AllDayTokenHandler), then fetches them (DownCloudTask). Progress and the result go to the view.
 */
public class DownAllDayPresenter {

    public interface View {
        void updateProgress(int progress);

        void onDownFinish(DownLoadResult result);
    }

    final View view;
    private final String deviceId;
    final String tempDir = RecordingConverter.getStoragePath() + File.separator + "Log" + File.separator
            + "plugin_IPC_cloud" + File.separator + "allDayFile" + File.separator;
    final List<String> urls = new ArrayList<>();
    boolean hasMore = true;
    int progress;
    int totalSize;
    /** Offset of the first page; 0 means it has not been set yet. */
    int offset;
    long timestampEnd;
    CloudSecurityToken cloudToken;
    DownCloudTask task;
    volatile boolean cancelled;

    public DownAllDayPresenter(View view, String deviceId) {
        this.view = view;
        this.deviceId = deviceId;
    }

    /** Old segments are cleared first; the first page starts at start. */
    public void download(long start, long end) {
        FilePathUtil.deleteDirectoryByPath(tempDir);
        cancelled = false;
        urls.clear();
        progress = 0;
        totalSize = 0;
        offset = 0;
        timestampEnd = end;
        requestSignInfo(start, 1, null);
    }

    /**
     * One page of up to 10 segments from time on channel chnno; prefix, when known, narrows the
     * page to the record's folder.
     */
    void requestSignInfo(long time, int chnno, String prefix) {
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(10);
        request.setCur_time(time);
        request.setChan_no(chnno);
        request.setDevice_id(deviceId);
        if (prefix != null) {
            request.setPrefix(prefix);
        }
        CloudService.getService().getCloudSecurityTokens(1001, request, true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new AllDayTokenHandler(this, prefix, time), new AllDayErrorHandler(this));
    }

    /** Runs the collected URLs on a thread of their own. */
    void startDownload() {
        task = new DownCloudTask(totalSize, tempDir, new DownloadListener() {
            @Override
            public void onProgressChange(int progress) {
                view.updateProgress(progress);
            }

            @Override
            public void onDownFinish(DownLoadResult result) {
                view.onDownFinish(result);
            }
        }, offset, urls, deviceId);
        if (cancelled) {
            task.setCancelDownload(true);
        }
        new Thread(task).start();
    }

    public void cancel() {
        cancelled = true;
        if (task != null) {
            task.setCancelDownload(true);
        }
    }
}
