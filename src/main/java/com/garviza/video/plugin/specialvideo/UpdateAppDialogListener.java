/*
 * Listener for SpecialVideoActivity's app-update PermissionDialog. Confirm opens another app's
 * settings activity, closes the dialog and clears the app cache. Cancel closes the dialog and
 * clears the cache without opening anything.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.zendanor.video.util.AppCacheUtil;

class UpdateAppDialogListener implements PermissionDialog.Callback {
    final SpecialVideoActivity activity;
    final PermissionDialog dialog;

    UpdateAppDialogListener(SpecialVideoActivity specialVideoActivity, PermissionDialog permissionDialog) {
        this.activity = specialVideoActivity;
        this.dialog = permissionDialog;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.mine.SettingsActivity"));
        // The launch call is made before dismissing, so the dialog stays up until startActivity
        // returns.
        this.activity.startActivity(intent);
        this.dialog.dismiss();
        Log.d("SpecialVideoActivity", "showUpdateAppDialog ensure erro !");
        Log.d("SpecialVideoActivity", "showUpdateAppDialog ensure erro !");
        // Both buttons end with the cache cleared, so the choice only decides whether the settings
        // screen opens.
        AppCacheUtil.clear();
    }

    @Override
    public void cancel() {
        this.dialog.dismiss();
        Log.d("SpecialVideoActivity", "showUpdateAppDialog cancel erro !");
        Log.d("SpecialVideoActivity", "showUpdateAppDialog cancel erro !");
        AppCacheUtil.clear();
    }
}
