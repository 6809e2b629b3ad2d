/*
 * Fills the product view with the manufacturer name, product mode and serial number from a single
 * DeviceBaseInfo, or shows the product-type error if the stream fails.
 */
package com.zendanor.video.settings.product.presenter;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Subscriber;

class DeviceInfoSubscriber extends Subscriber<DeviceBaseInfo> {
    final ProductPresenterImpl presenter;

    DeviceInfoSubscriber(ProductPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every callback checks the presenter's view for null before touching it, so a presenter
        // without a view drops results silently.
        if (presenter.view != null) {
            presenter.view.showProductTypeError();
        }
    }

    @Override
    public void onNext(DeviceBaseInfo baseInfo) {
        if (presenter.view != null) {
            presenter.view.showProducer(baseInfo.getFactoryName());
            presenter.view.showProductType(baseInfo.getProductMode());
            presenter.view.showSn(baseInfo.getSn());
        }
    }
}
