/*
 * Shares one AppService instance, made when the class loads and handed out by getService; the
 * class adds no calls beyond ModuleService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The platform's app calls.
 */
public class AppService extends ModuleService {

    private static final AppService INSTANCE = new AppService();

    public static AppService getService() {
        return INSTANCE;
    }
}
