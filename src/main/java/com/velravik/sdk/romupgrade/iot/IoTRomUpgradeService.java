/*
 * Holds a single IoTRomUpgradeService, a ModuleService created once when the class loads.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * Firmware upgrade of IoT devices through the platform.
 */
public class IoTRomUpgradeService extends ModuleService {

    private static final IoTRomUpgradeService INSTANCE = new IoTRomUpgradeService();

    /**
     * Returns that same instance on every call; the class keeps no other state.
     */
    public static IoTRomUpgradeService getInstance() {
        return INSTANCE;
    }
}
