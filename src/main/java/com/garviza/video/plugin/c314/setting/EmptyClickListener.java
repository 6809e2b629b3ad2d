/*
 * Click listener whose onClick does nothing, so clicks on the view it is attached to produce no
 * action.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SettingForGDActivity activity;

    EmptyClickListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
