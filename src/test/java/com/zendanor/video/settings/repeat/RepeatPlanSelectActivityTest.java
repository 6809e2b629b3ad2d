/*
 * Robolectric tests of the repeat plan screens. The plan list marks the row that matches the
 * incoming plan and returns a plan when a row is tapped. A custom week is recognised and spelled
 * out day by day. The week picker returns the ticked days when it finishes. Plans travel both ways
 * as serializable extras, under each activity's own key.
 */
package com.zendanor.video.settings.repeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.settings.repeat.selectweek.SelectWeekActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RepeatPlanSelectActivityTest {

    /**
     * Builds the list screen with the plan under KEY_REPEAT_BEAN, and setup() takes it through
     * create, start and resume before returning it.
     */
    private RepeatPlanSelectActivity open(RepeatPlan plan) {
        Intent intent = new Intent().putExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN, plan);
        ActivityController<RepeatPlanSelectActivity> controller =
                Robolectric.buildActivity(RepeatPlanSelectActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void incomingWorkdayPlanIsMarkedAndWeekendRowReturnsWeekendPlan() {
        RepeatPlanSelectActivity activity = open(RepeatPlan.workday());
        ListView list = activity.repeatPlanLv;
        // There are five rows. By these assertions the workday plan is row 2 and the weekend row
        // is row 3.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(2, activity.selectedIndex);

        // The row view is made straight from the adapter, without the ListView laying it out, and
        // then clicked.
        list.getAdapter().getView(3, null, list).performClick();

        // A row tap finishes the screen with RESULT_OK and the chosen plan in the result intent,
        // Saturday and Sunday for the weekend row.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        RepeatPlan result = (RepeatPlan) Shadows.shadowOf(activity).getResultIntent()
                .getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
        assertEquals(Arrays.asList(Weekday.Saturday, Weekday.Sunday), result.getWeek());
    }

    @Test
    public void customWeekIsRecognisedAndNamedDayByDay() {
        RepeatPlan plan = new RepeatPlan(Arrays.asList(Weekday.Monday, Weekday.Wednesday));
        // Monday plus Wednesday fits none of the fixed plans, so isCustom is true and the screen
        // selects row 4, the last one.
        assertTrue(RepeatPlan.isCustom(plan.getWeek()));
        RepeatPlanSelectActivity activity = open(plan);
        assertEquals(4, activity.selectedIndex);
        // The custom label joins the day names with a single space.
        assertEquals("Monday Wednesday", plan.getRepeatString());
    }

    @Test
    public void weekPickerReturnsTheTickedDays() {
        Intent intent = new Intent().putExtra(SelectWeekActivity.KEY_REPEAT_PLAN,
                new RepeatPlan(Arrays.asList(Weekday.Monday)));
        SelectWeekActivity picker = Robolectric.buildActivity(SelectWeekActivity.class, intent).setup().get();
        ListView days = picker.findViewById(com.garviza.video.plugin.R.id.repeat_plan_select_lv);
        // Position 0 is Monday, and ticking position 2 adds Wednesday.
        assertTrue(days.isItemChecked(0));

        days.setItemChecked(2, true);
        // No confirm tap is sent, so finish() alone must leave a result intent holding the ticked
        // days in week order.
        picker.finish();

        RepeatPlan result = (RepeatPlan) Shadows.shadowOf(picker).getResultIntent()
                .getSerializableExtra(SelectWeekActivity.KEY_REPEAT_PLAN);
        assertEquals(Arrays.asList(Weekday.Monday, Weekday.Wednesday), result.getWeek());
    }
}
