/*
 * Logs the search result, then either reports push time -2 to the listener or starts the
 * fragment's record list at the found message's create time under the shared saved tag.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * On the main thread, plays the alarm message found, or reports that none was found (-2).
 */
final class NotifyWarnMsgRunnable implements Runnable {
    private final SpecialCloudAndSDFragment2.WarnMsgListener listener;
    private final boolean open;
    private final PushMsg pushMsg;

    NotifyWarnMsgRunnable(SpecialCloudAndSDFragment2.WarnMsgListener listener, boolean open, PushMsg pushMsg) {
        this.listener = listener;
        this.open = open;
        this.pushMsg = pushMsg;
    }

    @Override
    public void run() {
        SpecialCloudAndSDFragment2 fragment = listener.fragment();
        Log.d(fragment.logTag, "notifyWarnMsg, cloud open=" + open + ", found=" + (pushMsg != null));
        if (pushMsg == null) {
            // Nothing matched, so no record list is started.
            listener.onPushTime(-2);
        } else {
            fragment.startWarnRecordList(SpecialCloudAndSDFragment2.savedTag, pushMsg, pushMsg.getCreateTime());
        }
    }
}
