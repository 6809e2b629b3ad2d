package arch.core.device;

import com.velravik.sdk.utils.device.ProductFeature;

import app.device.product.GarvizaFeature;

/**
 * The product features of this build's product (az05c).
 */
public final class DefaultProductFeature {

    private DefaultProductFeature() {
    }

    public static ProductFeature get() {
        return GarvizaFeature.get();
    }
}
