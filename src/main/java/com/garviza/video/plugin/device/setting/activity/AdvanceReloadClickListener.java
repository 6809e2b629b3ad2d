/*
 * Forwards a click on the advance reload control to ShareManagementActivity.onClickAdvanceReload.
 * The ButterKnife debouncing base drops rapid repeat clicks before doClick runs.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdvanceReloadClickListener extends DebouncingOnClickListener {

    final ShareManagementActivity_ViewBinding binding;
    final ShareManagementActivity activity;

    AdvanceReloadClickListener(ShareManagementActivity_ViewBinding binding, ShareManagementActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClickAdvanceReload();
    }
}
