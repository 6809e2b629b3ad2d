/*
 * A plain holder for one list entry's id, time, title, icon, device, thumbnail path and selection
 * flag. Its natural order puts the latest utcTime first.
 */
package com.zendanor.video.message.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of a message list: what it is about, when it came and how it is shown. Lists sort
 * newest first.
 */
public class BaseMessage implements Comparable<BaseMessage> {
    private String id;
    private long utcTime;
    private String msgTitle;
    private Drawable msgIcon;
    private String deviceId;
    private String thumbFilePath;
    /**
     * Kept on the entry itself, so it moves with the entry when the list is re-sorted.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public Drawable getMsgIcon() {
        return msgIcon;
    }

    public void setMsgIcon(Drawable msgIcon) {
        this.msgIcon = msgIcon;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(BaseMessage other) {
        // Compares other to this, which reverses the order. For times 100 and 200, compare(200,
        // 100) is 1, so the 100 entry sorts after the 200 one. Long.compare avoids the overflow
        // that subtracting two longs could give.
        return Long.compare(other.utcTime, utcTime);
    }
}
