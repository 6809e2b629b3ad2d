package com.garviza.video.plugin.c314.setting.sleep;

import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;

/**
 * The end wheel: the selected hour becomes the plan's end, in seconds of the day.
 */
class ToHourListener implements WheelView.OnWheelViewListener {
    final TimePlanActivity activity;

    ToHourListener(TimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        activity.endHour = selectedIndex;
        activity.editedPlan.endTimeSeconds = selectedIndex * 3600;
        activity.updateEnsureButton();
    }
}
