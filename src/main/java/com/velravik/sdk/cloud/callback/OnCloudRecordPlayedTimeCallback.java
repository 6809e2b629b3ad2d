package com.velravik.sdk.cloud.callback;

/**
 * Told the played time of a cloud record.
 */
public interface OnCloudRecordPlayedTimeCallback {

    void onMillisecondTimeChanged(long timeMillis);
}
