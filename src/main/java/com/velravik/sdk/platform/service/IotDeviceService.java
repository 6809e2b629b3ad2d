/*
 * Reads and writes a device's preset visit points and uploads a snapshot taken at one of those
 * points. Every request here is sent with the sequence number fixed at 1 rather than taken from
 * the caller. Each is posted through ModuleService.post and wrapped so subscribers get a typed
 * result. The single instance is reached through getService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceVisitPointResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePositionSnapResult;
import java.util.List;
import rx.Observable;

/**
 * The platform's store of a device's preset positions and their snapshots.
 */
public class IotDeviceService extends ModuleService {

    private static final IotDeviceService INSTANCE = new IotDeviceService();

    public static IotDeviceService getService() {
        return INSTANCE;
    }

    public Observable<GetDeviceVisitPointResult> getDeviceVisitPoint(String deviceId) {
        PlatformRequest request = new PlatformRequest("GetDeviceVisitPoint", 1)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, GetDeviceVisitPointResult>(post(request), request, true) {
        }.get();
    }

    /**
     * The full list goes in one request under visit_points, together with the device it belongs
     * to.
     */
    public Observable<SetDeviceVisitPointResult> setDeviceVisitPoint(String deviceId, List<VisitPoint> visitPoints) {
        PlatformRequest request = new PlatformRequest("SetDeviceVisitPoint", 1)
                .put("device_id", deviceId)
                .put("visit_points", visitPoints);
        return new PlatformObservableWrapper<PlatformResponse, SetDeviceVisitPointResult>(post(request), request, true) {
        }.get();
    }

    /**
     * pointId ties the snapshot to one visit point of the device; as with the panorama upload, the
     * image travels as a Base64 string with its MD5 sent beside it under image_md5.
     */
    public Observable<UploadDevicePositionSnapResult> uploadDevicePositionSnap(String deviceId, String pointId, String md5, String imageBase64) {
        PlatformRequest request = new PlatformRequest("UploadDevicePositionSnap", 1)
                .put("device_id", deviceId)
                .put("point_id", pointId)
                .put("image_md5", md5)
                .put("image", imageBase64);
        return new PlatformObservableWrapper<PlatformResponse, UploadDevicePositionSnapResult>(post(request), request, true) {
        }.get();
    }
}
