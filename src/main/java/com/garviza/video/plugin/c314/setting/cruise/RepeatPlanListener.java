/*
 * Does the same as RepeatListener for RepeatDialog's week picker: the tag is ignored, the week
 * goes to applyRepeat and the plan is marked changed.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import com.garviza.video.plugin.c314.setting.sd_manage.repeat.RepeatDialog;
import com.zendanor.video.settings.repeat.model.RepeatPlan;

class RepeatPlanListener implements RepeatDialog.WeekSelectListener {
    final CruisePlanActivity activity;

    RepeatPlanListener(CruisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeekSelected(String tag, RepeatPlan selectedWeek) {
        activity.applyRepeat(selectedWeek);
        activity.markChanged();
    }
}
