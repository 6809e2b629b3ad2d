/*
 * Success callback for saving the sleep plan: logs the command response and notifies the
 * presenter's view, which gets no response data, only the signal that the save succeeded.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class SetSleepPlanSuccessAction implements Action1<BaseCmdResponse> {
    final SleepPlanPresenterImpl presenter;
    SetSleepPlanSuccessAction(SleepPlanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseCmdResponse response) {
        LogUtil.d(SleepPlanPresenterImpl.TAG, "setSleepPlan onNext response = " + response);
        presenter.view.onSetSleepPlanSuccess();
    }
}
