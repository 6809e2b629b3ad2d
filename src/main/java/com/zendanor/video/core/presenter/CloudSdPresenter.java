package com.zendanor.video.core.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.playback.view.RecordListView;

import java.util.List;

/**
 * What the cloud and SD timeline screens ask of their presenter. CloudAndSdPresenter does it
 * under the RecordListView names, which each method here hands on to.
 */
public interface CloudSdPresenter extends RecordListView {

    default void getCloudInfo() {
        showEmpty();
    }

    default void getSdcStatus() {
        showEmpty();
    }

    default void getRecordList(int year, int month, int day, int pageNo, int dayRange, long createTime, boolean alertOnly) {
        onRecordSegment(year, month, day, pageNo, dayRange, createTime, alertOnly);
    }

    /** Shows the day chosen; month counts from 1. */
    void selectDate(int year, int month, int day);

    default void playCloudVideo(long time, int pageNo, boolean byHand, String deviceId, int offset) {
        onDownloadState(time, pageNo, byHand, deviceId, offset);
    }

    default void playSdVideo(long time, int pageNo) {
        showRecordAt(time, pageNo);
    }

    default void playWarnMsg(PushMsg pushMsg, int startTimeOffset) {
        onPushMessage(pushMsg, startTimeOffset);
    }

    default void playClips(String deviceId, PushMsg pushMsg, long offset) {
        onAlarmMessage(deviceId, pushMsg, offset);
    }

    default void playClips(String deviceId, PushMsg pushMsg, long offset, boolean showTag) {
        onAlarmMessageRead(deviceId, pushMsg, offset, showTag);
    }

    default void setPushMsgList(List<PushMsg> pushMsgList) {
        showPushList(pushMsgList);
    }
}
