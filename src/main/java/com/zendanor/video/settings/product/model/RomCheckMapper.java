package com.zendanor.video.settings.product.model;

import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;

import h.d.A;
import h.na;

/**
 * Takes the current ROM version from the first entry of a network ROM check. A null result or null
 * list becomes an error stream.
 */
class RomCheckMapper implements A<RomCheckResult, na<String>> {

    final DeviceInfoModel model;

    RomCheckMapper(DeviceInfoModel model) {
        this.model = model;
    }

    @Override
    public na<String> call(RomCheckResult romCheckResult) {
        if(romCheckResult != null && romCheckResult.getRomCheckResult() != null) {
            return na.just(((RomCheckEntity) romCheckResult.getRomCheckResult().get(0)).deviceRomCurVer);
        }
        return na.error(new Throwable(" checkFirmwaveNet getRomCheck info fail"));
    }
}
