/*
 * Sends two device requests for a host account. getHilinkCorrectDeviceId builds a generic
 * PlatformRequest from a list of ids. getPlugDeviceListInfo builds its own request class from the
 * host's auth data and device list. Both are posted through ModuleService.post and wrapped into
 * typed results, and the single instance comes from getInstance.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import java.util.List;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoListResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.velravik.sdk.platform.thirdcloud.ThirdCloudAuthData;
import rx.Observable;

/**
 * The platform's device list of a host account and the host's device ids.
 */
public class PlatformDeviceService extends ModuleService {

    private static final PlatformDeviceService INSTANCE = new PlatformDeviceService();

    public static PlatformDeviceService getInstance() {
        return INSTANCE;
    }

    public Observable<GetHilinkCorrectDeviceIdResult> getHilinkCorrectDeviceId(int seqNum, List<String> deviceIds) {
        PlatformRequest request = new PlatformRequest("GetHilinkCorrectDeviceId", seqNum)
                .put("device_ids", deviceIds);
        return new PlatformObservableWrapper<PlatformResponse, GetHilinkCorrectDeviceIdResult>(post(request), request, true) {
        }.get();
    }

    /** The host account's devices; each one is put in the device cache. */
    public Observable<PlugGetDeviceInfoListResult> getPlugDeviceListInfo(int seqNum, ThirdCloudAuthData authData, List<PlugDevInfo> devices) {
        // The request carries the sequence number, the host's auth data and the devices; how they
        // are laid out is up to PlugGetDeviceInfoRequest.
        PlugGetDeviceInfoRequest request = new PlugGetDeviceInfoRequest(seqNum, authData, devices);
        // Posting with PlugGetDeviceInfoListResponse.class asks for that response type instead of
        // the plain PlatformResponse used by the other call.
        return new PlatformObservableWrapper<PlugGetDeviceInfoListResponse, PlugGetDeviceInfoListResult>(post(request, PlugGetDeviceInfoListResponse.class), request, true) {
        }.get();
    }
}
