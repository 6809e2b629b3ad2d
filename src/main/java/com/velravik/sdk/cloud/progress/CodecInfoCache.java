/*
 * A process-wide map from device id to the last CodecInfo put for that device. A later put for the
 * same id replaces the earlier entry. Because it is a ConcurrentHashMap, threads can read and
 * write it without extra locking.
 */
package com.velravik.sdk.cloud.progress;

import com.velravik.sdk.cloud.entity.CodecInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last codec info read from each device's cloud recordings.
 */
public class CodecInfoCache {

    private static final CodecInfoCache INSTANCE = new CodecInfoCache();

    private final Map<String, CodecInfo> infos = new ConcurrentHashMap<>();

    public static CodecInfoCache getInstance() {
        return INSTANCE;
    }

    public CodecInfo getCodecInfo(String deviceId) {
        // A null id returns null, because ConcurrentHashMap does not accept null keys.
        return deviceId == null ? null : infos.get(deviceId);
    }

    public void putCodecInfo(String deviceId, CodecInfo info) {
        // Puts with a null id or null info are ignored, since the map accepts neither.
        if (deviceId != null && info != null) {
            infos.put(deviceId, info);
        }
    }
}
