/*
 * Keeps a single RomUpdateService, built when the class loads and returned by getService; it
 * declares no requests of its own, only what ModuleService gives.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The platform's firmware update calls.
 */
public class RomUpdateService extends ModuleService {

    private static final RomUpdateService INSTANCE = new RomUpdateService();

    public static RomUpdateService getService() {
        return INSTANCE;
    }
}
