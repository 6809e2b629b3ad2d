/*
 * Callback contract for playback events: an action result tied to a test fragment, progress and
 * time changes, pushed messages, loaded recording lists with two long values, seek, speed change
 * and stop. An implementer must handle every one of these.
 */
package com.garviza.video.plugin.c314.test.listener;

import com.garviza.video.plugin.playback.test.TestBaseFragment;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

public interface PlaybackListener {
    void onActionResult(TestBaseFragment testBaseFragment, int i);

    void onProgressChanged(int i, int i2, int i3);

    void onPushMessage(PushMsg pushMsg);

    void onRecordListLoaded(int i, ArrayList<CloudRecordInfo> arrayList, long j, long j2, int i2);

    void onSeek(long j);

    void onSpeedChanged(int i);

    void onStop();

    void onTimeChanged(long j);
}
