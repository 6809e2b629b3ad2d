/*
 * View callbacks for a record-list playback screen. They cover device lists, titles, record timing
 * and selection, day-based progress and segments, download state, and push or alarm message lists.
 */
package com.zendanor.video.playback.view;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.List;

public interface RecordListView extends BaseCallback {

    void clearView();

    void setData(String deviceId);

    void showDeviceList(List<Device> devices);

    void showTitle(String title);

    /**
     * Record callbacks pair a long timestamp with an int length.
     */
    void showRecordAt(long ts, int length);

    void showTimestamp(long ts);

    void setSpeed(int factor);

    void showEmpty();

    void onRecordPlayed(long ts, int length);

    void onRecordSelected(long ts);

    void onRecordStart(long ts);

    void onRecordEnd(long ts, int length);

    void onRecordStop(long ts, int length);

    void onTagSelected(DeviceCategory type);

    /**
     * The day comes as year, month and day ints, while most other callbacks take long timestamps.
     */
    void onPlayProgress(int year, int month, int day, int speed);

    void onRangeSelected(long ts, long start, int count);

    /**
     * Segment reports carry the day as three ints, plus a length, a vc count, a long time and a
     * boolean eof.
     */
    void onRecordSegment(int year, int month, int day, int length, int vc, long time, boolean eof);

    void onTimeRange(int year, int month, int day);

    void onDownloadState(long ts, int progress, boolean error, String message, int length);

    void onChannelState(int year, int month, int day);

    void showPushList(List<PushMsg> messages);

    void appendPushList(List<PushMsg> messages2);

    void onAlarmMessage(String message, PushMsg header, long ts);

    /**
     * The read result comes back with the device id, the message header, a timestamp and a success
     * flag.
     */
    void onAlarmMessageRead(String deviceId, PushMsg header, long ts, boolean success);

    void onPushMessage(PushMsg message, int count);

}
