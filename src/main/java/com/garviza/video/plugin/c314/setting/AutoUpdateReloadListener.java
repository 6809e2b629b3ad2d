package com.garviza.video.plugin.c314.setting;

import android.view.View;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.fenravio.libijkplayer.DeviceCommands;

/**
 * Asks the device for its auto update state again, showing the row as loading.
 */
class AutoUpdateReloadListener implements View.OnClickListener {
    final SettingForGDActivity activity;

    AutoUpdateReloadListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.item_auto_update.setState(SwitchableSettingItem.State.LOADING);
        DeviceCommands.getAutoUpdateStatus(activity.deviceId);
    }
}
