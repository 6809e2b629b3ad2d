/*
 * Reads and uploads a device's panorama image on the platform. Each method builds a named
 * PlatformRequest with the caller's sequence number and posts it through ModuleService.post. It
 * then wraps the response so subscribers receive a typed result instead of the raw
 * PlatformResponse. The single instance is reached through getService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;
import rx.Observable;

/**
 * The platform's store of a device's panorama picture.
 */
public class IotBlobDeviceService extends ModuleService {

    private static final IotBlobDeviceService INSTANCE = new IotBlobDeviceService();

    public static IotBlobDeviceService getService() {
        return INSTANCE;
    }

    public Observable<GetDevicePanoramaResult> getDevicePanorama(int seqNum, String deviceId) {
        PlatformRequest request = new PlatformRequest("GetDevicePanorama", seqNum)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, GetDevicePanoramaResult>(post(request), request, true) {
        }.get();
    }

    /**
     * The image goes as a Base64 string, with its MD5 beside it under image_md5; the method sends
     * both as given and checks neither.
     */
    public Observable<UploadDevicePanoramaResult> uploadDevicePanorama(int seqNum, String deviceId, String md5, String imageBase64) {
        PlatformRequest request = new PlatformRequest("UploadDevicePanorama", seqNum)
                .put("device_id", deviceId)
                .put("image_md5", md5)
                .put("image", imageBase64);
        return new PlatformObservableWrapper<PlatformResponse, UploadDevicePanoramaResult>(post(request), request, true) {
        }.get();
    }
}
