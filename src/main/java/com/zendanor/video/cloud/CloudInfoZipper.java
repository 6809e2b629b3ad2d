/*
 * Zip function for the single-device server fetch: combines the device with the user-cloud-info
 * and cloud-state responses for its one channel into a CloudInfo. Only element 0 of each result
 * list is read, so both lists need at least one entry. The used flag comes from UseType.USED, and
 * the detail state from CloudInfoProvider.getCloudStatus applied to the first state and first user
 * info.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Func3;

final class CloudInfoZipper implements Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, CloudInfo> {
    CloudInfoZipper() {
    }

    public CloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
        CloudInfo cloudInfo = new CloudInfo();
        UserCloudInfo userCloudInfo = (UserCloudInfo) getUserCloudInfoResult.getUserCloudInfoList().get(0);
        cloudInfo.setDevice(device);
        cloudInfo.setUsed(userCloudInfo.getUseType() == UseType.USED);
        cloudInfo.setDetailState(CloudInfoProvider.getCloudStatus(((CloudStateInfo) getCloudStateResult.getCloudStates().get(0)).getCloudState(), (UserCloudInfo) getUserCloudInfoResult.getUserCloudInfoList().get(0)));
        cloudInfo.setUserCloudInfo(userCloudInfo);
        // The device is dereferenced here, so it must be non-null.
        cloudInfo.setDeviceId(device.getDeviceId());
        LogUtil.d(CloudInfoProvider.TAG, "getCloudInfoFromServer : result coming,info =" + cloudInfo.toString());
        return cloudInfo;
    }
}
