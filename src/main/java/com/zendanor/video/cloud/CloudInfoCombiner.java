/*
 * RxJava zip function that builds one CloudInfo for a single device from the device, its user
 * cloud info result and its cloud state result. It reads only element 0 of each result list, so
 * the results must cover this one device and neither list may be empty. The deviceId given at
 * construction is stored on the result, and the combined info is logged.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Func3;

/* 组合 device、userCloudInfo结果，返回 CloudInfo。

 */
final class CloudInfoCombiner implements Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, CloudInfo> {
    final String deviceId;

    CloudInfoCombiner(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public CloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInoResult, GetCloudStateResult getCloudStateResult) {
        CloudInfo cloudInfo = new CloudInfo();
        UserCloudInfo userCloudInfo = (UserCloudInfo)getUserCloudInoResult.getUserCloudInfoList().get(0);
        cloudInfo.setDevice(device);
        // used is true only when the use type equals USED, and opened only when the first cloud
        // state equals OPENED.
        cloudInfo.setUsed(userCloudInfo.getUseType() == UseType.USED);
        cloudInfo.setOpened(((CloudStateInfo)getCloudStateResult.getCloudStates().get(0)).getCloudState() == CloudState.OPENED);
        // The overall status comes from CloudInfoProvider.getCloudStatus, which combines that
        // cloud state with the same first user cloud info read above.
        cloudInfo.setCloudStatus(CloudInfoProvider.getCloudStatus(((CloudStateInfo)getCloudStateResult.getCloudStates().get(0)).getCloudState(), (UserCloudInfo)getUserCloudInoResult.getUserCloudInfoList().get(0)));
        cloudInfo.setUserCloudInfo(userCloudInfo);
        cloudInfo.setDeviceId(deviceId);
        LogUtil.d(CloudInfoProvider.TAG, (new StringBuilder()).append("getCloudInfoFromServer : result coming,info =").append(cloudInfo.toString()).toString());
        return cloudInfo;
    }
}
