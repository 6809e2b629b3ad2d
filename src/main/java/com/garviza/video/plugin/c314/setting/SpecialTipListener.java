/*
 * Button handler for the tip dialog on the house guard settings screen.
 */
package com.garviza.video.plugin.c314.setting;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import com.zendanor.video.tip.ConfirmDialog;

/**
 * OK opens the system notification settings of this app; either button closes the tip.
 */
class SpecialTipListener implements ConfirmDialog.OnButtonClickListener {

    final HouseGuardSettingActivity activity;

    SpecialTipListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ConfirmDialog dialog, View view, ConfirmDialog.ButtonType type) {
        // Dismissed before starting the settings screen, so the tip is gone when the user returns.
        dialog.dismiss();
        if (type == ConfirmDialog.ButtonType.OK) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Settings reads this extra to pick which app's notification page to open; it is the
            // package of the running activity.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        }
    }

}
