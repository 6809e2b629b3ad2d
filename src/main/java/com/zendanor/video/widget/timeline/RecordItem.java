package com.zendanor.video.widget.timeline;

/**
 * One recording on the timeline, as milliseconds since the start of the shown day.
 */
public class RecordItem {
    private final long startTime;
    private final long endTime;
    private final boolean warn;

    public RecordItem(long startTime, long endTime, boolean warn) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.warn = warn;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isWarn() {
        return warn;
    }
}
