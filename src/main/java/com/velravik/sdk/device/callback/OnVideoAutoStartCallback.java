/*
 * Answers, for each identity and stream id, whether video may start on its own, and is told when a
 * stream auto-starts.
 */
package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.AutoStartInfoBean;

public interface OnVideoAutoStartCallback {
    AutoStartInfoBean getShouldAutoStartVideo(String identity, String streamId);

    void onVideoAutoStart(String identity, String streamId);
}
