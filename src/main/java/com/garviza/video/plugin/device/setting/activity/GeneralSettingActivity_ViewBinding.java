/*
 * Binding for GeneralSettingActivity. The constructor looks up each view in the source tree,
 * stores it in the activity's fields and attaches a click listener that calls the matching
 * activity method. Each clickable view is also kept here so unbind() can detach its listener.
 * unbind() clears the activity's fields and may run only once.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;

/**
 * Binds the general settings screen's views and click handlers onto the activity. unbind() undoes
 * this.
 */
public class GeneralSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a second unbind() finds null and throws.
     */
    private GeneralSettingActivity target;
    private View viewBack;
    private View viewName;
    private View viewPosition;
    private View viewDeviceInfo;
    private View viewNetwork;

    @UiThread
    public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from the layout, and the cast helpers throw
        // if the view is of another type, so the layout and the fields must agree.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.general_setting_name_item, "field 'mRenameItem' and method 'onClickName'");
        target.mRenameItem = Utils.castView(view, R.id.general_setting_name_item, "field 'mRenameItem'", NormalSettingItem.class);
        // Kept only so unbind() can remove the listener later.
        viewName = view;
        view.setOnClickListener(new GeneralNameClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.general_setting_position_item, "field 'mPositionItem' and method 'onClickPosition'");
        target.mPositionItem = Utils.castView(view, R.id.general_setting_position_item, "field 'mPositionItem'", NormalSettingItem.class);
        viewPosition = view;
        view.setOnClickListener(new GeneralPositionClickListener(this, target));
        // Back, device info and network are click-only, and no activity field holds them.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new GeneralBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.general_setting_device_info_item, "method 'onClickDeviceInfo'");
        viewDeviceInfo = view;
        view.setOnClickListener(new GeneralDeviceInfoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.general_setting_network_item, "method 'onClickDeviceNetwork'");
        viewNetwork = view;
        view.setOnClickListener(new GeneralDeviceNetworkClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralSettingActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.mRenameItem = null;
        target.mPositionItem = null;
        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        viewName.setOnClickListener(null);
        viewName = null;
        viewPosition.setOnClickListener(null);
        viewPosition = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDeviceInfo.setOnClickListener(null);
        viewDeviceInfo = null;
        viewNetwork.setOnClickListener(null);
        viewNetwork = null;
    }
}
