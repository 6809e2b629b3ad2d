package com.velravik.sdk.cloud.download;

/**
 * The name the clip downloads use for a cloud file, whose URL they call url or downLoadUrl.
 */
public class CloudDownloadInfo extends com.velravik.sdk.cloud.entity.CloudDownloadInfo {

    public String getUrl() {
        return getDownloadUrl();
    }

    public void setUrl(String url) {
        setDownloadUrl(url);
    }

    public String getDownLoadUrl() {
        return getDownloadUrl();
    }

    public void setDownLoadUrl(String url) {
        setDownloadUrl(url);
    }
}
