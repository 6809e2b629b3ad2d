/*
 * Connects CruisePlanActivity to its layout: the constructor looks up each view by id, stores it
 * in the matching activity field and, for six of the seven views, attaches a click listener that
 * calls the activity's handler. The clicked views are also kept here so unbind can detach their
 * listeners. unbind clears every field and may run only once per binding.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

public class CruisePlanActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    private CruisePlanActivity target;

    /**
     * Views whose click listeners unbind must remove.
     */
    private View ensureView;
    private View closeView;
    private View repeatView;
    private View startTimeView;
    private View endTimeView;
    private View intervalView;

    @UiThread
    public CruisePlanActivity_ViewBinding(CruisePlanActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CruisePlanActivity_ViewBinding(final CruisePlanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method description if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgEnsure' and method 'onClickEnsure'");
        target.imgEnsure = Utils.castView(view, R.id.img_title_right, "field 'imgEnsure'", ImageView.class);
        ensureView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive too close together before
        // forwarding to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEnsure();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgClose' and method 'onClickBack'");
        target.imgClose = Utils.castView(view, R.id.img_titlebar_left, "field 'imgClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The title has no click handler, so it is only looked up, cast and stored.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_cruise_plan_repeat_item, "field 'repeatItem' and method 'onClickRepeat'");
        target.repeatItem = Utils.castView(view, R.id.setting_cruise_plan_repeat_item, "field 'repeatItem'", NormalSettingItem.class);
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRepeat();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_cruise_plan_start_time_item, "field 'startTimeItem' and method 'onClickStartTime'");
        target.startTimeItem = Utils.castView(view, R.id.setting_cruise_plan_start_time_item, "field 'startTimeItem'", NormalSettingItem.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_cruise_plan_end_time_item, "field 'endTimeItem' and method 'onClickEndTime'");
        target.endTimeItem = Utils.castView(view, R.id.setting_cruise_plan_end_time_item, "field 'endTimeItem'", NormalSettingItem.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_cruise_plan_interval_item, "field 'intervalItem' and method 'selectedCruiseGap'");
        target.intervalItem = Utils.castView(view, R.id.setting_cruise_plan_interval_item, "field 'intervalItem'", NormalSettingItem.class);
        intervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedCruiseGap();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CruisePlanActivity target = this.target;
        // A second call throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.imgEnsure = null;
        target.imgClose = null;
        target.tvTitle = null;
        target.repeatItem = null;
        target.startTimeItem = null;
        target.endTimeItem = null;
        target.intervalItem = null;

        // Removing listeners breaks the link from each view back to the activity.
        ensureView.setOnClickListener(null);
        ensureView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        intervalView.setOnClickListener(null);
        intervalView = null;
    }
}
