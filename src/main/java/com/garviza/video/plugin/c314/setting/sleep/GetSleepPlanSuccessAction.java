/*
 * Success callback for the sleep-plan fetch: logs the shutdown-configuration response and hands it
 * unchanged to the presenter's view, which builds its model from it.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class GetSleepPlanSuccessAction implements Action1<GetShutdownConfResponse> {
    final SleepPlanPresenterImpl presenter;
    GetSleepPlanSuccessAction(SleepPlanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetShutdownConfResponse response) {
        LogUtil.d(SleepPlanPresenterImpl.TAG, "getSleepPlan onNext response = " + response);
        presenter.view.onGetSleepPlanSuccess(response);
    }
}
