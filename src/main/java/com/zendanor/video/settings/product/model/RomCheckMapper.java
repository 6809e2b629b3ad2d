/*
 * Pulls the current firmware version out of a ROM check result, as the flatMap step of
 * DeviceInfoModel.checkFirmwareNet.
 */
package com.zendanor.video.settings.product.model;

import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;

import rx.functions.Func1;
import rx.Observable;

class RomCheckMapper implements Func1<RomCheckResult, Observable<String>> {

    final DeviceInfoModel model;

    RomCheckMapper(DeviceInfoModel model) {
        this.model = model;
    }

    @Override
    public Observable<String> call(RomCheckResult romCheckResult) {
        // Only the first entry is read, cast to RomCheckEntity, since the request carried one
        // device ID; a null result or null list becomes an error Observable.
        if(romCheckResult != null && romCheckResult.getRomCheckResult() != null) {
            return Observable.just(((RomCheckEntity) romCheckResult.getRomCheckResult().get(0)).deviceRomCurVer);
        }
        return Observable.error(new Throwable(" checkFirmwaveNet getRomCheck info fail"));
    }
}
