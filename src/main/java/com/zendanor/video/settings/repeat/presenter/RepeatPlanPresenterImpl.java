/*
 * Builds the labels of the repeat choice rows from string resources and hands them to the view in
 * one call.
 */
package com.zendanor.video.settings.repeat.presenter;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.zendanor.video.settings.repeat.RepeatPlanItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices in row order: once, every day, workdays, weekend, custom.
 */
public class RepeatPlanPresenterImpl implements RepeatPlanPresenter {
    private final RepeatPlanItemListener view;

    public RepeatPlanPresenterImpl(RepeatPlanItemListener view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The view must also be a Context, such as the activity itself, or this cast throws
        // ClassCastException.
        Context context = (Context) view;
        List<String> plans = new ArrayList<>();
        for (int id : new int[]{R.string.once, R.string.everyday, R.string.workday, R.string.weekend, R.string.custom}) {
            plans.add(context.getString(id));
        }
        view.showRepeatPlans(plans);
    }
}
