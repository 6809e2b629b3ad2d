/*
 * Holds the body of a RomCheck platform response, read into a nested Body whose roms list is
 * handed out by getRomCheckResult.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import java.util.List;

/**
 * Firmware versions of the asked devices.
 */
public class RomCheckResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public RomCheckResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        // Replaces body on each call, so the list read last is the one returned.
        body = response.getBody(Body.class);
    }

    public List<RomCheckEntity> getRomCheckResult() {
        return body.roms;
    }

    static class Body {
        List<RomCheckEntity> roms;
    }
}
