package com.garviza.video.plugin.c314.setting.history;

import com.zendanor.video.cloud.model.CloudInfo;

/**
 * The cloud service screen's view of its cloud state and record history.
 */
public interface CloudHistoryView {
    void onCloudClosed();

    void onCloudInfo(CloudInfo cloudInfo);

    void onCloudEmpty();

    void onCloudRetry();

    void onTipMessage(String tip);

    void onCloudUpdated();

    void onCloudResumeSuccess();

    void onCloudStatusError();

    void onCloudInfoError();

    void onHistoryLoaded();

    void onHistoryEmpty();

    void onHistoryCount(int count);

    void onHistoryCleared();

    void onRemoveCloudError();
}
