/*
 * Binds the SD record management screen's views into the activity's fields and wires its two click
 * handlers, in the form ButterKnife bindings take. The constructor finds each required view under
 * the source view, casts it and assigns it to the activity. The format button and the title-bar
 * back image also get listeners that call back into the activity. unbind undoes this once: it
 * nulls each field it set, detaches both listeners, and throws if called again.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class LocalSDRecordManageActivity_ViewBinding implements Unbinder {
    private LocalSDRecordManageActivity target;

    private View formatSdView;

    private View backView;

    /**
     * Passing the window's decor view means every id is searched across the whole activity layout.
     */
    @UiThread
    public LocalSDRecordManageActivity_ViewBinding(LocalSDRecordManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalSDRecordManageActivity_ViewBinding(final LocalSDRecordManageActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.mUsedSpaceText = Utils.findRequiredViewAsType(source, R.id.used_space_text, "field 'mUsedSpaceText'", TextView.class);
        // The format button is both a field and a click target, so it is found once and then cast;
        // the raw view is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.format_sd_btn, "field 'mFormatSdButton' and method 'onClickFormatSd'");
        target.mFormatSdButton = Utils.castView(view, R.id.format_sd_btn, "field 'mFormatSdButton'", Button.class);
        this.formatSdView = view;
        view.setOnClickListener(new LocalSdFormatClickListener(this, target));
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.mNoSdCardLayout = Utils.findRequiredViewAsType(source, R.id.no_sd_card_layout, "field 'mNoSdCardLayout'", ConstraintLayout.class);
        target.mLoadingFailedLayout = Utils.findRequiredViewAsType(source, R.id.loading_failed_layout, "field 'mLoadingFailedLayout'", ConstraintLayout.class);
        target.mSdCardStatusLayout = Utils.findRequiredViewAsType(source, R.id.sd_status_ll, "field 'mSdCardStatusLayout'", LinearLayout.class);
        target.mTvNoSd = Utils.findRequiredViewAsType(source, R.id.tv_no_sd, "field 'mTvNoSd'", TextView.class);
        target.mTvNoSdHint = Utils.findRequiredViewAsType(source, R.id.tv_no_sd_hint, "field 'mTvNoSdHint'", TextView.class);
        // The back image is bound only for its click handler and sets no field on the activity.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        this.backView = view;
        view.setOnClickListener(new LocalSdRecordBackListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        LocalSDRecordManageActivity target = this.target;
        // target is cleared before the fields, which makes unbind one-shot: a second call throws
        // here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mUsedSpaceText = null;
        target.mFormatSdButton = null;
        target.progressBar = null;
        target.mNoSdCardLayout = null;
        target.mLoadingFailedLayout = null;
        target.mSdCardStatusLayout = null;
        target.mTvNoSd = null;
        target.mTvNoSdHint = null;

        // Removing the listeners drops the references they hold to this binding and the activity.
        this.formatSdView.setOnClickListener(null);
        this.formatSdView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
