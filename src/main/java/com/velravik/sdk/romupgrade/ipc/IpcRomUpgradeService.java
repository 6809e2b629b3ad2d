/*
 * Holds a single IpcRomUpgradeService, a ModuleService created once when the class loads.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * Firmware upgrade of cameras through the platform.
 */
public class IpcRomUpgradeService extends ModuleService {

    private static final IpcRomUpgradeService INSTANCE = new IpcRomUpgradeService();

    /**
     * Returns that same instance on every call; the class keeps no other state.
     */
    public static IpcRomUpgradeService getInstance() {
        return INSTANCE;
    }
}
