/*
 * Reports the result of a record-plan save to the presenter's view. Progress is hidden first, and
 * then either success is signalled or the error's message is shown.
 */
package com.zendanor.video.settings.sd_manage.presenter;

import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Subscriber;

class SetRecordPlanObserver extends Subscriber<BaseCmdResponse> {
    final RecordPlanPresenter presenter;

    SetRecordPlanObserver(RecordPlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        // Any response delivered here counts as a saved plan, and its content is not inspected.
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.onPlanSaved();
        }
    }
}
