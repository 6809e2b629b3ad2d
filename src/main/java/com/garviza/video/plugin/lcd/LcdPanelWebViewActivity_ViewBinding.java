/*
 * Connects LcdPanelWebViewActivity's title and frame fields and its back button handler to the
 * layout, and clears them in unbind. The WebView field is not bound here.
 */
package com.garviza.video.plugin.lcd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class LcdPanelWebViewActivity_ViewBinding implements Unbinder {
    private LcdPanelWebViewActivity target;

    private View titleBackView;

    @UiThread
    public LcdPanelWebViewActivity_ViewBinding(LcdPanelWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LcdPanelWebViewActivity_ViewBinding(LcdPanelWebViewActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.webViewFrame = Utils.findRequiredViewAsType(source, R.id.webview_frame, "field 'webViewFrame'", FrameLayout.class);

        // Only the back button gets a listener, built with this binding and the target. unbind
        // removes it so the view stops referring to the activity.
        titleBackView = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleLeft'");
        titleBackView.setOnClickListener(new LcdPanelWebViewTitleLeftListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        LcdPanelWebViewActivity target = this.target;
        // Calling unbind a second time throws because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.webViewFrame = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
