/*
 * Retrofit declaration of the device-detail call: the request is serialized as the POST body to
 * the relative path api, and the reply is parsed into UserDeviceDetailInfoResponse and delivered
 * as an Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The platform's device-information calls.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceInfoInterface {

    @POST("api")
    Observable<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@Body UserDeviceDetailInfoRequest request);
}
