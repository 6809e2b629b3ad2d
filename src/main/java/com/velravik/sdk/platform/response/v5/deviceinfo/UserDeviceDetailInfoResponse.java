package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;

/**
 * The platform's details of one device.
 */
public class UserDeviceDetailInfoResponse extends BaseResponse {

    public PlugDeviceInfo body;
}
