/*
 * Sends a debounced click on the back control of ShareManagementActivity to its onClickBack
 * method.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareManagementBackListener extends DebouncingOnClickListener {

    final ShareManagementActivity_ViewBinding binding;
    final ShareManagementActivity activity;

    ShareManagementBackListener(ShareManagementActivity_ViewBinding binding, ShareManagementActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClickBack();
    }
}
