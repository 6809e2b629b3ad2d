/*
 * Error callback for saving the sleep plan: logs the throwable and tells the presenter's view that
 * the save failed, without passing the error on.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class SetSleepPlanErrorAction implements Action1<Throwable> {
    final SleepPlanPresenterImpl presenter;
    SetSleepPlanErrorAction(SleepPlanPresenterImpl presenter ) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.d(SleepPlanPresenterImpl.TAG, "setSleepPlan onError throwable = " + throwable);
        presenter.view.onSetSleepPlanFail();
    }
}
