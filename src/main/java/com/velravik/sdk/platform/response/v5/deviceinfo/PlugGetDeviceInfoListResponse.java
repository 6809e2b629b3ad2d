package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;

import java.util.List;

/**
 * The devices of a host account as the platform knows them.
 */
public class PlugGetDeviceInfoListResponse extends BaseResponse {

    public List<PlugDeviceInfo> body;
}
