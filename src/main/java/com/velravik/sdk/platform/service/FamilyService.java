/*
 * Gives one shared FamilyService, built eagerly when the class loads and handed out by
 * getInstance; it adds no requests, so callers get only ModuleService's members.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The platform's family (home) calls.
 */
public class FamilyService extends ModuleService {

    private static final FamilyService INSTANCE = new FamilyService();

    public static FamilyService getInstance() {
        return INSTANCE;
    }
}
