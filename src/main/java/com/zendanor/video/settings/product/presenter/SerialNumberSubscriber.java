/*
 * Shows the firmware version string emitted by the Model's firmware request on the product view,
 * or the firmware error if that request fails.
 */
package com.zendanor.video.settings.product.presenter;

import rx.Subscriber;

class SerialNumberSubscriber extends Subscriber<String> {
    final ProductPresenterImpl presenter;

    SerialNumberSubscriber(ProductPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showFirmwareError();
        }
    }

    @Override
    public void onNext(String firmwareVersion) {
        // Skipped when the presenter has no view.
        if (presenter.view != null) {
            presenter.view.showFirmwareVersion(firmwareVersion);
        }
    }
}
