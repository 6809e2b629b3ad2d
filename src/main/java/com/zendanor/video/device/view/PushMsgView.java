/*
 * Callback for push messages: a time stamp, a single message with start and end times and an
 * option, or a whole list.
 */
package com.zendanor.video.device.view;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.view.BaseCallback;

import java.util.List;

public interface PushMsgView extends BaseCallback {

    void onPushTime(long timeStamp);

    void onPushMessage(PushMsg pushMsg, long start_time, long end_time, int option);

    void onPushList(List<PushMsg> list);
}
