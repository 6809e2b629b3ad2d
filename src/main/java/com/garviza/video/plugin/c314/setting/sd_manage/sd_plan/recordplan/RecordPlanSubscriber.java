/*
 * Receives the single result of a record-plan command for SdPlanPresenterImpl and drives its view.
 * Success hides loading and closes the page; failure hides loading and shows the error message.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.recordplan;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Subscriber;

class RecordPlanSubscriber extends Subscriber<BaseCmdResponse> {
    final SdPlanPresenterImpl presenter;

    RecordPlanSubscriber(SdPlanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        // Each callback checks the presenter's view for null before touching the UI.
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.closePage();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(e.getMessage());
        }
    }
}
