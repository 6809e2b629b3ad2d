package com.zendanor.video.settings.presenter;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;

/**
 * The settings calls of one product type, bound by SettingPresenterImpl.installFunc.
 */
class SettingFunc extends BaseFunc {
    final SettingPresenterImpl presenter;

    SettingFunc(SettingPresenterImpl presenter, ProductType productType) {
        super(productType);
        this.presenter = presenter;
    }
}
