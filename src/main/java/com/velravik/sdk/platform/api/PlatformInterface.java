package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.platform.response.PlatformResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The platform's command endpoint: the request's cmd names what is asked.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface PlatformInterface {

    @POST("api")
    Observable<PlatformResponse> call(@Body Object request);
}
