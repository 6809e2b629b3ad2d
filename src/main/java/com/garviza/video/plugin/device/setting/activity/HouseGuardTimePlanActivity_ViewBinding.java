/*
 * Binds the views of HouseGuardTimePlanActivity by resource id into the activity's fields and
 * attaches a debounced click handler to each clickable view. The handlers call the matching
 * activity method. unbind reverses this: it clears the activity fields and detaches the listeners
 * from the views kept here.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

public class HouseGuardTimePlanActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that were already
     * cleared.
     */
    private HouseGuardTimePlanActivity target;

    /**
     * These hold the clicked views so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    private View viewCustomTimeItem;
    private View viewAllDay;
    private View viewDayLight;
    private View viewNight;
    private View viewCustom;
    /**
     * The back view is kept only here, because the activity gets no field for it, just its click
     * method.
     */
    private View viewBack;

    @UiThread
    public HouseGuardTimePlanActivity_ViewBinding(HouseGuardTimePlanActivity target) {
        // Binding against the window's decor view lets the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseGuardTimePlanActivity_ViewBinding(final HouseGuardTimePlanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw when the id is missing from the
        // layout. The quoted description names the field or method in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_guard_time_span_custom_item, "field 'customTimeItem' and method 'onClickCustomRepeat'");
        // castView checks that the found view is a NormalSettingItem, so a layout change of type
        // fails here rather than at first use.
        target.customTimeItem = Utils.castView(view, R.id.house_guard_time_span_custom_item, "field 'customTimeItem'", NormalSettingItem.class);
        viewCustomTimeItem = view;
        // Each row gets its own debounced listener, which calls a distinct activity method for its
        // plan choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCustomRepeat();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_guard_time_span_all_day_ll, "field 'allDayLayout' and method 'clickAllDayPlan'");
        target.allDayLayout = Utils.castView(view, R.id.house_guard_time_span_all_day_ll, "field 'allDayLayout'", LinearLayout.class);
        viewAllDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAllDayPlan();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_guard_time_span_day_ll, "field 'dayLightLayout' and method 'clickDaylightPlan'");
        target.dayLightLayout = Utils.castView(view, R.id.house_guard_time_span_day_ll, "field 'dayLightLayout'", LinearLayout.class);
        viewDayLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDaylightPlan();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_guard_time_span_night_ll, "field 'nightLayout' and method 'clickNightPlan'");
        target.nightLayout = Utils.castView(view, R.id.house_guard_time_span_night_ll, "field 'nightLayout'", LinearLayout.class);
        viewNight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNightPlan();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_guard_time_span_custom_ll, "field 'customLayout' and method 'clickCustomPlan'");
        target.customLayout = Utils.castView(view, R.id.house_guard_time_span_custom_ll, "field 'customLayout'", LinearLayout.class);
        viewCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCustomPlan();
            }
        });
        // Only the click method is bound here, so there is no cast and no field assignment.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseGuardTimePlanActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding is marked cleared even if a
        // later step throws.
        this.target = null;

        target.title = null;
        target.customTimeItem = null;
        target.allDayLayout = null;
        target.dayLightLayout = null;
        target.nightLayout = null;
        target.customLayout = null;

        // Listeners are removed from the stored views, because the click handlers capture the
        // activity and would otherwise keep it reachable from the views.
        viewCustomTimeItem.setOnClickListener(null);
        viewCustomTimeItem = null;
        viewAllDay.setOnClickListener(null);
        viewAllDay = null;
        viewDayLight.setOnClickListener(null);
        viewDayLight = null;
        viewNight.setOnClickListener(null);
        viewNight = null;
        viewCustom.setOnClickListener(null);
        viewCustom = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
