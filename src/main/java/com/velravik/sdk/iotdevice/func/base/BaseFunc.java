package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * A set of calls that only devices of one product type offer; install binds it to such a device.
 */
public abstract class BaseFunc {

    private final ProductType productType;
    protected Device device;

    protected BaseFunc(ProductType productType) {
        this.productType = productType;
    }

    public void install(Device device) throws NotSupportFuncException {
        if (device == null || (productType != null && !device.getProductTypes().contains(productType))) {
            throw new NotSupportFuncException("device does not offer " + getClass().getSimpleName());
        }
        this.device = device;
    }
}
