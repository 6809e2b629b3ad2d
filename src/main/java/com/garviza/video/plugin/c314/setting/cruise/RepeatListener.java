/*
 * Takes the days picked in CruiseRepeatDialog, applies them to the cruise plan editor through
 * applyRepeat and then marks the plan changed.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import com.garviza.video.plugin.c314.setting.cruise.widget.CruiseRepeatDialog;
import com.zendanor.video.settings.repeat.model.RepeatPlan;

class RepeatListener implements CruiseRepeatDialog.Listener {
    final CruisePlanActivity activity;

    RepeatListener(CruisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeatSelected(RepeatPlan repeatPlan) {
        activity.applyRepeat(repeatPlan);
        activity.markChanged();
    }
}
