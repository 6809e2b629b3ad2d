package com.velravik.sdk.cloud.model;

/**
 * The name the token mappers use for the files they queue for download.
 */
public class CloudDownloadInfo extends com.velravik.sdk.cloud.entity.CloudDownloadInfo {
}
