/*
 * Binds the About screen's views to AboutSettingActivity fields and attaches debouncing click
 * listeners that call its handler methods, in the ButterKnife binding pattern. The constructor
 * finds each required view by id, assigns the fields the activity uses, and keeps the clickable
 * views so unbind can detach their listeners. unbind clears the activity fields and the listeners
 * and may run only once.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

public class AboutSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private AboutSettingActivity activity;
    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View resetView;
    private View restartView;
    private View backView;
    private View feedbackView;
    private View tosView;
    private View denyTosView;
    private View privacyView;
    private View logoView;

    @UiThread
    public AboutSettingActivity_ViewBinding(AboutSettingActivity aboutSettingActivity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(aboutSettingActivity, aboutSettingActivity.getWindow().getDecorView());
    }

    @UiThread
    public AboutSettingActivity_ViewBinding(AboutSettingActivity aboutSettingActivity, View view) {
        this.activity = aboutSettingActivity;
        aboutSettingActivity.title = Utils.findRequiredViewAsType(view, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        // The reset and restart items are each found once and used both as a typed field and as a
        // click target. If the id is missing, findRequiredView fails with this description.
        View resetItemView = Utils.findRequiredView(view, R.id.velravik_reset_rl, "field 'resetItem' and method 'onClickReset'");
        // castView checks that the found view is a NormalSettingItem before it is stored.
        aboutSettingActivity.resetItem = Utils.castView(resetItemView, R.id.velravik_reset_rl, "field 'resetItem'", NormalSettingItem.class);
        this.resetView = resetItemView;
        resetItemView.setOnClickListener(new AboutResetClickListener(this, aboutSettingActivity));
        View restartItemView = Utils.findRequiredView(view, R.id.velravik_restart_device_rl, "field 'restartItem' and method 'onClickRestart'");
        aboutSettingActivity.restartItem = Utils.castView(restartItemView, R.id.velravik_restart_device_rl, "field 'restartItem'", NormalSettingItem.class);
        this.restartView = restartItemView;
        restartItemView.setOnClickListener(new AboutRestartClickListener(this, aboutSettingActivity));
        aboutSettingActivity.ll_feedback = Utils.findRequiredViewAsType(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
        aboutSettingActivity.tosRegion = Utils.findRequiredViewAsType(view, R.id.setting2_region_decline_tos, "field 'tosRegion'", LinearLayout.class);
        aboutSettingActivity.restartResetRegion = Utils.findRequiredViewAsType(view, R.id.setting2_region_restart_reset, "field 'restartResetRegion'", LinearLayout.class);
        // The back, feedback, terms, decline-terms, privacy and logo views only get listeners; no
        // activity field holds them.
        this.backView = Utils.findRequiredView(view, R.id.img_titlebar_left, "method 'onClickBack'");
        this.backView.setOnClickListener(new AboutBackClickListener(this, aboutSettingActivity));
        this.feedbackView = Utils.findRequiredView(view, R.id.feedback_item, "method 'feedback'");
        this.feedbackView.setOnClickListener(new AboutFeedbackClickListener(this, aboutSettingActivity));
        this.tosView = Utils.findRequiredView(view, R.id.item_tos, "method 'onClickTermService'");
        this.tosView.setOnClickListener(new AboutTermsClickListener(this, aboutSettingActivity));
        this.denyTosView = Utils.findRequiredView(view, R.id.item_decline_tos, "method 'onClickDenyService'");
        this.denyTosView.setOnClickListener(new AboutDenyServiceClickListener(this, aboutSettingActivity));
        this.privacyView = Utils.findRequiredView(view, R.id.item_privacy, "method 'onClickPrivacy'");
        this.privacyView.setOnClickListener(new AboutPrivacyClickListener(this, aboutSettingActivity));
        this.logoView = Utils.findRequiredView(view, R.id.garviza_logo, "method 'onClickLogoImage'");
        this.logoView.setOnClickListener(new AboutLogoClickListener(this, aboutSettingActivity));
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutSettingActivity aboutSettingActivity = this.activity;
        // A second unbind throws, because activity is null after the first one.
        if (aboutSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // The fields are nulled so the activity holds no references to views after unbinding.
        aboutSettingActivity.title = null;
        aboutSettingActivity.resetItem = null;
        aboutSettingActivity.restartItem = null;
        aboutSettingActivity.ll_feedback = null;
        aboutSettingActivity.tosRegion = null;
        aboutSettingActivity.restartResetRegion = null;
        // Each listener, which holds the activity, is removed before its view reference is
        // dropped.
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.restartView.setOnClickListener(null);
        this.restartView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        this.tosView.setOnClickListener(null);
        this.tosView = null;
        this.denyTosView.setOnClickListener(null);
        this.denyTosView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
        this.logoView.setOnClickListener(null);
        this.logoView = null;
    }
}
