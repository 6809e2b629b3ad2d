package com.garviza.video.plugin.c314.setting.sleep;

import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;

/**
 * The start wheel: the selected hour becomes the plan's start, in seconds of the day.
 */
class FromHourListener implements WheelView.OnWheelViewListener {
    final TimePlanActivity activity;

    FromHourListener(TimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        activity.startHour = selectedIndex;
        activity.editedPlan.startTimeSeconds = selectedIndex * 3600;
        activity.updateEnsureButton();
    }
}
