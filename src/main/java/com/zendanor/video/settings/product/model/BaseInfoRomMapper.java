package com.zendanor.video.settings.product.model;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

import h.d.A;
import h.na;

/**
 * Passes on the ROM version from a device command reply. A null reply or null version becomes an
 * error stream.
 */
class BaseInfoRomMapper implements A<GetBaseInfoResponse, na<String>> {

    final DeviceInfoModel model;

    BaseInfoRomMapper(DeviceInfoModel model) {
        this.model = model;
    }

    @Override
    public na<String> call(GetBaseInfoResponse response) {
        if(response != null && response.getRom_ver() != null) {
            return na.just(response.getRom_ver());
        }
        return na.error(new Throwable("checkFirmwaveCmd get device base info fail"));
    }
}
