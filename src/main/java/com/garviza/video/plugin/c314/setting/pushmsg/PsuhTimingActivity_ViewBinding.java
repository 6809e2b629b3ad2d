/*
 * Wires PsuhTimingActivity to its layout under a root view. It looks up the title and five
 * clickable views, stores each in the activity's fields, and sends their clicks to onClickBack,
 * onPlanTimer, onCustomPlanTimer, onAll, onDayTime and onNight. Each clickable view is also kept
 * in a private field so that unbind can remove its listener after the activity's fields are
 * cleared. unbind may run only once, and afterwards the activity holds none of these views.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Binds PsuhTimingActivity's views and click handlers from a root view.
 */
public class PsuhTimingActivity_ViewBinding implements Unbinder {
    private PsuhTimingActivity target;
    private View viewImgBack;
    private View viewCustomRl;
    private View viewImgCustom;
    private View viewImgAll;
    private View viewImg8_18;
    private View viewImg20_6;

    @UiThread
    public PsuhTimingActivity_ViewBinding(PsuhTimingActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PsuhTimingActivity_ViewBinding(final PsuhTimingActivity target, View source) {
        this.target = target;
        // view is reused for each lookup, and the private fields keep each clickable view for
        // unbind.
        View view;
        // Each required lookup throws if the id is absent, and each cast throws if the view is not
        // the declared type, so a layout change shows up here at bind time.
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgBack' and method 'onClickBack'");
        target.imgBack = Utils.castView(view, R.id.img_titlebar_left, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run its next
        // posted task, so a quick double tap calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // The row and the custom-timer icon call different handlers, onPlanTimer and
        // onCustomPlanTimer.
        view = Utils.findRequiredView(source, R.id.cruise_gap_rl, "field 'customRl' and method 'onPlanTimer'");
        target.customRl = Utils.castView(view, R.id.cruise_gap_rl, "field 'customRl'", RelativeLayout.class);
        viewCustomRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlanTimer();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_timer_iv, "field 'imgCustom' and method 'onCustomPlanTimer'");
        target.imgCustom = Utils.castView(view, R.id.custom_timer_iv, "field 'imgCustom'", ImageView.class);
        viewImgCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCustomPlanTimer();
            }
        });
        // The three remaining icons follow the same pattern, each with its own handler.
        view = Utils.findRequiredView(source, R.id.img_all, "field 'imgAll' and method 'onAll'");
        target.imgAll = Utils.castView(view, R.id.img_all, "field 'imgAll'", ImageView.class);
        viewImgAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_8_18, "field 'img8_18' and method 'onDayTime'");
        target.img8_18 = Utils.castView(view, R.id.img_8_18, "field 'img8_18'", ImageView.class);
        viewImg8_18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDayTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_20_6, "field 'img20_6' and method 'onNight'");
        target.img20_6 = Utils.castView(view, R.id.img_20_6, "field 'img20_6'", ImageView.class);
        viewImg20_6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PsuhTimingActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the activity's fields drops its references to these views, while the binding's
        // own copies are still there for the listener removal below.
        target.msgTitle = null;
        target.imgBack = null;
        target.customRl = null;
        target.imgCustom = null;
        target.imgAll = null;
        target.img8_18 = null;
        target.img20_6 = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewCustomRl.setOnClickListener(null);
        viewCustomRl = null;
        viewImgCustom.setOnClickListener(null);
        viewImgCustom = null;
        viewImgAll.setOnClickListener(null);
        viewImgAll = null;
        viewImg8_18.setOnClickListener(null);
        viewImg8_18 = null;
        viewImg20_6.setOnClickListener(null);
        viewImg20_6 = null;
    }
}
