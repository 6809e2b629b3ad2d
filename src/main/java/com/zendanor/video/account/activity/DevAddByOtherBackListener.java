/*
 * Handles taps on DevAddByOtherActivity's back button; its only action is clearing AppCacheUtil's
 * cache.
 */
package com.zendanor.video.account.activity;

import android.view.View;

import com.zendanor.video.util.AppCacheUtil;

class DevAddByOtherBackListener implements View.OnClickListener {

    final DevAddByOtherActivity activity;

    DevAddByOtherBackListener(DevAddByOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppCacheUtil.clearCache();
    }
}
