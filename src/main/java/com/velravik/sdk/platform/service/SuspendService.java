package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import java.util.List;
import rx.Observable;

/**
 * The platform's calls on devices that can be suspended or put to sleep.
 */
public class SuspendService extends ModuleService {

    private static final SuspendService INSTANCE = new SuspendService();

    public static SuspendService getInstance() {
        return INSTANCE;
    }

    /** The same platform call as DeviceInfoService.getDeviceOnlineInfo. */
    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int seqNum, List<String> deviceIds) {
        return DeviceInfoService.getDeviceInfoService().getDeviceOnlineInfo(seqNum, deviceIds);
    }
}
