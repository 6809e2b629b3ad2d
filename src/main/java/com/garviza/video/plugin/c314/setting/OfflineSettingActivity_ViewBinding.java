/*
 * Connects OfflineSettingActivity's views and clicks: the constructor assigns the five view fields
 * and attaches debounced listeners to the name, position, back and delete views, and unbind
 * reverses both. Each lookup throws IllegalStateException through ButterKnife's Utils when an id
 * is missing or the view has the wrong class, so the layout must contain every id. unbind works
 * once, and a second call throws.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class OfflineSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the bindings as cleared.
     */
    private OfflineSettingActivity target;

    /**
     * Views carrying listeners, kept so unbind can detach them.
     */
    private View deviceNameClickRl;
    private View devicePositionClickRl;
    private View backView;
    private View cancelBindRl;

    @UiThread
    public OfflineSettingActivity_ViewBinding(OfflineSettingActivity target) {
        // Looks views up from the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineSettingActivity_ViewBinding(final OfflineSettingActivity target, View source) {
        this.target = target;

        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.name_rl, "field 'deviceNameRl' and method 'onClickName'");
        target.deviceNameRl = Utils.castView(view, R.id.name_rl, "field 'deviceNameRl'", RelativeLayout.class);
        deviceNameClickRl = view;
        // Anonymous listeners capture the final target parameter and forward to its
        // package-private click methods.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickName();
            }
        });


        target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'deviceName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.position_rl, "field 'devicePositionRl' and method 'onClickPosition'");
        target.devicePositionRl = Utils.castView(view, R.id.position_rl, "field 'devicePositionRl'", RelativeLayout.class);
        devicePositionClickRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPosition();
            }
        });


        target.devicePosition = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'devicePosition'", TextView.class);

        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });


        view = Utils.findRequiredView(source, R.id.cancel_bind_rl, "method 'onClickDelete'");
        cancelBindRl = view;
        // The delete row uses the named DeleteClickListener instead, built with this binding and
        // the target.
        view.setOnClickListener(new DeleteClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineSettingActivity target = this.target;
        // Clearing target before doing the work makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgTitle = null;
        target.deviceNameRl = null;
        target.deviceName = null;
        target.devicePositionRl = null;
        target.devicePosition = null;

        // Listeners are removed before the references are dropped, so retained views no longer
        // call into the cleared activity.
        deviceNameClickRl.setOnClickListener(null);
        deviceNameClickRl = null;
        devicePositionClickRl.setOnClickListener(null);
        devicePositionClickRl = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelBindRl.setOnClickListener(null);
        cancelBindRl = null;
    }
}
