package com.garviza.video.plugin.c314.setting.history;

/**
 * Holds the cloud service screen's view; the screen drives its cloud list through
 * CloudRecordPresenter.
 */
public class CloudHistoryPresenter {

    private final CloudHistoryView view;

    public CloudHistoryPresenter(CloudHistoryView view) {
        this.view = view;
    }
}
