package com.velravik.sdk.cloud.entity;

/**
 * One cloud file to download: its object name and signed URL, size, length and the offset to
 * start from.
 */
public class CloudDownloadInfo {

    private String objectName;
    private String downloadUrl;
    private long size;
    private long totalSize;
    private int timeLen;
    private int offset;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "CloudDownloadInfo{objectName=" + objectName + ", size=" + size + ", totalSize=" + totalSize
                + ", timeLen=" + timeLen + ", offset=" + offset + "}";
    }
}
