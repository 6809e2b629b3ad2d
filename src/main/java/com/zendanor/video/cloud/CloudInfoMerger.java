/*
 * RxJava zip function that joins a device list, a user cloud info result and a cloud state result
 * into one CloudInfo per device id. Devices go into a map first. User cloud info, and then cloud
 * state, are attached only to ids already in the map, so entries for other ids are dropped. This
 * order matters because the status built from a cloud state reads the user cloud info attached in
 * the pass before it. The returned list follows HashMap iteration order, not the order of the
 * device list.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Func3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区别于CloudInfoCombiner之处在于，此类可以批量合并列表数据，CloudInfoCombiner是循环组合get。
 * 输入三个参数列表，返回一个包含cloudinfo的list
 */
final class CloudInfoMerger implements Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<CloudInfo>> {
    CloudInfoMerger() {
    }

    public List<CloudInfo> call(List<Device> deviceList, GetUserCloudInfoResult getUserCloudInoResult, GetCloudStateResult getCloudStateResult) {
        Map map = new HashMap();
        // A null device list leaves the map empty, so the result is an empty list.
        if (deviceList != null) {
            for (Device device : deviceList) {
                // When a device id repeats, the CloudInfo and Device from its first occurrence are
                // kept.
                CloudInfo cloudInfo = (CloudInfo) map.get(device.getDeviceId());
                if (cloudInfo == null) {
                    cloudInfo = new CloudInfo();
                    cloudInfo.setDevice(device);
                    cloudInfo.setDeviceId(device.getDeviceId());
                }
                map.put(device.getDeviceId(), cloudInfo);
            }
        }
        if (getUserCloudInoResult.getUserCloudInfoList() != null) {
            for (UserCloudInfo userCloudInfo : getUserCloudInoResult.getUserCloudInfoList()) {
                CloudInfo cloudInfo = (CloudInfo) map.get(userCloudInfo.getDeviceId());
                if (cloudInfo != null) {
                    cloudInfo.setUserCloudInfo(userCloudInfo);
                }
            }
        }
        if (getCloudStateResult.getCloudStates() != null) {
            for (CloudStateInfo cloudStateInfo : getCloudStateResult.getCloudStates()) {
                CloudInfo cloudInfo = (CloudInfo) map.get(cloudStateInfo.getDeviceId());
                if (cloudInfo != null) {
                    // A device with no matching user cloud info passes whatever getUserCloudInfo
                    // holds when nothing was attached.
                    cloudInfo.setCloudStatus(CloudInfoProvider.getCloudStatus(cloudStateInfo.getCloudState(), cloudInfo.getUserCloudInfo()));
                }
            }
        }
        LogUtil.d(CloudInfoProvider.TAG, (new StringBuilder()).append("getCloudInfoFromServer : result coming").toString());
        return new ArrayList(map.values());
    }
}
