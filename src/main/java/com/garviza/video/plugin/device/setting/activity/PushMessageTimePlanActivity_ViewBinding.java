/*
 * Binding for PushMessageTimePlanActivity. The constructor finds each view in the source tree,
 * fills the activity's fields and attaches click listeners that forward to the activity's plan and
 * back methods. unbind() reverses this once. The three plan rows use named listener classes, and
 * the back button uses an inline DebouncingOnClickListener.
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

/**
 * Binds the push time plan screen's rows and click handlers onto the activity. unbind() undoes
 * this.
 */
public class PushMessageTimePlanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a null here means unbinding already happened.
     */
    private PushMessageTimePlanActivity target;
    private View viewAllDay;
    private View viewDayLight;
    private View viewCustomTimeItem;
    private View viewBack;

    @UiThread
    public PushMessageTimePlanActivity_ViewBinding(PushMessageTimePlanActivity target) {
        // Binds against the decor view, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushMessageTimePlanActivity_ViewBinding(final PushMessageTimePlanActivity target, View source) {
        this.target = target;
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        // Each row is both a field and a click target. findRequiredView and castView throw if the
        // id is missing or the view is of another type.
        view = Utils.findRequiredView(source, R.id.push_time_plan_all_day_ll, "field 'allDayLayout' and method 'clickAllDayPlan'");
        target.allDayLayout = Utils.castView(view, R.id.push_time_plan_all_day_ll, "field 'allDayLayout'", LinearLayout.class);
        viewAllDay = view;
        view.setOnClickListener(new PushTimePlanAllDayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.push_time_plan_day_ll, "field 'dayLightLayout' and method 'clickDaylightPlan'");
        target.dayLightLayout = Utils.castView(view, R.id.push_time_plan_day_ll, "field 'dayLightLayout'", LinearLayout.class);
        viewDayLight = view;
        view.setOnClickListener(new PushTimePlanDaylightClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.push_time_plan_custom_item, "field 'customTimeItem' and method 'onClickCustomRepeat'");
        target.customTimeItem = Utils.castView(view, R.id.push_time_plan_custom_item, "field 'customTimeItem'", NormalSettingItem.class);
        viewCustomTimeItem = view;
        view.setOnClickListener(new PushTimePlanCustomRepeatClickListener(this, target));
        // The back button has no field, and only its listener ties it to the activity.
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
        PushMessageTimePlanActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.allDayLayout = null;
        target.dayLightLayout = null;
        target.customTimeItem = null;
        // Detaching the listeners drops the views' references to the activity.
        viewAllDay.setOnClickListener(null);
        viewAllDay = null;
        viewDayLight.setOnClickListener(null);
        viewDayLight = null;
        viewCustomTimeItem.setOnClickListener(null);
        viewCustomTimeItem = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
