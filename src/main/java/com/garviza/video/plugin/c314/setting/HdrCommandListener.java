/*
 * Receives sensor-mode query results and shows the HDR state on activity.setHdrItem, acting only
 * on cmd 20. Success resets activity.pendingFlag and maps mode 0 or 1 to the closed or open label.
 * Failure blanks the label and asks wdrPresenter again, counting attempts in pendingFlag.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.settings.sensor.SensorModeManager;

class HdrCommandListener implements SensorModeManager.SensorModeListener {

    private static final String TAG = "SettingActivity";

    final SettingActivity activity;

    HdrCommandListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int cmd, Object object) {
        Log.d(TAG, "CMD:" + cmd + ",object:" + object);
        if (cmd == 20) {
            activity.setHdrItem.setStatusText("");
            // retry the query a limited number of times before giving up
            if (activity.pendingFlag <= 2) {
                activity.pendingFlag++;
                activity.wdrPresenter.getSensorMode(activity.device.getDeviceId());
            } else {
                activity.pendingFlag = 0;
            }
        }
    }

    @Override
    public void onSuccess(int cmd, Object object) {
        Log.d(TAG, "CMD:" + cmd + ",object:" + object);
        if (cmd == 20) {
            // A success clears the retry count, so a later failure gets a full set of retries
            // again.
            activity.pendingFlag = 0;
            // The object must be a non-null Integer; any value other than 0 or 1 leaves the label
            // as it was.
            Integer modeStatus = (Integer) object;
            if (modeStatus == 0) {
                activity.setHdrItem.setStatusText(R.string.hdr_close);
            } else if (modeStatus == 1) {
                activity.setHdrItem.setStatusText(R.string.hdr_open);
            }
        }
    }

}
