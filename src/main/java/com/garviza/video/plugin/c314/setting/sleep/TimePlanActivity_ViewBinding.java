/*
 * Wires TimePlanActivity to its layout. It looks up the title, the ensure and close images, the
 * repeat text, the two wheels and their container, stores each in the activity, and attaches
 * debounced click handlers for ensure, back and repeat. unbind undoes all of this once; a second
 * call throws.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;

/**
 * Binds TimePlanActivity's views and click handlers from a root view.
 */
public class TimePlanActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; its null state marks the bindings as cleared.
     */
    private TimePlanActivity target;
    private View ensureView;
    private View closeView;
    private View repeatView;

    @UiThread
    public TimePlanActivity_ViewBinding(TimePlanActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimePlanActivity_ViewBinding(final TimePlanActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        // The right title image is both a field and the ensure trigger, so it is looked up untyped
        // first and cast afterwards; a wrong type throws with the quoted field name.
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgEnsure' and method 'onClickEnsure'");
        target.imgEnsure = Utils.castView(view, R.id.img_title_right, "field 'imgEnsure'", ImageView.class);
        // The view is kept apart from the field so that unbind can detach its listener.
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnsure();
            }
        });
        // The left title image closes the screen through onClickBack.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgClose' and method 'onClickBack'");
        target.imgClose = Utils.castView(view, R.id.img_titlebar_left, "field 'imgClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_cruise_plan_repeat_tv, "field 'repeatTv' and method 'onClickRepeat'");
        target.repeatTv = Utils.castView(view, R.id.velravik_setting_cruise_plan_repeat_tv, "field 'repeatTv'", TextView.class);
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRepeat();
            }
        });
        // The wheels and their container get no click handlers here; only their fields are filled.
        target.wheelCruiseFrom = Utils.findRequiredViewAsType(source, R.id.wheel_selected_cruise_from, "field 'wheelCruiseFrom'", WheelView.class);
        target.wheelCruiseTo = Utils.findRequiredViewAsType(source, R.id.wheel_selected_cruise_to, "field 'wheelCruiseTo'", WheelView.class);
        target.wheelRL = Utils.findRequiredViewAsType(source, R.id.wheel_rl, "field 'wheelRL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above.
        this.target = null;
        target.tvTitle = null;
        target.imgEnsure = null;
        target.imgClose = null;
        target.repeatTv = null;
        target.wheelCruiseFrom = null;
        target.wheelCruiseTo = null;
        target.wheelRL = null;
        // Detaching the listeners stops the views from holding the activity through their
        // handlers.
        ensureView.setOnClickListener(null);
        ensureView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
    }
}
