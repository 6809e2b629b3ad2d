/*
 * Mutable holder pairing a push message with a download type. Both fields start null and are set
 * independently through the setters, with no checks on the values passed in.
 */
package com.garviza.video.plugin.c314.download;

import com.garviza.video.plugin.c314.download.type.DownloadType;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DownloadParams {
    private PushMsg pushMsg;
    private DownloadType downloadType;

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public void setDownloadType(DownloadType downloadType) {
        this.downloadType = downloadType;
    }
}
