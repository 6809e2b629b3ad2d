/*
 * Connects LcdPanelAboutActivity's annotated fields and click handlers to views of its layout, and
 * undoes that in unbind. The constructor looks up each view under the source root and attaches one
 * listener per clickable view. unbind drops both, so the views no longer refer to the activity.
 */
package com.garviza.video.plugin.lcd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class LcdPanelAboutActivity_ViewBinding implements Unbinder {
    private LcdPanelAboutActivity target;

    private View titleBackView;
    private View tosView;
    private View privacyView;

    @UiThread
    public LcdPanelAboutActivity_ViewBinding(LcdPanelAboutActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LcdPanelAboutActivity_ViewBinding(LcdPanelAboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvPluginVersion = Utils.findRequiredViewAsType(source, R.id.tv_plugin_version, "field 'tvPluginVersion'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);

        // Each listener is given both this binding and the target activity.
        titleBackView = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
        titleBackView.setOnClickListener(new LcdPanelAboutTitleBackListener(this, target));

        tosView = Utils.findRequiredView(source, R.id.item_tos, "method 'onClickTos'");
        tosView.setOnClickListener(new LcdPanelAboutTosListener(this, target));

        privacyView = Utils.findRequiredView(source, R.id.item_privacy, "method 'onClickPrivacy'");
        privacyView.setOnClickListener(new LcdPanelAboutPrivacyListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        LcdPanelAboutActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPluginVersion = null;
        target.tvTitle = null;

        // Listeners are removed before the view references are dropped, so the views stop holding
        // the listeners that refer to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        tosView.setOnClickListener(null);
        tosView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
