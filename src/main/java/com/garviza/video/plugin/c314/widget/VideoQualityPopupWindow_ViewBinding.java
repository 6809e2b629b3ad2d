/*
 * Finds each quality row in the inflated content view, keeps a reference to it, and installs a
 * click listener built from this binding and the window. unbind reverses this: it clears the
 * target first, then each row's listener and reference.
 */
package com.garviza.video.plugin.c314.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Connects the four quality rows to the window's click handlers; unbind detaches them once.
 */
public class VideoQualityPopupWindow_ViewBinding implements Unbinder {
    private VideoQualityPopupWindow target;

    private View superView;

    private View hdView;

    private View standardView;

    private View smoothView;

    @UiThread
    public VideoQualityPopupWindow_ViewBinding(final VideoQualityPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the handler in that error.
        view = Utils.findRequiredView(source, R.id.tv_quality_super, "method 'clickSuper'");
        superView = view;
        view.setOnClickListener(new SuperClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_quality_hd, "method 'clickHD'");
        hdView = view;
        view.setOnClickListener(new HdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_quality_standard, "method 'clickStandard'");
        standardView = view;
        view.setOnClickListener(new StandardClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_quality_smooth, "method 'clickSmooth'");
        smoothView = view;
        view.setOnClickListener(new SmoothClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here because the target is already cleared. The rows are touched
        // only after this check, so they are never detached twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        superView.setOnClickListener(null);
        superView = null;
        hdView.setOnClickListener(null);
        hdView = null;
        standardView.setOnClickListener(null);
        standardView = null;
        smoothView.setOnClickListener(null);
        smoothView = null;
    }
}
