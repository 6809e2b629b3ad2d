/*
 * Binds SdPlanActivity's views and click handlers. The constructor looks up each required view
 * under the given root and assigns the activity's fields. It also attaches listeners that forward
 * clicks to the matching activity methods, and keeps each clickable view so unbind can detach its
 * listener. unbind clears all of these and may run only once.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class SdPlanActivity_ViewBinding implements Unbinder {
    private SdPlanActivity target;
    private View imgEnsureView;
    private View startTimeView;
    private View endTimeView;
    private View repeatView;
    private View backView;

    @UiThread
    public SdPlanActivity_ViewBinding(SdPlanActivity target) {
        // This form uses the window's decor view as the root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SdPlanActivity_ViewBinding(final SdPlanActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw when an id is missing or has the wrong type, and the
        // quoted text names the field or method in that error.
        target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
        target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
        target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
        View view;
        // The confirm image is both a field and a click target, so it is found once, cast to
        // ImageView, and then given its listener.
        view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgEnsure' and method 'onClickEnsure'");
        target.imgEnsure = Utils.castView(view, R.id.img_title_right, "field 'imgEnsure'", ImageView.class);
        imgEnsureView = view;
        view.setOnClickListener(new EnsureClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
        startTimeView = view;
        view.setOnClickListener(new StartTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
        endTimeView = view;
        view.setOnClickListener(new EndTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
        repeatView = view;
        view.setOnClickListener(new RepeatClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SdPlanActivity target = this.target;
        // A second unbind throws instead of repeating the work, because target is cleared just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startTv = null;
        target.endTv = null;
        target.repeatTv = null;
        target.imgEnsure = null;
        target.tvTitle = null;

        // Each listener is removed before the view reference is dropped, so the views no longer
        // hold listeners that point back to this binding and the activity.
        imgEnsureView.setOnClickListener(null);
        imgEnsureView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
