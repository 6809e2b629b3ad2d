/*
 * Error callback for the sleep-plan fetch: logs the throwable under the presenter's tag and tells
 * the presenter's view that fetching failed.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class GetSleepPlanErrorAction implements Action1<Throwable> {
    final SleepPlanPresenterImpl presenter;
    GetSleepPlanErrorAction(SleepPlanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.d(SleepPlanPresenterImpl.TAG, "getSleepPlan onError throwable = " + throwable);
        presenter.view.onGetSleepPlanFail();
    }
}
