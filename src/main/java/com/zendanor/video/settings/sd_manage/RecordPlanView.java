package com.zendanor.video.settings.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;

import java.util.List;

/**
 * Screen that shows and saves a device's SD recording plans.
 */
public interface RecordPlanView {
    void showProgress();

    void hideProgress();

    void showPlans(List<RecordPlan> plans);

    void showNoPlans();

    void showError(String message);

    void onPlanSaved();
}
