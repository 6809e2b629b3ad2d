/*
 * Receives the record-plan query result for the presenter and drives its view. On either outcome
 * the progress indicator is hidden first, and then the plans, an empty state or an error message
 * is shown.
 */
package com.zendanor.video.settings.sd_manage.presenter;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.utils.device.ProductFeature;

import rx.Subscriber;

class RecordPlanObserver extends Subscriber<GetRecordPlanResponse> {
    final RecordPlanPresenter presenter;

    RecordPlanObserver(RecordPlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(GetRecordPlanResponse response) {
        // A null view means the result is ignored.
        if (presenter.view != null) {
            presenter.view.hideProgress();
            if (response != null) {
                if (response.getRec_plans_count() > 0) {
                    // With multiple local plans supported, the list is passed through the
                    // presenter's mergePlans before it is displayed.
                    if (ProductFeature.get().isSupportMulitLocalRecordPlan())
                        presenter.view.showPlans(presenter.mergePlans(response.getRec_plans()));
                    else presenter.view.showPlans(response.getRec_plans());

                } else {
                    presenter.view.showNoPlans();
                }
            }
        }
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
}
