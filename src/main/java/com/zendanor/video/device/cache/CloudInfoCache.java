/*
 * Keeps one process-wide map from device id to the latest cloud info saved for it; a later save
 * for the same id replaces the earlier one, and ConcurrentHashMap lets several threads read and
 * write it.
 */
package com.zendanor.video.device.cache;

import com.zendanor.video.cloud.model.CloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of cloud service infos by device id.
 */
public class CloudInfoCache {
    private static final CloudInfoCache INSTANCE = new CloudInfoCache();

    private final Map<String, CloudInfo> cloudInfos = new ConcurrentHashMap<>();

    public static CloudInfoCache getInstance() {
        return INSTANCE;
    }

    public void saveCloudInfo(CloudInfo cloudInfo) {
        // ConcurrentHashMap rejects null keys and values, so infos without a device id are dropped
        // instead of throwing.
        if (cloudInfo != null && cloudInfo.getDeviceId() != null) {
            cloudInfos.put(cloudInfo.getDeviceId(), cloudInfo);
        }
    }

    public void save(List<CloudInfo> list) {
        if (list != null) {
            for (CloudInfo cloudInfo : list) {
                saveCloudInfo(cloudInfo);
            }
        }
    }

    public CloudInfo getCloudInfo(String deviceId) {
        // A null id returns null here because ConcurrentHashMap.get would throw on it.
        return deviceId == null ? null : cloudInfos.get(deviceId);
    }

    /**
     * Cached infos of the given ids, in their order; ids without an entry are skipped.
     */
    public List<CloudInfo> getCloudInfos(List<String> deviceIds) {
        // Never null; an id listed twice adds its info twice.
        List<CloudInfo> result = new ArrayList<>();
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                CloudInfo cloudInfo = getCloudInfo(deviceId);
                if (cloudInfo != null) {
                    result.add(cloudInfo);
                }
            }
        }
        return result;
    }
}
