package com.velravik.sdk.cloud.entity;

/**
 * The name the cloud download code uses for the codec info it reads and caches.
 */
public class CodecInfo extends com.velravik.sdk.codec.info.CodecInfo {
}
