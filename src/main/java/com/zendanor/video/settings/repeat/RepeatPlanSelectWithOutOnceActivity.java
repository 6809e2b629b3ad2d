/*
 * Reuses the parent's intent handling, result reporting and week-picker callback. It overrides
 * only the list contents and the mapping between positions and plans, in both directions.
 */
package com.zendanor.video.settings.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.settings.repeat.selectweek.SelectWeekActivity;

import java.util.List;

// Without the "once" entry, every option sits one position earlier than in the parent.
public class RepeatPlanSelectWithOutOnceActivity extends RepeatPlanSelectActivity {

    @Override
    public void onItemClick(View converView, String item, int position) {
        this.selectedIndex = position;
        // Position 3 opens the week picker with request code 91, which the inherited
        // onActivityResult handles.
        if (this.selectedIndex == 3) {
            repeatPlan = customPlan;
            SelectWeekActivity.startForResult(this, 91, repeatPlan);
        } else {
            if (this.selectedIndex == 0) {
                repeatPlan = RepeatPlan.everyday();
            } else if (this.selectedIndex == 1) {
                repeatPlan = RepeatPlan.workday();
            } else if (this.selectedIndex == 2) {
                repeatPlan = RepeatPlan.weekend();
            }
            finish();
        }
    }

    @Override
    protected void applyRepeatPlan(RepeatPlan repeatPlan) {
        this.repeatPlan = repeatPlan;
        if (repeatPlan.getWeek() != null && !repeatPlan.getWeek().isEmpty()) {
            List<Weekday> week = repeatPlan.getWeek();
            if (RepeatPlan.isEveryday(week)) {
                selectedIndex = 0;
            }
            if (RepeatPlan.isWorkday(week)) {
                selectedIndex = 1;
            }
            if (RepeatPlan.isWeekend(week)) {
                selectedIndex = 2;
            }
            if (RepeatPlan.isCustom(week)) {
                selectedIndex = 3;
                customPlan = repeatPlan;
            }
        } else {
            // Without a once row, a null or empty week highlights the custom row at 3 instead, and
            // customPlan is left unchanged.
            selectedIndex = 3;
        }

    }

    @Override
    public void showRepeatPlans(List<String> repeatPlans) {
        // Removes the first entry from the presenter's list in place before the parent builds the
        // adapter, which keeps the shown rows matching the positions used above.
        repeatPlans.remove(0);
        super.showRepeatPlans(repeatPlans);
    }
}
