/*
 * Provides one shared AirlinkService, created at class load and returned by getService; it adds no
 * requests beyond the members ModuleService supplies.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The platform's Wi-Fi pairing calls.
 */
public class AirlinkService extends ModuleService {

    private static final AirlinkService INSTANCE = new AirlinkService();

    public static AirlinkService getService() {
        return INSTANCE;
    }
}
