/*
 * Holds one picture fetch for ThumbnailTaskManager: id keys the ImageCache entry, the duplicate
 * check and the result broadcast, and pushMsg supplies the picture URL.
 */
package com.zendanor.video.thumbnail.task;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * Fetching the picture of one alarm message.
 */
public class ThumbnailTask {
    public final String id;
    public final long createdAt;
    public final PushMsg pushMsg;

    public ThumbnailTask(String id, long createdAt, PushMsg pushMsg) {
        this.id = id;
        this.createdAt = createdAt;
        this.pushMsg = pushMsg;
    }
}
