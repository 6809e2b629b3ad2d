package com.zendanor.video.cloudsd.presenter;

import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

/**
 * Hands the sorted cloud records to the cloud view on the main thread; nothing without a cloud view.
 */
class CloudRecordsRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final ArrayList<CloudRecordInfo> records;

    CloudRecordsRunnable(CloudAndSdPresenter presenter, ArrayList<CloudRecordInfo> records) {
        this.presenter = presenter;
        this.records = records;
    }

    @Override
    public void run() {
        if (presenter.cloudView != null) {
            presenter.cloudView.onCloudRecords(this.records);
        }
    }
}
