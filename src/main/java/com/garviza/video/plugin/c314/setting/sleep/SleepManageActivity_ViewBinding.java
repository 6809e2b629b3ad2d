/*
 * Wires SleepManageActivity to its layout in the ButterKnife manner. The constructor looks up each
 * required view, stores it in the activity's field and attaches debounced click handlers that call
 * the activity's methods; unbind clears those fields and handlers again. The views that carry
 * handlers are also kept here so that unbind can detach their listeners. Binding must happen after
 * the layout is set, and unbind may run only once.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds SleepManageActivity's views and click handlers from a root view.
 */
public class SleepManageActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind sees this and throws.
     */
    private SleepManageActivity target;
    private View timerView;
    private View reloadView;
    private View backView;

    @UiThread
    public SleepManageActivity_ViewBinding(SleepManageActivity target) {
        // Without a given root, the views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SleepManageActivity_ViewBinding(final SleepManageActivity target, View source) {
        this.target = target;
        View view;
        // A required view that is missing or of another type makes the lookup throw; the quoted
        // text names the field or method in that message.
        target.sleepRecognizeToggle = Utils.findRequiredViewAsType(source, R.id.toggle_sleep_recognize, "field 'sleepRecognizeToggle'", SwitchButton.class);
        target.sleepPlanTimeLayout = Utils.findRequiredViewAsType(source, R.id.sleep_plan_time_layout, "field 'sleepPlanTimeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.slee_plan_timer_rl, "field 'sleepPlanRl' and method 'onSleepPlanTimer'");
        target.sleepPlanRl = Utils.castView(view, R.id.slee_plan_timer_rl, "field 'sleepPlanRl'", RelativeLayout.class);
        // Kept so that unbind can remove the timer row's click listener.
        timerView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap doesn't
        // call onSleepPlanTimer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSleepPlanTimer();
            }
        });
        target.sleepPlanTv = Utils.findRequiredViewAsType(source, R.id.slee_plan_timer_tv, "field 'sleepPlanTv'", TextView.class);
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        target.sleepProgress = Utils.findRequiredViewAsType(source, R.id.sleep_status_progress, "field 'sleepProgress'", HMLoadingAnimView.class);
        view = Utils.findRequiredView(source, R.id.sleep_status_reload, "field 'sleepReload' and method 'onSleepReload'");
        target.sleepReload = Utils.castView(view, R.id.sleep_status_reload, "field 'sleepReload'", TextView.class);
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSleepReload();
            }
        });
        // The back button has no field in the activity; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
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
        SleepManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a repeated call fails at the check above.
        this.target = null;
        target.sleepRecognizeToggle = null;
        target.sleepPlanTimeLayout = null;
        target.sleepPlanRl = null;
        target.sleepPlanTv = null;
        target.msgTitle = null;
        target.sleepProgress = null;
        target.sleepReload = null;
        // Removing the listeners drops the views' references to the activity through the handlers.
        timerView.setOnClickListener(null);
        timerView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
