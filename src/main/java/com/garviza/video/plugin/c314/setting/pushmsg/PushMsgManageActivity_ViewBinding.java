/*
 * Wires an activity's views and clicks from a view tree found by resource id. Nine fields are
 * filled, and four views get click listeners that call the activity's handlers. The one-argument
 * constructor uses the window's decor view, so it must run after the layout is set. unbind
 * reverses both steps, and the held target also serves as the bound flag: bind once, then unbind
 * once.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;

/**
 * Binds PushMsgManageActivity's views and click handlers from a root view.
 */
public class PushMsgManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind reads it to tell a first call from a repeat.
     */
    private PushMsgManageActivity target;
    /**
     * The four clicked views are kept here only so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View viewPushTimer;
    private View viewTimerPlan;
    private View viewPushType;
    private View viewBack;

    @UiThread
    public PushMsgManageActivity_ViewBinding(PushMsgManageActivity target) {
        // setContentView must already have run, or the lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushMsgManageActivity_ViewBinding(final PushMsgManageActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws with the quoted description when the id is absent from the
        // tree. The AsType form also throws when the view has another class.
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        // One lookup serves both the field and its listener, so the description names both for the
        // error message.
        view = Utils.findRequiredView(source, R.id.push_timer_tv, "field 'pushTimerTv' and method 'onClickTimer'");
        target.pushTimerTv = Utils.castView(view, R.id.push_timer_tv, "field 'pushTimerTv'", TextView.class);
        viewPushTimer = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
        // quick double tap calls onClickTimer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimer();
            }
        });
        target.pushTimePlanTv = Utils.findRequiredViewAsType(source, R.id.push_phone_timer_tv, "field 'pushTimePlanTv'", TextView.class);
        target.pushTypeText = Utils.findRequiredViewAsType(source, R.id.push_type_tv, "field 'pushTypeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.push_type_rl, "field 'pushTypeRl' and method 'onClickPushType'");
        target.pushTypeRl = Utils.castView(view, R.id.push_type_rl, "field 'pushTypeRl'", RelativeLayout.class);
        viewPushType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPushType();
            }
        });
        view = Utils.findRequiredView(source, R.id.push_phone_timer_rl, "field 'pushTimerPlan' and method 'onClickPushTimerPlan'");
        target.pushTimerPlan = Utils.castView(view, R.id.push_phone_timer_rl, "field 'pushTimerPlan'", RelativeLayout.class);
        viewTimerPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPushTimerPlan();
            }
        });
        target.MsgProgress = Utils.findRequiredViewAsType(source, R.id.phone_push_progress, "field 'MsgProgress'", HMLoadingAnimView.class);
        target.MsgRecognizeToggle = Utils.findRequiredViewAsType(source, R.id.phone_push_switch, "field 'MsgRecognizeToggle'", Switch.class);
        target.MsgReload = Utils.findRequiredViewAsType(source, R.id.phone_push_reload, "field 'MsgReload'", TextView.class);
        // The back image only gets a listener; the activity holds no field for it.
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
        PushMsgManageActivity target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.msgTitle = null;
        target.pushTimerTv = null;
        target.pushTimePlanTv = null;
        target.pushTypeText = null;
        target.pushTypeRl = null;
        target.pushTimerPlan = null;
        target.MsgProgress = null;
        target.MsgRecognizeToggle = null;
        target.MsgReload = null;
        // Each anonymous listener holds the activity, so it is removed here; otherwise a view that
        // outlives the binding would keep the activity reachable.
        viewPushTimer.setOnClickListener(null);
        viewPushTimer = null;
        viewPushType.setOnClickListener(null);
        viewPushType = null;
        viewTimerPlan.setOnClickListener(null);
        viewTimerPlan = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
