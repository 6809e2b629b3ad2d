/*
 * Screen contract implemented by SdPlanActivity: loading and error display, pushing start, end and
 * repeat values, and closing the page.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan;

import com.zendanor.video.settings.repeat.model.RepeatPlan;

public interface SdPlanView {
    void showLoading();
    void hideLoading();
    void showError(String msg);

    void setStartTime(int hour, int minute);

    void setEndTime(int hour, int minute);

    void setRepeat(RepeatPlan repeatPlan);

    void closePage();
}
