/*
 * Extracts the ROM version string from a device base-info command reply, as the flatMap step of
 * DeviceInfoModel.checkFirmwareCmd.
 */
package com.zendanor.video.settings.product.model;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

import rx.functions.Func1;
import rx.Observable;

class BaseInfoRomMapper implements Func1<GetBaseInfoResponse, Observable<String>> {

    final DeviceInfoModel model;

    BaseInfoRomMapper(DeviceInfoModel model) {
        this.model = model;
    }

    @Override
    public Observable<String> call(GetBaseInfoResponse response) {
        // A null reply or a null rom_ver becomes an error Observable rather than an empty value.
        if(response != null && response.getRom_ver() != null) {
            return Observable.just(response.getRom_ver());
        }
        return Observable.error(new Throwable("checkFirmwaveCmd get device base info fail"));
    }
}
