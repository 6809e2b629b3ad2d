package com.zendanor.video.cloudsd.presenter;

import rx.functions.Action1;

/**
 * Once the free cloud service is opened, the device's cloud state is read again.
 */
class SetFreeServiceAction implements Action1<Object> {
    final CloudAndSdPresenter presenter;

    SetFreeServiceAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object response) {
        presenter.showEmpty();
    }
}
