/*
 * Wraps a single platform device service call as an Rx Observable and unwraps each result. No
 * schedulers are set here, so the subscriber picks the threads.
 */
package com.zendanor.video.platform.device;

import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoListResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.thirdcloud.ThirdCloudAuthData;

import java.util.List;

import rx.Observable;

/**
 * Asks the vendor cloud for the host's devices and hands back the raw device list response.
 */
public class CloudDeviceListRequest {

    /**
     * seq, authData and devices pass unchanged to the service, and map keeps only the response, so
     * callers never see the result wrapper.
     */
    public Observable<PlugGetDeviceInfoListResponse> getDeviceInfoList(int seq, ThirdCloudAuthData authData, List<PlugDevInfo> devices) {
        return PlatformDeviceService.getInstance().getPlugDeviceListInfo(seq, authData, devices)
                .map(PlugGetDeviceInfoListResult::getResponse);
    }
}
