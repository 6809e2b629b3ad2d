package com.velravik.sdk.cloud.download;

/**
 * A byte range of a file, both ends included; an end of -1 means to the end of the file.
 */
public class DownloadRange {

    private final long start;
    private final long end;

    public DownloadRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "DownloadRange{" + start + "-" + end + "}";
    }
}
