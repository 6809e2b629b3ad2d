/*
 * Operations the plan editor screen exposes for times, repetition, loading state, messages and a
 * successful save.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import com.zendanor.video.settings.repeat.model.RepeatPlan;

public interface SdPlanView {
    void setStartTime(int hour, int minute);

    void setEndTime(int hour, int minute);

    void setRepeat(RepeatPlan bean);

    void showToast(String text);

    void hideLoading();

    void showLoading();

    void onSaveSuccess();
}
