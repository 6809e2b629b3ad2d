/*
 * Result handler for the reboot command: any emitted response hides the loading dialog and reports
 * restart success, while an error hides it and passes the error message to the view's showError3.
 */
package com.zendanor.video.settings.configure.init.command;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Subscriber;

class RebootSubscriber extends Subscriber<BaseCmdResponse> {

    final InitDevicePresenter presenter;

    RebootSubscriber(InitDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showError3(e.getMessage());
        }
    }

    @Override
    public void onNext(BaseCmdResponse subsRspResponse) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showRestartSuccess();
        }
    }
}
