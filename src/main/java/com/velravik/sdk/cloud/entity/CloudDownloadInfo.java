package com.velravik.sdk.cloud.entity;

/**
 * One cloud file to download: its object name, the signed URL that it is fetched by (the download
 * URL is the same value), its size (the total size), length and the offset to start from.
 */
public class CloudDownloadInfo {

    private String objectName;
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
        return objectName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.objectName = downloadUrl;
    }

    public long getSize() {
        return totalSize;
    }

    public void setSize(long size) {
        this.totalSize = size;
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
        return "CloudDownloadInfo{objectName=" + objectName + ", totalSize=" + totalSize
                + ", timeLen=" + timeLen + ", offset=" + offset + "}";
    }
}
