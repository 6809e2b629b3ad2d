/*
 * Receives device command results for SettingForGDActivity through the player listener interface
 * and routes them to tasks on the UI thread or the auto-update item's queue. onPlayerPrepared,
 * logged as a failure, and onPlayerReleased, logged as success, both switch on the command.
 * Commands not listed in either switch are ignored.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

class SettingForGDCommandListener implements PlayerStateListener {

    final SettingForGDActivity activity;

    SettingForGDCommandListener(SettingForGDActivity settingForGDActivity) {
        activity = settingForGDActivity;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand deviceCommand, Object object) {
        Log.w("SettingForGDActivity", "onFail cmd=" + deviceCommand + ",object=" + object);
        switch (deviceCommand) {
            case GET_SENSOR_MODE:
                activity.runOnUiThread(new EmptyTask(this));
                return;
            case SET_SENSOR_MODE:
                activity.runOnUiThread(new SetFailToastTask(this));
                return;
            case SET_AUTO_UPDATE:
                // The activity's ledCalibrating flag is inverted before SetFailRevertTask is
                // posted, so the task runs after the change.
                activity.ledCalibrating = !activity.ledCalibrating;
                activity.item_auto_update.post(new SetFailRevertTask(this));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand deviceCommand, Object object) {
        Log.w("SettingForGDActivity", "onCmdSuccess cmd=" + deviceCommand + ",object=" + object);
        switch (deviceCommand) {
            case GET_SENSOR_MODE:
                activity.runOnUiThread(new WdrStatusPostTask(this, object));
                return;
            case GET_AUTO_UPDATE:
                // The result is unboxed as an Integer: a null object throws NullPointerException,
                // and a different type throws ClassCastException.
                int autoUpdateStatus = (Integer) object;
                activity.item_auto_update.post(new AutoUpdateSwitchTask(this, autoUpdateStatus));
                return;
            default:
                return;
        }
    }

}
