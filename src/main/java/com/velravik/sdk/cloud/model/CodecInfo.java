package com.velravik.sdk.cloud.model;

/**
 * The name the fast-forward download uses for the codec info it caches.
 */
public class CodecInfo extends com.velravik.sdk.cloud.entity.CodecInfo {
}
