/*
 * Forwards a click on its bound view to SettingForGDActivity.onClickDelete(). The ButterKnife
 * DebouncingOnClickListener base ignores fast repeat taps, so doClick fires once per burst.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener3 extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    DeleteClickListener3(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickDelete();
    }

}
