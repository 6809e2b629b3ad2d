/*
 * Offers one shared LocationService, built when the class loads and returned by getService; it
 * declares no requests of its own beyond ModuleService's members.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The platform's location calls.
 */
public class LocationService extends ModuleService {

    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getService() {
        return INSTANCE;
    }
}
