package com.velravik.sdk.platform.base;

import com.google.gson.Gson;
import com.velravik.sdk.http.retrofit.ServiceFactory;
import com.velravik.sdk.platform.api.PlatformInterface;
import com.velravik.sdk.platform.response.PlatformResponse;

import rx.Observable;

/**
 * Base of the SDK's platform services, each a singleton that builds requests and wraps the replies.
 */
public abstract class ModuleService {

    /** Sends the request to the platform's command endpoint. */
    protected static Observable<PlatformResponse> post(BaseRequest request) {
        return new ServiceFactory<>(PlatformInterface.class).create().call(request);
    }

    /** Sends the request and reads the reply as the given response type. */
    protected static <T extends BaseResponse> Observable<T> post(BaseRequest request, Class<T> type) {
        Gson gson = new Gson();
        return post(request).map(response -> gson.fromJson(gson.toJson(response), type));
    }
}
