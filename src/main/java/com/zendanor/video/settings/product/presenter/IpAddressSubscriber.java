/*
 * Shows the IP address from a GetNetInfoResponse on the product view, and hides the loading
 * indicator when the request fails.
 */
package com.zendanor.video.settings.product.presenter;

import com.velravik.sdk.device.service.response.GetNetInfoResponse;

import rx.Subscriber;

class IpAddressSubscriber extends Subscriber<GetNetInfoResponse> {
    final ProductPresenterImpl presenter;

    IpAddressSubscriber(ProductPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onNext(GetNetInfoResponse response) {
        if (response != null) {
            if (presenter.view != null) {
                presenter.view.showIpAddress(response.getIpaddr());
            }
        } else {
            // A null response is routed through onError, so it hides the loading indicator just as
            // a failed request does; the null argument is never read there.
            onError(null);
        }
    }
}
